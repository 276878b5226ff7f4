package com.bridavio.xvpoker.view;

import com.bridavio.xvpoker.activity.GameActivity;
import com.bridavio.xvpoker.event.StateEvent;
import com.bridavio.xvpoker.event.StateListener;
import com.bridavio.xvpoker.hand.ScreenLayout;
import com.bridavio.xvpoker.hand.GameLogic;
import com.bridavio.xvpoker.hand.SeatManager;
import com.bridavio.xvpoker.model.SeatPlayer;
import com.bridavio.xvpoker.view.layout.BetPanel;
import com.bridavio.xvpoker.view.layout.CardListPanel;

import java.util.Vector;

/**
 * The loop thread for the GameSurfaceView. While the surface is alive, this is the view's loop and
 * a redraw is pending, it draws according to the code of the latest state event.
 */
class GameLoopThread extends Thread implements StateListener {
	final GameSurfaceView gameView;
	private StateEvent currentEvent;

	GameLoopThread(GameSurfaceView gsv) {
		gameView = gsv;
	}

	@Override
	public void onStateChanged(StateEvent gameEvent) {
		// Called from whatever thread raises the event. The loop reads the latest event on its
		// next pass.
		currentEvent = gameEvent;
	}

	@Override
	public void run() {
		// Spins without sleeping while no redraw is pending, and ends once surfaceAlive turns
		// false or the view drops this loop for a new surface's.
		while (GameSurfaceView.surfaceAlive && gameView.drawThread == this) {
			if (!GameSurfaceView.redrawPending) {
				continue;
			}
			// Read once per pass, so a code and its payload come from the same event.
			StateEvent currentEvent = this.currentEvent;
			// An event stays current until a new one arrives. Codes that do not clear
			// redrawPending redraw on every pass.
			if (currentEvent != null && 2 == currentEvent.code) {
				GameActivity.renderer.getBetPanel().setItemList(ScreenLayout.buildButtons(0));
				this.gameView.drawDispatchAnimation(gameView.surfaceHolder);
				//no changes to gameEvent
			}
			// Three frames 150 ms apart, then input is enabled. Clearing over stops the repeat
			// unless phase stays 1.
			if (GameLogic.phase == 1 || GameLogic.over) {
				System.out.println("READY  or REDRAW  ");
				GameLogic.over = false;
				this.gameView.drawFrame(gameView.surfaceHolder);
				GameSurfaceView.sleepMillis(150);
				this.gameView.drawFrame(gameView.surfaceHolder);
				GameSurfaceView.sleepMillis(150);
				this.gameView.drawFrame(gameView.surfaceHolder);
				GameSurfaceView.inputEnabled = true;
			}
			if (currentEvent != null && 4 == currentEvent.code) {
				boolean enabled = currentEvent.getEnabled();
				// For codes 4, 5, 6 and 13 the payload must be an Integer, or the cast throws.
				int color = (Integer) currentEvent.getPayload();
				this.gameView.drawActionFeedback(color, 1, enabled, gameView.surfaceHolder);
				//no changes to gameEvent
			}
			if (currentEvent != null && 5 == currentEvent.code) {
				boolean enabled = currentEvent.getEnabled();
				int color = (Integer) currentEvent.getPayload();
				this.gameView.drawActionFeedback(color, 2, enabled, gameView.surfaceHolder);
				//no changes to gameEvent
			}
			if (currentEvent != null && 6 == currentEvent.code) {
				boolean enabled = currentEvent.getEnabled();
				int seatIndex = (Integer) currentEvent.getPayload();
				this.gameView.drawSeatAction(seatIndex, enabled, gameView.surfaceHolder);
			}
			if (currentEvent != null && 3 == currentEvent.code) {
				this.gameView.drawRoundStart(gameView.surfaceHolder);
			}
			if (currentEvent != null && 7 == currentEvent.code) {
				if (GameActivity.gameEngine != null) {
					SeatPlayer[] seats = SeatManager.seats;
					if (seats != null) {
						SeatPlayer drawData = seats[1];
						BetPanel buttons = GameActivity.renderer.getBetPanel();
						this.gameView.drawHumanRound(GameLogic.landlordSeat == 1, GameActivity.gameEngine.cardDisplay, drawData, buttons, gameView.surfaceHolder, false);
					}
				}
				// Cleared even when the engine or seats are null, so this code draws at most once.
				GameSurfaceView.redrawPending = false;
			}
			if (currentEvent != null && 8 == currentEvent.code) {
				int displayRole = GameLogic.turn;
				this.gameView.playEventRound(currentEvent, displayRole);
				//no changes to gameEvent
			}
			if (currentEvent != null && 13 == currentEvent.code) {
				CardListPanel list = GameActivity.renderer.getBetPanel().getRightCardList();
				int cardIndex = (Integer) currentEvent.getPayload();
				this.gameView.drawSelectedCard(list, cardIndex, cardIndex, gameView.surfaceHolder);
				GameSurfaceView.redrawPending = false;
			}
			if (currentEvent != null && 9 == currentEvent.code) {
				SeatManager display = GameActivity.gameEngine.cardDisplay;
				if (display != null) {
					this.gameView.drawHumanRound(GameLogic.landlordSeat == 1, display, SeatManager.seats[1], GameActivity.renderer
							.getBetPanel(), gameView.surfaceHolder, true);
					// Cleared only after a draw. With no display, this code retries on every pass.
					GameSurfaceView.redrawPending = false;
				}
			}
			// pass
			if (currentEvent != null && 12 == currentEvent.code) {
				this.gameView.soundPlayer.playPassSound();
				this.gameView.dealRound(gameView.surfaceHolder);
				//no changes to gameEvent
			}
			if (currentEvent != null && 10 == currentEvent.code) {
				this.gameView.playResultMusic(currentEvent);
				// With the flag false, waits 2.5 s before resetting, which blocks all other
				// drawing meanwhile.
				if (!currentEvent.getFlag()) {
					System.out.println("no gameEvent.isOpenLevel()");
					GameSurfaceView.sleepMillis(2500);
					this.gameView.resetToNormalMusic(gameView.surfaceHolder);
				}
			}
			if (currentEvent != null && 15 == currentEvent.code) {
				this.gameView.resetToNormalMusic(gameView.surfaceHolder);
			}
			if (currentEvent != null && 14 == currentEvent.code) {
				// The touched indexes are handed over, then replaced with an empty vector so they
				// apply once.
				GameActivity.gameEngine.selectTouchedCards(this.gameView.touchedIndexes);
				this.gameView.touchedIndexes = new Vector();
				this.gameView.drawHumanRound(GameLogic.landlordSeat == 1, GameActivity.gameEngine.cardDisplay, SeatManager.seats[1],
						GameActivity.renderer.getBetPanel(), gameView.surfaceHolder, false);
				GameSurfaceView.redrawPending = false;
			}
			// An event raised during the pass is handled on the next one, though the pass may
			// have cleared redrawPending after it came.
			if (this.currentEvent != currentEvent) {
				GameSurfaceView.redrawPending = true;
			}
		}
	}
}
