// Part of the stand-in for the platform server (the replacement server the app talks to in tests and at start).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The replacement platform server: http on 127.0.0.1:80, https on 127.0.0.1:443 (one certificate naming every
 * host of stubs/server/hosts, from server.jks), every host on the same paths, state in memory seeded from seed/.
 */
public final class PlatformServer {
	private static final String STORE_PASSWORD = "changeit";
	private static final Map<String, Endpoint> ROUTES = new TreeMap<String, Endpoint>();
	/** Per path, the URL of its last call as it arrived: scheme, host, path and query. */
	private static final Map<String, String> LAST_URLS = new ConcurrentHashMap<String, String>();
	/** Calls run one at a time, so endpoint state needs no further locking. */
	static final Object LOCK = new Object();
	private static boolean started;

	private PlatformServer() {
	}

	public static synchronized void start() {
		if (started) {
			return;
		}
		System.setProperty("java.awt.headless", "true");
		try {
			InetAddress lo = InetAddress.getByName("127.0.0.1");
			HttpServer http = HttpServer.create(new InetSocketAddress(lo, 80), 50);
			HttpsServer https = HttpsServer.create(new InetSocketAddress(lo, 443), 50);
			https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
			synchronized (LOCK) {
				Images.register();
				AccountApi.register();
				LeaderApi.register();
				NoticeApi.register();
				JobApi.register();
				SuggestApi.register();
				UpdateApi.register();
				ProjectApi.register();
				AuditApi.register();
				DiaryApi.register();
				RequestApi.register();
				AccessoryApi.register();
			}
			HttpHandler h = new HttpHandler() {
				@Override
				public void handle(HttpExchange ex) {
					serve(ex);
				}
			};
			http.createContext("/", h);
			https.createContext("/", h);
			http.setExecutor(Executors.newCachedThreadPool(PlatformServer::daemon));
			https.setExecutor(Executors.newCachedThreadPool(PlatformServer::daemon));
			http.start();
			https.start();
			started = true;
			System.out.println("platform server listening on 127.0.0.1:80 (http) and 127.0.0.1:443 (https)");
		} catch (Exception e) {
			throw new IllegalStateException("platform server failed to start: " + e, e);
		}
	}

	public static void main(String[] a) throws InterruptedException {
		start();
		Thread.currentThread().join();
	}

	public static void route(String pathPrefix, Endpoint e) {
		synchronized (ROUTES) {
			ROUTES.put(pathPrefix, e);
		}
	}

	public static String lastUrl(String path) {
		return LAST_URLS.get(path);
	}

	private static Thread daemon(Runnable r) {
		Thread t = new Thread(r, "platform-server");
		t.setDaemon(true);
		return t;
	}

	private static SSLContext sslContext() throws Exception {
		KeyStore ks = KeyStore.getInstance("JKS");
		try (InputStream in = new FileInputStream(new File(Seed.dir(), "server.jks"))) {
			ks.load(in, STORE_PASSWORD.toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, STORE_PASSWORD.toCharArray());
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(kmf.getKeyManagers(), null, null);
		return ctx;
	}

	private static Endpoint find(String path) {
		synchronized (ROUTES) {
			Endpoint best = null;
			int len = -1;
			for (Map.Entry<String, Endpoint> e : ROUTES.entrySet()) {
				String k = e.getKey();
				if (path.startsWith(k) && k.length() > len) {
					best = e.getValue();
					len = k.length();
				}
			}
			return best;
		}
	}

	private static void serve(HttpExchange ex) {
		Reply reply;
		String path = ex.getRequestURI().getRawPath();
		try {
			byte[] body;
			try (InputStream in = ex.getRequestBody()) {
				body = in.readAllBytes();
			}
			path = Request.decode(path == null || path.isEmpty() ? "/" : path.replace("+", "%2B"));
			Request r = new Request(path, ex.getRequestURI().getRawQuery(), body);
			LAST_URLS.put(path, (ex instanceof HttpsExchange ? "https://" : "http://")
					+ ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI());
			Object out;
			synchronized (LOCK) {
				byte[] img = Images.get(r.path);
				if (img != null) {
					out = img;
				} else {
					Endpoint e = find(r.path);
					out = e == null ? null : e.handle(r);
				}
			}
			reply = toReply(out);
		} catch (Throwable t) {
			System.out.println("platform server error on " + path + ": " + t);
			t.printStackTrace(System.out);
			reply = new Reply(500, "text/plain; charset=utf-8", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
		}
		try {
			for (Map.Entry<String, String> h : reply.headers.entrySet()) {
				ex.getResponseHeaders().set(h.getKey(), h.getValue());
			}
			ex.getResponseHeaders().set("Content-Type", reply.contentType);
			boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
			ex.sendResponseHeaders(reply.status, head ? -1 : reply.body.length == 0 ? -1 : reply.body.length);
			if (!head && reply.body.length > 0) {
				try (OutputStream os = ex.getResponseBody()) {
					os.write(reply.body);
				}
			}
		} catch (Exception e) {
			System.out.println("platform server could not answer " + path + ": " + e);
		} finally {
			ex.close();
		}
	}

	private static Reply toReply(Object out) {
		if (out == null) {
			return new Reply(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
		}
		if (out instanceof Reply) {
			return (Reply) out;
		}
		if (out instanceof byte[]) {
			byte[] b = (byte[]) out;
			return new Reply(200, Images.isPng(b) ? "image/png" : "image/jpeg", b);
		}
		return new Reply(200, "application/json; charset=utf-8", String.valueOf(out).getBytes(StandardCharsets.UTF_8));
	}
}
