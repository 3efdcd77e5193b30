package com.selmetra.xiaoe.bean;

/** Reply of app/pay/addOrder: the new unpaid order. */
public class AddOrderBean extends BaseResps {

    private DataBean data;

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
