/*
 * Defines a GraphQL query with no variables that loads a three-level home-screen tree: screens,
 * each holding categories, each holding frame summaries. The response passes through
 * GetHomeScreenOnlineDataQuery_ResponseAdapter.Data into the nested Data, Screen, Category and
 * Frame classes. Because there are no variables, serializeVariables writes nothing, and equals and
 * hashCode treat every instance as the same request.
 */
package com.elrodex.newflora

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.QueryDocumentMinifier
import com.apollographql.apollo3.api.json.JsonWriter
import com.elrodex.newflora.adapter.GetHomeScreenOnlineDataQuery_ResponseAdapter

class GetHomeScreenOnlineDataQuery : Query<GetHomeScreenOnlineDataQuery.Data> {
  override fun adapter(): Adapter<Data> = ObjectAdapter(GetHomeScreenOnlineDataQuery_ResponseAdapter.Data, false)

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This query takes no variables.
  }

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.elrodex.newflora.type.Query.type).build()

  /**
   * All instances compare equal. hashCode uses the class's hash, so equal instances also hash
   * alike.
   */
  override fun equals(other: Any?): Boolean = other is GetHomeScreenOnlineDataQuery

  override fun hashCode(): Int = GetHomeScreenOnlineDataQuery::class.hashCode()

  data class Data(
    val screens: List<Screen>?,
  ) : Query.Data

  data class Screen(
    val id: String,
    val title: String,
    val categories: List<Category>?,
  )

  data class Category(
    val id: String,
    val title: String,
    val apioption: String?,
    val frames: List<Frame>?,
  )

  /**
   * This Frame is distinct from GetFrameQuery.Frame. Here id is an Int rather than a String,
   * assettype is a plain String rather than an enum, and masks is non-null.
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
    val baseUrl: String?,
  )

  companion object {
    /**
     * This uses the same margin-trimming and minifying as GetFrameQuery, but the query declares no
     * $ variables.
     */
    val OPERATION_DOCUMENT: String =
        QueryDocumentMinifier.minify(
          """
          |query getHomeScreenOnlineData {
          |  screens {
          |    id
          |    title
          |    categories {
          |      id
          |      title
          |      apioption
          |      frames {
          |        id
          |        title
          |        thumb
          |        thumbtype
          |        assettype
          |        rembg
          |        masks
          |        tags
          |        baseUrl
          |      }
          |    }
          |  }
          |}
          |""".trimMargin()
        )

    /**
     * This fixed string is what id() returns for this operation.
     */
    val OPERATION_ID: String = "f0d78ec02c8eaf92d9824f8e5d9705fa1d802c04fb29154f7603278ce364954d"

    val OPERATION_NAME: String = "getHomeScreenOnlineData"
  }
}
