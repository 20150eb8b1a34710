package com.project.text.ui.intent;

import androidx.annotation.NonNull;

/**
 * Sets the text of a text sticker.
 *
 * @property tag The identifier of the sticker to update.
 * @property text The text to apply.
 */
public final class TextIntent$SetTextStickerData extends TextIntent {
  public final String tag;

  public final String text;

  /**
   * Both fields are final, so the intent cannot change once it is built.
   */
  public TextIntent$SetTextStickerData(@NonNull String tag, @NonNull String text) {
    this.tag = tag;
    this.text = text;
  }
}
