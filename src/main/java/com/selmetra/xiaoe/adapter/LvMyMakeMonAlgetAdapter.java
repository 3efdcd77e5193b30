/*
 * Fills list rows from order records, each showing a product name, a comma-formatted price in
 * yuan, a copy count and a shortened begin-end time range. mDatas is the single list behind
 * getCount, getItem and getView. refreshAdapter replaces that list and redraws. getView reuses
 * rows through a holder kept in the view tag and writes all four text views on every call.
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

import java.util.List;

public class LvMyMakeMonAlgetAdapter extends BaseAdapter {

    private List<MyMakeMonResps.DataBean> mDatas;

    public LvMyMakeMonAlgetAdapter(List<MyMakeMonResps.DataBean> mDatas) {
        this.mDatas = mDatas;
    }

    public List<MyMakeMonResps.DataBean> getmDatas() {
        return mDatas;
    }

    /**
     * The old list is cleared before being replaced, so a caller that still holds that list object
     * finds it emptied. newData itself is adopted by reference, without a copy.
     */
    public void refreshAdapter(List<MyMakeMonResps.DataBean> newData) {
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
        AlgetHolder holder;
        if (convertView == null) {
            convertView = View.inflate(CommUtils.getContext(), R.layout.lv_item_my_makemon_alget, null);
            holder = new AlgetHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AlgetHolder) convertView.getTag();
        }
        // Every field is set again because rows are reused.
        MyMakeMonResps.DataBean dataBeanDeath = mDatas.get(position);

        //名称
        holder.tvNameDeath.setText(dataBeanDeath.getProductName());

        //金额
        Double price = dataBeanDeath.getPrice();
        String price_String = String.valueOf(price);
        // The price goes through String.valueOf before commas are added, so the digits come from
        // Double's own text. For example, 1234.5 becomes "1234.5" first.
        holder.tvMonDeath.setText(StringUtils.addCommaWithDot(price_String) + "元");

        //份数
        holder.tvFrac.setText("共" + dataBeanDeath.getCopies() + "份");

        //时间

        if (!TextUtils.isEmpty(dataBeanDeath.getBeginTime()) && !TextUtils.isEmpty(dataBeanDeath.getEndTime())) {
            // A range is shown only when both times are non-empty. With either one empty the text
            // is blanked, so a half range never appears.
            String beginTimeAfter = CommUtils.dateCutLast(dataBeanDeath.getBeginTime());
            String endTimeAfter = CommUtils.dateCutLast(dataBeanDeath.getEndTime());
            holder.tvTime.setText(beginTimeAfter + "  --  " + endTimeAfter);
        } else {
            holder.tvTime.setText("");
        }

        return convertView;

    }

    static class AlgetHolder {
        @BindView(R.id.tvNameDeath)
        TextView tvNameDeath;
        @BindView(R.id.tvMonDeath)
        TextView tvMonDeath;
        @BindView(R.id.tvFrac)
        TextView tvFrac;
        @BindView(R.id.tvTime)
        TextView tvTime;

        AlgetHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
