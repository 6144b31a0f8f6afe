/*
 * Describes one transfer record in a user's list. It holds keys for the record, the sub-listing,
 * the parent and the user, along with a row number, buy amount and duration, rate and period
 * count, and a contract link. Its status markers mix int and String types, so each must be
 * compared in its own type. Values are stored as given, without checks.
 */
package com.solmetix.model;

public class MyTransferVo {
    private int PKID;// 自动ID
    private int PROCESSSTATUS;// 标的处理状态
    private String BUYDAY;// 投标天数
    /**
     * The amount is a double while BUYDAY just above is a String, so the duration must be parsed
     * before it is used in any calculation.
     */
    private double BUYAMOUNT;// 投标金额
    private String TRANSFERTIME;// 转让时间
    private int LOANPROID;// 子标键值编号
    private int ROWNO;// 行号
    private int USERBASICID;// 用户键值编号
    private String CONTRACTPATH;// 电子合同附件路径（租赁协议链接）
    /**
     * The codes are String, so test them with equals, as in "1".equals(getISTRANSFER()); a value
     * outside 0, 1 and 9 is stored as is.
     */
    private String ISTRANSFER;// 标的转让状态：0、表示未转让，1、表示已转让，9、表示转让未完成
    private int TRANISVALID;// 是否已转出购买标记
    /**
     * A String, while PKID is an int, so matching a child record to its parent needs a conversion,
     * for example String.valueOf(parent.getPKID()) compared with this value.
     */
    private String PARENTID;// 父标id
    private String LOANORDERNO;// 标的编号
    private String PRODUCTNAME;// 标的名称
    private int PERIODS;// 标的期数
    private double APY;// 利率
    /**
     * Another String flag, unlike the int TRANISVALID; this class defines no meanings for its
     * values.
     */
    private String VALID;// 是否有效

    public int getROWNO() {
        return ROWNO;
    }

    public void setROWNO(int ROWNO) {
        this.ROWNO = ROWNO;
    }

    public int getPKID() {
        return PKID;
    }

    public void setPKID(int PKID) {
        this.PKID = PKID;
    }

    public String getVALID() {
        return VALID;
    }

    public void setVALID(String VALID) {
        this.VALID = VALID;
    }

    public double getBUYAMOUNT() {
        return BUYAMOUNT;
    }

    public void setBUYAMOUNT(double BUYAMOUNT) {
        this.BUYAMOUNT = BUYAMOUNT;
    }

    public String getBUYDAY() {
        return BUYDAY;
    }

    public void setBUYDAY(String BUYDAY) {
        this.BUYDAY = BUYDAY;
    }

    public int getLOANPROID() {
        return LOANPROID;
    }

    public void setLOANPROID(int LOANPROID) {
        this.LOANPROID = LOANPROID;
    }

    public int getUSERBASICID() {
        return USERBASICID;
    }

    public void setUSERBASICID(int USERBASICID) {
        this.USERBASICID = USERBASICID;
    }

    public String getCONTRACTPATH() {
        return CONTRACTPATH;
    }

    public void setCONTRACTPATH(String CONTRACTPATH) {
        this.CONTRACTPATH = CONTRACTPATH;
    }

    public String getISTRANSFER() {
        return ISTRANSFER;
    }

    public void setISTRANSFER(String ISTRANSFER) {
        this.ISTRANSFER = ISTRANSFER;
    }

    public String getPARENTID() {
        return PARENTID;
    }

    public void setPARENTID(String PARENTID) {
        this.PARENTID = PARENTID;
    }

    public int getTRANISVALID() {
        return TRANISVALID;
    }

    public void setTRANISVALID(int TRANISVALID) {
        this.TRANISVALID = TRANISVALID;
    }

    public String getTRANSFERTIME() {
        return TRANSFERTIME;
    }

    public void setTRANSFERTIME(String TRANSFERTIME) {
        this.TRANSFERTIME = TRANSFERTIME;
    }

    public int getPROCESSSTATUS() {
        return PROCESSSTATUS;
    }

    public void setPROCESSSTATUS(int PROCESSSTATUS) {
        this.PROCESSSTATUS = PROCESSSTATUS;
    }

    public double getAPY() {
        return APY;
    }

    public void setAPY(double APY) {
        this.APY = APY;
    }

    public String getPRODUCTNAME() {
        return PRODUCTNAME;
    }

    public void setPRODUCTNAME(String PRODUCTNAME) {
        this.PRODUCTNAME = PRODUCTNAME;
    }

    public int getPERIODS() {
        return PERIODS;
    }

    public void setPERIODS(int PERIODS) {
        this.PERIODS = PERIODS;
    }

    public String getLOANORDERNO() {
        return LOANORDERNO;
    }

    public void setLOANORDERNO(String LOANORDERNO) {
        this.LOANORDERNO = LOANORDERNO;
    }
}
