package com.selmetra.xiaoe.bean;

/** Reply of app/financial/info; declared in Inet but never called. */
public class ZiChanResps {

    private String code;
    private String errormsg;

    public String getCode() {
        return code;
    }

    public String getErrormsg() {
        return errormsg;
    }
}
