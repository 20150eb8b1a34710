/*
 * Three pieces of state feed the send step: the suggestion list, whose selected flags the chip
 * adapter flips in place and submit reads, the screenshot path, which only showScreenshot writes,
 * and the description field. The gallery picker is a fragment added over the content under the
 * GALLERY tag, and every later step finds it by that tag alone: the back callback, onSelection and
 * onBackClick all close it through closeGallery. Submitting builds a send intent, hands it to a
 * chooser and then closes the screen.
 */
package com.elrodex.newflora.ui.activities.feedback

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elrodex.garden.photoframe.R
import com.elrodex.garden.photoframe.databinding.ActivityFeedbackBinding
import com.project.common.model.ImagesModel
import com.project.common.utils.setOnSingleClickListener
import com.project.gallery.ui.main.GalleryListDialogFragment
import com.project.gallery.ui.main.viewmodel.GalleryViewModel
import androidx.activity.viewModels
import com.elrodex.newflora.utils.Permissions

/**
 * Feedback: suggestion chips that a tap selects or unselects, a description, and a screenshot
 * picked in the gallery (the cross removes it). Submit needs a chip or a description, and sends
 * them with the screenshot by mail.
 */
class FeedbackActivity : Permissions(), GalleryListDialogFragment.OnImageSelection {
    lateinit var binding: ActivityFeedbackBinding
    /**
     * Each string of the array becomes one chip item, in array order; the adapter gets these same
     * objects, so a toggle in the list is what submit later sees.
     */
    private val suggestions by lazy { resources.getStringArray(R.array.feedback_suggestions).map { Suggestions(it) } }
    private var screenshot: String? = null
    private val galleryViewModel: GalleryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_feedback, null) as ConstraintLayout
        // Local lookup whose type T comes from the binding constructor's parameter; the !! throws
        // if the layout lacks the id.
        fun <T : View> v(id: Int): T = root.findViewById(id)!!
        // The arguments are positional, so their order has to follow the constructor of
        // ActivityFeedbackBinding.
        binding = ActivityFeedbackBinding(root, v(R.id.add_image), v(R.id.back_iv), v(R.id.delete_iv), v(R.id.description_edtv),
            v(R.id.feedbacks_rv), v(R.id.file_name), v(R.id.screenshot_iv), v(R.id.sub_title), v(R.id.submit_btn), v(R.id.title))
        setContentView(root)
        binding.backIv.setOnSingleClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.feedbacksRv.adapter = SuggestionsAdapter(suggestions)
        binding.addImage.setOnSingleClickListener { showGallery() }
        binding.deleteIv.setOnSingleClickListener { showScreenshot(null) }
        binding.submitBtn.setOnSingleClickListener { submit() }
        // While the picker is open, back only removes it; finish runs only when no fragment tagged
        // GALLERY exists.
        onBackPressedDispatcher.addCallback(this) { if (!closeGallery()) finish() }
    }

    /** Nothing to inject: the gallery's view model comes from the activity's view-model factory. */
    override fun inject() {
        injected = true
    }

    private fun showGallery() {
        galleryViewModel.clearSharedData()
        GalleryListDialogFragment.selectedFolderPos = 0
        // One image at most, with no divider; the picker reads these keys from its arguments.
        val picker = GalleryListDialogFragment().apply { arguments = bundleOf("maxImagesCount" to 1, "showDivider" to false) }
        picker.myListener = this
        // Added above everything in android.R.id.content with the GALLERY tag that closeGallery
        // searches for.
        supportFragmentManager.commit { add(android.R.id.content, picker, GALLERY) }
    }

    /**
     * The let yields the result of commit, which is never null, so this is true exactly when a
     * picker was found and its removal committed.
     */
    private fun closeGallery() = supportFragmentManager.findFragmentByTag(GALLERY)?.let { supportFragmentManager.commit { remove(it) } } != null

    private fun showScreenshot(path: String?) {
        screenshot = path
        binding.deleteIv.isVisible = path != null
        binding.fileName.text = path?.let { Uri.parse(it).lastPathSegment } ?: getString(R.string.add_screenshot)
        if (path == null) Glide.with(this).clear(binding.screenshotIv) else Glide.with(this).load(path).into(binding.screenshotIv)
    }

    /**
     * The picker is removed first, then the picked path becomes the screenshot.
     */
    override fun onSelection(path: String) {
        closeGallery()
        showScreenshot(path)
    }

    override fun onBackClick() {
        closeGallery()
    }

    /**
     * Interface members this screen has no use for.
     */
    override fun onNextClick() = Unit
    override fun onNextClickFromButton(selectedImages: List<ImagesModel>) = Unit
    override fun setRecyclerViewListener(view: RecyclerView) = Unit

    /** Refused (with a message) while no chip is selected and the description is empty. */
    private fun submit() {
        val chosen = suggestions.filter { it.selected }.map { it.text }
        // A null text becomes "", and spaces alone count as empty.
        val description = binding.descriptionEdtv.text?.toString()?.trim().orEmpty()
        if (chosen.isEmpty() && description.isEmpty()) {
            Toast.makeText(this, R.string.feedback_empty, Toast.LENGTH_SHORT).show()
            return
        }
        val mail = Intent(Intent.ACTION_SEND).setType("message/rfc822")
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.feedback_email)))
            .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " " + getString(R.string.feedback))
            .putExtra(Intent.EXTRA_TEXT, (chosen + description).filter { it.isNotEmpty() }.joinToString("\n"))
        // Only with a screenshot are the stream and the read grant on its URI added.
        screenshot?.let { mail.putExtra(Intent.EXTRA_STREAM, Uri.parse(it)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) }
        // A failing start, such as no app able to send, is swallowed, and the screen still
        // finishes below.
        runCatching { startActivity(Intent.createChooser(mail, getString(R.string.feedback))) }
        finish()
    }

    /** The suggestion chips; a tap selects or unselects one. */
    private class SuggestionsAdapter(val items: List<Suggestions>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The holder has no fields of its own; onBindViewHolder casts itemView to TextView, so the
         * chip layout's root must be one.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.tag_chip_item, parent, false)) {}

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val chip = holder.itemView as android.widget.TextView
            chip.text = item.text
            // One flag drives three things: the selected state, a solid or stroked background, and
            // white or tab-colour text.
            chip.isSelected = item.selected
            chip.background = ContextCompat.getDrawable(chip.context,
                if (item.selected) R.drawable.corner_radius_bg_5dp_with_solid else R.drawable.corner_radius_bg_5dp_with_stroke)
            chip.setTextColor(ContextCompat.getColor(chip.context, if (item.selected) R.color.white else R.color.tab_txt_clr))
            // The listener is set again on every bind and flips the bound item itself; notifying
            // the holder's current position re-binds it, and the re-bind repaints the chip.
            chip.setOnSingleClickListener {
                item.selected = !item.selected
                notifyItemChanged(holder.bindingAdapterPosition)
            }
        }
    }

    companion object {
        /**
         * Tag shared by showGallery, which adds the picker, and closeGallery, which finds it.
         */
        private const val GALLERY = "gallery"
    }
}
