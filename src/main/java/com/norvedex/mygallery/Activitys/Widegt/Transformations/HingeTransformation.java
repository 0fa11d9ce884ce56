package com.norvedex.mygallery.Activitys.Widegt.Transformations;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages are pinned in place. The leaving page hangs from its top-left corner, swings down and
 * fades, uncovering the next page below it.
 */
public class HingeTransformation implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        view.setTranslationX(-position * view.getWidth());
        view.setPivotX(0);
        view.setPivotY(0);

        if (position < -1f) {
            // This page is way off-screen to the left.
            view.setAlpha(0);
        } else if (position <= 0) { // [-1,0]
            // Swings down by up to 90 degrees and fades as it leaves.
            view.setRotation(90 * Math.abs(position));
            view.setAlpha(1 - Math.abs(position));
        } else if (position <= 1) { // (0,1]
            // Waits upright under the leaving page.
            view.setRotation(0);
            view.setAlpha(1f);
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0);
        }
    }
}
