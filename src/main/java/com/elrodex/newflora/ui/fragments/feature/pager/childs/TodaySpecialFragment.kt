package com.elrodex.newflora.ui.fragments.feature.pager.childs

/** The "Today special" tab: the third tag of the featured screen. */
class TodaySpecialFragment : MostUsedFragment(2, 12)
