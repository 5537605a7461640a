/*
 * View ids for the big-char module's camera, zoom, cutout, curtain, font-effect and dialog views,
 * plus a few for the my page. They share one numbering with com.obvavo.app.R$id: its tab_icon and
 * tab_root values sit on either side of the two tab_id_component ids here, and no value appears in
 * both classes.
 */
package com.obvavo.component.bigChar;

public final class R$id {
    /**
     * The same name exists in R$string with another value, so the class used decides which
     * resource is meant; save, see_more, continue_editing, replace_portrait and cutout_loading are
     * split the same way.
     */
    public static final int apply = 2131230816;
    public static final int big_char_et_content = 2131230833;
    public static final int big_char_et_phone = 2131230834;
    public static final int big_char_main_container = 2131230835;
    /**
     * big_char_tab_id_cutout is a separate id from tab_id_component_big_char further down; their
     * values differ.
     */
    public static final int big_char_tab_id_cutout = 2131230836;
    public static final int btn_allow = 2131230843;
    public static final int btn_apply_font_scale_entrance = 2131230844;
    /**
     * btn_cancel, cancel and cancel_cutout are three different ids; looking up the wrong one
     * returns another view, or null if no such view is in the layout.
     */
    public static final int btn_cancel = 2131230845;
    public static final int btn_cutout_entrance = 2131230846;
    public static final int btn_magnifier_entrance = 2131230847;
    public static final int btn_ok = 2131230848;
    public static final int camera_scale_container = 2131230854;
    public static final int camera_view = 2131230855;
    public static final int cancel = 2131230856;
    public static final int cancel_cutout = 2131230859;
    public static final int capture_picture = 2131230860;
    public static final int char_title = 2131230868;
    public static final int char_tv_tip = 2131230869;
    public static final int check_box = 2131230870;
    public static final int cl_agreement_container = 2131230880;
    public static final int cl_container = 2131230881;
    public static final int cl_single_unloading_container = 2131230882;
    public static final int continue_editing = 2131230896;
    public static final int current_font_effect = 2131230902;
    public static final int current_font_effect_tip = 2131230903;
    public static final int current_font_effect_title = 2131230904;
    public static final int curtain = 2131230905;
    public static final int curtain_effect = 2131230906;
    public static final int curtain_preselection_container = 2131230907;
    public static final int curtain_preview_container = 2131230908;
    public static final int cutout_container = 2131230912;
    public static final int cutout_loading = 2131230913;
    public static final int cutout_operate_container = 2131230914;
    public static final int cutout_recommend_container = 2131230915;
    public static final int cutout_result = 2131230916;
    public static final int cutout_sticker_container = 2131230917;
    public static final int flash_switch = 2131230982;
    public static final int font_current_effect_container = 2131230988;
    public static final int font_effect_container = 2131230989;
    public static final int fragment_apply_font_scale = 2131230991;
    /**
     * guideline, guideline1 and guideline2 are three distinct ids; the unnumbered one is not an
     * alias of either.
     */
    public static final int guideline = 2131231007;
    public static final int guideline1 = 2131231008;
    public static final int guideline2 = 2131231009;
    public static final int h_bottom_guide = 2131231012;
    public static final int h_top_guide = 2131231014;
    public static final int hot_number = 2131231023;
    public static final int image = 2131231030;
    public static final int image_name = 2131231031;
    public static final int image_name_title = 2131231032;
    public static final int import_portrait_sticker = 2131231034;
    public static final int iv_app_icon = 2131231042;
    public static final int iv_arrow_action = 2131231043;
    public static final int iv_back = 2131231044;
    public static final int iv_icon = 2131231045;
    public static final int ll_button = 2131231060;
    /**
     * mark and mask differ by one letter and sit next to each other in value, yet each is its own
     * id.
     */
    public static final int mark = 2131231068;
    public static final int mask = 2131231069;
    public static final int no_network = 2131231138;
    /**
     * The capital A is part of the name, so references must match this casing.
     */
    public static final int open_photo_Album = 2131231150;
    public static final int pb_loading = 2131231163;
    public static final int placeholder = 2131231172;
    public static final int preview_container = 2131231175;
    public static final int preview_picture = 2131231176;
    public static final int preview_scale_container = 2131231177;
    public static final int replace_portrait = 2131231185;
    public static final int replace_portrait_hint = 2131231186;
    public static final int rv_other_page_entrance_container = 2131231196;
    public static final int save = 2131231197;
    public static final int save_cutout = 2131231198;
    public static final int see_more = 2131231219;
    public static final int select = 2131231222;
    public static final int select_cover_shade = 2131231223;
    public static final int select_curtain_container = 2131231224;
    public static final int select_image_container = 2131231226;
    public static final int sl_header = 2131231238;
    public static final int sure = 2131231274;
    public static final int tab_id_component_big_char = 2131231281;
    public static final int tab_id_component_my = 2131231282;
    public static final int tips = 2131231328;
    public static final int toggle_camera = 2131231333;
    public static final int toolbar = 2131231334;
    public static final int tv_app_name = 2131231347;
    public static final int tv_button = 2131231348;
    public static final int tv_button_exit = 2131231349;
    public static final int tv_des = 2131231353;
    public static final int tv_name = 2131231354;
    public static final int zoom_container = 2131231390;
    public static final int zoom_in = 2131231391;
    public static final int zoom_out = 2131231392;
    public static final int zoom_scale = 2131231393;

    private R$id() {
    }
}
