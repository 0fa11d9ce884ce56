package com.flask.colorpicker;

/**
 * Stand-in for the com.flask.colorpicker library (not served by the registries here): told each
 * time the user taps a colour in the ColorPickerView.
 */
public interface OnColorSelectedListener {

    void onColorSelected(int selectedColor);
}
