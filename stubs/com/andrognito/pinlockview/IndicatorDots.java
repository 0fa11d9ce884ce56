package com.andrognito.pinlockview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the com.andrognito.pinlockview library (not served by the registries here): a row
 * of one dot per PIN digit; the attached PinLockView fills one dot per digit typed.
 */
public class IndicatorDots extends LinearLayout {

    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /**
     * Shows total dots, the first filled of them solid and the rest as rings.
     */
    void show(int filled, int total) {
        removeAllViews();
        int size = (int) (14 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < total; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setStroke(size / 7, Color.GRAY);
            dot.setColor(i < filled ? Color.parseColor("#FF4081") : Color.TRANSPARENT);
            View view = new View(getContext());
            view.setBackground(dot);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(view, params);
        }
    }
}
