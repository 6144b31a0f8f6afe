/*
 * Wraps a list of NoticeVO entries under a data field; the list is null until set.
 */
package com.solmetix.model;

import java.util.ArrayList;

/**
 * @title:通知
 */
public class NoticeListVO {

    private ArrayList<NoticeVO> data;//数据

    public ArrayList<NoticeVO> getData() {
        return data;
    }

    public void setData(ArrayList<NoticeVO> data) {
        this.data = data;
    }
}
