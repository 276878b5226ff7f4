package com.bridavio.xvpoker.render;

import android.media.SoundPool;

/**
 * Runs when the pool finishes a load and plays the clip that load brought, sampleId, whatever
 * status is. The pool keeps only the latest listener, so it also plays the loads that earlier
 * requests started.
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
		soundManager.playLoaded(sampleId, priority, loop);
	}
}
