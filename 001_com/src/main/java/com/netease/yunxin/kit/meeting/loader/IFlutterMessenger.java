/*
 * Contract for two-way method calls over named channels: invokeMethod sends a method name with
 * params and answers through IResult, while a handler registered per channel receives incoming
 * IMethodCall requests and replies through the IResult it is given.
 */
package com.netease.yunxin.kit.meeting.loader;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public interface IFlutterMessenger {

    /**
     * Returns whether setup in the given context succeeded.
     */
    boolean initialize(Context context);

    @Keep
    void invokeMethod(String channel, String method, Object params, IResult callback);

    @Keep
    void registerMethodCallHandler(String channel, IMethodCallHandler methodCallHandler);

    @Keep
    void unregisterMethodCallHandler(String channel);

    @Keep
    interface IMethodCall {
        String method();

        <T> T arguments();

        <T> T argument(String key);

        /**
         * Lets a handler tell a missing key apart from one whose value is null.
         */
        boolean hasArgument(String key);
    }

    @Keep
    interface IResult {
        void success(@Nullable Object result);

        void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails);

        void notImplemented();
    }

    @Keep
    interface IMethodCallHandler {
        void handleMethodCall(IMethodCall methodCall, IResult result);
    }
}
