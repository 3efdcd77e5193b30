package com.selmetra.xiaoe;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;

import com.selmetra.xiaoe.activity.MainActivity;
import com.selmetra.xiaoe.util.Base64Utils;
import com.selmetra.xiaoe.util.CommUtils;
import com.selmetra.xiaoe.util.HeaderMapHelper;
import com.selmetra.xiaoe.util.RetroManager;
import com.selmetra.xiaoe.util.RSAUtils;
import com.selmetra.xiaoe.util.SPUtils;
import com.selmetra.xiaoe.util.TokenUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server once on a free loopback port and points the app at it before
 * Robolectric creates LtApplication. Helpers wait for replies by idling the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static StubServer server;
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 900000));

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty("xiaoe.server", server.baseUrl());
    }

    /** A phone number no other test has used. */
    protected static String newPhone() {
        return String.format("139%08d", PHONES.incrementAndGet());
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    /** Idles the main looper for a while, so that replies already on their way are delivered. */
    protected static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Lets the refresh and load-more callbacks post their fetch (StaCon.REFRESH_DELAY later). */
    protected static void afterDelay() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StaCon.REFRESH_DELAY));
    }

    /** Stores a token the server never issued, so that its next reply is 00006. */
    protected static void useTokenUnknownToServer() {
        SPUtils.setToken(CommUtils.getContext(), "0123456789abcdef0123456789abcdef");
    }

    /**
     * Binds a product row with a bonus rate and one label, then one with an empty rate and six
     * labels into the same recycled view: the second shows no rate and its first four labels.
     */
    protected static void assertRecycledProductRow(BaseAdapter adapter) {
        View row = adapter.getView(0, null, null);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvInterestAdd).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tvgoodLabel4).getVisibility());
        assertSame(row, adapter.getView(1, row, null));
        assertEquals(View.GONE, row.findViewById(R.id.tvPlusHomeList).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tvInterestAdd).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvgoodLabel4).getVisibility());
        assertEquals("二", text(row, R.id.tvgoodLabel2));
        assertEquals("四", text(row, R.id.tvgoodLabel4));
    }

    /** The two product rows of assertRecycledProductRow, as the server's JSON would give them. */
    protected static <T> List<T> productRows(Class<T> cls) {
        String[] json = {"{\"name\":\"甲\",\"interestAdd\":\"0.5\",\"goodLabel\":[{\"name\":\"稳健\"}]}",
                "{\"name\":\"乙\",\"interestAdd\":\"\",\"goodLabel\":[{\"name\":\"一\"},{\"name\":\"二\"},"
                        + "{\"name\":\"三\"},{\"name\":\"四\"},{\"name\":\"五\"},{\"name\":\"六\"}]}"};
        List<T> rows = new ArrayList<>();
        for (String j : json) {
            rows.add(new Gson().fromJson(j, cls));
        }
        return rows;
    }

    protected static void waitForToast(final String text) {
        waitFor("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Waits until the activity starts another one, and returns that intent. */
    protected static Intent waitForStarted(final Activity activity, Class<?> expected) {
        final Intent[] started = new Intent[1];
        waitFor("start of " + expected.getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(activity).getNextStartedActivity();
                return started[0] != null;
            }
        });
        assertNotNull(started[0].getComponent());
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** Starts the launcher activity that the manifest names, as a user's tap on the icon does. */
    protected static MainActivity launchMain() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return open(MainActivity.class, intent);
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        return controller.setup().get();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    /** ButterKnife drops a second click until the main looper has run, so it idles first. */
    protected static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    @After
    public void idleAfterTest() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers a new phone number directly on the server (StubServer.addUser) and returns it. */
    protected static String register(String password) throws Exception {
        String phone = newPhone();
        server.addUser(phone, password);
        return phone;
    }

    protected static Inet inet() {
        return RetroManager.getInstance().getRetrofit().create(Inet.class);
    }

    /**
     * Recharges the logged-in user with card details, as RechargeActiv does for a new card: binds
     * the card (holder 张三) and raises the balance.
     */
    protected static void fundWithCard(String amount, String cardNo, String idCardNo) throws Exception {
        Map<String, String> h = HeaderMapHelper.getHMap(TokenUtils.getToken());
        Map<String, String> p = new HashMap<>();
        p.put("amount", amount);
        p.put("name", "张三");
        p.put("cardNo", cardNo);
        p.put("idCardNo", idCardNo);
        String orderNo = inet().recharge(h, p).execute().body().getData().getOrderNo();
        assertEquals("0", inet().rechargeConfirm(h, server.lastSmsCode(orderNo), orderNo).execute().body().getCode());
    }

    /** Logs in as the app's silent renewal does: the stored encrypted login is sent again. */
    protected static void logIn(String phone, String password) throws Exception {
        String json = "{\"username\":\"" + phone + "\",\"password\":\"" + password + "\"}";
        SPUtils.setAlEncryptUNamePwd(Base64Utils.encode(RSAUtils.encryptByPublicKey(json.getBytes("UTF-8"), TokenUtils.publicKey)));
        SPUtils.setPhoneNum(phone);
        SPUtils.setIsLogin(CommUtils.getContext(), true);
        TokenUtils.getTokenFromNet();
        if (SPUtils.getToken(CommUtils.getContext()).isEmpty()) {
            fail("login of " + phone + " failed");
        }
    }
}
