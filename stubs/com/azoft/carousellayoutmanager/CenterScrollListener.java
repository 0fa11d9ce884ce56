package com.azoft.carousellayoutmanager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the com.azoft.carousellayoutmanager library (not served by the registries here):
 * when scrolling stops, smoothly scrolls the item nearest the centre into the centre, as far as
 * the list can still scroll that way.
 */
public class CenterScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (newState != RecyclerView.SCROLL_STATE_IDLE || layoutManager == null) {
            return;
        }
        boolean vertical = layoutManager.canScrollVertically();
        int center = (vertical ? recyclerView.getHeight() : recyclerView.getWidth()) / 2;
        int nearest = Integer.MAX_VALUE;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int childCenter = vertical ? (child.getTop() + child.getBottom()) / 2
                    : (child.getLeft() + child.getRight()) / 2;
            if (Math.abs(childCenter - center) < Math.abs(nearest)) {
                nearest = childCenter - center;
            }
        }
        if (nearest == 0 || nearest == Integer.MAX_VALUE) {
            return;
        }
        int direction = nearest > 0 ? 1 : -1;
        if (vertical && recyclerView.canScrollVertically(direction)) {
            recyclerView.smoothScrollBy(0, nearest);
        } else if (!vertical && recyclerView.canScrollHorizontally(direction)) {
            recyclerView.smoothScrollBy(nearest, 0);
        }
    }
}
