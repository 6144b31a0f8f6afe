/*
 * Holds one row of a rent listing as a plain bean. Fields are set and read back unchanged, with no
 * checks and no computed values. Money and the yield are doubles, while the order number and times
 * are Strings.
 */
package com.solmetix.model;

////////////////////////////////////////////////
/////   描述 ：租金列表获取                

public class RentVO {
	private String RENTALORDERNO;//RENTALORDERNO  =租金订单号
	private String LENDERNAME;//LENDERNAME  =出租人姓名
	private String CREATETIME;//CREATETIME 创建时间
    private String PRODUCTNAME;//PRODUCTNAME  =产品名称
    private int PERIODS;//PERIODS  =开始期数
    /**
     * CONTRACTPRICE and the other money fields are binary doubles, so sums can drift. For example,
     * 0.1 + 0.2 gives 0.30000000000000004, so round before display or comparison.
     */
    private double CONTRACTPRICE;//CONTRACTPRICE  =债权价格/元
    private int PKID;//PKID  =主键
    
    /**
     * REMAINPRINCIPAL and REMAINCANBUYPRINCIPAL are set independently; nothing here ties one to
     * the other.
     */
    private double REMAINPRINCIPAL;//剩余本金
    private double REMAINCANBUYPRINCIPAL;//剩余认筹本金
    
    public double getREMAINPRINCIPAL() {
		return REMAINPRINCIPAL;
	}
	public void setREMAINPRINCIPAL(double rEMAINPRINCIPAL) {
		REMAINPRINCIPAL = rEMAINPRINCIPAL;
	}
	public double getREMAINCANBUYPRINCIPAL() {
		return REMAINCANBUYPRINCIPAL;
	}
	public void setREMAINCANBUYPRINCIPAL(double rEMAINCANBUYPRINCIPAL) {
		REMAINCANBUYPRINCIPAL = rEMAINCANBUYPRINCIPAL;
	}
	public String getCREATETIME() {
		return CREATETIME;
	}
	public void setCREATETIME(String cREATETIME) {
		CREATETIME = cREATETIME;
	}
	public String getRENTALORDERNO() {
		return RENTALORDERNO;
	}
	public void setRENTALORDERNO(String rENTALORDERNO) {
		RENTALORDERNO = rENTALORDERNO;
	}
	public String getLENDERNAME() {
		return LENDERNAME;
	}
	public void setLENDERNAME(String lENDERNAME) {
		LENDERNAME = lENDERNAME;
	}
	public String getPRODUCTNAME() {
		return PRODUCTNAME;
	}
	public void setPRODUCTNAME(String pRODUCTNAME) {
		PRODUCTNAME = pRODUCTNAME;
	}
	public int getPKID() {
		return PKID;
	}
	public void setPKID(int pKID) {
		PKID = pKID;
	}
	public double getCONTRACTPRICE() {
		return CONTRACTPRICE;
	}
	public void setCONTRACTPRICE(double cONTRACTPRICE) {
		CONTRACTPRICE = cONTRACTPRICE;
	}
	public int getPERIODS() {
		return PERIODS;
	}
	public void setPERIODS(int pERIODS) {
		PERIODS = pERIODS;
	}
	/**
	 * APY sits below the other accessors but is an ordinary field like the rest, and it reads 0.0
	 * when never set.
	 */
	private double APY;//APY  =年化收益率
	public double getAPY() {
		return APY;
	}
	public void setAPY(double aPY) {
		APY = aPY;
	}
}
