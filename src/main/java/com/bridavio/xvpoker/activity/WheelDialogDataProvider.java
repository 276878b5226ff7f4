/*
 * Supplies the wheel result view from the launching Intent. It returns the won amount from "coin"
 * (0 if absent) and the text flag from "if_max_count" (false if absent); both extras are set by
 * WheelSettleHandler.
 */
package com.bridavio.xvpoker.activity;

import com.bridavio.xvpoker.view.OnShowBeginListener;

class WheelDialogDataProvider implements OnShowBeginListener {
    final WheelDialogActivity activity;

    WheelDialogDataProvider(WheelDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCountValue() {
        return this.activity.getIntent().getIntExtra("coin", 0);
    }

    @Override
    public boolean isTextVisible() {
        return this.activity.getIntent().getBooleanExtra("if_max_count", false);
    }
}
