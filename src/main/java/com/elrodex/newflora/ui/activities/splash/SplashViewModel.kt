/*
 * Exposes, as LiveData, whether the app is being opened for the first time, read from a
 * preferences DataStore. It lets the splash screen mark that first run as done, with the write
 * running on the IO dispatcher inside the view model's scope.
 */
package com.elrodex.newflora.ui.activities.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.example.inapp.repo.datastore.BillingDataStore
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashViewModel @Inject constructor(val appDataStoreRepo: BillingDataStore): ViewModel() {

    val isFirstRun = appDataStoreRepo.getDataStore(appDataStoreRepo.context.applicationContext).data
        .map { it[BillingDataStore.IS_APP_OPEN_FIRST_TIME] ?: true }.asLiveData()

    fun firstRunCompleted() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                appDataStoreRepo.writeIsAppOpenFirstTime()
            }
        }
    }
}
