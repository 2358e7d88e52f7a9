package com.norriria.usrcck.units;

import android.util.Log;

/**
 * Logging of the plugin layer. Info lines are written only in debug mode; errors always.
 */
public class BstLog {

    private static final String TAG = "BstLog";

    private static boolean debugMode = false;

    public static void enable() {
        debugMode = true;
    }

    public static boolean getDebugMode() {
        return debugMode;
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (debugMode) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
