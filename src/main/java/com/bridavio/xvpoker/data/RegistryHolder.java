/*
 * Holds the single ComponentRegistry, created when this class first loads.
 */
package com.bridavio.xvpoker.data;

class RegistryHolder {
	static ComponentRegistry registry = new ComponentRegistry();
}
