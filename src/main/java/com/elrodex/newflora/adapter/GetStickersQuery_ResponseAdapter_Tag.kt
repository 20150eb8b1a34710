/*
 * Maps a category's tag object, which has only a required title, between JSON and the stickers
 * query's Tag, for the ParentCategory adapter.
 */
package com.elrodex.newflora.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.elrodex.newflora.GetStickersQuery.Tag

object GetStickersQuery_ResponseAdapter_Tag: Adapter<Tag> {
  val RESPONSE_NAMES = listOf(
    "title"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Tag {
    var title: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // title!! throws NullPointerException if the loop ended without a title field, so every Tag
    // built here carries one.
    return Tag(
      title = title!!
    )
  }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Tag) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
}
