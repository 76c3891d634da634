package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request builder, which is not rebuilt here.
 */
public class d_2 {

    /** Builds the request. */
    public b_2 a() {
        return new b_2();
    }
}
