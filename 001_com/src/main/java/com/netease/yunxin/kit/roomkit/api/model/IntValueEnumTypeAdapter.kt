/*
 * Gson adapter that writes an enum as the integer paired with it in bindings and reads such
 * integers back into the enum.
 */
package com.netease.yunxin.kit.roomkit.api.model

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class IntValueEnumTypeAdapter<T : Enum<T>>(private val bindings: Map<T, Int>) : TypeAdapter<T>() {

    override fun read(reader: JsonReader): T? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        var result: T? = null
        val int = reader.nextInt()
        // first binding with a matching int value wins
        for ((e, i) in bindings) {
            if (i == int) {
                result = e
                break
            }
        }
        // A number with no binding, such as 7 when only 0 and 1 are bound, comes back as null
        // instead of failing.
        return result
    }

    override fun write(writer: JsonWriter, value: T?) {
        // Both a null value and a constant missing from bindings are written as JSON null.
        val i = value?.let { bindings[it] }
        if (i != null) {
            // using int value
            writer.value(i)
        } else {
            writer.nullValue()
        }
    }

}
