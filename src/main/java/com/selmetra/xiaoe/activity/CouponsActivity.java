/*
 * Coupons screen with two tabs, unused and used, over a ViewPager. initMagic builds the tab strip
 * from the titles array and binds it to the pager, and initVp attaches the fragment adapter. Both
 * run in onCreate after ButterKnife has filled the view fields they use. Tapping a tab moves the
 * pager to the same index, and swiping the pager updates the tab strip through the binding helper.
 */
package com.selmetra.xiaoe.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmetra.xiaoe.R;
import com.selmetra.xiaoe.adapter.CouponsVpAdapter;
import com.selmetra.xiaoe.util.CommUtils;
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
 * 优惠券主页
 */

public class CouponsActivity extends BaseActivity {

    @BindView(R.id.tvTitleComm)
    TextView tvTitleComm;
    @BindView(R.id.mIndCoupons)
    MagicIndicator mIndCoupons;
    @BindView(R.id.vpCoupons)
    ViewPager vpCoupons;
    /**
     * Tab order here fixes which page each tab opens. Index 0 is unused coupons and index 1 is
     * used coupons, and the tab click handler passes the index straight to the pager.
     */
    private String[] titles = {"未使用", "已使用"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons);
        ButterKnife.bind(this);
        initTitle();
        initMagic();
        initVp();
    }

    private void initMagic() {
        CommonNavigator commonNavigator = new CommonNavigator(CommUtils.getContext());
        commonNavigator.setAdjustMode(true);//设置为adjust模式，这样才能填充满
        // A pivot of 0.5 keeps the selected tab centred whenever the strip scrolls.
        commonNavigator.setScrollPivotX(0.5f);
        // 105dp of padding on each side narrows the width the two tabs share in adjust mode. The
        // value is converted to pixels for the current screen density.
        commonNavigator.setLeftPadding(CommUtils.dip2px(105));
        commonNavigator.setRightPadding(CommUtils.dip2px(105));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.length;
            }

            //获得每一个tab显示的标题
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);//设置标题
                //样式...文字 和 颜色
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));//未被选中的文字颜色
                simplePagerTitleView.setSelectedColor(Color.parseColor("#a77335"));//选中时文字颜色

                //点击事件..点击后切换对应的Fragment
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // index is captured for each tab when its title view is built, so every
                        // tab always jumps to its own page.
                        vpCoupons.setCurrentItem(index);
                    }
                });


                return simplePagerTitleView;
            }

            // 获得ViewPager指示器
            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The line indicator under the selected tab uses the same colour as the selected
                // title text, so the two match.
                LinePagerIndicator indicator = new LinePagerIndicator(context);//设置指示器
                indicator.setColors(Color.parseColor("#a77335"));//指示器颜色  可多个
                return indicator;
            }
        });
        mIndCoupons.setNavigator(commonNavigator);
        // This binding forwards the pager's scroll and selection events to the indicator. Without
        // it, the tab strip would not follow swipes.
        ViewPagerHelper.bind(mIndCoupons, vpCoupons);//MagicIndicator和ViewPager绑定

    }

    private void initVp() {
        // The adapter uses this activity's support fragment manager, so the coupon pages are
        // fragments owned by this activity.
        CouponsVpAdapter vpAdapter = new CouponsVpAdapter(getSupportFragmentManager());
        vpCoupons.setAdapter(vpAdapter);
    }

    private void initTitle() {
        tvTitleComm.setText("优惠券");
    }


    @OnClick(R.id.ivBackComm)
    public void onClick() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics session tracking: this pause is paired with the resume call in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
