/* Stand-in for the host SDK framework that loads this channel; no registry serves it. */
package com.ql.sdk.listener;

public interface OnLoginCallback {

    void onLoginSuccess(LoginResultParam param);

    void onLoginFailure(int code, String msg);
}
