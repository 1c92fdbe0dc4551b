// Stand-in for the ad network SDK, which no registry here serves: plain ads made on this
// machine, answered on the main looper; nothing is fetched or shown from a network.
package com.facebook.ads;

/**
 * A banner's height in dp.
 */
public final class AdSize {
    /**
     * The only size here, unlike the SDK.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
