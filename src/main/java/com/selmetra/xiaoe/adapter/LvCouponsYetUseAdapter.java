package com.selmetra.xiaoe.adapter;

import com.selmetra.xiaoe.bean.CoupsListResps;

import java.util.List;

/**
 * 已使用的优惠券 adapter; the rows look like the unused ones, greyed out and marked "已使用".
 */
public class LvCouponsYetUseAdapter extends LvCouponsNoUseAdapter {

    public LvCouponsYetUseAdapter(List<CoupsListResps.DataBean> mDatas) {
        super(mDatas);
    }

    @Override
    protected String statusText(CoupsListResps.DataBean dataBean) {
        return "已使用";
    }
}
