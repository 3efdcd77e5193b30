package com.selmetra.xiaoe.bean;

/** Reply of app/person/setHeadImg: the stored avatar URL. */
public class HeaderImgResps extends BaseResps {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /** The avatar. */
    public static class DataBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
