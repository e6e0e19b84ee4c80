package com.android.chengcheng.rider.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chengcheng.rider.AppTest;
import com.android.chengcheng.rider.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.palmble.baseframe.utils.SPHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class YaoQingActivityTest extends AppTest {

    private static final String FRIEND = "13800000002";

    /** A logged-in rider whose id the app saved from its profile, as the home screen does. */
    private static String riderId() {
        loggedIn();
        String id = Backend.rider(PHONE).get("rider_id").toString();
        SPHelper.setString(RuntimeEnvironment.getApplication(), "id", id);
        return id;
    }

    /** The link the QR code on the screen holds, once the code is drawn for it. */
    private static String qrLink(YaoQingActivity screen, String expected) {
        ImageView qr = screen.findViewById(R.id.qr_code_view);
        String[] link = new String[1];
        waitFor(() -> qr.getDrawable() != null && expected.equals(link[0] = decode(((BitmapDrawable) qr.getDrawable()).getBitmap())));
        return link[0];
    }

    private static String decode(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }

    private static void assertShared(SHARE_MEDIA platform, String title, String link) {
        ShareAction last = ShareAction.lastShared();
        assertEquals(platform, last.getPlatform());
        assertEquals(title, last.getWeb().getTitle());
        assertEquals(link, last.getWeb().toUrl());
    }

    private static String text(YaoQingActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void invitedFriendsCountAndEachModeDrawsAndSharesItsOwnLink() {
        String id = riderId();
        Backend.createRider(FRIEND, PASSWORD);
        Backend.setRider(FRIEND, "referrer", id);
        YaoQingActivity invite = open(YaoQingActivity.class);
        waitFor(() -> text(invite, R.id.get_view).equals("-推荐用户和骑手共5.00元,邀请1位获得奖励-"));
        String user = "http://share.example/Sharerider/index.html?recommend_id=" + id + "&recommend_role=rider&recommended_role=member";
        String rider = "http://share.example/Sharerider/index_r.html?recommend_id=" + id + "&recommend_role=rider&recommended_role=rider";
        qrLink(invite, user);
        click(invite.findViewById(R.id.weixin_view));
        assertShared(SHARE_MEDIA.WEIXIN, "同城急送，就用成成跑腿", user);

        click(invite.findViewById(R.id.recommend_rider_view));
        assertEquals("推荐好友成为骑手", text(invite, R.id.type_view));
        qrLink(invite, rider);
        click(invite.findViewById(R.id.pyq_view));
        assertShared(SHARE_MEDIA.WEIXIN_CIRCLE, "加入成成跑腿骑手，一起加油干！", rider);
        click(invite.findViewById(R.id.weixin_view));
        assertShared(SHARE_MEDIA.WEIXIN, "加入成成跑腿骑手，一起加油干！", rider);

        click(invite.findViewById(R.id.recommend_user_view));
        assertEquals("推荐好友成为用户", text(invite, R.id.type_view));
        qrLink(invite, user);
        click(invite.findViewById(R.id.pyq_view));
        assertShared(SHARE_MEDIA.WEIXIN_CIRCLE, "同城急送，就用成成跑腿", user);

        click(invite.findViewById(R.id.rules_view));
        Intent rules = shadowOf(invite).getNextStartedActivity();
        assertEquals(TextNomalWebViewActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("yaoqing", rules.getStringExtra("mark"));
    }
}
