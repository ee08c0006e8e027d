/*
 * Reads and writes single values in the "userInfo" SharedPreferences file in private mode (0), and
 * can clear that file. A null Context is a no-op in each method: getters return the supplied
 * default and writers return without storing. Writers use commit, which writes synchronously and
 * blocks the caller until the change is saved.
 */
package com.garreza.perfectlookz.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefenceUtility {

private static String UserInfo = "userInfo";
    public static long getLong(Context activity, String key, int value) {
        if (activity == null)
            return value;
        SharedPreferences prefs = activity.getSharedPreferences(UserInfo, 0);
        return prefs.getLong(key, value);
    }
    /**
     * value is an int, so only numbers within int range can be stored, although they are saved as
     * longs and must be read back with getLong.
     */
    public static void addLong(Context activity, String key, int value) {
        if (activity == null)
            return;
        SharedPreferences.Editor editor = activity.getSharedPreferences(UserInfo, 0).edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static void addString(Context activity, String patientKey, String string) {
        if (activity == null)
            return;
        SharedPreferences.Editor editor = activity.getSharedPreferences(UserInfo, 0).edit();
        editor.putString(patientKey, string);
        editor.commit();
    }


	public static String getString(Context activity, String key, String defValue) {
        if (activity == null)
            return defValue;
		SharedPreferences prefs = activity.getSharedPreferences(UserInfo, 0);

        return prefs.getString(key, defValue);

	}
    public static boolean getBoolean(Context activity, String key, boolean defValue) {
        if (activity == null)
            return defValue;
        SharedPreferences prefs = activity.getSharedPreferences(UserInfo, 0);
        return prefs.getBoolean(key, defValue);
    }


    public static void clearSharedPreference(Context activity) {
        if (activity == null)
            return;
        SharedPreferences sharedPref = activity.getSharedPreferences(UserInfo, 0);
        if(sharedPref != null) {
            // clear removes every key in "userInfo", including values stored through any other
            // method here.
            sharedPref.edit().clear().commit();
        }
    }
    public static void addBoolean(Context activity, String key, boolean value) {
        if (activity == null)
            return;
        SharedPreferences.Editor editor = activity.getSharedPreferences(UserInfo, 0).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

}
