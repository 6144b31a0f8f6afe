/*
 * Carries one transfer record, with its order links, amounts, custody freeze data, handling state
 * and display extras, as a plain bean. Every field is written by its setter and read back
 * unchanged, with no checks, defaults or derived values. Most fields copy a database column, per
 * their trailing notes. PERIODS, CITY, PRODUCTNAME, NICKNAME and MOBILE are display fields
 * appended after them. Ints read 0 and Strings null when never set.
 */
package com.solmetix.model;

public class TransferVO {

	private int ROWNO;//ROWNO	=序号
	private int PKID;//PKID		=投资债权表ID（主键）
	/**
	 * VALID is documented as Y or N, but the object accepts any String, including null.
	 */
	private String VALID;//VALID	=有效：Y有效,N无效'
	private int CREATEID;//CREATEID		=创建者
	private String CREATETIME;//CREATETIME		=创建时间
	private int LASTMODIFYID;//LASTMODIFYID		=最后修改者
	private String LASTMODIFYTIME;//LASTMODIFYTIME		=最后修改时间
	/**
	 * LOANORDERNO, LOANPROBUYLISTID and LOANPROID link to other records only by value; nothing
	 * here loads or checks those records.
	 */
	private String LOANORDERNO;//LOANORDERNO		=订单编号
	private int LOANPROBUYLISTID;//LOANPROBUYLISTID	=债权购买列表ID（主键）	
	private int LOANPROID;//LOANPROID			=借款标表ID
	/**
	 * APPLYAMOUNT, PAYAMOUNT, SERVICEAMOUNT and TRANSFERDISCOUNTAMOUNT are independent doubles. No
	 * relation among them is enforced, so a caller relying on one computes and rounds it itself.
	 */
	private double APPLYAMOUNT;//APPLYAMOUNT		=金额
	/**
	 * STATUS, PROCESSSTATUS and TRANSFERPRIOS are plain ints whose codes are not listed here, and
	 * any value is stored as given.
	 */
	private int STATUS;//STATUS				=状态
	/**
	 * The field is spelled STARTIME with one T, and its accessors getSTARTIME and setSTARTIME
	 * follow that spelling.
	 */
	private String STARTIME;//STARTIME			=流转发布时间
	private String ENDTIME;//ENDTIME			="流转结束时间 "
	private double APY;//APY					=年化收益率
	/**
	 * FREEZE_SSN and UNFREEZE_SSN stay null until set, and their accessor names keep the
	 * underscore.
	 */
	private String FREEZE_SSN;//FREEZE_SSN				=冻结流水号，调用存管冻结接口后，返回的流水号
	private String UNFREEZE_SSN;//UNFREEZE_SSN					="解冻流水号，调用存管解冻接口后，返回的流水号"
	/**
	 * UNFREEZEAMT is a String while the other amounts are doubles, so it must be parsed before any
	 * arithmetic with them.
	 */
	private String UNFREEZEAMT;//UNFREEZEAMT					=解冻金额
	private String TRANSFERNAME;//TRANSFERNAME						=流转人
	private int PROCESSSTATUS;//PROCESSSTATUS					=处理状态
	/**
	 * RECEIVINGBUYID is a String even though its name ends in ID, unlike the int id fields above.
	 */
	private String RECEIVINGBUYID;//RECEIVINGBUYID					=流转处理人
	private String TRANSFERTIME;//TRANSFERTIME		 			=流转处理时间
	private int TRANSFERPRIOS;//TRANSFERPRIOS					=流转方式
	private double PAYAMOUNT;//PAYAMOUNT					=实际支付金额
	/**
	 * SERVICERATE and TRANSFERDISCOUNTRATE are Strings while their matching amounts are doubles;
	 * nothing here derives an amount from its rate.
	 */
	private String SERVICERATE;//SERVICERATE					=服务费率
	private double SERVICEAMOUNT;//SERVICEAMOUNT						="服务费 "
	private String TRANSFERDISCOUNTRATE;//TRANSFERDISCOUNTRATE						=折让年华率
	private double TRANSFERDISCOUNTAMOUNT;//TRANSFERDISCOUNTAMOUNT						=折让金额
	/**
	 * LOANTRANSFERNO is a String despite its list ID note, matching the String transfer number in
	 * TranModleVO.
	 */
	private String LOANTRANSFERNO;//LOANTRANSFERNO				=借款流转列表ID
	private String CONTRACTPATH;//CONTRACTPATH				=合同路径
	private int PERIODS; //PERIODS                                                           --总期数 ###############
	private String CITY; //CITY                                                             --城市     ##############
	private String PRODUCTNAME;//PRODUCTNAME                                                 --产品名   #################
	private String NICKNAME;//NICKNAME                                                     --账户   #############
	/**
	 * MOBILE has no note and is stored as given, with no format check applied by this object.
	 */
	private String MOBILE;//MOBILE      
	
	
	
	
	
	public int getROWNO() {
		return ROWNO;
	}
	public void setROWNO(int rOWNO) {
		ROWNO = rOWNO;
	}
	public int getPKID() {
		return PKID;
	}
	public void setPKID(int pKID) {
		PKID = pKID;
	}
	public String getVALID() {
		return VALID;
	}
	public void setVALID(String vALID) {
		VALID = vALID;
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
	public String getLOANORDERNO() {
		return LOANORDERNO;
	}
	public void setLOANORDERNO(String lOANORDERNO) {
		LOANORDERNO = lOANORDERNO;
	}
	public int getLOANPROBUYLISTID() {
		return LOANPROBUYLISTID;
	}
	public void setLOANPROBUYLISTID(int lOANPROBUYLISTID) {
		LOANPROBUYLISTID = lOANPROBUYLISTID;
	}
	public int getLOANPROID() {
		return LOANPROID;
	}
	public void setLOANPROID(int lOANPROID) {
		LOANPROID = lOANPROID;
	}
	public double getAPPLYAMOUNT() {
		return APPLYAMOUNT;
	}
	public void setAPPLYAMOUNT(double aPPLYAMOUNT) {
		APPLYAMOUNT = aPPLYAMOUNT;
	}
	public int getSTATUS() {
		return STATUS;
	}
	public void setSTATUS(int sTATUS) {
		STATUS = sTATUS;
	}
	public String getSTARTIME() {
		return STARTIME;
	}
	public void setSTARTIME(String sTARTIME) {
		STARTIME = sTARTIME;
	}
	public String getENDTIME() {
		return ENDTIME;
	}
	public void setENDTIME(String eNDTIME) {
		ENDTIME = eNDTIME;
	}
	public double getAPY() {
		return APY;
	}
	public void setAPY(double aPY) {
		APY = aPY;
	}
	public String getFREEZE_SSN() {
		return FREEZE_SSN;
	}
	public void setFREEZE_SSN(String fREEZE_SSN) {
		FREEZE_SSN = fREEZE_SSN;
	}
	public String getUNFREEZE_SSN() {
		return UNFREEZE_SSN;
	}
	public void setUNFREEZE_SSN(String uNFREEZE_SSN) {
		UNFREEZE_SSN = uNFREEZE_SSN;
	}
	public String getUNFREEZEAMT() {
		return UNFREEZEAMT;
	}
	public void setUNFREEZEAMT(String uNFREEZEAMT) {
		UNFREEZEAMT = uNFREEZEAMT;
	}
	public String getTRANSFERNAME() {
		return TRANSFERNAME;
	}
	public void setTRANSFERNAME(String tRANSFERNAME) {
		TRANSFERNAME = tRANSFERNAME;
	}
	public int getPROCESSSTATUS() {
		return PROCESSSTATUS;
	}
	public void setPROCESSSTATUS(int pROCESSSTATUS) {
		PROCESSSTATUS = pROCESSSTATUS;
	}
	public String getRECEIVINGBUYID() {
		return RECEIVINGBUYID;
	}
	public void setRECEIVINGBUYID(String rECEIVINGBUYID) {
		RECEIVINGBUYID = rECEIVINGBUYID;
	}
	public String getTRANSFERTIME() {
		return TRANSFERTIME;
	}
	public void setTRANSFERTIME(String tRANSFERTIME) {
		TRANSFERTIME = tRANSFERTIME;
	}
	public int getTRANSFERPRIOS() {
		return TRANSFERPRIOS;
	}
	public void setTRANSFERPRIOS(int tRANSFERPRIOS) {
		TRANSFERPRIOS = tRANSFERPRIOS;
	}
	public double getPAYAMOUNT() {
		return PAYAMOUNT;
	}
	public void setPAYAMOUNT(double pAYAMOUNT) {
		PAYAMOUNT = pAYAMOUNT;
	}
	public String getSERVICERATE() {
		return SERVICERATE;
	}
	public void setSERVICERATE(String sERVICERATE) {
		SERVICERATE = sERVICERATE;
	}
	public double getSERVICEAMOUNT() {
		return SERVICEAMOUNT;
	}
	public void setSERVICEAMOUNT(double sERVICEAMOUNT) {
		SERVICEAMOUNT = sERVICEAMOUNT;
	}
	public String getTRANSFERDISCOUNTRATE() {
		return TRANSFERDISCOUNTRATE;
	}
	public void setTRANSFERDISCOUNTRATE(String tRANSFERDISCOUNTRATE) {
		TRANSFERDISCOUNTRATE = tRANSFERDISCOUNTRATE;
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
	public String getCONTRACTPATH() {
		return CONTRACTPATH;
	}
	public void setCONTRACTPATH(String cONTRACTPATH) {
		CONTRACTPATH = cONTRACTPATH;
	}
	public int getPERIODS() {
		return PERIODS;
	}
	public void setPERIODS(int pERIODS) {
		PERIODS = pERIODS;
	}
	public String getCITY() {
		return CITY;
	}
	public void setCITY(String cITY) {
		CITY = cITY;
	}
	public String getPRODUCTNAME() {
		return PRODUCTNAME;
	}
	public void setPRODUCTNAME(String pRODUCTNAME) {
		PRODUCTNAME = pRODUCTNAME;
	}
	public String getNICKNAME() {
		return NICKNAME;
	}
	public void setNICKNAME(String nICKNAME) {
		NICKNAME = nICKNAME;
	}
	public String getMOBILE() {
		return MOBILE;
	}
	public void setMOBILE(String mOBILE) {
		MOBILE = mOBILE;
	}
	
	
	
	
	
}
