/*
 * View ids for the app shell and the tab item; as compile-time constants they are inlined into
 * each class that reads them.
 */
package com.obvavo.app;

public final class R$id {
    public static final int app_ui = 2131230815;
    public static final int fragment_root = 2131230993;
    public static final int tab_icon = 2131231280;
    public static final int tab_root = 2131231283;
    public static final int tab_shadow = 2131231284;
    public static final int tab_title = 2131231285;

    private R$id() {
    }
}
