package com.project.filter.data.enum_classes

/**
 * The adjustment a slider edits. COlOR keeps the spelling its users use.
 */
enum class Adjust { NONE, BRIGHTNESS, CONTRAST, SATURATION, COlOR, WARMTH, SHARPEN, VIGNETTE, TINT, HUE, EXPOSURE, HIGHLIGHT, SHADOW }
