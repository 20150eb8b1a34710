/*
 * Defines the getSearchFrames GraphQL operation, which takes one required string, option, and
 * returns a flat list of Search items. Because it is a data class over option, two queries with
 * the same option are equal. serializeVariables writes that string as the only variable, and
 * adapter() passes the reply to GetSearchFramesQuery_ResponseAdapter.Data for parsing.
 */
package com.elrodex.newflora

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.elrodex.newflora.adapter.GetSearchFramesQuery_ResponseAdapter

data class GetSearchFramesQuery(
  val option: String,
) : Query<GetSearchFramesQuery.Data> {

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "getSearchFrames"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.elrodex.newflora.type.Query.type).build()

  override fun id(): String = OPERATION_ID

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
  ) {
    // The key must be written before its value, and it must match the $option name declared in the
    // document.
    writer.name("option")
    StringAdapter.toJson(writer, customScalarAdapters, option)
  }

  override fun adapter(): ObjectAdapter<Data> = ObjectAdapter(GetSearchFramesQuery_ResponseAdapter.Data, false)

  data class Data(
    val search: List<Search>?,
  ) : Query.Data

  /**
   * Only id and title are non-null; every other field may be null in the reply. Here id is a
   * String, whereas Frame in the main screen query uses an Int.
   */
  data class Search(
    val id: String,
    val title: String,
    val thumb: String?,
    val baseUrl: String?,
    val thumbtype: String?,
    val tags: String?,
  )

  companion object {
    const val OPERATION_ID: String =
        "81bc78937045f43f2537ec12caa1add5887de36a59b1904d5f20a7e938e68a86"

    /**
     * The ${'$'} template puts a literal dollar sign into the raw string, so the sent text reads
     * $option. The query matches content whose Tags equal option and Status is 0, sorts by
     * updated_at ascending and passes a limit of 1000.
     */
    val OPERATION_DOCUMENT: String =
        """
        |query getSearchFrames(${'$'}option: String!) {
        |  search: ContentFile(Query: {Tags: ${'$'}option, Status: 0}, Sort: "updated_at asc", Limit: "1000") {
        |    id @mapTo(field: "id")
        |    title @mapTo(field: "Title")
        |    thumb @mapTo(field: "ImageAddress")
        |    baseUrl @mapTo(field: "BaseUrl")
        |    thumbtype @mapTo(field: "AssetType")
        |    tags @mapTo(field: "Tags")
        |  }
        |}
        """.trimMargin()
  }
}
