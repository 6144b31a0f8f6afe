/*
 * Holds the payment gateway form as seven strings, among them an amount, two notify URLs and a
 * signature. There are only getters, so nothing in this class sets the values.
 */
package com.solmetix.model;

/**
 * 支付网关（金账户）表单
 */
public class FuyouVO {
	private String mchnt_cd;
	private String mchnt_txn_ssn;
	private String login_id;
	private String amt;
	private String page_notify_url;
	private String back_notify_url;
	private String signature;

	public String getMchnt_cd() {
		return mchnt_cd;
	}

	public String getMchnt_txn_ssn() {
		return mchnt_txn_ssn;
	}

	public String getLogin_id() {
		return login_id;
	}

	public String getAmt() {
		return amt;
	}

	public String getPage_notify_url() {
		return page_notify_url;
	}

	public String getBack_notify_url() {
		return back_notify_url;
	}

	public String getSignature() {
		return signature;
	}
}
