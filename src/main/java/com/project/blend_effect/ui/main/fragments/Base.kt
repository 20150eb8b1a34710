/*
 * Decides where the blend/effect flow starts and fills the activity-scoped BlendEffectViewModel
 * before leaving. On first view creation it reads shared state from ConstantsCommon. A draft of
 * type "blending" goes straight to the blend editor. Otherwise the current main frame, or failing
 * that the current feature frame, is routed by its asset type and editor to initEffectEditor or
 * initBlendEditor. Each of these walks the frame's files by key, stores paths, modes and sizes in
 * the view model, collects placement rectangles and then opens the gallery. Later fragments share
 * the same view model and read what is set here.
 */
package com.project.blend_effect.ui.main.fragments

import com.brivatec.collage.ui.bg.Hilt_BGPacks
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.navigation.ActionOnlyNavDirections

import com.project.photo_editor.databinding.FragmentBaseBinding
import com.project.blend_effect.ui.main.viewmodel.BlendEffectViewModel
import com.project.blend_effect.utils.Utils
import com.project.common.model.ImgAttributeModel
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.enums.MainMenuOptions
import com.elrodex.garden.photoframe.R
import com.elrodex.newflora.GetFrameQuery

import dagger.hilt.android.AndroidEntryPoint

import kotlin.math.roundToInt

@AndroidEntryPoint
class Base : Hilt_BGPacks(4) {
    /**
     * onCreateView inflates and runs the setup only while this is null, so a recreated view reuses
     * the old root and does not repeat the navigation.
     */
    private var _binding: FragmentBaseBinding? = null
    private val blendEffectEditorViewModel: BlendEffectViewModel by activityViewModels()
    /**
     * Shared by both init methods; each clears it first and hands it to addFrameImageData once its
     * loop is done.
     */
    private val list = arrayListOf<ImgAttributeModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (_binding == null) {
            _binding = FragmentBaseBinding.inflate(inflater, container, false)
            // These two are copied before any branch, so every path leaves fromDraft and parentId
            // set, including a frame that matches no editor.
            blendEffectEditorViewModel.fromDraft = ConstantsCommon.isDraft
            blendEffectEditorViewModel.parentId = ConstantsCommon.parentId
            if (blendEffectEditorViewModel.fromDraft) {
                val type = ConstantsCommon.type
                blendEffectEditorViewModel.selectedId = ConstantsCommon.selectedId
                blendEffectEditorViewModel.editor = ConstantsCommon.editor
                // A draft of any other type only gets its id and editor stored, and this fragment
                // stays on screen.
                if (type == "blending") {
                    activity?.let {
                        Utils.navigateFragment(it, ActionOnlyNavDirections(R.id.action_base_to_blendEditor), R.id.base)
                    }
                }
            } else  if(ConstantsCommon.currentFrameMain != null) {
                // The main frame is checked before the feature frame and is used only when the
                // draft flag is off; if both frames are null, nothing is set beyond the two fields
                // above.
                val currentFrame = ConstantsCommon.currentFrameMain!!
                // An empty or non-numeric id becomes -1 through toSafeLong.
                blendEffectEditorViewModel.selectedId = currentFrame.id.toSafeLong()
                blendEffectEditorViewModel.editor = currentFrame.editor
                // Both sides are lowercased, so "EFFECT" and "effect" match alike; an effect asset
                // also needs the BLEND editor, and any other combination only stores the id and
                // editor.
                if (currentFrame.assettype.name.lowercase() == "effect" &&
                    currentFrame.editor.lowercase() ==  MainMenuOptions.BLEND.name.lowercase()) {
                    initEffectEditor(currentFrame)
                }else if (currentFrame.assettype.name.lowercase() == "blend") {
                    initBlendEditor(currentFrame)
                }
            }else if(ConstantsCommon.currentFrameFeature != null){
                val currentFrame = ConstantsCommon.currentFrameFeature!!
                // The same routing as for the main frame, applied to the feature frame.
                currentFrame.id.let {
                    blendEffectEditorViewModel.selectedId = it.toSafeLong()
                    blendEffectEditorViewModel.selectedId = it.toSafeLong()
                    blendEffectEditorViewModel.editor = currentFrame.editor
                    if (currentFrame.assettype.name.lowercase() == "effect" &&
                        currentFrame.editor.lowercase() ==  MainMenuOptions.BLEND.name.lowercase()) {
                        initEffectEditor(currentFrame)
                    }else if (currentFrame.assettype.name.lowercase() == "blend") {
                        initBlendEditor(currentFrame)
                    }
                }
            }
        }
        // Non-null here because the block above inflates it whenever it was null.
        return _binding!!.root
    }

    /**
     * Maps the files of an effect frame onto the view model. USER adds a placement rectangle, BG
     * gives the background path and size, BLEND gives overlayEffectPath, MASKBG gives
     * blendEffectPath and OVERLAY gives fullCanvasEffectPath. These path fields differ from the
     * ones initBlendEditor fills for similar keys. Null entries are skipped, and a null file list
     * leaves only the flags and an empty list.
     */
    private fun initEffectEditor(
        frame: GetFrameQuery.Frame
    ) {
        list.clear()
        blendEffectEditorViewModel.fromDraft = ConstantsCommon.isDraft
        blendEffectEditorViewModel.parentId = ConstantsCommon.parentId
        // removeBg is taken from the frame's rembg value.
        blendEffectEditorViewModel.removeBg = frame.rembg
        frame.files?.forEach {
            if (it != null) {
                if (it.key.name == "USER") {
                    // Values go through toString and toSafeFloat, so an empty or non-numeric width
                    // becomes 0f rather than throwing.
                    val width = it.width.toString().toSafeFloat()
                    val height = it.height.toString().toSafeFloat()
                    list.add(
                        ImgAttributeModel(
                            xAxis = it.xaxis.toString().toSafeFloat(),
                            yAxis = it.yaxis.toString().toSafeFloat(),
                            width = width,
                            height = height,
                        )
                    )
                    // With several USER files, one rectangle is added per file in file order, but
                    // only the last file's adjustment is kept here.
                    blendEffectEditorViewModel.isUserImgBlack = it.adjustment
                }else if (it.key.name == "BG") {
                    blendEffectEditorViewModel.bgPath = it.baseUrl + it.file
                    // roundToInt rounds to the nearest whole number, so a width of "12.6" gives
                    // 13. initBlendEditor truncates instead.
                    blendEffectEditorViewModel.originalWidth = it.width.toString().toSafeFloat()
                        .roundToInt()
                    blendEffectEditorViewModel.originalHeight = it.height.toString().toSafeFloat()
                        .roundToInt()
                } else{
                    when {
                        it.key.name=="BLEND" -> {
                            blendEffectEditorViewModel.isBlendClip = true
                            blendEffectEditorViewModel.overlayEffectPath =
                                it.baseUrl + it.file
                            // Only a non-empty effect other than "BlendMode.NORMAL" overwrites
                            // blendMode. BLEND and MASKBG both write it, so the later of the two
                            // in the file list wins.
                            if (it.effect.isNotEmpty() && it.effect != "BlendMode.NORMAL") {
                                blendEffectEditorViewModel.blendMode = it.effect
                            }
                        }
                        it.key.name=="MASKBG" -> {
                            blendEffectEditorViewModel.applyEffectMask = true
                            blendEffectEditorViewModel.blendEffectPath =
                                it.baseUrl + it.file
                            if (it.effect.isNotEmpty() && it.effect != "BlendMode.NORMAL") {
                                blendEffectEditorViewModel.blendMode = it.effect
                            }
                        }
                        it.key.name=="OVERLAY" -> {
                            blendEffectEditorViewModel.isOverlayExist = true
                            blendEffectEditorViewModel.fullCanvasEffectPath =
                                it.baseUrl + it.file
                            if (it.effect.isNotEmpty() && it.effect != "BlendMode.NORMAL") {
                                blendEffectEditorViewModel.overLayEffect = it.effect
                            }
                        }
                    }
                }
            }
        }
        // The rectangles are handed over only after every file is read, so the view model gets
        // them in file order.
        blendEffectEditorViewModel.addFrameImageData(list)
        // Without an attached activity, activity is null and no navigation happens.
        activity?.let {
            Utils.navigateFragment(it, BaseDirections.actionBaseToGallery(), R.id.base)
        }
    }

    /**
     * Maps the files of a blend frame: MASKS gives rectangles, FG gives filePath and fgEffect, and
     * BG, CLIP and OVERLAY give the background, blendEffectPath and overlayEffectPath. The checks
     * are separate ifs, but each compares against a different key, so a file matches at most one.
     */
    private fun initBlendEditor(
        frame: GetFrameQuery.Frame
    ) {
        // The draft flag is set false here, unlike in initEffectEditor, and the navigation check
        // at the end reads this value.
        blendEffectEditorViewModel.fromDraft = false
        blendEffectEditorViewModel.parentId = ConstantsCommon.parentId
        blendEffectEditorViewModel.removeBg = frame.rembg
        // The frame's category title is stored as the category name and also logged.
        blendEffectEditorViewModel.categoryName = frame.category.title
        Log.i("SEARCH_PROB", "initBlendEditor:${frame.category.title} ")
        list.clear()
        frame.files?.forEach {
            if (it != null) {
                if (it.key.name == "MASKS") {
                    // With several MASKS files, each adds a rectangle, and the last file's
                    // adjustment wins.
                    blendEffectEditorViewModel.isUserImgBlack = it.adjustment
                    list.add(
                        ImgAttributeModel(
                            xAxis = it.xaxis.toString().toSafeFloat(),
                            yAxis = it.yaxis.toString().toSafeFloat(),
                            width = it.width.toString().toSafeFloat(),
                            height = it.height.toString().toSafeFloat(),
                        )
                    )
                }
                // A NORMAL or empty effect leaves fgEffect as it was, while filePath is always
                // replaced.
                if (it.key.name == "FG") {
                    if (it.effect.isNotEmpty() && it.effect != "BlendMode.NORMAL") {
                        blendEffectEditorViewModel.fgEffect = it.effect
                    }
                    blendEffectEditorViewModel.filePath = it.baseUrl + it.file
                }
                if (it.key.name == "BG") {
                    blendEffectEditorViewModel.bgPath = it.baseUrl + it.file
                    // toInt truncates toward zero, so "12.6" gives 12 here, where the effect path
                    // gives 13.
                    blendEffectEditorViewModel.originalWidth = it.width.toString().toSafeFloat()
                        .toInt()
                    blendEffectEditorViewModel.originalHeight = it.height.toString().toSafeFloat()
                        .toInt()
                }
                // CLIP sets the clip flag and blendEffectPath here. In initEffectEditor the clip
                // flag comes from BLEND and goes with overlayEffectPath.
                if (it.key.name == "CLIP") {
                    blendEffectEditorViewModel.isBlendClip = true
                    if (it.effect.isNotEmpty() && it.effect != "BlendMode.NORMAL") {
                        blendEffectEditorViewModel.blendMode = it.effect
                    }
                    blendEffectEditorViewModel.blendEffectPath = it.baseUrl + it.file
                }
                if (it.key.name == "OVERLAY") {
                    blendEffectEditorViewModel.isOverlayExist = true

                    if (it.effect.isNotEmpty() && it.effect != "BlendMode.NORMAL") {
                        blendEffectEditorViewModel.overLayEffect = it.effect
                    }
                    // OVERLAY fills overlayEffectPath here, while initEffectEditor puts the same
                    // key into fullCanvasEffectPath.
                    blendEffectEditorViewModel.overlayEffectPath = it.baseUrl + it.file
                }
            }
        }
        blendEffectEditorViewModel.addFrameImageData(list)
        // fromDraft was set false at the start of this method, so this opens the gallery unless
        // the view model changes that flag while taking the list.
        if (!blendEffectEditorViewModel.fromDraft) {
            activity?.let {
                Utils.navigateFragment(it, BaseDirections.actionBaseToGallery(), R.id.base)
            }
        }
    }

    /**
     * Gives -1 for an empty string or any text toLong rejects; "3.5" and "12a" both give -1.
     */
    fun String.toSafeLong() = if(isNotEmpty()) runCatching { toLong() }.getOrDefault(-1L) else -1L
    /**
     * Gives 0f for an empty string or unparsable text, while "3.5" gives 3.5f.
     */
    fun String.toSafeFloat() = if(isNotEmpty()) runCatching { toFloat() }.getOrDefault(0f) else 0f

}
