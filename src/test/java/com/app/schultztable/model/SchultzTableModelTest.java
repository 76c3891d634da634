/*
 * Checks the table model alone, with no activity. A shuffle must place each number from 1 to size
 * squared exactly once. A size below one and indexes past the end must throw. Resume must add
 * running time on top of a saved elapsed value.
 */
package com.app.schultztable.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class SchultzTableModelTest {

    @Test
    public void shuffleGivesEachNumberOnce() {
        SchultzTableModel model = new SchultzTableModel(5);
        model.shuffle();
        model.stop();
        Set<Object> seen = new HashSet<>();
        for (int i = 0; i < 25; i++) {
            seen.add(model.getItem(i));
        }
        for (int n = 1; n <= 25; n++) {
            assertTrue(seen.contains(n));
        }
        assertFalse(model.isComplete());
    }

    @Test
    public void sizeBelowOneIsRefused() {
        assertThrows(IllegalArgumentException.class, () -> new SchultzTableModel(0));
    }

    @Test
    public void indexPastTheEndThrows() {
        SchultzTableModel model = new SchultzTableModel(2);
        model.shuffle();
        model.stop();
        // A 2x2 table has indexes 0 to 3, so 4 and 5 are both past the end.
        assertThrows(IndexOutOfBoundsException.class, () -> model.getItem(4));
        assertThrows(IndexOutOfBoundsException.class, () -> model.selectCell(5));
    }

    @Test
    public void resumeContinuesFromSavedSeconds() throws Exception {
        SchultzTableModel model = new SchultzTableModel(2);
        model.shuffle();
        model.stop();
        // The saved value is 100 above the current elapsed value. Elapsed can only exceed it after
        // 150 ms if resume starts from the saved value rather than from zero.
        float saved = model.getElapsed() + 100;
        model.setSavedTime(saved);
        model.resume();
        Thread.sleep(150);
        model.stop();
        assertTrue(model.getElapsed() > saved);
    }
}
