/*
 * Fills the rows of an Android list from product records, with one reusable row layout per item.
 * Each row shows the name, a two-decimal rate, a day count, a comma-formatted minimum amount, a
 * description, a progress bar with the percent left, an icon chosen from type and days, an
 * optional extra rate and up to four labels. mDatas is the one list that getCount, getItem and
 * getView all read. updateAdapter and afterSort change or redraw it, and both end in
 * notifyDataSetChanged. Rows are recycled through a holder kept in the view tag. getView passes
 * each row to updateInterestAdd and fillGoodLables, and those methods reset every view that an
 * earlier item may have changed.
 */
package com.selmetra.xiaoe.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selmetra.xiaoe.R;
import com.selmetra.xiaoe.bean.ProListMResps;
import com.selmetra.xiaoe.util.CommUtils;
import com.selmetra.xiaoe.util.StringUtils;

import java.util.List;

public class LvMakeMonAdapter extends BaseAdapter {
    /**
     * This is the caller's own list object, stored without a copy, and getmDatas hands back that
     * same reference. Edits made through either reference change what the list shows once it is
     * redrawn.
     */
    private List<ProListMResps.DataBean> mDatas;

    public List<ProListMResps.DataBean> getmDatas() {
        return mDatas;
    }

    public LvMakeMonAdapter(List<ProListMResps.DataBean> mDatas) {
        this.mDatas = mDatas;
    }


    /**
     * When isRefresh is true, the current list is emptied and then replaced by newDatas. When it
     * is false, newDatas is appended to the current list. For example, with 10 rows shown,
     * appending 5 gives 15 rows, while refreshing with 5 gives exactly 5. The clear runs on the
     * old list object, so a caller that still holds that list sees it emptied.
     */
    public void updateAdapter(List<ProListMResps.DataBean> newDatas, boolean isRefresh) {
        if (isRefresh) {
            mDatas.clear();
            mDatas = newDatas;
        } else {
            mDatas.addAll(newDatas);
        }
        //若不是第一页 则向集合mDatas中添加 要加载的新数据
        this.notifyDataSetChanged();
    }

    /**
     * Changes nothing itself and only redraws. A list that was reordered in place through
     * getmDatas therefore shows its new order after this call.
     */
    public void afterSort() {
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position, so ids are not stable once the list is sorted or
        // refreshed.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        MakeMonLvHolder holder;
        // A new row is inflated, with no parent, only when the list has no recycled view to offer.
        // The holder is stored as the view's tag so that later calls skip the id lookups.
        if (convertView == null) {
            convertView = View.inflate(CommUtils.getContext(), R.layout.item_lv_home, null);
            holder = new MakeMonLvHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MakeMonLvHolder) convertView.getTag();
        }

        final ProListMResps.DataBean dataBean = mDatas.get(position);

        // 产品类型图标

        if (dataBean.getType() == 2) {
            Glide.with(CommUtils.getContext()).load(R.drawable.newfish_vip).into(holder.ivProType);
        } else {
            if (dataBean.getDays() > 30) {
                Glide.with(CommUtils.getContext()).load(R.drawable.flex_income).into(holder.ivProType);
            } else {
                Glide.with(CommUtils.getContext()).load(R.drawable.short_offer).into(holder.ivProType);
            }
        }

        //标题
        holder.tvTitle.setText(dataBean.getName());

        //预期年化收益率,保留两位小数
        String interestAfter = StringUtils.formatDotTwo(String.valueOf(dataBean.getInterest()));
        holder.tvInterest.setText(interestAfter);

        //加息
        updateInterestAdd(holder, position);

        //推荐期限
        holder.tvTjTime.setText("" + dataBean.getDays());

        //起投金额
        int minAmout = dataBean.getMinAmout();
        String minAmNoComma = String.valueOf(minAmout);
        String result = StringUtils.addCommaNoDot(minAmNoComma);
        // The minimum amount is turned into its plain integer string before commas are added, so
        // no decimal part is ever shown.
        holder.tvMinMon.setText(result);
        holder.tvDes.setText(dataBean.getDes());

        //进度条
        int progress = 100 - dataBean.getRemainPercent();
        // The bar shows the part already used. For example, a remaining percent of 35 fills the
        // bar to 65 while the text reads 35%.
        holder.pb.setProgress(progress);
        holder.tvPb.setText("还剩" + dataBean.getRemainPercent() + "%");

        // Runs last and changes only the label views and their container, so the order relative to
        // the other setters does not matter.
        fillGoodLables(dataBean, holder);

        return convertView;
    }

    /**
     * Shows the extra-interest views only when the rate is nonzero; an empty value hides them like
     * zero, so a recycled row never keeps what its previous item showed. A non-numeric value makes
     * Double.valueOf throw.
     */
    private void updateInterestAdd(MakeMonLvHolder holder, int position) {
        //加息
        if (mDatas != null) {
            if (mDatas.size() > 0) {
                ProListMResps.DataBean dataBean = mDatas.get(position);
                if (dataBean != null) {
                    // An empty value counts as zero, as in LvHomeAdpter.
                    Double douInterestAdd = TextUtils.isEmpty(dataBean.getInterestAdd()) ? 0 : Double.valueOf(dataBean.getInterestAdd());
                    // The boxed Double is unboxed for this comparison, so a value such as "0.00"
                    // also counts as zero and hides the views.
                    if (douInterestAdd == 0) {
                        holder.tvPlusHomeList.setVisibility(View.GONE);
                        holder.tvInterestAdd.setVisibility(View.GONE);
                        holder.tvPercentHomeList.setVisibility(View.GONE);
                    } else {
                        holder.tvPlusHomeList.setVisibility(View.VISIBLE);
                        holder.tvInterestAdd.setVisibility(View.VISIBLE);
                        holder.tvPercentHomeList.setVisibility(View.VISIBLE);

                        // The raw string from the record is shown, not the parsed number. For
                        // example, "0.50" displays as 0.50, not as 0.5.
                        holder.tvInterestAdd.setText(dataBean.getInterestAdd());
                    }
                }
            }
        }


    }

    /**
     * Label views are filled in order, one per label, for up to four. A fifth or later label is
     * not displayed. A null label list throws.
     */
    private void fillGoodLables(ProListMResps.DataBean dataBean, MakeMonLvHolder holder) {

        //标签
        switch (dataBean.getGoodLabel().size()) {
            // Only the container is hidden; the label views inside it keep whatever text an
            // earlier item gave them, but none of it is visible.
            case 0:
                holder.llGoodLabelContain.setVisibility(View.GONE);
                break;
            case 1:
                holder.llGoodLabelContain.setVisibility(View.VISIBLE);
                holder.tvgoodLabel1.setText(dataBean.getGoodLabel().get(0).getName());
                holder.tvgoodLabel1.setVisibility(View.VISIBLE);
                // Label views past the label count are set to GONE, so text left from a recycled
                // row with more labels never shows.
                holder.tvgoodLabel2.setVisibility(View.GONE);
                holder.tvgoodLabel3.setVisibility(View.GONE);
                holder.tvgoodLabel4.setVisibility(View.GONE);

                break;
            case 2:
                holder.llGoodLabelContain.setVisibility(View.VISIBLE);
                holder.tvgoodLabel1.setText(dataBean.getGoodLabel().get(0).getName());
                holder.tvgoodLabel2.setText(dataBean.getGoodLabel().get(1).getName());
                holder.tvgoodLabel1.setVisibility(View.VISIBLE);
                holder.tvgoodLabel2.setVisibility(View.VISIBLE);
                holder.tvgoodLabel3.setVisibility(View.GONE);
                holder.tvgoodLabel4.setVisibility(View.GONE);
                break;
            case 3:
                holder.llGoodLabelContain.setVisibility(View.VISIBLE);
                holder.tvgoodLabel1.setText(dataBean.getGoodLabel().get(0).getName());
                holder.tvgoodLabel2.setText(dataBean.getGoodLabel().get(1).getName());
                holder.tvgoodLabel3.setText(dataBean.getGoodLabel().get(2).getName());
                holder.tvgoodLabel1.setVisibility(View.VISIBLE);
                holder.tvgoodLabel2.setVisibility(View.VISIBLE);
                holder.tvgoodLabel3.setVisibility(View.VISIBLE);
                holder.tvgoodLabel4.setVisibility(View.GONE);
                break;
            case 4:
                holder.llGoodLabelContain.setVisibility(View.VISIBLE);
                holder.tvgoodLabel1.setText(dataBean.getGoodLabel().get(0).getName());
                holder.tvgoodLabel2.setText(dataBean.getGoodLabel().get(1).getName());
                holder.tvgoodLabel3.setText(dataBean.getGoodLabel().get(2).getName());
                holder.tvgoodLabel4.setText(dataBean.getGoodLabel().get(3).getName());
                holder.tvgoodLabel1.setVisibility(View.VISIBLE);
                holder.tvgoodLabel2.setVisibility(View.VISIBLE);
                holder.tvgoodLabel3.setVisibility(View.VISIBLE);
                holder.tvgoodLabel4.setVisibility(View.VISIBLE);
                break;
            // Any count above four shows the same four views as case 4, filled from the first four
            // labels.
            default:
                holder.llGoodLabelContain.setVisibility(View.VISIBLE);
                holder.tvgoodLabel1.setText(dataBean.getGoodLabel().get(0).getName());
                holder.tvgoodLabel2.setText(dataBean.getGoodLabel().get(1).getName());
                holder.tvgoodLabel3.setText(dataBean.getGoodLabel().get(2).getName());
                holder.tvgoodLabel4.setText(dataBean.getGoodLabel().get(3).getName());
                holder.tvgoodLabel1.setVisibility(View.VISIBLE);
                holder.tvgoodLabel2.setVisibility(View.VISIBLE);
                holder.tvgoodLabel3.setVisibility(View.VISIBLE);
                holder.tvgoodLabel4.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * A holder is created once per inflated row, and its fields are filled through ButterKnife by
     * the matching generated binding class.
     */
    static class MakeMonLvHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvInterest)
        TextView tvInterest;
        @BindView(R.id.tvInterestAdd)
        TextView tvInterestAdd;
        @BindView(R.id.tvTjTime)
        TextView tvTjTime;
        @BindView(R.id.tvMinMon)
        TextView tvMinMon;
        @BindView(R.id.tvInvest)
        TextView tvInvest;
        @BindView(R.id.tvPb)
        TextView tvPb;
        @BindView(R.id.tvDes)
        TextView tvDes;
        @BindView(R.id.tvgoodLabel1)
        TextView tvgoodLabel1;
        @BindView(R.id.tvgoodLabel2)
        TextView tvgoodLabel2;
        @BindView(R.id.tvgoodLabel3)
        TextView tvgoodLabel3;
        @BindView(R.id.tvgoodLabel4)
        TextView tvgoodLabel4;
        @BindView(R.id.pb)
        ProgressBar pb;
        @BindView(R.id.llGoodLabelContain)
        LinearLayout llGoodLabelContain;
        @BindView(R.id.tvPlusHomeList)
        TextView tvPlusHomeList;
        @BindView(R.id.tvPercentHomeList)
        TextView tvPercentHomeList;
        @BindView(R.id.ivProType)
        ImageView ivProType;

        MakeMonLvHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
