package com.app.schultztable;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void starts() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = a.findViewById(R.id.gridview);
        assertEquals(9, grid.getAdapter().getCount());
        System.out.println(((TextView) a.findViewById(R.id.highscore_tv)).getText() + " " + grid.getChildCount() + " " + a.getApplication().getClass()+ " "+a.getActionBar());
    }
}
