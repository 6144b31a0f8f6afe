/*
 * Holds a vehicle's details, from plate and model through mileage, dates, colour and price to an
 * assessment value, each with a plain getter and setter.
 */
package com.solmetix.model;

public class CarVO {
	private String PLATENUMBER;//车牌号
	private String VEHICLEMODELS;//车辆款型
	/**
	 * As an int it holds values up to 2147483647, and the setter stores whatever it is given,
	 * negative numbers included.
	 */
	private int MILEAGE;//行驶里程(公里）
	private String BUYTIME;//购买日期
	private String COLOR;//车辆颜色
	private int USEYEARS;//使用年限
	private double NOWNEWCARMARKETVALUE;//新车市场价
	/**
	 * Kept as a String, so a value such as "1.6" stays text and must be parsed by the caller
	 * before any arithmetic.
	 */
	private String DISPLACEMENT;//排量(L)
	/**
	 * Neither this double nor NOWNEWCARMARKETVALUE is computed from the other fields here; both
	 * hold whatever was set.
	 */
	private double SYNTHESIZEASSESS;//综合评估
	public String getPLATENUMBER() {
		return PLATENUMBER;
	}
	public void setPLATENUMBER(String pLATENUMBER) {
		PLATENUMBER = pLATENUMBER;
	}
	public String getVEHICLEMODELS() {
		return VEHICLEMODELS;
	}
	public void setVEHICLEMODELS(String vEHICLEMODELS) {
		VEHICLEMODELS = vEHICLEMODELS;
	}
	public int getMILEAGE() {
		return MILEAGE;
	}
	public void setMILEAGE(int mILEAGE) {
		MILEAGE = mILEAGE;
	}
	public String getBUYTIME() {
		return BUYTIME;
	}
	public void setBUYTIME(String bUYTIME) {
		BUYTIME = bUYTIME;
	}
	public String getCOLOR() {
		return COLOR;
	}
	public void setCOLOR(String cOLOR) {
		COLOR = cOLOR;
	}
	public int getUSEYEARS() {
		return USEYEARS;
	}
	public void setUSEYEARS(int uSEYEARS) {
		USEYEARS = uSEYEARS;
	}
	public double getNOWNEWCARMARKETVALUE() {
		return NOWNEWCARMARKETVALUE;
	}
	public void setNOWNEWCARMARKETVALUE(double nOWNEWCARMARKETVALUE) {
		NOWNEWCARMARKETVALUE = nOWNEWCARMARKETVALUE;
	}
	public String getDISPLACEMENT() {
		return DISPLACEMENT;
	}
	public void setDISPLACEMENT(String dISPLACEMENT) {
		DISPLACEMENT = dISPLACEMENT;
	}
	public double getSYNTHESIZEASSESS() {
		return SYNTHESIZEASSESS;
	}
	public void setSYNTHESIZEASSESS(double sYNTHESIZEASSESS) {
		SYNTHESIZEASSESS = sYNTHESIZEASSESS;
	}
}
