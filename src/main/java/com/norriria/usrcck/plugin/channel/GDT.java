package com.norriria.usrcck.plugin.channel;

import android.app.Application;
import android.text.TextUtils;

import com.norriria.proxy.ProxyRole;
import com.norriria.usrcck.plugin.BasePlugin;
import com.norriria.usrcck.plugin.PluginManager;
import com.norriria.usrcck.plugin.SDKParams;
import com.norriria.usrcck.units.BstLog;
import com.qq.gdt.action.ActionUtils;
import com.qq.gdt.action.ChannelType;
import com.qq.gdt.action.GDTAction;

import java.math.BigDecimal;

/**
 * Adapter for Tencent's GDTAction and ActionUtils SDK. init has no try block, so a failure
 * propagates to PluginManager.init's catch and leaves isInit false, and every event method then
 * logs and returns. Register and login report the fixed method "default". Role events are sorted
 * into level-ups and role creation by their event name. Order and payment reports send goods
 * details with a fixed quantity of 1 and currency "CNY".
 */
public class GDT extends BasePlugin {


    public GDT(SDKParams sdkParams) {
        super(sdkParams);
    }


    @Override
    public void init(Application application) {
        BstLog.i("gdt channelId" + GDTAction.getChannelID(application));
        BstLog.i("gdt channelId2" + PluginManager.getInstance().getPromoteId());
        // The promoteId used here comes from PluginManager, which sets it before calling this
        // method.
        GDTAction.init(application, sdkParams.appId, sdkParams.appKey, ChannelType.CHANNEL_TENCENT,
                PluginManager.getInstance().getPromoteId());
        isInit = true;
    }

    @Override
    public void registerReport(String account, String type) {
        try {
            if (!isInit) {
                BstLog.e(TAG, "The registerReport event requires the sdk to be initialized first");
                return;
            }
            BstLog.i("gdt registerReport default");
            ActionUtils.onRegister("default", true);
        } catch (Exception e) {
            BstLog.e(TAG, "registerReport error", e);
        }
    }

    @Override
    public void loginReport(String account) {
        try {
            if (!isInit) {
                BstLog.e(TAG, "The loginReport event requires the sdk to be initialized first");
                return;
            }
            BstLog.i("gdt loginReport default");
            ActionUtils.onLogin("default", true);
        } catch (Exception e) {
            BstLog.e(TAG, "loginReport error", e);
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
            // A null or empty event name reports nothing.
            if (TextUtils.isEmpty(eventName)) {
                return;
            }
            // The level check runs first, so a name containing both a level keyword and a creation
            // keyword is reported as a level-up. Names that match neither branch are ignored.
            if (eventName.contains("级") ||
                    eventName.contains("升") || eventName.equals("3")) {

                // The default of 1 means a missing or non-numeric role level still produces a
                // level-up report.
                int roleLevel = 1;
                try {
                    roleLevel = Integer.parseInt(proxyRole.getRolelevel());
                } catch (Exception e) {
                    // an unparsable level is reported as 1
                }
                BstLog.i("gdt roleInfoReport onUpdateLevel:" + roleLevel);
                ActionUtils.onUpdateLevel(roleLevel);
            } else if (eventName.contains("注") ||
                    eventName.contains("建") ||
                    eventName.contains("创") ||
                    eventName.equals("2")) {

                BstLog.i("gdt roleInfoReport onCreateRole:" + proxyRole.getRolename());
                ActionUtils.onCreateRole(proxyRole.getRolename());
            }
        } catch (Exception e) {
            BstLog.e(TAG, "roleInfoReport error", e);
        }
    }

    @Override
    public void createOrderReport(String orderID, String goodsID, String goodsName, String cpParam, double money, String currency, String payType) {
        try {
            if (!isInit) {
                BstLog.e(TAG, "The createOrderReport event requires the sdk to be initialized first");
                return;
            }
            BstLog.i("gdt createOrderReport onCheckout - goodsName:" + goodsName + " -- goodsID:" + goodsID);
            // goodsName fills both of the first two arguments. The money parameter is not sent in
            // this event.
            ActionUtils.onCheckout(goodsName, goodsName, goodsID,
                    1, false, "", "CNY", true);
        } catch (Exception e) {
            BstLog.e(TAG, "createOrderReport error", e);
        }
    }

    @Override
    public void payReport(boolean payResult, String orderID, String goodsID, String goodsName, String cpParam, double money, String currency, String payType) {
        try {
            if (!isInit) {
                BstLog.e(TAG, "The payReport event requires the sdk to be initialized first");
                return;
            }
            // Cents by truncation of the decimal amount, e.g. 6.5 gives 650 and 8.29 gives 829.
            // Unlike Baidu, this is sent whether or not payResult is true.
            int amount = new BigDecimal(money + "").multiply(new BigDecimal(100)).intValue();
            BstLog.i("gdt payReport onPurchase - goodsName:" + goodsName + " -- goodsID:" + goodsID + " -- money:" + amount);
            ActionUtils.onPurchase(goodsName, goodsName, goodsID,
                    1, "平台", "CNY", amount, true);

        } catch (Exception e) {
            BstLog.e(TAG, "payReport error", e);
        }
    }
}
