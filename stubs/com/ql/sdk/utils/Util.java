/* Stand-in for the host SDK framework that loads this channel; no registry serves it. */
package com.ql.sdk.utils;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Util {

    /** A device id derived from the build's fields, the same on every call. */
    public static String getUniquePsuedoID() {
        String build = Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        return UUID.nameUUIDFromBytes(build.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
