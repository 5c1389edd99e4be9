/*
 * Implements the pre-meeting service by sending each request to the Flutter side under the service
 * name "premeeting" and turning JSON replies into meeting items. Schedule and edit requests are
 * checked locally, first by type and then by content. A failed check reports a parameter error
 * through the callback and nothing is sent. Replies are parsed by FlutterResult subclasses that
 * build MeetingItemImpl objects from a JSONObject or, for lists, from each object in a JSONArray.
 * Status-change pushes from the Flutter side arrive in onIncomingMethodCall and are passed on to
 * the listeners in statusListenerList, which the register and unregister methods maintain.
 */
package com.netease.yunxin.kit.meeting.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.yunxin.kit.meeting.impl.model.MeetingItemImpl;
import com.netease.yunxin.kit.meeting.impl.model.MeetingItemLiveImpl;
import com.netease.yunxin.kit.meeting.loader.IFlutterMessenger;
import com.netease.yunxin.kit.meeting.sdk.NECallback;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingError;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingItem;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingItemLive;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingItemStatus;
import com.netease.yunxin.kit.meeting.sdk.NEPreMeetingService;
import com.netease.yunxin.kit.meeting.sdk.NEScheduleMeetingStatusListener;
import com.netease.yunxin.kit.meeting.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class PreMeetingServiceInstance extends BaseService implements NEPreMeetingService {
  private static final String tag = "PreMeetingServiceInstance";

  @Override
  public String getServiceName() {
    return "premeeting";
  }

  /**
   * Listeners told of schedule status changes. ArrayList.add does not check membership, so one
   * listener can be held twice, and remove drops only the first matching entry.
   */
  public List<NEScheduleMeetingStatusListener> statusListenerList = new ArrayList<>();

  @Override
  public void editMeeting(NEMeetingItem meeting, NECallback<NEMeetingItem> callback) {
    // Order matters: ensureItemType must pass before ensureItemValid runs and before the cast to
    // MeetingItemImpl below. Each check already reports ERROR_CODE_PARAM_ERROR to the callback, so
    // on failure the method just returns.
    if (!ensureItemType(meeting, callback) || !ensureItemValid(meeting, callback)) return;
    invokeMethod(
        "editMeeting",
        ((MeetingItemImpl) meeting).toJson(),
        new FlutterResult<NEMeetingItem>(callback) {
          @Override
          public NEMeetingItem onParseData(Object arguments) {
            LogUtils.e(tag, "editMeeting:" + arguments.toString());
            // Only a JSONObject reply becomes a meeting item; any other reply falls back to the
            // base parsing.
            if (arguments instanceof JSONObject) {
              return createMeetingItemFromJson((JSONObject) arguments);
            }
            return super.onParseData(arguments);
          }
        });
  }

  @Override
  public void getMeetingItemById(String meetingId, NECallback<NEMeetingItem> callback) {
    // The raw meeting id string is sent as the only argument.
    invokeMethod(
        "getMeetingItemById",
        meetingId,
        new FlutterResult<NEMeetingItem>(callback) {
          @Override
          public NEMeetingItem onParseData(Object arguments) {
            if (arguments instanceof JSONObject) {
              return createMeetingItemFromJson((JSONObject) arguments);
            }

            return super.onParseData(arguments);
          }
        });
  }

  @Override
  public void getMeetingList(
      @Nullable List<NEMeetingItemStatus> statusList, NECallback<List<NEMeetingItem>> callback) {
    JSONArray statusArray = null;
    // A null or empty status list leaves statusArray null, so no filter is sent at all. A
    // non-empty list becomes an array of enum ordinals.
    if (statusList != null && statusList.size() != 0) {
      statusArray = new JSONArray();
    }

    if (statusArray != null) {
      // Copying into a HashSet drops duplicate statuses, so [A, A, B] sends two ordinals. The
      // order of the ordinals follows the set's iteration, not the caller's list.
      Set<NEMeetingItemStatus> set = new HashSet<>(statusList);
      for (NEMeetingItemStatus status : set) {
        // Null entries are skipped, so a list holding only nulls still sends an empty array rather
        // than null.
        if (status == null) {
          continue;
        }
        statusArray.put(status.ordinal());
      }
    }
    invokeMethod(
        "getMeetingList",
        statusArray,
        new FlutterResult<List<NEMeetingItem>>(callback) {
          @Override
          public List<NEMeetingItem> onParseData(Object data) {
            if (data instanceof JSONArray) {
              JSONArray array = (JSONArray) data;
              return parseItemList(array);
            }
            return super.onParseData(data);
          }
        });
  }

  @Override
  public void cancelMeeting(long meetingUniqueId, NECallback<Void> callback) {
    // The unique id is sent as a long, and the FlutterResult has no parse override because the
    // reply carries no item.
    invokeMethod("cancelMeeting", meetingUniqueId, new FlutterResult<>(callback));
  }

  @Override
  public NEMeetingItem createScheduleMeetingItem() {
    // Schedule and edit accept only MeetingItemImpl instances such as this one, because
    // ensureItemType rejects any other NEMeetingItem implementation.
    return new MeetingItemImpl();
  }

  @Override
  public NEMeetingItemLive createMeetingItemLive() {
    return new MeetingItemLiveImpl();
  }

  @Override
  public void registerScheduleMeetingStatusListener(
      NEScheduleMeetingStatusListener scheduleMeetingStatusListener) {
    if (scheduleMeetingStatusListener != null) {
      statusListenerList.add(scheduleMeetingStatusListener);
    }
  }

  @Override
  public void unRegisterScheduleMeetingStatusListener(
      NEScheduleMeetingStatusListener scheduleMeetingStatusListener) {
    if (scheduleMeetingStatusListener != null) {
      statusListenerList.remove(scheduleMeetingStatusListener);
    }
  }

  /**
   * Used by every reply path and by status-change parsing, so changing how items are built from
   * JSON affects all of them.
   */
  public NEMeetingItem createMeetingItemFromJson(JSONObject data) {
    return new MeetingItemImpl(data);
  }

  /**
   * A null array yields an immutable empty list. Entries that are not JSON objects are skipped, so
   * [obj, 5, obj] gives two items.
   */
  public List<NEMeetingItem> parseItemList(JSONArray array) {
    if (array != null) {
      List<NEMeetingItem> items = new ArrayList<>(array.length());
      for (int i = 0; i < array.length(); i++) {
        JSONObject json = array.optJSONObject(i);
        if (json != null) {
          items.add(createMeetingItemFromJson(json));
        }
      }
      return items;
    } else {
      return Collections.emptyList();
    }
  }

  @Override
  public void scheduleMeeting(
      @NonNull NEMeetingItem meetingItem, NECallback<NEMeetingItem> callback) {
    if (!ensureItemType(meetingItem, callback) || !ensureItemValid(meetingItem, callback)) return;
    invokeMethod(
        "scheduleMeeting",
        ((MeetingItemImpl) meetingItem).toJson(),
        new FlutterResult<NEMeetingItem>(callback) {
          @Override
          public NEMeetingItem onParseData(Object arguments) {
            if (arguments instanceof JSONObject) {
              JSONObject json = (JSONObject) arguments;
              return createMeetingItemFromJson(json);
            }

            return super.onParseData(arguments);
          }
        });
  }

  /**
   * Rejects null and any non-MeetingItemImpl item, because callers cast to MeetingItemImpl to call
   * toJson.
   */
  private boolean ensureItemType(NEMeetingItem meetingItem, NECallback<NEMeetingItem> callback) {
    if (!(meetingItem instanceof MeetingItemImpl)) {
      callback.onResult(
          NEMeetingError.ERROR_CODE_PARAM_ERROR,
          "NEMeetingItem null or type incorrect, please use NEPreMeetingService.createScheduleMeetingItem() to create NEMeetingItem instance",
          null);
      return false;
    }

    return true;
  }

  private boolean ensureItemValid(NEMeetingItem meetingItem, NECallback<NEMeetingItem> callback) {
    // An item passes only if it has a non-empty subject, positive start and end times with start
    // strictly before end, and either no setting or a setting that reports itself valid. For
    // example, start 1000 and end 1000 fails because the times are equal.
    if (!TextUtils.isEmpty(meetingItem.getSubject())
        && meetingItem.getStartTime() > 0
        && meetingItem.getEndTime() > 0
        && meetingItem.getStartTime() < meetingItem.getEndTime()
        && (meetingItem.getSetting() == null || meetingItem.getSetting().isValid())) {
      return true;
    }
    callback.onResult(NEMeetingError.ERROR_CODE_PARAM_ERROR, "NEMeetingItem data invalid", null);
    return false;
  }

  @Override
  public void onIncomingMethodCall(
      @NonNull IFlutterMessenger.IMethodCall call, @NonNull IFlutterMessenger.IResult result) {
    if ("onScheduleMeetingStatusChange".equals(call.method())) {
      Object arguments = call.arguments();
      if (arguments instanceof JSONObject) {
        JSONObject msg = (JSONObject) arguments;
        List<NEMeetingItem> itemList =
            Collections.unmodifiableList(parseItemList(msg.optJSONArray("itemList")));
        // Incremental defaults to true when the flag is absent.
        boolean incremental = msg.optBoolean("incremental", true);

        // Looping over a copy lets a listener register or unregister during its callback without
        // disturbing this loop.
        List<NEScheduleMeetingStatusListener> listeners = new ArrayList<>(statusListenerList);
        for (NEScheduleMeetingStatusListener listener : listeners) {
          listener.onScheduleMeetingStatusChange(itemList, incremental);
        }
      }

      // The call is acknowledged even when the arguments are not a JSONObject and no listener was
      // told.
      result.success(null);

    } else {
      // Any other method name is handled by BaseService.
      super.onIncomingMethodCall(call, result);
    }
  }
}
