/*
 * Layout ids for the module's activities, fragments, dialogs and items, grouped by prefix:
 * big_char_ for the big-char screens, clear23_ and my_ for their own sets, and a few with no
 * prefix, such as item_image and the photo album activities. Each value is what
 * LayoutInflater.inflate or setContentView takes as its layout argument.
 */
package com.obvavo.component.bigChar;

public final class R$layout {
    public static final int activity_photo_album_preview = 2131427359;
    public static final int activity_photo_album_select = 2131427360;
    /**
     * activity_splash_v11 has no big_char_ prefix, like the two photo album layouts above it.
     */
    public static final int activity_splash_v11 = 2131427361;
    public static final int big_char_activity_apply_font_scale = 2131427363;
    public static final int big_char_activity_curtain_grid_select = 2131427364;
    public static final int big_char_activity_curtain_preview = 2131427365;
    public static final int big_char_activity_cutout_portrait_edit = 2131427366;
    public static final int big_char_activity_cutout_result_share = 2131427367;
    public static final int big_char_activity_feed_back_layout = 2131427368;
    public static final int big_char_activity_magnifier_camera = 2131427369;
    public static final int big_char_activity_magnifier_preview = 2131427370;
    public static final int big_char_curtain_recommend_container = 2131427371;
    public static final int big_char_dialog_cutout_failed = 2131427372;
    public static final int big_char_dialog_cutout_loading = 2131427373;
    public static final int big_char_dialog_open_protocol_layout = 2131427374;
    /**
     * The name is spelled dislog, unlike the dialog layouts just above, and must be referenced
     * exactly as written.
     */
    public static final int big_char_dislog_cutout_not_save = 2131427375;
    public static final int big_char_fragment_apply_font_scale = 2131427376;
    public static final int big_char_fragment_cutout_entrance = 2131427377;
    public static final int big_char_fragment_magnifier_entrance = 2131427378;
    public static final int big_char_fragment_v1_entrance = 2131427379;
    public static final int big_char_item_curtain_grid_select = 2131427380;
    public static final int big_char_item_curtain_preselection = 2131427381;
    public static final int big_char_item_curtain_preview = 2131427382;
    public static final int big_char_item_curtain_recommend = 2131427383;
    public static final int big_char_item_cutout_header = 2131427384;
    public static final int big_char_item_font_preview_effect = 2131427385;
    public static final int big_char_item_header = 2131427386;
    public static final int big_char_item_magnifier_apply_font = 2131427387;
    public static final int big_char_item_magnifier_header = 2131427388;
    public static final int big_char_view_camera_scale = 2131427389;
    /**
     * clear23_dialog_exit is the only clear23_ layout in this class.
     */
    public static final int clear23_dialog_exit = 2131427395;
    public static final int item_image = 2131427415;
    public static final int my_fragment_entrance = 2131427461;
    public static final int my_view_other_page_item = 2131427462;

    private R$layout() {
    }
}
