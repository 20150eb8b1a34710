/*
 * Maps one allTags entry between JSON and AllTag: a required title plus an optional list of Tag
 * entries. fromJson collects the fields into local variables and builds the object once the field
 * loop ends. toJson writes the same two fields in the same order and hands the nested tags to the
 * Tag adapter.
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
import com.elrodex.newflora.GetSearchTagsQuery.AllTag
import com.elrodex.newflora.GetSearchTagsQuery.Tag

object GetSearchTagsQuery_ResponseAdapter_AllTag: Adapter<AllTag> {
  /**
   * Each name's position in this list is the number its when branch matches, so reordering the
   * list means renumbering the branches.
   */
  val RESPONSE_NAMES = listOf(
    "title",
    "tags"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AllTag {
    var title: String? = null
    var tags: List<Tag>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> tags =
            ObjectAdapter(GetSearchTagsQuery_ResponseAdapter_Tag, false).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If no title was read, title!! throws NullPointerException; an absent tags field leaves tags
    // null.
    return AllTag(
      title = title!!,
      tags = tags
    )
  }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AllTag) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("tags")
      ObjectAdapter(GetSearchTagsQuery_ResponseAdapter_Tag, false).list().nullable().toJson(writer, customScalarAdapters, value.tags)
    }
}
