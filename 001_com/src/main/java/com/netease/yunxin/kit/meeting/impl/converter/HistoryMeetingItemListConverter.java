/*
 * Turns a JSON array of past-meeting records into a list of NEHistoryMeetingItem objects. It
 * copies seven fields from each object element with org.json's lenient opt getters, so absent keys
 * become 0 or empty strings instead of causing an error.
 */
package com.netease.yunxin.kit.meeting.impl.converter;

import com.netease.yunxin.kit.meeting.sdk.NEHistoryMeetingItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HistoryMeetingItemListConverter
    implements Converter<Object, List<NEHistoryMeetingItem>> {
  @Override
  public List<NEHistoryMeetingItem> convert(Object from) {
    // Input that is not a JSONArray, or an empty array, falls through to the shared immutable
    // empty list, so the result is never null.
    if (from instanceof JSONArray) {
      JSONArray json = (JSONArray) from;
      int size = json.length();
      if (size > 0) {
        List<NEHistoryMeetingItem> result = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
          // Elements that are not JSON objects come back as null and are skipped, so an array of 3
          // entries with one number in it gives a list of 2.
          JSONObject item = json.optJSONObject(i);
          if (item != null) {
            NEHistoryMeetingItem historyItem = new NEHistoryMeetingItem();
            historyItem.setMeetingUniqueId(item.optLong("meetingUniqueId"));
            historyItem.setMeetingId(item.optString("meetingId"));
            historyItem.setShortMeetingId(item.optString("shortMeetingId"));
            historyItem.setSubject(item.optString("subject"));
            historyItem.setPassword(item.optString("password"));
            historyItem.setNickname(item.optString("nickname"));
            historyItem.setSipId(item.optString("sipId"));
            result.add(historyItem);
          }
        }
        return result;
      }
    }
    return Collections.emptyList();
  }
}
