// Stand-in server's news and site notices (about_service), from products.json.
package com.solmetix.server;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solmetix.uitils.Constant;

public class News {
	private final List<JsonObject> news = new ArrayList<JsonObject>();
	private final List<JsonObject> notices = new ArrayList<JsonObject>();

	public News(StubServer server, JsonObject seed) {
		load(seed.getAsJsonArray("news"), news);
		load(seed.getAsJsonArray("notices"), notices);

		server.route(Constant.about_service, Constant.getNewsOrReportList, parm -> {
			JsonObject data = new JsonObject();
			data.add("data", Products.page("NOTICE".equals(parm.get("type").getAsString()) ? notices : news, parm));
			return StubServer.ok("", data);
		});
		server.route(Constant.about_service, Constant.getNewsOrReportDec, parm -> {
			int pkid = parm.get("PKID").getAsInt();
			for (JsonObject n : all()) {
				if (n.get("PKID").getAsInt() == pkid) {
					return StubServer.ok("", n);
				}
			}
			return StubServer.error("公告不存在");
		});
	}

	private void load(JsonArray seed, List<JsonObject> to) {
		for (JsonElement e : seed) {
			JsonObject n = e.getAsJsonObject().deepCopy();
			n.addProperty("VALID", "Y");
			n.addProperty("ISDISPLAY", "1");
			n.addProperty("TYPE", "0");
			// 与 app 的 strEnHtml 相反的写法
			n.addProperty("CONTENT", n.get("CONTENT").getAsString().replace("><", "?_?").replace("<", "_??").replace(">", "??_"));
			to.add(n);
		}
	}

	private List<JsonObject> all() {
		List<JsonObject> all = new ArrayList<JsonObject>(news);
		all.addAll(notices);
		return all;
	}

	/** 首页滚动的新闻 */
	public JsonArray newlist() {
		JsonArray a = new JsonArray();
		for (JsonObject n : news) {
			JsonObject o = new JsonObject();
			o.add("PKID", n.get("PKID"));
			o.add("TITLE", n.get("TITLE"));
			o.add("PUBLISHDATE", n.get("PUBLISHDATE"));
			a.add(o);
		}
		return a;
	}
}
