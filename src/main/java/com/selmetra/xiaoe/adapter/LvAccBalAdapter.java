package com.selmetra.xiaoe.adapter;

import com.selmetra.xiaoe.bean.TradRecordResps;

import java.util.List;

/**
 * Trade records under the balance header of AccountBalanceActivity; the rows are those of
 * LvTradRecAdapter.
 */
public class LvAccBalAdapter extends LvTradRecAdapter {

    public LvAccBalAdapter(List<TradRecordResps.DataBean> mDatas) {
        super(mDatas);
    }
}
