package com.bridavio.xvpoker.activity;

import android.view.View;

/**
 * Closes the reward screen without granting anything.
 */
class FinishClickListener
  implements View.OnClickListener
{
  final LoginRewardActivity activity;

  FinishClickListener(LoginRewardActivity activity1)
  {
    this.activity = activity1;
  }

  @Override
  public void onClick(View v) {
    this.activity.finish();
  }
}
