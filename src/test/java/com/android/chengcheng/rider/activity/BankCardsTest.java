/*
 * Tests adding, listing and deleting bank cards through the app's screens, and the add form's
 * refusals, against the backend. addCard fills in and submits the add-card form, picking the bank
 * through its dialog list. cards reads the rider's stored cards from the backend, so the tests can
 * compare what the screens did with what the server holds. The last test opens three card screens
 * directly and checks where each one leads.
 */
package com.android.chengcheng.rider.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.chengcheng.rider.AppTest;
import com.android.chengcheng.rider.R;
import com.tuo.customview.VerificationCodeView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * All tests but the last log in first through loggedIn.
 */
public class BankCardsTest extends AppTest {

    /** Fills the add-card form (bank picked from its list at position, -1: none) and submits it. */
    private EditBankActivity addCard(String number, int bank, String name, String phone) {
        EditBankActivity edit = open(EditBankActivity.class);
        type(edit, R.id.card_view, number);
        // A negative bank skips the picker and submits with no bank. Otherwise the dialog list's
        // row at that position is clicked.
        if (bank >= 0) {
            click(edit.findViewById(R.id.choose_bank_view));
            ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview)).performItemClick(null, bank, bank);
        }
        type(edit, R.id.name_view, name);
        type(edit, R.id.phone_view, phone);
        click(edit.findViewById(R.id.sure_view));
        return edit;
    }

    private static List<?> cards() {
        // Returns the card list the backend holds for the rider under PHONE, so that rider must
        // exist.
        return (List<?>) Backend.rider(PHONE).get("cards");
    }

    @Test
    public void riderAddsListsAndDeletesABankCard() {
        loggedIn();
        ThirdAccountManagementActivity accounts = open(ThirdAccountManagementActivity.class);
        click(accounts.findViewById(R.id.bind_bank_view));
        // The list screen is opened from the intent the accounts screen started.
        BindBankListActivity list = open(BindBankListActivity.class, nextStarted(accounts));
        click(list.findViewById(R.id.add_view));
        assertEquals(EditBankActivity.class.getName(), nextStarted(list).getComponent().getClassName());

        // Position 1 in the bank list gives 招商银行, as the next assert shows.
        EditBankActivity edit = addCard("6225880012345678", 1, "张三", "13900000002");
        assertEquals("招商银行", text(edit.getWindow().getDecorView(), R.id.choose_bank_view));
        waitFor(edit::isFinishing);
        Map<?, ?> card = (Map<?, ?>) cards().get(0);
        assertEquals("6225880012345678", card.get("bank_card_no"));
        assertEquals("招商银行", card.get("bank_name"));
        assertEquals("张三", card.get("username"));
        assertEquals("13900000002", card.get("mobile"));

        list = open(BindBankListActivity.class);
        RecyclerView shown = list.findViewById(R.id.rv_view);
        waitFor(() -> shown.getAdapter().getItemCount() == 1);
        View row = row(shown, 0);
        assertEquals("招商银行", text(row, R.id.bank_name_view));
        // Only the last eight digits are shown: 6225880012345678 becomes "  ****  ****  12345678".
        assertEquals("  ****  ****  12345678", text(row, R.id.card_view));
        // The row's icon must come from the mipmap resource for this bank.
        assertEquals(R.mipmap.zhaoshang, shadowOf(((ImageView) row.findViewById(R.id.type_view)).getDrawable()).getCreatedFromResId());

        // A long press asks for confirmation to unbind. Confirming removes the card both on the
        // server and from the list.
        row.findViewById(R.id.base_view).performLongClick();
        assertEquals("确定解绑银行卡", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title_view)).getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_view));
        waitFor(() -> shown.getAdapter().getItemCount() == 0);
        assertTrue(cards().isEmpty());
    }

    @Test
    public void addCardChecksAndRefusals() {
        loggedIn();
        // Missing fields are reported in order: card number, bank, holder name, phone. Each toast
        // is asserted without waiting, and no card is stored.
        addCard("", -1, "", "");
        assertEquals("请输入银行卡号", toast());
        addCard("6225880012345678", -1, "", "");
        assertEquals("请选择开户行", toast());
        addCard("6225880012345678", 0, "", "");
        assertEquals("请输入持卡人姓名", toast());
        addCard("6225880012345678", 0, "张三", "");
        assertEquals("请输入银行预留手机号", toast());
        assertTrue(cards().isEmpty());

        // A four-digit number gets past the empty-field checks, but its refusal toast has to be
        // waited for.
        EditBankActivity edit = addCard("1234", 0, "张三", "13900000002");
        waitFor(() -> "请输入正确的银行卡号".equals(toast()));
        assertFalse(edit.isFinishing());
        EditBankActivity added = addCard("6222020012345678901", 0, "张三", "13900000002");
        waitFor(added::isFinishing);
        // The same number under another bank is refused as already bound, so only one card
        // remains.
        edit = addCard("6222020012345678901", 3, "张三", "13900000002");
        waitFor(() -> "该银行卡已绑定".equals(toast()));
        assertFalse(edit.isFinishing());
        assertEquals(1, cards().size());
    }

    @Test
    public void unreachedCardScreensDoWhatTheirCodeDoes() {
        // Typing six digits into the code view is enough to move on to the edit form, with no
        // button press.
        AddBankActivity pin = open(AddBankActivity.class);
        ((VerificationCodeView) pin.findViewById(R.id.vv_code)).getEditText().setText("123456");
        assertEquals(EditBankActivity.class.getName(), nextStarted(pin).getComponent().getClassName());

        // The type screen's submit leads to the phone screen, whose submit only closes it.
        EditBankTypeActivity type = open(EditBankTypeActivity.class);
        click(type.findViewById(R.id.sure_view));
        assertEquals(EditBankPhoneActivity.class.getName(), nextStarted(type).getComponent().getClassName());

        EditBankPhoneActivity phone = open(EditBankPhoneActivity.class);
        click(phone.findViewById(R.id.sure_view));
        assertTrue(phone.isFinishing());
    }
}
