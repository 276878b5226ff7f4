/*
 * Handles game-result messages for GameActivity on the handler's looper, switching on msg.what.
 * Code 1 opens OpenLevelActivity for a level, code 2 shows a level-cleared dialog, and code 3
 * shuts the game down and finishes the activity. Levels travel in the message's data Bundle under
 * "level"; any other code is ignored.
 */
package com.bridavio.xvpoker.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.bridavio.xvpoker.R;
import com.bridavio.xvpoker.view.GameSurfaceView;

public final class GameResultHandler extends Handler {
    final GameActivity activity;

    public GameResultHandler(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            // A missing "level" key reads as 0.
            int level = msg.getData().getInt("level");
            Intent intent = new Intent();
            intent.setClass(this.activity, OpenLevelActivity.class);
            intent.putExtra("level", level);
            this.activity.startActivity(intent);
        } else if (msg.what == 2) {
            int level = msg.getData().getInt("level");
            // Level 4 and above gets the final message, R.drawable.back_lobby and true as the last
            // argument. For example, level 2 gets the numbered message, R.drawable.contun_buttomsm
            // and false.
            if (level >= 4) {
                this.activity.showResultDialog("恭喜你成功通关，新功能即将上线哦~~", "恭喜您", R.drawable.back_lobby, true);
            } else {
                this.activity.showResultDialog("通过第" + level + "关", "恭喜您", R.drawable.contun_buttomsm, false);
            }
        } else if (msg.what == 3) {
            this.activity.shutdownGame();
            GameSurfaceView.dealFinished = true;
            this.activity.finish();
        }
    }
}
