/*
 * Drives BindCardActiv under Robolectric against the test server, and each test registers and logs
 * in a new user through openBind before filling the form with fill. The server looks up the bank
 * name either when the card field loses focus or when confirm is pressed. The fromWhoActiv extra
 * chooses the next screen. From a product, the card goes on as a sticky BindCardData event and
 * SelectMoneyActiv opens; from the balance, it goes as an intent extra to RechargeActiv. The
 * @After method clears sticky events so one test's card is not seen by the next.
 */
package com.selmetra.xiaoe;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.selmetra.xiaoe.activity.BindCardActiv;
import com.selmetra.xiaoe.activity.RechargeActiv;
import com.selmetra.xiaoe.activity.SelectMoneyActiv;
import com.selmetra.xiaoe.bean.ProDetailResps;
import com.selmetra.xiaoe.dialog.ScrollviewDialog;
import com.selmetra.xiaoe.event.BindCardData;
import com.selmetra.xiaoe.util.HeaderMapHelper;
import com.selmetra.xiaoe.util.RetroManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Binding a card, with the bank looked up on the server, then on to buying or recharging. */
public class BindCardTest extends AppTestBase {

    private static final String ID_NO = "11010519491231002X";

    @After
    public void dropStickyCard() {
        // The default EventBus is shared by the whole process, so a sticky BindCardData left here
        // would be read by the next test's screens.
        EventBus.getDefault().removeAllStickyEvents();
        // Lets ButterKnife's click debouncing re-enable itself before the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Registers a new account on every call, so no test inherits another's card, orders or
     * balance; setClass keeps the caller's extras, which decide where confirming leads.
     */
    private static BindCardActiv openBind(Intent extras) throws Exception {
        String phone = register("pass1234");
        logIn(phone, "pass1234");
        extras.setClass(RuntimeEnvironment.getApplication(), BindCardActiv.class);
        return open(BindCardActiv.class, extras);
    }

    /**
     * Overwrites all three fields and the checkbox, so one test can call it again with new values;
     * the holder name is always the same.
     */
    private static void fill(BindCardActiv bind, String card, String idNo, boolean agree) {
        type(bind, R.id.etUserName, "张三");
        type(bind, R.id.etBankCardNum, card);
        type(bind, R.id.etIdCardNum, idNo);
        ((CheckBox) bind.findViewById(R.id.checkBoxAgree)).setChecked(agree);
    }

    @Test
    public void fromProductLooksUpBankAndGoesToSelectMoney() throws Exception {
        // Fetches product 2 from the server so the "data" extra is the same bean the product
        // detail would pass on.
        Inet inet = RetroManager.getInstance().getRetrofit().create(Inet.class);
        ProDetailResps.DataBean product = inet.getProDetail(HeaderMapHelper.getHMap(""), "2")
                .execute().body().getData();
        Intent extras = new Intent().putExtra("data", product).putExtra("proId", 2)
                .putExtra("fromWhoActiv", "ProductDetailDeathActivity");
        final BindCardActiv bind = openBind(extras);

        // The limits dialog shows on opening, closes on its button and comes back from tvRight.
        Dialog limits = ShadowDialog.getLatestDialog();
        // Coming from a product, the limits dialog is already showing once the activity has
        // opened.
        assertTrue(limits instanceof ScrollviewDialog && limits.isShowing());
        assertEquals("限额说明", text(limits.getWindow().getDecorView(), R.id.tvTitle));
        assertEquals("https://www.sample-invest.example:8080/banner/bank.html",
                shadowOf((WebView) limits.findViewById(R.id.wvContent)).getLastLoadedUrl());
        limits.findViewById(R.id.tvConfirm).performClick();
        assertFalse(limits.isShowing());
        click(bind, R.id.tvRight);
        // tvRight builds a new dialog rather than reshowing the dismissed one.
        assertTrue(ShadowDialog.getLatestDialog() != limits && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        fill(bind, "6222020000000000001", ID_NO, true);
        // Calls the card field's focus listener with hasFocus false, as leaving the field would;
        // on this path that starts the bank lookup before confirm.
        bind.findViewById(R.id.etBankCardNum).getOnFocusChangeListener()
                .onFocusChange(bind.findViewById(R.id.etBankCardNum), false);
        // The lookup answers asynchronously, so the label is polled.
        waitFor("bank name", () -> "工商银行".equals(text(bind, R.id.tvBankType)));

        click(bind, R.id.tvAffirm);
        Intent select = waitForStarted(bind, SelectMoneyActiv.class);
        assertEquals(2, select.getIntExtra("proId", 0));
        assertEquals("月月盈30天", ((ProDetailResps.DataBean) select.getSerializableExtra("data")).getName());
        // The activity finishes itself after starting SelectMoneyActiv.
        assertTrue(bind.isFinishing());
        // On this path the card is only a sticky event, not an extra, and it must be read before
        // @After clears it.
        BindCardData card = EventBus.getDefault().getStickyEvent(BindCardData.class);
        assertEquals("6222020000000000001", card.getBankCardNum());
        assertEquals(ID_NO, card.getIdCardNum());
        assertEquals("工商银行", card.getBankType());
    }

    @Test
    public void fromBalanceLooksUpBankOnConfirmAndGoesToRecharge() throws Exception {
        final BindCardActiv bind = openBind(new Intent().putExtra("fromWhoActiv", "AccountBalanceActivity"));
        fill(bind, "6217000000000000002", ID_NO, true);
        click(bind, R.id.tvAffirm);
        Intent recharge = waitForStarted(bind, RechargeActiv.class);
        // No focus change happened here, so the bank name shown comes from the lookup made on
        // confirm.
        assertEquals("建设银行", text(bind, R.id.tvBankType));
        assertFalse(recharge.getBooleanExtra("isHaveBindCard", true));
        BindCardData card = (BindCardData) recharge.getSerializableExtra("data");
        assertEquals("张三", card.getName());
        assertEquals("建设银行", card.getBankType());
    }

    @Test
    public void refusesMissingAgreementInvalidIdAndUnknownBank() throws Exception {
        final BindCardActiv bind = openBind(new Intent().putExtra("fromWhoActiv", "ProductDetailDeathActivity"));
        // Valid card and ID but an unchecked box: only the agreement toast appears.
        fill(bind, "6222020000000000001", ID_NO, false);
        click(bind, R.id.tvAffirm);
        waitForToast("尚未同意用户协议");

        // Last character is not the check digit.
        fill(bind, "6222020000000000001", "110105194912310021", true);
        click(bind, R.id.tvAffirm);
        waitForToast("身份证号无效");

        // A card number the server knows no bank for: both a toast and the label report it.
        fill(bind, "6200000000000000003", ID_NO, true);
        click(bind, R.id.tvAffirm);
        waitForToast("不支持的银行卡");
        waitFor("unsupported label", () -> "不支持的银行卡".equals(text(bind, R.id.tvBankType)));
        // Null means none of the three refused clicks started any activity.
        assertNull(shadowOf(bind).getNextStartedActivity());
    }
}
