package com.bridavio.xvpoker.view;

/**
 * Runs playZhadanAnimation off the thread that starts it.
 */
public class SurfaceRenderThread extends Thread {
	final AnimationSurfaceView surfaceView;
	public SurfaceRenderThread(AnimationSurfaceView sv) {
		surfaceView = sv;
	}

	@Override
	public void run() {
		this.surfaceView.playZhadanAnimation();
	}
}
