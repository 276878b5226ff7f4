/*
 * A Bounds region with no state of its own, made from four ints.
 */
package com.bridavio.xvpoker.view.layout;

public class FramePanel extends Bounds {
	
	public FramePanel(int x, int y, int width, int height) {
		super(x, y, width, height);
	}
	
}
