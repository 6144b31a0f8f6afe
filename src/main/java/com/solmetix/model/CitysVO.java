/*
 * Wraps a list of PlaceVO entries under one data field; the list is null until setData is called.
 */
package com.solmetix.model;

import java.util.ArrayList;

/**
 * @title: 地区列表
 */
public class CitysVO {

    private ArrayList<PlaceVO> data;

    public ArrayList<PlaceVO> getData() {
        return data;
    }

    public void setData(ArrayList<PlaceVO> data) {
        this.data = data;
    }
}
