/*
 * Defines a GraphQL query that fetches one frame by its integer id, along with its category and a
 * list of placed files. serializeVariables writes the id variable into the request, document()
 * supplies the minified query text, and adapter() passes the JSON response to
 * GetFrameQuery_ResponseAdapter.Data to build the nested Data, Frame, Category and File objects.
 * Because the class is a data class, two instances with the same id are equal and hash alike.
 */
package com.elrodex.newflora

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.QueryDocumentMinifier
import com.apollographql.apollo3.api.json.JsonWriter
import com.elrodex.newflora.adapter.GetFrameQuery_ResponseAdapter
import com.elrodex.newflora.type.FramesFilesKeyChoices
import com.elrodex.newflora.type.FramesFramesAssettypeChoices

data class GetFrameQuery(
  val id: Int,
) : Query<GetFrameQuery.Data> {
  override fun adapter(): Adapter<Data> = ObjectAdapter(GetFrameQuery_ResponseAdapter.Data, false)

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The name written here must match the $id variable declared in OPERATION_DOCUMENT, which is
    // non-null (Int!), so a value is always sent.
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, id)
  }

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.elrodex.newflora.type.Query.type).build()

  data class Data(
    val frame: Frame?,
  ) : Query.Data

  data class Frame(
    val id: String,
    val title: String,
    val editor: String,
    val assettype: FramesFramesAssettypeChoices,
    val rembg: Boolean,
    val isComplex: Boolean,
    val category: Category,
    val files: List<File>?,
    val masks: Int?,
    val tags: String?,
    val baseUrl: String?,
  )

  data class Category(
    val title: String,
  )

  data class File(
    val key: FramesFilesKeyChoices,
    val file: String,
    val width: Any,
    val height: Any,
    val xaxis: Any,
    val yaxis: Any,
    val rotation: Any,
    val clipFile: String?,
    val effect: String,
    val adjustment: Boolean,
    val baseUrl: String?,
  )

  companion object {
    /**
     * trimMargin strips everything up to each leading |, and ${'$'} produces a literal dollar sign
     * so $id is not taken as Kotlin string interpolation; minify then compacts the text.
     */
    val OPERATION_DOCUMENT: String =
        QueryDocumentMinifier.minify(
          """
          |query getFrame(${'$'}id: Int!) {
          |  frame(id: ${'$'}id) {
          |    id
          |    title
          |    editor
          |    assettype
          |    rembg
          |    isComplex
          |    category {
          |      title
          |    }
          |    files {
          |      key
          |      file
          |      width
          |      height
          |      xaxis
          |      yaxis
          |      rotation
          |      clipFile
          |      effect
          |      adjustment
          |      baseUrl
          |    }
          |    masks
          |    tags
          |    baseUrl
          |  }
          |}
          |""".trimMargin()
        )

    /**
     * This fixed string is what id() returns for this operation.
     */
    val OPERATION_ID: String = "6c3b64b337f98eb99ae2a6b638d35a5904d9bb2dc461cc266a521aa6d8d1e37d"

    val OPERATION_NAME: String = "getFrame"
  }
}
