/*
 * Room info change event for a room's string-keyed property map, holding the maps before and after
 * the change and a detail object describing their difference.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.impl.utils.MapChangeDetail

class RoomPropertyChange(
  override val source: RoomData,
  override val oldValue: Map<String, NERoomPropertyHolder>,
  override val newValue: Map<String, NERoomPropertyHolder>,
  val detail: MapChangeDetail<String, NERoomPropertyHolder>
) :
  RoomInfoChangeEvent() {

  override fun toString(): String {
    // The text shows the room's uuid and name and the difference only, never the full old or new
    // maps.
    return String.format(
      "%s(%s, %s, %s)",
      RoomPropertyChange::class.java.simpleName,
      source.roomUuid,
      source.roomName,
      detail
    )
  }
}
