/*
 * Binds a list of strings to a RecyclerView through BaseQuickAdapter, which inflates the row
 * layout and calls convert once per row with that row's string.
 */
package com.selmetra.xiaoe.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmetra.xiaoe.R;

import java.util.List;

/**
 * 活动 list of ActivFragment: one text row per entry.
 */
public class RvActivAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RvActivAdapter(List<String> data) {
        super(R.layout.rv_item_activ, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvActiv, item);
    }
}
