package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's ad request and its builder, which are not rebuilt here.
 */
public class AdRequest {

    public static class Builder {

        /** Builds the request. */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
