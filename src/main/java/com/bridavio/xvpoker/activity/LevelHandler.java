/*
 * Handles the messages posted by LevelAnimator: 1 redraws the decree view, and 2 adds the story
 * text plus the quick and close buttons. 3 fades in the event text and chapter title, using the
 * shared counter as alpha. 4 makes the event text fully opaque and sets the title to the counter's
 * final alpha.
 */
package com.bridavio.xvpoker.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

class LevelHandler extends Handler {

	final LevelActivity activity;

	LevelHandler(LevelActivity levelActivity) {
		this.activity = levelActivity;
	}

	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.decreeView.invalidate();
			super.handleMessage(msg);
		} else if (msg.what == 4) {
			if (activity.eventText != null) {
				System.out.println("SHOW_OTHER");
				activity.eventText.setTextColor(Color.argb(255, 0, 0, 0));
				activity.chapterTitle.setTextColor(Color.argb(
						activity.counter, 0, 0, 0));
			}
		} else if (msg.what == 2) {
			System.out.println("SHOW_TEXT");
			// addStoryText
			activity.addStoryText(0);
			// buildStory
			activity.buildStory(0);
			activity.addQuickButton();
			activity.addCloseButton();
		} else if (msg.what == 3) {
			if (activity.eventText != null) {
				activity.eventText.setTextColor(Color.argb(activity.counter, 0,
						0, 0));
				activity.chapterTitle.setTextColor(Color.argb(activity.counter, 0,
						0, 0));
			}
		}
	}
}
