/*
 * Serializable holder for bank-card binding details: name, card number, ID number, card type and
 * phone number. All five are set once in the constructor, and there are no setters, only getters.
 * Being Serializable, it can be put into a Bundle as an extra.
 */
package com.selmetra.xiaoe.event;

import java.io.Serializable;

/**
 * Description:用于传递绑卡信息
 */
public class BindCardData implements Serializable{

    private String name;
    private String bankCardNum;
    private String idCardNum;
    private String bankType;
    private String phoneNum;

    public String getBankType(){
        return bankType;
    }

    public BindCardData(String name, String bankCardNum, String idCardNum, String bankType, String phoneNum) {
        this.name = name;
        this.bankCardNum = bankCardNum;
        this.idCardNum = idCardNum;
        this.bankType = bankType;
        this.phoneNum = phoneNum;
    }

    public String getName() {
        return name;
    }

    public String getBankCardNum() {
        return bankCardNum;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public String getPhoneNum() {
        return phoneNum;
    }
}
