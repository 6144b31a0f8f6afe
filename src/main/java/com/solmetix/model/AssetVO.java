/*
 * Carries asset totals, a user name and four balances as doubles behind plain getters and setters,
 * and declares Parcelable, whose two methods sit at the end of the class.
 */
package com.solmetix.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AssetVO implements Parcelable {
	private double assettotal;//总资产
	private double investtotal;//待收本金
	private double interesttotal;//待收利息
	private double allassettotal;//累计收益
	private String username;
	/**
	 * As doubles, sums of these balances carry binary rounding, so 0.1 + 0.2 yields
	 * 0.30000000000000004; how amounts look on screen depends on how the caller formats them.
	 */
	private double ct_balance;
	private double ca_balance;
	private double cf_balance;
	/**
	 * The field and its accessors are spelled cu_balanc, ending without an e, and any lookup by
	 * name must use exactly that spelling.
	 */
	private double cu_balanc;
	public double getAssettotal() {
		return assettotal;
	}
	public void setAssettotal(double assettotal) {
		this.assettotal = assettotal;
	}
	public double getInvesttotal() {
		return investtotal;
	}
	public void setInvesttotal(double investtotal) {
		this.investtotal = investtotal;
	}
	public double getInteresttotal() {
		return interesttotal;
	}
	public void setInteresttotal(double interesttotal) {
		this.interesttotal = interesttotal;
	}
	public double getAllassettotal() {
		return allassettotal;
	}
	public void setAllassettotal(double allassettotal) {
		this.allassettotal = allassettotal;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public double getCt_balance() {
		return ct_balance;
	}
	public void setCt_balance(double ct_balance) {
		this.ct_balance = ct_balance;
	}
	public double getCa_balance() {
		return ca_balance;
	}
	public void setCa_balance(double ca_balance) {
		this.ca_balance = ca_balance;
	}
	public double getCf_balance() {
		return cf_balance;
	}
	public void setCf_balance(double cf_balance) {
		this.cf_balance = cf_balance;
	}
	public double getCu_balanc() {
		return cu_balanc;
	}
	public void setCu_balanc(double cu_balanc) {
		this.cu_balanc = cu_balanc;
	}
	/**
	 * Returns 0, telling Android the flattened form holds no special objects such as file
	 * descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
