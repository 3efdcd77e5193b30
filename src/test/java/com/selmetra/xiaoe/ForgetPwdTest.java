package com.selmetra.xiaoe;

import android.content.Intent;

import com.selmetra.xiaoe.activity.ForgetPwdActivity;
import com.selmetra.xiaoe.activity.LoginActivity;
import com.selmetra.xiaoe.activity.ResetPwdActivity;
import com.selmetra.xiaoe.util.CommUtils;
import com.selmetra.xiaoe.util.RetroManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Forgotten password reset with an SMS code; the new password logs in, the old one no more. */
public class ForgetPwdTest extends AppTestBase {

    /** The server's reply code to a login with these credentials. */
    private static String loginCode(String phone, String pwd) throws Exception {
        String data = CommUtils.encryptParam("{\"username\":\"" + phone + "\",\"password\":\"" + pwd + "\"}");
        return RetroManager.getInstance().getRetrofit().create(Inet.class).getToken(data).execute().body().getCode();
    }

    /** Types the code and goes on; returns the intent of the reset screen. */
    private static Intent next(ForgetPwdActivity forget, String code) {
        type(forget, R.id.editTextVerificationCode, code);
        click(forget, R.id.buttonNext);
        return waitForStarted(forget, ResetPwdActivity.class);
    }

    @Test
    public void resetPasswordWithSmsCode() throws Exception {
        String phone = register("old12345");
        LoginActivity login = open(LoginActivity.class, new Intent().putExtra("isFromTokenInvalid", false));
        click(login, R.id.buttonForget);
        ForgetPwdActivity forget = open(ForgetPwdActivity.class, waitForStarted(login, ForgetPwdActivity.class));

        type(forget, R.id.editTextTel, phone);
        click(forget, R.id.buttonGetCode);
        waitForToast("验证码已发送");
        String code = server.lastSmsCode(phone);

        // A wrong code goes on to the reset screen, where the server refuses it.
        ResetPwdActivity wrong = open(ResetPwdActivity.class, next(forget, code.equals("000000") ? "111111" : "000000"));
        type(wrong, R.id.editTextPassword, "new12345");
        type(wrong, R.id.editTextPasswordConfirm, "new12345");
        click(wrong, R.id.buttonReset);
        waitForToast("验证码错误");
        assertEquals("0", loginCode(phone, "old12345"));

        forget = open(ForgetPwdActivity.class, new Intent());
        type(forget, R.id.editTextTel, phone);
        Intent toReset = next(forget, code);
        assertEquals(phone, toReset.getStringExtra("tel"));
        ResetPwdActivity reset = open(ResetPwdActivity.class, toReset);

        // digits only: refused before the request (which would use up the code)
        type(reset, R.id.editTextPassword, "123456");
        type(reset, R.id.editTextPasswordConfirm, "123456");
        click(reset, R.id.buttonReset);
        waitForToast("密码必须6-16位，数字字母结合");

        type(reset, R.id.editTextPassword, "new12345");
        type(reset, R.id.editTextPasswordConfirm, "new12345");
        click(reset, R.id.buttonReset);
        waitForToast("修改密码成功");
        assertTrue(reset.isFinishing());
        assertEquals("0", loginCode(phone, "new12345"));
        assertEquals("00008", loginCode(phone, "old12345"));
    }
}
