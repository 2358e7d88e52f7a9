/* Stand-in for Baidu's ad-conversion SDK (an ad service, not rebuilt here): each call is logged. */
package com.baidu.mobads.action;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * Each method here only writes a log line; Baidu's SDK reports the actions to its conversion
 * service.
 */
public class BaiduAction {

    private static final String TAG = "BaiduAction";

    public static void setPrintLog(boolean printLog) {
        Log.i(TAG, "setPrintLog " + printLog);
    }

    public static void init(Context context, long appId, String appKey) {
        Log.i(TAG, "init " + appId + " " + appKey);
    }

    public static void setActivateInterval(Context context, int days) {
        Log.i(TAG, "setActivateInterval " + days);
    }

    public static void setPrivacyStatus(int status) {
        Log.i(TAG, "setPrivacyStatus " + status);
    }

    public static void logAction(String type) {
        Log.i(TAG, "logAction " + type);
    }

    public static void logAction(String type, JSONObject property) {
        Log.i(TAG, "logAction " + type + " " + property);
    }
}
