// Stand-in for the ad network SDK, which no registry here serves: plain ads made on this
// machine, answered on the main looper; nothing is fetched or shown from a network.
package com.facebook.ads;

/**
 * What the interstitial and the native ad share: a placement id, and one load that marks the ad
 * loaded and tells the listener in the config it was given.
 */
abstract class LoadableAd<L extends AdListener> implements Ad {
    final String placementId;
    L listener;
    boolean loaded;

    LoadableAd(String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig.Builder<L> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    /**
     * Never fails here and never calls onError, which the SDK can.
     */
    public void loadAd(LoadAdConfig<L> config) {
        listener = config.listener;
        LoadAdConfig.answerLater(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }
}
