/*
 * Adapter for Kuaishou's TurboAgent SDK. init does nothing; the SDK is configured in activate from
 * the appId and appName in the config, plus a channel from BstConfig.getPromotionId rather than
 * PluginManager's promoteId. isInit is set right after TurboAgent.init returns without error.
 * Register, role and payment events are reported. Login and order reports do nothing.
 */
package com.norriria.usrcck.plugin.channel;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.norriria.proxy.ProxyRole;
import com.norriria.usrcck.plugin.BasePlugin;
import com.norriria.usrcck.plugin.SDKParams;
import com.norriria.usrcck.units.BstConfig;
import com.norriria.usrcck.units.BstLog;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;

public class Kuaishou extends BasePlugin {

    public Kuaishou(SDKParams sdkParams) {
        super(sdkParams);
    }

    @Override
    public void init(Application application) {

    }

    @Override
    public void activate(Activity activity) {
        super.activate(activity);
        try {
            BstLog.e(TAG, "kwaiInit init");
            // When the SDK is not packaged, this throws, the catch logs it, and isInit stays
            // false.
            Class.forName("com.kwai.monitor.log.TurboAgent");
            String channel = BstConfig.getPromotionId(activity);
            boolean enableDebug = BstLog.getDebugMode();
            TurboConfig.TurboConfigBuilder builder = TurboConfig.TurboConfigBuilder.create(activity).setAppId(sdkParams.appId).setAppName(sdkParams.appName).setAppChannel(channel);
            builder.setEnableDebug(enableDebug);
            TurboConfig config = builder.build();
            TurboAgent.init(config);
            isInit = true;
            BstLog.e(TAG, "kwaiInit init success appId:" + sdkParams.appId + " -- appName:" + sdkParams.appName + " -- channel:" + channel + " -- enableDebug:" + enableDebug);
        } catch (Exception e) {
            BstLog.e(TAG, "kwai init error", e);
        }
    }

    @Override
    public void registerReport(String account, String type) {
        try {
            if (!isInit) {
                BstLog.e(TAG, "The registerReport event requires the sdk to be initialized first");
                return;
            }
            TurboAgent.onRegister();
        } catch (Exception e) {
            BstLog.e(TAG, "kwaiRegist error", e);
        }
    }

    @Override
    public void roleInfoReport(ProxyRole proxyRole) {
        try {
            if (!isInit) {
                BstLog.e(TAG, "The roleInfoReport event requires the sdk to be initialized first");
                return;
            }
            String eventName = proxyRole.getEventname();
            BstLog.e(TAG, "upRoleInfo eventName:" + eventName);
            // A null event name throws here, and the catch logs it. Creation is detected by
            // keyword or the value "2". Every other event name is treated as a level upgrade.
            if (eventName.contains("创") ||
                    eventName.contains("建") || TextUtils.equals(eventName, "2")) {
                TurboAgent.onGameCreateRole(proxyRole.getRoleid());
            } else {
                // A non-numeric role level makes parseInt throw, so nothing is reported. GDT
                // instead falls back to level 1.
                TurboAgent.onGameUpgradeRole(Integer.parseInt(proxyRole.getRolelevel()));
            }
        } catch (Exception e) {
            BstLog.e(TAG, "upRoleInfo error", e);
        }
    }

    @Override
    public void createOrderReport(String orderID, String goodsID, String goodsName, String cpParam, double money, String currency, String payType) {


    }

    @Override
    public void loginReport(String account) {

    }

    @Override
    public void payReport(boolean payResult, String orderID, String goodsID, String goodsName, String cpParam, double money, String currency, String payType) {

        try {
            if (!isInit) {
                BstLog.e(TAG, "The payReport event requires the sdk to be initialized first");
                return;
            }
            BstLog.e(TAG, "kwaiPay amount:" + money + " isSuccess:" + payResult);
            // Only successful payments are reported.
            if (payResult) {
                BstLog.e(TAG, "kwaiPay amount:" + money);
                // The amount is passed as a double in its original unit, with no conversion to
                // cents or rounding.
                TurboAgent.onPay(money);

            }

        } catch (Exception e) {
            BstLog.e(TAG, "kwaiPay error", e);
        }
    }
}
