/*
 * Maps the root of the token mutation response between JSON and Data. Its single field,
 * authenticateApp, is an optional object that is read and written through the AuthenticateApp
 * adapter.
 */
package com.elrodex.newflora.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.elrodex.newflora.GetTokenMutation.AuthenticateApp
import com.elrodex.newflora.GetTokenMutation.Data

object GetTokenMutation_ResponseAdapter_Data: Adapter<Data> {
  val RESPONSE_NAMES = listOf(
    "authenticateApp"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var authenticateApp: AuthenticateApp? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The object is wrapped in nullable but not in list: a JSON null gives null, while an
        // object that is present must still contain a token.
        0 -> authenticateApp =
            ObjectAdapter(GetTokenMutation_ResponseAdapter_AuthenticateApp, false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Data(
      authenticateApp = authenticateApp
    )
  }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
      writer.name("authenticateApp")
      // A null value.authenticateApp is written as JSON null.
      ObjectAdapter(GetTokenMutation_ResponseAdapter_AuthenticateApp, false).nullable().toJson(writer, customScalarAdapters, value.authenticateApp)
    }
}
