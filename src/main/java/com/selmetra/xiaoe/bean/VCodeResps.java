package com.selmetra.xiaoe.bean;

/** Reply of app/registered/vcode; the app checks the typed code against data.vcode. */
public class VCodeResps extends BaseResps {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /** The SMS code that was sent. */
    public static class DataBean {

        private String vcode;

        public String getVcode() {
            return vcode;
        }
    }
}
