package com.elrodex.newflora.type

import com.apollographql.apollo3.api.ObjectType

/** The schema's root query type. */
class Query {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "Query").build()
    }
}
