package com.norvedex.mygallery.Activitys.Widegt.Filter;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

/**
 * One thumbnail of the filter strip: its picture and the filter it stands for. A new item's filter
 * leaves the picture as it is.
 */
public class ThumbnailItem {
    public Bitmap image;
    public Filter filter = new Filter();
}
