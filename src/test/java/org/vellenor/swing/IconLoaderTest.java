/*
 * Checks that IconLoader loads icons from the class path or from files, serves repeats from a
 * cache, and answers a missing image with a 1-pixel-wide empty icon or, with a third argument of
 * false, with null.
 */
package org.vellenor.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.swing.Icon;

import org.junit.Test;

public class IconLoaderTest {

	/**
	 * Loads a 2 by 3 test image from the class path, checks that a repeat call returns the same
	 * icon, that passing false gives a separate instance, and that a file system path works too.
	 */
	@Test
	public void loadsFromTheClassPathAndFilesThroughTheCache() {
		Icon icon = IconLoader.getIcon("/org/vellenor/swing/dot.png");
		assertEquals(2, icon.getIconWidth());
		assertEquals(3, icon.getIconHeight());
		assertSame(icon, IconLoader.getIcon("/org/vellenor/swing/dot.png"));
		assertNotSame(icon, IconLoader.getIcon("/org/vellenor/swing/dot.png", false));
		assertEquals(3, IconLoader.getIcon("src/test/resources/org/vellenor/swing/dot.png").getIconHeight());
	}

	@Test
	public void missingImageGivesTheEmptyIconOrNull() {
		Icon empty = IconLoader.getIcon("/no/such.png");
		assertEquals(1, empty.getIconWidth());
		// The same missing image named without the leading slash returns the identical empty icon.
		assertSame(empty, IconLoader.getIcon("no/such.png"));
		assertNull(IconLoader.getIcon("/no/such.png", true, false));
	}
}
