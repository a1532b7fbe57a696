/*
 * Wraps one private preferences file named after the package. It offers a boolean read that
 * defaults to true and a per-key int counter. WritePrefernces reads the current count and stores
 * it plus one, so a missing key becomes 1.
 */
package com.galrinia.webviewdemo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class SharedMemory {
    private static SharedPreferences GetSharedPref(Activity activity) {
        return activity.getSharedPreferences(activity.getPackageName() + "sharedMemory.xml", Context.MODE_PRIVATE);
    }

    public static boolean ReadBooleanPreferences(Activity activity, String key) {
        return GetSharedPref(activity).getBoolean(key, true);
    }

    public static void WritePrefernces(Activity activity, String key) {
        SharedPreferences.Editor ed = GetSharedPref(activity).edit();
        ed.putInt(key, ReadIntPreferences(activity, key) + 1);
        // commit writes synchronously, so the next read sees the new count.
        ed.commit();
    }

    public static int ReadIntPreferences(Activity activity, String key) {
        return GetSharedPref(activity).getInt(key, 0);
    }
}
