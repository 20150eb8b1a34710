package com.brivatec.collage.irregular.utils

/** Decoding limits for the photos of irregular collage pieces. */
object ImageDecoder {
    /** Photos are sub-sampled by powers of two while both halves stay above this many pixels. */
    const val SAMPLER_SIZE = 1000
}
