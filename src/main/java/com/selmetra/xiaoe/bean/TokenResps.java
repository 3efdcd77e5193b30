package com.selmetra.xiaoe.bean;

/** Reply of app/auth/token (login). */
public class TokenResps extends BaseResps {

    private DataBean data;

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
