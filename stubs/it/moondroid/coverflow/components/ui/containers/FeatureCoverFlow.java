package it.moondroid.coverflow.components.ui.containers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Stand-in for the it.moondroid.coverflow library (not served by the registries here): a
 * horizontally scrolling row of all the adapter's views, the one nearest the centre at full size
 * and the others shrinking with their distance from it. The views keep their own click handling.
 */
public class FeatureCoverFlow extends HorizontalScrollView {

    private final LinearLayout row;

    public FeatureCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(BaseAdapter adapter) {
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            row.addView(adapter.getView(i, null, row));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        scaleCovers();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        scaleCovers();
    }

    private void scaleCovers() {
        float center = getScrollX() + getWidth() / 2f;
        for (int i = 0; i < row.getChildCount(); i++) {
            View cover = row.getChildAt(i);
            float distance = Math.abs(cover.getLeft() + cover.getWidth() / 2f - center) / Math.max(1, getWidth());
            float scale = Math.max(0.6f, 1f - 0.8f * distance);
            cover.setScaleX(scale);
            cover.setScaleY(scale);
        }
    }
}
