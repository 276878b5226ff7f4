package com.bridavio.xvpoker.render;

import android.media.SoundPool;

/**
 * Runs when the pool finishes a load and plays the id captured at creation, not sampleId, whatever
 * status is.
 */
class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

	private final int priority;
	private final int loop;
	final SoundManager soundManager;
	private final int soundId;

	SoundLoadListener(SoundManager soundManager, int soundId, int priority, int loop) {
		this.soundManager = soundManager;
		this.soundId = soundId;
		this.priority = priority;
		this.loop = loop;
	}

	@Override
	public void onLoadComplete(SoundPool soundpool, int sampleId, int status) {
		soundManager.playLoaded(soundId, priority, loop);
	}
}
