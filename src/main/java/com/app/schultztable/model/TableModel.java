/*
 * The game contract that the activity and the adapter work through: cells, the next number, the
 * clock and three observer lists. It is Serializable so a whole game can be stored in a Bundle and
 * restored.
 */
package com.app.schultztable.model;

import java.io.Serializable;
import java.util.Observer;

public interface TableModel extends Serializable {
    void setBestScore(float bestScore);

    void setSize(int size);

    void addTimeObserver(Observer observer);

    void setSavedTime(float savedTime);

    void addNextObserver(Observer observer);

    void deleteTimeObservers();

    void notifyNext();

    void deleteNextObservers();

    void addCompletionObserver(Observer observer);

    void deleteCompletionObservers();

    void shuffle();


    boolean isComplete();

    Object getItem(int index);

    void selectCell(int index);

    void stop();

    void resume();

    float getBestScore();

    float getElapsed();

    int getRows();

    int getColumns();

    int getNext();

    int getSize();
}
