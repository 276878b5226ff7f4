/*
 * Player profile kept in the user_info preferences: the coin balance, the photo name, and a title
 * derived from coins through a table of ascending thresholds. It also holds fixed character and
 * opponent name lists. The constructor fills only the in-memory tables; preferences open on first
 * read or write, using the context stored by init. The title is cached and refreshed only by
 * updateTitle, which getTitle calls when the cache is empty.
 */
package com.bridavio.xvpoker.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bridavio.xvpoker.hand.SeatManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 存储系统设置 setCoins 设置当前筹码
 * readCoins
 * getPrefs 返回共享参数
 * addCoins 增加或减少当前用户的金额
 * computeCoins 返回用户的金额
 * titleForCoins 获取当前金币对应的称号 updateTitle
 * getTitle 获取当前金币对应的称号
 * getPhoto 返回用户头像
 * setPhoto
 * getRankList 返回排行榜信息
 */
public class PlayerProfile implements Managed {
	// 金币
	public static String COINS = "coins";
	// 头像
	public static String PHOTO = "photo";
	// 传入上线文
	private static Context context;

	// 成为其它活动的管理员对象
	private SharedPreferences prefs;

	// 称号
	public Map ranks = new LinkedHashMap();
	/**
	 * Maps the numbers 1 to 4 to character names.
	 */
	public Map characters;// 斗地主人物字体
	public List names;
	// 缓存头衔
	private String cachedTitle;

	/**
	 * Touches no preferences, so the holder can build it before init has stored a context.
	 */
	PlayerProfile() {
		initRanks();
		initCharacters();
		initNames();
	}

	/**
	 * Stores the context for later preference access and returns the single shared instance.
	 */
	public static PlayerProfile init(Context c) {
		context = c;
		return PlayerProfileHolder.instance;
	}

	private void initRanks() {
		ranks.put("乞丐", 0);
		ranks.put("短工", 1000);
		ranks.put("长工", 2500);
		ranks.put("佃户", 4000);
		ranks.put("贫农", 8000);
		ranks.put("渔夫", 14000);
		ranks.put("猎人", 23000);
		ranks.put("中农", 36500);
		ranks.put("富农", 50000);
		ranks.put("掌柜", 70000);
		ranks.put("商人", 100000);
		ranks.put("衙役", 150000);
		ranks.put("小财主", 220000);
		ranks.put("大财主 ", 300000);
		ranks.put("小地主 ", 400000);
		ranks.put("大地主", 550000);
		ranks.put("知县", 770000);
		ranks.put("通判 ", 1000000);
		ranks.put("知府", 1400000);
		ranks.put("总督", 2000000);
		ranks.put("巡抚", 3000000);
		ranks.put("丞相", 4500000);
		ranks.put("帝王", 7000000);
		ranks.put("主宰", 10000000);
		ranks.put("至尊", 15000000);
	}

	private void initCharacters() {
		characters = new HashMap();
		characters.put(1, "胡傻子");
		characters.put(2, "张员外");
		characters.put(3, "牌王磊 ");
		characters.put(4, "神医李");
	}

	private void initNames() {
		names = new ArrayList();
		names.add("雷震天");
		names.add("慕容修");
		names.add("慕容夜");
		names.add("慕容轩");
		names.add("慕容玄");
		names.add("慕容风");
		names.add("慕容潇");
		names.add("慕容笛");
		names.add("慕容南");
		names.add("慕容岚");
		names.add("慕容飞");
		names.add("慕容浔");
		names.add("慕容熙");
		names.add("慕容烨");
		names.add("慕容忧");
		names.add("刁得一");
		names.add("南霸天");
		names.add("上官洪爷");
		names.add("欧阳拓海");
		names.add("莫蓉匪");
		names.add("座山雕");
		names.add("胡一刀");
		names.add("曾阿牛");
		names.add("梅心肝");
		names.add("钱世命");
		names.add("胡涂蛋");
		names.add("卜回铁");
		names.add("陈世美");
		names.add("梅有财");
		names.add("地头蛇");
		names.add("土匪");
		names.add("毛寸头");
		names.add("流岚");
		names.add("墨熙");
		names.add("离涵");
		names.add("胡季");
		names.add("山炮");
		names.add("墨西哥");
		names.add("逗比");
		names.add("荒城");
		names.add("林凤");
		names.add("呆逼");
		names.add("尘世美");
		names.add("牛川疯");
		names.add("霍去病");
		names.add("猪来也");
		names.add("互撸娃");
		names.add("庞光大");
		names.add("史定");
		names.add("芙蓉");
		names.add("花内酷");
		names.add("小流氓");
		names.add("向钱看");
		names.add("有妖气");
		names.add("C罩杯");
		names.add("范二");
		names.add("疯癫范");
		names.add("扯蛋");
		names.add("北鼻");
		names.add("硬又黑");
		names.add("撸棍子");
		names.add("秃想尼");
		names.add("小贱贱");
		names.add("皮蛋");
		names.add("郝蛋疼");
		names.add("郝牛哔");
		names.add("灰太狼");
		names.add("渣男");
		names.add("光头强");
		names.add("杨过");
		names.add("西门庆");
		names.add("霍元甲");
		names.add("雷震子");
		names.add("二郎神");
		names.add("哪吒");
		names.add("孙悟空");
		names.add("猪八戒");
		names.add("白骨精");
	}

	/**
	 * 
	 * @param mCoins
	 *            筹码
	 * @param add
	 *            是否增加
	 */
	public int addCoins(int mCoins, boolean add) { // 添加金额

		// computeCoins opens the preferences if needed, so prefs is set before edit is called.
		int coins = computeCoins(mCoins, add);
		SharedPreferences.Editor ec = prefs.edit();
		ec.putInt(COINS, coins);
		ec.commit(); // 更新

		return coins;
	}

	// 缓存称号
	public String getTitle() {
		// Once a title is cached, it stays until updateTitle runs, even if coins change through
		// addCoins or setCoins.
		return TextUtils.isEmpty(cachedTitle) ? updateTitle() : cachedTitle;
	}

	public void setCoins(int mCoins) {
		if (prefs == null) {
			getPrefs();
		}
		// 打开处理对象
		SharedPreferences.Editor ec = prefs.edit();
		ec.putInt(COINS, mCoins);
		ec.commit(); // 更新
	}

	public void setPhoto(Context activity, String photo) {
		if (prefs == null) {
			getPrefs();
		}
		// 打开处理对象
		SharedPreferences.Editor ec = prefs.edit();
		ec.putString(PHOTO, photo);
		ec.commit(); // 更新
	}

	/**
	 * Each rank becomes a map holding its designation and its threshold as a string, added in the
	 * order the ranks were inserted.
	 */
	public void fillRankList(Map ranks, List rankList) {
		for (Iterator i = ranks.entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next(); // 遍历称号

			Map item = new HashMap(); // 新对象
			item.put("designation", entry.getKey());
			item.put("coins", "" + entry.getValue());

			rankList.add(item); // 添加内容
		}
	}
	// 金币对应的称号
	public String titleForCoins(int currentCoins) {
		String designation;

		// Any balance under 1000 gets the lowest title.
		if (currentCoins >= ((Integer) ranks.get("短工")).intValue()) {
			designation = "乞丐";
			for (Iterator i = ranks.keySet().iterator(); i.hasNext();) {
				String key = (String) i.next();
				// Ranks iterate in insertion order, which is ascending, and the last threshold
				// strictly below the balance wins: 2500 coins gives 短工, and 2501 gives 长工.
				if (currentCoins > ((Integer) ranks.get(key)).intValue()) {
					designation = key;
				} else {
					break;
				}
			}
		} else {
			designation = "乞丐";
		}

		return designation;
	}

	// 计算用户的金额
	public int computeCoins(int mCoins, boolean add) {
		if (prefs == null) {
			getPrefs();
		}
		// With no stored balance, the count starts from SeatManager.startCoins.
		int coins = prefs.getInt(COINS, SeatManager.startCoins);

		if (add) {
			coins += mCoins;
		} else {
			// No bounds are applied: a stored 300 minus 500 returns -200.
			coins -= mCoins;
		}
		return coins;
	}

	// 更新称号
	public String updateTitle() {

		// Reads the stored balance, so the title follows the persisted coins.
		cachedTitle = titleForCoins(readCoins());
		return (cachedTitle);
	}

	public SharedPreferences getPrefs() {
		// 获取共享参数管理方法
		if (prefs == null) {
			prefs = context.getSharedPreferences(
					"user_info", 0);
		}
		return prefs;
	}

	public int readCoins() {
		if (prefs == null) {
			getPrefs();
		}

		return (prefs.getInt(COINS, SeatManager.startCoins));
	}

	public String getPhoto() {
		if (prefs == null) {
			getPrefs();
		}
		// ldizhu.png is returned when no photo has been stored.
		return (prefs.getString(PHOTO, "ldizhu.png"));
	}

	/**
	 * Builds a new list from the rank table on each call.
	 */
	public List getRankList() {
		List rankList = new ArrayList();
		fillRankList(ranks, rankList);
		return rankList;
	}

}
