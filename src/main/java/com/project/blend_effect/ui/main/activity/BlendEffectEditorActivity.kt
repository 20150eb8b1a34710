package com.project.blend_effect.ui.main.activity

import com.elrodex.newflora.utils.Hilt_Permissions
import dagger.hilt.android.AndroidEntryPoint

/** Host of the blend effect editor; its screens come with the blend editor. */
@AndroidEntryPoint
class BlendEffectEditorActivity : Hilt_Permissions(2)
