/*
 * Checks the generated GraphQL operations against hand-written JSON. Query responses are parsed
 * with parseJsonResponse and read through their typed models, and the token mutation's variables
 * are written out to a JSON string. Enum fields map known strings to their constants and an
 * unknown string to UNKNOWN__.
 */
package com.elrodex.newflora

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.buildJsonString
import com.apollographql.apollo3.api.json.writeObject
import com.apollographql.apollo3.api.parseJsonResponse
import com.elrodex.newflora.type.FramesFilesKeyChoices
import com.elrodex.newflora.type.FramesFramesAssettypeChoices
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ApolloOperationsTest {

    @Test
    fun frameResponseParsesWithItsEnumsAndUnknownKeysFallBack() {
        // The second file's key, SPARKLE, is not a known choice and its baseUrl is null, so the
        // parse has to accept both.
        val json = """{"data":{"frame":{"id":"7","title":"Rose","editor":"solo","assettype":"FRAME","rembg":false,
            "isComplex":false,"category":{"title":"Love"},"files":[
            {"key":"COVER","file":"c.webp","width":1,"height":2,"xaxis":0,"yaxis":0,"rotation":0,"clipFile":null,"effect":"","adjustment":false,"baseUrl":"http://h/"},
            {"key":"SPARKLE","file":"s.webp","width":1,"height":2,"xaxis":0,"yaxis":0,"rotation":0,"clipFile":null,"effect":"","adjustment":false,"baseUrl":null}],
            "masks":1,"tags":"love","baseUrl":"http://h/"}}}"""
        val frame = GetFrameQuery(7).parseJsonResponse(json).data!!.frame!!
        assertEquals(FramesFramesAssettypeChoices.FRAME, frame.assettype)
        // Apollo maps an enum string it does not know to UNKNOWN__ rather than failing.
        assertEquals(listOf(FramesFilesKeyChoices.COVER, FramesFilesKeyChoices.UNKNOWN__), frame.files!!.map { it.key })
        assertEquals("Love", frame.category.title)
    }

    @Test
    fun homeScreenFramesTakeEachFieldFromItsOwnKey() {
        // Here id and masks are JSON numbers, read as Int.
        val json = """{"data":{"screens":[{"id":"1","title":"Home","categories":[{"id":"2","title":"Love","apioption":"frame",
            "frames":[{"id":5,"title":"Rose","thumb":"t.webp","thumbtype":"portrait","assettype":"FRAME","rembg":true,"masks":3,"tags":"love","baseUrl":null}]}]}]}}"""
        val frame = GetHomeScreenOnlineDataQuery().parseJsonResponse(json).data!!.screens!![0].categories!![0].frames!![0]
        assertEquals(5, frame.id)
        assertEquals(3, frame.masks)
        assertEquals("t.webp", frame.thumb)
        assertTrue(frame.rembg)
    }

    @Test
    fun tokenMutationSendsItsCredentialsAndReadsTheToken() {
        val mutation = GetTokenMutation()
        // serializeVariables writes the variable fields into the open object; no custom scalars
        // are involved, so the empty adapters are enough.
        val variables = buildJsonString { writeObject { mutation.serializeVariables(this, CustomScalarAdapters.Empty) } }
        // The mutation is built with no arguments, so these serialized values come from the
        // mutation itself.
        assertEquals("""{"username":"demo_user","password":"PASSWORD_PLACEHOLDER"}""", variables)
        // Only the data part is read; the token sits under the nullable authenticateApp field.
        val data = mutation.parseJsonResponse("""{"data":{"authenticateApp":{"token":"abc"}}}""").data!!
        assertEquals("abc", data.authenticateApp!!.token)
    }
}
