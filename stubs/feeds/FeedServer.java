/*
 * Stand-in for the app's feed server, its image host, the IP look-up page and the carrier's IP
 * authorisation (see README). Run alone with `java stubs/feeds/FeedServer.java [data folder]`; the
 * tests and the start command start it in-process. It listens on 127.0.0.1:80, where stubs/hosts
 * points the app's host names.
 *
 * - .../jsonFeed.action?...&p1=X&p2=Y answers <data>/X/Y.json (<data>/X.json without p2), else 404;
 * - service=ipRangeAuthService always answers {"isAllowAccessFlag":"N"}: the check stays in force;
 * - / answers the IP look-up page with the caller's address;
 * - any other path answers the file under <data>.
 */
package feeds;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class FeedServer {

	public static void main(String[] args) throws IOException {
		start(Paths.get(args.length > 0 ? args[0] : "stubs/feeds/data"));
		System.out.println("Feed stand-in listening on 127.0.0.1:80");
	}

	/** Starts the server on 127.0.0.1:80; does nothing when this JVM already started one there. */
	public static synchronized void start(Path data) throws IOException {
		HttpServer server;
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		} catch (BindException alreadyRunning) {
			return;
		}
		server.createContext("/", exchange -> {
			try {
				answer(exchange, data.toAbsolutePath().normalize());
			} finally {
				exchange.close();
			}
		});
		server.start();
	}

	private static void answer(HttpExchange exchange, Path data) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (path.endsWith("/jsonFeed.action")) {
			Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
			if ("ipRangeAuthService".equals(query.get("service"))) {
				send(exchange, 200, "application/json", "{\"isAllowAccessFlag\":\"N\"}".getBytes(StandardCharsets.UTF_8));
				return;
			}
			String p1 = query.get("p1"), p2 = query.get("p2");
			path = p1 + (p2 != null ? "/" + p2 : "") + ".json";
		} else if (path.equals("/")) {
			String page = "<html><head><title>Current IP Check</title></head><body>Current IP Address: "
					+ exchange.getRemoteAddress().getAddress().getHostAddress() + "</body></html>";
			send(exchange, 200, "text/html", page.getBytes(StandardCharsets.UTF_8));
			return;
		}
		Path file = data.resolve(path.replaceFirst("^/+", "")).normalize();
		if (!file.startsWith(data) || !Files.isRegularFile(file)) {
			send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String type = file.toString().endsWith(".json") ? "application/json"
				: file.toString().endsWith(".png") ? "image/png" : "text/plain";
		send(exchange, 200, type, Files.readAllBytes(file));
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> query = new HashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return query;
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
