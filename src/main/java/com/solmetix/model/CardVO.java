/*
 * Carries one customer's bank card record: branch, card holder, card number and identity number,
 * plus a nickname, an image and one more account string. There is no logic here. Each field is
 * written and read back through its own setter and getter, and the string fields stay null until
 * they are set.
 */
package com.solmetix.model;

/**
 * 银行卡
 */
public class CardVO {
    private String BANKSUBNAME;// 银行卡支行名称
    private String IDNO;// 借款人身份证编号
    private String ACCOUNTHOLDER;// 银行卡开户人
    private String BANKNAME;// 银行卡名称
    private String NICKNAME;// 客户昵称
    /**
     * The getter and setter pass the array reference itself, so writing into an array a caller
     * gets or gives changes what this object holds.
     */
    private byte[] LOGO;// 图像
    private String BANKCARDNO;// 银行卡号
    private String FUYOUACCOUNT;// 富友账号

    public byte[] getLOGO() {
        return LOGO;
    }

    public void setLOGO(byte[] LOGO) {
        this.LOGO = LOGO;
    }

    public String getBANKSUBNAME() {
        return BANKSUBNAME;
    }

    public void setBANKSUBNAME(String BANKSUBNAME) {
        this.BANKSUBNAME = BANKSUBNAME;
    }

    public String getIDNO() {
        return IDNO;
    }

    public void setIDNO(String IDNO) {
        this.IDNO = IDNO;
    }

    public String getBANKNAME() {
        return BANKNAME;
    }

    public void setBANKNAME(String BANKNAME) {
        this.BANKNAME = BANKNAME;
    }

    public String getNICKNAME() {
        return NICKNAME;
    }

    public void setNICKNAME(String NICKNAME) {
        this.NICKNAME = NICKNAME;
    }

    public String getBANKCARDNO() {
        return BANKCARDNO;
    }

    public void setBANKCARDNO(String BANKCARDNO) {
        this.BANKCARDNO = BANKCARDNO;
    }

    public String getFUYOUACCOUNT() {
        return FUYOUACCOUNT;
    }

    public void setFUYOUACCOUNT(String FUYOUACCOUNT) {
        this.FUYOUACCOUNT = FUYOUACCOUNT;
    }

    public String getACCOUNTHOLDER() {
        return ACCOUNTHOLDER;
    }

    public void setACCOUNTHOLDER(String ACCOUNTHOLDER) {
        this.ACCOUNTHOLDER = ACCOUNTHOLDER;
    }
}
