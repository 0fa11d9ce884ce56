// Stand-in for the ad-service library (com.facebook.ads): a banner view that never loads an ad, so it stays hidden.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setVisibility(View.GONE);
    }

    public void loadAd() {
        // No ad is served, so the banner stays hidden.
    }
}
