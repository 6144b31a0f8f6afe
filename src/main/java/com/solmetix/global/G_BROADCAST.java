/*
 * Holds one public static final string, so code compares against a single shared value.
 */
package com.solmetix.global;

/**
 * 存放广播变量的类
 */
public class G_BROADCAST {

	public  static final String MAIN_SHOW_HOME = "main_show_home";
	
}
