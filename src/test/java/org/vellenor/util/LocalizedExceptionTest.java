/*
 * Defines minimal checked and unchecked subclasses of the two localized exception types and runs
 * the same checks on both: a key with arguments is formatted into the expected sentence, a
 * cause-only exception reports the cause's string form, and an exception built without a localizer
 * throws IllegalArgumentException when asked for its localized message.
 */
package org.vellenor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.vellenor.ProjectLocalizer;

public class LocalizedExceptionTest {
	private static final String KEY = "enumeration.valueAlreadyExists";
	private static final Object[] ARGUMENTS = new Object[] { "7", "a.B" };
	private static final String MESSAGE = "The value 7 already exists in the enumeration a.B.";

	/**
	 * Subclasses exist only to reach both constructors of each base type: key plus arguments, or
	 * cause alone.
	 */
	private static final class CheckedException extends LocalizedException {
		CheckedException(Localizer localizer, String key, Object[] arguments) {
			super(localizer, key, arguments);
		}

		CheckedException(Localizer localizer, Throwable cause) {
			super(localizer, cause);
		}
	}

	private static final class UncheckedException extends LocalizedRuntimeException {
		UncheckedException(Localizer localizer, String key, Object[] arguments) {
			super(localizer, key, arguments);
		}

		UncheckedException(Localizer localizer, Throwable cause) {
			super(localizer, cause);
		}
	}

	private static void assertLocalized(Throwable withKey, Throwable withCause, Throwable withoutLocalizer) {
		assertEquals(MESSAGE, withKey.getLocalizedMessage());
		// Without a key the localized message is the cause's toString, here
		// "java.lang.IllegalStateException: cause".
		assertEquals(withCause.getCause().toString(), withCause.getLocalizedMessage());
		try {
			// With a null localizer this call must throw IllegalArgumentException; the empty catch
			// is the passing outcome.
			withoutLocalizer.getLocalizedMessage();
			fail();
		} catch (IllegalArgumentException x) {
		}
	}

	@Test
	public void checkedFormatsItsKeyOrFallsBackToTheCause() {
		Localizer localizer = ProjectLocalizer.getLocalizer();
		assertLocalized(new CheckedException(localizer, KEY, ARGUMENTS), new CheckedException(localizer, new IllegalStateException("cause")), new CheckedException(null, KEY, ARGUMENTS));
	}

	@Test
	public void uncheckedFormatsItsKeyOrFallsBackToTheCause() {
		Localizer localizer = ProjectLocalizer.getLocalizer();
		assertLocalized(new UncheckedException(localizer, KEY, ARGUMENTS), new UncheckedException(localizer, new IllegalStateException("cause")), new UncheckedException(null, KEY, ARGUMENTS));
	}
}
