/*
 * Converts the JSON response of GetFrameQuery to its Kotlin model and back: Data holds one
 * optional Frame, and each Frame holds a Category and a list of File entries. Each fromJson loops
 * over the object's fields and stores every known one in a local, so fields may arrive in any
 * order; the model is built only after the loop, and the !! checks on required fields run at that
 * point. Two enum fields are read as raw strings, mapped to FramesFramesAssettypeChoices or
 * FramesFilesKeyChoices, and written back as their rawValue. The File geometry fields go through
 * AnyAdapter and keep whatever JSON value arrives.
 */
package com.elrodex.newflora.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.elrodex.newflora.GetFrameQuery
import com.elrodex.newflora.type.FramesFilesKeyChoices
import com.elrodex.newflora.type.FramesFramesAssettypeChoices

public object GetFrameQuery_ResponseAdapter {

  /**
   * @return [GetFrameQuery.Data]
   */
  public object Data : Adapter<GetFrameQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("frame")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFrameQuery.Data {
      var _frame: GetFrameQuery.Frame? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // frame is optional: a null or absent frame gives Data with frame set to null.
          0 -> _frame = ObjectAdapter(Frame, false).nullable().fromJson(reader, customScalarAdapters)
          else ->break
        }
      }
      return GetFrameQuery.Data(
        frame = _frame
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFrameQuery.Data) {
      writer.name("frame")
      ObjectAdapter(Frame, false).nullable().toJson(writer, customScalarAdapters, value.frame)
    }
  }

  /**
   * @return [GetFrameQuery.Frame]
   */
  public object Frame : Adapter<GetFrameQuery.Frame> {
    /**
     * Eleven names with indexes 0 to 10, each matching one when branch in fromJson; reordering
     * this list without the branches would store values in the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "title", "editor", "assettype", "rembg",
        "isComplex", "category", "files", "masks", "tags", "baseUrl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFrameQuery.Frame {
      var _id: String? = null
      var _title: String? = null
      var _editor: String? = null
      var _assettype: FramesFramesAssettypeChoices? = null
      var _rembg: Boolean? = null
      var _isComplex: Boolean? = null
      var _category: GetFrameQuery.Category? = null
      var _files: List<GetFrameQuery.File>? = null
      var _masks: Int? = null
      var _tags: String? = null
      var _baseUrl: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _editor = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> {
            // assettype is read as a plain string rather than through an adapter, and the !! makes
            // a null result fail at once.
            val __assettype = reader.nextString()!!
            // A raw string that matches no constant's rawValue maps to UNKNOWN__ instead of
            // throwing, so a value that the enum does not list still parses.
            _assettype = FramesFramesAssettypeChoices.values().find { it.rawValue == __assettype } ?: FramesFramesAssettypeChoices.UNKNOWN__
          }
          4 -> _rembg = BooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> _isComplex = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // category is a single required object, read without nullable().
          6 -> _category = ObjectAdapter(Category, false).fromJson(reader, customScalarAdapters)
          // The files list may be null; the model holds no null file in it.
          7 -> _files = ObjectAdapter(File, false).list().nullable().fromJson(reader, customScalarAdapters)
          // masks, tags and baseUrl are optional; tags here is a single string, unlike the tags
          // list on GetFiltersQuery effects.
          8 -> _masks = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          9 -> _tags = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> _baseUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else ->break
        }
      }
      // id, title, editor, assettype, rembg, isComplex and category must all have been read, or
      // the !! throws a NullPointerException; files, masks, tags and baseUrl may stay null.
      return GetFrameQuery.Frame(
        id = _id!!,
        title = _title!!,
        editor = _editor!!,
        assettype = _assettype!!,
        rembg = _rembg!!,
        isComplex = _isComplex!!,
        category = _category!!,
        files = _files,
        masks = _masks,
        tags = _tags,
        baseUrl = _baseUrl
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFrameQuery.Frame) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("editor")
      StringAdapter.toJson(writer, customScalarAdapters, value.editor)

      writer.name("assettype")
      // Writes the enum's rawValue directly, the reverse of the lookup in fromJson; a value that
      // fell back to UNKNOWN__ writes UNKNOWN__'s own rawValue, not the string that was originally
      // received.
      writer.value(value.assettype.rawValue)

      writer.name("rembg")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.rembg)

      writer.name("isComplex")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isComplex)

      writer.name("category")
      ObjectAdapter(Category, false).toJson(writer, customScalarAdapters, value.category)

      writer.name("files")
      // Uses the same chain as the read: files may be null, but each element is written as a File
      // object.
      ObjectAdapter(File, false).list().nullable().toJson(writer, customScalarAdapters, value.files)

      writer.name("masks")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.masks)

      writer.name("tags")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.tags)

      writer.name("baseUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.baseUrl)
    }
  }

  /**
   * @return [GetFrameQuery.Category]
   */
  public object Category : Adapter<GetFrameQuery.Category> {
    public val RESPONSE_NAMES: List<String> = listOf("title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFrameQuery.Category {
      var _title: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          else ->break
        }
      }
      return GetFrameQuery.Category(
        title = _title!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFrameQuery.Category) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }

  /**
   * @return [GetFrameQuery.File]
   */
  public object File : Adapter<GetFrameQuery.File> {
    /**
     * As in Frame, the index of each name here selects the when branch in fromJson, so names and
     * branches must stay in the same order.
     */
    public val RESPONSE_NAMES: List<String> = listOf("key", "file", "width", "height", "xaxis", "yaxis",
        "rotation", "clipFile", "effect", "adjustment", "baseUrl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFrameQuery.File {
      var _key: FramesFilesKeyChoices? = null
      var _file: String? = null
      var _width: Any? = null
      var _height: Any? = null
      var _xaxis: Any? = null
      var _yaxis: Any? = null
      var _rotation: Any? = null
      var _clipFile: String? = null
      var _effect: String? = null
      var _adjustment: Boolean? = null
      var _baseUrl: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            // key arrives as a string and is mapped by FramesFilesKeyChoices.safeValueOf; unlike
            // assettype, how an unmatched string is handled is left to that method.
            val __key = reader.nextString()!!
            _key = FramesFilesKeyChoices.safeValueOf(__key)
          }
          1 -> _file = StringAdapter.fromJson(reader, customScalarAdapters)
          // width, height, xaxis, yaxis and rotation use AnyAdapter, so each keeps whatever JSON
          // value arrives (number, string, list or object), and callers must check its runtime
          // type; for example, a width of 1080 and a width of "1080" both parse but yield
          // different types.
          2 -> _width = AnyAdapter.fromJson(reader, customScalarAdapters)
          3 -> _height = AnyAdapter.fromJson(reader, customScalarAdapters)
          4 -> _xaxis = AnyAdapter.fromJson(reader, customScalarAdapters)
          5 -> _yaxis = AnyAdapter.fromJson(reader, customScalarAdapters)
          6 -> _rotation = AnyAdapter.fromJson(reader, customScalarAdapters)
          // clipFile and baseUrl are the only optional fields of a file; effect and adjustment
          // below are required.
          7 -> _clipFile = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _effect = StringAdapter.fromJson(reader, customScalarAdapters)
          9 -> _adjustment = BooleanAdapter.fromJson(reader, customScalarAdapters)
          10 -> _baseUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else ->break
        }
      }
      // The five AnyAdapter fields are forced non-null as well, so a file that lacks any of them,
      // or sends one as JSON null, fails here.
      return GetFrameQuery.File(
        key = _key!!,
        file = _file!!,
        width = _width!!,
        height = _height!!,
        xaxis = _xaxis!!,
        yaxis = _yaxis!!,
        rotation = _rotation!!,
        clipFile = _clipFile,
        effect = _effect!!,
        adjustment = _adjustment!!,
        baseUrl = _baseUrl
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFrameQuery.File) {
      writer.name("key")
      // key is written as its rawValue, the reverse of the string mapping in fromJson.
      writer.value(value.key.rawValue)

      writer.name("file")
      StringAdapter.toJson(writer, customScalarAdapters, value.file)

      writer.name("width")
      // AnyAdapter writes each stored value according to its runtime type, so a value read as a
      // number goes back out as a number and a string as a string.
      AnyAdapter.toJson(writer, customScalarAdapters, value.width)

      writer.name("height")
      AnyAdapter.toJson(writer, customScalarAdapters, value.height)

      writer.name("xaxis")
      AnyAdapter.toJson(writer, customScalarAdapters, value.xaxis)

      writer.name("yaxis")
      AnyAdapter.toJson(writer, customScalarAdapters, value.yaxis)

      writer.name("rotation")
      AnyAdapter.toJson(writer, customScalarAdapters, value.rotation)

      writer.name("clipFile")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.clipFile)

      writer.name("effect")
      StringAdapter.toJson(writer, customScalarAdapters, value.effect)

      writer.name("adjustment")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.adjustment)

      writer.name("baseUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.baseUrl)
    }
  }
}
