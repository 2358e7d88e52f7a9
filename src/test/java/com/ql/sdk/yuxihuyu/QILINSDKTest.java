package com.ql.sdk.yuxihuyu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ql.sdk.impl.QILINSDKImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class QILINSDKTest {

    private Activity activity;
    private QILINSDKImpl sdk;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = new QILINSDK();
    }

    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    @Test
    public void startInitialisesTheSdk() {
        sdk.onCreate(activity);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(logged("NorriRiaManager", "onCreate"));
        assertTrue(logged("GCallback", "初始化成功"));
    }
}
