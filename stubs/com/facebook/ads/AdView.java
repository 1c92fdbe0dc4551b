// Stand-in for the ad network SDK, which no registry here serves: plain ads made on this
// machine, answered on the main looper; nothing is fetched or shown from a network.
package com.facebook.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A banner: a strip of its size's height that shows its ad's text once loaded.
 */
public class AdView extends TextView implements Ad {
    private final String placementId;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setHeight(Math.round(adSize.getHeight() * context.getResources().getDisplayMetrics().density));
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFE0E0E0);
    }

    public LoadAdConfig.Builder<AdListener> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    /**
     * Always succeeds later with local text; the SDK fetches it and can report onError.
     */
    public void loadAd(LoadAdConfig<AdListener> config) {
        listener = config.listener;
        LoadAdConfig.answerLater(() -> {
            setText("Banner ad for " + placementId);
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }
}
