/*
 * Implements the meeting service by turning start, join and leave requests into JSON arguments for
 * invokeMethod, and by handling the calls that arrive through onIncomingMethodCall. Start, join
 * and anonymous join all pass through handleMeetingOptionAndParams. It validates the inputs, fills
 * in missing options from the settings service and keeps a weak reference to the caller's context
 * until MeetingServiceCallback gets the result; on success that callback launches the meeting
 * activity. Incoming status notifications are mapped to NEMeetingStatus and sent to a set of
 * listeners. This instance registers one of those listeners itself, so getMeetingStatus returns
 * the last status reported. Injected menu clicks go to a single listener, which may answer
 * stateful clicks later through a controller.
 */
package com.netease.yunxin.kit.meeting.impl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.yunxin.kit.meeting.impl.menu.MenuItemUtils;
import com.netease.yunxin.kit.meeting.impl.model.MeetingInfoImpl;
import com.netease.yunxin.kit.meeting.loader.IFlutterMessenger;
import com.netease.yunxin.kit.meeting.sdk.NECallback;
import com.netease.yunxin.kit.meeting.sdk.NEJoinMeetingOptions;
import com.netease.yunxin.kit.meeting.sdk.NEJoinMeetingParams;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingControl;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingError;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingIdDisplayOption;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingInfo;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingKit;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingOnInjectedMenuItemClickListener;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingOptions;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingParams;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingRoleType;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingService;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingStatus;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingStatusListener;
import com.netease.yunxin.kit.meeting.sdk.NESettingsService;
import com.netease.yunxin.kit.meeting.sdk.NEStartMeetingOptions;
import com.netease.yunxin.kit.meeting.sdk.NEStartMeetingParams;
import com.netease.yunxin.kit.meeting.sdk.NEWindowMode;
import com.netease.yunxin.kit.meeting.sdk.menu.NEMeetingMenuItem;
import com.netease.yunxin.kit.meeting.sdk.menu.NEMenuClickInfo;
import com.netease.yunxin.kit.meeting.sdk.menu.NEMenuStateController;
import com.netease.yunxin.kit.meeting.sdk.menu.NEStatefulMenuClickInfo;
import com.netease.yunxin.kit.meeting.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeetingServiceInstance extends BaseService implements NEMeetingService {

  private static final String TAG = "MeetingService#Java";

  /**
   * Zero-length array used only to give toArray its element type when the listener set is copied.
   */
  private static final NEMeetingStatusListener[] STATUS_LISTENER = new NEMeetingStatusListener[0];

  /**
   * Starts idle and changes only when a status event reaches the listener registered in the
   * constructor.
   */
  private NEMeetingStatus meetingStatus = NEMeetingStatus.MEETING_STATUS_IDLE;
  /**
   * Every access is guarded by this set's own monitor; being a HashSet, adding an equal listener
   * twice keeps one entry.
   */
  private final Set<NEMeetingStatusListener> statusListenerSet = new HashSet<>();
  private NEMeetingOnInjectedMenuItemClickListener onMenuItemClickListener;

  /**
   * Set by each start or join request and cleared when its result arrives; being weak, it does not
   * keep an Activity passed as context from being collected.
   */
  private WeakReference<Context> contextOfRequester;
  
  public MeetingServiceInstance() {
    // This listener keeps meetingStatus in step with every notification that
    // notifyMeetingStatusChanged delivers.
    addMeetingStatusListener(event -> updateMeetingStatus(event));
  }

  private void updateMeetingStatus(NEMeetingStatusListener.Event event) {
    meetingStatus = event.status;
  }

  @Override
  public String getServiceName() {
    return "meeting";
  }

  @Override
  public synchronized void addMeetingStatusListener(NEMeetingStatusListener statusListener) {
    synchronized (statusListenerSet) {
      statusListenerSet.add(statusListener);
    }
  }

  @Override
  public void anonymousJoinMeeting(Context context, @NonNull NEJoinMeetingParams params, @Nullable NEJoinMeetingOptions opts,
      NECallback<Void> callback) {
    // Same path as joinMeeting; only the method name sent and the log prefix differ.
    handleMeetingOptionAndParams(context, params, opts, "anonymousJoinMeeting", "anonymous Join Meeting", callback);
  }

  @Override
  public void getCurrentMeetingInfo(NECallback<NEMeetingInfo> meetingCallback) {
    // Sends no arguments; the reply reaches meetingCallback through the FlutterResult wrapper.
    invokeMethod(NEMethodNamConstant.GET_CURRENT_MEETING_INFO_METHOD_NAME, null, new FlutterResult<NEMeetingInfo>(meetingCallback));
  }

  @Override
  public NEMeetingStatus getMeetingStatus() {
    return meetingStatus;
  }

  @Override
  public void joinMeeting(Context context, @NonNull NEJoinMeetingParams params, @Nullable NEJoinMeetingOptions opts, NECallback<Void> callback) {
    handleMeetingOptionAndParams(context, params, opts, "joinMeeting", "Join meeting", callback);
  }

  @Override
  public void leaveCurrentMeeting(boolean finish, NECallback<Void> callback) {
    JSONObject argument = new JSONObject();
    try {
      // The finish flag is the only argument sent, under the key closeIfHost.
      argument.put("closeIfHost", finish);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    invokeMethod("leaveCurrentMeeting", argument, new FlutterResult<Void>(callback));
  }

  @Override
  public void onIncomingMethodCall(@NonNull IFlutterMessenger.IMethodCall call, @NonNull IFlutterMessenger.IResult result) {
    if ("notifyMeetingStatusChanged".equals(call.method())) {
      notifyMeetingStatusChanged(call, result);
    } else if ("notifyMeetOnInjectedMenuItemClicked".equals(call.method())) {
      notifyMeetingInjectedMenuItemClick(call, result);
    } else if ("openMeetingPage".equals(call.method())) {
      // Uses the context of a pending start or join request; if none is pending or it was
      // collected, falls back to getContext().
      Context context =contextOfRequester==null||contextOfRequester.get()==null?getContext():contextOfRequester.get();
      MeetingActivityLauncher.launchMeetingActivity(context);
    } else if ("minimize".equals(call.method())) {
      Activity activity = MeetingActivityRefWatcher.getAliveActivity();
      if (activity != null) {
        // Sends the meeting task to the background instead of finishing it; with nonRoot false,
        // Android does this only when the activity is the root of its task.
        activity.moveTaskToBack(false);
      }
      result.success(null);
    } else {
      // Method names not matched above are left to BaseService.
      super.onIncomingMethodCall(call, result);
    }
  }

  @Override
  public synchronized void removeMeetingStatusListener(NEMeetingStatusListener statusListener) {
    synchronized (statusListenerSet) {
      statusListenerSet.remove(statusListener);
    }
  }

  @Override
  public boolean returnToMeeting(Context context) {
    // True when a meeting activity is still referenced or the last status was in-meeting or
    // minimized. For example, a status of INMEETING_MINIMIZED relaunches the activity even when no
    // activity reference is alive.
    if (MeetingActivityRefWatcher.hasAliveReference() ||getMeetingStatus() == NEMeetingStatus.MEETING_STATUS_INMEETING || getMeetingStatus() == NEMeetingStatus.MEETING_STATUS_INMEETING_MINIMIZED) {
      MeetingActivityLauncher.launchMeetingActivity(context);
      return true;
    }
    LogUtils.e(TAG, "Cannot return to meeting due to no no-going meeting.");
    return false;
  }

  @Override
  public void setOnInjectedMenuItemClickListener(NEMeetingOnInjectedMenuItemClickListener listener) {
    this.onMenuItemClickListener = listener;
  }

  @Override
  public void startMeeting(Context context, @NonNull NEStartMeetingParams params, @Nullable NEStartMeetingOptions opts,
      NECallback<Void> callback) {
    handleMeetingOptionAndParams(context, params, opts, "startMeeting", "Start meeting", callback);
  }

  private void handleMeetingOptionAndParams(Context context, NEMeetingParams params,
      NEMeetingOptions opts, String method, String msg, NECallback<Void> callback) {
    // Stored before validation, so openMeetingPage can use this context while the request is
    // pending.
    contextOfRequester=new WeakReference<>(context);
    //meeting params
    JSONObject jsonObject = new JSONObject();
    JSONObject paramObject = null;
    // With no options given, only the video, audio and meeting-time flags come from saved
    // settings; every other option keeps its NEMeetingOptions default. Because the object built
    // here is a plain NEMeetingOptions, noCloudRecord is not sent.
    if (opts == null) {
      NESettingsService settingsService = NEMeetingKit.getInstance().getSettingsService();
      opts = new NEMeetingOptions();
      // Settings record whether to turn media on, so the value is inverted: video enabled in
      // settings gives noVideo false.
      opts.noVideo = !settingsService.isTurnOnMyVideoWhenJoinMeetingEnabled();
      opts.noAudio = !settingsService.isTurnOnMyAudioWhenJoinMeetingEnabled();
      opts.showMeetingTime = settingsService.isShowMyMeetingElapseTimeEnabled();
    }
    try {
      paramObject = new JSONObject();
      paramObject.put("displayName", params.displayName);
      paramObject.put("meetingId", params.meetingId);
      paramObject.put("password", params.password);
      // tag is left out when null or empty, whereas subject below is sent whenever it is non-null,
      // even if empty.
      if (!TextUtils.isEmpty(params.tag)) {
        paramObject.put("tag", params.tag);
      }

      if (params instanceof NEStartMeetingParams) {
        NEStartMeetingParams startMeetingParams = (NEStartMeetingParams) params;
        if (startMeetingParams.subject != null) {
          paramObject.put("subject", startMeetingParams.subject);
        }
        if (!TextUtils.isEmpty(startMeetingParams.extraData)) {
          paramObject.put("extraData", startMeetingParams.extraData);
        }
        if (startMeetingParams.controls != null && startMeetingParams.controls.size() > 0) {
          // An invalid control list fails the request with a parameter error and returns before
          // anything is sent.
          if (!NEMeetingControl.validateControlList(startMeetingParams.controls)) {
            callback.onResult(NEMeetingError.ERROR_CODE_PARAM_ERROR, "controls not valid", null);
            return;
          }
          JSONArray controlArray = new JSONArray();
          for (int i = 0; i < startMeetingParams.controls.size(); i++) {
            controlArray.put(startMeetingParams.controls.get(i).toJson());
          }
          paramObject.put("controls", controlArray);
        }

        if (startMeetingParams.roleBinds != null && !startMeetingParams.roleBinds.isEmpty()){
          JSONObject roleBindParam = new JSONObject();
          // Roles mapped to null are skipped and each other role is sent as its integer role type;
          // a map with one null and one non-null entry gives a roleBinds object with one key.
          for (String role:startMeetingParams.roleBinds.keySet()) {
            NEMeetingRoleType roleType = startMeetingParams.roleBinds.get(role);
            if (roleType!=null){
              roleBindParam.put(role,roleType.getRoleType());
            }
          }
          paramObject.put("roleBinds",roleBindParam);
        }
      }
      jsonObject.put("params", paramObject);

      //option
      paramObject = new JSONObject();
      paramObject.put("noVideo", opts.noVideo);
      paramObject.put("noAudio", opts.noAudio);
      paramObject.put("showMeetingTime", opts.showMeetingTime);
      paramObject.put("noInvite", opts.noInvite);
      paramObject.put("noSip", opts.noSip);
      paramObject.put("noChat", opts.noChat);
      paramObject.put("noMinimize", opts.noMinimize);
      paramObject.put("noGallery", opts.noGallery);
      paramObject.put("noWhiteBoard", opts.noWhiteBoard);
      paramObject.put("noSwitchCamera", opts.noSwitchCamera);
      paramObject.put("noSwitchAudioMode", opts.noSwitchAudioMode);
      paramObject.put("joinTimeout",opts.joinTimeout);
      paramObject.put("noRename",opts.noRename);
      paramObject.put("noMuteAllAudio",opts.noMuteAllAudio);
      paramObject.put("noMuteAllVideo",opts.noMuteAllVideo);
      paramObject.put("showMeetingRemainingTip",opts.showMeetingRemainingTip);

      if (opts.audioProfile != null) {
        paramObject.put("audioProfile", opts.audioProfile.toJson());
      }
      paramObject.put("showMemberTag",opts.showMemberTag);
      // noCloudRecord exists only on NEStartMeetingOptions, so join requests never send this key.
      if (opts instanceof NEStartMeetingOptions){
        paramObject.put("noCloudRecord", ((NEStartMeetingOptions) opts).noCloudRecord);
      }
      
      NEWindowMode mode = opts.defaultWindowMode;
      if (mode == null) {
        mode = NEWindowMode.normal;
      }
      paramObject.put("defaultWindowMode", mode.getState());
      NEMeetingIdDisplayOption option = opts.meetingIdDisplayOption;
      if (option == null) {
        option = NEMeetingIdDisplayOption.DISPLAY_ALL;
      }
      // Sent as the enum's ordinal, so reordering the NEMeetingIdDisplayOption constants changes
      // the number that is sent.
      paramObject.put("meetingIdDisplayOption", option.ordinal());
      if (opts.fullToolbarMenuItems != null) {
        JSONArray array = new JSONArray();
        // A limit of Integer.MAX_VALUE converts the whole list; the first invalid item ends the
        // request with a parameter error that names it.
        NEMeetingMenuItem item = menuItem2JsonArray(opts.fullToolbarMenuItems, Integer.MAX_VALUE, array);
        if (item != null) {
          callback.onResult(NEMeetingError.ERROR_CODE_PARAM_ERROR, "menu item not valid: " + item, null);
          return;
        }
        paramObject.put("fullToolbarMenuItems", array);
      }
      if (opts.fullMoreMenuItems != null) {
        JSONArray array = new JSONArray();
        NEMeetingMenuItem item = menuItem2JsonArray(opts.fullMoreMenuItems, Integer.MAX_VALUE, array);
        if (item != null) {
          callback.onResult(NEMeetingError.ERROR_CODE_PARAM_ERROR, "menu item not valid: " + item, null);
          return;
        }
        paramObject.put("fullMoreMenuItems", array);
      }
      jsonObject.put("opts", paramObject);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // The caller's callback is wrapped so that, before the caller hears back, the result is
    // logged, the requester context is cleared and the meeting activity is launched on success.
    invokeMethod(method, jsonObject, new FlutterResult<Void>(new MeetingServiceCallback(context, msg, callback)));
  }

  /**
   * Maps codes -1 to 5 onto the statuses in that order. Any other code, including the default 100
   * used when status is missing, gives MEETING_STATUS_UNKNOWN.
   */
  private static NEMeetingStatus mapIntToMeetingStatus(int status) {
    switch (status) {
      case -1:
        return NEMeetingStatus.MEETING_STATUS_FAILED;
      case 0:
        return NEMeetingStatus.MEETING_STATUS_IDLE;
      case 1:
        return NEMeetingStatus.MEETING_STATUS_WAITING;
      case 2:
        return NEMeetingStatus.MEETING_STATUS_CONNECTING;
      case 3:
        return NEMeetingStatus.MEETING_STATUS_INMEETING;
      case 4:
        return NEMeetingStatus.MEETING_STATUS_INMEETING_MINIMIZED;
      case 5:
        return NEMeetingStatus.MEETING_STATUS_DISCONNECTING;
    }
    return NEMeetingStatus.MEETING_STATUS_UNKNOWN;
  }

  /**
   * Converts at most itemCountLimit items in order and returns the first invalid one, or null when
   * all are valid; for example, five items with a limit of three convert only the first three.
   * Items before an invalid one are already in array when it returns.
   */
  private NEMeetingMenuItem menuItem2JsonArray(List<NEMeetingMenuItem> menuList, int itemCountLimit, JSONArray array) throws JSONException {
    int max = Math.min(menuList.size(), itemCountLimit);
    for (int i = 0; i < max; ++i) {
      NEMeetingMenuItem item = menuList.get(i);
      if (!item.isValid()) {
        return item;
      }
      array.put(MenuItemUtils.menuItem2Json(item));
    }
    return null;
  }

  private void notifyMeetingInjectedMenuItemClick(IFlutterMessenger.IMethodCall call, IFlutterMessenger.IResult result) {
    JSONObject args = (JSONObject) call.arguments();
    NEMenuClickInfo clickInfo = MenuItemUtils.json2ClickInfo(args.optJSONObject("clickInfo"));
    JSONObject jsonMeetingInfo = args.optJSONObject("meetingInfo");
    NEMeetingInfo meetingInfo = jsonMeetingInfo == null ? null : new MeetingInfoImpl(jsonMeetingInfo);

    LogUtils.i(TAG, "notifyMeetingCustomMenuItemClick: " + clickInfo + '#' + (meetingInfo == null ? "" : meetingInfo.toString()));
    NEMeetingOnInjectedMenuItemClickListener listener = this.onMenuItemClickListener;
    if (listener != null) {
      NEMenuStateController controller = null;
      if (clickInfo instanceof NEStatefulMenuClickInfo) {
        // For a stateful item, the result is answered only when the listener calls this
        // controller, and the reply is the new state it passes.
        controller = (newState, extra) -> result.success(newState);
      }
      // getAliveActivity may return null when no meeting activity is referenced.
      listener.onInjectedMenuItemClick(MeetingActivityRefWatcher.getAliveActivity(), clickInfo, meetingInfo, controller);
      if (controller == null) {
        // Non-stateful items have no controller, so the click is acknowledged here.
        result.success(true);
      }
    } else {
      // With no listener registered, the click is still acknowledged with true.
      result.success(true);
    }
  }

  private void notifyMeetingStatusChanged(@NonNull IFlutterMessenger.IMethodCall call, @NonNull IFlutterMessenger.IResult result) {
    JSONObject args = (JSONObject) call.arguments();
    NEMeetingStatusListener.Event event = new NEMeetingStatusListener.Event(
        mapIntToMeetingStatus(args.optInt("status", 100)),
        args.optInt("arg"),
        null
    );
    // The call is answered before the listeners run, so the reply does not wait on any listener.
    result.success(null);
    LogUtils.i(TAG, "onMeetingStatusChanged: " + event.status + '#' + event.arg);
    NEMeetingStatusListener[] statusListeners;
    synchronized (statusListenerSet) {
      // Copying under the lock lets a listener add or remove listeners during its callback without
      // a ConcurrentModificationException, and the lock is not held while listeners run.
      statusListeners = statusListenerSet.toArray(STATUS_LISTENER);
    }
    for (NEMeetingStatusListener listener : statusListeners) {
      listener.onMeetingStatusChanged(event);
    }
  }

  /**
   * An inner (non-static) class, because onResult clears the enclosing instance's
   * contextOfRequester.
   */
  public class MeetingServiceCallback implements NECallback<Void> {

    public final String prefix;
    public NECallback<Void> forwardTo;
    /**
     * Set when the callback is built, just before invokeMethod, so the logged elapsed time spans
     * the whole request.
     */
    public final long start = System.currentTimeMillis();
    public final Context context;

    public MeetingServiceCallback(Context context, String prefix, NECallback<Void> forwardMeetingServiceCallback) {
      this.context=context;
      this.prefix = prefix;
      this.forwardTo = forwardMeetingServiceCallback;
    }

    @Override
    public void onResult(int resultCode, String resultMsg, Void resultData) {
      // Cleared on any result, success or failure, which ends the time during which
      // openMeetingPage uses this context.
      contextOfRequester=null;
      // Only result code 0 counts as success and launches the meeting activity.
      boolean success = resultCode == 0;
      LogUtils.e(TAG, prefix + (success ? " success" : " error") + ", elapsed=" + (System.currentTimeMillis() - start) + "ms");
      if (success) {
        MeetingActivityLauncher.launchMeetingActivity(context);
      }
      //forward
      if (forwardTo != null) {
        // When forwardTo is null, the result is only logged.
        forwardTo.onResult(resultCode, resultMsg, resultData);
      }
    }
  }
}
