// Stand-in server's user: account, md5 password, money, profile and bank card.
package com.solmetix.server;

import com.google.gson.JsonObject;

public class User {
	public int pkid;
	public String phone;
	public String pwdMd5;
	public String inviteCode;
	public String invitedBy;
	public double balance;
	public double frozen;
	public double receivable;
	public double invested;
	public double interest;
	public boolean loggedIn;
	/** PersonInfoVO 的字段 */
	public JsonObject baseinfo = new JsonObject();
	/** CardVO 的字段, 未绑卡为 null */
	public JsonObject card;
}
