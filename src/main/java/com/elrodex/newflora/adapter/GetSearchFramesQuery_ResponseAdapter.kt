/*
 * Turns the search query's JSON, a nullable list of results, into GetSearchFramesQuery.Data, and
 * writes it back. Data reads the search array and hands each element to Search, which reads six
 * string fields in any key order. After the key loop, Search checks only id and title as required.
 * Each toJson writes its keys in RESPONSE_NAMES order.
 */
package com.elrodex.newflora.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.elrodex.newflora.GetSearchFramesQuery

// JSON readers for the GetSearchFramesQuery response types.
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveRedundantQualifierName")
object GetSearchFramesQuery_ResponseAdapter {

  object Data : Adapter<GetSearchFramesQuery.Data> {
    val RESPONSE_NAMES = listOf<String>("search")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSearchFramesQuery.Data {
      var _search: List<GetSearchFramesQuery.Search>? = null
      while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
              // A JSON null for search gives null, but each element must be a result object.
              0 -> _search = ObjectAdapter(Search, false).list().nullable().fromJson(reader, customScalarAdapters)
              else -> break
          }
      }

      // The list is passed by position rather than by name.
      return GetSearchFramesQuery.Data(
        _search
      )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSearchFramesQuery.Data) {
      writer.name("search")
      ObjectAdapter(Search, false).list().nullable().toJson(writer, customScalarAdapters, value.search)
    }
  }

  object Search : Adapter<GetSearchFramesQuery.Search> {
    /**
     * Only id and title are read with StringAdapter; thumb, baseUrl, thumbtype and tags accept
     * JSON null.
     */
    val RESPONSE_NAMES = listOf<String>("id", "title", "thumb", "baseUrl", "thumbtype", "tags")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSearchFramesQuery.Search {
      var _id: String? = null
      var _title: String? = null
      var _thumb: String? = null
      var _baseUrl: String? = null
      var _thumbtype: String? = null
      var _tags: String? = null
      while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
              2 -> _thumb = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              3 -> _baseUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              4 -> _thumbtype = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              5 -> _tags = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
          }
      }

      // These arguments are positional, so they must follow the order of Search's constructor
      // parameters. Because four of them are String?, swapping two of them would still compile but
      // store values in the wrong fields. A missing id or title throws NullPointerException at the
      // !!.
      return GetSearchFramesQuery.Search(
        _id!!,
        _title!!,
        _thumb,
        _baseUrl,
        _thumbtype,
        _tags
      )
    }


    /**
     * A null thumb, baseUrl, thumbtype or tags is written as JSON null, so every key always
     * appears in the output.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSearchFramesQuery.Search) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("thumb")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumb)

      writer.name("baseUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.baseUrl)

      writer.name("thumbtype")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbtype)

      writer.name("tags")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.tags)
    }
  }
}
