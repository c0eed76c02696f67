package com.welrovan.myapplication.model;

import android.graphics.drawable.Drawable;

/** One launchable app as a cell shows it: its label, its package and its own icon. */
public class AppObject {
    private final String name;
    private final String packageName;
    private final Drawable image;

    public AppObject(String name, String packageName, Drawable image) {
        this.name = name;
        this.packageName = packageName;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public Drawable getImage() {
        return image;
    }
}
