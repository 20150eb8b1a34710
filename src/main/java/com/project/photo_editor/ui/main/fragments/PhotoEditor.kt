/*
 * Runs the single-photo editing screen. onCreateView wires the tool bar, the save-state observer,
 * the sticker canvas and the text panel. loadPhoto then decodes the photo off the main thread and
 * restores an opened draft's rotation, effect and stickers. Tool panels go through showPanel into
 * one child container, while filter and adjust are stacked over it through the activity's fragment
 * manager. The photo, effect, blend mode, opacity, rotation, colour matrix and sticker list live
 * in the activity-scoped PhotoEditorViewModel, whose save() reads them back, so the view mirrors
 * them rather than owning them. Back runs leave(), which stores a new edit as a draft and then
 * finishes the activity.
 */
package com.project.photo_editor.ui.main.fragments

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.brivatec.collage.ui.bg.Hilt_BGPacks
import com.bumptech.glide.Glide
import com.elrodex.garden.photoframe.R
import com.example.inapp.repo.datastore.BillingDataStore
import com.project.common.db_table.FrameChildImageStickerModel
import com.project.common.db_table.FrameChildImagesModel
import com.project.common.db_table.FrameParentModel
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.model.DbAllTablesModel
import com.project.common.model.ImagesModel
import com.project.common.model.TabsModel
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.askToUnlock
import com.project.crop.ui.main.fragment.Crop
import com.project.crop.ui.main.fragment.RotatePhotoEditor
import com.project.common.utils.setOnSingleClickListener
import com.project.filter.ui.main.fragment.Adjust
import com.project.filter.ui.main.fragment.Filter
import com.project.filter.ui.main.viewmodel.FilterAndAdjustmentViewModel
import com.project.filter.ui.main.viewmodel.FilterViewModel
import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState
import com.project.frame_placer.ui.main.intent.DraftIntent
import com.project.frame_placer.ui.main.viewmodel.DraftViewModel
import com.project.photo_editor.data.constant.model.EffectAllDataModel
import com.project.photo_editor.databinding.PhotoEditorFragmentBinding
import com.project.photo_editor.ui.compose_views.HorizontalScrollableList
import com.project.photo_editor.ui.custom_views.ZoomableImageView
import com.project.photo_editor.ui.main.viewmodel.EffectViewModel
import com.project.photo_editor.ui.main.viewmodel.PhotoEditorViewModel
import com.project.photo_editor.ui.main.viewstate.SaveViewState
import com.project.photo_editor.utils.Utils
import com.project.photo_editor.utils.createOrShowSnackBar
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker as CanvasSticker
import com.project.sticker.ui.fragment.Sticker
import com.project.text.data.model.TextStickerModel
import com.project.text.ui.fragment.TextBase
import com.project.text.ui.viewmodel.StickerTextViewModel
import com.project.text.ui.viewstate.TextStickersUpdateViewState
import com.project.text.utils.toBitmap
import com.project.text.utils.toDraft
import com.project.text.utils.toModel
import com.project.text.utils.typeface
import com.project.text.utils.withOpacity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The photo editor: the picked photo with the chosen effect drawn over it and the stickers over
 * both, the tool bar (effects, rotate, crop, stickers, text, filter, adjust), and the save panel. Leaving a new edit keeps it
 * in My Work's drafts; a draft opened from there comes back with its photo, rotation and effect.
 */
class PhotoEditor : Hilt_BGPacks(29), ZoomableImageView.ZoomImgEvents {
    lateinit var billingDataStore: BillingDataStore
    private var _binding: PhotoEditorFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, and this getter throws outside that span,
     * so work that can finish later (sticker and effect loads, loadPhoto) reads _binding instead.
     */
    private val binding get() = _binding!!
    /**
     * The view models are activity-scoped, so the photo, effect, stickers and texts outlive this
     * fragment's view and are still there when it is rebuilt.
     */
    private val photoEditorViewModel: PhotoEditorViewModel by activityViewModels()
    private val effectViewModel: EffectViewModel by activityViewModels()
    private val draftViewModel: DraftViewModel by activityViewModels()
    private val stickerTextViewModel: StickerTextViewModel by activityViewModels()
    private val filterAndAdjustmentViewModel: FilterAndAdjustmentViewModel by activityViewModels()
    private val filterViewModel: FilterViewModel by activityViewModels()

    /** The text being typed or edited, as the text panel has set it; null while no text is edited. */
    private var textPreview: TextStickerModel? = null

    /** The text sticker being edited, which shows each change at once; null for a new text. */
    private var editedSticker: CanvasSticker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The full catalogue hands its pick over when it closes.
        setFragmentResultListener("requestKeyEffects") { _, result ->
            if (result.getBoolean("refresh")) BaseEffectsHorizontal.currentPack?.let { pack ->
                ConstantsCommon.enableClicks = true
                // Acts only when refresh is true and a pack is left in
                // BaseEffectsHorizontal.currentPack. When the effects strip is the current panel
                // it handles the pick with its stored position; otherwise applyEffect draws the
                // pack directly. Being registered in onCreate, the listener is tied to the
                // fragment, not to its view.
                effectsPanel()?.onPackClick(pack, BaseEffectsHorizontal.selectedPosition, pack.tag_title)
                    ?: applyEffect(pack)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PhotoEditorFragmentBinding.inflate(inflater, container, false)
        // With MATRIX, placement is left to the image matrix, which the zoomable view drives
        // itself instead of using a fixed scaling.
        binding.fgImage.scaleType = ImageView.ScaleType.MATRIX
        binding.fgImage.touchDisable = false
        // ZoomImgEvents reach this fragment; its onFrameClicked does nothing.
        binding.fgImage.setListener(this)
        // The arrow goes through the dispatcher, so it ends in the same callback as the system
        // back and runs leave().
        binding.backImg.setOnSingleClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        // Save is shown like any tool panel, and showPanel hides the tool bar while it is open.
        binding.saveTxt.setOnSingleClickListener { showPanel(Save()) }
        // The list order is the tool bar's order, and each type is matched in the click handler
        // below.
        val tools = listOf(
            TabsModel(EditorBottomTypes.EFFECTS, R.drawable.effects_icon, getString(R.string.effects)),
            TabsModel(EditorBottomTypes.ROTATE, R.drawable.rotate_icon, getString(R.string.rotate)),
            TabsModel(EditorBottomTypes.CROP, R.drawable.crop_icon, getString(R.string.crop)),
            TabsModel(EditorBottomTypes.STICKERS, R.drawable.stickers_icon, getString(R.string.stickers)),
            TabsModel(EditorBottomTypes.TEXT, R.drawable.text_icon, getString(R.string.text)),
            TabsModel(EditorBottomTypes.FILTER, R.drawable.filter_icon, getString(R.string.filter)),
            TabsModel(EditorBottomTypes.ADJUST, R.drawable.adjust_icon, getString(R.string.adjust)),
        )
        binding.bottomComposeView.setContent {
            // Types with no branch below are ignored.
            HorizontalScrollableList(tools, rememberLazyListState()) { type ->
                when (type) {
                    EditorBottomTypes.EFFECTS -> showPanel(BaseEffectsHorizontal())
                    EditorBottomTypes.ROTATE -> showPanel(RotatePhotoEditor())
                    EditorBottomTypes.CROP -> showPanel(Crop())
                    EditorBottomTypes.STICKERS -> showPanel(Sticker())
                    // No sticker is passed, so the text panel starts a new text.
                    EditorBottomTypes.TEXT -> editText(null)
                    EditorBottomTypes.FILTER -> showOnTop(Filter().apply {
                        // The editor holds one photo, so the filter panel is told of one image at
                        // index 0 with the picked path. That path is null while nothing is picked,
                        // and the cropped path is not passed.
                        arguments = bundleOf("allImagesCount" to 1, "imagesIndexOrLimit" to 0, "imagePath" to photoEditorViewModel.imageEnhancedPath.firstOrNull()?.path)
                    })
                    // Adjust works on image position 0, the only photo.
                    EditorBottomTypes.ADJUST -> showOnTop(Adjust().apply { arguments = bundleOf("imagePosition" to 0) })
                    else -> {}
                }
            }
        }
        // After a configuration change the child manager restores the current panel itself, so the
        // effects strip is added only when the container is empty.
        if (childFragmentManager.findFragmentById(binding.bottomFeaturesContainer.id) == null) showPanel(BaseEffectsHorizontal())
        photoEditorViewModel._saveState.observe(viewLifecycleOwner) { state ->
            when (state) {
                // Back from the save panel returns to the effects strip, and with it the tool bar.
                SaveViewState.Back -> showPanel(BaseEffectsHorizontal())
                is SaveViewState.Saved -> {
                    showPanel(BaseEffectsHorizontal())
                    // The tool bar is restored first, then the save-and-share screen opens with
                    // the saved image's URI string.
                    Utils.navigateFragment(activity, PhotoEditorDirections.actionPhotoEditorToSaveAndShare(state.path), R.id.photo_editor)
                }
                is SaveViewState.Error -> activity?.createOrShowSnackBar(state.message)
                null -> {}
            }
            // The LiveData lives with the activity, so a handled state is set back to null to keep
            // a rebuilt view from acting on it again. That null comes back through this observer
            // and hits the empty branch.
            if (state != null) photoEditorViewModel._saveState.value = null
        }
        // Tied to the view's lifecycle, so a destroyed view leaves no callback behind.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { leave() }
        // A sticker picked in the sticker panel goes on the sticker canvas, and into the saved image.
        childFragmentManager.setFragmentResultListener("requestKeySticker", viewLifecycleOwner) { _, result -> addSticker(result.getString("url") ?: "") }
        // The canvas is given the view model's sticker list, the same list leave() turns into
        // draft stickers.
        binding.stickerView.stickers = photoEditorViewModel.stickers
        // While the view exists, the view model's save() draws the stickers through this canvas at
        // the saving size.
        photoEditorViewModel.drawStickers = binding.stickerView::drawStickers
        // Only text stickers get a tag, here and in loadPhoto; image stickers are added without
        // one, so a tap reopens the text panel for text alone.
        binding.stickerView.onStickerTapped = { sticker -> if (sticker.tag != null) editText(sticker) }
        // Deleting a text sticker also drops its stored model, found by the same tag.
        binding.stickerView.onStickerDeleted = { sticker -> sticker.tag?.let(stickerTextViewModel::deleteStickerModel) }
        binding.textTick.setOnSingleClickListener {
            val text = binding.editText.text.toString()
            // Blank text counts as a cancel, so no empty text sticker is made.
            if (text.isBlank()) stickerTextViewModel.updateCancel()
            else {
                // The text is sent ahead of the tick that ends the edit.
                stickerTextViewModel.updateText(text)
                stickerTextViewModel.updateTick()
            }
        }
        binding.textCross.setOnSingleClickListener { stickerTextViewModel.updateCancel() }
        stickerTextViewModel._stickersTextUpdatesLiveData.observe(viewLifecycleOwner, ::onTextUpdate)
        // The filter and adjustments of the photo, as one colour matrix.
        filterAndAdjustmentViewModel._adjustAndFilterLiveData.observe(viewLifecycleOwner) { state ->
            if (state is SetAdjustmentAndFiltersViewState.UpdateFilterAndAdjustment) {
                // The filter shows on the displayed photo at once, without changing its pixels.
                binding.fgImage.colorFilter = ColorMatrixColorFilter(state.matrix)
                // A ColorMatrix built from the state's matrix is kept, so save() draws the photo
                // with the same colours.
                photoEditorViewModel.filterMatrix = ColorMatrix(state.matrix)
            }
            // A rewarded filter pack is unlocked by the ad's reward; a paid one stays locked.
            if (state is SetAdjustmentAndFiltersViewState.ShowProLayout && state.show && !state.isPaid) {
                askToUnlock(getString(R.string.unlock_filter)) { filterViewModel.removeProTags() }
            }
        }
        // Runs last, after every observer and the sticker canvas are set up, since it fills that
        // canvas with restored stickers.
        loadPhoto()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // save() may run after the view is gone; with this cleared it draws no stickers instead of
        // calling a dead canvas.
        photoEditorViewModel.drawStickers = null
        _binding = null
    }

    private fun addSticker(url: String) {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Glide's submit().get() blocks, so the load runs on IO; any thrown failure becomes
            // null.
            val sticker = runCatching { Glide.with(this@PhotoEditor).asBitmap().load(url).submit().get() }.getOrNull()
            withContext(Dispatchers.Main) {
                // The view may be gone by now, so the sticker goes through _binding and is dropped
                // when that is null.
                if (sticker == null) activity?.createOrShowSnackBar("The sticker could not be loaded")
                else _binding?.stickerView?.addSticker(sticker)
            }
        }
    }

    /** Opens the text panel for the text sticker [sticker], or for a new text. */
    private fun editText(sticker: CanvasSticker?) {
        editedSticker = sticker
        // Takes the newest stored model carrying the sticker's tag. With a null sticker the
        // condition is false for every model, so a new text gets null.
        val stored = stickerTextViewModel.textStickerModelList.lastOrNull { sticker != null && it.textStickerPosTag == sticker.tag }
        // The preview is a copy, so panel changes leave the stored model as it was; a new text
        // starts from a default model.
        textPreview = stored?.copy() ?: TextStickerModel()
        binding.editText.setText(stored?.text ?: "")
        // The edit field shows over the photo, and showText styles it from the preview before the
        // panel opens.
        binding.editTextLayout.isVisible = true
        showText()
        showPanel(TextBase().apply { arguments = bundleOf("tag" to (sticker?.tag ?: "")) })
    }

    /** The text panel's changes show on the typed text and on the sticker being edited; a tick puts the sticker on the photo. */
    private fun onTextUpdate(state: TextStickersUpdateViewState) {
        // Updates that arrive while no text is being edited are ignored.
        val preview = textPreview ?: return
        when (state) {
            is TextStickersUpdateViewState.UpdateFont -> preview.fontResource = state.fontResource
            is TextStickersUpdateViewState.UpdateText -> preview.text = state.text
            is TextStickersUpdateViewState.UpdateFontColor -> preview.fontColor = state.color
            is TextStickersUpdateViewState.UpdateFontColorOpacity -> preview.fontColorOpacity = state.opacity / 255f
            is TextStickersUpdateViewState.UpdateBgColor -> preview.textBgColor = state.color
            is TextStickersUpdateViewState.UpdateBgColorOpacity -> preview.textBgColorOpacity = state.opacity / 255f
            is TextStickersUpdateViewState.Tick -> {
                // The bitmap comes from the model stored under the tick's tag, not from the
                // preview; last() needs such a model to exist.
                val bitmap = stickerTextViewModel.textStickerModelList.last { it.textStickerPosTag == state.tag }.toBitmap(requireContext())
                // An edited sticker takes the new bitmap in place. Otherwise a new sticker is
                // added and tagged, so later taps and deletes find its model.
                editedSticker?.let { it.bitmap = bitmap } ?: run { binding.stickerView.addSticker(bitmap).tag = state.tag }
                // closeText clears the preview, so the showText call below returns at once.
                closeText()
            }
            is TextStickersUpdateViewState.Back -> closeText()
            TextStickersUpdateViewState.Idle -> {}
        }
        showText()
    }

    private fun showText() {
        val preview = textPreview ?: return
        // The field's font and colours follow the preview, with each opacity fraction applied to
        // its colour.
        binding.editText.typeface = preview.typeface(requireContext())
        binding.editText.setTextColor(withOpacity(preview.fontColor, preview.fontColorOpacity))
        binding.editText.setBackgroundColor(withOpacity(preview.textBgColor, preview.textBgColorOpacity))
        editedSticker?.let {
            // An edited sticker is redrawn from the preview on each change, so the canvas shows
            // the edit before it is ticked.
            it.bitmap = preview.toBitmap(requireContext())
            binding.stickerView.invalidate()
        }
    }

    private fun closeText() {
        // With the preview cleared, later text updates stop at onTextUpdate's null check.
        textPreview = null
        editedSticker = null
        binding.editTextLayout.isVisible = false
        binding.stickerView.invalidate()
        stickerTextViewModel.resetViewState()
        // Returning to the effects strip brings the tool bar back.
        showPanel(BaseEffectsHorizontal())
    }

    /** The filter and adjust panels go over the tool panel, in the activity's back stack, which they pop when done. */
    private fun showOnTop(panel: Fragment) {
        requireActivity().supportFragmentManager.commit {
            // The panel is added, not replaced, so the tool panel under it stays in the child
            // manager and shows again once this one is popped.
            add(R.id.bottom_features_container, panel)
            addToBackStack(null)
        }
    }

    /**
     * Null when another panel, or none, is in the container.
     */
    private fun effectsPanel() = childFragmentManager.findFragmentById(binding.bottomFeaturesContainer.id) as? BaseEffectsHorizontal

    private fun showPanel(panel: Fragment) {
        // replace drops the previous panel, so only one tool panel lives in the container.
        childFragmentManager.commit { replace(binding.bottomFeaturesContainer.id, panel) }
        // The tool bar is hidden while Save or TextBase is shown, and visible for every other
        // panel.
        binding.bottomComposeView.isVisible = panel !is Save && panel !is TextBase
    }

    /** Shows the photo being edited, or the opened draft's photo, rotation and effect. */
    private fun loadPhoto() = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
        // The draft is read only when the editor was opened from drafts and has no photo yet. The
        // path added below makes a rebuilt view skip this, so stickers and text models are not
        // restored twice.
        val draftImage = if (photoEditorViewModel.fromDraft && photoEditorViewModel.imageEnhancedPath.isEmpty()) {
            // Takes the flow's first emission and its first image row.
            photoEditorViewModel.editorRepository.getImagesAndStickersData(photoEditorViewModel.parentId).first().firstOrNull()
                ?.also {
                    photoEditorViewModel.imageEnhancedPath.add(ImagesModel(it.originalPath ?: ""))
                    // A cropped path from the draft is preferred over the original when the photo
                    // is decoded below.
                    photoEditorViewModel.croppedPath = it.croppedPath
                }
        } else null
        // Stickers are read only when there is a draft image; a new edit starts with none.
        val imageStickers = if (draftImage != null) photoEditorViewModel.editorRepository.getImageStickersData(photoEditorViewModel.parentId).first() else emptyList()
        val textStickers = if (draftImage != null) photoEditorViewModel.editorRepository.getTextStickersData(photoEditorViewModel.parentId).first() else emptyList()
        // The cropped photo is preferred; with no path at all, nothing is shown.
        val path = photoEditorViewModel.croppedPath ?: photoEditorViewModel.imageEnhancedPath.firstOrNull()?.path ?: return@launch
        // A file that cannot be decoded leaves the editor empty.
        val bitmap = BitmapFactory.decodeFile(path) ?: return@launch
        withContext(Dispatchers.Main) {
            // The view may be gone after the IO work, and then nothing is applied.
            val image = _binding?.fgImage ?: return@withContext
            image.originalBitmap = bitmap
            show(image, bitmap)
            draftImage?.let { draft ->
                draft.effectMode?.let { photoEditorViewModel.effectMode = it }
                photoEditorViewModel.opacity = draft.effectOpacity
                draft.effectBitmap?.let { photoEditorViewModel.effectBitmap = it }
                photoEditorViewModel.rotation = draft.rotation
            }
            val canvas = _binding?.stickerView ?: return@withContext
            // Image stickers are restored without a tag, like newly added ones; rows with no
            // drawable are skipped.
            imageStickers.forEach { sticker -> sticker.drawable?.let { canvas.restoreSticker(it, sticker.positionMatrix) } }
            textStickers.forEach { sticker ->
                val model = sticker.toModel().also { stickerTextViewModel.textStickerModelList += it }
                canvas.restoreSticker(model.toBitmap(requireContext()), sticker.positionMatrix, model.textStickerPosTag)
            }
            image.rotationForCrop = photoEditorViewModel.rotation
            // The rotation is applied to the view only when it is non-zero.
            if (image.rotationForCrop != 0f) image.setImageRotation(image.rotationForCrop)
            image.effectMode = photoEditorViewModel.effectMode
            image.opacity = photoEditorViewModel.opacity
            // Posted so the effect matrix is worked out after the layout requested in show() has
            // run.
            photoEditorViewModel.effectBitmap?.let { effect -> image.post { image.setEffectBitmapAndCalculateMatrix(effect) } }
        }
    }

    /** Shows [bitmap] as the photo, with the photo area shaped to it. */
    private fun show(image: ZoomableImageView, bitmap: Bitmap) {
        // This is the bitmap that save() draws and leave() turns into a thumbnail.
        photoEditorViewModel.photoBitmap = bitmap
        photoEditorViewModel.originalWidth = bitmap.width
        photoEditorViewModel.originalHeight = bitmap.height
        // A 4000×3000 photo gives "4000:3000", which ConstraintLayout reads as width:height for
        // the photo area.
        photoEditorViewModel.setFrameRatio("${bitmap.width}:${bitmap.height}")
        (binding.frameContainer.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = photoEditorViewModel.frameRatio
        binding.frameContainer.requestLayout()
        image.imageInCenter = false
        image.setImageBitmap(bitmap)
    }

    /** Draws [pack] over the photo with its blend mode once its image has loaded. */
    fun applyEffect(pack: EffectAllDataModel) {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // The blocking Glide load runs on IO, and any thrown failure becomes null.
            val effect = runCatching { Glide.with(this@PhotoEditor).asBitmap().load(pack.fileLink).submit().get() }.getOrNull()
            withContext(Dispatchers.Main) {
                // Clicks are enabled again on every outcome, before the view and load checks.
                ConstantsCommon.enableClicks = true
                val image = _binding?.fgImage ?: return@withContext
                if (effect == null) {
                    activity?.createOrShowSnackBar("The effect could not be loaded")
                    return@withContext
                }
                // The view model keeps the effect and its blend mode for save() and for the draft.
                photoEditorViewModel.effectBitmap = effect
                photoEditorViewModel.effectMode = pack.effectOption
                image.effectMode = pack.effectOption
                // The current opacity is kept, so a new effect keeps the slider's value.
                image.opacity = photoEditorViewModel.opacity
                image.setEffectBitmapAndCalculateMatrix(effect)
            }
        }
    }

    fun setEffectOpacity(opacity: Float) {
        // Kept for save(), which rounds it into the paint alpha: 127.6 becomes 128.
        photoEditorViewModel.opacity = opacity
        _binding?.fgImage?.apply {
            this.opacity = opacity
            invalidate()
        }
    }

    fun openAllEffects() {
        // The catalogue's pick comes back through the requestKeyEffects listener set in onCreate.
        findNavController().navigate(R.id.action_photo_editor_to_baseEffectsVerticle)
    }

    /** The photo turned by the rotate tool: the photo area takes the new shape. */
    fun updateRatioAfterRotation(view: ZoomableImageView, bitmap: Bitmap) {
        // show() takes the new bitmap's size, so a 4000×3000 photo that comes back as 3000×4000
        // gets a 3000:4000 photo area.
        show(view, bitmap)
        view.frameChangingState = false
        // Only when there is an effect: its matrix is recomputed after the pending layout, then
        // the view redraws.
        photoEditorViewModel.effectBitmap?.let { view.post { view.calculateMatrixForEffect(); view.invalidate() } }
    }

    override fun onFrameClicked() = Unit

    /** Leaves the editor; a new edit is kept in the drafts first. */
    private fun leave() {
        val activity = activity ?: return
        val photo = photoEditorViewModel.photoBitmap
        val path = photoEditorViewModel.imageEnhancedPath.firstOrNull()?.path
        val canvas = _binding?.stickerView
        // Only a new edit with a photo, a picked path and a live canvas is stored; an opened draft
        // is not stored again, and the activity finishes either way.
        if (!photoEditorViewModel.fromDraft && photo != null && path != null && canvas != null) {
            // The thumbnail sits beside the picked photo under a fixed name, so a later leave from
            // the same folder writes over it.
            val thumbnail = File(File(path).parentFile, "thumbnail.png")
            // Image stickers are the untagged ones. Each text model takes the relative matrix of
            // the sticker with its tag, or null when no such sticker is on the canvas.
            val draft = DbAllTablesModel(
                FrameParentModel(
                    type = "photo_editor",
                    thumbnailPath = thumbnail.path,
                    editor = photoEditorViewModel.editor,
                    selectedId = effectViewModel.selectedId,
                    originalWidth = photoEditorViewModel.originalWidth,
                    originalHeight = photoEditorViewModel.originalHeight,
                    ratio = photoEditorViewModel.frameRatio,
                ),
                listOf(FrameChildImagesModel(
                    originalPath = path,
                    croppedPath = photoEditorViewModel.croppedPath,
                    rotation = photoEditorViewModel.rotation,
                    effectBitmap = photoEditorViewModel.effectBitmap,
                    effectMode = photoEditorViewModel.effectMode,
                    effectOpacity = photoEditorViewModel.opacity,
                )),
                photoEditorViewModel.stickers.filter { it.tag == null }.map { FrameChildImageStickerModel(drawable = it.bitmap, positionMatrix = canvas.relativeMatrix(it)) },
                stickerTextViewModel.textStickerModelList.map { model ->
                    model.toDraft(photoEditorViewModel.stickers.firstOrNull { it.tag == model.textStickerPosTag }?.let(canvas::relativeMatrix))
                },
            )
            // The thumbnail is 300 wide and keeps the photo's aspect in integer maths: 4000×3000
            // gives 300×225.
            thumbnail.outputStream().use { Bitmap.createScaledBitmap(photo, 300, 300 * photo.height / photo.width, true).compress(Bitmap.CompressFormat.PNG, 90, it) }
            // trySend does not suspend; the draft view model takes the draft from its channel.
            draftViewModel.draftIntent.trySend(DraftIntent.AddDraft(draft))
        }
        // Finishes the whole activity, not only this fragment.
        activity.finish()
    }
}
