package com.lanlevio.platfrom.net.http.callback;

import com.lanlevio.platfrom.net.http.core.AppException;

/**
 * Implemented by the caller of a Request; its methods run on the main thread.
 */
public interface ICallback {

    void onSuccess(String result);

    void onFailure(AppException e);

    /**
     * In the tests, a cancelled request gets only this call, and neither onSuccess nor onFailure.
     */
    void cancel();
}
