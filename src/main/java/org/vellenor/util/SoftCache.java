package org.vellenor.util;

public class SoftCache {
	private final static SoftHashMap cacheMap = new SoftHashMap();

	static {
		// The null identity is given its own map so getDefaultCache has a shared cache from the
		// start.
		cacheMap.put(null, new SoftHashMap());
	}

	/**
	 *
	 * @param identity unique identity
	 * @return the cache bound to that identity
	 */
	public static SoftHashMap getCache(Object identity) {
		SoftHashMap map = (SoftHashMap) cacheMap.get(identity);
		if (map == null) {
			// Double-checked lookup: the second get under the lock stops two threads from each
			// creating a map for one identity.
			synchronized (cacheMap) {
				map = (SoftHashMap) cacheMap.get(identity);
				if (map == null) {
					map = new SoftHashMap();
					cacheMap.put(identity, map);
				}
			}
		}
		return map;
	}

	/**
	 *
	 * @return default global SoftHashMap
	 */
	public static SoftHashMap getDefaultCache() {
		return getCache(null);
	}

	private SoftCache() {

	}

}
