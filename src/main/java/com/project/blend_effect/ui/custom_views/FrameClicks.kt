package com.project.blend_effect.ui.custom_views

/** Listener of an AdjustableFrameLayout's taps; its callbacks come with the editors that use them. */
interface FrameClicks
