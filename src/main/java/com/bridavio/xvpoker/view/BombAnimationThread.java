/*
 * Runs the surface view's playZhadanAnimation on this thread instead of the caller's.
 */
package com.bridavio.xvpoker.view;

public class BombAnimationThread extends Thread {
	final AnimationSurfaceView surfaceView;
	public BombAnimationThread(AnimationSurfaceView sv) {
		surfaceView = sv;
	}

	@Override
	public void run() {
		this.surfaceView.playZhadanAnimation();
	}
}
