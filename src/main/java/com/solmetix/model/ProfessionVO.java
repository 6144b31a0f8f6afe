/*
 * Read-only profession entry: an id and its display text.
 */
package com.solmetix.model;

/**
 * 职业
 */
public class ProfessionVO {
	private String id;// 编号
	private String text;// 名称

	public String getId() {
		return id;
	}

	public String getText() {
		return text;
	}
}
