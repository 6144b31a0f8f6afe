package com.solmetix.model;

/**
 * The Class AbCPUInfo.
 */
public class AbCPUInfo {
	
	/** The User. */
	public String User;
	
	/** The System. */
	public String System;
	
	/** The IOW. */
	public String IOW;
	
	/** The IRQ. */
	public String IRQ;
	
	/**
	 * 构造函数.
	 */
	public AbCPUInfo() {
		super();
	}

	
	/**
	 * 构造函数.
	 *
	 * @param user the user
	 * @param system the system
	 * @param iOW the iOW
	 * @param iRQ the iRQ
	 */
	public AbCPUInfo(String user, String system, String iOW, String iRQ) {
		super();
		User = user;
		// Inside this class the name System means this String field, so java.lang.System has to be
		// written in full.
		System = system;
		IOW = iOW;
		IRQ = iRQ;
	}
	
	
}
