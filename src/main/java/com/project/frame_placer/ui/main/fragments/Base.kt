/*
 * Reads the frame or draft chosen before this screen, copies its settings into the activity-scoped
 * editor view models and moves on to the matching editor or gallery screen. onCreateView does this
 * once. In draft mode it copies saved ids from ConstantsCommon, loads the mask count and frame
 * list on a background coroutine, and picks a destination by ConstantsCommon.type. Otherwise it
 * takes ConstantsCommon.currentFrameMain, or currentFrameFeature when that is null, and hands it
 * to one init method chosen by its editor name. Each init method walks the frame's files, collects
 * MASKS geometry into the shared list, takes the FRAME entry's URL and size, pushes the list to
 * the view model and then navigates.
 */
package com.project.frame_placer.ui.main.fragments

import com.brivatec.collage.ui.bg.Hilt_BGPacks
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.project.common.model.ImgAttributeModel
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.enums.MainMenuOptions
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import com.project.frame_placer.ui.main.intent.FrameIntent
import com.project.frame_placer.ui.main.viewmodel.FrameEditorViewModel
import com.project.frame_placer.ui.main.viewmodel.FrameViewModel
import com.project.photo_editor.utils.Utils
import com.project.gallery.ui.main.viewmodel.GalleryViewModel
import com.elrodex.garden.photoframe.R
import com.elrodex.newflora.GetFrameQuery
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Base : Hilt_BGPacks(14) {

    /**
     * Holds the inflated root view once it is created; a non-null value makes onCreateView skip
     * all setup and navigation.
     */
    var root: View? = null
    /**
     * activityViewModels scopes these to the host activity, so the editor and gallery screens
     * opened afterwards see the values written here.
     */
    val frameEditorViewModel: FrameEditorViewModel by activityViewModels()
    val frameViewModel: FrameViewModel by activityViewModels()
    val galleryViewModel: GalleryViewModel by activityViewModels()

    /**
     * Scratch list of mask geometry, cleared at the start of every init method and refilled from
     * the current frame's files.
     */
    val list = ArrayList<ImgAttributeModel>()


    /**
     * Used for the SOLO, DUAL and MULTIPLEX editors. Every MASKS file becomes one entry with its
     * full URL, and the FRAME file sets the overlay URL and original size. Drafts go to the frame
     * editor and others go to the frame gallery.
     */
    fun initEditor(
        currentFrameMain: GetFrameQuery.Frame,
    ) {
        list.clear()
        frameEditorViewModel.fromDraft = ConstantsCommon.isDraft
        frameEditorViewModel.parentId = ConstantsCommon.parentId
        frameEditorViewModel.isComplexShapes = currentFrameMain.isComplex
        Log.i("SEARCH_PROB", "initEditor: ${frameEditorViewModel.isComplexShapes} ")

        // A null files list or null items are skipped, leaving list empty and the FRAME values
        // untouched.
        currentFrameMain.files?.forEach {
            it?.let { item ->
                if (item.key.name == "MASKS") {
                    // Each value goes through toString first, so a null field becomes the text
                    // null and parses to 0, while an xaxis of 12.5 gives 12.5f.
                    list.add(
                        ImgAttributeModel(
                            xAxis = item.xaxis.toString().toSafeFloat(),
                            yAxis = item.yaxis.toString().toSafeFloat(),
                            width = item.width.toString().toSafeFloat(),
                            height = item.height.toString().toSafeFloat(),
                            degreeAngle = item.rotation.toString().toSafeFloat(),
                            filePath = "${item.baseUrl}${item.file}"
                        )
                    )
                }
                if (item.key.name == "FRAME") {
                    // The FRAME URL joins baseUrl and file directly, as the mask paths above do.
                    frameEditorViewModel.setFilePath("${item.baseUrl}${item.file}")
                    // Rounds to the nearest value, so a width of 1079.6 becomes 1080, whereas the
                    // other init methods truncate it to 1079.
                    frameEditorViewModel.originalWidth = item.width.toString().toSafeFloat().roundToInt()
                    frameEditorViewModel.originalHeight = item.height.toString().toSafeFloat().roundToInt()
                }
                // Set on every non-null file, so a frame with no files leaves isShape as it was.
                frameEditorViewModel.isShape = false
            }
        }
        frameEditorViewModel.addFrameImageData(list)
        // fromDraft was copied from ConstantsCommon.isDraft at the top, so this follows draft
        // mode; a null activity means no navigation happens.
        if (frameEditorViewModel.fromDraft) activity?.let { Utils.navigateFragment(it, BaseDirections.actionBaseToFrameEditor(), R.id.base) }
        else activity?.let { Utils.navigateFragment(it, BaseDirections.actionBaseToGalleryForFrames(), R.id.base) }
    }


    /**
     * Marks the editor as shape mode and keeps the geometry of only the first MASKS file, while
     * setMask is called for every mask in order. Drafts reopen the pip editor and others open the
     * gallery with false.
     */
    fun initShapeEditor(currentShape: GetFrameQuery.Frame) {
        frameEditorViewModel.fromDraft = ConstantsCommon.isDraft
        frameEditorViewModel.isShape = true
        frameEditorViewModel.parentId = ConstantsCommon.parentId
        list.clear()
        currentShape.files?.forEach {
            it?.let { item ->
                if (item.key.name == "MASKS") {
                    frameEditorViewModel.setMask("${item.baseUrl}${item.file}")
                    // The isEmpty check keeps a single entry however many masks the frame has;
                    // three masks still give a list of size one.
                    if (list.isEmpty()) list.add(
                        ImgAttributeModel(
                            xAxis = item.xaxis.toString().toSafeFloat(),
                            yAxis = item.yaxis.toString().toSafeFloat(),
                            width = item.width.toString().toSafeFloat(),
                            height = item.height.toString().toSafeFloat(),
                            degreeAngle = item.rotation.toString().toSafeFloat(),
                        )
                    )
                }
                if (item.key.name == "FRAME") {
                    frameEditorViewModel.setFilePath("${item.baseUrl}${item.file}")
                    // toInt truncates toward zero, so 599.9 becomes 599.
                    frameEditorViewModel.originalWidth = item.width.toString().toSafeFloat().toInt()
                    frameEditorViewModel.originalHeight = item.height.toString().toSafeFloat().toInt()
                }
            }
        }
        frameEditorViewModel.addFrameImageData(list)
        if (frameEditorViewModel.fromDraft) activity?.let { Utils.navigateFragment(it, BaseDirections.actionBaseToPipEditor(), R.id.base) }
        else activity?.let { Utils.navigateFragment(it, BaseDirections.actionBaseToGallery(false), R.id.base) }
    }

    /**
     * Takes the same routes as initShapeEditor, but with isShape false and one list entry per
     * MASKS file, none of them carrying a file path. setMask still receives each mask URL in turn.
     */
    fun initPipEditor(currentShape: GetFrameQuery.Frame) {
        frameEditorViewModel.fromDraft = ConstantsCommon.isDraft
        frameEditorViewModel.parentId = ConstantsCommon.parentId
        frameEditorViewModel.isShape = false
        list.clear()
        currentShape.files?.forEach {
            it?.let { item ->
                if (item.key.name == "MASKS") {
                    frameEditorViewModel.setMask("${item.baseUrl}${item.file}")
                    list.add(
                        ImgAttributeModel(
                            xAxis = item.xaxis.toString().toSafeFloat(),
                            yAxis = item.yaxis.toString().toSafeFloat(),
                            width = item.width.toString().toSafeFloat(),
                            height = item.height.toString().toSafeFloat(),
                            degreeAngle = item.rotation.toString().toSafeFloat(),
                        )
                    )
                }
                if (item.key.name == "FRAME") {
                    frameEditorViewModel.setFilePath("${item.baseUrl}${item.file}")
                    frameEditorViewModel.originalWidth = item.width.toString().toSafeFloat().toInt()
                    frameEditorViewModel.originalHeight = item.height.toString().toSafeFloat().toInt()
                }
            }
        }
        frameEditorViewModel.addFrameImageData(list)
        if (frameEditorViewModel.fromDraft) activity?.let { Utils.navigateFragment(it, BaseDirections.actionBaseToPipEditor(), R.id.base) }
        else activity?.let { Utils.navigateFragment(it, BaseDirections.actionBaseToGallery(false), R.id.base) }
    }

    /**
     * Collects mask geometry like initPipEditor, but without calling setMask and without a file
     * path. It then opens the gallery with true unless the draft flag survives the loop.
     */
    fun initGreetingEditor(currentGreeting: GetFrameQuery.Frame) {
        frameEditorViewModel.parentId = ConstantsCommon.parentId
        frameEditorViewModel.fromDraft = ConstantsCommon.isDraft
        list.clear()
        currentGreeting.files?.forEach {
            it?.let { item ->
                if (item.key.name == "MASKS") {
                    list.add(
                        ImgAttributeModel(
                            xAxis = item.xaxis.toString().toSafeFloat(),
                            yAxis = item.yaxis.toString().toSafeFloat(),
                            width = item.width.toString().toSafeFloat(),
                            height = item.height.toString().toSafeFloat(),
                            degreeAngle = item.rotation.toString().toSafeFloat(),
                        )
                    )
                }
                // Cleared for every non-null file, so whenever at least one file is present the
                // greeting editor branch below is not taken. Only a null or all-null files list
                // keeps the draft value read at the top.
                frameEditorViewModel.fromDraft = false
                if (item.key.name == "FRAME") {
                    frameEditorViewModel.setFilePath("${item.baseUrl}${item.file}")
                    frameEditorViewModel.originalWidth = item.width.toString().toSafeFloat().toInt()
                    frameEditorViewModel.originalHeight = item.height.toString().toSafeFloat().toInt()
                }
                frameEditorViewModel.isShape = false
            }
        }
        frameEditorViewModel.addFrameImageData(list)
        if (frameEditorViewModel.fromDraft) activity?.let { Utils.navigateFragment(it, BaseDirections.actionBaseToGreetingEditor(), R.id.base) }

        else activity?.let { Utils.navigateFragment(it, BaseDirections.actionBaseToGallery(true), R.id.base) }
    }

    /**
     * Runs before onCreateView. It drops any cached gallery images and resets the flags held on
     * the ZoomableImageView class rather than on an instance, so they affect every such view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        galleryViewModel.allImages = null
        ZoomableImageView.isLongPressEnable = true
        ZoomableImageView.clickable = true
        ZoomableImageView.touchDisable = false
    }


    /**
     * Setup and navigation happen only on the first call; later calls return the stored root view
     * without touching the view models.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (root == null) {
            // Inflated with attachToRoot false, because the fragment manager adds the returned
            // view to the container itself.
            val rootView = inflater.inflate(R.layout.fragment_base, container, false)
                ?: throw NullPointerException("rootView")
            root = rootView


            frameEditorViewModel.fromDraft = ConstantsCommon.isDraft
            frameViewModel.fromDraft = ConstantsCommon.isDraft
            frameEditorViewModel.parentId = ConstantsCommon.parentId
            // Draft mode restores the ids and editor from ConstantsCommon instead of reading a
            // frame object.
            if (frameEditorViewModel.fromDraft) {
                val type = ConstantsCommon.type
                frameEditorViewModel.selectedId = ConstantsCommon.selectedId
                frameViewModel.selectedId = ConstantsCommon.selectedId
                frameEditorViewModel.editor = ConstantsCommon.editor

                // Runs on the IO dispatcher and does not hold up the navigation below, so the
                // target screen may open before maskCount and the frame list are filled.
                lifecycleScope.launch(Dispatchers.IO) {
                    frameViewModel.maskCount =
                        frameEditorViewModel.editorRepository.getMaskCount(frameEditorViewModel.parentId)
                    withContext(Dispatchers.Main) {
                        withContext(Dispatchers.IO) {
                            frameViewModel.framesListWithCategory.clear()
                            frameViewModel.frameIntent.send(FrameIntent.FetchFrames(frameEditorViewModel.editor))
                        }
                    }
                }
                // Both shape and pip drafts open the pip editor; any other type string leaves the
                // user on this screen.
                when (type) {
                    "frame" -> activity?.let {
                        Utils.navigateFragment(
                            it,
                            BaseDirections.actionBaseToFrameEditor(),
                            R.id.base
                        )
                    }

                    "shape" -> activity?.let {
                        Utils.navigateFragment(
                            it,
                            BaseDirections.actionBaseToPipEditor(),
                            R.id.base
                        )
                    }

                    "greeting" -> activity?.let {
                        Utils.navigateFragment(
                            it,
                            BaseDirections.actionBaseToGreetingEditor(),
                            R.id.base
                        )
                    }

                    "pip" -> activity?.let {
                        Utils.navigateFragment(
                            it,
                            BaseDirections.actionBaseToPipEditor(),
                            R.id.base
                        )
                    }
                }
            } else {
                // The main frame takes priority and currentFrameFeature is used only when
                // currentFrameMain is null. If both are null, nothing is set and no navigation
                // happens.
                ConstantsCommon.currentFrameMain?.let { currentFrameMain ->
                    frameEditorViewModel.selectedId = currentFrameMain.id.toSafeLong()
                    frameViewModel.selectedId = currentFrameMain.id.toSafeLong()
                    frameEditorViewModel.editor = currentFrameMain.editor
                    // lifecycleScope launches on the main thread by default and cancels this job
                    // if the fragment is destroyed before send completes.
                    lifecycleScope.launch {
                        frameViewModel.framesListWithCategory.clear()
                        frameViewModel.frameIntent.send(FrameIntent.FetchFrames(currentFrameMain.editor))
                    }
                    // Matching ignores case on both sides, so an editor value of Solo or SOLO both
                    // reach initEditor; an editor matching no option triggers no init and no
                    // navigation.
                    when (currentFrameMain.editor.lowercase()) {
                        MainMenuOptions.SOLO.name.lowercase() -> {
                            initEditor(
                                currentFrameMain
                            )
                        }

                        MainMenuOptions.DUAL.name.lowercase() -> {
                            initEditor(
                                currentFrameMain
                            )
                        }

                        MainMenuOptions.MULTIPLEX.name.lowercase() -> {
                            initEditor(
                                currentFrameMain
                            )
                        }

                        MainMenuOptions.SHAPE.name.lowercase() -> {
                            initShapeEditor(currentFrameMain)
                        }

                        MainMenuOptions.GREETING.name.lowercase() -> {
                            initGreetingEditor(currentFrameMain)
                        }

                        MainMenuOptions.PIP.name.lowercase() -> {
                            initPipEditor(currentFrameMain)
                        }
                    }
                } ?: run {
                    // Repeats the dispatch above for the feature frame, with the same id fallback
                    // and editor matching.
                    ConstantsCommon.currentFrameFeature?.let { currentFrameMain ->
                        frameEditorViewModel.selectedId = currentFrameMain.id.toSafeLong()
                        frameViewModel.selectedId = currentFrameMain.id.toSafeLong()
                        frameEditorViewModel.editor = currentFrameMain.editor
                        lifecycleScope.launch {
                            frameViewModel.framesListWithCategory.clear()
                            frameViewModel.frameIntent.send(FrameIntent.FetchFrames(currentFrameMain.editor))
                        }
                        when (currentFrameMain.editor.lowercase()) {
                            MainMenuOptions.SOLO.name.lowercase() -> {
                                initEditor(
                                    currentFrameMain
                                )
                            }

                            MainMenuOptions.DUAL.name.lowercase() -> {
                                initEditor(
                                    currentFrameMain
                                )
                            }

                            MainMenuOptions.MULTIPLEX.name.lowercase() -> {
                                initEditor(
                                    currentFrameMain
                                )
                            }

                            MainMenuOptions.SHAPE.name.lowercase() -> {
                                initShapeEditor(currentFrameMain)
                            }

                            MainMenuOptions.GREETING.name.lowercase() -> {
                                initGreetingEditor(currentFrameMain)
                            }

                            MainMenuOptions.PIP.name.lowercase() -> {
                                initPipEditor(currentFrameMain)
                            }
                        }
                    }
                }
            }
        }
        // The non-null assertion holds because root is assigned above whenever it was null.
        return root!!
    }

    // Parses the string, falling back to 0 when it is empty or not a number.
    fun String.toSafeFloat(): Float {
        var value = 0f
        if (isNotEmpty()) {
            try {
                // toFloat throws for text such as abc or null, and the empty catch leaves value at
                // 0; 3.5 parses to 3.5f.
                value = toFloat()
            } catch (e: Exception) {
            }
        }
        return value
    }

    // Parses the string, falling back to -1 when it is empty or not a number.
    fun String.toSafeLong(): Long {
        var value = -1L
        if (isNotEmpty()) {
            try {
                // 42 parses to 42L, while 4.2 or abc throw and leave -1.
                value = toLong()
            } catch (e: Exception) {
            }
        }
        return value
    }
}
