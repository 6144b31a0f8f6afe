/*
 * Holds one rental purchase: ids, an order number, an amount, a purchase day, a period count, a
 * rate, two status values, a contract path and a product name, each behind a plain getter and
 * setter.
 */
package com.solmetix.model;

public class BuyRentVO {
	private int PKID;
	private int RENTALPROID;
	private String RENTALORDERNO;
	/**
	 * BUYAMOUNT and APY are doubles defaulting to 0.0; values such as 0.1 are stored only
	 * approximately in binary, so exact equality checks on them can fail.
	 */
	private double BUYAMOUNT;
	/**
	 * BUYDAY is kept as text; this class does no date parsing or format check.
	 */
	private String BUYDAY;
	private int PERIODS;
	private double APY;
	/**
	 * PROCESSSTATUS is an int and PUBLISHSTATUS a String, so an unset record reports 0 and null
	 * respectively.
	 */
	private int PROCESSSTATUS;
	private String CONTRACTPATH;
	private String PUBLISHSTATUS;
	private String PRODUCTNAME;
	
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
	public int getRENTALPROID() {
		return RENTALPROID;
	}
	public void setRENTALPROID(int rENTALPROID) {
		RENTALPROID = rENTALPROID;
	}
	public String getRENTALORDERNO() {
		return RENTALORDERNO;
	}
	public void setRENTALORDERNO(String rENTALORDERNO) {
		RENTALORDERNO = rENTALORDERNO;
	}
	public double getBUYAMOUNT() {
		return BUYAMOUNT;
	}
	public void setBUYAMOUNT(double bUYAMOUNT) {
		BUYAMOUNT = bUYAMOUNT;
	}
	public String getBUYDAY() {
		return BUYDAY;
	}
	public void setBUYDAY(String bUYDAY) {
		BUYDAY = bUYDAY;
	}
	public int getPERIODS() {
		return PERIODS;
	}
	public void setPERIODS(int pERIODS) {
		PERIODS = pERIODS;
	}
	public double getAPY() {
		return APY;
	}
	public void setAPY(double aPY) {
		APY = aPY;
	}
	public String getPUBLISHSTATUS() {
		return PUBLISHSTATUS;
	}
	public void setPUBLISHSTATUS(String pUBLISHSTATUS) {
		PUBLISHSTATUS = pUBLISHSTATUS;
	}
	public int getPROCESSSTATUS() {
		return PROCESSSTATUS;
	}
	public void setPROCESSSTATUS(int pROCESSSTATUS) {
		PROCESSSTATUS = pROCESSSTATUS;
	}
	public String getCONTRACTPATH() {
		return CONTRACTPATH;
	}
	public void setCONTRACTPATH(String cONTRACTPATH) {
		CONTRACTPATH = cONTRACTPATH;
	}
}
