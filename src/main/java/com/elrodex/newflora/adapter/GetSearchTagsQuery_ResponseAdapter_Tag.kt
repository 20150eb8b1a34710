/*
 * Maps the middle level of the search-tags tree between JSON and Tag: a required title and an
 * optional list of Tag1 children. The AllTag adapter calls it for each element of its tags list,
 * and it calls the Tag1 adapter for its own children. fromJson and toJson take the fields in the
 * same order.
 */
package com.elrodex.newflora.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.elrodex.newflora.GetSearchTagsQuery.Tag
import com.elrodex.newflora.GetSearchTagsQuery.Tag1

object GetSearchTagsQuery_ResponseAdapter_Tag: Adapter<Tag> {
  val RESPONSE_NAMES = listOf(
    "title",
    "tags"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Tag {
    var title: String? = null
    var tags: List<Tag1>? = null
    // The loop runs while selectName matches a listed name, 0 for title and 1 for tags; any other
    // result breaks out.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        // Nested tags are Tag1 entries, which carry only a title. The list may be null.
        1 -> tags =
            ObjectAdapter(GetSearchTagsQuery_ResponseAdapter_Tag1, false).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws NullPointerException here if the loop ended without reading a title, while tags may
    // stay null.
    return Tag(
      title = title!!,
      tags = tags
    )
  }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Tag) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("tags")
      ObjectAdapter(GetSearchTagsQuery_ResponseAdapter_Tag1, false).list().nullable().toJson(writer, customScalarAdapters, value.tags)
    }
}
