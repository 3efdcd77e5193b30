package com.selmetra.xiaoe.bean;

/** Reply of app/person/setHeadImg: the stored avatar URL. */
public class HeaderImgResps {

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

    /** The avatar. */
    public static class DataBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
