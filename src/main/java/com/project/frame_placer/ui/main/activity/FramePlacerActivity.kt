package com.project.frame_placer.ui.main.activity

import com.elrodex.newflora.utils.Hilt_Permissions
import dagger.hilt.android.AndroidEntryPoint

/** Host of the frame editors; its screens come with the frame placer. */
@AndroidEntryPoint
class FramePlacerActivity : Hilt_Permissions(3)
