/*
 * Robolectric tests of the order screen's two tabs, the waiting list and the in-progress list,
 * driven against the Backend server. Each test prepares a rider and orders through readyRider,
 * order() and Backend, then puts the rider on duty at a position with onDutyAt and waits for a
 * tab's RecyclerView to fill. The helpers find a tab fragment by class, count order rows without
 * the load-more footer, and flatten a row's route points into one string for comparison. Orders
 * are grabbed from this rider's screen and, through post, by a second rider calling the server
 * directly, so refusals and list reloads can be checked.
 */
package com.android.chengcheng.rider.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.chengcheng.rider.AppTest;
import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.fragment.OngoingFragment;
import com.android.chengcheng.rider.fragment.WaitFragment;

import org.junit.After;
import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.Backend;

import static com.android.chengcheng.rider.activity.HomeAndDutyTest.onDutyAt;
import static com.android.chengcheng.rider.activity.HomeAndDutyTest.readyRider;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class WaitingOrdersTest extends AppTest {

    @After
    public void closeScreens() {
        HomeAndDutyTest.closeAll();
    }

    /**
     * Returns the first attached fragment of the given class, so callers never get null. When none
     * is attached, the test fails with an AssertionError naming the class.
     */
    static Fragment tab(OrderActivity order, Class<? extends Fragment> type) {
        for (Fragment f : order.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView list(OrderActivity order, Class<? extends Fragment> type) {
        // Both tabs use the same id rv_view inside their own view, so the fragment lookup is what
        // picks the list. getView is null until the fragment's view has been created.
        return tab(order, type).getView().findViewById(R.id.rv_view);
    }

    /** The number of order rows (the load-more footer of the waiting list not counted). */
    private static int rows(RecyclerView list) {
        // A last item of view type 0 counts as an order row. Any other type is taken as the footer
        // and subtracted, e.g. 11 items ending in a footer give 10 rows.
        return list.getAdapter().getItemCount() - (list.getAdapter().getItemViewType(list.getAdapter().getItemCount() - 1) == 0 ? 0 : 1);
    }

    /**
     * The list holds n order rows and its footer says the last page is in, so no page request is still out:
     * a page-2 reply that came after a later refresh would be taken for page 1.
     */
    private static boolean settled(RecyclerView list, int n) {
        // row(list, n) is the item just past the n order rows, the footer, so its text must be the
        // end-of-list message.
        return rows(list) == n && "没有更多了".equals(((TextView) row(list, n)).getText().toString());
    }

    /** What the row shows at id, "-" when that view is hidden. */
    private static String shows(View row, int id) {
        TextView v = row.findViewById(id);
        // isShown is false when the view or any ancestor is not visible, so a hidden parent also
        // yields "-".
        return v.isShown() ? v.getText().toString() : "-";
    }

    /** Start marker, distance, address, then end marker, distance, address ("-" when hidden). */
    private static String points(View row) {
        return shows(row, R.id.black_start_circle_view) + " " + shows(row, R.id.start_distance_view) + " "
                + shows(row, R.id.start_address_view) + " | " + shows(row, R.id.black_end_circle_view) + " "
                + shows(row, R.id.end_distance_view) + " " + shows(row, R.id.end_address_view);
    }

    /** A pull on the list: the refresh layout hands it to the listener the screen set. */
    private static void pull(Fragment tab) throws Exception {
        pull((SwipeRefreshLayout) tab.getView().findViewById(R.id.sw_view));
    }

    @Test
    public void waitingOrdersAreListedNearestFirstAndPaged() throws Exception {
        readyRider();
        // Twelve type-5 orders at latitudes 40.00 to 40.11 sit farther off than the seven seed
        // orders. That makes 19 waiting orders, one page of ten and a second of nine.
        for (int i = 0; i < 12; i++) {
            order(5, "order_info.lat", 40.0 + i / 100.0, "order_info.lon", 116.4);
        }
        OrderActivity order = onDutyAt(39.915, 116.404);
        RecyclerView list = list(order, WaitFragment.class);
        // The first page holds ten order rows.
        waitFor(() -> rows(list) == 10);

        View first = row(list, 0);
        assertEquals("帮我买", shows(first, R.id.type_view));
        assertEquals("¥18.00", shows(first, R.id.price_view));
        assertEquals("买 560m 北京市东城区王府井大街88号超市 | 收 760m 北京市东城区东长安街10号", points(first));
        assertEquals(2, ((ViewGroup) first.findViewById(R.id.all_status_view)).getChildCount());
        // Single-point orders hide the end marker, distance and address, which gives "- - -".
        assertEquals("排 620m 北京市东城区王府井大街255号 | - - -", points(row(list, 1)));
        assertEquals("寄 2.45km 北京市东城区南锣鼓巷21号 | - - -", points(row(list, 2)));
        View reserved = row(list, 4);
        assertEquals("帮我取 - 预约单", shows(reserved, R.id.type_view) + " " + shows(reserved, R.id.yuyue_view));
        // Distances under a kilometre show in metres (560m). Longer ones show in km with two
        // decimals (4.71km).
        assertEquals("起 4.71km 北京市朝阳区三里屯路19号 | 止 13.01km 北京市海淀区中关村大街27号", points(row(list, 6)));

        // Fetching row 10, the footer after the first page, triggers the page-2 request. That
        // request appends the remaining nine rows.
        row(list, 10);
        waitFor(() -> rows(list) == 19);
        // Reaching the footer again asks for page 3, which is empty, so the footer turns to the
        // end text and the count stays at 19.
        row(list, 19);
        waitFor(() -> "没有更多了".equals(((TextView) row(list, 19)).getText().toString()));
        assertEquals(19, rows(list));

        // The buy point sits at the rider's own position, with the near-purchase address. The row
        // then shows no start marker or distance, only the rider-buys-nearby text.
        order(1, "order_info.buy_address", "就近购买", "order_info.buy_lat", 39.915, "order_info.buy_lon", 116.404);
        // A pull reloads from page 1, so the list drops back to ten rows with the new, nearest
        // order first.
        pull(tab(order, WaitFragment.class));
        waitFor(() -> rows(list) == 10);
        assertEquals("- - 骑手就近购买 | 收 1.11km 北京市东城区东长安街10号", points(row(list, 0)));
    }

    @Test
    public void grabbingOpensTheTaskScreenOfTheOrdersTypeAndRefreshesBothTabs() {
        readyRider();
        // With a driving licence the driving order can be taken too, so all seven seed orders can
        // be grabbed in turn.
        Backend.setRider(PHONE, "driving_license", "1");
        OrderActivity order = onDutyAt(39.915, 116.404);
        RecyclerView waiting = list(order, WaitFragment.class);
        RecyclerView ongoing = list(order, OngoingFragment.class);
        // Waiting until the list is settled keeps a late page reply from being read as the
        // refreshed page 1.
        waitFor(() -> settled(waiting, 7));

        // Expected screen for each successive grab of the top row, in the order the seed orders
        // are listed at this position. The screen depends on the grabbed order's type.
        String[] screens = {TaskActivity.class.getName(), HelpPdActivity.class.getName(), BwjTaskActivity.class.getName(),
                HelpActivity.class.getName(), TaskActivity.class.getName(), TaskActivity.class.getName(), HelpActivity.class.getName()};
        for (int i = 0; i < screens.length; i++) {
            // After grab i, 6 - i orders still wait and 7 - left = i + 1 are in progress, e.g. the
            // first grab leaves 6 waiting and 1 ongoing.
            int left = 6 - i;
            click(row(waiting, 0).findViewById(R.id.sure_view));
            Intent next = nextStarted(order);
            assertEquals(screens[i], next.getComponent().getClassName());
            String no = next.getStringExtra("order_no");
            // The server now records this rider on the order; the order's value is compared as a
            // string.
            assertEquals(Backend.rider(PHONE).get("rider_id"), Backend.order(no).get("rider_id").toString());
            assertEquals(Backend.order(no).get("order_type"), next.getIntExtra("order_type", 0));
            // A grab refreshes both tabs, so the waiting list shrinks as the ongoing list grows.
            waitFor(() -> settled(waiting, left) && rows(ongoing) == 7 - left);
        }
        // With every order taken, the waiting tab shows its no-data view.
        assertEquals(View.VISIBLE, tab(order, WaitFragment.class).getView().findViewById(R.id.no_data_view).getVisibility());
        assertEquals(7, ((java.util.List<?>) Backend.rider(PHONE).get("messages")).size());
    }

    @Test
    public void grabIsRefusedWithoutALicenceForDrivingAndWhenTaken() throws Exception {
        readyRider();
        // A second rider, put on duty, takes orders first through post so this rider's grab is
        // refused.
        String other = Backend.createRider("13800000002", PASSWORD);
        Backend.setOnDuty("13800000002");
        // At this position the driving order is nearest, so it is row 0.
        OrderActivity order = onDutyAt(39.933, 116.454);
        RecyclerView list = list(order, WaitFragment.class);
        waitFor(() -> rows(list) == 7);

        View driving = row(list, 0);
        assertEquals("代驾", shows(driving, R.id.type_view));
        click(driving.findViewById(R.id.sure_view));
        assertEquals("没有驾照不能接代驾的单哦～", toast());

        // A type-2 order with its send point at the rider appears as row 1 after the pull, making
        // eight rows.
        String no = order(2, "order_info.send_lat", 39.933, "order_info.send_lon", 116.454);
        pull(tab(order, WaitFragment.class));
        waitFor(() -> rows(list) == 8);
        View taken = row(list, 1);
        assertEquals("帮我送", shows(taken, R.id.type_view));
        // An empty answer means the server accepted the other rider's enroll.
        assertEquals("", post("https://api.example/Order/enroll", "token=" + other + "&order_no=" + no));
        click(taken.findViewById(R.id.sure_view));
        // The refused grab shows the order-taken toast, reloads the list back to seven and starts
        // no task screen.
        waitFor(() -> "手慢了，订单已被抢".equals(toast()));
        waitFor(() -> rows(list) == 7);
        assertNull(shadowOf(order).getNextStartedActivity());
    }

    @Test
    public void aGrabRefusedWithTheSecondPageShownReloadsTheListFromTheFirst() throws Exception {
        readyRider();
        String other = Backend.createRider("13800000002", PASSWORD);
        Backend.setOnDuty("13800000002");
        // One order at the rider's own position becomes row 0, ahead of the seven seed orders and
        // thirteen far ones. With 21 in all, page 2 fills to 20 rows.
        String no = order(5, "order_info.lat", 39.915, "order_info.lon", 116.404);
        for (int i = 0; i < 13; i++) {
            order(5, "order_info.lat", 40.0 + i / 100.0, "order_info.lon", 116.4);
        }
        OrderActivity order = onDutyAt(39.915, 116.404);
        RecyclerView list = list(order, WaitFragment.class);
        waitFor(() -> rows(list) == 10);
        row(list, 10);
        waitFor(() -> rows(list) == 20);

        assertEquals("", post("https://api.example/Order/enroll", "token=" + other + "&order_no=" + no));
        click(row(list, 0).findViewById(R.id.sure_view));
        waitFor(() -> "手慢了，订单已被抢".equals(toast()));
        // The refusal reloads from page 1 even though page 2 was shown, so ten rows remain.
        waitFor(() -> rows(list) == 10);
        // Idling then recounting catches any page reply arriving after the reload, which would add
        // rows.
        idle(300);
        assertEquals(10, rows(list));
        // With the taken order gone, the nearest seed order is first again.
        assertEquals("买 560m 北京市东城区王府井大街88号超市 | 收 760m 北京市东城区东长安街10号", points(row(list, 0)));
    }

    /** Another rider's phone calling the server; answers the envelope's msg when it fails, else "". */
    private static String post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // setDoOutput makes the request a POST; the form is written as its body in UTF-8.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // A body starting with code 1 counts as success. Any other body is returned whole so the
        // assertion shows the server's message.
        return body.startsWith("{\"code\":1") ? "" : body;
    }

    @Test
    public void ordersInProgressAreListedAndOpenTheScreenOfTheirType() throws Exception {
        readyRider();
        OrderActivity order = onDutyAt(39.915, 116.404);
        Fragment tab = tab(order, OngoingFragment.class);
        RecyclerView list = list(order, OngoingFragment.class);
        // Before any order is assigned, the ongoing tab shows its no-data view.
        waitFor(() -> tab.getView().findViewById(R.id.no_data_view).getVisibility() == View.VISIBLE);

        // A rider_mobile field makes each new order this rider's order in progress rather than a
        // waiting one.
        String queue = order(4, "rider_mobile", PHONE);
        String parcel = order(7, "rider_mobile", PHONE);
        String errand = order(3, "rider_mobile", PHONE);
        pull(tab);
        waitFor(() -> rows(list) == 3);
        assertEquals(View.GONE, tab.getView().findViewById(R.id.no_data_view).getVisibility());

        // Per row: the order number, type label, markers shown and the screen a tap opens.
        String[][] expected = {{queue, "帮排队", "排", HelpPdActivity.class.getName()},
                {parcel, "寄快递", "寄", BwjTaskActivity.class.getName()},
                {errand, "帮我取", "取 收", TaskActivity.class.getName()}};
        for (int i = 0; i < 3; i++) {
            View r = row(list, i);
            // The end marker is appended only when the end block is shown, so single-point rows
            // give one marker and the errand gives two.
            String markers = shows(r, R.id.start_circle_view) + (r.findViewById(R.id.base_end_view).isShown() ? " " + shows(r, R.id.end_circle_view) : "");
            assertEquals(expected[i][1], shows(r, R.id.type_view));
            assertEquals(expected[i][2], markers);
            click(r);
            Intent next = nextStarted(order);
            assertEquals(expected[i][3], next.getComponent().getClassName());
            assertEquals(expected[i][0], next.getStringExtra("order_no"));
        }
    }
}
