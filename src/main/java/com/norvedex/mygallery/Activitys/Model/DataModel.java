package com.norvedex.mygallery.Activitys.Model;

/**
 * One drawer row: an icon resource and a name.
 */
public class DataModel {
    public int icon;
    public String name;

    public DataModel(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }
}
