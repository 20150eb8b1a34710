package com.project.sticker.datastore

import android.content.Context
import androidx.annotation.Keep

/** Holds the ids of the sticker packs a user unlocked (file "stickers"). */
@Keep
class StickerDataStore(private val context: Context)
