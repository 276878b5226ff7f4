/*
 * Dialog button handler on the reward screen. It plays the menu sound, dismisses the dialog and
 * then finishes LoginRewardActivity, so confirming the dialog also closes the screen.
 */
package com.bridavio.xvpoker.activity;

import android.content.DialogInterface;

import com.bridavio.xvpoker.R;

class RewardDialogListener
  implements DialogInterface.OnClickListener
{
  final LoginRewardActivity activity;

  RewardDialogListener(LoginRewardActivity activity1)
  {
    this.activity = activity1;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    this.activity.soundManager.playResource(R.raw.special_menu, 1, 0);
    dialog.dismiss();
    this.activity.finish();
  }
}
