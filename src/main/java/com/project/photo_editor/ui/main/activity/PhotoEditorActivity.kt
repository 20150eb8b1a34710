package com.project.photo_editor.ui.main.activity

import com.elrodex.newflora.utils.Hilt_Permissions
import dagger.hilt.android.AndroidEntryPoint

/** Host of the photo editor; its screens come with the photo editor. */
@AndroidEntryPoint
class PhotoEditorActivity : Hilt_Permissions(4)
