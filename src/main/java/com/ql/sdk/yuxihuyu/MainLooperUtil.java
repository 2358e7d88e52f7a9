/*
 * Runs a Runnable on the Android main thread. On the main thread it runs at once and skips a null
 * runnable. Off the main thread it posts through the activity's runOnUiThread while the activity
 * is not finishing, and otherwise through a shared main-looper Handler.
 */
package com.ql.sdk.yuxihuyu;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qilin.sdk.util.MgLog;

public class MainLooperUtil {

    private static Handler mHandler;

    public static void onRun(Activity activity, Runnable runnable){
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MgLog.msg("未在主线程调用");
            if (activity != null) {
                if (!activity.isFinishing()){
                    MgLog.msg("Activity.runOnUiThread");
                    activity.runOnUiThread(runnable);
                    return;
                }
            }
            // The Handler is created once, on the first call that has no usable activity, and is
            // reused by every later call because it is a static field.
            if (mHandler == null) {
                mHandler = new Handler(Looper.getMainLooper());
            }
            MgLog.msg("Handler.post");
            mHandler.post(runnable);
        } else {
            MgLog.msg("主线程调用");
            if (runnable != null){
                runnable.run();
            }
        }
    }

}
