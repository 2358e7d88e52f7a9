/* Stand-in for Bytedance's ad-conversion SDK (an ad service, not rebuilt here): each call is logged. */
package com.bytedance.ads.convert;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.ads.convert.config.BDConvertConfig;

public class BDConvert {

    public static final BDConvert INSTANCE = new BDConvert();

    /** Starts the SDK and tells the config's callback that it is ready. */
    public void init(Context context, BDConvertConfig config, Activity activity) {
        Log.i("BDConvert", "init enableLog=" + config.isEnableLog() + " " + activity);
        if (config.getLifecycleCallback() != null) {
            config.getLifecycleCallback().onInitSuccess();
        }
    }
}
