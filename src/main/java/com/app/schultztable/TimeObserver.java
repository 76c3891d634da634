/*
 * Forwards each clock tick to the UI thread, because the timer thread sends them off the UI
 * thread.
 */
package com.app.schultztable;

import java.util.Observable;
import java.util.Observer;

class TimeObserver implements Observer {

    final MainActivity activity;

    TimeObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(Observable observable, Object data) {

        activity.runOnUiThread(new TimeUpdater(this));

    }


}
