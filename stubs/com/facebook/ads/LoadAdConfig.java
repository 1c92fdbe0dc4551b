// Stand-in for the ad network SDK, which no registry here serves: plain ads made on this
// machine, answered on the main looper; nothing is fetched or shown from a network.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * What an ad's buildLoadAdConfig() makes: the listener given to withAdListener, which the ad's
 * load answers to once this config is passed to loadAd.
 */
public final class LoadAdConfig<L extends AdListener> {
    final L listener;

    private LoadAdConfig(L listener) {
        this.listener = listener;
    }

    /**
     * Answers a load later on the main looper, as a network's answer comes, never inside loadAd.
     */
    static void answerLater(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static final class Builder<L extends AdListener> {
        private L listener;

        Builder() {
        }

        /**
         * Only the listener can be set here; the SDK's builder also has withBid.
         */
        public Builder<L> withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig<L> build() {
            return new LoadAdConfig<>(listener);
        }
    }
}
