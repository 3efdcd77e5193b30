/*
 * Shows the user's account balance in a list header and lets them refresh it, start a recharge or
 * start a withdrawal. onCreate first renders the balance passed in the ACC_BAL extra, then
 * loadNetData fetches the current balance through getInitData and overwrites the header text.
 * Pull-to-refresh repeats that fetch after a one-second delay. The recharge and withdraw buttons
 * each fetch the user through getUser, and whether the returned token is empty decides the next
 * screen. Leaving by the back icon or the back key posts a MyFrgEvent on the default EventBus.
 */
package com.selmetra.xiaoe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmetra.xiaoe.Inet;
import com.selmetra.xiaoe.R;
import com.selmetra.xiaoe.StaCon;
import com.selmetra.xiaoe.adapter.LvAccBalAdapter;
import com.selmetra.xiaoe.bean.GetUserBean;
import com.selmetra.xiaoe.bean.InitDataBean;
import com.selmetra.xiaoe.bean.TradRecordResps;
import com.selmetra.xiaoe.event.MyFrgEvent;
import com.selmetra.xiaoe.util.CommUtils;
import com.selmetra.xiaoe.util.HeaderMapHelper;
import com.selmetra.xiaoe.util.RetroManager;
import com.selmetra.xiaoe.util.StringUtils;
import com.selmetra.xiaoe.util.TokenUtils;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Two click paths exist: the implemented View.OnClickListener serves the two header buttons, while
 * ButterKnife binds the back icon to the no-argument onClick.
 */
public class AccountBalanceActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.swpAccBal)
    SwipeRefreshLayout swpAccBal;
    @BindView(R.id.lvAccBal)
    ListView lvAccBal;
    private View headerView;
    private LvAccBalAdapter lvAccBalAdapter;
    private List<TradRecordResps.DataBean> mDatas = new ArrayList<>();
    private int pageNow = 1;
    private Inet inet;
    private boolean isRefresh = true;
    private Handler mHandler;
    private String accBalStr;
    /**
     * Intent extra key under which callers pass the balance string that is shown before the
     * network result arrives.
     */
    public static final String ACC_BAL = "ACC_BAL";
    private TextView tvAccBal;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_balance);
        // Must follow setContentView so the @BindView fields resolve against the inflated layout;
        // lvAccBal is used right after.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        accBalStr = intent.getStringExtra(ACC_BAL);
        // Inflated with a null parent, so the header reaches the screen only through addHeaderView
        // below.
        headerView = LayoutInflater.from(this).inflate(R.layout.acc_bal_header, null);
        lvAccBal.addHeaderView(headerView);
        // initHeaderViewEvents reads accBalStr, so the extra has to be read before this call.
        initHeaderViewEvents(headerView);
        mHandler = new Handler();
        // The refresh listener and the adapter are set up before the first load starts.
        initLv();
        loadNetData();
    }


    private void initLv() {
        inet = RetroManager.getInstance().getRetrofit().create(Inet.class);
        swpAccBal.setOnRefreshListener(this);
        lvAccBalAdapter = new LvAccBalAdapter(mDatas);
        lvAccBal.setAdapter(lvAccBalAdapter);
    }

    /**
     * Wires both header buttons to this activity's onClick(View). It shows the passed balance
     * formatted by StringUtils.addCommaWithDot, and a missing or empty extra leaves the header
     * text as the layout defines it.
     */
    private void initHeaderViewEvents(View headerView) {
        tvAccBal = (TextView) headerView.findViewById(R.id.tvAccBal);
        headerView.findViewById(R.id.btnRecharge).setOnClickListener(this);
        headerView.findViewById(R.id.btnWithDraw).setOnClickListener(this);
        if (!TextUtils.isEmpty(accBalStr)) {
            String balanceAfter = StringUtils.addCommaWithDot(accBalStr);
            tvAccBal.setText(balanceAfter);
        }

    }

    /**
     * Reads the token on a new background thread; getBalance only builds the request and enqueues
     * it, so the thread ends once the call is queued.
     */
    private void loadNetData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String token = TokenUtils.getToken();
                getBalance(token);
            }
        }).start();
    }

    /**
     * Builds the request headers from the token with HeaderMapHelper, calls getInitData and takes
     * the balance from data.person.balance.
     */
    private void getBalance(String token) {
        Map<String, String> hMap = HeaderMapHelper.getHMap(token);
        Inet inet = RetroManager.getInstance().getRetrofit().create(Inet.class);
        Call<InitDataBean> initDataCall = inet.getInitData(hMap);
        initDataCall.enqueue(new Callback<InitDataBean>() {
            @Override
            public void onResponse(Call<InitDataBean> call, Response<InitDataBean> response) {
                // The spinner is stopped before any check, so it ends for every response,
                // including unsuccessful HTTP ones; onFailure does the same.
                swpAccBal.setRefreshing(false);
                if (response.isSuccessful()) {
                    // Code "0" updates the balance. Code "00006" hands off to
                    // TokenUtils.doTokenInvalidAndLogin and then shows the server message. Any
                    // other code only shows errormsg.
                    if (StaCon.RESPS_OK.equals(response.body().getCode())) {

                        // Both data and person are null-checked, and an empty balance keeps the
                        // previous text, for example the ACC_BAL value set in onCreate.
                        if (null!=response.body().getData()&&null!=response.body().getData().getPerson()) {
                            String balance = response.body().getData().getPerson().getBalance();
                            if (!TextUtils.isEmpty(balance)) {
                                String balanceAfter = StringUtils.addCommaWithDot(balance);
                                tvAccBal.setText(balanceAfter);
                            }
                        }

                    } else if (StaCon.TOKEN_INVALID.equals(response.body().getCode())) {
                        TokenUtils.doTokenInvalidAndLogin(AccountBalanceActivity.this);
                        CommUtils.showToast(response.body().getErrormsg());
                    } else {
                        CommUtils.showToast(response.body().getErrormsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<InitDataBean> call, Throwable t) {
                swpAccBal.setRefreshing(false);
                KLog.d(t.toString());
            }
        });

    }


    /**
     * Posts the same MyFrgEvent that onBackPressed posts, so subscribers are notified whichever
     * way the user leaves.
     */
    @OnClick(R.id.ivBack)
    public void onClick() {
        EventBus.getDefault().post(new MyFrgEvent());
        finish();
    }

    /**
     * mHandler was created on the main thread in onCreate, so the reload starts there after 1000
     * ms. The spinner keeps showing until getBalance's callback stops it.
     */
    @Override
    public void onRefresh() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isRefresh = true;
                pageNow = 1;
                loadNetData();
            }
        }, StaCon.REFRESH_DELAY);
    }

    /**
     * Each button reads the token on its own background thread and then enqueues a getUser
     * request; nothing prevents repeated taps from queuing several requests.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnWithDraw:
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String token = TokenUtils.getToken();
                        withDraw(token);
                    }
                }).start();
                break;
            case R.id.btnRecharge:
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String token = TokenUtils.getToken();
                        recharge(token);
                    }
                }).start();
                break;
        }
    }

    /**
     * Calls getUser with two empty strings. With code "0", an empty token in the returned data
     * means a toast and no navigation, while a non-empty token opens WithdrawActiv with the
     * DataBean under "userBean".
     */
    private void withDraw(String token) {
        Map<String, String> hMap = HeaderMapHelper.getHMap(token);
        Inet inet = RetroManager.getInstance().getRetrofit().create(Inet.class);
        Call<GetUserBean> userCallWithDraw = inet.getUser(hMap, "", "");
        userCallWithDraw.enqueue(new Callback<GetUserBean>() {
            @Override
            public void onResponse(Call<GetUserBean> call, Response<GetUserBean> response) {
                if (response.isSuccessful()) {
                    if (StaCon.RESPS_OK.equals(response.body().getCode())) {
                        GetUserBean.DataBean data = response.body().getData();
                        String token = data.getToken();
                        if (TextUtils.isEmpty(token)) {
                            CommUtils.showToast("您没有可用余额，无法提现");
                        } else {
                            Intent intent = new Intent(AccountBalanceActivity.this, WithdrawActiv.class);
                            intent.putExtra("userBean", data);
                            startActivity(intent);
                        }
                    } else if (StaCon.TOKEN_INVALID.equals(response.body().getCode())) {
                        TokenUtils.doTokenInvalidAndLogin(AccountBalanceActivity.this);
                        CommUtils.showToast(response.body().getErrormsg());
                    } else {
                        CommUtils.showToast(response.body().getErrormsg());
                    }
                }

            }

            @Override
            public void onFailure(Call<GetUserBean> call, Throwable t) {
            }
        });
    }

    /**
     * Makes the same getUser call as withDraw, but an empty token routes to BindCardActiv to bind
     * a card first, while a non-empty one opens RechargeActiv with isHaveBindCard true and the
     * user data.
     */
    private void recharge(String token) {
        Map<String, String> hMap = HeaderMapHelper.getHMap(token);
        Call<GetUserBean> userCall = RetroManager.getInstance().getRetrofit().create(Inet.class).getUser(hMap, "", "");
        userCall.enqueue(new Callback<GetUserBean>() {
            @Override
            public void onResponse(Call<GetUserBean> call, Response<GetUserBean> response) {
                if (response.isSuccessful()) {
                    if (StaCon.RESPS_OK.equals(response.body().getCode())) {
                        GetUserBean.DataBean data = response.body().getData();
                        String token = data.getToken();
                        if (TextUtils.isEmpty(token)) {
                            Intent intent = new Intent(AccountBalanceActivity.this, BindCardActiv.class);
                            // The value must match exactly the string BindCardActiv compares
                            // against; otherwise that screen updates its bank label but never
                            // moves on to RechargeActiv.
                            intent.putExtra("fromWhoActiv", "AccountBalanceActivity");
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(AccountBalanceActivity.this, RechargeActiv.class);
                            intent.putExtra("isHaveBindCard", true);
                            intent.putExtra("userBean", data);
                            startActivity(intent);
                        }
                    } else if (StaCon.TOKEN_INVALID.equals(response.body().getCode())) {
                        TokenUtils.doTokenInvalidAndLogin(AccountBalanceActivity.this);
                        CommUtils.showToast(response.body().getErrormsg());
                    } else {
                        CommUtils.showToast(response.body().getErrormsg());
                    }
                }

            }

            @Override
            public void onFailure(Call<GetUserBean> call, Throwable t) {
            }
        });
    }

    /**
     * The event is posted after super.onBackPressed(), matching the back-icon path.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getDefault().post(new MyFrgEvent());
    }

    /**
     * Pairs with MobclickAgent.onResume in onResume to track this screen's session.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Must stay paired with the onPause call above.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
