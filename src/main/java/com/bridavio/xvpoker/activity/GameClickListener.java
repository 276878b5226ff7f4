package com.bridavio.xvpoker.activity;

import android.content.Intent;
import android.view.View;

import com.bridavio.xvpoker.R;
import com.bridavio.xvpoker.render.ClickThrottle;

class GameClickListener
  implements View.OnClickListener
{
  final LobbyActivity activity;

  GameClickListener(LobbyActivity activity1)
  {
    this.activity = activity1;
  }

  @Override
  public void onClick(View v) {
    if (!ClickThrottle.isRapidClick()) {
      this.activity.soundManager.playResource(R.raw.special_menu, 1, 0);
      Intent intent = new Intent();
      intent.setClass(this.activity,GameActivity.class);
      // A new game state is created before the game activity starts, so each game starts fresh.
      this.activity.lobbyData.gameState = this.activity.lobbyData.createGameState();
      this.activity.startActivity(intent);
      LobbyActivity lobby = this.activity;
    }
  }
}
