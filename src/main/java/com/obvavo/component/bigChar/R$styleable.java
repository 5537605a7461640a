package com.obvavo.component.bigChar;

/**
 * Each index constant is a position in the array with the same prefix. Reorder an array only
 * together with its indices.
 */
public final class R$styleable {
    public static final int CameraScaleView_android_progress = 0;
    /**
     * A one-entry array, so CameraScaleView_android_progress is index 0.
     */
    public static final int[] CameraScaleView = {16843063};
    public static final int StickerView_borderAlpha = 0;
    public static final int StickerView_borderColor = 1;
    public static final int StickerView_borderWidth = 2;
    public static final int StickerView_bringToFrontCurrentSticker = 3;
    public static final int StickerView_showBorder = 4;
    public static final int StickerView_showIcons = 5;
    /**
     * Built from R$attr constants, unlike the literal AppUi array in com.obvavo.app. Its order must
     * match the StickerView_ indices 0 to 5.
     */
    public static final int[] StickerView = {R$attr.borderAlpha, R$attr.borderColor, R$attr.borderWidth, R$attr.bringToFrontCurrentSticker, R$attr.showBorder, R$attr.showIcons};

    private R$styleable() {
    }
}
