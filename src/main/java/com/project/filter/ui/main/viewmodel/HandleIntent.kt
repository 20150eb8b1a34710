package com.project.filter.ui.main.viewmodel

import com.project.filter.ui.main.intent.SetAdjustmentAndFiltersIntent
import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.withContext

@ExperimentalCoroutinesApi
internal suspend fun FilterAndAdjustmentViewModel.handleIntent() {
    // postValue is used because this may run off the main thread; Idle is posted before any intent
    // is handled.
    _adjustAndFilterLiveData.postValue(SetAdjustmentAndFiltersViewState.Idle)
    // Intents are handled one at a time in arrival order, and each suspend handler finishes before
    // the next is taken. The channel can be consumed only once. The steps that set LiveData.value
    // run on the main thread.
    filterAndAdjustmentIntent.consumeAsFlow().collect {
        when (it) {
            is SetAdjustmentAndFiltersIntent.GetLastStateAdjust -> {
                getLastStateAdjust(it.position, it.myCallback)
            }
            is SetAdjustmentAndFiltersIntent.UpdateCancelAdjust -> {
                updateCancelAdjust(it.imageIndexNumber)
            }
            is SetAdjustmentAndFiltersIntent.SetFilter -> {
                withContext(Dispatchers.Main) { setFilter(it.imageIndexNumber) }
            }
            is SetAdjustmentAndFiltersIntent.SetFilterOpacity -> {
                withContext(Dispatchers.Main) { setFilterOpacity(it.imageIndexNumber) }
            }
            is SetAdjustmentAndFiltersIntent.UpdateCancelFilter -> {
                withContext(Dispatchers.Main) { updateCancelFilter(it.imageIndexNumber) }
            }
        }
    }
}
