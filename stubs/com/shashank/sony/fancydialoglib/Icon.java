package com.shashank.sony.fancydialoglib;

/**
 * Stand-in for the com.shashank.sony.fancydialoglib library (not served by the registries here):
 * whether FancyAlertDialog shows its icon.
 */
public enum Icon {
    Visible
}
