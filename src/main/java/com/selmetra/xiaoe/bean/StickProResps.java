package com.selmetra.xiaoe.bean;

import java.util.List;

/** Reply of app/index/product/zd: the pinned product on the home screen. */
public class StickProResps {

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

    /** The pinned product. */
    public static class DataBean {

        private int id;
        private int days;
        private String name;
        private double interest;
        private String interestAdd;
        private int minAmout;
        private String des;
        private int remainPercent;
        private List<GoodLabelBean> goodLabel;
        private List<String> homeLabels;

        public int getId() {
            return id;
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

        public List<String> getHomeLabels() {
            return homeLabels;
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
