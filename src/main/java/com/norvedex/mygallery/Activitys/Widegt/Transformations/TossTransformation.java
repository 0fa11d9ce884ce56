package com.norvedex.mygallery.Activitys.Widegt.Transformations;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages are pinned in place. The centred page is tossed up: it rises, shrinks and flips over as it
 * leaves, and the next one falls back the same way. Only the page within half a page of the
 * centre shows.
 */
public class TossTransformation implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        view.setTranslationX(-position * view.getWidth());
        view.setCameraDistance(20000);

        if (Math.abs(position) < 0.5) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }

        if (position < -1f || position > 1f) {
            // This page is way off-screen.
            view.setAlpha(0);
        } else {
            view.setAlpha(1f);
            // Half a page away it is 500 px higher, at half size and flipped three half turns.
            view.setScaleX(Math.max(0.5f, 1 - Math.abs(position)));
            view.setScaleY(Math.max(0.5f, 1 - Math.abs(position)));
            view.setRotationX(1080 * Math.abs(position));
            view.setTranslationY(-1000 * Math.abs(position));
        }
    }
}
