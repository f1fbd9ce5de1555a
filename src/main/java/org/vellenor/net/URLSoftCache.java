package org.vellenor.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.Date;

import org.vellenor.io.Streams;
import org.vellenor.util.SoftCache;
import org.vellenor.util.SoftHashMap;

/**
 * Caches downloaded URL contents in a soft map shared per class through SoftCache, so entries may
 * vanish under memory pressure and get fetched again.
 */
public class URLSoftCache {
	private static final SoftHashMap urlCache = SoftCache.getCache(URLSoftCache.class);

	/** Return a byte[] relative to a text URL */

	public static byte[] getBytes(String url) throws IOException {
		return getBytes(new URL(url));
	}

	/** Return a byte[] relative to a text URL */

	public static byte[] getBytes(String url, Date expireDate) throws IOException {
		return getBytes(new URL(url), expireDate);
	}

	/**
	 * Return a byte[] relative to an URL.
	 */
	public static byte[] getBytes(URL url) throws IOException {
		return getBytes(url, null);
	}

	/**
	 * Return a byte[] relative to an URL.
	 */
	public static byte[] getBytes(URL url, Date expireDate) throws IOException {
		assert (url != null);
		URLContent urlContent = (URLContent) urlCache.get(url);
		// An entry counts as stale when it was fetched before expireDate; with a null expireDate
		// any cached copy is reused however old it is.
		if (urlContent != null && expireDate != null && urlContent.isExpired(expireDate.getTime())) {
			urlContent = null;
		}
		if (urlContent == null) {
			// A failed read throws before put, so nothing is cached for that URL and the next call
			// retries.
			urlContent = new URLContent(url);
			urlCache.put(url, urlContent);
		}
		// The cached array itself is returned, so a caller that changes it changes what later
		// callers get.
		return urlContent.getData();
	}

	/**
	 * No instance.
	 */
	private URLSoftCache() {

	}
	/**
	 * The Class URLContent.
	 */
	private static final class URLContent implements Serializable {
		private long timestamp = 0L;
		private byte[] data = null;

		/**
		 * Instantiates a new URL content.
		 *
		 * @param url
		 *            the url
		 * @throws IOException
		 *             Signals that an I/O exception has occurred.
		 */
		public URLContent(URL url) throws IOException {
			assert (url != null);
			InputStream in = url.openStream();
			try {
				data = Streams.readBytes(in);
			} finally {
				in.close();
			}
			// The timestamp is taken after the read finishes, so a slow download counts as fetched
			// at its end.
			timestamp = System.currentTimeMillis();
		}

		/**
		 * <p>
		 * getData.
		 * </p>
		 *
		 * @return an array of byte.
		 */
		public byte[] getData() {
			return (data);
		}

		/**
		 * Checks if is expired.
		 *
		 * @param expireTimestamp
		 *            the expire timestamp
		 * @return true, if is expired
		 */
		public boolean isExpired(long expireTimestamp) {
			// Example: fetched at 1000 ms, expireDate 1500 ms gives 1500 > 1000, so it is expired;
			// an equal time is not expired.
			return expireTimestamp > timestamp;
		}

	}

}
