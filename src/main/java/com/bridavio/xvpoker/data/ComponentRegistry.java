/*
 * Single shared map from string keys to Managed objects, built when RegistryHolder first loads.
 * get returns null for a key never put, and a second put under one key replaces the first.
 */
package com.bridavio.xvpoker.data;

import java.util.HashMap;
import java.util.Map;

public class ComponentRegistry {
	private Map entries = null;

	ComponentRegistry( ) {
		entries = new HashMap();
	}

	public static ComponentRegistry getInstance() {
		return RegistryHolder.registry;
	}

	public Managed get(String key) {
		return entries != null ? (Managed) entries.get(key) : null;
	}

	public void put(String key, Managed managed) {
		if (entries != null) {
			entries.put(key, managed);
		}
	}
}
