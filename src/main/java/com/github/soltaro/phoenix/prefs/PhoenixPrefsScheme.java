/*
 * Wraps Android SharedPreferences behind typed getters and setters for either a named preferences
 * file or the default one. The constructor stores the name and mode and takes the Context from
 * Phoenix, so Phoenix must be initialized first. Every accessor then looks up the
 * SharedPreferences object again through getPreferences.
 */
package com.github.soltaro.phoenix.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.github.soltaro.phoenix.Phoenix;

public class PhoenixPrefsScheme {

    private String name;
    private int mode;
    private Context context;

    /**
     * Callable only from this package; a missing context fails here with IllegalStateException
     * rather than on the first read or write.
     */
    PhoenixPrefsScheme(String name,int mode){
        this.name=name;
        this.mode=mode;
        this.context= Phoenix.getInstance().getContext();
        if(context==null)throw new IllegalStateException("Phoenix must be inited");
    }


    /**
     * commit variants write synchronously and return whether the write succeeded, while put
     * variants use apply, which writes in the background and reports nothing.
     */
    public boolean commitString(String key, String value){return getPreferences().edit().putString(key,value).commit();}
    public void putBoolean(String key, boolean value){getPreferences().edit().putBoolean(key,value).apply();}
    public boolean getBoolean(String key, boolean defaultValue){return getPreferences().getBoolean(key,defaultValue);}
    /**
     * The Long and Integer parameters are unboxed, so passing null throws NullPointerException.
     */
    public boolean commitLong(String key, Long value){return getPreferences().edit().putLong(key,value).commit();}
    public long getLong(String key,long defaultValue){return getPreferences().getLong(key,defaultValue);}
    public void putInt(String key, Integer value){getPreferences().edit().putInt(key, value).apply();}
    public boolean commitInt(String key, Integer value){return getPreferences().edit().putInt(key, value).commit();}
    public int getInt(String key,int defaultValue){return getPreferences().getInt(key,defaultValue);}
    public String getString(String key,String defaultValue){return getPreferences().getString(key,defaultValue);}


    // No name and mode -1 selects the app's default shared preferences
    private SharedPreferences getPreferences() {
        if(mode==-1&&name==null) return PreferenceManager.getDefaultSharedPreferences(context);
        else  return context.getSharedPreferences(name, mode);
    }
}
