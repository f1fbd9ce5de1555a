/*
 * Checks that SoftCache keeps one SoftHashMap per identity, returning the same map for the same
 * class and a different one for another class.
 */
package org.vellenor.util;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class SoftCacheTest {

	@Test
	public void keepsOneCachePerIdentity() {
		SoftHashMap cache = SoftCache.getCache(SoftCacheTest.class);
		assertSame(cache, SoftCache.getCache(SoftCacheTest.class));
		assertNotSame(cache, SoftCache.getCache(String.class));
		// A null identity maps to the same map as getDefaultCache.
		assertSame(SoftCache.getCache(null), SoftCache.getDefaultCache());
	}
}
