/*
 * Builds the list of colour-matrix filters for a filter picker and reports progress through one
 * LiveData. Each value sent on filterIntent runs getFiltersCatAndPacks on the IO dispatcher. When
 * allFiltersList already holds more than the Original entry, that list is reposted. Otherwise it
 * is rebuilt from ConstantsCommon.filterList, posting Loading, one UpdateFilterObject per entry,
 * then Success. filterDataStore must be assigned before the first intent is sent, because each
 * effect's unlock flag is read from it.
 */
package com.project.filter.ui.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.example.inapp.helpers.Constants
import com.project.common.utils.ConstantsCommon
import com.project.filter.data.model.EffectsSpecificCategoryDataModel
import com.project.filter.data.repository.FilterRepository
import com.project.filter.datastore.FilterDataStore
import com.project.filter.ui.main.viewstate.FiltersViewState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FilterViewModel(repository: FilterRepository) : ViewModel() {

    val filterIntent = Channel<Any>(Channel.UNLIMITED)
    lateinit var filterDataStore: FilterDataStore

    val filtersCategoriesAndData = ArrayList<Any>()
    val allFiltersList = ArrayList<EffectsSpecificCategoryDataModel>()

    val _filtersLiveData = MutableLiveData<Any>()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Each intent starts a load whatever its value, once the previous load has ended;
            // the unlimited channel means sending never suspends.
            filterIntent.consumeAsFlow().collect {
                getFiltersCatAndPacks().join()
            }
        }
    }

    private fun getFiltersCatAndPacks() =
        viewModelScope.launch(Dispatchers.IO) {
            // A list of size 1 holds only the Original entry, so it counts as not loaded and is
            // rebuilt. A size of 5 reposts the cached entries and returns.
            if (allFiltersList.isNotEmpty() && allFiltersList.size != 1) {
                _filtersLiveData.postValue(FiltersViewState.Success(allFiltersList.toList()))
                return@launch
            }

            _filtersLiveData.postValue(FiltersViewState.Loading)
            allFiltersList.clear()

            // Unfiltered entry using the identity colour matrix
            val effectsSpecificCategoryDataModel = EffectsSpecificCategoryDataModel()
            effectsSpecificCategoryDataModel.state = "ORIGINAL"
            effectsSpecificCategoryDataModel.title = "Original"
            effectsSpecificCategoryDataModel.tag_title = "Free"
            effectsSpecificCategoryDataModel.colorList = floatArrayOf(
                1f,0f,0f,0f,0f,
                0f,1f,0f,0f,0f,
                0f,0f,1f,0f,0f,
                0f,0f,0f,1f,0f
            )

            allFiltersList.add(effectsSpecificCategoryDataModel)
            _filtersLiveData.postValue(FiltersViewState.UpdateFilterObject(effectsSpecificCategoryDataModel))

            filtersCategoriesAndData.clear()

            ConstantsCommon.filterList?.parentCategories?.let { parentCategory ->
                val effects = parentCategory.mapNotNull { it?.effects }.flatten().filterNotNull()
                for (effect in effects) {
                    val effectModel = EffectsSpecificCategoryDataModel()
                    effectModel.id = effect.id.toInt()
                    val fullUrl = (effect.baseUrl ?: "") + effect.cover
                    effectModel.iconUrl = fullUrl
                    // "1,0,0" yields three floats. If a value fails to parse, the loop stops there
                    // and the remaining slots stay 0f.
                    val effectValues = effect.effect.split(",")
                    val array = FloatArray(effectValues.size)
                    try {
                        for ((index, value) in effectValues.withIndex()) {
                            array[index] = value.toFloat()
                        }
                    }catch (_: NumberFormatException){}
                    val flow = filterDataStore.readIsUnlock(effect.id.toInt())
                    // Suspends until the datastore emits its first value. A null flow counts as
                    // locked.
                    val isUnlock = flow?.first() ?: false
                    effectModel.colorList = array
                    effectModel.title = effect.title
                    // Unlocked effects and pro users get "Free". Otherwise the first tag's title
                    // is used, falling back to "Free" when there are no tags or that title is
                    // null.
                    effectModel.tag_title = if (isUnlock || Constants.isProVersion()){
                        "Free"
                    }else{
                        if (effect.tags.isNotEmpty()) {
                            effect.tags.first()?.title ?: "Free"
                        } else {
                            "Free"
                        }
                    }
                    allFiltersList.add(effectModel)
                    // Posts each entry as soon as it is added, so observers can show filters one
                    // by one before Success arrives.
                    _filtersLiveData.postValue(FiltersViewState.UpdateFilterObject(allFiltersList.last()))
                }
            }

            withContext(Dispatchers.Main) {
                // toList hands observers a copy, so a later clear of allFiltersList does not
                // change the list they received.
                _filtersLiveData.postValue(FiltersViewState.Success(allFiltersList.toList()))
            }
        }

    fun removeProTags() {
        // Sets value directly rather than posting it, so this must be called on the main thread.
        _filtersLiveData.value = FiltersViewState.RemovePro
    }

    fun updateFilterUi() {
        _filtersLiveData.postValue(FiltersViewState.UpdateFilterUI)
    }

}
