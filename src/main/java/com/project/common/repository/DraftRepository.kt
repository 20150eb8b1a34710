package com.project.common.repository

import com.project.common.data_source.MyDatabase
import com.project.common.model.DbAllTablesModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Saves, lists and deletes whole drafts in the drafts database. */
class DraftRepository(private val db: MyDatabase) {
    /** Saves the parent row, then its children under the new id, in one transaction. */
    fun addFrameData(obj: DbAllTablesModel) {
        val dao = db.getYourDao()
        db.runInTransaction {
            val id = dao.addFrameParentData(obj.parent)
            obj.images.forEach { dao.addFrameChildImageData(it.apply { parentId = id }) }
            obj.imageStickers.forEach { dao.addFrameChildImageStickerData(it.apply { parentId = id }) }
            obj.textStickers.forEach { dao.addFrameChildTextStickerData(it.apply { parentId = id }) }
        }
    }

    /** Deletes the draft [id]; its child rows go with it. */
    fun deleteSpecificId(id: Long) = db.getYourDao().deleteParentFrame(id)

    /** Every draft with its children, newest first, again after each change. */
    fun getAllDraft(): Flow<List<DbAllTablesModel>> = db.getYourDao().readAllParentFrame().map { parents ->
        val dao = db.getYourDao()
        parents.reversed().map { DbAllTablesModel(it, dao.readImages(it.id), dao.readStickerImage(it.id), dao.readStickerText(it.id)) }
    }
}
