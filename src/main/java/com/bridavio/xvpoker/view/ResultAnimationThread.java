/*
 * Passes its stored flags, coordinates and events to the surface view's playResultAnimation, so
 * the animation runs on this thread and not on the one that starts it. The constructor sets all of
 * the fields, and run reads them.
 */
package com.bridavio.xvpoker.view;

import java.util.List;

public class ResultAnimationThread extends Thread {
	boolean hasWon;
	boolean isVisible;
	boolean isFast;
	int startX;
	int startY;
	int endX;
	List events = null;
	final AnimationSurfaceView surfaceView;

	public ResultAnimationThread(AnimationSurfaceView av, boolean hasWon,
			boolean isVisible, boolean isFast, int startX, int startY, int endX) {
		this.surfaceView = av;
		this.hasWon = hasWon;
		this.isVisible = isVisible;
		this.isFast = isFast;
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
	}

	@Override
	public void run() {
		this.surfaceView.playResultAnimation(this.hasWon, this.isVisible,
				this.isFast, this.startX, this.startY, this.endX, this.events);
		super.run();
	}

}
