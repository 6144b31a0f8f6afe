package com.solmetix.model;

import android.graphics.drawable.Drawable;

/**
 * Android应用进程信息
 * 
 */
public class AbAppProcessInfo implements Comparable<AbAppProcessInfo>{
	
	/** 进程名. */
	public String processName;
	
	/** pid. */
	public int pid;
	
	/** uid. */
	public int uid;
	
	/** 内存. */
	public long memory;
	
	/** 线程数量. */
	public String threadsCount;
	
	/** 状态. */
	public String status;
	
	/** CPU. */
	public String cpu;
	
	/** appName. */
	public String appName;
	
	/** icon. */
	public Drawable icon;
	
	
	/**
	* 构造函数.
	*
	*/
	public AbAppProcessInfo() {
		super();
	}

	
	/**
	* 构造函数.
	*
	* @param processName  ProcessName
	* @param pid  PID
	* @param uid  UID
	*/
	
	public AbAppProcessInfo(String processName, int pid,int uid) {
		super();
		this.processName = processName;
		this.pid = pid;
		this.uid = uid;
	}


	/* (non-Javadoc)
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	@Override
	public int compareTo(AbAppProcessInfo another) {
		// Sorts by processName ascending, then larger memory first. Both processName values must
		// be non-null, or this throws NullPointerException.
		if (this.processName.compareTo(another.processName) == 0){
			// For equal names with memory 500 and 200, the 500 entry gets -1, so it sorts ahead.
			if (this.memory < another.memory)
	            return 1;
			else if (this.memory == another.memory)
	            return 0;
			else
	            return -1;
		}
		else{
			return this.processName.compareTo(another.processName);
		}
	}
	

}
