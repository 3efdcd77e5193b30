/*
 * Drives login end to end against the test server. Opening the My tab while logged out starts
 * LoginActivity. A wrong password must wipe a planted stale session. The right password must then
 * store a session the server accepts, and skipping the lock setup returns to MainActivity. The
 * refusal runs first so its clean-up is checked before the success step rewrites the same
 * preferences.
 */
package com.selmetra.xiaoe;

import android.content.Context;
import android.content.Intent;

import com.selmetra.xiaoe.activity.LoginActivity;
import com.selmetra.xiaoe.activity.MainActivity;
import com.selmetra.xiaoe.activity.SetLockActivity;
import com.selmetra.xiaoe.util.HeaderMapHelper;
import com.selmetra.xiaoe.util.RetroManager;
import com.selmetra.xiaoe.util.SPUtils;
import com.selmetra.xiaoe.util.TokenUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in from the My tab; a wrong password clears the login, the right one stores the decoded token. */
public class LoginTest extends AppTestBase {

    @Test
    public void logInFromMyTab() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        String phone = register("abc12345");
        MainActivity main = open(MainActivity.class, new Intent());
        click(main, R.id.llBottomMy);
        Intent toLogin = waitForStarted(main, LoginActivity.class);
        // The default is true, so this passes only if the extra is present and set to false.
        assertFalse(toLogin.getBooleanExtra("isFromTokenInvalid", true));
        LoginActivity login = open(LoginActivity.class, toLogin);

        // a stale login left behind must be cleared by the refusal
        SPUtils.setIsLogin(ctx, true);
        SPUtils.setToken(ctx, "stale");
        SPUtils.setAlEncryptUNamePwd("stale");
        SPUtils.setLock(ctx, true);
        type(login, R.id.editTextTel, phone);
        // This differs from the registered password only in its last digit, so the server refuses
        // it.
        type(login, R.id.editTextPwd, "abc12346");
        click(login, R.id.buttonLogin);
        waitForToast("用户名或密码错误");
        assertFalse(SPUtils.isLogin(ctx));
        assertEquals("", SPUtils.getToken(ctx));
        assertEquals("", SPUtils.getAlEncryptUNamePwd());
        assertFalse(SetLockTest.lockFlag());
        // A refused login must not start any screen.
        assertNull(shadowOf(login).getNextStartedActivity());

        // The same screen is reused; only the password is retyped, and the phone field keeps its
        // value.
        type(login, R.id.editTextPwd, "abc12345");
        click(login, R.id.buttonLogin);
        SetLockActivity lock = open(SetLockActivity.class, waitForStarted(login, SetLockActivity.class));
        // The login screen finishes itself once the lock screen has been started.
        assertTrue(login.isFinishing());
        assertTrue(SPUtils.isLogin(ctx));
        assertEquals(phone, SPUtils.getPhoneNum());
        assertEquals(7200, SPUtils.getTokenExpires_in(ctx));
        String token = SPUtils.getToken(ctx);
        // The token must be 32 lowercase hex characters; the message argument prints the actual
        // token if it fails.
        assertTrue(token, token.matches("[0-9a-f]{32}"));
        // TokenUtils must return the same value SPUtils stored.
        assertEquals(token, TokenUtils.getToken());
        // the server knows the stored token: an authenticated call succeeds
        Inet inet = RetroManager.getInstance().getRetrofit().create(Inet.class);
        assertEquals("0", inet.getUserNew(HeaderMapHelper.getHMap(token)).execute().body().getCode());

        // Skipping the lock leaves the lock flag off and goes back to MainActivity.
        click(lock, R.id.tvSkipLock);
        assertFalse(SetLockTest.lockFlag());
        waitForStarted(lock, MainActivity.class);
    }
}
