/*
 * Converts the JSON response of GetEffectsQuery into its Kotlin model and back, with one Apollo
 * Adapter object per selected object type. Data is the root: it reads parentCategories, each
 * ParentCategory reads its Tag and its Frame list, and each Frame reads its File list, so parsing
 * walks down the tree through nested adapter calls. Nested objects go through ObjectAdapter, which
 * opens and closes the JSON object around the inner adapter, so each fromJson and toJson here
 * handles only the fields between the braces. A list here may be null as a whole, but its elements
 * are read without a nullable wrapper.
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
import com.elrodex.newflora.GetEffectsQuery

object GetEffectsQuery_ResponseAdapter {

  object File : Adapter<GetEffectsQuery.File> {
    /**
     * Field names in the order the when branches number them: selectName returns the position of
     * the matched name in this list, so reordering the list without renumbering the branches would
     * put values in the wrong variables.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "file",
      "effect",
      "baseUrl"
    )
    /**
     * Reads fields in whatever order they arrive and builds the File once selectName yields no
     * index from RESPONSE_NAMES. A missing id, file or effect fails at its !! with a
     * NullPointerException, while a missing baseUrl just stays null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEffectsQuery.File {
      var id: String? = null
      var file: String? = null
      var effect: String? = null
      var baseUrl: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> file = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> effect = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> baseUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else ->  {
            return GetEffectsQuery.File(
                    id = id!!,
                    file = file!!,
                    effect = effect!!,
                    baseUrl = baseUrl
                    )
          }
        }
      }
    }

    /**
     * Writes the fields in RESPONSE_NAMES order, and baseUrl goes through NullableStringAdapter,
     * so an absent value is written as an explicit JSON null rather than being left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEffectsQuery.File) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("file")
      StringAdapter.toJson(writer, customScalarAdapters, value.file)

      writer.name("effect")
      StringAdapter.toJson(writer, customScalarAdapters, value.effect)

      writer.name("baseUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.baseUrl)
    }
  }

  object Frame : Adapter<GetEffectsQuery.Frame> {
    val RESPONSE_NAMES: List<String> = listOf(
      "title",
      "files",
      "tags",
      "baseUrl"
    )
    /**
     * Only title is required. Example: {"title":"A","tags":null} matches branches 0 and 2 and then
     * ends, giving Frame(title = "A", files = null, tags = null, baseUrl = null).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEffectsQuery.Frame {
      var title: String? = null
      var files: List<GetEffectsQuery.File>? = null
      var tags: String? = null
      var baseUrl: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          // The whole list may be null; the model holds no null File in it.
          1 -> files = ObjectAdapter(File, false).list().nullable().fromJson(reader, customScalarAdapters)
          2 -> tags = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> baseUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else ->  {
            return GetEffectsQuery.Frame(
                    title = title!!,
                    files = files,
                    tags = tags,
                    baseUrl = baseUrl
                    )
          }
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEffectsQuery.Frame) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("files")
      // Uses the same adapter chain as fromJson, so a null files list is written as JSON null and
      // a present list as an array of File objects.
      ObjectAdapter(File, false).list().nullable().toJson(writer, customScalarAdapters, value.files)

      writer.name("tags")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.tags)

      writer.name("baseUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.baseUrl)
    }
  }

  object ParentCategory : Adapter<GetEffectsQuery.ParentCategory> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "title",
      "tag",
      "frames"
    )
    /**
     * Requires id, title and tag, while frames may be missing or null. The tag object is parsed by
     * the Tag adapter declared below, and each frame by the Frame adapter above, which in turn
     * parses its files.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEffectsQuery.ParentCategory {
      var id: String? = null
      var title: String? = null
      var tag: GetEffectsQuery.Tag? = null
      var frames: List<GetEffectsQuery.Frame>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          // tag has no nullable() wrapper and is forced with !! below, so every ParentCategory
          // built here carries a Tag.
          2 -> tag = ObjectAdapter(Tag, false).fromJson(reader, customScalarAdapters)
          3 -> frames = ObjectAdapter(Frame, false).list().nullable().fromJson(reader, customScalarAdapters)
          else ->  {
            return GetEffectsQuery.ParentCategory(
                    id = id!!,
                    title = title!!,
                    tag = tag!!,
                    frames = frames
                    )
          }
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEffectsQuery.ParentCategory) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("tag")
      ObjectAdapter(Tag, false).toJson(writer, customScalarAdapters, value.tag)

      writer.name("frames")
      ObjectAdapter(Frame, false).list().nullable().toJson(writer, customScalarAdapters, value.frames)
    }
  }

  object Tag : Adapter<GetEffectsQuery.Tag> {
    val RESPONSE_NAMES: List<String> = listOf(
      "title"
    )
    /**
     * With a single field the loop just breaks when no further name matches, and the return
     * follows the loop; title must have been read or !! throws.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEffectsQuery.Tag {
      var title: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetEffectsQuery.Tag(
              title = title!!
              )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEffectsQuery.Tag) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }

  /**
   * Root adapter of the query data; its only field, parentCategories, is optional, so a response
   * without it yields Data(parentCategories = null) rather than an error.
   */
  object Data : Adapter<GetEffectsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "parentCategories"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEffectsQuery.Data {
      var parentCategories: List<GetEffectsQuery.ParentCategory>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> parentCategories = ObjectAdapter(ParentCategory, false).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetEffectsQuery.Data(
              parentCategories = parentCategories
              )
    }

    /**
     * Writes only the field name and value without opening an object, so the writer must already
     * be inside the data object when this is called.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEffectsQuery.Data) {
      writer.name("parentCategories")
      ObjectAdapter(ParentCategory, false).list().nullable().toJson(writer, customScalarAdapters, value.parentCategories)
    }
  }
}
