/*
 * Runs the purchase chain SelectMoneyActiv, then PayActiv, then VcodeAffirmPayActiv against the
 * test server, and checks both the screens and the server's records of orders, coupons, balance
 * and card. Robolectric does not launch started activities, so each step takes the intent with
 * waitForStarted and opens the next screen from it; orderAndOpenPay does the first two steps. A
 * new user has a 10 yuan coupon for orders from 1000 and a 30 yuan one from 5000, and PayActiv
 * applies the larger one the amount allows. PayActiv can take its card from a sticky BindCardData,
 * which @After clears.
 */
package com.selmetra.xiaoe;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import com.selmetra.xiaoe.activity.LoginActivity;
import com.selmetra.xiaoe.activity.PayActiv;
import com.selmetra.xiaoe.activity.PayCouponActiv;
import com.selmetra.xiaoe.activity.SelectMoneyActiv;
import com.selmetra.xiaoe.activity.VcodeAffirmPayActiv;
import com.selmetra.xiaoe.bean.ProDetailResps;
import com.selmetra.xiaoe.event.BindCardData;
import com.selmetra.xiaoe.util.HeaderMapHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing copies, paying with a coupon by balance or card, and confirming with the SMS code. */
public class BuyTest extends AppTestBase {

    private static final String ID_NO = "11010519491231002X";

    @After
    public void dropStickyCard() {
        EventBus.getDefault().removeAllStickyEvents();
        // Lets ButterKnife's click debouncing re-enable itself before the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the phone because the server's records are looked up by it.
     */
    private static String loggedInUser() throws Exception {
        String phone = register("pass1234");
        logIn(phone, "pass1234");
        return phone;
    }

    /** SelectMoneyActiv as the product detail opens it, for product 2 (1000 per copy, at most 50). */
    private static SelectMoneyActiv openSelect() throws Exception {
        // Reads the real product so price, minimum and copy limit come from the server.
        ProDetailResps.DataBean product = inet().getProDetail(HeaderMapHelper.getHMap(""), "2").execute().body().getData();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectMoneyActiv.class)
                .putExtra("data", product).putExtra("proId", product.getId());
        return open(SelectMoneyActiv.class, intent);
    }

    /** Orders the copies in SelectMoneyActiv and opens the PayActiv it starts, once its replies showed. */
    private static PayActiv orderAndOpenPay(String copies, final String expectedFinal) throws Exception {
        // Each call orders from a new SelectMoneyActiv, so it creates a new order on the server.
        SelectMoneyActiv select = openSelect();
        type(select, R.id.etMoney, copies);
        ((CheckBox) select.findViewById(R.id.checkBoxAgree)).setChecked(true);
        click(select, R.id.tvAffirmBuy);
        final PayActiv pay = open(PayActiv.class, waitForStarted(select, PayActiv.class));
        // The coupon check is asynchronous; for one copy, for example, expectedFinal is 1000 − 10
        // = "990.00".
        waitFor("total after coupon", () -> expectedFinal.equals(text(pay, R.id.tvBuyMonFinal)));
        // Only checks that the balance has arrived, not its amount.
        waitFor("balance", () -> text(pay, R.id.tvBal).startsWith("￥"));
        return pay;
    }

    /** Status of a new user's coupon: 0 is the 10 yuan one (orders of 1000+), 1 the 30 yuan one (5000+). */
    private static String couponStatus(String phone, int index) {
        // Relies on couponsOf iterating in server order; below, "0" marks an unused coupon and "2"
        // a used one.
        return new ArrayList<>(server.couponsOf(phone).values()).get(index);
    }

    @Test
    public void buyWithBestCouponByBalanceAndConfirmWithResentCode() throws Exception {
        String phone = loggedInUser();
        // Puts 6000 on the balance through a recharge with card 0001, which is also why PayActiv
        // shows that card.
        fundWithCard("6000", "6222020000000000001", ID_NO);

        SelectMoneyActiv select = openSelect();
        assertEquals("月月盈30天", text(select, R.id.proName));
        assertEquals("1000.00元起", text(select, R.id.tvMinMon));
        // 5 copies × 1000 per copy gives 5000.00元.
        type(select, R.id.etMoney, "5");
        assertEquals("5000.00元", text(select, R.id.tvBuyMon));
        ((CheckBox) select.findViewById(R.id.checkBoxAgree)).setChecked(true);
        click(select, R.id.tvAffirmBuy);
        Intent toPay = waitForStarted(select, PayActiv.class);
        String orderNo = toPay.getStringExtra("orderNo");
        // The order already exists, unpaid, as soon as SelectMoneyActiv hands over to PayActiv.
        assertEquals("unpaid", server.ordersOf(phone).get(orderNo));
        assertEquals("5000", toPay.getStringExtra("amount"));
        assertTrue(select.isFinishing());

        final PayActiv pay = open(PayActiv.class, toPay);
        // 5000 meets both coupons' thresholds; the 30 yuan one wins, 5000 − 30 = 4970.00.
        waitFor("best coupon applied", () -> "4970.00".equals(text(pay, R.id.tvBuyMonFinal)));
        waitFor("balance", () -> "￥ 6000.00".equals(text(pay, R.id.tvBal)));
        assertEquals("满5000元可用", text(pay, R.id.tvCouponDes));
        assertEquals("共5份", text(pay, R.id.tvFrac));
        assertEquals("工商银行", text(pay, R.id.tvBankName));
        assertEquals("尾号0001", text(pay, R.id.tvCardNumTail));
        waitFor("bank logo", () -> ((ImageView) pay.findViewById(R.id.ivBankLogo)).getDrawable() != null);
        click(pay, R.id.llPayModeBal);
        click(pay, R.id.tvAffirmBuy);
        Intent toVcode = waitForStarted(pay, VcodeAffirmPayActiv.class);
        assertEquals(orderNo, toVcode.getStringExtra("orderNo"));

        final VcodeAffirmPayActiv vcode = open(VcodeAffirmPayActiv.class, toVcode);
        // The resend button starts disabled because a countdown runs from opening; idling the main
        // looper 61 seconds runs it out.
        assertFalse(vcode.findViewById(R.id.tvGetVcode).isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(vcode.findViewById(R.id.tvGetVcode).isClickable());
        click(vcode, R.id.tvGetVcode);
        waitForToast("验证码已发送");
        // Reads the code after the resend, so the newest code is the one typed.
        type(vcode, R.id.etVcode, server.lastSmsCode(orderNo));
        click(vcode, R.id.tvAffirmPay);
        waitForToast("您的订单已受理成功");
        assertTrue(vcode.isFinishing());

        assertEquals("0", server.ordersOf(phone).get(orderNo));
        assertEquals("0", couponStatus(phone, 0));
        assertEquals("2", couponStatus(phone, 1));
        // 6000 − 4970 = 1030 left on the balance, with only the 30 yuan coupon spent.
        assertEquals(1030.0, server.balanceOf(phone), 0.001);
    }

    @Test
    public void buyByCardFromBindStepWithCouponChosenInPicker() throws Exception {
        String phone = loggedInUser();
        // What BindCardActiv posts before opening SelectMoneyActiv.
        EventBus.getDefault().postSticky(new BindCardData("张三", "6217000000000000002", ID_NO, "建设银行", phone));
        // One copy is 1000, so only the 10 yuan coupon fits: 990.00.
        final PayActiv pay = orderAndOpenPay("1", "990.00");
        waitFor("card from the bind step", () -> "尾号0002".equals(text(pay, R.id.tvCardNumTail)));
        assertEquals("建设银行", text(pay, R.id.tvBankName));

        // No coupon: the total goes back to the price.
        click(pay, R.id.llCouponHave);
        Intent toPicker = waitForStarted(pay, PayCouponActiv.class);
        PayCouponActiv picker = open(PayCouponActiv.class, toPicker);
        click(picker, R.id.llNoUseCoupons);
        // The picker's result is handed to PayActiv by hand, since Robolectric does not deliver it
        // between activities.
        assertEquals(PayCouponActiv.RESULT_NO_USE_COUPONS, shadowOf(picker).getResultCode());
        shadowOf(pay).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("1000.00", text(pay, R.id.tvBuyMonFinal));
        assertEquals("不使用优惠券", text(pay, R.id.tvCouponDes));

        // Picking the coupon row applies it again; the 30 yuan one needs orders of 5000.
        click(pay, R.id.llCouponHave);
        toPicker = waitForStarted(pay, PayCouponActiv.class);
        picker = open(PayCouponActiv.class, toPicker);
        ListView list = (ListView) picker.findViewById(R.id.lvCoupons);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the 10 yuan coupon is offered for a 1000 order.
        assertEquals(1, list.getAdapter().getCount());
        // Clicks with a newly built row view for position 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(pay).receiveResult(toPicker, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("990.00", text(pay, R.id.tvBuyMonFinal));
        assertEquals("满1000元可用", text(pay, R.id.tvCouponDes));

        click(pay, R.id.tvAffirmBuy);
        Intent toVcode = waitForStarted(pay, VcodeAffirmPayActiv.class);
        String orderNo = toVcode.getStringExtra("orderNo");
        VcodeAffirmPayActiv vcode = open(VcodeAffirmPayActiv.class, toVcode);
        type(vcode, R.id.etVcode, server.lastSmsCode(orderNo));
        click(vcode, R.id.tvAffirmPay);
        waitForToast("您的订单已受理成功");

        assertEquals("0", server.ordersOf(phone).get(orderNo));
        assertEquals("6217000000000000002", server.cardOf(phone));
        assertEquals("2", couponStatus(phone, 0));
        // Paying by card leaves the empty balance untouched.
        assertEquals(0.0, server.balanceOf(phone), 0.001);
    }

    @Test
    public void refusesBadCopiesAndTooLowBalance() throws Exception {
        String phone = loggedInUser();
        SelectMoneyActiv select = openSelect();
        CheckBox agree = (CheckBox) select.findViewById(R.id.checkBoxAgree);
        agree.setChecked(true);
        // No copies typed yet.
        click(select, R.id.tvAffirmBuy);
        waitForToast("尚未输入份数");
        type(select, R.id.etMoney, "0");
        click(select, R.id.tvAffirmBuy);
        // 0 copies makes 0, below the 1000 minimum.
        waitForToast("购买金额必须大于1000");
        // The oversized entry is clamped to product 2's limit of 50 copies, 50 × 1000 = 50000.00.
        type(select, R.id.etMoney, "999999999999");
        assertEquals("50", text(select, R.id.etMoney));
        assertEquals("50000.00元", text(select, R.id.tvBuyMon));
        agree.setChecked(false);
        click(select, R.id.tvAffirmBuy);
        waitForToast("尚未同意用户协议");
        // None of the four refusals started a screen or created an order.
        assertNull(shadowOf(select).getNextStartedActivity());
        assertTrue(server.ordersOf(phone).isEmpty());

        // Balance 0 cannot pay 990.
        PayActiv pay = orderAndOpenPay("1", "990.00");
        click(pay, R.id.llPayModeBal);
        click(pay, R.id.tvAffirmBuy);
        waitForToast("您的余额不足，请充值");
        assertNull(shadowOf(pay).getNextStartedActivity());
        // The order orderAndOpenPay created stays unpaid and is the user's only one.
        assertEquals("unpaid", new ArrayList<>(server.ordersOf(phone).values()).get(0));

        // Before a pay mode was chosen the code request is refused, and the button stays usable.
        VcodeAffirmPayActiv vcode = open(VcodeAffirmPayActiv.class,
                new Intent(pay, VcodeAffirmPayActiv.class).putExtra("orderNo", pay.getIntent().getStringExtra("orderNo")));
        // Runs out the countdown so the button can be clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        click(vcode, R.id.tvGetVcode);
        waitForToast("请先选择支付方式");
        assertTrue(vcode.findViewById(R.id.tvGetVcode).isClickable());

        // A refused coupon check (here: an unknown token) leaves the whole amount to pay.
        useTokenUnknownToServer();
        // A copy of the same pay intent, now opened with a token the server rejects.
        PayActiv refused = open(PayActiv.class, new Intent(pay.getIntent()));
        // The rejected token sends the user to login.
        waitForStarted(refused, LoginActivity.class);
        settle(500);
        // With the coupon check refused, no discount applies: the full 1000.00.
        assertEquals("1000.00", text(refused, R.id.tvBuyMonFinal));
        click(refused, R.id.llPayModeBal);
        click(refused, R.id.tvAffirmBuy);
        waitForToast("您的余额不足，请充值");
    }
}
