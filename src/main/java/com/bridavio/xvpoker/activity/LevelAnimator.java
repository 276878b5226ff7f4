/*
 * Loop that drives the level intro through the activity's handler. While the decree view is
 * unfinished it posts message 1 every 15 ms. It then posts 2, raises the shared counter by 10 up
 * to 255 while posting 3 every 100 ms, and ends by posting 4.
 */
package com.bridavio.xvpoker.activity;

import android.os.Message;

class LevelAnimator implements Runnable {
	final LevelActivity activity;
	boolean running = true;

	LevelAnimator(LevelActivity levelActivity) {
		this.activity = levelActivity;
	}

	public void run() {
		while (running) {
			// do some rendering and pause for a little bit
			if (!activity.decreeView.isFinished()) {
				Message m = activity.handler
						.obtainMessage(1);
				activity.handler.sendMessage(m);
				activity.pauseFor(15);
			} else {
				running = false;
			}
		}

		Message m = activity.handler.obtainMessage(2);
		activity.handler.sendMessage(m);
		while (activity.counter < 255) {
			// Starting from 250, adding 10 gives 260, which is clamped to 255 and ends the loop.
			activity.counter += 10;
			if (activity.counter > 255) {
				activity.counter = 255;
			}
			m = activity.handler.obtainMessage(3);
			activity.handler.sendMessage(m);
			activity.pauseFor(100);
		}
		m = activity.handler.obtainMessage(4);
		activity.handler.sendMessage(m);

	}

}
