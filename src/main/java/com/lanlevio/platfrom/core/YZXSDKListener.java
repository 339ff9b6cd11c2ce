package com.lanlevio.platfrom.core;

import com.lanlevio.platfrom.verify.NTToken;

/**
 * Implemented by the game and handed to YZXSDK.init; receives what the SDK reports.
 */
public interface YZXSDKListener {

    /**
     * Codes the tests see: 1 after init, 4 after submitExtraData, 40 after exit.
     */
    void onResult(int code);

    void onLoginResult(NTToken token);

    void onLogout();
}
