/*
 * Holds one advertisement record as a plain bean: seven private fields, each with a getter and
 * setter that store and return the value unchanged. Nothing is validated or defaulted beyond
 * Java's own defaults, which are null for the Strings and 0 for the id.
 */
package com.solmetix.model;

public class AdverVO {
	private String ADVERTSQRT;
	/**
	 * Kept as an int, so it reads 0 when never set, while every String field reads null.
	 */
	private int PKID;
	/**
	 * Stored as plain text; no date parsing or format check happens here.
	 */
	private String CREATETIME;
	private String ADVERTNAME;
	private String ADVERTDEC;
	private String ADVERTURL;
	private String ADVERTLINK;
	public String getADVERTSQRT() {
		return ADVERTSQRT;
	}
	public void setADVERTSQRT(String aDVERTSQRT) {
		ADVERTSQRT = aDVERTSQRT;
	}
	public int getPKID() {
		return PKID;
	}
	public void setPKID(int pKID) {
		PKID = pKID;
	}
	public String getCREATETIME() {
		return CREATETIME;
	}
	public void setCREATETIME(String cREATETIME) {
		CREATETIME = cREATETIME;
	}
	public String getADVERTNAME() {
		return ADVERTNAME;
	}
	public void setADVERTNAME(String aDVERTNAME) {
		ADVERTNAME = aDVERTNAME;
	}
	public String getADVERTDEC() {
		return ADVERTDEC;
	}
	public void setADVERTDEC(String aDVERTDEC) {
		ADVERTDEC = aDVERTDEC;
	}
	public String getADVERTURL() {
		return ADVERTURL;
	}
	public void setADVERTURL(String aDVERTURL) {
		ADVERTURL = aDVERTURL;
	}
	public String getADVERTLINK() {
		return ADVERTLINK;
	}
	public void setADVERTLINK(String aDVERTLINK) {
		ADVERTLINK = aDVERTLINK;
	}
}
