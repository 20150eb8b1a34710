/*
 * Maps the innermost search-tags entry, which holds only a required title, between JSON and Tag1,
 * once for each child in a Tag's tags list.
 */
package com.elrodex.newflora.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.elrodex.newflora.GetSearchTagsQuery.Tag1

object GetSearchTagsQuery_ResponseAdapter_Tag1: Adapter<Tag1> {
  val RESPONSE_NAMES = listOf(
    "title"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Tag1 {
    var title: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If no title field matched before the loop ended, title!! throws NullPointerException, so a
    // Tag1 is never built without a title.
    return Tag1(
      title = title!!
    )
  }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Tag1) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
}
