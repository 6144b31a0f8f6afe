/*
 * Holds one period of a repayment schedule as a plain bean. Each value is stored and returned as
 * given, and nothing here computes one field from another.
 */
package com.solmetix.model;

////////////////////////////////////////////////
/////   描述 ：还款计划                  
public class RepaymentVO {
	/**
	 * PKID and PERIOD read 0 when unset, and nothing here numbers or orders periods; schedule
	 * order comes from whoever fills a list of these.
	 */
	private int PKID;//PKID  =ID
	private int PERIOD;// PERIOD =期数
	private String PAYMENTDAY;//PAYMENTDAY  =还款日
	/**
	 * The money fields are doubles kept side by side. No sum such as principal plus interest is
	 * checked against SHOULDPAYMENTS, so a caller that needs one adds the parts itself and rounds
	 * the double result.
	 */
	private double REMAINPRINCIPAL;//REMAINPRINCIPAL  =剩余本金
	private double RETAINPAYMENTS;//RETAINPAYMENTS =应还本金
	private double PERIODPAYMENTINTEREST;//PERIODPAYMENTINTEREST  =应还利息
	private double INTEREST;//INTEREST =管理费
	private double SHOULDPAYMENTS;//SHOULDPAYMENTS  =剩余金额
	private String TRANSFERSTATUS;//TRANSFERSTATUS  =流转状态
	
	public int getPKID() {
		return PKID;
	}
	public void setPKID(int pKID) {
		PKID = pKID;
	}
	public int getPERIOD() {
		return PERIOD;
	}
	public void setPERIOD(int pERIOD) {
		PERIOD = pERIOD;
	}
	public String getPAYMENTDAY() {
		return PAYMENTDAY;
	}
	public void setPAYMENTDAY(String pAYMENTDAY) {
		PAYMENTDAY = pAYMENTDAY;
	}
	public double getREMAINPRINCIPAL() {
		return REMAINPRINCIPAL;
	}
	public void setREMAINPRINCIPAL(double rEMAINPRINCIPAL) {
		REMAINPRINCIPAL = rEMAINPRINCIPAL;
	}
	public double getRETAINPAYMENTS() {
		return RETAINPAYMENTS;
	}
	public void setRETAINPAYMENTS(double rETAINPAYMENTS) {
		RETAINPAYMENTS = rETAINPAYMENTS;
	}
	public double getPERIODPAYMENTINTEREST() {
		return PERIODPAYMENTINTEREST;
	}
	public void setPERIODPAYMENTINTEREST(double pERIODPAYMENTINTEREST) {
		PERIODPAYMENTINTEREST = pERIODPAYMENTINTEREST;
	}
	public double getINTEREST() {
		return INTEREST;
	}
	public void setINTEREST(double iNTEREST) {
		INTEREST = iNTEREST;
	}
	public double getSHOULDPAYMENTS() {
		return SHOULDPAYMENTS;
	}
	public void setSHOULDPAYMENTS(double sHOULDPAYMENTS) {
		SHOULDPAYMENTS = sHOULDPAYMENTS;
	}
	public String getTRANSFERSTATUS() {
		return TRANSFERSTATUS;
	}
	public void setTRANSFERSTATUS(String tRANSFERSTATUS) {
		TRANSFERSTATUS = tRANSFERSTATUS;
	}
	
}
