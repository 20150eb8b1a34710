package com.project.common.utils

import com.elrodex.newflora.GetEffectsQuery
import com.elrodex.newflora.GetFiltersQuery
import com.elrodex.newflora.GetFrameQuery
import com.elrodex.newflora.GetMainScreenQuery
import com.elrodex.newflora.GetStickersQuery
import org.opencv.android.OpenCVLoader

/** State shared by the browse screens and the editors. */
object ConstantsCommon {
    /** Ids of the frames unlocked by a rewarded ad in this run. */
    val rewardedAssetsList: MutableList<Int> = mutableListOf()

    /** The frame that the editor opens next, with its files. */
    var currentFrameMain: GetFrameQuery.Frame? = null
    var currentFrameFeature: GetFrameQuery.Frame? = null

    /** Each frame editor's frames by category, from the main screen's menu of that editor. */
    var soloFramesSubData: Map<String, List<GetMainScreenQuery.Frame?>>? = null
    var dualFramesSubData: Map<String, List<GetMainScreenQuery.Frame?>>? = null
    var multiplexFramesSubData: Map<String, List<GetMainScreenQuery.Frame?>>? = null
    var pipFramesSubData: Map<String, List<GetMainScreenQuery.Frame?>>? = null
    var greetingFramesSubData: Map<String, List<GetMainScreenQuery.Frame?>>? = null

    /** The draft the editor opens next: whether there is one, its id, type, editor and selection. */
    var isDraft = false
    var parentId = 0L
    var type = ""
    var editor = ""
    var selectedId = 0L
    var ratio: String? = null

    /** The effect categories from the content server, read when the effects list is built. */
    var effectList: GetEffectsQuery.Data? = null

    /** The collage's background categories from the content server. */
    var backgroundsList: GetStickersQuery.Data? = null

    /** The filter packs from the content server or the offline catalogue. */
    private var filters: GetFiltersQuery.Data? = null
    val filterList: GetFiltersQuery.Data? get() = filters

    fun setFilterList(list: GetFiltersQuery.Data?) {
        filters = list
    }

    /** Set when an asset was unlocked, so that the lists redraw their badges. */
    var notifyAdapterForRewardedAssets = false

    /** Cleared while a picked asset is being opened, so that a second tap waits. */
    var enableClicks = true

    /** Saves made in this run, read by the save screens. */
    var saveSession = 0
    var savedScreenHomeClicked = false
        private set

    fun setSavedScreenHomeClicked(clicked: Boolean) {
        savedScreenHomeClicked = clicked
    }

    /** Whether OpenCV's native library is loaded (loading it on the first call). */
    fun isOpenCVSuccess(): Boolean = OpenCVLoader.initDebug()

    /** A file inside the folder of the draft being deleted; that folder goes with it. */
    var filePathForDraft = ""
}
