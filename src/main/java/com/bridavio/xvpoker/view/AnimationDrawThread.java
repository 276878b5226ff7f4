package com.bridavio.xvpoker.view;

/**
 * Runs playHuoAnimation off the thread that starts it.
 */
public class AnimationDrawThread extends Thread {
	final AnimationSurfaceView surfaceView;

	public AnimationDrawThread(AnimationSurfaceView av) {

		surfaceView = av;
	}

	@Override
	public void run() {
		this.surfaceView.playHuoAnimation();
	}
}
