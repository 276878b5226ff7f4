/*
 * Starts a spin when the wheel view asks for a prize index. It plays sounds and lets
 * wheelData.startSpin decide whether the spin may begin. If it may, it refreshes the labels and
 * sends the lobby the coin total under code 2. It returns how many slots the wheel should move.
 */
package com.bridavio.xvpoker.activity;

import android.os.Bundle;
import android.os.Message;

import com.bridavio.xvpoker.R;
import com.bridavio.xvpoker.view.OnWheelBeginListener;

class WheelSpinHandler implements OnWheelBeginListener {
    final WheelActivity activity;

    WheelSpinHandler(WheelActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getPrizeIndex() {
        int moveCount = 0;
        this.activity.soundManager.playResource(R.raw.special_menu, 1, 0);
        // When startSpin refuses, a message dialog is shown and 0 is returned, so the wheel moves
        // no slots.
        if (this.activity.wheelData.startSpin()) {
            this.activity.soundManager.playResource(R.raw.slot_roll, 1, 0);
            this.activity.refreshLabels();
            Message mess = this.activity.lobbyHandler.obtainMessage();
            mess.what = 2;
            Bundle b = new Bundle();
            b.putInt("coin", this.activity.playerData.readCoins());
            mess.setData(b);
            this.activity.lobbyHandler.sendMessage(mess);
            // several full turns plus the distance from the current slot to the target slot
            moveCount = ((this.activity.wheelData.targetIndex + (this.activity.wheelData.slotCount * 6)) - this.activity.wheelData.getCurrentIndex()) + this.activity.wheelData.slotCount;
            System.out.println("moveCount:" + moveCount);
        } else {
            this.activity.showDialog("您的金币不足", "提示");
        }
        return moveCount;
    }
}
