/*
 * Shows a centred dialog for entering a four-digit numeric code in a masked VerificationCodeView
 * and passes the outcome to the listener set through setOnCheckCodeItemClickListener. Tapping the
 * send-code text calls that listener with null. A completed entry dismisses the dialog and calls
 * it with the joined digits, so the listener tells the two cases apart by the null. The close icon
 * and the back key both finish the host activity as well as the dialog, and touches outside are
 * ignored.
 */
package com.android.chengcheng.rider.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chengcheng.rider.R;
import com.tuo.customview.VerificationCodeView;

import java.util.ArrayList;

public class CheckCodeDialog extends Dialog {

    private Activity mActivity;
    /**
     * Rebuilt from nums each time four entries are complete, so it holds the code most recently
     * submitted.
     */
    private StringBuilder code = new StringBuilder();//最终拼接的字符串

    public CheckCodeDialog(Activity mActivity) {
        super(mActivity, R.style.showInputMyDialog);
        this.mActivity = mActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_check_code);
        ImageView mCloseImageView = findViewById(R.id.close_view);
        mCloseImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
                dismiss();
            }
        });

        TextView mSendCodeView = findViewById(R.id.send_code_view);
        mSendCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No null check here, so the listener must be set before the user can tap this
                // text or finish the input.
                mOnCheckCodeItemClickListener.onCheckCodeItemClick(null);
            }
        });

        final VerificationCodeView mVvCode = findViewById(R.id.vv_code);

        // The four boxes must match the size check on nums below; changing one without the other
        // stops the submit from ever firing.
        mVvCode.setEtNumber(4);
        mVvCode.setPwdMode(true);
        mVvCode.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);//数字和密码格式
        mVvCode.getEditText().setLongClickable(false);//设置EditText不可粘贴
        mVvCode.getEditText().setTextIsSelectable(false);//设置EditText不弹出粘贴上下文
        mVvCode.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {//设置输入回调
            // Each inputComplete appends whatever the edit text holds at that moment, and the list
            // lasts as long as the dialog. For example, entries "1", "2", "3", "4" are joined into
            // "1234".
            ArrayList<String> nums = new ArrayList<>();

            @Override
            public void inputComplete() {
                nums.add(mVvCode.getEditText().getText().toString());
                // Submits only when the count is exactly four; nums is not cleared afterwards, so
                // a fifth inputComplete with no deletion in between does not submit again.
                if (nums.size() == 4) {
                    code = new StringBuilder();
                    for (int i = 0; i < nums.size(); i++) {
                        code.append(nums.get(i));
                    }
                    dismiss();
                    mOnCheckCodeItemClickListener.onCheckCodeItemClick(code.toString());
                }

            }

            @Override
            public void deleteContent() {
                // Precondition: nums is not empty, since remove(-1) on an empty list throws
                // IndexOutOfBoundsException.
                nums.remove(nums.size() - 1);
            }
        });

        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard's current state on cancel rather than only
                // hiding it.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean handled = false;
                // Back (on its key-up) closes the host activity and the dialog and returns true,
                // so the dialog's own back handling does not also run.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    mActivity.finish();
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
        // Runs after super.show() so these values override the style's window size each time the
        // dialog is shown: full width, centred, as tall as its content, and with no decor padding.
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
}
