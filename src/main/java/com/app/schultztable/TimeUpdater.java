/*
 * Runs on the UI thread and shows the model's elapsed seconds to one decimal, so 3.47 shows as
 * 3.5.
 */
package com.app.schultztable;

import android.widget.TextView;

class TimeUpdater implements Runnable {

    final TimeObserver observer;

    TimeUpdater(TimeObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {

        TextView tv = observer.activity.findViewById(R.id.time_tv);
        tv.setText(String.format("%.1f", observer.activity.model.getElapsed()));

    }
}
