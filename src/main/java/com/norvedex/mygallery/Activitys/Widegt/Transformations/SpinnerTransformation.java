package com.norvedex.mygallery.Activitys.Widegt.Transformations;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages slide as usual and spin one full turn round their centre on the way: upright at the
 * centre, and a page away turned 360 degrees.
 */
public class SpinnerTransformation implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        if (position < -1f || position > 1f) {
            // This page is way off-screen.
            view.setAlpha(0);
        } else {
            view.setAlpha(1f);
            view.setRotation(360 * position);
        }
    }
}
