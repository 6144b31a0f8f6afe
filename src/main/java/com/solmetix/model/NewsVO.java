/*
 * A short announcement entry with a key, a title and a date string. It has the same three fields
 * as NoticeVO but no content or display flags, and HomePageVO holds a list of these.
 */
package com.solmetix.model;

/**
 * @title: 公告
 */
public class NewsVO {
    private int PKID;// 键值编号
    private String TITLE;// 标题
    private String PUBLISHDATE;// 发布/公告日期

    public int getPKID() {
        return PKID;
    }

    public void setPKID(int PKID) {
        this.PKID = PKID;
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
