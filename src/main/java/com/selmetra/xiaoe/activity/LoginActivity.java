/*
 * Signs a user in with an 11-digit phone number and a password, then opens the lock setup screen.
 * The entered credentials are packed into a JSON object, encrypted with RSA using the public key
 * held by TokenUtils, Base64-encoded and sent through Retrofit's asynchronous getToken call. A
 * success reply stores the decoded token, its start time and lifetime, the phone number and the
 * encrypted credential string in SPUtils. The static isFromTokenInvalid flag, read from the
 * launching intent, decides whether back navigation goes to MainActivity or just closes this
 * screen. Focus changes recolour the underline view beneath each field.
 */
package com.selmetra.xiaoe.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import com.google.gson.JsonObject;
import com.selmetra.xiaoe.Inet;
import com.selmetra.xiaoe.R;
import com.selmetra.xiaoe.StaCon;
import com.selmetra.xiaoe.bean.TokenResps;
import com.selmetra.xiaoe.util.Base64Utils;
import com.selmetra.xiaoe.util.CommUtils;
import com.selmetra.xiaoe.util.DialogHelper;
import com.selmetra.xiaoe.util.RSAUtils;
import com.selmetra.xiaoe.util.RetroManager;
import com.selmetra.xiaoe.util.SPUtils;
import com.selmetra.xiaoe.util.TokenUtils;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;
import retrofit2.Response;

public class LoginActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

    private EditText editTextTel;
    private EditText editTextPwd;
    private TextView tv_login;

    /**
     * Static, so it holds whatever the latest launch of this activity passed; an intent without
     * the extra sets it to false. onClick and onKeyDown read it to choose where back goes.
     */
    public static boolean isFromTokenInvalid;

    /**
     * Enables the login button only while the phone field holds text. The password field has no
     * watcher, so an empty password is caught later by onButtonLoginClick instead.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reading the field gives the same text as s, because this watcher is attached only to
            // editTextTel.
            if (!TextUtils.isEmpty(editTextTel.getText().toString())) {
                tv_login.setEnabled(true);
            } else {
                tv_login.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * Underline views drawn beneath the phone and password fields; onFocusChange recolours them.
     */
    private View vPhoneLine;
    private View vPwdLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        KLog.d("LoginActivity  onCreate ");
        isFromTokenInvalid = getIntent().getBooleanExtra("isFromTokenInvalid", false);
        vPhoneLine = findViewById(R.id.vPhoneLine);
        vPwdLine = findViewById(R.id.vPwdLine);
        editTextTel = (EditText) findViewById(R.id.editTextTel);
        editTextPwd = (EditText) findViewById(R.id.editTextPwd);
        findViewById(R.id.buttonForget).setOnClickListener(this);
        findViewById(R.id.buttonGoRegister).setOnClickListener(this);
        tv_login = (TextView) findViewById(R.id.buttonLogin);
        tv_login.setOnClickListener(this);
        findViewById(R.id.imgbtn_back).setOnClickListener(this);
        editTextTel.addTextChangedListener(mTextWatcher);
        editTextTel.setOnFocusChangeListener(this);
        editTextPwd.setOnFocusChangeListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        KLog.d("LoginActivity  onNewIntent");

    }


    @Override
    public void onClick(View v) {
        hideSoftInputWindow(v);
        switch (v.getId()) {
            case R.id.imgbtn_back:
                // When opened after a token became invalid, back starts MainActivity through
                // callActivity and then closes this screen; otherwise it only closes.
                if (isFromTokenInvalid) {
                    callActivity();
                } else {
                    finish();
                }
                break;
            case R.id.buttonLogin:
                onButtonLoginClick();
                break;
            case R.id.buttonForget: {
                Intent intentForget = new Intent();
                intentForget.setClass(this, ForgetPwdActivity.class);
                startActivity(intentForget);
                break;
            }
            case R.id.buttonGoRegister: {
                Intent intentRegister = new Intent();
                intentRegister.setClass(this, RegisterActivity.class);
                startActivity(intentRegister);
                break;
            }
        }
    }

    /**
     * Validates in order and shows one message for the first failure: empty phone, phone not
     * exactly 11 characters, then empty password. For example "1380013800" has 10 characters and
     * gets the 11-digit message even when the password is also empty. Only when all checks pass
     * does it set the push alias and send the login request.
     */
    private void onButtonLoginClick() {
        final String tel = editTextTel.getText().toString();
        String pwd = editTextPwd.getText().toString();
        if (TextUtils.isEmpty(tel)) {
            showToastDialog("请输入手机号");
        } else if (tel.length() != 11) {
            showToastDialog("请输入11位手机号");
        } else if (TextUtils.isEmpty(pwd)) {
            showToastDialog("请输入密码");
        } else {
            new JPushMessage().getAlias();
            // Sets the phone number as this device's push alias, with sequence 0, before the login
            // reply arrives, so the alias is set whether or not the login then succeeds.
            JPushInterface.setAlias(CommUtils.getContext(), 0, tel);
            //使用这个可以查询别名
            JPushMessage jPushMessage = new JPushMessage();
            jPushMessage.getAlias();
            final Inet inet = RetroManager.getInstance().getRetrofit().create(Inet.class);
            JsonObject jsonObject = new JsonObject();
            // Values are read again from the fields rather than taken from tel and pwd; at this
            // point they hold the same strings.
            jsonObject.addProperty("username", editTextTel.getText().toString());
            jsonObject.addProperty("password", editTextPwd.getText().toString());
            final String params = jsonObject.toString();
            // Both onResponse and onFailure hide this loading dialog.
            DialogHelper.showDialogForLoading(this, false);
            try {
                // The JSON text is RSA-encrypted with the public key and then Base64-encoded, so
                // the server receives one string parameter. If encryption throws, the catch below
                // only prints the stack trace and no request is sent.
                byte[] paramBytes = RSAUtils.encryptByPublicKey(params.getBytes(), TokenUtils.publicKey);
                final String param = Base64Utils.encode(paramBytes);
                Call<TokenResps> tokenCall = inet.getToken(param);
                tokenCall.enqueue(new retrofit2.Callback<TokenResps>() {
                    @Override
                    public void onResponse(Call<TokenResps> call, Response<TokenResps> response) {
                        DialogHelper.hideDialogForLoading();
                        TokenResps tokenResps = response.body();
                        // Only HTTP success replies are examined; any other HTTP status shows
                        // nothing.
                        if (response.isSuccessful()) {
                            // A success code stores the login state before leaving: the decoded
                            // token, the logged-in flag, the current time in milliseconds as the
                            // token start, and the server's expires_in as its lifetime.
                            if (StaCon.RESPS_OK.equals(tokenResps.getCode())) {
                                KLog.d(tokenResps.getData().getExpires_in());
                                String rawToken = tokenResps.getData().getToken();
                                // The token arrives encrypted; TokenUtils decodes it and
                                // surrounding whitespace is trimmed before it is stored.
                                String afterToken = TokenUtils.decodeEncryptToken(rawToken).trim();

                                SPUtils.setToken(CommUtils.getContext(), afterToken);
                                SPUtils.setIsLogin(CommUtils.getContext(), true);
                                SPUtils.setTokenBeginTime(CommUtils.getContext(), System.currentTimeMillis());
                                SPUtils.setTokenExpires_in(CommUtils.getContext(), tokenResps.getData().getExpires_in());
                                SPUtils.setPhoneNum(editTextTel.getText().toString().trim());

                                KLog.d("是否登录----->" + SPUtils.isLogin(CommUtils.getContext()));

                                // Stores the encrypted, Base64-encoded credential string, not the
                                // plain password.
                                SPUtils.setAlEncryptUNamePwd(param);
                                // This screen finishes after starting SetLockActivity, so back
                                // from that screen does not return here.
                                Intent intent = new Intent(LoginActivity.this, SetLockActivity.class);
                                startActivity(intent);
                                finish();
                            } else if ("00008".equals(tokenResps.getCode())) {
                                CommUtils.showToast(tokenResps.getErrormsg());
                                SPUtils.setToken(CommUtils.getContext(), null);
                                SPUtils.setIsLogin(CommUtils.getContext(), false);
                                SPUtils.setAlEncryptUNamePwd(null);
                                SPUtils.setLock(CommUtils.getContext(),false);
                            } else {
                                CommUtils.showToast(tokenResps.getErrormsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<TokenResps> call, Throwable t) {
                        // A network failure hides the dialog and is only logged; the user sees no
                        // message.
                        DialogHelper.hideDialogForLoading();
                        KLog.d(t.toString());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK shows a reset-success message. Any result for request code
        // 2 passes RESULT_OK on to this activity's caller and closes it.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            showToastDialog("重置成功");
        }
        if (requestCode == 2) {
            setResult(RESULT_OK);
            finish();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same rule as the back button: with isFromTokenInvalid set,
        // MainActivity is started and true is returned, consuming the event. Every other key, and
        // back otherwise, goes to the default handling.
        boolean isSuccessToActivity = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFromTokenInvalid) {
                callActivity();
            } else {
                isSuccessToActivity = super.onKeyDown(keyCode, event);
            }
        } else {
            isSuccessToActivity = super.onKeyDown(keyCode, event);
        }
        return isSuccessToActivity;
    }

    /**
     * Starts MainActivity and closes this screen; both back paths use it when login was opened for
     * an invalid token.
     */
    private void callActivity() {
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // A focused field's underline takes the main yellow colour, and a field that loses focus
        // returns to grey.
        if (v.getId() == R.id.editTextTel) {
            if (hasFocus) {
                vPhoneLine.setBackgroundColor(getResources().getColor(R.color.yellow_main));
            } else {
                vPhoneLine.setBackgroundColor(Color.parseColor("#cacbcc"));
            }
        } else if (v.getId() == R.id.editTextPwd) {
            if (hasFocus) {
                vPwdLine.setBackgroundColor(getResources().getColor(R.color.yellow_main));
            } else {
                vPwdLine.setBackgroundColor(Color.parseColor("#cacbcc"));
            }
        }
    }



    @Override
    protected void onPause() {
        super.onPause();
        // Reports pause and resume of this screen to the analytics library, paired with the call
        // in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
