/*
 * Asked by WheelView on a begin tap; six spin ticks per returned index.
 */
package com.bridavio.xvpoker.view;

/**
 * 开动时回调接口
 * 
 */
public interface OnWheelBeginListener {
	public int getPrizeIndex();
}
