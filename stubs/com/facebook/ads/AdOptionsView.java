// Stand-in for the ad network SDK, which no registry here serves: plain ads made on this
// machine, answered on the main looper; nothing is fetched or shown from a network.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/**
 * The small label that marks a native ad's choices.
 */
public class AdOptionsView extends TextView {
    /**
     * Shows fixed text, not the SDK's AdChoices icon.
     */
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
        setText("Ad options");
        setTextSize(10);
    }
}
