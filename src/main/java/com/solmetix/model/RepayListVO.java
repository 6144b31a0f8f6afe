/*
 * Wraps a list of RepayVO; getList returns the stored list itself, or null until it is set.
 */
package com.solmetix.model;

import java.util.ArrayList;

public class RepayListVO {

	private ArrayList<RepayVO> List;
	
	public ArrayList<RepayVO> getList() {
		return List;
	}
	
	public void setList(ArrayList<RepayVO> list) {
		List = list;
	}
}
