/*
 * Drives one scripted session of a game against QILINSDK and prints each step beside the SDK's own
 * log output. The order is lifecycle start, a role upload before and after login, login, two
 * payments, then a round of ad reports through PluginManager using the token from login, and
 * finally logout, exit and teardown. Nothing is asserted, so the printed sequence is the whole
 * result.
 */
package com.ql.sdk.yuxihuyu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.norriria.proxy.ProxyRole;
import com.norriria.usrcck.plugin.PluginManager;
import com.ql.sdk.bean.RoleInfo;
import com.ql.sdk.impl.QILINSDKImpl;
import com.ql.sdk.listener.LoginResultParam;
import com.ql.sdk.listener.OnLoginCallback;
import com.ql.sdk.listener.OnPayCallback;
import com.ql.sdk.listener.PayParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: does the host framework's part for a game, with Robolectric as the Android host,
 * then the account SDK core's part for the ad channel that PluginManager picks, and prints every
 * callback, toast and stand-in log line.
 * Run with: mvn -B -q test -Dtest=ExampleGame
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    /**
     * The prefix keeps the script's lines apart from the Log output that also goes to stdout.
     */
    private static void say(String line) {
        System.out.println("GAME: " + line);
    }

    /**
     * Under Robolectric, tasks posted to the main looper wait until this runs, so init work queued
     * by onCreate needs it.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only the latest toast is shown, so call this right after the step that should toast.
     */
    private static void toast() {
        say("toast " + ShadowToast.getTextOfLatestToast());
    }

    /**
     * Role, power and server are fixed; ext comes from attach and the description from the product
     * name, so order-1 for gems gives ext-order-1 and "gems pack".
     */
    private static PayParam order(String money, String attach, String productName) {
        PayParam param = new PayParam();
        param.money = money;
        param.attach = attach;
        param.productName = productName;
        param.productDesc = productName + " pack";
        param.roleId = "10001";
        param.roleName = "hero";
        param.roleLevel = "12";
        param.power = "3500";
        param.serverid = "1";
        param.serverName = "S1";
        param.ext = "ext-" + attach;
        return param;
    }

    /**
     * Uses the same role id 10001 as the RoleInfo in run, so the channel reports and the SDK
     * uploads name one role.
     */
    private static ProxyRole proxyRole(String event, String level) {
        ProxyRole role = new ProxyRole();
        role.setEventname(event);
        role.setRolelevel(level);
        role.setRolename("hero");
        role.setRoleid("10001");
        return role;
    }

    /** What the account SDK core reports to the ad channel of assets/bst_params.json. */
    private static void adReports(Activity activity, String account) {
        PluginManager ads = PluginManager.getInstance();
        say("PluginManager init");
        // init has to come first, because the tag and promote id printed next are read by it.
        ads.init(activity.getApplication());
        say("channel " + ads.getTag() + ", promote id " + ads.getPromoteId());
        ads.onCreate(activity);
        ads.activate(activity);
        say("registerReport and loginReport " + account);
        ads.registerReport(account, "guest");
        ads.loginReport(account);
        say("roleInfoReport level-up to 13, then create-role");
        // The event names pick the report: level-up sends 13, while create-role sends role data.
        ads.roleInfoReport(proxyRole("升级", "13"));
        ads.roleInfoReport(proxyRole("创建角色", "1"));
        say("createOrderReport 98 for a monthly card");
        ads.createOrderReport("order-3", "card", "monthly card", "cp-3", 98, "CNY", "wechat");
        say("payReport paid 98");
        // One paid report for 98 and one failed one for 6.5; with the gdt channel,
        // PluginManagerTest shows the failed one is still sent.
        ads.payReport(true, "order-3", "card", "monthly card", "cp-3", 98, "CNY", "wechat");
        say("payReport failed 6.5");
        ads.payReport(false, "order-4", "gems", "gems", "cp-4", 6.5, "CNY", "wechat");
        // The printed value says whether a channel took the call; the lambda prints the channel's
        // answer, which BasePlugin's default gives as false.
        say("login handled by the channel: " + ads.login((isSuccess, channelAccount, token) ->
                say("channel login answer " + isSuccess)));
        ads.logout();
    }

    @Test
    public void run() {
        // A one-slot array lets the login callback hand the token out of the anonymous class; it
        // stays null if login fails.
        String[] account = new String[1];
        // ShadowLog.stream sends every android.util.Log line to stdout, so the SDK and channel
        // lines interleave with the GAME lines.
        ShadowLog.stream = System.out;
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();

        QILINSDKImpl sdk = new QILINSDK();
        say("onCreate");
        sdk.onCreate(activity);
        sdk.onStart(activity);
        sdk.onResume(activity);
        // Lets the queued init finish before login is asked.
        idle();

        sdk.setUserLogoutCallback(() -> say("logout callback onSuccess"));
        RoleInfo role = new RoleInfo();
        role.roleId = "10001";
        role.roleName = "hero";
        role.roleLevel = "12";
        role.serverId = "1";
        role.serverName = "S1";
        role.roleEvent = 1;
        say("updateGameRoleData before login");
        // Before login this only shows a toast, which the next line prints.
        sdk.updateGameRoleData(activity, role, null);
        toast();

        say("login");
        sdk.login(activity, false, new OnLoginCallback() {
            @Override
            public void onLoginSuccess(LoginResultParam param) {
                say("login success code=" + param.getCode() + " msg=" + param.getMsg() + " token=" + param.getToken());
                account[0] = param.getToken();
            }

            @Override
            public void onLoginFailure(int code, String msg) {
                say("login failure " + code + " " + msg);
            }
        });
        say("updateGameRoleData after login");
        sdk.updateGameRoleData(activity, role, null);

        OnPayCallback payCallback = new OnPayCallback() {
            @Override
            public void paySuccess(int code, String msg) {
                say("pay success " + code + " " + msg);
            }

            @Override
            public void payError(int code, String msg) {
                say("pay error " + code + " " + msg);
            }
        };
        say("pay 6 for gems");
        // Money is passed as text; QILINSDKTest shows that opening the recharge window with no
        // payment gives payError -1 unpaid.
        sdk.pay(activity, order("6", "order-1", "gems"), payCallback);
        say("pay 98 for a monthly card");
        sdk.pay(activity, order("98", "order-2", "monthly card"), payCallback);

        adReports(activity, account[0]);

        say("logout");
        sdk.logout(activity);
        say("exit");
        // exit finishes the activity and kills the process, but Robolectric only records the kill,
        // so the teardown below still runs.
        sdk.exit(activity, null);
        say("activity finishing: " + activity.isFinishing()
                + ", process ended: " + ShadowProcess.wasKilled(android.os.Process.myPid()));
        sdk.onPause(activity);
        sdk.onStop(activity);
        sdk.onDestroy(activity);
        // After the SDK's hooks, the controller takes the activity itself through pause, stop and
        // destroy.
        controller.pause().stop().destroy();
    }
}
