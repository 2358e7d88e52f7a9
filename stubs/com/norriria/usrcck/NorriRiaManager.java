/*
 * Stand-in for the account-and-payment SDK (a sign-in and billing service, not rebuilt here).
 * Every call is written to the log. Init, login and logout answer through the GCallback; a
 * recharge always answers unpaid. The kept callback is public so that only a test's own call
 * plays what a player would do (pay, fail a login, ask to relogin, close the window).
 */
package com.norriria.usrcck;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.norriria.usrcck.model.GameRoleData;
import com.norriria.usrcck.model.OrderInfo;
import com.norriria.usrcck.units.GCallback;

import java.util.Arrays;
import java.util.UUID;

public class NorriRiaManager {

    private static final String TAG = "NorriRiaManager";

    private static final NorriRiaManager INSTANCE = new NorriRiaManager();

    public GCallback callback;

    private String account;

    public static NorriRiaManager getInstance() {
        return INSTANCE;
    }

    public void onCreate(Activity activity) {
        Log.i(TAG, "onCreate " + activity);
    }

    /** Keeps the callback; init finishes on a later turn of the main thread, as a real one does. */
    public void init(Activity activity, GCallback callback) {
        Log.i(TAG, "init " + activity);
        this.callback = callback;
        new Handler(Looper.getMainLooper()).post(callback::sdk_init_success);
    }

    /** The login window: the player signs in as a new guest. */
    public void SdkShowLogin() {
        account = "guest-" + UUID.randomUUID().toString().substring(0, 8);
        Log.i(TAG, "SdkShowLogin " + account);
        callback.sdk_login_success(account);
    }

    public void SdkLogout() {
        Log.i(TAG, "SdkLogout " + account);
        account = null;
        callback.sdk_logout();
    }

    public void SdkChangeAccount() {
        Log.i(TAG, "SdkChangeAccount " + account);
        account = null;
    }

    public void SdkShowRecharge(GameRoleData role, OrderInfo order, String timestamp, String sign) {
        Log.i(TAG, "SdkShowRecharge order=" + order.getCpOrderID() + " amount=" + order.getAmount()
                + " goods=" + order.getGoodsName() + " role=" + role.getRoleId() + " timestamp=" + timestamp + " sign=" + sign);
        callback.sdk_recharge_fail(-1, "unpaid");
    }

    public void SdkUploadGameRoleInfo(GameRoleData role) {
        Log.i(TAG, "SdkUploadGameRoleInfo role=" + role.getRoleId() + " name=" + role.getRoleName()
                + " level=" + role.getRoleLevel() + " event=" + role.getEventName());
    }

    /** Stands for the exit dialog, confirmed. */
    public void onBackPressed() {
        Log.i(TAG, "onBackPressed");
        callback.exit_app();
    }

    public void onActivityConfigurationChanged(Configuration newConfig) {
        Log.i(TAG, "onActivityConfigurationChanged " + newConfig);
    }

    public void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent " + intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onDestroy() {
        Log.i(TAG, "onDestroy");
    }

    public void onStop() {
        Log.i(TAG, "onStop");
    }

    public void onStart() {
        Log.i(TAG, "onStart");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onRestart() {
        Log.i(TAG, "onRestart");
    }
}
