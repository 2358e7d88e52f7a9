/*
 * Declares fifteen calls from NorriRiaManager back to the game's side, covering init, login,
 * recharge, logout, relogin, window control and app exit. QILINSDKTest takes the registered
 * instance and calls these methods itself to act as the SDK core.
 */
package com.norriria.usrcck.units;

/**
 * What NorriRiaManager reports back to the game's channel code.
 */
public interface GCallback {

    void sdk_init_success();

    void sdk_init_fail();

    void sdk_login_success(String result);

    void sdk_login_fail(int code, String result);

    void sdk_recharge_success(String result);

    void sdk_logout();

    void sdk_recharge_fail(int code, String result);

    void close_sdk_rechargewindow();

    void relogin();

    void js_create_order_success_callback(String data);

    void show_float_view(String desc);

    void exit_app();

    void hide_sdk_loginwindow();

    void show_sdk_webview_width(int long_screen);

    void show_sdk_webview();
}
