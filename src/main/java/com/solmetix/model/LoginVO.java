/*
 * Holds the login result: a CardVO for the bound bank card and a first-login flag string.
 */
package com.solmetix.model;

/**
 * @title: 登陆
 */
public class LoginVO {
    private CardVO IsBank;// 是否绑定银行卡
    private String IsFirst;// 是否第一次登陆

    public CardVO getIsBank() {
        return IsBank;
    }

    public void setIsBank(CardVO isBank) {
        IsBank = isBank;
    }
}
