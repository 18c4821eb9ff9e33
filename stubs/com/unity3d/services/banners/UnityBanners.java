/* Stand-in for the Unity Ads banner SDK: it shows a plain placeholder, no real ad. */
package com.unity3d.services.banners;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class UnityBanners {
    private static IUnityBannerListener listener;

    public static void setBannerListener(IUnityBannerListener bannerListener) {
        listener = bannerListener;
    }

    /** Hands the listener a grey bar with the word "Ad", on the main thread. */
    public static void loadBanner(Activity activity, String placementId) {
        // Always loads; the real SDK can call onUnityBannerError.
        new Handler(Looper.getMainLooper()).post(() -> {
            TextView banner = new TextView(activity);
            banner.setText("Ad");
            banner.setGravity(Gravity.CENTER);
            banner.setTextColor(Color.BLACK);
            banner.setBackgroundColor(Color.LTGRAY);
            banner.setHeight((int) (50 * activity.getResources().getDisplayMetrics().density));
            listener.onUnityBannerLoaded(placementId, banner);
        });
    }
}
