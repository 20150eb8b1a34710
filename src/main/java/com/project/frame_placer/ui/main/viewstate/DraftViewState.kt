package com.project.frame_placer.ui.main.viewstate

import com.project.common.model.DbAllTablesModel

/** What DraftViewModel reports: nothing yet, loading, the drafts, or that one was deleted. */
sealed class DraftViewState {
    object Idle : DraftViewState()
    object Loading : DraftViewState()
    class Success(val list: List<DbAllTablesModel>) : DraftViewState()
    object DraftDeleted : DraftViewState()
}
