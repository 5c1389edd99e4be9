// Stand-in for the IM client's pending request (com.netease.nimlib.sdk.InvocationFuture).
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
