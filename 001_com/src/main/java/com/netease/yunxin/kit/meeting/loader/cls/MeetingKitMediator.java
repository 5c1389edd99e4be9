/*
 * Forwards every NEMeetingKit call to a delegate kit that can be replaced through setDelegation,
 * and behaves quietly while no delegate is set. In that state, calls with a callback (login, NE
 * meeting login, logout, auto login) report the uninitialized error, service getters return null,
 * listener calls and initialize do nothing, and isInitialized is false. A subclass can override
 * initialize to create and set the delegate before calling the super method.
 */
package com.netease.yunxin.kit.meeting.loader.cls;

import android.content.Context;

import com.netease.yunxin.kit.meeting.sdk.NEAccountService;
import com.netease.yunxin.kit.meeting.sdk.NEAuthListener;
import com.netease.yunxin.kit.meeting.sdk.NECallback;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingError;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingKit;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingKitConfig;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingService;
import com.netease.yunxin.kit.meeting.sdk.NEPreMeetingService;
import com.netease.yunxin.kit.meeting.sdk.NESettingsService;

public class MeetingKitMediator implements NEMeetingKit {
    /**
     * Public and mutable; each method reads it once and checks it for null before use.
     */
    public NEMeetingKit delegation;

    /**
     * The callback must not be null here, since onResult is called on it directly with the
     * uninitialized error code and message and no data.
     */
    private <T> void unInitializedError(NECallback<T> callback) {
        callback.onResult(NEMeetingError.ERROR_CODE_SDK_UNINITIALIZE, NEMeetingError.ERROR_MSG_SDK_UNINITIALIZE, null);
    }

    @Override
    public void addAuthListener(NEAuthListener listener) {
        // A listener added before a delegate exists is dropped and not passed on later.
        if (delegation != null) {
            delegation.addAuthListener(listener);
        }
    }

    @Override
    public NEAccountService getAccountService() {
        // Null means no delegate has been set, not that the service is unsupported.
        if (delegation != null) {
            return delegation.getAccountService();
        }
        return null;
    }

    @Override
    public NEMeetingService getMeetingService() {
        if (delegation != null) {
            return delegation.getMeetingService();
        }
        return null;
    }

    @Override
    public NEPreMeetingService getPreMeetingService() {
        if (delegation != null) {
            return delegation.getPreMeetingService();
        }
        return null;
    }

    @Override
    public NESettingsService getSettingsService() {
        if (delegation != null) {
            return delegation.getSettingsService();
        }
        return null;
    }

    @Override
    public void initialize(Context context, NEMeetingKitConfig config, NECallback<Void> callback) {
        if (delegation != null) {
            delegation.initialize(context, config, callback);
        }
    }

    @Override
    public boolean isInitialized() {
        // True only when a delegate exists and it reports itself initialized.
        return delegation != null && delegation.isInitialized();
    }

    @Override
    public void login(String account, String token, NECallback<Void> callback) {
        // Without a delegate the callback gets the uninitialized error right away instead of being
        // forwarded.
        if (delegation != null) {
            delegation.login(account, token, callback);
        } else {
            unInitializedError(callback);
        }
    }

    @Override
    public void loginWithNEMeeting(String username, String password, NECallback<Void> callback) {
        if (delegation != null) {
            delegation.loginWithNEMeeting(username, password, callback);
        } else {
            unInitializedError(callback);
        }
    }

    @Override
    public void logout(NECallback<Void> callback) {
        if (delegation != null) {
            delegation.logout(callback);
        } else {
            unInitializedError(callback);
        }
    }

    @Override
    public void removeAuthListener(NEAuthListener listener) {
        if (delegation != null) {
            delegation.removeAuthListener(listener);
        }
    }

    /**
     * Replaces any earlier delegate, and passing null puts the mediator back into the
     * uninitialized behaviour.
     */
    public void setDelegation(NEMeetingKit delegation) {
        this.delegation = delegation;
    }

    @Override
    public void tryAutoLogin(NECallback<Void> callback) {
        if (delegation != null) {
            delegation.tryAutoLogin(callback);
        } else {
            unInitializedError(callback);
        }
    }
}
