/*
 * Attribute ids for two tab text colours; R$styleable.AppUi repeats both values as literals.
 */
package com.obvavo.app;

public final class R$attr {
    public static final int tabSelectedTextColor = 2130904117;
    public static final int tabUnSelectTextColor = 2130904121;

    private R$attr() {
    }
}
