/*
 * Called on WheelView's spin thread when its remaining spin ticks reach zero.
 */
package com.bridavio.xvpoker.view;

/**
 * 转轮结束时回调接口
 * 
 */
public interface OnWheelOverListener {
	public void onWheelOver();
}
