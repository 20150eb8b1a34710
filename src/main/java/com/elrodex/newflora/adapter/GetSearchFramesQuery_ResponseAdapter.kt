package com.elrodex.newflora.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.elrodex.newflora.GetSearchFramesQuery

// JSON readers for the GetSearchFramesQuery response types.
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveRedundantQualifierName")
object GetSearchFramesQuery_ResponseAdapter {

  object Data : Adapter<GetSearchFramesQuery.Data> {
    val RESPONSE_NAMES = listOf<String>("search")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSearchFramesQuery.Data {
      var _search: List<GetSearchFramesQuery.Search?>? = null
      while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _search = Adapters._nullable(Adapters._list(Adapters._nullable(ObjectAdapter(Search, false)))).fromJson(reader, customScalarAdapters)
              else -> break
          }
      }

      return GetSearchFramesQuery.Data(
        _search
      )
    }

  }

  object Search : Adapter<GetSearchFramesQuery.Search> {
    /**
     * Branch indices follow this list: 0 is id, 1 title, 2 thumb, and so on. Renumber the branches
     * if the list changes.
     */
    val RESPONSE_NAMES = listOf<String>("id", "title", "thumb", "baseUrl", "thumbtype", "tags")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSearchFramesQuery.Search {
      // Unlike the Frame adapters, id here is a String.
      var _id: String? = null
      var _title: String? = null
      var _thumb: String? = null
      var _baseUrl: String? = null
      var _thumbtype: String? = null
      var _tags: String? = null
      while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> _title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
              // Every field after title accepts JSON null.
              2 -> _thumb = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
              3 -> _baseUrl = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
              4 -> _thumbtype = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
              5 -> _tags = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
          }
      }

      // Only id and title are forced with !!, so a result missing either throws
      // NullPointerException. The other fields pass through as null.
      return GetSearchFramesQuery.Search(
        _id!!,
        _title!!,
        _thumb,
        _baseUrl,
        _thumbtype,
        _tags
      )
    }

  }
}
