/*
 * Keeps a local JSON snapshot of meeting settings for the Flutter side under the service name
 * "settings". Reads are served from memory; writes update the snapshot and are also sent across.
 * After onAttach the snapshot is requested with loadSettings, and it is replaced whole whenever an
 * onSettingsChanged call arrives. Until then getters return their defaults unless a local setter
 * has stored the key. Every access to mSettings holds mLock. History items are fetched on demand
 * and converted by HistoryMeetingItemListConverter.
 */
package com.netease.yunxin.kit.meeting.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.netease.yunxin.kit.meeting.impl.converter.HistoryMeetingItemListConverter;
import com.netease.yunxin.kit.meeting.loader.IFlutterMessenger;
import com.netease.yunxin.kit.meeting.sdk.NECallback;
import com.netease.yunxin.kit.meeting.sdk.NEHistoryMeetingItem;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingVirtualBackground;
import com.netease.yunxin.kit.meeting.sdk.NESettingsService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingsServiceInstance extends BaseService implements NESettingsService {
  /**
   * Guards mSettings, which is read and written by the getters and setters and replaced by
   * incoming onSettingsChanged calls.
   */
  private final Object mLock = new Object();
  /**
   * Starts empty. An onSettingsChanged call replaces the whole object rather than merging keys.
   */
  private JSONObject mSettings = new JSONObject();

  @Override
  public String getServiceName() {
    return "settings";
  }

  @Override
  public boolean isWhiteboardEnabled() {
    // These three flags have no setter in this class, so they change only when the Flutter side
    // pushes new settings.
    return getValue(Keys.isWhiteboardEnabled, Boolean.FALSE);
  }

  @Override
  public boolean isCloudRecordEnabled() {
    return getValue(Keys.isCloudRecordEnabled, Boolean.FALSE);
  }

  @Override
  public boolean isMeetingLiveEnabled() {
    return getValue(Keys.meetingLiveEnabled, Boolean.FALSE);
  }

  @Override
  public boolean isVirtualBackgroundEnabled() {
    return getValue(Keys.enableVirtualBackground, Boolean.FALSE);
  }

  @Override
  public void enableVirtualBackground(boolean enabled) {
    // Each setter writes the local snapshot first and then sends the same key and value to the
    // Flutter side, so the matching getter sees the new value at once.
    putValue(Keys.enableVirtualBackground, enabled);
  }

  @Override
  public void setTurnOnMyAudioWhenJoinMeeting(boolean enabled) {
    putValue(Keys.turnOnAudioWhenJoinMeeting, enabled);
  }
  /**
   * 获取是否设置了打开音频选项
   *
   * @return 是否打开了音频选项
   */
  @Override
  public boolean isTurnOnMyAudioWhenJoinMeetingEnabled() {
    return getValue(Keys.turnOnAudioWhenJoinMeeting, Boolean.FALSE);
  }

  /**
   * 设置入会时是否打开视频
   *
   * @param enabled true 打开，false 关闭
   */
  @Override
  public void setTurnOnMyVideoWhenJoinMeeting(boolean enabled) {
    putValue(Keys.turnOnVideoWhenJoinMeeting, enabled);
  }

  /**
   * 获取是否设置了打开视频选项
   *
   * @return 是否打开了视频选项
   */
  @Override
  public boolean isTurnOnMyVideoWhenJoinMeetingEnabled() {
    return getValue(Keys.turnOnVideoWhenJoinMeeting, Boolean.FALSE);
  }

  /**
   * 开启或关闭音频AINS模式
   *
   * @param enabled true 打开，false 关闭
   */
  @Override
  public void enableAudioAINS(boolean enabled) {
    putValue(Keys.audioAINSEnabled, enabled);
  }

  /**
   * 获取是否开启音频AINS模式
   *
   * @return true 打开，false 关闭
   */
  @Override
  public boolean isAudioAINSEnabled() {
    return getValue(Keys.audioAINSEnabled, Boolean.FALSE);
  }

  /**
   * 开启或关闭参会者的会议时长显示
   *
   * @param enabled true 打开，false 关闭
   */
  @Override
  public void enableShowMyMeetingElapseTime(boolean enabled) {
    putValue(Keys.enableShowMeetingElapseTime, enabled);
  }

  /**
   * 获取是否显示参会者时长信息
   *
   * @return true 打开，false 关闭
   */
  @Override
  public boolean isShowMyMeetingElapseTimeEnabled() {
    return getValue(Keys.enableShowMeetingElapseTime, Boolean.FALSE);
  }

  /**
   * 设置内置的虚拟背景列表，传null时不做处理
   *
   * @param virtualBackgroundList 背景列表
   */
  @Override
  public void setBuiltinVirtualBackgrounds(
      List<NEMeetingVirtualBackground> virtualBackgroundList) {
    // A null list keeps the current backgrounds; an empty list stores an empty array.
    if (virtualBackgroundList == null) {
      return;
    }
    try {
      JSONArray array = new JSONArray();
      for (int i = 0; i < virtualBackgroundList.size(); i++) {
        JSONObject jsonObject = new JSONObject();
        // Only each background's path is kept, stored as a {"path": ...} object.
        jsonObject.put("path", virtualBackgroundList.get(i).getPath());
        array.put(jsonObject);
      }
      // Any exception while building the array skips both the store and the send, so a partial
      // list is never written.
      putValue(Keys.builtinVirtualBackgrounds, array);
    } catch (Exception e) {
      // ignore
    }
  }

  /**
   * 获取内置的虚拟背景列表
   *
   * @return 用户设置的虚拟背景列表
   */
  @Override
  public List<NEMeetingVirtualBackground> getBuiltinVirtualBackgrounds() {
    // The stored value is taken as a JSONArray; a missing key gives null and so an empty list.
    JSONArray array = getValue(Keys.builtinVirtualBackgrounds, null);
    List<NEMeetingVirtualBackground> bgList = new ArrayList<>();
    if (array != null) {
      try {
        // A malformed entry ends the loop, so the list holds only the entries before it. For
        // example, a bad third entry returns two backgrounds.
        for (int i = 0; i < array.length(); i++) {
          JSONObject item = array.getJSONObject(i);
          String path = item.getString("path");
          bgList.add(new NEMeetingVirtualBackground(path));
        }
      } catch (JSONException jsonException) {
        jsonException.printStackTrace();
      }
    }
    return bgList;
  }

  /** 获取历史会议 */
  @Override
  public void getHistoryMeetingItem(NECallback<List<? extends NEHistoryMeetingItem>> cb) {
    // No arguments are sent; the reply is turned into history items by
    // HistoryMeetingItemListConverter before it reaches cb.
    invokeMethod(
        "getHistoryMeetingItem",
        null,
        new FlutterResult<>(new HistoryMeetingItemListConverter(), cb));
  }

  @Override
  public void onIncomingMethodCall(
      @NonNull IFlutterMessenger.IMethodCall call, @NonNull IFlutterMessenger.IResult result) {
    if ("onSettingsChanged".equals(call.method())) {
      synchronized (mLock) {
        // A null payload resets to an empty snapshot, which makes every getter fall back to its
        // default.
        mSettings = call.arguments() == null ? new JSONObject() : (JSONObject) call.arguments();
      }
      result.success(null);
    } else {
      super.onIncomingMethodCall(call, result);
    }
  }

  @Override
  public void onAttach(Context context, @NonNull IFlutterMessenger messenger) {
    super.onAttach(context, messenger);
    // No result handler is given, so the snapshot fills only when an onSettingsChanged call comes
    // in or a setter runs.
    invokeMethod("loadSettings", null, null);
  }

  /**
   * An absent key gives the default. The stored object is cast unchecked to the caller's type,
   * such as Boolean for the flags or JSONArray for the backgrounds.
   */
  private <T> T getValue(String key, T defaultValue) {
    synchronized (mLock) {
      Object result = mSettings.opt(key);
      return result == null ? defaultValue : (T) result;
    }
  }

  /**
   * The key doubles as the Flutter method name and the value as its argument, with no result
   * handler. A JSONException skips only the local store; the value is still sent.
   */
  private <T> void putValue(String key, T value) {
    synchronized (mLock) {
      try {
        mSettings.put(key, value);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    invokeMethod(key, value, null);
  }

  /**
   * Setting keys used both in the local snapshot and as Flutter method names. Several differ from
   * their constant names; for example, turnOnAudioWhenJoinMeeting maps to microphoneOpen.
   */
  public interface Keys {
    String isWhiteboardEnabled = "isWhiteboardEnabled";
    String isCloudRecordEnabled = "isCloudRecordEnabled";
    String meetingLiveEnabled = "meetingLiveEnabled";

    String enableVirtualBackground = "enableVirtualBackground";
    String builtinVirtualBackgrounds = "builtinVirtualBackgrounds";
    String getBeautyFaceValue = "getBeautyFaceValue";
    String turnOnAudioWhenJoinMeeting = "microphoneOpen";
    String turnOnVideoWhenJoinMeeting = "cameraOpen";
    String audioAINSEnabled = "audioAINSEnabled";
    String enableShowMeetingElapseTime = "showMeetingTime";

    String isBeautyFaceEnabled = "isBeautyFaceEnabled";
    String openBeautyUI = "openBeautyUI";
    String setBeautyFaceValue = "setBeautyFaceValue";
  }
}
