package com.cuneytayyildiz.gestureimageview;

import android.content.Context;
import android.util.AttributeSet;

import com.jsibbold.zoomage.ZoomageView;

/**
 * Stand-in for the com.cuneytayyildiz.gestureimageview library (not served by the registries
 * here): a pinch-zoom image view, handed on to the served ZoomageView.
 */
public class GestureImageView extends ZoomageView {

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
