package com.norvedex.mygallery.Activitys.Widegt.Transformations;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages are pinned in place and whirl round their centre like a fidget spinner, three full turns
 * in half a page. Only the page within half a page of the centre shows.
 */
public class FidgetSpinTransformation implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        view.setTranslationX(-position * view.getWidth());

        if (Math.abs(position) < 0.5) {
            view.setVisibility(View.VISIBLE);
            view.setScaleX(1 - Math.abs(position));
            view.setScaleY(1 - Math.abs(position));
        } else {
            view.setVisibility(View.GONE);
        }

        if (position < -1f || position > 1f) {
            // This page is way off-screen.
            view.setAlpha(0);
        } else {
            view.setAlpha(1f);
            // 1080 degrees, three full turns, at half a page; upright at the centre.
            view.setRotation(-2160 * position);
        }
    }
}
