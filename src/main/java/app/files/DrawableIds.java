/*
 * Maps drawable names to fixed int identifiers, which other code reads as static fields; there are
 * no methods and no mutable state. Every field except ic_arrow_download has a literal initializer.
 * The Java compiler therefore copies those values into each class that uses them, instead of
 * reading this class at runtime. ic_arrow_download is assigned in the static block at the end, so
 * any read of it goes through the field and first forces this class to initialize.
 */
package app.files;

/**
 * Declared final so no class can extend it, and it holds only static fields, so callers write
 * DrawableIds.name rather than using an instance. Because the literal-initialized values are
 * inlined at compile time, a changed number here does not reach an already compiled caller until
 * that caller is rebuilt. For example, a class compiled while abc_ab_share_pack_mtrl_alpha was
 * 2131230831 keeps using 2131230831.
 */
public final class DrawableIds {

    /**
     * Down the abc_ block the values rise by exactly one per field, from 2131230831 here to
     * 2131230909 at abc_vector_test. No two fields in the class share a value, so an id can be
     * compared with == or used to tell drawables apart in a switch.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230831;

    public static final int abc_action_bar_item_background_material = 2131230832;

    public static final int abc_btn_borderless_material = 2131230833;

    public static final int abc_btn_check_material = 2131230834;

    /**
     * Each _anim name sits directly after its base name and is one higher, e.g.
     * abc_btn_check_material is 2131230834 and abc_btn_check_material_anim is 2131230835.
     */
    public static final int abc_btn_check_material_anim = 2131230835;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131230836;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230837;

    public static final int abc_btn_colored_material = 2131230838;

    public static final int abc_btn_default_mtrl_shape = 2131230839;

    public static final int abc_btn_radio_material = 2131230840;

    public static final int abc_btn_radio_material_anim = 2131230841;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230842;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230843;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230844;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230845;

    public static final int abc_cab_background_internal_bg = 2131230846;

    public static final int abc_cab_background_top_material = 2131230847;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230848;

    public static final int abc_control_background_material = 2131230849;

    public static final int abc_dialog_material_background = 2131230850;

    public static final int abc_edit_text_material = 2131230851;

    public static final int abc_ic_ab_back_material = 2131230852;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230853;

    public static final int abc_ic_clear_material = 2131230854;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230855;

    public static final int abc_ic_go_search_api_material = 2131230856;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230857;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230858;

    public static final int abc_ic_menu_overflow_material = 2131230859;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230860;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230861;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230862;

    public static final int abc_ic_search_api_material = 2131230863;

    public static final int abc_ic_voice_search_api_material = 2131230864;

    public static final int abc_item_background_holo_dark = 2131230865;

    public static final int abc_item_background_holo_light = 2131230866;

    public static final int abc_list_divider_material = 2131230867;

    public static final int abc_list_divider_mtrl_alpha = 2131230868;

    public static final int abc_list_focused_holo = 2131230869;

    public static final int abc_list_longpressed_holo = 2131230870;

    public static final int abc_list_pressed_holo_dark = 2131230871;

    public static final int abc_list_pressed_holo_light = 2131230872;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230873;

    public static final int abc_list_selector_background_transition_holo_light = 2131230874;

    public static final int abc_list_selector_disabled_holo_dark = 2131230875;

    public static final int abc_list_selector_disabled_holo_light = 2131230876;

    public static final int abc_list_selector_holo_dark = 2131230877;

    public static final int abc_list_selector_holo_light = 2131230878;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230879;

    public static final int abc_popup_background_mtrl_mult = 2131230880;

    public static final int abc_ratingbar_indicator_material = 2131230881;

    public static final int abc_ratingbar_material = 2131230882;

    public static final int abc_ratingbar_small_material = 2131230883;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230884;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230885;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230886;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230887;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230888;

    public static final int abc_seekbar_thumb_material = 2131230889;

    public static final int abc_seekbar_tick_mark_material = 2131230890;

    public static final int abc_seekbar_track_material = 2131230891;

    public static final int abc_spinner_mtrl_am_alpha = 2131230892;

    public static final int abc_spinner_textfield_background_material = 2131230893;

    public static final int abc_star_black_48dp = 2131230894;

    public static final int abc_star_half_black_48dp = 2131230895;

    public static final int abc_switch_thumb_material = 2131230896;

    public static final int abc_switch_track_mtrl_alpha = 2131230897;

    public static final int abc_tab_indicator_material = 2131230898;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230899;

    public static final int abc_text_cursor_material = 2131230900;

    public static final int abc_text_select_handle_left_mtrl = 2131230901;

    public static final int abc_text_select_handle_middle_mtrl = 2131230902;

    public static final int abc_text_select_handle_right_mtrl = 2131230903;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230904;

    public static final int abc_textfield_default_mtrl_alpha = 2131230905;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230906;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230907;

    public static final int abc_textfield_search_material = 2131230908;

    public static final int abc_vector_test = 2131230909;

    /**
     * Values jump here from 2131230909 to 2131230912, so no field in this class holds 2131230910
     * or 2131230911.
     */
    public static final int avd_hide_password = 2131230912;

    public static final int avd_show_password = 2131230913;

    /**
     * The btn_checkbox_ and btn_radio_ names alternate between resting states and _animation
     * transitions, each one above the previous, running from 2131230914 to 2131230921.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230914;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230915;

    public static final int btn_checkbox_unchecked_mtrl = 2131230916;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230917;

    public static final int btn_radio_off_mtrl = 2131230918;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131230919;

    public static final int btn_radio_on_mtrl = 2131230920;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131230921;

    public static final int common_full_open_on_phone = 2131230922;

    /**
     * The common_ ids continue without a gap from 2131230922 to 2131230940. The _focused, _normal
     * and _normal_background variants each get their own value rather than sharing the base
     * name's.
     */
    public static final int common_google_signin_btn_icon_dark = 2131230923;

    public static final int common_google_signin_btn_icon_dark_focused = 2131230924;

    public static final int common_google_signin_btn_icon_dark_normal = 2131230925;

    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230926;

    public static final int common_google_signin_btn_icon_disabled = 2131230927;

    public static final int common_google_signin_btn_icon_light = 2131230928;

    public static final int common_google_signin_btn_icon_light_focused = 2131230929;

    public static final int common_google_signin_btn_icon_light_normal = 2131230930;

    public static final int common_google_signin_btn_icon_light_normal_background = 2131230931;

    public static final int common_google_signin_btn_text_dark = 2131230932;

    public static final int common_google_signin_btn_text_dark_focused = 2131230933;

    public static final int common_google_signin_btn_text_dark_normal = 2131230934;

    public static final int common_google_signin_btn_text_dark_normal_background = 2131230935;

    public static final int common_google_signin_btn_text_disabled = 2131230936;

    public static final int common_google_signin_btn_text_light = 2131230937;

    public static final int common_google_signin_btn_text_light_focused = 2131230938;

    public static final int common_google_signin_btn_text_light_normal = 2131230939;

    public static final int common_google_signin_btn_text_light_normal_background = 2131230940;

    /**
     * Another gap: the previous field ends at 2131230940 and design_fab_background starts at
     * 2131230946, so nothing here maps to 2131230941 through 2131230945.
     */
    public static final int design_fab_background = 2131230946;

    public static final int design_ic_visibility = 2131230947;

    public static final int design_ic_visibility_off = 2131230948;

    public static final int design_password_eye = 2131230949;

    public static final int design_snackbar_background = 2131230950;

    /**
     * This is the largest jump in the class. design_snackbar_background is 2131230950 and
     * googleg_disabled_color_18 is 2131231031, leaving the 80 values from 2131230951 to 2131231030
     * unused here.
     */
    public static final int googleg_disabled_color_18 = 2131231031;

    public static final int googleg_standard_color_18 = 2131231032;

    /**
     * ic_arrow_back_black_24 is 2131231041, and ic_arrow_download, declared right after it,
     * receives 2131231043 from the static block, so declaration order still matches ascending
     * value order.
     */
    public static final int ic_arrow_back_black_24 = 2131231041;

    // Set in the static initializer below, so it is not a compile-time constant.
    public static final int ic_arrow_download;

    /**
     * Unlike ic_arrow_download above, this field and every one below it is a constant variable.
     * Such fields may appear as a switch case label or inside another constant expression, and
     * reading them does not initialize this class. ic_arrow_download cannot be used that way,
     * because its value exists only once the static block has run.
     */
    public static final int ic_call_answer = 2131231050;

    public static final int ic_call_answer_low = 2131231051;

    public static final int ic_call_answer_video = 2131231052;

    public static final int ic_call_answer_video_low = 2131231053;

    public static final int ic_call_decline = 2131231054;

    public static final int ic_call_decline_low = 2131231055;

    /**
     * The ic_ ids skip ahead twice after the call group: ic_call_decline_low is 2131231055,
     * ic_clear_black_24 is 2131231061, and ic_keyboard_black_24dp then jumps to 2131231129.
     */
    public static final int ic_clear_black_24 = 2131231061;

    public static final int ic_clock_black_24dp = 2131231062;

    public static final int ic_keyboard_black_24dp = 2131231129;

    /**
     * The ic_m3_chip_ and ic_mtrl_chip_ names are separate fields with separate values even where
     * the rest of the name matches, e.g. ic_m3_chip_checked_circle is 2131231134 while
     * ic_mtrl_chip_checked_circle is 2131231146.
     */
    public static final int ic_m3_chip_check = 2131231133;

    public static final int ic_m3_chip_checked_circle = 2131231134;

    public static final int ic_m3_chip_close = 2131231135;

    public static final int ic_mtrl_checked_circle = 2131231144;

    public static final int ic_mtrl_chip_checked_black = 2131231145;

    public static final int ic_mtrl_chip_checked_circle = 2131231146;

    public static final int ic_mtrl_chip_close_circle = 2131231147;

    public static final int ic_search_black_24 = 2131231165;

    /**
     * Values jump from 2131231165 at ic_search_black_24 to 2131231211 here, then run unbroken
     * through the m3_ and material_ names to 2131231231.
     */
    public static final int m3_appbar_background = 2131231211;

    /**
     * m3_avd_hide_password (2131231212) and avd_hide_password (2131230912) are distinct ids, so
     * swapping one name for the other in calling code changes the value passed.
     */
    public static final int m3_avd_hide_password = 2131231212;

    public static final int m3_avd_show_password = 2131231213;

    public static final int m3_password_eye = 2131231214;

    public static final int m3_popupmenu_background_overlay = 2131231215;

    public static final int m3_radiobutton_ripple = 2131231216;

    public static final int m3_selection_control_ripple = 2131231217;

    public static final int m3_tabs_background = 2131231218;

    public static final int m3_tabs_line_indicator = 2131231219;

    public static final int m3_tabs_rounded_line_indicator = 2131231220;

    public static final int m3_tabs_transparent_background = 2131231221;

    public static final int material_cursor_drawable = 2131231222;

    public static final int material_ic_calendar_black_24dp = 2131231223;

    public static final int material_ic_clear_black_24dp = 2131231224;

    public static final int material_ic_edit_black_24dp = 2131231225;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231226;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231227;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231228;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231229;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131231230;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131231231;

    /**
     * The single value 2131231232 is skipped before mtrl_bottomsheet_drag_handle. From here the
     * mtrl_ names run one apart through mtrl_tabs_default_indicator at 2131231269.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131231233;

    public static final int mtrl_checkbox_button = 2131231234;

    public static final int mtrl_checkbox_button_checked_unchecked = 2131231235;

    public static final int mtrl_checkbox_button_icon = 2131231236;

    /**
     * The checkbox icon transition names pair a from-state with a to-state, and each direction has
     * its own id, e.g. checked_indeterminate is 2131231237 while indeterminate_checked is
     * 2131231239.
     */
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231237;

    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231238;

    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231239;

    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231240;

    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231241;

    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231242;

    public static final int mtrl_checkbox_button_unchecked_checked = 2131231243;

    public static final int mtrl_dialog_background = 2131231244;

    public static final int mtrl_dropdown_arrow = 2131231245;

    public static final int mtrl_ic_arrow_drop_down = 2131231246;

    public static final int mtrl_ic_arrow_drop_up = 2131231247;

    public static final int mtrl_ic_cancel = 2131231248;

    public static final int mtrl_ic_check_mark = 2131231249;

    public static final int mtrl_ic_checkbox_checked = 2131231250;

    public static final int mtrl_ic_checkbox_unchecked = 2131231251;

    public static final int mtrl_ic_error = 2131231252;

    public static final int mtrl_ic_indeterminate = 2131231253;

    public static final int mtrl_navigation_bar_item_background = 2131231254;

    public static final int mtrl_popupmenu_background = 2131231255;

    public static final int mtrl_popupmenu_background_overlay = 2131231256;

    /**
     * mtrl_switch_thumb and its state variants take consecutive ids from 2131231257 to 2131231266.
     * Reordered names remain distinct fields: checked_pressed is 2131231259 and pressed_checked is
     * 2131231262.
     */
    public static final int mtrl_switch_thumb = 2131231257;

    public static final int mtrl_switch_thumb_checked = 2131231258;

    public static final int mtrl_switch_thumb_checked_pressed = 2131231259;

    public static final int mtrl_switch_thumb_checked_unchecked = 2131231260;

    public static final int mtrl_switch_thumb_pressed = 2131231261;

    public static final int mtrl_switch_thumb_pressed_checked = 2131231262;

    public static final int mtrl_switch_thumb_pressed_unchecked = 2131231263;

    public static final int mtrl_switch_thumb_unchecked = 2131231264;

    public static final int mtrl_switch_thumb_unchecked_checked = 2131231265;

    public static final int mtrl_switch_thumb_unchecked_pressed = 2131231266;

    public static final int mtrl_switch_track = 2131231267;

    public static final int mtrl_switch_track_decoration = 2131231268;

    public static final int mtrl_tabs_default_indicator = 2131231269;

    /**
     * From navigation_empty_icon at 2131231270, the notification_ and notify_ names continue one
     * apart up to 2131231282.
     */
    public static final int navigation_empty_icon = 2131231270;

    public static final int notification_action_background = 2131231271;

    public static final int notification_bg = 2131231272;

    public static final int notification_bg_low = 2131231273;

    public static final int notification_bg_low_normal = 2131231274;

    public static final int notification_bg_low_pressed = 2131231275;

    public static final int notification_bg_normal = 2131231276;

    public static final int notification_bg_normal_pressed = 2131231277;

    public static final int notification_icon_background = 2131231278;

    public static final int notification_template_icon_bg = 2131231279;

    public static final int notification_template_icon_low_bg = 2131231280;

    public static final int notification_tile_bg = 2131231281;

    public static final int notify_panel_notification_icon_bg = 2131231282;

    /**
     * A final jump from 2131231282 to 2131231335 comes before test_level_drawable.
     * tooltip_frame_dark and tooltip_frame_light follow at 2131231336 and 2131231337, the largest
     * value assigned in this class.
     */
    public static final int test_level_drawable = 2131231335;

    public static final int tooltip_frame_dark = 2131231336;

    public static final int tooltip_frame_light = 2131231337;

    static {
        // Runs once, when the class is first initialized, for example on the first read of
        // ic_arrow_download. Reading only literal-initialized fields from another class never
        // triggers it, since those reads were compiled down to the literal values.
        // ic_arrow_download is a blank final field, so it must be assigned exactly once here;
        // deleting this assignment makes the class fail to compile. 2131231043, like every value
        // in the class, stays below the int maximum of 2147483647.
        ic_arrow_download = 2131231043;
    }
}
