/*
 * Stand-in for the app's backend server, which cannot be had: a small HTTP server on 127.0.0.1
 * that answers the paths the app posts to (base_url in the manifest) with
 * {"state", "message", "data"} as BaseInteractor reads them. Its state starts from seed.json
 * and changes with the app's own requests; each SMS code it "sends" is logged.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
	/** The port that the manifest's base_url names. */
	public static final int DEFAULT_PORT = 18090;
	public static final int SUCCESS = 10000;
	public static final int FAILURE = 20000;
	public static final int NEED_LOGIN = 20001;

	/** One request as the app builds it: {r, h:{ticket}, d:{x: common params, b: body}, s}. */
	public static class Request {
		public final String path;
		public final JSONObject body;
		public final JSONObject common;
		public final String ticket;

		Request(String path, JSONObject envelope) {
			this.path = path;
			JSONObject d = envelope.optJSONObject("d");
			this.body = d != null && d.optJSONObject("b") != null ? d.optJSONObject("b") : new JSONObject();
			this.common = d != null && d.optJSONObject("x") != null ? d.optJSONObject("x") : new JSONObject();
			JSONObject h = envelope.optJSONObject("h");
			this.ticket = h != null ? h.optString("ticket", "-1") : "-1";
		}
	}

	/** Computes the answer to one path from the request and the server's state. */
	public interface Route {
		JSONObject answer(StubServer server, Request request) throws Exception;
	}

	/**
	 * Computes a file (e.g. a contract PDF) that a GET of one path, or of any path under a folder,
	 * answers from the path and its query; null = not found.
	 */
	public interface FileRoute {
		byte[] answer(StubServer server, String path, Map<String, String> query) throws Exception;
	}

	/** Computes the answer for a logged-in user: the user whose ticket the request carries. */
	public interface UserRoute {
		JSONObject answer(StubServer server, Request request, JSONObject user) throws Exception;
	}

	private static StubServer running;

	private final Map<String, Route> routes = new HashMap<>();
	private final Map<String, FileRoute> files = new HashMap<>();
	private final Map<String, String> fileTypes = new HashMap<>();
	private final List<String> smsLog = new ArrayList<>();
	private final List<String> requestLog = new ArrayList<>();
	private final SecureRandom random = new SecureRandom();
	private HttpServer http;
	private JSONObject state;

	/** Starts the server on the default port once per JVM, or resets the one running to its seed. */
	public static synchronized StubServer start() throws IOException {
		if (running == null) {
			running = new StubServer();
			running.listen(Integer.getInteger("stub.port", DEFAULT_PORT));
		}
		running.reset();
		return running;
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("backend stand-in listening on http://127.0.0.1:" + DEFAULT_PORT);
	}

	public StubServer() {
		Routes.register(this);
	}

	public void route(String path, Route route) {
		routes.put(path, route);
	}

	/** Routes a path that needs a logged-in user; without one it answers needLogin(). */
	public void userRoute(String path, UserRoute route) {
		route(path, (s, r) -> {
			JSONObject user = s.user(r);
			return user == null ? needLogin() : route.answer(s, r, user);
		});
	}

	/** Answers GETs of the path (or, for a path ending in "/", of each path under it) with the bytes the route computes, as contentType. */
	public void file(String path, String contentType, FileRoute route) {
		files.put(path, route);
		fileTypes.put(path, contentType);
	}

	/**
	 * Each Robolectric sandbox loads its own copy of this class, so the listening socket is kept
	 * JVM-wide and handed to the newest copy.
	 */
	private void listen(int port) throws IOException {
		Object shared = System.getProperties().get(HttpServer.class.getName() + ":" + port);
		if (shared instanceof HttpServer) {
			http = (HttpServer) shared;
			http.removeContext("/");
		} else {
			http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			http.start();
			System.getProperties().put(HttpServer.class.getName() + ":" + port, http);
		}
		http.createContext("/", this::handle);
	}

	/** Puts the state back to seed.json and clears the SMS log. */
	public synchronized void reset() throws IOException {
		try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
			state = new JSONObject(new String(readAll(in), StandardCharsets.UTF_8));
		} catch (org.json.JSONException e) {
			throw new IOException(e);
		}
		smsLog.clear();
		requestLog.clear();
	}

	/** The paths asked since the last reset, in order. */
	public synchronized List<String> requests() {
		return new ArrayList<>(requestLog);
	}

	public JSONObject state() {
		return state;
	}

	/** The address of path on this server, as the app reaches it. */
	public String url(String path) {
		return "http://127.0.0.1:" + http.getAddress().getPort() + path;
	}

	/** "Sends" a fresh six-digit code to the mobile: it is logged, and returned. */
	public synchronized String sendSms(String mobile) {
		String code = String.format("%06d", random.nextInt(1000000));
		smsLog.add(mobile + ":" + code);
		System.out.println("[stub sms] " + mobile + " <- " + code);
		return code;
	}

	/** The last code sent to the mobile, or null. */
	public synchronized String lastSmsCode(String mobile) {
		for (int i = smsLog.size() - 1; i >= 0; i--) {
			if (smsLog.get(i).startsWith(mobile + ":")) {
				return smsLog.get(i).substring(mobile.length() + 1);
			}
		}
		return null;
	}

	/** The user whose ticket the request carries, or null. */
	public JSONObject user(Request request) {
		JSONArray users = state.optJSONArray("users");
		for (int i = 0; users != null && i < users.length(); i++) {
			JSONObject user = users.optJSONObject(i);
			String ticket = user.optString("ticket", "");
			if (!ticket.isEmpty() && ticket.equals(request.ticket)) {
				return user;
			}
		}
		return null;
	}

	/** The user registered with the mobile, or null. */
	public JSONObject userByMobile(String mobile) {
		JSONArray users = state.optJSONArray("users");
		for (int i = 0; users != null && i < users.length(); i++) {
			if (users.optJSONObject(i).optString("mobile").equals(mobile)) {
				return users.optJSONObject(i);
			}
		}
		return null;
	}

	/** The answer to a request that needs a logged-in user and carries no valid ticket. */
	public static JSONObject needLogin() throws org.json.JSONException {
		return answer(NEED_LOGIN, "请重新登录", null);
	}

	public static JSONObject ok(JSONObject data) throws org.json.JSONException {
		return answer(SUCCESS, "", data);
	}

	public static JSONObject answer(int state, String message, JSONObject data) throws org.json.JSONException {
		JSONObject response = new JSONObject();
		response.put("state", state);
		response.put("message", message);
		response.put("data", data == null ? new JSONObject() : data);
		return response;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		int status = 200;
		String out;
		byte[] file = null;
		String key = path.replaceFirst("^/(rest|pay)", "");
		String folder = key.replaceFirst("^(/[^/]+/).*", "$1");
		String fileKey = files.containsKey(key) ? key : folder;
		try {
			Route route = routes.get(key);
			if (route == null && files.containsKey(fileKey)) {
				Map<String, String> query = new HashMap<>();
				String raw = exchange.getRequestURI().getRawQuery();
				for (String pair : raw == null ? new String[0] : raw.split("&")) {
					int eq = pair.indexOf('=');
					query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
							eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
				synchronized (this) {
					if (fileKey.equals(key)) {
						requestLog.add(key); // the images and pages under a folder are not logged
					}
					file = files.get(fileKey).answer(this, key, query);
				}
				status = file == null ? 404 : 200;
				out = "{}";
			} else if (route == null) {
				status = 404;
				out = "{}";
			} else {
				byte[] raw = readAll(exchange.getRequestBody());
				String type = exchange.getRequestHeaders().getFirst("Content-Type");
				String text = type != null && type.startsWith("multipart/form-data")
						? formField(new String(raw, StandardCharsets.ISO_8859_1), type.replaceFirst(".*boundary=", ""), "body")
						: new String(raw, StandardCharsets.UTF_8);
				JSONObject envelope = text.isEmpty() ? new JSONObject() : new JSONObject(text);
				synchronized (this) {
					requestLog.add(key);
					out = route.answer(this, new Request(key, envelope)).toString();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			out = "{}";
		}
		byte[] bytes = file != null ? file : out.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", file != null ? fileTypes.get(fileKey) : "application/json; charset=utf-8");
		// no kept-alive connections: a client that reuses one the server has dropped resends its POST
		exchange.getResponseHeaders().set("Connection", "close");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(bytes);
		}
	}

	/** One field of a multipart/form-data body (the app's uploads carry the request envelope in "body"). */
	private static String formField(String latin1, String boundary, String name) {
		for (String part : latin1.split("--" + java.util.regex.Pattern.quote(boundary))) {
			int start = part.indexOf("\r\n\r\n");
			if (start > 0 && part.substring(0, start).contains("name=\"" + name + "\"")) {
				String value = part.substring(start + 4).replaceFirst("\r\n$", "");
				return new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
			}
		}
		return "";
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] chunk = new byte[8192];
		for (int n; (n = in.read(chunk)) > 0; ) {
			buffer.write(chunk, 0, n);
		}
		return buffer.toByteArray();
	}
}
