/*
 * Hosts one game: it builds or restores the table model, wires the model's time, next-number and
 * completion observers to the views, and binds the grid through the adapter. Each pass through
 * setupTable first stops the old clock and drops the old observers, so stale ones never write to
 * the screen. The lifecycle keeps the clock in step: onPause and onStop stop it and store the
 * elapsed time, and onResume rebuilds from the same model and goes on from that time. Best times
 * are kept per table size in private preferences, where lower is better.
 */
package com.app.schultztable;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.app.schultztable.model.SchultzTableModel;
import com.app.schultztable.model.TableModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends Activity {

    /**
     * Shared with the adapter, listeners and updaters, which reach it through this activity;
     * setupTable can replace it with a restored model.
     */
    TableModel model;
    TableAdapter adapter;
    /**
     * Side used for a fresh model when there is none yet; a side of 3 gives a 9-cell table.
     */
    public static int defaultSize = 3;

    /**
     * Called on the UI thread when a game ends. Lower times win: with a best of 12.3 and a finish
     * of 10.5, 10.5 is written under the key for the current size, put in the model and shown.
     */
    void updateHighScore(float score) {

        float highScore = model.getBestScore();
        if (highScore > score) {
            SharedPreferences sp = getPreferences(Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putFloat(getString(getHighScoreResId()), score);
            editor.commit();
            model.setBestScore(score);
            TextView tv = findViewById(R.id.highscore_tv);
            tv.setText(String.format("%.1f", model.getBestScore()));
        }
    }

    private void setupTable(Bundle savedInstanceState) {

        GridView grid = findViewById(R.id.gridview);
        // A model already in use has its clock stopped and its observers removed before new ones
        // are added; otherwise the old observers would keep firing beside the new ones.
        if (model != null) {
            model.stop();
            model.deleteCompletionObservers();
            model.deleteTimeObservers();
            model.deleteNextObservers();
        } else {
            model = new SchultzTableModel(defaultSize);
        }
        // With saved state the stored model replaces the current one, and its clock goes on from
        // the saved time unless every cell is cleared. Without it, the current model deals a new
        // permutation and restarts its clock at zero.
        if (savedInstanceState != null) {
            model = (TableModel) savedInstanceState.getSerializable("schultzTableModel");
            if (!model.isComplete()) {
                model.resume();
            }
        } else {
            model.shuffle();
        }
        // The best time is read for the model's current size, so this must follow any size change
        // or restore.
        model.setBestScore(loadHighScore());
        this.model.addTimeObserver(new TimeObserver(this));
        this.model.addNextObserver(new NextObserver(this));
        // Pushes the current next number to the observer just added, because the label gets no
        // first value otherwise.
        this.model.notifyNext();
        this.model.addCompletionObserver(new ScoreObserver(this));
        this.adapter = new TableAdapter(this);
        this.adapter.setModel(this.model);
        grid.setAdapter(this.adapter);
        // The column count equals the side, so the grid wraps the rows*columns cells into a
        // square.
        grid.setNumColumns(model.getSize());
        grid.setOnItemClickListener(new ItemClickListener(this));
    }

    private float loadHighScore() {

        SharedPreferences sp = getPreferences(Context.MODE_PRIVATE);
        // Falls back to the resource default when no time is stored under the key for this size;
        // whichever value is read is also shown.
        float defaultHighScore = Float.parseFloat(getString(R.string.high_score_default));
        float highScore = sp.getFloat(getString(getHighScoreResId()), defaultHighScore);
        TextView tv = findViewById(R.id.highscore_tv);
        tv.setText(String.format("%.1f", highScore));
        return highScore;
    }



    /**
     * Maps the side to its preferences key resource. Sides 2 to 7 get their own keys, and any
     * other side shares the generic one.
     */
    private int getHighScoreResId() {

        int id;
        switch (this.model.getSize()) {
            case 2:
                id = R.string.high_score2x2;
                break;
            case 3:
                id = R.string.high_score3x3;
                break;
            case 4:
                id = R.string.high_score4x4;
                break;
            case 5:
                id = R.string.high_score5x5;
                break;
            case 6:
                id = R.string.high_score6x6;
                break;
            case 7:
                id = R.string.high_score7x7;
                break;
            default:
                id = R.string.high_score;
        }
        return id;
    }

    /**
     * Picks the menu item to check for the current side. Sides 2 to 6 have items, and any other
     * side, 7 included, checks the 3x3 item.
     */
    private int getTableSizeMenuId() {

        int id;
        switch (this.model.getSize()) {
            case 2:
                id = R.id.id_table_size_2x2;
                break;
            case 3:
                id = R.id.id_table_size_3x3;
                break;
            case 4:
                id = R.id.id_table_size_4x4;
                break;
            case 5:
                id = R.id.id_table_size_5x5;
                break;
            case 6:
                id = R.id.id_table_size_6x6;
                break;
            default:
                id = R.id.id_table_size_3x3;
        }
        return id;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.setupTable(savedInstanceState);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Deals a new game at the model's current size, dropping any game in progress.
     */
    public void play() {
        this.setupTable(null);
    }

    /**
     * View-taking form so a layout can bind it as a click handler; the view is not used.
     */
    public void play(View view) {
        this.setupTable(null);
    }

    /**
     * Shows a banner ad and passes the fragment's resume, pause and destroy on to the ad view.
     */
    public static class AdFragment extends Fragment {

        private AdView adView;

        public AdFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_ad, container, false);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            // Look up the AdView as a resource and load a request.
            adView = this.getActivity().findViewById(R.id.adView);
            // Builds a default ad request and loads it into the banner found in the activity's
            // layout, which exists only once the activity's content view is set.
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);

        }

        @Override
        public void onResume() {
            super.onResume();
            // The null checks cover lifecycle calls that arrive before onActivityCreated has set
            // the view.
            if (adView != null) adView.resume();
        }
        @Override
        public void onPause() {
            if (adView != null) adView.pause();
            super.onPause();
        }
        @Override
        public void onDestroy() {
            if (adView != null) adView.destroy();
            super.onDestroy();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean rc = true;
        // Each size item toggles its check mark, sets the new side and deals a fresh game. Any
        // other item goes to the default handling.
        switch (item.getItemId()) {
            case R.id.id_table_size_2x2: {
                if (item.isChecked()) item.setChecked(false);
                else item.setChecked(true);
                this.model.setSize(2);
                this.play();
                break;
            }
            case R.id.id_table_size_3x3: {
                if (item.isChecked()) item.setChecked(false);
                else item.setChecked(true);
                this.model.setSize(3);
                this.play();
                break;
            }
            case R.id.id_table_size_4x4: {
                if (item.isChecked()) item.setChecked(false);
                else item.setChecked(true);
                this.model.setSize(4);
                this.play();
                break;
            }
            case R.id.id_table_size_5x5: {
                if (item.isChecked()) item.setChecked(false);
                else item.setChecked(true);
                this.model.setSize(5);
                this.play();
                break;
            }
            case R.id.id_table_size_6x6: {
                if (item.isChecked()) item.setChecked(false);
                else item.setChecked(true);
                this.model.setSize(6);
                this.play();
                break;
            }

            default:
                rc = super.onOptionsItemSelected(item);
                break;
        }
        return rc;

    }

    @Override
    protected void onPause() {
        // Stops the clock and detaches the observers so nothing updates views while paused. It
        // then records the elapsed time as the saved time that resume counts on from.
        this.model.stop();
        this.model.deleteTimeObservers();
        this.model.deleteCompletionObservers();
        this.model.deleteNextObservers();

        this.model.setSavedTime(this.model.getElapsed());
        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs before the menu shows, so the check always follows the model's current side, even
        // after a restore.
        MenuItem item = menu.findItem(this.getTableSizeMenuId());
        item.setChecked(true);
        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onPause froze the clock and detached the observers, so the game is set up again from the
        // model as it stands, the way a restart restores it, and its clock goes on.
        Bundle state = new Bundle();
        state.putSerializable("schultzTableModel", this.model);
        this.setupTable(state);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // The whole model goes into the bundle, with its cells, next number and times, under the
        // key that setupTable reads back.
        outState.putSerializable("schultzTableModel", this.model);
        super.onSaveInstanceState(outState);


    }

    @Override
    protected void onStop() {
        // Repeats the steps of onPause. Stopping a clock that is already stopped keeps its
        // reading, so the same time is recorded again.
        this.model.stop();
        this.model.deleteTimeObservers();
        this.model.deleteCompletionObservers();
        this.model.deleteNextObservers();

        this.model.setSavedTime(this.model.getElapsed());
        super.onStop();

    }

}
