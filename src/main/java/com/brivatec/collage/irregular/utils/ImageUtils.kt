package com.brivatec.collage.irregular.utils

import android.graphics.Matrix

/** Matrix helpers for drawing photos in collage pieces. */
object ImageUtils {
    /** Centre-crop: scales the image to cover the view and centres it. */
    fun createMatrixToDrawImageInCenterView(
        viewWidth: Float,
        viewHeight: Float,
        imageWidth: Float,
        imageHeight: Float
    ): Matrix {
        val scale = maxOf(viewWidth / imageWidth, viewHeight / imageHeight)
        return Matrix().apply {
            postScale(scale, scale)
            postTranslate(
                (viewWidth - imageWidth * scale) / 2f,
                (viewHeight - imageHeight * scale) / 2f
            )
        }
    }
}
