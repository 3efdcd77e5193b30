package com.selmetra.xiaoe.bean;

/** Reply of app/pay/confirm (payment confirmation); only the code matters. */
public class ConfimPayBean {

    private String code;
    private String errormsg;

    public String getCode() {
        return code;
    }

    public String getErrormsg() {
        return errormsg;
    }
}
