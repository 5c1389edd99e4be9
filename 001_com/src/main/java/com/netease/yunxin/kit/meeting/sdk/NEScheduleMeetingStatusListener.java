package com.netease.yunxin.kit.meeting.sdk;

import java.util.List;

/**
 * Told when scheduled meetings change.
 */
public interface NEScheduleMeetingStatusListener {

    /**
     * @param incremental true when the list holds only the changed items
     */
    void onScheduleMeetingStatusChange(List<NEMeetingItem> changedMeetingItemList, boolean incremental);
}
