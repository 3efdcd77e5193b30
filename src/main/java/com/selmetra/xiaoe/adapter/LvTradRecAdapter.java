package com.selmetra.xiaoe.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmetra.xiaoe.R;
import com.selmetra.xiaoe.bean.TradRecordResps;
import com.selmetra.xiaoe.util.CommUtils;
import com.selmetra.xiaoe.util.StringUtils;

import java.util.List;

/**
 * 交易记录 adapter: one row per record with its type, amount and time.
 */
public class LvTradRecAdapter extends BaseAdapter {

    private List<TradRecordResps.DataBean> mDatas;

    public LvTradRecAdapter(List<TradRecordResps.DataBean> mDatas) {
        this.mDatas = mDatas;
    }

    /**
     * Replaces the rows with the first page; the old list is emptied first, as in the other
     * adapters.
     */
    public void refreshAdapter(List<TradRecordResps.DataBean> newData) {
        this.mDatas.clear();
        this.mDatas = newData;
        notifyDataSetChanged();
    }

    /**
     * Appends a further page below the rows already shown.
     */
    public void loadMoreAdapter(List<TradRecordResps.DataBean> moreData) {
        if (moreData != null) {
            this.mDatas.addAll(moreData);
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
        TradRecHolder holder;
        if (convertView == null) {
            convertView = View.inflate(CommUtils.getContext(), R.layout.lv_item_trad_rec, null);
            holder = new TradRecHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TradRecHolder) convertView.getTag();
        }
        TradRecordResps.DataBean dataBean = mDatas.get(position);
        //类型
        holder.tvType.setText(dataBean.getType());
        //金额
        holder.tvAmount.setText(StringUtils.formatDotTwo(String.valueOf(dataBean.getAmount())) + "元");
        //时间, shown in full because several records can fall on one day
        String createTime = dataBean.getCreateTime();
        holder.tvCreateTime.setText(TextUtils.isEmpty(createTime) ? "" : createTime);
        return convertView;
    }

    private static class TradRecHolder {
        TextView tvType;
        TextView tvAmount;
        TextView tvCreateTime;

        TradRecHolder(View view) {
            tvType = (TextView) view.findViewById(R.id.tvType);
            tvAmount = (TextView) view.findViewById(R.id.tvAmount);
            tvCreateTime = (TextView) view.findViewById(R.id.tvCreateTime);
        }
    }
}
