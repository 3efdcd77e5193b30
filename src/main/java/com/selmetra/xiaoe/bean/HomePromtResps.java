package com.selmetra.xiaoe.bean;

import java.util.List;

/** Reply of app/index/promote: the home promotion picture (first item). */
public class HomePromtResps extends BaseResps {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** A promotion picture and the page it opens, as a banner item. */
    public static class DataBean extends HomeBannerResps.DataBean {
    }
}
