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
      // The level goes back to the saved one before the game starts, so each game starts fresh.
      this.activity.lobbyData.level = this.activity.lobbyData.getLevel();
      this.activity.startActivity(intent);
    }
  }
}
