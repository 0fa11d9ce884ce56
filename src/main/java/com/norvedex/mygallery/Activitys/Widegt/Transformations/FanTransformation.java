package com.norvedex.mygallery.Activitys.Widegt.Transformations;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages are pinned in place and fold about their left edge like the blades of a fan: the centred
 * page lies flat, and a page turns away as it leaves the centre.
 */
public class FanTransformation implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        // Cancels the pager's horizontal scroll so every page stays at the same screen position.
        view.setTranslationX(-position * view.getWidth());
        view.setPivotX(0);
        view.setPivotY(view.getHeight() / 2f);
        view.setCameraDistance(20000);

        if (position < -1f || position > 1f) {
            // This page is way off-screen.
            view.setAlpha(0);
        } else {
            view.setAlpha(1f);
            // Flat at the centre, turned 120 degrees about the left edge at a full page away.
            view.setRotationY(-120 * Math.abs(position));
        }
    }
}
