/*
 * Holds one repayment entry with every field as a String. Amounts and the payment status flag
 * therefore arrive as text, and any arithmetic or comparison needs parsing by the caller.
 */
package com.solmetix.model;

public class RepayVO {
	private String ISPAYED;     //0:还款结算中 1：已还款
	private String PAYMENTDAY;  //系统月份
	private String SHOULDPAYMENTS; //应该还款金额

	public String getISPAYED() {
		return ISPAYED;
	}

	public void setISPAYED(String iSPAYED) {
		ISPAYED = iSPAYED;
	}

	public String getPAYMENTDAY() {
		return PAYMENTDAY;
	}

	public void setPAYMENTDAY(String pAYMENTDAY) {
		PAYMENTDAY = pAYMENTDAY;
	}

	public String getSHOULDPAYMENTS() {
		return SHOULDPAYMENTS;
	}

	public void setSHOULDPAYMENTS(String sHOULDPAYMENTS) {
		SHOULDPAYMENTS = sHOULDPAYMENTS;
	}

}
