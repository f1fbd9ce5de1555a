/*
 * Runs a local HTTP server whose every response body carries a running request count, then checks
 * URLSoftCache against it. Comparing the count before and after each call shows whether a fetch
 * reached the server or was served from the cache, and the numbered body shows which response came
 * back. A URL with a custom stream handler and no network checks that the stream read is closed.
 */
package org.vellenor.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.Date;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class URLSoftCacheTest {
	private static HttpServer server;
	/**
	 * Volatile because the handler increments it on the server's threads while the test methods
	 * read it.
	 */
	private static volatile int requests = 0;

	@BeforeClass
	public static void start() throws IOException {
		// Port 0 binds a free port chosen by the system, and backlog 0 uses the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				requests++;
				byte[] body = ("body " + requests).getBytes("UTF-8");
				// Only the path /missing gets status 404; every other path gets 200.
				exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
	}

	@AfterClass
	public static void stop() {
		server.stop(0);
	}

	private static String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	@Test
	public void servesAgainFromTheCacheUntilExpired() throws Exception {
		int before = requests;
		byte[] first = URLSoftCache.getBytes(url("/data"));
		assertSame(first, URLSoftCache.getBytes(url("/data")));
		// A date at the epoch still returns the cached array without a new request, whereas a date
		// a minute in the future below causes a second fetch.
		assertSame(first, URLSoftCache.getBytes(url("/data"), new Date(0)));
		assertEquals(before + 1, requests);
		byte[] again = URLSoftCache.getBytes(url("/data"), new Date(System.currentTimeMillis() + 60000));
		assertEquals(before + 2, requests);
		// The body holds the count after the second request, proving the array came from that
		// fresh fetch.
		assertArrayEquals(("body " + requests).getBytes("UTF-8"), again);
	}

	@Test
	public void failingUrlThrowsAndIsNotCached() throws Exception {
		// Running twice and expecting a server hit each time shows the failed fetch left no cache
		// entry behind.
		for (int i = 0; i < 2; i++) {
			int before = requests;
			try {
				URLSoftCache.getBytes(url("/missing"));
				fail();
			} catch (IOException x) {
				assertEquals(before + 1, requests);
			}
		}
	}

	@Test
	public void closesTheStreamItRead() throws Exception {
		final boolean[] closed = { false };
		// A null context with its own handler yields a URL under a made-up scheme whose stream
		// records its closing in closed[0].
		URL url = new URL(null, "test:closes", new URLStreamHandler() {
			protected URLConnection openConnection(URL u) {
				return new URLConnection(u) {
					public void connect() {
					}

					public InputStream getInputStream() {
						return new ByteArrayInputStream(new byte[] { 1, 2 }) {
							public void close() {
								closed[0] = true;
							}
						};
					}
				};
			}
		});
		assertArrayEquals(new byte[] { 1, 2 }, URLSoftCache.getBytes(url));
		assertTrue(closed[0]);
	}
}
