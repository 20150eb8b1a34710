/*
 * Handles slider value changes for two different fragments, chosen by classId. With classId 0 the
 * fragment is a Filter and the value is shown as a whole percentage. With any other classId the
 * fragment is a BorderColorFragment and, for changes made by the user, the value on a 0 to 1 scale
 * is stored as the border colour opacity, posted as an update to the collage view model and shown
 * as a percentage.
 */
package com.project.filter.ui.main.fragment

import androidx.fragment.app.Fragment
import com.brivatec.collage.ui.layouts.childs.BorderColorFragment
import com.brivatec.collage.ui.layouts.viewstates.CollageMenuUpdateViewState
import com.google.android.material.slider.Slider
import kotlin.math.roundToInt

class SliderChangeListener(private val classId: Int, private val fragment: Fragment) : Slider.OnChangeListener {
    override fun onValueChange(
        slider: Slider,
        value: Float,
        fromUser: Boolean
    ) {
        when (classId) {
            0 -> {
                // The cast throws ClassCastException if classId does not match the fragment's
                // actual type.
                val filter = fragment as Filter
                // Shows the slider value as a whole percentage
                filter.apply {
                    // toInt truncates, so 37.6 is shown as 37%.
                    filter._binding!!.categoryName.text = "${value.toInt()}%" }
            }
            else -> {
                val borderColorFragment = fragment as BorderColorFragment
                // Changes set from code are ignored, so only the user's dragging updates the
                // collage.
                if(fromUser){
                    // A value of 0.5 is shown as 50%, stored as opacity 0.5 and posted as 127.5 on
                    // the 0 to 255 scale.
                    val title = "${(value*100).roundToInt()}%"
                    borderColorFragment.collageViewModel.currentCollageBordersModel?.borderBgColorOpacity = value
                    borderColorFragment.collageViewModel._collageUpdatesLiveData.postValue(CollageMenuUpdateViewState.UpdateBorderColorOpacity(value*255))
                    borderColorFragment.binding.borderColorPercentageTxt.text = title
                }
            }
        }

    }
}
