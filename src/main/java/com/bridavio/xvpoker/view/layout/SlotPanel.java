/*
 * A plain Bounds region built from a position and a size, with no further state.
 */
package com.bridavio.xvpoker.view.layout;

public class SlotPanel extends Bounds {
	
	public SlotPanel(int x, int y, int width, int height) {
		super(x, y, width, height);
	}
	
}
