/*
 * Adapter for the Baidu BaiduAction SDK. init checks that the SDK class is present, requires a
 * nonzero numeric appId and a non-empty appKey, and only then initializes the SDK and sets isInit.
 * Every event method logs and returns until isInit is true. activate sets the privacy status,
 * register and login log named actions, and payment logs a PURCHASE action with a cent amount for
 * successful payments only. Role and order reports do nothing.
 */
package com.norriria.usrcck.plugin.channel;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.baidu.mobads.action.BaiduAction;
import com.norriria.proxy.ProxyRole;
import com.norriria.usrcck.plugin.BasePlugin;
import com.norriria.usrcck.plugin.SDKParams;
import com.norriria.usrcck.units.BstLog;

import org.json.JSONObject;

import java.math.BigDecimal;

public class Baidu extends BasePlugin {

    public Baidu(SDKParams sdkParams) {
        super(sdkParams);
    }

    @Override
    public void init(Application application) {
        try {
            // When the SDK is not packaged, this throws ClassNotFoundException. The catch below
            // logs it, so the app keeps running with isInit false.
            Class.forName("com.baidu.mobads.action.BaiduAction");
            BstLog.e(TAG, "initBaiduSDK init");
            // An empty or non-numeric appId makes parseLong throw. The Throwable catch logs it,
            // and init ends the same way as when the SDK is missing.
            long appID = Long.parseLong(sdkParams.appId);
            String appKey = sdkParams.appKey;
            if (appID == 0 || TextUtils.isEmpty(appKey)) {
                BstLog.e(TAG, "initBaiduSDK sdk appid and appkey is null");
                return;
            }
            BaiduAction.setPrintLog(BstLog.getDebugMode());
            BaiduAction.init(application, appID, appKey);
            BaiduAction.setActivateInterval(application, 7);
            isInit = true;
        } catch (UnsatisfiedLinkError | SecurityException | ClassNotFoundException error) {
            BstLog.e(TAG, "initBaiduSDK init error", error);
        } catch (Throwable e) {
            BstLog.e(TAG, "initBaiduSDK init error", e);
        }
    }

    @Override
    public void activate(Activity activity) {
        // The superclass activate runs even when the SDK failed to initialize.
        super.activate(activity);
        try {
            if (!isInit) {
                BstLog.e(TAG, "The activation event requires the sdk to be initialized first");
                return;
            }
            BaiduAction.setPrivacyStatus(1);
        } catch (Exception e) {
            BstLog.e(TAG, "initBaiduSDK init error", e);
        }
    }

    @Override
    public void registerReport(String account, String type) {
        try {
            if (!isInit) {
                BstLog.e(TAG, "The registerReport event requires the sdk to be initialized first");
                return;
            }
            BstLog.e(TAG, "registerReport");
            BaiduAction.logAction("REGISTER");
        } catch (Exception e) {
            BstLog.e(TAG, "baiduRegist error", e);
        }
    }

    @Override
    public void loginReport(String account) {
        try {
            if (!isInit) {
                BstLog.e(TAG, "The loginReport event requires the sdk to be initialized first");
                return;
            }
            BstLog.e(TAG, "loginReport");
            BaiduAction.logAction("LOGIN");
        } catch (Exception e) {
            BstLog.e(TAG, "baiduLogin error", e);
        }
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
            BstLog.e(TAG, "baiduPay amount:" + money + " isSuccess:" + payResult);
            // The double goes into BigDecimal through its string form, so 0.29 becomes exactly
            // 0.29 rather than its binary value 0.28999…, which would truncate to 28 instead of
            // 29.
            if (payResult) {
                // Converted to cents by truncation of the decimal amount, not rounding: 6.5 gives
                // 650, 0.29 gives 29, and 0.015 gives 1.
                int price = new BigDecimal(money + "").multiply(new BigDecimal(100)).intValue();
                BstLog.e(TAG, "baiduPay price:" + price);
                JSONObject property = new JSONObject();
                property.put("purchase_money", price);
                BaiduAction.logAction("PURCHASE", property);
            }

        } catch (Exception e) {
            BstLog.e(TAG, "baiduPay error", e);
        }
    }

}
