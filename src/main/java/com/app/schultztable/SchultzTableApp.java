/*
 * Application subclass holding a static counter and a map of values.
 */
package com.app.schultztable;

import android.app.Application;

import java.util.HashMap;

public class SchultzTableApp extends Application {

        public static int counter = 0;
        HashMap values = new HashMap();
}
