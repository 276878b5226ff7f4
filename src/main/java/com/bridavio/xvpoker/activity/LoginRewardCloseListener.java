/*
 * A click listener that holds one LoginRewardActivity and, on any click, finishes it; it does
 * nothing else.
 */
package com.bridavio.xvpoker.activity;

import android.view.View;

/**
 * Closes the reward screen without granting anything.
 */
class LoginRewardCloseListener
  implements View.OnClickListener
{
  final LoginRewardActivity activity;

  LoginRewardCloseListener(LoginRewardActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    this.activity.finish();
  }
}
