/*
 * Watches the main screen's response and, on success, turns its top-level menus into five
 * per-editor maps from sub-menu title to frames, kept in shared ConstantsCommon fields. When the
 * new maps differ from the stored ones, it clears the frame view model's category list and sends a
 * fetch request for the current editor, so the frames list is rebuilt from the new data.
 */
package com.project.frame_placer.ui.main.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.elrodex.garden.photoframe.R
import com.elrodex.newflora.utils.Hilt_Permissions
import com.project.common.repo.api.apollo.helper.Response
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.enums.MainMenuOptions
import com.project.common.viewmodels.ApiViewModel
import com.project.frame_placer.ui.main.intent.FrameIntent
import com.project.frame_placer.ui.main.viewmodel.FrameEditorViewModel
import com.project.frame_placer.ui.main.viewmodel.FrameViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Host of the frame editors' screens (its navigation graph starts at Base). It also reads each
 * editor's frames from the main screen's menus (a menu per editor, whose sub menus are the
 * categories), and the frames list is built again when they arrive.
 */
@AndroidEntryPoint
class FramePlacerActivity : Hilt_Permissions(3) {
    private val apiViewModel: ApiViewModel by viewModels()
    private val frameViewModel: FrameViewModel by viewModels()
    private val frameEditorViewModel: FrameEditorViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_frame_placer)
        apiViewModel.mainScreen.observe(this) { response ->
            val menus = (response as? Response.Success)?.data?.childCategories ?: return@observe
            // The order of this list fixes which index each editor's map takes below. A menu is
            // matched to an option by title, ignoring case, and an option with no matching menu
            // gives null. For example, a "Dual" menu with sub menus "Love" and "Birthday" gives a
            // map with those two keys.
            val subData = listOf(MainMenuOptions.SOLO, MainMenuOptions.DUAL, MainMenuOptions.MULTIPLEX, MainMenuOptions.PIP, MainMenuOptions.GREETING)
                .map { option -> menus.find { it.title.equals(option.name, true) }?.children?.associate { it.title to it.frames.orEmpty() } }
            ConstantsCommon.apply {
                // Comparing with the stored maps skips the clear and the refetch when the same
                // data is observed again, as when LiveData hands its last value to a new observer.
                if (subData == listOf(soloFramesSubData, dualFramesSubData, multiplexFramesSubData, pipFramesSubData, greetingFramesSubData)) return@observe
                soloFramesSubData = subData[0]
                dualFramesSubData = subData[1]
                multiplexFramesSubData = subData[2]
                pipFramesSubData = subData[3]
                greetingFramesSubData = subData[4]
            }
            // The list is cleared first and the request is sent after it; send runs in a coroutine
            // because it can suspend.
            lifecycleScope.launch {
                frameViewModel.framesListWithCategory.clear()
                frameViewModel.frameIntent.send(FrameIntent.FetchFrames(frameEditorViewModel.editor))
            }
        }
    }
}
