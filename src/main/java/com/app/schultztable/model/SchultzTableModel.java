/*
 * Holds one game: a shuffled permutation of 1..rows*columns, the next number to tap, and a clock
 * run by a TimerThread. A correct tap zeroes the cell and advances the next number, and tapping
 * the last number stops the clock and notifies completion observers. Time, next and completion
 * observers hear of changes through three observables. shuffle and resume start the clock thread,
 * and stop ends it.
 */
package com.app.schultztable.model;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Observer;

public class SchultzTableModel implements TableModel {

    /**
     * Permutation of 1..rows*columns in grid order; cleared cells hold 0.
     */
    private List cells = new ArrayList();  // cell collection


    /**
     * The number the player must tap next. It starts at 1 and is never 0, so cleared cells never
     * match.
     */
    private int next = 1;

    TimeObservable timeObservable = new TimeObservable(this);
    private float bestScore;



    private long startMillis;
    private long lastMillis;
    private CompletionObservable completionObservable = new CompletionObservable(this);
    private NextObservable nextObservable = new NextObservable(this);
    /**
     * Read by the timer thread on each pass, and volatile so that a stop is seen there.
     */
    volatile boolean running;
    TimerThread timer;
    private int size;
    private int rows = 2;  // rows
    private int columns = 2; // columns
    /**
     * Seconds since startMillis, written by updateElapsed on the timer thread and read on the UI
     * thread.
     */
    float elapsed;
    /**
     * Elapsed seconds kept at the last pause, which resume counts on from.
     */
    private float savedTime;

    public SchultzTableModel(int size) {
        // Rejects a side below 1; a side of 3 gives 3 rows, 3 columns and 9 cells.
        if (size < 1) {
            throw new IllegalArgumentException("row count and column count must be > 0");
        }
        this.rows = size;
        this.columns = size;
        this.size = size;

    }

    /**
     * Leaves size at 0 and rows and columns at 2 until setSize is called.
     */
    public SchultzTableModel() {
    }

    private synchronized void setRunning(boolean running) {

        this.running = running;
    }

    /**
     * The last number equals the cell count, for example 9 on a 3x3 table.
     */
    private boolean isLastNumber(int number){ return number == this.cells.size(); }

    private void startTimer() {
        this.setElapsed(0.0f);
        this.startMillis = Calendar.getInstance().getTimeInMillis();
        this.lastMillis = this.startMillis;
        // The old thread is stopped and joined before the flag is set true again; otherwise it
        // could see true and keep running beside the new one.
        this.stopTimer();
        this.setRunning(true);
        this.timer = new TimerThread(this);
        this.timer.start();
    }

    private void stopTimer() {
        // Clearing the flag first lets the thread's loop end, and join then waits out its current
        // pass; an interrupt only ends the wait.
        this.setRunning(false);
        if (timer != null) {
            try {
                timer.join();
            } catch (InterruptedException e) {
                // ignore
            }
        }
    }
    final void updateElapsed() {

        this.lastMillis = Calendar.getInstance().getTimeInMillis();
        // Whole milliseconds become seconds, so 2350 ms gives 2.35.
        this.elapsed = (this.lastMillis - this.startMillis) / 1000.0f;
    }
    public Object getItem(int index) {
        Object rc = null;
        // Indexes above the cell count are refused here with IndexOutOfBoundsException; the rest
        // go to list.get, which applies its own bounds.
        if (index <= this.cells.size()) {
            rc = this.cells.get(index);
        }
        else {
            throw new IndexOutOfBoundsException("Index out of data list size");
        }
        return rc;
    }

    public void shuffle() {

        // Dealing restarts the clock at zero and sets the next number back to 1, which also
        // notifies the next observers.
        startTimer();
        setNext(1);
        int firstNumber = 1;
        int lastNumber = this.rows * this.columns;
        List numbers = new ArrayList();
        for (int idx = firstNumber; idx <= lastNumber; ++idx) {
            numbers.add(Integer.valueOf(idx));
        }
        this.cells = new ArrayList();
        // Each pass takes a random remaining number: floor(n*random) lies in 0..n-1, so with 4
        // numbers left one of the indexes 0 to 3 is removed. This gives every order of cells the
        // same chance.
        while (numbers.size() > 0) {
            int index = (int) Math.floor(numbers.size() * Math.random());
            this.cells.add(numbers.remove(index));
        }

    }

    public void setSavedTime(float savedTime) {
        this.savedTime = savedTime;
    }

    public void setCell(Object data, int index) {

        if (index <= this.cells.size()) {
            this.cells.set(index, (Integer) data);
        }
        else {
            throw new IndexOutOfBoundsException("Index out of data list size");
        }
    }

    public void addTimeObserver(Observer observer) {
        this.timeObservable.addObserver(observer);
    }

    public int getColumns() {
        return this.columns;
    }

    public void setBestScore(float bestScore) {
        this.bestScore = bestScore;
    }

    public void selectCell(int index) {

        // A tap counts only when the cell holds the next number; wrong cells and cleared cells (0)
        // are ignored.
        int current = (Integer) this.getItem(index);
        if (current == this.next) {
            if (this.isLastNumber(current)) {
                // The clock is stopped before completion observers run, so the time they read is
                // the final one.
                this.stop();
                this.completionObservable.notifyObservers(this.getElapsed());

            }
            else {
                this.setNext(++current);
            }
            // The cell is cleared on both branches, after the next number has been updated.
            this.setCell(0, index);
        }
    }

    public void addNextObserver(Observer observer) {
        this.nextObservable.addObserver(observer);
    }

    public int getRows() {
        return this.rows;
    }

    public void setElapsed(float elapsed) {
        this.elapsed = elapsed;
    }

    /**
     * Changes the side only; the cells stay as they are until shuffle deals a new set.
     */
    public void setSize(int size) {
        this.size = size;
        this.rows = size;
        this.columns = size;
    }

    public void addCompletionObserver(Observer observer) {
        this.completionObservable.addObserver(observer);
    }

    public int getNext() {
        return this.next;
    }

    public void setNext(int next) {
        this.next = next;
        this.nextObservable.notifyObservers(next);
    }

    /**
     * True only when every cell is 0; an empty cell list also counts as complete.
     */
    public boolean isComplete() {
        boolean rc = true;
        for (Object object: this.cells) {
            Integer cell = (Integer) object;
            if (cell != 0) {
                rc = false;
                break;
            }
        }
        return rc;
    }

    public float getBestScore() {
        return this.bestScore;
    }

    public float getElapsed() {
        return this.elapsed;
    }

    /**
     * Takes a last reading while the clock runs and sends it to time observers before ending the
     * thread. A stopped clock keeps its reading, so a finished game keeps its final time.
     */
    public void stop() {
        if (this.running) {
            this.updateElapsed();
        }
        this.timeObservable.notifyObservers(this.elapsed);
        this.stopTimer();
    }

    public void resume() {
        this.startMillis = Calendar.getInstance().getTimeInMillis();
        this.lastMillis = this.startMillis;
        // As in startTimer, the old thread is ended before the flag goes back to true.
        this.stopTimer();
        this.setRunning(true);
        // Backdates the start by the saved time, so with 4.5 s saved the next reading starts from
        // about 4.5 s, not from zero.
        startMillis -= (long) (this.savedTime * 1000);
        this.timer = new TimerThread(this);
        timer.start();
    }

    public void deleteTimeObservers() {
        this.timeObservable.deleteObservers();
    }

    /**
     * Resends the current next number so that newly added observers get a first value.
     */
    public void notifyNext() {
        this.nextObservable.notifyObservers(this.next);
    }

    public void deleteNextObservers() {
        this.nextObservable.deleteObservers();
    }

    public void deleteCompletionObservers() {
        this.completionObservable.deleteObservers();
    }

    public int getSize() {
        return this.size;
    }
}
