/*
 * Notifies observers of the elapsed time, setting the changed flag first so every tick reaches
 * them.
 */
package com.app.schultztable.model;

import java.io.Serializable;
import java.util.Observable;

class TimeObservable extends Observable implements Serializable {

    final SchultzTableModel model;

    TimeObservable(SchultzTableModel model) {
        this.model = model;
    }

    public void notifyObservers(Object data) {
        setChanged();
        super.notifyObservers(data);
    }

}
