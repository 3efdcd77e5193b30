/*
 * Tests the investments screen and the order detail and contract pages reached from it. It also
 * holds helpers the other tests reuse: post sends a form with the stored token and requires a
 * success code; field pulls a value out of a JSON reply; page finds a fragment by type; withText
 * searches a view tree. The first test checks that both list adapters clear the time on a recycled
 * row, and that refused refreshes stop both tab spinners. The second buys by card, opens the
 * screen with the initdata amounts, switches tabs, and follows a row to the detail and then the
 * contract.
 */
package com.selmetra.xiaoe;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selmetra.xiaoe.activity.ContractWvActiv;
import com.selmetra.xiaoe.activity.MyMakeMonActivity;
import com.selmetra.xiaoe.activity.OrderDetailActiv;
import com.selmetra.xiaoe.adapter.LvMyMakeMonAlgetAdapter;
import com.selmetra.xiaoe.adapter.LvMyMakeMonHavingAdapter;
import com.selmetra.xiaoe.bean.MyMakeMonResps;
import com.selmetra.xiaoe.fragment.MyMakeMonAlgetFrg;
import com.selmetra.xiaoe.fragment.MyMakeMonHavingFrg;
import com.selmetra.xiaoe.util.CommUtils;
import com.selmetra.xiaoe.util.SPUtils;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My investments, the order detail and the contract page. */
public class MyInvestTest extends AppTestBase {

    /** Posts a form to the server with the stored token, as the app's requests do; returns the reply. */
    static String post(String path, String... kv) throws Exception {
        // kv alternates key and value, so an odd count throws at kv[i + 1]. Only values are
        // URL-encoded: ("a", "1", "b", "x y") becomes "a=1&b=x+y".
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The token is read fresh on each call, so after logIn every request acts as that user.
        c.setRequestProperty("token", SPUtils.getToken(CommUtils.getContext()));
        c.setRequestProperty("deviceType", "2");
        // Closing the output stream sends the body before the reply is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        // The "\A" delimiter makes Scanner return the whole body as one token; an empty body would
        // throw NoSuchElementException.
        String reply = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        // Every call must succeed; the message shows the path and reply if it doesn't.
        assertTrue(path + " " + reply, reply.contains("\"code\":\"0\""));
        return reply;
    }

    static String field(String json, String key) {
        // An optional quote is followed by a capture that runs up to the next quote, comma or
        // brace, so quoted and bare values both work. "orderNo":"A1" gives A1, and "price":1000}
        // gives 1000. Only the first match is used.
        Matcher m = Pattern.compile("\"" + key + "\":\"?([^\",}]*)").matcher(json);
        assertTrue(key + " in " + json, m.find());
        return m.group(1);
    }

    /** Buys two copies of product 3 by card (addOrder, cardPay, confirm) and returns the orderNo. */
    private static String buy(String phone) throws Exception {
        // A total of 2000 for 2 copies.
        String orderNo = field(post("app/pay/addOrder", "productId", "3", "total", "2000", "copies", "2"), "orderNo");
        post("app/pay/cardPay", "orderNo", orderNo, "couponId", "", "name", "张三",
                "cardNo", "6222020000000000001", "idCardNo", "110101199001011234");
        post("app/pay/confirm", "vercode", server.lastSmsCode(orderNo), "orderNo", orderNo);
        // After confirm, the server must list this order under the phone with status "0".
        assertEquals("0", server.ordersOf(phone).get(orderNo));
        return orderNo;
    }

    /**
     * Returns the first fragment of the type; it fails the test rather than returning null.
     */
    static <T extends Fragment> T page(android.support.v4.app.FragmentActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    /**
     * Depth-first search that returns the first TextView whose text matches exactly, or null.
     */
    static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void recycledRowKeepsNoOldTimeAndARefusedRefreshStopsTheSpinners() throws Exception {
        List<MyMakeMonResps.DataBean> rows = new ArrayList<>();
        // The first row has begin and end times; the second has an empty beginTime.
        for (String json : new String[]{"{\"productName\":\"甲\",\"price\":1000,\"copies\":1,"
                + "\"beginTime\":\"2026-01-01 00:00:00\",\"endTime\":\"2026-04-01 00:00:00\"}",
                "{\"productName\":\"乙\",\"price\":1000,\"copies\":1,\"beginTime\":\"\"}"}) {
            rows.add(new Gson().fromJson(json, MyMakeMonResps.DataBean.class));
        }
        for (BaseAdapter adapter : new BaseAdapter[]{new LvMyMakeMonHavingAdapter(rows), new LvMyMakeMonAlgetAdapter(rows)}) {
            // A null convertView inflates a new row. Passing that row back for position 1 recycles
            // it, and its time must then be cleared rather than keep row 0's value.
            View row = adapter.getView(0, null, null);
            assertEquals("2026-01-01  --  2026-04-01", text(row, R.id.tvTime));
            adapter.getView(1, row, null);
            assertEquals("", text(row, R.id.tvTime));
        }

        String phone = register("a123456");
        logIn(phone, "a123456");
        MyMakeMonActivity my = open(MyMakeMonActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyMakeMonActivity.class));
        // Lets the first loads finish before the token is swapped, so only the refreshes below are
        // refused.
        settle(500);
        useTokenUnknownToServer();
        final SwipeRefreshLayout having = page(my, MyMakeMonHavingFrg.class).getView().findViewById(R.id.swpHaving);
        final SwipeRefreshLayout finished = page(my, MyMakeMonAlgetFrg.class).getView().findViewById(R.id.swpAlget);
        // The spinners are turned on by hand so the wait proves the refused refreshes turn them
        // off.
        having.setRefreshing(true);
        finished.setRefreshing(true);
        page(my, MyMakeMonHavingFrg.class).onRefresh();
        page(my, MyMakeMonAlgetFrg.class).onRefresh();
        afterDelay();
        waitFor("spinners stopped", () -> !having.isRefreshing() && !finished.isRefreshing());
    }

    @Test
    public void investmentsOrderDetailAndContract() throws Exception {
        String phone = register("a123456");
        logIn(phone, "a123456");
        final String orderNo = buy(phone);

        // MyFragment passes the getInitData amounts.
        String init = post("app/index/initdata");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MyMakeMonActivity.class);
        // The three amounts are put with different types: a Double, the raw String and a primitive
        // double.
        start.putExtra("financialPrice", Double.valueOf(field(init, "financialPrice")));
        start.putExtra("financialEar", field(init, "financialEar"));
        start.putExtra("backEar", Double.parseDouble(field(init, "backEar")));
        final MyMakeMonActivity my = open(MyMakeMonActivity.class, start);
        // The 2000 paid is shown with grouping and two decimals.
        assertEquals("2,000.00", text(my, R.id.tvCurrAllMon));
        assertEquals("37.97", text(my, R.id.tvExcpEarn));
        assertEquals("0.00", text(my, R.id.tvReturnMon));

        final ListView holding = page(my, MyMakeMonHavingFrg.class).getView().findViewById(R.id.lvHaving);
        waitFor("holding orders", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return holding.getAdapter().getCount() == 1;
            }
        });
        View row = holding.getAdapter().getView(0, null, holding);
        assertEquals("季享盈90天", text(row, R.id.tvNameDeath));
        assertEquals("共2份", text(row, R.id.tvFrac));

        // The finished tab: tapping its title in the indicator moves the pager and loads that page.
        withText(my.findViewById(R.id.mIndMyMakeMon), "已回款").performClick();
        // Index 1 of the pager is the finished tab, which swaps the bottom bar.
        assertEquals(1, ((ViewPager) my.findViewById(R.id.vpMyMakeMon)).getCurrentItem());
        assertEquals(View.VISIBLE, my.findViewById(R.id.llBottomAlget).getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.llBottom).getVisibility());
        final MyMakeMonAlgetFrg finished = page(my, MyMakeMonAlgetFrg.class);
        // The finished list stays empty, so its count cannot signal that loading ended; the
        // private mHasLoadedDataOnce flag is read by reflection instead.
        final Field loaded = MyMakeMonAlgetFrg.class.getDeclaredField("mHasLoadedDataOnce");
        loaded.setAccessible(true);
        waitFor("finished tab loaded", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return loaded.getBoolean(finished);
            }
        });
        assertEquals(0, ((ListView) finished.getView().findViewById(R.id.lvAlget)).getAdapter().getCount());

        // A holding row opens the order detail.
        withText(my.findViewById(R.id.mIndMyMakeMon), "持有中").performClick();
        holding.performItemClick(row, 0, 0);
        Intent detailIntent = waitForStarted(my, OrderDetailActiv.class);
        assertEquals(orderNo, detailIntent.getStringExtra("orderNo"));
        final OrderDetailActiv detail = open(OrderDetailActiv.class, detailIntent);
        waitFor("order detail", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "季享盈90天".equals(text(detail, R.id.tvProName));
            }
        });
        assertEquals("2000.00", text(detail, R.id.tvMon));
        assertEquals("2", text(detail, R.id.tvFrac));
        assertEquals("7.7%", text(detail, R.id.tvEarnYear));
        // The order was just placed, so its deal date is today in the JVM's default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(detail, R.id.tvDealTime));
        assertEquals("未使用", text(detail, R.id.tvCouponName));

        // The contract row opens the contract page, which then calls the page's javascript.
        click(detail, R.id.llContract);
        Intent contractIntent = waitForStarted(detail, ContractWvActiv.class);
        // The contract URL is built from the order number.
        String url = "https://www.app-host.example:8080/contract/" + orderNo + ".html";
        assertEquals(url, contractIntent.getStringExtra("contractUrl"));
        assertEquals(orderNo, contractIntent.getStringExtra("orderNo"));
        ContractWvActiv contract = open(ContractWvActiv.class, contractIntent);
        WebView wv = contract.findViewById(R.id.wv);
        assertEquals(url, shadowOf(wv).getLastLoadedUrl());
        // Robolectric's WebView only records loadUrl calls, so page-finished is fired by hand.
        // After it, the last loaded URL must be the javascript call carrying the token, "2" and
        // the order number.
        shadowOf(wv).getWebViewClient().onPageFinished(wv, url);
        assertEquals("javascript:text('" + SPUtils.getToken(CommUtils.getContext()) + "','2','" + orderNo + "')",
                shadowOf(wv).getLastLoadedUrl());
    }
}
