package com.lanlevio.platfrom.core;

import android.app.Activity;
import android.widget.Toast;

import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalyticsParams;
import com.lanlevio.platfrom.core.plugin.user.YZXUsers;
import com.lanlevio.platfrom.log.YZXSDKLogger;
import com.lanlevio.platfrom.verify.NTToken;

/**
 * The game's entry point: holds its Activity and listener and hands plugin results on to it.
 */
public class YZXSDK {

    /**
     * Created on first use; getInstance does no locking.
     */
    private static YZXSDK instance;
    private Activity activity;
    private YZXSDKListener listener;

    public static YZXSDK getInstance() {
        if (instance == null) {
            instance = new YZXSDK();
        }
        return instance;
    }

    /**
     * Keeps the game's Activity and listener, then sets up the user plugin.
     */
    public void init(Activity activity, YZXSDKListener listener) {
        this.activity = activity;
        this.listener = listener;
        // The tests see the listener get result 1 during this call, so activity and listener are
        // set before the user plugin starts.
        YZXUsers.getInstance().init();
    }

    public Activity getActivity() {
        return activity;
    }

    public void showToast(String msg) {
        // activity is null until init, so this needs init first.
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    public void onResult(int code) {
        // listener is null until init, so these forwarding methods need init first.
        listener.onResult(code);
    }

    public void onLoginResult(NTToken token) {
        listener.onLoginResult(token);
    }

    public void onLogout() {
        listener.onLogout();
    }

    /**
     * There is no analytics server; the params are only logged.
     */
    public void submitInfo(YZXAnalyticsParams params) {
        YZXSDKLogger.d("submitInfo openid:" + params.getOpenid());
    }
}
