package com.elrodex.newflora.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.elrodex.newflora.GetMainScreenQuery

// JSON readers for the GetMainScreenQuery response types.
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveRedundantQualifierName")
object GetMainScreenQuery_ResponseAdapter {

  object Data : Adapter<GetMainScreenQuery.Data> {
    val RESPONSE_NAMES = listOf<String>("childCategories")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMainScreenQuery.Data {
      var _childCategories: List<GetMainScreenQuery.ChildCategory?>? = null
      while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
              // The list and its items may both be null. A missing key yields null instead of an
              // error.
              0 -> _childCategories = Adapters._nullable(Adapters._list(Adapters._nullable(ObjectAdapter(ChildCategory, false)))).fromJson(reader, customScalarAdapters)
              else -> break
          }
      }

      return GetMainScreenQuery.Data(
        _childCategories
      )
    }

  }

  object Frame : Adapter<GetMainScreenQuery.Frame> {
    /**
     * This order differs from the home-screen Frame: masks and tags come before assettype, so
     * indices 4 to 7 map to different fields.
     */
    val RESPONSE_NAMES = listOf<String>("id", "title", "thumb", "thumbtype", "masks", "tags", "assettype", "rembg", "baseUrl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMainScreenQuery.Frame {
      var _id: Int? = null
      var _title: String? = null
      var _thumb: String? = null
      var _thumbtype: String? = null
      var _masks: Int? = null
      var _tags: String? = null
      var _assettype: String? = null
      var _rembg: Boolean? = null
      var _baseUrl: String? = null
      while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _id = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
              1 -> _title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
              2 -> _thumb = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
              3 -> _thumbtype = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
              4 -> _masks = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
              5 -> _tags = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
              6 -> _assettype = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
              7 -> _rembg = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
              8 -> _baseUrl = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
          }
      }

      // Positional arguments follow the constructor order. tags sits between thumbtype and
      // assettype, and rembg comes last. Each !! throws NullPointerException for a required key
      // that never appeared.
      return GetMainScreenQuery.Frame(
        _id!!,
        _masks!!,
        _title!!,
        _thumb!!,
        _thumbtype!!,
        _tags,
        _assettype!!,
        _baseUrl,
        _rembg!!
      )
    }

  }

  /**
   * Title is required. Frames may be absent, null, or hold null items.
   */
  object Child : Adapter<GetMainScreenQuery.Child> {
    val RESPONSE_NAMES = listOf<String>("title", "frames")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMainScreenQuery.Child {
      var _title: String? = null
      var _frames: List<GetMainScreenQuery.Frame?>? = null
      while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> _frames = Adapters._nullable(Adapters._list(Adapters._nullable(ObjectAdapter(Frame, false)))).fromJson(reader, customScalarAdapters)
              else -> break
          }
      }

      // A Child without "title" makes the !! throw, which aborts the enclosing list as well.
      return GetMainScreenQuery.Child(
        _title!!,
        _frames
      )
    }

  }

  /**
   * The nesting is ChildCategory, then Child, then Frame, and each level is read by the object of
   * that name.
   */
  object ChildCategory : Adapter<GetMainScreenQuery.ChildCategory> {
    val RESPONSE_NAMES = listOf<String>("title", "children")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMainScreenQuery.ChildCategory {
      var _title: String? = null
      var _children: List<GetMainScreenQuery.Child?>? = null
      while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> _children = Adapters._nullable(Adapters._list(Adapters._nullable(ObjectAdapter(Child, false)))).fromJson(reader, customScalarAdapters)
              else -> break
          }
      }

      return GetMainScreenQuery.ChildCategory(
        _title!!,
        _children
      )
    }

  }
}
