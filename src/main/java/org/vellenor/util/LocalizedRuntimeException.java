/*
 * Unchecked counterpart of LocalizedException: the message passed in is kept as a lookup key for a
 * Localizer, along with optional format arguments. Translation happens in getLocalizedMessage
 * rather than at construction, so the same instance can be rendered later through the bundle it
 * was given.
 */
package org.vellenor.util;

public abstract class LocalizedRuntimeException extends RuntimeException {
	private Localizer localizer;
	private String key;
	private Object[] arguments;

	/**
	 * Without a key, getLocalizedMessage falls through to RuntimeException's message.
	 */
	protected LocalizedRuntimeException(Localizer localizer) {
		this.localizer = localizer;
	}

	public LocalizedRuntimeException(Localizer localizer, String message) {
		super(message);
		this.localizer = localizer;
		this.key = message;
	}

	public LocalizedRuntimeException(Localizer localizer, String message, Object[] arguments,Throwable cause) {
		super(message,cause);
		this.localizer = localizer;
		this.key = message;
		this.arguments = arguments;
	}

	public LocalizedRuntimeException(Localizer localizer, String message,  Throwable cause) {
		super(message,cause);
		this.localizer = localizer;
		this.key = message;
	}

	/**
	 * Only a cause is given, so the key is null and the fallback yields Throwable's message
	 * derived from the cause.
	 */
	public LocalizedRuntimeException(Localizer localizer, Throwable cause) {
		super(cause);
		this.localizer = localizer;
	}

	public LocalizedRuntimeException(Localizer localizer, String message, Object[] arguments) {
		super(message);
		this.localizer = localizer;
		this.key = message;
		this.arguments = arguments;
	}

	/**
	 * A null localizer raises IllegalArgumentException. Otherwise a non-null arguments array
	 * routes to format, and the plain key goes to getString.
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
