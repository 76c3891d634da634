/*
 * Maps each line from standard input to one action: a grid tap, a size choice, the Play button, a
 * recreate, or a trip to the background and back. After every line, show() drains the main looper
 * and prints the labels and the grid. A rotate replaces the controller field, so each pass
 * re-reads the activity and its views from it rather than keeping old references. A line that
 * matches nothing reprints the usage text.
 */
package com.app.schultztable;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start, not a test: it plays the phone's part for the app under Robolectric. It starts
 * MainActivity as the launcher does, then reads lines from standard input until it ends and shows
 * the screen after each one.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

    private static final String USAGE =
            "type a grid position (0 is top-left), size N (2 to 6), play, rotate or leave";
    /**
     * Menu items in size order, so the digit N in "size N" maps to index N - 2.
     */
    private static final int[] SIZE_ITEMS = {R.id.id_table_size_2x2, R.id.id_table_size_3x3,
            R.id.id_table_size_4x4, R.id.id_table_size_5x5, R.id.id_table_size_6x6};

    private ActivityController<MainActivity> controller;

    @Test
    public void play() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        System.out.println(USAGE);
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            MainActivity activity = controller.get();
            GridView grid = activity.findViewById(R.id.gridview);
            line = line.trim();
            // Only whole numbers below the cell count count as taps; a larger number falls through
            // to the usage line.
            if (line.matches("\\d+") && Integer.parseInt(line) < grid.getCount()) {
                int position = Integer.parseInt(line);
                // Passes the laid-out child at that position, offset by the first visible position
                // in case the grid has scrolled.
                View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
                grid.performItemClick(cell, position, position);
            } else if (line.matches("size [2-6]")) {
                // charAt(5) is the digit after "size "; "size 4" gives '4' - '2' = 2, the 4x4
                // item.
                int item = SIZE_ITEMS[line.charAt(5) - '2'];
                activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, item, 0);
            } else if (line.equals("play")) {
                ArrayList<View> found = new ArrayList<>();
                activity.getWindow().getDecorView().findViewsWithText(found, "Play", View.FIND_VIEWS_WITH_TEXT);
                found.get(0).performClick();
            } else if (line.equals("rotate")) {
                // The next loop pass and show() fetch the new activity from the replaced
                // controller.
                controller = controller.recreate();
            } else if (line.equals("leave")) {
                controller.pause().stop().restart().start().resume();
            } else {
                System.out.println(USAGE);
            }
            show();
        }
        // Reached when standard input ends.
        controller.pause().stop().destroy();
    }

    /** Prints the labels and the grid row by row as the cells show them. */
    private void show() {
        // Runs posted work first so the printed labels and cells are current.
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity activity = controller.get();
        System.out.println("best " + text(activity.findViewById(R.id.highscore_tv))
                + "   time " + text(activity.findViewById(R.id.time_tv))
                + "   next " + text(activity.findViewById(R.id.next_tv)));
        GridView grid = activity.findViewById(R.id.gridview);
        StringBuilder row = new StringBuilder();
        for (int i = 0; i < grid.getCount(); i++) {
            row.append(String.format("%4s", text(grid.getAdapter().getView(i, null, grid))));
            // Prints and clears the row each time a multiple of the column count is reached; with
            // 3 columns that happens after cells 2, 5 and 8.
            if ((i + 1) % grid.getNumColumns() == 0) {
                System.out.println(row);
                row.setLength(0);
            }
        }
        System.out.flush();
    }

    private static CharSequence text(View view) {
        return ((TextView) view).getText();
    }
}
