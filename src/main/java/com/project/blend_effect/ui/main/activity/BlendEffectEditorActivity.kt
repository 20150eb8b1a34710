package com.project.blend_effect.ui.main.activity

import android.os.Bundle
import com.elrodex.garden.photoframe.R
import com.elrodex.newflora.utils.Hilt_Permissions
import dagger.hilt.android.AndroidEntryPoint

/** Host of the blend effect editor's screens (its navigation graph starts at Base). */
@AndroidEntryPoint
class BlendEffectEditorActivity : Hilt_Permissions(2) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blend_effect)
    }
}
