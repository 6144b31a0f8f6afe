/*
 * Holds one investor's two phone numbers and an investment amount and duration, all as strings
 * with plain accessors.
 */
package com.solmetix.model;

/**
 * @title: 投资者
 */
public class InvestorVO {
    private String CONTRACTMOBILE; // 联系人电话
    private String MOBILE;//手机号
    /**
     * The amount and the duration are kept as String, so a caller must parse them, and handle text
     * that is not a number, before doing arithmetic.
     */
    private String BUYAMOUNT; // 投资额度
    private String BUYDAY;// 投资时长

    public String getMOBILE() {
        return MOBILE;
    }

    public void setMOBILE(String MOBILE) {
        this.MOBILE = MOBILE;
    }

    public String getBUYAMOUNT() {
        return BUYAMOUNT;
    }

    public void setBUYAMOUNT(String BUYAMOUNT) {
        this.BUYAMOUNT = BUYAMOUNT;
    }

    public String getBUYDAY() {
        return BUYDAY;
    }

    public void setBUYDAY(String BUYDAY) {
        this.BUYDAY = BUYDAY;
    }

    public String getCONTRACTMOBILE() {
        return CONTRACTMOBILE;
    }

    public void setCONTRACTMOBILE(String CONTRACTMOBILE) {
        this.CONTRACTMOBILE = CONTRACTMOBILE;
    }
}
