package com.netease.yunxin.kit.meeting.sdk;

import android.content.Context;

import com.netease.yunxin.kit.meeting.loader.MeetingKitLoader;

/**
 * Entry point of the meeting kit: initialise it once, log in, then use its services. The services
 * are null until initialize has succeeded.
 */
public interface NEMeetingKit {

    /**
     * The kit of the loader chosen for this process.
     */
    static NEMeetingKit getInstance() {
        // Every call asks the loader, so all callers share the kit it holds.
        return MeetingKitLoader.getInstance().getNeMeetingKit();
    }

    void initialize(Context context, NEMeetingKitConfig config, NECallback<Void> callback);

    boolean isInitialized();

    /**
     * Listeners added through addAuthListener hear of a later kick-out or expiry of this login.
     */
    void login(String account, String token, NECallback<Void> callback);

    void loginWithNEMeeting(String username, String password, NECallback<Void> callback);

    void tryAutoLogin(NECallback<Void> callback);

    void logout(NECallback<Void> callback);

    void addAuthListener(NEAuthListener listener);

    void removeAuthListener(NEAuthListener listener);

    NEAccountService getAccountService();

    NEMeetingService getMeetingService();

    NEPreMeetingService getPreMeetingService();

    NESettingsService getSettingsService();
}
