package com.selmetra.xiaoe.bean;

/** Reply of app/pay/addOrder: the new unpaid order. */
public class AddOrderBean {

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

    /** The created order. */
    public static class DataBean {

        private String orderNo;

        public String getOrderNo() {
            return orderNo;
        }
    }
}
