package com.azoft.carousellayoutmanager;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the com.azoft.carousellayoutmanager library (not served by the registries here): a
 * LinearLayoutManager that lays the items along the axis and, after every layout and scroll, hands
 * each child with its distance from the centre (in child sizes) to the post-layout listener. The
 * circular flag is taken but the row does not wrap: it stops at its first and last items.
 */
public class CarouselLayoutManager extends LinearLayoutManager {

    public interface PostLayoutListener {
        void transformChild(View child, float itemPositionToCenterDiff);
    }

    private PostLayoutListener postLayoutListener;

    public CarouselLayoutManager(int orientation, boolean circularLoop) {
        super(null, orientation, false);
    }

    public void setPostLayoutListener(PostLayoutListener postLayoutListener) {
        this.postLayoutListener = postLayoutListener;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        transformChildren();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        transformChildren();
        return scrolled;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        transformChildren();
        return scrolled;
    }

    private void transformChildren() {
        if (postLayoutListener == null) {
            return;
        }
        boolean vertical = getOrientation() == VERTICAL;
        float center = (vertical ? getHeight() : getWidth()) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float size = vertical ? getDecoratedMeasuredHeight(child) : getDecoratedMeasuredWidth(child);
            float childCenter = vertical ? (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f
                    : (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
            postLayoutListener.transformChild(child, size == 0 ? 0 : (childCenter - center) / size);
        }
    }
}
