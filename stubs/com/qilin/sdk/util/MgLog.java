/* Stand-in for the host SDK framework that loads this channel; no registry serves it. */
package com.qilin.sdk.util;

import android.util.Log;

public class MgLog {

    public static void msg(String msg) {
        Log.i("MgLog", msg);
    }
}
