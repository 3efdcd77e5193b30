/*
 * Supplies the two coupon pages of a view pager. Position 0 builds the unused-coupon fragment with
 * argument "0", position 1 the used-coupon fragment with argument "2", and getCount keeps the
 * pager to these two positions.
 */
package com.selmetra.xiaoe.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selmetra.xiaoe.fragment.CouponsNoUseFrg;
import com.selmetra.xiaoe.fragment.CouponsYetUseFrg;

/**
 * 我的优惠券 的  vp adapter
 */

public class CouponsVpAdapter extends FragmentPagerAdapter {
    public CouponsVpAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {//待投资的优惠券
            return CouponsNoUseFrg.newInstance("0");
        } else if (position == 1) {//已经使用的优惠券列表
            return CouponsYetUseFrg.newInstance("2");
        }
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
