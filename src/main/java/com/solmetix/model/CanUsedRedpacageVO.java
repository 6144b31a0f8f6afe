/*
 * Read-only group of usable red packets: a group name and its packet list, with no setters.
 */
package com.solmetix.model;

import java.util.ArrayList;

/**
 * 可用红包分组
 */
public class CanUsedRedpacageVO {
	private String NAME;// 分组名称
	private ArrayList<RedPacageVO> LIST;// 红包

	public String getNAME() {
		return NAME;
	}

	public ArrayList<RedPacageVO> getLIST() {
		return LIST;
	}
}
