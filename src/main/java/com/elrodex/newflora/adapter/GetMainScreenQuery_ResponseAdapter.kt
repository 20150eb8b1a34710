/*
 * Reads and writes the JSON for the main-screen query, which is a tree of ChildCategory objects
 * holding Child entries, which in turn hold Frame entries. Data starts from childCategories and
 * passes each nested array, through ObjectAdapter(...).list().nullable(), to the next adapter
 * down. Each fromJson fills local nullable vars in whatever key order the JSON uses, then checks
 * the required fields with !! after the loop. Each toJson writes the same keys in RESPONSE_NAMES
 * order and leaves opening and closing the object to its caller.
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
import com.elrodex.newflora.GetMainScreenQuery

// JSON readers for the GetMainScreenQuery response types.
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveRedundantQualifierName")
object GetMainScreenQuery_ResponseAdapter {

  object Data : Adapter<GetMainScreenQuery.Data> {
    val RESPONSE_NAMES = listOf<String>("childCategories")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMainScreenQuery.Data {
      var _childCategories: List<GetMainScreenQuery.ChildCategory>? = null
      while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
              // The list may be null (its items may not). A missing key yields null instead of an
              // error.
              0 -> _childCategories = ObjectAdapter(ChildCategory, false).list().nullable().fromJson(reader, customScalarAdapters)
              else -> break
          }
      }

      return GetMainScreenQuery.Data(
        childCategories = _childCategories,
      )
    }


    /**
     * A null childCategories is written as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMainScreenQuery.Data) {
      writer.name("childCategories")
      ObjectAdapter(ChildCategory, false).list().nullable().toJson(writer, customScalarAdapters, value.childCategories)
    }
  }

  object Frame : Adapter<GetMainScreenQuery.Frame> {
    /**
     * The when below uses these positions: 4 is masks, 5 is tags and 6 is assettype. Changing the
     * order here means changing the branches to match.
     */
    val RESPONSE_NAMES = listOf<String>("id", "title", "thumb", "thumbtype", "masks", "tags", "assettype", "rembg", "baseUrl")

    /**
     * Example:
     * {"id":3,"title":"T","thumb":"a","thumbtype":"b","masks":2,"assettype":"c","rembg":true}
     * fills every required var and leaves _tags and _baseUrl null, giving a Frame with id 3, masks
     * 2, tags null and baseUrl null.
     */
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
              0 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
              1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
              2 -> _thumb = StringAdapter.fromJson(reader, customScalarAdapters)
              3 -> _thumbtype = StringAdapter.fromJson(reader, customScalarAdapters)
              4 -> _masks = IntAdapter.fromJson(reader, customScalarAdapters)
              // Only tags and baseUrl accept JSON null. A null for the StringAdapter field
              // assettype, or for any other required field, is not accepted.
              5 -> _tags = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              6 -> _assettype = StringAdapter.fromJson(reader, customScalarAdapters)
              7 -> _rembg = BooleanAdapter.fromJson(reader, customScalarAdapters)
              8 -> _baseUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
          }
      }

      // Arguments are named, so their order need not follow the constructor. Each !! throws
      // NullPointerException for a required key that never appeared.
      return GetMainScreenQuery.Frame(
        id = _id!!,
        masks = _masks!!,
        title = _title!!,
        thumb = _thumb!!,
        thumbtype = _thumbtype!!,
        tags = _tags,
        assettype = _assettype!!,
        baseUrl = _baseUrl,
        rembg = _rembg!!,
      )
    }


    /**
     * Keys are written in the same order as RESPONSE_NAMES, with null tags or baseUrl written as
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMainScreenQuery.Frame) {
      writer.name("id")
      IntAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("thumb")
      StringAdapter.toJson(writer, customScalarAdapters, value.thumb)

      writer.name("thumbtype")
      StringAdapter.toJson(writer, customScalarAdapters, value.thumbtype)

      writer.name("masks")
      IntAdapter.toJson(writer, customScalarAdapters, value.masks)

      writer.name("tags")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.tags)

      writer.name("assettype")
      StringAdapter.toJson(writer, customScalarAdapters, value.assettype)

      writer.name("rembg")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.rembg)

      writer.name("baseUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.baseUrl)
    }
  }

  object Child : Adapter<GetMainScreenQuery.Child> {
    val RESPONSE_NAMES = listOf<String>("title", "frames")

    /**
     * Only title is required. A Child whose frames key is absent or null gets frames = null, not
     * an empty list.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMainScreenQuery.Child {
      var _title: String? = null
      var _frames: List<GetMainScreenQuery.Frame>? = null
      while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> _frames = ObjectAdapter(Frame, false).list().nullable().fromJson(reader, customScalarAdapters)
              else -> break
          }
      }

      return GetMainScreenQuery.Child(
        title = _title!!,
        frames = _frames,
      )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMainScreenQuery.Child) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("frames")
      ObjectAdapter(Frame, false).list().nullable().toJson(writer, customScalarAdapters, value.frames)
    }
  }

  object ChildCategory : Adapter<GetMainScreenQuery.ChildCategory> {
    val RESPONSE_NAMES = listOf<String>("title", "children")

    /**
     * Each element of the children array goes to Child.fromJson, which reads its own frames
     * through Frame.fromJson, so one call here reads the whole subtree.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMainScreenQuery.ChildCategory {
      var _title: String? = null
      var _children: List<GetMainScreenQuery.Child>? = null
      while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> _children = ObjectAdapter(Child, false).list().nullable().fromJson(reader, customScalarAdapters)
              else -> break
          }
      }

      // A ChildCategory with no title throws at the !!, while children may be absent.
      return GetMainScreenQuery.ChildCategory(
        title = _title!!,
        children = _children,
      )
    }


    /**
     * title is written first and children second, matching RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMainScreenQuery.ChildCategory) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("children")
      ObjectAdapter(Child, false).list().nullable().toJson(writer, customScalarAdapters, value.children)
    }
  }
}
