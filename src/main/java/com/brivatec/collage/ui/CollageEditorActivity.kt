/*
 * Builds the collage editor's screen by hand from view ids, then either rebuilds a saved draft or
 * asks the gallery for PHOTOS images. Picks come back through the gallery callbacks; the replacing
 * flag routes them either to a new collage (start) or to swapping the selected piece
 * (onSelection). start fills the parallel paths and photos lists and loads the templates for their
 * count, and the menu's view-model events then flow through onCollageUpdate into showTemplate,
 * showBackground and applyBorders. Which of the two collage views is visible decides where
 * selection, replace, rotate, saving and the draft thumbnail read from.
 */
package com.brivatec.collage.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.example.ads.databinding.BannerIncludeBinding
import com.brivatec.collage.CollageLayout
import com.brivatec.collage.SlantInfoCollageLayout
import com.brivatec.collage.StraightInfoCollageLayout
import com.brivatec.collage.irregular.frame.FrameImageView
import com.brivatec.collage.irregular.frame.FramePhotoLayout
import com.brivatec.collage.irregular.model.TemplateItem
import com.brivatec.collage.ui.layouts.LayoutFragment
import com.brivatec.collage.ui.layouts.viewstates.CollageMenuUpdateViewState
import com.brivatec.collage.ui.models.CollageBorders
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.elrodex.garden.photoframe.R
import com.elrodex.garden.photoframe.databinding.ActivityCollageEditorBinding
import com.elrodex.newflora.DaggerMyApp_HiltComponents_SingletonC
import com.elrodex.newflora.ui.activities.save.SaveAndShareActivity
import com.elrodex.newflora.utils.Permissions
import com.project.common.db_table.FrameChildImagesModel
import com.project.common.db_table.FrameParentModel
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.model.DbAllTablesModel
import com.project.common.model.ImagesModel
import com.project.common.model.TabsModel
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.readPickedBitmap
import com.project.common.utils.saveToPictures
import com.project.common.utils.setOnSingleClickListener
import com.project.common.utils.writeWorkingCopies
import com.project.crop.ui.main.fragment.Rotate
import com.project.frame_placer.ui.main.intent.DraftIntent
import com.project.frame_placer.ui.main.viewmodel.DraftViewModel
import com.project.gallery.ui.main.GalleryListDialogFragment
import com.project.gallery.ui.main.viewmodel.GalleryViewModel
import com.project.photo_editor.ui.compose_views.HorizontalScrollableList
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The collage editor: the photos picked in the gallery fill a template (slant and straight ones in
 * the collage view, irregular ones as frame pieces); the Layout menu changes the template, borders,
 * border colour and background, Replace and Rotate work on the selected piece. Leaving keeps a new
 * collage in My Work's drafts; a draft opens with its layout rebuilt from its template's steps.
 */
class CollageEditorActivity : Permissions(), GalleryListDialogFragment.OnImageSelection {
    /**
     * Assembled by hand in onCreate; touching it before onCreate throws, since it is lateinit.
     */
    lateinit var binding: ActivityCollageEditorBinding
    private val collageViewModel: CollageViewModel by viewModels()
    private val draftViewModel: DraftViewModel by viewModels()
    private val galleryViewModel: GalleryViewModel by viewModels()
    /**
     * paths and photos are parallel: index i holds piece i's working-copy path and its decoded
     * bitmap; start fills both together, onSelection swaps both at one index, and leave stores
     * paths with that index as collagePiece.
     */
    private val paths = ArrayList<String>()
    private val photos = ArrayList<Bitmap>()
    /**
     * Set by showTemplate for an irregular template and not cleared when a slant or straight one
     * follows, so the code below goes by which collage view is visible.
     */
    private var framePhotoLayout: FramePhotoLayout? = null
    /**
     * The loaded background bitmap, kept so applyBorders can layer it over the border colour on
     * the irregular collage; null when there is none.
     */
    private var backgroundImage: Bitmap? = null
    /**
     * True for a collage opened from My Work; leave then stores no further draft.
     */
    private var fromDraft = false
    /**
     * True while the picker was opened for a single replace: onSelection acts only then,
     * onNextClickFromButton only otherwise, and onBackClick closes just the picker instead of
     * finishing.
     */
    private var replacing = false

    /** Nothing to inject: the view models come from the activity's view-model factory. */
    override fun inject() {
        injected = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_collage_editor, null) as ConstraintLayout
        // Local lookup with !!, so a missing id fails here at once.
        fun <T : View> v(id: Int): T = root.findViewById(id)!!
        // The ids go in positionally, in the binding constructor's parameter order; swapping two
        // of them hands a view to the wrong property.
        binding = ActivityCollageEditorBinding(
            root, v(R.id.ad_banner_container), v(R.id.animation_view), v(R.id.animation_view_swap_hint), v(R.id.back_img),
            v(R.id.banner_container), BannerIncludeBinding(v(R.id.banner_layout), v(R.id.ad_container), v(R.id.shimmer_view_container)),
            v(R.id.bottom_compose_view), v(R.id.bottom_compose_view_image_editor), v(R.id.bottom_features_container),
            v(R.id.bottom_motion_layout), v(R.id.collage_view), v(R.id.constraint_layout), v(R.id.cross_banner_iv),
            v(R.id.edit_text), v(R.id.edit_text_layout), v(R.id.frame_container), v(R.id.heading_txt),
            v(R.id.irregular_collage_view), v(R.id.motion_layout), v(R.id.move_back), v(R.id.move_forward),
            v(R.id.photo_image_view), v(R.id.pro), v(R.id.pro_layout), v(R.id.reward_txt), v(R.id.save_txt),
            v(R.id.shimmer_view), v(R.id.sticker_view), v(R.id.text_cross), v(R.id.text_tick), v(R.id.toolbar_view),
            v(R.id.water_mark_layout),
        )
        setContentView(root)
        binding.headingTxt.setText(R.string.collage)
        binding.saveTxt.setOnSingleClickListener { save() }
        // Routed through the dispatcher so the toolbar arrow and system back both reach leave(),
        // which may store a draft before finishing.
        binding.backImg.setOnSingleClickListener { onBackPressedDispatcher.onBackPressed() }
        onBackPressedDispatcher.addCallback(this) { leave() }
        val tools = listOf(
            TabsModel(EditorBottomTypes.LAYOUT, R.drawable.layout_icon, getString(R.string.layout_text)),
            TabsModel(EditorBottomTypes.REPLACE, R.drawable.replace_icon, getString(R.string.replace)),
            TabsModel(EditorBottomTypes.ROTATE, R.drawable.rotate_icon, getString(R.string.rotate)),
        )
        binding.bottomComposeView.setContent {
            HorizontalScrollableList(tools, rememberLazyListState()) { type ->
                when (type) {
                    EditorBottomTypes.LAYOUT -> openMenu()
                    // Replace and Rotate need a selected piece on the visible collage; without one
                    // the tap does nothing.
                    EditorBottomTypes.REPLACE -> if (hasSelection()) showGallery(1)
                    EditorBottomTypes.ROTATE -> if (hasSelection()) showPanel(Rotate())
                    else -> {}
                }
            }
        }
        // The view model sets menuOpen to false on back or on a closing tick; the editor then
        // removes the LayoutFragment and brings the tools back.
        collageViewModel.menuOpen.observe(this) { open -> if (!open) closeMenu() }
        // The live data starts at Idle, which onCollageUpdate drops at once.
        collageViewModel._collageUpdatesLiveData.observe(this, ::onCollageUpdate)
        if (ConstantsCommon.isDraft) openDraft() else showGallery(PHOTOS)
    }

    /**
     * && binds tighter than ||: either the slant/straight view shows with a selectedIndex of 0 or
     * more, or the irregular view shows with a selected piece.
     */
    private fun hasSelection() = binding.collageView.selectedIndex >= 0 && binding.collageView.isVisible ||
        framePhotoLayout?.selectedPiece() != null && binding.irregularCollageView.isVisible

    private fun showGallery(count: Int) {
        // A count of 1 means replace mode; PHOTOS means a new collage.
        replacing = count == 1
        galleryViewModel.clearSharedData()
        GalleryListDialogFragment.selectedFolderPos = 0
        val picker = GalleryListDialogFragment().apply { arguments = bundleOf("maxImagesCount" to count, "showDivider" to false) }
        picker.myListener = this
        // Added over the whole content under the GALLERY tag, which closeGallery looks up to
        // remove it.
        supportFragmentManager.commit { add(android.R.id.content, picker, GALLERY) }
    }

    private fun closeGallery() {
        supportFragmentManager.findFragmentByTag(GALLERY)?.let { supportFragmentManager.commit { remove(it) } }
    }

    override fun onSelection(path: String) {
        if (!replacing) return
        closeGallery()
        lifecycleScope.launch {
            // Decoding and writing run on IO; the copy is the path written under key 0, and an
            // unreadable pick returns with nothing changed.
            val (copy, photo) = withContext(Dispatchers.IO) {
                readPickedBitmap(path)?.let { writeWorkingCopies("collage", mapOf(0 to it)).getValue(0) to it }
            } ?: return@launch
            // The slant/straight view gives its selectedIndex; otherwise the selected piece's
            // position among mItemImageViews, or -1 with no layout or no selection.
            val index = if (binding.collageView.isVisible) binding.collageView.selectedIndex else framePhotoLayout?.let { layout ->
                layout.mItemImageViews.indexOf(layout.selectedPiece())
            } ?: -1
            // -1 or any index past the photos leaves everything as it was.
            if (index !in paths.indices) return@launch
            paths[index] = copy
            photos[index] = photo
            // The slant/straight view takes the bitmap; an irregular piece takes the copy's path.
            if (binding.collageView.isVisible) binding.collageView.setPhoto(index, photo)
            else framePhotoLayout?.selectedPiece()?.setImagePath(copy)
        }
    }

    override fun onNextClickFromButton(selectedImages: List<ImagesModel>) {
        if (replacing) return
        closeGallery()
        // Default borders, and restore false so the picks are written as working copies.
        start(selectedImages.map { it.path }, CollageBorders(), false)
    }

    override fun onBackClick() {
        // During the first pick there is no collage yet, so backing out of the picker leaves the
        // editor.
        if (replacing) closeGallery() else finish()
    }

    override fun onNextClick() = Unit
    override fun setRecyclerViewListener(view: RecyclerView) = Unit

    /** Shows [picked] in the templates for their number, with [borders]; a new collage opens the menu on its first template. */
    private fun start(picked: List<String>, borders: CollageBorders, restore: Boolean) = lifecycleScope.launch {
        val decoded = withContext(Dispatchers.IO) {
            // Unreadable paths are dropped, so fewer photos than picked can result: three picks
            // with the second unreadable leave two, at indices 0 and 1.
            val read = picked.mapNotNull { path -> readPickedBitmap(path)?.let { path to it } }
            // Draft paths are already working copies and are used as they are.
            if (restore) read
            else writeWorkingCopies("collage", read.indices.associateWith { read[it].second }).map { (index, path) -> path to read[index].second }
        }
        // Nothing readable: the editor closes.
        if (decoded.isEmpty()) return@launch finish()
        paths.clear()
        photos.clear()
        decoded.forEach { (path, photo) ->
            paths += path
            photos += photo
        }
        // Templates are chosen for the number of photos actually decoded.
        collageViewModel.loadTemplates(photos.size)
        // This posts border-colour and opacity states, which onCollageUpdate passes to
        // applyBorders.
        collageViewModel.setCurrentCollageBordersModel(borders)
        // A draft is shown straight away with its template rebuilt from steps; a new collage opens
        // the menu to choose one.
        if (restore) {
            showTemplate(borders, true)
            showBackground(borders.collageBG)
            applyBorders(borders)
        } else openMenu()
    }

    private fun openMenu() {
        // Keeps a second menu from replacing the one already shown.
        if (supportFragmentManager.findFragmentById(R.id.bottom_features_container) is LayoutFragment) return
        collageViewModel.menuOpen.value = true
        showPanel(LayoutFragment())
    }

    private fun closeMenu() {
        supportFragmentManager.findFragmentById(R.id.bottom_features_container)?.let { menu ->
            if (menu is LayoutFragment) supportFragmentManager.commit { remove(menu) }
        }
        showTools()
    }

    private fun showPanel(panel: Fragment) {
        // The tool list hides while a panel fills the container; showTools brings it back.
        binding.bottomComposeView.isVisible = false
        supportFragmentManager.commit { replace(R.id.bottom_features_container, panel) }
    }

    fun showTools() {
        binding.bottomComposeView.isVisible = true
    }

    /** The menu's updates, each shown on the collage; the state goes back to Idle for the next pick. */
    private fun onCollageUpdate(state: CollageMenuUpdateViewState) {
        // Events before any borders model exists are ignored.
        val model = collageViewModel.currentCollageBordersModel ?: return
        when (state) {
            // Returning here skips resetViewState, so the Idle that resetViewState itself posts
            // ends the cycle instead of looping.
            CollageMenuUpdateViewState.Idle -> return
            is CollageMenuUpdateViewState.UpdatePiece -> showTemplate(model, false)
            is CollageMenuUpdateViewState.UpdateCollageBG -> showBackground(state.value)
            is CollageMenuUpdateViewState.ResetLastStateOfCollage -> {
                showTemplate(model, false)
                showBackground(model.collageBG)
            }
            else -> {}
        }
        // Every other state, border colour and opacity included, only reapplies the borders.
        applyBorders(model)
        collageViewModel.resetViewState()
    }

    /** Lays the photos out in the template at the model's position; [fromSteps] rebuilds a slant or straight one from its steps. */
    private fun showTemplate(model: CollageBorders, fromSteps: Boolean) {
        // A position outside the list gives null, which matches no branch and leaves the collage
        // as it was.
        when (val template = collageViewModel.allTemplateList.getOrNull(model.templatePosition)?.templateList) {
            is CollageLayout -> {
                val layout = if (!fromSteps) template
                else if (model.collageType == 0) SlantInfoCollageLayout(template.getInfo())
                else StraightInfoCollageLayout(template.getInfo())
                binding.collageView.setCollageLayout(layout)
                binding.collageView.setPhotos(photos)
                binding.collageView.isVisible = true
                binding.irregularCollageView.isVisible = false
            }
            is TemplateItem -> {
                // Pieces wrap around the photos: with 4 pieces and 3 paths, piece 3 gets paths[0];
                // paths must not be empty, which start ensures.
                template.photoItems.forEachIndexed { index, item -> item.imagePath = paths[index % paths.size] }
                val layout = FramePhotoLayout(this, template.photoItems)
                framePhotoLayout = layout
                binding.irregularCollageView.removeAllViews()
                binding.irregularCollageView.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                binding.irregularCollageView.isVisible = true
                binding.collageView.isVisible = false
                // Posted so the container has been measured; the build gets its inner size, e.g.
                // 1080 wide with 40 padding on each side gives 1000.
                binding.frameContainer.post {
                    val container = binding.irregularCollageView
                    layout.build(container.width - container.paddingLeft - container.paddingRight,
                        container.height - container.paddingTop - container.paddingBottom, model.padding, model.borderRadius)
                    // Reads the model at run time, in case it changed while the post waited.
                    applyBorders(collageViewModel.currentCollageBordersModel ?: model)
                }
            }
        }
    }

    /** Padding, corners, border size and the border colour at its opacity, on whichever collage shows. */
    private fun applyBorders(model: CollageBorders) {
        // The slant/straight view always gets the values, even while hidden.
        binding.collageView.apply {
            setPiecePadding(model.padding)
            setPieceRadian(model.borderRadius)
            setBorderSize(model.borderSize)
            setBorderColor(model.borderBgColor)
            setBorderColorOpacity(model.borderBgColorOpacity)
        }
        framePhotoLayout?.let { layout ->
            val margin = (model.borderSize * 4 * minOf(binding.frameContainer.width, binding.frameContainer.height) / 400f).toInt()
            binding.irregularCollageView.setPadding(margin, margin, margin, margin)
            // The opacity fraction becomes the alpha byte: 0.5 gives 127.
            val colour = ColorDrawable(ColorUtils.setAlphaComponent(model.borderBgColor, (model.borderBgColorOpacity * 255).toInt()))
            // The colour is the bottom layer and the background image is drawn over it.
            binding.irregularCollageView.background = backgroundImage?.let { LayerDrawable(arrayOf(colour, BitmapDrawable(resources, it))) } ?: colour
            // Spacing is set only once the layout has pieces.
            if (layout.mItemImageViews.isNotEmpty()) layout.setSpace(model.padding, model.borderRadius)
        }
    }

    /** The background image at [url] behind the pieces, over the border colour; or none. */
    private fun showBackground(url: String) {
        fun show(image: Bitmap?) {
            backgroundImage = image
            binding.collageView.setCollageBackground(image)
            // Reapplies the borders so the irregular collage's layered background picks up the new
            // image.
            collageViewModel.currentCollageBordersModel?.let(::applyBorders)
        }
        if (url.isBlank()) return show(null)
        // Glide delivers the bitmap later; onLoadCleared leaves the current background in place.
        Glide.with(this).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = show(resource)

            override fun onLoadCleared(placeholder: Drawable?) = Unit
        })
    }

    /** The selected piece's photo (the Rotate panel turns it). */
    fun selectedPhoto(): Bitmap? =
        if (binding.collageView.isVisible) binding.collageView.getPhoto(binding.collageView.selectedIndex)
        else framePhotoLayout?.selectedPiece()?.image

    fun setSelectedPhoto(photo: Bitmap) {
        if (binding.collageView.isVisible) binding.collageView.setPhoto(binding.collageView.selectedIndex, photo)
        else framePhotoLayout?.selectedPiece()?.apply {
            image = photo
            // The matrix is reset so the piece fits the new bitmap.
            resetImageMatrix()
            invalidate()
        }
    }

    /** Opens the draft picked in My Work: its photos, borders, background and template. */
    private fun openDraft() {
        // Marks the collage as a draft so leaving stores no copy of it.
        fromDraft = true
        val repository = DaggerMyApp_HiltComponents_SingletonC.singletonCImpl(this).editorRepositoryProvider.get()
        lifecycleScope.launch {
            val (draft, images) = withContext(Dispatchers.IO) {
                // Takes the first emission of each flow, on IO.
                repository.getFrameData(ConstantsCommon.parentId).first() to repository.getImagesAndStickersData(ConstantsCommon.parentId).first()
            }
            // A null background becomes an empty string, which showBackground treats as none.
            val borders = CollageBorders(draft.borderBgColor, draft.borderBgColorPosition, draft.borderBgColorOpacity, draft.borderSize,
                draft.padding, draft.borderRadius, draft.templatePosition, draft.collageStyle, draft.collageBg ?: "", draft.pieces,
                draft.theme, draft.collageType)
            // Sorting by collagePiece restores each photo to its piece; rows without an
            // originalPath are dropped.
            start(images.sortedBy { it.collagePiece }.mapNotNull { it.originalPath }, borders, true)
        }
    }

    /**
     * Null when the irregular view shows but no layout has been built.
     */
    private fun picture() = if (binding.collageView.isVisible) binding.collageView.createBitmap() else framePhotoLayout?.createImage()

    /** Writes the collage to the pictures and opens it in the save-and-share screen. */
    private fun save() {
        // No picture, or no photos, means nothing is saved.
        val picture = picture()?.takeIf { paths.isNotEmpty() } ?: return
        lifecycleScope.launch {
            // A null uri leaves the user on the editor.
            val uri = withContext(Dispatchers.IO) { saveToPictures(picture, "collage") } ?: return@launch
            startActivity(Intent(this@CollageEditorActivity, SaveAndShareActivity::class.java).putExtra("image_path", uri.toString()))
        }
    }

    /** Leaves the editor; a new collage is kept in the drafts first. */
    private fun leave() {
        val model = collageViewModel.currentCollageBordersModel
        // Only a new collage with borders and photos becomes a draft.
        if (!fromDraft && model != null && paths.isNotEmpty()) {
            val picture = picture()
            // The thumbnail sits beside the first working copy.
            val thumbnail = File(File(paths.first()).parentFile, "thumbnail.png")
            val draft = DbAllTablesModel(
                FrameParentModel(
                    type = "collage", thumbnailPath = thumbnail.path, borderBgColor = model.borderBgColor,
                    borderBgColorOpacity = model.borderBgColorOpacity, borderSize = model.borderSize, borderRadius = model.borderRadius,
                    pieces = model.pieces, theme = model.theme, collageType = model.collageType, templatePosition = model.templatePosition,
                    collageBg = model.collageBG, borderBgColorPosition = model.borderBgColorPosition, padding = model.padding,
                    collageStyle = model.collageStyle,
                ),
                paths.mapIndexed { index, path -> FrameChildImagesModel(originalPath = path, collagePiece = index) },
            )
            // Scaled to 300 wide, keeping the aspect: 1200×900 gives 300×225; PNG is lossless, so
            // the quality value has no effect.
            picture?.let { thumbnail.outputStream().use { out -> Bitmap.createScaledBitmap(it, 300, 300 * it.height / it.width, true).compress(Bitmap.CompressFormat.PNG, 90, out) } }
            // trySend does not suspend, so the draft is queued before finish runs.
            draftViewModel.draftIntent.trySend(DraftIntent.AddDraft(draft))
        }
        finish()
    }

    companion object {
        /** The number of photos a new collage asks for. */
        const val PHOTOS = 3
        private const val GALLERY = "gallery"
    }
}
