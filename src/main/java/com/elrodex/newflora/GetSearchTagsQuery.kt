/*
 * Defines the variable-free getSearchTags operation, which fetches tag categories three levels
 * deep. The reply is parsed by GetSearchTagsQuery_ResponseAdapter.Data into Data. Data holds
 * AllTag items, each AllTag holds Tag items, and each Tag holds Tag1 items, which carry only a
 * title.
 */
package com.elrodex.newflora

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.elrodex.newflora.adapter.GetSearchTagsQuery_ResponseAdapter

class GetSearchTagsQuery : Query<GetSearchTagsQuery.Data> {

  /**
   * With no fields or variables, every instance is equal. hashCode follows the class so that it
   * agrees with equals.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == GetSearchTagsQuery::class

  override fun hashCode(): Int = GetSearchTagsQuery::class.hashCode()

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "getSearchTags"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.elrodex.newflora.type.Query.type).build()

  override fun id(): String = OPERATION_ID

  /**
   * Empty because the document declares no variables.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
  ) {
  }

  override fun adapter(): ObjectAdapter<Data> = ObjectAdapter(GetSearchTagsQuery_ResponseAdapter.Data, false)

  data class Data(
    val allTags: List<AllTag>?,
  ) : Query.Data

  data class AllTag(
    val title: String,
    val tags: List<Tag>?,
  )

  /**
   * Second level. Both AllTag and Tag keep their children under the same tags alias, so only the
   * type names tell the levels apart, with Tag1 as the innermost.
   */
  data class Tag(
    val title: String,
    val tags: List<Tag1>?,
  )

  data class Tag1(
    val title: String,
  )

  companion object {
    const val OPERATION_ID: String =
        "56cdf5c22a3799e2977cc2c41cc6e9499aa1b1c925df7a31572bdb9093fb5dc6"

    /**
     * Each level runs a CategoryFile query filtered on Type with Status 0 and maps Title to title.
     * trimMargin removes the indentation up to each bar before sending.
     */
    val OPERATION_DOCUMENT: String =
        """
        |query getSearchTags {
        |  allTags: CategoryFile(Query: {Type: "Tags", Status: 0}) {
        |    title @mapTo(field: "Title")
        |    tags: CategoryFile(Query: {Type: Tags, Status: 0}) {
        |      title @mapTo(field: "Title")
        |      tags: CategoryFile(Query: {Type: Tags, Status: 0}) {
        |        title @mapTo(field: "Title")
        |      }
        |    }
        |  }
        |}
        """.trimMargin()
  }
}
