/*
 * Base class for services that talk over a named method channel. Each subclass supplies a unique
 * name, is bound to a messenger by onAttach, receives incoming calls for that name through
 * onIncomingMethodCall, and sends outgoing calls with invokeMethod. A call made before attach, or
 * after onDetach, does not reach the messenger; it fails through the result with the
 * uninitialized-SDK error.
 */
package com.netease.yunxin.kit.meeting.impl;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.yunxin.kit.meeting.loader.IFlutterMessenger;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingError;
import com.netease.yunxin.kit.meeting.utils.LogUtils;
import com.netease.yunxin.kit.meeting.utils.ThreadUtils;

import java.util.HashSet;
import java.util.Set;

public abstract class BaseService {
  private static final String TAG = "BaseService";
  /**
   * Process-wide registry of names already taken. No entry is ever removed, so each name can be
   * constructed only once and a second instance of the same service throws.
   */
  private static final Set<String> services = new HashSet<>();
  private IFlutterMessenger messenger;
  private Context context;

  public BaseService() {
    // Runs inside the superclass constructor, before subclass fields are initialized, so
    // implementations must return a value that does not depend on their own fields.
    String serviceName = getServiceName();
    if (TextUtils.isEmpty(serviceName)) {
      throw new IllegalStateException("Service implementation does not have a valid name.");
    }
    if (!services.add(serviceName)) {
      throw new IllegalStateException("Service name '" + serviceName + "' has already been used.");
    }
    LogUtils.i(TAG, serviceName + " onCreate");
  }

  public abstract String getServiceName();

  public void onAttach(Context context, IFlutterMessenger messenger) {
    // Attaching again to the same messenger does nothing; a different messenger first releases the
    // old handler registration.
    if (this.messenger == messenger) {
      return;
    }
    onDetach();
    messenger.registerMethodCallHandler(getServiceName(), this::onIncomingMethodCall);
    this.context = context;
    this.messenger = messenger;
    LogUtils.i(TAG, getServiceName() + " onAttach");
  }

  public void onDetach() {
    if (messenger != null) {
      messenger.unregisterMethodCallHandler(getServiceName());
      messenger = null;
      context = null;
      LogUtils.i(TAG, getServiceName() + " onDetach");
    }
  }

  public void onIncomingMethodCall(
      @NonNull IFlutterMessenger.IMethodCall call, @NonNull IFlutterMessenger.IResult result) {
    result.notImplemented();
  }

  public final <T> boolean ensureAttachedOrFail(IFlutterMessenger.IResult result) {
    if (messenger == null) {
      if (result != null) {
        // The failure is delivered on the main thread.
        ThreadUtils.runOnMainThread(
            () ->
                result.error(
                    String.valueOf(NEMeetingError.ERROR_CODE_SDK_UNINITIALIZE),
                    NEMeetingError.ERROR_MSG_SDK_UNINITIALIZE,
                    null));
      }
      LogUtils.e(TAG, "Service of " + getServiceName() + " is not ready!");
      return false;
    }
    return true;
  }

  public final Context getContext() {
    return context;
  }

  public <T> void invokeMethod(
      @NonNull String method, @Nullable Object arguments, IFlutterMessenger.IResult result) {
    if (ensureAttachedOrFail(result)) {
      messenger.invokeMethod(getServiceName(), method, arguments, result);
    }
  }
}
