// Stand-in for the IM client's init-result observer service (com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver).
package com.netease.nimlib.sdk.lifecycle;

import com.netease.nimlib.sdk.Observer;

public interface SdkLifecycleObserver {
    void observeMainProcessInitCompleteResult(Observer<Boolean> observer, boolean register);
}
