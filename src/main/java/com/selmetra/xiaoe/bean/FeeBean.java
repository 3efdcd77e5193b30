package com.selmetra.xiaoe.bean;

/** Reply of app/cash/getFee: withdrawal limits and fee. */
public class FeeBean extends BaseResps {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /** Minimum amount, free withdrawals left this month, and the fee. */
    public static class DataBean {

        private double minAmount;
        private int count;
        private double fee;

        public double getMinAmount() {
            return minAmount;
        }

        public int getCount() {
            return count;
        }

        public double getFee() {
            return fee;
        }
    }
}
