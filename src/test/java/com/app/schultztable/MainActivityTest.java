/*
 * Drives MainActivity under Robolectric the way a user would. It taps grid cells found by the
 * number they show, presses the Play button and picks sizes from the options menu. It also
 * recreates the activity or sends it to the background and back, then reads the labels and the
 * adapter's cell views back. Each test builds a fresh activity in start() and destroys it in
 * leave(). Every read of a label first drains the main looper through idle(). The timing tests
 * sleep on the real clock, so each takes some hundreds of milliseconds.
 */
package com.app.schultztable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Text of the best-time label when no best is stored for the current size, formatted with one
     * decimal as the tests also format a stored best.
     */
    private final String defaultBest = String.format("%.1f", 999.9f);

    @Before
    public void start() {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // before each test touches them.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void leave() {
        // Tests that recreate the activity reassign controller, so the instance torn down here is
        // the current one.
        controller.pause().stop().destroy();
    }

    /** Runs what the timer and the taps posted to the main thread. */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String label(int id) {
        // Draining first makes the label show whatever the last tap or lifecycle step posted.
        idle();
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private GridView grid() {
        return activity.findViewById(R.id.gridview);
    }

    /** The numbers as the adapter's cell views show them. */
    private int[] cells() {
        GridView grid = grid();
        int[] cells = new int[grid.getAdapter().getCount()];
        for (int i = 0; i < cells.length; i++) {
            // No recycled view is passed, so each cell view is built fresh from the adapter's
            // current data rather than read from the laid-out grid. parseInt requires every cell
            // to show a whole number.
            TextView cell = (TextView) grid.getAdapter().getView(i, null, grid);
            cells[i] = Integer.parseInt(cell.getText().toString());
        }
        return cells;
    }

    private void tap(int position) {
        // Goes through the grid's item-click path with no child view, passing the position again
        // as the row id.
        grid().performItemClick(null, position, position);
        idle();
    }

    private void tapNumber(int number) {
        int[] cells = cells();
        // Stops at the first cell holding the number. A number tapped in order turns its cell to
        // 0, as a later test shows, so numbers still to be tapped stay findable.
        for (int i = 0; i < cells.length; i++) {
            if (cells[i] == number) {
                tap(i);
                return;
            }
        }
        throw new AssertionError("no cell holds " + number);
    }

    private void finishGame() {
        // Taps 1 up to the cell count in order. cells().length is re-read on each pass but stays
        // fixed while the size is unchanged.
        for (int n = 1; n <= cells().length; n++) {
            tapNumber(n);
        }
    }

    private float time() {
        return Float.parseFloat(label(R.id.time_tv));
    }

    private static int[] numbers(int count) {
        int[] numbers = new int[count];
        for (int i = 0; i < count; i++) {
            numbers[i] = i + 1;
        }
        return numbers;
    }

    private static int[] sorted(int[] cells) {
        int[] copy = cells.clone();
        Arrays.sort(copy);
        return copy;
    }

    private void pressPlay() {
        ArrayList<View> found = new ArrayList<>();
        // Finds views whose text contains "Play", ignoring case, and clicks the first one; get(0)
        // throws if none is on screen.
        activity.getWindow().getDecorView().findViewsWithText(found, "Play", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle();
    }

    private void chooseSize(int menuId) {
        // Dispatches the item as if chosen from the options menu, reaching the activity's
        // item-selected handling without opening the menu.
        activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, menuId, 0);
        idle();
    }

    @Test
    public void startShowsShuffledThreeByThreeGrid() {
        // Sorting checks that the cells hold 1 to 9 once each, whatever order the shuffle gave.
        assertArrayEquals(numbers(9), sorted(cells()));
        assertEquals(3, grid().getNumColumns());
        assertEquals("1", label(R.id.next_tv));
        assertEquals(defaultBest, label(R.id.highscore_tv));
    }

    @Test
    public void tapsInOrderZeroCellsAndAdvanceNext() {
        // Tapping 3 while 1 is expected changes nothing: no cell turns to 0 and next stays at 1.
        tapNumber(3);
        assertArrayEquals(numbers(9), sorted(cells()));
        assertEquals("1", label(R.id.next_tv));

        tapNumber(1);
        // Once 1 is tapped, the sorted cells start with 0 where the 1 was.
        assertArrayEquals(new int[] {0, 2, 3, 4, 5, 6, 7, 8, 9}, sorted(cells()));
        assertEquals("2", label(R.id.next_tv));
    }

    @Test
    public void finishingStoresBestPerSizeAndSlowerGameLeavesIt() throws Exception {
        finishGame();
        String key = activity.getString(R.string.high_score3x3);
        float best = activity.getPreferences(Context.MODE_PRIVATE).getFloat(key, -1);
        assertEquals(String.format("%.1f", best), label(R.id.highscore_tv));
        assertNotEquals(defaultBest, label(R.id.highscore_tv));

        pressPlay();
        for (int n = 1; n < 9; n++) {
            tapNumber(n);
        }
        // Waits the stored best plus a 300 ms margin, so the second game is surely slower; a best
        // of 0.2 s gives a 500 ms sleep. The stored value and its label must then stay unchanged.
        Thread.sleep((long) (best * 1000) + 300);
        tapNumber(9);
        assertTrue(time() > best);
        assertEquals(best, activity.getPreferences(Context.MODE_PRIVATE).getFloat(key, -1), 0f);
        assertEquals(String.format("%.1f", best), label(R.id.highscore_tv));
    }

    @Test
    public void menuSizeGivesItsGridItsBestAndCheckedItem() {
        finishGame();
        String threeBest = label(R.id.highscore_tv);

        chooseSize(R.id.id_table_size_4x4);
        assertArrayEquals(numbers(16), sorted(cells()));
        assertEquals(4, grid().getNumColumns());
        assertEquals(defaultBest, label(R.id.highscore_tv));
        // The popup menu serves only as a Menu to inflate into, so the activity's create and
        // prepare callbacks can be checked for which size item they mark.
        Menu menu = new PopupMenu(activity, grid()).getMenu();
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.id_table_size_4x4).isChecked());
        assertFalse(menu.findItem(R.id.id_table_size_3x3).isChecked());

        chooseSize(R.id.id_table_size_3x3);
        // Returning to 3x3 brings back the best finished there, so bests are kept per size.
        assertEquals(threeBest, label(R.id.highscore_tv));
    }

    @Test
    public void playReshufflesAtCurrentSize() {
        // A 2x2 table keeps the game to four taps.
        chooseSize(R.id.id_table_size_2x2);
        tapNumber(1);
        tapNumber(2);
        pressPlay();
        assertArrayEquals(numbers(4), sorted(cells()));
        assertEquals(2, grid().getNumColumns());
        assertEquals("1", label(R.id.next_tv));
    }

    @Test
    public void rotationAndLeavingKeepTheGameAndItsClockGoesOn() throws Exception {
        tapNumber(1);
        int[] before = cells();
        Thread.sleep(500);
        float timeBefore = time();

        // recreate() destroys and rebuilds the activity as on a configuration change. The new
        // instance must show the same cells and next number, with a clock that kept running.
        controller = controller.recreate();
        activity = controller.get();
        assertArrayEquals(before, cells());
        assertEquals("2", label(R.id.next_tv));
        Thread.sleep(200);
        float timeAfterRotation = time();
        assertTrue(timeAfterRotation > timeBefore);

        // Cycles to the background and back. The clock must keep advancing afterwards, and taps
        // must still count from the kept next number.
        controller.pause().stop().restart().start().resume();
        float timeAfterLeaving = time();
        Thread.sleep(300);
        assertTrue(time() > timeAfterLeaving);
        tapNumber(2);
        assertEquals("3", label(R.id.next_tv));
    }

    @Test
    public void finishedGameKeepsItsTimeAfterLeavingAndRotation() throws Exception {
        finishGame();
        String finalTime = label(R.id.time_tv);
        Thread.sleep(300);
        // After a finished game, neither leaving nor recreating may restart the clock: the time
        // text stays as it was at the last tap despite the sleeps.
        controller.pause().stop().restart().start().resume();
        Thread.sleep(300);
        assertEquals(finalTime, label(R.id.time_tv));

        controller = controller.recreate();
        activity = controller.get();
        assertEquals(finalTime, label(R.id.time_tv));
    }

    @Test
    public void activityHoldsAdFragmentWithItsAdView() {
        // The activity's layout holds an AdFragment under ad_fragment, and that fragment's view
        // contains the banner AdView.
        Object fragment = activity.getFragmentManager().findFragmentById(R.id.ad_fragment);
        assertTrue(fragment instanceof MainActivity.AdFragment);
        assertTrue(((MainActivity.AdFragment) fragment).getView().findViewById(R.id.adView) instanceof AdView);
    }
}
