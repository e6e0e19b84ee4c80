// Stand-in for the platform server the rider app calls: the wallet. The deposit amount, its pay
// orders (Alipay order string / WeChat fields; the payment itself happens outside the server, so
// nothing here marks the deposit paid) and refund, the income bills, withdrawals, bank cards and
// the Alipay account.
package backend;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each handler finds the rider with s.rider(q) and edits that rider's map in place, so balances,
 * bills, withdrawals and cards change only as values in memory and no bank, Alipay or WeChat
 * transfer takes place.
 */
final class WalletApi {

    private WalletApi() {
    }

    static void register(Map<String, Server.Api> r) {
        r.put("/rider/earnestmoneyvalue", WalletApi::earnestMoneyValue);
        r.put("/earnestmoney/pay", WalletApi::pay);
        r.put("/earnestmoney/refund", WalletApi::refund);
        r.put("/rider/income", WalletApi::income);
        r.put("/rider/withdrawadd", WalletApi::withdrawAdd);
        r.put("/rider/bankcardlist", WalletApi::bankcardList);
        r.put("/rider/bankcardadd", WalletApi::bankcardAdd);
        r.put("/rider/bankcarddelete", WalletApi::bankCardDelete);
        r.put("/rider/editzhifubaono", WalletApi::editZhifubaoNo);
    }

    static Object earnestMoneyValue(Req q, State s) {
        s.rider(q);
        return s.seed.get("deposit");
    }

    /** Records a pay order for the deposit and answers what the payment SDK needs to pay it. */
    static Object pay(Req q, State s) {
        Map<String, Object> r = s.rider(q);
        if (State.isOneOf(r.get("earnest_money_state"), "1", "2", "3")) {
            throw Req.fail("您已缴纳保证金");
        }
        String type = q.get("pay_type");
        if (!State.isOneOf(type, "1", "2")) {
            throw Req.fail("请选择支付方式");
        }
        String tradeNo = "E" + State.now() + s.hex(3);
        String amount = s.seed.get("deposit").toString();
        Map<String, Object> payment = new LinkedHashMap<>();
        payment.put("out_trade_no", tradeNo);
        payment.put("pay_type", type);
        payment.put("amount", amount);
        payment.put("paid", "0");
        payment.put("create_time", String.valueOf(State.now()));
        State.list(r.get("payments")).add(payment);
        String timestamp = String.valueOf(State.now());
        if ("1".equals(type)) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("partnerid", "1900000109");
            d.put("prepayid", "wx" + tradeNo);
            d.put("package", "Sign=WXPay");
            d.put("noncestr", s.hex(16));
            d.put("timestamp", timestamp);
            // WeChat Pay's own app-pay sign covers every field handed to the SDK together with the
            // merchant key, whereas this one hashes only the prepayid and timestamp.
            d.put("sign", sign("prepayid=wx" + tradeNo + "&timestamp=" + timestamp));
            return d;
        }
        String content = "{\"out_trade_no\":\"" + tradeNo + "\",\"total_amount\":\"" + amount
                + "\",\"subject\":\"骑手保证金\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        String unsigned = "app_id=2021000000000000&biz_content=" + content + "&charset=utf-8&method=alipay.trade.app.pay"
                + "&sign_type=RSA2&timestamp=" + timestamp + "&version=1.0";
        // Alipay expects an RSA signature made with the merchant's private key under
        // sign_type=RSA2, whereas this string carries a plain SHA-256 digest, so it has the form
        // of an order string without a signature Alipay would verify.
        return unsigned.replace(content, URLEncoder.encode(content, StandardCharsets.UTF_8))
                + "&sign=" + URLEncoder.encode(sign(unsigned), StandardCharsets.UTF_8);
    }

    /** The stand-in's signature: a SHA-256 digest of the signed text, in Base64. */
    private static String sign(String text) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object refund(Req q, State s) {
        Map<String, Object> r = s.rider(q);
        if (!"1".equals(r.get("earnest_money_state"))) {
            throw Req.fail("当前状态不能申请解约");
        }
        if (!s.ridersOrders(r, false, 0, 0).isEmpty()) {
            throw Req.fail("当前有进行中的订单，不能解约");
        }
        r.put("earnest_money_state", "2");
        q.msg = "解约申请已提交，请等待审核";
        return null;
    }

    static Object income(Req q, State s) {
        return s.page(State.list(s.rider(q).get("bills")), q.page());
    }

    static Object withdrawAdd(Req q, State s) {
        Map<String, Object> r = s.rider(q);
        double money;
        try {
            money = Double.parseDouble(q.get("money"));
        } catch (NumberFormatException e) {
            throw Req.fail("请输入正确的提现金额");
        }
        if (money <= 0 || money % 50 != 0) {
            throw Req.fail("提现金额只能为50的整数倍");
        }
        double balance = State.num(r.get("income")).doubleValue();
        if (money > balance + 1e-9) {
            throw Req.fail("余额不足");
        }
        String account;
        String type = q.get("type");
        if ("1".equals(type)) {
            account = r.get("zhifubao_no").toString();
            if (account.isEmpty()) {
                throw Req.fail("您还未绑定支付宝");
            }
        } else if ("2".equals(type)) {
            Map<String, Object> card = card(r, q.get("bank_id"));
            if (card == null) {
                throw Req.fail("请选择银行卡");
            }
            account = card.get("bank_name") + " " + card.get("bank_card_no");
        } else {
            throw Req.fail("请选择提现方式");
        }
        r.put("income", balance - money);
        s.bill(r, -money, "1".equals(type) ? "提现到支付宝" : "提现到银行卡");
        Map<String, Object> w = new LinkedHashMap<>();
        w.put("money", State.money(money));
        w.put("type", type);
        w.put("account", account);
        w.put("state", "0");
        w.put("create_time", String.valueOf(State.now()));
        State.list(r.get("withdrawals")).add(0, w);
        q.msg = "提现申请成功";
        return null;
    }

    private static Map<String, Object> card(Map<String, Object> r, String id) {
        for (Object c : State.list(r.get("cards"))) {
            if (State.map(c).get("id").equals(id)) {
                return State.map(c);
            }
        }
        return null;
    }

    static Object bankcardList(Req q, State s) {
        return s.rider(q).get("cards");
    }

    static Object bankcardAdd(Req q, State s) {
        Map<String, Object> r = s.rider(q);
        String no = q.get("bank_card_no").replace(" ", "");
        if (!no.matches("\\d{12,19}")) {
            throw Req.fail("请输入正确的银行卡号");
        }
        String bank = q.need("bank_name", "请选择开户行");
        String name = q.need("username", "请输入持卡人姓名");
        String mobile = q.need("mobile", "请输入银行预留手机号");
        List<Object> cards = State.list(r.get("cards"));
        for (Object c : cards) {
            if (State.map(c).get("bank_card_no").equals(no)) {
                throw Req.fail("该银行卡已绑定");
            }
        }
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", String.valueOf(++s.lastCard));
        c.put("bank_name", bank);
        c.put("bank_card_no", no);
        c.put("username", name);
        c.put("mobile", mobile);
        cards.add(c);
        q.msg = "添加成功";
        return null;
    }

    static Object bankCardDelete(Req q, State s) {
        Map<String, Object> r = s.rider(q);
        Map<String, Object> card = card(r, q.get("id"));
        if (card == null) {
            throw Req.fail("银行卡不存在");
        }
        State.list(r.get("cards")).remove(card);
        q.msg = "解绑成功";
        return null;
    }

    static Object editZhifubaoNo(Req q, State s) {
        Map<String, Object> r = s.rider(q);
        r.put("zhifubao_no", q.need("zhifubo_no", "请输入支付宝账号"));
        q.msg = "绑定成功";
        return null;
    }
}
