package com.norvedex.mygallery.Activitys.Widegt.Filter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the thumbnails of the filter strip. Static, so there is one strip at a time; clearThumbs
 * starts a new one (a new list, so an adapter still showing the old one is left alone).
 */
public class ThumbnailsManager {
    private static List<ThumbnailItem> filterThumbs = new ArrayList<>();

    public static void clearThumbs() {
        filterThumbs = new ArrayList<>();
    }

    public static void addThumb(ThumbnailItem thumbnailItem) {
        filterThumbs.add(thumbnailItem);
    }

    /**
     * Replaces each item's picture with the picture run through the item's filter, and returns the
     * items in the order they were added. Call it once per strip.
     */
    public static List<ThumbnailItem> processThumbs(Context context) {
        for (ThumbnailItem thumb : filterThumbs) {
            thumb.image = thumb.filter.processFilter(thumb.image);
        }
        return filterThumbs;
    }
}
