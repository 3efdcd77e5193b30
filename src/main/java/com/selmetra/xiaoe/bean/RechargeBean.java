package com.selmetra.xiaoe.bean;

/** Reply of app/pay/recharge (recharge step 1): the pending recharge order. */
public class RechargeBean {

    private String code;
    private String errormsg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public DataBean getData() {
        return data;
    }

    /** The pending recharge order. */
    public static class DataBean {

        private String orderNo;

        public String getOrderNo() {
            return orderNo;
        }
    }
}
