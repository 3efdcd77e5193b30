package com.selmetra.xiaoe.bean;

import java.util.List;

/** Reply of app/index/product/zd: the pinned product on the home screen. */
public class StickProResps {

    private String code;
    private String errormsg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public DataBean getData() {
        return data;
    }

    /** The pinned product: a product row of the home list, plus its home labels. */
    public static class DataBean extends HomeProTjResps.DataBean {

        private List<String> homeLabels;

        public List<String> getHomeLabels() {
            return homeLabels;
        }
    }
}
