/*
 * Lazily creates one shared preferences object backed by the app's default shared preferences,
 * built under a class lock on the first getPreferences call; Phoenix must be initialized before
 * that call.
 */
package com.github.soltaro.phoenix.prefs;

public class PhoenixPreferences  extends PhoenixPrefsScheme {


    private static PhoenixPreferences instance=null;

    public static PhoenixPreferences getPreferences(){
        PhoenixPreferences result=instance;
        if(result==null){
            synchronized (PhoenixPreferences.class) {
                result = instance;
                if(result==null){
                    instance= (result= new PhoenixPreferences());
                }
            }
        }
        return result;
    }


    private PhoenixPreferences(){
        super(null,-1);
    }


}
