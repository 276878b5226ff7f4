/*
 * Runs the surface view's playPlaneAnimation on this thread instead of the caller's.
 */
package com.bridavio.xvpoker.view;

public class PlaneAnimationThread extends Thread {
	final AnimationSurfaceView surfaceView;

	public PlaneAnimationThread(AnimationSurfaceView av) {
		surfaceView = av;
	}

	@Override
	public void run() {
		this.surfaceView.playPlaneAnimation();
	}
}
