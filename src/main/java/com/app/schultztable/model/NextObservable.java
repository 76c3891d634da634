/*
 * Notifies observers of the next number to tap, setting the changed flag first so each call
 * reaches them.
 */
package com.app.schultztable.model;

import java.io.Serializable;
import java.util.Observable;

class NextObservable extends Observable implements Serializable {

    final SchultzTableModel model;

    NextObservable(SchultzTableModel model) {
        this.model = model;
    }
    public void notifyObservers(Object data) {
        setChanged();
        super.notifyObservers(data);
    }

}
