package com.bridavio.xvpoker.view;

/**
 * Runs playShunAnimation at x, y off the thread that starts it.
 */
public class AnimationMoveThread extends Thread {
	int x = 0;
	int y = 0;
	final AnimationSurfaceView surfaceView;

	public AnimationMoveThread(AnimationSurfaceView av, int x, int y) {
		this.surfaceView = av;
		this.x = x;
		this.y = y;
	}

	@Override
	public void run() {
		this.surfaceView.playShunAnimation(this.x, this.y);
	}
}
