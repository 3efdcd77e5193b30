package com.selmetra.xiaoe.bean;

/** Reply of app/registered/updatePassword; only the code matters. */
public class ResetPwdResps {

    private String code;
    private String errormsg;

    public String getCode() {
        return code;
    }

    public String getErrormsg() {
        return errormsg;
    }
}
