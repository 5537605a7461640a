package com.obvavo.component.bigChar;

/**
 * Color ids for this module. tab_selected_title_color and tab_unselect_title_color repeat the
 * values in com.obvavo.app.R$color. Changing one side alone makes the two classes point at
 * different resources.
 */
public final class R$color {
    public static final int c_353535 = 2131034177;
    public static final int c_3B4951 = 2131034181;
    public static final int c_5E2D00 = 2131034205;
    public static final int c_80000000 = 2131034227;
    public static final int c_CBCBCB = 2131034262;
    public static final int c_EDF2F3 = 2131034288;
    public static final int c_FAFAFA = 2131034305;
    public static final int c_FF6100 = 2131034326;
    public static final int c_FFF4E8 = 2131034353;
    public static final int clear23_button_bg = 2131034377;
    public static final int clear23_dialog_bg = 2131034378;
    public static final int clear23_gray99 = 2131034379;
    public static final int clear23_progress_bg = 2131034380;
    public static final int clear23_text = 2131034381;
    public static final int colorMain = 2131034382;
    public static final int tab_selected_title_color = 2131034549;
    public static final int tab_unselect_title_color = 2131034550;

    private R$color() {
    }
}
