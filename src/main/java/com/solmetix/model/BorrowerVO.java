/*
 * Holds five String fields about a borrower, each with a getter and setter that assign and return
 * the value as given.
 */
package com.solmetix.model;

public class BorrowerVO {
	private String BIRTHPLACE;
	private String LENDERNAME;
	private String MARITALSTATUS;
	private String REGISTERPLACE;
	private String LOANSUSE;
	/**
	 * Every field starts as null, so a getter returns null for anything not yet set; nothing here
	 * checks or trims the values.
	 */
	public String getBIRTHPLACE() {
		return BIRTHPLACE;
	}
	public void setBIRTHPLACE(String bIRTHPLACE) {
		BIRTHPLACE = bIRTHPLACE;
	}
	public String getLENDERNAME() {
		return LENDERNAME;
	}
	public void setLENDERNAME(String lENDERNAME) {
		LENDERNAME = lENDERNAME;
	}
	public String getMARITALSTATUS() {
		return MARITALSTATUS;
	}
	public void setMARITALSTATUS(String mARITALSTATUS) {
		MARITALSTATUS = mARITALSTATUS;
	}
	public String getREGISTERPLACE() {
		return REGISTERPLACE;
	}
	public void setREGISTERPLACE(String rEGISTERPLACE) {
		REGISTERPLACE = rEGISTERPLACE;
	}
	public String getLOANSUSE() {
		return LOANSUSE;
	}
	public void setLOANSUSE(String lOANSUSE) {
		LOANSUSE = lOANSUSE;
	}
}
