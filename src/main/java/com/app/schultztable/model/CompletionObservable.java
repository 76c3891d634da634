/*
 * Notifies observers of a finished game. setChanged comes first because java.util.Observable skips
 * the notification otherwise.
 */
package com.app.schultztable.model;

import java.io.Serializable;
import java.util.Observable;

class CompletionObservable extends Observable implements Serializable {

    final SchultzTableModel model;

    CompletionObservable(SchultzTableModel model) {
        this.model = model;
    }

    public void notifyObservers(Object arg) {
        setChanged();
        super.notifyObservers(arg);
    }
}
