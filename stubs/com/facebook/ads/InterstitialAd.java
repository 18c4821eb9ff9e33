/* Stand-in for the Facebook Audience Network SDK: no ad server is reachable here. */
package com.facebook.ads;

import android.content.Context;

/** An interstitial that never loads, so it is never shown. */
public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        // Always false; the real SDK reports loaded ads.
        return false;
    }

    public void show() {
    }
}
