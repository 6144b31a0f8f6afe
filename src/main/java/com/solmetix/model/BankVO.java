/*
 * Describes a bank by id, name and code, and can be flattened into an Android Parcel and rebuilt
 * from one through its CREATOR.
 */
package com.solmetix.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BankVO implements Parcelable{
	private int PKID;
	private String BANKNAME;
	private String CODE;
	public int getPKID() {
		return PKID;
	}
	public void setPKID(int pKID) {
		PKID = pKID;
	}
	public String getBANKNAME() {
		return BANKNAME;
	}
	public void setBANKNAME(String bANKNAME) {
		BANKNAME = bANKNAME;
	}
	public String getCODE() {
		return CODE;
	}
	public void setCODE(String cODE) {
		CODE = cODE;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes int, string, string in this order; the Parcel constructor reads back in the same
		// order, so adding or reordering a field means changing both together, or values shift
		// into the wrong fields.
		dest.writeInt(PKID);
		dest.writeString(BANKNAME);
		dest.writeString(CODE);
	}

	/**
	 * Android finds this public static field named CREATOR to rebuild instances; newArray returns
	 * an array of null slots of the given size.
	 */
	public static final Parcelable.Creator<BankVO> CREATOR = new Parcelable.Creator<BankVO>(){
		@Override
		public BankVO createFromParcel(Parcel in) {
			return new BankVO(in);
		}
		@Override
		public BankVO[] newArray(int size) {
			return new BankVO[size];
		}
	};

	/**
	 * Protected, so outside the package and its subclasses instances come only through CREATOR.
	 */
	protected BankVO(Parcel in) {
		PKID = in.readInt();
		BANKNAME = in.readString();
		CODE = in.readString();
	}
}
