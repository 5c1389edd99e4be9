package com.netease.yunxin.kit.meeting.sdk.menu;

/**
 * Who sees a menu item; the ordinal is the wire value.
 */
public enum NEMenuVisibility {
    /**
     * Ordinal 0; reordering these constants changes every value sent.
     */
    VISIBLE_ALWAYS,
    VISIBLE_EXCLUDE_HOST,
    VISIBLE_TO_HOST_ONLY
}
