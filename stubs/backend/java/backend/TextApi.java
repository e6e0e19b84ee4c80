// Stand-in for the platform server the rider app calls: content served from the seed data. Rule and
// agreement texts by mark, the rider classroom courses, the province/city/district list and the
// app version for the update check.
package backend;

import java.util.Map;

final class TextApi {

    private TextApi() {
    }

    static void register(Map<String, Server.Api> r) {
        r.put("/text/gettext", TextApi::getText);
        r.put("/text/ketang", TextApi::ketang);
        r.put("/city/index", TextApi::cities);
        r.put("/rider/promoter", TextApi::promoter);
    }

    static Object getText(Req q, State s) {
        Object text = State.map(s.seed.get("texts")).get(q.get("mark"));
        if (text == null) {
            throw Req.fail("内容不存在");
        }
        return text;
    }

    static Object ketang(Req q, State s) {
        return s.seed.get("courses");
    }

    static Object cities(Req q, State s) {
        s.rider(q);
        return s.seed.get("areas");
    }

    /** The version check (GET, type=2): the current version name and its download address. */
    static Object promoter(Req q, State s) {
        if (!"2".equals(q.get("type"))) {
            throw Req.fail("参数错误");
        }
        return s.seed.get("version");
    }
}
