/*
 * Checks the three ways the stored token changes: it is renewed when its server-side life has run
 * out, renewed whenever the app returns to the foreground, and cleared along with the login when
 * the server rejects it, which opens LoginActivity. Some tests shorten the server's token life;
 * the After method puts it back to 7200 seconds. A change is found by polling the saved token
 * until it differs from a value read earlier.
 */
package com.selmetra.xiaoe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.selmetra.xiaoe.activity.LoginActivity;
import com.selmetra.xiaoe.activity.MainActivity;
import com.selmetra.xiaoe.activity.MsgActivity;
import com.selmetra.xiaoe.activity.SettingActiv;
import com.selmetra.xiaoe.util.CommUtils;
import com.selmetra.xiaoe.util.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import static com.selmetra.xiaoe.MyInvestTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The token is renewed when expired and on returning to the foreground; 00006 leads to the login. */
public class SessionTest extends AppTestBase {

    private static Context ctx() {
        return CommUtils.getContext();
    }

    @After
    public void resetTokenLife() {
        server.setTokenLifeSeconds(7200);
    }

    /**
     * Polls until the saved token is non-null, non-empty and unlike old; the caller must read old
     * before the step that triggers renewal, or that change can be missed.
     */
    private void waitForTokenChange(final String old) {
        waitFor("a new token", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String now = SPUtils.getToken(ctx());
                return now != null && !now.isEmpty() && !now.equals(old);
            }
        });
    }

    @Test
    public void expiredTokenIsRenewedBeforeTheRequest() throws Exception {
        String phone = register("a123456");
        open(SettingActiv.class, null); // already in the foreground: only the expiry can renew the token
        // Only the token issued by this login gets a one-second life; restoring 7200 right away
        // leaves the renewed token long-lived.
        server.setTokenLifeSeconds(1);
        logIn(phone, "a123456");
        server.setTokenLifeSeconds(7200);
        String old = SPUtils.getToken(ctx());
        // Waiting past that one second makes the saved token expired before the message request is
        // sent.
        Thread.sleep(1500);

        MsgActivity msg = open(MsgActivity.class, null);
        final ListView lv = msg.findViewById(R.id.lvMsg);
        waitFor("messages", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return lv.getAdapter().getCount() == 2;
            }
        });
        assertEquals("注册成功", text(lv.getAdapter().getView(0, null, lv), R.id.tvTitle));
        // Both messages loading, with no LoginActivity started, show that the request went out
        // with a renewed token and did not fail on the expired one.
        assertNotEquals(old, SPUtils.getToken(ctx()));
        assertTrue(SPUtils.isLogin(ctx()));
        assertNull(shadowOf(msg).getNextStartedActivity());
    }

    @Test
    public void tokenIsRenewedOnReturnToForeground() throws Exception {
        String phone = register("a123456");
        logIn(phone, "a123456");
        String first = SPUtils.getToken(ctx());
        ActivityController<SettingActiv> screen = Robolectric.buildActivity(SettingActiv.class).setup();
        waitForTokenChange(first); // the first start is a return to the foreground too
        String second = SPUtils.getToken(ctx());

        // Pausing and stopping alone must leave the token unchanged; the 300 ms wait gives any
        // renewal time to land before the check.
        screen.pause().stop();
        Thread.sleep(300);
        assertEquals(second, SPUtils.getToken(ctx())); // going to the background renews nothing
        // restart and resume bring the same activity back to the foreground, which must renew the
        // token once more.
        screen.restart().resume();
        waitForTokenChange(second);
        post("app/person/getUser"); // the renewed token is accepted
    }

    @Test
    public void invalidTokenOpensLoginWhoseBackGoesToMain() throws Exception {
        String phone = register("a123456");
        logIn(phone, "a123456");
        String first = SPUtils.getToken(ctx());
        open(SettingActiv.class, null);
        waitForTokenChange(first); // the renewal on coming to the foreground is over
        // The unknown token is put in place only after the foreground renewal has finished, so
        // that renewal cannot overwrite it.
        useTokenUnknownToServer();

        MsgActivity msg = open(MsgActivity.class, null);
        Intent login = waitForStarted(msg, LoginActivity.class);
        // This extra marks a login opened because of the rejected token; with it, back goes to
        // MainActivity instead of only closing.
        assertTrue(login.getBooleanExtra("isFromTokenInvalid", false));
        waitForToast("登录已过期，请重新登录");
        assertFalse(SPUtils.isLogin(ctx()));

        LoginActivity loginActivity = open(LoginActivity.class, login);
        click(loginActivity, R.id.imgbtn_back);
        waitForStarted(loginActivity, MainActivity.class);
        assertTrue(loginActivity.isFinishing());

        // Opened from the My tab instead, back only closes the login.
        Intent fromMy = new Intent(msg, LoginActivity.class).putExtra("isFromTokenInvalid", false);
        Activity plain = open(LoginActivity.class, fromMy);
        click(plain, R.id.imgbtn_back);
        assertTrue(plain.isFinishing());
        assertNull(shadowOf(plain).getNextStartedActivity());
    }
}
