/*
 * Holds one full announcement: key, title, content, date string and three status markers stored as
 * strings. The class has only plain accessors, so any filtering on these markers must be done
 * outside it.
 */
package com.solmetix.model;

/**
 * @title: 公告
 */
public class NoticeVO {
    private int PKID;// 键值编号
    private String VALID;// 有效标识
    /**
     * ISDISPLAY and TYPE hold their codes as text, so a check reads "1".equals(getISDISPLAY()); a
     * null or unexpected value is kept without complaint.
     */
    private String ISDISPLAY;// (是否显示)：0、表示不显示；1、表示显示
    private String TYPE;// 公告类型：0、普通公告；1、首页公告
    private String CONTENT;// 公告内容
    private String TITLE;// 标题
    private String PUBLISHDATE;// 发布/公告日期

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

    public String getISDISPLAY() {
        return ISDISPLAY;
    }

    public void setISDISPLAY(String ISDISPLAY) {
        this.ISDISPLAY = ISDISPLAY;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getPUBLISHDATE() {
        return PUBLISHDATE;
    }

    public void setPUBLISHDATE(String PUBLISHDATE) {
        this.PUBLISHDATE = PUBLISHDATE;
    }
}
