/*
 * Runs one HttpURLConnection exchange per try: onPreExecute shows loading on the main thread,
 * doInBackground calls send until one try succeeds, and onPostExecute or onCancelled stops
 * loading. The Request is state read on both threads: URL, type, params and headers on the worker,
 * callback and loading hooks on the main thread. Its cancel flag is checked at the start of each
 * try and again after the status code arrives.
 */
package com.lanlevio.platfrom.net.http.core;

import android.os.AsyncTask;

import com.lanlevio.platfrom.net.http.callback.ICallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Sends a Request in the background, trying again up to its maxRetryCount, and gives the response
 * body or the last AppException to its callback on the main thread.
 */
public class RequestTask extends AsyncTask<Void, Void, Object> {

    private final Request request;

    public RequestTask(Request request) {
        this.request = request;
    }

    @Override
    protected void onPreExecute() {
        // Runs on the main thread before doInBackground; onPostExecute and onCancelled each call
        // stopLoading to close it.
        request.showLoading();
    }

    @Override
    protected Object doInBackground(Void... voids) {
        AppException error = null;
        // Makes maxRetryCount + 1 tries, so maxRetryCount 1 gives two, and the first success
        // returns at once; a negative count runs no try and returns null, which onPostExecute
        // passes to onSuccess.
        for (int i = 0; i <= request.getMaxRetryCount(); i++) {
            try {
                return send();
            } catch (AppException e) {
                error = e;
            }
        }
        // The last failure is returned rather than thrown, because the doInBackground result is
        // what reaches onPostExecute.
        return error;
    }

    private String send() throws AppException {
        // A cancelled request throws AppException here, which the retry loop catches like any
        // other failure.
        request.checkIfCancelled();
        Request.RequestType type = request.getRequestType();
        // POST and PUT carry the params as the body; every other type appends them to the URL.
        boolean paramsInBody = type == Request.RequestType.POST || type == Request.RequestType.PUT;
        String url = request.getUrl();
        String params = request.getParams();
        if (params != null && !paramsInBody) {
            // Params are appended as given: ".../pay" with "a=1" becomes ".../pay?a=1", and
            // ".../pay?x=2" becomes ".../pay?x=2&a=1".
            url += (url.contains("?") ? "&" : "?") + params;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // The enum constant's name is sent as the HTTP method, so each constant must be
            // spelled like its method.
            connection.setRequestMethod(type.name());
            if (request.getHeaders() != null) {
                for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (params != null && paramsInBody) {
                // Must be set before getOutputStream, or HttpURLConnection refuses to open a body.
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(params.getBytes("UTF-8"));
                }
            }
            // Sends the request and blocks until the status line is read.
            int code = connection.getResponseCode();
            // Checking again after the wait means a request cancelled mid-flight fails without
            // reading the body.
            request.checkIfCancelled();
            if (code < 200 || code >= 300) {
                // AppException is not an IOException, so the catch below leaves this as SERVER
                // instead of turning it into IO.
                throw new AppException(AppException.ErrType.SERVER, "HTTP " + code);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            // The body is decoded as UTF-8 whatever charset the response names.
            return body.toString("UTF-8");
        } catch (IOException e) {
            // Connection failures, such as a refused port, become IO with the exception's text as
            // message.
            throw new AppException(AppException.ErrType.IO, e.toString());
        } finally {
            if (connection != null) {
                // Runs after every try, successful or not, so each retry opens a new connection.
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        // The result is either the body String or the AppException doInBackground returned.
        request.stopLoading();
        ICallback callback = request.getCallback();
        // With no callback the result is dropped, though loading has already been stopped.
        if (callback == null) {
            return;
        }
        if (result instanceof AppException) {
            callback.onFailure((AppException) result);
        } else {
            callback.onSuccess((String) result);
        }
    }

    @Override
    protected void onCancelled(Object result) {
        // AsyncTask calls this instead of onPostExecute after a cancel, so neither onSuccess nor
        // onFailure runs.
        request.stopLoading();
    }
}
