/*
 * Called by StarShowView's animation thread once its star sequence passes frame seven.
 */
package com.bridavio.xvpoker.view;

/**
 * 展示结束时回调接口
 * 
 */
public interface OnShowOverListener {
	public void onShowOver();
}
