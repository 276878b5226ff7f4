package com.bridavio.xvpoker.view;

/**
 * Runs playShunAnimation for a sequence type (1 straight, 2 pair chain) and a seat, off the
 * thread that starts it.
 */
public class SequenceAnimationThread extends Thread {
	int type = 0;
	int seatIndex = 0;
	final AnimationSurfaceView surfaceView;

	public SequenceAnimationThread(AnimationSurfaceView av, int type, int seatIndex) {
		this.surfaceView = av;
		this.type = type;
		this.seatIndex = seatIndex;
	}

	@Override
	public void run() {
		this.surfaceView.playShunAnimation(this.type, this.seatIndex);
	}
}
