// The room kit plugin's messaging code, in the form Pigeon generates it: the event classes sent to Dart
// and RoomEventSink, the Flutter API Dart implements. Each sink method sends its arguments as a list
// on its own channel, dev.flutter.pigeon.RoomEventSink.<method>, encoded by RoomEventSinkCodec: a
// StandardMessageCodec that writes each event class as one type byte (128 on, in class-name order)
// followed by the list of its fields.
package com.netease.yunxin.flutter.plugins.roomkit.pigeon;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The unchecked warnings come from the casts on the reply and on value in the codec. The unused
 * warnings cover members that are kept so the Dart side and this file keep the same shape.
 */
@SuppressWarnings({"unused", "unchecked"})
public class Pigeon {

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class CommonEvent {
    /**
     * Several sink methods share this type: member name changes, RTC and whiteboard errors, live
     * state and audio output device. Each call fills only the fields it needs, and the rest are
     * sent as null in their list slots.
     */
    private String roomUuid;
    private String userUuid;
    private Long arg1;
    private String sArg1;

    /** Constructor is non-public to enforce building through the Builder. */
    CommonEvent() {}

    /**
     * Each Builder wraps one event instance. build() returns that same object, not a copy, so a
     * setter called after build() still changes the built event, and calling build() twice gives
     * the same object.
     */
    public static final class Builder {
      private final CommonEvent pigeonReturn = new CommonEvent();

      /**
       * Setters do no checks. Null is accepted and is sent as null.
       */
      public Builder setRoomUuid(String setterArg) { pigeonReturn.roomUuid = setterArg; return this; }
      public Builder setUserUuid(String setterArg) { pigeonReturn.userUuid = setterArg; return this; }
      public Builder setArg1(Long setterArg) { pigeonReturn.arg1 = setterArg; return this; }
      public Builder setSArg1(String setterArg) { pigeonReturn.sArg1 = setterArg; return this; }

      public CommonEvent build() { return pigeonReturn; }
    }

    /**
     * The order of this list is the wire format, because Dart rebuilds the event by position. If a
     * field is reordered or inserted here, the Dart decoder must change the same way, or values
     * land in the wrong fields.
     */
    ArrayList<Object> toList() {
      return new ArrayList<Object>(Arrays.asList(roomUuid, userUuid, arg1, sArg1));
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class MemberRoleChangeEvent {
    private String roomUuid;
    private String userUuid;
    /**
     * The role nests as its own typed value: byte 137 and its three-item list, inside this event's
     * list.
     */
    private RoomRole role;

    /** Constructor is non-public to enforce building through the Builder. */
    MemberRoleChangeEvent() {}

    public static final class Builder {
      private final MemberRoleChangeEvent pigeonReturn = new MemberRoleChangeEvent();

      public Builder setRoomUuid(String setterArg) { pigeonReturn.roomUuid = setterArg; return this; }
      public Builder setUserUuid(String setterArg) { pigeonReturn.userUuid = setterArg; return this; }
      public Builder setRole(RoomRole setterArg) { pigeonReturn.role = setterArg; return this; }

      public MemberRoleChangeEvent build() { return pigeonReturn; }
    }

    ArrayList<Object> toList() {
      return new ArrayList<Object>(Arrays.asList(roomUuid, userUuid, role));
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class MemberToggleEvent {
    private String roomUuid;
    private String userUuid;
    private String operateUuid;
    private Boolean isOn;

    /** Constructor is non-public to enforce building through the Builder. */
    MemberToggleEvent() {}

    public static final class Builder {
      private final MemberToggleEvent pigeonReturn = new MemberToggleEvent();

      public Builder setRoomUuid(String setterArg) { pigeonReturn.roomUuid = setterArg; return this; }
      public Builder setUserUuid(String setterArg) { pigeonReturn.userUuid = setterArg; return this; }
      public Builder setOperateUuid(String setterArg) { pigeonReturn.operateUuid = setterArg; return this; }
      public Builder setIsOn(Boolean setterArg) { pigeonReturn.isOn = setterArg; return this; }

      public MemberToggleEvent build() { return pigeonReturn; }
    }

    ArrayList<Object> toList() {
      return new ArrayList<Object>(Arrays.asList(roomUuid, userUuid, operateUuid, isOn));
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class MemberVolumeInfo {
    private String userUuid;
    private Long volume;

    /** Constructor is non-public to enforce building through the Builder. */
    MemberVolumeInfo() {}

    public static final class Builder {
      private final MemberVolumeInfo pigeonReturn = new MemberVolumeInfo();

      public Builder setUserUuid(String setterArg) { pigeonReturn.userUuid = setterArg; return this; }
      public Builder setVolume(Long setterArg) { pigeonReturn.volume = setterArg; return this; }

      public MemberVolumeInfo build() { return pigeonReturn; }
    }

    ArrayList<Object> toList() {
      return new ArrayList<Object>(Arrays.asList(userUuid, volume));
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class MembersEvent {
    private String roomUuid;
    /**
     * Every member in the list is written with its own type byte 134. The uuids list holds plain
     * strings. Join and leave events for the room, the RTC channel and the chatroom all use this
     * one type.
     */
    private List<RoomMember> members;
    private List<String> uuids;

    /** Constructor is non-public to enforce building through the Builder. */
    MembersEvent() {}

    public static final class Builder {
      private final MembersEvent pigeonReturn = new MembersEvent();

      public Builder setRoomUuid(String setterArg) { pigeonReturn.roomUuid = setterArg; return this; }
      public Builder setMembers(List<RoomMember> setterArg) { pigeonReturn.members = setterArg; return this; }
      public Builder setUuids(List<String> setterArg) { pigeonReturn.uuids = setterArg; return this; }

      public MembersEvent build() { return pigeonReturn; }
    }

    ArrayList<Object> toList() {
      return new ArrayList<Object>(Arrays.asList(roomUuid, members, uuids));
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class PropertyEvent {
    private String roomUuid;
    private String userUuid;
    /**
     * The map is sent as a standard codec map, so keys and values must be strings or null.
     */
    private Map<String, String> properties;

    /** Constructor is non-public to enforce building through the Builder. */
    PropertyEvent() {}

    public static final class Builder {
      private final PropertyEvent pigeonReturn = new PropertyEvent();

      public Builder setRoomUuid(String setterArg) { pigeonReturn.roomUuid = setterArg; return this; }
      public Builder setUserUuid(String setterArg) { pigeonReturn.userUuid = setterArg; return this; }
      public Builder setProperties(Map<String, String> setterArg) { pigeonReturn.properties = setterArg; return this; }

      public PropertyEvent build() { return pigeonReturn; }
    }

    ArrayList<Object> toList() {
      return new ArrayList<Object>(Arrays.asList(roomUuid, userUuid, properties));
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class RoomMember {
    private String uuid;
    private String name;
    private RoomRole role;
    private Boolean isAudioOn;
    private Boolean isVideoOn;
    private Boolean isInRtcChannel;
    private Boolean isInChatroom;
    private Boolean isSharingScreen;
    private Boolean isSharingWhiteboard;
    /**
     * There are ten fields, and toList sends all ten in this order even when most are unset.
     */
    private Map<String, String> properties;

    /** Constructor is non-public to enforce building through the Builder. */
    RoomMember() {}

    public static final class Builder {
      private final RoomMember pigeonReturn = new RoomMember();

      public Builder setUuid(String setterArg) { pigeonReturn.uuid = setterArg; return this; }
      public Builder setName(String setterArg) { pigeonReturn.name = setterArg; return this; }
      public Builder setRole(RoomRole setterArg) { pigeonReturn.role = setterArg; return this; }
      public Builder setIsAudioOn(Boolean setterArg) { pigeonReturn.isAudioOn = setterArg; return this; }
      public Builder setIsVideoOn(Boolean setterArg) { pigeonReturn.isVideoOn = setterArg; return this; }
      public Builder setIsInRtcChannel(Boolean setterArg) { pigeonReturn.isInRtcChannel = setterArg; return this; }
      public Builder setIsInChatroom(Boolean setterArg) { pigeonReturn.isInChatroom = setterArg; return this; }
      public Builder setIsSharingScreen(Boolean setterArg) { pigeonReturn.isSharingScreen = setterArg; return this; }
      public Builder setIsSharingWhiteboard(Boolean setterArg) { pigeonReturn.isSharingWhiteboard = setterArg; return this; }
      public Builder setProperties(Map<String, String> setterArg) { pigeonReturn.properties = setterArg; return this; }

      public RoomMember build() { return pigeonReturn; }
    }

    ArrayList<Object> toList() {
      // For example, a member with only uuid "u1" and isAudioOn true becomes [u1, null, null,
      // true, null, null, null, null, null, null]. If role were set, the third slot would be a
      // nested 137-tagged list.
      return new ArrayList<Object>(Arrays.asList(uuid, name, role, isAudioOn, isVideoOn, isInRtcChannel, isInChatroom, isSharingScreen, isSharingWhiteboard, properties));
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class RoomMessage {
    /**
     * Long values are written by the standard codec as 64-bit integers, and Dart reads them as
     * int.
     */
    private Long messageType;
    private String fromUserUuid;
    private String fromNick;
    private List<String> toUserUuidList;
    private Long time;
    private String text;
    private String attachStr;

    /** Constructor is non-public to enforce building through the Builder. */
    RoomMessage() {}

    public static final class Builder {
      private final RoomMessage pigeonReturn = new RoomMessage();

      public Builder setMessageType(Long setterArg) { pigeonReturn.messageType = setterArg; return this; }
      public Builder setFromUserUuid(String setterArg) { pigeonReturn.fromUserUuid = setterArg; return this; }
      public Builder setFromNick(String setterArg) { pigeonReturn.fromNick = setterArg; return this; }
      public Builder setToUserUuidList(List<String> setterArg) { pigeonReturn.toUserUuidList = setterArg; return this; }
      public Builder setTime(Long setterArg) { pigeonReturn.time = setterArg; return this; }
      public Builder setText(String setterArg) { pigeonReturn.text = setterArg; return this; }
      public Builder setAttachStr(String setterArg) { pigeonReturn.attachStr = setterArg; return this; }

      public RoomMessage build() { return pigeonReturn; }
    }

    ArrayList<Object> toList() {
      return new ArrayList<Object>(Arrays.asList(messageType, fromUserUuid, fromNick, toUserUuidList, time, text, attachStr));
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class RoomMessageEvent {
    private String roomUuid;
    /**
     * Each message in the list is written with type byte 135 and its seven-field list.
     */
    private List<RoomMessage> messages;

    /** Constructor is non-public to enforce building through the Builder. */
    RoomMessageEvent() {}

    public static final class Builder {
      private final RoomMessageEvent pigeonReturn = new RoomMessageEvent();

      public Builder setRoomUuid(String setterArg) { pigeonReturn.roomUuid = setterArg; return this; }
      public Builder setMessages(List<RoomMessage> setterArg) { pigeonReturn.messages = setterArg; return this; }

      public RoomMessageEvent build() { return pigeonReturn; }
    }

    ArrayList<Object> toList() {
      return new ArrayList<Object>(Arrays.asList(roomUuid, messages));
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class RoomRole {
    private String name;
    private Long limit;
    private Boolean superRole;

    /** Constructor is non-public to enforce building through the Builder. */
    RoomRole() {}

    public static final class Builder {
      private final RoomRole pigeonReturn = new RoomRole();

      public Builder setName(String setterArg) { pigeonReturn.name = setterArg; return this; }
      public Builder setLimit(Long setterArg) { pigeonReturn.limit = setterArg; return this; }
      public Builder setSuperRole(Boolean setterArg) { pigeonReturn.superRole = setterArg; return this; }

      public RoomRole build() { return pigeonReturn; }
    }

    ArrayList<Object> toList() {
      return new ArrayList<Object>(Arrays.asList(name, limit, superRole));
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class RoomToggleEvent {
    private String roomUuid;
    private Boolean isOn;

    /** Constructor is non-public to enforce building through the Builder. */
    RoomToggleEvent() {}

    public static final class Builder {
      private final RoomToggleEvent pigeonReturn = new RoomToggleEvent();

      public Builder setRoomUuid(String setterArg) { pigeonReturn.roomUuid = setterArg; return this; }
      public Builder setIsOn(Boolean setterArg) { pigeonReturn.isOn = setterArg; return this; }

      public RoomToggleEvent build() { return pigeonReturn; }
    }

    ArrayList<Object> toList() {
      return new ArrayList<Object>(Arrays.asList(roomUuid, isOn));
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class RtcVirtualBackgroundSourceEvent {
    private String roomUuid;
    private Boolean enabled;
    private Long reason;

    /** Constructor is non-public to enforce building through the Builder. */
    RtcVirtualBackgroundSourceEvent() {}

    public static final class Builder {
      private final RtcVirtualBackgroundSourceEvent pigeonReturn = new RtcVirtualBackgroundSourceEvent();

      public Builder setRoomUuid(String setterArg) { pigeonReturn.roomUuid = setterArg; return this; }
      public Builder setEnabled(Boolean setterArg) { pigeonReturn.enabled = setterArg; return this; }
      public Builder setReason(Long setterArg) { pigeonReturn.reason = setterArg; return this; }

      public RtcVirtualBackgroundSourceEvent build() { return pigeonReturn; }
    }

    ArrayList<Object> toList() {
      return new ArrayList<Object>(Arrays.asList(roomUuid, enabled, reason));
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class RtcVolumeEvent {
    private String roomUuid;
    /**
     * Each entry is a MemberVolumeInfo written with byte 131. totalVolume travels beside the list,
     * not inside it.
     */
    private List<MemberVolumeInfo> volumes;
    private Long totalVolume;

    /** Constructor is non-public to enforce building through the Builder. */
    RtcVolumeEvent() {}

    public static final class Builder {
      private final RtcVolumeEvent pigeonReturn = new RtcVolumeEvent();

      public Builder setRoomUuid(String setterArg) { pigeonReturn.roomUuid = setterArg; return this; }
      public Builder setVolumes(List<MemberVolumeInfo> setterArg) { pigeonReturn.volumes = setterArg; return this; }
      public Builder setTotalVolume(Long setterArg) { pigeonReturn.totalVolume = setterArg; return this; }

      public RtcVolumeEvent build() { return pigeonReturn; }
    }

    ArrayList<Object> toList() {
      return new ArrayList<Object>(Arrays.asList(roomUuid, volumes, totalVolume));
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class WhiteboardShowFileChooserTypeEvent {
    private String roomUuid;
    private List<String> types;

    /** Constructor is non-public to enforce building through the Builder. */
    WhiteboardShowFileChooserTypeEvent() {}

    public static final class Builder {
      private final WhiteboardShowFileChooserTypeEvent pigeonReturn = new WhiteboardShowFileChooserTypeEvent();

      public Builder setRoomUuid(String setterArg) { pigeonReturn.roomUuid = setterArg; return this; }
      public Builder setTypes(List<String> setterArg) { pigeonReturn.types = setterArg; return this; }

      public WhiteboardShowFileChooserTypeEvent build() { return pigeonReturn; }
    }

    ArrayList<Object> toList() {
      return new ArrayList<Object>(Arrays.asList(roomUuid, types));
    }
  }

  // This is the single codec for every RoomEventSink channel. The private constructor and INSTANCE
  // keep it shared, and the byte numbers below must match the Dart codec for the same channels.
  private static class RoomEventSinkCodec extends StandardMessageCodec {
    public static final RoomEventSinkCodec INSTANCE = new RoomEventSinkCodec();

    private RoomEventSinkCodec() {}

    @Override
    protected void writeValue(ByteArrayOutputStream stream, Object value) {
      // The classes are final and unrelated, so at most one branch can match and the order of the
      // checks does not change the result. What matters is the byte value. Every value is the type
      // byte followed by the class's toList(), which is written by a recursive call, so nested
      // event objects get their own bytes. For example, a MemberRoleChangeEvent with a role
      // becomes 129, then a list of [roomUuid, userUuid, 137 + [name, limit, superRole]].
      if (value instanceof CommonEvent) {
        // The custom bytes start at 128, above the values the standard codec uses for its own
        // types, so they never clash. Adding a class in name order shifts the bytes of every class
        // after it.
        stream.write(128);
        writeValue(stream, ((CommonEvent) value).toList());
      } else if (value instanceof MemberRoleChangeEvent) {
        stream.write(129);
        writeValue(stream, ((MemberRoleChangeEvent) value).toList());
      } else if (value instanceof MemberToggleEvent) {
        stream.write(130);
        writeValue(stream, ((MemberToggleEvent) value).toList());
      } else if (value instanceof MemberVolumeInfo) {
        stream.write(131);
        writeValue(stream, ((MemberVolumeInfo) value).toList());
      } else if (value instanceof MembersEvent) {
        stream.write(132);
        writeValue(stream, ((MembersEvent) value).toList());
      } else if (value instanceof PropertyEvent) {
        stream.write(133);
        writeValue(stream, ((PropertyEvent) value).toList());
      } else if (value instanceof RoomMember) {
        stream.write(134);
        writeValue(stream, ((RoomMember) value).toList());
      } else if (value instanceof RoomMessage) {
        stream.write(135);
        writeValue(stream, ((RoomMessage) value).toList());
      } else if (value instanceof RoomMessageEvent) {
        stream.write(136);
        writeValue(stream, ((RoomMessageEvent) value).toList());
      } else if (value instanceof RoomRole) {
        stream.write(137);
        writeValue(stream, ((RoomRole) value).toList());
      } else if (value instanceof RoomToggleEvent) {
        stream.write(138);
        writeValue(stream, ((RoomToggleEvent) value).toList());
      } else if (value instanceof RtcVirtualBackgroundSourceEvent) {
        stream.write(139);
        writeValue(stream, ((RtcVirtualBackgroundSourceEvent) value).toList());
      } else if (value instanceof RtcVolumeEvent) {
        stream.write(140);
        writeValue(stream, ((RtcVolumeEvent) value).toList());
      } else if (value instanceof WhiteboardShowFileChooserTypeEvent) {
        stream.write(141);
        writeValue(stream, ((WhiteboardShowFileChooserTypeEvent) value).toList());
      } else {
        // Strings, numbers, Booleans, lists, maps and null go to the standard codec. Any other
        // object makes StandardMessageCodec throw IllegalArgumentException.
        super.writeValue(stream, value);
      }
    }
  }

  /** Generated class from Pigeon that represents Flutter messages that can be called from Java. */
  public static class RoomEventSink {
    /**
     * Every method opens a new BasicMessageChannel on this messenger for each call. The channel
     * name and the codec must match the handler that Dart registers.
     */
    private final BinaryMessenger binaryMessenger;

    public RoomEventSink(BinaryMessenger argBinaryMessenger) {
      this.binaryMessenger = argBinaryMessenger;
    }

    /** Public interface for sending reply. */
    public interface Reply<T> {
      void reply(T reply);
    }

    /** The codec used by RoomEventSink. */
    static MessageCodec<Object> getCodec() {
      // Callers get the one shared codec instance. Channels never get a codec of their own.
      return RoomEventSinkCodec.INSTANCE;
    }

    /**
     * The argument is wrapped in a one-item list, because Dart handlers read their arguments by
     * index. The callback is always called with null, whatever Dart replies, so it only marks that
     * a reply came back. Flutter expects sends on the platform main thread.
     */
    public void onMemberRoleChanged(MemberRoleChangeEvent eventArg, Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onMemberRoleChanged", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onMemberNameChanged(CommonEvent eventArg, Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onMemberNameChanged", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onMemberJoinRoom(MembersEvent eventArg, Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onMemberJoinRoom", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onMemberLeaveRoom(MembersEvent eventArg, Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onMemberLeaveRoom", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(eventArg)), channelReply -> callback.reply(null));
    }

    /**
     * This is the only method with two arguments. Both are plain strings sent in the order
     * roomUuid, reason, so no custom type byte is used.
     */
    public void onRoomEnd(String roomUuidArg, String reasonArg, Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onRoomEnd", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(roomUuidArg, reasonArg)), channelReply -> callback.reply(null));
    }

    public void onMemberJoinRtcChannel(MembersEvent eventArg, Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onMemberJoinRtcChannel", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onMemberLeaveRtcChannel(MembersEvent eventArg, Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onMemberLeaveRtcChannel", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onRtcChannelError(CommonEvent eventArg, Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onRtcChannelError", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onMemberJoinChatroom(MembersEvent eventArg, Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onMemberJoinChatroom", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onMemberLeaveChatroom(MembersEvent eventArg, Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onMemberLeaveChatroom", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onMemberAudioMuteChanged(MemberToggleEvent eventArg, Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onMemberAudioMuteChanged", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onMemberVideoMuteChanged(MemberToggleEvent eventArg, Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onMemberVideoMuteChanged", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onMemberScreenShareStateChanged(MemberToggleEvent eventArg, Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onMemberScreenShareStateChanged", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onReceiveChatroomMessages(RoomMessageEvent eventArg, Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onReceiveChatroomMessages", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onMemberWhiteboardShareStateChanged(MemberToggleEvent eventArg, Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onMemberWhiteboardShareStateChanged", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onWhiteboardError(CommonEvent eventArg, Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onWhiteboardError", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onRoomLiveStateChanged(CommonEvent eventArg, Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onRoomLiveStateChanged", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(eventArg)), channelReply -> callback.reply(null));
    }

    /**
     * This is the only sink method whose Dart reply is passed on to the callback.
     */
    public void onWhiteboardShowFileChooser(WhiteboardShowFileChooserTypeEvent eventArg, Reply<String> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onWhiteboardShowFileChooser", getCodec());
      // The reply is cast to String. A null reply, as when nothing on the Dart side handles this
      // channel, reaches the callback as null.
      channel.send(new ArrayList<Object>(Arrays.asList(eventArg)), channelReply -> callback.reply((String) channelReply));
    }

    public void onRoomPropertiesChanged(PropertyEvent eventArg, Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onRoomPropertiesChanged", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onRoomPropertiesDeleted(PropertyEvent eventArg, Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onRoomPropertiesDeleted", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onMemberPropertiesChanged(PropertyEvent eventArg, Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onMemberPropertiesChanged", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onMemberPropertiesDeleted(PropertyEvent eventArg, Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onMemberPropertiesDeleted", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onRoomLockStateChanged(RoomToggleEvent eventArg, Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onRoomLockStateChanged", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onRtcAudioVolumeIndication(RtcVolumeEvent eventArg, Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onRtcAudioVolumeIndication", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onRtcAudioOutputDeviceChanged(CommonEvent eventArg, Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onRtcAudioOutputDeviceChanged", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onRtcVirtualBackgroundSourceEnabled(RtcVirtualBackgroundSourceEvent eventArg, Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onRtcVirtualBackgroundSourceEnabled", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(eventArg)), channelReply -> callback.reply(null));
    }
  }
}
