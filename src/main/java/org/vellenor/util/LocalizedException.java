/*
 * Base for checked exceptions whose message string is also a key into a Localizer, with optional
 * MessageFormat arguments. The constructors record the localizer, key and arguments, and
 * getLocalizedMessage resolves the key each time it is called.
 */
package org.vellenor.util;

public abstract class LocalizedException extends Exception {
	private Localizer localizer;
	private String key;
	private Object[] arguments;

	/**
	 * Key stays null, so getLocalizedMessage returns the plain Exception message.
	 */
	protected LocalizedException(Localizer localizer) {
		this.localizer = localizer;
	}

	public LocalizedException(Localizer localizer, String message) {
		super(message);
		this.localizer = localizer;
		this.key = message;
	}

	public LocalizedException(Localizer localizer, String message, Object[] arguments, Throwable cause) {
		super(message, cause);
		this.localizer = localizer;
		this.key = message;
		this.arguments = arguments;
	}

	public LocalizedException(Localizer localizer, String message, Throwable cause) {
		super(message, cause);
		this.localizer = localizer;
		this.key = message;
	}

	/**
	 * Key stays null; the fallback returns the message Throwable builds from the cause.
	 */
	public LocalizedException(Localizer localizer, Throwable cause) {
		super(cause);
		this.localizer = localizer;
	}

	public LocalizedException(Localizer localizer, String message, Object[] arguments) {
		super(message);
		this.localizer = localizer;
		this.key = message;
		this.arguments = arguments;
	}

	/**
	 * A null localizer throws instead of falling back. When arguments are present, format fills
	 * the pattern; for example, key "err" with {"a"} substitutes "a". A key missing from the
	 * bundle throws MissingResourceException.
	 */
	public String getLocalizedMessage() {
		if (localizer == null) {
			throw new IllegalArgumentException("localizer can't be null");
		}
		if (key == null || localizer == null) {
			return super.getLocalizedMessage();
		}
		if (arguments != null) {
			return localizer.format(key, arguments);
		}
		return localizer.getString(key);
	}
}
