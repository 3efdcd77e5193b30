/*
 * Shows the user's investment totals above a two-tab ViewPager. onCreate reads three amounts from
 * the Intent and formats them into the summary TextViews, then builds a MagicIndicator tab bar
 * from titles and binds it to the ViewPager, whose pages come from MyMakeMonVpAdapter. The
 * activity also listens to page changes itself, showing llBottom on tab 0 and llBottomAlget on tab
 * 1. Tab clicks and swipes stay in sync through ViewPagerHelper.bind.
 */
package com.selmetra.xiaoe.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmetra.xiaoe.R;
import com.selmetra.xiaoe.adapter.MyMakeMonVpAdapter;
import com.selmetra.xiaoe.util.CommUtils;
import com.selmetra.xiaoe.util.StringUtils;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 我的理财
 */

public class MyMakeMonActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.tvTitleComm)
    TextView tvTitleComm;
    @BindView(R.id.mIndMyMakeMon)
    MagicIndicator mIndMyMakeMon;
    @BindView(R.id.vpMyMakeMon)
    ViewPager vpMyMakeMon;
    @BindView(R.id.tvCurrAllMon)
    TextView tvCurrAllMon;
    @BindView(R.id.tvExcpEarn)
    TextView tvExcpEarn;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.llBottomAlget)
    LinearLayout llBottomAlget;
    @BindView(R.id.tvReturnMon)
    TextView tvReturnMon;

    /**
     * The tab bar shows one tab per entry, and each tab's index is the ViewPager page it selects.
     */
    private String[] titles = {"持有中", "已回款"};

    /**
     * Filled from the Intent; a missing extra becomes 0.
     */
    private Double financialPrice;

    /**
     * Kept as text; null when the extra is missing.
     */
    private String financialEar;

    private Double douBackEar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_makemon);
        ButterKnife.bind(this);

        KLog.d("MyMakeMonActivity   onCreate");

        // getDoubleExtra returns 0 when the key is absent, and the primitive is boxed into the
        // Double field.
        financialPrice = getIntent().getDoubleExtra("financialPrice", 0);
        financialEar = getIntent().getStringExtra("financialEar");
        douBackEar = getIntent().getDoubleExtra("backEar", 0);

        initMon();
        initTitle();
        initMagic();
        initVp();
    }

    private void initMon() {
        // String.valueOf on the Double gives text such as "1234.5", or "0.0" when the extra was
        // missing, before addCommaWithDot formats it.
        String strFinancialPrice = String.valueOf(financialPrice);
        tvCurrAllMon.setText(StringUtils.addCommaWithDot(strFinancialPrice));

        // A null or empty value leaves tvExcpEarn with whatever text the layout gives it.
        if (!TextUtils.isEmpty(financialEar)) {
            tvExcpEarn.setText(StringUtils.addCommaWithDot(financialEar));
        }
        String strBackEar = String.valueOf(douBackEar);
        tvReturnMon.setText(StringUtils.addCommaWithDot(strBackEar));
    }

    private void initTitle() {
        tvTitleComm.setText("我的理财");
    }

    private void initMagic() {
        // The activity itself receives page changes, which drive the bottom-bar switch in
        // onPageSelected.
        vpMyMakeMon.addOnPageChangeListener(this); // 设置ViewPager切换监听

        // 设置导航
        CommonNavigator commonNavigator = new CommonNavigator(CommUtils.getContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.5f);

        // Both sides are padded by 105 dp converted to pixels, which squeezes the two tabs toward
        // the middle.
        commonNavigator.setLeftPadding(CommUtils.dip2px(105));
        commonNavigator.setRightPadding(CommUtils.dip2px(105));
        // 设置适配器
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // index comes from the navigator and stays below getCount, so it is always a valid
                // titles index.
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#a77335"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tab tap moves the ViewPager, and the page change in turn updates the
                        // indicator and the bottom bars.
                        vpMyMakeMon.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#a77335"));
                return indicator;
            }
        });
        // 设置导航和viewPager
        mIndMyMakeMon.setNavigator(commonNavigator);
        // Binding makes the indicator follow swipes and page changes on the ViewPager.
        ViewPagerHelper.bind(mIndMyMakeMon, vpMyMakeMon);
    }

    private void initVp() {
        MyMakeMonVpAdapter vpAdapter = new MyMakeMonVpAdapter(getSupportFragmentManager());
        vpMyMakeMon.setAdapter(vpAdapter);
    }

    @OnClick(R.id.ivBackComm)
    public void onClick() {
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // ViewPager does not call this for the first page at start-up, so the bars' initial
        // visibility comes from the layout; positions other than 0 and 1 change nothing.
        switch (position) {
            case 0:
                llBottom.setVisibility(View.VISIBLE);
                llBottomAlget.setVisibility(View.GONE);
                break;
            case 1:
                llBottom.setVisibility(View.GONE);
                llBottomAlget.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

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
