/*
 * A process-wide singleton that reads the "plugin" object from the bst_params.json asset, picks at
 * most one channel adapter by its "tag" value, and forwards app events to it: activation,
 * register, login, role, order, payment, the login flow and activity lifecycle calls. init must
 * run before anything else, because every forwarding method checks plugin for null and does
 * nothing until init has set it. Payment amounts pass through a scaling and minimum-value filter
 * before they reach the adapter. The promoteId and allianceId read from the same config are
 * exposed through getters, and the GDT adapter reads promoteId during its own init.
 */
package com.norriria.usrcck.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.norriria.proxy.ProxyRole;
import com.norriria.usrcck.plugin.channel.Baidu;
import com.norriria.usrcck.plugin.channel.GDT;
import com.norriria.usrcck.plugin.channel.Juliang;
import com.norriria.usrcck.plugin.channel.Kuaishou;
import com.norriria.usrcck.plugin.channel.Xiaoshoubing;
import com.norriria.usrcck.units.BstConfig;
import com.norriria.usrcck.units.BstLog;
import com.norriria.usrcck.util.AssetsUtils;

import org.json.JSONObject;

public class PluginManager {

    private BasePlugin plugin;

    private String tag;

    private Context context;

    private OnLoginCallback callback;

    private String promoteId;

    private String allianceId;

    /**
     * Minimum scaled amount a payment needs before it is forwarded. It stays 0 when the config
     * value is missing or unparsable, and then any positive amount passes.
     */
    private double unreportedValues;

    /**
     * These values are matched against the config "tag" in init's switch. Any other tag, including
     * an empty one, creates no adapter.
     */
    public class Tag {
        public static final String baidu = "Baidu";
        public static final String juliang = "Juliang";
        public static final String kuaishou = "Kuaishou";
        public static final String xiaoshoubing = "douyinxsb";
        public static final String gdt = "gdt";

    }

    /**
     * volatile makes the double-checked locking in getInstance safe, so no thread sees a partly
     * built instance.
     */
    private static volatile PluginManager pluginManager;


    private PluginManager() {

    }

    public static PluginManager getInstance() {

        if (pluginManager == null) {
            synchronized (PluginManager.class) {
                if (pluginManager == null) {
                    pluginManager = new PluginManager();
                }
            }
        }


        return pluginManager;
    }


    public void init(Application application) {
        try {
            this.context = application;
            // The switch starts from the current plugin, so an unknown tag keeps whatever adapter
            // an earlier init set. On the first call this is null.
            BasePlugin plugin = this.plugin;
            String params = AssetsUtils.readAssetsString(application, "bst_params.json");
            // If the "plugin" key is missing, json is null and the next line throws. The outer
            // catch logs that, and no adapter is created.
            JSONObject json = new JSONObject(params).optJSONObject("plugin");
            SDKParams sdkParams = new SDKParams();
            sdkParams.tag = tag = json.optString("tag");
            sdkParams.appId = json.optString("appId");
            sdkParams.appName = json.optString("appName");
            sdkParams.appKey = json.optString("appKey");
            sdkParams.expand = json.optString("expand");

            // This is set before plugin.init runs below, because GDT.init reads it back through
            // getInstance().
            this.promoteId = json.optString("promoteId");
            this.allianceId = json.optString("allianceId");


            String unreportedValuesStr = json.optString("unreportedValues");
            try {
                if (!TextUtils.isEmpty(unreportedValuesStr)) {
                    unreportedValues = Double.parseDouble(unreportedValuesStr);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            BstLog.i("PluginManager", "params :" + params);

            switch (tag) {
                case Tag.baidu:
                    plugin = new Baidu(sdkParams);
                    break;
                case Tag.juliang:
                    plugin = new Juliang(sdkParams);
                    break;
                case Tag.kuaishou:
                    plugin = new Kuaishou(sdkParams);
                    break;
                case Tag.xiaoshoubing:
                    plugin = new Xiaoshoubing(sdkParams);
                    break;
                case Tag.gdt:
                    plugin = new GDT(sdkParams);
                    break;
            }
            this.plugin = plugin;
            // If the adapter's init throws, this.plugin is already assigned, so later events still
            // reach it and its own isInit checks decide what happens.
            if (plugin != null) {
                plugin.init(application);
            }
        } catch (Exception e) {
            BstLog.e("PluginManager", "init error", e);
        }

    }


    /**
     * 激活事件
     */
    public void activate(Activity activity) {
        if (plugin != null) {
            plugin.activate(activity);
        }

    }

    /**
     * 注册事件 参数为自己注册账号、方式
     */
    public void registerReport(String account, String type) {
        if (plugin != null) {
            plugin.registerReport(account, type);
        }
    }

    /**
     * 登录事件
     */
    public void loginReport(String account) {

        if (plugin != null) {
            plugin.loginReport(account);
        }
    }

    //角色上报
    public void roleInfoReport(ProxyRole proxyRole) {
        if (plugin != null) {
            plugin.roleInfoReport(proxyRole);
        }
    }


    /**
     * 下单事件
     */
    public void createOrderReport(String orderID, String goodsID, String goodsName, String cpParam, double money, String currency, String payType) {
        if (plugin != null) {
            plugin.createOrderReport(orderID, goodsID, goodsName, cpParam, money, currency, payType);
        }
    }


    /**
     * 支付事件
     */
    public void payReport(boolean payResult, String orderID, String goodsID, String goodsName, String cpParam, double money, String currency, String payType) {
        if (plugin != null) {
            // The "bst_percent" meta value scales the reported amount. When it is missing,
            // unparsable or 0, the amount goes through unchanged.
            String percentStr = BstConfig.getStringMeta(context, "bst_percent");
            double percent = 0D;
            if (!TextUtils.isEmpty(percentStr)) {
                try {
                    percent = Double.parseDouble(percentStr);
                } catch (Exception e) {
                    BstLog.e("PluginManager", "payReport percent error", e);
                }
            }

            BstLog.i("PluginManager", "payReport percent：" + percent + " -- amount:" + money + " -- unreportedValues:" + unreportedValues);


            // For example, money 30 with percent 50 becomes 15.
            if (percent > 0) {
                money = (money * percent / 100D);
            }

            // With unreportedValues 6, a scaled 15 is forwarded and a scaled 3 is dropped. Zero or
            // negative amounts are never forwarded. payResult does not affect this check; each
            // adapter decides what to do with failed payments.
            if (money >= unreportedValues && money > 0) {
                plugin.payReport(payResult, orderID, goodsID, goodsName, cpParam, money, currency, payType);
            }
        }
    }


    /**
     * 登录成功回调
     */
    public void loginResult(String account) {
        if (plugin != null) {
            plugin.loginResult(account);
        }

    }


    /**
     * 退出登录
     */
    public void logout() {
        if (plugin != null) {
            plugin.logout();
        }
    }


    /**
     * 登录
     */
    public boolean login(OnLoginCallback callback) {
        // The wrapper reads the callback field when the result arrives, so a later login call
        // redirects an earlier pending result to the newer callback. When there is no adapter, the
        // method returns false and the stored callback is never invoked.
        this.callback = callback;
        if (plugin != null) {
            plugin.login(new OnLoginCallback() {
                @Override
                public void onLoginResult(boolean isSuccess, String account, String token) {
                    if (PluginManager.this.callback != null) {
                        PluginManager.this.callback.onLoginResult(isSuccess, account, token);
                    }
                }
            });
            return true;
        }
        return false;
    }

    public String getTag() {
        return tag;
    }

    public String getPromoteId() {
        return promoteId;
    }

    public String getAllianceId() {
        return allianceId;
    }

    /**
     * These lifecycle hooks forward to the adapter only once init has created one.
     */
    public void onCreate(Activity activity) {

        if (plugin != null) {
            plugin.onCreate(activity);
        }
    }

    public void onRestart() {

        if (plugin != null) {
            plugin.onRestart();
        }
    }

    public void onStart() {

        if (plugin != null) {
            plugin.onStart();
        }
    }

    public void onPause() {

        if (plugin != null) {
            plugin.onPause();
        }
    }

    public void onResume() {

        if (plugin != null) {
            plugin.onResume();
        }
    }

    public void onStop() {
        if (plugin != null) {
            plugin.onStop();
        }
    }

    public void onDestroy() {

        if (plugin != null) {
            plugin.onDestroy();
        }
    }

}
