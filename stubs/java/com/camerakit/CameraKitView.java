// Stand-in for CameraKit's CameraKitView (com.camerakit 1.0.0-beta3, not served by any registry): there
// is no camera here. A plain view; the lifecycle calls have no camera to open or release, and
// captureImage answers on the main thread with a plain 64x48 JPEG of one solid colour.
package com.camerakit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;

public class CameraKitView extends FrameLayout {

    public interface ImageCallback {
        void onImage(CameraKitView view, byte[] jpeg);
    }

    public CameraKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void captureImage(final ImageCallback callback) {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        bitmap.recycle();
        final byte[] jpeg = out.toByteArray();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onImage(CameraKitView.this, jpeg);
            }
        });
    }
}
