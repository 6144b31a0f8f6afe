/*
 * Records one top-up: a key, a creation time string, the requested amount, the credited amount, a
 * response code and a description.
 */
package com.solmetix.model;

public class RechargeVO {

    private int PKID;//户键值编号
    private String CREATETIME;//创建时间
    private double AMT;//充值金额
    /**
     * SUC_AMT is kept apart from AMT and not derived from it, so the two can differ. For example,
     * AMT reads 100.0 with SUC_AMT 0.0 when only AMT was set.
     */
    private double SUC_AMT;//到账金额
    private String RESP_CODE;//返回码
    private String REM;//充值描述

    public int getPKID() {
        return PKID;
    }

    public void setPKID(int PKID) {
        this.PKID = PKID;
    }

    public String getCREATETIME() {
        return CREATETIME;
    }

    public void setCREATETIME(String CREATETIME) {
        this.CREATETIME = CREATETIME;
    }

    public double getAMT() {
        return AMT;
    }

    public void setAMT(double AMT) {
        this.AMT = AMT;
    }

    public double getSUC_AMT() {
        return SUC_AMT;
    }

    public void setSUC_AMT(double SUC_AMT) {
        this.SUC_AMT = SUC_AMT;
    }

    public String getRESP_CODE() {
        return RESP_CODE;
    }

    public void setRESP_CODE(String RESP_CODE) {
        this.RESP_CODE = RESP_CODE;
    }

    public String getREM() {
        return REM;
    }

    public void setREM(String REM) {
        this.REM = REM;
    }
}
