/*
 * Holds one transfer entry for display as a plain bean with no logic, where each field is stored
 * and read back as given. Amounts are doubles, while dates and the transfer number are Strings.
 */
package com.solmetix.model;

public class TranModleVO {

  private String ALLOCATEDATE;  //配标时间
  private String CITY;          //发车城市
  /**
   * PERIODS and RESIDUEPERIODS are set separately and both read 0 when unset; nothing keeps the
   * remaining count at or below the total.
   */
  private int PERIODS; 			//总期数
  private int RESIDUEPERIODS;  //剩余期数
  private double APPLYAMOUNT;  //投资本金
  private double PAYAMOUNT;    //债权剩余金额
  /**
   * Although the note describes a day count, the value is a String, so a caller doing arithmetic
   * on it must parse it first.
   */
  private String COLLECTENDDATE;   //从流转入未开始计息到现在的天数
  /**
   * Kept as a double exactly as the setter received it; no conversion happens here.
   */
  private double TRANSFERDISCOUNTAMOUNT; //剩余时间
  private String LOANTRANSFERNO;   //流转单号
  
  public double getAPPLYAMOUNT() {
	  return APPLYAMOUNT;
  }
  public void setAPPLYAMOUNT(double aPPLYAMOUNT) {
	  APPLYAMOUNT = aPPLYAMOUNT;
  }
  public double getPAYAMOUNT() {
	  return PAYAMOUNT;
  }
  public void setPAYAMOUNT(double pAYAMOUNT) {
	  PAYAMOUNT = pAYAMOUNT;
  }
  public String getCOLLECTENDDATE() {
	  return COLLECTENDDATE;
  }
  public void setCOLLECTENDDATE(String cOLLECTENDDATE) {
	  COLLECTENDDATE = cOLLECTENDDATE;
  }
  public double getTRANSFERDISCOUNTAMOUNT() {
	  return TRANSFERDISCOUNTAMOUNT;
  }
  public void setTRANSFERDISCOUNTAMOUNT(double tRANSFERDISCOUNTAMOUNT) {
	  TRANSFERDISCOUNTAMOUNT = tRANSFERDISCOUNTAMOUNT;
  }
  public String getLOANTRANSFERNO() {
	  return LOANTRANSFERNO;
  }
  public void setLOANTRANSFERNO(String lOANTRANSFERNO) {
	  LOANTRANSFERNO = lOANTRANSFERNO;
  }
  
  public String getCITY() {
	  return CITY;
  }
  public void setCITY(String cITY) {
	  CITY = cITY;
  }
  public String getALLOCATEDATE() {
	  return ALLOCATEDATE;
  }
  public void setALLOCATEDATE(String aLLOCATEDATE) {
	  ALLOCATEDATE = aLLOCATEDATE;
  }
	  public int getPERIODS() {
		  return PERIODS;
	  }
	  public void setPERIODS(int pERIODS) {
		  PERIODS = pERIODS;
	  }
	  public int getRESIDUEPERIODS() {
		  return RESIDUEPERIODS;
	  }
	  public void setRESIDUEPERIODS(int rESIDUEPERIODS) {
		  RESIDUEPERIODS = rESIDUEPERIODS;
	  }
	  
}
