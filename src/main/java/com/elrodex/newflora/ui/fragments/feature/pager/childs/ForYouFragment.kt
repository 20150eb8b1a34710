package com.elrodex.newflora.ui.fragments.feature.pager.childs

/** The "For you" tab: the first tag of the featured screen. */
class ForYouFragment : MostUsedFragment(0, 10)
