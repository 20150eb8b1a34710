package com.project.common.utils.enums.serializers

import com.elrodex.newflora.type.FramesFilesKeyChoices
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/** Reads a file key by its raw value; an unknown key becomes UNKNOWN__. */
class FramesFilesKeyChoicesDeserializer : JsonDeserializer<FramesFilesKeyChoices> {
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): FramesFilesKeyChoices =
        FramesFilesKeyChoices.safeValueOf(json.asString)
}
