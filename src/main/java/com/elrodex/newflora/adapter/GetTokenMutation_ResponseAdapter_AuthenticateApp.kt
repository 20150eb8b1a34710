/*
 * Maps the authenticateApp result of the token mutation between JSON and AuthenticateApp, whose
 * only field is a required token string; the Data adapter calls it through a nullable object
 * wrapper.
 */
package com.elrodex.newflora.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.elrodex.newflora.GetTokenMutation.AuthenticateApp

object GetTokenMutation_ResponseAdapter_AuthenticateApp: Adapter<AuthenticateApp> {
  val RESPONSE_NAMES = listOf(
    "token"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AuthenticateApp {
    var token: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response object without a token field makes token!! throw NullPointerException instead of
    // returning an AuthenticateApp with no token.
    return AuthenticateApp(
      token = token!!
    )
  }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AuthenticateApp) {
      writer.name("token")
      StringAdapter.toJson(writer, customScalarAdapters, value.token)
    }
}
