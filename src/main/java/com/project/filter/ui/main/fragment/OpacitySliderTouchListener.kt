/*
 * When the user releases the opacity slider, the selected pack's opacity is applied on the IO
 * dispatcher through SetFilterOpacity.
 */
package com.project.filter.ui.main.fragment

import androidx.lifecycle.lifecycleScope
import com.google.android.material.slider.Slider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OpacitySliderTouchListener(
        private val filter: Filter
    ) : Slider.OnSliderTouchListener {


        override fun onStartTrackingTouch(slider: Slider) {

        }

        override fun onStopTrackingTouch(slider: Slider) {
            // Releasing the slider with no pack selected does nothing.
            filter.lastSelectedPack?.let {
                val colorList = it.colorList!!
                val opacityValue = slider.value
                // Each release cancels the previous opacity job before launching a new one, so
                // only the latest update continues.
                filter.opacityUpdateJob?.cancel()
                filter.opacityUpdateJob = filter.lifecycleScope.launch(Dispatchers.IO) {
                    SetFilterOpacity(filter,colorList,opacityValue).invoke(this)
                }

            }
        }

    }
