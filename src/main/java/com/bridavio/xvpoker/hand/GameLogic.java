package com.bridavio.xvpoker.hand;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.bridavio.xvpoker.CardApplication;
import com.bridavio.xvpoker.activity.GameResultHandler;
import com.bridavio.xvpoker.activity.LobbyHandler;
import com.bridavio.xvpoker.data.ComponentRegistry;
import com.bridavio.xvpoker.data.LevelProgress;
import com.bridavio.xvpoker.data.Managed;
import com.bridavio.xvpoker.data.PlayerProfile;
import com.bridavio.xvpoker.callback.GameCallback;
import com.bridavio.xvpoker.event.EventDispatcher;
import com.bridavio.xvpoker.event.StateEvent;
import com.bridavio.xvpoker.model.HandType;
import com.bridavio.xvpoker.model.SeatPlayer;
import com.bridavio.xvpoker.model.SuitCount;
import com.bridavio.xvpoker.view.GameSurfaceView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Vector;

/**
 * 游戏逻辑
 */
public class GameLogic implements Managed {

    /**
     * 游戏第几局
     */
    public static int gameCount;
    /**
     * Set by pickLevelAvatar each time it runs; when it is true and seat 1 wins, settleRound takes
     * the level-up path instead of notifying observers.
     */
    public static boolean levelUp = false;
    public static boolean started = false;
    /**
     * Stake per round: 15 after clearBoard, doubled by doubleMultiplier for each later call in the
     * bidding and each bomb played, then multiplied by the level's basket count in settleRound.
     * For example one re-call and one bomb give 15 → 30 → 60.
     */
    public static int multiplier;
    /**
     * Number of bidding actions before the bidding can close. The opening action sets it
     * (actionCount 0 in callLandlord, type 1 in takeTurn): 4 when that action is a call, 3 when it
     * is a pass. nextPhase compares actionCount with it.
     */
    public static int threshold;
    /**
     * Counted by countSpecialCombo for each bomb (bombCount) and each plane with kickers
     * (planeCount); clearBoard sets both back to 0.
     */
    public static int bombCount = 0;
    public static int planeCount = 0;
    /**
     * Bidding actions taken so far this round; takeTurn raises it for computer seats and
     * callLandlord for seat 1, and clearBoard resets it to 0.
     */
    public static int actionCount;
    /**
     * Calls made after the opening action; each one also doubles the multiplier. nextPhase uses
     * zero here to choose between redealing and keeping the opening caller as landlord.
     */
    public static int bidCount;
    /**
     * Seat 0–2 holding the landlord role, or -1 while nobody has called; each new call overwrites
     * it with the caller's seat.
     */
    public static int landlordSeat;
    /**
     * Set to 1 by clearBoard and to 4 by nextPhase just before assignLandlord; no other value is
     * written to it in this class.
     */
    public static int phase;
    public static Random random;
    /**
     * Seat whose turn it is, or -1 between rounds; advanceTurn restarts from lastLeader when it
     * sees -1.
     */
    public static int turn;
    public static boolean over;
    /**
     * Seat that emptied its hand last; settleRound compares it with landlordSeat to decide the
     * winning side, and advanceTurn starts the next round from the seat after it.
     */
    public static int lastLeader;
    /**
     * Lets assignLandlord run once per round; clearBoard sets it back to true.
     */
    public static boolean canStart;
    /**
     * 最后一次提示出的牌值
     */
    private static int lastHint;
    /**
     * Stored by getInstance and read by the constructor, nextPhase's redeal and settleRound, so
     * getInstance must be given a context before any of them runs.
     */
    private static Context context;
    /**
     * Gate for the guarded actions: callLandlord, beginRound, playHand and nextPhase do nothing
     * while it is false, and every post method sets it back to true when it dispatches an event.
     */
    public static boolean canAct;

    static {
        // Starts with the same bidding values clearBoard restores, plus lastLeader 1, so the first
        // advanceTurn from turn -1 lands on seat 2 ((1 + 1) % 3), and threshold 3 until the
        // opening bid sets it.
        random = new Random();
        lastLeader = 1;
        GameLogic.landlordSeat = -1;
        GameLogic.bidCount = 0;
        GameLogic.actionCount = 0;
        GameLogic.threshold = 3;
        GameLogic.over = false;
        GameLogic.turn = -1;
        GameLogic.phase = 1;
        GameLogic.canStart = true;
        GameLogic.multiplier = 15;
        GameLogic.canAct = true;
        lastHint = 0;
    }

    /**
     * 挑战对手所在的座位
     */
    public int challengerSeat;
    /**
     * Profile taken from ComponentRegistry; supplies the name list, saved coins, titles and the
     * coin amounts per rank used by setupPlayers and settleRound.
     */
    private PlayerProfile playerData;
    /**
     * 缓存数据：大厅等级数据
     */
    public LevelProgress lobbyData;
    /**
     * 座位显示
     */
    public SeatManager cardDisplay;
    /**
     * 发牌机
     */
    public CardDeck dealer;
    /**
     * 事件队列
     */
    public EventDispatcher eventQueue;
    /**
     * 数据缓存
     */
    public ComponentRegistry cache;
    /**
     * 监听的集合
     */
    private ArrayList observers;
    /*
     * 界面处理者
     */
    private LobbyHandler uiHandler;
    /**
     * 缓存处理者
     */
    private GameResultHandler cacheHandler;

    /**
     * 游戏逻辑类
     */
    GameLogic() {
        // Pulls shared objects from ComponentRegistry and the singletons, then calls init with the
        // static context stored by getInstance, so avatars are reset, a fresh deck is built and
        // the board cleared before state 1 is posted. observers is created last, so no callback
        // can be registered before construction finishes.
        this.challengerSeat = 1;
        this.cache = ComponentRegistry.getInstance();
        this.playerData = (PlayerProfile) this.cache.get("playerData");
        this.lobbyData = (LevelProgress) this.cache.get("lobbyData");
        this.cardDisplay = SeatManager.getInstance();
        this.dealer = CardDeck.getInstance();
        this.eventQueue = EventDispatcher.getInstance();
        this.init(GameLogic.context);
        this.postState(1);
        this.observers = new ArrayList();
    }

    /**
     * Count used for every comparison in this class; all search helpers treat cards with equal
     * counts as interchangeable.
     */
    public static int CardCount(final SuitCount suitCount) {
        return suitCount.getCount();
    }

    /**
     * Gives the count that decides whether a combination is beaten. For singles, pairs, triples,
     * chains and bombs it is the first card's count, the highest in a descending hand. For
     * triple-with-kicker and planes it is the count of the first run of three equal cards, so
     * [13,5,5,5] gives 5, not 13; four-with-kickers uses the first run of four. Any other type,
     * null included, gives 0, as does a kicker hand with no run found.
     */
    public static int getComboValue(final List suits, final HandType type) {
        int n = 0;
        if (type == HandType.c || type == HandType.c2 || type == HandType.c3 || type == HandType.c123 || type == HandType.c1122 || type == HandType.c111222 || type == HandType.c4) {
            n = CardCount((SuitCount) suits.get(0));
        }
        if (type == HandType.c31 || type == HandType.c32 || type == HandType.c11122234 || type == HandType.c1112223344) {
            for (int i = 0; i <= suits.size() - 3; ++i) {
                if (CardCount((SuitCount) suits.get(i)) == CardCount((SuitCount) suits.get(i + 2))) {
                    return CardCount((SuitCount) suits.get(i));
                }
            }
        }
        if (type == HandType.c411 || type == HandType.c422) {
            for (int i = 0; i <= suits.size() - 4; ++i) {
                if (CardCount((SuitCount) suits.get(i)) == CardCount((SuitCount) suits.get(i + 3))) {
                    n = CardCount((SuitCount) suits.get(i));
                    break;
                }
            }
        }
        return n;
    }

    /**
     * Stores the context before returning the shared instance, because the constructor reads
     * GameLogic.context; each later call replaces the stored context used by settleRound and by
     * redeals.
     */
    public static GameLogic getInstance(Context context) {
        GameLogic.context = context;
        return GameLogicHolder.instance;
    }

    /**
     * 调整牌的顺序，把三张或四张相同的牌移到前面
     *
     * @param cards
     * @return
     */
    public static List arrangeCards(final List cards) {
        // Moves a group of three or four equal counts to the front of the list in place and
        // returns the same list, so a kicker hand reads group first. Four cards: [13,9,9,9]
        // becomes [9,9,9,13]. Five cards: a triple starting at index 1 or 2 is moved, e.g.
        // [13,13,8,8,8] becomes [8,8,8,13,13]. Six or eight cards: a run of four starting at index
        // 1 or later is moved, e.g. [14,9,9,9,9,3] becomes [9,9,9,9,14,3]. Lists of other sizes
        // are returned unchanged.
        final List list = new Vector();
        if (cards != null && cards.size() == 4 && ((SuitCount) cards.get(0)).getCount() != ((SuitCount) cards.get(3)).getCount() && ((SuitCount) cards.get(1)).getCount() == ((SuitCount) cards.get(3)).getCount()) {
            final SuitCount value = (SuitCount) cards.get(0);
            cards.remove(0);
            cards.add(value);
        }
        if (cards.size() == 5) {
            // The search starts at 1 because a triple at index 0 is already in front; when none is
            // found list stays empty, so the removeAll and addAll below change nothing.
            int i = 1;
            while (i < cards.size() - 2) {
                if (((SuitCount) cards.get(i)).getCount() == ((SuitCount) cards.get(i + 2)).getCount()) {
                    list.add(cards.get(i));
                    list.add(cards.get(i + 1));
                    list.add(cards.get(i + 2));
                    break;
                }
                ++i;
            }
            if (i != 0) {
                cards.removeAll(list);
                cards.addAll(0, list);
            }
        }
        if (cards.size() == 6 || cards.size() == 8) {
            int j;
            // Same idea as the five-card case: a run of four at index 0 needs no move, and an
            // empty list leaves the order as it is.
            for (j = 1; j < cards.size() - 3; ++j) {
                if (((SuitCount) cards.get(j)).getCount() == ((SuitCount) cards.get(j + 3)).getCount()) {
                    list.add(cards.get(j));
                    list.add(cards.get(j + 1));
                    list.add(cards.get(j + 2));
                    list.add(cards.get(j + 3));
                    break;
                }
            }
            if (j != 0) {
                cards.removeAll(list);
                cards.addAll(0, list);
            }
        }
        return cards;
    }

    /**
     * Scans from the end of the list, where the low counts are, and returns the first two adjacent
     * equal cards whose count exceeds n, so the result is the lowest pair that beats n. For
     * [12,12,7,7,3] and n 5 it returns the two 7s; null when no pair qualifies.
     */
    public static List checkPairs(final List list, final int n) {
        final List list2 = new ArrayList();
        for (int i = list.size() - 1; i >= 1; --i) {
            final int cardCount = CardCount((SuitCount) list.get(i));
            if (cardCount > n && cardCount == CardCount((SuitCount) list.get(i - 1))) {
                list2.add(list.get(i));
                list2.add(list.get(i - 1));
                return list2;
            }
        }
        return null;
    }

    /**
     * Returns the two front cards first when their counts are 17 and 16, whatever i or b is.
     * Otherwise it scans from the front, the high counts, for four equal cards above i; b sets the
     * floor to 0 so any four of a kind qualifies, which findCombo uses for its bomb fallback. An
     * empty list or a hand with no match gives null.
     */
    public static List findBomb(final List list, int i, final boolean b) {
        if (list.size() < 1) {
            return null;
        }

        final List<SuitCount> l = new ArrayList<>();
        if (list.size() >= 2 && CardCount((SuitCount) list.get(0)) == 17 && CardCount((SuitCount) list.get(1)) == 16) {
            l.add((SuitCount) list.get(0));
            l.add((SuitCount) list.get(1));
            return l;
        }

        if (b) {
            i = 0;
        }

        int j = 0;
        while (j < list.size() - 3) {
            if (i < CardCount((SuitCount) list.get(j)) && CardCount((SuitCount) list.get(j)) == CardCount((SuitCount) list.get(j + 3))) {
                l.add((SuitCount) list.get(j));
                l.add((SuitCount) list.get(j + 1));
                l.add((SuitCount) list.get(j + 2));
                l.add((SuitCount) list.get(j + 3));
                return l;
            }
            ++j;
        }
        return null;
    }

    /**
     * Finds a run of n2 / 2 pairs with consecutive counts whose top count exceeds n; n2 is the
     * total card count and must be even, otherwise the result is null. Counts of 15 and up never
     * enter the run.
     */
    public static List checkSequentialPairs(final List list, final int n, final int n2) {
        final int size = list.size();
        if (size < n2) {
            return null;
        }
        if (n2 % 2 == 0) {
            final List<SuitCount> l = new ArrayList<>();

            // Collects one pair per count in hand order; a second pair of the same count, as from
            // four equal cards, is skipped. Keeping one pair per count is what lets the
            // top-minus-bottom test below prove the counts are consecutive.
            for (int i = 0; i < size - 1; ++i) {
                final int cardCount = CardCount((SuitCount) list.get(i));
                if (cardCount < 15 && cardCount == CardCount((SuitCount) list.get(i + 1))) {
                    if (l.size() == 0 || CardCount(l.get(l.size() - 1)) != cardCount) {
                        l.add((SuitCount) list.get(i));
                        l.add((SuitCount) list.get(i + 1));
                    }
                    ++i;
                }
            }

            final int size2 = l.size();
            if (size2 < n2) {
                return null;
            }
            final int n3 = n2 / 2;
            final List<SuitCount> l2 = new ArrayList<>();

            // Windows of n2 cards are tried from the low end upward, two cards at a time. Example:
            // pair counts [10,9,8,6], n2 4, n 7: the window [8,8,6,6] fails because 8 - 6 is 2,
            // not 1, and [9,9,8,8] is returned.
            for (int j = size2 - n2; j >= 0; j -= 2) {
                if (CardCount(l.get(j)) <= n || CardCount(l.get(j)) - CardCount(l.get(j + n2 - 1)) != n3 - 1) {
                    continue;
                }
                for (int k = j; k < j + n2; ++k) {
                    l2.add(l.get(k));
                }
                return l2;
            }
        }
        return null;
    }

    /**
     * Lowest single card above n, scanning from the end; null when no card beats n.
     */
    public static List checkSingleCards(final List list, final int n) {
        final List list2 = new ArrayList();
        for (int i = list.size() - 1; i >= 0; --i) {
            if (CardCount((SuitCount) list.get(i)) > n) {
                list2.add(list.get(i));
                return list2;
            }
        }
        return null;
    }

    /**
     * Scans from the end for a card equal to the one two places before it, which in a sorted hand
     * means three equal cards, and returns the lowest such triple above n. With four equal counts
     * the last three of them in list order are taken.
     */
    public static List checkThreeCards(final List list, final int n) {
        final List<SuitCount> list2 = new ArrayList<>();
        for (int i = list.size() - 1; i >= 2; --i) {
            final int cardCount = CardCount((SuitCount) list.get(i));
            if (cardCount > n && cardCount == CardCount((SuitCount) list.get(i - 2))) {
                list2.add((SuitCount) list.get(i));
                list2.add((SuitCount) list.get(i - 1));
                list2.add((SuitCount) list.get(i - 2));
                return list2;
            }
        }
        return null;
    }

    /**
     * Same search as checkSequentialPairs but with triples: n2 must be a multiple of 3, counts of
     * 15 and up are left out, and the lowest run of n2 / 3 consecutive triples whose top count
     * exceeds n is returned. For triples [9,9,9,8,8,8], n2 6 and n 7, the window starts at 9, 9 -
     * 8 is 1, and all six cards come back.
     */
    public static List checkTripleStraight(final List list, final int n, final int n2) {
        final int size = list.size();
        if (size < n2) {
            return null;
        }
        if (n2 % 3 == 0) {
            final List<SuitCount> l = new ArrayList<>();

            for (int i = 0; i < size - 2; ++i) {
                final int cardCount = CardCount((SuitCount) list.get(i));
                if (cardCount < 15 && cardCount == CardCount((SuitCount) list.get(i + 2))) {
                    l.add((SuitCount) list.get(i));
                    l.add((SuitCount) list.get(i + 1));
                    l.add((SuitCount) list.get(i + 2));
                    // Skips the two partners of the triple just taken; with four equal cards the
                    // fourth is then compared on its own and does not form a second triple.
                    i += 2;
                }
            }

            final int size2 = l.size();
            if (size2 < n2) {
                return null;
            }
            final int n3 = n2 / 3;
            final List<SuitCount> l2 = new ArrayList<>();

            for (int j = size2 - n2; j >= 0; j -= 3) {
                if (CardCount(l.get(j)) <= n || CardCount(l.get(j)) - CardCount(l.get(j + n2 - 1)) != n3 - 1) {
                    continue;
                }
                for (int k = j; k < j + n2; ++k) {
                    l2.add(l.get(k));
                }
                return l2;
            }
        }
        return null;
    }

    /**
     * 找一对点数不在 excluded 中的牌
     */
    public static List findPairOutside(final List list, final List excluded) {
        // Scans from the low end for two adjacent equal cards whose count appears nowhere in
        // excluded. For [9,9,9,5,5] with the three 9s excluded it returns the two 5s. Callers pass
        // the cards already chosen, so the pair never shares a count with them; null when no such
        // pair is left.
        final List<SuitCount> list2 = new ArrayList<>();
        for (int i = list.size() - 1; i >= 1; --i) {
            final int cardCount = CardCount((SuitCount) list.get(i));
            if (cardCount == CardCount((SuitCount) list.get(i - 1))) {
                boolean b = false;
                for (int j = excluded.size() - 1; j >= 0; --j) {
                    if (cardCount == CardCount((SuitCount) excluded.get(j))) {
                        b = true;
                        break;
                    }
                }
                if (!b) {
                    list2.add((SuitCount) list.get(i));
                    list2.add((SuitCount) list.get(i - 1));
                    return list2;
                }
                // 跳过这一对
                --i;
            }
        }
        return null;
    }

    /**
     * 找一张点数不在 excluded 中的单牌
     */
    public static List findSingleOutside(final List list, final List excluded) {
        // Returns the lowest card whose count is not in excluded; the card may come from a pair or
        // a triple, since only the count is checked. Growing excluded between calls, as
        // findFourWithTwoSingles and findPlaneWithSingles do, gives kickers of distinct counts.
        final List<SuitCount> list2 = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; --i) {
            final int cardCount = CardCount((SuitCount) list.get(i));
            boolean b = false;
            for (int j = excluded.size() - 1; j >= 0; --j) {
                if (CardCount((SuitCount) excluded.get(j)) == cardCount) {
                    b = true;
                    break;
                }
            }
            if (!b) {
                list2.add((SuitCount) list.get(i));
                return list2;
            }
        }
        return null;
    }

    /**
     * Looks only at the fifth card; in a hand sorted from high to low, a count of 13 or more there
     * means at least five cards with count 13 or more. takeTurn uses it as a computer seat's
     * decision to call. A hand of fewer than five cards makes Vector.get throw.
     */
    public static boolean hasHighCard(final Vector vector) {
        return vector != null && ((SuitCount) vector.get(4)).getCount() >= 13;
    }

    /**
     * Resets the per-round bidding state, the hole cards and the bomb and plane counts. threshold,
     * lastLeader, lastHint and levelUp are left as they are; the opening bid of the next round
     * sets threshold again.
     */
    public static void clearBoard() {
        GameLogic.phase = 1;
        GameLogic.canStart = true;
        GameLogic.multiplier = 15;
        GameLogic.turn = -1;
        GameLogic.landlordSeat = -1;
        GameLogic.bidCount = 0;
        GameLogic.actionCount = 0;
        CardDeck.holeCards = new Vector();
        GameSurfaceView.allowExcitingMusic = true;
        GameLogic.bombCount = 0;
        GameLogic.planeCount = 0;
    }

    /**
     * Orders the array from the highest count to the lowest in place by comparing each slot with
     * every later slot and swapping when the later one is higher. A null element is never swapped,
     * so it keeps its slot. Example: [5,9,7] becomes [9,5,7] and then [9,7,5].
     */
    public static void sortCards(SuitCount[] useCards) {
        for (int i = 0; i < useCards.length - 1; i++)  //从大到小排列
        {
            for (int j = i + 1; j < useCards.length; j++) {
                if (useCards[i] != null && useCards[j] != null && useCards[i].getCount() < useCards[j].getCount()) {
                    SuitCount temp = useCards[i];
                    useCards[i] = useCards[j];
                    useCards[j] = temp;
                }
            }
        }
    }

    /**
     * 针对电脑的牌列表，挑选一组能压过已出牌型的牌
     *
     * @param hh
     * @param list         电脑的牌列表
     * @param lastPlayed   上家已出的牌
     * @param type         已出牌的类型
     * @param aggressiveness 出牌的积极程度
     * @return 所选择的某个牌型。如果为null，表示不出牌
     */
    public static SuitCount[] pickCardsToBeat(HandAnalyzer hh, List list, List lastPlayed, HandType type, int aggressiveness) {
        // v is the count the answer must exceed and pointsCount the number of cards to match. Each
        // case walks the analyzer's groups in the order it returns them and hands back the first
        // that beats v; only when a case finds nothing does control reach the bomb step at the
        // end. Any exception inside is printed and the method returns null, which callers treat as
        // a pass.
        try {
            SuitCount[] selected = null;
            int v = GameLogic.getComboValue(lastPlayed, type);
            int pointsCount = lastPlayed.size();
            int idx = 0;
            Vector vList = null;
            SuitCount[] scs = null;
            switch (type) {
                case c: {
                    /** 首选:单张 **/
                    vList = hh.getSingles();
                    int size = vList.size();
                    for (int i = 0; i < size; i++) {
                        selected = (SuitCount[]) vList.get(i);
                        if (GameLogic.CardCount(selected[0]) > v) {
                            return selected;
                        }
                    }
                    // 跳过2和大小王
                    int k = 0;
                    if (hh.getTwos() == 2) {
                        k = 2;
                    }
                    if (hh.getJokers() == 4) {
                        k += 4;
                    }
                    // Fallback for a single: plays the card at index k of the whole hand alone,
                    // even if it belongs to a group. k is 2 when getTwos() is 2, plus 4 when
                    // getJokers() is 4. An index past the end throws and ends as a pass through
                    // the catch below.
                    if (GameLogic.CardCount((SuitCount) list.get(k)) > v) {
                        return new SuitCount[]
                                {(SuitCount) list.get(k)};
                    }
                    break;
                }
                case c2: {
                    /** 首选:对子 **/
                    vList = hh.getPairs();
                    int size = vList.size();
                    for (idx = 0; idx < size; idx++) {
                        selected = (SuitCount[]) vList.get(idx);
                        if (GameLogic.CardCount(selected[0]) > v) {
                            return selected;
                        }
                    }
                    /** 其次:从连对中拆出对子 **/
                    vList = hh.getPairChains();
                    size = vList.size();
                    for (idx = 0; idx < size; idx++) {
                        scs = (SuitCount[]) vList.get(idx);
                        // Takes the first card from the end of each chain that beats v, together
                        // with the card just before it.
                        for (int i = scs.length - 1; i > 0; i--) {
                            if (GameLogic.CardCount(scs[i]) > v) {
                                selected = new SuitCount[2];
                                selected[0] = scs[i];
                                selected[1] = scs[i - 1];
                                return selected;
                            }
                        }
                    }
                    /* 最后:从三张中拆出对子 */
                    vList = hh.getTriples();
                    size = vList.size();
                    for (idx = 0; idx < size; idx++) {
                        scs = (SuitCount[]) vList.get(idx);
                        // Breaks a triple above v and plays its first two cards as the pair.
                        if (GameLogic.CardCount(scs[0]) > v) {
                            return new SuitCount[]
                                    {scs[0], scs[1]};
                        }
                    }
                    break;
                }
                case c3: {
                    /** 首选:三张 **/
                    vList = hh.getTriples();
                    int size = vList.size();
                    for (idx = 0; idx < size; idx++) {
                        selected = (SuitCount[]) vList.get(idx);
                        if (GameLogic.CardCount(selected[0]) > v) {
                            return selected;
                        }
                    }
                    break;
                }
                case c4: {
                    /** 寻找能压过的炸弹 **/
                    vList = hh.getQuads();
                    // Only a higher four of a kind answers a bomb; the bomb step at the end skips
                    // c4, so finding nothing here means a pass.
                    int size = vList.size();
                    if (size > 0) {
                        for (int i = 0; i < size; i++) {
                            selected = (SuitCount[]) vList.elementAt(i);
                            if (v < GameLogic.CardCount(selected[0])) {
                                return selected;
                            }
                        }
                    }
                    break;
                }
                case c123: {
                    /** 全吃:长度相同的顺子 **/
                    vList = hh.getSingleChains();
                    int size = vList.size();
                    for (idx = 0; idx < size; idx++) {
                        scs = (SuitCount[]) vList.get(idx);
                        if (scs.length == pointsCount && v < GameLogic.CardCount(scs[0])) {
                            return scs;
                        }
                    }

                    /** 半吃:从长度大的顺子中找出合理的子顺子 **/
                    for (idx = 0; idx < size; idx++) {
                        scs = (SuitCount[]) vList.get(idx);
                        if (scs.length > pointsCount) {
                            if (scs.length - pointsCount >= 3) {
                                // aggressiveness is also the percent chance of splitting a chain
                                // with three or more spare cards. A failed draw stops the search
                                // over all chains, not just this one.
                                if (GameLogic.random.nextInt(100) >= aggressiveness) {
                                    break;
                                }
                                if (v < GameLogic.CardCount(scs[0])) {

                                    // startIndex ends on the last card still above v, so the
                                    // sub-straight taken is the lowest one that still beats v.
                                    // Example: chain [12,11,10,9,8,7,6,5], five cards to match, v
                                    // 9: indexes 0 to 2 beat 9, startIndex is 2, and [10,9,8,7,6]
                                    // is played. The clamp below keeps the window inside the
                                    // chain.
                                    int startIndex = 0;
                                    for (int i = 0; i < scs.length; i++) {
                                        if (v < GameLogic.CardCount(scs[i])) {
                                            startIndex = i;
                                        } else {
                                            break;
                                        }
                                    }

                                    if (startIndex + pointsCount > scs.length) {
                                        startIndex = scs.length - pointsCount;
                                    }
                                    SuitCount[] useCards = new SuitCount[pointsCount];
                                    int ii = 0;
                                    for (int j = startIndex; j < scs.length && ii < pointsCount; j++) {
                                        useCards[ii] = scs[j];
                                        ii++;
                                    }
                                    return useCards;
                                }
                            } else {
                                if (v < GameLogic.CardCount(scs[0])) {

                                    // With one or two spare cards, startIndex is the highest
                                    // offset, up to the spare count, whose card still beats v.
                                    // Example: [10,9,8,7,6,5] against a five-card straight topped
                                    // by 8: one spare, scs[1] is 9, so [9,8,7,6,5] is played.
                                    int startIndex = 0;
                                    if (scs.length - pointsCount == 1) {
                                        if (v < GameLogic.CardCount(scs[1])) {
                                            startIndex = 1;
                                        } else {
                                            startIndex = 0;
                                        }
                                    } else if (scs.length - pointsCount == 2) {
                                        if (v < GameLogic.CardCount(scs[2])) {
                                            startIndex = 2;
                                        } else if (v < GameLogic.CardCount(scs[1])) {
                                            startIndex = 1;
                                        } else {
                                            startIndex = 0;
                                        }
                                    }
                                    SuitCount[] useCards = new SuitCount[pointsCount];
                                    int ii = 0;
                                    for (int j = startIndex; j < scs.length && ii < pointsCount; j++) {
                                        useCards[ii] = scs[j];
                                        ii++;
                                    }
                                    return useCards;
                                }
                            }
                        }
                    }
                    break;
                }
                case c1122: {
                    vList = hh.getPairChains();
                    // Pair chains are tried from the last entry backward. For a longer chain,
                    // startIndex is the pair index of the lowest card above v, clamped so the
                    // window fits. Example: [11,11,10,10,9,9,8,8], four cards against a top of 9:
                    // the lowest card above 9 sits at index 3, pair index 1, and [10,10,9,9] is
                    // played.
                    int size = vList.size() - 1;
                    for (idx = size; idx >= 0; idx--) {
                        scs = (SuitCount[]) vList.get(idx);
                        if (scs.length >= pointsCount && v < GameLogic.CardCount(scs[0])) {
                            if (scs.length == pointsCount) {
                                return scs;
                            } else {
                                int startIndex = 0;
                                for (int i = scs.length - 1; i >= 0; i--) {
                                    if (v < GameLogic.CardCount(scs[i])) {
                                        startIndex = i / 2;
                                        break;
                                    }
                                }
                                if (startIndex + pointsCount / 2 > scs.length / 2) {
                                    startIndex = scs.length / 2 - pointsCount / 2;
                                }
                                SuitCount[] useCards = new SuitCount[pointsCount];
                                int idx2 = 0;
                                for (int j = startIndex * 2; j < scs.length && idx2 < pointsCount; j++) {
                                    useCards[idx2] = scs[j];
                                    idx2++;
                                }
                                return useCards;
                            }
                        }
                    }
                    break;
                }
                case c111222:/* 三顺 */ {
                    vList = hh.getTripleChains();
                    int size = vList.size() - 1;
                    for (idx = size; idx >= 0; idx--) {
                        scs = (SuitCount[]) vList.get(idx);
                        if (pointsCount <= scs.length && v < GameLogic.CardCount(scs[0])) {
                            if (pointsCount == scs.length) {
                                return scs;
                            } else {
                                // A longer triple chain gives up its first pointsCount cards, its
                                // highest part.
                                SuitCount[] useCards = new SuitCount[pointsCount];
                                for (int i = 0; i < pointsCount; i++) {
                                    useCards[i] = scs[i];
                                }
                                return useCards;
                            }
                        }
                    }
                    break;
                }
                // AAAB
                case c31: {
                    // The first triple above v fills the first three slots, so a triple is
                    // expected to hold three cards. The kicker is the first single, else the top
                    // card of a single chain of six or more, else the lowest hand card whose count
                    // differs from the triple's; when none is found the case falls through to the
                    // bomb step.
                    if (list.size() >= 4) {
                        selected = new SuitCount[4];
                        vList = hh.getTriples();
                        int size = vList.size();
                        boolean b = false;
                        for (idx = 0; idx < size; idx++) {
                            scs = (SuitCount[]) vList.get(idx);
                            if (GameLogic.CardCount(scs[0]) > v) {
                                b = true;
                                for (int i = 0; i < scs.length; i++) {
                                    selected[i] = scs[i];
                                }
                                break;
                            }
                        }
                        if (b) {
                            vList = hh.getSingles();
                            if (vList.size() <= 0) {
                                /** separate:单顺拆分 **/
                                vList = hh.getSingleChains();
                                size = vList.size();
                                for (idx = 0; idx < size; idx++) {
                                    scs = (SuitCount[]) vList.get(idx);
                                    if (scs.length >= 6) {
                                        selected[3] = scs[0];
                                        break;
                                    }
                                }
                            } else {
                                selected[3] = ((SuitCount[]) vList.get(0))[0];
                            }

                            /** 从手牌中找一张点数不同的牌 **/
                            if (selected[3] == null) {
                                for (int i = list.size() - 1; i >= 0; i--) {
                                    if (CardCount((SuitCount) list.get(i)) != CardCount(selected[0])) {
                                        selected[3] = (SuitCount) list.get(i);
                                        break;
                                    }
                                }
                            }
                            if (selected[3] != null) {
                                return selected;
                            }
                        }
                    }

                    break;
                }
                // AAABB
                case c32: {
                    // Same triple choice as above, then the first pair, else the first two cards
                    // of a pair chain of eight or more (only every second chain entry is checked),
                    // else the lowest adjacent equal cards whose count differs from the triple's.
                    if (list.size() >= 5) {
                        selected = new SuitCount[5];
                        vList = hh.getTriples();
                        int size = vList.size();
                        boolean b = false;
                        for (idx = 0; idx < size; idx++) {
                            scs = (SuitCount[]) vList.get(idx);
                            if (CardCount(scs[0]) > v) {
                                b = true;
                                for (int i = 0; i < scs.length; i++) {
                                    selected[i] = scs[i];
                                }
                                break;
                            }
                        }
                        if (b) {
                            vList = hh.getPairs();
                            if (vList.size() <= 0) {
                                /** separate:连对拆分 **/
                                vList = hh.getPairChains();
                                size = vList.size();
                                for (idx = 0; idx < size; idx += 2) {
                                    scs = (SuitCount[]) vList.get(idx);
                                    if (scs.length >= 8) {
                                        selected[3] = scs[0];
                                        selected[4] = scs[1];
                                        break;
                                    }
                                }
                            } else {
                                selected[3] = ((SuitCount[]) vList.get(0))[0];

                                selected[4] = ((SuitCount[]) vList.get(0))[1];
                            }

                            /** 从手牌中找一对点数不同的牌 **/
                            if (selected[3] == null) {
                                for (int i = list.size() - 1; i > 0; i--) {
                                    if (CardCount((SuitCount) list.get(i)) != CardCount(selected[0]) && CardCount((SuitCount) list.get(i)) == CardCount((SuitCount) list.get(i - 1))) {
                                        selected[3] = (SuitCount) list.get(i);
                                        selected[4] = (SuitCount) list.get(i - 1);
                                        break;
                                    }
                                }
                            }
                            if (selected[3] != null) {
                                return selected;
                            }
                        }
                    }
                    break;
                }
                default:
                    break;
            }
            /* 出炸弹的概率 */
            boolean playBomb = false;
            // aggressiveness runs from 0 to 100. Below 75 the chance of bombing is a fifth of it in
            // percent (50 gives 10%); from 75 up the bomb is always played when there is one.
            if (aggressiveness < 75) {
                aggressiveness = aggressiveness / 5;
                if (GameLogic.random.nextInt(100) < aggressiveness) {
                    playBomb = true;
                }
            } else {
                playBomb = true;
            }
            if (playBomb) {
                /** 全吃:炸弹 **/
                vList = hh.getQuads();
                int size = vList.size();
                // The last entry of getQuads is played; c4 is left out because its case already
                // compared bombs by count.
                if (size > 0 && type != HandType.c4) {
                    selected = (SuitCount[]) vList.elementAt(size - 1);
                    return selected;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 处理对起始牌的选择
     *
     * @param cards :电脑的牌列表
     * @return 选择要主动出的牌型
     */
    public static SuitCount[] pickCardsForLead(Vector cards, SeatPlayer dataA, SeatPlayer dataB) {
        // choosePlay returns a type code and an index into the matching analyzer list; the chosen
        // group is played, with kickers added for triples and triple chains. When the code matches
        // no branch, or the matching list is empty, control falls to the end: the first four of a
        // kind, else the first card of the hand. A null or empty hand gives null.
        SuitCount[] selected = null;
        if (cards == null || cards.size() == 0) {
            return selected;
        }

        HandAnalyzer hh = HandAnalyzer.create();
        hh.setCards(cards);

        Vector<SuitCount[]> singles = hh.getSingles();
        Vector<SuitCount[]> pairs = hh.getPairs();
        Vector<SuitCount[]> chains = hh.getTripleChains();
        int s2 = pairs.size();
        int s1 = singles.size();
        int s3 = chains.size();
        int[] returnValue = hh.choosePlay(dataA, dataB);
        /* 处理:三顺，可带单张或对子 */
        if (returnValue[0] == HandType.c111222.getCode()) {
            // Kickers follow the number of triples in the chain: a six-card chain takes two
            // singles, giving eight cards, if there are at least two singles; otherwise two pairs,
            // giving ten, if there are two pairs; otherwise the chain goes out bare. The result is
            // sorted high to low.
            if (s3 > 0) {
            /* 下标 */
                selected = chains.elementAt(returnValue[1]);
                int temp = selected.length;
                if (temp / 3 <= s1) {
                    SuitCount[] list = new SuitCount[temp / 3 * 4];
                    for (int i = 0; i < temp; i++) {
                        list[i] = selected[i];
                    }
                    for (int k = 0; k < temp / 3; k++) {
                        list[temp + k] = singles.elementAt(k)[0];
                    }
                    sortCards(list);
                    return list;
                } else if (temp / 3 <= s2) {
                    SuitCount[] list = new SuitCount[temp / 3 * 5];
                    for (int i = 0; i < selected.length; i++) {
                        list[i] = selected[i];
                    }
                    for (int k = 0; k < (selected.length / 3); k++) {
                        list[temp + 2 * k] = pairs.elementAt(k)[0];
                        list[temp + 2 * k + 1] = pairs.elementAt(k)[1];
                    }
                    if (list != null) {
                        sortCards(list);
                    }
                    return list;
                }
                return selected;
            }
        }
        /* 处理:对子的顺子 */
        else if (returnValue[0] == HandType.c1122.getCode()) {
            Vector<SuitCount[]> vList = hh.getPairChains();
            if (vList.size() > 0) {
                selected = vList.elementAt(returnValue[1]);
                return selected;
            }
        }
        /* 处理:单张的顺子 */
        else if (returnValue[0] == HandType.c123.getCode()) {
            Vector<SuitCount[]> vList = hh.getSingleChains();
            if (vList.size() > 0) {
            /* 下标 */
                selected = vList.elementAt(returnValue[1]);
                return selected;
            }
        }
        /* 处理:三张带1或者带对 */
        else if (returnValue[0] == HandType.c3.getCode()) {
            Vector<SuitCount[]> vList = hh.getTriples();
            if (vList.size() > 0) {
                /* 下标 */
                selected = vList.elementAt(returnValue[1]);
                // A triple takes the first single, else the first pair, else goes out bare.
                if (s1 > 0) {
                    selected = new SuitCount[]{
                            selected[0]
                            , selected[1]
                            , selected[2]
                            , singles.elementAt(0)[0]};
                    sortCards(selected);
                    return selected;
                } else if (s2 > 0) {
                    selected = new SuitCount[]{
                            selected[0]
                            , selected[1]
                            , selected[2]
                            , pairs.elementAt(0)[0]
                            , pairs.elementAt(0)[1]};
                    sortCards(selected);
                }
                return selected;
            }
        }
        /* 处理:对子 */
        else if (returnValue[0] == HandType.c2.getCode()) {
            if (pairs.size() > 0) {
                selected = pairs.elementAt(returnValue[1]);
                return selected;
            }
        }
        /* 处理:单张牌 */
        else if (returnValue[0] == HandType.c.getCode()) {
            if (s1 > 0) {
                selected = singles.elementAt(returnValue[1]);
                return selected;
            }
        }
        /* 处理:炸弹 */
        Vector<SuitCount[]> vList = hh.getQuads();
        if (vList.size() > 0) {
            selected = vList.elementAt(0);
        } else {
            // 默认出一张牌出去
            selected = new SuitCount[]{
                    (SuitCount) cards.get(0)};
        }
        return selected;
    }

    /**
     * 处理电脑出牌的指定判断
     *
     * @param list   :电脑自己的牌列表
     * @param remain :打出的牌列表
     * @param curType :打出的牌类型
     * @param sender :出牌者的座位
     * @return
     */
    public static SuitCount[] pickCardsWithStrategy(Vector list, List remain, HandType curType, SeatPlayer dataA, SeatPlayer dataB, int sender) {
        // Turns the game situation into the aggressiveness passed to pickCardsToBeat, or passes by
        // returning null. A hand that forms one group always uses 100. Otherwise remainSize is the
        // card count left to the sender when the sender is dataA's or dataB's seat, and 0 for any
        // other seat. costs falls as that hand grows: 100 - 100 * remainSize / 17, so 10 cards
        // give 100 - 58 = 42. Aggressiveness only governs splitting longer straights and playing
        // bombs; matching groups are still played at 0.
        HandAnalyzer hh = HandAnalyzer.create();
        hh.setCards(list);
        SuitCount[] result = null;

        int remainSize = 0;

        if (hh.groupCount() == 1) {
            result = pickCardsToBeat(hh, list, remain, curType, 100);
        } else {
            if (sender == dataA.getSeat()) {
                remainSize = dataA.getRecords().size();
            } else if (sender == dataB.getSeat()) {
                remainSize = dataB.getRecords().size();
            }

            if (GameLogic.landlordSeat == dataA.getSeat() || GameLogic.landlordSeat == dataB.getSeat()) {
                if (GameLogic.landlordSeat == dataA.getSeat()) {
                    // The landlord sits at dataA and just played. temp is 100 once that hand has
                    // five or fewer cards, else -1 for unset. dataB's hand size gives a second
                    // choice: five or more cards leaves it unset, one card gives 0 with 85% odds,
                    // any other size 0 with 50% odds. Example: landlord on 3 cards and dataB on 1
                    // give 0 with 85% odds and 100 otherwise; with both unset costs is used.
                    if (sender == dataA.getSeat()) {
                        int costs = 100 - 100 * remainSize / 17;
                        int temp = remainSize <= 5 ? 100 : -1;

                        int costs2 = 50;
                        int temp2 = 0;
                        if (dataB.getRecords().size() >= 5) {
                            costs2 = 0;
                            temp2 = -1;
                        } else if (dataB.getRecords().size() == 1) {
                            costs2 = 85;
                        }

                        if (temp >= 0 && temp2 >= 0) {
                            temp = GameLogic.random.nextInt(100) < costs2 ? temp2 : temp;
                        } else if (temp < 0) {
                            if (temp2 >= 0) {
                                temp = temp2;
                            } else {
                                temp = costs;
                            }
                        }
                        result = GameLogic.pickCardsToBeat(hh, list, remain, curType, temp);
                    } else {
                        // The sender is not the landlord at dataA: a combination of count 12 or
                        // more is let pass, and lower ones are answered with 50 when the sender
                        // holds five or more cards, else 0.
                        int comboValue = GameLogic.getComboValue(remain, curType);
                        int temp = 0;
                        if (comboValue < 12) {
                            if (remainSize >= 5) {
                                temp = 50;
                            }
                            result = GameLogic.pickCardsToBeat(hh, list, remain, curType, temp);
                        } else {
                            result = null;
                        }
                    }
                } else {
                    if (sender == dataA.getSeat()) {
                        // The landlord sits at dataB and dataA just played: a count of 12 or more
                        // is let pass. Below that, a dataB hand under four cards forces 100;
                        // otherwise a sender down to fewer than two cards is let pass, and the
                        // rest use 50 or 0 by the sender's hand size.
                        int comboValue = GameLogic.getComboValue(remain, curType);

                        int temp = 0;
                        if (comboValue < 12) {
                            temp = (remainSize >= 5) ? 50 : 0;

                            if (dataB.getRecords().size() < 4) {
                                result = GameLogic.pickCardsToBeat(hh, list, remain, curType, 100);
                            } else {
                                if (remainSize < 2) {
                                    result = null;
                                } else {
                                    result = GameLogic.pickCardsToBeat(hh, list, remain, curType, temp);
                                }
                            }
                        } else {
                            result = null;
                        }
                    } else {
                        // Another seat played while the landlord sits at dataB: full
                        // aggressiveness once dataB holds fewer than six cards, costs otherwise.
                        if ((dataB.getRecords().size()) < 6) {
                            result = GameLogic.pickCardsToBeat(hh, list, remain, curType, 100);
                        } else {
                            int costs = 100 - 100 * remainSize / 17;
                            result = GameLogic.pickCardsToBeat(hh, list, remain, curType, costs);
                        }
                    }
                }
            } else {
                // Neither dataA nor dataB holds the landlord: 100 when the sender has five or
                // fewer cards, which always holds for a sender matching neither seat since
                // remainSize stays 0, and costs otherwise.
                int costs = 100 - 100 * remainSize / 17;
                int temp = remainSize <= 5 ? 100 : costs;
                result = GameLogic.pickCardsToBeat(hh, list, remain, curType, temp);
            }
        }

        return result;
    }

    /**
     * 按牌型找出能压过 n 的一组牌，找不到时改找炸弹
     */
    public static List findCombo(List list, HandType type, int n, List records) {
        // Dispatches on the type to the matching search; records, the cards being answered, fixes
        // the length of straights, chains and planes. When nothing is found for a non-bomb type it
        // returns any four of a kind regardless of n, or the 17 and 16 pair findBomb checks first;
        // for c4 only a higher bomb is tried.
        List result = null;
        if (type == HandType.c) {
            result = checkSingleCards(list, n);
        } else if (type == HandType.c2) {
            result = checkPairs(list, n);
        } else if (type == HandType.c3) {
            result = checkThreeCards(list, n);
        } else if (type == HandType.c123) {
            result = findStraight(list, n, records.size());
        } else if (type == HandType.c31) {
            result = findTripleWithSingle(list, n);
        } else if (type == HandType.c32) {
            result = findTripleWithPair(list, n);
        } else if (type == HandType.c111222) {
            result = checkTripleStraight(list, n, records.size());
        } else if (type == HandType.c1122) {
            result = checkSequentialPairs(list, n, records.size());
        } else if (type == HandType.c1112223344) {
            result = findPlaneWithPairs(list, n, records.size());
        } else if (type == HandType.c11122234) {
            result = findPlaneWithSingles(list, n, records.size());
        } else if (type == HandType.c411) {
            result = findFourWithTwoSingles(list, n);
        } else if (type == HandType.c422) {
            result = findFourWithTwoPairs(list, n);
        } else if (type == HandType.c4) {
            result = findBomb(list, n, false);
        }
        return type != HandType.c4 && (result == null || result.size() == 0) ? findBomb(list, n, true) : result;
    }

    /**
     * 带对子的飞机
     *
     * @param list
     * @param n
     * @param k
     * @return
     */
    public static List findPlaneWithPairs(List list, int n, int k) {
        // k is the size of the plane being answered, five cards per triple, so it must be a
        // multiple of 5. Example: k 10 needs two consecutive triples above n and then two pairs;
        // each pair search excludes every count already in l2, so the pairs differ from the
        // triples and from each other. A missing pair gives null.
        int length = k / 5;
        List<SuitCount> l = null;
        if (k % 5 == 0) {
            List<SuitCount> l2 = checkTripleStraight(list, n, length * 3);
            if (l2 != null && l2.size() != 0) {
                for (int i = 0; i < length; i++) {
                    List<SuitCount> l3 = findPairOutside(list, l2);
                    if (l3 == null || l3.size() == 0) {
                        return l;
                    }
                    l2.addAll(l3);
                }
                return l2;
            }
        }
        return l;
    }

    /**
     * 调整牌的顺序，把三张或四张相同的牌移到前面
     *
     * @param vector
     * @return
     */
    public static Vector arrangeVector(final Vector vector) {
        // Same reordering as arrangeCards, but the vector is sorted by CardDeck.sortCards first.
        CardDeck.sortCards(vector);
        final Vector<SuitCount> v = new Vector<>();
        if (vector.size() == 4 && ((SuitCount) vector.get(0)).getCount() != ((SuitCount) vector.get(3)).getCount() && ((SuitCount) vector.get(1)).getCount() == ((SuitCount) vector.get(3)).getCount()) {
            final SuitCount value = (SuitCount) vector.get(0);
            vector.remove(0);
            vector.addElement(value);
        }
        if (vector.size() == 5) {
            int i = 1;
            while (i < vector.size() - 2) {
                if (((SuitCount) vector.get(i)).getCount() == ((SuitCount) vector.get(i + 2)).getCount()) {
                    v.add((SuitCount) vector.get(i));
                    v.add((SuitCount) vector.get(i + 1));
                    v.add((SuitCount) vector.get(i + 2));
                    break;
                }
                ++i;
            }
            if (i != 0) {
                vector.removeAll(v);
                vector.addAll(0, v);
            }
        }
        if (vector.size() == 6 || vector.size() == 8) {
            int j;
            for (j = 1; j < vector.size() - 3; ++j) {
                if (((SuitCount) vector.get(j)).getCount() == ((SuitCount) vector.get(j + 3)).getCount()) {
                    v.add((SuitCount) vector.get(j));
                    v.add((SuitCount) vector.get(j + 1));
                    v.add((SuitCount) vector.get(j + 2));
                    v.add((SuitCount) vector.get(j + 3));
                    break;
                }
            }
            if (j != 0) {
                vector.removeAll(v);
                vector.addAll(0, v);
            }
        }
        return vector;
    }

    /**
     * 加载默认的图标
     *
     * @param context
     */
    public static void loadDefaultAvatar(Context context) {
        // init calls this so every seat starts with the unknown-player image before setupSeats
        // chooses avatars.
        SeatManager.initSeats(context, "plogo_unknown.png");
    }

    /**
     * 三带一，找到三个，再从（列表-三个）中找单
     *
     * @param list
     * @param n
     * @return
     */
    public static List findTripleWithSingle(List list, int n) {
        // The single is the lowest card of a count other than the triple's; the triple list is
        // extended and returned, and null comes back when either part is missing.
        List l = checkThreeCards(list, n);
        if (l != null) {
            List l2 = findSingleOutside(list, l);
            if (l2 != null) {
                l.addAll(l2);
                return l;
            }
        }
        return null;
    }

    /**
     * 带单张的飞机
     *
     * @param list
     * @param n
     * @param k
     * @return
     */
    public static List findPlaneWithSingles(List list, int n, int k) {
        // k is the size of the plane being answered, four cards per triple. Example: k 8 needs two
        // consecutive triples above n plus two singles; each single search excludes the counts
        // already in l2, so the singles differ from the triples and from each other. A missing
        // single gives null.
        int length = k / 4;
        List<SuitCount> l = null;
        if (k % 4 == 0) {
            List<SuitCount> l2 = checkTripleStraight(list, n, length * 3);
            if (l2 != null && l2.size() != 0) {
                for (int i = 0; i < length; i++) {
                    List<SuitCount> l3 = findSingleOutside(list, l2);
                    if (l3 == null || l3.size() == 0) {
                        return l;
                    }
                    l2.addAll(l3);
                }
                return l2;
            }
        }
        return l;
    }

    /**
     * 三带二，找到三个，再找一对
     *
     * @param list
     * @param n
     * @return
     */
    public static List findTripleWithPair(List list, int n) {
        // The pair's count differs from the triple's, because findPairOutside excludes every count
        // already in l.
        List l = checkThreeCards(list, n);
        if (l != null) {
            List l2 = findPairOutside(list, l);
            if (l2 != null) {
                l.addAll(l2);
                return l;
            }
        }
        return null;
    }

    /**
     * 顺子取法
     *
     * @param list
     * @param n
     * @param length
     * @return
     */
    public static List findStraight(List list, int n, int length) {
        // Builds l with one card per distinct count below 15 in hand order, then tries windows of
        // the given length from the low end for a run whose top exceeds n and whose top minus
        // bottom equals length - 1. Example: counts [14,13,12,12,11,10,9,3], length 5, n 9: l is
        // [14,13,12,11,10,9,3]; the window [12 … 3] fails and [13,12,11,10,9] is returned.
        List<SuitCount> l = new ArrayList<>();

        int size = list.size();

        if (size < length) {
            return null;
        }
        for (int i = 0; i < size - 1; i++) {

            int s1 = CardCount((SuitCount) list.get(i));
            if (s1 < 15 && (i == 0 || s1 != CardCount((SuitCount) list.get(i - 1)))) {
                l.add((SuitCount) list.get(i));
            }
        }
        // The loop above stops one card short, so the last card is added here when its count
        // differs from the card before it.
        if (CardCount((SuitCount) list.get(size - 1)) != CardCount((SuitCount) list.get(size - 2))) {
            l.add((SuitCount) list.get(size - 1));
        }
        int size2 = l.size();
        if (size2 < length) {
            return null;
        }
        for (int i = size2 - length; i >= 0; i--) {
            if (CardCount(l.get(i)) > n && CardCount(l.get(i)) - CardCount(l.get(i + length - 1)) == length - 1) {
                List<SuitCount> r = new ArrayList<>();
                for (int j = i; j < i + length; j++) {
                    r.add(l.get(j));
                }
                return r;
            }
        }
        return null;
    }

    /**
     * 四带两张单牌
     *
     * @param list
     * @param n
     * @return
     */
    public static List findFourWithTwoSingles(List list, int n) {
        // Four equal cards above n come from findBomb, then two singles; the second single search
        // also excludes the first single's count, so the two kickers differ.
        List l = findBomb(list, n, false);
        if (l != null) {
            List l2 = findSingleOutside(list, l);
            if (l2 != null) {
                l.addAll(l2);
                List l3 = findSingleOutside(list, l);
                if (l3 != null) {
                    l.addAll(l3);
                    return l;
                }
            }
        }
        return null;
    }

    /**
     * 四带两对
     *
     * @param list
     * @param n
     * @return
     */
    public static List findFourWithTwoPairs(List list, int n) {

        // Four equal cards above n come from findBomb, then two pairs; the second pair search
        // excludes the first pair's count as well, so the pairs differ from each other and from
        // the four.
        List l = findBomb(list, n, false);
        if (l != null) {
            List l2 = findPairOutside(list, l);
            if (l2 != null) {
                l.addAll(l2);
                List l3 = findPairOutside(list, l);
                if (l3 != null) {
                    l.addAll(l3);
                    return l;
                }
            }
        }
        return null;
    }

    /**
     * 根據排位找到头像图片
     *
     * @param type：排位
     * @return
     */
    public String getAvatarName(final int type) {
        // Image for rank levels 1 to 4; any other level gives null, which setupPlayers treats as
        // having no challenger.
        String avatarName = null;
        if (type == 1) {
            avatarName = "touxiang6.png";
        } else if (type == 2) {
            avatarName = "touxiang12.png";
        } else if (type == 3) {
            avatarName = "touxiang18.png";
        } else if (type == 4) {
            avatarName = "touxiang24.png";
        }
        return avatarName;
    }

    /**
     * 电脑选出要打的牌，并从手牌中移除
     */
    public List pickCards(Vector list, List lastPlayed, HandType selectType, SeatPlayer dataA, SeatPlayer dataB, int currentTurn) {
        // lastPlayed null means seat is leading. The chosen cards are removed from list, and null
        // means a pass.
        List result = new ArrayList();

        SuitCount[] temp;
        if (lastPlayed == null) {
            temp = GameLogic.pickCardsForLead(list, dataA, dataB);
        } else {
            temp = GameLogic.pickCardsWithStrategy(list, lastPlayed, selectType, dataA, dataB, currentTurn);
        }
        if (temp == null || temp.length == 0) {
            return null;
        }

        for (int i = 0; i < temp.length; i++) {
            result.add(temp[i]);
        }
        // arrangeCards puts a triple or four first, and removeAll then takes the chosen cards out
        // of list, which playComputerTurn passes as the seat's own hand.
        GameLogic.arrangeCards(result);
        list.removeAll(result);
        return result;
    }

    /**
     * Hints cycle upward: lastHint acts as the floor, so each request returns a combination above
     * the previous hint, and when none is left the floor drops back to comboValue, the table's
     * count, and the search runs again. Example with no four of a kind in hand: table pair of 5s,
     * hand pairs 7 and 9: hints give the 7s, then the 9s, then the 7s again. With no type to
     * answer it proposes the lead from pickCardsForLead.
     */
    public List suggestCards(Vector list, HandType curGroupType, int comboValue, List records, SeatPlayer dataA, SeatPlayer dataB) {
        List result = new ArrayList();
        /* 没有需要接的牌型时主动出牌 */
        if (curGroupType == null || curGroupType == HandType.c0) {
            SuitCount[] temp = GameLogic.pickCardsForLead(list, dataA, dataB);
            if (temp == null) {
                return null;
            }
            for (int i = 0; i < temp.length; i++) {
                result.add(temp[i]);
            }
        } else {
            result = GameLogic.findCombo(list, curGroupType, GameLogic.lastHint, records);
            if (result == null || result.size() == 0) {
                GameLogic.lastHint = comboValue;
                result = GameLogic.findCombo(list, curGroupType, GameLogic.lastHint, records);
            }
        }
        if (result != null) {
            GameLogic.arrangeCards(result);
        }
        return result;
    }

    /**
     * 找到其他玩家打出的牌型
     *
     * @param seats:其他玩家
     * @param selfIndex：自己的下标
     * @return：其他玩家打出的牌型
     */
    public List findOtherHand(SeatPlayer[] seats, int selfIndex) {
        // Returns the first non-empty played list of a seat other than selfIndex. When no other
        // seat has one, the loop runs out and the last seat's played list is returned as it is,
        // which may belong to selfIndex or be empty or null.
        List lastPlayed = null;
        for (int i = 0; i < seats.length; i++) {
            lastPlayed = seats[i].getPlayed();
            if (i != selfIndex && lastPlayed != null && lastPlayed.size() > 0) {
                break;
            }
        }
        return lastPlayed;
    }

    /**
     * One bidding action. A turn of -1 picks a random starting seat. For seat 1 it only posts
     * event 4 or 5 with true and leaves the turn and actionCount alone, since callLandlord
     * completes that action. A computer seat calls when hasHighCard is true: in type 1 the choice
     * sets threshold (4 for a call, 3 for a pass), and in any other type a call doubles the
     * multiplier and adds to bidCount. The turn then advances and actionCount grows.
     */
    public void takeTurn(int currentTurn, int type) {
        if (currentTurn == -1) {
            currentTurn = GameLogic.random.nextInt(3);
            GameLogic.turn = currentTurn;
        }
        SeatPlayer[] seats = SeatManager.seats;

        if (currentTurn == 1) {
            if (type == 1) {
                this.postEventBoolean(Boolean.valueOf(true), currentTurn, 4);
            } else {
                this.postEventBoolean(Boolean.valueOf(true), currentTurn, 5);
            }
        } else {

            final boolean calls = GameLogic.hasHighCard(seats[currentTurn].getRecords());
            if (calls && type == 1) {
                GameLogic.threshold = 4;
                GameLogic.landlordSeat = currentTurn;
                seats[currentTurn].setLastAction(1);
            } else if (calls) {
                GameLogic.landlordSeat = currentTurn;
                this.doubleMultiplier();
                GameLogic.bidCount++;
                seats[currentTurn].setLastAction(2);
            } else if (type == 1) {
                GameLogic.threshold = 3;
                seats[currentTurn].setLastAction(3);
            } else {
                seats[currentTurn].setLastAction(4);
            }
            if (calls && type == 1) {
                this.postEventBoolean(Boolean.valueOf(true), currentTurn, 4);
            } else if (calls) {
                this.postEventBoolean(Boolean.valueOf(true), currentTurn, 5);
            } else if (type == 1) {
                this.postEventBoolean(Boolean.valueOf(false), currentTurn, 4);
            } else {
                this.postEventBoolean(Boolean.valueOf(false), currentTurn, 5);
            }
            this.advanceTurn();
            ++GameLogic.actionCount;
        }
    }

    /**
     * gameWon is from seat 1's side: as landlord it wins only by going out itself, and as a farmer
     * it wins whenever someone other than the landlord goes out. numOfBaskets comes from the
     * current level's entry in levelRewards, and stays 4 when that map is null.
     */
    public void settleRound(final int winnerSeat, final HandType handType) {
        int numOfBaskets = 4;
        boolean gameWon = false;
        boolean farmer1Won = false;
        boolean farmer2Won = false;
        int playerType = 0;
        int winAmount;
        int loseAmount;
        final Map levelRewards = this.lobbyData.levelRewards;
        if (levelRewards != null) {
            numOfBaskets = (Integer) levelRewards.get(this.lobbyData.getLevel());
        }
        if (GameLogic.landlordSeat == 1) {
            if (GameLogic.lastLeader == 1) {
                gameWon = true;
            }
        } else if (GameLogic.landlordSeat != GameLogic.lastLeader) {
            gameWon = true;
        }
        if (GameLogic.landlordSeat == 1) {
            playerType = 1;
            farmer1Won = !gameWon;
            farmer2Won = !gameWon;
        } else if (GameLogic.landlordSeat == 0) {
            playerType = 2;
            farmer1Won = !gameWon;
            farmer2Won = gameWon;
        } else if (GameLogic.landlordSeat == 2) {
            playerType = 2;
            farmer2Won = !gameWon;
            farmer1Won = gameWon;
        }
        // The landlord's side moves double. Example: 4 baskets, multiplier 30, landlord at seat 0
        // goes out: winAmount is 120 and loseAmount 240; seat 0 gains 240, seat 2 loses 120, and
        // seat 1, having lost, is settled with 120. When a farmer goes out the two amounts swap,
        // so the landlord again moves 240.
        if (GameLogic.landlordSeat == GameLogic.lastLeader) {
            winAmount = numOfBaskets * GameLogic.multiplier;
            loseAmount = winAmount * 2;
        } else {
            loseAmount = GameLogic.multiplier * numOfBaskets;
            winAmount = loseAmount * 2;
        }
        // The value computeCoins returns is stored as seat 1's coins and as the profile's coins.
        final int coins = this.playerData.computeCoins(gameWon ? loseAmount : winAmount, gameWon);
        if (levelUp && gameWon) {
            this.postFinishEvent(winnerSeat, handType, 10, true);

        } else {
            this.postFinishEvent(winnerSeat, handType, 10, false);
        }
        SeatManager.seats[1].setCoins(coins);
        this.playerData.setCoins(coins);

        // A seat named in challengerSeat keeps its coins, because setupPlayers gave it fixed coins for
        // the rank. 1, which setupPlayers gives when no boss sits in, lets both computer seats be settled.
        if (this.challengerSeat != 0) {
            final SeatPlayer playerA = SeatManager.seats[0];
            SeatManager.seat0Coins = farmer1Won ? playerA.getCoins() + loseAmount : playerA.getCoins() - winAmount;
            playerA.setCoins(SeatManager.seat0Coins);
        }

        if (this.challengerSeat != 2) {
            final SeatPlayer playerB = SeatManager.seats[2];
            SeatManager.seat2Coins = farmer2Won ? playerB.getCoins() + loseAmount : playerB.getCoins() - winAmount;
            playerB.setCoins(SeatManager.seat2Coins);
        }
        final CardApplication cApp = (CardApplication) GameLogic.context.getApplicationContext();
        this.uiHandler = cApp.getLobbyHandler();
        final String oldTitle = this.playerData.getTitle();
        final String newTitle = this.playerData.updateTitle();
        if (newTitle != null && !newTitle.equals(oldTitle)) {
            // Lobby Handler messages: what 1 carries a changed title under "designation" only when
            // updateTitle returns something new, and what 2 always carries the coin total.
            final Message obtainMessage = this.uiHandler.obtainMessage();
            obtainMessage.what = 1;
            final Bundle data = new Bundle();
            data.putString("designation", newTitle);
            obtainMessage.setData(data);
            this.uiHandler.sendMessage(obtainMessage);
        }
        final Message obtainMessage2 = this.uiHandler.obtainMessage();
        obtainMessage2.what = 2;
        final Bundle data2 = new Bundle();
        data2.putInt("coin", coins);
        obtainMessage2.setData(data2);
        this.uiHandler.sendMessage(obtainMessage2);

        // On a level-up win the result Handler gets what 1 or 2 with the stored level, and the
        // lobby gets what 3 with the new level when levelUpCompleted is set; observers are
        // notified only on the other path. When the level field is at or above getLevel(),
        // setLevel raises the level by one; when it is below, nothing changes and what 2 is sent.
        if (GameLogic.levelUp && gameWon) {
            this.cacheHandler = cApp.getGameResultHandler();
            final Message cacheMessage = this.cacheHandler.obtainMessage();
            final int tempLevel = this.lobbyData.level;
            final int currentLevel = this.lobbyData.getLevel();
            boolean levelUpCompleted = false;
            if (tempLevel > currentLevel) {
                this.lobbyData.level = this.lobbyData.getLevel();
                this.lobbyData.setLevel(currentLevel + 1);
                if (currentLevel >= 4) {
                    cacheMessage.what = 2;
                } else {
                    levelUpCompleted = true;
                    cacheMessage.what = 1;
                }
            } else if (tempLevel == currentLevel) {
                this.lobbyData.setLevel(currentLevel + 1);
                if (currentLevel >= 4) {
                    levelUpCompleted = true;
                    cacheMessage.what = 2;
                } else {
                    levelUpCompleted = true;
                    cacheMessage.what = 1;
                }
            } else {
                cacheMessage.what = 2;
            }
            final Bundle cacheMessageData = new Bundle();
            cacheMessageData.putInt("level", this.lobbyData.level);
            cacheMessage.setData(cacheMessageData);
            this.cacheHandler.sendMessage(cacheMessage);
            if (levelUpCompleted) {
                final Message levelUpMessage = this.uiHandler.obtainMessage();
                levelUpMessage.what = 3;
                final Bundle d2 = new Bundle();
                d2.putInt("level", currentLevel + 1);
                levelUpMessage.setData(d2);
                this.uiHandler.sendMessage(levelUpMessage);
            }
        } else {
            this.notifyObservers(gameWon, farmer1Won, farmer2Won, playerType, loseAmount, winAmount);
        }
    }

    /**
     * Same post pattern as postState; settleRound uses it with event type 10 and a flag telling
     * whether the level-up path applies.
     */
    public void postFinishEvent(final int n, final Object extra, final int eventType, final boolean flag) {
        GameLogic.canAct = true;
        final StateEvent stateEvent = new StateEvent(n, extra, eventType, flag);
        this.eventQueue.dispatch(stateEvent);
        GameSurfaceView.redrawPending = true;
    }

    /**
     * Seats 0 and 2 get random names from the profile list, redrawn until they differ, so the list
     * needs at least two names; their titles follow the stored seat coins. Seat 1's title follows
     * the saved coins from readCoins.
     */
    public void setupPlayers(int offset, final String challengerToken, final String playerToken, final boolean showFlags) {
        final Random random = new Random();
        final int n = this.playerData.names.size();
        final SeatPlayer[] seats = SeatManager.seats;
        final int nextInt = random.nextInt(n);
        seats[0].setName((String) this.playerData.names.get(nextInt));
        seats[0].setTitle(this.playerData.titleForCoins(SeatManager.seat0Coins));
        int nextInt2;
        for (nextInt2 = random.nextInt(this.playerData.names.size()); nextInt == nextInt2; nextInt2 = random.nextInt(this.playerData.names.size())) {
        }
        seats[2].setName((String) this.playerData.names.get(nextInt2));
        seats[2].setTitle(this.playerData.titleForCoins(SeatManager.seat2Coins));
        final int n2 = this.playerData.readCoins();
        seats[1].setName("叼炸天");
        seats[1].setTitle(this.playerData.titleForCoins(n2));
        // The challenger, when a token is given, sits in seat 0 for offset 0 and in seat 2
        // otherwise. challengerSeat records which one.
        this.challengerSeat = 1;
        if (offset == 0) {
            if (!TextUtils.isEmpty(challengerToken)) {
                this.challengerSeat = 0;
                seats[0].setAvatar(challengerToken);
                seats[0].setName((String) this.playerData.characters.get(Integer.valueOf(this.lobbyData.level)));
                seats[0].setTitle(this.getRankName(this.lobbyData.level));
                seats[0].setCoins(this.getCoinsByRank(this.lobbyData.level));
            } else if (showFlags) {
                this.cardDisplay.setLandlordFlag(seats[0], GameLogic.landlordSeat == 0);
            } else {
                seats[0].setAvatar(this.pickAvatar(GameLogic.landlordSeat == 0));
            }
            // showFlags shows landlord flags instead of avatar tokens.
            if (showFlags) {
                this.cardDisplay.setLandlordFlag(seats[2], GameLogic.landlordSeat == 2);
            } else {
                seats[2].setAvatar(this.pickAvatar(GameLogic.landlordSeat == 2));
            }
        } else {
            seats[0].setAvatar(this.pickAvatar(GameLogic.landlordSeat == 0));
            if (!TextUtils.isEmpty(challengerToken)) {
                this.challengerSeat = 2;
                seats[2].setAvatar(challengerToken);
                seats[2].setName((String) this.playerData.characters.get(Integer.valueOf(this.lobbyData.level)));
                seats[2].setTitle(this.getRankName(this.lobbyData.level));
                seats[2].setCoins(this.getCoinsByRank(this.lobbyData.level));
            } else if (showFlags) {
                this.cardDisplay.setLandlordFlag(seats[2], GameLogic.landlordSeat == 2);
            } else {
                seats[2].setAvatar(this.pickAvatar(GameLogic.landlordSeat == 2));
            }
        }
        // Seat 1 shows a non-landlord flag when flags are shown, otherwise the player's own image.
        if (showFlags) {
            this.cardDisplay.setLandlordFlag(seats[1], false);
        } else {
            seats[1].setAvatar(playerToken);
        }
    }

    public void addObserver(final GameCallback gameCallback) {
        if (!this.observers.contains(gameCallback)) {
            this.observers.add(gameCallback);
        }
    }

    /**
     * 为玩家提示可以出的牌，没有可出的牌时自动不出
     */
    public void showHint(final SeatManager seatDisplay) {
        // lastPlayed is seat 0's play, else seat 2's, else an empty list handed on to
        // HandAnalyzer. A hint selects the cards for seat 1 and posts state 9; with no hint the
        // seat passes: selection cleared, lastHint back to 0, turn advanced, input disabled and
        // state 12 posted.
        if (seatDisplay != null) {
            final SeatPlayer[] seats = SeatManager.seats;
            final SeatPlayer player = seats[1];
            List lastPlayed = new ArrayList();
            if (player != null) {
                if (seats[0].getPlayed() != null && seats[0].getPlayed().size() > 0) {
                    lastPlayed = seats[0].getPlayed();
                } else if (seats[2].getPlayed() != null && seats[2].getPlayed().size() > 0) {
                    lastPlayed = seats[2].getPlayed();
                }
                final HandType type = HandAnalyzer.classify(lastPlayed);
                final int comboValue = getComboValue(lastPlayed, type);
                System.out.println("上家所出的牌 最大值：" + comboValue);
                System.out.println("最后一次提示出的牌值：" + GameLogic.lastHint);
                // lastHint is never below the table's count when the search starts, so the first
                // hint is the lowest combination above the play being answered.
                if (comboValue > GameLogic.lastHint) {
                    GameLogic.lastHint = comboValue;
                }
                final List result = this.suggestCards(player.getRecords(), type, comboValue, lastPlayed, seats[0], seats[2]);
                final Vector selected = new Vector();
                if (result != null && result.size() > 0) {
                    for (int i = 0; i < result.size(); i++) {
                        selected.add(result.get(i));
                    }
                    // The hint's own count becomes the floor for the next request, which is how
                    // repeated hints step upward.
                    GameLogic.lastHint = getComboValue(selected, type);
                    System.out.println("这次最大的牌：" + GameLogic.lastHint);
                    player.setSelected(selected);
                    this.postState(9);
                    return;
                }
                GameLogic.lastHint = 0;
                player.setSelected(selected);
                this.advanceTurn();
                GameSurfaceView.inputEnabled = false;
                this.postState(12);
            }
        }
    }

    public void countSpecialCombo(final HandType type) {
        if (type == HandType.c4) {
            GameLogic.bombCount++;
        }
        if (type == HandType.c1112223344 || type == HandType.c11122234) {
            GameLogic.planeCount++;
        }
    }

    /**
     * 电脑出牌
     */
    public void playComputerTurn(final SeatPlayer self, final List lastPlayed, final SeatPlayer dataA, final SeatPlayer dataB, final int sender) {
        // Classifies the play being answered, picks and removes cards from self's hand, doubles
        // the multiplier for a bomb and records lastAction 0 for a play or 5 for a pass.
        // previousTurn keeps the acting seat before advanceTurn moves on, because the combo
        // effects, lastLeader and settleRound need it. The seat whose turn now starts has its
        // previous play cleared.
        final HandType lastType = HandAnalyzer.classify(lastPlayed);
        final List played = this.pickCards(self.getRecords(), lastPlayed, lastType, dataA, dataB, sender);
        final HandType playedType = HandAnalyzer.classify(played);
        if (playedType == HandType.c4) {
            this.doubleMultiplier();
        }
        if (played != null && played.size() > 0) {
            self.setPlayed(played);
            self.setLastAction(0);
        } else {
            self.setLastAction(5);
        }
        final int previousTurn = GameLogic.turn;
        this.advanceTurn();
        SeatManager.seats[GameLogic.turn].setPlayed(new Vector());
        if (lastPlayed != null && lastPlayed.size() > 0) {
            this.postEventBoolean(Boolean.valueOf(true), playedType, 8);
        } else {
            this.postEventBoolean(Boolean.valueOf(false), playedType, 8);
        }
        this.countSpecialCombo(playedType);
        this.handleComboEffect(playedType, self, previousTurn);
        final Vector records = self.getRecords();
        // An empty hand ends the round: after a 500 ms pause on the calling thread, the remaining
        // cards of dataA (when self sits in seat 0) or dataB (seat 2) are laid out as played, and
        // the round is settled with the acting seat as winner.
        if (records != null && records.size() <= 0) {
            try {
                Thread.sleep(500L);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            if (self.getSeat() == 0) {
                dataA.setPlayed(dataA.getRecords());
                dataA.setRecords(new Vector());
            } else if (self.getSeat() == 2) {
                dataB.setPlayed(dataB.getRecords());
                dataB.setRecords(new Vector());
            }
            GameLogic.lastLeader = previousTurn;
            GameLogic.turn = -1;
            this.settleRound(previousTurn, playedType);
        }
    }

    public void postEventBoolean(Boolean flag, Object extra, int eventType) {
        GameLogic.canAct = true;
        final StateEvent stateEvent = new StateEvent(flag, extra, eventType);
        this.eventQueue.dispatch(stateEvent);
        GameSurfaceView.redrawPending = true;
    }

    public void postEventObject(final Object o, final int n) {
        GameLogic.canAct = true;
        final StateEvent stateEvent = new StateEvent(o, n);
        this.eventQueue.dispatch(stateEvent);
        GameSurfaceView.redrawPending = true;
    }

    /**
     * Sorts the touched cards in place by SuitCount's natural ordering before SeatManager updates
     * seat 1's hand display.
     */
    public void selectTouchedCards(final Vector vector) {
        final SeatPlayer playerDisplay = SeatManager.seats[1];
        Collections.sort(vector);
        this.cardDisplay.updateHandCards(playerDisplay, vector);
    }

    /**
     * Seat 1's bidding action. An opening call sets threshold 4 without doubling; a later call
     * doubles the multiplier and adds to bidCount. An opening pass sets threshold 3, and later
     * passes change nothing. The event's extra is 1 for the opening action and 2 afterward, and
     * actionCount rises only after the post so that value reflects the action just taken.
     */
    public void callLandlord(final boolean call) {
        if (GameLogic.canAct) {
            GameLogic.canAct = false;
            if (call) {
                GameLogic.landlordSeat = 1;
                if (GameLogic.actionCount != 0) {
                    ++GameLogic.bidCount;
                    this.doubleMultiplier();
                } else {
                    GameLogic.threshold = 4;
                }
            } else if (GameLogic.actionCount == 0) {
                GameLogic.threshold = 3;
            }
            this.advanceTurn();
            this.postEventBoolean(Boolean.valueOf(call), Integer.valueOf((GameLogic.actionCount != 0) ? 2 : 1), 6);
            ++GameLogic.actionCount;

        }
    }


    /**
     * Forwards the settlement to each registered GameCallback in registration order.
     */
    public void notifyObservers(final boolean playerWon, final boolean farmer1Won, final boolean farmer2Won, final int playerType, final int loseAmount, final int winAmount) {
        int i = 0;
        while (i < this.observers.size()) {
            ((GameCallback) this.observers.get(i)).onResult(playerWon, farmer1Won, farmer2Won, playerType, loseAmount, winAmount);
            ++i;
        }
    }

    /**
     * Signals observers for special plays: a four-card bomb sends result 1 and a bomb of any other
     * size result 6, planes send 2, and straights and pair chains send play events 4 and 5 with
     * the seat. It returns true for singles, bombs with a played list, planes and straights, and
     * false for everything else.
     */
    public boolean handleComboEffect(HandType type, SeatPlayer seat, int seatIndex) {
        boolean result = true;
        if (type != HandType.c) {
            if (type == HandType.c4) {

                int bombSize = 0;
                if (null != seat && null != seat.getPlayed()) {
                    bombSize = seat.getPlayed().size();
                    System.out.println(bombSize);
                    // 播放爆炸音效
                    if (bombSize == 4) {
                        notifyObserversResult(1);
                    } else {
                        notifyObserversResult(6);
                    }
                } else {
                    result = false;
                }
            } else if (type == HandType.c1112223344 || type == HandType.c11122234) {
                //飞机处理
                notifyObserversResult(2);
            } else if (type == HandType.c123) {
                // 播放顺子音效
                notifyObserversPlay(4, seatIndex);

            } else if (type == HandType.c1122) {
                // 播放连对提示
                notifyObserversPlay(5, seatIndex);
                result = false;
            } else {
                result = false;
            }

        }

        return result;
    }

    /**
     * 获取排位名称
     *
     * @param type: 排位
     * @return
     */
    public String getRankName(final int type) {
        String rankName = null;
        if (type == 1) {
            rankName = "掌柜";
        } else if (type == 2) {
            rankName = "商人";
        } else if (type == 3) {
            rankName = "总督";
        } else if (type == 4) {
            rankName = "至尊";
        }
        return rankName;
    }

    /**
     * 根据等级，随机选取头像图片
     *
     * @param isLandlord
     * @return String 头像图片
     */
    public String pickAvatar(final boolean isLandlord) {
        // Draws from 0 to level * 6 - 1: 0 and anything above 24 give the landlord or farmer
        // default image, 1 to 24 a numbered image. Level 2 draws from 0 to 11; level 0 makes
        // Random.nextInt throw.
        String avatarName;
        ensureLobbyData();
        // 等级
        final int level = lobbyData.getLevel();
        final Random random = new Random();
        final int nextInt = random.nextInt(level * 6);
        if (nextInt <= 0) {
            avatarName = (isLandlord ? "ldizhu.png" : "rfarmer.png");
        } else if (nextInt <= 24) {
            avatarName = "touxiang" + nextInt + ".png";
        } else {
            avatarName = (isLandlord ? "ldizhu.png" : "rfarmer.png");
        }
        System.out.println(avatarName);
        return avatarName;
    }

    /**
     * 开始新一轮游戏
     */
    public void startNewGame() {
        // Counts the round and deals; an exception from dealing is printed and swallowed, and then
        // no state 2 is posted.
        try {
            /* 增加游戏局数 */
            ++GameLogic.gameCount;
            this.dealCards();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Maps 4 (straight) to onTouch(1, seat) and 5 (pair chain) to onTouch(2, seat); any other
     * value reaches no callback.
     */
    public void notifyObserversPlay(final int n, final int n2) {
        System.out.println("observers.size():" + this.observers.size());
        int i = 0;
        while (i < this.observers.size()) {
            final GameCallback gameCallback = (GameCallback) this.observers.get(i);
            if (4 == n) {
                // 播放顺子
                gameCallback.onTouch(1, n2);
            } else if (5 == n) {
                gameCallback.onTouch(2, n2);
            }

            ++i;
        }
    }

    /**
     * Reloads the level data from ComponentRegistry when the field is null; pickAvatar calls it
     * before reading the level.
     */
    public void ensureLobbyData() {
        if (this.lobbyData == null) {
            this.lobbyData = (LevelProgress) ComponentRegistry.getInstance().get("lobbyData");
        }
    }

    public void removeObserver(final GameCallback gameCallback) {
        this.observers.remove(gameCallback);
    }

    /**
     * Clears seat 1's selection and posts state 9, the same state showHint posts after selecting a
     * hint.
     */
    public void clearTable(final SeatManager seatDisplay) {
        if (seatDisplay != null) {
            SeatManager.seats[1].setSelected(new Vector());
            this.postState(9);
        }
    }

    /**
     * avatarName1 is the challenger image, non-null only when pickLevelAvatar finds the level
     * threshold reached, which also sets levelUp. With seat 1 as landlord the challenger takes
     * seat 0 or 2 at random; otherwise offset is the landlord's seat, so the challenger takes the
     * landlord's place (offset 0 gives seat 0, offset 2 gives seat 2). Flags replace avatars only
     * when the player's photo is the landlord image and seat 1 is not landlord.
     */
    public void setupSeats() {
        final String avatarName1 = pickLevelAvatar();
        final String avatarName2 = this.playerData.getPhoto();
        if (avatarName2.equals("ldizhu.png")) {
            if (GameLogic.landlordSeat == 1) {
                setupPlayers(new Random().nextInt(2), avatarName1, avatarName2, false);
            } else {
                setupPlayers(GameLogic.landlordSeat, avatarName1, avatarName2, true);
            }
        } else if (GameLogic.landlordSeat == 1) {
            setupPlayers(new Random().nextInt(2), avatarName1, avatarName2, false);
        } else {
            setupPlayers(GameLogic.landlordSeat, avatarName1, avatarName2, false);
        }
    }

    /**
     * Resets avatars, rebuilds the deck and clears the board, returning false if any step throws.
     * nextPhase calls it to redeal when nobody takes the landlord seat.
     */
    public boolean init(Context context) {
        boolean result = true;
        try {
            GameLogic.loadDefaultAvatar(context);
            this.shuffleDeck();
            GameLogic.clearBoard();
        } catch (Exception ex) {

            // 显示异常信息
            ex.printStackTrace();
            result = false;
        }
        return result;
    }


    public String pickLevelAvatar() {
        final int level = this.lobbyData.level;
        String avatarName = null;
        final int coinCount = this.playerData.readCoins();
        // The assignment inside the condition updates levelUp on every call. settleRound later
        // reads it, so this must run before the round is settled.
        if (GameLogic.levelUp = this.lobbyData.reachesThreshold(level, coinCount)) {
            avatarName = this.getAvatarName(level);
        }
        return avatarName;
    }

    public int getCoinsByRank(final int n) {
        int n2 = 0;
        if (n == 1) {
            n2 = (Integer) this.playerData.ranks.get("掌柜");
        } else if (n == 2) {
            n2 = (Integer) this.playerData.ranks.get("商人");
        } else if (n == 3) {
            n2 = (Integer) this.playerData.ranks.get("总督");
        } else if (n == 4) {
            n2 = (Integer) this.playerData.ranks.get("至尊");
        }
        return n2;
    }

    public void shuffleDeck() {
        this.dealer.buildDeck();
    }

    /**
     * Guarded by canAct. Resets the hint floor, clears seat 1's selection and seat 2's previous
     * play, advances the turn and posts event 8 with c0, the event playHand and playComputerTurn
     * post with the played type.
     */
    public void beginRound(final SeatManager seatDisplay) {
        if (GameLogic.canAct) {
            GameLogic.canAct = false;
            GameLogic.lastHint = 0;
            if (seatDisplay != null) {
                SeatManager.seats[1].setSelected(new Vector());
                SeatManager.seats[2].setPlayed(new Vector());
                this.advanceTurn();
                this.postEventObject(HandType.c0, 8);
            }
        }
    }

    /**
     * Shuffles, deals three piles and sorts them; pile i becomes seat i's hand, and state 2 is
     * posted after the hands are set.
     */
    public void dealCards() throws Exception {
        this.dealer.shuffle();
        this.dealer.dealCards(3);
        this.dealer.sortPiles(3);
        if (SeatManager.seats != null && this.dealer.piles != null) {
            for (int i = 0; i < SeatManager.seats.length; ++i) {
                SeatManager.seats[i].setRecords(this.dealer.piles[i]);
            }
        }
        this.postState(2);
    }

    /**
     * Every post method sets canAct to true when it dispatches and marks the surface for redraw,
     * so posting is what re-enables the guarded actions.
     */
    public void postState(final int n) {
        GameLogic.canAct = true;
        final StateEvent stateEvent = new StateEvent(n);
        this.eventQueue.dispatch(stateEvent);
        GameSurfaceView.redrawPending = true;
    }

    /**
     * Checks and plays seat 1's selection. A selection HandAnalyzer classifies as c0 is refused;
     * otherwise it must beat the last play when there is one. On success a bomb doubles the
     * multiplier, the cards leave the hand and become seat 1's play, and seat 2, which acts next,
     * has its previous play cleared. A refused play restores canAct and returns false.
     */
    public boolean playHand(final SeatManager seatDisplay) {
        if (!GameLogic.canAct) {
            return false;
        }
        GameLogic.canAct = false;
        GameLogic.lastHint = 0;
        if (seatDisplay == null) {
            return false;
        }
        final SeatPlayer player = SeatManager.seats[1];
        if (player == null) {
            return false;
        }
        final Vector selected = player.getSelected();
        HandType selectedType = null;
        HandType lastType = null;
        boolean canPlay = false;
        List lastPlayed = null;
        if (SeatManager.seats[0].getPlayed() != null && SeatManager.seats[0].getPlayed().size() > 0) {
            lastPlayed = SeatManager.seats[0].getPlayed();
        } else if (SeatManager.seats[2].getPlayed() != null && SeatManager.seats[2].getPlayed().size() > 0) {
            lastPlayed = SeatManager.seats[2].getPlayed();
        }
        if (selected != null) {
            selectedType = HandAnalyzer.classify(selected);
            lastType = HandAnalyzer.classify(lastPlayed);
            if (HandType.c0 != selectedType) {
                if (lastPlayed == null) {
                    canPlay = true;
                } else {
                    // With no cards on the table (lastPlayed null) any valid type may be led.
                    // Otherwise the selection must beat the last play of its type.
                    canPlay = HandAnalyzer.beats(selected, lastPlayed, lastType);
                }
            }
        }
        if (canPlay) {
            if (selectedType == HandType.c4) {
                this.doubleMultiplier();
            }
            final Vector records = player.getRecords();
            final Vector temp = player.getSelected();
            records.removeAll(temp);
            player.setPlayed(temp);
            player.setSelected(new Vector());
            SeatManager.seats[2].setPlayed(new Vector());
            final int previousTurn = GameLogic.turn;
            this.advanceTurn();
            if (lastType == null || lastType == HandType.c0) {
                this.postEventBoolean(Boolean.valueOf(false), selectedType, 8);
            } else {
                this.postEventBoolean(Boolean.valueOf(true), selectedType, 8);
            }

            this.countSpecialCombo(selectedType);
            this.handleComboEffect(selectedType, player, previousTurn);
            // Going out ends the round after a one-second pause: both computer hands are laid out
            // as played, lastLeader becomes 1 and settleRound runs with seat 1 as winner.
            if (records.size() <= 0) {
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
                final SeatPlayer d2 = SeatManager.seats[0];
                d2.setPlayed(d2.getRecords());
                d2.setRecords(new Vector());

                final SeatPlayer d3 = SeatManager.seats[2];
                d3.setPlayed(d3.getRecords());
                d3.setRecords(new Vector());
                GameLogic.lastLeader = 1;
                GameLogic.turn = -1;
                this.settleRound(1, selectedType);
            }
            return true;
        }
        GameLogic.canAct = true;
        return false;
    }


    /**
     * Moves the bidding on after each action. With threshold 3 (opening pass) three actions close
     * it: a later call hands out the landlord seat, no call redeals through init and state 1. With
     * threshold 4 (opening call) the bidding closes after three actions when nobody called again,
     * keeping the opening caller, and otherwise allows a fourth action. Examples: pass, pass, pass
     * gives actionCount 3 and bidCount 0, so a redeal; call, pass, pass keeps the opening caller.
     */
    public void nextPhase() {
        if (GameLogic.canAct) {
            GameLogic.canAct = false;
            if (GameLogic.threshold == 3) {
                if (GameLogic.actionCount < GameLogic.threshold) {
                    this.takeTurn(GameLogic.turn, 2);
                } else if (GameLogic.actionCount == GameLogic.threshold) {
                    if (GameLogic.bidCount > 0) {
                        GameLogic.phase = 4;
                        this.assignLandlord();
                    } else {
                        this.init(GameLogic.context);
                        this.postState(1);
                    }
                } else {
                    GameLogic.phase = 4;
                    this.assignLandlord();
                }
            } else if (GameLogic.actionCount == GameLogic.threshold - 1) {
                if (GameLogic.bidCount == 0) {
                    GameLogic.phase = 4;
                    this.assignLandlord();
                } else {
                    this.takeTurn(GameLogic.turn, 2);
                }
            } else if (GameLogic.actionCount < GameLogic.threshold) {
                this.takeTurn(GameLogic.turn, 2);
            } else if (GameLogic.actionCount == GameLogic.threshold) {
                if (GameLogic.bidCount > 0) {
                    GameLogic.phase = 4;
                    this.assignLandlord();
                } else {
                    this.init(GameLogic.context);
                    this.postState(1);
                }
            } else {
                GameLogic.phase = 4;
                this.assignLandlord();
            }
        }
    }

    public void notifyObserversResult(final int n) {
        System.out.println("observers.size():" + this.observers.size());
        int i = 0;
        while (i < this.observers.size()) {
            final GameCallback gameCallback = (GameCallback) this.observers.get(i);
            if (1 == n) {
                gameCallback.onPause();
            } else if (2 == n) {
                gameCallback.onResume();
            } else if (6 == n) {
                gameCallback.onBegin();
            }
            ++i;
        }
    }

    /**
     * Runs once per round through canStart. landlordSeat must be 0 to 2 here, since it indexes the
     * seats. The landlord takes the turn and each hole card not already in its hand, the hand is
     * sorted again, setupSeats gives names and avatars, and state 3 is posted.
     */
    public void assignLandlord() {

        if (GameLogic.canStart) {

            GameLogic.canStart = false;
            GameLogic.turn = GameLogic.landlordSeat;
            final SeatPlayer[] seats = SeatManager.seats;
            if (seats != null) {
                final Vector records = seats[GameLogic.landlordSeat].getRecords();
                if (records != null) {
                    for (int i = 0; i < CardDeck.holeCards.size(); ++i) {
                        if (!records.contains(CardDeck.holeCards.get(i))) {
                            records.add(CardDeck.holeCards.get(i));
                        }
                    }
                    CardDeck.sortCards(records);
                }
            }
            this.setupSeats();
            this.postState(3);
        }
    }

    /**
     * Seats go 0 → 1 → 2 → 0. From turn -1 it continues after lastLeader, so with lastLeader 2 the
     * next turn is seat 0.
     */
    public int advanceTurn() {
        if (GameLogic.turn == -1) {
            GameLogic.turn = GameLogic.lastLeader;
        }
        return GameLogic.turn = (GameLogic.turn + 1) % 3;
    }


    /**
     * Called for each later call in the bidding and each bomb played; clearBoard puts it back to
     * 15.
     */
    public void doubleMultiplier() {
        GameLogic.multiplier *= 2;
    }

}
