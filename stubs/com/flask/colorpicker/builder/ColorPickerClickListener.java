package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/**
 * Stand-in for the com.flask.colorpicker library (not served by the registries here): the OK
 * button's listener, handed the selected colour and all colours chosen (here just that one).
 */
public interface ColorPickerClickListener {

    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
