package com.selmetra.xiaoe.bean;

import java.util.List;

/** Reply of app/index/banner: the home banner pictures. */
public class HomeBannerResps extends BaseResps {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** A banner picture and the page it opens. */
    public static class DataBean {

        private String imagePath;
        private String url;
        private String title;

        public String getImagePath() {
            return imagePath;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }
    }
}
