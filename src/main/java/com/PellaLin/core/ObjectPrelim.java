/*
 * Base class that holds a SharedPreferences instance and writes to it, with one save overload each
 * for strings, ints and booleans, plus a method that empties the store. Subclasses such as
 * AppSettings read values straight from the shared field.
 */
package com.PellaLin.core;

import android.content.SharedPreferences;

public class ObjectPrelim {
    /**
     * Package-private, so subclasses in this package can read from it directly.
     */
    SharedPreferences theseSettings;


    public ObjectPrelim(SharedPreferences theseSettings){
        this.theseSettings = theseSettings;
    }

    //========== SHARED PREFERENCES
    public void SaveSetting(String SETTING_TYPE, String setting ){
        // Each save opens its own editor and commits synchronously, so the value is written before
        // the method returns.
        SharedPreferences.Editor editor = theseSettings.edit();
        editor.putString(SETTING_TYPE, setting);
        editor.commit();
    }

    //========== SHARED PREFERENCES
    public void SaveSetting(String SETTING_TYPE, int setting ){
        SharedPreferences.Editor editor = theseSettings.edit();
        editor.putInt(SETTING_TYPE, setting);
        editor.commit();
    }


    //========== SHARED PREFERENCES
    public void SaveSetting(String SETTING_TYPE, boolean setting ){
        SharedPreferences.Editor editor = theseSettings.edit();
        editor.putBoolean(SETTING_TYPE, setting);
        editor.commit();
    }

    public void RemoveAll(){
        SharedPreferences.Editor editor = theseSettings.edit();
        // clear removes every key in this store, which for AppSettings means all profiles and all
        // settings.
        editor.clear();
        editor.commit();
    }
}
