/*
 * Shows one order's details, looked up by the orderNo passed in the Intent. onCreate binds the
 * views and calls loadOrderDetail, which reads the token on a new thread and enqueues the Retrofit
 * request in loadDataDoing. A success code fills the views through updateData, which also keeps
 * the returned DataBean in data. The contract row later reads data to pass the contract address
 * and order number to ContractWvActiv, so before the response arrives it starts that screen
 * without either extra.
 */
package com.selmetra.xiaoe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmetra.xiaoe.Inet;
import com.selmetra.xiaoe.R;
import com.selmetra.xiaoe.StaCon;
import com.selmetra.xiaoe.bean.OrderDetailBean;
import com.selmetra.xiaoe.util.CommUtils;
import com.selmetra.xiaoe.util.HeaderMapHelper;
import com.selmetra.xiaoe.util.RetroManager;
import com.selmetra.xiaoe.util.StringUtils;
import com.selmetra.xiaoe.util.TokenUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 订单详情页面
 */

public class OrderDetailActiv extends BaseActivity {

    @BindView(R.id.tvTitleComm)
    TextView tvTitleComm;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.tvProName)
    TextView tvProName;
    @BindView(R.id.tvMon)
    TextView tvMon;
    @BindView(R.id.tvFrac)
    TextView tvFrac;
    @BindView(R.id.tvEarnYear)
    TextView tvEarnYear;
    @BindView(R.id.tvDealTime)
    TextView tvDealTime;
    @BindView(R.id.tvBeginTime)
    TextView tvBeginTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvEar)
    TextView tvEar;
    @BindView(R.id.tvNote)
    TextView tvNote;
    @BindView(R.id.tvCouponName)
    TextView tvCouponName;
    @BindView(R.id.llContract)
    LinearLayout llContract;

    private String orderNo;
    /**
     * Null until a success response carrying data arrives; the contract click depends on it.
     */
    private OrderDetailBean.DataBean data;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activ_order_detail);

        ButterKnife.bind(this);

        // A missing extra gives null, which is passed unchanged into the request.
        orderNo = getIntent().getStringExtra("orderNo");

        loadOrderDetail();

    }

    private void loadOrderDetail() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String token = TokenUtils.getToken();
                //执行加载
                loadDataDoing(token);
            }
        }).start();
    }

    private void loadDataDoing(String token) {
        Map<String, String> hMap = HeaderMapHelper.getHMap(token);
        // A new Inet is created for each load rather than kept in a field.
        Inet inet = RetroManager.getInstance().getRetrofit().create(Inet.class);

        Call<OrderDetailBean> orderDetailCall = inet.getOrderDetail(hMap, orderNo);
        orderDetailCall.enqueue(new Callback<OrderDetailBean>() {
            @Override
            public void onResponse(Call<OrderDetailBean> call, Response<OrderDetailBean> response) {
                if (response.isSuccessful()) {
                    if (StaCon.RESPS_OK.equals(response.body().getCode())) {
                        updateData(response.body());
                    } else if (StaCon.TOKEN_INVALID.equals(response.body().getCode())) {
                        TokenUtils.doTokenInvalidAndLogin(OrderDetailActiv.this);

                        CommUtils.showToast(response.body().getErrormsg());
                    } else {
                        CommUtils.showToast(response.body().getErrormsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderDetailBean> call, Throwable t) {

            }
        });
    }

    private void updateData(OrderDetailBean body) {
        data = body.getData();

        // A success response without data leaves every view at its layout text.
        if (data != null) {

            tvProName.setText(data.getProductName());
            //购买金额
            String priceFormat = StringUtils.formatDotTwo(String.valueOf(data.getPrice()));
            tvMon.setText(priceFormat);
            //购买份数
            tvFrac.setText("" + data.getCopies());
            //年化收益率(含加息)
            updateYearEarn(data);
            //交易时间
            if (!TextUtils.isEmpty(data.getDealTime())) {
                // Each date is cut with dateCutLast only when present; an empty field keeps the
                // layout text.
                tvDealTime.setText(CommUtils.dateCutLast(data.getDealTime()));
            }
            //投资生效时间
            if (!TextUtils.isEmpty(data.getBeginTime())) {
                tvBeginTime.setText(CommUtils.dateCutLast(data.getBeginTime()));
            }
            //投资到期时间
            if (!TextUtils.isEmpty(data.getEndTime())) {
                tvEndTime.setText(CommUtils.dateCutLast(data.getEndTime()));
            }
            //持有收益（元）
            tvEar.setText("" + data.getEar());
            //说明
            tvNote.setText("--");

            //优惠券
            tvCouponName.setText(data.getCouponName());
        }
    }


    private void updateYearEarn(OrderDetailBean.DataBean data) {
        //基础 + 加息
        double yearEarn = data.getInterest() + data.getInterestadd();
        tvEarnYear.setText(yearEarn + "%");
    }

    @OnClick(R.id.llBack)
    public void onViewClicked_llBack() {
        finish();
    }

    @OnClick(R.id.llContract)
    public void onViewClicked_llContract() {
        Intent intent = new Intent(this, ContractWvActiv.class);
        // Without loaded data the contract screen opens with no extras.
        if (data != null) {
            // The contract value from the response is appended to a fixed base address.
            intent.putExtra("contractUrl", "https://www.app-host.example:8080/" + data.getContract());
            intent.putExtra("orderNo", data.getOrderno());
        }

        startActivity(intent);
    }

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
