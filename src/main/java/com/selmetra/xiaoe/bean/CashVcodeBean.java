package com.selmetra.xiaoe.bean;

/** Reply of app/cash/getCashVCode (withdrawal SMS code); only the code matters. */
public class CashVcodeBean {

    private String code;
    private String errormsg;

    public String getCode() {
        return code;
    }

    public String getErrormsg() {
        return errormsg;
    }
}
