/*
 * Describes one loan listing: identifiers, names, creation and end dates as strings, contract
 * price, rate, purchase amount and two remaining-principal figures. Values are stored exactly as
 * the setters receive them. No range, sign or date format is checked, and no figure is derived
 * from another.
 */
package com.solmetix.model;

/**
 * 标的信息
 */
public class LoanVO {
    /**
     * An int key; a LoanVO that was never filled reads 0 here, and 0 for PERIODS and
     * LOANTRANSFERNO too.
     */
    private int PKID;// 自动ID
    private String CREATETIME;// 创建时间
    private String LOANORDERNO;// 标的单号
    private String LENDERNAME;// 客户昵称
    private String PRODUCTNAME;// 标的名称
    /**
     * Money and rate fields are double and default to 0.0, so an unset amount cannot be told apart
     * from a real zero.
     */
    private double CONTRACTPRICE;// 合同价
    private int PERIODS;// 购买天数
    private double APY;// 投资利率
    private double PURCHASEAMOUNT;// 投资额度
    private String REPAYMENTWAY;//还款方式
    /**
     * Held as a String like CREATETIME, with no format imposed here; comparing two of these as
     * strings orders them by date only if both use one fixed-width format.
     */
    private String COLLECTENDDATE;
    /**
     * Kept separate from REMAINCANBUYPRINCIPAL below; neither is computed from the other or from
     * PURCHASEAMOUNT, so each must be set on its own.
     */
    private double REMAINPRINCIPAL;// 标的购买后剩余本金
    /**
     * An int despite its name; it stores whatever number the setter was given, with no fixed set
     * of values enforced.
     */
    private int LOANTRANSFERNO;// 是否转让标
    private String RENTALORDERNO;// 租赁协议单号
    private double REMAINCANBUYPRINCIPAL;// 可购买标的余额

    public double getREMAINPRINCIPAL() {
        return REMAINPRINCIPAL;
    }

    public void setREMAINPRINCIPAL(double REMAINPRINCIPAL) {
        this.REMAINPRINCIPAL = REMAINPRINCIPAL;
    }

    public int getLOANTRANSFERNO() {
        return LOANTRANSFERNO;
    }

    public void setLOANTRANSFERNO(int LOANTRANSFERNO) {
        this.LOANTRANSFERNO = LOANTRANSFERNO;
    }

    public String getRENTALORDERNO() {
        return RENTALORDERNO;
    }

    public void setRENTALORDERNO(String RENTALORDERNO) {
        this.RENTALORDERNO = RENTALORDERNO;
    }

    public double getREMAINCANBUYPRINCIPAL() {
        return REMAINCANBUYPRINCIPAL;
    }

    public void setREMAINCANBUYPRINCIPAL(double REMAINCANBUYPRINCIPAL) {
        this.REMAINCANBUYPRINCIPAL = REMAINCANBUYPRINCIPAL;
    }

    public String getREPAYMENTWAY() {
        return REPAYMENTWAY;
    }

    public void setREPAYMENTWAY(String REPAYMENTWAY) {
        this.REPAYMENTWAY = REPAYMENTWAY;
    }

    public String getCOLLECTENDDATE() {
        return COLLECTENDDATE;
    }

    public void setCOLLECTENDDATE(String COLLECTENDDATE) {
        this.COLLECTENDDATE = COLLECTENDDATE;
    }

    public int getPKID() {
        return PKID;
    }

    public void setPKID(int PKID) {
        this.PKID = PKID;
    }

    public String getCREATETIME() {
        return CREATETIME;
    }

    public void setCREATETIME(String CREATETIME) {
        this.CREATETIME = CREATETIME;
    }

    public String getLOANORDERNO() {
        return LOANORDERNO;
    }

    public void setLOANORDERNO(String LOANORDERNO) {
        this.LOANORDERNO = LOANORDERNO;
    }

    public String getLENDERNAME() {
        return LENDERNAME;
    }

    public void setLENDERNAME(String LENDERNAME) {
        this.LENDERNAME = LENDERNAME;
    }

    public String getPRODUCTNAME() {
        return PRODUCTNAME;
    }

    public void setPRODUCTNAME(String PRODUCTNAME) {
        this.PRODUCTNAME = PRODUCTNAME;
    }

    public double getCONTRACTPRICE() {
        return CONTRACTPRICE;
    }

    public void setCONTRACTPRICE(double CONTRACTPRICE) {
        this.CONTRACTPRICE = CONTRACTPRICE;
    }

    public int getPERIODS() {
        return PERIODS;
    }

    public void setPERIODS(int PERIODS) {
        this.PERIODS = PERIODS;
    }

    public double getAPY() {
        return APY;
    }

    public void setAPY(double APY) {
        this.APY = APY;
    }

    public double getPURCHASEAMOUNT() {
        return PURCHASEAMOUNT;
    }

    public void setPURCHASEAMOUNT(double PURCHASEAMOUNT) {
        this.PURCHASEAMOUNT = PURCHASEAMOUNT;
    }
}
