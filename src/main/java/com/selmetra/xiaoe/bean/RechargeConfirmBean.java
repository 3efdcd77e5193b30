package com.selmetra.xiaoe.bean;

/** Reply of app/pay/rechargeConfirm (recharge step 2); only the code matters. */
public class RechargeConfirmBean {

    private String code;
    private String errormsg;

    public String getCode() {
        return code;
    }

    public String getErrormsg() {
        return errormsg;
    }
}
