/* Stand-in for the Facebook Audience Network SDK: no ad server is reachable here. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** An empty banner that never loads: loadAd answers its listener with an error on the main thread. */
public class AdView extends FrameLayout implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Always errors; the real SDK can load.
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(this, new AdError()));
    }

    /** Nothing to free: this stand-in holds no loader. */
    public void destroy() {
    }
}
