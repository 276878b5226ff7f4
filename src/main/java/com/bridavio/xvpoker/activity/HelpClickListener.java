/*
 * Opens HelpActivity from the lobby after playing the menu sound. A click that ClickThrottle
 * reports as rapid is ignored, so a quick double tap cannot open two help screens.
 */
package com.bridavio.xvpoker.activity;

import android.content.Intent;
import android.view.View;

import com.bridavio.xvpoker.R;
import com.bridavio.xvpoker.render.ClickThrottle;

class HelpClickListener
  implements View.OnClickListener
{
  final LobbyActivity activity;

  HelpClickListener(LobbyActivity activity1)
  {
    this.activity = activity1;
  }

  @Override
  public void onClick(View v) {
    if (!ClickThrottle.isRapidClick()) {
      this.activity.soundManager.playResource(R.raw.special_menu, 1, 0);
      Intent intent = new Intent();
      intent.setClass(this.activity,HelpActivity.class);
      this.activity.startActivity(intent);
    }
  }
}
