// Stand-in for the ad network SDK, which no registry here serves: plain ads made on this
// machine, answered on the main looper; nothing is fetched or shown from a network.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Where a native ad's picture or icon goes; it shows only what its layout gives it.
 */
public class MediaView extends View {
    /**
     * Draws nothing; the SDK's renders ad media.
     */
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
