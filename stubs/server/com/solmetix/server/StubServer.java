// Stand-in for the app's SOAP server (PublishService.asmx, RequstService_New), state in memory.
package com.solmetix.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solmetix.uitils.Constant;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class StubServer {
	public interface Route {
		JsonObject call(JsonObject parm);
	}

	private final HttpServer http;
	private final Map<String, Route> routes = new HashMap<String, Route>();
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private final Map<String, String> types = new HashMap<String, String>();
	public final Accounts accounts = new Accounts(this);
	public final Products products = new Products(this, accounts);

	private StubServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/PublishService.asmx", ex -> {
			String reply;
			try {
				reply = soap(ex.getRequestBody());
			} catch (Exception e) {
				e.printStackTrace();
				reply = envelope(error(e.toString()));
			}
			send(ex, 200, "text/xml; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
		});
		http.createContext("/", ex -> {
			String path = ex.getRequestURI().getPath();
			if (path.equals("/notify")) {
				String q = ex.getRequestURI().getQuery();
				String ssn = q == null ? "" : q.replaceFirst("^.*ssn=([^&]*).*$", "$1");
				boolean paid;
				synchronized (this) {
					paid = accounts.notify(ssn);
				}
				send(ex, paid ? 200 : 404, "text/plain", (paid ? "OK" : "NO ORDER").getBytes(StandardCharsets.UTF_8));
			} else if (files.containsKey(path)) {
				send(ex, 200, types.get(path), files.get(path));
			} else {
				send(ex, 404, "text/plain", "404".getBytes(StandardCharsets.UTF_8));
			}
		});
		http.start();
	}

	public static StubServer start(int port) {
		try {
			return new StubServer(port);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public String base() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public String url() {
		return base() + "/PublishService.asmx";
	}

	public void stop() {
		http.stop(0);
	}

	public void route(String service, String method, Route r) {
		routes.put(service + "/" + method, r);
	}

	public void serve(String path, String contentType, byte[] body) {
		files.put(path, body);
		types.put(path, contentType);
	}

	public static JsonObject ok(String msg, JsonElement data) {
		JsonObject o = new JsonObject();
		o.addProperty("code", "success");
		o.addProperty("msg", msg);
		o.add("data", data == null ? JsonNull.INSTANCE : data);
		return o;
	}

	public static JsonObject error(String msg) {
		JsonObject o = new JsonObject();
		o.addProperty("code", "error");
		o.addProperty("msg", msg);
		o.add("data", JsonNull.INSTANCE);
		return o;
	}

	/** startIndex..endIndex (从 1 起, 含两端, 0 按 1 算) 的一页, 超出为 []; parm 为 null 时全部 */
	public static JsonArray page(List<? extends JsonElement> all, JsonObject parm) {
		int start = parm == null ? 1 : Math.max(1, parm.get("startIndex").getAsInt());
		int end = parm == null ? all.size() : Math.min(all.size(), parm.get("endIndex").getAsInt());
		JsonArray a = new JsonArray();
		for (int i = start; i <= end; i++) {
			a.add(all.get(i - 1));
		}
		return a;
	}

	private String soap(InputStream in) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		Document doc = f.newDocumentBuilder().parse(in);
		String key = text(doc, "serviceName") + "/" + text(doc, "methodName");
		String parm = text(doc, "parm").trim();
		String json = decrypt(parm);
		System.out.println("[stub] " + key + " " + json);
		Route r = routes.get(key);
		JsonObject reply;
		synchronized (this) {
			reply = r == null ? error("未知接口 " + key) : r.call(JsonParser.parseString(json).getAsJsonObject());
		}
		return envelope(reply);
	}

	private static String text(Document doc, String name) {
		return doc.getElementsByTagNameNS("*", name).item(0).getTextContent();
	}

	private static String decrypt(String base64) throws Exception {
		byte[] k = new byte[8];
		System.arraycopy(Constant.SECRETKEY.getBytes(StandardCharsets.UTF_8), 0, k, 0, 8);
		Cipher c = Cipher.getInstance("DES/CBC/PKCS5Padding");
		c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "DES"), new IvParameterSpec(k));
		byte[] b = c.doFinal(Base64.getDecoder().decode(base64.replaceAll("\\s", "")));
		return new String(b, StandardCharsets.UTF_8);
	}

	private static String envelope(JsonObject reply) {
		String s = reply.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
				+ "<RequstService_NewResponse xmlns=\"http://tempuri.org/\"><RequstService_NewResult>" + s
				+ "</RequstService_NewResult></RequstService_NewResponse></soap:Body></soap:Envelope>";
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	public static void main(String[] args) {
		StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println(s.url());
	}
}
