package com.shashank.sony.fancydialoglib;

/**
 * Stand-in for the com.shashank.sony.fancydialoglib library (not served by the registries here):
 * how FancyAlertDialog appears; POP uses the platform's dialog window animation.
 */
public enum Animation {
    POP
}
