/*
 * Carries a list of the user's investments. Each entry holds an order number, a product name, the
 * invested amount, the number of copies, and the start and end times as strings.
 */
package com.selmetra.xiaoe.bean;

import java.util.List;

/** Reply of app/financial/list: the user's investments with one status. */
public class MyMakeMonResps extends BaseResps {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** An investment; price is boxed and may be null. */
    public static class DataBean {

        private String orderno;
        private String productName;
        /**
         * Boxed, so unboxing a null into a double throws NullPointerException; test for null
         * before any arithmetic or formatting.
         */
        private Double price;
        private int copies;
        private String beginTime;
        private String endTime;

        public String getOrderno() {
            return orderno;
        }

        public String getProductName() {
            return productName;
        }

        public Double getPrice() {
            return price;
        }

        public int getCopies() {
            return copies;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
