package com.selmetra.xiaoe.bean;

import java.util.List;

/** Reply of app/index/product/zd: the pinned product on the home screen. */
public class StickProResps extends BaseResps {

    private DataBean data;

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
