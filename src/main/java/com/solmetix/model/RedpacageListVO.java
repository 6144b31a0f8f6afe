/*
 * Wraps two lists of RedPacageVO in one response object. Each getter returns the very list that
 * was set, so changes made through it show here, and an unset list reads null.
 */
package com.solmetix.model;

import java.util.ArrayList;

////////////////////////////////////////////////
/////   描述：获取红包返回的实体                      

public class RedpacageListVO {
	 //使用红包
	private ArrayList<RedPacageVO> List;
	//获取用户红包
	private ArrayList<RedPacageVO> userRedStr;
	
	public ArrayList<RedPacageVO> getList() {
		return List;
	}
	public void setList(ArrayList<RedPacageVO> list) {
		List = list;
	}
	public ArrayList<RedPacageVO> getUserRedStr() {
		return userRedStr;
	}
	public void setUserRedStr(ArrayList<RedPacageVO> userRedStr) {
		this.userRedStr = userRedStr;
	}
	
}
