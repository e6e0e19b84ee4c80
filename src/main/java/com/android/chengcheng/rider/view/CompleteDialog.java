/*
 * Shows a centred dialog holding a QR code image and a close icon. Leaving it, by the icon or the
 * back key, finishes the host activity and, when isTake is "1", opens CheckToolingActivity for
 * order_no. setInfo stores the order details and starts a background task that encodes a share
 * link carrying the stored "id" into a bitmap. The task then places that bitmap in the image view.
 * Touches outside the dialog are ignored.
 */
package com.android.chengcheng.rider.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.activity.CheckToolingActivity;
import com.android.chengcheng.rider.utils.EncodingHandler;
import com.google.zxing.WriterException;
import com.palmble.baseframe.utils.SPHelper;

public class CompleteDialog extends Dialog {

    private Activity mActivity;
    private ImageView qrCodemageView;
    private String order_no;
    private String isTake;

    public CompleteDialog(Activity mActivity) {
        super(mActivity, R.style.MyDialog);
        this.mActivity = mActivity;
    }

    /**
     * onCreate must have set qrCodemageView by the time the task finishes, because onPostExecute
     * writes to that field.
     */
    public void setInfo(final String order_no, String isTake) {
        this.order_no = order_no;
        this.isTake = isTake;
        // The link carries the stored "id" as recommend_id; the two role parameters are fixed.
        String url = "http://app.example/Sharerider/index.html"
                + "?recommend_id=" + SPHelper.getString(mActivity, "id")
                + "&recommend_role=rider&recommended_role=member";
        new MyAsyncTask().execute(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_complete);
        ImageView mCloseImageView = findViewById(R.id.close_view);
        mCloseImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
                // isTake "1" sends the user on to CheckToolingActivity with the same order number;
                // any other value, including null, only closes.
                if ("1".equals(isTake)) {
                    mActivity.startActivity(
                            new Intent(mActivity, CheckToolingActivity.class)
                                    .putExtra("order_no", order_no));
                }
                dismiss();
            }
        });
        qrCodemageView = findViewById(R.id.qr_code_view);

        // Back (on its key-up) leaves the same way as the close icon and returns true to consume
        // the key.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean handled = false;
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    mActivity.finish();
                    if ("1".equals(isTake)) {
                        mActivity.startActivity(
                                new Intent(mActivity, CheckToolingActivity.class)
                                        .putExtra("order_no", order_no));
                    }
                    dismiss();
                    handled = true;
                }
                return handled;
            }
        });

        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams mLayoutParams = getWindow().getAttributes();
        mLayoutParams.gravity = Gravity.CENTER;
        mLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        mLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(mLayoutParams);
    }

    private OnCheckCodeItemClickListener mOnCheckCodeItemClickListener;

    public void setOnCheckCodeItemClickListener(OnCheckCodeItemClickListener mOnCheckCodeItemClickListener) {
        this.mOnCheckCodeItemClickListener = mOnCheckCodeItemClickListener;
    }

    public interface OnCheckCodeItemClickListener {
        void onCheckCodeItemClick(String code);
    }

    /**
     * Encodes the URL on a background thread; onPostExecute then runs on the main thread to set
     * the image.
     */
    class MyAsyncTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            String url = params[0];

            Bitmap mBitmap = null;
            try {
                // On WriterException the stack trace is printed and null is returned, so
                // onPostExecute sets a null bitmap and the view shows no image.
                mBitmap = EncodingHandler.createQRCode(mActivity, url, 800, 1);
            } catch (WriterException e) {
                e.printStackTrace();
            }
            return mBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            qrCodemageView.setImageBitmap(bitmap);
        }
    }
}
