/*
 * Maps the root of the stickers response between JSON and Data. Its only field, parentCategories,
 * is an optional list that is read and written through the ParentCategory adapter, which in turn
 * uses the Tag and Sticker adapters.
 */
package com.elrodex.newflora.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.elrodex.newflora.GetStickersQuery.Data
import com.elrodex.newflora.GetStickersQuery.ParentCategory

object GetStickersQuery_ResponseAdapter_Data: Adapter<Data> {
  val RESPONSE_NAMES = listOf(
    "parentCategories"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var parentCategories: List<ParentCategory>? = null
    // The loop stops at the first selectName result other than 0; without a matching
    // parentCategories field, Data is built with null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // parentCategories may be null; its entries may not.
        0 -> parentCategories =
            ObjectAdapter(GetStickersQuery_ResponseAdapter_ParentCategory, false).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Data(
      parentCategories = parentCategories
    )
  }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
      // A null value.parentCategories is written as JSON null through the nullable wrapper.
      writer.name("parentCategories")
      ObjectAdapter(GetStickersQuery_ResponseAdapter_ParentCategory, false).list().nullable().toJson(writer, customScalarAdapters, value.parentCategories)
    }
}
