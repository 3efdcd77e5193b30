/*
 * Carries one product's full details: the base and extra rates, the term, the per-copy price, the
 * copy limit, the risk level, the value-date and trend texts, the repayment type and target, and
 * the fields for its description, risk notice and subscription agreement.
 */
package com.selmetra.xiaoe.bean;

import java.io.Serializable;

/** Reply of app/product/info: one product's details. */
public class ProDetailResps extends BaseResps {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /** Product details; minAmout is the per-copy price as a string, backTo 1 = balance, 2 = card. */
    public static class DataBean implements Serializable {

        /**
         * Only the data object is Serializable, so the product can be handed on whole in a Bundle
         * or Intent without the reply around it.
         */
        private int id;
        private String name;
        private double interest;
        private String interestAdd;
        private int days;
        /**
         * A String, unlike the int minAmout of the list rows, so it must be parsed before
         * multiplying by a copy count; for example "100" for 3 copies gives 300.
         */
        private String minAmout;
        private int maxCopies;
        private String level;
        private String interestRateDate;
        private String investmentTrends;
        /**
         * backType is text, while backTo is an int tested against 1 or 2.
         */
        private String backType;
        private int backTo;
        private String productDescription;
        private String riskBook;
        private String subscriptionAgreement;

        public int getId() {
            return id;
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

        public int getDays() {
            return days;
        }

        public String getMinAmout() {
            return minAmout;
        }

        public int getMaxCopies() {
            return maxCopies;
        }

        public String getLevel() {
            return level;
        }

        public String getInterestRateDate() {
            return interestRateDate;
        }

        public String getInvestmentTrends() {
            return investmentTrends;
        }

        public String getBackType() {
            return backType;
        }

        public int getBackTo() {
            return backTo;
        }

        public String getProductDescription() {
            return productDescription;
        }

        public String getRiskBook() {
            return riskBook;
        }

        public String getSubscriptionAgreement() {
            return subscriptionAgreement;
        }
    }
}
