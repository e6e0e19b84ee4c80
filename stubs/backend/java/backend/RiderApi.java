// Stand-in for the platform server the rider app calls: accounts (register and log in, SMS codes,
// passwords, phone change, profile, avatar), the onboarding checks (profile upload, face capture,
// exam) and duty (face sign-in, up, off, location).
package backend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RiderApi {

    private RiderApi() {
    }

    static void register(Map<String, Server.Api> r) {
        r.put("/login/index", RiderApi::login);
        r.put("/register/index", RiderApi::registerRider);
        r.put("/sendcode/regcode", RiderApi::regCode);
        r.put("/sendcode/findcode", RiderApi::findCode);
        r.put("/sendcode/editmobilecode", RiderApi::editMobileCode);
        r.put("/rider/findpassword", RiderApi::findPassword);
        r.put("/rider/editpassword", RiderApi::editPassword);
        r.put("/rider/editmobile", RiderApi::editMobile);
        r.put("/rider/check", RiderApi::check);
        r.put("/rider/riderinfo", RiderApi::riderInfo);
        r.put("/member/editnickname", RiderApi::editNickname);
        r.put("/rider/editavatar", RiderApi::editAvatar);
        r.put("/rider/riderbaseinfo", RiderApi::riderBaseInfo);
        r.put("/rider/riderface", RiderApi::riderFace);
        r.put("/rider/question", RiderApi::question);
        r.put("/rider/examcheck", RiderApi::examCheck);
        r.put("/rider/sign", RiderApi::sign);
        r.put("/rider/up", RiderApi::up);
        r.put("/rider/off", RiderApi::off);
        r.put("/rider/riderfacecheck", RiderApi::faceCheck);
        r.put("/riderredis/put", RiderApi::put);
    }

    private static String mobile(Req q, String key) {
        String m = q.get(key);
        if (!m.matches("1\\d{10}")) {
            throw Req.fail("请输入有效手机号");
        }
        return m;
    }

    private static String password(Req q, String key, int min, int max) {
        String p = q.get(key);
        if (p.length() < min || p.length() > max) {
            throw Req.fail("请设置长度为" + min + "-" + max + "的密码");
        }
        return p;
    }

    static Object login(Req q, State s) {
        String mobile = q.get(q.get("mobile").isEmpty() ? "loginName" : "mobile");
        Map<String, Object> r = s.riderByMobile(mobile);
        if (r == null || !r.get("password").equals(q.get("password"))) {
            throw Req.fail("账号或密码错误");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("token", s.login(r));
        d.put("mobile", mobile);
        d.put("rider_id", r.get("rider_id"));
        q.msg = "登录成功";
        return d;
    }

    static Object registerRider(Req q, State s) {
        String mobile = mobile(q, "mobile");
        if (s.riderByMobile(mobile) != null) {
            throw Req.fail("该手机号已注册");
        }
        String password = password(q, "password", 5, 20);
        Map<String, Object> referrer = null;
        if (!q.get("r_mobile").isEmpty()) {
            referrer = s.riderByMobile(q.get("r_mobile"));
            if (referrer == null) {
                throw Req.fail("推荐人不存在");
            }
        }
        s.useSms(mobile, q.get("code"), "验证码错误");
        s.newRider(mobile, password, referrer);
        q.msg = "注册成功";
        return null;
    }

    static Object regCode(Req q, State s) {
        String mobile = mobile(q, "mobile");
        if (s.riderByMobile(mobile) != null) {
            throw Req.fail("该手机号已注册");
        }
        s.sendSms(mobile, 6);
        q.msg = "验证码已发送";
        return null;
    }

    static Object findCode(Req q, State s) {
        String mobile = mobile(q, "mobile");
        if (s.riderByMobile(mobile) == null) {
            throw Req.fail("该手机号未注册");
        }
        s.sendSms(mobile, 6);
        q.msg = "验证码已发送";
        return null;
    }

    static Object editMobileCode(Req q, State s) {
        s.sendSms(mobile(q, "mobile"), 6);
        q.msg = "验证码已发送";
        return null;
    }

    static Object findPassword(Req q, State s) {
        String mobile = mobile(q, "mobile");
        Map<String, Object> r = s.riderByMobile(mobile);
        if (r == null) {
            throw Req.fail("该手机号未注册");
        }
        String password = password(q, "password", 6, 12);
        s.useSms(mobile, q.get("code"), "验证码错误");
        r.put("password", password);
        r.put("token", "");
        q.msg = "密码重置成功";
        return null;
    }

    static Object editPassword(Req q, State s) {
        Map<String, Object> r = s.rider(q);
        if (!r.get("password").equals(q.get("oldPassword"))) {
            throw Req.fail("原密码错误");
        }
        String password = password(q, "newPassword", 6, 12);
        if (!password.equals(q.get("rePassword"))) {
            throw Req.fail("确认密码和新密码不一致");
        }
        r.put("password", password);
        r.put("token", "");
        q.msg = "密码修改成功";
        return null;
    }

    static Object editMobile(Req q, State s) {
        Map<String, Object> r = s.rider(q);
        String old = q.get("old_mobile");
        if (!old.equals(r.get("mobile"))) {
            throw Req.fail("原手机号不正确");
        }
        String mobile = mobile(q, "new_mobile");
        if (mobile.equals(old)) {
            throw Req.fail("原始手机号和新手机号不能相同");
        }
        if (s.riderByMobile(mobile) != null) {
            throw Req.fail("新手机号已被注册");
        }
        s.checkSms(old, q.get("code"), "原手机号验证码错误");
        s.checkSms(mobile, q.get("code1"), "新手机号验证码错误");
        s.sms.remove(old);
        s.sms.remove(mobile);
        r.put("mobile", mobile);
        r.put("token", "");
        q.msg = "手机号修改成功，请重新登录";
        return null;
    }

    static Object check(Req q, State s) {
        Map<String, Object> r = s.rider(q);
        Map<String, Object> d = new LinkedHashMap<>();
        for (String k : new String[]{"rider_info_check", "face_recognition_check", "earnest_money_state", "earnest_money", "exam_check"}) {
            d.put(k, r.get(k));
        }
        return d;
    }

    /** The profile; the name the app shows (true_name) is the nickname once one is set. */
    static Object riderInfo(Req q, State s) {
        Map<String, Object> r = s.rider(q);
        Map<String, Object> d = new LinkedHashMap<>();
        for (String k : new String[]{"rider_id", "mobile", "rider_no", "true_name", "sex", "address", "second_linkman",
                "avatar_url", "zhifubao_no", "driving_license"}) {
            d.put(k, r.get(k));
        }
        if (!"".equals(r.get("nickname"))) {
            d.put("true_name", r.get("nickname"));
        }
        d.put("income", State.money(State.num(r.get("income")).doubleValue()));
        d.put("point", StatsApi.pointSum(r));
        d.put("level", s.levelName(s.currentLevel(r)));
        return d;
    }

    static Object editNickname(Req q, State s) {
        Map<String, Object> r = s.rider(q);
        String name = q.need("nickname", "请输入昵称");
        if (name.length() > 16) {
            throw Req.fail("请输入16位以内的昵称");
        }
        r.put("nickname", name);
        q.msg = "昵称修改成功";
        return null;
    }

    static Object editAvatar(Req q, State s) {
        Map<String, Object> r = s.rider(q);
        Req.Upload f = q.files.get("file");
        if (f == null) {
            throw Req.fail("请选择头像");
        }
        r.put("avatar_url", s.upload(f));
        q.msg = "头像修改成功";
        return r.get("avatar_url");
    }

    static Object riderBaseInfo(Req q, State s) {
        Map<String, Object> r = s.rider(q);
        String[][] fields = {{"true_name", "请输入姓名"}, {"sex", "请选择性别"}, {"area_code", "请选择所属区域"},
                {"id_card", "请输入格式正确的身份证号"}, {"address", "请输入现居地"}, {"driving_license", "请选择有无驾照"},
                {"second_linkman", "请填写紧急联系人手机号码"}};
        for (String[] f : fields) {
            q.need(f[0], f[1]);
        }
        if (!State.isOneOf(q.get("sex"), "1", "2") || !State.isOneOf(q.get("driving_license"), "1", "2")) {
            throw Req.fail("资料填写有误");
        }
        String[][] photos = {{"self_pic", "请上传个人形象照片"}, {"hand_id_card", "请上传手持身份证照片"},
                {"id_card_positive", "请上传身份证正面照片"}, {"id_card_negative", "请上传身份证反面照片"}};
        for (String[] p : photos) {
            if (q.files.get(p[0]) == null) {
                throw Req.fail(p[1]);
            }
        }
        for (String[] f : fields) {
            r.put(f[0], q.get(f[0]));
        }
        r.put("plate_number", q.get("plate_number"));
        r.put("area_name", q.get("area_name"));
        Map<String, Object> saved = State.map(r.get("photos"));
        for (String name : new String[]{"self_pic", "hand_id_card", "id_card_positive", "id_card_negative", "medical_certificate"}) {
            if (q.files.get(name) != null) {
                saved.put(name, s.upload(q.files.get(name)));
            }
        }
        r.put("rider_info_check", "2");
        q.msg = "提交成功，请等待审核";
        return null;
    }

    static Object riderFace(Req q, State s) {
        Map<String, Object> r = s.rider(q);
        Req.Upload f = q.files.get("face");
        if (f == null || f.data.length == 0) {
            throw Req.fail("采集失败，请继续采集");
        }
        r.put("face", s.upload(f));
        r.put("face_recognition_check", "4");
        q.msg = "采集成功";
        return null;
    }

    static Object question(Req q, State s) {
        return s.seed.get("questions");
    }

    static Object examCheck(Req q, State s) {
        Map<String, Object> r = s.rider(q);
        List<Object> questions = State.list(s.seed.get("questions"));
        int right = 0;
        for (Object o : questions) {
            Map<String, Object> x = State.map(o);
            String given = q.get("answer[" + x.get("id") + "]");
            if (given.isEmpty()) {
                throw Req.fail("请完成所有试题");
            }
            right += given.equalsIgnoreCase(x.get("answer").toString()) ? 1 : 0;
        }
        if (right < questions.size()) {
            r.put("exam_check", "3");
            throw Req.fail("考核未通过，共" + questions.size() + "题，答对" + right + "题");
        }
        r.put("exam_check", "4");
        q.msg = "恭喜，考核成功";
        return null;
    }

    static Object sign(Req q, State s) {
        Map<String, Object> r = s.rider(q);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("sign", State.signedToday(r) ? 1 : 0);
        d.put("is_up", r.get("is_up"));
        return d;
    }

    static Object up(Req q, State s) {
        Map<String, Object> r = s.rider(q);
        State.gate(r);
        if (!State.signedToday(r)) {
            throw Req.fail("请先完成今日人脸识别签到");
        }
        r.put("is_up", 1);
        q.msg = "上工成功";
        return null;
    }

    static Object off(Req q, State s) {
        Map<String, Object> r = s.rider(q);
        if (!s.ridersOrders(r, false, 0, 0).isEmpty()) {
            throw Req.fail("当前有进行中的订单，不能收工哦～");
        }
        r.put("is_up", 0);
        q.msg = "收工成功";
        return null;
    }

    /** The daily face sign-in: a success signs the rider in for today and puts it on duty. */
    static Object faceCheck(Req q, State s) {
        Map<String, Object> r = s.rider(q);
        Req.Upload f = q.files.get("file");
        if (f == null || f.data.length == 0) {
            throw Req.fail("识别失败，请继续识别");
        }
        State.gate(r);
        r.put("sign_face", s.upload(f));
        State.signIn(r);
        q.msg = "识别成功";
        return null;
    }

    static Object put(Req q, State s) {
        Map<String, Object> r = s.rider(q);
        try {
            Double.parseDouble(q.get("lat"));
            Double.parseDouble(q.get("lon"));
        } catch (NumberFormatException e) {
            throw Req.fail("定位信息有误");
        }
        r.put("lat", q.get("lat"));
        r.put("lon", q.get("lon"));
        return null;
    }
}
