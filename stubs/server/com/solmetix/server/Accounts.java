// Stand-in server, part 1: accounts, SMS codes, money, profile, cards, cities, borrowing, version check.
package com.solmetix.server;

import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solmetix.uitils.Constant;

public class Accounts {
	/** 充值或提现的订单, 网关回调后才算成功 */
	public static class Order {
		public int pkid;
		public User user;
		public String type;
		public String ssn;
		public long cents;
		public String time;
		public boolean paid;
	}

	private final StubServer server;
	private final JsonObject seed;
	private final Random random = new Random();
	public final List<User> users = new ArrayList<User>();
	public final List<Order> orders = new ArrayList<Order>();
	public final List<JsonObject> borrows = new ArrayList<JsonObject>();
	private final Map<String, String> codes = new HashMap<String, String>();

	public Accounts(StubServer s) {
		server = s;
		seed = JsonParser.parseReader(new InputStreamReader(Accounts.class.getResourceAsStream("accounts.json"),
				StandardCharsets.UTF_8)).getAsJsonObject();
		server.serve("/return", "text/html; charset=utf-8",
				"<html><body>返回商户</body></html>".getBytes(StandardCharsets.UTF_8));

		s.route(Constant.account_service, Constant.gettelcode, p -> {
			String code = String.format("%06d", random.nextInt(1000000));
			codes.put(p.get("account").getAsString() + "/" + p.get("useType").getAsString(), code);
			System.out.println("[stub] SMS " + p.get("account").getAsString() + " " + p.get("useType").getAsString()
					+ ": " + code);
			return StubServer.ok("验证码已发送", null);
		});
		s.route(Constant.account_service, Constant.login, p -> {
			User u = auth(p);
			if (u == null) {
				return StubServer.error("用户名或密码错误");
			}
			JsonObject data = new JsonObject();
			data.add("IsBank", u.card);
			data.addProperty("IsFirst", u.loggedIn ? "0" : "1");
			u.loggedIn = true;
			return StubServer.ok("登录成功", data);
		});
		s.route(Constant.account_service, Constant.register, p -> {
			String phone = p.get("userAccount").getAsString();
			String invite = p.has("inviteCode") ? p.get("inviteCode").getAsString() : "";
			if (user(phone) != null) {
				return StubServer.error("该手机号已注册");
			}
			if (!checkCode(phone, "REGISTER", p)) {
				return StubServer.error("验证码错误");
			}
			User inviter = null;
			for (User x : users) {
				if (x.inviteCode.equals(invite)) {
					inviter = x;
				}
			}
			if (!invite.isEmpty() && inviter == null) {
				return StubServer.error("邀请码不存在");
			}
			add(phone, p.get("userPwd").getAsString()).invitedBy = invite;
			return StubServer.ok("注册成功", null);
		});
		s.route(Constant.account_service, Constant.selectCheckCode, p -> {
			User u = user(p.get("userAccount").getAsString());
			if (u == null) {
				return StubServer.error("该用户不存在");
			}
			if (!checkCode(u.phone, "RETRIEVE-PWD", p)) {
				return StubServer.error("验证码错误");
			}
			JsonObject data = new JsonObject();
			data.addProperty("PKID", "" + u.pkid);
			return StubServer.ok("验证成功", data);
		});
		s.route(Constant.account_service, Constant.findPwd, p -> {
			User u = user(p.get("userAccount").getAsString());
			if (u == null || !p.has("id") || !p.get("id").getAsString().equals("" + u.pkid)) {
				return StubServer.error("该用户不存在");
			}
			u.pwdMd5 = p.get("password").getAsString();
			return StubServer.ok("密码设置成功", null);
		});
		s.route(Constant.setting_service, Constant.modifyPwd, p -> {
			User u = auth(p);
			if (u == null) {
				return StubServer.error("用户名或密码错误");
			}
			if (!checkCode(u.phone, "CHANGE-PWD", p)) {
				return StubServer.error("验证码错误");
			}
			if (!u.pwdMd5.equalsIgnoreCase(p.get("oPwd").getAsString())) {
				return StubServer.error("原密码错误");
			}
			u.pwdMd5 = p.get("nPwd").getAsString();
			return StubServer.ok("密码修改成功", null);
		});
		s.route(Constant.setting_service, Constant.getVersionCode, p -> {
			String latest = seed.get("version").getAsString();
			String[] a = p.get("version").getAsString().split("\\."), b = latest.split("\\.");
			for (int i = 0; i < b.length; i++) {
				int x = i < a.length ? Integer.parseInt(a[i]) : 0, y = Integer.parseInt(b[i]);
				if (x != y) {
					return StubServer.ok(x < y ? "发现新版本 " + latest : "已是最新版本", null);
				}
			}
			return StubServer.ok("已是最新版本", null);
		});

		s.route(Constant.asset_servicre, Constant.asset, p -> {
			User u = auth(p);
			if (u == null) {
				return StubServer.error("用户名或密码错误");
			}
			JsonObject data = new JsonObject();
			String nick = u.baseinfo.has("NICKNAME") ? u.baseinfo.get("NICKNAME").getAsString() : "";
			data.addProperty("username", nick.isEmpty() ? u.phone : nick);
			data.addProperty("ca_balance", u.balance);
			data.addProperty("cf_balance", u.frozen);
			data.addProperty("cu_balanc", 0);
			data.addProperty("ct_balance", u.balance + u.frozen);
			data.addProperty("assettotal", u.receivable);
			data.addProperty("investtotal", u.invested);
			data.addProperty("interesttotal", u.interest);
			data.addProperty("allassettotal", u.balance + u.frozen + u.receivable);
			return StubServer.ok("", data);
		});
		s.route(Constant.asset_servicre, Constant.getPayOrWithdraw, p -> {
			User u = auth(p);
			if (u == null) {
				return StubServer.error("用户名或密码错误");
			}
			List<JsonElement> list = new ArrayList<JsonElement>();
			for (Order o : orders) {
				if (o.user == u && o.type.equals(p.get("type").getAsString())) {
					JsonObject r = new JsonObject();
					r.addProperty("PKID", o.pkid);
					r.addProperty("CREATETIME", o.time);
					r.addProperty("AMT", o.cents / 100.0);
					r.addProperty("SUC_AMT", o.paid ? o.cents / 100.0 : 0);
					r.addProperty("RESP_CODE", o.paid ? "0000" : "");
					r.addProperty("REM", Constant.Recharge.equals(o.type) ? "充值" : "提现");
					list.add(r);
				}
			}
			Collections.reverse(list);
			JsonObject data = new JsonObject();
			data.add("loanlist", StubServer.page(list, p));
			return StubServer.ok("", data);
		});
		s.route(Constant.asset_servicre, Constant.getBaseInfo, p -> {
			User u = auth(p);
			if (u == null) {
				return StubServer.error("用户名或密码错误");
			}
			JsonArray provinces = seed.getAsJsonArray("provinces");
			String province = u.baseinfo.get("PROVINCE").getAsString();
			JsonObject data = new JsonObject();
			data.add("baseinfo", u.baseinfo);
			data.add("provice", provinces);
			data.add("city", seed.getAsJsonObject("citys").getAsJsonArray(province.isEmpty()
					? provinces.get(0).getAsJsonObject().get("PKID").getAsString() : province));
			data.add("business", seed.get("professions"));
			return StubServer.ok("", data);
		});
		s.route(Constant.asset_servicre, Constant.setBaseInfo, p -> {
			User u = auth(p);
			if (u == null) {
				return StubServer.error("用户名或密码错误");
			}
			JsonObject info = p.getAsJsonObject("userInfoJson");
			for (String k : new String[] { "GENDER", "NICKNAME", "BIRTHDAY", "MARITALSTATUS", "BUSINESS", "PROVINCE",
					"CITY", "CONTRACT", "CONTRACTMOBILE", "RELATIONSHIP" }) {
				String v = info.has(k) ? info.get(k).getAsString() : "";
				u.baseinfo.addProperty(k, v.equals("-1") ? "" : v);
			}
			return StubServer.ok("保存成功", null);
		});
		s.route(Constant.asset_servicre, Constant.pay, p -> order(p, Constant.Recharge));
		s.route(Constant.asset_servicre, Constant.withdreawa, p -> order(p, Constant.GetMoney));

		s.route(Constant.city_service, Constant.getcitys,
				p -> StubServer.ok("", cities("citys", p.get("province").getAsString())));
		s.route(Constant.city_service, Constant.getfyCitys,
				p -> StubServer.ok("", cities("fyCitys", p.get("parentID").getAsString())));

		s.route(Constant.card_service, Constant.getBankCardInfo, p -> {
			User u = auth(p);
			if (u == null) {
				return StubServer.error("用户名或密码错误");
			}
			if (u.card != null) {
				return StubServer.ok("Edit", u.card);
			}
			JsonObject data = new JsonObject();
			data.add("citylist", seed.get("provinces"));
			data.add("bankList", seed.get("banks"));
			return StubServer.ok("Add", data);
		});
		s.route(Constant.card_service, Constant.setBankCardInfo, p -> {
			User u = auth(p);
			if (u == null) {
				return StubServer.error("用户名或密码错误");
			}
			JsonObject info = JsonParser.parseString(p.get("bankInfoJason").getAsString()).getAsJsonObject();
			if (!checkCode(info.get("FUYOUACCOUNT").getAsString(), "BIND-BANKCARD", p)) {
				return StubServer.error("验证码错误");
			}
			String bank = null;
			for (JsonElement b : seed.getAsJsonArray("banks")) {
				if (b.getAsJsonObject().get("PKID").getAsInt() == info.get("BANKNAME").getAsInt()) {
					bank = b.getAsJsonObject().get("BANKNAME").getAsString();
				}
			}
			if (bank == null) {
				return StubServer.error("请选择银行");
			}
			JsonObject card = new JsonObject();
			card.addProperty("BANKNAME", bank);
			for (String k : new String[] { "BANKCARDNO", "ACCOUNTHOLDER", "BANKSUBNAME", "IDNO", "FUYOUACCOUNT" }) {
				card.add(k, info.get(k));
			}
			card.add("NICKNAME", u.baseinfo.get("NICKNAME"));
			u.card = card;
			return StubServer.ok("绑定成功", null);
		});

		s.route(Constant.borrow_service, Constant.borrow, p -> {
			if (!checkCode(p.get("mobile").getAsString(), "LOANAPPLICANT", p)) {
				return StubServer.error("验证码错误");
			}
			borrows.add(p);
			return StubServer.ok("申请成功, 我们会尽快与您联系", null);
		});
	}

	/** 新用户, 密码为 md5 */
	public User add(String phone, String pwdMd5) {
		User u = new User();
		u.pkid = users.size() + 1;
		u.phone = phone;
		u.pwdMd5 = pwdMd5;
		u.inviteCode = "SM" + (1000 + u.pkid);
		u.baseinfo.addProperty("PKID", u.pkid);
		u.baseinfo.addProperty("MOBILE", phone);
		for (String k : new String[] { "NICKNAME", "EMAIL", "PROVINCE", "CITY", "BIRTHDAY", "GENDER", "MARITALSTATUS",
				"BUSINESS", "CONTRACT", "RELATIONSHIP", "CONTRACTMOBILE" }) {
			u.baseinfo.addProperty(k, "");
		}
		users.add(u);
		return u;
	}

	public User user(String phone) {
		for (User u : users) {
			if (u.phone.equals(phone)) {
				return u;
			}
		}
		return null;
	}

	/** userAccount 与 userPwd (md5) 相符的用户, 否则 null */
	public User auth(JsonObject parm) {
		User u = parm.has("userAccount") ? user(parm.get("userAccount").getAsString()) : null;
		return u != null && parm.has("userPwd") && u.pwdMd5.equalsIgnoreCase(parm.get("userPwd").getAsString()) ? u
				: null;
	}

	/** 最近发给该手机的验证码 */
	public String smsCode(String phone, String useType) {
		return codes.get(phone + "/" + useType);
	}

	/** 网关的后台通知: 订单成功, 资金到账或扣除 */
	public boolean notify(String ssn) {
		for (Order o : orders) {
			if (o.ssn.equals(ssn)) {
				if (!o.paid) {
					o.paid = true;
					o.user.balance += (Constant.Recharge.equals(o.type) ? 1 : -1) * o.cents / 100.0;
				}
				return true;
			}
		}
		return false;
	}

	public static String md5(String s) {
		try {
			byte[] b = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, b));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private boolean checkCode(String phone, String useType, JsonObject parm) {
		String code = smsCode(phone, useType);
		return code != null && parm.has("telCode") && code.equals(parm.get("telCode").getAsString());
	}

	private JsonArray cities(String kind, String province) {
		JsonArray a = seed.getAsJsonObject(kind).getAsJsonArray(province);
		return a == null ? new JsonArray() : a;
	}

	private JsonObject order(JsonObject p, String type) {
		User u = auth(p);
		if (u == null) {
			return StubServer.error("用户名或密码错误");
		}
		long cents = Long.parseLong(p.get("moeny").getAsString());
		if (cents <= 0) {
			return StubServer.error("金额错误");
		}
		if (Constant.GetMoney.equals(type) && cents > Math.round(u.balance * 100)) {
			return StubServer.error("余额不足");
		}
		Order o = new Order();
		o.pkid = orders.size() + 1;
		o.user = u;
		o.type = type;
		o.cents = cents;
		Date now = new Date();
		o.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now);
		o.ssn = new SimpleDateFormat("yyyyMMddHHmmss").format(now) + String.format("%06d", o.pkid);
		orders.add(o);
		JsonObject f = new JsonObject();
		f.addProperty("mchnt_cd", "0002900F0000001");
		f.addProperty("mchnt_txn_ssn", o.ssn);
		f.addProperty("login_id", u.phone);
		f.addProperty("amt", "" + cents);
		f.addProperty("page_notify_url", server.base() + "/return");
		f.addProperty("back_notify_url", server.base() + "/notify?ssn=" + o.ssn);
		f.addProperty("signature", md5(f.get("amt").getAsString() + "|" + f.get("back_notify_url").getAsString() + "|"
				+ u.phone + "|" + f.get("mchnt_cd").getAsString() + "|" + o.ssn + "|"
				+ f.get("page_notify_url").getAsString()));
		return StubServer.ok("", f);
	}
}
