package com.lanlevio.platfrom.verify;

/**
 * The login result handed to the game.
 */
public class NTToken {

    /**
     * This is the id the game reads in onLoginResult; the default user takes it from the login
     * prompt.
     */
    private String sdkUserID;

    public String getSdkUserID() {
        return sdkUserID;
    }

    public void setSdkUserID(String sdkUserID) {
        this.sdkUserID = sdkUserID;
    }
}
