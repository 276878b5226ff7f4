package com.bridavio.xvpoker.view.layout;

/**
 * A rectangle on the screen, in pixels: the base of every panel and slot.
 */
public class Bounds {
	private int x;
	private int y;
	private int width;
	private int height;

	public Bounds() {
	}

	public Bounds(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
