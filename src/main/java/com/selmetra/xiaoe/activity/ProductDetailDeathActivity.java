/*
 * Product detail screen. It loads one product by the id passed under PRO_ID, fills the views from
 * the response, and routes the invest button to login, card binding or amount selection. A worker
 * thread reads the token and enqueues the request. The callback hides the loading dialog and, on
 * code "0", stores the data in dataBean, which the document links and the invest flow read later.
 * Code "00006" sends the user through TokenUtils.doTokenInvalidAndLogin, and any other code shows
 * the server's error message.
 */
package com.selmetra.xiaoe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmetra.xiaoe.Inet;
import com.selmetra.xiaoe.R;
import com.selmetra.xiaoe.StaCon;
import com.selmetra.xiaoe.bean.GetUserBean;
import com.selmetra.xiaoe.bean.ProDetailResps;
import com.selmetra.xiaoe.util.CommUtils;
import com.selmetra.xiaoe.util.DialogHelper;
import com.selmetra.xiaoe.util.HeaderMapHelper;
import com.selmetra.xiaoe.util.RetroManager;
import com.selmetra.xiaoe.util.SPUtils;
import com.selmetra.xiaoe.util.StringUtils;
import com.selmetra.xiaoe.util.TokenUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 产品详情页
 */
public class ProductDetailDeathActivity extends BaseActivity {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvInterest)
    TextView tvInterest;
    @BindView(R.id.tvInterestAdd)
    TextView tvInterestAdd;
    @BindView(R.id.tvPlus)
    TextView tvPlus;
    @BindView(R.id.tvDays)
    TextView tvDays;
    @BindView(R.id.tvMinAmout)
    TextView tvMinAmout;
    @BindView(R.id.tvBearingTime)
    TextView tvBearingTime;
    @BindView(R.id.tvInvOri)
    TextView tvInvOri;
    @BindView(R.id.tvBackType)
    TextView tvBackType;
    @BindView(R.id.tvBackTo)
    TextView tvBackTo;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.llBuyAgreement)
    LinearLayout llBuyAgreement;
    @BindColor(R.color.a77335)
    int a77335;
    @BindColor(R.color.ccc)
    int ccc;
    /**
     * Set only by updateData; it stays null until a successful detail response arrives, and until
     * then the document links and the invest button (for a logged-in user) do nothing.
     */
    private ProDetailResps.DataBean dataBean;
    private String proId;
    /**
     * Intent extra key for the product id; callers must pass a String, because onCreate reads it
     * with getStringExtra.
     */
    public static final String PRO_ID = "proId";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail_death);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        proId = intent.getStringExtra(PRO_ID);

        // Both onResponse and onFailure hide this dialog, so every finished request dismisses it.
        DialogHelper.showDialogForLoading(this, false);
        // The token lookup runs off the main thread; the request itself is enqueued, and its
        // callback does the UI work.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String token = TokenUtils.getToken();
                loadNetData(token);
            }
        }).start();

    }

    private void loadNetData(String token) {
        Map<String, String> hMap = HeaderMapHelper.getHMap(token);
        Inet inet = RetroManager.getInstance().getRetrofit().create(Inet.class);
        Call<ProDetailResps> proDetailCall = inet.getProDetail(hMap, proId);
        // On Android, Retrofit delivers enqueue callbacks on the main thread, which is why
        // onResponse can update views directly.
        proDetailCall.enqueue(new retrofit2.Callback<ProDetailResps>() {
            @Override
            public void onResponse(Call<ProDetailResps> call, Response<ProDetailResps> response) {
                DialogHelper.hideDialogForLoading();
                // A non-2xx response only hides the dialog; the screen is left unchanged and no
                // message is shown.
                if (response.isSuccessful()) {
                    if (StaCon.RESPS_OK.equals(response.body().getCode())) {
                        updateData(response.body());

                    } else {
                        if (StaCon.TOKEN_INVALID.equals(response.body().getCode())) {
                            TokenUtils.doTokenInvalidAndLogin(ProductDetailDeathActivity.this);
                            CommUtils.showToast(response.body().getErrormsg());
                        } else {
                            CommUtils.showToast(response.body().getErrormsg());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ProDetailResps> call, Throwable t) {
                DialogHelper.hideDialogForLoading();
            }
        });
    }

    private void updateData(ProDetailResps body) {
        dataBean = body.getData();
        if (dataBean != null) {
            tvName.setText(dataBean.getName());
            // The interest value is turned into a string and passed through formatDotTwo before
            // the percent sign is appended.
            String interestAfter = StringUtils.formatDotTwo(String.valueOf(dataBean.getInterest()));
            tvInterest.setText(interestAfter + "%");
            updateInterestAdd(dataBean.getInterestAdd());
            // Appending an empty string hands setText text rather than the raw value.
            tvDays.setText(dataBean.getDays() + "");
            tvMinAmout.setText(dataBean.getMinAmout() + "");
            String level = dataBean.getLevel();
            String afterLevel = switchLevel(level);
            tvLevel.setText(afterLevel);
            // An empty value keeps whatever text the layout already shows.
            if (!TextUtils.isEmpty(dataBean.getInterestRateDate())) {
                tvBearingTime.setText(dataBean.getInterestRateDate());
            }
            if (!TextUtils.isEmpty(dataBean.getInvestmentTrends())) {
                tvInvOri.setText(dataBean.getInvestmentTrends());
            }
            tvBackType.setText(dataBean.getBackType());
            int backTo = dataBean.getBackTo();
            String afterBackTo = switchBackTo(backTo);
            tvBackTo.setText(afterBackTo);
        }

    }

    /**
     * An empty interestAdd leaves both views as laid out; a value equal to zero hides the plus
     * sign and the bonus rate; any other number shows both, formatted by formatDotTwo with a
     * trailing %. A non-numeric string makes Double.valueOf throw.
     */
    private void updateInterestAdd(String interestAdd) {
        if (!TextUtils.isEmpty(interestAdd)) {
            Double douInterestAdd = Double.valueOf(interestAdd);
            // The Double is unboxed for this comparison, so "0", "0.0" and "0.00" all count as
            // zero.
            if (douInterestAdd == 0) {
                tvPlus.setVisibility(View.GONE);
                tvInterestAdd.setVisibility(View.GONE);
            } else {
                tvPlus.setVisibility(View.VISIBLE);
                tvInterestAdd.setVisibility(View.VISIBLE);
                String interestAddAfter = StringUtils.formatDotTwo(interestAdd);
                tvInterestAdd.setText(interestAddAfter + "%");
            }
        }
    }

    /**
     * Maps 1 to the balance text and 2 to the bank-card text; any other value returns null, which
     * setText shows as empty.
     */
    private String switchBackTo(int backTo) {
        String afterBackTo = null;
        if (backTo == 1) {
            afterBackTo = "至余额";
        } else if (backTo == 2) {
            afterBackTo = "至银行卡";
        }
        return afterBackTo;
    }

    /**
     * Maps the level codes "1" to "4" to four risk labels; any other string gives null and an
     * empty label.
     */
    private String switchLevel(String level) {
        String afterLevel = null;
        if (level.equals("1")) {
            afterLevel = "稳妥";
        } else if (level.equals("2")) {
            afterLevel = "低";

        } else if (level.equals("3")) {
            afterLevel = "中";

        } else if (level.equals("4")) {
            afterLevel = "高";
        }
        return afterLevel;
    }

    @OnClick(R.id.ivBack)
    public void onClick() {
        finish();
    }

    /**
     * Opens the product instructions in WebViewActivity by appending the returned path to the file
     * host; nothing happens before the details load or when the path is empty.
     */
    @OnClick({R.id.llProInstrBook})
    public void llProInstrBook(View v) {

        if (dataBean != null) {
            if (!TextUtils.isEmpty(dataBean.getProductDescription())) {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", "https://www.app-files.example:8080/" + dataBean.getProductDescription());
                intent.putExtra("title", "llProInstrBook");
                startActivity(intent);
            }

        }
    }

    @OnClick({R.id.llSubRiskBook})
    public void llSubRiskBook(View v) {

        if (dataBean != null) {
            if (!TextUtils.isEmpty(dataBean.getRiskBook())) {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", "https://www.app-files.example:8080/" + dataBean.getRiskBook());
                intent.putExtra("title", "llSubRiskBook");
                startActivity(intent);
            }
        }
    }

    /**
     * A user who is not logged in goes straight to LoginActivity; otherwise, once the detail has
     * loaded, the user record is fetched to decide the next screen. Before that (or after the detail
     * request failed) the button does nothing, like the document links.
     */
    @OnClick({R.id.btnInv})
    public void btnInv(View v){
        boolean isLogin = SPUtils.isLogin(CommUtils.getContext());
        if (!isLogin) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isFromTokenInvalid", false);
            startActivity(intent);
        } else if (dataBean != null) {
            DialogHelper.showDialogForLoading(this, false);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String token = TokenUtils.getToken();
                    //判断绑过还是没绑
                    lijiTouzi(token);
                }
            }).start();

        }
    }

    private void lijiTouzi(String token) {
        //request
        Map<String, String> hMap = HeaderMapHelper.getHMap(token);
        Inet inet = RetroManager.getInstance().getRetrofit().create(Inet.class);
        Call<GetUserBean> userNewCall = inet.getUserNew(hMap);
        userNewCall.enqueue(new retrofit2.Callback<GetUserBean>() {
            @Override
            public void onResponse(Call<GetUserBean> call, Response<GetUserBean> response) {
                DialogHelper.hideDialogForLoading();
                if (response.isSuccessful()) {
                    String resultCode = response.body().getCode();
                    if (StaCon.RESPS_OK.equals(resultCode)) {
                        GetUserBean.DataBean data = response.body().getData();
                        // An empty token in the user data is treated as "no bound card" and leads
                        // to BindCardActiv; a non-empty token leads to SelectMoneyActiv.
                        String token = data.getToken();
                        if (TextUtils.isEmpty(token)) {
                            //未绑卡，直接跳转至绑卡界面
                            int proId = dataBean.getId();
                            Intent intent = new Intent(ProductDetailDeathActivity.this, BindCardActiv.class);
                            intent.putExtra("data", dataBean);
                            intent.putExtra("proId", proId);
                            intent.putExtra("fromWhoActiv", "ProductDetailDeathActivity");
                            startActivity(intent);
                        } else {
                            //绑卡了，跳转至选择金额页
                            int proId = dataBean.getId();
                            Intent intent = new Intent(ProductDetailDeathActivity.this, SelectMoneyActiv.class);
                            intent.putExtra("data", dataBean);
                            intent.putExtra("proId", proId);
                            startActivity(intent);
                        }
                    } else {
                        //code!=0
                        if (StaCon.TOKEN_INVALID.equals(response.body().getCode())) {
                            TokenUtils.doTokenInvalidAndLogin(ProductDetailDeathActivity.this);
                            CommUtils.showToast(response.body().getErrormsg());
                        }else {
                            CommUtils.showToast(response.body().getErrormsg());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetUserBean> call, Throwable t) {
                DialogHelper.hideDialogForLoading();
            }
        });
    }

    /**
     * Works like the other document links, but uses the subscription agreement path.
     */
    @OnClick(R.id.llBuyAgreement)//购买协议
    public void onViewClicked_llBuyAgreement() {
        if (dataBean != null) {
            if (!TextUtils.isEmpty(dataBean.getSubscriptionAgreement())) {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", "https://www.app-files.example:8080/" + dataBean.getSubscriptionAgreement());
                intent.putExtra("title", "llBuyAgreement");
                startActivity(intent);
            }
        }
    }

    /**
     * MobclickAgent.onPause and onResume are called from the matching lifecycle methods so that
     * the two stay paired for each visit to this screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
