package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's ad request, which is not rebuilt here.
 */
public class b_2 {
}
