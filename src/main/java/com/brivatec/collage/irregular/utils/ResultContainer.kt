package com.brivatec.collage.irregular.utils

import android.graphics.Bitmap

/** Process-wide cache of the photos decoded for collage pieces, keyed by file path. */
class ResultContainer private constructor() {
    val mDecodedImageMap: MutableMap<String, Bitmap> = HashMap()

    companion object {
        private val instance = ResultContainer()

        @JvmStatic
        fun getInstance(): ResultContainer = instance
    }
}
