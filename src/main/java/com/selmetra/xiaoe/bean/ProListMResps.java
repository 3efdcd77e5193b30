package com.selmetra.xiaoe.bean;

import java.util.List;

/** Reply of app/product/list: the product list. */
public class ProListMResps extends BaseResps {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A product row, with the fields of the home list's rows; type 1 does not open a detail page,
     * type 2 is a newbie product.
     */
    public static class DataBean extends HomeProTjResps.DataBean {
    }
}
