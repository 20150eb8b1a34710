/*
 * Saves, deletes and lists drafts through the repository, driven by intents sent into a channel. A
 * single collector started at construction reads the intents in order and dispatches each one.
 * Add, delete and fetch work each run in a coroutine of its own, so they may finish in a different
 * order than they were sent. Results reach observers only as DraftViewState values posted to
 * stateDraft, which starts at Idle.
 */
package com.project.frame_placer.ui.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.project.common.model.DbAllTablesModel
import com.project.common.repository.DraftRepository
import com.project.common.utils.ConstantsCommon
import com.project.frame_placer.ui.main.intent.DraftIntent
import com.project.frame_placer.ui.main.viewstate.DraftViewState
import com.project.frame_placer.ui.main.viewstate.FrameFetchingViewState
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DraftViewModel(private val draftRepo: DraftRepository) : ViewModel() {
    /**
     * A capacity of Int.MAX_VALUE is an unlimited buffer, so a send never suspends; the channel
     * can be consumed only once, by the loop in init.
     */
    val draftIntent = Channel<DraftIntent>(Int.MAX_VALUE)
    /**
     * Reused for every emission, so each Success carries this same list instance, refilled in
     * place.
     */
    private val draftFramesList = ArrayList<DbAllTablesModel>()
    private val _stateDraft: MutableLiveData<DraftViewState> = MutableLiveData(DraftViewState.Idle)
    val stateDraft: LiveData<DraftViewState> get() = _stateDraft
    private val _frameFetchingState: MutableLiveData<FrameFetchingViewState> = MutableLiveData(FrameFetchingViewState.Idle)

    init {
        // Not cancelled with the view model: a draft sent by an editor that is leaving is still stored.
        viewModelScope.launch(Dispatchers.IO + NonCancellable) {
            draftIntent.consumeAsFlow().collect {
                when (it) {
                    is DraftIntent.AddDraft -> {
                        addDraft(it.obj)
                    }

                    is DraftIntent.DeleteDraft -> {
                        deleteDraft(it.id)
                    }

                    is DraftIntent.GetDraft -> {
                        _stateDraft.postValue(DraftViewState.Loading)
                        // Launched apart from the intent loop, so a draft flow that keeps emitting
                        // does not hold back later intents; unlike the loop, it is cancelled with
                        // the view model.
                        viewModelScope.launch(Dispatchers.IO) {
                            getData()
                        }
                    }
                }
            }
        }
    }

    private fun addDraft(obj: DbAllTablesModel) {
        try {
            viewModelScope.launch(Dispatchers.IO + NonCancellable) {
                draftRepo.addFrameData(obj)
                withContext(Dispatchers.Main) {
                }
            }
        } catch (_: Exception) {
        }
    }

    private fun deleteDraft(id: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            draftRepo.deleteSpecificId(id)
            try {
                // Removes the whole folder holding the draft path, with all its contents, not only
                // one file.
                val privateDirectory = File(ConstantsCommon.filePathForDraft).parentFile
                if (privateDirectory.exists())
                    privateDirectory.deleteRecursively()
            } catch (_: Throwable) {
            }
            // Reached even when file removal throws, since that failure is swallowed above.
            withContext(Dispatchers.Main) {
                _stateDraft.postValue(DraftViewState.DraftDeleted)
            }
        }
    }

    private suspend fun getData() {
        // Each emission clears the shared list, refills it with the new rows and posts it.
        draftRepo.getAllDraft().collect { value ->
            try {
                draftFramesList.clear()
            } catch (_: Throwable) {
                // Returning from the lambda skips only this emission; collection goes on with the
                // next one.
                return@collect
            }
            val list = draftFramesList
            try {
                list.addAll(value)
                _stateDraft.postValue(DraftViewState.Success(list))
            } catch (_: Throwable) {
            }
        }
    }

    override fun onCleared() {
        // Closing the channel ends the intent loop started in init once the intents sent before it are handled.
        draftIntent.close()
    }

}
