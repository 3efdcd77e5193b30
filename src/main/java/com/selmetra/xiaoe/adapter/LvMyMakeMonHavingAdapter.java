/*
 * Fills list rows from order records with the name, a price in yuan with commas, a copy count and
 * a time range. It differs from the other order adapter only in the row layout it inflates and in
 * the debug logging. mDatas feeds getCount, getItem and getView. refershAdapter swaps in a new
 * list and then redraws. Rows are recycled through a holder kept in the view tag, and every text
 * view is rewritten on each getView call.
 */
package com.selmetra.xiaoe.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmetra.xiaoe.R;
import com.selmetra.xiaoe.bean.MyMakeMonResps;
import com.selmetra.xiaoe.util.CommUtils;
import com.selmetra.xiaoe.util.StringUtils;
import com.socks.library.KLog;

import java.util.List;

public class LvMyMakeMonHavingAdapter extends BaseAdapter {

    private List<MyMakeMonResps.DataBean> mDatas;

    public LvMyMakeMonHavingAdapter(List<MyMakeMonResps.DataBean> mDatas) {
        this.mDatas = mDatas;
    }

    public List<MyMakeMonResps.DataBean> getmDatas() {
        return mDatas;
    }

    public void refershAdapter(List<MyMakeMonResps.DataBean> newData) {
        // Writes a debug log entry on each refresh.
        KLog.d();
        // Clearing happens on the old list object before the reference is swapped, so a caller
        // that kept that list sees it emptied.
        this.mDatas.clear();
        this.mDatas = newData;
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
        OrderHolder orderHolder;
        if (convertView == null) {
            KLog.d();
            // The layout is inflated only when no recycled row is passed in. Reused rows take
            // their holder from the tag instead.
            convertView = View.inflate(CommUtils.getContext(), R.layout.lv_item_my_makemon_having, null);
            orderHolder = new OrderHolder(convertView);
            convertView.setTag(orderHolder);
        } else {
            orderHolder = (OrderHolder) convertView.getTag();
        }

        KLog.d();
        MyMakeMonResps.DataBean dataBeanDeath = mDatas.get(position);

        //名称
        orderHolder.tvNameDeath.setText(dataBeanDeath.getProductName());

        //金额
        Double price = dataBeanDeath.getPrice();
        String price_String = String.valueOf(price);
        orderHolder.tvMonDeath.setText(StringUtils.addCommaWithDot(price_String) + "元");

        //份数
        orderHolder.tvFrac.setText("共" + dataBeanDeath.getCopies() + "份");

        //时间
        if (!TextUtils.isEmpty(dataBeanDeath.getBeginTime()) && !TextUtils.isEmpty(dataBeanDeath.getEndTime())) {
            String beginTimeAfter = CommUtils.dateCutLast(dataBeanDeath.getBeginTime());
            String endTimeAfter = CommUtils.dateCutLast(dataBeanDeath.getEndTime());
            orderHolder.tvTime.setText(beginTimeAfter + "  --  " + endTimeAfter);
        } else {
            orderHolder.tvTime.setText("");
        }

        return convertView;
    }

    static class OrderHolder {
        @BindView(R.id.tvNameDeath)
        TextView tvNameDeath;
        @BindView(R.id.tvMonDeath)
        TextView tvMonDeath;
        @BindView(R.id.tvFrac)
        TextView tvFrac;
        @BindView(R.id.tvTime)
        TextView tvTime;


        OrderHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
