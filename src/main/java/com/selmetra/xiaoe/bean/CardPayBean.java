package com.selmetra.xiaoe.bean;

/** Reply of app/pay/cardPay (card payment, step 1); only the code matters. */
public class CardPayBean {

    private String code;
    private String errormsg;

    public String getCode() {
        return code;
    }

    public String getErrormsg() {
        return errormsg;
    }
}
