/*
 * Fragment that shows the blend held by the activity-scoped BlendEffectViewModel and wires the
 * editor's controls to it. load fills the model on an IO coroutine (from a draft or from the
 * asset's layers), fetches any missing images into layerBitmaps, then gives the frame the asset's
 * aspect ratio and calls refresh, which redraws the whole blend through compose. The opacity bar,
 * the Blend tab and a result from the gallery each change the model and redraw. Save states posted
 * by the model close the quality panel and, on success, move on to sharing, while leave stores a
 * new blend as a draft before finishing the activity.
 */
package com.project.blend_effect.ui.main.fragments

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import androidx.activity.addCallback
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.brivatec.collage.ui.bg.Hilt_BGPacks
import com.bumptech.glide.Glide
import com.elrodex.garden.photoframe.R
import com.example.inapp.repo.datastore.BillingDataStore
import com.project.blend_effect.databinding.BlendEffectEditorFragmentBinding
import com.project.blend_effect.ui.compose_views.HorizontalScrollableList
import com.project.blend_effect.ui.main.viewmodel.BlendEffectViewModel
import com.project.blend_effect.ui.main.viewstate.SaveViewState
import com.project.blend_effect.utils.Utils
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.model.TabsModel
import com.project.common.utils.setOnSingleClickListener
import com.project.frame_placer.ui.main.intent.DraftIntent
import com.project.frame_placer.ui.main.viewmodel.DraftViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The blend editor: the user's photo in the asset's places, over its background and under its
 * effect layers. The tool bar's Blend steps the layers through the blends and Replace picks
 * another photo; the bar above it sets the layers' opacity. Save opens the quality panel; leaving
 * keeps a new blend in My Work's drafts, which reopens here.
 */
class BlendEditor : Hilt_BGPacks(5) {
    lateinit var billingDataStore: BillingDataStore
    private var _binding: BlendEffectEditorFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; code that can run around the view's end
     * reads _binding instead.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so a photo picked in Gallery and the layers set up before this
     * screen are the same objects here.
     */
    private val blendEffectViewModel: BlendEffectViewModel by activityViewModels()
    private val draftViewModel: DraftViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gallery posts this key after replacing the photo; registering in onCreate rather than
        // with the view lets the result arrive once this fragment is back on top. The editor
        // redraws with the new photo, then starts background removal for it.
        setFragmentResultListener("requestKey") { _, _ ->
            refresh()
            removeBackground()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BlendEffectEditorFragmentBinding.inflate(inflater, container, false)
        (binding.fgImage as ImageView).scaleType = ImageView.ScaleType.FIT_CENTER
        // Falls back to the Blend string when the model has no category name.
        binding.headingTxt.text = blendEffectViewModel.categoryName.ifEmpty { getString(R.string.blend) }
        binding.backImg.setOnSingleClickListener { leave() }
        binding.saveTxt.setOnSingleClickListener { showSave(true) }
        // System back also goes through leave, so it stores the draft just as the back arrow does;
        // the callback ends with the view's lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { leave() }
        (binding.seekBar as SeekBar).apply {
            visibility = View.VISIBLE
            // Starts from the model's value so the bar matches the blend after the view is
            // re-created; compose uses this value directly as the layers' Paint alpha.
            progress = blendEffectViewModel.opacity
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Every change, whether from the user or from code, is stored and redraws the
                    // whole blend at preview size.
                    blendEffectViewModel.opacity = progress
                    refresh()
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
                override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
            })
        }
        val tools = listOf(
            TabsModel(EditorBottomTypes.BLEND, R.drawable.effects_icon, getString(R.string.blend)),
            TabsModel(EditorBottomTypes.REPLACE, R.drawable.replace_icon, getString(R.string.replace)),
        )
        (binding.bottomComposeView as ComposeView).setContent {
            HorizontalScrollableList(tools, rememberLazyListState()) { type ->
                when (type) {
                    EditorBottomTypes.BLEND -> {
                        // All layers move to the next mode in BLENDS, wrapping to the first after
                        // the last.
                        blendEffectViewModel.nextBlend()
                        refresh()
                    }
                    // The flags tell Gallery to replace the photo and pop back here instead of
                    // opening a second editor.
                    EditorBottomTypes.REPLACE -> findNavController().navigate(R.id.action_blendEditor_to_gallery, bundleOf("replace" to true, "for_blend" to true))
                    else -> {}
                }
            }
        }
        // Each state is handled once and then cleared to null, so a re-created view observing the
        // same LiveData does not repeat a navigation or snackbar; null itself is skipped.
        blendEffectViewModel._saveState.observe(viewLifecycleOwner) { state ->
            when (state) {
                SaveViewState.Back -> showSave(false)
                is SaveViewState.Saved -> {
                    showSave(false)
                    // state.path is the saved picture's uri as a string.
                    findNavController().navigate(BlendEditorDirections.ActionBlendEditorToSaveAndShare(state.path))
                }
                is SaveViewState.Error -> activity?.let { Utils.createOrShowSnackBar(it, state.message) }
                null -> return@observe
            }
            blendEffectViewModel._saveState.value = null
        }
        load()
        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Showing puts a new Save panel into the bottom container and hides the tool bar; hiding
     * removes whatever panel is there and shows the tool bar again.
     */
    private fun showSave(show: Boolean) {
        val panel = childFragmentManager.findFragmentById(binding.bottomFeaturesContainer.id)
        // The panel is looked up before the transaction, so hiding with no panel present only
        // restores the tool bar.
        childFragmentManager.commit { if (show) replace(binding.bottomFeaturesContainer.id, Save()) else panel?.let { remove(it) } }
        binding.bottomComposeView.visibility = if (show) View.GONE else View.VISIBLE
    }

    /** Reads a reopened draft back, or the asset's layers, then fetches the asset's images. */
    private fun load() = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
        val model = blendEffectViewModel
        // A draft is read only while photoBitmap is still null, and the asset's layers are built
        // only while the list is empty, so a re-created view keeps the photo and blends already
        // chosen.
        if (model.fromDraft && model.photoBitmap == null) model.loadDraft()
        else if (model.layers.isEmpty()) model.buildLayers()
        (listOf(model.bgPath) + model.layers.map { it.path }).filter { it.isNotEmpty() && it !in model.layerBitmaps }.forEach { path ->
            runCatching { Glide.with(this@BlendEditor).asBitmap().load(path).submit().get() }.getOrNull()?.let { model.layerBitmaps[path] = it }
        }
        // The view may be gone by the time the images are fetched, so the frame is read through
        // _binding and the step stops without it.
        withContext(Dispatchers.Main) {
            val frame = _binding?.frameContainer ?: return@withContext
            (frame.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "${model.originalWidth}:${model.originalHeight}"
            // The frame takes the canvas ratio, e.g. "1080:1350", so the preview keeps the asset's
            // shape.
            frame.requestLayout()
            refresh()
            // Runs after the first refresh, so the photo shows as it is while its background is
            // being removed.
            removeBackground()
        }
    }

    /** Takes the photo's background off where the blend asks for it, with the progress shown meanwhile. */
    private fun removeBackground() = viewLifecycleOwner.lifecycleScope.launch {
        val model = blendEffectViewModel
        // Skips blends that do not ask for removal and a photo that was already processed.
        if (!model.removeBg || model.photoPath == model.backgroundRemovedFrom) return@launch
        binding.progressLayout.visibility = View.VISIBLE
        // Suspends until the service has answered and the cut-out, if any, is in place; the empty
        // lambda is the model's loading callback.
        model.removeBackground {}
        // Read through _binding so the step does nothing if the binding is gone.
        _binding?.progressLayout?.visibility = View.GONE
        refresh()
    }

    /** Shows the blend, drawn at most 1080 px wide. */
    private fun refresh() {
        // Returns without drawing when the view is gone.
        val image = _binding?.fgImage as? ImageView ?: return
        val model = blendEffectViewModel
        // Until the asset or draft has been read there is no size, so nothing is drawn.
        if (model.originalWidth <= 0 || model.originalHeight <= 0) return
        // Width is capped at 1080 and height keeps the ratio: a 2160 × 2700 canvas draws at 1080 ×
        // 1350, while a 720 × 900 one draws at its own size.
        val width = minOf(model.originalWidth, 1080)
        image.setImageBitmap(model.compose(width, width * model.originalHeight / model.originalWidth))
    }

    /** Leaves the editor; a new blend is kept in the drafts first, with a thumbnail beside its photo. */
    private fun leave() {
        val activity = activity ?: return
        val model = blendEffectViewModel
        // An empty photoPath has no parent folder, so no draft is made before a photo is picked.
        val folder = File(model.photoPath).parentFile
        // Drafts only a blend started here, not one reopened from drafts, and only once a photo
        // and the canvas size are known.
        if (!model.fromDraft && model.photoBitmap != null && folder != null && model.originalWidth > 0) {
            // Fixed name in the photo's working-copy folder, so a later draft from the same folder
            // writes over it.
            val thumbnail = File(folder, "thumbnail.png")
            // 300 px wide at the canvas ratio, e.g. 2160 × 2700 gives 300 × 375.
            val picture = model.compose(300, 300 * model.originalHeight / model.originalWidth)
            val draft = model.draft(thumbnail.path)
            thumbnail.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 90, it) }
            // trySend hands the draft over without suspending, and the activity finishes right
            // after, so storing it is left to DraftViewModel.
            draftViewModel.draftIntent.trySend(DraftIntent.AddDraft(draft))
        }
        activity.finish()
    }
}
