/*
 * Fills the rows of a home product list from a list of product beans. getView reuses a recycled
 * row through the ViewHolder kept in the row's tag, then sets the type icon, name, interest rate,
 * days, minimum amount, description and remaining-share progress. The extra-interest views and the
 * good labels are handled by two helpers. Rows are inflated with the context from CommUtils, and
 * icons are loaded through Glide. The constructor keeps the caller's list by reference, and
 * refreshData swaps it for a new one and asks the list to redraw.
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
import com.selmetra.xiaoe.bean.HomeProTjResps;
import com.selmetra.xiaoe.util.CommUtils;
import com.selmetra.xiaoe.util.StringUtils;

import java.util.List;

public class LvHomeAdpter extends BaseAdapter {


    /**
     * Backing rows; getCount and getItem read it directly, so it must not be null when the list
     * asks for rows.
     */
    private List<HomeProTjResps.DataBean> datas;

    public List<HomeProTjResps.DataBean> getDatas() {
        return datas;
    }

    public LvHomeAdpter(List<HomeProTjResps.DataBean> datas) {
        this.datas = datas;
    }

    /**
     * Empties the list held so far, then takes the given list as the backing data and triggers a
     * redraw of every visible row.
     */
    public void refreshData(List<HomeProTjResps.DataBean> datas) {

        this.datas.clear();
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change whenever the list content shifts.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available: inflate one and store a new
        // holder in its tag. Otherwise the holder stored earlier is reused, which avoids repeated
        // view lookups.
        if (convertView == null) {
            convertView = View.inflate(CommUtils.getContext(), R.layout.item_lv_home, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomeProTjResps.DataBean dataBean = datas.get(position);
        // Type 2 gets its own icon; any other type picks by days, where more than 30 days gives
        // the flex-income icon and 30 or fewer the short-offer icon. For example, 30 days is not
        // above 30, so it gets short_offer.
        if (dataBean.getType() == 2) {
            Glide.with(CommUtils.getContext()).load(R.drawable.newfish_vip).into(holder.ivProType);
        } else {
        if (dataBean.getDays()>30){
            Glide.with(CommUtils.getContext()).load(R.drawable.flex_income).into(holder.ivProType);
        }else{
            Glide.with(CommUtils.getContext()).load(R.drawable.short_offer).into(holder.ivProType);
            }
        }

        holder.tvTitle.setText(dataBean.getName());
        String interestAfter = StringUtils.formatDotTwo(dataBean.getInterest() + "");
        holder.tvInterest.setText(interestAfter);
        // Shows or hides the extra-interest views for this row; every branch sets them, so a
        // recycled row never keeps stale visibility.
        updateInterestAdd(holder, position);
        holder.tvTjTime.setText("" + dataBean.getDays());//箭头的时间
        int minAmout = dataBean.getMinAmout();
        holder.tvMinMon.setText(StringUtils.addCommaNoDot("" + minAmout));
        holder.tvDes.setText(dataBean.getDes());

        // The bar shows the taken share as 100 minus the remaining percent: a remaining value of
        // 35 gives progress 65 and the text 还剩35%.
        holder.pb.setProgress(100 - dataBean.getRemainPercent());
        holder.tvPb.setText("还剩" + dataBean.getRemainPercent() + "%");
        // Every branch of the label switch sets the container's visibility, so the row always
        // reflects this bean's labels.
        fillGoodLabels(dataBean, holder);

        return convertView;
    }

    /**
     * 如果加息 是 0 或为空 那么 +和0.00均不显示出来
     */
    private void updateInterestAdd(ViewHolder holder, int position) {
        // Reads the bean again by position; a missing bean leaves the views exactly as the
        // recycled row had them.
        if (datas != null && datas.size() > 0) {
            HomeProTjResps.DataBean dataBean = datas.get(position);
            if (dataBean != null) {
                // An empty value counts as zero, so a recycled row never keeps the previous rate.
                Double douInterestAdd = TextUtils.isEmpty(dataBean.getInterestAdd()) ? 0 : Double.valueOf(dataBean.getInterestAdd());
                // Compares the unboxed value. For example, "0.5" shows the plus sign, the
                // formatted rate and the percent sign, while "0" or "" hides all three.
                if (douInterestAdd == 0) {
                    holder.tvPlusHomeList.setVisibility(View.GONE);
                    holder.tvInterestAdd.setVisibility(View.GONE);
                    holder.tvPercentHomeList.setVisibility(View.GONE);
                } else {
                    holder.tvPlusHomeList.setVisibility(View.VISIBLE);
                    holder.tvInterestAdd.setVisibility(View.VISIBLE);
                    holder.tvPercentHomeList.setVisibility(View.VISIBLE);
                    holder.tvInterestAdd.setText(StringUtils.formatDotTwo(dataBean.getInterestAdd()));
                }
            }


        }
    }


    /**
     * Picks the layout by the number of labels. Each case from one label up sets every one of the
     * four label views either visible with text or gone, so labels from an earlier bean do not
     * linger on a reused row.
     */
    private void fillGoodLabels(HomeProTjResps.DataBean data, ViewHolder holder) {
        switch (data.getGoodLabel().size()) {
            case 0:
                // With no labels the whole container is hidden, so the four label views inside
                // keep whatever state they had but are not shown.
                holder.llGoodLabelContain.setVisibility(View.GONE);
                break;
            case 1:
                holder.llGoodLabelContain.setVisibility(View.VISIBLE);
                holder.tvgoodLabel1.setText(data.getGoodLabel().get(0).getName());
                holder.tvgoodLabel1.setVisibility(View.VISIBLE);
                holder.tvgoodLabel2.setVisibility(View.GONE);
                holder.tvgoodLabel3.setVisibility(View.GONE);
                holder.tvgoodLabel4.setVisibility(View.GONE);
                break;
            case 2:
                holder.llGoodLabelContain.setVisibility(View.VISIBLE);
                holder.tvgoodLabel1.setText(data.getGoodLabel().get(0).getName());
                holder.tvgoodLabel2.setText(data.getGoodLabel().get(1).getName());
                holder.tvgoodLabel1.setVisibility(View.VISIBLE);
                holder.tvgoodLabel2.setVisibility(View.VISIBLE);
                holder.tvgoodLabel3.setVisibility(View.GONE);
                holder.tvgoodLabel4.setVisibility(View.GONE);
                break;
            case 3:
                holder.llGoodLabelContain.setVisibility(View.VISIBLE);
                holder.tvgoodLabel1.setText(data.getGoodLabel().get(0).getName());
                holder.tvgoodLabel2.setText(data.getGoodLabel().get(1).getName());
                holder.tvgoodLabel3.setText(data.getGoodLabel().get(2).getName());
                holder.tvgoodLabel1.setVisibility(View.VISIBLE);
                holder.tvgoodLabel2.setVisibility(View.VISIBLE);
                holder.tvgoodLabel3.setVisibility(View.VISIBLE);
                holder.tvgoodLabel4.setVisibility(View.GONE);
                break;
            case 4:
                holder.llGoodLabelContain.setVisibility(View.VISIBLE);
                holder.tvgoodLabel1.setText(data.getGoodLabel().get(0).getName());
                holder.tvgoodLabel2.setText(data.getGoodLabel().get(1).getName());
                holder.tvgoodLabel3.setText(data.getGoodLabel().get(2).getName());
                holder.tvgoodLabel4.setText(data.getGoodLabel().get(3).getName());
                holder.tvgoodLabel1.setVisibility(View.VISIBLE);
                holder.tvgoodLabel2.setVisibility(View.VISIBLE);
                holder.tvgoodLabel3.setVisibility(View.VISIBLE);
                holder.tvgoodLabel4.setVisibility(View.VISIBLE);
                break;
            // Five or more labels show only the first four.
            default:
                holder.llGoodLabelContain.setVisibility(View.VISIBLE);
                holder.tvgoodLabel1.setText(data.getGoodLabel().get(0).getName());
                holder.tvgoodLabel2.setText(data.getGoodLabel().get(1).getName());
                holder.tvgoodLabel3.setText(data.getGoodLabel().get(2).getName());
                holder.tvgoodLabel4.setText(data.getGoodLabel().get(3).getName());
                holder.tvgoodLabel1.setVisibility(View.VISIBLE);
                holder.tvgoodLabel2.setVisibility(View.VISIBLE);
                holder.tvgoodLabel3.setVisibility(View.VISIBLE);
                holder.tvgoodLabel4.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Caches the views of one row; getView stores it in the row's tag so that recycled rows skip
     * the lookups.
     */
    static class ViewHolder {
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
        @BindView(R.id.llGoodLabelContain)
        LinearLayout llGoodLabelContain;
        @BindView(R.id.pb)
        ProgressBar pb;
        @BindView(R.id.tvPlusHomeList)
        TextView tvPlusHomeList;
        @BindView(R.id.tvPercentHomeList)
        TextView tvPercentHomeList;
        @BindView(R.id.ivProType)
        ImageView ivProType;

        /**
         * ButterKnife binds every annotated field from the given row view in one call, through the
         * generated binding class.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
