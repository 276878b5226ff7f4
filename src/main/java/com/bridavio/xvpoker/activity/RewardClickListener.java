/*
 * Claim button for the daily login reward. After the menu sound, a reward already taken today only
 * shows a notice dialog; otherwise LoginRewardActivity.grantReward runs.
 */
package com.bridavio.xvpoker.activity;

import android.view.View;

import com.bridavio.xvpoker.R;

class RewardClickListener
  implements View.OnClickListener
{
  final LoginRewardActivity activity;

  RewardClickListener(LoginRewardActivity activity1)
  {
    this.activity = activity1;
  }

  @Override
  public void onClick(View v) {
    this.activity.soundManager.playResource(R.raw.special_menu, 1, 0);
    if (this.activity.loginData.isRewardedToday()) {
      this.activity.showMessageDialog("今日奖励已领取", "提示");
    }
    else
      this.activity.grantReward();
  }
}
