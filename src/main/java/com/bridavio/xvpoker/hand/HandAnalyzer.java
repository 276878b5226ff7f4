/*
 * Classifies and compares played card combinations for a card game whose ranks run 3 to 14, with
 * 15 for twos and 16 or 17 for jokers, and splits a held hand into playable groups to suggest a
 * move. The static methods expect a list sorted from high rank to low. classify tries shapes by
 * card count, delegating to isStraight, isPairChain, isTripleChain, isPairsOnly and detectPlane.
 * beats uses classify and getMainRank to decide whether one play tops another. An instance comes
 * from create, then setCards sorts the hand and runs analyze, which fills seven group vectors that
 * choosePlay and the getters read; each setCards call clears and refills those same vector
 * objects.
 */
package com.bridavio.xvpoker.hand;

import com.bridavio.xvpoker.model.HandType;
import com.bridavio.xvpoker.model.SeatPlayer;
import com.bridavio.xvpoker.model.Suit;
import com.bridavio.xvpoker.model.SuitCount;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class HandAnalyzer {
	/**
	 * The caller's vector as passed to setCards. analyze indexes into it by position, so jokers
	 * must come first and twos right after them.
	 */
	private Vector cards;
	/**
	 * Number of twos and of jokers in the hand, counted apart from rankCounts.
	 */
	private int twos;
	private int jokers;
	/**
	 * Tally per rank 3 to 14, kept at index rank minus 3. analyze decrements entries as straights
	 * use cards and sets them to -1 once a rank is placed in a group, so later passes skip it.
	 */
	private int[] rankCounts = new int[12];
	/**
	 * Each group vector holds SuitCount arrays, one per group, in the order analyze found them.
	 * quads also receives a two-card array when both jokers are held.
	 */
	private Vector quads = new Vector(3);
	private Vector tripleChains = new Vector(3);
	private Vector pairChains = new Vector(3);
	private Vector triples = new Vector(3);
	private Vector singleChains = new Vector(3);
	private Vector pairs = new Vector(3);
	private Vector singles = new Vector(5);

	private HandAnalyzer() {
	}

	/**
	 * True when each card is exactly one rank below the card before it, so the list must be sorted
	 * high to low; a leading two or joker (rank above 14) rules it out. For 7,6,5,4,3 each step
	 * drops by one, giving true. Size is not checked here; classify only calls this for five or
	 * more cards.
	 */
	public static boolean isStraight(List cards) {
		boolean res = true;
		int value = GameLogic.CardCount((SuitCount) cards.get(0));

		if (value > 14) {
			return false;
		} else {
			for (int i = 1; i < cards.size(); i++) {
				int thisValue = GameLogic.CardCount((SuitCount) cards.get(i));

				if (value - thisValue != 1) {
					res = false;

					break;
				}

				value = thisValue;
			}

			return res;
		}
	}

	/**
	 * Decides whether cards tops handCards, which has type type. A c4 reaches the final return
	 * true against any other type. Equal types compare the leading card's rank for c, c2, c3 and
	 * the chains (chains also need equal length), or getMainRank for the shapes with extra cards;
	 * every other mix returns false.
	 */
	public static boolean beats(Vector cards, List handCards, HandType type) {
		HandType curType = classify(cards);

		if ((curType == HandType.c4) || (curType == type)) {
			if (curType == HandType.c4) {
				// A two-card c4 is never compared and falls to return true, as does a c4 laid on
				// any other type; only two c4 of other sizes compare their leading ranks.
				if ((cards.size() != 2) && (type == HandType.c4)) {
					return GameLogic.CardCount((SuitCount) cards.get(0))
							 > GameLogic.CardCount((SuitCount) handCards.get(0));
				}
			} else if ((curType != HandType.c)
					&& (curType != HandType.c2)
					&& (curType != HandType.c3)) {
				if ((curType == HandType.c123)
						|| (curType == HandType.c1122)
						|| (curType == HandType.c111222)) {
					// A chain must match the length of the chain it answers, so a five-card
					// straight cannot answer a six-card one.
					if (cards.size() != handCards.size()) {
						return false;
					}

					return GameLogic.CardCount((SuitCount) cards.get(0))
							 > GameLogic.CardCount((SuitCount) handCards.get(0));
				} else if ((curType != HandType.c31)
						&& (curType != HandType.c32)
						&& (curType != HandType.c411)
						&& (curType != HandType.c422)
						&& (curType != HandType.c11122234)
						&& (curType != HandType.c1112223344)) {
					return false;
				} else {
					// The first card is not used here because a higher extra card can sort ahead
					// of the main group, as in A,5,5,5.
					return getMainRank(cards) > getMainRank(handCards);
				}
			} else {
				return GameLogic.CardCount((SuitCount) cards.get(0))
						 > GameLogic.CardCount((SuitCount) handCards.get(0));
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Checks for consecutive pairs descending by one, such as 9,9,8,8,7,7. At each even index i it
	 * checks that card i-1 closes the previous pair, that card i+1 matches card i, and that card i
	 * is one rank below the previous pair. An odd size or a leading two or joker gives false.
	 */
	public static boolean isPairChain(List cards) {
		int value = GameLogic.CardCount((SuitCount) cards.get(0));

		if (value > 14) {
			return false;
		} else {
			if (cards.size() % 2 == 0) {
				for (int i = 2; i < cards.size(); i += 2) {
					int thisValue = GameLogic.CardCount((SuitCount) cards.get(i));

					if ((value != GameLogic.CardCount((SuitCount) cards.get(i - 1)))
							|| (thisValue != GameLogic.CardCount((SuitCount) cards
							.get(i + 1))) || (value - thisValue != 1)) {
						return false;
					}

					value = thisValue;
				}

				return true;
			}

			return false;
		}
	}

	/**
	 * The same walk in steps of three, such as 9,9,9,8,8,8. Only the first and last card of each
	 * triple are compared, which is enough because sorting keeps equal ranks adjacent.
	 */
	public static boolean isTripleChain(List cards) {
		int value = GameLogic.CardCount((SuitCount) cards.get(0));

		if (value > 14) {
			return false;
		} else {
			if (cards.size() % 3 == 0) {
				for (int i = 3; i < cards.size(); i += 3) {
					int thisValue = GameLogic.CardCount((SuitCount) cards.get(i));

					if ((value != GameLogic.CardCount((SuitCount) cards.get(i - 1)))
							|| (thisValue != GameLogic.CardCount((SuitCount) cards
							.get(i + 2))) || (value - thisValue != 1)) {
						return false;
					}

					value = thisValue;
				}

				return true;
			}

			return false;
		}
	}

	/**
	 * Recognises a run of consecutive triples plus extra cards, for the sizes where such a shape
	 * can occur. The scan returns c0 on four cards of one rank and marks where the first two
	 * adjacent triples one rank apart begin. It then keeps extending the run until a step fails;
	 * triples ends as the number of triples in the run. The leftover cards must be one distinct
	 * card per triple or one pair per triple. The caller's list is reordered.
	 */
	public static HandType detectPlane(List cards) {
		if ((cards.size() == 8) || (cards.size() == 10) || (cards.size() == 12)
				|| (cards.size() == 15) || (cards.size() == 16)
				|| (cards.size() == 20)) {
			boolean isPlane = false;
			int startIndex = 0;
			int triples = 1;

			for (int i = 0; i <= cards.size() - 6; i++) {
				if (GameLogic.CardCount((SuitCount) cards.get(i)) == GameLogic
						.CardCount((SuitCount) cards.get(i + 3))) {
					return HandType.c0;
				}

				// A step matches when card i starts a triple and the card three later starts
				// another triple exactly one rank lower.
				if ((GameLogic.CardCount((SuitCount) cards.get(i)) == GameLogic
						.CardCount((SuitCount) cards.get(i + 2)))
						&& (GameLogic.CardCount((SuitCount) cards.get(i + 3)) == GameLogic
						.CardCount((SuitCount) cards.get(i + 5)))
						&& (GameLogic.CardCount((SuitCount) cards.get(i))
						- GameLogic.CardCount((SuitCount) cards.get(i + 3))
						== 1)) {
					if (!isPlane) {
						startIndex = i;
					}

					isPlane = true;
					triples++;
					// Together with the loop's own increment, this moves i to the start of the
					// triple just matched at i+3, so that triple can be linked to the next one.
					i += 2;
				} else if (isPlane) {
					break;
				}
			}

			// For 9,9,9,8,8,8,5,3 the run starts at 0 with triples 2, so remain is 5,3: two
			// distinct cards for two triples, giving c11122234.
			if (isPlane) {
				List remain = new ArrayList();

				for (int i = 0; i < startIndex; ++i) {
					remain.add(cards.get(i));
				}

				for (int i = startIndex + (triples * 3); i < cards.size(); ++i) {
					remain.add(cards.get(i));
				}

				// Moves the leftover cards to the end of the list, behind the triples.
				cards.removeAll(remain);
				cards.addAll(remain);

				if (isAllDistinct(remain) && (triples == remain.size())) {
					return HandType.c11122234;
				}

				// For 9,9,9,8,8,8,6,6,4,4, remain is two pairs for two triples, giving
				// c1112223344.
				if (isPairsOnly(remain) && (triples == (remain.size() / 2))) {
					return HandType.c1112223344;
				}
			}
		}

		return HandType.c0;
	}

	/**
	 * True when the list is made of equal-rank pairs and no two neighbouring pairs share a rank,
	 * so 5,5,4,4 passes but 5,5,5,5 does not. An empty list returns true, and with an odd size the
	 * last card is never checked.
	 */
	public static boolean isPairsOnly(List cards) {
		boolean res = false;

		for (int i = 0; i <= cards.size() - 2; i += 2) {
			if (GameLogic.CardCount((SuitCount) cards.get(i)) != GameLogic
					.CardCount((SuitCount) cards.get(i + 1))) {
				return res;
			}

			// The next pair is compared only when one exists; i greater than size minus 4 means
			// this is the last pair.
			if ((i > cards.size() - 4)
					|| (GameLogic.CardCount((SuitCount) cards.get(i)) != GameLogic
					.CardCount((SuitCount) cards.get(i + 2)))) {
				continue;
			}

			return res;
		}

		res = true;

		return res;
	}

	/**
	 * Compares every two cards by rank, so the cost grows with the square of the size. An empty or
	 * one-card list returns true.
	 */
	public static boolean isAllDistinct(List cards) {
		for (int i = 0; i < (cards.size() - 1); i++) {
			for (int j = i + 1; j < cards.size(); j++) {
				if (GameLogic.CardCount((SuitCount) cards.get(i)) == GameLogic
						.CardCount((SuitCount) cards.get(j))) {
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Maps a sorted list to a hand type by its size, returning c0 for null, empty or unmatched
	 * lists. Because equal ranks sit together after sorting, matching the ends of a span proves
	 * the whole span equal.
	 */
	public static HandType classify(List cards) {
		if (cards == null) {
			return HandType.c0;
		} else {
			int size = cards.size();

			if (size == 0) {
				return HandType.c0;
			} else if (size == 1) {
				return HandType.c;
			} else if (size == 2) {
				// Two cards are c4 when the second card's suit is SMALL_JOKER; otherwise equal
				// ranks make c2.
				return ((SuitCount) cards.get(1)).getSuit().equals(Suit.SMALL_JOKER)
						? HandType.c4
						: ((GameLogic.CardCount((SuitCount) cards.get(0)) == GameLogic
								.CardCount((SuitCount) cards.get(1))) ? HandType.c2 : HandType.c0);
			} else if (size == 3) {
				return (GameLogic.CardCount((SuitCount) cards.get(0)) == GameLogic
						.CardCount((SuitCount) cards.get(2))) ? HandType.c3 : HandType.c0;
			} else if (size == 4) {
				// Four cards with equal ends are c4. A triple at either end, as in 8,8,8,3 or
				// K,5,5,5, is c31.
				return (GameLogic.CardCount((SuitCount) cards.get(0)) == GameLogic
						.CardCount((SuitCount) cards.get(3))) ? HandType.c4
						: (((GameLogic.CardCount((SuitCount) cards.get(0)) == GameLogic
						.CardCount((SuitCount) cards.get(2)))
						|| (GameLogic.CardCount((SuitCount) cards.get(1)) == GameLogic
						.CardCount((SuitCount) cards.get(3))))
						? HandType.c31 : HandType.c0);
			} else if ((size >= 5) && isStraight(cards)) {
				// The straight test runs before the size-5 triple-and-pair test, so five cards in
				// sequence always classify as c123.
				return HandType.c123;
			} else if (size == 5) {
				// Five cards are c32 as a triple then a pair or a pair then a triple, as in
				// 9,9,9,4,4 or Q,Q,6,6,6.
				return (((GameLogic.CardCount((SuitCount) cards.get(0)) == GameLogic
						.CardCount((SuitCount) cards.get(2)))
						&& (GameLogic.CardCount((SuitCount) cards.get(3)) == GameLogic
						.CardCount((SuitCount) cards.get(4))))
						|| ((GameLogic.CardCount((SuitCount) cards.get(0)) == GameLogic
						.CardCount((SuitCount) cards.get(1)))
						&& (GameLogic.CardCount((SuitCount) cards.get(2)) == GameLogic
						.CardCount((SuitCount) cards.get(4)))))
						? HandType.c32 : HandType.c0;
			} else if (size >= 6) {
				// For six or more cards, a pair chain is tried before a triple chain; sizes
				// matching neither fall through to the checks below.
				if (isPairChain(cards)) {
					return HandType.c1122;
				} else if (isTripleChain(cards)) {
					return HandType.c111222;
				}
			}

			// Six cards are c411 when four adjacent cards match, at the start, middle or end.
			// Seven cards always end as c0.
			if (size == 6) {
				return ((GameLogic.CardCount((SuitCount) cards.get(0)) == GameLogic
						.CardCount((SuitCount) cards.get(3))) || (GameLogic
						.CardCount((SuitCount) cards.get(1)) == GameLogic
						.CardCount((SuitCount) cards.get(4))) || (GameLogic
						.CardCount((SuitCount) cards.get(2)) == GameLogic
						.CardCount((SuitCount) cards.get(5)))) ? HandType.c411
						: HandType.c0;
			} else {
				// Eight cards: the first run of four equal ranks is found, and the other four must
				// be two pairs of different ranks for c422. Otherwise detectPlane is tried.
				if (size == 8) {
					boolean has4 = false;
					int i = 0;

					for (i = 0; i <= (cards.size() - 4); i++) {
						if (GameLogic.CardCount((SuitCount) cards.get(i)) == GameLogic
								.CardCount((SuitCount) cards.get(i + 3))) {
							has4 = true;

							break;
						}
					}

					if (has4) {
						Vector remain = new Vector();

						for (int j = 0; j < i; ++j) {
							remain.addElement(cards.get(j));
						}

						for (int j = i + 4; j < cards.size(); ++j) {
							remain.addElement(cards.get(j));
						}

						if (isPairsOnly(remain)) {
							return HandType.c422;
						}
					}
				}

				return ((size >= 8) ? detectPlane(cards) : HandType.c0);
			}
		}
	}

	/**
	 * Returns getCount() of the card at biggestIndex, which starts at the first card. Neighbours
	 * are compared by reference with ==. biggestIndex moves only when a run of such equal
	 * neighbours, ended by a differing neighbour, is longer than every earlier run and its last
	 * card has a higher getCount. A run reaching the end of the list is never counted.
	 */
	public static int getMainRank(List cards) {
		int count = 0;
		int index = 0;
		int biggestCount = 0;
		int biggestIndex = 0;

		for (int i = 0; i < (cards.size() - 1); i++) {
			if (cards.get(i) == cards.get(i + 1)) {
				count++;
			} else {
				if (count > biggestCount) {
					biggestCount = count;
					index = i;

					count = 0;

					if (((SuitCount) cards.get(biggestIndex)).getCount()
							< ((SuitCount) cards.get(index)).getCount()) {
						biggestIndex = index;
					}
				} else {
					count = 0;
				}
			}
		}

		return ((SuitCount) cards.get(biggestIndex)).getCount();
	}

	/**
	 * This is the only way to get an instance, since the constructor is private; until setCards
	 * runs, every group vector is empty.
	 */
	public static HandAnalyzer create() {
		return new HandAnalyzer();
	}

	/**
	 * Runs at the start of every analyze, so groups from a previous hand never carry over.
	 */
	private void reset() {
		for (int i = 0; i < rankCounts.length; i++) {
			rankCounts[i] = 0;
		}

		twos = 0;
		jokers = 0;
		quads.clear();
		tripleChains.clear();
		pairChains.clear();
		triples.clear();
		singleChains.clear();
		pairs.clear();
		singles.clear();
	}

	/**
	 * Splits the sorted hand into groups in a fixed priority. The order is chains of two or more
	 * triples, chains of three or more pairs, straights of five or more, then triples, pairs and
	 * singles. After those come twos grouped by their count, four-of-a-rank quads, and last the
	 * jokers. Each pass reads rankCounts after earlier passes consumed ranks, so reordering the
	 * passes changes which groups are built.
	 */
	private void analyze() {
		reset();

		// Jokers and twos are only counted, never placed in rankCounts, so they never join a chain
		// or straight.
		for (int i = 0; i < cards.size(); ++i) {
			int rank = GameLogic.CardCount((SuitCount) cards.get(i));

			if ((rank == 16) || (rank == 17)) { // joker & bigjoker
				jokers++;
			} else if (rank == 15) {
				twos++;
			} else {
				rankCounts[rank - 3]++; // Kasi 3 coz rank.of mulai dari
										// card 3
			}
		}

		int r = 0;
		int rl = rankCounts.length;
		int mark = -1;
		int markB = -1;

		// recognize and put in tripleChains
		for (r = 0; r < rl; ++r) {
			// The current run extends while the count is exactly 3; mark holds its first rank
			// index and markB its latest.
			if ((rankCounts[r] == 3) && (r != (rl - 1))) {
				if (mark == -1) {
					mark = r;
				} else {
					markB = r;
				}
			} else {
				// A run reaching the last index (rank 14) never meets a non-matching rank after
				// it, so it is closed here instead.
				if ((r == (rl - 1)) && (rankCounts[r] == 3)) {
					if (mark == -1) {
						mark = r;
					} else {
						markB = r;
					}
				}

				// A run needs markB, so a lone triple is left for the triples pass. With three 7s,
				// three 8s and no 9s, mark is 4 and markB is 5; the six cards are collected and
				// both ranks become -1.
				if ((mark != -1) && (markB != -1)) {
					SuitCount[] sca = new SuitCount[3 * (markB - mark + 1)];
					int scai = 0;

					for (int i = 0; i < cards.size(); ++i) {
						int rr = GameLogic.CardCount((SuitCount) cards.get(i)) - 3;

						if ((rr >= mark) && (rr <= markB)) {
							sca[scai] = (SuitCount) cards.get(i);
							scai++;
						}
					}

					tripleChains.addElement(sca);

					for (; mark <= markB; ++mark) {
						rankCounts[mark] = -1;
					}

					mark = -1;
					markB = -1;
				} else {
					mark = -1;
					markB = -1;
				}
			}
		}

		mark = -1;
		markB = -1;

		// tripleChain

		// recognize and put in pairChains
		for (r = 0; r < rl; ++r) {
			if ((rankCounts[r] == 2) && (r != (rl - 1))) {
				if (mark == -1) {
					mark = r;
				} else {
					markB = r;
				}
			} else {
				if ((r == (rl - 1)) && (rankCounts[r] == 2)) {
					if (mark == -1) {
						mark = r;
					} else {
						markB = r;
					}
				}

				if ((mark != -1) && (markB != -1)) {
					// Pair chains need at least three consecutive ranks. Shorter runs are dropped,
					// and their pairs stay for the pairs pass.
					if ((markB - mark + 1) >= 3) {
						SuitCount[] sca = new SuitCount[2 * (markB - mark + 1)];
						int scai = 0;

						for (int i = 0; i < cards.size(); ++i) {
							int rr = GameLogic.CardCount((SuitCount) cards.get(i)) - 3;

							if ((rr >= mark) && (rr <= markB)) {
								sca[scai] = (SuitCount) cards.get(i);
								scai++;
							}
						}

						pairChains.addElement(sca);

						for (; mark <= markB; ++mark) {
							rankCounts[mark] = -1;
						}

						mark = -1;
						markB = -1;
					} else {
						mark = -1;
						markB = -1;
					}
				} else {
					mark = -1;
					markB = -1;
				}
			}
		}

		mark = -1;
		markB = -1;

		// pairChain

		// recognize and put in singleChains
		for (r = 0; r < rl; ++r) {
			// Any rank still holding cards (count 1 to 4, not -1) can join a straight, including
			// leftover pairs, triples and fours.
			if ((rankCounts[r] >= 1) && (r != (rl - 1))) {
				if (mark == -1) {
					mark = r;
				} else {
					markB = r;
				}
			} else {
				if ((r == (rl - 1)) && (rankCounts[r] >= 1)) {
					if (mark == -1) {
						mark = r;
					} else {
						markB = r;
					}
				}

				if ((mark != -1) && (markB != -1)) {
					// Straights need five or more ranks. Walking the high-to-low list takes the
					// first card of rank markB and steps markB down, so the array runs high to
					// low; one card each of 7 through 3 gives 7,6,5,4,3. Each used rank's count
					// drops by one, leaving its other cards for later passes.
					if ((markB - mark + 1) >= 5) {
						SuitCount[] sca = new SuitCount[(markB - mark + 1)];
						int scai = 0;

						for (int i = 0; i < cards.size(); ++i) {
							if ((GameLogic.CardCount((SuitCount) cards.get(i)) - 3)
									== markB) {
								sca[scai] = (SuitCount) cards.get(i);
								rankCounts[markB]--;
								markB--;
								scai++;
							}

							if (markB == (mark - 1)) {
								break;
							}
						}

						singleChains.addElement(sca);
					}

					mark = -1;
					markB = -1;
				} else {
					mark = -1;
					markB = -1;
				}
			}
		}

		mark = -1;
		markB = -1;

		// singleChain

		// triples
		for (r = 0; r < rl; ++r) {
			if (rankCounts[r] == 3) {
				rankCounts[r] = -1;

				SuitCount[] ca = new SuitCount[3];
				int cai = 0;

				// From the end, filled back to front: a single chain took the first card of a rank
				// held four times.
				for (int i = cards.size() - 1; cai < 3; --i) {
					if ((GameLogic.CardCount((SuitCount) cards.get(i)) - 3) == r) {
						ca[2 - cai] = (SuitCount) cards.get(i);
						cai++;
					}
				}

				triples.addElement(ca);
			}
		}

		// pairs
		for (r = 0; r < rl; ++r) {
			if (rankCounts[r] == 2) {
				SuitCount[] ca = new SuitCount[2];
				int cai = 0;

				// From the end: a single chain took the first card of a rank held three times.
				for (int i = cards.size() - 1; i >= 0; --i) {
					if ((GameLogic.CardCount((SuitCount) cards.get(i)) - 3) == r) {
						// Takes the card before the last one of rank r as its partner, which
						// sorting makes the same rank when at least two remain.
						ca[cai] = (SuitCount) cards.get(i - 1);
						cai++;
						ca[cai] = (SuitCount) cards.get(i);
						pairs.addElement(ca);

						break;
					}
				}

				rankCounts[r] = -1;
			}
		}

		// singles
		for (r = 0; r < rl; ++r) {
			if (rankCounts[r] == 1) {
				// From the end: a single chain took the first card of a pair.
				for (int i = cards.size() - 1; i >= 0; --i) {
					if ((GameLogic.CardCount((SuitCount) cards.get(i)) - 3) == r) {
						SuitCount[] ca = new SuitCount[1];

						ca[0] = (SuitCount) cards.get(i);
						rankCounts[r] = -1;
						singles.addElement(ca);
						break;
					}
				}
			}
		}

		// Twos follow the jokers in the sorted list, at positions jokers through jokers plus twos
		// minus one. All twos go into one group sized by their count.
		switch (twos) {
		case 1:
			singles.addElement(new SuitCount[] { (SuitCount) cards
					.get(jokers) });
			break;

		case 2:
			pairs.addElement(new SuitCount[] { (SuitCount) cards.get(jokers),
					(SuitCount) cards.get(jokers + 1) });
			break;

		case 3:
			triples.addElement(new SuitCount[] { (SuitCount) cards
					.get(jokers), (SuitCount) cards.get(jokers + 1),
					(SuitCount) cards.get(jokers + 2) });
			break;

		case 4:
			quads.addElement(new SuitCount[] { (SuitCount) cards.get(jokers),
					(SuitCount) cards.get(jokers + 1),
					(SuitCount) cards.get(jokers + 2),
					(SuitCount) cards.get(jokers + 3) });
			break;
		}

		// quads
		for (r = 0; r < rl; ++r) {
			// A rank still counting four was untouched by any straight. Its first card and the
			// three after it form the quad.
			if (rankCounts[r] == 4) {
				for (int i = 0; i < cards.size(); ++i) {
					if ((GameLogic.CardCount((SuitCount) cards.get(i)) - 3) != r) {
						continue;
					}

					quads.addElement(new SuitCount[] {
							(SuitCount) cards.get(i),
							(SuitCount) cards.get(i + 1),
							(SuitCount) cards.get(i + 2),
							(SuitCount) cards.get(i + 3) });

					break;
				}

				rankCounts[r] = -1;
			}
		}

		// Jokers sort to the front. A single joker becomes a single, and both jokers go into quads
		// as a two-card group, matching classify's two-card c4.
		if (jokers == 1) {
			singles.addElement(new SuitCount[] { (SuitCount) cards.get(0) });
		} else if (jokers == 2) {
			quads.addElement(new SuitCount[] { (SuitCount) cards.get(0),
					(SuitCount) cards.get(1) });
		}
	}

	public int getTwos() {
		return twos;
	}

	/**
	 * Keeps the caller's vector itself, sorted, not a copy. Any exception from analyze is printed
	 * and dropped, which can leave the groups partly filled.
	 */
	public void setCards(Vector cards) {
		CardDeck.sortCards(cards);

		this.cards = cards;

		try {
			analyze();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// recommended play

	/**
	 * 推荐的牌型和牌值
	 *
	 * @return 长度为2的int数组，其中<br>
	 * 第零个元素代表牌型<br>
	 * 第一个元素代表该牌型分组中的下标<br>
	 * e.g. new int[]{HandType.c2.getCode(), 0};代表第零对对子<br>
	 * new int[]{HandType.c0.getCode(), 0}建议不要出牌
	 */
	public int[] choosePlay(SeatPlayer previousSeat, SeatPlayer nextSeat) {
		// The result is a type code and an index into that type's vector. The candidate kept is
		// the one whose first card (a chain's highest) has the lowest getCount across triple
		// chains, pair chains, straights and triples, with ties going to the later one scanned.
		// Pairs and then singles join that contest unless the landlord seat is nearly out. Quads
		// are never chosen. With a pair chain led by 9, a straight led by 10 and a triple of 5s,
		// the triple wins: type c3, index 0.
		int landlordCardCount = -1;

		// landlordCardCount is the landlord's card count when the landlord is one of these two
		// seats and holds at most 2 cards, else -1: no endgame rule applies.
		if (GameLogic.landlordSeat == nextSeat.getSeat()) {
			if (nextSeat.getRecords().size() <= 2) {
				landlordCardCount = nextSeat.getRecords().size();
			}
		} else if (GameLogic.landlordSeat == previousSeat.getSeat()) {
			if (previousSeat.getRecords().size() <= 2) {
				landlordCardCount = previousSeat.getRecords().size();
			}
		}

		SuitCount vc = null;
		int i = 0;
		int k = 0;
		int type = HandType.c0.getCode();
		int sc = tripleChains.size();

		for (i = 0; i < sc; i++) {
			SuitCount[] scs = (SuitCount[]) tripleChains.elementAt(i);

			if ((vc == null) || (vc.getCount() >= scs[0].getCount())) {
				type = HandType.c111222.getCode();
				vc = scs[0];
				k = i;
			}
		}

		sc = pairChains.size();

		for (i = 0; i < sc; i++) {
			SuitCount[] scs = (SuitCount[]) pairChains.elementAt(i);

			if ((vc == null) || (vc.getCount() >= scs[0].getCount())) {
				type = HandType.c1122.getCode();
				vc = scs[0];
				k = i;
			}
		}

		sc = singleChains.size();

		for (i = 0; i < sc; i++) {
			SuitCount[] scs = (SuitCount[]) singleChains.elementAt(i);

			if ((vc == null) || (vc.getCount() >= scs[0].getCount())) {
				type = HandType.c123.getCode();
				vc = scs[0];
				k = i;
			}
		}

		sc = triples.size();

		for (i = 0; i < sc; i++) {
			SuitCount[] scs = (SuitCount[]) triples.elementAt(i);

			if ((vc == null) || (vc.getCount() >= scs[0].getCount())) {
				type = HandType.c3.getCode();
				vc = scs[0];
				k = i;
			}
		}

		sc = pairs.size();

		// With two left, a chain or triple already found is returned at once, else the lowest pair.
		if (landlordCardCount == 2) {
			if (type != HandType.c0.getCode()) {
				return new int[] { type, k };
			}

			// the lowest pair is tracked separately here, vc keeps its value
			SuitCount picked = null;

			for (i = 0; i < sc; i++) {
				SuitCount[] scs = (SuitCount[]) pairs.elementAt(i);

				if ((picked == null) || (picked.getCount() >= scs[0].getCount())) {
					type = HandType.c2.getCode();
					picked = scs[0];
					k = i;
				}
			}

			// With no pair either, control falls through with vc still null; since
			// landlordCardCount is not 1, the lowest single is chosen below.
			if (picked != null) {
				return new int[] { type, k };
			}
		} else {
			for (i = 0; i < sc; i++) {
				SuitCount[] scs = (SuitCount[]) pairs.elementAt(i);

				if ((vc == null) || ((vc != null) && (vc.getCount() >= scs[0].getCount()))) {
					type = HandType.c2.getCode();
					vc = scs[0];
					k = i;
				}
			}
		}

		// This is reached with landlordCardCount 1 and type c0 only when no chain, triple or pair
		// exists. Then the highest single is picked, with ties going to the later one.
		if (landlordCardCount == 1) {
			if (type != HandType.c0.getCode()) {
				return new int[] { type, k };
			}

			SuitCount picked = null;

			// the highest single
			sc = singles.size();

			for (i = 0; i < sc; i++) {
				SuitCount[] scs = (SuitCount[]) singles.elementAt(i);

				if ((picked == null) || (picked.getCount() <= scs[0].getCount())) {
					type = HandType.c.getCode();
					picked = scs[0];
					k = i;
				}
			}
		} else {
			sc = singles.size();

			for (i = 0; i < sc; i++) {
				SuitCount[] scs = (SuitCount[]) singles.elementAt(i);

				// Singles compete with whatever group is held, so a lower single replaces a higher
				// pair or chain.
				if ((vc == null) || ((vc != null) && (vc.getCount() >= scs[0].getCount()))) {
					type = HandType.c.getCode();
					vc = scs[0];
					k = i;
				}
			}
		}

		// With no groups at all this is the c0 code and index 0, meaning no play.
		return new int[] { type, k };
	}

	public int getJokers() {
		return jokers;
	}

	/**
	 * The getters return the live vectors; the next setCards clears and refills these same
	 * objects.
	 */
	public Vector getQuads() {
		return quads;
	}

	public Vector getTripleChains() {
		return tripleChains;
	}

	public Vector getPairChains() {
		return pairChains;
	}

	public Vector getTriples() {
		return triples;
	}

	public Vector getSingleChains() {
		return singleChains;
	}

	public Vector getPairs() {
		return pairs;
	}

	public Vector getSingles() {
		return singles;
	}

	/**
	 * Total number of groups of every kind, including the groups built from twos and jokers.
	 */
	public int groupCount() {
		return singles.size() + pairs.size() + triples.size()
				+ singleChains.size() + pairChains.size() + tripleChains.size()
				+ quads.size();
	}
}
