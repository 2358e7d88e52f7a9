/*
 * Receives one login answer; BasePlugin's default gives false with null account and token.
 */
package com.norriria.usrcck.plugin;

public interface OnLoginCallback {

    void onLoginResult(boolean isSuccess, String account, String token);
}
