/*
 * Tracks a daily login streak and the reward owed for it in the user_info preferences. checkLogin
 * updates the last login date and streak length, and getPendingReward sums the unclaimed daily
 * amounts. recordToday marks those amounts claimed by setting the reward count to the streak
 * length and the reward date to today. init must store a context before the holder first builds
 * the instance, since the constructor opens the preferences.
 */
package com.bridavio.xvpoker.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bridavio.xvpoker.render.DateUtil;

public class LoginRewardManager  implements Managed{

	/**
	 * Rewards for streak days 1 through 7; every day past the seventh pays the last amount.
	 */
	private static int[] dailyRewards = { 200, 500, 700, 1000, 1500, 2000, 3000 };
	private static Context context;
	// 成为其它活动的管理员对象
	private SharedPreferences prefs;
	public boolean checked = false;

	LoginRewardManager() {
		initPrefs();
	}

	public static LoginRewardManager init(Context c) {
		context = c;
		return LoginRewardHolder.instance;
	}

	private void initPrefs() {
			getPrefs();
	}
	/**
	 * 获取配置
	 */
	public SharedPreferences getPrefs(){
		if (prefs == null) {
			prefs = context.getSharedPreferences("user_info",
					Context.MODE_PRIVATE);
		}
		return prefs;
	}

	public void setRewardDayCount(int mRewardDayCount) {
		if (prefs == null) {
			getPrefs();
		}
		// 打开处理对象
		SharedPreferences.Editor ed = prefs.edit();
		ed.putInt(" rewardDayCount", mRewardDayCount);
		ed.commit(); // 更新
	}

	public void setRewardDayTime(String rewardDayTime) {
		if (prefs == null) {
			getPrefs();
		}
		// 打开处理对象
		SharedPreferences.Editor ed = prefs.edit();
		ed.putString(" rewardDayTime", rewardDayTime);
		ed.commit(); // 更新
	}

	/**
	 * With no stored login date, the streak starts at 1 and nothing counts as claimed. A gap of
	 * more than one day restarts the streak the same way. A gap of exactly one day adds a day and
	 * moves the stored date, and any other gap leaves every value unchanged.
	 */
	public void checkLogin() {
		String currentLoginTime = DateUtil.currentDate();
		String loginDayTime = getLoginDayTime();
		if (TextUtils.isEmpty(loginDayTime)) {
			setLoginDayTime(currentLoginTime);
			setLoginDayCount(1);
			setRewardDayCount(0);
		} else {
			int daysBetween = DateUtil.daysBetween(currentLoginTime,
					loginDayTime);
			System.out.println("currentLoginTime:" + daysBetween);
			if (daysBetween > 1) {
				setLoginDayTime(currentLoginTime);
				setLoginDayCount(1);
				setRewardDayCount(0);
			} else if (daysBetween == 1) {
				setLoginDayCount(getLoginDayCount() + 1);
				setLoginDayTime(currentLoginTime);
			}
		}
	}

	public void setLoginDayCount(int mLoginDayCount) {
		if (prefs == null) {
			getPrefs();
		}
		// 打开处理对象
		SharedPreferences.Editor ed = prefs.edit();
		ed.putInt(" loginDayCount", mLoginDayCount);
		ed.commit(); // 更新
	}

	public void setLoginDayTime(String loginDayTime) {
		if (prefs == null) {
			getPrefs();
		}
		// 打开处理对象
		SharedPreferences.Editor ed = prefs.edit();
		ed.putString(" loginDayTime", loginDayTime);
		ed.commit(); // 更新
	}

	public boolean isRewardedToday() {
		String rewardDayTime = getRewardDayTime();
		String today = DateUtil.currentDate();
		boolean ret = false;
		if (today != null && rewardDayTime != null
				&& today.equals(rewardDayTime)) {
			ret = true;
		}
		return ret;
	}

	/**
	 * Days up to the reward count are already claimed. Login 3, reward 1: 700 + 500 = 1200. Login
	 * 9, reward 7: 3000 x 2 = 6000. Login 9, reward 5: 3000 x 2 for days 8 and 9, plus 3000 and
	 * 2000 for days 7 and 6, = 11000.
	 */
	public int getPendingReward() {
		int ret = 0;
		int mLoginDayCount = getLoginDayCount();
		int mRewardDayCount = getRewardDayCount();
		int length = dailyRewards.length;
		if (mLoginDayCount <= 7) {
			for (int i = mLoginDayCount; i > mRewardDayCount; i--) {
				if (i <= length && i > 0) {
					ret += dailyRewards[i - 1];
				}
			}
		} else {
			if (mRewardDayCount >= 7) {
				int mod = mLoginDayCount - mRewardDayCount;
				if (mod > 0) {
					ret = dailyRewards[length - 1] * mod;
				}
			} else {
				ret = dailyRewards[length - 1] * (mLoginDayCount - 7);
				// 未领取的第 mRewardDayCount+1 到第 7 天
				for (int i = length-1; i >= mRewardDayCount && i >= 0; i--) {
					ret += dailyRewards[i];
				}
			}
		}
		return ret;
	}

	/**
	 * Afterwards the reward count equals the streak length, so getPendingReward returns 0 until
	 * checkLogin lengthens the streak.
	 */
	public void recordToday() {
		setRewardDayTime(DateUtil.currentDate());
		setRewardDayCount(getLoginDayCount());
	}

	public String getRewardDayTime() {
		if (prefs == null) {
			getPrefs();
		}
		return (prefs.getString(" rewardDayTime", null));
	}

	public String getLoginDayTime() {
		if (prefs == null) {
			getPrefs();
		}
		return (prefs.getString(" loginDayTime", null));
	}

	public int getRewardDayCount() {
		if (prefs == null) {
			getPrefs();
		}
		return (prefs.getInt(" rewardDayCount", 0));
	}

	public int getLoginDayCount() {
		if (prefs == null) {
			getPrefs();
		}
		return (prefs.getInt(" loginDayCount", 0));
	}
}
