package com.bridavio.xvpoker.view;

/**
 * Runs playPlaneAnimation off the thread that starts it.
 */
public class AnimationFrameThread extends Thread {
	final AnimationSurfaceView surfaceView;

	public AnimationFrameThread(AnimationSurfaceView av) {
		surfaceView = av;
	}

	@Override
	public void run() {
		this.surfaceView.playPlaneAnimation();
	}
}
