/*
 * Registration screen for a phone-number account: the user asks the server for a verification
 * code, then submits phone, code, password and an optional invitation code. onCreate puts the four
 * main inputs into map keyed by view id, makes this activity the click and focus listener, and
 * attaches the phone text watcher and the two password eye toggles. onClick validates input in a
 * fixed order and enqueues Retrofit calls; their callbacks hide the loading dialog and either act
 * on success or toast the server's errormsg. The shared CountDownTimer keeps the get-code button
 * locked for about a minute after a code is sent, and onDestroy cancels it.
 */
package com.selmetra.xiaoe.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.selmetra.xiaoe.Inet;
import com.selmetra.xiaoe.R;
import com.selmetra.xiaoe.StaCon;
import com.selmetra.xiaoe.bean.RegistResps;
import com.selmetra.xiaoe.bean.VCodeResps;
import com.selmetra.xiaoe.util.CheckUtils;
import com.selmetra.xiaoe.util.CommUtils;
import com.selmetra.xiaoe.util.DialogHelper;
import com.selmetra.xiaoe.util.RetroManager;
import com.selmetra.xiaoe.webview.ProtocolCommWvActiv;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 注册页面
 */

public class RegisterActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Filled by ButterKnife.bind in onCreate, so it is null until that call runs.
     */
    @BindView(R.id.etInvCode)
    EditText etInvCode;
    @BindView(R.id.vInvCodeLine)
    View vInvCodeLine;
    /**
     * buttonGetCode also serves as the countdown label while the timer runs.
     */
    private TextView buttonGetCode, tv_register;
    /**
     * Keyed by layout id and filled in onCreate with the phone, code, password and confirm inputs;
     * onClick reads every value except the invitation code through it, so an input read this way
     * must be put here first.
     */
    private Map<Integer, EditText> map;
    private EditText editTextTel;

    /**
     * Runs on every edit of the phone field: any text enables the register button, and clearing it
     * disables it again. Only the phone field is watched; the other fields are checked when the
     * button is clicked.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            String etTel = editTextTel.getText().toString();
            if (!TextUtils.isEmpty(etTel)) {
                tv_register.setEnabled(true);
            }else{
                tv_register.setEnabled(false);
            }

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * When true, both the back key and the toolbar home item open MainActivity and finish this
     * screen instead of doing the default back action; nothing shown here sets it, so it stays
     * false.
     */
    private boolean isFirst;
    //倒计时
    private CountDownTimer timer = new CountDownTimer(59999L, 100) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division runs before the string join because + is evaluated left to right.
            // With 59999 ms left, 59999/1000 = 59, plus 1 gives "60s"; with 450 ms left, 0 plus 1
            // gives "1s", so the label never reads 0s. A 100 ms tick keeps the shown second close
            // to the real remaining time.
            buttonGetCode.setText(millisUntilFinished / 1000 + 1 + "s");
        }

        @Override
        public void onFinish() {
            // Undoes the lock set when the code was sent, so the user can request a new code once
            // the minute is over.
            buttonGetCode.setClickable(true);
            buttonGetCode.setText("获取验证码");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must run before etInvCode gets its focus listener further down, or that call would hit a
        // null field.
        ButterKnife.bind(this);
        map = new HashMap<>();
        editTextTel = (EditText) findViewById(R.id.editTextTel);
        map.put(R.id.editTextTel, editTextTel);
        EditText editTextVerificationCode = (EditText) findViewById(R.id.editTextVerificationCode);
        map.put(R.id.editTextVerificationCode, editTextVerificationCode);
        EditText editTextPassword = (EditText) findViewById(R.id.editTextPassword);
        map.put(R.id.editTextPassword, editTextPassword);
        EditText editTextPasswordConfirm = (EditText) findViewById(R.id.editTextPasswordConfirm);
        map.put(R.id.editTextPasswordConfirm, editTextPasswordConfirm);
        //获取验证码
        buttonGetCode = (TextView) findViewById(R.id.buttonGetCode);
        buttonGetCode.setOnClickListener(this);
        //注册
        tv_register = (TextView)findViewById(R.id.buttonRegister);
        tv_register.setOnClickListener(this);
        //协议
        findViewById(R.id.buttonAgreement).setOnClickListener(this);
        findViewById(R.id.buttonAgreement2).setOnClickListener(this);

        // These underline views are fields used by onFocusChange, so they must be found before any
        // input can gain focus.
        vPhoneLine = findViewById(R.id.vPhoneLine);
        vVcodeLine = findViewById(R.id.vVcodeLine);
        vPwdLine = findViewById(R.id.vPwdLine);
        vPwdConfirmLine = findViewById(R.id.vPwdConfirmLine);

        // All five inputs share one onFocusChange, which tells them apart by view id.
        editTextTel.setOnFocusChangeListener(this);
        editTextVerificationCode.setOnFocusChangeListener(this);
        editTextPassword.setOnFocusChangeListener(this);
        editTextPasswordConfirm.setOnFocusChangeListener(this);
        etInvCode.setOnFocusChangeListener(this);

        //监听输入框手机号的变化
        editTextTel.addTextChangedListener(mTextWatcher);
        // 初始化密码框右侧的小眼睛
        initEditTextPasswordDrawableRightListener(editTextPassword);
        initEditTextPasswordConfirmDrawableRightListener(editTextPasswordConfirm);
    }

    /**
     * Single handler for the get-code, register and two agreement buttons, chosen by view id. The
     * keyboard is hidden and the phone text is read before the switch, so every branch works with
     * the same tel value.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // 去掉软键盘
        hideSoftInputWindow(view);
        String tel = map.get(R.id.editTextTel).getText().toString();
        switch (id) {
            // 重要声明及隐私条款
            case R.id.buttonAgreement:
                // Both agreement buttons open the same web view activity; they differ only in the
                // url and title extras.
                Intent intent = new Intent(this, ProtocolCommWvActiv.class);
                intent.putExtra("url", "https://www.fundsite.example:8080/appLiability.html");
                intent.putExtra("title", "APP免责声明及用户隐私制度");
                startActivity(intent);
                break;
            // 获取验证码
            case R.id.buttonGetCode:
                //判断手机号码是否为空
                if (TextUtils.isEmpty(tel)) {
                    showToastDialog("请输入11位手机号");
                    return;
                } else if (!CheckUtils.isTel(tel)) {
                    // 判断手机号码是否合理
                    showToastDialog("手机号码格式不正确");
                    return;
                } else {
                    // 请求接口
                    DialogHelper.showDialogForLoading(RegisterActivity.this, false);
                    // Read from the same view that map holds under editTextTel, so this equals
                    // tel.
                    String phone = editTextTel.getText().toString();
                    Inet inet = RetroManager.getInstance().getRetrofit().create(Inet.class);
                    Call<VCodeResps> vcodeCall = inet.getVcode(phone);
                    vcodeCall.enqueue(new Callback<VCodeResps>() {
                        @Override
                        public void onResponse(Call<VCodeResps> call, Response<VCodeResps> response) {
                            DialogHelper.hideDialogForLoading();
                            // A non-2xx reply only dismisses the dialog; no message is shown and
                            // the button stays usable.
                            if (response.isSuccessful()) {
                                if (StaCon.RESPS_OK.equals(response.body().getCode())) {
                                    // The countdown starts only when the body code equals
                                    // StaCon.RESPS_OK. The button is then made unclickable until
                                    // the timer's onFinish.
                                    timer.start();
                                    CommUtils.showToast("验证码已发送");
                                    buttonGetCode.setClickable(false);
                                } else {
                                    CommUtils.showToast(response.body().getErrormsg());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<VCodeResps> call, Throwable t) {
                            // On a network failure the dialog is only dismissed, so the button
                            // stays clickable for a retry.
                            DialogHelper.hideDialogForLoading();
                        }
                    });
                }
                break;
            // 注册
            case R.id.buttonRegister:
                //判断手机号码是否为空
                if (TextUtils.isEmpty(tel)) {
                    showToastDialog("请输入11位手机号");
                    return;
                } else if (!CheckUtils.isTel(tel)) {
                    // 判断手机号码是否合理
                    showToastDialog("手机号码格式不正确");
                    return;
                } else {
                    String codeVer = map.get(R.id.editTextVerificationCode).getText().toString();
                    String pwd1 = map.get(R.id.editTextPassword).getText().toString();
                    String pwd2 = map.get(R.id.editTextPasswordConfirm).getText().toString();
                    // Checks run in this order and stop at the first failure: phone present and
                    // valid, code present, password present and accepted by CommUtils.isPassword,
                    // confirmation present and equal to the password, agreement box ticked. The
                    // code is only tested for emptiness here.
                    CheckBox checkBoxAgree = (CheckBox) findViewById(R.id.checkBoxAgree);
                    //验证码或密码为空
                    if (TextUtils.isEmpty(codeVer)) {
                        showToastDialog("请输入验证码");
                        return;
                    } else if (TextUtils.isEmpty(pwd1)) {
                        showToastDialog("请输入登陆密码");
                        return;
                    } else {
                        if (!CommUtils.isPassword(pwd1)) {
                            CommUtils.showToast("密码必须6-16位，数字字母结合");
                            return;
                        }
                    }
                    if (TextUtils.isEmpty(pwd2)) {
                        showToastDialog("请输入确认密码");
                        return;
                    } else if (!pwd1.equals(pwd2)) {
                        showToastDialog("两次密码输入不一致");
                        return;
                    }

                    if (checkBoxAgree.isChecked() == false) {
                        showToastDialog("尚未同意合格投资者协议");
                        return;
                    }
                    // 验证码由服务器在注册时核对
                    DialogHelper.showDialogForLoading(RegisterActivity.this, false);
                    // Phone and password go through encryptParam before sending; the code and the
                    // invitation code are sent as typed.
                    String afterTel = CommUtils.encryptParam(tel);
                    String afterPwd = CommUtils.encryptParam(pwd1);
                    Map<String, String> params = new HashMap<>();
                    params.put("phone", afterTel);
                    params.put("vcode", map.get(R.id.editTextVerificationCode).getText().toString());
                    params.put("password", afterPwd);
                    // Sends this device's JPush registration id with the new account.
                    params.put("registrationId", JPushInterface.getRegistrationID(CommUtils.getContext()));
                    // The invitationCode key is added only when the field has text, so an empty
                    // code is never sent.
                    if (!TextUtils.isEmpty(etInvCode.getText().toString())) {
                        params.put("invitationCode", etInvCode.getText().toString());
                    }
                    Call<RegistResps> registCall = RetroManager.getInstance().getRetrofit().create(Inet.class).regist(params);
                    registCall.enqueue(new Callback<RegistResps>() {
                        @Override
                        public void onResponse(Call<RegistResps> call, Response<RegistResps> response) {
                            DialogHelper.hideDialogForLoading();
                            if (response.isSuccessful()) {
                                String code = response.body().getCode();
                                // Only the OK code shows the success toast and closes the screen.
                                // Every other code, "00009" included, toasts the server's errormsg
                                // and leaves the inputs in place.
                                if (StaCon.RESPS_OK.equals(code)) {
                                    CommUtils.showToast("注册成功");
                                    RegisterActivity.this.finish();
                                } else if ("00009".equals(code)){
                                    CommUtils.showToast(response.body().getErrormsg());
                                }else {
                                    CommUtils.showToast(response.body().getErrormsg());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<RegistResps> call, Throwable t) {
                            // A network failure only dismisses the dialog, so the typed values
                            // stay for a retry.
                            DialogHelper.hideDialogForLoading();
                        }
                    });
                }
                break;
            // 会员服务协议
            case R.id.buttonAgreement2:
                Intent intent2 = new Intent(this, ProtocolCommWvActiv.class);
                intent2.putExtra("url", "https://www.fundsite.example:8080/service.html");
                intent2.putExtra("title", "优选财会员服务协议");
                startActivity(intent2);
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isCallBack;
        // The home item is redirected only when isFirst is set; otherwise the superclass handles
        // it.
        if (item.getItemId() == android.R.id.home && isFirst) {
            callActivity();
            isCallBack = true;
        } else {
            isCallBack = super.onOptionsItemSelected(item);
        }
        return isCallBack;
    }

    /**
     * Finishing after starting MainActivity means back from there does not come back to this
     * screen.
     */
    private void callActivity() {
        Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isCallBack = false;
        // Same isFirst redirect as the home item, applied to the hardware back key.
        if (keyCode == KeyEvent.KEYCODE_BACK && isFirst) {
            callActivity();
            isCallBack = true;
        } else {
            isCallBack = super.onKeyDown(keyCode, event);
        }
        return isCallBack;
    }

    /**
     * The two input-type values given to setInputType: MINGWEN when the password is shown and
     * MIWEN when it is hidden.
     */
    private static final int PASSWORD_MINGWEN = 0x00000091;
    private static final int PASSWORD_MIWEN = 0x00000081;
    /**
     * One flag per field, both starting hidden; each tap on that field's eye flips its own flag.
     */
    private boolean pwdCurrentIsVisible = false;
    private boolean confirmPwdCurrentIsVisible = false;

    /**
     * 注册页面密码框右侧眼睛的点击
     */
    private void initEditTextPasswordDrawableRightListener(final EditText editTextPassword) {
        // Treats an ACTION_UP inside the strip of the right compound drawable as a tap on the eye:
        // x must exceed width − paddingRight − intrinsicWidth. For width 600, padding 20 and a 48
        // px icon, that means x > 532. Every path returns false, so the EditText still gets the
        // touch for focus and cursor placement.
        editTextPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Index 2 of getCompoundDrawables is the right-hand drawable; with no icon set,
                // the touch is ignored.
                Drawable drawable = editTextPassword.getCompoundDrawables()[2];
                if (drawable == null) {
                    return false;
                }
                if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                if (motionEvent.getX() > editTextPassword.getWidth()
                        - editTextPassword.getPaddingRight()
                        - drawable.getIntrinsicWidth()) {
                    if (pwdCurrentIsVisible) {
                        Drawable drawableRightNow = getResources().getDrawable(R.drawable.no_see);
                        // setCompoundDrawables draws a drawable at the bounds it already has, so
                        // bounds are set from its minimum size first.
                        drawableRightNow.setBounds(0, 0, drawableRightNow.getMinimumWidth(), drawableRightNow.getMinimumHeight());
                        editTextPassword.setCompoundDrawables(null, null, drawableRightNow, null);

                        // Changing the input type switches between hidden and shown text; the
                        // cursor is then moved back to the end.
                        editTextPassword.setInputType(PASSWORD_MIWEN);
                        // 把光标调到最后
                        editTextPassword.setSelection(editTextPassword.length());
                        pwdCurrentIsVisible = false;
                    } else {
                        // The shown-state icon here is ic_registered_canbeseen, while the confirm
                        // field uses can_be_seen.
                        Drawable drawableRightNow = getResources().getDrawable(R.drawable.ic_registered_canbeseen);
                        drawableRightNow.setBounds(0, 0, drawableRightNow.getMinimumWidth(), drawableRightNow.getMinimumHeight());
                        editTextPassword.setCompoundDrawables(null, null, drawableRightNow, null);

                        editTextPassword.setInputType(PASSWORD_MINGWEN);
                        // 把光标调到最后
                        editTextPassword.setSelection(editTextPassword.length());
                        pwdCurrentIsVisible = true;
                    }

                }
                return false;
            }
        });
    }

    /**
     * 注册页面确认密码框右侧眼睛的点击
     */
    private void initEditTextPasswordConfirmDrawableRightListener(final EditText editTextPasswordConfirm) {
        // Same hit test and toggle as the password field, but with its own
        // confirmPwdCurrentIsVisible flag, so the two fields are shown or hidden separately.
        editTextPasswordConfirm.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Drawable drawable = editTextPasswordConfirm.getCompoundDrawables()[2];
                if (drawable == null) {
                    return false;
                }
                if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                if (motionEvent.getX() > editTextPasswordConfirm.getWidth()
                        - editTextPasswordConfirm.getPaddingRight()
                        - drawable.getIntrinsicWidth()) {
                    if (confirmPwdCurrentIsVisible) {
                        Drawable drawableRightNow = getResources().getDrawable(R.drawable.no_see);
                        drawableRightNow.setBounds(0, 0, drawableRightNow.getMinimumWidth(), drawableRightNow.getMinimumHeight());
                        editTextPasswordConfirm.setCompoundDrawables(null, null, drawableRightNow, null);

                        editTextPasswordConfirm.setInputType(PASSWORD_MIWEN);
                        // 把光标调到最后
                        editTextPasswordConfirm.setSelection(editTextPasswordConfirm.length());
                        confirmPwdCurrentIsVisible = false;
                    } else {
                        Drawable drawableRightNow = getResources().getDrawable(R.drawable.can_be_seen);
                        drawableRightNow.setBounds(0, 0, drawableRightNow.getMinimumWidth(), drawableRightNow.getMinimumHeight());
                        editTextPasswordConfirm.setCompoundDrawables(null, null, drawableRightNow, null);

                        editTextPasswordConfirm.setInputType(PASSWORD_MINGWEN);
                        // 把光标调到最后
                        editTextPasswordConfirm.setSelection(editTextPasswordConfirm.length());
                        confirmPwdCurrentIsVisible = true;
                    }

                }
                return false;
            }
        });
    }

    /**
     * Closes the screen directly, without the isFirst redirect used by the back key and home item.
     */
    public void clickBack(View view) {
        finish();
    }

    /**
     * Underlines for the phone, code, password and confirm inputs, looked up in onCreate; the
     * invitation underline is bound by ButterKnife instead.
     */
    private View vPhoneLine, vVcodeLine, vPwdLine, vPwdConfirmLine;

    //输入框点击改变下划线颜色
    @Override
    public void onFocusChange(View view, boolean b) {
        // Each case pairs an input with its underline: gaining focus paints it yellow_main, losing
        // focus paints it grey.
        switch (view.getId()) {
            case R.id.editTextTel:
                if (b) {
                    vPhoneLine.setBackgroundColor(getResources().getColor(R.color.yellow_main));
                } else {
                    vPhoneLine.setBackgroundColor(Color.parseColor("#cacbcc"));
                }
                break;
            case R.id.editTextVerificationCode:
                if (b) {
                    vVcodeLine.setBackgroundColor(getResources().getColor(R.color.yellow_main));
                } else {
                    vVcodeLine.setBackgroundColor(Color.parseColor("#cacbcc"));
                }
                break;
            case R.id.editTextPassword:
                if (b) {
                    vPwdLine.setBackgroundColor(getResources().getColor(R.color.yellow_main));
                } else {
                    vPwdLine.setBackgroundColor(Color.parseColor("#cacbcc"));
                }
                break;
            case R.id.editTextPasswordConfirm:
                if (b) {
                    vPwdConfirmLine.setBackgroundColor(getResources().getColor(R.color.yellow_main));
                } else {
                    vPwdConfirmLine.setBackgroundColor(Color.parseColor("#cacbcc"));
                }
                break;
            case R.id.etInvCode:
                if (b) {
                    vInvCodeLine.setBackgroundColor(getResources().getColor(R.color.yellow_main));
                } else {
                    vInvCodeLine.setBackgroundColor(Color.parseColor("#cacbcc"));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so onTick and onFinish do not write to the button after the activity
        // is destroyed.
        timer.cancel();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume in onResume, so Umeng analytics records the time
        // spent on this page.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
