/*
 * Shows the coupons passed in by the caller in a list and returns the user's choice to the calling
 * activity through setResult. Picking a row returns RESULT_OK with the coupon's id, price and
 * description. Tapping the no-coupon row returns RESULT_NO_USE_COUPONS with no extras. The choice
 * is stored in the static LvPayCouponsAdpter.selectPos, which outlives this activity, so onCreate
 * reads it on a later launch to show whether the no-coupon option is ticked.
 */
package com.selmetra.xiaoe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmetra.xiaoe.R;
import com.selmetra.xiaoe.adapter.LvPayCouponsAdpter;
import com.selmetra.xiaoe.bean.CheckCouponBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PayCouponActiv extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.ivBackComm)
    ImageView ivBackComm;
    @BindView(R.id.tvTitleComm)
    TextView tvTitleComm;
    @BindView(R.id.lvCoupons)
    ListView lvCoupons;
    @BindView(R.id.llNoUseCoupons)
    LinearLayout llNoUseCoupons;
    @BindView(R.id.ivNoUseCoupns)
    ImageView ivNoUseCoupns;
    /**
     * Starts empty so the adapter still gets a list when no couponsList extra was sent; otherwise
     * it is replaced by the bean's list.
     */
    private List<CheckCouponBean.DataBean> data = new ArrayList<>();
    private LvPayCouponsAdpter lvAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activ_pay_coupon);
        ButterKnife.bind(this);
        //拿到dataBean
        Intent intent = getIntent();
        CheckCouponBean couponBean = (CheckCouponBean) intent.getSerializableExtra("couponsList");
        if (couponBean != null) {
            data = couponBean.getData();
        }

        // -100 is the value onViewClicked_llNoUseCoupons stores, so here it means the no-coupon
        // option was chosen on an earlier visit.
        if (LvPayCouponsAdpter.selectPos == -100) {
            ivNoUseCoupns.setImageResource(R.drawable.ic_coupon_selected);
        } else {
            ivNoUseCoupns.setImageResource(R.drawable.ic_coupon_notselected);
        }
        initTitle();
        initLv();
    }

    /**
     * Result code for "no coupon"; it differs from RESULT_OK and RESULT_CANCELED, so the caller
     * can tell all three outcomes apart.
     */
    public static final int RESULT_NO_USE_COUPONS = -20;

    private void initLv() {

        lvAdapter = new LvPayCouponsAdpter(data);
        lvCoupons.setAdapter(lvAdapter);
        lvCoupons.setOnItemClickListener(this);
    }

    private void initTitle() {
        tvTitleComm.setText("可用优惠券");
    }

    @OnClick(R.id.ivBackComm)
    public void onViewClicked_ivBackComm() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes data directly because no header views are added to the list; for
        // example, tapping the third row stores 2 and returns the fields of data.get(2).
        LvPayCouponsAdpter.selectPos = position;
        ImageView ivKou = (ImageView) view.findViewById(R.id.ivKou);
        ivKou.setImageResource(R.drawable.ic_coupon_selected);
        //拿到此优惠券code
        int couponId = data.get(position).getId();
        // Sent as a String, so the receiver must read couponId with getStringExtra.
        String strCouponId = String.valueOf(couponId);
        //设回前一页面
        Intent intent = new Intent();
        intent.putExtra("couponId",strCouponId);
        intent.putExtra("price",data.get(position).getPrice());
        intent.putExtra("des",data.get(position).getDes());
        setResult(RESULT_OK,intent);
        finish();
    }

    @OnClick(R.id.llNoUseCoupons)
    public void onViewClicked_llNoUseCoupons() {
        LvPayCouponsAdpter.selectPos = -100;
        ivNoUseCoupns.setImageResource(R.drawable.ic_coupon_selected);
        // Redraws the rows with the new selectPos so that a coupon ticked earlier no longer shows
        // as selected.
        lvAdapter.notifyDataSetChanged();
        //设回前一页面
        Intent intent = new Intent();
        setResult(RESULT_NO_USE_COUPONS, intent);
        finish();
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
