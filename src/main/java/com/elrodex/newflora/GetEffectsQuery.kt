/*
 * Describes one GraphQL query that fetches parent categories with their tag, frames and the files
 * inside each frame. The Apollo client sends the query text from document(), writes the one
 * variable through serializeVariables, and parses the reply through the response adapter into the
 * nested Data, ParentCategory, Frame and File classes. The variable is fixed to "effect", so every
 * instance sends the same request.
 */
package com.elrodex.newflora

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.elrodex.newflora.adapter.GetEffectsQuery_ResponseAdapter

class GetEffectsQuery : Query<GetEffectsQuery.Data> {
    companion object {
        /**
         * The $apiOption placeholder in this text takes the value that serializeVariables writes
         * under the same name.
         */
        val OPERATION_DOCUMENT: String
            get() = "query getEffects(${'$'}apiOption: String!) { parentCategories(apiOption: ${'$'}apiOption) { id title tag { title } frames { title files { id file effect baseUrl } tags baseUrl } } }"
    }

    override fun adapter(): Adapter<Data> {
        return ObjectAdapter(GetEffectsQuery_ResponseAdapter.Data, false)
    }
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("apiOption")
        StringAdapter.toJson(writer,customScalarAdapters, apiOption)
    }
    override fun toString(): String = "GetEffectsQuery(apiOption=$apiOption)"
    override fun document(): String = OPERATION_DOCUMENT
    /**
     * Equality and the hash code depend only on apiOption, which is always "effect", so any two
     * instances compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetEffectsQuery) return false
        if (apiOption != other.apiOption) return false
        return true
    }
    override fun hashCode(): Int {
        return apiOption.hashCode()
    }
    override fun id(): String = "edc08aa8cc8bbc869ea9719df7b4b32fc3ad168ac75128e647b606282e0e8e5e"
    override fun name(): String = "getEffects"

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.elrodex.newflora.type.Query.type).build()
    data class File(
        val id: String,
        val file: String,
        val effect: String,
        val baseUrl: String?
    )
    data class Data(
        val parentCategories: List<ParentCategory>?
    ) : Query.Data
    data class Tag(
        val title: String
    )
    data class Frame(
        val title: String,
        val files: List<com.elrodex.newflora.GetEffectsQuery.File>?,
        val tags: String?,
        val baseUrl: String?
    )
    /**
     * A category's id, title and tag must always be present, while its frames list, and each
     * frame's files, may be null.
     */
    data class ParentCategory(
        val id: String,
        val title: String,
        val tag: Tag,
        val frames: List<com.elrodex.newflora.GetEffectsQuery.Frame>?
    )
    val apiOption:String="effect"
}
