package com.example.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.hydata.HyData;
import com.sjjh.juhesdk.JuHeSdk;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The singleton MainActivity talks to; failNextInit and payNextOrder set state that is used up
     * by the next matching call only.
     */
    private final JuHeSdk sdk = JuHeSdk.getInstance();

    /** HyData lives for the process; each test starts as a fresh process, with HyData not started. */
    @Before
    public void stopHyData() throws Exception {
        // Resets the private static preset to an empty object, so HyData.event drops events and
        // getString("zl_device_id") throws JSONException until HyData.init runs again;
        // failedInitShowsDialogAndRetryStartsHyData depends on this.
        Field preset = HyData.class.getDeclaredField("preSetProperty");
        preset.setAccessible(true);
        preset.set(null, new JSONObject());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static List<String> unity() {
        return logs("Unity");
    }

    /**
     * Parses the newest HyData line as JSON; it throws if no event was recorded, for example when
     * HyData was not started.
     */
    private static JSONObject lastEvent() throws JSONException {
        List<String> events = logs("HyData");
        return new JSONObject(events.get(events.size() - 1));
    }

    /**
     * Idles after the click so that any init or sign-in started by the button gets its answer
     * before the test checks.
     */
    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    /**
     * The tests expect init to have been answered by the time setup() returns, since several of
     * them check for OnInitSDK with no idle() call.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startInitsSdkThenHyDataAndTellsUnity() throws Exception {
        MainActivity activity = start();
        // sdk.onCreate must be the first SDK call, ahead of doJuHeInit.
        assertTrue(logs("JuHeSdk").get(0).startsWith("onCreate"));
        assertEquals(List.of("GameLaunch.OnInitSDK(1)"), unity());
        // The device id equals the one in HyData's preset, which exists only once HyData.init has
        // run after init succeeded.
        assertEquals(HyData.getPreSetProperty().getString("zl_device_id"), activity.GetDeviceid());
        assertFalse(logs("kxd").contains("本次打开游戏是从盒子中启动的"));
    }

    @Test
    public void launchFromBoxIsLogged() {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(JuHeSdk.EXTRA_FROM_BOX, true);
        Robolectric.buildActivity(MainActivity.class, launch).setup();
        assertTrue(logs("kxd").contains("本次打开游戏是从盒子中启动的"));
    }

    @Test
    public void failedInitShowsDialogAndRetryStartsHyData() throws Exception {
        // Only the next init fails; its errorMsg is what the dialog is expected to show.
        sdk.failNextInit("500", "网络错误", "");
        MainActivity activity = start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("初始化失败", shadowOf(dialog).getTitle().toString());
        assertEquals("网络错误", shadowOf(dialog).getMessage().toString());
        assertTrue(unity().isEmpty());
        // HyData was never started, so the device id lookup on the empty preset throws.
        assertThrows(JSONException.class, activity::GetDeviceid);

        // The negative button is the retry: it runs init again, which now succeeds, and only then
        // is Unity told.
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(List.of("GameLaunch.OnInitSDK(1)"), unity());
        assertEquals(HyData.getPreSetProperty().getString("zl_device_id"), activity.GetDeviceid());
    }

    @Test
    public void cancelOnlyClosesAndLoginRunsInitAgain() {
        sdk.failNextInit("500", "网络错误", "");
        MainActivity activity = start();
        // The positive button only dismisses; nothing is retried and Unity hears nothing.
        click(AlertDialog.BUTTON_POSITIVE);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(unity().isEmpty());

        // Sign-in after a failed init first runs init again (a second doJuHeInit) and signs in
        // once init succeeds, so OnInitSDK comes before OnSDKLogin.
        activity.login();
        idle();
        assertEquals(2, logs("JuHeSdk").stream().filter(m -> m.equals("doJuHeInit")).count());
        assertEquals("GameLaunch.OnInitSDK(1)", unity().get(0));
        assertTrue(unity().get(1).startsWith("GameLaunch.OnSDKLogin("));
    }

    @Test
    public void loginSendsConfigBasedUserToUnityAndHyData() throws Exception {
        MainActivity activity = start();
        activity.login();
        idle();
        // The package id 1001 and app id 20001 come from configuration and are passed to the SDK
        // before sign-in.
        assertTrue(logs("JuHeSdk").contains("doJuHeSetNewParams 1001, 20001"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        String message = unity().get(1);
        // The argument holds four fields split by "|*|": token, user id, user name, channel; on a
        // first sign-in, for example, it is "20001-1|*|1|*|guest1|*|1001".
        String[] user = message.substring("GameLaunch.OnSDKLogin(".length(), message.length() - 1).split("\\|\\*\\|");
        String userId = user[1];
        assertEquals(List.of("20001-" + userId, userId, "guest" + userId, "1001"), List.of(user));

        // Sign-in sets HyData's account id to the user id, so later events carry it.
        activity.PushBIData("login", "");
        assertEquals(userId, lastEvent().getString("account_id"));
    }

    @Test
    public void loginDuringInitIsDoneWhenInitSucceeds() {
        MainActivity activity = start();
        // A second init is still waiting on the looper here, so the login call has to wait for it
        // and must not reach the SDK yet.
        activity.initSDK();
        activity.login();
        assertFalse(logs("JuHeSdk").contains("doJuHeLogin"));
        idle();
        assertEquals(1, logs("JuHeSdk").stream().filter(m -> m.equals("doJuHeLogin")).count());
        assertTrue(unity().get(unity().size() - 1).startsWith("GameLaunch.OnSDKLogin("));
    }

    @Test
    public void logoutAndPanelSignOutTellUnity() {
        MainActivity activity = start();
        // Signing out before any sign-in still sends OnSDKLogOut, which is message 1 after
        // OnInitSDK.
        activity.logout();
        activity.login();
        idle();
        sdk.logoutFromAccountPanel();
        List<String> messages = unity();
        assertEquals("GameLaunch.OnSDKLogOut()", messages.get(1));
        assertEquals("GameLaunch.OnSDKLogOut()", messages.get(messages.size() - 1));
    }

    @Test
    public void payCarriesCachedRoleAndAnswersUnpaidUnlessPaid() {
        MainActivity activity = start();
        // Arguments are cached by position: create time, role id, name, level, server id, server
        // name, vip, power, party, balance, reincarnation, as the submitted data further down
        // shows.
        activity.UpdateUserInfo("t0", "r1", "Hero", "12", "s1", "Server One", "v2", "p3", "u4", "un5", "uj6");
        activity.Pay("60 gems", "gem60", "desc", "6.00", "1", "order-1", "extra");
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(logs("JuHeSdk").contains("doJuHePay {productName=60 gems, productId=gem60, cpOrderId=order-1, productDesc=desc, "
                + "productPrice=6.00, productNumber=1, extra=extra, roleId=r1, roleName=Hero, roleLevel=12, serverId=s1, serverName=Server One}"));

        sdk.payNextOrder();
        activity.Pay("60 gems", "gem60", "desc", "6.00", "1", "order-2", "extra");
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pushDataSendsRoleCachedByPosition() {
        MainActivity activity = start();
        activity.UpdateUserInfo("t0", "r1", "Hero", "12", "s1", "Server One", "v2", "p3", "u4", "un5", "uj6");
        // extendInfo is never set from the cached role, so it is logged as null.
        activity.PushData("levelUp");
        assertTrue(logs("JuHeSdk").contains("doJuHeSubmitGameData levelUp {roleCreateTime=t0, roleId=r1, roleLevel=12, roleName=Hero, "
                + "serverId=s1, serverName=Server One, roleVip=v2, rolePower=p3, roleParty=u4, roleBalance=un5, roleReincarnation=uj6, extendInfo=null}"));
    }

    @Test
    public void exitAsksAndKeepPlayingOnlyCloses() {
        MainActivity activity = start();
        activity.Exit();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出游戏", shadowOf(dialog).getTitle().toString());
        assertEquals("确认现在退出游戏吗？", shadowOf(dialog).getMessage().toString());
        // The positive button is the keep-playing one; the test checks it closes the dialog
        // without finishing the activity or killing the process.
        assertEquals("再玩一会", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        click(AlertDialog.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void showGameCenterReachesSdk() {
        start().ShowGameCenter();
        assertTrue(logs("JuHeSdk").contains("doJuHeShowGameCenter"));
    }

    @Test
    public void biEventsCarryParamsAndRoleId() throws Exception {
        MainActivity activity = start();
        // Params are "key|value" pairs joined by ";"; a repeated key keeps its last value, so
        // level ends as 6.
        activity.PushBIData("level_up", "level|5;vip|2;level|6");
        assertEquals("level_up", lastEvent().getString("event"));
        assertEquals("{\"level\":\"6\",\"vip\":\"2\"}", lastEvent().getJSONObject("params").toString());
        // "level|" gives an empty value, the empty segment is skipped and "gold", which has no
        // "|", is dropped.
        activity.PushBIData("level_up", "level|;;vip|2;gold");
        assertEquals("{\"level\":\"\",\"vip\":\"2\"}", lastEvent().getJSONObject("params").toString());

        // The role id set here is carried by every later event.
        activity.SetBIRoleId("r9");
        activity.PushBIData("open", "");
        assertEquals(0, lastEvent().getJSONObject("params").length());
        assertEquals("r9", lastEvent().getString("role_id"));
    }

    @Test
    public void configValuesComeFromAssets() {
        MainActivity activity = start();
        // These values are read from the app's asset configuration, and GetMyConfig reads one
        // element of a named asset file.
        assertEquals("3", activity.GetPfid());
        assertEquals("301", activity.GetChid());
        assertEquals("20001", activity.GetMyConfig("juhe_config.xml", "JuHe_AppId"));
    }

    @Test
    public void safeAreaLeftIsZeroWithoutCutout() {
        // Robolectric's window has no display cutout, so the left inset is 0.
        assertEquals(0, start().getSafeAreaLeft());
    }

    @Test
    public void lifecycleAndResultsReachSdk() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Clears the setup calls, so the list below holds only what follows.
        ShadowLog.clear();
        controller.pause().stop().restart().resume().newIntent(new Intent("again"));
        activity.onActivityResult(7, 1, null);
        activity.onRequestPermissionsResult(3, new String[] {"p"}, new int[] {0});
        activity.onBackPressed();
        controller.pause().stop().destroy();
        // Keeps each message's first word, the callback's name, to check the order in which they
        // reached the SDK.
        List<String> calls = logs("JuHeSdk").stream().map(m -> m.split(" ")[0]).collect(Collectors.toList());
        assertEquals(List.of("onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent",
                "onActivityResult", "onRequestPermissionsResult", "onBackPressed", "onPause", "onStop", "onDestroy"), calls);
        assertTrue(logs("JuHeSdk").contains("onActivityResult 7 1 null"));
        assertTrue(logs("JuHeSdk").contains("onRequestPermissionsResult 3 [p] [0]"));
    }
}
