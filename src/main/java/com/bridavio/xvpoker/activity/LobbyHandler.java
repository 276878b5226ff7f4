/*
 * Updates lobby views from Messages. what 1 sets the name label from the "designation" string, 2
 * sets the coin label from the "coin" int, and 3 stores the reached level and reveals that level's
 * tab art and opponent portrait. The no-argument Handler constructor binds it to the looper of the
 * creating thread, so the views are changed on that thread.
 */
package com.bridavio.xvpoker.activity;

import android.os.Handler;
import android.os.Message;

import com.bridavio.xvpoker.R;

public final class LobbyHandler extends Handler
{
  final LobbyActivity activity;

  public LobbyHandler(LobbyActivity activity1)
  {
    super();
    this.activity = activity1;
  }

  @Override
  public void handleMessage(Message msg)
  {
    if (msg.what == 1) {
      String btnName = msg.getData().getString("designation");
      // The value is shown with a leading space, as is the coin count.
      this.activity.nameText.setText(" "+btnName);
    }
    else if (msg.what == 2) {
      int btnCoin = msg.getData().getInt("coin");
      this.activity.coinsText.setText(" "+btnCoin);
    }
    else if (msg.what == 3) {
      this.activity.levelReached = msg.getData().getInt("level");
      // Only the newest unlock is drawn. For example, level 3 sets the jinbang tab and slot 2 but
      // does not redraw bipai or slot 1.
      if (this.activity.levelReached == 2) {
        this.activity.tabBipai.setBackgroundResource(R.drawable.bipai);
        this.activity.setBackgroundAsset(this.activity, this.activity.opponentSlot1, "touxiang6.png");
      } else if (this.activity.levelReached == 3) {
        this.activity.tabJinbang.setBackgroundResource(R.drawable.jinbang);
        this.activity.setBackgroundAsset(this.activity, this.activity.opponentSlot2, "touxiang12.png");
      } else if (this.activity.levelReached == 4) {
        this.activity.tabHuashan.setBackgroundResource(R.drawable.huashan);
        this.activity.setBackgroundAsset(this.activity, this.activity.opponentSlot3, "touxiang18.png");
        if (this.activity.lobbyData.isAllPass())
          this.activity.setBackgroundAsset(this.activity, this.activity.opponentSlot4, "touxiang24.png");
      }
      else {
        // Any other level, such as 1 or 5, sets only slot 4's portrait.
        this.activity.setBackgroundAsset(this.activity, this.activity.opponentSlot4, "touxiang24.png");
      }
    }
  }
}
