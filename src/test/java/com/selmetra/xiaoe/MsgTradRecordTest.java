/*
 * Checks the message list and the trade-record list, which load 10 items per page from the test
 * server. busyUser seeds the data through the post and field helpers from MyInvestTest. Each list
 * test then loads the first page, loads more until a short page ends paging, and refreshes after a
 * new recharge to get back the newest 10. Another test checks that a refused refresh still stops
 * both swipe spinners. Rows are counted as the adapter count minus one, so every wait expects one
 * more item than there are records.
 */
package com.selmetra.xiaoe;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.selmetra.xiaoe.activity.CommWvActivity;
import com.selmetra.xiaoe.activity.MsgActivity;
import com.selmetra.xiaoe.activity.TradRecordActivity;
import com.selmetra.xiaoe.view.LoadMoreListView;

import org.junit.Test;

import java.util.concurrent.Callable;

import static com.selmetra.xiaoe.MyInvestTest.field;
import static com.selmetra.xiaoe.MyInvestTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Messages and trade records: pages of 10 with refresh and load-more. */
public class MsgTradRecordTest extends AppTestBase {

    /**
     * Puts the amount first, then any card key/value pairs, and confirms with the SMS code the
     * server recorded for the order. For example, recharge("11") posts only amount=11, while six
     * card entries give an array of 8.
     */
    private static void recharge(String amount, String... card) throws Exception {
        String[] kv = new String[2 + card.length];
        kv[0] = "amount";
        kv[1] = amount;
        System.arraycopy(card, 0, kv, 2, card.length);
        String orderNo = field(post("app/pay/recharge", kv), "orderNo");
        post("app/pay/rechargeConfirm", "vercode", server.lastSmsCode(orderNo), "orderNo", orderNo);
    }

    /**
     * A logged-in user with 10 recharges (5000, then 11..19), a balance payment of 1000 and a
     * withdrawal of 100: 12 trade records and 13 messages (the welcome message first).
     */
    private static String busyUser() throws Exception {
        String phone = register("a123456");
        logIn(phone, "a123456");
        recharge("5000", "name", "张三", "cardNo", "6222020000000000001", "idCardNo", "110101199001011234");
        // Nine recharges of 11 to 19, plus the 5000 above, make ten.
        for (int i = 11; i <= 19; i++) {
            recharge(String.valueOf(i));
        }
        // One copy bought for 1000, paid from the balance rather than a card.
        String orderNo = field(post("app/pay/addOrder", "productId", "3", "total", "1000", "copies", "1"), "orderNo");
        post("app/pay/balancePay", "orderNo", orderNo, "couponId", "");
        post("app/pay/confirm", "vercode", server.lastSmsCode(orderNo), "orderNo", orderNo);
        post("app/cash/getCashVCode");
        // The withdrawal code is looked up under "cash:" plus the phone, not under an order
        // number.
        post("app/cash/applyCash", "amount", "100", "vercode", server.lastSmsCode("cash:" + phone));
        // 5000 + (11+…+19 = 135) − 1000 − 100 = 4035.
        assertEquals(4035.0, server.balanceOf(phone), 0.001);
        return phone;
    }

    /**
     * Checks the first row's text as well as the count, so a list of the same size that shows an
     * older first item does not pass the wait.
     */
    private static void waitForRows(final ListView lv, final int rows, final String firstText, final int id) {
        waitFor(rows + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return lv.getAdapter().getCount() == rows + 1
                        && firstText.equals(text(lv.getAdapter().getView(0, null, lv), id));
            }
        });
    }

    private static int noMoreVisibility(Activity a, int listId) {
        // The no-more-data view is looked up inside the list view itself.
        return a.findViewById(listId).findViewById(R.id.flNoMoreDataView).getVisibility();
    }

    @Test
    public void messagesPageRefreshAndOpenLink() throws Exception {
        busyUser();
        MsgActivity msg = open(MsgActivity.class, null);
        ListView lv = msg.findViewById(R.id.lvMsg);
        // Newest first: the withdrawal is row 0 and the investment is row 1. Rows 2 to 9 hold the
        // recharges from 19 down to 12.
        waitForRows(lv, 10, "提现申请成功", R.id.tvTitle);
        assertEquals("投资成功", text(lv.getAdapter().getView(1, null, lv), R.id.tvTitle));
        assertEquals("您已成功充值12元。", text(lv.getAdapter().getView(9, null, lv), R.id.tvContent));
        assertEquals(View.GONE, noMoreVisibility(msg, R.id.lvMsg));

        // The second page has 3 items: recharge 11, the 5000 recharge and the welcome message.
        // This gives 13 rows, with the welcome message at index 12.
        msg.onLoadMore();
        afterDelay();
        waitForRows(lv, 13, "提现申请成功", R.id.tvTitle);
        assertEquals("您已成功充值11元。", text(lv.getAdapter().getView(10, null, lv), R.id.tvContent));
        assertEquals("注册成功", text(lv.getAdapter().getView(12, null, lv), R.id.tvTitle));
        // A page shorter than 10 shows the no-more-data view.
        assertEquals(View.VISIBLE, noMoreVisibility(msg, R.id.lvMsg));

        // A row without a url does nothing; the welcome message opens its page.
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        // Runs the click handling before checking that nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(msg).getNextStartedActivity());
        lv.performItemClick(lv.getAdapter().getView(12, null, lv), 12, 12);
        Intent web = waitForStarted(msg, CommWvActivity.class);
        assertEquals("注册成功", web.getStringExtra("title"));
        assertEquals(server.baseUrl() + "doc/welcome.html", web.getStringExtra("url"));

        // A refresh goes back to the newest page of 10.
        recharge("99");
        msg.onRefresh();
        afterDelay();
        waitForRows(lv, 10, "充值成功", R.id.tvTitle);
        // The 99 recharge is now the newest, and the list is reset to a single page of 10.
        assertEquals("您已成功充值99元。", text(lv.getAdapter().getView(0, null, lv), R.id.tvContent));
        assertEquals(View.GONE, noMoreVisibility(msg, R.id.lvMsg));
    }

    @Test
    public void refusedRefreshStopsTheSpinners() throws Exception {
        String phone = register("a123456");
        logIn(phone, "a123456");
        MsgActivity msg = open(MsgActivity.class, null);
        TradRecordActivity rec = open(TradRecordActivity.class, null);
        // Lets the initial loads finish first, so they don't race with the refused refresh below.
        settle(500);
        useTokenUnknownToServer();
        final SwipeRefreshLayout msgSwipe = msg.findViewById(R.id.swpMsg);
        final SwipeRefreshLayout recSwipe = rec.findViewById(R.id.swpTrRec);
        // The spinners are turned on by hand so the wait can see the failure path turn them off.
        msgSwipe.setRefreshing(true);
        recSwipe.setRefreshing(true);
        msg.onRefresh();
        rec.onRefresh();
        afterDelay();
        waitFor("spinners stopped", () -> !msgSwipe.isRefreshing() && !recSwipe.isRefreshing());
    }

    @Test
    public void tradeRecordsPageRefreshAndStopAtShortPage() throws Exception {
        busyUser();
        TradRecordActivity rec = open(TradRecordActivity.class, null);
        LoadMoreListView lv = rec.findViewById(R.id.lvTrRec);
        // Newest first: the withdrawal, then the investment, then the recharges from 19 down.
        waitForRows(lv, 10, "提现", R.id.tvType);
        assertEquals("100.00元", text(lv.getAdapter().getView(0, null, lv), R.id.tvAmount));
        assertEquals("投资", text(lv.getAdapter().getView(1, null, lv), R.id.tvType));
        assertEquals("1000.00元", text(lv.getAdapter().getView(1, null, lv), R.id.tvAmount));
        assertEquals("充值", text(lv.getAdapter().getView(2, null, lv), R.id.tvType));
        assertEquals("19.00元", text(lv.getAdapter().getView(2, null, lv), R.id.tvAmount));
        assertEquals(View.GONE, noMoreVisibility(rec, R.id.lvTrRec));

        // The second page has 2 records: they are appended and paging stops.
        rec.onLoadMore();
        afterDelay();
        // Rows 10 and 11 are recharge 11 and the 5000 recharge.
        waitForRows(lv, 12, "提现", R.id.tvType);
        assertEquals("5000.00元", text(lv.getAdapter().getView(11, null, lv), R.id.tvAmount));
        assertEquals(View.VISIBLE, noMoreVisibility(rec, R.id.lvTrRec));
        // Reads LoadMoreListView's public paging flag directly.
        assertFalse(lv.isHaveMoreData);

        recharge("99");
        rec.onRefresh();
        afterDelay();
        waitForRows(lv, 10, "充值", R.id.tvType);
        assertEquals("99.00元", text(lv.getAdapter().getView(0, null, lv), R.id.tvAmount));
    }
}
