package com.netease.yunxin.kit.meeting.sdk;

/**
 * Told each change of the meeting status.
 */
public interface NEMeetingStatusListener {

    void onMeetingStatusChanged(Event event);

    class Event {
        /**
         * All three fields are final, so an Event cannot change after it is built.
         */
        public final NEMeetingStatus status;
        /**
         * Detail of the status, e.g. an NEMeetingCode reason on disconnecting.
         */
        public final int arg;
        public final Object obj;

        public Event(NEMeetingStatus status, int arg, Object obj) {
            this.status = status;
            this.arg = arg;
            this.obj = obj;
        }
    }
}
