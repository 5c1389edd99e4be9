package com.netease.yunxin.kit.meeting.sdk;

import java.util.List;

/**
 * Scheduled meetings of the logged-in account.
 */
public interface NEPreMeetingService {

    NEMeetingItem createScheduleMeetingItem();

    NEMeetingItemLive createMeetingItemLive();

    void scheduleMeeting(NEMeetingItem item, NECallback<NEMeetingItem> callback);

    void editMeeting(NEMeetingItem item, NECallback<NEMeetingItem> callback);

    void getMeetingItemById(String meetingId, NECallback<NEMeetingItem> callback);

    /**
     * @param status the statuses wanted; null or empty lists every status
     */
    void getMeetingList(List<NEMeetingItemStatus> status, NECallback<List<NEMeetingItem>> callback);

    /**
     * Takes the unique id, not the meeting id string that getMeetingItemById uses.
     */
    void cancelMeeting(long meetingUniqueId, NECallback<Void> callback);

    void registerScheduleMeetingStatusListener(NEScheduleMeetingStatusListener listener);

    void unRegisterScheduleMeetingStatusListener(NEScheduleMeetingStatusListener listener);
}
