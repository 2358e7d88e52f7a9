/*
 * Connects the host-facing QILINSDKImpl calls to NorriRiaManager. onCreate stores the activity,
 * reads the app and game ids from manifest meta-data, and starts init on the main thread. The one
 * GCallback registered in initSDK then sends login, pay and logout results back to whichever host
 * callbacks are stored at that moment. A login requested before init succeeds is held in isGoLogin
 * and run again from sdk_init_success. Pay first asks the QILIN server for a timestamp and sign,
 * then opens the recharge screen with them, and the lifecycle methods pass straight through to the
 * manager.
 */
package com.ql.sdk.yuxihuyu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.norriria.usrcck.NorriRiaManager;
import com.norriria.usrcck.model.GameRoleData;
import com.norriria.usrcck.model.OrderInfo;
import com.norriria.usrcck.units.BstLog;
import com.norriria.usrcck.units.GCallback;
import com.qilin.sdk.util.MgLog;
import com.ql.sdk.QILINSDKManager;
import com.ql.sdk.bean.OtderBean;
import com.ql.sdk.bean.RoleInfo;
import com.ql.sdk.impl.QILINSDKImpl;
import com.ql.sdk.listener.LoginResultParam;
import com.ql.sdk.listener.OnExitCallback;
import com.ql.sdk.listener.OnLoginCallback;
import com.ql.sdk.listener.OnLogoutCallback;
import com.ql.sdk.listener.OnPayCallback;
import com.ql.sdk.listener.OnUploadCallback;
import com.ql.sdk.listener.OnVerifiedInfoCallback;
import com.ql.sdk.listener.PayParam;
import com.ql.sdk.net.QILINHttpCliecnt;
import com.ql.sdk.utils.Util;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Properties;

import org.json.JSONObject;

/**
 * Maps the QILINSDKImpl entry points onto NorriRiaManager. It keeps the login, pay and logout
 * callbacks and the init and login state between calls.
 */
public class QILINSDK implements QILINSDKImpl {


    /**
     * Replaced by each pay call; the recharge callbacks in initSDK and the order listener report
     * to whichever callback is current.
     */
    private OnPayCallback mOnPayCallback;
    private Activity mActivity;
    /**
     * Stored by setUserLogoutCallback and called from sdk_logout and relogin in the init callback.
     */
    private OnLogoutCallback onLogoutCallback;
    private OnLoginCallback mOnLoginCallback;
    /**
     * Set only by sdk_init_success; until then login calls are deferred instead of shown.
     */
    private boolean isInit = false;
    /**
     * Set only by sdk_login_success; logout and updateGameRoleData show a toast and do nothing
     * while it is false.
     */
    private boolean isLogin = false;
    /**
     * Records a login request that arrived before init, so sdk_init_success can show the login
     * screen then.
     */
    private boolean isGoLogin = false;
    /**
     * The string passed to sdk_login_success, sent as third_userid when a pay order is created; it
     * stays empty until login succeeds.
     */
    private String mThirdUid = "";
    /**
     * Read from manifest meta-data by getAppID; these stay 0 when the meta-data or its keys are
     * absent, and both go into every pay order.
     */
    private int mAppId = 0;
    private int mGameId = 0;

    @Override
    public void onCreate(Context context) {

        // The cast requires the passed context to be an Activity, or a ClassCastException is
        // thrown.
        mActivity = (Activity) context;
        BstLog.enable();
        // Reading the ids here means they are set before any pay call can build an order.
        getAppID(context);
        // On the main thread initSDK runs before onCreate returns; from another thread it is
        // queued to the main looper.
        MainLooperUtil.onRun(mActivity, new Runnable() {
            @Override
            public void run() {
                initSDK();
            }
        });
    }

    private void initSDK() {
        // The manager gets its onCreate with the activity before init registers the callback that
        // receives every later SDK event.
        NorriRiaManager.getInstance().onCreate(mActivity);

        NorriRiaManager.getInstance().init(mActivity, new GCallback() {
            @Override
            public void sdk_init_success() {
                Log.i("GCallback", "初始化成功");
                isInit = true;
                // The flag is cleared before doLogin so that a second init success does not open
                // the login screen again.
                if (isGoLogin) {
                    isGoLogin = false;
                    doLogin();

                }

            }

            @Override
            public void sdk_init_fail() {
                Log.i("GCallback", "初始化失败");
            }

            //登录成功回调
            @Override
            public void sdk_login_success(String result) {
                Log.i("GCallback", String.format("登录成功 :%s", result));
                // The same result string serves as the uid, token and username given to the host.
                mThirdUid = result;
                LoginResultParam param = new LoginResultParam();

                param.setMsg("登录成功");
                param.setCode(1);
                param.setToken(result);
                param.setUsername(result);
                isLogin = true;
                mOnLoginCallback.onLoginSuccess(param);
            }

            //登录失败回调
            @Override
            public void sdk_login_fail(int code, String result) {
                // result 是登录失败的错误信息
                Log.i("GCallback", String.format("登录失败 :%s", result));
                // The SDK's own failure code is dropped, so the host always receives -1 along with
                // the message.
                mOnLoginCallback.onLoginFailure(-1, result);


            }

            //充值成功回调
            @Override
            public void sdk_recharge_success(String result) {
                // The pay callback exists only after a pay call, hence the null checks in every
                // recharge event.
                if (mOnPayCallback != null) {
                    mOnPayCallback.paySuccess(1, "支付成功");
                }

            }

            //SDK注销回调
            @Override
            public void sdk_logout() {
                onLogoutCallback.onSuccess();
            }

            //充值失败回调
            @Override
            public void sdk_recharge_fail(int code, String result) {
                if (mOnPayCallback != null) {
                    mOnPayCallback.payError(-1, result);
                }
            }

            //关闭充值页面回调
            @Override
            public void close_sdk_rechargewindow() {
                // Closing the recharge window is reported as a pay error with code -1, the same
                // code as a real failure; only the message tells them apart.
                if (mOnPayCallback != null) {
                    mOnPayCallback.payError(-1, "支付取消");
                }
            }

            //重新登录回调
            @Override
            public void relogin() {
                // The SDK switches account first, and then the host is told the user was logged
                // out.
                NorriRiaManager.getInstance().SdkChangeAccount();
                onLogoutCallback.onSuccess();
            }

            //创建订单成功回调
            @Override
            public void js_create_order_success_callback(String data) {
            }

            //打开浮标回调
            @Override
            public void show_float_view(String desc) {
            }

            //SDK退出时关闭界面并结束进程
            @Override
            public void exit_app() {
                if (mActivity != null) {
                    mActivity.finish();
                }
                // The process is ended right after the activity finishes, so no further lifecycle
                // call reaches this class.
                android.os.Process.killProcess(android.os.Process.myPid());
            }

            //隐藏登录窗口回调
            @Override
            public void hide_sdk_loginwindow() {

            }

            //打开sdk网页回调
            @Override
            public void show_sdk_webview_width(int long_screen) {

            }

            //打开sdk网页回调
            @Override
            public void show_sdk_webview() {
            }
        });
    }

    /**
     * 注销
     */
    public void doSDKLogout(Context activity) {
        // The Context argument is not used; the call is posted with the stored activity and its
        // result comes back through sdk_logout.
        MainLooperUtil.onRun(mActivity, new Runnable() {
            @Override
            public void run() {
                NorriRiaManager.getInstance().SdkLogout();
            }
        });

    }

    private void doLogin() {
        // The result comes back through sdk_login_success or sdk_login_fail in the init callback.
        MainLooperUtil.onRun(mActivity, new Runnable() {
            @Override
            public void run() {
                NorriRiaManager.getInstance().SdkShowLogin();
            }
        });
    }

    @Override
    public void ObtainLoginPara(JSONObject para) {

    }

    @Override
    public void attachBaseContext(Activity application, Context base) {

    }

    @Override
    public void initApplication(Context application) {

    }

    @Override
    public void login(Context activity, boolean isLogin) {


    }

    @Override
    public void login(Context activity, boolean response, OnLoginCallback callback) {
        // The callback is stored before the init check so that a deferred login still reports to
        // it.
        this.mOnLoginCallback = callback;

        // For example, if login is called before init succeeds, isGoLogin becomes true and the
        // call returns; sdk_init_success later runs doLogin.
        if (!isInit) {
            MgLog.msg("初始化还未成功");
            isGoLogin = true;
            return;
        }

        doLogin();
    }

    @Override
    public void getVerifiedInfo(Context activity, OnVerifiedInfoCallback callback) {

    }


    @Override
    public void logout(Context activity) {

        // Logout is refused with a toast until sdk_login_success has run.
        if (!isLogin) {
            Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        doSDKLogout(activity);

    }

    @Override
    public void setUserLogoutCallback(OnLogoutCallback callback) {
        this.onLogoutCallback = callback;

    }

    @Override
    public void exit(Context activity, OnExitCallback callback) {
        // The OnExitCallback is not called here; the back press goes to the SDK, whose exit flow
        // may end in exit_app.
        MainLooperUtil.onRun(mActivity, new Runnable() {
            @Override
            public void run() {

                NorriRiaManager.getInstance().onBackPressed();
            }
        });
    }

    /**
     * Bundle.getInt returns 0 for a missing key; if the package lookup fails the stack trace is
     * printed and both ids keep their earlier values.
     */
    private void getAppID(Context context) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo appInfo;
        try {
            appInfo = packageManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle meta = appInfo.metaData;
            if (meta != null) {
                mAppId = meta.getInt("QLJH_APPID");
                mGameId = meta.getInt("QLJH_GAMEID");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject getExtJson() {
        // Returns null, so there is no extra JSON for the caller.
        return null;
    }

    @Override
    public void onBackPressed(Context context) {
        NorriRiaManager.getInstance().onBackPressed();
    }

    @Override
    public void pay(Context context, PayParam payParam, OnPayCallback callback) {
        // The callback is stored before the order request so that server errors and later SDK
        // recharge events both report to it.
        this.mOnPayCallback = callback;
        MainLooperUtil.onRun(mActivity, new Runnable() {
            @Override
            public void run() {
                // Both SDK objects are built before the server request so that the listener can
                // pass them to SdkShowRecharge.
                GameRoleData gameRoleData = getGameRoleData(payParam);
                OrderInfo orderInfo = getOrderInfo(payParam);

                OtderBean otderBean = new OtderBean();
                otderBean.amount = payParam.money;
                otderBean.attach = payParam.attach;
                otderBean.appid = mAppId;
                otderBean.gameid = mGameId;
                otderBean.roleid = payParam.roleId;
                otderBean.serverid = payParam.serverid;
                otderBean.ext = payParam.ext;
                otderBean.third_userid = mThirdUid;
                otderBean.imeil = Util.getUniquePsuedoID();
                // The order prefix comes from the channel in the assets config file, which
                // defaults to qilin.
                otderBean.prefix=QILINSDK.this.getChannel(context);

                // Step one of pay: the QILIN server must accept the order and return a timestamp
                // and sign before the SDK recharge screen can open.
                QILINSDKManager.getInstance().complexOtder(mActivity, otderBean, new QILINHttpCliecnt.AyHttpListener() {
                    @Override
                    public void onSucc(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A reply that cannot be parsed, or has no code or data, is reported
                            // as a pay error.
                            if (jsonObject.getInt("code") == 1) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                // optString returns an empty string for a missing key, so the
                                // recharge screen still opens when data lacks timestamp or sign.
                                String timestamp = data.optString("timestamp");
                                String sign = data.optString("sign");
                                NorriRiaManager.getInstance().SdkShowRecharge(gameRoleData, orderInfo, timestamp, sign);

                            } else {
                                if (mOnPayCallback != null) {
                                    // If the reply has no msg, getString throws, and the catch
                                    // below reports the exception message instead.
                                    mOnPayCallback.payError(-1, jsonObject.getString("msg"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (mOnPayCallback != null) {
                                mOnPayCallback.payError(-1, e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        if (mOnPayCallback != null) {
                            mOnPayCallback.payError(-1, msg);
                        }
                    }
                });


            }
        });

    }
    /**
     * Reads the channel key from qilinsdk_config.properties in assets; a missing key gives qilin,
     * and any failure to open or load the file also gives qilin.
     */
    private String getChannel(Context context) {
        try {
            //从项目的assets目录中读取配置文件
            Properties properties = new Properties();
            AssetManager assetManager = context.getAssets();
            InputStream inputStream = assetManager.open("qilinsdk_config.properties");
            properties.load(inputStream);
            inputStream.close();
            return properties.getProperty("channel", "qilin");
        } catch (Exception e) {
            return "qilin";
        }

    }
    /**
     * The game's attach value serves as both the cp order id and the extra params, and productName
     * fills both the goods id and the name.
     */
    private static OrderInfo getOrderInfo(PayParam param) {
        OrderInfo orderInfo = new OrderInfo();

        orderInfo.setCpOrderID(param.attach);
        // The money is converted through BigDecimal to a double; if it cannot be parsed, the
        // exception reaches the catch in the order listener and is reported as a pay error.
        orderInfo.setAmount(new BigDecimal(param.money).doubleValue());
        orderInfo.setCount(100);
        orderInfo.setGoodsID(param.productName);
        orderInfo.setGoodsName(param.productName);
        orderInfo.setGoodsDesc(param.productDesc);
        orderInfo.setExtrasParams(param.attach);

        return orderInfo;
    }

    /**
     * Builds the role data for a recharge from the pay parameters, with fixed placeholders for
     * balance, party, gender and profession; the VIP level is filled with the role level and the
     * event is always 充值.
     */
    private static GameRoleData getGameRoleData(PayParam payParam) {
        GameRoleData data = new GameRoleData();

        data.setServerId(payParam.serverid);
        data.setServerName(payParam.serverName);
        data.setRoleId(payParam.roleId);
        data.setRoleName(payParam.roleName);
        data.setRoleLevel(payParam.roleLevel);
        data.setRoleBalance("0");//角色余额
        data.setPartyRoleId("0");//帮会Id
        data.setRolePower(payParam.power);
        data.setVipLevel(payParam.roleLevel);
        data.setRoleGender("无");
        data.setPartyName("无");
        data.setProfessionId("1");
        data.setProfession("无");
        data.setFriendList("[]");
        data.setEventName("充值");

        return data;
    }

    @Override
    public void updateGameRoleData(Context context, RoleInfo roleInfo, OnUploadCallback callback) {
        // Role reports made before login are dropped with a toast rather than queued.
        if (!isLogin) {
            Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        MainLooperUtil.onRun(mActivity, new Runnable() {
            @Override
            public void run() {
                MgLog.msg("roleInfo.roleName=" + roleInfo.roleName);
                MgLog.msg("roleInfo.roleId=" + roleInfo.roleId);
                MgLog.msg("roleInfo.serverName=" + roleInfo.serverName);
                MgLog.msg("roleInfo.serverId=" + roleInfo.serverId);
                MgLog.msg("roleInfo.roleLevel=" + roleInfo.roleLevel);
                MgLog.msg("roleInfo.roleBalance=" + roleInfo.roleBalance);
                MgLog.msg("roleInfo.partyName=" + roleInfo.partyName);
                MgLog.msg("roleInfo.vipLevel=" + roleInfo.vipLevel);
                MgLog.msg("roleInfo.roleEvent=" + roleInfo.roleEvent);

                // The RoleInfo overload is chosen here, which maps roleEvent to an event name.
                GameRoleData data = getGameRoleData(roleInfo);

                NorriRiaManager.getInstance().SdkUploadGameRoleInfo(data);

            }
        });

    }

    /**
     * Maps RoleInfo fields onto the SDK role data: partyName fills the party role id, roleLevel
     * fills both the level and the power, and party name, gender and profession are placeholders.
     */
    private GameRoleData getGameRoleData(RoleInfo roleInfo) {
        GameRoleData data = new GameRoleData();

        data.setServerId(roleInfo.serverId);
        data.setServerName(roleInfo.serverName);
        data.setRoleId(roleInfo.roleId);
        data.setRoleName(roleInfo.roleName);
        data.setRoleLevel(roleInfo.roleLevel);
        data.setRoleBalance(roleInfo.roleBalance);//角色余额
        data.setPartyRoleId(roleInfo.partyName);//帮会Id
        data.setRolePower(roleInfo.roleLevel);
        data.setVipLevel(roleInfo.vipLevel);
        data.setRoleGender("无");
        data.setPartyName("无");
        data.setProfessionId("1");
        data.setProfession("无");
        data.setFriendList("[]");
        data.setEventName(getEventName(roleInfo.roleEvent));

        return data;
    }

    /**
     * Maps event codes 1, 3 and 5 to register, login and exit; any other code, such as 2 or 4,
     * becomes the level-up name 升级.
     */
    private String getEventName(int roleEvent) {
        switch (roleEvent) {
        case 1:
            return "注册";
        case 3:
            return "登录";
        case 5:
            return "退出";
        }
        return "升级";
    }

    @Override
    public void onConfigurationChanged(Context context, Configuration newConfig) {
        // This and the lifecycle methods below pass the call to the manager and drop the Context
        // argument.
        NorriRiaManager.getInstance().onActivityConfigurationChanged(newConfig);
    }

    @Override
    public void onNewIntent(Context context, Intent intent) {
        NorriRiaManager.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        NorriRiaManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        NorriRiaManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPause(Context activity) {
        NorriRiaManager.getInstance().onPause();
    }

    @Override
    public void onDestroy(Context activity) {
        NorriRiaManager.getInstance().onDestroy();
    }

    @Override
    public void onStop(Context activity) {
        NorriRiaManager.getInstance().onStop();
    }

    @Override
    public void onStart(Context activity) {
        NorriRiaManager.getInstance().onStart();
    }

    @Override
    public void onResume(Context activity) {
        NorriRiaManager.getInstance().onResume();
    }

    @Override
    public void onRestart(Context activity) {
        NorriRiaManager.getInstance().onRestart();
    }
}
