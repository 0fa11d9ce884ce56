package com.norvedex.mygallery.Activitys;

import android.app.Application;

import com.facebook.ads.InterstitialAd;

/**
 * The application. It keeps one interstitial ad that any screen can show through showad().
 */
public class MyApp extends Application {

    static InterstitialAd interstitialAd;

    @Override
    public void onCreate() {
        super.onCreate();
        interstitialAd = new InterstitialAd(this, UtilsData.FB_Interstitial_AD);
        interstitialAd.loadAd();
    }

    /**
     * Shows the interstitial if one has loaded; otherwise asks for the next one.
     */
    public static void showad() {
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            interstitialAd.loadAd();
        }
    }
}
