/*
 * Animation ids in in/out pairs for the toolbar and the zoom container.
 */
package com.obvavo.component.bigChar;

public final class R$anim {
    public static final int big_char_toolbar_in = 2130771980;
    public static final int big_char_toolbar_out = 2130771981;
    public static final int big_char_zoom_container_in = 2130771982;
    public static final int big_char_zoom_container_out = 2130771983;

    private R$anim() {
    }
}
