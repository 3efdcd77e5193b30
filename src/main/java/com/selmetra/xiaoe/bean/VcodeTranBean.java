package com.selmetra.xiaoe.bean;

/** Reply of app/pay/sendVercode (SMS code resend); only the code matters. */
public class VcodeTranBean {

    private String code;
    private String errormsg;

    public String getCode() {
        return code;
    }

    public String getErrormsg() {
        return errormsg;
    }
}
