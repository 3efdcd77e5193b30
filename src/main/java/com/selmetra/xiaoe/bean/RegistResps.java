package com.selmetra.xiaoe.bean;

/** Reply of app/registered/registered; only the code matters. */
public class RegistResps {

    private String code;
    private String errormsg;

    public String getCode() {
        return code;
    }

    public String getErrormsg() {
        return errormsg;
    }
}
