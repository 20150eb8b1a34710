/*
 * The app's own colour-adjustment helpers for the filter module.
 *
 * Each ColorMatrix extension post-concatenates one adjustment onto its receiver, so it applies
 * after what the receiver already does. Callers reset() the receiver first. A neutral argument
 * (0 for every helper) leaves the receiver unchanged. Colour offsets are on the 0..255 scale.
 */
package com.project.common.utils

import android.graphics.ColorMatrix
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin

/** Applies out = in * scale + offset per RGB channel after the receiver; alpha is kept. */
private fun ColorMatrix.postScaleOffset(r: Float, g: Float, b: Float, offset: Float = 0f) =
    postConcat(ColorMatrix(floatArrayOf(
        r, 0f, 0f, 0f, offset,
        0f, g, 0f, 0f, offset,
        0f, 0f, b, 0f, offset,
        0f, 0f, 0f, 1f, 0f)))

/** value -100..100: added to R, G and B (on 0..255). */
fun ColorMatrix.adjustBrightness(value: Float) = postScaleOffset(1f, 1f, 1f, value)

/** value -100..100: scales RGB around mid-grey by 2^(value/100), so 0.5x..2x. */
fun ColorMatrix.adjustContrast(value: Int) {
    val c = 2f.pow(value / 100f)
    postScaleOffset(c, c, c, 127.5f * (1f - c))
}

/** value -100..100: saturation 1 + value/100, so -100 is greyscale and 100 doubles it. */
fun ColorMatrix.adjustSaturation(value: Float) =
    postConcat(ColorMatrix().apply { setSaturation(1f + value / 100f) })

/** value -100..100: warmer (R up, B down) when positive, cooler when negative, up to 20%. */
fun ColorMatrix.adjustTemperature(value: Float) {
    val t = value / 100f * 0.2f
    postScaleOffset(1f + t, 1f, 1f - t)
}

/** value -1..1: towards magenta (G down, R and B up) when positive, towards green when negative. */
fun ColorMatrix.adjustTintImageFilter(value: Float) =
    postScaleOffset(1f + 0.1f * value, 1f - 0.2f * value, 1f + 0.1f * value)

/** value in degrees (clamped to -180..180): luminance-preserving hue rotation. */
fun ColorMatrix.adjustHue(value: Float) {
    val degrees = value.coerceIn(-180f, 180f)
    if (degrees == 0f) return
    val rad = Math.toRadians(degrees.toDouble())
    val c = cos(rad).toFloat()
    val s = sin(rad).toFloat()
    postConcat(ColorMatrix(floatArrayOf(
        0.213f + c * 0.787f - s * 0.213f, 0.715f - c * 0.715f - s * 0.715f, 0.072f - c * 0.072f + s * 0.928f, 0f, 0f,
        0.213f - c * 0.213f + s * 0.143f, 0.715f + c * 0.285f + s * 0.140f, 0.072f - c * 0.072f - s * 0.283f, 0f, 0f,
        0.213f - c * 0.213f - s * 0.787f, 0.715f - c * 0.715f + s * 0.715f, 0.072f + c * 0.928f + s * 0.072f, 0f, 0f,
        0f, 0f, 0f, 1f, 0f)))
}

/** value in stops (callers pass -1..1): scales RGB by 2^value. */
fun ColorMatrix.adjustExposure(value: Float) {
    val s = 2f.pow(value)
    postScaleOffset(s, s, s)
}

/** value -0.1..0.1: scales RGB by 1 + value with black fixed, so bright tones move most. */
fun ColorMatrix.adjustHighlightImageFilter(value: Float) =
    postScaleOffset(1f + value, 1f + value, 1f + value)

/** value -0.2..0.2: lifts (positive) or deepens dark tones; white stays fixed, black moves by value * 255. */
fun ColorMatrix.adjustShadowImageFilter(value: Float) =
    postScaleOffset(1f - value, 1f - value, 1f - value, 255f * value)

/**
 * Returns a new matrix combining hue (degrees), contrast, brightness and saturation, each with the
 * range of its helper above; all zero gives identity. The Color slider passes
 * (s, v, s, v) with v = value - 100 and s = v / 100 truncated.
 */
fun adjustColor(brightness: Int, contrast: Int, saturation: Int, hue: Int): ColorMatrix =
    ColorMatrix().apply {
        adjustHue(hue.toFloat())
        adjustContrast(contrast)
        adjustBrightness(brightness.toFloat())
        adjustSaturation(saturation.toFloat())
    }
