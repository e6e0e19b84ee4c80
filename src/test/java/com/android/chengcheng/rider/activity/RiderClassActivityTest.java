/*
 * Opens the course list for a logged-in rider and checks the three rows it loads. It then taps the
 * second row and follows its intent into the text web view, checking the course title and HTML
 * body.
 */
package com.android.chengcheng.rider.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.chengcheng.rider.AppTest;
import com.android.chengcheng.rider.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RiderClassActivityTest extends AppTest {

    @Test
    public void coursesAreListedAndATapOpensTheCourse() {
        loggedIn();
        RiderClassActivity classroom = open(RiderClassActivity.class);
        RecyclerView list = classroom.findViewById(R.id.rv_view);
        // Waiting for the third view holder as well as the count ensures row(list, 2) finds a
        // laid-out row, not just adapter data.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(2) != null);
        assertEquals("新手入门", text(row(list, 0), R.id.title_view));
        assertEquals("遵守交通规则，安全第一", text(row(list, 1), R.id.content_view));
        assertEquals("服务礼仪", text(row(list, 2), R.id.title_view));

        click(list.findViewHolderForAdapterPosition(1).itemView);
        Intent next = shadowOf(classroom).getNextStartedActivity();
        assertEquals(TextNoUrlWebViewActivity.class.getName(), next.getComponent().getClassName());
        TextNoUrlWebViewActivity course = open(TextNoUrlWebViewActivity.class, next);
        // Child 1 of the base title bar holds the title text.
        TextView title = (TextView) ((ViewGroup) course.findViewById(R.id.base_title)).getChildAt(1);
        assertEquals("安全配送", title.getText().toString());
        // The course body is loaded as data with a base URL rather than as a URL, so its HTML is
        // read from the shadow's last loadDataWithBaseURL call.
        String page = shadowOf((WebView) course.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<p>佩戴头盔，不闯红灯，不逆行，雨雪天气减速慢行。</p>"));
    }
}
