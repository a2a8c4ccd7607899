/*
 * Drives the wallet screens from the Mine tab under Robolectric, with each test starting from a
 * fresh account made through Host. Direct server calls through Host.call set up state first (a
 * bound card, a purchase, a top-up), so the screens already have data to list when the UI opens.
 * The helpers mine, cards, confirm and filter all go through the one Host field. They must run
 * after an account exists, because mine waits for the app to report a login before it opens the
 * tab.
 */
package com.ixlelin.abc.ui.activity.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixlelin.abc.Host;
import com.ixlelin.abc.R;
import com.ixlelin.abc.app.MyApplication;
import com.ixlelin.abc.ui.activity.main.MainActivity;
import com.ixlelin.abc.ui.activity.password.WithDrawSmsCodeActivity;
import com.ixlelin.abc.ui.activity.webview.WebViewActivity;
import com.ixlelin.abc.utils.Md5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** G1–G8: the wallet, from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {

    /**
     * One Host per test instance; every helper and step uses it for launching, clicking, waiting,
     * the activity stack and the app that shadows are taken from.
     */
    private final Host host = new Host();

    /** The app started with the account made last, on the Mine tab. */
    private void mine() {
        MainActivity main = host.launch(MainActivity.class);
        host.until("login", () -> MyApplication.getInstance().isLogin());
        // The Mine tab is the child at index 2 of the main radio group; the click waits for
        // MyApplication to report a login, so the tab shows the account made last.
        host.click(((RadioGroup) main.findViewById(R.id.main_rgp)).getChildAt(2));
        // The 500 ms step lets the tab settle before callers click into it.
        host.step(500);
    }

    /** From Mine through 提现 to the bound accounts (a card bound beforehand by the test). */
    private void cards(boolean payPassword) {
        // The flag decides whether the account gets a pay password. The card is bound through
        // addBankCard.do with that account's session, so the withdrawal screen lists its number
        // without using the add-card form.
        String tel = host.account(payPassword);
        Host.call("addBankCard.do", "sessionid", host.session(tel), "cardNo", "6222021234567890123", "bankCode", "3",
                "userName", "张三", "flag", "1");
        mine();
        host.click(R.id.account_withdraw);
        host.waitFor(WithDrawToCardActivity.class);
        host.see("6222021234567890123");
        // With a card already bound, linear_add_account opens BankCardActivity, the bound-accounts
        // list; in g2 and g3, where nothing is bound, the same row opens AddAcountActivity
        // instead.
        host.click(R.id.linear_add_account);
        host.waitFor(BankCardActivity.class);
        // The list must name the bank of the card bound above as 中国工商银行.
        host.see("中国工商银行");
    }

    private void confirm() {
        // Presses the positive button of the most recent dialog: either the confirmation raised
        // before an add or edit is submitted, or the minimum-amount warning in g6.
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_custom_positive));
    }

    @Test
    public void g1_accountsListedAndNetworkFailureSaid() {
        cards(false);
        host.see("6222021234567890123");
        host.click(R.id.ll_backimg);
        host.waitFor(WithDrawToCardActivity.class);
        StandInServer.stop();
        try {
            // With StandInServer stopped and no active network reported, loading the accounts list
            // can only fail.
            shadowOf((ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            host.click(R.id.linear_add_account);
            // The list screen still opens; only its loading fails, and it reports the congestion
            // toast.
            host.waitFor(BankCardActivity.class);
            host.toast("网络拥堵,请稍后重试");
        } finally {
            // Restarting in finally keeps the server up for later tests even when an assertion
            // above fails.
            StandInServer.start(Host.server());
        }
    }

    @Test
    public void g2_addBankCardFromWithdrawal() {
        host.account(false);
        mine();
        host.click(R.id.account_withdraw);
        host.waitFor(WithDrawToCardActivity.class);
        host.step(500);
        host.click(R.id.linear_add_account);
        host.waitFor(AddAcountActivity.class);
        host.click(R.id.add_bank_account);
        host.waitFor(AddBankActivity.class);
        host.type(R.id.add_bank_card_num_edit, "6222021234567890123");
        host.type(R.id.add_bank_card_user_edit, "张三");
        // The first submit has no bank type chosen, so it is refused before anything is sent.
        host.click(R.id.add_card_btn);
        assertEquals("请选择银行卡类型", ShadowToast.getTextOfLatestToast());
        host.click(R.id.select_bank_type);
        host.waitFor(BankChooseActivity.class);
        // Picking the ICBC row returns to the same form, which then shows the bank name.
        host.click(R.id.bank_icbc_rel);
        host.waitFor(AddBankActivity.class);
        host.see("中国工商银行");
        // The second submit raises a confirmation dialog; its warning text is checked before
        // confirm accepts it.
        host.click(R.id.add_card_btn);
        host.see("提交前请仔细核对,以免造成不必要的损失。");
        confirm();
        host.toast("添加成功");
        // After 添加成功 the app lands on the bound-accounts list, which shows the new card number and
        // holder name.
        host.waitFor(BankCardActivity.class);
        host.see("6222021234567890123");
        host.see("张三");
    }

    @Test
    public void g3_addAlipayAccount() {
        host.account(false);
        mine();
        host.click(R.id.account_withdraw);
        host.waitFor(WithDrawToCardActivity.class);
        host.click(R.id.linear_add_account);
        host.waitFor(AddAcountActivity.class);
        host.click(R.id.add_alipay_account);
        host.waitFor(AddAliacountActivity.class);
        host.type(R.id.add_bank_card_user_edit, "张三");
        // The name is already typed, so the refusal here is for the missing Alipay account alone.
        host.click(R.id.add_alipay_card_btn);
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        host.type(R.id.add_alipay_card_num_edit, "13800000000");
        host.click(R.id.add_alipay_card_btn);
        confirm();
        host.toast("添加成功");
        host.waitFor(BankCardActivity.class);
        // The new account is listed under 支付宝 with the number typed.
        host.see("支付宝");
        host.see("13800000000");
    }

    @Test
    public void g4_editAccount() {
        cards(false);
        // Tapping the first row of the bound-accounts list opens AddBankActivity in edit mode,
        // prefilled with the card.
        host.click(((ListView) host.top().findViewById(R.id.bank_card_list)).getChildAt(0));
        AddBankActivity edit = host.waitFor(AddBankActivity.class);
        // Spaces are stripped so that only the digits are compared, whatever grouping the field
        // shows.
        assertEquals("6222021234567890123", ((EditText) edit.findViewById(R.id.add_bank_card_num_edit)).getText().toString().replace(" ", ""));
        // An empty name must be refused with 姓名不能为空 before the new name 李四 is saved.
        host.type(R.id.add_bank_card_user_edit, "");
        host.click(R.id.add_card_btn);
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        host.type(R.id.add_bank_card_user_edit, "李四");
        host.click(R.id.add_card_btn);
        confirm();
        host.toast("修改成功");
        host.waitFor(BankCardActivity.class);
        host.see("李四");
        host.click(R.id.ll_backimg);
        host.waitFor(WithDrawToCardActivity.class);
    }

    @Test
    public void g5_topUpStaysUnpaid() {
        host.account(false);
        mine();
        TextView total = host.top().findViewById(R.id.person_totalvalue);
        // The asset total fills in after the tab shows, so it is read only once it has text; this
        // is the baseline checked at the end.
        host.until("assets", () -> total.getText().length() > 0);
        String assets = total.getText().toString();
        host.click(R.id.account_recharge);
        RechargeActivity recharge = host.waitFor(RechargeActivity.class);
        // An amount of 0 is refused.
        host.type(R.id.recharge_amount_num, "0");
        host.click(R.id.recharge_amount_button);
        assertEquals("充值金额不能为0", ShadowToast.getTextOfLatestToast());
        host.click(R.id.rechgre_alipay_rel);
        // Each preset radio button copies its own label into the amount field: pressing radio3
        // leaves the field equal to radio3's text, and likewise for radio6.
        for (int preset : new int[]{R.id.radio3, R.id.radio6}) {
            host.click(preset);
            assertEquals(((TextView) recharge.findViewById(preset)).getText().toString(),
                    ((EditText) recharge.findViewById(R.id.recharge_amount_num)).getText().toString());
        }
        // The Alipay payment is cancelled, shown by the toast 取消支付.
        host.click(R.id.recharge_amount_button);
        host.toast("取消支付");
        host.click(R.id.rechgre_weixin_rel);
        host.type(R.id.recharge_amount_num, "50");
        host.click(R.id.recharge_amount_button);
        // For the WeChat order of 50, the pay button turns clickable again once the order request
        // ends; after a further step the screen must still be this RechargeActivity, since no
        // payment completes.
        host.until("order", () -> recharge.findViewById(R.id.recharge_amount_button).isClickable());
        host.step(500);
        assertTrue(host.top() == recharge);
        // The large top-up option opens the 大额充值 web page instead of paying.
        host.click(R.id.rechgre_daechongzhi_rel);
        host.click(R.id.recharge_amount_button);
        host.waitFor(WebViewActivity.class);
        host.see("大额充值");
        host.top().onBackPressed();
        host.waitFor(RechargeActivity.class);
        host.click(R.id.ll_backimg);
        host.waitFor(MainActivity.class);
        host.step(1000);
        // After backing out to Main and a 1000 ms step, the total must equal the baseline: none of
        // the three top-ups changed the balance.
        assertEquals(assets, ((TextView) host.top().findViewById(R.id.person_totalvalue)).getText().toString());
    }

    @Test
    public void g6_withdrawToCard() {
        cards(true);
        host.click(R.id.ll_backimg);
        host.waitFor(WithDrawToCardActivity.class);
        // The account made by cards(true) shows 10000.00毛 available on the withdrawal screen.
        host.see("10000.00毛");
        // An amount of 5 is under the stated minimum of 10, so a warning dialog appears and
        // confirm dismisses it. The amount 50 then passes on to the pay-password screen.
        host.type(R.id.recharge_money, "5");
        host.click(R.id.sure);
        host.see("您的提现数量不能少于10毛!");
        confirm();
        host.type(R.id.recharge_money, "50");
        host.click(R.id.sure);
        host.waitFor(PayPwdConfimActivity.class);
        // The wrong password 111111 is refused first.
        host.pay("111111");
        host.toast("支付密码错误");
        ViewGroup keys = host.top().findViewById(R.id.Keyboard_pay);
        // The keypad key at row index 3, position 2 is pressed six times, once per digit of the
        // six-digit passwords entered by host.pay, before the right password goes in.
        for (int i = 0; i < 6; i++) {
            host.click(((ViewGroup) keys.getChildAt(3)).getChildAt(2));
        }
        host.pay("123456");
        host.waitFor(WithDrawSmsCodeActivity.class);
        host.click(R.id.forget_pay_pwd_sms_send);
        host.toast("发送短信成功");
        // A three-digit code is refused; the real code for the logged-in phone is then fetched
        // with Host.sms.
        host.type(R.id.forget_pay_pwd_sms_code, "123");
        host.click(R.id.forget_pay_pwd_btn);
        assertEquals("验证码为6位", ShadowToast.getTextOfLatestToast());
        host.type(R.id.forget_pay_pwd_sms_code, Host.sms("6", MyApplication.getInstance().getLoginModel().getOBJECT().getUserTel()));
        host.click(R.id.forget_pay_pwd_btn);
        host.toast("您的提现金额将在1到3个工作日到账");
        host.waitFor(MainActivity.class);
        host.step(1000);
        // Once the withdrawal is done, neither the pay-password screen nor the SMS screen may
        // remain in host.stack; each entry is read through get().
        assertTrue(host.stack.stream().noneMatch(c -> c.get() instanceof PayPwdConfimActivity || c.get() instanceof WithDrawSmsCodeActivity));
    }

    @Test
    public void g7_billRecordsFilteredAndDetail() {
        String tel = host.account(true);
        String session = host.session(tel);
        // One purchase (2 of 100001 at 1.70) and one aliRecharge of 100 are made through the
        // server. The bill list therefore holds a 购买张三 row and a 充值 row.
        Host.call("buyRequest.do", "sessionid", session, "code", "100001", "price", "1.70", "num", "2", "pwd", Md5Utils.MD5("123456"));
        Host.call("aliRecharge.do", "sessionid", session, "fee", "100");
        mine();
        host.clickItem(R.id.mine_grid, "账户明细");
        BillRecordActivity bills = host.waitFor(BillRecordActivity.class);
        host.see("购买张三");
        host.see("充值");
        filter(R.id.pop_recharge);
        // After the top-up filter, the test waits until the purchase row is gone while 充值 still
        // shows.
        host.until("top-ups only", () -> !host.texts().contains("购买张三"));
        host.see("充值");
        ListView list = bills.findViewById(R.id.content_view);
        // Item position 1 opens the top-up's detail; the aliRecharge order was never paid, so it
        // reads 未支付.
        list.performItemClick(null, 1, 1);
        host.waitFor(RecordDetailActivity.class);
        host.see("状态：未支付");
        host.top().onBackPressed();
        host.waitFor(BillRecordActivity.class);
        filter(R.id.pop_red);
        host.see("暂无数据");
        // Under the red-packet filter, the list count equals its header and footer views alone, so
        // it has no data rows.
        assertEquals(list.getHeaderViewsCount() + list.getFooterViewsCount(), list.getCount());
        filter(R.id.pop_all);
        host.see("购买张三");
        // Clicking the last laid-out child, at the end of the full list, must give the end-of-data
        // toast 到底啦~.
        host.click(list.getChildAt(list.getChildCount() - 1));
        host.toast("到底啦~");
    }

    /**
     * Opens the 筛选 popup, then clicks the given entry in the latest popup window's content; the
     * entry id must belong to that popup.
     */
    private void filter(int entry) {
        host.click(R.id.shaixuan);
        host.click(shadowOf(host.app).getLatestPopupWindow().getContentView().findViewById(entry));
    }

    @Test
    public void g8_rulesPages() {
        host.account(false);
        mine();
        host.click(R.id.account_recharge);
        host.waitFor(RechargeActivity.class);
        // container_more on the recharge screen opens the 充值说明 page; the same id on the withdrawal
        // screen opens 提现说明.
        host.click(R.id.container_more);
        host.waitFor(WebViewActivity.class);
        host.see("充值说明");
        host.top().onBackPressed();
        host.waitFor(RechargeActivity.class);
        host.click(R.id.ll_backimg);
        host.waitFor(MainActivity.class);
        host.click(R.id.account_withdraw);
        host.waitFor(WithDrawToCardActivity.class);
        host.click(R.id.container_more);
        host.waitFor(WebViewActivity.class);
        host.see("提现说明");
    }
}
