/*
 * Drives RegisterActivity from the login screen through each refusal in turn, then through a
 * successful sign-up. After each failed attempt it checks the toast and asks the test server
 * whether an account exists. One SMS code is reused across all attempts, so the order matters:
 * only the wrong-code attempt reaches the server, while the letters-only password is refused
 * locally and leaves the code usable for the last try.
 */
package com.selmetra.xiaoe;

import android.content.Intent;
import android.widget.CheckBox;

import com.selmetra.xiaoe.activity.LoginActivity;
import com.selmetra.xiaoe.activity.RegisterActivity;
import com.selmetra.xiaoe.webview.ProtocolCommWvActiv;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Register from the login screen with an SMS code; each bad input stops with its message. */
public class RegisterTest extends AppTestBase {

    /**
     * Types the same password into both fields so the confirmation always matches, and only the
     * code or the password rule can make an attempt fail.
     */
    private static void fill(RegisterActivity reg, String code, String pwd) {
        type(reg, R.id.editTextVerificationCode, code);
        type(reg, R.id.editTextPassword, pwd);
        type(reg, R.id.editTextPasswordConfirm, pwd);
    }

    /**
     * balanceOf is expected to throw IllegalArgumentException for a phone with no account, so
     * reaching fail means the attempt created one.
     */
    private static void assertNoUser(String phone) {
        try {
            server.balanceOf(phone);
            fail("account created for " + phone);
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void registerWithSmsCodeThenLogIn() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent().putExtra("isFromTokenInvalid", false));
        click(login, R.id.buttonGoRegister);
        RegisterActivity reg = open(RegisterActivity.class, waitForStarted(login, RegisterActivity.class));

        click(reg, R.id.buttonAgreement);
        Intent agreement = waitForStarted(reg, ProtocolCommWvActiv.class);
        assertTrue(agreement.getStringExtra("url").endsWith("/appLiability.html"));

        // RulesTest shows that a 129 prefix fails the phone check, so the code request stops with
        // the format toast.
        type(reg, R.id.editTextTel, "12912345678");
        click(reg, R.id.buttonGetCode);
        waitForToast("手机号码格式不正确");

        String phone = newPhone();
        type(reg, R.id.editTextTel, phone);
        click(reg, R.id.buttonGetCode);
        waitForToast("验证码已发送");
        String code = server.lastSmsCode(phone);
        assertNotNull(code);
        // The reply only says that a code went out: the code itself travels by SMS alone.
        String other = newPhone();
        assertFalse(MyInvestTest.post("app/registered/vcode", "phone", other).contains(server.lastSmsCode(other)));

        fill(reg, code, "abc12345");
        click(reg, R.id.buttonRegister);
        waitForToast("尚未同意合格投资者协议");

        ((CheckBox) reg.findViewById(R.id.checkBoxAgree)).setChecked(true);
        // Picks a six-digit code that surely differs from the real one: 111111 if the real code is
        // 000000, otherwise 000000.
        fill(reg, code.equals("000000") ? "111111" : "000000", "abc12345");
        click(reg, R.id.buttonRegister);
        waitForToast("验证码错误"); // checked by the server
        assertNoUser(phone);

        // letters only: refused before any request, so the code stays valid for the next try
        fill(reg, code, "abcdefgh");
        click(reg, R.id.buttonRegister);
        waitForToast("密码必须6-16位，数字字母结合");
        assertNoUser(phone);

        fill(reg, code, "abc12345");
        click(reg, R.id.buttonRegister);
        waitForToast("注册成功");
        // On success the screen closes, the new account exists with a zero balance, and the chosen
        // password logs in.
        assertTrue(reg.isFinishing());
        assertEquals(0.0, server.balanceOf(phone), 0.0);
        logIn(phone, "abc12345");
    }
}
