// Stand-in for the ad network SDK, which no registry here serves: plain ads made on this
// machine, answered on the main looper; nothing is fetched or shown from a network.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

/**
 * What an ad's buildLoadAdConfig() makes: withAdListener gives the ad the listener its load
 * answers to, even when the load was asked for before.
 */
public final class LoadAdConfig {

    private LoadAdConfig() {
    }

    /**
     * Answers a load later on the main looper, as a network's answer comes, never inside loadAd.
     */
    static void answerLater(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static final class Builder<L extends AdListener> {
        private final Consumer<L> listenerSlot;

        Builder(Consumer<L> listenerSlot) {
            this.listenerSlot = listenerSlot;
        }

        public Builder<L> withAdListener(L listener) {
            listenerSlot.accept(listener);
            return this;
        }

        public LoadAdConfig build() {
            return new LoadAdConfig();
        }
    }
}
