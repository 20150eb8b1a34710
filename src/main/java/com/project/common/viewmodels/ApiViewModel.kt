package com.project.common.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Query
import com.elrodex.newflora.GetEffectsQuery
import com.elrodex.newflora.GetFeatureScreenQuery
import com.elrodex.newflora.GetFiltersQuery
import com.elrodex.newflora.GetFrameQuery
import com.elrodex.newflora.GetHomeScreenOnlineDataQuery
import com.elrodex.newflora.GetMainScreenQuery
import com.elrodex.newflora.GetSearchFramesQuery
import com.elrodex.newflora.GetSearchTagsQuery
import com.elrodex.newflora.GetStickersQuery
import com.project.common.repo.api.apollo.helper.Response
import kotlinx.coroutines.launch

/**
 * The catalogue from the content server as Response values: each list is fetched when it is
 * first read, posting Loading and then Success or Error.
 */
class ApiViewModel(private val apolloClient: ApolloClient) : ViewModel() {

    val home: LiveData<Response<GetHomeScreenOnlineDataQuery.Data>> by lazy { fetch(GetHomeScreenOnlineDataQuery()) }
    val mainScreen: LiveData<Response<GetMainScreenQuery.Data>> by lazy { fetch(GetMainScreenQuery()) }
    val featured: LiveData<Response<GetFeatureScreenQuery.Data>> by lazy { fetch(GetFeatureScreenQuery()) }
    val effects: LiveData<Response<GetEffectsQuery.Data>> by lazy { fetch(GetEffectsQuery()) }
    val filters: LiveData<Response<GetFiltersQuery.Data>> by lazy { fetch(GetFiltersQuery("filter")) }
    val stickers: LiveData<Response<GetStickersQuery.Data>> by lazy { fetch(GetStickersQuery("stickers")) }
    val backgrounds: LiveData<Response<GetStickersQuery.Data>> by lazy { fetch(GetStickersQuery("backgrounds")) }
    val searchTags: LiveData<Response<GetSearchTagsQuery.Data>> by lazy { fetch(GetSearchTagsQuery()) }

    private val _frame = MutableLiveData<Response<GetFrameQuery.Data>>()
    val frame: LiveData<Response<GetFrameQuery.Data>> = _frame

    /** Fetches one frame with its files into [frame]. */
    fun getFrame(id: Int, fromServer: Boolean) {
        fetch(GetFrameQuery(id), _frame)
    }

    /** Empties [frame] so that an observer does not take the same frame twice. */
    fun clearFrame() {
        _frame.postValue(Response.Error(""))
    }

    /** The frames whose tags match a search word. */
    fun searchFrames(word: String): LiveData<Response<GetSearchFramesQuery.Data>> = fetch(GetSearchFramesQuery(word))

    private fun <D : Query.Data> fetch(
        query: Query<D>,
        target: MutableLiveData<Response<D>> = MutableLiveData(),
    ): MutableLiveData<Response<D>> {
        target.postValue(Response.Loading())
        viewModelScope.launch {
            val result = try {
                val response = apolloClient.query(query).execute()
                response.data?.let { Response.Success(it) }
                    ?: Response.Error(response.errors?.firstOrNull()?.message ?: "No data")
            } catch (e: Exception) {
                Response.Error(e.message.toString())
            }
            target.postValue(result)
        }
        return target
    }
}
