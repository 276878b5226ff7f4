/*
 * Keeps level progress in the user_info preferences: the saved level, an all-pass flag set once
 * play passes level 4, per-level coin thresholds and a reward table. init must store a context
 * before the holder first builds the instance, because construction reads the preferences.
 */
package com.bridavio.xvpoker.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedHashMap;
import java.util.Map;

// 此类封装了保存相关信息
public class LevelProgress  implements Managed{
	// 人物级别
	public static String LEVEL = "level";
	// 过关了所有的
	public static String ALL_PASS = "allPass";

	private static Context context;
	// 成为其它活动的管理员对象
	private SharedPreferences prefs;

	public int level;// 当前关卡

	// 关卡对应的奖励
	public Map levelRewards = new LinkedHashMap();

	private int savedLevel;// 已经保存的关卡

	LevelProgress() {
		// 读取关卡信息
		load();
		initRewards();

	}
	
	public static LevelProgress init(Context c ){
		context = c;
		return LevelProgressHolder.instance;
	}

	private void initRewards() {
		levelRewards.put(1, 4);
		levelRewards.put(2, 5);
		levelRewards.put(3, 6);
		levelRewards.put(4, 8);
	}

	// 读取关卡信息
	private void load() {
		getPrefs();
		// 获取共享参数管理方法
		if (prefs != null) {
			savedLevel = readLevel();
		}
		// level starts equal to the saved level; setLevel later updates only savedLevel.
		level = savedLevel;
	}

	// 返回保存的关卡
	public int getLevel() {
     return savedLevel;
	}

	// 保存关卡
	public void setLevel(int newLevel) {
		if(prefs == null){
			getPrefs();
		}
		// 当前关卡大于最后一关
		if (newLevel > 4) {
			// 保存所有已经过关了
			SharedPreferences.Editor ec = prefs.edit();
			ec.putBoolean(ALL_PASS, true);
			ec.commit(); // 更新
			// setLevel(5) records the all-pass flag and then stores 4, so no saved level exceeds
			// 4.
			newLevel = 4; // 第4关
		}
		// 打开处理对象
		SharedPreferences.Editor ed = prefs.edit();

		ed.putInt(LEVEL, newLevel);
		ed.commit(); // 更新
		savedLevel = newLevel;
	}

	/**
	 * Compares coins against the level's threshold, inclusive. Level 2 with 999,999 coins gives
	 * false, and any level outside 1 to 4 gives false.
	 */
	public boolean reachesThreshold(int newLevel, int coins) {
		if (newLevel == 1) {// 当前用户的筹码是否大于多少个
			return coins >= 500000;
		} else if (newLevel == 2){
			return coins >= 1000000;
		}else if (newLevel == 3){
			return coins >= 5000000;
		}else if (newLevel == 4){
			return coins >= 10000000;
		}
		return false;
	}

	public SharedPreferences getPrefs() {
		// 获取共享参数管理方法
		if (prefs == null) {
			prefs = context.getSharedPreferences(
					"user_info", 0);
		}
		return prefs;
	}
	/**
	 * Expects prefs to be open already; returns 1 when no level is stored.
	 */
	public int readLevel() {
		// 读取关卡
		return (prefs.getInt(LEVEL, 1));
	}

	public boolean isAllPass() {
			if(prefs == null){
				getPrefs();
			}
			return prefs.getBoolean(ALL_PASS, false);
	}

}
