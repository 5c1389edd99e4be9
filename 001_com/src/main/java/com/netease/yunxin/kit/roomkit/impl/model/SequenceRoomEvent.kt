/*
 * Marks a RoomEvent that also carries an integer sequence value.
 */
package com.netease.yunxin.kit.roomkit.impl.model

interface SequenceRoomEvent : RoomEvent {

  val sequence: Int
}
