/*
 * Builds the border settings panel, with three sliders for padding, corner radius and border size,
 * and keeps them in step with the collage's shared border model. The layout is inflated and its
 * views are wired by hand into a FragmentAdjustBinding. Each slider is first set from the view
 * model's current border model, if there is one. Only after that are the listeners attached, so
 * that later user drags write the value back into the model and post a matching update for the
 * collage to redraw.
 */
package com.brivatec.collage.ui.layouts.childs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import com.brivatec.collage.ui.CollageViewModel
import com.brivatec.collage.ui.layouts.viewstates.CollageMenuUpdateViewState
import com.google.android.material.slider.Slider
import com.brivatec.collage.databinding.FragmentAdjustBinding
import com.elrodex.garden.photoframe.R
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.roundToInt

@AndroidEntryPoint
class BorderSizeFragment : Fragment() {
    /**
     * Scoped to the activity, so this panel and the collage screen read and write the same border
     * model and update stream.
     */
    private val collageViewModel: CollageViewModel by activityViewModels()

    /**
     * Set once in onCreateView; every listener below dereferences it with !!, so they rely on it
     * being non-null while the view exists.
     */
    private var _binding: FragmentAdjustBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // The view is inflated from fragment_border_size and not through the binding class;
        // requireChildView throws as soon as any of these ids is absent.
        val view = inflater.inflate(R.layout.fragment_border_size, container, false)
        val paddingContainer = view.requireChildView<ConstraintLayout>(R.id.border_padding_container)
        val paddingPercentageTxt = view.requireChildView<TextView>(R.id.border_padding_percentage_txt)
        val paddingSeekBar = view.requireChildView<Slider>(R.id.border_padding_seek_bar)
        val paddingTitle = view.requireChildView<TextView>(R.id.border_padding_title)
        val radiusContainer = view.requireChildView<ConstraintLayout>(R.id.border_radius_container)
        val radiusPercentageTxt = view.requireChildView<TextView>(R.id.border_radius_percentage_txt)
        val radiusSeekBar = view.requireChildView<Slider>(R.id.border_radius_seek_bar)
        val radiusTitle = view.requireChildView<TextView>(R.id.border_radius_title)
        val sizeContainer = view.requireChildView<ConstraintLayout>(R.id.border_size_container)
        val sizePercentageTxt = view.requireChildView<TextView>(R.id.border_size_percentage_txt)
        val sizeSeekBar = view.requireChildView<Slider>(R.id.border_size_seek_bar)
        val sizeTitle = view.requireChildView<TextView>(R.id.border_size_title)

        // The binding constructor takes positional arguments, so padding views land in
        // adjustCatRecycler and categoryName, radius in backgroundColorView and textView, and size
        // in tickImg and resetImg, which the code below relies on.
        _binding = FragmentAdjustBinding(
            view as ConstraintLayout,
            paddingContainer, paddingPercentageTxt, paddingSeekBar, paddingTitle,
            radiusContainer, radiusPercentageTxt, radiusSeekBar, radiusTitle,
            sizeContainer, sizePercentageTxt, sizeSeekBar, sizeTitle,
        )

        // When there is no border model, the sliders keep their layout defaults. The listeners are
        // not attached yet, so these setValue calls post no updates.
        val collageBorders = collageViewModel.currentCollageBordersModel
        collageBorders?.let { model ->
            (_binding!!.adjustCatRecycler as Slider).setValue(model.padding)
            // Rounds to the nearest whole number, so a padding of 12.6 shows as "13%".
            _binding!!.categoryName.text = (model.padding.roundToInt().toString() + "%")

            (_binding!!.backgroundColorView as Slider).setValue(model.borderRadius)
            _binding!!.textView.text = "${model.borderRadius.roundToInt()}%"

            (_binding!!.tickImg as Slider).setValue(model.borderSize)
            (_binding!!.resetImg as TextView).text = "${(model.borderSize * 10).roundToInt()}%"
        }

        //For Padding
        paddingSeekBar.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {}

            override fun onStopTrackingTouch(slider: Slider) {}

        })
        // The fromUser check ignores changes made in code. If the model is null, the update is
        // still posted but nothing is stored.
        paddingSeekBar.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                val progressText = "${value.roundToInt()}%"
                collageViewModel.currentCollageBordersModel?.padding = value
                // postValue hands the value to observers on the main thread later, so during a
                // fast drag several posts may collapse into the latest one.
                collageViewModel._collageUpdatesLiveData.postValue(CollageMenuUpdateViewState.UpdatePadding(value))
                _binding!!.categoryName.text = progressText
            }
        }

        //For Border Radius
        radiusSeekBar.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {}
            override fun onStopTrackingTouch(slider: Slider) {}
        })
        radiusSeekBar.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                val progressText = "${value.roundToInt()}%"
                collageViewModel.currentCollageBordersModel?.borderRadius = value
                collageViewModel._collageUpdatesLiveData.postValue(CollageMenuUpdateViewState.UpdateBorderRadius(value))
                _binding!!.textView.text = progressText
            }
        }

        //for Border Size
        sizeSeekBar.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {}
            override fun onStopTrackingTouch(slider: Slider) {}
        })
        // Border size is stored raw but shown scaled by ten.
        sizeSeekBar.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                // The value is multiplied before rounding, so 2.34 becomes 23.4 and shows as
                // "23%".
                val progressText = "${(value * 10).roundToInt()}%"
                collageViewModel.currentCollageBordersModel?.borderSize = value
                collageViewModel._collageUpdatesLiveData.postValue(CollageMenuUpdateViewState.UpdateBorderSize(value))
                (_binding!!.resetImg as TextView).text = progressText
            }
        }

        // The root is the same view that was inflated above, cast to ConstraintLayout when the
        // binding was built.
        return _binding!!.root
    }

    // Looks up a required child of the inflated layout and fails the same way generated view bindings do
    private fun <T : View> View.requireChildView(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
}
