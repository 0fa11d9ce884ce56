package com.azoft.carousellayoutmanager;

import android.view.View;

/**
 * Stand-in for the com.azoft.carousellayoutmanager library (not served by the registries here):
 * shows the centre item at full size and shrinks the others by a quarter per item of distance,
 * down to half size.
 */
public class CarouselZoomPostLayoutListener implements CarouselLayoutManager.PostLayoutListener {

    @Override
    public void transformChild(View child, float itemPositionToCenterDiff) {
        float scale = Math.max(0.5f, 1f - 0.25f * Math.abs(itemPositionToCenterDiff));
        child.setScaleX(scale);
        child.setScaleY(scale);
    }
}
