/*
 * Carries the home screen's recommended products as a list of rows. Each row holds an id, a type,
 * a term in days, a name, a base rate plus an extra rate as text, a minimum amount, a description,
 * the remaining percentage and a list of tags. The product list's rows and the pinned product
 * extend this row class, so changing a field here changes them too.
 */
package com.selmetra.xiaoe.bean;

import java.util.List;

/** Reply of app/index/product/tj: the recommended products on the home screen. */
public class HomeProTjResps extends BaseResps {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** A product row; type 2 is a newbie product. */
    public static class DataBean {

        private int id;
        private int type;
        private int days;
        private String name;
        private double interest;
        /**
         * A String while interest is a double, so the two rates cannot be added without parsing
         * this one first.
         */
        private String interestAdd;
        /**
         * An int here but a String in the product detail reply, so the same value needs converting
         * between the two.
         */
        private int minAmout;
        private String des;
        private int remainPercent;
        private List<GoodLabelBean> goodLabel;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getDays() {
            return days;
        }

        public String getName() {
            return name;
        }

        public double getInterest() {
            return interest;
        }

        public String getInterestAdd() {
            return interestAdd;
        }

        public int getMinAmout() {
            return minAmout;
        }

        public String getDes() {
            return des;
        }

        public int getRemainPercent() {
            return remainPercent;
        }

        public List<GoodLabelBean> getGoodLabel() {
            return goodLabel;
        }

        /** One product tag; only its name is shown. */
        public static class GoodLabelBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
