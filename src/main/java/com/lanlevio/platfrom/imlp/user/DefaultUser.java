/*
 * Fallback user plugin that acts out account calls locally with dialogs and toasts and reports
 * results through the YZXSDK singleton. The constructor reports result code 1. login asks for a
 * user ID in a dialog, puts the typed text into an NTToken and passes it to onLoginResult.
 * switchLogin passes a token with a fixed ID instead. Several methods only show a toast,
 * changeLanguage and loginCustom do nothing, and isSupportMethod accepts every name. All dialogs
 * and toasts use the activity that YZXSDK returns.
 */
package com.lanlevio.platfrom.imlp.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.lanlevio.platfrom.core.YZXSDK;
import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalyticsParams;
import com.lanlevio.platfrom.core.plugin.user.YZXUserPlugin;
import com.lanlevio.platfrom.log.YZXSDKLogger;
import com.lanlevio.platfrom.verify.NTToken;

public class DefaultUser implements YZXUserPlugin {

    public DefaultUser() {
        YZXSDKLogger.d("DefaultUser");
        // Runs on every construction, so YZXUsers.init falling back to this class also reports
        // code 1.
        YZXSDK.getInstance().onResult(1);
    }

    @Override
    public void login() {
        Log.d("DefaultUser", "login");
        // Declared final so the click listener can read its text when the positive button is
        // pressed.
        final EditText et = new EditText(YZXSDK.getInstance().getActivity());
        new AlertDialog.Builder(YZXSDK.getInstance().getActivity())
                .setTitle("请输入用户 ID 表示用户唯一码")
                .setIcon(android.R.drawable.sym_def_app_icon)
                .setView(et)
                .setPositiveButton("进入游戏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //按下确定键后的事件
                        if (TextUtils.isEmpty(et.getEditableText())) {
                            YZXSDK.getInstance().showToast("用户 ID 不能为空");
                            return;
                        }
                        NTToken token = new NTToken();
                        // The text is used as typed with no trimming, so " 42 " keeps its spaces
                        // as the user ID.
                        token.setSdkUserID(et.getEditableText().toString());
                        YZXSDK.getInstance().onLoginResult(token);
                    }
                }).setNegativeButton("取消", null).show();
    }

    @Override
    public void switchLogin() {
        NTToken account = new NTToken();
        // Each switch reports this same fixed user ID, whatever was typed in login.
        account.setSdkUserID("2105c4a9fb441eaed10da29ad2eda4ae");
        YZXSDK.getInstance().onLoginResult(account);
    }

    @Override
    public boolean showAccountCenter() {
        // Returns true after only a toast; YZXUsers.showAccountCenter ignores this return value.
        tip("调用[个人中心]接口成功");
        return true;
    }

    @Override
    public void logout() {
        // Reports the logout to YZXSDK before the toast is shown.
        YZXSDK.getInstance().onLogout();
        tip("调用[登出接口]接口成功");
    }

    @Override
    public void submitExtraData(YZXAnalyticsParams analyticsParams) {
        // A null or empty openid counts as not logged in: the toast shows, and neither submitInfo
        // nor onResult(4) is called.
        if (TextUtils.isEmpty(analyticsParams.getOpenid())) {
            Toast.makeText(YZXSDK.getInstance().getActivity(), "请先登陆", Toast.LENGTH_LONG).show();
            return;
        }
        YZXSDK.getInstance().submitInfo(analyticsParams);
        YZXSDK.getInstance().onResult(4);
    }


    @Override
    public void exit() {
        // Reports only result code 40, with no dialog or toast.
        YZXSDK.getInstance().onResult(40);
    }

    @Override
    public void realNameRegister() {
        tip("游戏中暂时不需要调用该接口");
    }

    @Override
    public void queryAntiAddiction() {
        tip("游戏中暂时不需要调用该接口");
    }

    private void tip(String msg) {
        Toast.makeText(YZXSDK.getInstance().getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void postGiftCode(String giftCode) {
        tip("调用[上传礼包兑换码]接口成功");
    }

    @Override
    public void queryProducts() {
        tip("调用[商品查询]接口成功");
    }


    @Override
    public void changeLanguage(String language) {
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // True for every name, so YZXUsers.isSupport is true for any method while this plugin is
        // in use.
        return true;
    }

    @Override
    public void loginCustom(String customParams) {
    }


}
