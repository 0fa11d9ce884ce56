/*
 * Collects title, buttons, density and a colour listener on a platform AlertDialog.Builder;
 * build() creates the ColorPickerView whose selected colour the OK button later reads.
 */
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

/**
 * Stand-in for the com.flask.colorpicker library (not served by the registries here): builds a
 * platform AlertDialog around a ColorPickerView of density swatches; OK hands the selected colour
 * to the positive listener.
 */
public class ColorPickerDialogBuilder {

    private final Context context;
    private final AlertDialog.Builder builder;
    private ColorPickerView pickerView;
    private int density = 12;
    private OnColorSelectedListener onColorSelectedListener;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    /**
     * CIRCLE is the only wheel there is: the swatches always go round the colour circle.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        // The argument is ignored here, unlike the library, which draws the wheel type it is
        // given.
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener onColorSelectedListener) {
        this.onColorSelectedListener = onColorSelectedListener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, final ColorPickerClickListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int color = pickerView.getSelectedColor();
                listener.onClick(dialog, color, new Integer[]{color});
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog build() {
        pickerView = new ColorPickerView(context, density);
        pickerView.setOnColorSelectedListener(onColorSelectedListener);
        builder.setView(pickerView);
        return builder.create();
    }
}
