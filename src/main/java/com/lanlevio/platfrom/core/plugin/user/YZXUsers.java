/*
 * Holds one lazily created shared object that fronts a user plugin for login, logout, account,
 * gift code and extra-data calls. init asks YZXPluginFactory for type 1 and uses a DefaultUser
 * when the factory gives null. Every other method forwards to that plugin. Before init runs they
 * do nothing, and isSupport returns false, so init must be called before any other call takes
 * effect.
 */
package com.lanlevio.platfrom.core.plugin.user;

import com.lanlevio.platfrom.core.plugin.YZXPluginFactory;
import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalyticsParams;
import com.lanlevio.platfrom.imlp.user.DefaultUser;

/**
 * 用户插件接口;
 * 用户相关的业务逻辑
 */

public class YZXUsers {

    /**
     * Public and writable, so other code can replace or clear the shared object; getInstance
     * creates a new one only while this is null.
     */
    public static YZXUsers instance;
    /**
     * Null until init runs, and each forwarding method checks it first.
     */
    private YZXUserPlugin userPlugin;

    public static YZXUsers getInstance() {
        if (instance == null) {
            instance = new YZXUsers();
        }
        return instance;
    }

    /**
     * After init the plugin is never null. Calling init again replaces the plugin, and building
     * the DefaultUser fallback reports result code 1 through YZXSDK.
     */
    public void init() {
        // 1 = user plugin type
        userPlugin = (YZXUserPlugin) YZXPluginFactory.getInstance().factoryCreated(1);
        if (userPlugin == null) {
            userPlugin = new DefaultUser();
        }
    }

    /**
     * Before init this is false; after it, the plugin alone decides, and DefaultUser answers true
     * for any name.
     */
    public boolean isSupport(String methodName) {
        if (userPlugin == null) {
            return false;
        }
        return userPlugin.isSupportMethod(methodName);
    }


    /**
     * 登录接口;
     */
    public void login() {
        if (userPlugin == null) {
            return;
        }
        userPlugin.login();
    }

    public void changeLanguage(String language) {
        if (userPlugin == null) {
            return;
        }
        userPlugin.changeLanguage(language);
    }

    /**
     * The overload with custom params goes to the plugin's loginCustom, not to login.
     */
    public void login(String customParams) {
        if (userPlugin == null) {
            return;
        }
        userPlugin.loginCustom(customParams);
    }

    /**
     * 切换账号;
     */
    public void switchLogin() {
        if (userPlugin == null) {
            return;
        }
        userPlugin.switchLogin();
    }

    /**
     * 显示用户中心,提供账号安全保护功能
     */
    public void showAccountCenter() {
        if (userPlugin == null) {
            return;
        }
        userPlugin.showAccountCenter();
    }

    /**
     * 退出接口
     */
    public void logout() {
        if (userPlugin == null) {
            return;
        }
        userPlugin.logout();
    }

    /**
     * 退出接口
     */
    public void exit() {
        // Goes to the plugin's exit, which is a separate call from logout.
        if (userPlugin == null) {
            return;
        }
        userPlugin.exit();
    }

    /**
     * 上传礼包兑换码;
     *
     * @param giftCode
     */
    public void postGiftCode(String giftCode) {
        if (userPlugin == null) {
            return;
        }
        userPlugin.postGiftCode(giftCode);
    }

    /**
     * 提交游戏扩展信息;
     *
     * @param extraParams
     */
    public void submitExtraData(YZXAnalyticsParams extraParams) {
        if (userPlugin == null) {
            return;
        }
        userPlugin.submitExtraData(extraParams);
    }


}
