package com.selmetra.xiaoe.bean;

import java.util.List;

/** Reply of app/product/promote: the product-tab banner pictures. */
public class ProTopResps extends BaseResps {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** A banner picture of the products tab and the page it opens, as a home banner item. */
    public static class DataBean extends HomeBannerResps.DataBean {
    }
}
