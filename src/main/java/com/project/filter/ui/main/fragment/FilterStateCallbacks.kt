package com.project.filter.ui.main.fragment

import androidx.lifecycle.lifecycleScope
import com.project.filter.ui.main.viewmodel.FilterAndAdjustmentViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * After the state of the image being left is stored: the panel moves to the image at [position]
 * and shows that image's filter.
 */
internal class FilterUpdateLastState(private val filter: Filter, private val position: Int, private val imagePath: String) : (Any?) -> Unit {
    override fun invoke(done: Any?) {
        filter.imagesIndexOrLimit = position
        filter.job = filter.lifecycleScope.async(Dispatchers.IO) { LoadLastStateLambda(filter, imagePath).invoke(this) }
    }
}

internal class UpdateLastStateLambda(private val filter: Filter, private val position: Int, private val imagePath: String) :
    (Any?) -> Unit by FilterUpdateLastState(filter, position, imagePath)

/** The strength slider let go: the selected pack at [opacity] % on the image, or on all images. */
internal class SetFilterOpacity(private val filter: Filter, private val colorList: FloatArray, private val opacity: Float) {
    suspend fun invoke(scope: CoroutineScope) {
        val viewModel: FilterAndAdjustmentViewModel = filter.filterAndAdjustmentViewModel
        if (filter.forAllImages) {
            for (image in 0 until filter.allImagesCount) viewModel.setFilterOpacity(colorList, image, opacity)
        } else {
            viewModel.setFilterOpacity(colorList, filter.imagesIndexOrLimit, opacity)
        }
    }
}
