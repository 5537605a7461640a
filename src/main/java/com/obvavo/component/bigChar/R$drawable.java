/*
 * Drawable ids in two prefixed groups, big_char_ and clear23_, with values rising in the same
 * order as the names. Each field is a compile-time constant, so a changed value reaches a caller
 * only once that caller is recompiled.
 */
package com.obvavo.component.bigChar;

public final class R$drawable {
    public static final int big_char_bg_apply_font_size = 2131165275;
    /**
     * big_char_bg_cancle_cutout and big_char_bg_cutout_cancel below are two ids with different
     * values, not aliases of one drawable.
     */
    public static final int big_char_bg_cancle_cutout = 2131165276;
    public static final int big_char_bg_curtain_name = 2131165277;
    public static final int big_char_bg_cutout_cancel = 2131165278;
    public static final int big_char_bg_cutout_failed_dialog = 2131165279;
    public static final int big_char_bg_cutout_sure = 2131165280;
    public static final int big_char_bg_flash = 2131165281;
    public static final int big_char_bg_font_effect = 2131165282;
    public static final int big_char_bg_hot_mark = 2131165283;
    public static final int big_char_bg_import_portrait = 2131165284;
    public static final int big_char_bg_replace_portrait = 2131165285;
    public static final int big_char_bg_save_cutout = 2131165286;
    public static final int big_char_bg_use = 2131165287;
    public static final int big_char_camera_zoom_process = 2131165288;
    public static final int big_char_ic_cover_shade = 2131165289;
    public static final int big_char_ic_default_image = 2131165290;
    public static final int big_char_selector_top_ok = 2131165291;
    public static final int big_char_sticker_transparent_background = 2131165292;
    public static final int big_char_thumb = 2131165293;
    /**
     * The double underscore is part of this name, unlike the other clear23_ entries, so lookups
     * must spell it exactly.
     */
    public static final int clear23__bg_main = 2131165307;
    public static final int clear23_corner_big_gray = 2131165308;
    public static final int clear23_corner_big_main = 2131165309;
    public static final int clear23_progress_first_loading = 2131165310;

    private R$drawable() {
    }
}
