/*
 * Turns a member's JSON object into MemberProperties. The "states" entry is deserialized through
 * the Gson context as MemberStates, and each other entry whose "value" is a primitive becomes a
 * custom property stamped with its "time". Null or non-object input yields default MemberStates
 * with no custom properties.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.netease.yunxin.kit.roomkit.impl.model.MemberProperties
import com.netease.yunxin.kit.roomkit.impl.model.MemberStates
import com.netease.yunxin.kit.roomkit.impl.model.NERoomPropertyValue
import java.lang.reflect.Type

internal object MemberPropertiesDeserializer : JsonDeserializer<MemberProperties> {

  override fun deserialize(
      json: JsonElement?,
      typeOfT: Type?,
      context: JsonDeserializationContext
  ): MemberProperties {
    if (json == null || !json.isJsonObject) {
      return MemberProperties(MemberStates())
    }
    val jsonObject = json.asJsonObject
    // "states" is taken out first, so every remaining entry is a custom property
    val states =
        context.deserialize<MemberStates>(jsonObject.remove("states"), MemberStates::class.java)
    val myProperties = mutableMapOf<String, NERoomPropertyValue>()
    // Entries that are not objects, or whose "value" is not a primitive, are skipped. For example,
    // "nick": {"value": "a", "time": 5} becomes NERoomPropertyValue("a", 5).
    jsonObject.entrySet().forEach {
      val (key: String, value: JsonElement) = it
      value
          .takeIf { element -> element.isJsonObject }
          ?.asJsonObject
          ?.get("value")
          ?.takeIf { element -> element is JsonPrimitive }
          ?.let { element -> value.asJsonObject.get("time").asLong to element.asString }
          ?.let { pair -> myProperties[key] = NERoomPropertyValue(pair.second, pair.first) }
    }
    return MemberProperties(states, myProperties)
  }
}
