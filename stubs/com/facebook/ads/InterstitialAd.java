// Stand-in for the ad network SDK, which no registry here serves: plain ads made on this
// machine, answered on the main looper; nothing is fetched or shown from a network.
package com.facebook.ads;

import android.content.Context;

/**
 * A full-screen ad: show() reports it displayed once it has loaded.
 */
public class InterstitialAd extends LoadableAd<InterstitialAdListener> {

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return false;
    }

    /**
     * Opens no screen here, unlike the SDK's full-screen ad.
     */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
        }
        return true;
    }
}
