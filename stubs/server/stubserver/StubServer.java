/*
 * Stand-in for the servers the app calls (entrance service, news CMS, ad windows), on 127.0.0.1
 * only. Its content is data.json beside it; every answer is computed from the request: the
 * entrance addresses point back at this server, news lists and search results come from the
 * channels of the data (a channel may give all its items one releaseDate), the list and search
 * calls need riddle = MD5("lorberex" + time).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StubServer {

	private static final String[] SERVER_KEYS = {"appepg", "cms", "newscms", "ugc", "pms", "tms", "aaa",
			"ugms", "mall", "comment", "dams", "ddhost", "wap"};
	private static final String[] ROOM_KEYS = {"actionType", "actionUrl", "adId", "desc", "guid", "imgurl",
			"showType", "showtitle", "title", "listType", "categoryId", "seriesflag", "endTimemill",
			"startTimemill", "duration", "startDayTime", "startDay", "name", "parentId", "path", "fixedurl",
			"scheduleid"};

	private final HttpServer server;
	private final JSONObject data;
	private final byte[] image;

	/** port 0 takes a free port */
	public StubServer(int port) throws IOException, JSONException {
		data = new JSONObject(new String(resource("data.json"), StandardCharsets.UTF_8));
		image = resource("img.png");
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
		int status = 200;
		String type = "application/json; charset=utf-8";
		byte[] body = null;
		try {
			if (path.endsWith(".jspx") && !md5("lorberex" + query.get("time")).equals(query.get("riddle"))) {
				status = 403;
			} else if (path.equals("/entranceservice/EntranceService")) {
				JSONObject servers = new JSONObject();
				for (String key : SERVER_KEYS) {
					servers.put(key, host);
				}
				body = bytes(servers);
			} else if (path.equals("/bychannelidpagelist.jspx")) {
				String channelId = query.get("channelId");
				int size = Integer.parseInt(query.get("pageSize"));
				int from = (Integer.parseInt(query.get("pageNo")) - 1) * size;
				JSONArray news = new JSONArray();
				for (int n = from + 1; n <= from + size && n <= count(channelId); n++) {
					news.put(news(host, channelId, n));
				}
				body = bytes(news);
			} else if (path.equals("/i_byKeyWordContentList.jspx")) {
				JSONArray news = new JSONArray();
				for (Iterator<String> ids = data.getJSONObject("channels").keys(); ids.hasNext(); ) {
					String channelId = ids.next();
					for (int n = 1; n <= count(channelId); n++) {
						JSONObject item = news(host, channelId, n);
						if (item.getString("title").contains(query.get("keyWord"))) {
							news.put(item);
						}
					}
				}
				body = bytes(news);
			} else if (path.equals("/retrieveWinData")) {
				body = bytes(new JSONObject().put("datas", windows(host, query.get("win"))));
			} else if (path.startsWith("/page/")) {
				type = "text/html; charset=utf-8";
				body = ("<html><body><h1>" + path + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
			} else if (path.equals("/img.png")) {
				type = "image/png";
				body = image;
			} else {
				status = 404;
			}
		} catch (JSONException | RuntimeException e) {
			status = 400;
		}
		if (body == null) {
			body = new byte[0];
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private int count(String channelId) throws JSONException {
		JSONObject channel = data.getJSONObject("channels").optJSONObject(channelId);
		return channel == null ? 0 : channel.getInt("count");
	}

	/** the n-th item of a channel, as the news list and the search answer it */
	private JSONObject news(String host, String channelId, int n) throws JSONException {
		String id = channelId + String.format("%02d", n);
		JSONObject channel = data.getJSONObject("channels").getJSONObject(channelId);
		String title = channel.getString("name") + "第" + n + "期";
		return new JSONObject().put("id", id).put("title", title).put("shortTitle", title)
				.put("description", title).put("typeImg", host + "/img.png")
				.put("htmPath", host + "/page/news" + id + ".html").put("specialStatus", "0")
				.put("channelid", channelId).put("releaseDate", channel.optString("releaseDate", String.format("2021-06-%02d 10:00:00", n)));
	}

	/** each window of the data as {"adRooms": [...]}, every room with all the keys */
	private JSONArray windows(String host, String win) throws JSONException {
		JSONArray windows = new JSONArray();
		JSONArray given = data.getJSONObject("wins").optJSONArray(win);
		for (int i = 0; given != null && i < given.length(); i++) {
			JSONArray rooms = new JSONArray();
			for (int j = 0; j < given.getJSONArray(i).length(); j++) {
				JSONObject room = given.getJSONArray(i).getJSONObject(j);
				JSONObject full = new JSONObject();
				for (String key : ROOM_KEYS) {
					full.put(key, room.optString(key));
				}
				String adId = win + "-" + i + "-" + j;
				full.put("adId", adId).put("showtitle", room.getString("title")).put("imgurl", host + "/img.png");
				if (room.getString("actionType").equals("1")) {
					full.put("actionUrl", host + "/page/ad" + adId + ".html");
				}
				rooms.put(full);
			}
			windows.put(new JSONObject().put("adRooms", rooms));
		}
		return windows;
	}

	private static Map<String, String> query(String rawQuery) {
		Map<String, String> query = new HashMap<>();
		for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return query;
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static byte[] bytes(Object json) {
		return json.toString().getBytes(StandardCharsets.UTF_8);
	}

	private static byte[] resource(String name) throws IOException {
		try (InputStream in = StubServer.class.getResourceAsStream(name)) {
			return in.readAllBytes();
		}
	}
}
