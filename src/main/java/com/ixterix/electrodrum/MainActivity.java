package com.ixterix.electrodrum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.ads.InterstitialAd;
import com.ixterix.saxophone.R;

/**
 * Launcher: starts loading the interstitial ad and opens the drum screen.
 */
public class MainActivity extends Activity {
    private static InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context keeps the static ad from holding on to this activity.
        interstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.fb_interstitial));
        interstitialAd.loadAd();
        startActivity(new Intent(this, DrumScreen.class));
        // Finished so that leaving the drum screen does not return here.
        finish();
    }

    /**
     * Shows the interstitial once it has loaded; does nothing before that.
     */
    public static void showAdIfReady() {
        // The null check covers a call made before any MainActivity was created.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }
}
