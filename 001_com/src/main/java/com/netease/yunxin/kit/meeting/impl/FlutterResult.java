/*
 * Adapts a channel reply to an NECallback that receives a code, a message and optional data. A
 * success payload is read as a JSON envelope of code, msg, method key and data. The data becomes a
 * model object chosen by method name, or otherwise goes through the optional converter or an
 * unchecked cast. Error and not-implemented replies reach the callback with null data. A null
 * callback makes all three paths do nothing.
 */
package com.netease.yunxin.kit.meeting.impl;

import com.netease.yunxin.kit.meeting.impl.converter.Converter;
import com.netease.yunxin.kit.meeting.impl.model.AccountInfoImpl;
import com.netease.yunxin.kit.meeting.impl.model.MeetingInfoImpl;
import com.netease.yunxin.kit.meeting.loader.IFlutterMessenger;
import com.netease.yunxin.kit.meeting.sdk.NECallback;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingError;
import com.netease.yunxin.kit.meeting.utils.LogUtils;

import org.json.JSONObject;

public class FlutterResult<Data> implements IFlutterMessenger.IResult {
  private static final String TAG = "FlutterResult";
  private static final String KEY_CODE = "code";
  private static final String KEY_MSG = "msg";
  private static final String KEY_METHOD = "key";
  private static final String KEY_DATA = "data";
  private final NECallback<Data> callback;
  private final Converter<Object, ? extends Data> converter;

  public FlutterResult(NECallback<Data> callback) {
    this(null, callback);
  }

  public FlutterResult(Converter<Object, ? extends Data> converter, NECallback<Data> callback) {
    this.converter = converter;
    this.callback = callback;
  }

  @Override
  public void success(Object result) {
    if (callback != null) {
      int code = NEMeetingError.ERROR_CODE_UNEXPECTED;
      String msg = NEMeetingError.ERROR_MSG_UNEXPECTED;
      // A non-JSON result, or a failure while reading it, falls through to a null-data callback
      // with whatever code and message were read so far; these default to the unexpected-error
      // values.
      if (result instanceof JSONObject) {
        try {
          JSONObject json = (JSONObject) result;
          code = json.optInt(KEY_CODE, NEMeetingError.ERROR_CODE_UNEXPECTED);
          msg = json.optString(KEY_MSG);
          String method = json.optString(KEY_METHOD);
          Object data = json.opt(KEY_DATA);
          callback.onResult(code, msg, parseData(method, data));
          return;
        } catch (Throwable t) {
          LogUtils.e(TAG, "deal with callback error ", t);
        }
      }
      callback.onResult(code, msg, null);
    }
  }

  private Data parseData(String method, Object data) {
    // An explicit JSON null yields null data before any model constructor sees it.
    if (data == JSONObject.NULL) {
      return null;
    }
    switch (method) {
      case "getAccountInfo":
        return (Data) new AccountInfoImpl((JSONObject) data);
      case "getCurrentMeetingInfo":
        return (Data) new MeetingInfoImpl((JSONObject) data);
      default:
        return parseResultData(data);
    }
  }

  private Data parseResultData(Object data) {
    return data == null || data == JSONObject.NULL ? null : onParseData(data);
  }

  public Data onParseData(Object data) {
    return converter != null ? converter.convert(data) : (Data) data;
  }

  @Override
  public void error(String errorCode, String errorMessage, Object errorDetails) {
    if (callback != null) {
      int code = NEMeetingError.ERROR_CODE_UNEXPECTED;
      try {
        code = Integer.parseInt(errorCode);
      } catch (NumberFormatException ignore) {
      }
      // For example, code "101", message "fail" and details "x" give code 101 and message
      // "101|fail|x"; a non-numeric code keeps the unexpected-error code.
      callback.onResult(
          code,
          code + "|" + errorMessage + (errorDetails != null ? '|' + errorDetails.toString() : ""),
          null);
    }
  }

  @Override
  public void notImplemented() {
    if (callback != null) {
      callback.onResult(
          NEMeetingError.ERROR_CODE_NOT_IMPLEMENTED, NEMeetingError.ERROR_MSG_NOT_IMPLEMENTED, null);
    }
  }
}
