/*
 * Adapter for ByteDance's BDConvert SDK. init does nothing; the SDK is started in activate, and
 * isInit is set only by the onInitSuccess callback. Events that arrive before that callback, or
 * after a failed start, are logged and dropped. registerReport passes the registration type
 * through. payReport sends successful payments in whole units, rounded half-up. Login, role and
 * order reports do nothing.
 */
package com.norriria.usrcck.plugin.channel;

import android.app.Activity;
import android.app.Application;

import com.norriria.proxy.ProxyRole;
import com.norriria.usrcck.plugin.BasePlugin;
import com.norriria.usrcck.plugin.SDKParams;
import com.norriria.usrcck.units.BstLog;
import com.bytedance.ads.convert.BDConvert;
import com.bytedance.ads.convert.callback.BDConvertLifecycleCallback;
import com.bytedance.ads.convert.config.BDConvertConfig;
import com.bytedance.ads.convert.event.ConvertReportHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Juliang extends BasePlugin {

    public Juliang(SDKParams sdkParams) {
        super(sdkParams);
    }

    @Override
    public void init(Application application) {

    }

    @Override
    public void activate(Activity activity) {
        super.activate(activity);
        try {
            // Both lookups throw ClassNotFoundException when the SDK is not packaged. The catch
            // below then logs the error and skips initialization.
            Class.forName("com.bytedance.ads.convert.config.BDConvertConfig");
            Class.forName("com.bytedance.ads.convert.BDConvert");
            BstLog.e(TAG, "BDConvert start init");
            BDConvertConfig config = new BDConvertConfig();
            config.setEnableLog(BstLog.getDebugMode());
            config.setLifecycleCallback(new BDConvertLifecycleCallback() {

                @Override
                public void onOtherError(int errorCode, Throwable exception) {
                    BstLog.e(TAG, "onOtherError: " + errorCode, exception);
                }

                @Override
                public void onEventSendFailure(String event, int errorCode, String errorDesc, Throwable exception) {
                    BstLog.e(TAG, "onEventSendFailure: " + event + "-" + errorCode + " " + errorDesc, exception);
                }

                @Override
                public void onInitFailure(int errorCode, Throwable exception) {
                    BstLog.e(TAG, "onInitFailure: " + errorCode, exception);
                }

                // This is the only place isInit becomes true. If the SDK reports onInitFailure
                // instead, every event method keeps returning early.
                @Override
                public void onInitSuccess() {
                    BstLog.e(TAG, "onInitSuccess");
                    isInit = true;
                }

                @Override
                public void onEventSendSuccess(String event, String errorDesc) {
                    BstLog.e(TAG, "onEventSendSuccess: " + event + "-" + errorDesc);
                }
            });
            BDConvert.INSTANCE.init(activity, config, activity);
        } catch (ClassNotFoundException e) {
            BstLog.e(TAG, "AppLog init error", e);
        } catch (Exception e) {
            BstLog.e(TAG, "AppLog init error", e);
        }
    }

    @Override
    public void registerReport(String account, String type) {
        try {
            if (!isInit) {
                BstLog.e(TAG, "The registerReport event requires the sdk to be initialized first");
                return;
            }
            BstLog.e(TAG, "douyin_reg onEventRegister:" + type);
            ConvertReportHelper.onEventRegister(type, true);
        } catch (Exception e) {
            BstLog.e(TAG, "douyin_reg error", e);
        }
    }

    @Override
    public void loginReport(String account) {

    }

    @Override
    public void roleInfoReport(ProxyRole proxyRole) {

    }

    @Override
    public void createOrderReport(String orderID, String goodsID, String goodsName, String cpParam, double money, String currency, String payType) {

    }

    @Override
    public void payReport(boolean payResult, String orderID, String goodsID, String goodsName, String cpParam, double money, String currency, String payType) {
        try {
            if (!isInit) {
                BstLog.e(TAG, "The payReport event requires the sdk to be initialized first");
                return;
            }
            if (!payResult) {
                return;
            }
            BstLog.i(TAG, "onPay -- onEventRegister goodsName：" + goodsName + " -- amount：" + money);
            BigDecimal bigDecimal = new BigDecimal(money + "");
            // The amount is rounded half-up to whole units, not converted to cents: 6.5 gives 7,
            // 2.49 gives 2, and 0.4 gives 0.
            int price = bigDecimal.setScale(0, RoundingMode.HALF_UP).intValue();
            BstLog.i(TAG, "onPay -- onEventRegister goodsName：" + goodsName + " -- money：" + price);
            // An amount that rounds to 0, such as 0.4, is not reported.
            if (price <= 0) {
                return;
            }
            // payResult is always true at this point, because failed payments returned earlier.
            // The quantity is fixed at 1 and the currency string at "¥".
            ConvertReportHelper.onEventPurchase(goodsName, goodsName, goodsID,
                    1, payType, "¥", payResult, price);
        } catch (Exception e) {
            BstLog.e(TAG, "douyin_reg error", e);
        }
    }
}
