/*
 * Sets the device wallpaper from a resource id through WallpaperManager, and getInstance returns a
 * new object on each call.
 */
package com.welrovan.myapplication.utils;

import android.app.WallpaperManager;
import android.content.Context;

import java.io.IOException;

public class WallPaper {
    private static WallPaper wallPaper;
    private static Context context;

    private WallPaper(Context context) {

    }

    public synchronized static WallPaper getInstance(Context context){
        synchronized (WallPaper.class){
            return new WallPaper(context);
        }
    }
    /**
     * Uses the context passed here rather than the constructor's, and an IOException is only
     * printed, so the caller gets no failure signal.
     */
    public void setWallPaper(Context context, int wallpaper){
        try {
            WallpaperManager.getInstance(context).setResource(wallpaper);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
