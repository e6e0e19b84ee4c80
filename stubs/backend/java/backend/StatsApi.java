// Stand-in for the platform server the rider app calls: what is counted from the riders' work.
// Points, messages, achievements per period, levels (weekly thresholds from the seed), the honor
// roll and the invitation count, all computed from the finished orders and registrations.
package backend;

import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StatsApi {

    private static final String[] METRIC = {"jie", "haoping", "tuijian"};
    private static final String[] METRIC_KEY = {"j", "p", "t"};
    private static final String[] METRIC_NAME = {"接单数", "好评数", "推荐数"};

    private StatsApi() {
    }

    static void register(Map<String, Server.Api> r) {
        r.put("/rider/points", StatsApi::points);
        r.put("/rider/message", StatsApi::message);
        r.put("/rider/chengjiu", StatsApi::chengjiu);
        r.put("/rider/lastlevel", StatsApi::lastLevel);
        r.put("/rider/thislevel", StatsApi::thisLevel);
        r.put("/rider/honor", StatsApi::honor);
        r.put("/rider/sharenum", StatsApi::sharenum);
    }

    static void addPoints(Map<String, Object> r, int point, String reason) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("point", String.valueOf(point));
        p.put("reason", reason);
        p.put("create_time", String.valueOf(State.now()));
        State.list(r.get("points")).add(0, p);
    }

    static String pointSum(Map<String, Object> r) {
        int sum = 0;
        for (Object p : State.list(r.get("points"))) {
            sum += Integer.parseInt(State.map(p).get("point").toString());
        }
        return String.valueOf(sum);
    }

    static Object points(Req q, State s) {
        Map<String, Object> r = s.rider(q);
        Map<String, Object> d = s.page(State.list(r.get("points")), q.page());
        d.put("sum", pointSum(r));
        return d;
    }

    static Object message(Req q, State s) {
        return s.page(State.list(s.rider(q).get("messages")), q.page());
    }

    /** day_type 1 today, 2 this week, 3 this month, 4 all time. */
    static Object chengjiu(Req q, State s) {
        Map<String, Object> r = s.rider(q);
        LocalDate today = LocalDate.now(State.ZONE);
        long from;
        switch (q.get("day_type")) {
            case "1":
                from = today.atStartOfDay(State.ZONE).toEpochSecond();
                break;
            case "2":
                from = State.weekStart(0);
                break;
            case "3":
                from = today.with(TemporalAdjusters.firstDayOfMonth()).atStartOfDay(State.ZONE).toEpochSecond();
                break;
            case "4":
                from = 0;
                break;
            default:
                throw Req.fail("参数错误");
        }
        return s.stats(r, from, Long.MAX_VALUE);
    }

    /** Last week's result: the level reached and what was missing for the next one. */
    static Object lastLevel(Req q, State s) {
        Map<String, Object> r = s.rider(q);
        Map<String, Object> stats = s.stats(r, State.weekStart(-1), State.weekStart(0));
        int level = s.level(stats);
        List<Object> reasons = new ArrayList<>();
        if (level < 3) {
            Map<String, Object> lv = State.map(s.seed.get("levels"));
            for (int i = 0; i < METRIC.length; i++) {
                int missing = State.threshold(lv, METRIC_KEY[i], level + 1) - Integer.parseInt(stats.get(METRIC[i]).toString());
                if (missing > 0) {
                    Map<String, Object> reason = new LinkedHashMap<>();
                    reason.put("msg", METRIC_NAME[i]);
                    reason.put("cha", String.valueOf(missing));
                    reasons.add(reason);
                }
            }
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("level", level(s, level));
        d.put("count_time", period(State.weekStart(-1), State.weekStart(0)));
        d.put("reason", reasons);
        return d;
    }

    /** This week's period, the current level and the thresholds of every level. */
    static Object thisLevel(Req q, State s) {
        Map<String, Object> r = s.rider(q);
        Map<String, Object> lv = State.map(s.seed.get("levels"));
        Map<String, Object> quesheng = new LinkedHashMap<>();
        for (String k : METRIC_KEY) {
            quesheng.put(k, lv.get(k));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("level", level(s, s.currentLevel(r)));
        d.put("count_time", period(State.weekStart(0), State.weekStart(1)));
        d.put("quesheng", quesheng);
        return d;
    }

    private static Map<String, Object> level(State s, int level) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("level", level);
        m.put("level_name", s.levelName(level));
        return m;
    }

    private static Map<String, Object> period(long from, long to) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("start_time", String.valueOf(from));
        m.put("end_time", String.valueOf(to - 1));
        return m;
    }

    /** All riders ranked by type 4 income, 1 finished orders or 3 riders invited. */
    static Object honor(Req q, State s) {
        s.rider(q);
        String type = q.get("type");
        if (!State.isOneOf(type, "1", "3", "4")) {
            throw Req.fail("参数错误");
        }
        String metric = "1".equals(type) ? "jie" : "3".equals(type) ? "tuijian" : "shouyi";
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> x : s.riders) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("avater_url", x.get("avatar_url"));
            row.put("true_name", x.get("true_name").toString().isEmpty() ? x.get("rider_no") : x.get("true_name"));
            row.put("num_money", s.stats(x, 0, Long.MAX_VALUE).get(metric));
            row.put("rider_no", x.get("rider_no"));
            row.put("level", s.levelName(s.currentLevel(x)));
            rows.add(row);
        }
        rows.sort((a, b) -> Double.compare(Double.parseDouble(b.get("num_money").toString()),
                Double.parseDouble(a.get("num_money").toString())));
        return rows;
    }

    static Object sharenum(Req q, State s) {
        Map<String, Object> r = s.rider(q);
        int count = s.referrals(r, 0, Long.MAX_VALUE);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("money", State.money(count * Double.parseDouble(s.seed.get("referral_reward").toString())));
        d.put("count", String.valueOf(count));
        return d;
    }
}
