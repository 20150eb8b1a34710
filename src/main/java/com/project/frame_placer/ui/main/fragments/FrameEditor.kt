package com.project.frame_placer.ui.main.fragments

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.brivatec.collage.ui.bg.Hilt_BGPacks
import com.bumptech.glide.Glide
import com.elrodex.garden.photoframe.R
import com.elrodex.newflora.DaggerMyApp_HiltComponents_SingletonC
import com.example.inapp.repo.datastore.BillingDataStore
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.model.TabsModel
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.askToUnlock
import com.project.common.utils.enums.MainMenuOptions
import com.project.common.utils.lockBadge
import com.project.common.utils.setOnSingleClickListener
import com.project.frame_placer.ui.compose_views.HorizontalScrollableList
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import com.project.frame_placer.ui.main.intent.DraftIntent
import com.project.frame_placer.ui.main.viewmodel.DraftViewModel
import com.project.frame_placer.ui.main.viewmodel.FrameEditorViewModel
import com.project.frame_placer.ui.main.viewmodel.FrameViewModel
import com.project.frame_placer.ui.main.viewstate.FrameFetchingViewState
import com.project.photo_editor.utils.createOrShowSnackBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.math.roundToInt

/**
 * The frame editor: each picked photo inside its place on the frame, under the frame image. A
 * photo is moved and scaled with the fingers; a tap selects it for Replace (a long press replaces
 * it at once). Frames opens the frames list; a frame picked there keeps the photos. A frame that
 * is locked for this user asks for a rewarded ad or pro. Save writes the picture at the frame's
 * size and shows it. Leaving keeps a new edit in My Work's drafts; a draft reopens here. [classId]
 * is the editor's id in its Hilt base.
 */
open class FrameEditor(classId: Int = 17) : Hilt_BGPacks(classId) {
    lateinit var billingDataStore: BillingDataStore
    protected val frameEditorViewModel: FrameEditorViewModel by activityViewModels()
    private val framesViewModel: FrameViewModel by activityViewModels()
    private val draftViewModel: DraftViewModel by activityViewModels()
    private var frameContainer: FrameLayout? = null
    private var selected = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFragmentResultListener("requestKey") { _, _ -> placePhotos() }
        setFragmentResultListener("requestKeyFrames") { _, result ->
            if (result.getBoolean("refresh")) {
                ConstantsCommon.enableClicks = true
                placePhotos()
                if (isLocked()) framesViewModel.showProLayout(false, true)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.frame_editor_fragment, container, false)
        frameContainer = root.findViewById(R.id.frame_container)
        root.findViewById<View>(R.id.back_img)!!.setOnSingleClickListener { leave() }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { leave() }
        root.findViewById<View>(R.id.save_txt)!!.setOnSingleClickListener { save() }
        val tools = listOf(
            TabsModel(EditorBottomTypes.FRAMES, R.drawable.frames_icon, getString(R.string.frames)),
            TabsModel(EditorBottomTypes.REPLACE, R.drawable.replace_icon, getString(R.string.replace)),
        )
        root.findViewById<ComposeView>(R.id.bottom_compose_view)!!.setContent {
            HorizontalScrollableList(tools, rememberLazyListState()) { type ->
                when (type) {
                    EditorBottomTypes.FRAMES -> findNavController().navigate(R.id.baseFramesVerticle)
                    EditorBottomTypes.REPLACE -> replace(selected)
                    else -> {}
                }
            }
        }
        framesViewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is FrameFetchingViewState.ShowProLayout -> askToUnlock(getString(R.string.unlock_frame)) { framesViewModel.removeProTags() }
                FrameFetchingViewState.RemovePro -> {
                    val id = frameEditorViewModel.selectedId.toInt()
                    ConstantsCommon.rewardedAssetsList.add(id)
                    val frameDataStore = DaggerMyApp_HiltComponents_SingletonC.singletonCImpl(requireContext()).frameDataStoreProvider.get()
                    requireActivity().lifecycleScope.launch(Dispatchers.IO) { frameDataStore.writeUnlockedId(id) }
                }
                // The list is read where it is kept (framesListWithCategory); the frames list screen asks again.
                is FrameFetchingViewState.FramesListWithCategory -> {}
                FrameFetchingViewState.Idle -> return@observe
            }
            framesViewModel.resetState()
        }
        if (frameEditorViewModel.fromDraft && frameEditorViewModel.imageEnhancedPath.isEmpty()) {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                frameEditorViewModel.loadDraft()
                withContext(Dispatchers.Main) { placePhotos() }
            }
        } else placePhotos()
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        frameContainer = null
    }

    /** Shapes the picture area as the frame and puts each photo in its place, under the frame. */
    private fun placePhotos() {
        val container = frameContainer ?: return
        (container.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
            "${frameEditorViewModel.originalWidth}:${frameEditorViewModel.originalHeight}"
        container.requestLayout()
        container.post { fill(container) }
    }

    private fun fill(container: FrameLayout) {
        if (container.width == 0 || frameEditorViewModel.originalWidth == 0) return
        container.removeAllViews()
        val scale = container.width.toFloat() / frameEditorViewModel.originalWidth
        val photos = frameEditorViewModel.imageEnhancedPath.map { BitmapFactory.decodeFile(it.path) }
        if (frameEditorViewModel.editor.equals(MainMenuOptions.PIP.name, true)) photos.firstOrNull()?.let { photo ->
            // Picture in picture: the photo also fills the picture behind the frame.
            container.addView(ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP; setImageBitmap(photo) })
        }
        frameEditorViewModel.frameImageData.forEachIndexed { index, place ->
            val photo = photos.getOrNull(index) ?: return@forEachIndexed
            val view = ZoomableImageView(requireContext()).apply {
                rotation = place.degreeAngle
                setOnClickListener { selected = index }
                onLongPress = { replace(index) }
                relativeMatrix = frameEditorViewModel.photoMatrices.remove(index)
                setPhoto(photo)
            }
            container.addView(view, FrameLayout.LayoutParams((place.width * scale).roundToInt(), (place.height * scale).roundToInt()).apply {
                leftMargin = (place.xAxis * scale).roundToInt()
                topMargin = (place.yAxis * scale).roundToInt()
            })
        }
        val frame = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_XY }
        container.addView(frame, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        Glide.with(this).load(frameEditorViewModel.framePath).into(frame)
    }

    /** Whether the frame shown is a paid or rewarded one that this user has not unlocked. */
    private fun isLocked(): Boolean {
        val id = frameEditorViewModel.selectedId
        val tag = framesViewModel.framesListWithCategory.flatMap { it.frames }.find { it.id == id }?.tag_title ?: "Free"
        return lockBadge(tag, id.toInt()) != null
    }

    /** Opens the gallery for the photo at [position]; the others stay. */
    protected open fun replace(position: Int) {
        findNavController().navigate(FrameEditorDirections.ActionFrameEditorToGalleryAndPreEditor(true, position))
    }

    protected open fun saveAndShare(imagePath: String): NavDirections = FrameEditorDirections.ActionFrameEditorToSaveAndShare(imagePath)

    /** The draft type that Base routes back to this editor. */
    protected open fun draftType() = "frame"

    /** Leaves the editor; a new edit is kept in the drafts first, with a thumbnail beside its photos. */
    private fun leave() {
        val activity = activity ?: return
        val container = frameContainer
        val folder = frameEditorViewModel.imageEnhancedPath.firstOrNull()?.path?.let { File(it).parentFile }
        if (!frameEditorViewModel.fromDraft && container != null && container.width > 0 && folder != null) {
            val thumbnail = File(folder, "thumbnail.png")
            val picture = render(container, 300, 300 * container.height / container.width)
            val draft = frameEditorViewModel.draft(draftType(), thumbnail.path,
                container.children.filterIsInstance<ZoomableImageView>().map { it.relativeValues() }.toList())
            thumbnail.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 90, it) }
            draftViewModel.draftIntent.trySend(DraftIntent.AddDraft(draft))
        }
        activity.finish()
    }

    /** The picture area drawn at [width] × [height]. */
    private fun render(container: FrameLayout, width: Int, height: Int): Bitmap =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { picture ->
            Canvas(picture).apply {
                scale(width.toFloat() / container.width, height.toFloat() / container.height)
                container.draw(this)
            }
        }

    /** Draws the picture at the frame's size and writes it, unless the frame is still locked. */
    private fun save() {
        val container = frameContainer ?: return
        if (isLocked()) {
            framesViewModel.showProLayout(false, true)
            return
        }
        val picture = render(container, frameEditorViewModel.originalWidth, frameEditorViewModel.originalHeight)
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val uri = frameEditorViewModel.save(picture)
            withContext(Dispatchers.Main) {
                if (uri == null) activity?.createOrShowSnackBar("Saving Failed!")
                else findNavController().navigate(saveAndShare(uri))
            }
        }
    }
}
