/*
 * Adapts the coupon beans passed in to rows of lv_item_pay_coupon, reusing recycled rows through a
 * holder kept as each row's tag. Each row shows its price, description and end date. The tick
 * image comes from comparing the row's position with the static selectPos, so changing selectPos
 * and redrawing moves the tick.
 */
package com.selmetra.xiaoe.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmetra.xiaoe.R;
import com.selmetra.xiaoe.bean.CheckCouponBean;
import com.selmetra.xiaoe.util.CommUtils;
import com.selmetra.xiaoe.util.StringUtils;

import java.util.List;

/**
 * Coupon picker rows of PayCouponActiv; the row at selectPos is ticked.
 */
public class LvPayCouponsAdpter extends BaseAdapter {

    /**
     * Position of the chosen coupon, kept across picker launches; -100 means "不使用优惠券".
     * PayActiv sets it to 0 when it applies the first coupon.
     */
    public static int selectPos = 0;

    /**
     * The list is held as given; this adapter offers no way to replace or extend it.
     */
    private List<CheckCouponBean.DataBean> mDatas;

    public LvPayCouponsAdpter(List<CheckCouponBean.DataBean> mDatas) {
        this.mDatas = mDatas;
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
        PayCouponHolder holder;
        if (convertView == null) {
            convertView = View.inflate(CommUtils.getContext(), R.layout.lv_item_pay_coupon, null);
            holder = new PayCouponHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PayCouponHolder) convertView.getTag();
        }
        // Every view is set on each call, so a reused row never keeps the previous coupon's text
        // or tick. With selectPos at -100 no position matches and no row is ticked; at 0 only the
        // first row is ticked.
        CheckCouponBean.DataBean dataBean = mDatas.get(position);
        //金额
        holder.tvPrice.setText(StringUtils.formatDotTwo(String.valueOf(dataBean.getPrice())) + "元");
        //说明
        holder.tvDes.setText(dataBean.getDes());
        //有效期
        String endTime = dataBean.getEndTime();
        // A null or empty end date gives a blank line instead of being passed to dateCutLast.
        holder.tvEndTime.setText(TextUtils.isEmpty(endTime) ? "" : "有效期至" + CommUtils.dateCutLast(endTime));
        //选中状态
        holder.ivKou.setImageResource(position == selectPos
                ? R.drawable.ic_coupon_selected : R.drawable.ic_coupon_notselected);
        return convertView;
    }

    static class PayCouponHolder {
        TextView tvPrice;
        TextView tvDes;
        TextView tvEndTime;
        ImageView ivKou;

        PayCouponHolder(View view) {
            tvPrice = (TextView) view.findViewById(R.id.tvPrice);
            tvDes = (TextView) view.findViewById(R.id.tvDes);
            tvEndTime = (TextView) view.findViewById(R.id.tvEndTime);
            ivKou = (ImageView) view.findViewById(R.id.ivKou);
        }
    }
}
