/*
 * Describes a GraphQL query that fetches parent categories whose apiOption matches a variable,
 * each with id, title, one tag and at most 30 effects. The apiOption default of "filter" is set
 * twice: in the Kotlin constructor and in the variable default inside the document.
 * serializeVariables always sends the constructor value, so the document default only applies if a
 * client omits the variable. The response adapter builds the tree Data, then ParentCategory, which
 * holds one Tag and a list of Effect, each Effect carrying a list of Tag1.
 */
package com.elrodex.newflora

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.elrodex.newflora.adapter.GetFiltersQuery_ResponseAdapter

class GetFiltersQuery(
  val apiOption: String = "filter",
) : Query<GetFiltersQuery.Data> {
  companion object {
    const val OPERATION_ID: String =
        "fd50738332e020c0a7121cea82afd6b1ca1d0c5c97deeedca17497a1cc6dabbd"
    /**
     * Each ${'$'} puts a literal dollar sign in the text, so the query contains $apiOption instead
     * of Kotlin interpolating a template.
     */
    const val OPERATION_DOCUMENT: String =
        "query getFilters(${'$'}apiOption: String = \"filter\") {\n  parentCategories(where: {apiOption:${'$'}apiOption}) {\n    id\n    title\n    tag\n    {\n      title\n    }\n    effects(first: 30) {\n      id\n      title\n      effect\n      cover\n      baseUrl\n      tags {\n        title\n      }\n    }\n  }\n}"
    const val OPERATION_NAME: String = "getFilters"
  }

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.elrodex.newflora.type.Query.type).build()

  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The field name has to be written before its value, or the JSON writer has no key for the
    // string that follows.
    writer.name("apiOption")
    com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters,
        apiOption)
  }

  override fun adapter(): com.apollographql.apollo3.api.Adapter<Data> =
      com.apollographql.apollo3.api.ObjectAdapter(GetFiltersQuery_ResponseAdapter.Data, false)

  /**
   * Equality depends only on apiOption, so GetFiltersQuery() equals GetFiltersQuery("filter") but
   * not GetFiltersQuery("other").
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetFiltersQuery) return false

    if (apiOption != other.apiOption) return false

    return true
  }

  override fun hashCode(): Int {
    // The hash comes only from apiOption, which matches equals, so equal queries always share a
    // hash.
    var result = apiOption.hashCode()
    return result
  }

  override fun toString(): String = """GetFiltersQuery(apiOption=$apiOption)"""

  data class Data(
    val parentCategories: List<ParentCategory?>?,
  ) : Query.Data

  data class ParentCategory(
    val id: String,
    val title: String,
    val tag: Tag,
    val effects: List<Effect?>?,
  )

  data class Tag(
    val title: String,
  )

  data class Effect(
    val id: String,
    val title: String,
    val effect: String,
    val cover: String,
    val baseUrl: String?,
    val tags: List<Tag1?>,
  )

  data class Tag1(
    val title: String,
  )
}
