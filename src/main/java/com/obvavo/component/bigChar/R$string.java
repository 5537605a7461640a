/*
 * String ids for the module's buttons, dialogs, permission prompts, save and cutout messages and
 * tab names. Classes compiled against an old value keep it until they are rebuilt, because each
 * field is inlined as a constant.
 */
package com.obvavo.component.bigChar;

/**
 * String ids for this module. android_pp, android_ua and tab_name_component_big_char repeat the
 * values in com.obvavo.app.R$string, so both classes resolve the same text. Renumbering one side
 * alone splits them.
 */
public final class R$string {
    public static final int andf_albums = 2131623964;
    public static final int andf_storage = 2131623965;
    public static final int android_pp = 2131623966;
    public static final int android_ua = 2131623967;
    /**
     * apply, save and see_more each also name an R$id with a different value; a text lookup needs
     * the R$string constant.
     */
    public static final int apply = 2131623971;
    public static final int apply_font_scale_failed = 2131623972;
    public static final int apply_font_scale_success = 2131623973;
    /**
     * big_char_tab_name_cutout is its own string, distinct in value from
     * tab_name_component_big_char.
     */
    public static final int big_char_tab_name_cutout = 2131623975;
    public static final int clear23_exit_tip = 2131624011;
    public static final int clear23_welcome_button = 2131624012;
    public static final int clear23_welcome_dialog_agree = 2131624013;
    public static final int clear23_welcome_dialog_content = 2131624014;
    public static final int clear23_welcome_dialog_disagree = 2131624015;
    public static final int clear23_welcome_dialog_title = 2131624016;
    public static final int clear23_welcome_exit = 2131624017;
    public static final int clear23_welcome_reject = 2131624018;
    public static final int clear23_welcome_tip = 2131624019;
    /**
     * clear_request_permission_hint lacks the 23 of the clear23_ strings above and is not part of
     * that group.
     */
    public static final int clear_request_permission_hint = 2131624020;
    public static final int continue_editing = 2131624023;
    public static final int current_font_current_effect_title = 2131624025;
    public static final int cutout_failed = 2131624026;
    public static final int cutout_loading = 2131624027;
    public static final int cutout_not_save = 2131624028;
    public static final int font_effect_text = 2131624036;
    public static final int font_effect_tip = 2131624037;
    public static final int font_enlarge = 2131624038;
    public static final int font_preview_effect_title = 2131624039;
    /**
     * The trailing underscore is part of the name; import alone is a reserved Java keyword and
     * could not name a field.
     */
    public static final int import_ = 2131624042;
    public static final int input_feed_back = 2131624043;
    public static final int input_your_phone = 2131624044;
    public static final int one_click_cutout = 2131624102;
    public static final int permission_denied = 2131624108;
    public static final int picture_save_success_share_hint = 2131624109;
    public static final int picture_saved = 2131624110;
    public static final int please_import_portrait = 2131624111;
    public static final int protocol_declare = 2131624115;
    public static final int recommended_to_you = 2131624116;
    public static final int replace_portrait = 2131624118;
    /**
     * The four request_..._permission_hint strings are consecutive, one each for camera, read
     * external, write external and write settings.
     */
    public static final int request_camera_permission_hint = 2131624119;
    public static final int request_read_external_permission_hint = 2131624120;
    public static final int request_write_external_permission_hint = 2131624121;
    public static final int request_write_settings_permission_hint = 2131624122;
    public static final int save = 2131624123;
    public static final int save_failed = 2131624124;
    public static final int save_failed_no_permission = 2131624125;
    public static final int save_picture_success_hint = 2131624126;
    public static final int save_success = 2131624127;
    public static final int see_more = 2131624129;
    public static final int submit = 2131624151;
    public static final int submit_success = 2131624152;
    public static final int tab_name_component_big_char = 2131624158;
    /**
     * tab_name_component_my appears only in this class; com.obvavo.app.R$string has no field for
     * it.
     */
    public static final int tab_name_component_my = 2131624159;
    public static final int upload_portrait_hint = 2131624161;

    private R$string() {
    }
}
