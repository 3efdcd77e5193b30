/*
 * Tests for the balance, recharge and withdrawal screens, run against the test server that
 * AppTestBase starts. Each test makes a new user with register and logIn, and may fund it over
 * HTTP. It opens each screen with the intent that the previous screen started, so the extras pass
 * along as they do in the app. The end state is checked on the server with balanceOf and cardOf.
 * logIn has to run before any HTTP helper, because those helpers build their headers from the
 * token that logIn stores.
 */
package com.selmetra.xiaoe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.selmetra.xiaoe.activity.AccountBalanceActivity;
import com.selmetra.xiaoe.activity.BindCardActiv;
import com.selmetra.xiaoe.activity.LoginActivity;
import com.selmetra.xiaoe.activity.RechargeActiv;
import com.selmetra.xiaoe.activity.RechargeAgreementWebViewActiv;
import com.selmetra.xiaoe.activity.VcodeAffirmPayActiv;
import com.selmetra.xiaoe.activity.WithdrawActiv;
import com.selmetra.xiaoe.bean.GetUserBean;
import com.selmetra.xiaoe.dialog.CommomDialog;
import com.selmetra.xiaoe.event.BindCardData;
import com.selmetra.xiaoe.util.HeaderMapHelper;
import com.selmetra.xiaoe.util.TokenUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account balance, recharge and withdrawal. */
public class BalanceTest extends AppTestBase {

    /**
     * Every user gets the same password. CARD is the card that fundWithCard binds, and its last
     * four digits, 0123, are the tail that RechargeActiv is expected to show.
     */
    private static final String PWD = "abc12345";
    private static final String CARD = "6222021234567890123";
    private static final String ID_NO = "110101199003074514";

    /** A logged-in user; with amount != null, funded as RechargeActiv does for a new card (which binds it). */
    private static String user(String amount) throws Exception {
        // register adds the phone straight on the server, and logIn then stores a token for it.
        // Funding needs that token, so the order matters.
        String phone = register(PWD);
        logIn(phone, PWD);
        // With amount null the user has no bound card and no balance, which the no-card test
        // depends on.
        if (amount != null) {
            fundWithCard(amount, CARD, ID_NO);
        }
        return phone;
    }

    /** Withdraws over HTTP as VcodeAffirmPayActiv does. */
    private static void withdrawOverHttp(String phone, String amount) throws Exception {
        // getCashVCode has to come first: it makes the server hold a code under the key "cash:"
        // plus the phone, which lastSmsCode reads back. Recharge codes are keyed by order number
        // instead.
        Map<String, String> h = HeaderMapHelper.getHMap(TokenUtils.getToken());
        inet().getCashVCode(h).execute();
        Map<String, String> p = new HashMap<>();
        p.put("amount", amount);
        p.put("vercode", server.lastSmsCode("cash:" + phone));
        assertEquals("0", inet().applyCash(h, p).execute().body().getCode());
    }

    private static AccountBalanceActivity openBalance() {
        return open(AccountBalanceActivity.class, new Intent(RuntimeEnvironment.getApplication(), AccountBalanceActivity.class)
                .putExtra(AccountBalanceActivity.ACC_BAL, "1"));
    }

    private static View header(AccountBalanceActivity acc) {
        // The buttons and the balance text live in the row that the list adapter gives for
        // position 0.
        ListView lv = (ListView) acc.findViewById(R.id.lvAccBal);
        return lv.getAdapter().getView(0, null, lv);
    }

    /** Opens the balance screen, presses one of its buttons and returns what it starts. */
    private static Intent fromBalance(int button, Class<?> expected) {
        AccountBalanceActivity acc = openBalance();
        // The click goes straight to the view, with no looper idle, because the balance screen is
        // freshly opened.
        header(acc).findViewById(button).performClick();
        return waitForStarted(acc, expected);
    }

    private static void tap(Activity a, int id) {
        // click idles the looper before the click, and this idles it again after. Toasts and work
        // posted by the click's handler are then delivered before any assertion.
        click(a, id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the latest toast at once, without waiting. It fits only checks the screen makes
     * itself; checks that wait on a server reply use waitForToast.
     */
    private static void assertToast(String expected) {
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------------------------------- account balance

    @Test
    public void balanceShownRefreshedAndButtonsFollowTheCard() throws Exception {
        String phone = user("1234.5");
        AccountBalanceActivity acc = openBalance();
        final View header = header(acc);
        // A funded 1234.5 should show with grouping and two decimals, as "1,234.50".
        waitFor("balance", () -> "1,234.50".equals(text(header, R.id.tvAccBal)));

        withdrawOverHttp(phone, "200");
        // onRefresh posts its fetch StaCon.REFRESH_DELAY later, so afterDelay must run before the
        // wait can see the new value: 1234.50 - 200 = 1034.50.
        acc.onRefresh();
        afterDelay();
        waitFor("refreshed balance", () -> "1,034.50".equals(text(header, R.id.tvAccBal)));

        header.findViewById(R.id.btnRecharge).performClick();
        Intent recharge = waitForStarted(acc, RechargeActiv.class);
        // With a bound card, recharge gets isHaveBindCard true and a userBean holding the card
        // number.
        assertTrue(recharge.getBooleanExtra("isHaveBindCard", false));
        assertEquals(CARD, ((GetUserBean.DataBean) recharge.getSerializableExtra("userBean")).getCardNo());
        header.findViewById(R.id.btnWithDraw).performClick();
        Intent withdraw = waitForStarted(acc, WithdrawActiv.class);
        assertEquals(1034.5, ((GetUserBean.DataBean) withdraw.getSerializableExtra("userBean")).getBalance(), 0.001);
    }

    @Test
    public void withoutCardRechargeBindsFirstAndWithdrawIsRefused() throws Exception {
        // No amount is given, so no card is bound: recharge leads to BindCardActiv and names the
        // balance screen as its caller, while withdraw is refused with a toast.
        user(null);
        AccountBalanceActivity acc = openBalance();
        header(acc).findViewById(R.id.btnRecharge).performClick();
        assertEquals("AccountBalanceActivity", waitForStarted(acc, BindCardActiv.class).getStringExtra("fromWhoActiv"));
        header(acc).findViewById(R.id.btnWithDraw).performClick();
        waitForToast("您没有可用余额，无法提现");
        // The refusal must start nothing.
        assertNull(shadowOf(acc).getNextStartedActivity());
    }

    // ------------------------------------------------------------------------------------------- recharge

    @Test
    public void rechargeWithBoundCardRaisesBalance() throws Exception {
        // Starts at 100; the recharge of 500 below should leave 600 on the server.
        String phone = user("100");
        RechargeActiv r = open(RechargeActiv.class, fromBalance(R.id.btnRecharge, RechargeActiv.class));
        assertEquals("工商银行", text(r, R.id.tvBankName));
        assertEquals("尾号0123", text(r, R.id.tvCardNumTail));
        type(r, R.id.etRecharge, "500");
        tap(r, R.id.tvNext);
        Intent toVcode = waitForStarted(r, VcodeAffirmPayActiv.class);
        // RechargeActiv finishes itself as it hands over to the code screen.
        assertTrue(r.isFinishing());
        assertEquals("RechargeActiv", toVcode.getStringExtra("fromWhoActiv"));
        // The order number is the key under which the server keeps this recharge's SMS code.
        String orderNo = toVcode.getStringExtra("orderNo");

        VcodeAffirmPayActiv v = open(VcodeAffirmPayActiv.class, toVcode);
        assertEquals(View.VISIBLE, v.findViewById(R.id.llRechargeAgree).getVisibility());
        // The part between start and end is not checked. The call passes holder, ID number and
        // phone first, then card, bank name and amount.
        assertAgreement(v, "javascript:text('张三','" + ID_NO + "','" + phone + "','", "','" + CARD + "','工商银行','500')");

        ((CheckBox) v.findViewById(R.id.checkBoxAgree)).setChecked(true);
        type(v, R.id.etVcode, server.lastSmsCode(orderNo));
        tap(v, R.id.tvAffirmPay);
        waitForToast("您的充值已受理成功");
        assertTrue(v.isFinishing());
        assertEquals(600, server.balanceOf(phone), 0.001);
    }

    /** Opens the agreement page and checks what its javascript call passes once the page loaded. */
    private static void assertAgreement(VcodeAffirmPayActiv v, String start, String end) {
        // Robolectric loads no real page, so onPageFinished is called by hand. After that, the
        // last loaded URL is the javascript: call the client made.
        tap(v, R.id.tvAgreement);
        RechargeAgreementWebViewActiv ag = open(RechargeAgreementWebViewActiv.class,
                waitForStarted(v, RechargeAgreementWebViewActiv.class));
        WebView wv = (WebView) ag.findViewById(R.id.wv);
        String url = shadowOf(wv).getLastLoadedUrl();
        assertEquals("https://www.pay-portal.example:8080/recharge.html", url);
        shadowOf(wv).getWebViewClient().onPageFinished(wv, url);
        String js = shadowOf(wv).getLastLoadedUrl();
        assertTrue(js, js.startsWith(start) && js.endsWith(end));
    }

    /** From BindCardActiv: the card details go with the recharge and the confirmed recharge binds the card. */
    @Test
    public void rechargeWithNewCardBindsIt() throws Exception {
        String phone = user(null);
        String card = "6217001234567890123";
        // The intent is built as BindCardActiv would build it: no bound card, and the card details
        // travel in BindCardData. This card also ends in 0123, hence the same tail text.
        RechargeActiv r = open(RechargeActiv.class, new Intent(RuntimeEnvironment.getApplication(), RechargeActiv.class)
                .putExtra("isHaveBindCard", false)
                .putExtra("data", new BindCardData("李四", card, ID_NO, "建设银行", phone)));
        assertEquals("尾号0123", text(r, R.id.tvCardNumTail));
        type(r, R.id.etRecharge, "100");
        tap(r, R.id.tvNext);
        Intent toVcode = waitForStarted(r, VcodeAffirmPayActiv.class);
        VcodeAffirmPayActiv v = open(VcodeAffirmPayActiv.class, toVcode);
        assertAgreement(v, "javascript:text('李四','" + ID_NO + "','" + phone + "','", "','" + card + "','建设银行','100')");
        ((CheckBox) v.findViewById(R.id.checkBoxAgree)).setChecked(true);
        type(v, R.id.etVcode, server.lastSmsCode(toVcode.getStringExtra("orderNo")));
        tap(v, R.id.tvAffirmPay);
        waitForToast("您的充值已受理成功");
        // The confirmed recharge is what binds the new card on the server.
        assertEquals(card, server.cardOf(phone));
        assertEquals(100, server.balanceOf(phone), 0.001);
    }

    @Test
    public void rechargeRefusals() throws Exception {
        String phone = user("100");
        RechargeActiv r = open(RechargeActiv.class, fromBalance(R.id.btnRecharge, RechargeActiv.class));
        // Refusals in order: an empty amount, then 9, which is below the minimum of 10.
        tap(r, R.id.tvNext);
        assertToast("请输入充值金额");
        type(r, R.id.etRecharge, "9");
        tap(r, R.id.tvNext);
        assertToast("单笔最低充值10元");
        // An oversized entry is cut down in the field itself to 50000, and nothing is started.
        type(r, R.id.etRecharge, "60000000000000000000");
        assertEquals("50000", text(r, R.id.etRecharge));
        assertNull(shadowOf(r).getNextStartedActivity());

        type(r, R.id.etRecharge, "20");
        tap(r, R.id.tvNext);
        Intent toVcode = waitForStarted(r, VcodeAffirmPayActiv.class);
        VcodeAffirmPayActiv v = open(VcodeAffirmPayActiv.class, toVcode);
        // The code screen refuses first when the agreement is not ticked, then when the code is
        // empty. A wrong code, made by adding a digit, is refused by the server, so waitForToast
        // is used there.
        tap(v, R.id.tvAffirmPay);
        assertToast("尚未同意用户协议");
        ((CheckBox) v.findViewById(R.id.checkBoxAgree)).setChecked(true);
        tap(v, R.id.tvAffirmPay);
        assertToast("您尚未输入验证码");
        type(v, R.id.etVcode, server.lastSmsCode(toVcode.getStringExtra("orderNo")) + "1");
        tap(v, R.id.tvAffirmPay);
        waitForToast("验证码错误");
        assertFalse(v.isFinishing());
        // A refused confirmation leaves the screen open and the balance at 100.
        assertEquals(100, server.balanceOf(phone), 0.001);
    }

    // ------------------------------------------------------------------------------------------- withdraw

    @Test
    public void withdrawLowersBalance() throws Exception {
        String phone = user("1000");
        WithdrawActiv w = open(WithdrawActiv.class, fromBalance(R.id.btnWithDraw, WithdrawActiv.class));
        // A new user should have three free withdrawals, and the minimum shown is 100.00.
        waitFor("balance and fee terms", () -> "可用余额 1,000.00 元".equals(text(w, R.id.tvBalance))
                && "您本月免费提现次数还剩：3次".equals(text(w, R.id.tvFee)));
        assertEquals("最低提现金额100.00元", text(w, R.id.tvMinAmout));
        assertEquals("工商银行", text(w, R.id.tvBankName));
        type(w, R.id.etWithdraw, "300");
        tap(w, R.id.tvNext);
        Intent toVcode = waitForStarted(w, VcodeAffirmPayActiv.class);
        // The amount travels to the code screen as a string extra.
        assertEquals("300", toVcode.getStringExtra("withDrawAmount"));

        VcodeAffirmPayActiv v = open(VcodeAffirmPayActiv.class, toVcode);
        // The recharge agreement row is hidden on the withdrawal path.
        assertEquals(View.GONE, v.findViewById(R.id.llRechargeAgree).getVisibility());
        type(v, R.id.etVcode, server.lastSmsCode("cash:" + phone));
        tap(v, R.id.tvAffirmPay);
        waitForToast("提现申请成功");
        assertTrue(v.isFinishing());
        // 1000 - 300 = 700.
        assertEquals(700, server.balanceOf(phone), 0.001);
    }

    @Test
    public void withdrawAmountChecks() throws Exception {
        user("1000");
        WithdrawActiv w = open(WithdrawActiv.class, fromBalance(R.id.btnWithDraw, WithdrawActiv.class));
        // The fee terms must have loaded, or Next stops early, as the end of this test shows.
        waitFor("fee terms", () -> !text(w, R.id.tvFee).isEmpty() && !text(w, R.id.tvBalance).isEmpty());
        tap(w, R.id.tvNext);
        assertToast("输入金额不能为空");
        type(w, R.id.etWithdraw, "50");
        tap(w, R.id.tvNext);
        assertToast("输入金额不能低于100.00元");
        // 1000.5 is over the balance of 1000, and a lone "." fails the format check.
        type(w, R.id.etWithdraw, "1000.5");
        tap(w, R.id.tvNext);
        assertToast("提现金额不能大于余额总数");
        type(w, R.id.etWithdraw, ".");
        tap(w, R.id.tvNext);
        assertToast("输入金额格式不正确");
        // Withdraw-all fills the whole balance with no decimals: 1000 becomes "1000".
        tap(w, R.id.tvAllWithdraw);
        assertEquals("1000", text(w, R.id.etWithdraw));
        assertNull(shadowOf(w).getNextStartedActivity());

        // Without the fee terms (their request refused: an unknown token) Next goes no further.
        useTokenUnknownToServer();
        WithdrawActiv noFee = open(WithdrawActiv.class, w.getIntent());
        waitForStarted(noFee, LoginActivity.class);
        settle(500);
        type(noFee, R.id.etWithdraw, "100");
        tap(noFee, R.id.tvNext);
        assertToast("未获取到提现手续费信息，请稍后重试");
    }

    @Test
    public void withoutFreeWithdrawalsTheFeeIsConfirmedFirstAndComesOutOfTheWholeBalance() throws Exception {
        String phone = user("1000");
        // Three withdrawals of 100 use up the free ones and leave 700.
        for (int i = 0; i < 3; i++) {
            withdrawOverHttp(phone, "100");
        }
        WithdrawActiv w = open(WithdrawActiv.class, fromBalance(R.id.btnWithDraw, WithdrawActiv.class));
        waitFor("fee and balance", () -> "本次提现收手续费2.00元".equals(text(w, R.id.tvFee))
                && !text(w, R.id.tvBalance).isEmpty());
        // Withdraw-all fills the whole 700. Since the end balance is 0, the 2.00 fee comes out of
        // that amount and is not added on top.
        tap(w, R.id.tvAllWithdraw);
        assertEquals("700", text(w, R.id.etWithdraw));
        tap(w, R.id.tvNext);
        // Next first opens a CommomDialog that states the fee. Cancelling it closes the dialog and
        // starts nothing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommomDialog);
        assertEquals("本次提现要收取2.00元手续费", ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        dialog.findViewById(R.id.tvCancel).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(w).getNextStartedActivity());

        tap(w, R.id.tvNext);
        // Confirming in the dialog is what goes on to the code screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        Intent toVcode = waitForStarted(w, VcodeAffirmPayActiv.class);
        VcodeAffirmPayActiv v = open(VcodeAffirmPayActiv.class, toVcode);
        type(v, R.id.etVcode, server.lastSmsCode("cash:" + phone));
        tap(v, R.id.tvAffirmPay);
        waitForToast("提现申请成功");
        assertEquals(0, server.balanceOf(phone), 0.001);
    }
}
