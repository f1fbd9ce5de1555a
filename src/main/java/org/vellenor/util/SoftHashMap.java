package org.vellenor.util;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds its keys strongly and its values through soft references, so values may vanish under
 * memory pressure; a cleared value reads as absent. Every call locks the map, so it may be shared
 * between threads, and the null key is allowed.
 */
public class SoftHashMap {
	/**
	 * Values are held through SoftValue references that are registered with this queue, so cleared
	 * ones can be found again and their entries removed.
	 */
	private final Map map = new HashMap();
	private final ReferenceQueue queue = new ReferenceQueue();

	public synchronized Object get(Object key) {
		// Clearing out stale entries on every call keeps keys of collected values from piling up
		// in the map.
		this.expunge();
		SoftValue value = (SoftValue) map.get(key);
		return (value != null) ? value.get() : null;
	}

	public synchronized void put(Object key, Object value) {
		this.expunge();
		map.put(key, new SoftValue(key, value, queue));
	}

	// Drops the entries whose values the collector has cleared, unless a newer value replaced them
	private void expunge() {
		SoftValue value;
		while ((value = (SoftValue) queue.poll()) != null) {
			// Compared by identity because a later put for the same key leaves the old reference
			// queued.
			if (map.get(value.key) == value) {
				map.remove(value.key);
			}
		}
	}

	private static final class SoftValue extends SoftReference {
		/**
		 * Kept so a cleared reference, whose value is gone, can still find its map entry.
		 */
		private final Object key;

		public SoftValue(Object key, Object value, ReferenceQueue queue) {
			super(value, queue);
			this.key = key;
		}
	}
}
