// Stand-in for the ad network SDK, which no registry here serves: plain ads made on this
// machine, answered on the main looper; nothing is fetched or shown from a network.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * An ad whose texts the app lays out itself. It has none until it has loaded; then they are
 * made from its placement id.
 */
public class NativeAd extends LoadableAd<NativeAdListener> {
    private final List<View> clickableViews = new ArrayList<>();

    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    public String getAdvertiserName() {
        return loaded ? "Advertiser of " + placementId : null;
    }

    public String getAdBodyText() {
        return loaded ? "An ad served for " + placementId : null;
    }

    public String getAdSocialContext() {
        return loaded ? "Seen with " + placementId : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Open" : null;
    }

    public boolean hasCallToAction() {
        return getAdCallToAction() != null;
    }

    /**
     * Fixed English here; the SDK gives this word in the device's language.
     */
    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /**
     * A click on any of the given views is a click on the ad.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView,
                                           List<View> clickables) {
        // The ad view, media view and icon view are ignored and no impression is logged, unlike
        // the SDK.
        for (View clickable : clickables) {
            clickable.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(this);
                }
            });
            clickableViews.add(clickable);
        }
    }

    public void unregisterView() {
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(null);
        }
        clickableViews.clear();
    }
}
