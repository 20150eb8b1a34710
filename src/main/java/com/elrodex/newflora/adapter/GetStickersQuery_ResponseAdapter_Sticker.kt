/*
 * Maps one sticker between JSON and Sticker: id, title and file are required strings, and baseUrl
 * is optional. In both fromJson and toJson, StringAdapter handles the required fields and
 * NullableStringAdapter the optional one, and the fields go in the same order.
 */
package com.elrodex.newflora.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.elrodex.newflora.GetStickersQuery.Sticker

object GetStickersQuery_ResponseAdapter_Sticker: Adapter<Sticker> {
  val RESPONSE_NAMES = listOf(
    "id",
    "title",
    "file",
    "baseUrl"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Sticker {
    var id: String? = null
    var title: String? = null
    var file: String? = null
    var baseUrl: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> file = StringAdapter.fromJson(reader, customScalarAdapters)
        // NullableStringAdapter accepts a JSON null, so baseUrl ends up null either when it is
        // sent as null or when it is absent.
        3 -> baseUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // id, title and file are checked with !!, so a missing one throws NullPointerException;
    // baseUrl passes through as read.
    return Sticker(
      id = id!!,
      title = title!!,
      file = file!!,
      baseUrl = baseUrl
    )
  }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Sticker) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("file")
      StringAdapter.toJson(writer, customScalarAdapters, value.file)

      writer.name("baseUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.baseUrl)
    }
}
