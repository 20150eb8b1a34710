package com.project.common.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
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
import com.example.ads.crosspromo.helper.isNetworkAvailable
import com.project.common.repo.api.apollo.helper.Response
import com.project.common.repo.offline.OfflineHomeDataRepo
import kotlinx.coroutines.launch

/**
 * The catalogue from the content server as Response values: each list is fetched when it is
 * first read, posting Loading and then Success or Error. Without a network, the home screen,
 * frames, filters and stickers come from the offline catalogue instead.
 */
class ApiViewModel(
    private val apolloClient: ApolloClient,
    private val offline: OfflineHomeDataRepo,
    private val application: Application,
) : ViewModel() {

    private val online get() = application.isNetworkAvailable()

    val home: LiveData<Response<GetHomeScreenOnlineDataQuery.Data>> by lazy {
        if (online) fetch(GetHomeScreenOnlineDataQuery()) else offline.homeScreen.also { viewModelScope.launch { offline.getHomeScreenOffline() } }
    }
    val mainScreen: LiveData<Response<GetMainScreenQuery.Data>> by lazy { fetch(GetMainScreenQuery()) }
    val featured: LiveData<Response<GetFeatureScreenQuery.Data>> by lazy { fetch(GetFeatureScreenQuery()) }
    val effects: LiveData<Response<GetEffectsQuery.Data>> by lazy { fetch(GetEffectsQuery()) }
    val filters: LiveData<Response<GetFiltersQuery.Data>> by lazy { fetch(GetFiltersQuery("filter")) }
    val offlineFilters: LiveData<Response<GetFiltersQuery.Data>> by lazy {
        offline.filters.also { viewModelScope.launch { offline.getFilters() } }
    }
    val stickers: LiveData<Response<GetStickersQuery.Data>> by lazy {
        if (online) fetch(GetStickersQuery("stickers")) else offline.stickers.also { viewModelScope.launch { offline.getStickers() } }
    }
    val backgrounds: LiveData<Response<GetStickersQuery.Data>> by lazy { fetch(GetStickersQuery("backgrounds")) }
    val searchTags: LiveData<Response<GetSearchTagsQuery.Data>> by lazy { fetch(GetSearchTagsQuery()) }

    private val _frame = MediatorLiveData<Response<GetFrameQuery.Data>>().apply {
        addSource(offline.frame) { value = it }
    }
    val frame: LiveData<Response<GetFrameQuery.Data>> = _frame

    /** Fetches one frame with its files into [frame], from the offline catalogue when not [fromServer] or offline. */
    fun getFrame(id: Int, fromServer: Boolean) {
        if (fromServer && online) fetch(GetFrameQuery(id), _frame) else viewModelScope.launch { offline.getFrame(id) }
    }

    /** Empties [frame] so that an observer does not take the same frame twice. */
    fun clearFrame() {
        offline.clearFrame()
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
