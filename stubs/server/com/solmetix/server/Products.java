// Stand-in server's products: home page, loans, rentals, transfers, buying, holdings with plans and contracts.
package com.solmetix.server;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solmetix.uitils.Constant;

public class Products {
	private final StubServer server;
	private final Accounts accounts;
	private final News news;
	private final RedPackets redPackets;
	private final Map<Integer, JsonObject> loans = new LinkedHashMap<Integer, JsonObject>();
	private final Map<Integer, JsonObject> rentals = new LinkedHashMap<Integer, JsonObject>();
	private final Map<Integer, JsonObject> transfers = new LinkedHashMap<Integer, JsonObject>();
	/** 用户的投资 (BuyLoanVO 的字段, 另有 user, kind, amount, plan) */
	private final List<JsonObject> holdings = new ArrayList<JsonObject>();
	private final JsonArray adverts;
	private final long started = System.currentTimeMillis();
	private int nextTransfer = 301;
	private int nextHolding = 1001;

	public Products(StubServer server, Accounts accounts) {
		this.server = server;
		this.accounts = accounts;
		JsonObject seed = JsonParser.parseReader(new InputStreamReader(Products.class.getResourceAsStream("products.json"),
				StandardCharsets.UTF_8)).getAsJsonObject();
		news = new News(server, seed);
		redPackets = new RedPackets(server, accounts, seed.getAsJsonArray("redpackets"));
		load(seed.getAsJsonArray("loans"), loans);
		load(seed.getAsJsonArray("rentals"), rentals);
		adverts = seed.getAsJsonArray("adverts");

		server.route(Constant.homepage_service, Constant.homepage, parm -> {
			JsonObject data = new JsonObject();
			data.add("adverlist", adverts);
			data.add("newlist", news.newlist());
			data.add("loanlist", page(onSale(loans), null));
			data.add("rantallist", page(onSale(rentals), null));
			return StubServer.ok("", data);
		});
		server.route(Constant.loan_service, Constant.getloan, parm -> list("loanlist", loans, parm));
		server.route(Constant.rent_service, Constant.getrent, parm -> list("rentallist", rentals, parm));
		server.route(Constant.transfer_service, Constant.gettransfer, parm -> {
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject t : transfers.values()) {
				if (t.get("PROCESSSTATUS").getAsString().equals(parm.get("state").getAsString())) {
					rows.add(t);
				}
			}
			JsonObject data = new JsonObject();
			data.add("translist", page(rows, parm));
			return StubServer.ok("", data);
		});

		server.route(Constant.loan_service, Constant.getloandetail, parm -> {
			JsonObject p = loans.get(parm.get("loanPKID").getAsInt());
			return p == null ? StubServer.error("产品不存在") : StubServer.ok("", detail(p, 0, null));
		});
		server.route(Constant.rent_service, Constant.getRentalDetail, parm -> {
			JsonObject p = rentals.get(parm.get("rentalPKID").getAsInt());
			return p == null ? StubServer.error("产品不存在") : StubServer.ok("", detail(p, 2, null));
		});
		server.route(Constant.transfer_service, Constant.gettransferdetail, parm -> {
			JsonObject t = transfers.get(parm.get("transferPKID").getAsInt());
			return t == null ? StubServer.error("转让不存在") : StubServer.ok("", detail(loans.get(t.get("LOANPROID").getAsInt()), 1, t));
		});

		server.route(Constant.loan_service, Constant.buyloan, parm -> buy(parm, loans.get(parm.get("loanPKID").getAsInt()), "1"));
		server.route(Constant.rent_service, Constant.buyrent, parm -> buy(parm, rentals.get(parm.get("renPKID").getAsInt()), "2"));
		server.route(Constant.transfer_service, Constant.buytransfer, this::buyTransfer);
		server.route(Constant.transfer_service, Constant.publishTransferByUser, this::publish);

		server.route(Constant.rent_service, Constant.getBuyRentalByUser, parm -> mine(parm, "rent"));
		server.route(Constant.loan_service, Constant.getLoanPro, parm -> mine(parm, "loan"));
		server.route(Constant.transfer_service, Constant.getLoanTransferData, this::sold);
		server.route(Constant.transfer_service, Constant.getBuyTransferByUser, parm -> mine(parm, "tran"));
		server.route(Constant.rent_service, Constant.getRepaymentPlanByUserAndProductID, this::repayment);
		server.route(Constant.loan_service, Constant.getRepaymentPlanByUserAndProductID, this::repayment);
	}

	private void load(JsonArray seed, Map<Integer, JsonObject> to) {
		for (JsonElement e : seed) {
			JsonObject p = e.getAsJsonObject();
			to.put(p.get("PKID").getAsInt(), p);
			for (JsonElement i : p.getAsJsonArray("carImg")) {
				server.serve("/img/" + i.getAsJsonObject().get("FILENAME").getAsString(), "image/png", Placeholders.png(0x8a9bb0));
			}
		}
	}

	/** 只留大写的键 (VO 的字段) */
	public static JsonObject vo(JsonObject o) {
		JsonObject v = new JsonObject();
		for (Map.Entry<String, JsonElement> e : o.entrySet()) {
			if (e.getKey().equals(e.getKey().toUpperCase())) {
				v.add(e.getKey(), e.getValue());
			}
		}
		return v;
	}

	/** StubServer.page, 每行只留 VO 的字段 */
	public static JsonArray page(List<JsonObject> rows, JsonObject parm) {
		JsonArray a = StubServer.page(rows, parm);
		for (int i = 0; i < a.size(); i++) {
			a.set(i, vo(a.get(i).getAsJsonObject()));
		}
		return a;
	}

	private static double round(double d) {
		return Math.round(d * 100) / 100.0;
	}

	private static String today() {
		return LocalDate.now().toString();
	}

	private static String mask(String phone) {
		return phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
	}

	private List<JsonObject> onSale(Map<Integer, JsonObject> products) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject p : products.values()) {
			if ("2".equals(p.get("state").getAsString()) && p.get("REMAINCANBUYPRINCIPAL").getAsDouble() >= 100) {
				rows.add(p);
			}
		}
		return rows;
	}

	private JsonObject list(String key, Map<Integer, JsonObject> products, JsonObject parm) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject p : products.values()) {
			if (p.get("state").getAsString().equals(parm.get("state").getAsString())) {
				rows.add(p);
			}
		}
		JsonObject data = new JsonObject();
		data.add(key, page(rows, parm));
		return StubServer.ok("", data);
	}

	/** 募集截止前的秒数 */
	private String collectEnd(long startMillis, int days) {
		long left = days * 86400L - (System.currentTimeMillis() - startMillis) / 1000;
		return left > 0 ? "" + left : "募集已结束";
	}

	/** 等额本息的还款计划 (RepaymentVO 的字段) */
	private static JsonArray plan(double amount, double apy, int months) {
		double r = apy / 12, f = Math.pow(1 + r, months), pay = amount * r * f / (f - 1), left = amount;
		JsonArray rows = new JsonArray();
		for (int i = 1; i <= months; i++) {
			double interest = round(left * r);
			double principal = i == months ? left : round(pay - interest);
			left = round(left - principal);
			JsonObject o = new JsonObject();
			o.addProperty("PKID", i);
			o.addProperty("PERIOD", i);
			o.addProperty("PAYMENTDAY", LocalDate.now().plusMonths(i).toString());
			o.addProperty("REMAINPRINCIPAL", left);
			o.addProperty("RETAINPAYMENTS", principal);
			o.addProperty("PERIODPAYMENTINTEREST", interest);
			o.addProperty("INTEREST", 0);
			o.addProperty("SHOULDPAYMENTS", round(principal + interest));
			o.addProperty("TRANSFERSTATUS", "0");
			rows.add(o);
		}
		return rows;
	}

	/** 还款计划在详情页的样子 (RepayVO) */
	private static JsonArray repayVO(JsonArray plan) {
		JsonArray a = new JsonArray();
		for (JsonElement e : plan) {
			JsonObject o = new JsonObject();
			o.add("PAYMENTDAY", e.getAsJsonObject().get("PAYMENTDAY"));
			o.addProperty("ISPAYED", "1".equals(e.getAsJsonObject().get("TRANSFERSTATUS").getAsString()) ? "1" : "0");
			o.addProperty("SHOULDPAYMENTS", String.format("%.2f", e.getAsJsonObject().get("SHOULDPAYMENTS").getAsDouble()));
			a.add(o);
		}
		return a;
	}

	private static JsonObject wrap(String key, JsonElement value) {
		JsonObject o = new JsonObject();
		o.add(key, value);
		return o;
	}

	/** VestDetailVO: type 0 借款, 2 租赁, 1 转让 (t 为转让) */
	private JsonObject detail(JsonObject p, int type, JsonObject t) {
		JsonObject pro = vo(p);
		pro.addProperty("COLLECTENDDATE", "2".equals(p.get("state").getAsString()) ? collectEnd(started, p.get("days").getAsInt()) : "募集已结束");
		JsonArray img = new JsonArray();
		for (JsonElement e : p.getAsJsonArray("carImg")) {
			JsonObject i = e.getAsJsonObject().deepCopy();
			i.addProperty("LOANORDERID", p.get("PKID").getAsInt());
			i.addProperty("FILETYPE", 1);
			i.addProperty("VALID", "Y");
			i.addProperty("FILEPATH", server.base() + "/img/" + i.get("FILENAME").getAsString());
			img.add(i);
		}
		JsonObject project = new JsonObject();
		project.add("Borrower", p.get("borrower"));
		project.add("Car", p.has("car") ? p.get("car") : JsonNull.INSTANCE);
		project.add("CarImg", img);
		JsonObject d = new JsonObject();
		d.addProperty("type", type);
		d.add("ProModel", pro);
		d.add("Broject", project);
		if (t == null) {
			d.add("TranModel", JsonNull.INSTANCE);
			d.add("BuyLoan", wrap("List", p.get("investors")));
			d.add("RepaymentPlan", wrap("List", repayVO(plan(p.get("CONTRACTPRICE").getAsDouble(), p.get("APY").getAsDouble(), p.get("PERIODS").getAsInt()))));
		} else {
			JsonObject from = holding(t.get("LOANPROBUYLISTID").getAsInt());
			JsonObject tran = new JsonObject();
			tran.add("ALLOCATEDATE", from.get("BUYDAY"));
			tran.add("CITY", p.get("city"));
			tran.add("PERIODS", p.get("PERIODS"));
			tran.add("RESIDUEPERIODS", t.get("PERIODS"));
			tran.add("APPLYAMOUNT", t.get("APPLYAMOUNT"));
			tran.add("PAYAMOUNT", t.get("PAYAMOUNT"));
			tran.add("TRANSFERDISCOUNTAMOUNT", t.get("TRANSFERDISCOUNTAMOUNT"));
			tran.add("LOANTRANSFERNO", t.get("LOANTRANSFERNO"));
			tran.addProperty("COLLECTENDDATE", t.get("PROCESSSTATUS").getAsInt() == 1 ? collectEnd(t.get("started").getAsLong(), 3) : "已售出");
			d.add("TranModel", tran);
			d.add("BuyLoan", wrap("List", t.get("investors")));
			d.add("RepaymentPlan", wrap("List", repayVO(t.getAsJsonArray("plan"))));
		}
		return d;
	}

	private JsonObject holding(int pkid) {
		for (JsonObject h : holdings) {
			if (h.get("PKID").getAsInt() == pkid) {
				return h;
			}
		}
		return null;
	}

	/** 持有一笔投资: 记下还款计划, 生成合同, 计入用户的待收 */
	private void hold(User u, JsonObject h, String kind, double amount, JsonArray plan) {
		int pkid = nextHolding++;
		h.addProperty("PKID", pkid);
		h.addProperty("BUYDAY", today());
		h.addProperty("user", u.pkid);
		h.addProperty("kind", kind);
		h.addProperty("amount", amount);
		h.add("plan", plan);
		String path = "/contract/" + pkid + ".pdf";
		server.serve(path, "application/pdf", Placeholders.pdf("Contract No. " + pkid,
				"Order " + (h.has("LOANORDERNO") ? h.get("LOANORDERNO") : h.get("RENTALORDERNO")).getAsString(),
				"Investor " + u.phone, "Amount " + String.format("%.2f", amount), "APY " + h.get("APY").getAsDouble(), "Date " + today()));
		h.addProperty("CONTRACTPATH", server.base() + path);
		holdings.add(h);
		book(u, plan, amount, 1);
	}

	/** sign 1 计入, -1 转出 */
	private static void book(User u, JsonArray plan, double amount, int sign) {
		for (JsonElement e : plan) {
			u.receivable = round(u.receivable + sign * e.getAsJsonObject().get("SHOULDPAYMENTS").getAsDouble());
			u.interest = round(u.interest + sign * e.getAsJsonObject().get("PERIODPAYMENTINTEREST").getAsDouble());
		}
		u.invested = round(u.invested + sign * amount);
	}

	/** range: 1 借款, 2 租赁 (红包的 activeRange) */
	private JsonObject buy(JsonObject parm, JsonObject p, String range) {
		User u = accounts.auth(parm);
		if (u == null) {
			return StubServer.error("用户名或密码错误");
		}
		double money = Double.parseDouble(parm.get("money").getAsString());
		if (p == null || !"2".equals(p.get("state").getAsString())) {
			return StubServer.error("该产品不可购买");
		}
		if (money < 100 || money > p.get("REMAINCANBUYPRINCIPAL").getAsDouble()) {
			return StubServer.error("剩余可投金额不足");
		}
		List<JsonObject> reds = redPackets.chosen(u, parm.has("redList") ? parm.get("redList").getAsString() : null, range, money);
		if (reds == null) {
			return StubServer.error("红包不可用");
		}
		double pay = money, apy = p.get("APY").getAsDouble(), gift = 0;
		for (JsonObject r : reds) {
			int type = r.get("REDPACKETTYPE").getAsInt();
			if (type == 4) {
				pay -= r.get("SINGLEPACKETAMOUNT").getAsInt();
			} else if (type == 1) {
				gift += r.get("SINGLEPACKETAMOUNT").getAsInt();
			} else if (type == 3) {
				apy += Double.parseDouble(r.get("REDPACKETRATE").getAsString());
			}
		}
		if (u.balance < pay) {
			return StubServer.error("余额不足");
		}
		for (JsonObject r : reds) {
			r.addProperty("ISUSED", 1);
		}
		u.balance = round(u.balance - pay + gift);
		p.addProperty("REMAINCANBUYPRINCIPAL", round(p.get("REMAINCANBUYPRINCIPAL").getAsDouble() - money));
		p.addProperty("PURCHASEAMOUNT", round(p.get("PURCHASEAMOUNT").getAsDouble() + money));
		JsonObject investor = new JsonObject();
		investor.addProperty("MOBILE", mask(u.phone));
		investor.addProperty("BUYAMOUNT", String.format("%.2f", money));
		investor.addProperty("BUYDAY", today());
		p.getAsJsonArray("investors").add(investor);

		JsonObject h = new JsonObject();
		h.add("PRODUCTNAME", p.get("PRODUCTNAME"));
		h.add("PERIODS", p.get("PERIODS"));
		h.addProperty("APY", apy);
		if ("1".equals(range)) {
			h.add("LOANPROID", p.get("PKID"));
			h.add("LOANORDERNO", p.get("LOANORDERNO"));
			h.addProperty("PUBLISHSTATUS", "5");
			h.addProperty("ISTRANSFER", "0");
			h.addProperty("ISTRANSFERING", "0");
			h.addProperty("BUYSSTATUS", "2");
			h.addProperty("PROCESSSTATUS", 3);
			hold(u, h, "loan", money, plan(money, apy, p.get("PERIODS").getAsInt()));
		} else {
			h.add("RENTALPROID", p.get("PKID"));
			h.add("RENTALORDERNO", p.get("RENTALORDERNO"));
			h.add("PUBLISHSTATUS", p.get("state"));
			h.addProperty("PROCESSSTATUS", 3);
			hold(u, h, "rent", money, plan(money, apy, p.get("PERIODS").getAsInt()));
		}
		return StubServer.ok("购买成功", null);
	}

	/** 把一笔借款投资挂出转让 */
	private JsonObject publish(JsonObject parm) {
		User u = accounts.auth(parm);
		if (u == null) {
			return StubServer.error("用户名或密码错误");
		}
		JsonObject h = holding(parm.get("loanBuyID").getAsInt());
		if (h == null || h.get("user").getAsInt() != u.pkid || !"loan".equals(h.get("kind").getAsString())
				|| h.get("LOANPROID").getAsInt() != parm.get("loanProID").getAsInt()) {
			return StubServer.error("未找到该投资");
		}
		if (!"0".equals(h.get("ISTRANSFERING").getAsString())) {
			return StubServer.error("该投资已在转让中");
		}
		JsonArray plan = new JsonArray();
		double principal = 0, total = 0;
		for (JsonElement e : h.getAsJsonArray("plan")) {
			if (!"1".equals(e.getAsJsonObject().get("TRANSFERSTATUS").getAsString())) {
				plan.add(e.getAsJsonObject().deepCopy());
				principal += e.getAsJsonObject().get("RETAINPAYMENTS").getAsDouble();
				total += e.getAsJsonObject().get("SHOULDPAYMENTS").getAsDouble();
			}
		}
		JsonObject p = loans.get(h.get("LOANPROID").getAsInt());
		int pkid = nextTransfer++;
		JsonObject t = new JsonObject();
		t.addProperty("PKID", pkid);
		t.addProperty("LOANTRANSFERNO", "ZR" + today().replace("-", "") + pkid);
		t.add("LOANORDERNO", h.get("LOANORDERNO"));
		t.add("LOANPROID", h.get("LOANPROID"));
		t.add("LOANPROBUYLISTID", h.get("PKID"));
		t.add("PRODUCTNAME", h.get("PRODUCTNAME"));
		t.add("APY", h.get("APY"));
		t.addProperty("PERIODS", plan.size());
		t.addProperty("APPLYAMOUNT", round(principal));
		t.addProperty("PAYAMOUNT", round(total));
		t.addProperty("TRANSFERDISCOUNTAMOUNT", 0);
		t.addProperty("SERVICEAMOUNT", 0);
		t.addProperty("STATUS", 1);
		t.addProperty("PROCESSSTATUS", 1);
		t.addProperty("VALID", "Y");
		t.addProperty("CREATETIME", today());
		t.add("CITY", p.get("city"));
		t.addProperty("MOBILE", mask(u.phone));
		t.add("CONTRACTPATH", h.get("CONTRACTPATH"));
		t.addProperty("seller", u.phone);
		t.addProperty("started", System.currentTimeMillis());
		t.add("plan", plan);
		t.add("investors", new JsonArray());
		transfers.put(pkid, t);
		h.addProperty("ISTRANSFERING", "1");
		return StubServer.ok("转让申请已提交", null);
	}

	private JsonObject buyTransfer(JsonObject parm) {
		User u = accounts.auth(parm);
		if (u == null) {
			return StubServer.error("用户名或密码错误");
		}
		JsonObject t = transfers.get(parm.get("traPKID").getAsInt());
		if (t == null || t.get("PROCESSSTATUS").getAsInt() != 1) {
			return StubServer.error("该转让已售出");
		}
		if (u.phone.equals(t.get("seller").getAsString())) {
			return StubServer.error("不能购买自己的转让");
		}
		double price = round(t.get("APPLYAMOUNT").getAsDouble() - t.get("TRANSFERDISCOUNTAMOUNT").getAsDouble());
		if (u.balance < price) {
			return StubServer.error("余额不足");
		}
		User seller = accounts.user(t.get("seller").getAsString());
		JsonObject from = holding(t.get("LOANPROBUYLISTID").getAsInt());
		u.balance = round(u.balance - price);
		seller.balance = round(seller.balance + price);
		book(seller, t.getAsJsonArray("plan"), from.get("amount").getAsDouble(), -1);
		from.addProperty("ISTRANSFER", "1");
		from.addProperty("ISTRANSFERING", "0");
		from.addProperty("PUBLISHSTATUS", "6");
		from.addProperty("BUYSSTATUS", "3");

		JsonObject h = new JsonObject();
		h.add("TRANPKID", t.get("PKID"));
		h.add("LOANPROID", t.get("LOANPROID"));
		h.add("LOANORDERNO", t.get("LOANORDERNO"));
		h.add("PRODUCTNAME", t.get("PRODUCTNAME"));
		h.add("PERIODS", t.get("PERIODS"));
		h.add("APY", t.get("APY"));
		h.addProperty("PUBLISHSTATUS", "5");
		h.addProperty("ISTRANSFER", "0");
		h.addProperty("ISTRANSFERING", "0");
		h.addProperty("BUYSSTATUS", "2");
		h.addProperty("PROCESSSTATUS", 4);
		hold(u, h, "tran", price, t.getAsJsonArray("plan").deepCopy());

		t.addProperty("PROCESSSTATUS", 4);
		t.add("RECEIVINGBUYID", h.get("PKID"));
		t.addProperty("TRANSFERTIME", today());
		t.addProperty("PAYAMOUNT", price);
		JsonObject investor = new JsonObject();
		investor.addProperty("MOBILE", mask(u.phone));
		investor.addProperty("BUYAMOUNT", String.format("%.2f", price));
		investor.addProperty("BUYDAY", today());
		t.getAsJsonArray("investors").add(investor);
		return StubServer.ok("购买成功", null);
	}

	/** 我的投资 (rent, loan, tran) */
	private JsonObject mine(JsonObject parm, String kind) {
		User u = accounts.auth(parm);
		if (u == null) {
			return StubServer.error("用户名或密码错误");
		}
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject h : holdings) {
			if (h.get("user").getAsInt() == u.pkid && kind.equals(h.get("kind").getAsString())) {
				rows.add(h);
			}
		}
		JsonObject data = new JsonObject();
		data.add("loanlist", page(rows, parm));
		return StubServer.ok("", data);
	}

	/** 我挂出的转让, PKID 为原投资的 PKID */
	private JsonObject sold(JsonObject parm) {
		User u = accounts.auth(parm);
		if (u == null) {
			return StubServer.error("用户名或密码错误");
		}
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject t : transfers.values()) {
			if (u.phone.equals(t.get("seller").getAsString())) {
				JsonObject o = new JsonObject();
				o.add("PKID", t.get("LOANPROBUYLISTID"));
				o.add("TRANPKID", t.get("PKID"));
				o.add("LOANPROID", t.get("LOANPROID"));
				o.add("LOANORDERNO", t.get("LOANORDERNO"));
				o.add("PRODUCTNAME", t.get("PRODUCTNAME"));
				o.add("PERIODS", t.get("PERIODS"));
				o.add("APY", t.get("APY"));
				o.add("PROCESSSTATUS", t.get("PROCESSSTATUS"));
				o.add("BUYDAY", t.get("CREATETIME"));
				o.add("CONTRACTPATH", t.get("CONTRACTPATH"));
				rows.add(o);
			}
		}
		JsonObject data = new JsonObject();
		data.add("loanlist", page(rows, parm));
		return StubServer.ok("", data);
	}

	private JsonObject repayment(JsonObject parm) {
		User u = accounts.auth(parm);
		if (u == null) {
			return StubServer.error("用户名或密码错误");
		}
		JsonObject h = holding(Integer.parseInt(parm.get("buyPkid").getAsString()));
		if (h == null || h.get("user").getAsInt() != u.pkid) {
			return StubServer.error("未找到该投资");
		}
		return StubServer.ok("", wrap("loanlist", h.get("plan")));
	}
}
