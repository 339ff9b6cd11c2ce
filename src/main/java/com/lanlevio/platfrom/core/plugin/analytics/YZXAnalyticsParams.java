package com.lanlevio.platfrom.core.plugin.analytics;

/**
 * Game data submitted through submitExtraData; openid is empty until the player has logged in.
 */
public class YZXAnalyticsParams {

    /**
     * Null by default; the default user refuses submitExtraData with a toast until it is set.
     */
    private String openid;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
