/*
 * Describes a GraphQL query that fetches all tag groups, ordered by rank ascending, with their
 * nested tags and the frames under each tag. The Apollo runtime reads the query text, id and name
 * through document(), id() and name(), which return the companion constants. It parses the JSON
 * reply through adapter() into a tree: Data, then AllTag, then Tag, which branches into Tag1, and
 * into Frame with its Hashtag list. The query holds no state, so every instance is equal to every
 * other and all share one hash code.
 */
package com.elrodex.newflora

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.elrodex.newflora.adapter.GetFeatureScreenQuery_ResponseAdapter

class GetFeatureScreenQuery() : Query<GetFeatureScreenQuery.Data> {
  companion object {
    const val OPERATION_ID: String =
        "f567b04001652b3dc5b8879453306eeaf03e7fb20f9832bd461849e99e1aec73"
    const val OPERATION_DOCUMENT: String =
        "query getFeatureScreen {\n  allTags(orderBy: {rank:ASC}) {\n    title\n    tags {\n      title\n      tags {\n        title\n      }\n      frames {\n        id\n        title\n        thumb\n        thumbtype\n        assettype\n        rembg\n        masks\n        tags\n        hashtag {\n          title\n        }\n        baseUrl\n      }\n    }\n  }\n}"
    const val OPERATION_NAME: String = "getFeatureScreen"
  }

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The root is a field named "data" typed as the schema's Query type, under which the allTags
   * selection is resolved.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.elrodex.newflora.type.Query.type).build()

  override fun id(): String = OPERATION_ID

  // The query takes no variables
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * Wraps the generated Data adapter, so reading the reply yields a Data object built field by
   * field.
   */
  override fun adapter(): com.apollographql.apollo3.api.Adapter<Data> =
      com.apollographql.apollo3.api.ObjectAdapter(GetFeatureScreenQuery_ResponseAdapter.Data,
      false)

  /**
   * Only the class is compared, because there are no fields to compare, so any two
   * GetFeatureScreenQuery() calls give equal queries.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  /**
   * Both the list and its entries may be null, so an empty or partial reply still parses.
   */
  data class Data(
    val allTags: List<AllTag?>?,
  ) : Query.Data

  data class AllTag(
    val title: String,
    val tags: List<Tag?>?,
  )

  data class Tag(
    val title: String,
    val tags: List<Tag1?>?,
    val frames: List<Frame?>?,
  )

  data class Tag1(
    val title: String,
  )

  /**
   * Unlike the tag lists elsewhere, tags here is one nullable String, while hashtag carries the
   * nested title objects.
   */
  data class Frame(
    val id: Int,
    val title: String,
    val thumb: String,
    val thumbtype: String,
    val assettype: String,
    val rembg: Boolean,
    val masks: Int,
    val tags: String?,
    val hashtag: List<Hashtag?>?,
    val baseUrl: String?,
  )

  data class Hashtag(
    val title: String,
  )
}
