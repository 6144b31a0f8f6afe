/*
 * Groups one PersonInfoVO with two PlaceVO lists and one ProfessionVO list behind plain getters
 * and setters.
 */
package com.solmetix.model;

import java.util.ArrayList;

public class BaseInfoVO {
	private PersonInfoVO baseinfo;
	private ArrayList<PlaceVO> provice;
	private ArrayList<PlaceVO> city;
	private ArrayList<ProfessionVO> business;
	/**
	 * The getters return the stored list itself, not a copy, so changes made through it are seen
	 * by every holder of this object; a list never set is null.
	 */
	public ArrayList<ProfessionVO> getBusiness() {
		return business;
	}
	public void setBusiness(ArrayList<ProfessionVO> business) {
		this.business = business;
	}
	public PersonInfoVO getBaseinfo() {
		return baseinfo;
	}
	public void setBaseinfo(PersonInfoVO baseinfo) {
		this.baseinfo = baseinfo;
	}
	public ArrayList<PlaceVO> getProvice() {
		return provice;
	}
	public void setProvice(ArrayList<PlaceVO> provice) {
		this.provice = provice;
	}
	public ArrayList<PlaceVO> getCity() {
		return city;
	}
	public void setCity(ArrayList<PlaceVO> city) {
		this.city = city;
	}
}
