/*
 * Checks that ProjectLocalizer hands out one shared Localizer, that format fills a key's pattern
 * with its arguments, and that an unknown key throws MissingResourceException.
 */
package org.vellenor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.MissingResourceException;

import org.junit.Test;
import org.vellenor.ProjectLocalizer;

public class LocalizerTest {

	@Test
	public void formatsTheKeysPatternFromTheSharedLocalizer() {
		Localizer localizer = ProjectLocalizer.getLocalizer();
		assertSame(localizer, ProjectLocalizer.getLocalizer());
		// Arguments "7" and "a.B" fill the pattern's two slots in order.
		assertEquals("The value 7 already exists in the enumeration a.B.", localizer.format("enumeration.valueAlreadyExists", new Object[] { "7", "a.B" }));
	}

	@Test(expected = MissingResourceException.class)
	public void refusesAMissingKey() {
		ProjectLocalizer.getLocalizer().format("no.such.key", "x");
	}
}
