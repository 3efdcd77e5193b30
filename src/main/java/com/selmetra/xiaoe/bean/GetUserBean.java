/*
 * Carries the user's account data in one reply: the token, the balance, the bound card's bank name
 * and number, and the holder's real name, ID number and username.
 */
package com.selmetra.xiaoe.bean;

import java.io.Serializable;

/** Reply of app/person/getUser: balance and bound card. */
public class GetUserBean extends BaseResps {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /** User data; an empty token means no bank card is bound. */
    public static class DataBean implements Serializable {

        /**
         * Only this inner object is Serializable, not the reply around it, so the user data alone
         * can be stored in a Bundle or Intent.
         */
        private String token;
        private double balance;
        private String cardName;
        private String cardNo;
        private String trueName;
        private String idCardNo;
        private String username;

        public String getToken() {
            return token;
        }

        public double getBalance() {
            return balance;
        }

        public String getCardName() {
            return cardName;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getTrueName() {
            return trueName;
        }

        public String getIdCardNo() {
            return idCardNo;
        }

        public String getUsername() {
            return username;
        }
    }
}
