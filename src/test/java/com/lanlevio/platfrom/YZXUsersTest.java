/*
 * Tests YZXUsers under Robolectric through YZXSDK.init, with the game listener and any configured
 * plugin both writing into the static calls list, so each test asserts one ordered transcript. A
 * test that passes a plugin config writes yzx_plugin_config.properties into a temporary folder and
 * puts that folder on a new context class loader, which YZXPluginFactory reads from. Without a
 * config the expectations describe DefaultUser: init reports result 1, and its calls show dialogs
 * and toasts or report to the listener.
 */
package com.lanlevio.platfrom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.lanlevio.platfrom.core.YZXSDK;
import com.lanlevio.platfrom.core.YZXSDKListener;
import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalyticsParams;
import com.lanlevio.platfrom.core.plugin.user.YZXUsers;
import com.lanlevio.platfrom.imlp.user.DefaultUser;
import com.lanlevio.platfrom.verify.NTToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YZXUsersTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** What the game's listener and the configured plugin were told, in order. */
    static final List<String> calls = new ArrayList<>();

    private final YZXSDKListener listener = new YZXSDKListener() {
        @Override
        public void onResult(int code) {
            calls.add("result " + code);
        }

        @Override
        public void onLoginResult(NTToken token) {
            calls.add("login " + token.getSdkUserID());
        }

        @Override
        public void onLogout() {
            calls.add("logout");
        }
    };

    /**
     * Captured at construction so tearDown can put it back after init swaps in a loader for the
     * config.
     */
    private final ClassLoader loader = Thread.currentThread().getContextClassLoader();
    private Activity activity;
    private YZXUsers users;

    @Before
    public void setUp() {
        calls.clear();
        // Dropping the YZXUsers singleton makes each test's init choose its plugin afresh; YZXSDK
        // stays a singleton, but init replaces its activity and listener.
        YZXUsers.instance = null;
        users = YZXUsers.getInstance();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        Thread.currentThread().setContextClassLoader(loader);
    }

    private void init(String pluginConfig) throws Exception {
        if (pluginConfig != null) {
            File dir = folder.newFolder();
            Files.write(new File(dir, "yzx_plugin_config.properties").toPath(), pluginConfig.getBytes("UTF-8"));
            // The original loader is the parent, so classes such as RecordingPlugin still load;
            // only the config file comes from the new folder.
            Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[]{dir.toURI().toURL()}, loader));
        }
        YZXSDK.getInstance().init(activity, listener);
    }

    private String toastAfter(Runnable call) {
        call.run();
        // Runs pending main-looper work so the toast is shown before the latest one is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void initFallsBackToDefaultUserWhenNoPluginIsConfigured() throws Exception {
        // No plugin is chosen yet, so isSupport("login") is false until init installs DefaultUser.
        assertFalse(users.isSupport("login"));
        init(null);
        assertEquals("[result 1]", calls.toString());
        assertTrue(users.isSupport("login"));
    }

    @Test
    public void configuredPluginGetsEveryCall() throws Exception {
        // Key 1 names RecordingPlugin; the expected transcript has no "result 1", so nothing
        // reaches the listener at init when this plugin is used.
        init("1=" + RecordingPlugin.class.getName());
        // The overload with an argument arrives as loginCustom.
        users.login("params");
        users.changeLanguage("en");
        users.login();
        users.switchLogin();
        users.showAccountCenter();
        users.logout();
        users.exit();
        users.postGiftCode("gift");
        users.submitExtraData(new YZXAnalyticsParams());
        // isSupport arrives as isSupportMethod, and RecordingPlugin's false comes back unchanged.
        assertFalse(users.isSupport("exit"));
        assertEquals("[loginCustom params, changeLanguage en, login, switchLogin, showAccountCenter, logout,"
                + " exit, postGiftCode gift, submitExtraData, isSupportMethod exit]", calls.toString());
    }

    @Test
    public void pluginThatCannotBeMadeFallsBackToDefaultUser() throws Exception {
        // Class.forName fails, YZXPluginFactory logs it and returns null, and the transcript
        // matches the no-config case.
        init("1=com.lanlevio.platfrom.NoSuchPlugin");
        assertEquals("[result 1]", calls.toString());
    }

    @Test
    public void loginPromptReportsTheEnteredUserId() throws Exception {
        init(null);
        // Clears init's "result 1" so only the login report is left to check.
        calls.clear();
        users.login();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText field = (EditText) shadowOf(dialog).getView();

        // Pressing the positive button with an empty field shows a toast and reports nothing.
        assertEquals("用户 ID 不能为空", toastAfter(() -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
        assertTrue(calls.isEmpty());

        field.setText("player-7");
        // Once an id is typed, the listener gets a token whose sdkUserID is that text.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[login player-7]", calls.toString());
    }

    @Test
    public void switchLoginReportsTheFixedUserId() throws Exception {
        init(null);
        users.switchLogin();
        // No button is pressed here; switchLogin reports the login with the fixed id straight
        // away.
        assertEquals("[result 1, login 2105c4a9fb441eaed10da29ad2eda4ae]", calls.toString());
    }

    @Test
    public void logoutTellsTheListenerAndShowsAToast() throws Exception {
        init(null);
        assertEquals("调用[登出接口]接口成功", toastAfter(() -> users.logout()));
        assertEquals("[result 1, logout]", calls.toString());
    }

    @Test
    public void exitReportsCode40() throws Exception {
        init(null);
        users.exit();
        // exit reports code 40 through onResult, after init's code 1.
        assertEquals("[result 1, result 40]", calls.toString());
    }

    @Test
    public void submitExtraDataNeedsAnOpenid() throws Exception {
        init(null);
        YZXAnalyticsParams params = new YZXAnalyticsParams();
        // openid is null here, so a toast is shown and nothing reaches the listener; once openid
        // is set, result 4 is reported.
        assertEquals("请先登陆", toastAfter(() -> users.submitExtraData(params)));
        assertEquals("[result 1]", calls.toString());

        params.setOpenid("open-1");
        users.submitExtraData(params);
        assertEquals("[result 1, result 4]", calls.toString());
    }

    @Test
    public void toastOnlyCallsShowTheirToasts() throws Exception {
        init(null);
        assertEquals("调用[个人中心]接口成功", toastAfter(() -> users.showAccountCenter()));
        assertEquals("调用[上传礼包兑换码]接口成功", toastAfter(() -> users.postGiftCode("code")));
        // queryProducts and realNameRegister are called on a DefaultUser made here rather than
        // through users.
        DefaultUser user = new DefaultUser();
        assertEquals("调用[商品查询]接口成功", toastAfter(user::queryProducts));
        assertEquals("游戏中暂时不需要调用该接口", toastAfter(user::realNameRegister));
    }
}
