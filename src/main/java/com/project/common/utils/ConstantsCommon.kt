package com.project.common.utils

import com.elrodex.newflora.GetFrameQuery

/** State shared by the browse screens and the editors. */
object ConstantsCommon {
    /** Ids of the frames unlocked by a rewarded ad in this run. */
    val rewardedAssetsList: MutableList<Int> = mutableListOf()

    /** The frame that the editor opens next, with its files. */
    var currentFrameMain: GetFrameQuery.Frame? = null

    /** The draft the editor opens next: whether there is one, its id, type, editor and selection. */
    var isDraft = false
    var parentId = 0L
    var type = ""
    var editor = ""
    var selectedId = 0L

    /** A file inside the folder of the draft being deleted; that folder goes with it. */
    var filePathForDraft = ""
}
