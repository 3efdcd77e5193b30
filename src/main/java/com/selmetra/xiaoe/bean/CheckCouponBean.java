package com.selmetra.xiaoe.bean;

import java.io.Serializable;
import java.util.List;

/** Reply of app/coupon/getUsedCoupons: coupons usable for an amount. */
public class CheckCouponBean extends BaseResps implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** A usable coupon; price is the discount in yuan. */
    public static class DataBean implements Serializable {

        private int id;
        private double price;
        private String des;
        private String endTime;

        public int getId() {
            return id;
        }

        public double getPrice() {
            return price;
        }

        public String getDes() {
            return des;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
