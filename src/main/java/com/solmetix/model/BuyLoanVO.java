/*
 * Holds one purchase record: ids, order numbers, status values, a period count, a purchase day, a
 * rate, a product name and a contract path, each behind a plain getter and setter. Status and flag
 * values are kept exactly as supplied, as Strings or ints; the class never interprets or converts
 * them.
 */
package com.solmetix.model;

public class BuyLoanVO {
	/**
	 * ISMAKEOVER, ISTRANSFER and ISTRANSFERING are Strings rather than booleans, so checking them
	 * means comparing text, and an unset flag is null, not false.
	 */
	private String 	ISMAKEOVER;
	/**
	 * The int ids here, LOANPROID, RENTALPROID and TRANPKID alike, read 0 when never set.
	 */
	private int PKID;
	private String LOANORDERNO;
	private String PUBLISHSTATUS;
	private int LOANPROID;
	private String ISTRANSFER;
	private String ISTRANSFERING;
	private String	BUYSSTATUS;
	private int PERIODS;
	private String BUYDAY;
	/**
	 * Stored as a double exactly as set; the class does no percentage scaling or rounding.
	 */
	private double APY;//APY
	/**
	 * PROCESSSTATUS is an int while PUBLISHSTATUS and BUYSSTATUS are Strings, so the three
	 * statuses default to 0, null and null, and are compared in different ways.
	 */
	private int PROCESSSTATUS;
	private String RENTALORDERNO;
	private int RENTALPROID;
	private String PRODUCTNAME;
	private String CONTRACTPATH;
	private int TRANPKID;
	
	public int getTRANPKID() {
		return TRANPKID;
	}
	public void setTRANPKID(int tRANPKID) {
		TRANPKID = tRANPKID;
	}
	public String getPRODUCTNAME() {
		return PRODUCTNAME;
	}
	public void setPRODUCTNAME(String pRODUCTNAME) {
		PRODUCTNAME = pRODUCTNAME;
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
	public int getPROCESSSTATUS() {
		return PROCESSSTATUS;
	}
	public void setPROCESSSTATUS(int pROCESSSTATUS) {
		PROCESSSTATUS = pROCESSSTATUS;
	}
	public int getPKID() {
		return PKID;
	}
	public void setPKID(int pKID) {
		PKID = pKID;
	}
	public String getLOANORDERNO() {
		return LOANORDERNO;
	}
	/**
	 * Unlike the other setters, this one gives its parameter the field's exact name, so the this.
	 * qualifier is what makes the value reach the field; without it the parameter would be
	 * assigned to itself.
	 */
	public void setLOANORDERNO(String LOANORDERNO) {
		this.LOANORDERNO = LOANORDERNO;
	}
	public String getPUBLISHSTATUS() {
		return PUBLISHSTATUS;
	}
	public void setPUBLISHSTATUS(String pUBLISHSTATUS) {
		PUBLISHSTATUS = pUBLISHSTATUS;
	}
	public int getLOANPROID() {
		return LOANPROID;
	}
	public void setLOANPROID(int lOANPROID) {
		LOANPROID = lOANPROID;
	}
	public String getISTRANSFER() {
		return ISTRANSFER;
	}
	public void setISTRANSFER(String iSTRANSFER) {
		ISTRANSFER = iSTRANSFER;
	}
	public String getISTRANSFERING() {
		return ISTRANSFERING;
	}
	public void setISTRANSFERING(String iSTRANSFERING) {
		ISTRANSFERING = iSTRANSFERING;
	}
	public String getISMAKEOVER() {
		return ISMAKEOVER;
	}
	public void setISMAKEOVER(String iSMAKEOVER) {
		ISMAKEOVER = iSMAKEOVER;
	}
	public String getBUYSSTATUS() {
		return BUYSSTATUS;
	}
	public void setBUYSSTATUS(String bUYSSTATUS) {
		BUYSSTATUS = bUYSSTATUS;
	}
	public int getPERIODS() {
		return PERIODS;
	}
	public void setPERIODS(int pERIODS) {
		PERIODS = pERIODS;
	}
	public String getBUYDAY() {
		return BUYDAY;
	}
	public void setBUYDAY(String bUYDAY) {
		BUYDAY = bUYDAY;
	}
	public double getAPY() {
		return APY;
	}
	public void setAPY(double aPY) {
		APY = aPY;
	}
	public String getCONTRACTPATH() {
		return CONTRACTPATH;
	}
	public void setCONTRACTPATH(String cONTRACTPATH) {
		CONTRACTPATH = cONTRACTPATH;
	}
}
