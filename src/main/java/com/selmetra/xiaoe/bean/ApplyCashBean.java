package com.selmetra.xiaoe.bean;

/** Reply of app/cash/applyCash (withdrawal request); only the code matters. */
public class ApplyCashBean {

    private String code;
    private String errormsg;

    public String getCode() {
        return code;
    }

    public String getErrormsg() {
        return errormsg;
    }
}
