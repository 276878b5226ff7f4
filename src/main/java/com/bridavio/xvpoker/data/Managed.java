/*
 * Empty marker type for the objects ComponentRegistry stores by key.
 */
package com.bridavio.xvpoker.data;

public interface Managed {
	
}
