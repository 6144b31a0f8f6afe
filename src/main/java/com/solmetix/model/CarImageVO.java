/*
 * Holds one image or file record: creator and modifier ids and times, a validity value, an order
 * id, a file type, a file name, a path and an image name, each behind a plain getter and setter.
 */
package com.solmetix.model;

public class CarImageVO {
	private int PKID;
	private int CREATEID;
	private String CREATETIME;
	private int LASTMODIFYID;
	private String LASTMODIFYTIME;
	/**
	 * VALID is a String, so it is null until set and any check on it compares text rather than a
	 * boolean.
	 */
	private String VALID;
	/**
	 * A plain int that reads 0 when never set; nothing here checks what it refers to.
	 */
	private int LOANORDERID;
	/**
	 * An int code stored as given; the class defines no constants for its values.
	 */
	private int FILETYPE;
	private String FILENAME;
	/**
	 * FILEPATH, FILENAME and IMGNAME are independent Strings; none is derived from another, so
	 * each must be set on its own.
	 */
	private String FILEPATH;
	private String IMGNAME;
	public String getIMGNAME() {
		return IMGNAME;
	}
	public void setIMGNAME(String iMGNAME) {
		IMGNAME = iMGNAME;
	}
	public int getPKID() {
		return PKID;
	}
	public void setPKID(int pKID) {
		PKID = pKID;
	}
	public int getCREATEID() {
		return CREATEID;
	}
	public void setCREATEID(int cREATEID) {
		CREATEID = cREATEID;
	}
	public String getCREATETIME() {
		return CREATETIME;
	}
	public void setCREATETIME(String cREATETIME) {
		CREATETIME = cREATETIME;
	}
	public int getLASTMODIFYID() {
		return LASTMODIFYID;
	}
	public void setLASTMODIFYID(int lASTMODIFYID) {
		LASTMODIFYID = lASTMODIFYID;
	}
	public String getLASTMODIFYTIME() {
		return LASTMODIFYTIME;
	}
	public void setLASTMODIFYTIME(String lASTMODIFYTIME) {
		LASTMODIFYTIME = lASTMODIFYTIME;
	}
	public String getVALID() {
		return VALID;
	}
	public void setVALID(String vALID) {
		VALID = vALID;
	}
	public int getLOANORDERID() {
		return LOANORDERID;
	}
	public void setLOANORDERID(int lOANORDERID) {
		LOANORDERID = lOANORDERID;
	}
	public int getFILETYPE() {
		return FILETYPE;
	}
	public void setFILETYPE(int fILETYPE) {
		FILETYPE = fILETYPE;
	}
	public String getFILENAME() {
		return FILENAME;
	}
	public void setFILENAME(String fILENAME) {
		FILENAME = fILENAME;
	}
	public String getFILEPATH() {
		return FILEPATH;
	}
	public void setFILEPATH(String fILEPATH) {
		FILEPATH = fILEPATH;
	}
}
