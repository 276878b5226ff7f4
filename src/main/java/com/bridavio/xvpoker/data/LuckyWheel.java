/*
 * Runs a 20-slot prize wheel. Each spin is paid from a daily free-spin allowance or with 1000
 * coins, and then a roll from 1 to 10000 picks a prize and the wheel slot it sits on. The single
 * instance comes from getInstance, which must set the static context first, because the
 * constructor loads lobby and player data and opens the preferences from that context. The
 * constructor fills the prize table and the prize-to-slot map before init, which resets the
 * counters on a new date and restores the saved ones otherwise. startSpin calls trySpin to pay and
 * draw to choose, leaving the result in rewardIndex, lastReward and targetIndex for callers and
 * getPrize.
 */
package com.bridavio.xvpoker.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bridavio.xvpoker.model.Prize;
import com.bridavio.xvpoker.render.DateUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class LuckyWheel implements Managed {

    /**
     * Static so getInstance can set it before the holder builds the instance; later calls replace
     * it, but the preferences already opened from the first context are kept.
     */
    private static Context appContext;

    /**
     * Prize objects in ascending cumulative-weight order; findSlot depends on that order, and a
     * position in this list is what rewardIndex holds.
     */
    List prizes = null;
    /**
     * Keyed by prize index, with the wheel slot as value, so draw can turn a prize into a
     * position; every index from 0 to 19 has an entry.
     */
    Map indexMap = null;
    /**
     * Replaced in init by the size of indexMap, which is also 20.
     */
    public int slotCount = 20;
    /**
     * rewardIndex is the prize index of the last draw, and lastReward is the wheel slot that index
     * maps to.
     */
    public int rewardIndex, lastReward;
    public int targetIndex;
    /**
     * Slot the wheel stood on before the current spin, which is the previous draw's slot.
     */
    private int currentIndex;
    /**
     * Position in the cycle of 20 spins; advanceCount keeps it from 1 to 20, but loadCurrentCount
     * restores the raw saved total.
     */
    public int currentCount;
    public static int baseKind = 1;

    private ComponentRegistry cache;
    private LevelProgress lobbyData;
    private PlayerProfile playerData;

    private SharedPreferences prefs;

    /**
     * Free spins left; every method that changes it writes it to preferences straight away.
     */
    public int freeCount;
    /**
     * Coins left after the last paid spin.
     */
    public int balance;

	/**
	 * The context must be stored before WheelHolder is touched, because loading that class runs
	 * the constructor, which reads appContext.
	 */
	public static LuckyWheel getInstance(Context context) {
        appContext = context;
		return WheelHolder.instance;
	}
	
    /**
     * Order matters: loadData and both tables must exist before init, which refreshes the daily
     * counters and sizes the wheel from indexMap.
     */
    LuckyWheel() {
    	loadData();
    	
    	initPrizes();
        initWeights();
        init();
    }
    
    /**
     * Reuses the lobby and player objects kept in ComponentRegistry and builds them from the
     * context only when they are absent.
     */
    private void loadData(){
		cache = ComponentRegistry.getInstance();
		
		lobbyData = (LevelProgress) cache.get("lobbyData");
		if(lobbyData == null) {
			lobbyData = LevelProgress.init(appContext); 
		}
		
        playerData = (PlayerProfile) cache.get("playerData");
        if(playerData == null) {
        	playerData = PlayerProfile.init(appContext);
        }
    }
    
    // Daily free spins, depending on the lobby level
    private int computeRound(){
        int roundNum = 0;
        if(lobbyData.getLevel() == 1){
            roundNum = 1;
        } else if(lobbyData.getLevel() == 2) {
            roundNum = 3;
        } else if(lobbyData.getLevel() == 3) {
            roundNum = 4;
        } else if(lobbyData.getLevel() == 4) {
            roundNum = lobbyData.isAllPass() ? 6 : 5;
        }
        return roundNum;
    }

    /**
     * Each weight is a cumulative upper bound out of 10000, not a share, so a prize's chance is
     * its bound minus the one before it. For example, 100000 has 1 in 10000, 30000 has 11 minus 1,
     * which is 10 in 10000, and 300 has 10000 minus 8911, which is 1089 in 10000.
     */
    private void initPrizes() {
        prizes = new ArrayList();
        Prize prize;

        prize = new Prize();
        prize.setCost(baseKind);
        prize.setValue(100000);
        prize.setWeight(1);
        prizes.add(prize);

        prize = new Prize();
        prize.setCost(baseKind);
        prize.setValue(30000);
        prize.setWeight(11);
        prizes.add(prize);

        prize = new Prize();
        prize.setCost(baseKind);
        prize.setValue(16000);
        prize.setWeight(31);
        prizes.add(prize);

        prize = new Prize();
        prize.setCost(baseKind);
        prize.setValue(12000);
        prize.setWeight(61);
        prizes.add(prize);

        prize = new Prize();
        prize.setCost(baseKind);
        prize.setValue(8000);
        prize.setWeight(191);
        prizes.add(prize);

        prize = new Prize();
        prize.setCost(baseKind);
        prize.setValue(4000);
        prize.setWeight(341);
        prizes.add(prize);

        prize = new Prize();
        prize.setCost(baseKind);
        prize.setValue(2000);
        prize.setWeight(541);
        prizes.add(prize);

        prize = new Prize();
        prize.setCost(baseKind);
        prize.setValue(1800);
        prize.setWeight(791);
        prizes.add(prize);

        prize = new Prize();
        prize.setCost(baseKind);
        prize.setValue(1600);
        prize.setWeight(1091);
        prizes.add(prize);

        prize = new Prize();
        prize.setCost(baseKind);
        prize.setValue(1400);
        prize.setWeight(1441);
        prizes.add(prize);

        prize = new Prize();
        prize.setCost(baseKind);
        prize.setValue(1200);
        prize.setWeight(1941);
        prizes.add(prize);

        prize = new Prize();
        prize.setCost(baseKind);
        prize.setValue(1100);
        prize.setWeight(2691);
        prizes.add(prize);

        prize = new Prize();
        prize.setCost(baseKind);
        prize.setValue(1000);
        prize.setWeight(3541);
        prizes.add(prize);

        prize = new Prize();
        prize.setCost(baseKind);
        prize.setValue(900);
        prize.setWeight(4341);
        prizes.add(prize);

        prize = new Prize();
        prize.setCost(baseKind);
        prize.setValue(800);
        prize.setWeight(5191);
        prizes.add(prize);

        prize = new Prize();
        prize.setCost(baseKind);
        prize.setValue(700);
        prize.setWeight(5991);
        prizes.add(prize);

        prize = new Prize();
        prize.setCost(baseKind);
        prize.setValue(600);
        prize.setWeight(6941);
        prizes.add(prize);

        prize = new Prize();
        prize.setCost(baseKind);
        prize.setValue(500);
        prize.setWeight(7841);
        prizes.add(prize);

        prize = new Prize();
        prize.setCost(baseKind);
        prize.setValue(400);
        prize.setWeight(8911);
        prizes.add(prize);

        prize = new Prize();
        prize.setCost(baseKind);
        prize.setValue(300);
        prize.setWeight(10000);
        prizes.add(prize);
    }

    /**
     * Reads the prize at rewardIndex, not at the wheel slot; a null table or an index outside it
     * gives 0.
     */
    public int getPrize() {
        if (prizes != null && (rewardIndex >= 0 && rewardIndex <= prizes.size() - 1)) {
            Prize prize = (Prize) prizes.get(rewardIndex);
            if (prize != null) {
                return (Integer) prize.getValue();
            }
        }
        return 0;
    }

    public void saveLastWheelTime(String lastTime) {
        if (prefs == null) {
            getPrefs();
        }
        SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putString("lastWheelTime", lastTime);
        // commit writes synchronously, so the date is stored before the method returns.
        mEditor.commit();
    }

    /**
     * Adds one free spin and saves it only when free is true; false changes nothing.
     */
    public void incrementFreeCount(boolean free) {
        if (prefs == null) {
            getPrefs();
        }

        if (free) {
        	++freeCount;
            SharedPreferences.Editor m_Editor = prefs.edit();
            m_Editor.putInt("freeCount", freeCount);
            m_Editor.commit();
        }
    }

    /**
     * Takes count as the running spin total. Any nonzero multiple of 20 sets currentCount to 20,
     * grants one free spin and returns true, so 20 gives 20 and true, while 21 gives 1 and false.
     * Zero returns false and leaves currentCount as it was.
     */
    public boolean advanceCount(int count) {
        boolean free = false;
        if (count != 0) {
            currentCount = count % 20;
            if (currentCount != 0 || count == 0) {
                free = false;
            } else {
                currentCount = 20;
                incrementFreeCount(true);
                free = true;
            }
        } else {
            free = false;
        }

        if (prefs == null) {
            getPrefs();
        }

        SharedPreferences.Editor m_Editor = prefs.edit();
        // The raw total is saved, not the value modulo 20, so the cycle carries on across
        // restarts.
        m_Editor.putInt("currentCount", count);
        m_Editor.commit();
        return free;
    }

    /**
     * Opens preferences first, because refreshDaily reads and writes them.
     */
    public void init() {
        getPrefs();
        refreshDaily();
        if (indexMap != null) {
            slotCount = indexMap.size();
        }
    }

    /**
     * defCount applies only when no free count has ever been saved.
     */
    public void loadFreeCount(int defCount) {
        if (prefs == null) {
            getPrefs();
        }
        freeCount = prefs.getInt("freeCount", defCount);
    }

    /**
     * rewardIndex 0 is a real prize index, so getPrize returns the first prize's value after this,
     * not 0.
     */
    public void reset() {
        lastReward = 0;
        rewardIndex = 0;
    }

    public void setFreeCount(int count) {
        if (prefs == null) {
            getPrefs();
        }
        freeCount = count;
        SharedPreferences.Editor m_Editor = prefs.edit();
        m_Editor.putInt("freeCount", freeCount);
        m_Editor.commit();
    }

    // Index of the first prize whose cumulative weight is at least the roll, else the last one
    public int findSlot(int rand) {
        // Kept only when prizes is null; otherwise it is replaced by the last index.
        int slot = 19;
        if (prizes != null) {

            int size = prizes.size() - 1;
            slot = size;

            int i = 0;
            while (i <= size) {
                Prize c = (Prize) prizes.get(i);
                int w = c.getWeight();
                // Example: roll 50 passes bounds 1, 11 and 31 and stops at 61, index 3. A roll of
                // 1 stops at the first bound, index 0, and 10000 at the last.
                if (rand <= w) {
                    slot = i;
                    break;
                } else {
                    i++;
                }
            }

        }
        return slot;
    }

    /**
     * Opens the private user_info store once and caches it; the accessors call this whenever prefs
     * is still null.
     */
    public SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = appContext.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public void loadCurrentCount() {
        if (prefs == null) {
            getPrefs();
        }
        currentCount = prefs.getInt("currentCount", 0);
    }

    public String getLastWheelTime() {
        if (prefs == null) {
            getPrefs();
        }
        return prefs.getString("lastWheelTime", null);
    }

    public void consumeFreeCount() {
        if (prefs == null) {
            getPrefs();
        }

        if (freeCount > 0) {
        	--freeCount;
            SharedPreferences.Editor m_Editor = prefs.edit();
            m_Editor.putInt("freeCount", freeCount);
            m_Editor.commit();
        }
    }

    /**
     * Compares today's date string with the saved one, so a first run, with nothing saved, counts
     * as a new day. An empty date string skips every update.
     */
    public void refreshDaily() {
        int roundNum = 0;
        String currentTime = DateUtil.currentDate();
        String lastWheelTime = getLastWheelTime();
        if (TextUtils.isEmpty(currentTime)) {
            return;
        }
        roundNum = computeRound();
        // New day: the saved spin total goes back to 0 and the free spins to the level's
        // allowance.
        if (!currentTime.equals(lastWheelTime)) {
            saveLastWheelTime(currentTime);
            advanceCount(0);
            setFreeCount(roundNum);
        } else {
            // Same day: the counters come back from storage, with the allowance as the default for
            // free spins.
            loadCurrentCount();
            loadFreeCount(roundNum);
            consumeFreeCount();
        }
    }

    public int draw(){
        // Rolls from 1 to 10000 inclusive, the range the cumulative bounds cover.
        int roll = (new Random().nextInt(10000)) + 1;
        rewardIndex = findSlot(roll);
        // Example: a roll of 1 picks prize 0, which the map places on slot 8, and a roll of 10000
        // picks prize 19, on slot 7.
        Object value = indexMap.get(rewardIndex);
        lastReward = (Integer) value;
        System.out.println("奖品："+rewardIndex+".....:"+((Prize)prizes.get(rewardIndex)).getValue());
        return lastReward;

    }

    /**
     * Keeps the slot the pointer rests on, then spins; on success the drawn slot becomes the
     * target.
     */
    public boolean startSpin() {
        currentIndex = lastReward;
        boolean success = trySpin();
        if (success) {
            targetIndex = draw();
        }
        return success;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * The spin counter advances first. When it reaches a multiple of 20, advanceCount grants a
     * free spin and this spin is still paid with 1000 coins. Otherwise a free spin is used if one
     * is left, or else 1000 coins; too few coins returns false and charges nothing.
     */
    public boolean trySpin() {
        boolean success = true;
        if (advanceCount(currentCount + 1)) {
            int coins = playerData.readCoins();
            if (coins >= 5 * 200) {
                balance = coins - 5 * 200;
                playerData.setCoins(balance);
            } else {
                success = false;
            }
        } else if (freeCount > 0) {
            --freeCount;
            setFreeCount(freeCount);
        } else {
            int coins = playerData.readCoins();
            if (coins >= 5 * 200) {
                balance = coins - 5 * 200;
                playerData.setCoins(balance);
            } else {
                success = false;
            }
        }
        return success;
    }
    
    /**
     * Maps each prize index, the key, to a wheel slot, the value; draw only looks values up by
     * key.
     */
    public void initWeights(){
		indexMap = new LinkedHashMap();
		indexMap.put(6, 0);
		indexMap.put(13, 1);
		indexMap.put(14, 2);
		indexMap.put(18, 3);
		indexMap.put(16, 4);
		indexMap.put(9, 5);
		indexMap.put(15, 6);
		indexMap.put(19, 7);
		indexMap.put(0, 8);
		indexMap.put(1, 9);
		indexMap.put(2, 10);
		indexMap.put(11, 11);
		indexMap.put(7, 12);
		indexMap.put(5, 13);
		indexMap.put(12, 14);
		indexMap.put(4, 15);
		indexMap.put(8, 16);
		indexMap.put(17, 17);
		indexMap.put(10, 18);
		indexMap.put(3, 19);
	}
    
}
