/*
 * Carries one red packet record as a plain bean with no logic. Each private field is written by
 * its setter and read back unchanged by its getter, with nothing checked, converted or derived on
 * the way. Most fields copy a database column, as their trailing notes show, and timestamps are
 * kept as Strings in whatever form the producer gave them. The fields after ACTIVEPKID carry no
 * column declaration and are set the same way. The value ranges written in the notes are not
 * enforced.
 */
package com.solmetix.model;

public class RedPacageVO {
	
	/**
	 * PKID and the other int fields read 0 when no setter was called, so a hand-built record shows
	 * 0 for a missing id, the same as a stored 0.
	 */
	private int PKID;//PKID           NUMBER(10) not null,              --主键ID                           
	private int CREATEID;//CREATEID        NUMBER(10),                       --创建者                           
	/**
	 * Times are Strings with no format check, so comparing two of them, for example against
	 * VALIDENDTIME, compares text unless the caller parses them first.
	 */
	private String	CREATETIME;//CREATETIME      TIMESTAMP(6) default sysdate,     --创建时间                         
	private int LASTMODIFYID;// LASTMODIFYID    NUMBER(10),                       --最后修改者                       
	private String LASTMODIFYTIME;//LASTMODIFYTIME  TIMESTAMP(6) default sysdate,     --最后修改时间                     
	private String DESCRIPTION;//DESCRIPTION     VARCHAR2(500),                    --描述信息/备注                    
	/**
	 * The column default 'Y' is not applied here: an instance whose setVALID was never called
	 * holds null.
	 */
	private String VALID;//VALID           VARCHAR2(2) default 'Y' not null, --Y有效,N无效
	private int USERBASICPKID;//USERBASICPKID   NUMBER(10),               --用户表ID                              
	private int REDPACKETPKID;//REDPACKETPKID   NUMBER(10),               --红包表ID                              
	private String REDPACKETSNAME;//REDPACKETSNAME VARCHAR2(200),               --红包名称                         
	/**
	 * Stored as a plain int with no range check, so a value other than the two listed codes is
	 * kept as given.
	 */
	private int REDPACKETTYPE;//REDPACKETTYPE  NUMBER(5),                --1现金红包 2加息券                      
	private String REDPACKETCODE;//REDPACKETCODE  VARCHAR2(64),                --红包唯一编码                     
	/**
	 * The accessors follow this field's spelling, getREDPACKEKIND and setREDPACKEKIND, which
	 * differs from the REDPACKETKIND column name in the note.
	 */
	private int REDPACKEKIND;//REDPACKETKIND  NUMBER(2),                --红包种类                         
	/**
	 * An int holds whole units only, so any fractional amount has to be rounded by whoever calls
	 * the setter.
	 */
	private int SINGLEPACKETAMOUNT;//SINGLEPACKETAMOUNT NUMBER(10),               --单个红包金额/红包总值             
	private int ISCANCUMULATIVE;//ISCANCUMULATIVE  NUMBER(10),                --能否叠加:1可以0不可以默认         
	private int CANCUMULATIVEAMOUNT;//CANCUMULATIVEAMOUNT    NUMBER(10),         --可叠加次数                   
	private String VALIDSTARTTIME;//VALIDSTARTTIME    TIMESTAMP(6),       --红包有效期开始时间               
	private String VALIDENDTIME;//VALIDENDTIME      TIMESTAMP(6),       --红包有效期结束时间               
	private int ISCANUSEONCE;//ISCANUSEONCE      NUMBER(10),                       --是否一次性使用:1一次0多次默认1
	private int ACTIVEPKID;//ACTIVEPKID        NUMBER(10),                       --活动ID                           
	
	private String ACTIVENAME;
	private int ISUSED;
	/**
	 * The rate is a String, so a caller doing arithmetic must parse it and handle null or empty
	 * text itself.
	 */
	private String REDPACKETRATE;//加息率
	
	/**
	 * A view flag with no column behind it; it stays false until setIsSelected is called.
	 */
	private boolean isSelected;
	
	/**
	 * CANUSEPLATFORM is text and ISCANUSEPLATFORM is an int; they are set separately and nothing
	 * keeps them consistent.
	 */
	private String CANUSEPLATFORM;
	private int ISCANUSEPLATFORM;
	private int ISEND;
	
	
	public int getISCANUSEPLATFORM() {
		return ISCANUSEPLATFORM;
	}
	public void setISCANUSEPLATFORM(int iSCANUSEPLATFORM) {
		ISCANUSEPLATFORM = iSCANUSEPLATFORM;
	}
	public int getISEND() {
		return ISEND;
	}
	public void setISEND(int iSEND) {
		ISEND = iSEND;
	}
	/**
	 * The reader is isSelected() but the writer is setIsSelected(). Under the JavaBeans naming
	 * rules, introspection therefore finds the reader under property selected and the writer under
	 * isSelected.
	 */
	public boolean isSelected() {
		return isSelected;
	}
	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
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
	public String getDESCRIPTION() {
		return DESCRIPTION;
	}
	public void setDESCRIPTION(String dESCRIPTION) {
		DESCRIPTION = dESCRIPTION;
	}
	public String getVALID() {
		return VALID;
	}
	public void setVALID(String vALID) {
		VALID = vALID;
	}
	public int getUSERBASICPKID() {
		return USERBASICPKID;
	}
	public void setUSERBASICPKID(int uSERBASICPKID) {
		USERBASICPKID = uSERBASICPKID;
	}
	public int getREDPACKETPKID() {
		return REDPACKETPKID;
	}
	public void setREDPACKETPKID(int rEDPACKETPKID) {
		REDPACKETPKID = rEDPACKETPKID;
	}
	public String getREDPACKETSNAME() {
		return REDPACKETSNAME;
	}
	public void setREDPACKETSNAME(String rEDPACKETSNAME) {
		REDPACKETSNAME = rEDPACKETSNAME;
	}
	public int getREDPACKETTYPE() {
		return REDPACKETTYPE;
	}
	public void setREDPACKETTYPE(int rEDPACKETTYPE) {
		REDPACKETTYPE = rEDPACKETTYPE;
	}
	public String getREDPACKETCODE() {
		return REDPACKETCODE;
	}
	public void setREDPACKETCODE(String rEDPACKETCODE) {
		REDPACKETCODE = rEDPACKETCODE;
	}
	public int getREDPACKEKIND() {
		return REDPACKEKIND;
	}
	public void setREDPACKEKIND(int rEDPACKEKIND) {
		REDPACKEKIND = rEDPACKEKIND;
	}
	public int getSINGLEPACKETAMOUNT() {
		return SINGLEPACKETAMOUNT;
	}
	public void setSINGLEPACKETAMOUNT(int sINGLEPACKETAMOUNT) {
		SINGLEPACKETAMOUNT = sINGLEPACKETAMOUNT;
	}
	public int getISCANCUMULATIVE() {
		return ISCANCUMULATIVE;
	}
	public void setISCANCUMULATIVE(int iSCANCUMULATIVE) {
		ISCANCUMULATIVE = iSCANCUMULATIVE;
	}
	public int getCANCUMULATIVEAMOUNT() {
		return CANCUMULATIVEAMOUNT;
	}
	public void setCANCUMULATIVEAMOUNT(int cANCUMULATIVEAMOUNT) {
		CANCUMULATIVEAMOUNT = cANCUMULATIVEAMOUNT;
	}
	public String getVALIDSTARTTIME() {
		return VALIDSTARTTIME;
	}
	public void setVALIDSTARTTIME(String vALIDSTARTTIME) {
		VALIDSTARTTIME = vALIDSTARTTIME;
	}
	public String getVALIDENDTIME() {
		return VALIDENDTIME;
	}
	public void setVALIDENDTIME(String vALIDENDTIME) {
		VALIDENDTIME = vALIDENDTIME;
	}
	public int getISCANUSEONCE() {
		return ISCANUSEONCE;
	}
	public void setISCANUSEONCE(int iSCANUSEONCE) {
		ISCANUSEONCE = iSCANUSEONCE;
	}
	public int getACTIVEPKID() {
		return ACTIVEPKID;
	}
	public void setACTIVEPKID(int aCTIVEPKID) {
		ACTIVEPKID = aCTIVEPKID;
	}
	public String getACTIVENAME() {
		return ACTIVENAME;
	}
	public void setACTIVENAME(String aCTIVENAME) {
		ACTIVENAME = aCTIVENAME;
	}
	public int getISUSED() {
		return ISUSED;
	}
	public void setISUSED(int iSUSED) {
		ISUSED = iSUSED;
	}
	public String getREDPACKETRATE() {
		return REDPACKETRATE;
	}
	public void setREDPACKETRATE(String rEDPACKETRATE) {
		REDPACKETRATE = rEDPACKETRATE;
	}
	public String getCANUSEPLATFORM() {
		return CANUSEPLATFORM;
	}
	public void setCANUSEPLATFORM(String cANUSEPLATFORM) {
		CANUSEPLATFORM = cANUSEPLATFORM;
	}	
	

}
