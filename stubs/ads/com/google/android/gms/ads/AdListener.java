// Stand-in for the ad network's client library (not available here): ad events, never fired,
// since no ad ever loads.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }
}
