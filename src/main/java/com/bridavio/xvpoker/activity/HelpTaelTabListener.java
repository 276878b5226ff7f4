/*
 * Switches HelpActivity to its tael tab. It writes the static HelpActivity.helpMode shared with
 * HelpDesignationTabListener, sets the tab image, and shows the tael layout while hiding the
 * designation layout.
 */
package com.bridavio.xvpoker.activity;

import android.view.View;

import com.bridavio.xvpoker.R;

class HelpTaelTabListener implements View.OnClickListener {
    final HelpActivity activity;

    HelpTaelTabListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The sound plays only when leaving designation mode, so tapping the tab that is already
        // open stays silent.
        if ("designation".equals(HelpActivity.helpMode)) {
            this.activity.soundManager.playResource(R.raw.special_menu, 1, 0);
        }
        HelpActivity.helpMode = "tael";
        if (this.activity.tagImage != null && "designation".equals(HelpActivity.helpMode)) {
            this.activity.tagImage.setBackgroundResource(R.drawable.help_tag2);
        } else if (this.activity.tagImage != null && "tael".equals(HelpActivity.helpMode)) {
            this.activity.tagImage.setBackgroundResource(R.drawable.help_tag1);
        }
        // Each view is null-checked, so a view that is absent just skips its step.
        if (this.activity.taelLayout != null) {
            this.activity.taelLayout.setVisibility(View.VISIBLE);
        }
        if (this.activity.designationLayout != null) {
            this.activity.designationLayout.setVisibility(View.GONE);
        }
    }
}
