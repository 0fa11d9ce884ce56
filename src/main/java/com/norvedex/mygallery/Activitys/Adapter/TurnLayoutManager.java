package com.norvedex.mygallery.Activitys.Adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the items along the arc of a circle of the given radius. The arc peeks "peek" pixels in
 * from the START or END edge (the top or bottom edge for a horizontal list) at the middle of the
 * list, and the items further from the middle fall back towards that edge. With rotate on, each
 * item is turned to follow the arc. setOrientation is the list's own and also lays out again.
 */
public class TurnLayoutManager extends LinearLayoutManager {
    int gravity;
    int radius;
    int peek;
    boolean rotate;

    public TurnLayoutManager(Context context, int gravity, int orientation, int radius, int peek, boolean rotate) {
        super(context, orientation, false);
        this.gravity = gravity;
        this.radius = radius;
        this.peek = peek;
        this.rotate = rotate;
    }

    public void setRadius(int radius) {
        this.radius = radius;
        requestLayout();
    }

    public void setPeekDistance(int peek) {
        this.peek = peek;
        requestLayout();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        requestLayout();
    }

    public void setRotate(boolean rotate) {
        this.rotate = rotate;
        requestLayout();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        turnChildren();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        turnChildren();
        return scrolled;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        turnChildren();
        return scrolled;
    }

    /**
     * Moves each child across the list to where the arc lies at the child's centre. The list
     * itself only places the children along its length, which is left as it is.
     */
    private void turnChildren() {
        boolean vertical = getOrientation() == RecyclerView.VERTICAL;
        float middle = (vertical ? getHeight() : getWidth()) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            int left = getDecoratedLeft(child);
            int top = getDecoratedTop(child);

            // Distance of the child's centre from the middle of the list, along the list. Beyond
            // the radius the arc has ended, so the child lies on the circle's edge line.
            float along = vertical ? top + height / 2f - middle : left + width / 2f - middle;
            double d = Math.min(Math.abs(along), radius);
            // How far in from the edge the arc lies here: "peek" at the middle, less further out.
            int in = (int) (peek - radius + Math.sqrt((double) radius * radius - d * d));
            // The angle of the radius through this point; positive past the middle.
            float angle = radius == 0 ? 0 : (float) Math.toDegrees(Math.asin(Math.signum(along) * d / radius));
            boolean start = gravity == Gravity.START;

            if (vertical) {
                left = start ? getPaddingLeft() + in : getWidth() - getPaddingRight() - in - width;
                child.setRotation(rotate ? (start ? angle : -angle) : 0);
            } else {
                top = start ? getPaddingTop() + in : getHeight() - getPaddingBottom() - in - height;
                child.setRotation(rotate ? (start ? -angle : angle) : 0);
            }
            layoutDecorated(child, left, top, left + width, top + height);
        }
    }
}
