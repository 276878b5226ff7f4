/*
 * Reports a click as rapid when it comes under 800 ms after the last accepted click; only accepted
 * clicks update the shared static timestamp.
 */
package com.bridavio.xvpoker.render;

/**
 * 按钮快速点击检测组件
 *
 */
public class ClickThrottle {
	/** 上次点击时间 */
	private static long lastClickTime;

    public synchronized static boolean isRapidClick() {
        long currentTime = System.currentTimeMillis();
        long elapsedTime = currentTime - lastClickTime;
        if (0 < elapsedTime && elapsedTime < 800) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }
}
