/*
 * Declares the operations YZXUsers forwards to a user plugin, covering login, account, exit, extra
 * data, gift code, real name, anti-addiction, product and language calls; showAccountCenter and
 * isSupportMethod return a boolean and the rest return nothing.
 */
package com.lanlevio.platfrom.core.plugin.user;

import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalyticsParams;

/**
 * A user plugin; YZXUsers forwards the game's calls to it.
 */
public interface YZXUserPlugin {

    void login();

    void loginCustom(String customParams);

    void switchLogin();

    boolean showAccountCenter();

    void logout();

    void exit();

    void submitExtraData(YZXAnalyticsParams analyticsParams);

    void postGiftCode(String giftCode);

    void realNameRegister();

    void queryAntiAddiction();

    void queryProducts();

    void changeLanguage(String language);

    /**
     * Takes a method name as a String; YZXUsers.isSupport("exit") reaches this as "exit".
     */
    boolean isSupportMethod(String methodName);
}
