/*
 * Maps one stickers category between JSON and ParentCategory: id, title and tag are required and
 * the stickers list is optional. fromJson reads each listed field that arrives into a nullable
 * local and checks the required ones only when it builds the result. toJson writes all four fields
 * back in list order, handing tag to the Tag adapter and each sticker to the Sticker adapter.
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
import com.elrodex.newflora.GetStickersQuery.ParentCategory
import com.elrodex.newflora.GetStickersQuery.Sticker
import com.elrodex.newflora.GetStickersQuery.Tag

object GetStickersQuery_ResponseAdapter_ParentCategory: Adapter<ParentCategory> {
  /**
   * Indices 0 to 3 in this list drive the when branches below, so the list and the branches must
   * change together.
   */
  val RESPONSE_NAMES = listOf(
    "id",
    "title",
    "tag",
    "stickers"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ParentCategory {
    var id: String? = null
    var title: String? = null
    var tag: Tag? = null
    var stickers: List<Sticker>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        // Unlike stickers, tag is read with neither list nor nullable, which matches its required
        // ParentCategory field.
        2 -> tag = ObjectAdapter(GetStickersQuery_ResponseAdapter_Tag,
            false).fromJson(reader, customScalarAdapters)
        3 -> stickers =
            ObjectAdapter(GetStickersQuery_ResponseAdapter_Sticker, false).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Each !! throws NullPointerException if its field never matched, so a category missing id,
    // title or tag fails the whole parse, while stickers may stay null.
    return ParentCategory(
      id = id!!,
      title = title!!,
      tag = tag!!,
      stickers = stickers
    )
  }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ParentCategory) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("tag")
      ObjectAdapter(GetStickersQuery_ResponseAdapter_Tag, false).toJson(writer, customScalarAdapters, value.tag)

      writer.name("stickers")
      ObjectAdapter(GetStickersQuery_ResponseAdapter_Sticker, false).list().nullable().toJson(writer, customScalarAdapters, value.stickers)
    }
}
