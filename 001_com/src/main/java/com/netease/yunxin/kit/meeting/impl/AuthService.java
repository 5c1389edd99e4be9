/*
 * Passes auth events from the "auth" channel on to registered listeners. An incoming "onKickOut"
 * maps to code 1 and "onAuthInfoExpired" maps to code 2, and each is acknowledged with a null
 * success. Any other method name falls through to the base handler, which reports not implemented.
 */
package com.netease.yunxin.kit.meeting.impl;

import androidx.annotation.NonNull;

import com.netease.yunxin.kit.meeting.loader.IFlutterMessenger;
import com.netease.yunxin.kit.meeting.sdk.NEAuthListener;

import java.util.HashSet;
import java.util.Set;

public class AuthService extends BaseService {
  /**
   * Guarded by its own monitor; because it is a set, adding the same listener twice keeps only one
   * entry.
   */
  private final Set<NEAuthListener> authListenerSet = new HashSet<>();

  @Override
  public String getServiceName() {
    return "auth";
  }

  public void addAuthListener(NEAuthListener listener) {
    if (listener != null) {
      synchronized (authListenerSet) {
        authListenerSet.add(listener);
      }
    }
  }

  public void removeAuthListener(NEAuthListener listener) {
    if (listener != null) {
      synchronized (authListenerSet) {
        authListenerSet.remove(listener);
      }
    }
  }

  public void notifyAuthListener(int auth) {
    NEAuthListener[] array;
    synchronized (authListenerSet) {
      // Copied under the lock so that callbacks run unlocked and can add or remove listeners
      // without a concurrent modification error.
      array = authListenerSet.toArray(new NEAuthListener[0]);
    }
    for (NEAuthListener listener : array) {
      // Any code other than 1 or 2 notifies no listener.
      if (auth == 1) {
        listener.onKickOut();
      } else if (auth == 2) {
        listener.onAuthInfoExpired();
      }
    }
  }

  @Override
  public void onIncomingMethodCall(
      @NonNull IFlutterMessenger.IMethodCall call, @NonNull IFlutterMessenger.IResult result) {
    String method = call.method();
    if ("onKickOut".equals(method)) {
      notifyAuthListener(1);
      result.success(null);
    } else if ("onAuthInfoExpired".equals(method)) {
      notifyAuthListener(2);
      result.success(null);
    } else {
      super.onIncomingMethodCall(call, result);
    }
  }
}
