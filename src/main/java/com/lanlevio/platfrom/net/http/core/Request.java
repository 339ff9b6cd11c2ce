/*
 * Describes one HTTP call: Builder collects the URL, headers, params, method, callback, cache
 * path, retry count, tag and context, and its builder method copies them into a Request that has
 * getters but no setters. execute wraps the Request in a RequestTask and starts it, and the task
 * reads these settings through the getters. cancel sets a volatile flag that checkIfCancelled
 * turns into an AppException, and it also stops the callback and the task when they exist. The
 * expected order is build, then execute, then cancel if needed. Any value never set on the Builder
 * stays null, or 0 for maxRetryCount.
 */
package com.lanlevio.platfrom.net.http.core;

import android.content.Context;
import android.os.Build;

import com.lanlevio.platfrom.log.YZXSDKLogger;
import com.lanlevio.platfrom.net.http.callback.ICallback;

import java.util.Map;
import java.util.concurrent.ExecutorService;

public class Request {

    /*** 引擎上下文*/
    private Context mContext;
    /*** 请求url*/
    private String url;
    /*** 请求头*/
    private Map<String, String> headers;
    /*** 请求参数*/
    private String params;
    /*** 请求类型*/
    private RequestType requestType;
    /*** 回调*/
    private ICallback iCallback;
    /*** 缓存路径*/
    private String cachePath;
    /*** 最大失败重试次数*/
    private int maxRetryCount;
    /**
     * Only stored and returned by getTag; nothing here reads it.
     */
    private String tag;

    /**
     * Sets the flag first so that checkIfCancelled fails at once. The task is cancelled only when
     * a callback is set and execute has made it; without one only the flag stops the work.
     */
    public void cancel(){
        isCancelled = true;
        if (iCallback != null) {
            iCallback.cancel();
            if (requestTask != null) {
                requestTask.cancel(true);
            }
        }
    }

    /**
     * Volatile so a cancel made on one thread is seen by checks on the task's thread. It is never
     * reset, so checkIfCancelled keeps throwing for this Request after a cancel.
     */
    public volatile boolean isCancelled;

    /**
     * Throws instead of returning a boolean so the caller's work stops at once, with error type IO
     * and the message "cancelled".
     */
    public void checkIfCancelled() throws AppException {
        if (isCancelled) {
            throw new AppException(AppException.ErrType.IO, "cancelled");
        }
    }

    /**
     * Null until execute runs; each execute replaces it, so cancel reaches only the last task
     * started.
     */
    private RequestTask requestTask;

    public void execute(ExecutorService fixedThreadPool) {
        // The task gets this Request and reads its settings through the getters.
        requestTask = new RequestTask(this);
        // Prints to standard output on every execute, apart from YZXSDKLogger.
        System.out.println("Test execute");
        // executeOnExecutor exists from API 11; below it execute() runs on the platform's executor
        // and fixedThreadPool is not used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            requestTask.executeOnExecutor(fixedThreadPool);
        } else {
            requestTask.execute();
        }

    }

    /**
     * Copies references only: the headers map stays the one handed to the Builder, so later
     * changes to that map show here.
     */
    public Request(Builder builder) {
        this.url = builder.url;
        this.headers = builder.headers;
        this.params = builder.params;
        this.requestType = builder.requestType;
        this.iCallback = builder.iCallback;
        this.cachePath = builder.path;
        this.maxRetryCount = builder.maxRetryCount;
        this.tag = builder.tag;
        this.mContext = builder.mContext;
    }

    public Context getContext() {
        return mContext;
    }

    public String getTag() {
        return tag;
    }

    public String getCachePath() {
        return cachePath;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public ICallback getCallback() {
        return iCallback;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getParams() {
        return params;
    }

    public RequestType getRequestType() {
        return requestType;
    }

    public enum RequestType {

        POST,
        GET,
        PUT,
        DELETE
    }

    /**
     * Empty hook: calling it or stopLoading has no effect.
     */
    public void showLoading() {
    }

    public void stopLoading() {
    }


    /**
     * Each setter stores one value and returns this, so calls chain; calling it again overwrites
     * the earlier value.
     */
    public static class Builder {

        /*** 引擎上下文*/
        private Context mContext;
        /*** 请求url*/
        private String url;
        /*** 请求头*/
        private Map<String, String> headers;
        /*** 请求参数*/
        private String params;
        /*** 请求类型*/
        private RequestType requestType;
        /*** 回调*/
        private ICallback iCallback;
        /*** 缓存路径*/
        private String path;
        /*** 最大失败重试次数*/
        private int maxRetryCount;
        private String tag;

        public Builder setContext(Context context) {
            this.mContext = context;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Left unset, the retry count is 0.
         */
        public Builder setMaxRetryCount(int maxRetryCount) {
            this.maxRetryCount = maxRetryCount;
            return this;
        }

        public Builder setCachePath(String cachePath) {
            this.path = cachePath;
            return this;
        }

        public Builder setCallback(ICallback callback) {
            this.iCallback = callback;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            // Logs the URL through YZXSDKLogger each time it is set.
            YZXSDKLogger.d("setUrl:" + url);
            return this;
        }

        public Builder setHeaders(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder setParams(String params) {
            this.params = params;
            return this;
        }

        public Builder setRequestType(RequestType requestType) {
            this.requestType = requestType;
            return this;
        }

        /**
         * Can be called more than once; each call gives a new Request built from the Builder's
         * current values.
         */
        public Request builder() {
            return new Request(this);
        }
    }

}
