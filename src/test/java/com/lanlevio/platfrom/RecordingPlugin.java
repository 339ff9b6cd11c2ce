/*
 * Implements every user plugin method by appending its name, plus its String argument where one
 * exists, to the shared list YZXUsersTest.calls, so a test can read which calls reached the plugin
 * and in what order.
 */
package com.lanlevio.platfrom;

import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalyticsParams;
import com.lanlevio.platfrom.core.plugin.user.YZXUserPlugin;

/** A plugin named by a test's plugin config; it records each call in YZXUsersTest.calls. */
public class RecordingPlugin implements YZXUserPlugin {

    private boolean record(String call) {
        // ArrayList.add returns true and && false turns that into false, so showAccountCenter and
        // isSupportMethod always return false.
        return YZXUsersTest.calls.add(call) && false;
    }

    public void login() { record("login"); }

    public void loginCustom(String customParams) { record("loginCustom " + customParams); }

    public void switchLogin() { record("switchLogin"); }

    public boolean showAccountCenter() { return record("showAccountCenter"); }

    public void logout() { record("logout"); }

    public void exit() { record("exit"); }

    /**
     * Only the name is recorded; the params are not read.
     */
    public void submitExtraData(YZXAnalyticsParams analyticsParams) { record("submitExtraData"); }

    public void postGiftCode(String giftCode) { record("postGiftCode " + giftCode); }

    public void realNameRegister() { record("realNameRegister"); }

    public void queryAntiAddiction() { record("queryAntiAddiction"); }

    public void queryProducts() { record("queryProducts"); }

    public void changeLanguage(String language) { record("changeLanguage " + language); }

    public boolean isSupportMethod(String methodName) { return record("isSupportMethod " + methodName); }
}
