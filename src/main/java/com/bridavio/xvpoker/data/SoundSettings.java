/*
 * Music, effect and vibration switches, read from the user_info preferences when the single
 * instance is built. Each setter writes the inverse of its argument and updates the matching
 * field, so setMusic(true) turns music off.
 */
package com.bridavio.xvpoker.data;

import android.content.Context;
import android.content.SharedPreferences;

public class SoundSettings implements Managed {
	/**
	 * Must be set through init before the holder first builds the instance, since the constructor
	 * opens the preferences with it.
	 */
	public static Context context ;
	public boolean musicOn;// 是否有音乐
	public boolean effectOn; // 是否有音效
	public boolean vibrateOn;// 是否震动
	

	// 成为其它活动的管理员对象
	private SharedPreferences prefs;

	SoundSettings() {
		getPrefs();
		loadSettings();
	}

	public static SoundSettings init(Context c ){
		context = c;
		return SoundSettingsHolder.instance;
	}

	private void loadSettings() {

		if (prefs != null) {
			musicOn = readFlag("music");
			effectOn = readFlag("effect");
			vibrateOn = readFlag("vibrates");
		}

	}

	public SharedPreferences getPrefs() {
		// 获取共享参数管理方法
		if (prefs == null) {
			prefs = context.getSharedPreferences(
					"user_info", 0);
		}
		return prefs;
	}

	public void setMusic(boolean active) {//音乐是否选中
		if (prefs == null) {
			getPrefs();
		}
		// 打开处理对象
		SharedPreferences.Editor ec = prefs.edit();
		musicOn = !active;
		ec.putBoolean("music", musicOn);
		ec.commit(); // 更新
	}

	/**
	 * Requires prefs to be open; a key never written reads as true, so all three switches start
	 * on.
	 */
	public boolean readFlag(String key) {
		return (prefs.getBoolean(key, true));
	}

	public void setEffect(boolean active) {
		if (prefs == null) {
			getPrefs();
		}
		// 打开处理对象
		SharedPreferences.Editor ec = prefs.edit();
		effectOn = !active;
		ec.putBoolean("effect", effectOn);
		ec.commit(); // 更新
	}

	public void setVibrate(boolean active) {
		if (prefs == null) {
			getPrefs();
		}
		// 打开处理对象
		SharedPreferences.Editor ec = prefs.edit();
		vibrateOn = !active;
		ec.putBoolean("vibrates", vibrateOn);
		ec.commit(); // 更新
	}

}
