/*
 * Turns a tap on a grid cell into a model selection at that position, then has the adapter redraw
 * every cell so a cleared cell shows at once.
 */
package com.app.schultztable;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final MainActivity activity;

    ItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parentView, View childView, int position, long id) {
        this.activity.model.selectCell(position);
        this.activity.adapter.notifyDataSetChanged();
    }

}
