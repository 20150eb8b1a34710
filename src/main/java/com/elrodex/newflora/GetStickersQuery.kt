/*
 * Describes a GraphQL query with one required string variable that fetches parent categories
 * filtered to "integrations", each with its tag and stickers. The Apollo runtime asks it for the
 * document, id and name, calls serializeVariables to write apiOption, and decodes the reply
 * through the response adapter into the nested Data, ParentCategory, Tag and Sticker classes.
 * Instances hold no state beyond apiOption, so equality and hashing depend on it alone.
 */
package com.elrodex.newflora

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.elrodex.newflora.adapter.GetStickersQuery_ResponseAdapter

class GetStickersQuery(
  val apiOption: String
) : Query<GetStickersQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.elrodex.newflora.type.Query.type).build()

  /**
   * Writes one name/value pair; the name must match $apiOption in OPERATION_DOCUMENT for the
   * server to bind the value.
   */
  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    writer.name("apiOption")
    StringAdapter.toJson(writer, customScalarAdapters, apiOption)
  }

  public override fun adapter(): Adapter<Data> =
      GetStickersQuery_ResponseAdapter.Data.obj()

  public override fun toString(): String = "GetStickersQuery(apiOption=$apiOption)"

  /**
   * Two queries built with the same apiOption compare equal, which agrees with hashCode, since it
   * hashes apiOption only.
   */
  public override fun equals(other: Any?): Boolean {
    if (other !is GetStickersQuery) return false
    return apiOption == other.apiOption
  }

  public override fun hashCode(): Int = apiOption.hashCode()

  public companion object {
    public val OPERATION_ID: String = "ff3724c6fb48e0e7f06274e8a75cb6fd5e495558b512bbb6d8eee4672f8ca223"

    // ${'$'} yields a literal dollar sign inside the raw string, and trimMargin strips each line
    // up to and including its leading '|'.
    public val OPERATION_DOCUMENT: String = """
        |query getStickers(${'$'}apiOption: String!) {
        |  parentCategories(filter: "integrations", integrationApi: ${'$'}apiOption) {
        |    id
        |    title
        |    tag {
        |      title
        |    }
        |    stickers {
        |      id
        |      title
        |      file
        |      baseUrl
        |    }
        |  }
        |}
        """.trimMargin()

    public val OPERATION_NAME: String = "getStickers"
  }

  /**
   * A null list is distinct from an empty one, so callers must handle both cases.
   */
  public data class Data(
    public val parentCategories: List<ParentCategory>?
  ) : Query.Data

  public data class ParentCategory(
    public val id: String,
    public val title: String,
    public val tag: Tag,
    public val stickers: List<Sticker>?
  )

  public data class Tag(
    public val title: String
  )

  public data class Sticker(
    public val id: String,
    public val title: String,
    public val file: String,
    public val baseUrl: String?
  )
}
