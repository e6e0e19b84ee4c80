/*
 * Checks the message center list: messages are paged newest first behind a footer row, a page that
 * failed is requested again, an empty list shows the empty view, and back behaves differently
 * depending on whether MainActivity is open. It uses HomeAndDutyTest's readyRider(), start() and
 * back(). closeAll() runs after each test so that screens left open do not change the next test's
 * back behaviour.
 */
package com.android.chengcheng.rider.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.chengcheng.rider.AppTest;
import com.android.chengcheng.rider.R;

import org.junit.After;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import backend.Backend;

import static com.android.chengcheng.rider.activity.HomeAndDutyTest.readyRider;
import static com.android.chengcheng.rider.activity.HomeAndDutyTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageCenterTest extends AppTest {

    @After
    public void closeScreens() {
        HomeAndDutyTest.closeAll();
    }

    @Test
    public void theRidersMessagesArePagedNewestFirstAndAFailedPageIsAskedForAgain() {
        readyRider();
        // Messages are added in order, so message 12 is the newest and should be row 0.
        for (int i = 1; i <= 12; i++) {
            Backend.addMessage(PHONE, "系统通知" + i, "第" + i + "条消息");
        }
        MessageCenterActivity messages = start(MessageCenterActivity.class);
        RecyclerView list = messages.findViewById(R.id.rv_view);
        // Eleven rows means ten messages plus a footer row; once all twelve messages load, the
        // count becomes 13.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals(View.GONE, messages.findViewById(R.id.empty_view).getVisibility());

        View newest = row(list, 0);
        assertEquals("系统通知12", text(newest, R.id.title_view));
        assertEquals("第12条消息", text(newest, R.id.content_view));
        @SuppressWarnings("unchecked")
        Map<String, Object> m = (Map<String, Object>) ((List<Object>) Backend.rider(PHONE).get("messages")).get(0);
        long seconds = Long.parseLong(m.get("create_time").toString());
        // create_time is in seconds while Date takes milliseconds, so it is multiplied by 1000.
        // The row shows only HH:mm in the default locale.
        assertEquals(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(seconds * 1000)), text(newest, R.id.date_view));

        // A page that failed to load is asked for again by the next load-more.
        String token = saved("token");
        // Replacing the token on the server makes the app's saved token invalid. Binding row 10,
        // the footer, triggers a load-more that fails with the expired-login toast.
        Backend.setRider(PHONE, "token", "another-device");
        row(list, 10);
        waitFor(() -> "登录已失效，请重新登录".equals(toast()));
        // The token is restored so that the next page request succeeds.
        Backend.setRider(PHONE, "token", token);
        // The rider scrolls back up row by row, then down to the end again.
        for (int i = 9; i >= 0; i--) {
            row(list, i);
        }
        // Binding the footer again after scrolling up must request page two again, which then
        // appends the last two messages.
        row(list, 10);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("第2条消息", text(row(list, 10), R.id.content_view));
        assertEquals("第1条消息", text(row(list, 11), R.id.content_view));
        // After the last page, the footer is a TextView reading "没有更多了", and no further rows are
        // added.
        waitFor(() -> "没有更多了".equals(((TextView) row(list, 12)).getText().toString()));
        assertEquals(13, list.getAdapter().getItemCount());
    }

    @Test
    public void noMessagesShowTheEmptyViewAndBackOpensTheAppWhenHomeIsGone() {
        readyRider();
        MessageCenterActivity messages = start(MessageCenterActivity.class);
        // With no messages on the server, the empty view becomes visible once the reply arrives.
        waitFor(() -> messages.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        // tv_left is the back button. With no MainActivity open, leaving starts WelcomeActivity.
        click(messages.findViewById(R.id.tv_left));
        assertTrue(messages.isFinishing());
        assertEquals(WelcomeActivity.class.getName(), shadowOf(messages).getNextStartedActivity().getComponent().getClassName());

        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.message_view));
        MessageCenterActivity fromHome = start(MessageCenterActivity.class);
        // This consumes the intent started by the message_view click, so main's queue is left
        // empty.
        shadowOf(main).getNextStartedActivity();
        // With MainActivity alive, back only finishes the screen and starts nothing.
        HomeAndDutyTest.back(fromHome);
        assertTrue(fromHome.isFinishing());
        assertNull(shadowOf(fromHome).getNextStartedActivity());
    }
}
