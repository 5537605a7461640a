/*
 * String ids; app_name and the three sync_ entries appear only here, while android_pp, android_ua
 * and tab_name_component_big_char match values in the bigChar R$string.
 */
package com.obvavo.app;

public final class R$string {
    public static final int android_pp = 2131623966;
    public static final int android_ua = 2131623967;
    public static final int app_name = 2131623969;
    public static final int sync_account_name = 2131624155;
    public static final int sync_account_type = 2131624156;
    public static final int sync_authority = 2131624157;
    public static final int tab_name_component_big_char = 2131624158;

    private R$string() {
    }
}
