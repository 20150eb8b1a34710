package com.elrodex.newflora.type

import com.apollographql.apollo3.api.ObjectType

/** The schema's root mutation type. */
class Mutation {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "Mutation").build()
    }
}
