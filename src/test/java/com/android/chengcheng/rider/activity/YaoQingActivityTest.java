/*
 * Robolectric tests of the invite screen, which shows how many friends the rider referred, a QR
 * code of the current mode's share link, share buttons and a rules page. riderId logs in and saves
 * the rider id, from which the screen builds its links. A friend is then created with this rider
 * as referrer so the count is one. Switching between the user and rider modes changes the title,
 * the QR code and what each share button sends.
 */
package com.android.chengcheng.rider.activity;

import android.content.Intent;
import android.widget.ImageView;

import com.android.chengcheng.rider.AppTest;
import com.android.chengcheng.rider.R;
import com.palmble.baseframe.utils.SPHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class YaoQingActivityTest extends AppTest {

    /**
     * The invited friend's phone, distinct from PHONE.
     */
    private static final String FRIEND = "13800000002";

    /** A logged-in rider whose id the app saved from its profile, as the home screen does. */
    private static String riderId() {
        loggedIn();
        String id = Backend.rider(PHONE).get("rider_id").toString();
        SPHelper.setString(RuntimeEnvironment.getApplication(), "id", id);
        return id;
    }

    private static void assertShared(SHARE_MEDIA platform, String title, String link) {
        // Checks the most recent share the screen started: its platform, web title and link.
        ShareAction last = ShareAction.lastShared();
        assertEquals(platform, last.getPlatform());
        assertEquals(title, last.getWeb().getTitle());
        assertEquals(link, last.getWeb().toUrl());
    }

    @Test
    public void invitedFriendsCountAndEachModeDrawsAndSharesItsOwnLink() {
        String id = riderId();
        Backend.createRider(FRIEND, PASSWORD);
        // Naming this rider as referrer makes the invited count one.
        Backend.setRider(FRIEND, "referrer", id);
        YaoQingActivity invite = open(YaoQingActivity.class);
        ImageView code = invite.findViewById(R.id.qr_code_view);
        waitFor(() -> text(invite, R.id.get_view).equals("-推荐用户和骑手共5.00元,邀请1位获得奖励-"));
        // The user link opens index.html with recommended_role=member; the rider link opens
        // index_r.html with recommended_role=rider.
        String user = "http://share.example/Sharerider/index.html?recommend_id=" + id + "&recommend_role=rider&recommended_role=member";
        String rider = "http://share.example/Sharerider/index_r.html?recommend_id=" + id + "&recommend_role=rider&recommended_role=rider";
        // The QR code is drawn from the current mode's link, checked by decoding the image.
        waitFor(() -> user.equals(qr(code)));
        click(invite.findViewById(R.id.weixin_view));
        assertShared(SHARE_MEDIA.WEIXIN, "同城急送，就用成成跑腿", user);

        click(invite.findViewById(R.id.recommend_rider_view));
        assertEquals("推荐好友成为骑手", text(invite, R.id.type_view));
        waitFor(() -> rider.equals(qr(code)));
        click(invite.findViewById(R.id.pyq_view));
        assertShared(SHARE_MEDIA.WEIXIN_CIRCLE, "加入成成跑腿骑手，一起加油干！", rider);
        click(invite.findViewById(R.id.weixin_view));
        assertShared(SHARE_MEDIA.WEIXIN, "加入成成跑腿骑手，一起加油干！", rider);

        click(invite.findViewById(R.id.recommend_user_view));
        assertEquals("推荐好友成为用户", text(invite, R.id.type_view));
        waitFor(() -> user.equals(qr(code)));
        click(invite.findViewById(R.id.pyq_view));
        assertShared(SHARE_MEDIA.WEIXIN_CIRCLE, "同城急送，就用成成跑腿", user);

        // The rules button opens the web screen with mark "yaoqing".
        click(invite.findViewById(R.id.rules_view));
        Intent rules = shadowOf(invite).getNextStartedActivity();
        assertEquals(TextNomalWebViewActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("yaoqing", rules.getStringExtra("mark"));
    }
}
