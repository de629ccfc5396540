/*
 * Maps a Throwable from a network call to an ApiException that carries one of the numeric codes
 * declared here and the throwable's message.
 */
package com.teltavik.manga.base.network.exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

public class CustomException {

    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;

    /**
     * Parse failures from Gson, org.json or Android get 1001, and connection, DNS, timeout and
     * socket failures get 1002. Anything else gets 1000, so a SocketTimeoutException becomes code
     * 1002 and an IllegalStateException becomes 1000.
     */
    public static ApiException handleException(Throwable e) {
        ApiException apiException;
        if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            apiException = new ApiException(PARSE_ERROR, e.getMessage());
            return apiException;
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException
                || e instanceof SocketTimeoutException
                || e instanceof SocketException) {
            apiException = new ApiException(NETWORK_ERROR, e.getMessage());
            return apiException;
        } else {
            apiException = new ApiException(UNKNOWN, e.getMessage());
            return apiException;
        }
    }
}
