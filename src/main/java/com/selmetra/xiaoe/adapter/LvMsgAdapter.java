/*
 * Adapts a list of message beans to ListView rows. lv_item_msg is inflated only for new rows, and
 * its three text views are cached in a holder stored as the row's tag. refreshAdapter replaces the
 * list and loadMoreAdapter extends it; both notify the view, and getmDatas hands out the live
 * list.
 */
package com.selmetra.xiaoe.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmetra.xiaoe.R;
import com.selmetra.xiaoe.bean.MsgListResps;
import com.selmetra.xiaoe.util.CommUtils;

import java.util.List;

/**
 * 消息中心 adapter: title, date and content of each message.
 */
public class LvMsgAdapter extends BaseAdapter {

    private List<MsgListResps.DataBean> mDatas;

    public LvMsgAdapter(List<MsgListResps.DataBean> mDatas) {
        this.mDatas = mDatas;
    }

    /**
     * The list behind the rows, indexed by ListView position (the list has no header).
     */
    public List<MsgListResps.DataBean> getmDatas() {
        return mDatas;
    }

    /**
     * Replaces the rows with the first page.
     */
    public void refreshAdapter(List<MsgListResps.DataBean> newData) {
        // The old list is emptied before the reference is swapped, so anyone still holding it sees
        // it empty. newData then becomes the adapter's own list, which loadMoreAdapter later
        // grows.
        this.mDatas.clear();
        this.mDatas = newData;
        notifyDataSetChanged();
    }

    /**
     * Appends a further page.
     */
    public void loadMoreAdapter(List<MsgListResps.DataBean> moreData) {
        // A null page adds nothing but still refreshes the view.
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
        MsgHolder holder;
        if (convertView == null) {
            convertView = View.inflate(CommUtils.getContext(), R.layout.lv_item_msg, null);
            holder = new MsgHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder as its tag, so no findViewById runs for
            // it.
            holder = (MsgHolder) convertView.getTag();
        }
        MsgListResps.DataBean dataBean = mDatas.get(position);
        //标题
        holder.tvTitle.setText(dataBean.getTitle());
        //内容
        holder.tvContent.setText(dataBean.getContent());
        //时间
        String createTime = dataBean.getCreateTime();
        // An empty or null time gives a blank date instead of being passed to dateCutLast. The
        // text is set on every call, so a reused row never shows an old date.
        holder.tvCreateTime.setText(TextUtils.isEmpty(createTime) ? "" : CommUtils.dateCutLast(createTime));
        return convertView;
    }

    static class MsgHolder {
        TextView tvTitle;
        TextView tvContent;
        TextView tvCreateTime;

        MsgHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvContent = (TextView) view.findViewById(R.id.tvContent);
            tvCreateTime = (TextView) view.findViewById(R.id.tvCreateTime);
        }
    }
}
