// Stand-in for Google Mobile Ads' interstitial (an ad service, not served here): loading makes it
// loaded at once; showing it shows nothing and leaves it no longer loaded.
package com.google.android.gms.ads;

public class InterstitialAd {
    private boolean loaded;

    public InterstitialAd(android.content.Context context) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
