/*
 * Groups five attribute ids for StickerView in one static array, kept in a fixed order.
 */
package com.project.sticker;

public abstract class R$styleable {
    public static final int[] StickerView = {2130968750, 2130968751, 2130968780, 2130969774, 2130969777};
}
