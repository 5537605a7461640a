/*
 * Attribute array for AppUi whose literals equal the two R$attr values, in the order the index
 * constants assume.
 */
package com.obvavo.app;

public final class R$styleable {
    public static final int[] AppUi = new int[]{2130904117, 2130904121};
    public static final int AppUi_tabSelectedTextColor = 0;
    public static final int AppUi_tabUnSelectTextColor = 1;

    private R$styleable() {
    }
}
