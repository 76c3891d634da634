/*
 * Hands a finished game over to the UI thread, so the elapsed time is checked against the best
 * score there.
 */
package com.app.schultztable;

import java.util.Observable;
import java.util.Observer;

class ScoreObserver implements Observer {

    final MainActivity activity;

    ScoreObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(Observable observable, Object data) {

        activity.runOnUiThread(new ScoreUpdater(this));

    }


}
