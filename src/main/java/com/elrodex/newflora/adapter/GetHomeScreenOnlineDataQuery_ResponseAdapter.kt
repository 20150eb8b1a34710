package com.elrodex.newflora.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.elrodex.newflora.GetHomeScreenOnlineDataQuery

// JSON readers for the GetHomeScreenOnlineDataQuery response types.
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveRedundantQualifierName")
object GetHomeScreenOnlineDataQuery_ResponseAdapter {

  object Data : Adapter<GetHomeScreenOnlineDataQuery.Data> {
    /**
     * A name's position in this list is the index selectName returns, so each when branch must
     * keep the number of its name here.
     */
    val RESPONSE_NAMES = listOf<String>("screens")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHomeScreenOnlineDataQuery.Data {
      var _screens: List<GetHomeScreenOnlineDataQuery.Screen?>? = null
      while (true) {
          // Any index without a branch, including the end of the object, leaves the loop. A
          // repeated key overwrites the earlier value.
          when (reader.selectName(RESPONSE_NAMES)) {
              // Both the list and each element may be null: "screens": [null, {...}] gives a
              // two-item list whose first item is null.
              0 -> _screens = Adapters._nullable(Adapters._list(Adapters._nullable(ObjectAdapter(Screen, false)))).fromJson(reader, customScalarAdapters)
              else -> break
          }
      }

      // If "screens" never appears, the field stays null and nothing throws.
      return GetHomeScreenOnlineDataQuery.Data(
        _screens
      )
    }

  }

  object Frame : Adapter<GetHomeScreenOnlineDataQuery.Frame> {
    /**
     * Here id is read as an Int, unlike the String ids of Category and Screen.
     */
    val RESPONSE_NAMES = listOf<String>("id", "title", "thumb", "thumbtype", "assettype", "rembg", "masks", "tags", "baseUrl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHomeScreenOnlineDataQuery.Frame {
      var _id: Int? = null
      var _title: String? = null
      var _thumb: String? = null
      var _thumbtype: String? = null
      var _assettype: String? = null
      var _rembg: Boolean? = null
      var _masks: Int? = null
      var _tags: String? = null
      var _baseUrl: String? = null
      while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _id = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
              1 -> _title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
              2 -> _thumb = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
              3 -> _thumbtype = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
              4 -> _assettype = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
              5 -> _rembg = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
              6 -> _masks = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
              // Only tags and baseUrl accept JSON null; every other Frame field uses a non-null
              // adapter.
              7 -> _tags = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
              8 -> _baseUrl = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
          }
      }

      // Arguments are positional and follow the constructor, not RESPONSE_NAMES: masks is second
      // here although its index is 6. Each !! throws NullPointerException when that key was
      // absent.
      return GetHomeScreenOnlineDataQuery.Frame(
        _id!!,
        _masks!!,
        _title!!,
        _thumb!!,
        _thumbtype!!,
        _assettype!!,
        _tags,
        _baseUrl,
        _rembg!!
      )
    }

  }

  object Category : Adapter<GetHomeScreenOnlineDataQuery.Category> {
    val RESPONSE_NAMES = listOf<String>("id", "title", "apioption", "frames")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHomeScreenOnlineDataQuery.Category {
      var _id: String? = null
      var _title: String? = null
      var _frames: List<GetHomeScreenOnlineDataQuery.Frame?>? = null
      var _apioption: String? = null
      while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> _title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
              2 -> _apioption = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
              3 -> _frames = Adapters._nullable(Adapters._list(Adapters._nullable(ObjectAdapter(Frame, false)))).fromJson(reader, customScalarAdapters)
              else -> break
          }
      }

      // Only id and title are required. A missing frames or apioption stays null.
      return GetHomeScreenOnlineDataQuery.Category(
        _id!!,
        _frames,
        _title!!,
        _apioption
      )
    }

  }

  object Screen : Adapter<GetHomeScreenOnlineDataQuery.Screen> {
    val RESPONSE_NAMES = listOf<String>("id", "title", "categories")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHomeScreenOnlineDataQuery.Screen {
      var _id: String? = null
      var _title: String? = null
      var _categories: List<GetHomeScreenOnlineDataQuery.Category?>? = null
      while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> _title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
              // Screen, Category and Frame nest in that order, and each level allows a null list
              // and null items.
              2 -> _categories = Adapters._nullable(Adapters._list(Adapters._nullable(ObjectAdapter(Category, false)))).fromJson(reader, customScalarAdapters)
              else -> break
          }
      }

      // Without id or title, the !! throws and parsing of the whole response fails.
      return GetHomeScreenOnlineDataQuery.Screen(
        _id!!,
        _title!!,
        _categories
      )
    }

  }
}
