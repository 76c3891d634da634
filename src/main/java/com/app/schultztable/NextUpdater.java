/*
 * Runs on the UI thread and writes the model's current next number into the next-number label.
 */
package com.app.schultztable;

import android.widget.TextView;

class NextUpdater implements Runnable {

    final NextObserver observer;

    NextUpdater(NextObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {

        TextView tv = observer.activity.findViewById(R.id.next_tv);
        tv.setText(observer.activity.model.getNext() + "");

    }
}
