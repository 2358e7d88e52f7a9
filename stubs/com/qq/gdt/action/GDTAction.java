/* Stand-in for Tencent GDT's ad-conversion SDK (an ad service, not rebuilt here): each call is logged. */
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

public class GDTAction {

    private static final String TAG = "GDTAction";

    /** The channel id packed into the apk; none is packed here. */
    public static String getChannelID(Context context) {
        Log.i(TAG, "getChannelID");
        return null;
    }

    public static void init(Context context, String appId, String appKey, ChannelType type, String channelId) {
        Log.i(TAG, "init " + appId + " " + appKey + " " + type + " " + channelId);
    }
}
