/*
 * Maps drawable resource names to int identifiers as static fields, so other code can name a
 * drawable by field instead of by raw number. Most fields are constants set inline. Two are blank
 * finals given their values once in the static initialiser at the end of the class. The class is
 * final and has a private constructor, so it is used only through its static fields; it has no
 * methods and needs no call order.
 */
package com.lib.base;

public final class R$drawable {

    /**
     * This field has no initialiser, so it is not a constant expression. It cannot be a switch
     * case label or an annotation argument, and readers fetch its value from this class at run
     * time rather than having it copied into their own code.
     */
    public static final int selector_s_en_shape_blue_3c73f1;

    /**
     * Java requires this blank final to be assigned exactly once, in the static block below.
     * Dropping or duplicating that assignment makes this class fail to compile.
     */
    public static final int shape_btn_cn20_main_gradient;


    /**
     * From here on each field is a constant variable, so the compiler copies its number into every
     * class that reads it. Changing a value here only reaches those readers once they are
     * recompiled as well. The values rise in declaration order.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;

    public static final int abc_action_bar_item_background_material = 2131230727;

    public static final int abc_btn_borderless_material = 2131230728;

    public static final int abc_btn_check_material = 2131230729;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;

    public static final int abc_btn_colored_material = 2131230732;

    public static final int abc_btn_default_mtrl_shape = 2131230733;

    public static final int abc_btn_radio_material = 2131230734;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;

    public static final int abc_cab_background_internal_bg = 2131230739;

    public static final int abc_cab_background_top_material = 2131230740;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230741;

    public static final int abc_control_background_material = 2131230742;

    public static final int abc_dialog_material_background = 2131230743;

    public static final int abc_edit_text_material = 2131230744;

    public static final int abc_ic_ab_back_material = 2131230745;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;

    public static final int abc_ic_clear_material = 2131230747;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;

    public static final int abc_ic_go_search_api_material = 2131230749;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;

    public static final int abc_ic_menu_overflow_material = 2131230752;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;

    public static final int abc_ic_search_api_material = 2131230756;

    public static final int abc_ic_star_black_16dp = 2131230757;

    public static final int abc_ic_star_black_36dp = 2131230758;

    public static final int abc_ic_star_black_48dp = 2131230759;

    public static final int abc_ic_star_half_black_16dp = 2131230760;

    public static final int abc_ic_star_half_black_36dp = 2131230761;

    public static final int abc_ic_star_half_black_48dp = 2131230762;

    public static final int abc_ic_voice_search_api_material = 2131230763;

    public static final int abc_item_background_holo_dark = 2131230764;

    public static final int abc_item_background_holo_light = 2131230765;

    public static final int abc_list_divider_material = 2131230766;

    public static final int abc_list_divider_mtrl_alpha = 2131230767;

    public static final int abc_list_focused_holo = 2131230768;

    public static final int abc_list_longpressed_holo = 2131230769;

    public static final int abc_list_pressed_holo_dark = 2131230770;

    public static final int abc_list_pressed_holo_light = 2131230771;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230772;

    public static final int abc_list_selector_background_transition_holo_light = 2131230773;

    public static final int abc_list_selector_disabled_holo_dark = 2131230774;

    public static final int abc_list_selector_disabled_holo_light = 2131230775;

    public static final int abc_list_selector_holo_dark = 2131230776;

    public static final int abc_list_selector_holo_light = 2131230777;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230778;

    public static final int abc_popup_background_mtrl_mult = 2131230779;

    public static final int abc_ratingbar_indicator_material = 2131230780;

    public static final int abc_ratingbar_material = 2131230781;

    public static final int abc_ratingbar_small_material = 2131230782;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230783;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230786;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230787;

    public static final int abc_seekbar_thumb_material = 2131230788;

    public static final int abc_seekbar_tick_mark_material = 2131230789;

    public static final int abc_seekbar_track_material = 2131230790;

    public static final int abc_spinner_mtrl_am_alpha = 2131230791;

    public static final int abc_spinner_textfield_background_material = 2131230792;

    public static final int abc_switch_thumb_material = 2131230793;

    public static final int abc_switch_track_mtrl_alpha = 2131230794;

    public static final int abc_tab_indicator_material = 2131230795;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230796;

    public static final int abc_text_cursor_material = 2131230797;

    public static final int abc_text_select_handle_left_mtrl_dark = 2131230798;

    public static final int abc_text_select_handle_left_mtrl_light = 2131230799;

    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230800;

    public static final int abc_text_select_handle_middle_mtrl_light = 2131230801;

    public static final int abc_text_select_handle_right_mtrl_dark = 2131230802;

    public static final int abc_text_select_handle_right_mtrl_light = 2131230803;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230804;

    public static final int abc_textfield_default_mtrl_alpha = 2131230805;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230806;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230807;

    public static final int abc_textfield_search_material = 2131230808;

    public static final int abc_vector_test = 2131230809;

    /**
     * The numbers skip ahead here: abc_vector_test above is 2131230809 and this one is 2131230811.
     * An identifier therefore can't be worked out from its neighbour by adding one; each must be
     * read from its own field.
     */
    public static final int avd_hide_password = 2131230811;

    public static final int avd_show_password = 2131230812;

    /**
     * Another jump, from 2131230812 just above to 2131230841, so the values are sorted but not
     * contiguous.
     */
    public static final int design_bottom_navigation_item_background = 2131230841;

    public static final int design_fab_background = 2131230842;

    public static final int design_ic_visibility = 2131230843;

    public static final int design_ic_visibility_off = 2131230844;

    public static final int design_password_eye = 2131230845;

    public static final int design_snackbar_background = 2131230846;

    public static final int ic_mtrl_chip_checked_black = 2131230898;

    public static final int ic_mtrl_chip_checked_circle = 2131230899;

    public static final int ic_mtrl_chip_close_circle = 2131230900;

    public static final int indexable_bg_center_overlay = 2131230919;

    public static final int indexable_bg_md_overlay = 2131230920;

    public static final int liveness_blink_eye_close = 2131230922;

    public static final int liveness_blink_eye_open = 2131230923;

    public static final int liveness_home_closeicon = 2131230924;

    public static final int liveness_home_loadingicon = 2131230925;

    public static final int liveness_mouth_close = 2131230926;

    public static final int liveness_mouth_open = 2131230927;

    public static final int liveness_nod_down = 2131230928;

    public static final int liveness_nod_up = 2131230929;

    public static final int liveness_shakehead_left = 2131230930;

    public static final int liveness_shakehead_right = 2131230931;

    public static final int mtrl_snackbar_background = 2131230933;

    public static final int mtrl_tabs_default_indicator = 2131230934;

    public static final int navigation_empty_icon = 2131230935;

    public static final int notification_action_background = 2131230937;

    public static final int notification_bg = 2131230938;

    public static final int notification_bg_low = 2131230939;

    public static final int notification_bg_low_normal = 2131230940;

    public static final int notification_bg_low_pressed = 2131230941;

    public static final int notification_bg_normal = 2131230942;

    public static final int notification_bg_normal_pressed = 2131230943;

    public static final int notification_icon_background = 2131230944;

    public static final int notification_template_icon_bg = 2131230945;

    public static final int notification_template_icon_low_bg = 2131230946;

    public static final int notification_tile_bg = 2131230947;

    public static final int notify_panel_notification_icon_bg = 2131230948;

    public static final int selector_pickerview_btn = 2131230952;

    /**
     * The two blank finals slot into the same ascending sequence. 2131230953 sits between
     * selector_pickerview_btn (2131230952) and this field (2131230956), and 2131230958 sits
     * between shape_blue_94b0f0 (2131230957) and shape_cn10_white (2131230962). A value added
     * anywhere in the class must not repeat any of them.
     */
    public static final int shape_blue_3c73f1 = 2131230956;

    public static final int shape_blue_94b0f0 = 2131230957;

    public static final int shape_cn10_white = 2131230962;

    public static final int shape_cn5_black_cc323232 = 2131230973;

    public static final int shape_cn5_stk1_blue_3c73f1 = 2131230978;

    public static final int shape_cn5_white = 2131230979;

    public static final int shape_cnbl10_cnbr10_white = 2131230981;

    public static final int shape_cntl10_cntr10_white = 2131230982;

    public static final int shape_share_cancel = 2131230985;

    public static final int share_icon_1 = 2131230986;

    public static final int share_icon_10 = 2131230987;

    public static final int share_icon_11 = 2131230988;

    public static final int share_icon_2 = 2131230989;

    public static final int share_icon_3 = 2131230990;

    public static final int share_icon_4 = 2131230991;

    public static final int share_icon_6 = 2131230992;

    public static final int share_icon_7 = 2131230993;

    public static final int share_icon_8 = 2131230994;

    public static final int share_icon_9 = 2131230995;

    public static final int stat_sys_third_app_notify = 2131230996;

    public static final int tooltip_frame_dark = 2131230997;

    public static final int tooltip_frame_light = 2131230998;

    public static final int umeng_socialize_alipay = 2131230999;

    public static final int umeng_socialize_back_icon = 2131231000;

    public static final int umeng_socialize_btn_bg = 2131231001;

    public static final int umeng_socialize_copy = 2131231002;

    public static final int umeng_socialize_copyurl = 2131231003;

    public static final int umeng_socialize_delete = 2131231004;

    public static final int umeng_socialize_edit_bg = 2131231005;

    public static final int umeng_socialize_fav = 2131231006;

    public static final int umeng_socialize_menu_default = 2131231007;

    public static final int umeng_socialize_more = 2131231008;

    public static final int umeng_socialize_qq = 2131231009;

    public static final int umeng_socialize_qzone = 2131231010;

    public static final int umeng_socialize_share_music = 2131231011;

    public static final int umeng_socialize_share_video = 2131231012;

    public static final int umeng_socialize_share_web = 2131231013;

    public static final int umeng_socialize_sina = 2131231014;

    public static final int umeng_socialize_wechat = 2131231015;

    public static final int umeng_socialize_wxcircle = 2131231016;

    public static final int upsdk_btn_emphasis_normal_layer = 2131231017;

    public static final int upsdk_cancel_bg = 2131231018;

    public static final int upsdk_cancel_normal = 2131231019;

    public static final int upsdk_cancel_pressed_bg = 2131231020;

    public static final int upsdk_third_download_bg = 2131231021;

    public static final int upsdk_update_all_button = 2131231022;

    // Assigned here rather than inline so these are not compile-time constants
    static {
        // Runs once, when the class is initialised, before any outside code can read a static
        // field of this class. The two assignments here are the only ones each blank final may
        // have.
        selector_s_en_shape_blue_3c73f1 = 2131230953;
        shape_btn_cn20_main_gradient = 2131230958;
    }

    /**
     * Being private and empty, this constructor means no instance can be created outside this
     * class. Together with final, that leaves the static fields as the only way to use it.
     */
    private R$drawable() {
    }
}
