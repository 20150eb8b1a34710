/*
 * Pairs a feature-screen frame with a mutable favourite flag, false by default.
 */
package com.elrodex.newflora.ui.fragments.feature.adapter

import androidx.annotation.Keep
import com.elrodex.newflora.GetFeatureScreenQuery

class FeatureRVWithAd {
    @Keep
    class FrameModel(var frame: GetFeatureScreenQuery.Frame, var isFavourite: Boolean = false)
}
