/*
 * Attribute ids for StickerView; R$styleable.StickerView lists all six in this order, so renaming
 * or reordering must touch both.
 */
package com.obvavo.component.bigChar;

public final class R$attr {
    public static final int borderAlpha = 2130903140;
    public static final int borderColor = 2130903141;
    public static final int borderWidth = 2130903144;
    public static final int bringToFrontCurrentSticker = 2130903162;
    public static final int showBorder = 2130903967;
    public static final int showIcons = 2130903970;

    private R$attr() {
    }
}
