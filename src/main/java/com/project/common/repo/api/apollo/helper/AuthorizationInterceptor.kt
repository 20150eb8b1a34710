package com.project.common.repo.api.apollo.helper

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.network.http.HttpInterceptor
import com.apollographql.apollo3.network.http.HttpInterceptorChain
import com.elrodex.newflora.GetTokenMutation
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Sends the app's token with every request. The token is asked for once, with GetTokenMutation
 * through [tokenClient] (a client without this interceptor); a failed ask is tried again on the
 * next request.
 */
class AuthorizationInterceptor(private val tokenClient: ApolloClient) : HttpInterceptor {
    private val mutex = Mutex()
    private var token: String? = null

    override suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain): HttpResponse {
        val current = mutex.withLock {
            token ?: tokenClient.mutation(GetTokenMutation()).execute().data?.authenticateApp?.token.also { token = it }
        }
        val authorized = current?.let { request.newBuilder().addHeader("Authorization", "Bearer $it").build() } ?: request
        return chain.proceed(authorized)
    }
}
