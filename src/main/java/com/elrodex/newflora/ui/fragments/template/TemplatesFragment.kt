package com.elrodex.newflora.ui.fragments.template

import com.elrodex.newflora.ui.fragments.styles.StylesFragment

/** The templates menu of the main screen. */
class TemplatesFragment : StylesFragment("Templates", 22)
