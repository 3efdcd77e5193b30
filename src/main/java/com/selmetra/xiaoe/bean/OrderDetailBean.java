/*
 * Carries one investment order's details: the product name, the amount, the copies, the base and
 * extra rates, the deal, start and end times, the earnings, the coupon name, the contract path and
 * the order number. Unlike the investment list, every number here is a primitive, so none can be
 * null and an unset one reads as 0.
 */
package com.selmetra.xiaoe.bean;

/** Reply of app/financial/orderInfo: one investment order. */
public class OrderDetailBean extends BaseResps {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /** Order details; contract is a path relative to the file host. */
    public static class DataBean {

        private String productName;
        private double price;
        private int copies;
        private double interest;
        /**
         * A double here, while the product replies keep the extra rate as a String.
         */
        private double interestadd;
        private String dealTime;
        private String beginTime;
        private String endTime;
        private double ear;
        /**
         * Only the coupon's name; its amount is not part of this reply.
         */
        private String couponName;
        private String contract;
        private String orderno;

        public String getProductName() {
            return productName;
        }

        public double getPrice() {
            return price;
        }

        public int getCopies() {
            return copies;
        }

        public double getInterest() {
            return interest;
        }

        public double getInterestadd() {
            return interestadd;
        }

        public String getDealTime() {
            return dealTime;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public double getEar() {
            return ear;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getContract() {
            return contract;
        }

        public String getOrderno() {
            return orderno;
        }
    }
}
