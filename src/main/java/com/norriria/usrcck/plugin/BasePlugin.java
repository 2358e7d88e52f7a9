/*
 * Base of each ad-attribution channel: a subclass gets its SDKParams through the constructor and
 * must implement init and the five reports. activate, loginResult, logout and the lifecycle hooks
 * default to doing nothing, and login defaults to an immediate failure. Subclasses share TAG, the
 * params and the isInit flag; the channel tests show reports leaving no line until init or
 * activate has run.
 */
package com.norriria.usrcck.plugin;

import android.app.Activity;
import android.app.Application;

import com.norriria.proxy.ProxyRole;

/**
 * An ad-attribution channel. Reports are dropped until the channel sets isInit.
 */
public abstract class BasePlugin {

    /**
     * getClass() gives the runtime class, so each subclass instance gets its own simple name here,
     * not BasePlugin.
     */
    protected final String TAG = getClass().getSimpleName();

    protected SDKParams sdkParams;

    protected boolean isInit = false;

    public BasePlugin(SDKParams sdkParams) {
        this.sdkParams = sdkParams;
    }

    public abstract void init(Application application);

    public abstract void registerReport(String account, String type);

    public abstract void loginReport(String account);

    public abstract void roleInfoReport(ProxyRole proxyRole);

    public abstract void createOrderReport(String orderID, String goodsID, String goodsName, String cpParam, double money, String currency, String payType);

    public abstract void payReport(boolean payResult, String orderID, String goodsID, String goodsName, String cpParam, double money, String currency, String payType);

    public void activate(Activity activity) {
    }

    /**
     * No channel here logs in by itself, so the answer is a failure at once.
     */
    public void login(OnLoginCallback callback) {
        callback.onLoginResult(false, null, null);
    }

    public void loginResult(String account) {
    }

    public void logout() {
    }

    public void onCreate(Activity activity) {
    }

    public void onRestart() {
    }

    public void onStart() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
