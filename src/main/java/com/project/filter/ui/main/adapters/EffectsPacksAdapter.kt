/*
 * Shows filter packs as a strip of thumbnails and applies the tapped pack to the Filter screen
 * that owns the adapter. Every row that is not ORIGINAL loads the same imgPath and is tinted by
 * its pack's colour matrix, then gets a Paid or Rewarded badge and a selection ring. A tap clears
 * the old ring, updates the owner's slider, divider and pro layout through its binding and view
 * model, and calls setFilter once per newly chosen pack. lastSelected and selectedId carry the
 * selection across binds and clicks, and position 0 never shows a ring.
 */
package com.project.filter.ui.main.adapters

import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.inapp.helpers.Constants
import com.google.android.material.imageview.ShapeableImageView
import com.project.common.utils.setOnSingleClickListener
import com.project.common.utils.setColor
import com.project.filter.data.model.EffectsSpecificCategoryDataModel
import com.project.filter.ui.main.fragment.Filter
import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState
import com.elrodex.garden.photoframe.R

/**
 * lastSelected is the position whose ring is shown (-1 for none), imgPath is loaded into every row
 * that is not ORIGINAL, and listener's binding and view model are changed directly on each tap.
 */
class EffectsPacksAdapter(
    var lastSelected: Int,
    var imgPath: String,
    val listener: Filter
) :
    RecyclerView.Adapter<EffectsPacksAdapter.ViewHolder>() {

    /**
     * Each lookup uses !!, so effect_packs_item must contain all six ids or creating a holder
     * throws.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val packImg: ImageFilterView = view.findViewById<ImageFilterView>(R.id.packImg)!!
        val selectedImg: ShapeableImageView = view.findViewById<ShapeableImageView>(R.id.selected_img)!!
        val nameTxt: TextView = view.findViewById<TextView>(R.id.name_txt)!!
        val purchaseImg: ImageView = view.findViewById<ImageView>(R.id.purchase_tag_iv)!!
        val lockImg: ImageView = view.findViewById<ImageView>(R.id.forBack)!!
        val unlockImg: ImageView = view.findViewById<ImageView>(R.id.lockedOrUnlocked)!!
    }

    /**
     * No code in this class adds to the list, so whoever fills it must also notify the adapter.
     */
    val myList = arrayListOf<EffectsSpecificCategoryDataModel>()
    var myRecyclerView: RecyclerView? = null
    var selectedId: Int = -1


    /**
     * Kept so the click handler can find the holder of the previously selected row.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        myRecyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.effect_packs_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return myList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A position past the list's end leaves the row as it was.
        val item = myList.getOrNull(position) ?: return
        holder.run {
            val imgToUse: Any = when (item.state) {
                "ORIGINAL" -> R.drawable.filter_none_icon
                else -> imgPath
            }

            nameTxt.text = item.title

            if (item.state == "ORIGINAL") {
                packImg.scaleType = ImageView.ScaleType.CENTER_INSIDE
                packImg.setBackgroundColor(
                    packImg.context.setColor(R.color.editor_bar_clr)
                )
                // An identity matrix removes a tint left on this view by the row it was last bound
                // to.
                packImg.colorFilter = ColorMatrixColorFilter(ColorMatrix())
            } else {
                packImg.setBackgroundColor(Color.TRANSPARENT)
                packImg.scaleType = ImageView.ScaleType.CENTER_CROP
                // The array constructor throws when the array is shorter than 20 floats; the error
                // is ignored and the earlier filter stays.
                try {
                    if (item.colorList.isNotEmpty()){
                        packImg.colorFilter = ColorMatrixColorFilter(item.colorList)
                    }
                } catch (e: Exception) {
                }

            }

            // sizeMultiplier(0.7f) loads the picture at 70% of the view's size, which keeps the
            // strip's decoding lighter.
            Glide.with(itemView.context)
                .load(imgToUse)
                .sizeMultiplier(0.7f)
                .into(packImg)

            // This runs for every row, ORIGINAL rows included, so any usable matrix replaces the
            // identity filter set above.
            try {
                packImg.colorFilter = ColorMatrixColorFilter(item.colorList)
            } catch (e: Exception) {
            }

            when {
                // Tags are matched ignoring case, and Paid is tested first, so a tag containing
                // both words shows the pro badge; pro users and rewarded ids get no badge.
                item.tag_title.contains("Paid", true) && !Constants.isProVersion() && !Filter.rewardedAssetList.contains(item.id) -> {
                    purchaseImg.visibility = View.VISIBLE
                    Glide.with(itemView.context).load(R.drawable.ic_pro_tag).into(purchaseImg)
                }

                item.tag_title.contains("Rewarded", true) && !Constants.isProVersion() && !Filter.rewardedAssetList.contains(item.id) -> {
                    purchaseImg.visibility = View.VISIBLE
                    Glide.with(itemView.context).load(R.drawable.ic_rewarded_tag).into(purchaseImg)
                }

                else -> purchaseImg.visibility = View.GONE
            }



            // When lastSelected is 0, the row is still drawn without a ring.
            if (position == lastSelected && position != 0 ) {
                selectedImg.visibility = View.VISIBLE
                selectedId = item.id
            } else selectedImg.visibility = View.GONE


            packImg.setOnSingleClickListener {
                // Clear the previous selection; if its row is off screen, rebind it instead
                myRecyclerView?.findViewHolderForAdapterPosition(lastSelected)?.let {
                    (it as? ViewHolder)?.selectedImg?.visibility = View.GONE
                } ?: run {
                    val temp = lastSelected
                    lastSelected = position
                    if (temp != -1) notifyItemChanged(temp)
                }

                selectedId = item.id
                // Both branches post the same state. Position 0 hides the seek bar, and divL shows
                // only when allImagesCount is outside 0..1 (3 shows it, 1 hides it).
                if (position == 0) {
                    listener._binding!!.apply {
                        listener.filterAndAdjustmentViewModel._adjustAndFilterLiveData.value =
                            SetAdjustmentAndFiltersViewState.UpdateSliderVisibilityFilter
                        seekBarLayout.visibility = View.GONE
                        divL.visibility =
                            if (listener.allImagesCount !in 0..1) View.VISIBLE else View.GONE
                    }
                } else {
                    listener._binding!!.apply {
                        listener.filterAndAdjustmentViewModel._adjustAndFilterLiveData.value =
                            SetAdjustmentAndFiltersViewState.UpdateSliderVisibilityFilter
                        seekBarLayout.visibility = View.VISIBLE
                        divL.visibility =
                            if (listener.allImagesCount !in 0..1) View.VISIBLE else View.GONE
                    }
                }

                // Tapping the pack that is already applied skips setFilter; the match uses the
                // data model's equals.
                if (listener.lastSelectedPack != item) {
                    listener.setFilter(
                        position,
                        item.colorList
                    )
                    listener.lastSelectedPack = item
                    item.positionInList = position
                    listener._binding!!.apply {
                        // tickImg is set to 100 each time a new pack is applied.
                        tickImg.value = 100f
                    }
                    // Only the exact tag "Free" counts as free here, unlike the case-insensitive
                    // checks above; the second ShowProLayout flag is true only for the exact tag
                    // "Paid".
                    if (item.tag_title != "Free" && !Filter.rewardedAssetList.contains(item.id) && !Constants.isProVersion()) {
                        listener.filterAndAdjustmentViewModel._adjustAndFilterLiveData.value =
                            SetAdjustmentAndFiltersViewState.ShowProLayout(true, item.tag_title == "Paid")
                        listener._binding!!.resetImg.tag = "pro"
                    } else {
                        listener.filterAndAdjustmentViewModel._adjustAndFilterLiveData.value =
                            SetAdjustmentAndFiltersViewState.ShowProLayout(false, false)
                        listener._binding!!.resetImg.tag = "free"
                    }
                }

                // Set after the lookup above, so the next tap clears this row's ring.
                lastSelected = position
                if (position != 0) selectedImg.visibility = View.VISIBLE
            }
        }
    }
}
