package com.solmetix.model;

/**
 * The Class AbProcessInfo.
 */
public class AbProcessInfo {
	
	/** 进程名. */
	public String processName;
	
	/** pid. */
	public int pid;
	
	/** uid. */
	public String uid;
	
	/** 内存. */
	public long memory;
	
	/** 线程数量. */
	public String threadsCount;
	
	/** 状态. */
	public String status;
	
	/** CPU. */
	public String cpu;
	
	/**
	 * 构造函数.
	 */
	public AbProcessInfo() {
		super();
	}

	
	/**
	 * 构造函数.
	 *
	 * @param processName the process name
	 * @param pid the pid
	 */
	public AbProcessInfo(String processName, int pid) {
		// Here uid is a String, unlike the int uid of AbAppProcessInfo; memory stays 0 until set.
		super();
		this.processName = processName;
		this.pid = pid;
	}
	

}
