/*
 * Settles a finished wheel spin. It opens WheelDialogActivity with the prize and adds the prize to
 * the player's coins. It then tells the lobby about any changed title and the new coin total, and
 * asks WheelActivity's own handler to refresh its labels. Lobby messages use code 1 for a
 * designation string and code 2 for the coin total.
 */
package com.bridavio.xvpoker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.bridavio.xvpoker.view.OnWheelOverListener;

class WheelSettleHandler implements OnWheelOverListener {
    final WheelActivity activity;

    WheelSettleHandler(WheelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWheelOver() {
        boolean z;
        int coin = this.activity.wheelData.getPrize();
        Intent intent = new Intent();
        // if_max_count is true only when currentCount is exactly 20. WheelDialogDataProvider reads
        // this extra and coin under the same keys.
        if (20 == this.activity.wheelData.currentCount) {
            z = true;
        } else {
            z = false;
        }
        intent.putExtra("if_max_count", z);
        intent.putExtra("coin", coin);
        intent.setClass(this.activity, WheelDialogActivity.class);
        this.activity.startActivity(intent);
        // startActivity returns at once, so the coins are saved while the dialog opens. For
        // example, 500 coins plus a prize of 50 gives 550, which is sent to the lobby under
        // "coin".
        int total = this.activity.playerData.readCoins() + coin;
        this.activity.playerData.setCoins(total);
        String tempDesignation = this.activity.playerData.getTitle();
        String designation = this.activity.playerData.updateTitle();
        // The title message is sent only when updateTitle returns non-null and differs from the
        // title read before the update.
        if (!(designation == null || designation.equals(tempDesignation))) {
            Message designationMess = this.activity.lobbyHandler.obtainMessage();
            designationMess.what = 1;
            Bundle bs = new Bundle();
            bs.putString("designation", designation);
            designationMess.setData(bs);
            this.activity.lobbyHandler.sendMessage(designationMess);
        }
        Message mess = this.activity.lobbyHandler.obtainMessage();
        mess.what = 2;
        Bundle b = new Bundle();
        b.putInt("coin", total);
        mess.setData(b);
        this.activity.lobbyHandler.sendMessage(mess);
        // Codes 1 and 2 on the activity's handler; WheelMessageHandler maps them to
        // refreshFreeText and refreshCoin.
        Message message = this.activity.handler.obtainMessage();
        message.what = 1;
        this.activity.handler.sendMessage(message);
        message = this.activity.handler.obtainMessage();
        message.what = 2;
        this.activity.handler.sendMessage(message);
    }
}
