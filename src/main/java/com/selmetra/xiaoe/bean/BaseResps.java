package com.selmetra.xiaoe.bean;

/**
 * The envelope every reply shares: code "0" on success ("00006" for an invalid token) and the
 * server's message; each bean adds its own data.
 */
public class BaseResps {

    private String code;
    private String errormsg;

    public String getCode() {
        return code;
    }

    public String getErrormsg() {
        return errormsg;
    }
}
