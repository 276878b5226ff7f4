package com.bridavio.xvpoker.activity;

import android.content.Intent;
import android.view.View;

import com.bridavio.xvpoker.R;
import com.bridavio.xvpoker.render.ClickThrottle;

/**
 * Opens a level chosen by the clicked view's tag, which must be an Integer.
 */
class LevelClickListener
  implements View.OnClickListener
{
  final LobbyActivity activity;

  public LevelClickListener(LobbyActivity activity1)
  {
    this.activity = activity1;
  }

  @Override
  public void onClick(View v)
  {
    // The tag is read before the throttle check, so even ignored clicks need a valid Integer tag.
    int Tag = ((Integer)v.getTag()).intValue();
    if (!ClickThrottle.isRapidClick())
    {
      this.activity.soundManager.playResource(R.raw.special_menu, 1, 0);

      // A level opens only if levelReached is at least the tag. For example, with levelReached
      // 2, tags 1 and 2 open and tag 3 shows RejectActivity with status "fail".
      if (this.activity.levelReached >= Tag) {
        Intent intent = new Intent();
        intent.setClass(this.activity,LevelActivity.class);
        intent.putExtra("level", Tag);
        this.activity.startActivity(intent);
      }
      else {
        Intent intent = new Intent();
        intent.setClass(this.activity,RejectActivity.class);
        intent.putExtra("status", "fail");
        this.activity.startActivity(intent);
      }
    }
  }
}
