/*
 * Edits one image's adjustments while the values themselves live in the activity's
 * FilterAndAdjustmentViewModel. The fragment keeps only which adjustment is selected. On creation
 * it lists the tabs, sends every slider change to the view model, and asks the view model to load
 * the image's last state. Once that arrives, the selected tab is opened so the slider shows its
 * stored value. Each UpdateFilterAndAdjustment redraws the dots. The tick and the cancel path both
 * pop the back stack after updateTick or updateCancelAdjust respectively.
 */
package com.project.filter.ui.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.brivatec.collage.ui.bg.Hilt_BGPacks
import com.elrodex.garden.photoframe.R
import com.google.android.material.slider.Slider
import com.project.common.utils.setOnSingleClickListener
import com.project.filter.data.model.AdjustCatModel
import com.project.filter.data.model.AdjustLastStatesModel
import com.project.filter.data.model.FilterAndAdjustmentModel
import com.project.filter.ui.main.adapters.AdjustCategoryRecyclerAdapter
import com.project.filter.ui.main.viewmodel.FilterAndAdjustmentViewModel
import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState
import kotlin.math.roundToInt
import com.project.filter.data.enum_classes.Adjust as AdjustType

/**
 * The adjust panel for the image at the argument "imagePosition": a tab per adjustment over a
 * slider from 0 to 200, where 100 leaves the image as it is; a dot marks each changed one. The
 * tick keeps the changes, the cross and back drop them.
 */
class Adjust : Hilt_BGPacks(12), AdjustCategoryRecyclerAdapter.OnItemClickListener {
    /**
     * Shared with the activity, so the working and saved values outlive this panel.
     */
    private val filterAndAdjustmentViewModel by activityViewModels<FilterAndAdjustmentViewModel>()
    /**
     * Both are cleared in onDestroyView, and every later use goes through ?., so late callbacks do
     * nothing once the view is gone.
     */
    private var adapter: AdjustCategoryRecyclerAdapter? = null
    private var slider: Slider? = null
    private var selected = AdjustType.BRIGHTNESS
    /**
     * A missing argument falls back to image 0.
     */
    private val imagePosition get() = arguments?.getInt("imagePosition") ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_adjust, container, false)
        val percentage = root.findViewById<TextView>(R.id.percentage_txt)!!
        adapter = AdjustCategoryRecyclerAdapter(this).apply {
            // The title comes from the enum name: BRIGHTNESS → "Brightness", and COlOR lowercases
            // to "color", giving "Color". Every tab uses the same icon.
            addList(tabs.map { AdjustCatModel(it.name.lowercase().replaceFirstChar(Char::uppercase), R.drawable.adjust_icon, it) })
        }
        root.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter = adapter
        slider = root.findViewById<Slider>(R.id.seek_bar)!!.apply {
            // The third argument is ignored. Moving the slider from code, as onItemClick does,
            // also sends the value to the view model.
            addOnChangeListener { _, value, _ ->
                percentage.text = "${(value - 100).roundToInt()}"
                // The tab's index in tabs is passed as the position in the view model's list of
                // adjustments.
                filterAndAdjustmentViewModel.adjust(value, imagePosition, tabs.indexOf(selected), selected)
            }
        }
        root.findViewById<View>(R.id.tick_img)!!.setOnSingleClickListener {
            // The view model is told before the panel is popped.
            filterAndAdjustmentViewModel.updateTick(imagePosition)
            activity?.supportFragmentManager?.popBackStack()
        }
        root.findViewById<View>(R.id.cross_img)!!.setOnSingleClickListener { cancel() }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { cancel() }
        // Each applied adjustment updates the dots.
        filterAndAdjustmentViewModel._adjustAndFilterLiveData.observe(viewLifecycleOwner) {
            if (it is SetAdjustmentAndFiltersViewState.UpdateFilterAndAdjustment) showDots()
        }
        // The image's adjustments are loaded first: the adjust steps work on them.
        filterAndAdjustmentViewModel.getLastStateAdjust(imagePosition) { _, state ->
            if (state is AdjustLastStatesModel && adapter != null) {
                // This runs only for a loaded AdjustLastStatesModel while the view still exists.
                // It highlights the first tab and fills the slider with the current selection's
                // stored value.
                adapter?.lastSelected = 0
                onItemClick(AdjustCatModel(type = selected), 0)
            }
        }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
        slider = null
    }

    /**
     * Selecting a tab moves the slider to that adjustment's stored value and then redraws the
     * dots. Nothing happens to the slider before the state has loaded.
     */
    override fun onItemClick(obj: AdjustCatModel, position: Int): Boolean {
        selected = obj.type
        filterAndAdjustmentViewModel.currentLastStateAdjust?.matrixObj?.let { slider?.value = it.valueOf(selected) }
        showDots()
        return true
    }

    private fun cancel() {
        filterAndAdjustmentViewModel.updateCancelAdjust(imagePosition)
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * Dots go on tabs whose value is not the neutral 100. If only brightness is at 120, the list
     * is [0].
     */
    private fun showDots() {
        val values = filterAndAdjustmentViewModel.currentLastStateAdjust?.matrixObj ?: return
        adapter?.addDotVisibilityPosition(tabs.indices.filter { values.valueOf(tabs[it]) != 100f })
    }

    /**
     * Maps each adjustment to its stored slider value. NONE has no field and counts as neutral.
     */
    private fun FilterAndAdjustmentModel.valueOf(type: AdjustType) = when (type) {
        AdjustType.BRIGHTNESS -> brightnessValue
        AdjustType.CONTRAST -> contrastValue
        AdjustType.HUE -> hueValue
        AdjustType.SATURATION -> saturationValue
        AdjustType.EXPOSURE -> exposureValue
        AdjustType.COlOR -> colorValue
        AdjustType.TINT -> tintValue
        AdjustType.HIGHLIGHT -> highlightValue
        AdjustType.WARMTH -> warmthValue
        AdjustType.SHADOW -> shadowValue
        AdjustType.SHARPEN -> sharpenValue
        AdjustType.VIGNETTE -> vignetteValue
        AdjustType.NONE -> 100f
    }

    /**
     * The indices into this list serve both as adapter positions and as the view model's
     * adjustment positions.
     */
    companion object {
        /** The tabs, in the order of the view model's list of changed adjustments, then the two it leaves out. */
        private val tabs = listOf(
            AdjustType.BRIGHTNESS, AdjustType.CONTRAST, AdjustType.HUE, AdjustType.SATURATION, AdjustType.EXPOSURE, AdjustType.COlOR,
            AdjustType.TINT, AdjustType.HIGHLIGHT, AdjustType.WARMTH, AdjustType.SHADOW, AdjustType.SHARPEN, AdjustType.VIGNETTE,
        )
    }
}
