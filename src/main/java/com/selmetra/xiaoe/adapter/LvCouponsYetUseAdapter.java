package com.selmetra.xiaoe.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selmetra.xiaoe.R;
import com.selmetra.xiaoe.bean.CoupsListResps;
import com.selmetra.xiaoe.util.CommUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 已使用的优惠券 adapter; the rows look like the unused ones, greyed out and marked "已使用".
 */
public class LvCouponsYetUseAdapter extends BaseAdapter {

    private List<CoupsListResps.DataBean> mDatas;

    public LvCouponsYetUseAdapter(List<CoupsListResps.DataBean> mDatas) {
        this.mDatas = mDatas;
    }

    public void refreshAdapter(List<CoupsListResps.DataBean> newData) {
        this.mDatas.clear();
        this.mDatas = newData == null ? new ArrayList<CoupsListResps.DataBean>() : newData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LvCouponsNoUseAdapter.CouponHolder holder;
        if (convertView == null) {
            convertView = View.inflate(CommUtils.getContext(), R.layout.lv_item_coupon, null);
            holder = new LvCouponsNoUseAdapter.CouponHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (LvCouponsNoUseAdapter.CouponHolder) convertView.getTag();
        }
        holder.bind(mDatas.get(position), "已使用", false);
        return convertView;
    }
}
