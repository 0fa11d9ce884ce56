// Stand-in for the photo-filters library (com.zomato.photofilters): a filter; an empty one returns the picture unchanged.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

public class Filter {

    public Bitmap processFilter(Bitmap inputImage) {
        return inputImage;
    }
}
