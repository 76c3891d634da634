/*
 * Forwards each change of the next number to the UI thread, because the model may notify from
 * another thread.
 */
package com.app.schultztable;

import java.util.Observable;
import java.util.Observer;

class NextObserver implements Observer {

    final MainActivity activity;

    NextObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(Observable observable, Object data) {

        activity.runOnUiThread(new NextUpdater(this));

    }


}
