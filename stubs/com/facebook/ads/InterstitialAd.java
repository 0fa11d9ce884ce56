// Stand-in for the ad-service library (com.facebook.ads): a full-screen ad that never loads; every load reports an
// error to the listener (if one is set), so callers always take their no-ad path.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadConfig config) {
        listener = config.listener;
        loadAd();
    }

    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError());
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
        // Nothing is ever loaded, so there is nothing to show.
    }

    public void destroy() {
        listener = null;
    }

    public static class LoadConfigBuilder {
        private InterstitialAdListener listener;

        public LoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(listener);
        }
    }

    public static class LoadConfig {
        final InterstitialAdListener listener;

        LoadConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }
}
