/*
 * Shows a splash screen, then opens MainActivity. That happens either after an interstitial ad is
 * dismissed or, if no ad has loaded within 3000 ms, directly. onCreate starts the ad load and
 * posts ShowAdRunnable. The runnable checks only once, so an ad that finishes loading later is
 * never shown.
 */
package com.norvedex.mygallery.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.norvedex.mygallery.R;

public class SplashActivity extends AppCompatActivity {
    private InterstitialAd interstitialAd;

    public Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        interstitialAd = new InterstitialAd(this, UtilsData.FB_Interstitial_AD);
        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Once the ad has been shown, this callback is what opens MainActivity. onError
                // does nothing, so a failed load is handled by the runnable's else branch.
                openMainActivity();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build());

        // Kept in a field so onDestroy can remove the pending runnable.
        handler = new Handler();
        handler.postDelayed(new ShowAdRunnable(interstitialAd), 3000);
    }

    public class ShowAdRunnable implements Runnable {
        public final InterstitialAd ad;

        public ShowAdRunnable(InterstitialAd ad) {
            this.ad = ad;
        }

        @Override
        public void run() {
            if (ad.isAdLoaded()) {
                ad.show();
            } else {
                openMainActivity();
            }
        }
    }

    /**
     * finish() takes the splash off the back stack, so Back from MainActivity does not return
     * here.
     */
    public void openMainActivity() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // A screen left before its 3 s opens nothing any more.
        handler.removeCallbacksAndMessages(null);
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
