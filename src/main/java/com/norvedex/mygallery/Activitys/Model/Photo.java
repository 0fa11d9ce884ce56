package com.norvedex.mygallery.Activitys.Model;

/**
 * A named picture file, shown by the carousel.
 */
public class Photo {
    public final String name;
    public final String path;

    public Photo(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
