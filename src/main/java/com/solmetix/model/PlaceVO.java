/*
 * Holds one city entry (key, name and code) and can be passed between Android components as a
 * Parcelable. writeToParcel writes the three fields. The Parcel constructor, reached through
 * CREATOR, reads them back in matching order to rebuild a copy with the same values.
 */
package com.solmetix.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @title: 城市
 */

public class PlaceVO implements Parcelable {
    private String CITYCODE;// 城市编号
    private int PKID;// 键值编号
    private String CITYNAME;// 城市名称

    public String getCITYCODE() {
        return CITYCODE;
    }

    public void setCITYCODE(String CITYCODE) {
        this.CITYCODE = CITYCODE;
    }

    /**
     * Reads PKID, CITYNAME and then CITYCODE, the same order writeToParcel writes them. Changing
     * one order without the other mixes up the fields.
     */
    protected PlaceVO(Parcel in) {
        PKID = in.readInt();
        CITYNAME = in.readString();
        CITYCODE = in.readString();
    }

    /**
     * Android looks up this public static field to rebuild PlaceVO objects and arrays; newArray
     * returns an array whose slots are all null.
     */
    public static final Creator<PlaceVO> CREATOR = new Creator<PlaceVO>() {
        @Override
        public PlaceVO createFromParcel(Parcel in) {
            return new PlaceVO(in);
        }

        @Override
        public PlaceVO[] newArray(int size) {
            return new PlaceVO[size];
        }
    };

    public int getPKID() {
        return PKID;
    }

    public void setPKID(int PKID) {
        this.PKID = PKID;
    }

    public String getCITYNAME() {
        return CITYNAME;
    }

    public void setCITYNAME(String CITYNAME) {
        this.CITYNAME = CITYNAME;
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(PKID);
        dest.writeString(CITYNAME);
        dest.writeString(CITYCODE);
    }
}
