/*
 * Robolectric tests of the wallet screens: balance and deposit display, the deposit refund
 * request, the paged bill list, withdrawal checks with the account dialog, and binding an Alipay
 * account. A rider's state lives in two places, and tests set both. Backend holds the server
 * record, which the tests read back to see what changed. savedProfile writes the balance and
 * Alipay account into SPHelper preferences, which the screens show without asking the server.
 * Dialogs are read through ShadowDialog.getLatestDialog, so each check must come after the dialog
 * it means has opened.
 */
package com.android.chengcheng.rider.activity;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.chengcheng.rider.AppTest;
import com.android.chengcheng.rider.R;
import com.palmble.baseframe.utils.SPHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class WalletTest extends AppTest {

    /** What the home screen saves from Rider/riderInfo before the side menu opens the wallet. */
    private static void savedProfile(String income, String ali) {
        // The wallet and withdrawal screens read their balance from the income key, e.g. "120.00"
        // shows as 120.00 at once.
        SPHelper.setString(RuntimeEnvironment.getApplication(), "income", income);
        SPHelper.setString(RuntimeEnvironment.getApplication(), "ali", ali);
    }

    private static TextView dialogView(int id) {
        // Always the most recently shown dialog, so this must be called only once the expected
        // dialog is up.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private WithDrawActivity withdraw(String amount) {
        WithDrawActivity w = open(WithDrawActivity.class);
        // The dialog shown on opening is awaited until it closes, so the typed amount and the
        // click reach a ready screen.
        Dialog cardsLoading = ShadowDialog.getLatestDialog();
        waitFor(() -> !cardsLoading.isShowing());
        type(w, R.id.price_view, amount);
        click(w.findViewById(R.id.submit_view));
        // The screen is returned so callers can check its toast, dialog or whether it finished.
        return w;
    }

    @Test
    public void walletShowsBalanceAndDepositAndRefundsTheDeposit() {
        loggedIn();
        Backend.setDepositPaid(PHONE);
        Backend.setRider(PHONE, "income", 120.0);
        savedProfile("120.00", "");
        WaletActivity w = open(WaletActivity.class);
        // The balance comes from the saved profile with no wait. The deposit state needs the
        // server's reply, hence the waitFor.
        assertEquals("120.00", text(w, R.id.price_view));
        waitFor(() -> "已缴纳保证金".equals(text(w, R.id.state_view)));
        assertEquals("300.00", text(w, R.id.bzj_view));
        click(w.findViewById(R.id.base_bill_view));
        assertEquals(BillActivity.class.getName(), nextStarted(w).getComponent().getClassName());
        click(w.findViewById(R.id.whithdrawal_view));
        assertEquals(WithDrawActivity.class.getName(), nextStarted(w).getComponent().getClassName());
        click(w.findViewById(R.id.go_to_pay_view));
        assertEquals(OnLinePayActivity.class.getName(), nextStarted(w).getComponent().getClassName());

        // A refund request asks for confirmation first. After confirming, state "2" is stored both
        // on the server and in the saved preferences.
        click(w.findViewById(R.id.base_terminnation_view));
        assertEquals("确定要申请解约吗？", dialogView(R.id.title_view).getText().toString());
        click(dialogView(R.id.sure_view));
        waitFor(() -> "申请解约审核中".equals(text(w, R.id.state_view)));
        assertEquals("2", Backend.rider(PHONE).get("earnest_money_state"));
        assertEquals("2", saved("earnest_money_state"));
    }

    @Test
    public void depositStatesAndRefundRefusals() {
        loggedIn();
        WaletActivity unpaid = open(WaletActivity.class);
        waitFor(() -> "未缴纳保证金,去缴纳".equals(text(unpaid, R.id.bzj_status_view)));
        Dialog before = ShadowDialog.getLatestDialog();
        click(unpaid.findViewById(R.id.base_terminnation_view));
        // Without a paid deposit, the refund button opens no dialog, so the latest dialog is still
        // the earlier one.
        assertSame(before, ShadowDialog.getLatestDialog());

        // Only the deposit state is set, to "4"; the nulls leave the other three checks unchanged.
        Backend.setChecks(PHONE, null, null, "4", null);
        WaletActivity refunded = open(WaletActivity.class);
        waitFor(() -> "保证金已退".equals(text(refunded, R.id.state_view)));

        Backend.setDepositPaid(PHONE);
        // An order in progress makes the server refuse the refund, so the deposit state stays "1".
        order(1, "rider_mobile", PHONE);
        WaletActivity w = open(WaletActivity.class);
        waitFor(() -> "已缴纳保证金".equals(text(w, R.id.state_view)));
        click(w.findViewById(R.id.base_terminnation_view));
        click(dialogView(R.id.sure_view));
        waitFor(() -> "当前有进行中的订单，不能解约".equals(toast()));
        assertEquals("1", Backend.rider(PHONE).get("earnest_money_state"));
    }

    @Test
    public void billsArePagedAndLoadMore() {
        loggedIn();
        List<Object> bills = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            Map<String, Object> b = new LinkedHashMap<>();
            // Twelve bills from 12.00 down to 1.00, each an hour (3600 s) earlier than the one
            // before.
            b.put("money", (12 - i) + ".00");
            b.put("type_name", "订单收入");
            b.put("create_time", String.valueOf(1700000000L - i * 3600));
            bills.add(b);
        }
        Backend.setRider(PHONE, "bills", bills);
        BillActivity bill = open(BillActivity.class);
        RecyclerView rv = bill.findViewById(R.id.rv_view);
        // The first page holds ten bills plus the footer, 11 items.
        waitFor(() -> rv.getAdapter().getItemCount() == 11);
        View first = row(rv, 0);
        assertEquals("¥12.00", ((TextView) first.findViewById(R.id.price_view_view)).getText().toString());
        assertEquals("订单收入", ((TextView) first.findViewById(R.id.type_view)).getText().toString());
        // create_time is in seconds, so it is multiplied by 1000 and formatted in the default
        // locale and zone, as the row does.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(1700000000000L)),
                ((TextView) first.findViewById(R.id.date_view)).getText().toString());
        // Scrolling to the footer loads page 2: twelve bills plus the footer make 13 items.
        rv.scrollToPosition(10);
        waitFor(() -> rv.getAdapter().getItemCount() == 13);
        rv.scrollToPosition(12);
        // The footer at position 12 shows the end text, and row 11 is the last bill, 1.00.
        waitFor(() -> rv.findViewHolderForAdapterPosition(12) != null
                && "没有更多了".equals(((TextView) rv.findViewHolderForAdapterPosition(12).itemView).getText().toString()));
        assertEquals("¥1.00", ((TextView) rv.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.price_view_view)).getText().toString());
    }

    @Test
    public void withdrawAllToAlipay() {
        loggedIn();
        Backend.setRider(PHONE, "income", 200.0);
        Backend.setRider(PHONE, "zhifubao_no", "rider@example.com");
        savedProfile("200.00", "rider@example.com");
        WaletActivity wallet = open(WaletActivity.class);
        click(wallet.findViewById(R.id.whithdrawal_view));
        WithDrawActivity w = open(WithDrawActivity.class, nextStarted(wallet));
        // The balance is shown as a double, 200.0, not the saved "200.00".
        assertEquals("余额 ¥200.0，", text(w, R.id.the_balance_of_view));
        // The withdraw-all button fills in the whole balance.
        click(w.findViewById(R.id.all_view));
        assertEquals("200.0", text(w, R.id.price_view));
        click(w.findViewById(R.id.submit_view));
        assertEquals("rider@example.com", dialogView(R.id.ali_account_view).getText().toString());
        click(dialogView(R.id.sure_view));
        waitFor(() -> "提现申请成功".equals(toast()));
        assertTrue(w.isFinishing());
        Map<String, Object> r = Backend.rider(PHONE);
        // The server takes the full amount from income and puts a -200.00 bill first. It also
        // records one withdrawal.
        assertEquals(0.0, ((Number) r.get("income")).doubleValue(), 1e-9);
        Map<?, ?> bill = (Map<?, ?>) ((List<?>) r.get("bills")).get(0);
        assertEquals("-200.00", bill.get("money"));
        assertEquals("提现到支付宝", bill.get("type_name"));
        assertEquals(1, ((List<?>) r.get("withdrawals")).size());
    }

    @Test
    public void withdrawChecksAccountsAndRefusals() {
        loggedIn();
        Backend.setRider(PHONE, "income", 120.0);
        savedProfile("120.00", "");
        // An empty amount, a lone "." and 150, above the 120 balance, are all rejected as invalid
        // amounts.
        withdraw("");
        assertEquals("请输入正确的提现金额", toast());
        withdraw(".");
        assertEquals("请输入正确的提现金额", toast());
        withdraw("150");
        assertEquals("请输入正确的提现金额", toast());
        // 70 and 0 pass the first check but fail the multiple-of-50 rule.
        withdraw("70");
        assertEquals("提现金额只能为50的整数倍", toast());
        withdraw("0");
        assertEquals("提现金额只能为50的整数倍", toast());

        // Nothing bound: the prompt opens account management, and 确认提现 is refused.
        WithDrawActivity w = withdraw("100");
        assertEquals("您还未绑定银行卡和支付宝，去绑定", dialogView(R.id.go_to_bind_view).getText().toString());
        click(dialogView(R.id.sure_view));
        assertEquals("您还未绑定银行卡和支付宝，去绑定", toast());
        click(dialogView(R.id.go_to_bind_view));
        assertEquals(AccountManagementActivity.class.getName(), nextStarted(w).getComponent().getClassName());

        // Only a card: Alipay is hidden; a card must be picked, and the card picked is sent.
        List<Object> cards = new ArrayList<>();
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("id", "7");
        card.put("bank_name", "招商银行");
        card.put("bank_card_no", "6225880012345678");
        cards.add(card);
        Backend.setRider(PHONE, "cards", cards);
        w = withdraw("100");
        assertEquals("您还未绑定支付宝，去绑定", dialogView(R.id.go_to_bind_view).getText().toString());
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.ali_base_view).getVisibility());
        click(dialogView(R.id.sure_view));
        assertEquals("请选择银行卡", toast());
        View row = row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_view), 0);
        // The card row masks the number, showing only its last eight digits.
        assertEquals("  ****  ****  12345678", ((TextView) row.findViewById(R.id.card_view)).getText().toString());
        click(row.findViewById(R.id.base_view));
        click(dialogView(R.id.sure_view));
        waitFor(() -> "提现申请成功".equals(toast()));
        // A card withdrawal is billed with the bank-card type name.
        assertEquals("提现到银行卡", ((Map<?, ?>) ((List<?>) Backend.rider(PHONE).get("bills")).get(0)).get("type_name"));

        // The saved balance is not refreshed after a withdrawal: the server refuses more than it holds.
        Backend.setRider(PHONE, "zhifubao_no", "rider@example.com");
        // The saved balance still says 120 while the server holds 20 after the 100 withdrawal. So
        // 100 passes on the phone and is refused by the server.
        savedProfile("120.00", "rider@example.com");
        Backend.setRider(PHONE, "cards", new ArrayList<>());
        w = withdraw("100");
        assertEquals("您还未绑定银行卡，去绑定", dialogView(R.id.go_to_bind_view).getText().toString());
        click(dialogView(R.id.sure_view));
        waitFor(() -> "余额不足".equals(toast()));
        // On refusal the screen stays open and the server balance is unchanged at 20.
        assertFalse(w.isFinishing());
        assertEquals(20.0, ((Number) Backend.rider(PHONE).get("income")).doubleValue(), 1e-9);

        savedProfile("0.00", "rider@example.com");
        w = open(WithDrawActivity.class);
        // With a zero saved balance, withdraw-all refuses with a toast instead of filling in an
        // amount.
        click(w.findViewById(R.id.all_view));
        assertEquals("您暂无可提现的余额", toast());
    }

    @Test
    public void riderBindsAnAlipayAccountAndWithdrawsToIt() {
        loggedIn();
        Backend.setRider(PHONE, "income", 100.0);
        savedProfile("100.00", "");
        ThirdAccountManagementActivity accounts = open(ThirdAccountManagementActivity.class);
        click(accounts.findViewById(R.id.bind_ali_view));
        BindAliActivity ali = open(BindAliActivity.class, nextStarted(accounts));
        click(ali.findViewById(R.id.sure_view));
        // An empty account is refused before any server call.
        assertEquals("请输入支付宝账号", toast());
        type(ali, R.id.ali_account_view, "rider@example.com");
        click(ali.findViewById(R.id.sure_view));
        // On success the bind screen finishes and the server stores the account.
        waitFor(ali::isFinishing);
        assertEquals("rider@example.com", Backend.rider(PHONE).get("zhifubao_no"));
        // Reopening the bind screen shows the account already bound.
        assertEquals("rider@example.com", text(open(BindAliActivity.class), R.id.ali_account_view));

        withdraw("100");
        // The dialog shows the newly bound account even though savedProfile saved none.
        assertEquals("rider@example.com", dialogView(R.id.ali_account_view).getText().toString());
        click(dialogView(R.id.sure_view));
        waitFor(() -> "提现申请成功".equals(toast()));
        // The withdrawal record carries the account it was paid to.
        assertEquals("rider@example.com", ((Map<?, ?>) ((List<?>) Backend.rider(PHONE).get("withdrawals")).get(0)).get("account"));
    }
}
