/*
 * Robolectric tests of QILINSDK over NorriRiaManager. Recorder plays the game and keeps every
 * callback in order. player() returns the GCallback registered with NorriRiaManager, so a test can
 * send the SDK core's answers itself. Results are read from Recorder, from toasts and from log
 * lines under NorriRiaManager, QILINSDKManager, GCallback and MgLog. Most tests run onCreate then
 * idle, so init has finished before login, pay or logout.
 */
package com.ql.sdk.yuxihuyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;

import com.norriria.usrcck.NorriRiaManager;
import com.norriria.usrcck.units.GCallback;
import com.ql.sdk.bean.RoleInfo;
import com.ql.sdk.impl.QILINSDKImpl;
import com.ql.sdk.listener.LoginResultParam;
import com.ql.sdk.listener.OnLoginCallback;
import com.ql.sdk.listener.OnLogoutCallback;
import com.ql.sdk.listener.OnPayCallback;
import com.ql.sdk.listener.PayParam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QILINSDKTest {

    private Activity activity;
    private QILINSDKImpl sdk;
    private final Recorder game = new Recorder();

    /** The game's side: every callback it gets, in order. */
    static class Recorder implements OnLoginCallback, OnLogoutCallback, OnPayCallback {
        /**
         * Tests compare the whole list, so an extra or reordered callback fails them.
         */
        final List<String> results = new ArrayList<>();

        @Override
        public void onLoginSuccess(LoginResultParam param) {
            results.add("login " + param.getCode() + " " + param.getMsg() + " " + param.getToken() + " " + param.getUsername());
        }

        @Override
        public void onLoginFailure(int code, String msg) {
            results.add("loginFailure " + code + " " + msg);
        }

        @Override
        public void onSuccess() {
            results.add("logout");
        }

        @Override
        public void paySuccess(int code, String msg) {
            results.add("paySuccess " + code + " " + msg);
        }

        @Override
        public void payError(int code, String msg) {
            results.add("payError " + code + " " + msg);
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A fresh QILINSDK per test, with Recorder also set as its logout callback.
        sdk = new QILINSDK();
        sdk.setUserLogoutCallback(game);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        ShadowLog.getLogsForTag(tag).forEach(item -> messages.add(item.msg));
        return messages;
    }

    private static boolean logged(String tag, String text) {
        return logs(tag).stream().anyMatch(msg -> msg.contains(text));
    }

    /**
     * Reads the callback field of the NorriRiaManager singleton; calling its methods acts as the
     * SDK core would.
     */
    private static GCallback player() {
        return NorriRiaManager.getInstance().callback;
    }

    /** Starts the SDK and logs in; returns the account that the SDK gave. */
    private String loggedIn() {
        sdk.onCreate(activity);
        idle();
        sdk.login(activity, false, game);
        List<String> shown = logs("NorriRiaManager");
        // Takes the latest NorriRiaManager line and drops the "SdkShowLogin " prefix, so
        // "SdkShowLogin guest-7" gives "guest-7"; this holds only while that line is the last one
        // logged.
        return shown.get(shown.size() - 1).substring("SdkShowLogin ".length());
    }

    /**
     * attach becomes the recharge order id and productName the goods, as the recharge log line
     * shows; role r1 and server s1 are fixed.
     */
    private PayParam order(String money, String attach) {
        PayParam param = new PayParam();
        param.money = money;
        param.attach = attach;
        param.productName = "gems";
        param.roleId = "r1";
        param.serverid = "s1";
        return param;
    }

    private RoleInfo role(int event) {
        RoleInfo role = new RoleInfo();
        role.roleId = "r1";
        role.roleName = "hero";
        role.roleLevel = "7";
        role.roleEvent = event;
        return role;
    }

    @Test
    public void startInitialisesTheSdk() {
        sdk.onCreate(activity);
        idle();

        assertTrue(logged("NorriRiaManager", "onCreate"));
        // Init success shows under the GCallback tag only after idle has run the queued init.
        assertTrue(logged("GCallback", "初始化成功"));
    }

    @Test
    public void loginGivesTheAccountAsTokenAndUsername() {
        String account = loggedIn();

        assertTrue(account.startsWith("guest-"));
        // Code 1 and the success text, with the account given as both token and username.
        assertEquals(List.of("login 1 登录成功 " + account + " " + account), game.results);
    }

    @Test
    public void loginAskedBeforeInitIsReplayedOnceOnInitSuccess() {
        sdk.onCreate(activity);
        // Login is asked before idle, so init has not finished and no callback arrives yet.
        sdk.login(activity, false, game);
        assertTrue(game.results.isEmpty());

        idle();
        // idle lets the real init succeed, then a second success is sent by hand; there is still
        // one login, so the queued request is replayed once and then dropped.
        player().sdk_init_success();

        assertEquals(1, game.results.size());
        assertEquals(1, logs("NorriRiaManager").stream().filter(msg -> msg.startsWith("SdkShowLogin")).count());
    }

    @Test
    public void loginFailureGivesMinusOneAndTheMessage() {
        sdk.onCreate(activity);
        idle();
        sdk.login(activity, false, game);
        game.results.clear();

        // The core gives code 3, but the game sees -1 with the core's message.
        player().sdk_login_fail(3, "wrong password");

        assertEquals(List.of("loginFailure -1 wrong password"), game.results);
    }

    @Test
    public void logoutAndRoleUploadBeforeLoginOnlyToast() {
        sdk.onCreate(activity);
        idle();

        sdk.logout(activity);
        sdk.updateGameRoleData(activity, role(1), null);

        // Both calls toast, and neither reaches NorriRiaManager or the game's callbacks.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(game.results.isEmpty());
        assertFalse(logged("NorriRiaManager", "SdkLogout"));
        assertFalse(logged("NorriRiaManager", "SdkUploadGameRoleInfo"));
    }

    @Test
    public void logoutAfterLoginLogsOutAndTellsTheGame() {
        String account = loggedIn();

        sdk.logout(activity);

        assertTrue(logged("NorriRiaManager", "SdkLogout " + account));
        // Index 0 holds the login result, so the logout callback is second.
        assertEquals("logout", game.results.get(1));
    }

    @Test
    public void reloginSwitchesTheAccountThenTellsTheGame() {
        String account = loggedIn();

        // relogin from the core switches account, logged with the logged-in account, and the game
        // is told logout.
        player().relogin();

        assertTrue(logged("NorriRiaManager", "SdkChangeAccount " + account));
        assertEquals("logout", game.results.get(1));
    }

    @Test
    public void payOrdersWithTheManifestIdsAccountAndPrefixThenOpensTheRecharge() {
        String account = loggedIn();
        game.results.clear();

        sdk.pay(activity, order("6", "cp-1"), game);

        // The first QILINSDKManager line holds the order request: appid and gameid are JSON
        // numbers, third_userid is the logged-in account and prefix is yuxihuyu.
        String sent = logs("QILINSDKManager").get(0);
        assertTrue(sent, sent.contains("\"appid\":1001,\"gameid\":2001"));
        assertTrue(sent, sent.contains("\"third_userid\":\"" + account + "\""));
        assertTrue(sent, sent.contains("\"prefix\":\"yuxihuyu\""));
        // The window line shows the string money "6" as 6.0 and attach cp-1 as the order, followed
        // by a digit-only timestamp and a 32-character lowercase hex sign.
        assertTrue(logs("NorriRiaManager").stream().anyMatch(msg -> msg.matches(
                "SdkShowRecharge order=cp-1 amount=6.0 goods=gems role=r1 timestamp=\\d+ sign=[0-9a-f]{32}")));
        // Opening the window is not a payment, so by the time pay returns the callback already
        // holds payError -1 unpaid.
        assertEquals(List.of("payError -1 unpaid"), game.results);
    }

    @Test
    public void payBeforeLoginGivesTheOrderServersMessage() {
        sdk.onCreate(activity);
        idle();

        sdk.pay(activity, order("6", "cp-1"), game);

        // Without login, the order server's own message comes back and no recharge window opens.
        assertEquals(List.of("payError -1 third_userid is empty"), game.results);
        assertFalse(logged("NorriRiaManager", "SdkShowRecharge"));
    }

    @Test
    public void rechargeWindowResultsReachThePayCallback() {
        loggedIn();
        sdk.pay(activity, order("6", "cp-1"), game);
        // Clears the login result and the unpaid error, so only the window's answers remain.
        game.results.clear();

        player().sdk_recharge_success("ok");
        player().close_sdk_rechargewindow();

        // A recharge success gives code 1, and closing the window gives -1 with the cancel text.
        assertEquals(List.of("paySuccess 1 支付成功", "payError -1 支付取消"), game.results);
    }

    @Test
    public void roleUploadNamesEachEvent() {
        loggedIn();

        // Events 1, 3, 5 and 2 each map to a distinct name, checked in the order sent.
        for (int event : new int[] {1, 3, 5, 2}) {
            sdk.updateGameRoleData(activity, role(event), null);
        }

        List<String> events = new ArrayList<>();
        logs("NorriRiaManager").stream().filter(msg -> msg.startsWith("SdkUploadGameRoleInfo role=r1 name=hero level=7"))
                .forEach(msg -> events.add(msg.substring(msg.indexOf("event=") + 6)));
        assertEquals(List.of("注册", "登录", "退出", "升级"), events);
    }

    @Test
    public void exitAndBackFinishTheActivityAndEndTheProcess() {
        sdk.onCreate(activity);
        idle();

        sdk.exit(activity, null);
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));

        // Clearing the record makes the next check show that onBackPressed kills the process by
        // itself.
        ShadowProcess.clearKilledProcesses();
        sdk.onBackPressed(activity);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void lifecycleReachesTheSdk() {
        sdk.onCreate(activity);
        sdk.onStart(activity);
        sdk.onResume(activity);
        sdk.onConfigurationChanged(activity, new Configuration());
        sdk.onNewIntent(activity, new Intent("game.open"));
        sdk.onActivityResult(activity, 7, 1, null);
        sdk.onRequestPermissionsResult(activity, 9, new String[] {"android.permission.CAMERA"}, new int[] {0});
        sdk.onPause(activity);
        sdk.onStop(activity);
        sdk.onRestart(activity);
        sdk.onDestroy(activity);

        List<String> calls = new ArrayList<>();
        // Keeps only the first word of each line, so the list checks the order of calls; init
        // follows onCreate with no idle between.
        logs("NorriRiaManager").forEach(msg -> calls.add(msg.split(" ")[0]));
        // onConfigurationChanged is logged as onActivityConfigurationChanged.
        assertEquals(List.of("onCreate", "init", "onStart", "onResume", "onActivityConfigurationChanged", "onNewIntent",
                "onActivityResult", "onRequestPermissionsResult", "onPause", "onStop", "onRestart", "onDestroy"), calls);
        assertTrue(logged("NorriRiaManager", "onActivityResult 7 1"));
        // The permission names and results are each printed as a bracketed list.
        assertTrue(logged("NorriRiaManager", "onRequestPermissionsResult 9 [android.permission.CAMERA] [0]"));
    }

    @Test
    public void onRunFromAnotherThreadRunsOnTheMainThread() throws Exception {
        List<Boolean> onMain = new ArrayList<>();
        Runnable task = () -> onMain.add(Looper.myLooper() == Looper.getMainLooper());
        Thread worker = new Thread(() -> {
            // Both calls run on a worker thread, once with an activity and once with null.
            MainLooperUtil.onRun(activity, task);
            MainLooperUtil.onRun(null, task);
        });
        worker.start();
        worker.join();
        // After join nothing has run yet, so both tasks were queued on the main looper, not run on
        // the worker.
        assertTrue(onMain.isEmpty());

        idle();

        // idle runs both tasks on the main thread; the MgLog lines show the activity path used
        // runOnUiThread and the null path Handler.post.
        assertEquals(List.of(true, true), onMain);
        assertTrue(logged("MgLog", "Activity.runOnUiThread"));
        assertTrue(logged("MgLog", "Handler.post"));
    }
}
