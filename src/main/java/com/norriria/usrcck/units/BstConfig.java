package com.norriria.usrcck.units;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.norriria.usrcck.plugin.PluginManager;

public class BstConfig {

    /**
     * The manifest meta-data value as text, null when absent. Numbers such as
     * android:value="30" are stored as numbers, so the value is read untyped.
     */
    public static String getStringMeta(Context context, String key) {
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            Object value = meta == null ? null : meta.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The promote id that PluginManager read from bst_params.json.
     */
    public static String getPromotionId(Context context) {
        return PluginManager.getInstance().getPromoteId();
    }
}
