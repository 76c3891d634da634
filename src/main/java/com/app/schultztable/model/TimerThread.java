/*
 * Clock thread: while the model's running flag holds, it wakes about every 100 ms, refreshes the
 * elapsed time and notifies the time observers from this thread. wait needs this thread's own
 * monitor, which is why run is synchronized.
 */
package com.app.schultztable.model;

import java.io.Serializable;

class TimerThread extends Thread implements Serializable {

    final SchultzTableModel model;

    TimerThread(SchultzTableModel model) {
        this.model = model;

    }

    @Override
    public synchronized void run() {
        while (this.model.running) {
            try {
                wait(100);
            } catch (InterruptedException e) {
            }

            this.model.updateElapsed();
            this.model.timeObservable.notifyObservers(this.model.elapsed);
        }
    }
}
