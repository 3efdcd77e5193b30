package com.selmetra.xiaoe.bean;

/** Reply of app/pay/recharge (recharge step 1): the pending recharge order. */
public class RechargeBean extends BaseResps {

    private DataBean data;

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
