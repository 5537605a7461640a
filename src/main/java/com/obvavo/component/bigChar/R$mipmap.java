/*
 * Mipmap ids for icons and backgrounds of the big-char module and the my page. Several come as
 * pairs with consecutive values, one per state named in the suffix: selected and unselect, on and
 * off, in and out.
 */
package com.obvavo.component.bigChar;

public final class R$mipmap {
    /**
     * A separate id from ic_launcher in com.obvavo.app.R$mipmap, with a different value.
     */
    public static final int app_icon = 2131492864;
    public static final int big_char_arrow_left_black = 2131492867;
    public static final int big_char_bg = 2131492868;
    public static final int big_char_bg_apply_font_scale_entrance = 2131492869;
    public static final int big_char_bg_cutout_entrance = 2131492870;
    public static final int big_char_bg_font_effect = 2131492871;
    public static final int big_char_bg_magnifier_entrance = 2131492872;
    public static final int big_char_capture_picture = 2131492873;
    public static final int big_char_curtain_select = 2131492874;
    public static final int big_char_cutout_portrait_demo = 2131492875;
    public static final int big_char_flash_off = 2131492876;
    public static final int big_char_flash_on = 2131492877;
    public static final int big_char_hot = 2131492878;
    public static final int big_char_ic_ad = 2131492879;
    public static final int big_char_ic_album_back = 2131492880;
    public static final int big_char_ic_cutout_selected = 2131492881;
    public static final int big_char_ic_cutout_unselect = 2131492882;
    public static final int big_char_open_photo_album = 2131492883;
    public static final int big_char_picture_save = 2131492884;
    public static final int big_char_sticker_close = 2131492885;
    public static final int big_char_sticker_flip = 2131492886;
    public static final int big_char_sticker_scale = 2131492887;
    /**
     * big_char_tab_icon_selected and big_char_tab_icon_unselect form the big-char tab's icon pair;
     * my_tab_icon_selected and my_tab_icon_unselect below form the same pair for the my tab.
     */
    public static final int big_char_tab_icon_selected = 2131492888;
    public static final int big_char_tab_icon_unselect = 2131492889;
    public static final int big_char_toggle_camera = 2131492890;
    public static final int big_char_zoom_in = 2131492891;
    public static final int big_char_zoom_out = 2131492892;
    public static final int ic_open_logo = 2131492901;
    public static final int my_ic_adjust = 2131492905;
    public static final int my_ic_filings = 2131492906;
    public static final int my_ic_privacy_policy = 2131492907;
    public static final int my_ic_user_agreement = 2131492908;
    public static final int my_tab_icon_selected = 2131492909;
    public static final int my_tab_icon_unselect = 2131492910;

    private R$mipmap() {
    }
}
