package com.project.common.utils

import com.elrodex.newflora.GetFrameQuery

/** State shared by the browse screens and the editors. */
object ConstantsCommon {
    /** Ids of the frames unlocked by a rewarded ad in this run. */
    val rewardedAssetsList: MutableList<Int> = mutableListOf()

    /** The frame that the editor opens next, with its files. */
    var currentFrameMain: GetFrameQuery.Frame? = null
}
