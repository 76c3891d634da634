/*
 * Runs on the UI thread and offers the model's final elapsed time as a new best.
 */
package com.app.schultztable;

class ScoreUpdater implements Runnable {

    final ScoreObserver observer;

    ScoreUpdater(ScoreObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        observer.activity.updateHighScore(observer.activity.model.getElapsed());
    }
}
