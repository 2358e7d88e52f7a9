/* Stand-in for Bytedance's ad-conversion SDK (an ad service, not rebuilt here): each call is logged. */
package com.bytedance.ads.convert.callback;

public interface BDConvertLifecycleCallback {

    void onOtherError(int errorCode, Throwable exception);

    void onEventSendFailure(String event, int errorCode, String errorDesc, Throwable exception);

    void onInitFailure(int errorCode, Throwable exception);

    void onInitSuccess();

    void onEventSendSuccess(String event, String errorDesc);
}
