/*
 * Shows a purchase form for one product, where the user types a number of copies, and places an
 * order for it. The product details arrive as a serializable intent extra. initData turns the
 * minimum amount into the per-copy price unitMon, and the text watcher keeps douMonLast (price ×
 * copies) and its label up to date as the user types. The confirm button checks the input, reads
 * the token on a worker thread and sends the order. A success code opens PayActiv with the order
 * number and amount. The three links open product documents in a web view.
 */
package com.selmetra.xiaoe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmetra.xiaoe.Inet;
import com.selmetra.xiaoe.R;
import com.selmetra.xiaoe.StaCon;
import com.selmetra.xiaoe.bean.AddOrderBean;
import com.selmetra.xiaoe.bean.ProDetailResps;
import com.selmetra.xiaoe.util.CommUtils;
import com.selmetra.xiaoe.util.DialogHelper;
import com.selmetra.xiaoe.util.HeaderMapHelper;
import com.selmetra.xiaoe.util.RetroManager;
import com.selmetra.xiaoe.util.StringUtils;
import com.selmetra.xiaoe.util.TokenUtils;
import com.selmetra.xiaoe.webview.ProtocolCommWvActiv;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectMoneyActiv extends BaseActivity {

    @BindView(R.id.tvTitleComm)
    TextView tvTitleComm;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.tvAffirmBuy)
    TextView tvAffirmBuy;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.tvBuyExplain)
    TextView tvBuyExplain;
    @BindView(R.id.proName)
    TextView proName;
    @BindView(R.id.tvMinMon)
    TextView tvMinMon;
    @BindView(R.id.tvBuyMon)
    TextView tvBuyMon;
    @BindView(R.id.checkBoxAgree)
    CheckBox checkBoxAgree;
    @BindView(R.id.tvMaxFrac)
    TextView tvMaxFrac;
    @BindView(R.id.tvProDes)
    TextView tvProDes;
    @BindView(R.id.tvRiskBook)
    TextView tvRiskBook;
    @BindView(R.id.tvBuyAgree)
    TextView tvBuyAgree;

    /**
     * Read from the "proId" extra, with 0 when it is absent; sent as the order's product id and
     * forwarded to PayActiv.
     */
    private int proId;
    /**
     * Integer part of the product's minimum amount, kept as a string for the labels and the
     * too-small toast; stays empty when no product data arrived.
     */
    private String mMinAmount = "";
    private int unitMon;//product的最小投资金额
    /**
     * Total amount for the entered copies (unitMon × copies), recomputed on every edit; it is the
     * amount sent with the order and passed on to payment.
     */
    private Integer douMonLast;

    /**
     * Product detail from the "data" extra; supplies the name, minimum amount, copy limit and
     * document paths.
     */
    private ProDetailResps.DataBean dataBean;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activ_select_money);

        ButterKnife.bind(this);

        initTitle();

        Intent intent = getIntent();
        proId = intent.getIntExtra("proId", 0);


        // May be null when the extra is missing; the guard below skips initData in that case, so
        // unitMon stays 0.
        dataBean = (ProDetailResps.DataBean) intent.getSerializableExtra("data");

        // The watcher is attached before initData runs, but it only fires on later edits, so
        // unitMon is already set by the time it is used.
        etMoney.addTextChangedListener(mTextWatcher);

        if (dataBean != null) {
            initData();
        }
    }

    /**
     * Recomputes the total on every edit and caps the copies at getMaxCopies().
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String strFrac = etMoney.getText().toString();
            if (!TextUtils.isEmpty(strFrac)) {
                // The text is parsed as a whole number; the result is compared with the copy limit
                // and multiplied by the unit price.
                Integer integerFrac = Integer.valueOf(strFrac);
                // Example: with max 5 and unitMon 1000, typing 8 resets the field to "5" and sets
                // douMonLast to 5000.
                if (integerFrac > dataBean.getMaxCopies()) {
                    // setText calls this watcher again; the nested pass sees 5, which is within
                    // the limit, and takes the else branch, so the total is computed twice with
                    // the same result.
                    etMoney.setText(String.valueOf(dataBean.getMaxCopies()));

                    douMonLast = unitMon * dataBean.getMaxCopies();

                    String fomartMonLast = StringUtils.formatDotTwo(String.valueOf(douMonLast));
                    tvBuyMon.setText(fomartMonLast + "元");
                    // setText leaves the cursor at the start of the field, so it is moved back to
                    // the end for further typing.
                    etMoney.setSelection(etMoney.getText().toString().length());
                } else {
                    // Example: 3 copies at unitMon 1000 gives 3000, which is formatted to two
                    // decimals and shown with the yuan suffix.
                    douMonLast = unitMon * integerFrac;

                    String fomartMonLast = StringUtils.formatDotTwo(String.valueOf(douMonLast));
                    tvBuyMon.setText(fomartMonLast + "元");
                }
            } else {
                // An empty field means zero, so the buy check below rejects it as below the
                // minimum.
                douMonLast = 0;
                tvBuyMon.setText("0.00元");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Keeps only the part of getMinAmout() before the first dot; for example "1000.00" becomes
     * "1000", so the Integer.valueOf below can parse it.
     */
    private void initData() {
        if (dataBean.getMinAmout().contains(".")) {
            String minAount = dataBean.getMinAmout().substring(0, dataBean.getMinAmout().indexOf("."));
            mMinAmount = minAount;
        } else {
            mMinAmount = dataBean.getMinAmout();
        }


        proName.setText(dataBean.getName());
        tvMinMon.setText(StringUtils.formatDotTwo(mMinAmount) + "元起");
        tvMaxFrac.setText("该产品每次最多购买" + dataBean.getMaxCopies() + "份");

        // unitMon is the whole-number price of one copy; every total is a multiple of it.
        unitMon = Integer.valueOf(mMinAmount);
    }

    private void initTitle() {
        tvTitleComm.setText("产品购买");
    }

    /**
     * Checks run in order: copies entered, agreement ticked, total at least one unit, then copies
     * between 1 and the limit. The first failing check shows its toast and stops the order.
     */
    @OnClick(R.id.tvAffirmBuy)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAffirmBuy:

                if (TextUtils.isEmpty(etMoney.getText().toString())) {
                    CommUtils.showToast("尚未输入份数");

                } else if (checkBoxAgree.isChecked() == false) {
                    CommUtils.showToast("尚未同意用户协议");

                } else if (douMonLast < unitMon) {
                    // Entering 0 gives douMonLast 0, which is below unitMon, so this toast catches
                    // it.
                    CommUtils.showToast("购买金额必须大于" + mMinAmount);
                } else {

                    Integer iFrac = Integer.valueOf(etMoney.getText().toString());
                    // Repeats the copy limit check, because the watcher caps only values above the
                    // limit, not values below 1.
                    if (!(1 <= iFrac && iFrac <= dataBean.getMaxCopies())) {
                        CommUtils.showToast("购买份数必须小于最大购买份数");
                    } else {
                        // The loading dialog is closed in both confirm callbacks; the "false"
                        // argument is passed to DialogHelper as it stands.
                        DialogHelper.showDialogForLoading(this, false);


                        // Values are read on the UI thread and held in final locals, because the
                        // Runnable needs final values and should not touch the views.
                        final String strMon = String.valueOf(douMonLast);
                        final String id = String.valueOf(proId);//产品id
                        final String frac = etMoney.getText().toString();

                        // 在子线程中取 token 后下单
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The token is fetched off the main thread, and confirm is then
                                // called from this worker thread.
                                String token = TokenUtils.getToken();
                                confirm(strMon, id, frac, token);

                            }
                        }).start();

                    }

                }
                break;
        }


    }

    /**
     * Builds the request headers from the token and creates the service from the shared Retrofit
     * instance. The call is queued with enqueue, so it runs in the background, and on Android
     * Retrofit delivers the callback on the main thread.
     */
    private void confirm(String strMon, String id, String frac, String token) {
        Map<String, String> headerMap = HeaderMapHelper.getHMap(token);

        Inet inet = RetroManager.getInstance().getRetrofit().create(Inet.class);

        Call<AddOrderBean> addOrderBeanCall = inet.addOrder(headerMap, id, strMon, frac);
        KLog.d("dev", "下单");

        addOrderBeanCall.enqueue(new Callback<AddOrderBean>() {
            @Override
            public void onResponse(Call<AddOrderBean> call, Response<AddOrderBean> response) {
                KLog.d("dev", "下单后的响应");
                DialogHelper.hideDialogForLoading();

                // A non-2xx response only closes the dialog; the user gets no message.
                if (response.isSuccessful()) {
                    // Code "0" means the order was accepted; any other code is reported with the
                    // server's error message.
                    if (StaCon.RESPS_OK.equals(response.body().getCode())) {


                        AddOrderBean.DataBean dataBeanOrder = response.body().getData();
                        // If a successful reply carries no data, nothing further happens and the
                        // user stays on this screen.
                        if (dataBeanOrder != null) {

                            String orderNo = dataBeanOrder.getOrderNo();
                            Intent intent = new Intent(SelectMoneyActiv.this, PayActiv.class);
                            intent.putExtra("proId", proId);
                            intent.putExtra("orderNo", orderNo);//去支付
                            // "amount" and "mon" carry the same douMonLast string.
                            intent.putExtra("amount", String.valueOf(douMonLast));
                            intent.putExtra("proName", dataBean.getName());
                            intent.putExtra("frac", etMoney.getText().toString());

                            String strMonLast = String.valueOf(douMonLast);
                            intent.putExtra("mon", strMonLast);


                            startActivity(intent);
                            // This screen is closed, so pressing back from payment does not return
                            // to the filled form.
                            finish();
                        }
                    } else if (StaCon.TOKEN_INVALID.equals(response.body().getCode())) {
                        // Code "00006" starts the token-invalid handling in TokenUtils, and the
                        // server message is shown as well.
                        TokenUtils.doTokenInvalidAndLogin(SelectMoneyActiv.this);

                        CommUtils.showToast(response.body().getErrormsg());
                    } else {
                        CommUtils.showToast(response.body().getErrormsg());
                    }

                }
            }

            @Override
            public void onFailure(Call<AddOrderBean> call, Throwable t) {
                // A network failure is logged and the dialog closed; the user sees no toast.
                KLog.d();
                DialogHelper.hideDialogForLoading();

            }
        });
    }


    @OnClick(R.id.llBack)
    public void onViewClicked() {
        finish();
    }

    /**
     * Opens the limit explanation page in the protocol web view, with a fixed title and a fixed
     * page address.
     */
    @OnClick(R.id.tvBuyExplain)
    public void onViewClicked2(View view) {
        switch (view.getId()) {
            case R.id.tvBuyExplain:
                Intent intent = new Intent(this, ProtocolCommWvActiv.class);
                intent.putExtra("title", "限额说明");
                intent.putExtra("url", "https://www.invest-portal.example:8080/banner/bank.html");

                startActivity(intent);

                break;

        }
    }

    /**
     * The three links share one handler. Each one appends its document path from dataBean to the
     * fixed host. A link does nothing when the path is empty or when no product data arrived.
     */
    @OnClick({R.id.tvProDes, R.id.tvRiskBook, R.id.tvBuyAgree})
    public void onViewClicked_agree(View view) {
        if (dataBean != null) {

            switch (view.getId()) {
                case R.id.tvProDes://llProInstrBook

                    if (dataBean != null && !TextUtils.isEmpty(dataBean.getProductDescription())) {
                        Intent intent = new Intent(this, WebViewActivity.class);
                        intent.putExtra("url", "https://www.invest-portal.example:8080/" + dataBean.getProductDescription());
                        intent.putExtra("title", "llProInstrBook");
                        startActivity(intent);
                    }


                    break;
                case R.id.tvRiskBook://llSubRiskBook
                    if (dataBean != null && !TextUtils.isEmpty(dataBean.getRiskBook())) {
                        Intent intent = new Intent(this, WebViewActivity.class);
                        intent.putExtra("url", "https://www.invest-portal.example:8080/" + dataBean.getRiskBook());
                        intent.putExtra("title", "llSubRiskBook");
                        startActivity(intent);
                    }
                    break;
                case R.id.tvBuyAgree://llBuyAgreement
                    if (dataBean != null && !TextUtils.isEmpty(dataBean.getSubscriptionAgreement())) {
                        Intent intent = new Intent(this, WebViewActivity.class);
                        intent.putExtra("url", "https://www.invest-portal.example:8080/" + dataBean.getSubscriptionAgreement());
                        intent.putExtra("title", "llBuyAgreement");
                        startActivity(intent);
                    }
                    break;
            }

        }


    }

    /**
     * 统计页面
     */
    @Override
    protected void onPause() {
        // MobclickAgent.onPause must pair with the onResume call below, so the page's time is
        // counted for each visit.
        super.onPause();
        MobclickAgent.onPause(this);
    }


    /**
     * 统计页面
     */
    @Override
    protected void onResume() {
        // Starts the page timing that MobclickAgent.onPause ends.
        super.onResume();
        MobclickAgent.onResume(this);

    }

}
