package com.project.frame_placer.ui.main.intent

import com.project.common.model.DbAllTablesModel

/** Requests to DraftViewModel: list the drafts, save one, delete one. */
sealed class DraftIntent {
    object GetDraft : DraftIntent()
    class AddDraft(val obj: DbAllTablesModel) : DraftIntent()
    class DeleteDraft(val id: Long) : DraftIntent()
}
