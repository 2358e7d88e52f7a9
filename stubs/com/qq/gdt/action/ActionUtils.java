/* Stand-in for Tencent GDT's ad-conversion SDK (an ad service, not rebuilt here): each call is logged. */
package com.qq.gdt.action;

import android.util.Log;

/**
 * These methods only write a log line; Tencent's SDK reports each event to its conversion service.
 */
public class ActionUtils {

    private static final String TAG = "ActionUtils";

    public static void onRegister(String method, boolean success) {
        Log.i(TAG, "onRegister " + method + " " + success);
    }

    public static void onLogin(String method, boolean success) {
        Log.i(TAG, "onLogin " + method + " " + success);
    }

    public static void onUpdateLevel(int level) {
        Log.i(TAG, "onUpdateLevel " + level);
    }

    public static void onCreateRole(String roleName) {
        Log.i(TAG, "onCreateRole " + roleName);
    }

    public static void onCheckout(String type, String name, String id, int num, boolean isVirtual, String virtualCurrency, String currency, boolean success) {
        Log.i(TAG, "onCheckout " + type + " " + name + " " + id + " " + num + " " + isVirtual + " " + virtualCurrency + " " + currency + " " + success);
    }

    public static void onPurchase(String type, String name, String id, int num, String channel, String currency, int value, boolean success) {
        Log.i(TAG, "onPurchase " + type + " " + name + " " + id + " " + num + " " + channel + " " + currency + " " + value + " " + success);
    }
}
