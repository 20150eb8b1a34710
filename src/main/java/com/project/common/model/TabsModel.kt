package com.project.common.model

import androidx.annotation.DrawableRes
import com.project.common.enum_classes.EditorBottomTypes

/** One tool of an editor's bottom bar. */
data class TabsModel(val type: EditorBottomTypes, @DrawableRes val icon: Int, val text: String)
