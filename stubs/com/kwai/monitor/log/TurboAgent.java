/* Stand-in for Kuaishou's ad-conversion SDK (an ad service, not rebuilt here): each call is logged. */
package com.kwai.monitor.log;

import android.util.Log;

public class TurboAgent {

    private static final String TAG = "TurboAgent";

    /**
     * This stub only logs; Kuaishou's SDK starts on init and reports the later events to its
     * service.
     */
    public static void init(TurboConfig config) {
        Log.i(TAG, "init appId=" + config.appId + " appName=" + config.appName + " channel=" + config.appChannel + " debug=" + config.enableDebug);
    }

    public static void onRegister() {
        Log.i(TAG, "onRegister");
    }

    public static void onGameCreateRole(String roleId) {
        Log.i(TAG, "onGameCreateRole " + roleId);
    }

    public static void onGameUpgradeRole(int level) {
        Log.i(TAG, "onGameUpgradeRole " + level);
    }

    public static void onPay(double amount) {
        Log.i(TAG, "onPay " + amount);
    }
}
