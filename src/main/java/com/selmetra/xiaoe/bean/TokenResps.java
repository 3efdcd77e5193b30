package com.selmetra.xiaoe.bean;

/** Reply of app/auth/token (login). */
public class TokenResps {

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

    /** The RSA-encrypted token and its lifetime in seconds. */
    public static class DataBean {

        private String token;
        private long expires_in;

        public String getToken() {
            return token;
        }

        public long getExpires_in() {
            return expires_in;
        }
    }
}
