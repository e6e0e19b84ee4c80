// Stand-in for the platform server the rider app calls: its whole state in memory (riders, orders,
// SMS codes, uploaded files), loaded from seed.json, plus the helpers the endpoint groups share.
// Riders and orders are plain maps holding the JSON values the app reads.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class State {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    /** Address/coordinate key prefixes of an order's start and end point, by order type (null: none). */
    private static final String[] START = {null, "buy_", "send_", "send_", "", "", "start_", "start_"};
    private static final String[] END = {null, "", "get_", "get_", null, null, "end_", null};

    final Map<String, Object> seed;
    final List<Map<String, Object>> riders = new ArrayList<>();
    final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    final Map<String, String> sms = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int lastRider;
    private int lastOrder;
    private int lastUpload;
    int lastCard;

    State() {
        try (InputStream in = State.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("backend/seed.json is not on the class path");
            }
            seed = map(plain(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        reset();
    }

    void reset() {
        riders.clear();
        orders.clear();
        sms.clear();
        uploads.clear();
        lastRider = 0;
        lastUpload = 0;
        lastOrder = 0;
        lastCard = 0;
        for (Object o : list(seed.get("orders"))) {
            addOrder(map(copy(o)));
        }
    }

    // ---- riders ----

    Map<String, Object> newRider(String mobile, String password, Map<String, Object> referrer) {
        Map<String, Object> r = new LinkedHashMap<>();
        int id = ++lastRider;
        r.put("rider_id", String.valueOf(id));
        r.put("mobile", mobile);
        r.put("password", password);
        r.put("token", "");
        r.put("rider_no", "QS" + (100000 + id));
        for (String k : new String[]{"true_name", "nickname", "sex", "id_card", "address", "second_linkman",
                "plate_number", "area_code", "area_name", "avatar_url", "zhifubao_no", "face", "sign_day", "lat", "lon"}) {
            r.put(k, "");
        }
        r.put("driving_license", "2");
        r.put("rider_info_check", "1");
        r.put("face_recognition_check", "1");
        r.put("earnest_money_state", "0");
        r.put("earnest_money", seed.get("deposit"));
        r.put("exam_check", "1");
        r.put("is_up", 0);
        r.put("income", 0.0);
        r.put("wear_due", "");
        r.put("referrer", referrer == null ? "" : referrer.get("rider_id"));
        r.put("reg_time", now());
        r.put("photos", new LinkedHashMap<String, Object>());
        for (String k : new String[]{"cards", "bills", "points", "messages", "withdrawals", "payments"}) {
            r.put(k, new ArrayList<Object>());
        }
        riders.add(r);
        return r;
    }

    Map<String, Object> riderByMobile(String mobile) {
        for (Map<String, Object> r : riders) {
            if (r.get("mobile").equals(mobile)) {
                return r;
            }
        }
        return null;
    }

    /** The rider the request's token belongs to, or a failure. */
    Map<String, Object> rider(Req q) {
        String token = q.get("token");
        for (Map<String, Object> r : riders) {
            if (!token.isEmpty() && token.equals(r.get("token"))) {
                return r;
            }
        }
        throw Req.fail("登录已失效，请重新登录");
    }

    String login(Map<String, Object> r) {
        String token = hex(16);
        r.put("token", token);
        return token;
    }

    /** Fails with the message that blocks going on duty unless all four checks have passed. */
    static void gate(Map<String, Object> r) {
        if (!"4".equals(r.get("rider_info_check"))) {
            throw Req.fail("骑手资料未审核通过，暂不能上工");
        }
        if (isOneOf(r.get("face_recognition_check"), "", "1", "3")) {
            throw Req.fail("请先完成面部采集");
        }
        if (!isOneOf(r.get("earnest_money_state"), "1", "3")) {
            throw Req.fail("请先缴纳保证金");
        }
        if (isOneOf(r.get("exam_check"), "", "1", "3")) {
            throw Req.fail("请先完成考核");
        }
    }

    static boolean signedToday(Map<String, Object> r) {
        return LocalDate.now(ZONE).toString().equals(r.get("sign_day"));
    }

    /** Signs the rider in (face check) for today and puts it on duty. */
    static void signIn(Map<String, Object> r) {
        r.put("sign_day", LocalDate.now(ZONE).toString());
        r.put("is_up", 1);
    }

    void message(Map<String, Object> r, String type, String title, String content) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", type);
        m.put("title", title);
        m.put("content", content);
        m.put("create_time", String.valueOf(now()));
        list(r.get("messages")).add(0, m);
    }

    void bill(Map<String, Object> r, double money, String typeName) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("money", money(money));
        b.put("type_name", typeName);
        b.put("create_time", String.valueOf(now()));
        list(r.get("bills")).add(0, b);
    }

    // ---- SMS gateway stand-in ----

    String sendSms(String mobile, int digits) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            code.append(random.nextInt(10));
        }
        sms.put(mobile, code.toString());
        // The code is never sent to the phone here: it goes only to standard output and into sms,
        // whereas a real SMS gateway delivers it to the mobile number as a text message.
        System.out.println("[sms] " + mobile + " code " + code);
        return code.toString();
    }

    /** Fails with wrongMsg unless code is the one last sent to mobile. */
    void checkSms(String mobile, String code, String wrongMsg) {
        if (code.isEmpty() || !code.equals(sms.get(mobile))) {
            throw Req.fail(wrongMsg);
        }
    }

    /** Checks and uses up the code last sent to mobile. */
    void useSms(String mobile, String code, String wrongMsg) {
        checkSms(mobile, code, wrongMsg);
        sms.remove(mobile);
    }

    // ---- uploads ----

    /** Keeps an uploaded file and answers the URL it is served at. */
    String upload(Req.Upload f) {
        String name = (++lastUpload) + "_" + f.name.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(name, f.data);
        return "https://api.example/uploads/" + name;
    }

    // ---- orders ----

    String addOrder(Map<String, Object> o) {
        long now = now();
        String no = o.get("order_no") == null ? String.format("%d%04d", now, ++lastOrder) : o.get("order_no").toString();
        Map<String, Object> info = map(o.get("order_info"));
        for (Map.Entry<String, Object> e : info.entrySet()) {
            String v = String.valueOf(e.getValue());
            if (v.startsWith("now")) {
                e.setValue(String.valueOf(now + Long.parseLong(v.substring(3).replace("+", ""))));
            }
        }
        int type = num(o.get("order_type")).intValue();
        if (END[type] != null && !info.containsKey("distance")) {
            info.put("distance", km(distance(lat(o, START[type]), lon(o, START[type]), lat(o, END[type]), lon(o, END[type]))));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("order_no", no);
        d.put("order_type", type);
        d.put("price", "0.00");
        d.put("is_yuyue", "0");
        d.put("member_mobile", "");
        d.put("add_price", "");
        d.put("need_time", 30);
        d.put("price_info", new ArrayList<Object>());
        d.put("state", 0);
        d.put("cancel_state", 0);
        d.put("flow_state", 0);
        d.put("rider_id", 0);
        d.put("rider_mobile", "");
        d.put("rider_lat", "");
        d.put("rider_lon", "");
        d.put("jiedan_time", "");
        d.put("start_time", type == 7 ? String.valueOf(info.getOrDefault("server_time", "")) : "");// 寄: read by the app as the reserved time
        d.put("finish_time", "");
        d.put("pic", "");
        d.put("pic1", "");
        d.put("wear", "");
        d.put("over_code", "");
        d.put("is_comment", 0);
        d.put("create_time", (int) now);
        d.putAll(o);
        d.put("order_no", no);
        d.put("order_type", type);
        d.put("order_info", info);
        orders.put(no, d);
        return no;
    }

    String typeName(Map<String, Object> o) {
        return list(seed.get("type_names")).get(type(o)).toString();
    }

    static int type(Map<String, Object> o) {
        return num(o.get("order_type")).intValue();
    }

    static String address(Map<String, Object> o, boolean end) {
        String p = (end ? END : START)[type(o)];
        return p == null ? "" : String.valueOf(map(o.get("order_info")).get(p + "address"));
    }

    static double lat(Map<String, Object> o, String prefix) {
        return Double.parseDouble(String.valueOf(map(o.get("order_info")).get(prefix + "lat")));
    }

    static double lon(Map<String, Object> o, String prefix) {
        return Double.parseDouble(String.valueOf(map(o.get("order_info")).get(prefix + "lon")));
    }

    static String startPrefix(Map<String, Object> o) {
        return START[type(o)];
    }

    /** Orders the rider took, with from <= finish time < to (seconds) when finished is true. */
    List<Map<String, Object>> ridersOrders(Map<String, Object> r, boolean finished, long from, long to) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : orders.values()) {
            if (!String.valueOf(o.get("rider_id")).equals(r.get("rider_id"))) {
                continue;
            }
            boolean done = num(o.get("flow_state")).intValue() == 6;
            if (done == finished && (!finished || inside(o.get("finish_time"), from, to))) {
                out.add(o);
            }
        }
        return out;
    }

    /** Riders this rider invited who registered in [from, to). */
    int referrals(Map<String, Object> r, long from, long to) {
        int n = 0;
        for (Map<String, Object> x : riders) {
            if (r.get("rider_id").equals(x.get("referrer")) && inside(x.get("reg_time"), from, to)) {
                n++;
            }
        }
        return n;
    }

    /** {jie, haoping, tuijian, shouyi} of a rider over [from, to). */
    Map<String, Object> stats(Map<String, Object> r, long from, long to) {
        int jie = 0;
        int good = 0;
        double income = 0;
        for (Map<String, Object> o : ridersOrders(r, true, from, to)) {
            jie++;
            good += num(o.get("is_comment")).intValue() == 1 ? 1 : 0;
            income += Double.parseDouble(o.get("price").toString());
        }
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("jie", String.valueOf(jie));
        s.put("haoping", String.valueOf(good));
        s.put("tuijian", String.valueOf(referrals(r, from, to)));
        s.put("shouyi", money(income));
        return s;
    }

    /** The level (0..3) whose thresholds the stats reach. */
    int level(Map<String, Object> stats) {
        Map<String, Object> lv = map(seed.get("levels"));
        int level = 0;
        for (int i = 0; i < 4; i++) {
            if (reaches(stats, lv, i)) {
                level = i;
            }
        }
        return level;
    }

    boolean reaches(Map<String, Object> stats, Map<String, Object> lv, int i) {
        return Integer.parseInt(stats.get("jie").toString()) >= threshold(lv, "j", i)
                && Integer.parseInt(stats.get("haoping").toString()) >= threshold(lv, "p", i)
                && Integer.parseInt(stats.get("tuijian").toString()) >= threshold(lv, "t", i);
    }

    static int threshold(Map<String, Object> lv, String key, int i) {
        return Integer.parseInt(list(lv.get(key)).get(i).toString());
    }

    String levelName(int level) {
        return list(map(seed.get("levels")).get("names")).get(level).toString();
    }

    /** Start of this week (Monday 00:00) plus weeks, in seconds. */
    static long weekStart(int weeks) {
        LocalDate monday = LocalDate.now(ZONE).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).plusWeeks(weeks);
        return monday.atStartOfDay(ZONE).toEpochSecond();
    }

    /** The rider's level as shown in the app: the one reached last week. */
    int currentLevel(Map<String, Object> r) {
        return level(stats(r, weekStart(-1), weekStart(0)));
    }

    // ---- paging ----

    Map<String, Object> page(List<?> all, int p) {
        int size = num(seed.get("page_size")).intValue();
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("page_num", Math.max(1, (all.size() + size - 1) / size));
        int from = Math.min(all.size(), (p - 1) * size);
        out.put("list", new ArrayList<Object>(all.subList(from, Math.min(all.size(), from + size))));
        return out;
    }

    // ---- small helpers ----

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static boolean inside(Object seconds, long from, long to) {
        String s = String.valueOf(seconds);
        if (s.isEmpty()) {
            return false;
        }
        long t = Long.parseLong(s);
        return t >= from && t < to;
    }

    /** Great-circle distance in km. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static String km(double km) {
        return String.format(Locale.ROOT, "%.2f", km);
    }

    static String money(double m) {
        return String.format(Locale.ROOT, "%.2f", m);
    }

    static boolean isOneOf(Object v, String... values) {
        for (String s : values) {
            if (s.equals(v == null ? "" : v.toString())) {
                return true;
            }
        }
        return false;
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        return (List<Object>) o;
    }

    static Number num(Object o) {
        return o instanceof Number ? (Number) o : Double.valueOf(o.toString());
    }

    /** A deep copy in java.util types, safe to hand to code in another class loader. */
    static Object copy(Object o) {
        if (o instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                m.put(e.getKey().toString(), copy(e.getValue()));
            }
            return m;
        }
        if (o instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object x : (List<?>) o) {
                l.add(copy(x));
            }
            return l;
        }
        return o;
    }

    /** A JSON tree as java.util maps and lists, strings, integers, doubles and booleans. */
    static Object plain(JsonElement e) {
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            e.getAsJsonObject().entrySet().forEach(x -> m.put(x.getKey(), plain(x.getValue())));
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            e.getAsJsonArray().forEach(x -> l.add(plain(x)));
            return l;
        }
        if (e.isJsonNull()) {
            return null;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            String s = p.getAsString();
            return s.contains(".") || s.contains("e") || s.contains("E") ? (Object) p.getAsDouble() : (Object) p.getAsInt();
        }
        return p.getAsString();
    }
}
