/*
 * Backend stand-in (test code): the app's backend, on the JDK's com.sun.net.httpserver, bound to
 * an ephemeral loopback port. The app reaches it through the JVM proxy settings
 * (http.proxyHost=127.0.0.1, http.proxyPort=port()), so every http:// request of the app comes
 * here with the full URL in the request line, whatever host the code names.
 *
 * Dispatch, in this order:
 *  1. a route for the host and path (page(host, path, handler)): other hosts' pages;
 *  2. a request with query c (and a): the route "c/a" (c lower-cased), whatever the host and path
 *     (AddressData.URLhead and URLheadS2 both point at the same backend);
 *  3. an image path (.png .jpg .jpeg .gif): a small generated PNG;
 *  4. otherwise: unknown. An unknown c/a gets errcode "1" with a message; anything else 404.
 *     Either way it is logged to stderr as "[standin] MISSING ..." so a missing route shows.
 *
 * Routes come from the classes standin.*Handlers that implement Routes (found at start).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class Server {
	private final Tables tables;
	private final Map<String, Handler> routes = new LinkedHashMap<String, Handler>();
	private final Map<String, Handler> pages = new LinkedHashMap<String, Handler>();
	private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
	private final List<String> missing = Collections.synchronizedList(new ArrayList<String>());
	private final AtomicInteger inFlight = new AtomicInteger();
	private final AtomicInteger answered = new AtomicInteger();
	private HttpServer http;

	public Server(Tables tables) {
		this.tables = tables;
	}

	/** A server on the seed data in stubs/server/data, with every handler class's routes, started. */
	public static Server startDefault() throws IOException {
		Server s = new Server(new Tables(Tables.findDataDir()));
		s.registerRoutes();
		s.start();
		return s;
	}

	public Tables tables() {
		return tables;
	}

	/** Registers an action: c (any case) and a as the app sends them. */
	public void route(String c, String a, Handler h) {
		routes.put(c.toLowerCase() + "/" + a, h);
	}

	/** Whether an action is registered already (a handler class may leave a shared action to another). */
	public boolean hasRoute(String c, String a) {
		return routes.containsKey(c.toLowerCase() + "/" + a);
	}

	/** Whether an action has a handler already (a handler class may leave an action it shares to the one that registered it). */
	public boolean routed(String c, String a) {
		return routes.containsKey(c.toLowerCase() + "/" + a);
	}

	/** Registers a page of another host: the path, or the path prefix when it ends in '*'. */
	public void page(String host, String path, Handler h) {
		pages.put(host.toLowerCase() + path, h);
	}

	/** Finds and registers the routes: public classes standin.*Handlers implementing Routes. */
	public void registerRoutes() {
		for (String name : partClassNames()) {
			try {
				Class<?> c = Class.forName("standin." + name, true, Server.class.getClassLoader());
				if (Routes.class.isAssignableFrom(c)) {
					((Routes) c.getDeclaredConstructor().newInstance()).register(this);
				}
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("cannot register " + name + ": " + e, e);
			}
		}
	}

	private static List<String> partClassNames() {
		List<String> names = new ArrayList<String>();
		try {
			URL u = Server.class.getResource("Server.class");
			if (u != null && "file".equals(u.getProtocol())) {
				File[] files = new File(u.toURI()).getParentFile().listFiles();
				if (files != null) {
					for (File f : files) {
						String n = f.getName();
						if (n.endsWith("Handlers.class") && n.indexOf('$') < 0) {
							names.add(n.substring(0, n.length() - 6));
						}
					}
				}
			}
		} catch (URISyntaxException e) {
			throw new IllegalStateException(e);
		}
		if (names.isEmpty()) {
			// not a class directory (e.g. a jar): the handler classes written with the core
			names.addAll(java.util.Arrays.asList("AccountHandlers", "CartHandlers", "CategoryHandlers", "CommunityHandlers", "HomeHandlers"));
		}
		Collections.sort(names);
		return names;
	}

	public synchronized void start() throws IOException {
		if (http != null) {
			return;
		}
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.createContext("/", this::serve);
		http.setExecutor(Executors.newFixedThreadPool(4, r -> {
			Thread t = new Thread(r, "standin-server");
			t.setDaemon(true);
			return t;
		}));
		http.start();
	}

	public synchronized void stop() {
		if (http != null) {
			http.stop(0);
			http = null;
		}
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** Requests being answered now. */
	public int inFlight() {
		return inFlight.get();
	}

	/** Requests answered since start. */
	public int answered() {
		return answered.get();
	}

	/** "METHOD url [body]" of every request, in order. */
	public List<String> log() {
		synchronized (log) {
			return new ArrayList<String>(log);
		}
	}

	/** What had no route: "c/a" or "host path". */
	public List<String> missing() {
		synchronized (missing) {
			return new ArrayList<String>(missing);
		}
	}

	public void clearLog() {
		log.clear();
		missing.clear();
	}

	private void serve(HttpExchange ex) throws IOException {
		inFlight.incrementAndGet();
		try {
			Reply r;
			Req req = null;
			try {
				String body = read(ex.getRequestBody());
				req = new Req(ex.getRequestMethod(), utf8(ex.getRequestURI()), ex.getRequestHeaders().getFirst("Host"),
						body, ex.getRequestHeaders().getFirst("Content-Type"));
				log.add(req.toString());
				r = dispatch(req);
			} catch (Exception e) {
				System.err.println("[standin] ERROR " + (req == null ? ex.getRequestURI() : req) + ": " + e);
				e.printStackTrace();
				r = Reply.envelope("1", "服务器错误: " + e, null);
			}
			ex.getResponseHeaders().set("Content-Type", r.contentType);
			ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
			try (OutputStream o = ex.getResponseBody()) {
				o.write(r.body);
			}
		} finally {
			answered.incrementAndGet();
			inFlight.decrementAndGet();
			ex.close();
		}
	}

	/** Answers one request (also usable directly from a test). */
	public Reply dispatch(Req req) throws Exception {
		Handler h = pages.get(req.host + req.path);
		if (h == null) {
			for (Map.Entry<String, Handler> e : pages.entrySet()) {
				String k = e.getKey();
				if (k.endsWith("*") && (req.host + req.path).startsWith(k.substring(0, k.length() - 1))) {
					h = e.getValue();
					break;
				}
			}
		}
		if (h != null) {
			return h.handle(req);
		}
		if (req.has("c")) { // without a: the controller's page (the mobile site's topic)
			String key = req.c() + "/" + req.a();
			h = routes.get(key);
			if (h == null) {
				h = routes.get(key.toLowerCase());
			}
			if (h != null) {
				return h.handle(req);
			}
			missing.add(key);
			System.err.println("[standin] MISSING c=" + req.str("c", "") + "&a=" + req.a() + "  (" + req + ")");
			return Reply.fail("接口不存在: c=" + req.str("c", "") + "&a=" + req.a());
		}
		String p = req.path.toLowerCase();
		if (p.endsWith(".png") || p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".gif")) {
			return new Reply(200, "image/png", Png.forPath(req.host + req.path, 160, 160));
		}
		missing.add(req.host + " " + req.path);
		System.err.println("[standin] MISSING page " + req);
		return Reply.notFound(req.host + req.path);
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) {
			b.write(buf, 0, n);
		}
		return new String(b.toByteArray(), StandardCharsets.UTF_8);
	}

	/** The request line arrives as ISO-8859-1 text; raw UTF-8 bytes in it (unencoded Chinese) are put back. */
	private static URI utf8(URI u) {
		String s = u.toString();
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) > 127) {
				try {
					return URI.create(encodeNonAscii(new String(s.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)));
				} catch (IllegalArgumentException e) {
					return u;
				}
			}
		}
		return u;
	}

	private static String encodeNonAscii(String s) {
		StringBuilder b = new StringBuilder();
		for (byte x : s.getBytes(StandardCharsets.UTF_8)) {
			int c = x & 0xff;
			if (c > 127 || c == ' ') {
				b.append('%').append(String.format("%02X", c));
			} else {
				b.append((char) c);
			}
		}
		return b.toString();
	}
}
