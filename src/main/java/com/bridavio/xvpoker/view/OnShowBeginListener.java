/*
 * Supplies StarShowView's animation thread with the number to draw and whether the text shows.
 */
package com.bridavio.xvpoker.view;

/**
 * 开动时回调接口
 * 
 */
public interface OnShowBeginListener {
	public int getCountValue();
	public boolean isTextVisible();
}
