package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the com.flask.colorpicker library (not served by the registries here): a grid of
 * density colour swatches taken evenly around the colour circle (full saturation and brightness),
 * four to a row. A tap selects a swatch (outlined) and tells the listener; the first is selected
 * at the start.
 */
public class ColorPickerView extends LinearLayout {

    /**
     * Only CIRCLE is defined in this stub; the library also has FLOWER.
     */
    public enum WHEEL_TYPE {
        CIRCLE
    }

    private final List<View> swatches = new ArrayList<>();
    private int selectedColor;
    private OnColorSelectedListener onColorSelectedListener;

    public ColorPickerView(Context context, int density) {
        super(context);
        setOrientation(VERTICAL);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < density; i++) {
            if (i % 4 == 0) {
                row = new LinearLayout(context);
                addView(row);
            }
            final int color = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
            View swatch = new View(context);
            swatch.setTag(color);
            swatch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    select(color);
                    if (onColorSelectedListener != null) {
                        onColorSelectedListener.onColorSelected(color);
                    }
                }
            });
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 6, size / 6, size / 6, size / 6);
            row.addView(swatch, params);
            swatches.add(swatch);
        }
        if (density > 0) {
            select((Integer) swatches.get(0).getTag());
        }
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener onColorSelectedListener) {
        this.onColorSelectedListener = onColorSelectedListener;
    }

    private void select(int color) {
        selectedColor = color;
        for (View swatch : swatches) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor((Integer) swatch.getTag());
            if ((Integer) swatch.getTag() == color) {
                shape.setStroke(swatch.getLayoutParams().width / 10, Color.BLACK);
            }
            swatch.setBackground(shape);
        }
    }
}
