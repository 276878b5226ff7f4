/*
 * Switches HelpActivity to its designation tab. It records the mode in the static
 * HelpActivity.helpMode, which HelpTaelTabListener also reads and writes. It then sets the tab
 * image and shows the designation layout while hiding the tael layout.
 */
package com.bridavio.xvpoker.activity;

import android.view.View;

import com.bridavio.xvpoker.R;

class HelpDesignationTabListener implements View.OnClickListener {
    final HelpActivity activity;

    HelpDesignationTabListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The sound plays only when leaving tael mode, so tapping the tab that is already open, or
        // any other starting mode, stays silent.
        if ("tael".equals(HelpActivity.helpMode)) {
            this.activity.soundManager.playResource(R.raw.special_menu, 1, 0);
        }
        HelpActivity.helpMode = "designation";
        if (this.activity.tagImage != null && "designation".equals(HelpActivity.helpMode)) {
            this.activity.tagImage.setBackgroundResource(R.drawable.help_tag2);
        } else if (this.activity.tagImage != null && "tael".equals(HelpActivity.helpMode)) {
            this.activity.tagImage.setBackgroundResource(R.drawable.help_tag1);
        }
        // Each view is null-checked, so a view that is absent just skips its step.
        if (this.activity.taelLayout != null) {
            this.activity.taelLayout.setVisibility(View.GONE);
        }
        if (this.activity.designationLayout != null) {
            this.activity.designationLayout.setVisibility(View.VISIBLE);
        }
    }
}
