/*
 * Converts the JSON response of GetFiltersQuery to its Kotlin model and back, with one adapter
 * object per nesting level: Data holds a list of ParentCategory, each ParentCategory holds one Tag
 * and a list of Effect, and each Effect holds a list of Tag1. Reading goes top down, and each
 * parent hands a nested field to the child adapter wrapped in ObjectAdapter, which opens and
 * closes the JSON object so the child reads only names and values. Writing follows the same path
 * and emits every field in a fixed order. The adapters are singletons that share no state.
 */
package com.elrodex.newflora.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.elrodex.newflora.GetFiltersQuery

public object GetFiltersQuery_ResponseAdapter {

  /**
   * @return [GetFiltersQuery.Data]
   */
  public object Data : Adapter<GetFiltersQuery.Data> {
    /**
     * The position of each name is the index that selectName returns, so the when branches in
     * fromJson must keep the same order; a new field needs an appended name and a matching branch.
     */
    public val RESPONSE_NAMES: List<String> = listOf("parentCategories")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFiltersQuery.Data {
      var _parentCategories: List<GetFiltersQuery.ParentCategory?>? = null
      // Reads field by field until selectName gives an index outside the list, which ends the
      // loop; if parentCategories never appears, the value stays null and no error is raised.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Read the chain inside out: ObjectAdapter parses one category, nullable() allows a null
          // entry, list() walks the array, and the outer nullable() allows the whole array to be
          // null, matching List<ParentCategory?>?; for example, [null, {…}] yields a two-element
          // list whose first entry is null.
          0 -> _parentCategories = ObjectAdapter(ParentCategory, false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else ->break
        }
      }
      return GetFiltersQuery.Data(
        parentCategories = _parentCategories
      )
    }

    /**
     * Writes only the field name and its value, not the surrounding object braces; a null list is
     * written as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFiltersQuery.Data) {
      writer.name("parentCategories")
      ObjectAdapter(ParentCategory, false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.parentCategories)
    }
  }

  /**
   * @return [GetFiltersQuery.ParentCategory]
   */
  public object ParentCategory : Adapter<GetFiltersQuery.ParentCategory> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "title", "tag", "effects")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFiltersQuery.ParentCategory {
      var _id: String? = null
      var _title: String? = null
      var _tag: GetFiltersQuery.Tag? = null
      var _effects: List<GetFiltersQuery.Effect?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          // tag is a single required object, so it is read without nullable().
          2 -> _tag = ObjectAdapter(Tag, false).fromJson(reader, customScalarAdapters)
          3 -> _effects = ObjectAdapter(Effect, false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else ->break
        }
      }
      // id, title and tag are required: if any of them was never read, its !! throws a
      // NullPointerException and the whole parse fails, while effects alone may stay null.
      return GetFiltersQuery.ParentCategory(
        id = _id!!,
        title = _title!!,
        tag = _tag!!,
        effects = _effects
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFiltersQuery.ParentCategory) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("tag")
      ObjectAdapter(Tag, false).toJson(writer, customScalarAdapters, value.tag)

      writer.name("effects")
      // Mirrors the read chain, so a null effects list is written as JSON null, and null entries
      // inside it are written as null elements.
      ObjectAdapter(Effect, false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.effects)
    }
  }

  /**
   * @return [GetFiltersQuery.Tag]
   */
  public object Tag : Adapter<GetFiltersQuery.Tag> {
    public val RESPONSE_NAMES: List<String> = listOf("title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFiltersQuery.Tag {
      var _title: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          else ->break
        }
      }
      // title is required; a tag object without it makes !! throw.
      return GetFiltersQuery.Tag(
        title = _title!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFiltersQuery.Tag) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }

  /**
   * @return [GetFiltersQuery.Effect]
   */
  public object Effect : Adapter<GetFiltersQuery.Effect> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "title", "effect", "cover", "baseUrl", "tags")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFiltersQuery.Effect {
      var _id: String? = null
      var _title: String? = null
      var _effect: String? = null
      var _cover: String? = null
      var _baseUrl: String? = null
      var _tags: List<GetFiltersQuery.Tag1?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _effect = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _cover = StringAdapter.fromJson(reader, customScalarAdapters)
          // baseUrl is the only optional scalar of an effect, so it is read with
          // NullableStringAdapter and a JSON null becomes Kotlin null.
          4 -> _baseUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // tags has no outer nullable(): the array must be present and not null, though its
          // entries may be null, and _tags!! below enforces that presence.
          5 -> _tags = ObjectAdapter(Tag1, false).nullable().list().fromJson(reader, customScalarAdapters)
          else ->break
        }
      }
      return GetFiltersQuery.Effect(
        id = _id!!,
        title = _title!!,
        effect = _effect!!,
        cover = _cover!!,
        baseUrl = _baseUrl,
        tags = _tags!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFiltersQuery.Effect) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("effect")
      StringAdapter.toJson(writer, customScalarAdapters, value.effect)

      writer.name("cover")
      StringAdapter.toJson(writer, customScalarAdapters, value.cover)

      writer.name("baseUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.baseUrl)

      writer.name("tags")
      ObjectAdapter(Tag1, false).nullable().list().toJson(writer, customScalarAdapters, value.tags)
    }
  }

  /**
   * @return [GetFiltersQuery.Tag1]
   */
  public object Tag1 : Adapter<GetFiltersQuery.Tag1> {
    /**
     * Parses the same single title field as Tag, but into a separate type used for tags under an
     * effect rather than under a parent category.
     */
    public val RESPONSE_NAMES: List<String> = listOf("title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFiltersQuery.Tag1 {
      var _title: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          else ->break
        }
      }
      return GetFiltersQuery.Tag1(
        title = _title!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFiltersQuery.Tag1) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }
}
