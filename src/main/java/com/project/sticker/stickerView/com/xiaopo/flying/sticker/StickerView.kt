package com.project.sticker.stickerView.com.xiaopo.flying.sticker

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The editors' sticker canvas over the photo; its stickers come with the sticker panel. */
class StickerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
