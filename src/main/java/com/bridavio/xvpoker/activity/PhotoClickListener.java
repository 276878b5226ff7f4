/*
 * Handles taps on avatar choices in the lobby. The view's Integer tag picks the avatar. An allowed
 * tap draws it into avatarView, saves the returned path through playerData.setPhoto and hides
 * bottomPanel. A refused tap opens PhotoRejectActivity with the tag under "level". The menu sound
 * plays on every tap, with no click throttle.
 */
package com.bridavio.xvpoker.activity;

import android.content.Intent;
import android.view.View;

import com.bridavio.xvpoker.R;

class PhotoClickListener
  implements View.OnClickListener
{
  final LobbyActivity activity;

  PhotoClickListener(LobbyActivity activity1)
  {
    this.activity = activity1;
  }

  @Override
  public void onClick(View v) {
    this.activity.soundManager.playResource(R.raw.special_menu, 1, 0);
    // A view without a tag throws NullPointerException here, and a tag of another type throws
    // ClassCastException.
    int Tag = ((Integer)v.getTag()).intValue();
    // At levelReached 4 every avatar depends on isUnlocked. Below 4 the tag must be strictly less
    // than levelReached; for example, level 3 allows tags below 3.
    if (this.activity.levelReached == 4) {
      if (this.activity.lobbyData.isAllPass()) {
        String path = this.activity.setAvatarBackground(this.activity, this.activity.avatarView, Tag);
        this.activity.playerData.setPhoto(this.activity, path);
        // The picker panel is hidden once an avatar is chosen.
        if (this.activity.bottomPanel != null)
          this.activity.bottomPanel.setVisibility(View.GONE);
      }
      else {
        Intent intent = new Intent();
        intent.setClass(this.activity,PhotoRejectActivity.class);
        intent.putExtra("level", Tag);
        this.activity.startActivity(intent);
      }
    }
    else if (this.activity.levelReached > Tag) {
      // Unlike the level-4 branch, a null avatarView only skips the photo update; the panel is
      // still hidden.
      if (this.activity.avatarView != null) {
        String path = this.activity.setAvatarBackground(this.activity, this.activity.avatarView, Tag);
        this.activity.playerData.setPhoto(this.activity, path);
      }
      if (this.activity.bottomPanel != null)
        this.activity.bottomPanel.setVisibility(View.GONE);
    }
    else {
      Intent intent = new Intent();
      intent.setClass(this.activity,PhotoRejectActivity.class);
      intent.putExtra("level", Tag);
      this.activity.startActivity(intent);
    }
  }
}
