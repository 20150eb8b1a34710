package com.elrodex.newflora.ui.activities.menu

import com.elrodex.newflora.utils.Hilt_Permissions
import dagger.hilt.android.AndroidEntryPoint

/** The menu screen; its layout comes with the menu work. */
@AndroidEntryPoint
class MenuActivity : Hilt_Permissions(5)
