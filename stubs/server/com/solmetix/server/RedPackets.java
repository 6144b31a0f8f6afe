// Stand-in server's red packets (redpacage_service): the seed kinds granted to each user, claimed and spent.
package com.solmetix.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solmetix.uitils.Constant;

/**
 * Keeps each user's red packets in memory and answers three redpacage_service routes. A user's
 * first lookup copies each seed kind into a new packet with an increasing PKID, and later calls
 * read and change that same list. The list route pages unused packets, giving cash ones
 * (REDPACKETTYPE 2) when type is "1"; useRedPacket marks an unexpired packet used and adds its
 * amount to balance; getApplyRedPacket groups fitting packets by ACTIVENAME, and chosen applies
 * the same test to picked PKIDs.
 */
public class RedPackets {
	private final JsonArray kinds;
	private final Map<Integer, List<JsonObject>> byUser = new HashMap<Integer, List<JsonObject>>();
	private int next = 5001;

	public RedPackets(StubServer server, final Accounts accounts, JsonArray kinds) {
		this.kinds = kinds;

		// type "1": 未领取的现金红包, "2": 投资时可用的红包
		server.route(Constant.redpacage_service, Constant.getRedPacketListByUser, parm -> {
			User u = accounts.auth(parm);
			if (u == null) {
				return StubServer.error("用户名或密码错误");
			}
			boolean cash = "1".equals(parm.get("type").getAsString());
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject r : of(u)) {
				if (r.get("ISUSED").getAsInt() == 0 && cash == (r.get("REDPACKETTYPE").getAsInt() == 2)) {
					rows.add(r);
				}
			}
			JsonObject data = new JsonObject();
			data.add("userRedStr", Products.page(rows, parm));
			return StubServer.ok("", data);
		});
		server.route(Constant.redpacage_service, Constant.useRedPacket, parm -> {
			User u = accounts.auth(parm);
			if (u == null) {
				return StubServer.error("用户名或密码错误");
			}
			JsonObject r = find(u, parm.get("RedPKID").getAsString());
			if (r == null || r.get("ISUSED").getAsInt() != 0) {
				return StubServer.error("红包不存在或已使用");
			}
			if (r.get("ISEND").getAsInt() != 0) {
				return StubServer.error("红包已过期");
			}
			r.addProperty("ISUSED", 1);
			u.balance += r.get("SINGLEPACKETAMOUNT").getAsInt();
			return StubServer.ok("领取成功", null);
		});
		server.route(Constant.redpacage_service, Constant.getApplyRedPacket, parm -> {
			User u = accounts.auth(parm);
			if (u == null) {
				return StubServer.error("用户名或密码错误");
			}
			String range = parm.get("activeRange").getAsString();
			double money = Double.parseDouble(parm.get("money").getAsString());
			Map<String, JsonArray> groups = new LinkedHashMap<String, JsonArray>();
			for (JsonObject r : of(u)) {
				if (fits(r, range, money)) {
					String name = r.get("ACTIVENAME").getAsString();
					if (!groups.containsKey(name)) {
						groups.put(name, new JsonArray());
					}
					groups.get(name).add(Products.vo(r));
				}
			}
			JsonObject data = new JsonObject();
			if (!groups.isEmpty()) {
				JsonArray list = new JsonArray();
				for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
					JsonObject o = new JsonObject();
					o.addProperty("NAME", g.getKey());
					o.add("LIST", g.getValue());
					list.add(o);
				}
				data.add("List", list);
			}
			return StubServer.ok("", data);
		});
	}

	/** 用户的红包, 第一次见到该用户时按种子发放 */
	private List<JsonObject> of(User u) {
		List<JsonObject> list = byUser.get(u.pkid);
		if (list == null) {
			list = new ArrayList<JsonObject>();
			LocalDate today = LocalDate.now();
			for (JsonElement e : kinds) {
				JsonObject r = e.getAsJsonObject().deepCopy();
				int days = r.get("days").getAsInt();
				r.addProperty("PKID", next++);
				r.addProperty("USERBASICPKID", u.pkid);
				r.addProperty("REDPACKETCODE", "HB" + r.get("PKID").getAsInt());
				r.addProperty("REDPACKEKIND", 1);
				r.addProperty("DESCRIPTION", r.get("REDPACKETSNAME").getAsString());
				r.addProperty("VALID", "Y");
				r.addProperty("CREATETIME", today.toString());
				r.addProperty("VALIDSTARTTIME", today.minusDays(30).toString());
				r.addProperty("VALIDENDTIME", today.plusDays(days).toString());
				r.addProperty("ISCANCUMULATIVE", 0);
				r.addProperty("ISCANUSEONCE", 1);
				r.addProperty("ISUSED", 0);
				r.addProperty("CANUSEPLATFORM", "APP");
				r.addProperty("ISCANUSEPLATFORM", 1);
				r.addProperty("ISEND", days < 0 ? 1 : 0);
				list.add(r);
			}
			byUser.put(u.pkid, list);
		}
		return list;
	}

	private JsonObject find(User u, String pkid) {
		for (JsonObject r : of(u)) {
			if (r.get("PKID").getAsString().equals(pkid)) {
				return r;
			}
		}
		return null;
	}

	/** 可用于投资 (非现金红包, 未用, 未过期, 产品类型和金额相符) */
	private static boolean fits(JsonObject r, String range, double money) {
		return r.get("ISUSED").getAsInt() == 0 && r.get("ISEND").getAsInt() == 0 && r.get("REDPACKETTYPE").getAsInt() != 2
				&& r.get("range").getAsString().contains(range) && money >= r.get("CANCUMULATIVEAMOUNT").getAsInt();
	}

	/** redList 选中的红包, 有一个不可用则为 null */
	public List<JsonObject> chosen(User u, String redList, String range, double money) {
		List<JsonObject> reds = new ArrayList<JsonObject>();
		if (redList == null) {
			return reds;
		}
		for (JsonElement e : JsonParser.parseString(redList).getAsJsonArray()) {
			JsonObject r = find(u, e.getAsJsonObject().get("PKID").getAsString());
			if (r == null || !fits(r, range, money) || reds.contains(r)) {
				return null;
			}
			reds.add(r);
		}
		return reds;
	}
}
