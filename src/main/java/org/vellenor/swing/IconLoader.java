/*
 * Loads Swing icons either from class-path resources (paths starting with "/") or from files, and
 * keeps them in a per-class map from SoftCache keyed by the path string. Every overload leads into
 * the four-argument getIcon. The shorter ones default useCache and useEmpty to true, and they use
 * this class's loader or the system loader when no loader is given. A blank 1x1 icon is stored
 * under the null key when the class loads and is returned when loading fails and useEmpty is set.
 */
package org.vellenor.swing;

import java.awt.Component;
import java.awt.Graphics;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.vellenor.io.Streams;
import org.vellenor.util.SoftCache;
import org.vellenor.util.SoftHashMap;

public final class IconLoader {

	private static final SoftHashMap cache = SoftCache.getCache(IconLoader.class);

	/**
	 * Placeholder that reports 1 by 1 pixels and paints nothing, so callers still get a non-null
	 * icon.
	 */
	private static final Icon emptyIcon = new Icon() {
		@Override
		public int getIconHeight() {
			return 1;
		}

		@Override
		public int getIconWidth() {
			return 1;
		}

		@Override
		public void paintIcon(Component c, Graphics g, int x, int y) {
		}
	};

	static {
		// Kept under the null key so the fallback in getIcon reads it from the same map; a null
		// url with useCache also returns it.
		cache.put(null, emptyIcon);
	}

	/**
	 * Gets an icon.
	 *
	 * @param url
	 *            a url
	 * @return an Icon
	 */
	public static Icon getIcon(String url, ClassLoader classLoader, boolean useCache, boolean useEmpty) {
		Icon icon = null;
		if (useCache) {
			icon = (Icon) cache.get(url);
		}

		if (icon == null) {
			InputStream is = null;
			// A missing file or read error is swallowed, leaving icon null for the placeholder
			// check below.
			try {
				// Resource names for a ClassLoader carry no leading slash, so "/img/a.png" is
				// looked up as "img/a.png".
				if (url.startsWith("/")) {
					is = classLoader.getResourceAsStream(url.substring(1));
				} else {
					is = new FileInputStream(url);
				}
				// getResourceAsStream gives null for a missing resource; only icons that were read
				// are cached, so failures are retried on the next call.
				if (is != null) {
					byte[] data = Streams.readBytes(is);
					icon = new ImageIcon(data);
					if (useCache) {
						cache.put(url, icon);
					}
				}

			} catch (IOException ioe) {

			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException ioe) {
					}
				}
			}
		}
		if (icon == null && useEmpty) {
			icon = (Icon) cache.get(null);
		}

		return icon;
	}

	public static Icon getIcon(String url, ClassLoader classLoader, boolean useCache) {
		return getIcon(url, classLoader, useCache, true);
	}

	public static Icon getIcon(String url, ClassLoader classLoader) {
		return getIcon(url, classLoader, true);
	}

	public static Icon getIcon(String url, boolean useCache, boolean useEmpty) {
		// getClassLoader returns null for bootstrap-loaded classes, hence the system-loader
		// fallback.
		ClassLoader cl = IconLoader.class.getClassLoader();
		if (cl == null) {
			cl = ClassLoader.getSystemClassLoader();
		}
		return getIcon(url, cl, useCache, useEmpty);
	}

	public static Icon getIcon(String url, boolean useCache) {
		return getIcon(url, useCache, true);
	}

	public static Icon getIcon(String url) {
		return getIcon(url, true);
	}

}
