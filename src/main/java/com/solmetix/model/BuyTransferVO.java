/*
 * Holds one transfer purchase record: an id, an order number, a period count, a transfer time, two
 * amounts, a rate and two int status values, each with a plain getter and setter.
 */
package com.solmetix.model;

public class BuyTransferVO {
	private String LOANORDERNO;
	private int PERIODS;
	private String TRANSFERTIME;
	private double BUYAMOUNT;
	/**
	 * TTSERVICEAMOUNT sits beside BUYAMOUNT as a separate double; the class keeps both as set and
	 * derives neither from the other.
	 */
	private double TTSERVICEAMOUNT;
	private double APY;
	private int PROCESSSTATUS;
	private int PKID;
	private int STATUS;
	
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
	 * The parameter shares the field's name, so the this. prefix is needed for the value to reach
	 * the field.
	 */
	public void setLOANORDERNO(String LOANORDERNO) {
		this.LOANORDERNO = LOANORDERNO;
	}
	public int getPERIODS() {
		return PERIODS;
	}
	public void setPERIODS(int pERIODS) {
		PERIODS = pERIODS;
	}
	public String getTRANSFERTIME() {
		return TRANSFERTIME;
	}
	public void setTRANSFERTIME(String tRANSFERTIME) {
		TRANSFERTIME = tRANSFERTIME;
	}
	public double getBUYAMOUNT() {
		return BUYAMOUNT;
	}
	public void setBUYAMOUNT(double bUYAMOUNT) {
		BUYAMOUNT = bUYAMOUNT;
	}
	public double getTTSERVICEAMOUNT() {
		return TTSERVICEAMOUNT;
	}
	public void setTTSERVICEAMOUNT(double tTSERVICEAMOUNT) {
		TTSERVICEAMOUNT = tTSERVICEAMOUNT;
	}
	public double getAPY() {
		return APY;
	}
	public void setAPY(double aPY) {
		APY = aPY;
	}
	public int getPROCESSSTATUS() {
		return PROCESSSTATUS;
	}
	public void setPROCESSSTATUS(int pROCESSSTATUS) {
		PROCESSSTATUS = pROCESSSTATUS;
	}
	public int getSTATUS() {
		return STATUS;
	}
	public void setSTATUS(int sTATUS) {
		STATUS = sTATUS;
	}
}
