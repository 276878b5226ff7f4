/*
 * Keeps three seats in a static array and edits a seat's selected cards and avatar. playerData is
 * set only by the constructor, which runs on the first getInstance call. initSeats reads
 * playerData for seat 1, so an instance must exist before initSeats.
 */
package com.bridavio.xvpoker.hand;

import android.content.Context;
import android.text.TextUtils;

import com.bridavio.xvpoker.data.ComponentRegistry;
import com.bridavio.xvpoker.data.PlayerProfile;
import com.bridavio.xvpoker.model.SeatPlayer;
import com.bridavio.xvpoker.model.SuitCount;

import java.util.List;
import java.util.Vector;

public class SeatManager
{
	private static PlayerProfile playerData;
	public static SeatPlayer[] seats = new SeatPlayer[3];
	public static int startCoins = 2000;
	public static int seat0Coins = 2000;
	public static int seat2Coins = 2000;

	SeatManager()
	{
		playerData = (PlayerProfile) ComponentRegistry.getInstance().get("playerData");
	}

	public static SeatManager getInstance()
	{
		return SeatManagerHolder.instance;
	}

	/**
	 * Seats 0 and 2 start with their static coin counts and seat 1 with the profile's coins; all
	 * seats start with the unknown avatar.
	 */
	public static void initSeats(Context context, String name)
	{
		for (int i = 0; i < 3; i++)
		{
			SeatPlayer seatPlayer = new SeatPlayer();
			seatPlayer.setSeat(i);
			if (i == 0)
				seatPlayer.setCoins(seat0Coins);

			else if (i == 2){
				seatPlayer.setCoins(seat2Coins);
			}

			else
			{
				seatPlayer.setCoins(playerData.readCoins());
			}
			seatPlayer.setAvatar("plogo_unknown.png");
			seats[i] = seatPlayer;
		}
	}


	public void updateHandCards(SeatPlayer game, List<Integer> ids)
	{
		if (game != null)
		{
			Vector poker = game.getRecords();
			Vector selected = game.getSelected();
			if (poker != null)
			{
				if (selected == null)
				{
					selected = new Vector();
					game.setSelected(selected);
				}
				synchronized (ids)
				{
					// An empty list returns before the selection is sorted.
					if (ids.size() == 0)
						return;
					// Only the first and last ids matter. [2, 5] toggles indexes 2 to 5, and [5,
					// 2] toggles nothing. Indexes outside the records are skipped.
					int from = ids.get(0);
					int to = ids.get(ids.size() - 1);
					// toggle every card in the range between the first and last id
					for (int i = from; i <= to; i++)
					{
						if ((i < 0) || (i >= poker.size()))
							continue;
						SuitCount card = (SuitCount) poker.get(i);
						if (selected.contains(card))
						{
							selected.remove(card);
						} else
						{
							selected.add(card);
						}
					}
				}
				if (selected != null)
				{
					GameLogic.arrangeVector(selected);
				}
			}
		}
	}

	/**
	 * True sets the landlord image and false the other image; a null seat is ignored.
	 */
	public void setLandlordFlag(SeatPlayer seatPlayer, boolean landlord)
	{
		String str;
		if (landlord)
			str = "ldizhu.png";
		else
		{
			str = "rfarmer.png";
		}
		if ((!TextUtils.isEmpty(str)) && (seatPlayer != null))
		{
			seatPlayer.setAvatar(str);
		}
	}
}
