package com.selmetra.xiaoe.bean;

import java.util.List;

/** Reply of app/index/promote: the home promotion picture (first item). */
public class HomePromtResps {

    private String code;
    private String errormsg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** A promotion picture and the page it opens, as a banner item. */
    public static class DataBean extends HomeBannerResps.DataBean {
    }
}
