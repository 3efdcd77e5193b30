/*
 * Carries one reply's coupons on top of the shared code and message; each coupon has an id, a
 * discount, a description, an expiry text and a status, readable through getters only.
 */
package com.selmetra.xiaoe.bean;

import java.util.List;

/** Reply of app/coupon/userCoupons: the user's coupons with one status. */
public class CoupsListResps extends BaseResps {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** A coupon; status "0" unused, "1" expired, "2" used. */
    public static class DataBean {

        private int id;
        private double price;
        private String des;
        private String endTime;
        /**
         * A String, so it is compared as text with "0", "1" or "2", not as a number.
         */
        private String status;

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

        public String getStatus() {
            return status;
        }
    }
}
