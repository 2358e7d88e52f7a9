/*
 * Robolectric tests of PluginManager and the channel classes, checked through the Log lines each
 * channel writes under its own tag and ShadowLog collects. Manager tests go through the channel
 * picked from the shipped bst_params.json. Channel tests build Baidu, Juliang, Kuaishou and
 * Xiaoshoubing directly from params. Together they pin when reports are dropped, which event names
 * count, and how money becomes cents or units.
 */
package com.norriria.usrcck.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.norriria.proxy.ProxyRole;
import com.norriria.usrcck.plugin.channel.Baidu;
import com.norriria.usrcck.plugin.channel.Juliang;
import com.norriria.usrcck.plugin.channel.Kuaishou;
import com.norriria.usrcck.plugin.channel.Xiaoshoubing;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PluginManagerTest {

    private Application application;
    private Activity activity;
    private PluginManager manager;

    /** Every test starts from the shipped bst_params.json, whatever ran before. */
    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        // setup() takes the activity through create, start and resume, so activate gets a live
        // activity.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = PluginManager.getInstance();
        manager.init(application);
    }

    /**
     * Gives every message ShadowLog holds for one tag, in order; the assertions compare these
     * exact strings.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        ShadowLog.getLogsForTag(tag).forEach(item -> messages.add(item.msg));
        return messages;
    }

    /**
     * appName is always yuxihuyu, which the Kuaishou init line repeats; expand stays null.
     */
    private static SDKParams params(String tag, String appId, String appKey) {
        SDKParams params = new SDKParams();
        params.tag = tag;
        params.appId = appId;
        params.appName = "yuxihuyu";
        params.appKey = appKey;
        return params;
    }

    /**
     * Role id r1 and name hero are fixed, so only the event name and the level vary between
     * reports.
     */
    private static ProxyRole role(String event, String level) {
        ProxyRole role = new ProxyRole();
        role.setEventname(event);
        role.setRolelevel(level);
        role.setRolename("hero");
        role.setRoleid("r1");
        return role;
    }

    private static void pay(BasePlugin plugin, boolean payResult, double money) {
        plugin.payReport(payResult, "o1", "g1", "gems", "cp", money, "CNY", "wechat");
    }

    @Test
    public void initPicksTheChannelOfTheShippedParams() {
        // The shipped params give tag gdt, promote id 10086 and alliance id 1; the GDTAction line
        // carries the app id, the key, a channel constant and that same promote id.
        assertEquals("gdt", manager.getTag());
        assertEquals("10086", manager.getPromoteId());
        assertEquals("1", manager.getAllianceId());
        assertTrue(logs("GDTAction").contains("init 1110000001 gdt-sample-key CHANNEL_TENCENT 10086"));
    }

    @Test
    public void activateStartsEachChannelsSdk() {
        Baidu baidu = new Baidu(params("Baidu", "123", "bkey"));
        baidu.init(application);
        baidu.activate(activity);
        // Juliang and Kuaishou start from activate alone, while Baidu needs init before activate.
        new Juliang(params("Juliang", "j1", "")).activate(activity);
        new Kuaishou(params("Kuaishou", "k1", "")).activate(activity);

        assertTrue(logs("BaiduAction").contains("init 123 bkey"));
        assertTrue(logs("BaiduAction").contains("setPrivacyStatus 1"));
        assertEquals(1, logs("BDConvert").size());
        // The message argument is the log line itself, so a failure shows what was written;
        // channel=10086 is the promote id from the shipped params, not a value from these
        // SDKParams.
        assertTrue(logs("TurboAgent").get(0), logs("TurboAgent").get(0).startsWith("init appId=k1 appName=yuxihuyu channel=10086"));
    }

    @Test
    public void registerAndLoginAreReported() {
        manager.registerReport("guest-1", "phone");
        manager.loginReport("guest-1");

        // Neither the account nor the type shows in the lines: both reports log the fixed "default
        // true" form.
        assertEquals(List.of("onRegister default true", "onLogin default true"), logs("ActionUtils"));
    }

    @Test
    public void roleReportTellsLevelUpFromCreateRoleByEventName() {
        manager.roleInfoReport(role("升级", "12"));
        manager.roleInfoReport(role("创建角色", "1"));
        manager.roleInfoReport(role("3", "lvl-x"));
        manager.roleInfoReport(role("聊天", "12"));

        // Four reports give only three lines, so the event name, not the level, decides whether
        // and how a role is reported: level-up with 12 gives onUpdateLevel 12 and create-role
        // gives the role name.
        assertEquals(List.of("onUpdateLevel 12", "onCreateRole hero", "onUpdateLevel 1"), logs("ActionUtils"));
    }

    @Test
    public void payReportSendsCentsWhateverTheResult() {
        // A failed payment is still reported: 6.5 becomes 650 cents, and the trailing true does
        // not follow payResult.
        manager.payReport(false, "o1", "g1", "gems", "cp", 6.5, "CNY", "wechat");

        assertEquals(List.of("onPurchase gems gems g1 1 平台 CNY 650 true"), logs("ActionUtils"));
    }

    @Test
    public void payReportScalesByPercentThenDropsWhatIsBelowTheThreshold() {
        // Puts bst_percent=50 into the manifest meta-data through the shadow package manager,
        // stored as an int rather than text.
        shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName())
                .applicationInfo.metaData.putInt("bst_percent", 50);

        manager.payReport(true, "o1", "g1", "gems", "cp", 20, "CNY", "wechat");
        manager.payReport(true, "o2", "g1", "gems", "cp", 10, "CNY", "wechat");

        // At 50 percent, 20 becomes 10 and is sent as 1000 cents; 10 becomes 5, falls below the
        // threshold and writes no line.
        assertEquals(List.of("onPurchase gems gems g1 1 平台 CNY 1000 true"), logs("ActionUtils"));
    }

    @Test
    public void createOrderReportSendsTheCheckout() {
        manager.createOrderReport("o1", "g1", "gems", "cp", 6, "CNY", "wechat");

        // The checkout line carries no amount, so 6 does not appear, and the doubled space is an
        // empty field the expected text has to keep.
        assertEquals(List.of("onCheckout gems gems g1 1 false  CNY true"), logs("ActionUtils"));
    }

    @Test
    public void loginHandsTheChannelsAnswerOn() {
        List<String> answers = new ArrayList<>();

        // login returns true, yet the answer is a failure with a null account, the same answer
        // BasePlugin's default gives.
        assertTrue(manager.login((isSuccess, account, token) -> answers.add(isSuccess + " " + account)));
        assertEquals(List.of("false null"), answers);
    }

    @Test
    public void baiduNeedsAppIdAndKeyAndSendsPaidOrdersInTruncatedCents() {
        // An empty appKey leaves Baidu uninitialised, so the register report below writes nothing.
        Baidu unset = new Baidu(params("Baidu", "123", ""));
        unset.init(application);
        unset.registerReport("guest-1", "phone");
        assertTrue(logs("BaiduAction").isEmpty());

        Baidu baidu = new Baidu(params("Baidu", "123", "bkey"));
        baidu.init(application);
        // 19.999 times 100 is 1999.9, which is cut to 1999, not rounded; the failed payment of 30
        // sends nothing.
        pay(baidu, true, 19.999);
        pay(baidu, false, 30);

        List<String> sent = logs("BaiduAction");
        // subList(3) skips the three lines written before the payments, leaving exactly one
        // purchase line.
        assertEquals(List.of("logAction PURCHASE {\"purchase_money\":1999}"), sent.subList(3, sent.size()));
    }

    @Test
    public void juliangReportsOnlyAfterInitInWholeUnitsHalfUp() {
        Juliang juliang = new Juliang(params("Juliang", "j1", ""));
        // Before activate isInit is still false, so neither the register nor the payment writes a
        // line.
        juliang.registerReport("guest-1", "phone");
        pay(juliang, true, 6.5);
        assertTrue(logs("ConvertReportHelper").isEmpty());

        juliang.activate(activity);
        pay(juliang, true, 6.5);
        // 6.5 rounds half-up to 7; the 0.4 payment and the failed payment of 10 write no purchase
        // line.
        pay(juliang, true, 0.4);
        pay(juliang, false, 10);
        Xiaoshoubing douyin = new Xiaoshoubing(params("douyinxsb", "d1", ""));
        douyin.activate(activity);
        douyin.registerReport("guest-1", "phone");

        assertEquals(List.of("onEventPurchase gems gems g1 1 wechat ¥ true 7", "onEventRegister phone true"),
                logs("ConvertReportHelper"));
    }

    @Test
    public void kuaishouTellsCreateFromUpgradeAndSendsPaidUnits() {
        Kuaishou kuaishou = new Kuaishou(params("Kuaishou", "k1", ""));
        kuaishou.activate(activity);
        kuaishou.roleInfoReport(role("创建角色", "1"));
        kuaishou.roleInfoReport(role("升级", "12"));
        pay(kuaishou, true, 6.5);
        pay(kuaishou, false, 9);

        List<String> sent = logs("TurboAgent");
        // subList(1) skips the init line from activate; create-role sends the role id, level-up
        // sends the level, the paid 6.5 goes unrounded and the failed 9 is dropped.
        assertEquals(List.of("onGameCreateRole r1", "onGameUpgradeRole 12", "onPay 6.5"), sent.subList(1, sent.size()));
    }
}
