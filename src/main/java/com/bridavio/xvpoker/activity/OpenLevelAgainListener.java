/*
 * On click, copies OpenLevelActivity's level into lobbyData, with zero or negative values raised
 * to 1. It then sends level event 15 and finishes the activity.
 */
package com.bridavio.xvpoker.activity;

import android.view.View;

class OpenLevelAgainListener
  implements View.OnClickListener
{
  final OpenLevelActivity activity;

  OpenLevelAgainListener(OpenLevelActivity activity1)
  {
    this.activity = activity1;
  }

  @Override
  public void onClick(View v)
  {
    int optLevel = this.activity.level;
    if (optLevel <= 0) {
      optLevel = 1;
    }
    this.activity.lobbyData.level = optLevel;
    OpenLevelActivity.sendLevelEvent(15);
    this.activity.finish();
  }
}
