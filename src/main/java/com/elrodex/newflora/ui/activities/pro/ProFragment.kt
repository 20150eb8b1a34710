package com.elrodex.newflora.ui.activities.pro

/** The pro (subscription) screen; its plans and purchase come with the billing issue. */
class ProFragment : Hilt_ProFragment(0)
