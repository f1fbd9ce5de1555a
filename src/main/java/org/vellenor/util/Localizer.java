/*
 * Wraps a ResourceBundle in a ResourceBundle subclass that forwards key lookups and adds
 * formatting based on MessageFormat. Wrappers are shared through a per-class map from SoftCache
 * keyed by the wrapped bundle. Each name-based getLocalizer resolves a bundle with
 * ResourceBundle.getBundle and then reuses or creates its wrapper.
 */
package org.vellenor.util;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;

public class Localizer extends ResourceBundle {

  private static final SoftHashMap localizers = SoftCache.getCache(Localizer.class);

	private ResourceBundle bundle;

	/**
	 * Private so instances come only from getLocalizer and its map.
	 */
	private Localizer(ResourceBundle bundle) {
		this.bundle = bundle;
	}

	public Enumeration getKeys() {
		return bundle.getKeys();
	}

	/**
	 * Delegates to the wrapped bundle's getObject, so a missing key throws
	 * MissingResourceException from there.
	 */
	protected Object handleGetObject(String key) {
		return bundle.getObject(key);
	}

	/**
	 * Fetches the pattern and fills its placeholders; for example, "{0} files" with {3} gives "3
	 * files".
	 */
	public String format(String key, Object arguments[]) {
		return MessageFormat.format(bundle.getString(key), arguments);
	}

	public String format(String key, Object argument) {
		return format(key, new Object[] { argument });
	}

	public final static Localizer getLocalizer(ResourceBundle bundle) {
		// A bundle not yet in the map gets a new wrapper, which later calls reuse while the entry
		// remains.
		Localizer localizer = (Localizer) localizers.get(bundle);
		if (localizer == null) {
			localizer = new Localizer(bundle);
			localizers.put(bundle, localizer);
		}
		return localizer;
	}

	public final static Localizer getLocalizer(String name, Locale locale, ClassLoader loader) {
		ResourceBundle bundle = ResourceBundle.getBundle(name, locale, loader);
		return getLocalizer(bundle);
	}

	public final static Localizer getLocalizer(String name, Locale locale) {
		ResourceBundle bundle = ResourceBundle.getBundle(name, locale);
		return getLocalizer(bundle);
	}

	public final static Localizer getLocalizer(String name) {
		ResourceBundle bundle = ResourceBundle.getBundle(name);
		return getLocalizer(bundle);
	}
}
