package com.selmetra.xiaoe.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmetra.xiaoe.R;
import com.selmetra.xiaoe.bean.CoupsListResps;
import com.selmetra.xiaoe.util.CommUtils;
import com.selmetra.xiaoe.util.StringUtils;

import java.util.List;

/**
 * 未使用的优惠券 adapter. After the "已过期" footer is tapped, the expired coupons (status "1") are
 * appended below the unused ones and drawn greyed out.
 */
public class LvCouponsNoUseAdapter extends BaseAdapter {

    /** Status of an expired coupon. */
    private static final String STATUS_OVERDUE = "1";

    private List<CoupsListResps.DataBean> mDatas;

    public LvCouponsNoUseAdapter(List<CoupsListResps.DataBean> mDatas) {
        this.mDatas = mDatas;
    }

    /**
     * Replaces the rows with the unused coupons; expired ones shown earlier go away until the
     * footer is tapped again.
     */
    public void refreshAdapter(List<CoupsListResps.DataBean> newData) {
        this.mDatas.clear();
        this.mDatas = newData;
        notifyDataSetChanged();
    }

    /**
     * Appends the expired coupons below the current rows.
     */
    public void seeMoreUpdate(List<CoupsListResps.DataBean> overdueData) {
        if (overdueData != null) {
            this.mDatas.addAll(overdueData);
        }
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
        CouponHolder holder;
        if (convertView == null) {
            convertView = View.inflate(CommUtils.getContext(), R.layout.lv_item_coupon, null);
            holder = new CouponHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CouponHolder) convertView.getTag();
        }
        CoupsListResps.DataBean dataBean = mDatas.get(position);
        // Set on every call because rows are reused between unused and expired coupons.
        holder.bind(dataBean, statusText(dataBean));
        return convertView;
    }

    /**
     * The mark shown on a row; a coupon with a mark can no longer be used and is greyed out.
     */
    protected String statusText(CoupsListResps.DataBean dataBean) {
        return STATUS_OVERDUE.equals(dataBean.getStatus()) ? "已过期" : "";
    }

    private static class CouponHolder {
        TextView tvPrice;
        TextView tvDes;
        TextView tvEndTime;
        TextView tvStatus;

        CouponHolder(View view) {
            tvPrice = (TextView) view.findViewById(R.id.tvPrice);
            tvDes = (TextView) view.findViewById(R.id.tvDes);
            tvEndTime = (TextView) view.findViewById(R.id.tvEndTime);
            tvStatus = (TextView) view.findViewById(R.id.tvStatus);
        }

        void bind(CoupsListResps.DataBean dataBean, String status) {
            boolean usable = TextUtils.isEmpty(status);
            //金额
            tvPrice.setText(StringUtils.formatDotTwo(String.valueOf(dataBean.getPrice())) + "元");
            tvPrice.setTextColor(usable ? Color.parseColor("#a77335") : Color.parseColor("#999999"));
            //说明
            tvDes.setText(dataBean.getDes());
            //有效期
            String endTime = dataBean.getEndTime();
            tvEndTime.setText(TextUtils.isEmpty(endTime) ? "" : "有效期至" + CommUtils.dateCutLast(endTime));
            //状态
            tvStatus.setText(status);
            tvStatus.setVisibility(usable ? View.GONE : View.VISIBLE);
        }
    }
}
