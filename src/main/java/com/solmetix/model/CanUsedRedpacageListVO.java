/*
 * Wraps one list of CanUsedRedpacageVO; the getter returns that same list object, or null if
 * unset.
 */
package com.solmetix.model;

import java.util.ArrayList;

public class CanUsedRedpacageListVO {
	private ArrayList<CanUsedRedpacageVO> List;

	public ArrayList<CanUsedRedpacageVO> getList() {
		return List;
	}

	public void setList(ArrayList<CanUsedRedpacageVO> list) {
		List = list;
	}
	
}
