package com.obvavo.app;

/**
 * Color ids for this package. The two tab_ colors hold the same values as in
 * com.obvavo.component.bigChar.R$color, so either class resolves the same resource.
 */
public final class R$color {
    public static final int black = 2131034146;
    public static final int purple_200 = 2131034533;
    public static final int purple_500 = 2131034534;
    public static final int purple_700 = 2131034535;
    public static final int tab_selected_title_color = 2131034549;
    public static final int tab_unselect_title_color = 2131034550;
    public static final int teal_200 = 2131034551;
    public static final int teal_700 = 2131034552;
    public static final int white = 2131034559;

    private R$color() {
    }
}
