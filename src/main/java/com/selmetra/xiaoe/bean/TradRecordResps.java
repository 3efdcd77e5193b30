/*
 * Carries one page of transactions, each a type label, an amount as a double and a creation time
 * string; LvTradRecAdapter shows the amount with two decimals followed by "元".
 */
package com.selmetra.xiaoe.bean;

import java.util.List;

/** Reply of app/financial/transaction: one page of transactions. */
public class TradRecordResps extends BaseResps {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** A transaction record. */
    public static class DataBean {

        private String type;
        private double amount;
        private String createTime;

        public String getType() {
            return type;
        }

        public double getAmount() {
            return amount;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
