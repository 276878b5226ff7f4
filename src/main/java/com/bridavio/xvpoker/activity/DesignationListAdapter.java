/*
 * Fills a list with rows from HelpActivity.rankList, read live through the activity reference.
 * Each row of R.layout.designation_list shows a designation and a coin amount. getView reuses
 * recycled rows through a DesignationListViewHolder stored as the view's tag, so each row view
 * looks up its two TextViews only once.
 */
package com.bridavio.xvpoker.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bridavio.xvpoker.R;

import java.util.Map;

class DesignationListAdapter extends BaseAdapter {
    final HelpActivity activity;
    private LayoutInflater inflater;

    public DesignationListAdapter(HelpActivity helpactivity, Context context) {
        this.activity = helpactivity;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Prints the size to standard output on every call, and the list view may call getCount
        // often.
        System.out.println(this.activity.rankList.size());
        return this.activity.rankList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the row map; code that needs row data reads rankList
        // directly.
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DesignationListViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new DesignationListViewHolder();
            convertView = this.inflater.inflate(R.layout.designation_list, null);
            viewHolder.taelView = (TextView) convertView.findViewById(R.id.text_taelView);
            viewHolder.designationView = (TextView) convertView.findViewById(R.id.text_designationView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DesignationListViewHolder) convertView.getTag();
        }
        // Each row is a Map with String values under "designation" and "coins"; a value of another
        // type fails the cast.
        viewHolder.designationView.setText((String) ((Map) this.activity.rankList.get(position)).get("designation"));
        viewHolder.taelView.setText((String) ((Map) this.activity.rankList.get(position)).get("coins"));
        return convertView;
    }
}
