/*
 * Plays the game's sound clips through one SoundPool held by a lazily made shared instance. init
 * builds the pool, reads the stored volume and starts loading six clips. playResource plays a clip
 * from its cached sample id or, on first use, starts a load and plays the clip from
 * SoundLoadListener once the load completes. Both play paths end in playLoaded, which scales the
 * static volume to the pool's range. playCardSound maps a hand type and the played cards to one or
 * more clips, and playPassSound picks one of three clips at random.
 */
package com.bridavio.xvpoker.render;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;

import com.bridavio.xvpoker.R;
import com.bridavio.xvpoker.event.StateEvent;
import com.bridavio.xvpoker.model.HandType;
import com.bridavio.xvpoker.model.SeatPlayer;
import com.bridavio.xvpoker.model.SuitCount;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SoundManager {
	/**
	 * Private, so instances come only from getInstance. It sets sInstance itself, then init builds
	 * the pool and starts the preloads.
	 */
	private SoundManager(Context context) {
		mContext = context;
		sInstance = this;
		init();
	}

	private Context mContext;
	/**
	 * At most 20 clips can sound at once in the pool.
	 */
	private final int maxStreams = 20;
	/**
	 * Maps a raw resource id to a pool sample id. A zero id from a failed load is never stored, so
	 * the next request loads that resource again.
	 */
	private Map loadedSoundIds = new HashMap();
	public SoundPool soundPool;
	/**
	 * Static and shared. init, setVolume and readVolume all overwrite it, and the last write wins.
	 * It is a music stream level; playLoaded divides it by the stream's maximum for SoundPool.play's
	 * 0.0 to 1.0 range, as both the left and right volume.
	 */
	private static int volume;
	private static SoundManager sInstance;

	/**
	 * Lazily made. Later calls return the first instance and keep its original context, ignoring
	 * ctx.
	 */
	public static SoundManager getInstance(Context ctx) {
		if (sInstance == null) {
			sInstance = new SoundManager(ctx);
		}
		return sInstance;
	}

	/**
	 * Changes only the level that later plays use; streams already playing keep their volume.
	 */
	public static void setVolume(int audioLevel) {
		volume = audioLevel;
	}

	/**
	 * Opened by init from the cardData file, and read there only for the volume.
	 */
	SharedPreferences preferences;

	/**
	 * Starts an asynchronous load unless the resource already has a sample id. The returned id can
	 * be played only once the pool reports that load complete.
	 */
	private void loadSound(int resourceId, Map soundMap) {

		if (soundMap.get(resourceId) == null) {
			int soundId = soundPool.load(mContext, resourceId, 1);
			if (0 != soundId) {
				soundMap.put(resourceId, soundId);
			}
		}
	}

	/**
	 * Loads six clips at startup so that their first playResource can play at once instead of
	 * waiting for a load.
	 */
	private void preloadSounds(Map soundMap) {
		if (null != soundMap) {
			loadSound(R.raw.special_give, soundMap);
			loadSound(R.raw.man_zhadan, soundMap);
			loadSound(R.raw.man_wangzha, soundMap);
			loadSound(R.raw.man_feiji, soundMap);
			loadSound(R.raw.alarm, soundMap);
			loadSound(R.raw.special_menu, soundMap);
		}
	}
	
    /**
     * Reads the current music stream volume and stores it as the playback volume.
     */
	public static int readVolume(Context act) {
        AudioManager am = SoundManager.getAudioManager(act);
        // Overwrites the shared level that init took from preferences, until setVolume or init
        // writes it again.
        volume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        return volume;
    }

	private void init() {
		// Uses the music stream, the same stream whose maximum playLoaded divides by.
		soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
		preferences = mContext.getSharedPreferences("cardData", 0);
		if (preferences != null) {
			// A missing volume key gives 15. With a stream maximum of 15, for example, that plays
			// at full level.
			volume = preferences.getInt("volume", 15);
		}
		// Runs after the pool exists, because loadSound calls soundPool.load.
		preloadSounds(loadedSoundIds);
	}

	/**
	 * Blocks the calling thread for ms milliseconds. An interrupt ends the wait early and only
	 * prints the trace.
	 */
	public static void sleep(int ms) {
		try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
	}

	/**
	 * Example: volume 7 with a stream maximum of 15 gives 7/15, about 0.47, on both channels. A
	 * loop of 0 plays once and -1 repeats until stopped; a rate of 1.0 is normal speed.
	 */
	final void playLoaded(int soundId, int priority, int loop) {
		if (soundPool != null) {
			float level = (float) volume / getAudioManager(mContext).getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			soundPool.play(soundId, level, level, priority, loop, 1.0f);
		}
	}


    /**
     * Looks up the system audio service on each call; nothing is cached.
     */
    private static AudioManager getAudioManager(Context act) {
        AudioManager am = (AudioManager) act
                .getSystemService(Context.AUDIO_SERVICE);
        return am;
    }

	public void playPassSound() {
		Random r = new Random();
		// nextInt(3) yields 0, 1 or 2, so each of the first three cases is chosen with equal
		// chance.
		switch (r.nextInt(3)) {

		case 0:
			playResource(R.raw.man_buyao1, 1, 0);
			break;
		case 1:
			playResource(R.raw.man_buyao2, 1, 0);
			break;
		case 2:
			playResource(R.raw.man_buyao3, 1, 0);
			break;
		default:
			playResource(R.raw.man_buyao4, 1, 0);
			break;
		}
	}

	/**
	 * A cached id plays at once. Otherwise the load starts now, and the new listener plays the
	 * clip when the pool finishes loading it, replacing any listener set earlier. priority is used
	 * both as the load priority and as the play priority.
	 */
	public void playResource(int resourceId, int priority, int loop) {
		Integer soundId = (Integer) loadedSoundIds.get(resourceId);
		if (soundId != null) {
			playLoaded(soundId, priority, loop);
		} else {
			soundId = soundPool.load(mContext, resourceId, priority);
			soundPool
					.setOnLoadCompleteListener(new SoundLoadListener(this, soundId, priority, loop));
			// The id is cached before the load completes, so the next call for this resource goes
			// straight to playLoaded.
			if (0 != soundId) {
				loadedSoundIds.put(resourceId, soundId);
			}
		}

	}

	/**
	 * Plays the clips for one hand. c0 plays only the pass sound. Every other type plays
	 * special_give first, then its own clips.
	 */
	public void playCardSound(StateEvent gameEvent, SeatPlayer data, HandType type) {
		// getPlayed gives the cards of this hand, which the type branches read. getRecords is read
		// only for the seat check at the end.
		List playedCards = data.getPlayed();
		List remaining = data.getRecords();
		// Each type test is a separate if on one value, so at most one matches. A hand plays
		// special_give plus the clips of its type.
		if (type == HandType.c0) {
			playPassSound();
		} else {
			playResource(R.raw.special_give, 1, 0);

			if (type == HandType.c31) {
				playResource(R.raw.man_sandaiyi, 1, 0);
			}
			if (type == HandType.c32) {
				playResource(R.raw.man_sandaiyidui, 1, 0);
			}
			if (type == HandType.c123) {
				playResource(R.raw.man_shunzi, 1, 0);
			}

			// The count of the first played entry picks the clip. Counts 3 to 13 play the clip
			// with that number, 14 plays man_1, 15 plays man_2, 16 plays man_14 and 17 plays
			// man_15. Any other count, or an empty list giving 0, adds nothing.
			if (type == HandType.c) {
				int valueCount = playedCards.size() > 0 ? ((SuitCount) playedCards
						.get(0)).getCount() : 0;
				if (valueCount == 3) {
					playResource(R.raw.man_3, 1, 0);
				}
				if (valueCount == 4) {
					playResource(R.raw.man_4, 1, 0);
				}
				if (valueCount == 5) {
					playResource(R.raw.man_5, 1, 0);
				}
				if (valueCount == 6) {
					playResource(R.raw.man_6, 1, 0);
				}
				if (valueCount == 7) {
					playResource(R.raw.man_7, 1, 0);
				}
				if (valueCount == 8) {
					playResource(R.raw.man_8, 1, 0);
				}
				if (valueCount == 9) {
					playResource(R.raw.man_9, 1, 0);
				}
				if (valueCount == 10) {
					playResource(R.raw.man_10, 1, 0);
				}
				if (valueCount == 11) {
					playResource(R.raw.man_11, 1, 0);
				}
				if (valueCount == 12) {
					playResource(R.raw.man_12, 1, 0);
				}
				if (valueCount == 13) {
					playResource(R.raw.man_13, 1, 0);
				}
				if (valueCount == 14) {
					playResource(R.raw.man_1, 1, 0);
				}
				if (valueCount == 15) {
					playResource(R.raw.man_2, 1, 0);
				}
				if (valueCount == 16) {
					playResource(R.raw.man_14, 1, 0);
				}
				if (valueCount == 17) {
					playResource(R.raw.man_15, 1, 0);
				}
			}
			// Uses the same count mapping with the dui clips, up to 15. For example, a count of 14
			// plays man_dui1.
			if (type == HandType.c2) {
				int valueCount = playedCards.size() > 0 ? ((SuitCount) playedCards
						.get(0)).getCount() : 0;
				if (valueCount == 3) {
					playResource(R.raw.man_dui3, 1, 0);
				}
				if (valueCount == 4) {
					playResource(R.raw.man_dui4, 1, 0);
				}
				if (valueCount == 5) {
					playResource(R.raw.man_dui5, 1, 0);
				}
				if (valueCount == 6) {
					playResource(R.raw.man_dui6, 1, 0);
				}
				if (valueCount == 7) {
					playResource(R.raw.man_dui7, 1, 0);
				}
				if (valueCount == 8) {
					playResource(R.raw.man_dui8, 1, 0);
				}
				if (valueCount == 9) {
					playResource(R.raw.man_dui9, 1, 0);
				}
				if (valueCount == 10) {
					playResource(R.raw.man_dui10, 1, 0);
				}
				if (valueCount == 11) {
					playResource(R.raw.man_dui11, 1, 0);
				}
				if (valueCount == 12) {
					playResource(R.raw.man_dui12, 1, 0);
				}
				if (valueCount == 13) {
					playResource(R.raw.man_dui13, 1, 0);
				}
				if (valueCount == 14) {
					playResource(R.raw.man_dui1, 1, 0);
				}
				if (valueCount == 15) {
					playResource(R.raw.man_dui2, 1, 0);
				}
			}
			if (type == HandType.c1122) {
				playResource(R.raw.man_liandui, 1, 0);
			}
			// Uses the same mapping with the tuple clips, for counts 3 to 15.
			if (type == HandType.c3) {
				int valueCount = playedCards.size() > 0 ? ((SuitCount) playedCards
						.get(0)).getCount() : 0;
				if (valueCount == 3) {
					playResource(R.raw.man_tuple3, 1, 0);
				}
				if (valueCount == 4) {
					playResource(R.raw.man_tuple4, 1, 0);
				}
				if (valueCount == 5) {
					playResource(R.raw.man_tuple5, 1, 0);
				}
				if (valueCount == 6) {
					playResource(R.raw.man_tuple6, 1, 0);
				}
				if (valueCount == 7) {
					playResource(R.raw.man_tuple7, 1, 0);
				}
				if (valueCount == 8) {
					playResource(R.raw.man_tuple8, 1, 0);
				}
				if (valueCount == 9) {
					playResource(R.raw.man_tuple9, 1, 0);
				}
				if (valueCount == 10) {
					playResource(R.raw.man_tuple10, 1, 0);
				}
				if (valueCount == 11) {
					playResource(R.raw.man_tuple11, 1, 0);
				}
				if (valueCount == 12) {
					playResource(R.raw.man_tuple12, 1, 0);
				}
				if (valueCount == 13) {
					playResource(R.raw.man_tuple13, 1, 0);
				}
				if (valueCount == 14) {
					playResource(R.raw.man_tuple1, 1, 0);
				}
				if (valueCount == 15) {
					playResource(R.raw.man_tuple2, 1, 0);
				}
			}
			if (type == HandType.c4) {
				// Four played entries play the zhadan pair; any other size plays the wangzha pair.
				if (playedCards.size() == 4) {
					playResource(R.raw.man_zhadan, 1, 0);
					// The 20 ms pause blocks the caller between the two starts, so the second clip
					// begins slightly after the first.
					sleep(20);
					playResource(R.raw.special_bomb, 1, 0);
				} else {
					playResource(R.raw.man_wangzha, 1, 0);
					sleep(20);
					playResource(R.raw.special_rocket, 1, 0);
				}
			}
			if (type == HandType.c411) {
				playResource(R.raw.man_sidaier, 1, 0);
			}
			if (type == HandType.c422) {
				playResource(R.raw.man_sidailiangdui, 1, 0);
			}

			// Both of these types play the same two clips.
			if (type == HandType.c1112223344) {
				playResource(R.raw.man_feiji, 1, 0);
				playResource(R.raw.special_plane, 1, 0);
			}
			if (type == HandType.c11122234) {
				playResource(R.raw.man_feiji, 1, 0);
				playResource(R.raw.special_plane, 1, 0);
			}
			// Outside seat 1, a hand of 2 or 1 cards left adds the matching baojing clip.
			if (data.getSeat() != 1) {
				if (remaining.size() == 2) {
					playResource(R.raw.man_baojing2, 1, 0);
				}
				if (remaining.size() == 1) {
					playResource(R.raw.man_baojing1, 1, 0);
				}
			}
		}
	}
}
