package com.selmetra.xiaoe.bean;

import java.util.List;

/** Reply of app/product/promote: the product-tab banner pictures. */
public class ProTopResps {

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
