/*
 * Stores two boolean launcher settings, screen rotation and system sound, in a private
 * SharedPreferences file. getInstance builds an object whose constructor fills the static
 * preferences and editor that every getter and setter uses, so an instance must exist before any
 * of those calls.
 */
package com.welrovan.myapplication.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreference {

    private static AppPreference appPreference;
    private static SharedPreferences preferences;
    private static Context context;
    private static SharedPreferences.Editor editor;
    private static final String PREFERENCE_NAME = "Launcher Preference";

    private static final String PREF_LOCK_ROTATION = "SCREEN LOCK";

    private AppPreference(Context context){
        preferences = context.getSharedPreferences(PREFERENCE_NAME,Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public synchronized static AppPreference getInstance(Context context){
        synchronized (AppPreference.class){
            // Each call constructs a new object, which reassigns the shared static preferences and
            // editor.
            return new AppPreference(context);
        }
    }

    public void setScreenRotation(boolean flag){
        editor.putBoolean(PREF_LOCK_ROTATION, flag);
        // commit writes the value synchronously before returning.
        editor.commit();
    }
    public boolean isScreenRotationEnable(){
        // Reads false until a value has been stored.
        return preferences.getBoolean(PREF_LOCK_ROTATION, false);
    }
    private static final String PREF_SOUND_MUTE_UNMUTE = "SOUND_MUTE_UNMUTE";
    public void setSystemSound(boolean flag){
        editor.putBoolean(PREF_SOUND_MUTE_UNMUTE, flag);
        editor.commit();
    }
    public boolean isSystemSoundMute(){
        return preferences.getBoolean(PREF_SOUND_MUTE_UNMUTE, false);
    }
}
