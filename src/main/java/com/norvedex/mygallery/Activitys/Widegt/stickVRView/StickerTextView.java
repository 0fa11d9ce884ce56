package com.norvedex.mygallery.Activitys.Widegt.stickVRView;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import com.norvedex.mygallery.Activitys.util.StickerView;

/**
 * A text sticker, white until a colour is set.
 */
public class StickerTextView extends StickerView {
    private TextView tv_main;

    public StickerTextView(Context context) {
        super(context);
        tv_main = new TextView(context);
        tv_main.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        tv_main.setTextColor(Color.WHITE);
        addView(tv_main);
    }

    public void setText(String text) {
        tv_main.setText(text);
    }

    /**
     * color is "#RRGGBB" (or any form Color.parseColor reads).
     */
    public void setColor(String color) {
        tv_main.setTextColor(Color.parseColor(color));
    }
}
