/*
 * Maps the root of the search-tags response, whose only field is allTags, between JSON and Data.
 * The AllTag adapter reads and writes each entry, and it in turn uses the Tag and Tag1 adapters,
 * so the tree has three levels.
 */
package com.elrodex.newflora.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.elrodex.newflora.GetSearchTagsQuery.AllTag
import com.elrodex.newflora.GetSearchTagsQuery.Data

object GetSearchTagsQuery_ResponseAdapter_Data: Adapter<Data> {
  val RESPONSE_NAMES = listOf(
    "allTags"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var allTags: List<AllTag>? = null
    // Any selectName result other than 0 ends the loop; if allTags never matched, Data is built
    // with null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The list may be null: "allTags": null gives null. Its entries may not.
        0 -> allTags =
            ObjectAdapter(GetSearchTagsQuery_ResponseAdapter_AllTag, false).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Data(
      allTags = allTags
    )
  }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
      writer.name("allTags")
      // A null value.allTags is written as JSON null through the nullable wrapper.
      ObjectAdapter(GetSearchTagsQuery_ResponseAdapter_AllTag, false).list().nullable().toJson(writer, customScalarAdapters, value.allTags)
    }
}
