// Stand-in for the platform server the rider app calls: orders. Waiting orders nearest first, grabbing,
// the detail of each order type, the orders in progress, flow_state one step at a time, the
// completion code (SMS stand-in) that finishes an order and credits the rider, the detail sheet and
// the uniform photo.
package backend;

import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class OrderApi {

    private static final String[] ERRAND_FLOW = {"已接单", "已联系下单人", "已到达取货地", "已取货", "已联系收货人", "已送达", "已完成"};
    private static final String[] HELP_FLOW = {"已接单", "已联系下单人", "已到达", "服务中", "服务中", "服务已结束", "已完成"};

    private OrderApi() {
    }

    static void register(Map<String, Server.Api> r) {
        r.put("/order/index", OrderApi::index);
        r.put("/order/enroll", OrderApi::enroll);
        r.put("/order/orderinfo", OrderApi::orderInfo);
        r.put("/order/being", OrderApi::being);
        r.put("/order/flowstate", OrderApi::flowState);
        r.put("/order/sendovercode", OrderApi::sendOverCode);
        r.put("/order/checkovercode", OrderApi::checkOverCode);
        r.put("/order/show", OrderApi::show);
        r.put("/rider/wear", OrderApi::wear);
    }

    static Object index(Req q, State s) {
        Map<String, Object> r = s.rider(q);
        String lat = q.get("lat").isEmpty() ? r.get("lat").toString() : q.get("lat");
        String lon = q.get("lon").isEmpty() ? r.get("lon").toString() : q.get("lon");
        boolean located = lat.matches("-?[0-9.]+") && lon.matches("-?[0-9.]+");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : s.orders.values()) {
            if (State.num(o.get("rider_id")).intValue() != 0 || State.num(o.get("state")).intValue() != 0) {
                continue;
            }
            String p = State.startPrefix(o);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("order_no", o.get("order_no"));
            row.put("order_type", State.type(o));
            row.put("order_name", s.typeName(o));
            row.put("order_price", o.get("price"));
            row.put("start_distance", located ? State.km(State.distance(Double.parseDouble(lat), Double.parseDouble(lon),
                    State.lat(o, p), State.lon(o, p))) : "");
            Object distance = State.map(o.get("order_info")).get("distance");
            row.put("end_distance", distance == null ? "" : distance);
            row.put("is_yuyue", o.get("is_yuyue"));
            row.put("start_address", State.address(o, false));
            row.put("end_address", State.address(o, true));
            row.put("add_price", o.get("add_price"));
            rows.add(row);
        }
        if (located) {
            rows.sort(Comparator.comparingDouble(x -> Double.parseDouble(x.get("start_distance").toString())));
        }
        return s.page(rows, q.page());
    }

    static Object enroll(Req q, State s) {
        Map<String, Object> r = s.rider(q);
        Map<String, Object> o = s.orders.get(q.get("order_no"));
        if (o == null) {
            throw Req.fail("订单不存在");
        }
        if (State.num(o.get("rider_id")).intValue() != 0 || State.num(o.get("state")).intValue() != 0) {
            throw Req.fail("手慢了，订单已被抢");
        }
        if (State.num(r.get("is_up")).intValue() != 1) {
            throw Req.fail("请先上工再抢单");
        }
        if (State.type(o) == 6 && !"1".equals(r.get("driving_license"))) {
            throw Req.fail("没有驾照不能接代驾的单哦～");
        }
        o.put("rider_id", Integer.parseInt(r.get("rider_id").toString()));
        o.put("rider_mobile", r.get("mobile"));
        o.put("rider_lat", r.get("lat"));
        o.put("rider_lon", r.get("lon"));
        o.put("jiedan_time", String.valueOf(State.now()));
        o.put("flow_state", 0);
        o.put("state", 1);
        s.message(r, "1", "抢单成功", "您已抢到" + s.typeName(o) + "订单" + o.get("order_no") + "，请尽快联系下单人");
        q.msg = "抢单成功";
        return null;
    }

    /** A waiting order, or one of the rider's own. */
    private static Map<String, Object> visible(Req q, State s, Map<String, Object> r) {
        Map<String, Object> o = s.orders.get(q.get("order_no"));
        if (o == null || (State.num(o.get("rider_id")).intValue() != 0 && !mine(o, r))) {
            throw Req.fail("订单不存在");
        }
        return o;
    }

    private static Map<String, Object> own(Req q, State s, Map<String, Object> r) {
        Map<String, Object> o = s.orders.get(q.get("order_no"));
        if (o == null || !mine(o, r)) {
            throw Req.fail("订单不存在");
        }
        return o;
    }

    private static boolean mine(Map<String, Object> o, Map<String, Object> r) {
        return String.valueOf(o.get("rider_id")).equals(r.get("rider_id"));
    }

    static Object orderInfo(Req q, State s) {
        Map<String, Object> o = visible(q, s, s.rider(q));
        Map<String, Object> d = new LinkedHashMap<>(o);
        for (String k : new String[]{"over_code", "wear", "finish_time"}) {
            d.remove(k);
        }
        d.put("order_type", s.typeName(o));
        d.put("order_key_value", rows(s, o));
        return d;
    }

    static Object being(Req q, State s) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> o : s.ridersOrders(s.rider(q), false, 0, 0)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("order_no", o.get("order_no"));
            row.put("order_type", State.type(o));
            row.put("order_type_name", s.typeName(o));
            row.put("start_address", State.address(o, false));
            row.put("end_address", State.address(o, true));
            out.add(row);
        }
        return out;
    }

    /** One step forward at a time, up to 5 (arrived / service ended); 6 only by the completion code. */
    static Object flowState(Req q, State s) {
        Map<String, Object> r = s.rider(q);
        Map<String, Object> o = own(q, s, r);
        int current = State.num(o.get("flow_state")).intValue();
        int target;
        try {
            target = Integer.parseInt(q.get("flow_state"));
        } catch (NumberFormatException e) {
            throw Req.fail("请按照顺序操作");
        }
        if (target != current + 1 || target > 5) {
            throw Req.fail("请按照顺序操作");
        }
        for (String pic : new String[]{"pic", "pic1"}) {
            if (q.files.get(pic) != null) {
                o.put(pic, s.upload(q.files.get(pic)));
            }
        }
        if (target == 3) {
            o.put("start_time", String.valueOf(State.now()));
        }
        o.put("flow_state", target);
        return null;
    }

    /** Sends a 4-digit completion code to the customer (SMS stand-in). */
    static Object sendOverCode(Req q, State s) {
        Map<String, Object> o = own(q, s, s.rider(q));
        if (State.num(o.get("flow_state")).intValue() != 5) {
            throw Req.fail("请按照顺序操作");
        }
        o.put("over_code", s.sendSms(o.get("member_mobile").toString(), 4));
        q.msg = "验证码已发送";
        return null;
    }

    /** Finishes the order; answers "1" when a uniform photo is due (every wear_every-th order), else "0". */
    static Object checkOverCode(Req q, State s) {
        Map<String, Object> r = s.rider(q);
        Map<String, Object> o = own(q, s, r);
        if (State.num(o.get("flow_state")).intValue() != 5) {
            throw Req.fail("请按照顺序操作");
        }
        String code = q.get("code");
        if (code.isEmpty() || !code.equals(o.get("over_code"))) {
            throw Req.fail("验证码错误");
        }
        double price = Double.parseDouble(o.get("price").toString());
        o.put("flow_state", 6);
        o.put("state", 2);
        o.put("finish_time", String.valueOf(State.now()));
        r.put("income", State.num(r.get("income")).doubleValue() + price);
        s.bill(r, price, "订单收入");
        StatsApi.addPoints(r, State.num(s.seed.get("points_per_order")).intValue(), "完成订单" + o.get("order_no"));
        s.message(r, "1", "订单已完成", "订单" + o.get("order_no") + "已完成，收入¥" + State.money(price) + "已入账");
        int finished = s.ridersOrders(r, true, 0, Long.MAX_VALUE).size();
        boolean wear = finished % State.num(s.seed.get("wear_every")).intValue() == 0;
        if (wear) {
            r.put("wear_due", o.get("order_no"));
        }
        q.msg = "订单已完成";
        return wear ? "1" : "0";
    }

    static Object show(Req q, State s) {
        Map<String, Object> o = visible(q, s, s.rider(q));
        int flow = State.num(o.get("flow_state")).intValue();
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("type_name", s.typeName(o));
        boolean waiting = State.num(o.get("rider_id")).intValue() == 0;
        d.put("flow", waiting ? "待接单" : (State.type(o) >= 4 && State.type(o) <= 6 ? HELP_FLOW : ERRAND_FLOW)[flow]);
        d.put("info", rows(s, o));
        return d;
    }

    static Object wear(Req q, State s) {
        Map<String, Object> r = s.rider(q);
        Map<String, Object> o = own(q, s, r);
        Req.Upload f = q.files.get("wear");
        if (f == null || f.data.length == 0) {
            throw Req.fail("照片拍摄失败，请重新拍摄");
        }
        o.put("wear", s.upload(f));
        if (o.get("order_no").equals(r.get("wear_due"))) {
            r.put("wear_due", "");
        }
        q.msg = "上传成功";
        return null;
    }

    /** The key/value rows of an order's detail sheet. */
    private static List<Object> rows(State s, Map<String, Object> o) {
        Map<String, Object> info = State.map(o.get("order_info"));
        List<Object> rows = new ArrayList<>();
        row(rows, "订单编号", o.get("order_no"));
        row(rows, "订单类型", s.typeName(o));
        row(rows, "下单时间", time(o.get("create_time")));
        row(rows, "订单金额", "¥" + o.get("price"));
        row(rows, State.address(o, true).isEmpty() ? "服务地址" : "起点", State.address(o, false));
        row(rows, "终点", State.address(o, true));
        row(rows, "下单人电话", o.get("member_mobile"));
        row(rows, "订单内容", info.get("content"));
        row(rows, "备注", info.get("remarks"));
        if (!o.get("jiedan_time").toString().isEmpty()) {
            row(rows, "接单时间", time(o.get("jiedan_time")));
        }
        return rows;
    }

    private static void row(List<Object> rows, String key, Object value) {
        if (value != null && !value.toString().isEmpty()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("key", key);
            m.put("value", value.toString());
            rows.add(m);
        }
    }

    private static String time(Object seconds) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(State.ZONE)
                .format(Instant.ofEpochSecond(Long.parseLong(seconds.toString())));
    }
}
