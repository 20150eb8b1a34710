package com.project.photo_editor.ui.main.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.elrodex.garden.photoframe.R
import com.elrodex.newflora.utils.Hilt_Permissions
import com.project.common.repo.api.apollo.helper.Response
import com.project.common.utils.ConstantsCommon
import com.project.common.viewmodels.ApiViewModel
import com.project.photo_editor.ui.main.intent.EffectIntent
import com.project.photo_editor.ui.main.viewmodel.EffectViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Host of the photo editor's screens (its navigation graph starts at Base). It also fetches the
 * effects catalogue, and the effects list is built again when it arrives.
 */
@AndroidEntryPoint
class PhotoEditorActivity : Hilt_Permissions(4) {
    private val apiViewModel: ApiViewModel by viewModels()
    private val effectViewModel: EffectViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_editor)
        apiViewModel.effects.observe(this) { response ->
            if (response is Response.Success && response.data != ConstantsCommon.effectList) {
                ConstantsCommon.effectList = response.data
                lifecycleScope.launch { effectViewModel.effectIntent.send(EffectIntent.FetchEffects()) }
            }
        }
    }
}
