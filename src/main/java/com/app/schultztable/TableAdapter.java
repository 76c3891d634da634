/*
 * Feeds the grid one cell per table entry, rows times columns in all, and shows each cell's number
 * as text, with cleared cells showing 0. It reads the model given to setModel, which must be
 * called before the grid asks for a count.
 */
package com.app.schultztable;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.app.schultztable.model.TableModel;

public class TableAdapter extends ArrayAdapter {

    Context context;
    private TableModel model;

    public TableAdapter(Context context){
        super(context, 0);
        this.context = context;
    }

    public void setModel(TableModel model) {
        this.model = model;
    }

    @Override
    public int getCount() {
        // A 4x4 table gives 16 cells.
        return this.model.getColumns() * this.model.getRows();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View gridItemView;

        // A fresh view is inflated and given the tile background once. A recycled view already has
        // it, so only its text is reset to the value at its new position.
        if(convertView == null) {
            LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();

            gridItemView = layoutInflater.inflate(R.layout.grid_row, parent, false);

            TextView tv = gridItemView.findViewById(R.id.textView);
            tv.setBackgroundResource(R.drawable.tdnumberbaseblue50x50);
            tv.setText("" + this.model.getItem(position));
        }
        else {
            gridItemView = convertView;

            TextView tv = convertView.findViewById(R.id.textView);

            tv.setText("" + this.model.getItem(position));


        }
        gridItemView.invalidate();
        return gridItemView;
    }
}
