/*
 * Carries the account summary and one recommended product in a single reply. The data object nests
 * a person part with totals and earnings, and a product part with an id, a name, a rate, a
 * description, a term and a minimum amount.
 */
package com.selmetra.xiaoe.bean;

/** Reply of app/index/initdata: account summary and a recommended product. */
public class InitDataBean extends BaseResps {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /** Account summary and recommended product; either may be null. */
    public static class DataBean {

        private PersonBean person;
        private RecommendProductBean recommendProduct;

        public PersonBean getPerson() {
            return person;
        }

        public RecommendProductBean getRecommendProduct() {
            return recommendProduct;
        }

        /** Account totals; balance is a numeric string. */
        public static class PersonBean {

            /**
             * The fields mix types. total and backEar are primitive doubles that read 0 when
             * unset. balance and financialEar are strings. financialPrice is a boxed Double that
             * can be null.
             */
            private double total;
            private String balance;
            /**
             * Unboxing this into a double throws NullPointerException when it is null, so it has
             * to be checked first.
             */
            private Double financialPrice;
            private String financialEar;
            private double backEar;

            public double getTotal() {
                return total;
            }

            public String getBalance() {
                return balance;
            }

            public Double getFinancialPrice() {
                return financialPrice;
            }

            public String getFinancialEar() {
                return financialEar;
            }

            public double getBackEar() {
                return backEar;
            }
        }

        /** The product recommended on the My screen. */
        public static class RecommendProductBean {

            private int id;
            private String name;
            private double interest;
            private String des;
            private int days;
            /**
             * The term and the minimum amount are ints here, as in the home product rows.
             */
            private int minAmout;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public double getInterest() {
                return interest;
            }

            public String getDes() {
                return des;
            }

            public int getDays() {
                return days;
            }

            public int getMinAmout() {
                return minAmout;
            }
        }
    }
}
