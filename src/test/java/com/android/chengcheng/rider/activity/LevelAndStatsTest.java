/*
 * Checks the level, points, honor roll and achievement screens against orders and referrals placed
 * in the Backend at chosen epoch-second times. The finished and invited helpers place them
 * relative to Monday-start weeks in Asia/Shanghai time, so each order lands on a known side of a
 * week, day or month boundary. Each screen is then opened, and the test waits until its data has
 * loaded. The last test checks that a lapsed token gives the same login-expired toast on each of
 * five screens.
 */
package com.android.chengcheng.rider.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.android.chengcheng.rider.AppTest;
import com.android.chengcheng.rider.R;
import com.palmble.baseframe.utils.SPHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LevelAndStatsTest extends AppTest {

    /** The server counts days and weeks in China's time. */
    private static final ZoneId SERVER = ZoneId.of("Asia/Shanghai");

    /**
     * Start of the Monday-based week in server time, shifted by the given number of weeks: 0 is
     * this week, -1 last week, 1 next week. weekStart(0) - 1 is therefore the last second of last
     * week.
     */
    private static long weekStart(int weeks) {
        return LocalDate.now(SERVER).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).plusWeeks(weeks)
                .atStartOfDay(SERVER).toEpochSecond();
    }

    /** n finished orders of the rider at time t (seconds), good of them with a good review. */
    private static void finished(String phone, int n, int good, long t, String price) {
        for (int i = 0; i < n; i++) {
            // The first good orders get is_comment 1 and the rest get 0. For example, n 20 with
            // good 10 gives 10 reviewed orders and 10 unreviewed.
            order(2, "rider_mobile", phone, "flow_state", 6, "finish_time", String.valueOf(t), "price", price,
                    "is_comment", i < good ? 1 : 0);
        }
    }

    /**
     * Never reset, so each invited rider in the whole run gets a new phone number: 13700000001,
     * 13700000002, and so on.
     */
    private static int invitedSoFar;

    /** n riders who registered at time t with phone as their referrer. */
    private static void invited(String phone, int n, long t) {
        for (int i = 0; i < n; i++) {
            String other = "1370000" + String.format("%04d", ++invitedSoFar);
            Backend.createRider(other, PASSWORD);
            Backend.setRider(other, "referrer", Backend.rider(phone).get("rider_id"));
            Backend.setRider(other, "reg_time", t);
        }
    }

    private static int bg(View root, int id) {
        // Identifies a background by the resource id it was created from, which is what the
        // assertions compare against R ids.
        Drawable d = root.findViewById(id).getBackground();
        return shadowOf(d).getCreatedFromResId();
    }

    private static String md(long seconds, String pattern) {
        // Formats in the JVM's default time zone with the given pattern.
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000L));
    }

    @Test
    public void levelScreenShowsLastWeeksResultAndThisWeeksGrid() {
        loggedIn();
        // One hour into last week: 20 orders with 10 good reviews and one referral give 小王 (column
        // 1). The gaps to the next level, 30, 20 and 2, put that level at 50 orders, 30 good
        // reviews and 3 referrals.
        long lastWeek = weekStart(-1) + 3600;
        finished(PHONE, 20, 10, lastWeek, "10.00");
        invited(PHONE, 1, lastWeek);
        // Two orders placed now, one of them reviewed, count only toward this week's line.
        finished(PHONE, 2, 1, System.currentTimeMillis() / 1000, "10.00");

        View level = openLevel("小王");
        assertEquals(R.mipmap.xiaowang, bg(level, R.id.level_imageview));
        assertEquals("统计周期：" + md(weekStart(-1), "MM.dd") + " - " + md(weekStart(0) - 1, "MM.dd"), text(level, R.id.view2));
        assertEquals("接单数差30\n好评数差20\n推荐数差2", text(level, R.id.view3));
        assertEquals("本周：" + md(weekStart(0), "MM.dd HH:mm") + " - " + md(weekStart(1) - 1, "MM.dd HH:mm")
                + "，级别更新时间：" + md(System.currentTimeMillis() / 1000, "MM.dd"), text(level, R.id.bottom_view));
        assertEquals(R.drawable.yellow_all_bg5, bg(level, R.id.circle_view2));
        assertEquals("接单数2,好评数1,推荐数0", text(level, R.id.view5));
        GridView grid = level.findViewById(R.id.gridview);
        // The grid has 12 cells: 3 rows by 4 levels. Cell 5 is row 1 (good reviews) in column 1,
        // with threshold 10; cell 10 is row 2 (referrals) in column 2, with threshold 3.
        View cell = grid.getAdapter().getView(5, null, grid);
        assertEquals("好评数", text(cell, R.id.textview1));
        assertEquals("10", text(cell, R.id.textview2));
        View other = grid.getAdapter().getView(10, null, grid);
        assertEquals("3", text(other, R.id.textview2));
        assertEquals("人", text(other, R.id.textview3));
        assertReached(level, 1);
    }

    @Test
    public void levelBadgesFollowLastWeeksThresholds() {
        loggedIn();
        // Orders one second before last week began are not counted, so last week is empty and the
        // level is 青铜. The gaps 20, 10 and 1 are the 小王 thresholds.
        finished(PHONE, 100, 60, weekStart(-1) - 1, "1.00");
        invited(PHONE, 5, weekStart(-1) - 1);
        // An order at the first second of this week also stays out of last week.
        finished(PHONE, 1, 1, weekStart(0), "1.00");
        View level = openLevel("青铜");
        assertEquals(R.mipmap.qingtong, bg(level, R.id.level_imageview));
        assertEquals("接单数差20\n好评数差10\n推荐数差1", text(level, R.id.view3));
        assertEquals(R.drawable.yellow_all_bg5, bg(level, R.id.circle_view1));
        assertReached(level, 0);

        // Adds 50 orders with 30 good reviews at last week's first second and 2 referrals at its
        // last second. 小王 then reaches its order and review counts but is one referral short of
        // 大王.
        finished(PHONE, 50, 30, weekStart(-1), "1.00");
        invited(PHONE, 2, weekStart(0) - 1);
        level = openLevel("小王");
        assertEquals("推荐数差1", text(level, R.id.view3));

        // Adding 49 orders with 30 good reviews and 3 referrals brings last week to 99 orders, 60
        // good reviews and 5 referrals: 大王, one order short of the top level.
        finished(PHONE, 49, 30, weekStart(-1) + 1, "1.00");
        invited(PHONE, 3, weekStart(-1));
        level = openLevel("大王");
        assertEquals(R.mipmap.dawang, bg(level, R.id.level_imageview));
        assertEquals("接单数差1", text(level, R.id.view3));
        assertEquals(R.drawable.yellow_all_bg5, bg(level, R.id.circle_view3));
        assertReached(level, 2);

        // The 100th order, with no review, reaches 王者. The gap text is then empty, and the
        // highlighted circle moves from the third to the fourth.
        finished(PHONE, 1, 0, weekStart(0) - 1, "1.00");
        level = openLevel("王者");
        assertEquals(R.mipmap.wangzhe, bg(level, R.id.level_imageview));
        assertEquals("", text(level, R.id.view3));
        assertEquals(R.drawable.white_all_line_bg, bg(level, R.id.circle_view3));
        assertEquals(R.drawable.yellow_all_bg5, bg(level, R.id.circle_view4));
        assertReached(level, 3);
    }

    /** The level screen once all three answers are shown and the result reads levelName. */
    private static View openLevel(String levelName) {
        // The screen loads in parts, so the test waits until the weekly line, all 12 grid cells
        // and the expected result have appeared.
        View level = open(LevelActivity.class).getWindow().getDecorView();
        waitFor(() -> text(level, R.id.view5).length() > 0 && ((GridView) level.findViewById(R.id.gridview)).getCount() == 12
                && text(level, R.id.view1).equals("挑战结果：" + levelName));
        return level;
    }

    /** Only the grid's column of the level is highlighted. */
    private static void assertReached(View level, int column) {
        GridView grid = level.findViewById(R.id.gridview);
        for (int i = 0; i < 12; i++) {
            TextView value = grid.getAdapter().getView(i, null, grid).findViewById(R.id.textview2);
            // Cell i belongs to column i % 4, so the reached column's three cells (i, i+4, i+8)
            // must be in the main color and every other cell in grey.
            int color = level.getResources().getColor(i % 4 == column ? R.color.main_color : R.color.color_999);
            assertEquals("cell " + i, color, value.getCurrentTextColor());
        }
    }

    @Test
    public void pointsArePagedUnderTheirSum() {
        loggedIn();
        // A fixed noon time keeps the entries exactly one day apart in server time.
        long day = LocalDate.of(2026, 3, 5).atTime(12, 0).atZone(SERVER).toEpochSecond();
        List<Object> points = new ArrayList<>();
        // Twelve point entries worth 1 to 12, one per day going back, sum to 78, the total shown
        // in the score header.
        for (int i = 0; i < 12; i++) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("point", String.valueOf(i + 1));
            p.put("reason", "完成订单" + i);
            p.put("create_time", String.valueOf(day - i * 86400L));
            points.add(p);
        }
        Backend.setRider(PHONE, "points", points);

        IntegralActivity screen = open(IntegralActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_view);
        waitFor(() -> ((TextView) screen.findViewById(R.id.score_view)).getText().toString().equals("78分")
                && list.findViewHolderForAdapterPosition(1) != null);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("2", text(row, R.id.score_view));
        assertEquals("完成订单1", text(row, R.id.type_view));
        assertEquals("获得时间" + md(day - 86400L, "yyyy年MM月dd日"), text(row, R.id.date_view));
        // Only the first page is shown at first (11 adapter items). Scrolling near the end loads
        // the rest and grows the adapter to 13.
        assertEquals(11, list.getAdapter().getItemCount());
        list.scrollToPosition(10);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        list.scrollToPosition(12);
        waitFor(() -> list.findViewHolderForAdapterPosition(11) != null);
        // Entry 11 is the twelfth and last point record.
        assertEquals("完成订单11", text(list.findViewHolderForAdapterPosition(11).itemView, R.id.type_view));

        click(screen.findViewById(R.id.score_desc_view));
        Intent rules = shadowOf(screen).getNextStartedActivity();
        assertEquals(TextNomalWebViewActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("jifen_rider", rules.getStringExtra("mark"));
    }

    @Test
    public void honorRollRanksRidersByIncomeOrdersAndReferrals() {
        loggedIn();
        Backend.setRider(PHONE, "true_name", "张三");
        long now = System.currentTimeMillis() / 1000;
        // Income: the rider earns 3 × 10.00 = 30.00, b earns 50.00 and c earns 2 × 5.50 = 11.00.
        // Orders rank the rider 3, c 2 and b 1; referrals rank b 2, c 1 and the rider 0. The
        // fourth row is a rider with nothing.
        finished(PHONE, 3, 0, now - 60, "10.00");
        String b = "13800000002";
        String c = "13800000003";
        Backend.createRider(b, PASSWORD);
        Backend.createRider(c, PASSWORD);
        finished(b, 1, 0, now - 60, "50.00");
        finished(c, 2, 0, now - 60, "5.50");
        invited(b, 2, now - 60);
        invited(c, 1, now - 60);

        HonorRollActivity honor = open(HonorRollActivity.class);
        assertRanks(honor, 0, "QS100002", "50.00元", "张三", "30.00元", "QS100003", "11.00元", "0.00元");
        ((ViewPager) honor.findViewById(R.id.viewpager)).setCurrentItem(1);
        assertRanks(honor, 1, "张三", "3单", "QS100003", "2单", "QS100002", "1单", "0单");
        ((ViewPager) honor.findViewById(R.id.viewpager)).setCurrentItem(2);
        assertRanks(honor, 2, "QS100002", "2人", "QS100003", "1人", "张三", "0人", "0人");
    }

    /** The tab's first three rows (name, value) wear the medals; the fourth shows its rank. */
    private static void assertRanks(HonorRollActivity honor, int tab, String... top) {
        int[] medals = {R.mipmap.one, R.mipmap.two, R.mipmap.three};
        // A one-element array lets the lambda pass the list it finds out of waitFor.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            // Each pager fragment is found by the tag format FragmentPagerAdapter uses:
            // android:switcher:<pager id>:<position>.
            Fragment f = honor.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab);
            list[0] = f == null || f.getView() == null ? null : f.getView().findViewById(R.id.rv_view);
            return list[0] != null && list[0].findViewHolderForAdapterPosition(3) != null;
        });
        for (int i = 0; i < 3; i++) {
            View row = list[0].findViewHolderForAdapterPosition(i).itemView;
            assertEquals(top[2 * i], text(row, R.id.name_view));
            assertEquals(top[2 * i + 1], text(row, R.id.pricie_view));
            assertEquals(medals[i], bg(row, R.id.level_iamgeview));
            assertEquals(View.VISIBLE, row.findViewById(R.id.level_iamgeview).getVisibility());
            assertEquals(View.GONE, row.findViewById(R.id.position_view).getVisibility());
        }
        View fourth = list[0].findViewHolderForAdapterPosition(3).itemView;
        assertEquals(top[6], text(fourth, R.id.pricie_view));
        assertEquals("4", text(fourth, R.id.position_view));
        assertEquals(View.VISIBLE, fourth.findViewById(R.id.position_view).getVisibility());
        assertEquals(View.GONE, fourth.findViewById(R.id.level_iamgeview).getVisibility());
        assertEquals("青铜", text(fourth, R.id.level_view));
    }

    @Test
    public void achievementTabsCountTheirPeriods() {
        loggedIn();
        long now = System.currentTimeMillis() / 1000;
        long today = LocalDate.now(SERVER).atStartOfDay(SERVER).toEpochSecond();
        long month = LocalDate.now(SERVER).withDayOfMonth(1).atStartOfDay(SERVER).toEpochSecond();
        // One finished order for each time: just now, the last second of yesterday, the last
        // second of last week and the last second of last month. Prices 1, 2, 4 and 8 make each
        // sum show exactly which orders a tab counted; orders 0 and 2 are reviewed.
        long[] times = {now - 60, today - 1, weekStart(0) - 1, month - 1};
        for (int i = 0; i < times.length; i++) {
            finished(PHONE, 1, i % 2 == 0 ? 1 : 0, times[i], String.valueOf(1 << i));
        }
        invited(PHONE, 1, today - 1);

        AchievementActivity screen = open(AchievementActivity.class);
        GridView grid = screen.findViewById(R.id.gridview);
        int[] tabs = {R.id.view1, R.id.view2, R.id.view3, R.id.view4};
        // Each tab counts from its own start: today, this week, this month, and 0, which means all
        // time.
        long[] from = {today, weekStart(0), month, 0};
        for (int tab = 0; tab < 4; tab++) {
            if (tab > 0) {
                click(screen.findViewById(tabs[tab]));
                idle(300);
            }
            int jie = 0;
            int good = 0;
            int money = 0;
            // Expected values are worked out from the same times, because whether yesterday falls
            // in this week or this month depends on today. For example, the today tab counts only
            // order 0 and shows 1, 0, 1 and 1.00; the all-time tab shows 4, 1, 2 and 15.00.
            for (int i = 0; i < times.length; i++) {
                if (times[i] >= from[tab]) {
                    jie++;
                    good += i % 2 == 0 ? 1 : 0;
                    money += 1 << i;
                }
            }
            String[] expected = {String.valueOf(jie), today - 1 >= from[tab] ? "1" : "0", String.valueOf(good), money + ".00"};
            waitFor(() -> {
                for (int i = 0; i < 4; i++) {
                    if (!expected[i].equals(text(grid.getAdapter().getView(i, null, grid), R.id.count_view))) {
                        return false;
                    }
                }
                return true;
            });
        }
        assertEquals("收益（元）", text(grid.getAdapter().getView(3, null, grid), R.id.type_view));
        assertEquals(R.mipmap.shouyi, bg(grid.getAdapter().getView(3, null, grid), R.id.bg_view));
    }

    @Test
    public void aLapsedLoginIsToldOnEachScreen() {
        // An unknown token stands for a login that has expired on the server.
        SPHelper.setString(RuntimeEnvironment.getApplication(), "token", "lapsed");
        List<Class<? extends Activity>> screens = Arrays.asList(LevelActivity.class, IntegralActivity.class,
                HonorRollActivity.class, AchievementActivity.class, YaoQingActivity.class);
        for (Class<? extends Activity> screen : screens) {
            // Clearing the toasts keeps the previous screen's toast from satisfying this screen's
            // wait.
            ShadowToast.reset();
            open(screen);
            waitFor(() -> "登录已失效，请重新登录".equals(toast()));
        }
    }
}
