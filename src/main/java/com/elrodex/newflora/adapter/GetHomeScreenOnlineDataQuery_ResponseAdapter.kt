/*
 * Turns the home-screen query's JSON response into nested model objects, and writes those objects
 * back as JSON. Data holds a list of Screen objects, each Screen holds Category objects, and each
 * Category holds Frame objects. Each nested list is read through
 * ObjectAdapter(...).list().nullable(), which hands every array element to the matching adapter in
 * this object. Every fromJson reads keys with selectName, stores each value in a local nullable
 * var, and builds the model only after the key loop ends, so keys may arrive in any order. Every
 * toJson writes its keys in RESPONSE_NAMES order, so fromJson can read that output back.
 */
package com.elrodex.newflora.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.elrodex.newflora.GetHomeScreenOnlineDataQuery

// JSON readers for the GetHomeScreenOnlineDataQuery response types.
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveRedundantQualifierName")
object GetHomeScreenOnlineDataQuery_ResponseAdapter {

  object Data : Adapter<GetHomeScreenOnlineDataQuery.Data> {
    /**
     * selectName returns a key's position in this list, and the when branches below depend on
     * those positions, so reordering the list means renumbering the branches too.
     */
    val RESPONSE_NAMES = listOf<String>("screens")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHomeScreenOnlineDataQuery.Data {
      var _screens: List<GetHomeScreenOnlineDataQuery.Screen>? = null
      while (true) {
          // Any result other than a listed position ends the loop. If a key appears twice, the
          // later value overwrites the earlier one.
          when (reader.selectName(RESPONSE_NAMES)) {
              // The list may be null; the model holds no null screen in it.
              0 -> _screens = ObjectAdapter(Screen, false).list().nullable().fromJson(reader, customScalarAdapters)
              else -> break
          }
      }

      // If "screens" never appears, screens stays null rather than causing an error.
      return GetHomeScreenOnlineDataQuery.Data(
        screens = _screens,
      )
    }


    /**
     * Only the field name and its value are written; the caller must open and close the
     * surrounding JSON object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHomeScreenOnlineDataQuery.Data) {
      writer.name("screens")
      ObjectAdapter(Screen, false).list().nullable().toJson(writer, customScalarAdapters, value.screens)
    }
  }

  object Frame : Adapter<GetHomeScreenOnlineDataQuery.Frame> {
    /**
     * The when in fromJson uses these positions: 5 is rembg, 6 is masks and 7 is tags. Moving a
     * name here without updating its branch stores the value in the wrong var.
     */
    val RESPONSE_NAMES = listOf<String>("id", "title", "thumb", "thumbtype", "assettype", "rembg", "masks", "tags", "baseUrl")

    /**
     * Example: {"title":"Rose","id":7,...} makes selectName return 1 and then 0, so _title is
     * filled before _id. The result is the same as for any other key order.
     */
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
              0 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
              1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
              2 -> _thumb = StringAdapter.fromJson(reader, customScalarAdapters)
              3 -> _thumbtype = StringAdapter.fromJson(reader, customScalarAdapters)
              4 -> _assettype = StringAdapter.fromJson(reader, customScalarAdapters)
              5 -> _rembg = BooleanAdapter.fromJson(reader, customScalarAdapters)
              6 -> _masks = IntAdapter.fromJson(reader, customScalarAdapters)
              // tags and baseUrl use NullableStringAdapter, so a JSON null or an absent key leaves
              // them null. The StringAdapter, IntAdapter and BooleanAdapter fields above expect a
              // non-null value.
              7 -> _tags = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              8 -> _baseUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
          }
      }

      // Arguments are named, so their order need not follow RESPONSE_NAMES. Each !! throws
      // NullPointerException when that key was absent.
      return GetHomeScreenOnlineDataQuery.Frame(
        id = _id!!,
        masks = _masks!!,
        title = _title!!,
        thumb = _thumb!!,
        thumbtype = _thumbtype!!,
        assettype = _assettype!!,
        tags = _tags,
        baseUrl = _baseUrl,
        rembg = _rembg!!,
      )
    }


    /**
     * A null tags or baseUrl is written as JSON null rather than being left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHomeScreenOnlineDataQuery.Frame) {
      writer.name("id")
      IntAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("thumb")
      StringAdapter.toJson(writer, customScalarAdapters, value.thumb)

      writer.name("thumbtype")
      StringAdapter.toJson(writer, customScalarAdapters, value.thumbtype)

      writer.name("assettype")
      StringAdapter.toJson(writer, customScalarAdapters, value.assettype)

      writer.name("rembg")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.rembg)

      writer.name("masks")
      IntAdapter.toJson(writer, customScalarAdapters, value.masks)

      writer.name("tags")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.tags)

      writer.name("baseUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.baseUrl)
    }
  }

  object Category : Adapter<GetHomeScreenOnlineDataQuery.Category> {
    val RESPONSE_NAMES = listOf<String>("id", "title", "apioption", "frames")

    /**
     * Here id is a String, while Frame.id is an Int, so the two ids go through different adapters.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHomeScreenOnlineDataQuery.Category {
      var _id: String? = null
      var _title: String? = null
      var _frames: List<GetHomeScreenOnlineDataQuery.Frame>? = null
      var _apioption: String? = null
      while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
              2 -> _apioption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              // Each element of the frames array is read by Frame.fromJson above. A JSON null for
              // the whole array gives null, but a null element inside the array is not accepted.
              3 -> _frames = ObjectAdapter(Frame, false).list().nullable().fromJson(reader, customScalarAdapters)
              else -> break
          }
      }

      // Only id and title are required here; a Category with no apioption or frames key still
      // builds.
      return GetHomeScreenOnlineDataQuery.Category(
        id = _id!!,
        frames = _frames,
        title = _title!!,
        apioption = _apioption,
      )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHomeScreenOnlineDataQuery.Category) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("apioption")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.apioption)

      writer.name("frames")
      // Each Frame is written through the same ObjectAdapter wrapper that reads it, so every frame
      // comes out as its own JSON object.
      ObjectAdapter(Frame, false).list().nullable().toJson(writer, customScalarAdapters, value.frames)
    }
  }

  object Screen : Adapter<GetHomeScreenOnlineDataQuery.Screen> {
    val RESPONSE_NAMES = listOf<String>("id", "title", "categories")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHomeScreenOnlineDataQuery.Screen {
      var _id: String? = null
      var _title: String? = null
      var _categories: List<GetHomeScreenOnlineDataQuery.Category>? = null
      while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
              // Screen, Category and Frame nest in that order, and each level allows a null list.
              2 -> _categories = ObjectAdapter(Category, false).list().nullable().fromJson(reader, customScalarAdapters)
              else -> break
          }
      }

      // A Screen with no id or title throws at the !!, while a missing categories key just leaves
      // categories null.
      return GetHomeScreenOnlineDataQuery.Screen(
        id = _id!!,
        title = _title!!,
        categories = _categories,
      )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHomeScreenOnlineDataQuery.Screen) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("categories")
      // This one call writes the whole Category and Frame subtree beneath this screen.
      ObjectAdapter(Category, false).list().nullable().toJson(writer, customScalarAdapters, value.categories)
    }
  }
}
