/*
 * Shows a list of collage templates and applies the user's pick to the shared, activity-scoped
 * CollageViewModel. A tap writes the chosen position, style and piece count into the view model's
 * current borders model, then posts an UpdatePiece state with a regular or irregular style. The
 * adapter's callback returns whether the pick was applied. A LiveData observer on the template
 * list refreshes the list and scrolls back to the saved position.
 */
package com.brivatec.collage.ui.layouts.childs

import com.brivatec.collage.ui.bg.Hilt_BGPacks
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.brivatec.collage.CollageLayout
import com.brivatec.collage.irregular.model.TemplateItem
import com.brivatec.collage.slant.SlantCollageLayout
import com.brivatec.collage.ui.CollageViewModel
import com.brivatec.collage.ui.layouts.adapter.TemplatesAdapter
import com.brivatec.collage.ui.layouts.viewstates.CollageMenuUpdateViewState
import com.project.common.utils.enums.CollageStyle
import com.elrodex.garden.photoframe.databinding.FragmentLayoutsBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class Layouts : Hilt_BGPacks(3) {

    private var _binding: FragmentLayoutsBinding? = null

    private val collageViewModel: CollageViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLayoutsBinding.inflate(inflater, container, false)
        // This runs before the adapter is built, so the saved template position read below is
        // taken after this call.
        collageViewModel.getLastStateCollageModel()
        _binding?.apply {
            val templatesAdapter = TemplatesAdapter(
                collageViewModel.allTemplateList,
                collageViewModel.isFirstRun,
                collageViewModel.currentCollageBordersModel?.templatePosition ?: 0
            ) { pos, model, theme ->
                // Template changes are only applied while no other collage update is pending
                if (collageViewModel._collageUpdatesLiveData.value == CollageMenuUpdateViewState.Idle) {
                    // Position and style are stored for both template kinds; the fields further
                    // down depend on the kind.
                    collageViewModel.currentCollageBordersModel?.templatePosition = pos
                    collageViewModel.currentCollageBordersModel?.collageStyle = model.style

                    when (model.templateList) {
                        is CollageLayout -> {
                            val pieces = model.templateList.areaCount
                            // Slant layouts get collageType 0 and every other CollageLayout gets
                            // 1. For example, a non-slant layout with areaCount 4 stores pieces 4
                            // and collageType 1.
                            val collageType = if (model.templateList !is SlantCollageLayout) 1 else 0
                            collageViewModel.isFirstRun = false
                            collageViewModel.currentCollageBordersModel?.pieces = pieces
                            collageViewModel.currentCollageBordersModel?.theme = theme
                            collageViewModel.currentCollageBordersModel?.collageType = collageType
                            collageViewModel._collageUpdatesLiveData.postValue(
                                CollageMenuUpdateViewState.UpdatePiece(
                                    CollageStyle.REGULAR
                                )
                            )
                        }

                        is TemplateItem -> {
                            // Irregular templates take their piece count from the view model's
                            // layoutSize, not from the template. Theme and collageType keep their
                            // earlier values.
                            val pieces = collageViewModel.layoutSize
                            collageViewModel.currentCollageBordersModel?.pieces = pieces
                            collageViewModel._collageUpdatesLiveData.postValue(
                                CollageMenuUpdateViewState.UpdatePiece(
                                    CollageStyle.IRREGULAR
                                )
                            )
                        }
                    }
                    // True tells the adapter the pick was applied. False means a pending update
                    // blocked it.
                    return@TemplatesAdapter true
                }
                return@TemplatesAdapter false
            }
            collageTemplateRv.adapter = templatesAdapter

            // The list is fully refreshed on every non-null emission. Scrolling to the saved
            // position happens even on null, falling back to 0.
            collageViewModel._allTemplateList.observe(viewLifecycleOwner) {
                if (it != null) {
                    collageTemplateRv.adapter?.notifyDataSetChanged()
                }
                collageTemplateRv.scrollToPosition(
                    collageViewModel.currentCollageBordersModel?.templatePosition ?: 0
                )
            }
        }
        // _binding was set at the start of this method, so it is non-null here.
        return _binding!!.root

    }


}
