/*
 * Defines the getMainScreen GraphQL operation for an Apollo client. It bundles the query text, a
 * fixed id, an empty set of variables, and the response shape as nested data classes. The client
 * sends document() or id(). It then parses the reply through adapter(), which passes it to
 * GetMainScreenQuery_ResponseAdapter.Data to build Data, which nests ChildCategory, then Child,
 * then Frame.
 */
package com.elrodex.newflora

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.elrodex.newflora.adapter.GetMainScreenQuery_ResponseAdapter

class GetMainScreenQuery : Query<GetMainScreenQuery.Data> {

  /**
   * The query has no fields or variables, so any two instances are interchangeable. Equality
   * therefore compares only the class, and hashCode uses the class hash so it stays consistent
   * with equals.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == GetMainScreenQuery::class

  override fun hashCode(): Int = GetMainScreenQuery::class.hashCode()

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "getMainScreen"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.elrodex.newflora.type.Query.type).build()

  override fun id(): String = OPERATION_ID

  /**
   * Writes nothing because the document declares no variables.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
  ) {
  }

  override fun adapter(): ObjectAdapter<Data> = ObjectAdapter(GetMainScreenQuery_ResponseAdapter.Data, false)

  data class Data(
    val childCategories: List<ChildCategory>?,
  ) : Query.Data

  data class ChildCategory(
    val title: String,
    val children: List<Child>?,
  )

  data class Child(
    val title: String,
    val frames: List<Frame>?,
  )

  /**
   * One content item under a child category. Both thumbtype and assettype are filled from the
   * backend's AssetType field, as mapped in the document below.
   */
  data class Frame(
    val id: Int,
    val title: String,
    val thumb: String,
    val thumbtype: String,
    val masks: Int,
    val tags: String?,
    val assettype: String,
    val rembg: Boolean,
    val baseUrl: String?,
  )

  companion object {
    const val OPERATION_ID: String =
        "bc79d04a3510c8bc06cdc3abc10ed4c42504abf108a14ec1d5ae235072eb8ff6"

    /**
     * trimMargin strips each line up to and including its leading bar, so the text sent is plain
     * GraphQL. The aliases childCategories, children and frames match the property names of Data,
     * ChildCategory and Child.
     */
    val OPERATION_DOCUMENT: String =
        """
        |query getMainScreen {
        |  childCategories: CategoryFile(Query: {Status: 0}, Select: "ChildId") @map(of: "id", remap: {listOf: false}) {
        |    title @mapTo(field: "Title")
        |    children: CategoryFile(Query: {_id: "ChildId", Status: 0}, Select: "Type") @map(of: "id", remap: {listOf: false}) {
        |      title @mapTo(field: "Title")
        |      frames: ContentFile(Query: {Type: "Type", Status: 0}) {
        |        id @mapTo(field: "id")
        |        title @mapTo(field: "Title")
        |        thumb @mapTo(field: "ImageAddress")
        |        thumbtype @mapTo(field: "AssetType")
        |        masks @mapTo(field: "MaskAvailable")
        |        tags @mapTo(field: "Tags")
        |        assettype @mapTo(field: "AssetType")
        |        rembg @mapTo(field: "Rembg")
        |        baseUrl @mapTo(field: "BaseUrl")
        |      }
        |    }
        |  }
        |}
        """.trimMargin()
  }
}
