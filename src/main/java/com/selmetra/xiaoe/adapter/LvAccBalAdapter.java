package com.selmetra.xiaoe.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selmetra.xiaoe.R;
import com.selmetra.xiaoe.bean.TradRecordResps;
import com.selmetra.xiaoe.util.CommUtils;

import java.util.List;

/**
 * Trade records under the balance header of AccountBalanceActivity; the rows look like those of
 * LvTradRecAdapter and use the same row layout.
 */
public class LvAccBalAdapter extends BaseAdapter {

    private List<TradRecordResps.DataBean> mDatas;

    public LvAccBalAdapter(List<TradRecordResps.DataBean> mDatas) {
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
        LvTradRecAdapter.TradRecHolder holder;
        if (convertView == null) {
            convertView = View.inflate(CommUtils.getContext(), R.layout.lv_item_trad_rec, null);
            holder = new LvTradRecAdapter.TradRecHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (LvTradRecAdapter.TradRecHolder) convertView.getTag();
        }
        LvTradRecAdapter.bindRow(holder, mDatas.get(position));
        return convertView;
    }
}
