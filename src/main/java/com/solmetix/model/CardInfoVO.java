/*
 * Bundles a list of PlaceVO entries and a list of BankVO entries behind getters and setters, and
 * implements Parcelable with a CREATOR that builds instances through the protected Parcel
 * constructor.
 */
package com.solmetix.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CardInfoVO implements Parcelable {
	private ArrayList<PlaceVO> citylist;
	private ArrayList<BankVO> bankList;
	public ArrayList<PlaceVO> getCitylist() {
		return citylist;
	}
	public void setCitylist(ArrayList<PlaceVO> citylist) {
		this.citylist = citylist;
	}
	public ArrayList<BankVO> getBankList() {
		return bankList;
	}
	public void setBankList(ArrayList<BankVO> bankList) {
		this.bankList = bankList;
	}
	/**
	 * Returns 0, telling Android the flattened form holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	/**
	 * Android finds instances through this public static CREATOR field; newArray returns an array
	 * of the requested size whose slots are all null.
	 */
	public static final Parcelable.Creator<CardInfoVO> CREATOR = new Parcelable.Creator<CardInfoVO>(){
		@Override
		public CardInfoVO createFromParcel(Parcel in) {
			return new CardInfoVO(in);
		}
		@Override
		public CardInfoVO[] newArray(int size) {
			return new CardInfoVO[size];
		}
	};
	
	protected CardInfoVO(Parcel in) {
	}
}
