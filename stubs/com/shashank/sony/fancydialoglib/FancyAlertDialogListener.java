package com.shashank.sony.fancydialoglib;

/**
 * Stand-in for the com.shashank.sony.fancydialoglib library (not served by the registries here):
 * told when a FancyAlertDialog button is tapped.
 */
public interface FancyAlertDialogListener {

    void OnClick();
}
