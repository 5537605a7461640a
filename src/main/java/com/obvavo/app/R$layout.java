/*
 * Layout ids; AppUiTabConfigurator inflates view_tab_container through a different R class, not
 * this one.
 */
package com.obvavo.app;

public final class R$layout {
    public static final int activity_main = 2131427358;
    public static final int view_app_ui = 2131427514;
    public static final int view_tab_container = 2131427516;

    private R$layout() {
    }
}
