/*
 * Defines a GraphQL mutation that sends a fixed username and password to authenticateApp and reads
 * back a token. The runtime writes both values through serializeVariables and parses the reply
 * with the response adapter into Data and AuthenticateApp. Because the credentials are constants,
 * every instance serializes the same variables and compares equal to every other instance.
 */
package com.elrodex.newflora

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.elrodex.newflora.adapter.GetTokenMutation_ResponseAdapter

class GetTokenMutation : Mutation<GetTokenMutation.Data> {
  // Fixed app credentials sent as the mutation's variables
  val username: String = "demo_user"

  val password: String = "PASSWORD_PLACEHOLDER"

  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.elrodex.newflora.type.Mutation.type).build()

  public override fun adapter(): Adapter<Data> = GetTokenMutation_ResponseAdapter.Data.obj()

  /**
   * The names written here must match $username and $password in OPERATION_DOCUMENT, and they are
   * written in the same order as the document's variable list.
   */
  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    writer.name("username")
    StringAdapter.toJson(writer, customScalarAdapters, username)
    writer.name("password")
    StringAdapter.toJson(writer, customScalarAdapters, password)
  }

  public override fun toString(): String =
      "GetTokenMutation(username=$username, password=$password)"

  public override fun equals(other: Any?): Boolean {
    if (other !is GetTokenMutation) return false
    return username == other.username && password == other.password
  }

  /**
   * Combines both fields with the usual multiplier 31, which agrees with equals because equals
   * compares the same two fields.
   */
  public override fun hashCode(): Int = username.hashCode() * 31 + password.hashCode()

  public companion object {
    public val OPERATION_ID: String = "073494c4291ce5aba524b1c3e1a7df8bad15466fb8d47b26ac8ade8f249bac13"

    // \$ keeps a literal dollar sign, so Kotlin does not treat $username or $password as a string
    // template.
    public val OPERATION_DOCUMENT: String = "mutation getToken(\$username: String!, \$password: String!) { authenticateApp(username: \$username, password: \$password) { token } }"

    public val OPERATION_NAME: String = "getToken"
  }

  /**
   * authenticateApp is nullable, so a reply without it yields null here, while token is non-null
   * whenever the object is present.
   */
  public data class Data(
    public val authenticateApp: AuthenticateApp?
  ) : Mutation.Data

  public data class AuthenticateApp(
    public val token: String
  )
}
