/*
 * Runs the surface view's playHuoAnimation on this thread instead of the caller's.
 */
package com.bridavio.xvpoker.view;

public class RocketAnimationThread extends Thread {
	final AnimationSurfaceView surfaceView;

	public RocketAnimationThread(AnimationSurfaceView av) {

		surfaceView = av;
	}

	@Override
	public void run() {
		this.surfaceView.playHuoAnimation();
	}
}
