/*
 * Holds a row's two TextViews, kept as the view tag for reuse.
 */
package com.bridavio.xvpoker.activity;

import android.widget.TextView;

class DesignationListViewHolder {
    public TextView designationView;
    public TextView taelView;
}
