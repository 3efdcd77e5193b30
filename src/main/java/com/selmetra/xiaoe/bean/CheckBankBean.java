package com.selmetra.xiaoe.bean;

/** Reply of app/bank/checkBank: the bank of a card number. */
public class CheckBankBean extends BaseResps {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /** The bank found for the card. */
    public static class DataBean {

        private String bankName;

        public String getBankName() {
            return bankName;
        }
    }
}
