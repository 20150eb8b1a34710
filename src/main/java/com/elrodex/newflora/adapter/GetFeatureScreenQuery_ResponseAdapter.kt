/*
 * Converts the JSON response of GetFeatureScreenQuery to its Kotlin model and back through nested
 * Apollo Adapter objects. Reading starts at Data, which reads allTags. Each AllTag holds a list of
 * Tag, each Tag holds a list of Tag1 and a list of Frame, and each Frame holds a list of Hashtag.
 * Every list here goes through nullable().list().nullable(), so both the list and each of its
 * elements may be null. ObjectAdapter opens and closes each nested JSON object, leaving these
 * adapters to handle only the fields inside.
 */
package com.elrodex.newflora.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.elrodex.newflora.GetFeatureScreenQuery

object GetFeatureScreenQuery_ResponseAdapter {

  /**
   * Tag1 is the element type of the inner tags list of a Tag. It is kept apart from the Tag
   * adapter below, which reads a richer title/tags/frames object; both require a title.
   */
  object Tag1 : Adapter<GetFeatureScreenQuery.Tag1> {
    val RESPONSE_NAMES: List<String> = listOf(
      "title"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFeatureScreenQuery.Tag1 {
      var title: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetFeatureScreenQuery.Tag1(
              title = title!!
              )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFeatureScreenQuery.Tag1) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }

  /**
   * Same shape and handling as Tag1, a required title and nothing else, but it builds the separate
   * Hashtag model used by Frame.
   */
  object Hashtag : Adapter<GetFeatureScreenQuery.Hashtag> {
    val RESPONSE_NAMES: List<String> = listOf(
      "title"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFeatureScreenQuery.Hashtag {
      var title: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetFeatureScreenQuery.Hashtag(
              title = title!!
              )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFeatureScreenQuery.Hashtag) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }

  object Frame : Adapter<GetFeatureScreenQuery.Frame> {
    /**
     * Ten names whose positions 0 to 9 match the when branches in fromJson; a new field needs an
     * entry appended here and a branch with the next index.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "title",
      "thumb",
      "thumbtype",
      "assettype",
      "rembg",
      "masks",
      "tags",
      "hashtag",
      "baseUrl"
    )
    /**
     * Seven fields are required: id, title, thumb, thumbtype, assettype, rembg and masks, and any
     * missing one throws NullPointerException at its !!. tags, hashtag and baseUrl stay null when
     * absent. Example: those seven keys plus "hashtag":[{"title":"x"},null] yield hashtag =
     * [Hashtag(title = "x"), null].
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFeatureScreenQuery.Frame {
      var id: Int? = null
      var title: String? = null
      var thumb: String? = null
      var thumbtype: String? = null
      var assettype: String? = null
      var rembg: Boolean? = null
      var masks: Int? = null
      var tags: String? = null
      var hashtag: List<GetFeatureScreenQuery.Hashtag?>? = null
      var baseUrl: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> thumb = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> thumbtype = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> assettype = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> rembg = BooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> masks = IntAdapter.fromJson(reader, customScalarAdapters)
          7 -> tags = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The inner nullable() lets a single hashtag entry be null; the outer one lets the whole
          // list be null or absent.
          8 -> hashtag = ObjectAdapter(Hashtag, false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          9 -> baseUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else ->  {
            return GetFeatureScreenQuery.Frame(
                    id = id!!,
                    title = title!!,
                    thumb = thumb!!,
                    thumbtype = thumbtype!!,
                    assettype = assettype!!,
                    rembg = rembg!!,
                    masks = masks!!,
                    tags = tags,
                    hashtag = hashtag,
                    baseUrl = baseUrl
                    )
          }
        }
      }
    }

    /**
     * Writes all ten fields in RESPONSE_NAMES order. The nullable ones are written as JSON null
     * when absent, so the output always contains every key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFeatureScreenQuery.Frame) {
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

      writer.name("hashtag")
      ObjectAdapter(Hashtag, false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.hashtag)

      writer.name("baseUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.baseUrl)
    }
  }

  object Tag : Adapter<GetFeatureScreenQuery.Tag> {
    val RESPONSE_NAMES: List<String> = listOf(
      "title",
      "tags",
      "frames"
    )
    /**
     * Requires only title; tags and frames may be absent. Reading one Tag recurses into Tag1 for
     * its tags and into Frame, and from there Hashtag, for its frames, so a single call can parse
     * a large subtree.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFeatureScreenQuery.Tag {
      var title: String? = null
      var tags: List<GetFeatureScreenQuery.Tag1?>? = null
      var frames: List<GetFeatureScreenQuery.Frame?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          // Uses Tag1, not this Tag adapter, so the inner tags are read as title-only objects and
          // the recursion stops there.
          1 -> tags = ObjectAdapter(Tag1, false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          2 -> frames = ObjectAdapter(Frame, false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else ->  {
            return GetFeatureScreenQuery.Tag(
                    title = title!!,
                    tags = tags,
                    frames = frames
                    )
          }
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFeatureScreenQuery.Tag) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("tags")
      ObjectAdapter(Tag1, false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.tags)

      writer.name("frames")
      ObjectAdapter(Frame, false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.frames)
    }
  }

  object AllTag : Adapter<GetFeatureScreenQuery.AllTag> {
    val RESPONSE_NAMES: List<String> = listOf(
      "title",
      "tags"
    )
    /**
     * Groups Tag objects under a required title. Example: {"title":"T","tags":null} gives
     * AllTag(title = "T", tags = null), and {"title":"T","tags":[null]} gives a list holding one
     * null Tag.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFeatureScreenQuery.AllTag {
      var title: String? = null
      var tags: List<GetFeatureScreenQuery.Tag?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> tags = ObjectAdapter(Tag, false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else ->  {
            return GetFeatureScreenQuery.AllTag(
                    title = title!!,
                    tags = tags
                    )
          }
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFeatureScreenQuery.AllTag) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("tags")
      ObjectAdapter(Tag, false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.tags)
    }
  }

  object Data : Adapter<GetFeatureScreenQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "allTags"
    )
    /**
     * The loop ends once selectName yields no index from RESPONSE_NAMES, and Data is returned with
     * allTags possibly null. Because allTags is optional, an empty data object still parses.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFeatureScreenQuery.Data {
      var allTags: List<GetFeatureScreenQuery.AllTag?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> allTags = ObjectAdapter(AllTag, false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetFeatureScreenQuery.Data(
              allTags = allTags
              )
    }

    /**
     * Like the other toJson methods, this writes only names and values. The braces of the
     * enclosing object come from the caller, or from ObjectAdapter for the nested types.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFeatureScreenQuery.Data) {
      writer.name("allTags")
      ObjectAdapter(AllTag, false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.allTags)
    }
  }
}
