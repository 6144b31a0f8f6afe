/*
 * Holds one user's profile: key, nickname, phone, email, location, birthday, gender, marital
 * status, line of work, and an emergency contact with relationship and phone. Apart from the int
 * key, every field is a String with a plain getter and setter. No format, range or allowed value
 * is checked here, and unset fields read null.
 */
package com.solmetix.model;

/**
 * @title: 用户信息
 */
public class PersonInfoVO {

    /**
     * An int, so a profile that was never given a key reads 0 instead of null.
     */
    private int PKID;// 键值编号
    private String NICKNAME;// （昵称）
    private String MOBILE;// （手机号）
    private String EMAIL;// （邮箱）
    /**
     * Province and city are separate free strings, and this class does not tie them to each other.
     */
    private String PROVINCE;// (所在省)
    private String CITY;// (城市)
    /**
     * The date is a String with no format enforced; callers must agree on one before parsing it.
     */
    private String BIRTHDAY;// （出生日期）
    private String GENDER;// （性别）
    private String MARITALSTATUS;//（婚姻状况）
    private String BUSINESS;// （从事行业）
    /**
     * CONTRACT, RELATIONSHIP and CONTRACTMOBILE describe one contact together, but each is set on
     * its own, so a partial update can leave them out of step.
     */
    private String CONTRACT;// （紧急联系人）
    private String RELATIONSHIP;//（关系）
    private String CONTRACTMOBILE;// （紧急联系人电话）

    public int getPKID() {
        return PKID;
    }

    public void setPKID(int PKID) {
        this.PKID = PKID;
    }

    public String getGENDER() {
        return GENDER;
    }

    public void setGENDER(String GENDER) {
        this.GENDER = GENDER;
    }

    public String getNICKNAME() {
        return NICKNAME;
    }

    public void setNICKNAME(String NICKNAME) {
        this.NICKNAME = NICKNAME;
    }

    public String getBIRTHDAY() {
        return BIRTHDAY;
    }

    public void setBIRTHDAY(String BIRTHDAY) {
        this.BIRTHDAY = BIRTHDAY;
    }

    public String getMARITALSTATUS() {
        return MARITALSTATUS;
    }

    public void setMARITALSTATUS(String MARITALSTATUS) {
        this.MARITALSTATUS = MARITALSTATUS;
    }

    public String getBUSINESS() {
        return BUSINESS;
    }

    public void setBUSINESS(String BUSINESS) {
        this.BUSINESS = BUSINESS;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public String getMOBILE() {
        return MOBILE;
    }

    public void setMOBILE(String MOBILE) {
        this.MOBILE = MOBILE;
    }

    public String getPROVINCE() {
        return PROVINCE;
    }

    public void setPROVINCE(String PROVINCE) {
        this.PROVINCE = PROVINCE;
    }

    public String getCITY() {
        return CITY;
    }

    public void setCITY(String CITY) {
        this.CITY = CITY;
    }

    public String getCONTRACT() {
        return CONTRACT;
    }

    public void setCONTRACT(String CONTRACT) {
        this.CONTRACT = CONTRACT;
    }

    public String getCONTRACTMOBILE() {
        return CONTRACTMOBILE;
    }

    public void setCONTRACTMOBILE(String CONTRACTMOBILE) {
        this.CONTRACTMOBILE = CONTRACTMOBILE;
    }

    public String getRELATIONSHIP() {
        return RELATIONSHIP;
    }

    public void setRELATIONSHIP(String RELATIONSHIP) {
        this.RELATIONSHIP = RELATIONSHIP;
    }
}
