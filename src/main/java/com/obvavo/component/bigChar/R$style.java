/*
 * Four style ids; each is a compile-time constant, so changing a value requires rebuilding its
 * callers.
 */
package com.obvavo.component.bigChar;

public final class R$style {
    public static final int AppRoundedStyle = 2131689486;
    public static final int CameraZoomProcessStyle = 2131689708;
    public static final int Clear23Theme_dialog = 2131689712;
    public static final int cutout_preview_rounded_style = 2131690249;

    private R$style() {
    }
}
