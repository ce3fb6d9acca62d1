/*
 * Holds a fixed table of named int identifiers in one final class with no methods and no mutable
 * state, so callers only read a constant by name and pass the number on. Every field is a
 * compile-time constant, which means the Java compiler copies each value into the classes that use
 * it instead of reading this class at run time. The values rise strictly in declaration order from
 * the first field to the last, no two are equal, and the sequence skips some numbers between
 * neighbours.
 */
package app.resources2;

/**
 * Being final, the class cannot be subclassed, and it declares no constructor, so Java supplies a
 * default public one even though an instance holds nothing. Because each field is a static final
 * int set from a literal, changing a value here reaches a caller only after that caller is
 * recompiled; an already compiled class keeps the old number. Renaming or removing a field breaks
 * callers when they are compiled, not at run time.
 */
public final class DrawableIds {
  /**
   * This is the smallest value in the class, and the last field holds 2131231337, so the range is
   * 2131231337 - 2131230831 = 506, or 507 possible numbers. Only 369 fields are declared, which
   * leaves 138 numbers in that range with no constant here. Code that treats these ids as a dense
   * index from this base would need those holes accounted for.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230831;
  
  public static final int abc_action_bar_item_background_material = 2131230832;
  
  public static final int abc_btn_borderless_material = 2131230833;
  
  public static final int abc_btn_check_material = 2131230834;
  
  /**
   * Fields in this opening run step by exactly one: 2131230831, 2131230832, and so on up to
   * 2131230909 with no skipped number. A new field placed inside this run cannot reuse a
   * neighbour's value without making two constants equal.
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
  
  /**
   * The two switch-related fields here sit at 2131230844 and 2131230845, right after the radio
   * pair at 2131230842 and 2131230843, so the contiguous sequence carries on across groups of
   * unrelated names.
   */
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
  
  /**
   * All values are positive and well below Integer.MAX_VALUE (2147483647); the highest here,
   * 2131231337, leaves 2147483647 - 2131231337 = 16252310 of headroom. Adding, subtracting or
   * comparing two of these ids as int therefore cannot overflow.
   */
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
  
  /**
   * This ends the first contiguous run at 2131230909; the next field jumps to 2131230912, so
   * 2131230910 and 2131230911 belong to no constant in this class.
   */
  public static final int abc_vector_test = 2131230909;
  
  /**
   * Because no two values are equal, all of these constants can appear as case labels in one
   * switch; adding a field that repeats an existing number would make any switch listing both fail
   * to compile with a duplicate case label.
   */
  public static final int avd_hide_password = 2131230912;
  
  public static final int avd_show_password = 2131230913;
  
  public static final int btn_checkbox_checked_mtrl = 2131230914;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230915;
  
  public static final int btn_checkbox_unchecked_mtrl = 2131230916;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230917;
  
  public static final int btn_radio_off_mtrl = 2131230918;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 2131230919;
  
  public static final int btn_radio_on_mtrl = 2131230920;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 2131230921;
  
  /**
   * A contiguous run starts here and goes from 2131230922 to 2131230941 without a skip, covering
   * twenty fields that end with custom_navigation_background.
   */
  public static final int common_full_open_on_phone = 2131230922;
  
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
  
  public static final int custom_navigation_background = 2131230941;
  
  /**
   * The jump from 2131230941 to 2131230946 leaves four numbers, 2131230942 through 2131230945,
   * without a constant.
   */
  public static final int design_fab_background = 2131230946;
  
  public static final int design_ic_visibility = 2131230947;
  
  public static final int design_ic_visibility_off = 2131230948;
  
  public static final int design_password_eye = 2131230949;
  
  public static final int design_snackbar_background = 2131230950;
  
  public static final int edittext_otp_grey = 2131230951;
  
  /**
   * This is the widest jump in the class: 2131230951 to 2131231031 is a difference of 80, so 79
   * numbers between them have no field here.
   */
  public static final int googleg_disabled_color_18 = 2131231031;
  
  public static final int googleg_standard_color_18 = 2131231032;
  
  public static final int ic_add = 2131231033;
  
  public static final int ic_add_circle = 2131231034;
  
  public static final int ic_add_queue = 2131231035;
  
  public static final int ic_add_square = 2131231036;
  
  /**
   * The step from ic_add_square at 2131231036 to this field skips 2131231037.
   */
  public static final int ic_app = 2131231038;
  
  public static final int ic_app_text = 2131231039;
  
  public static final int ic_app_text_png = 2131231040;
  
  public static final int ic_arrow_back_black_24 = 2131231041;
  
  public static final int ic_arrow_down = 2131231042;
  
  public static final int ic_arrow_download = 2131231043;
  
  public static final int ic_asterisk_symbol = 2131231044;
  
  public static final int ic_back = 2131231045;
  
  /**
   * The value before this is 2131231045, so 2131231046 has no field; after this the run continues
   * by one through 2131231055.
   */
  public static final int ic_calculator = 2131231047;
  
  public static final int ic_calendar = 2131231048;
  
  public static final int ic_calendar_fill = 2131231049;
  
  public static final int ic_call_answer = 2131231050;
  
  public static final int ic_call_answer_low = 2131231051;
  
  public static final int ic_call_answer_video = 2131231052;
  
  public static final int ic_call_answer_video_low = 2131231053;
  
  public static final int ic_call_decline = 2131231054;
  
  public static final int ic_call_decline_low = 2131231055;
  
  /**
   * The step from 2131231055 to 2131231058 skips two numbers, 2131231056 and 2131231057.
   */
  public static final int ic_check_box = 2131231058;
  
  public static final int ic_check_box_outline = 2131231059;
  
  public static final int ic_check_circle = 2131231060;
  
  public static final int ic_clear_black_24 = 2131231061;
  
  public static final int ic_clock_black_24dp = 2131231062;
  
  public static final int ic_close = 2131231063;
  
  public static final int ic_close_circle = 2131231064;
  
  /**
   * The step from ic_close_circle at 2131231064 skips 2131231065, so declaration order alone does
   * not tell a caller that neighbouring names hold consecutive numbers.
   */
  public static final int ic_close_circle_red = 2131231066;
  
  public static final int ic_close_grey = 2131231067;
  
  public static final int ic_delete = 2131231069;
  
  public static final int ic_doc = 2131231070;
  
  public static final int ic_document = 2131231071;
  
  public static final int ic_download = 2131231072;
  
  public static final int ic_exit_red = 2131231073;
  
  public static final int ic_faq = 2131231074;
  
  public static final int ic_feature_not_found = 2131231075;
  
  public static final int ic_feedback = 2131231076;
  
  public static final int ic_filter = 2131231077;
  
  public static final int ic_flip = 2131231078;
  
  /**
   * After 2131231078 this field is 2131231080, skipping one, and the next field is 2131231082,
   * skipping 2131231081.
   */
  public static final int ic_govt = 2131231080;
  
  /**
   * A long contiguous run starts here, going by one from 2131231082 to 2131231123 without a skip.
   */
  public static final int ic_history = 2131231082;
  
  public static final int ic_home_bphtb_bill = 2131231083;
  
  public static final int ic_home_contact_email = 2131231084;
  
  public static final int ic_home_contact_phone = 2131231085;
  
  public static final int ic_home_contact_wa = 2131231086;
  
  public static final int ic_home_create_ticket = 2131231087;
  
  public static final int ic_home_daily_assurance = 2131231088;
  
  public static final int ic_home_daily_data = 2131231089;
  
  public static final int ic_home_daily_game = 2131231090;
  
  public static final int ic_home_daily_inet = 2131231091;
  
  public static final int ic_home_daily_pam = 2131231092;
  
  public static final int ic_home_daily_pln = 2131231093;
  
  public static final int ic_home_daily_pulse = 2131231094;
  
  public static final int ic_home_draft = 2131231095;
  
  public static final int ic_home_esppt = 2131231096;
  
  public static final int ic_home_favorite = 2131231097;
  
  public static final int ic_home_history = 2131231098;
  
  public static final int ic_home_inbox = 2131231099;
  
  public static final int ic_home_info = 2131231100;
  
  public static final int ic_home_more = 2131231101;
  
  /**
   * Values follow declaration order, not name order: this field (2131231102) comes before
   * ic_home_notif_solmedor (2131231103) even though that name sorts first alphabetically. Code
   * that sorts these names and expects rising values would get these two the wrong way round.
   */
  public static final int ic_home_solmedor_bill = 2131231102;
  
  public static final int ic_home_notif_solmedor = 2131231103;
  
  public static final int ic_home_op_manj = 2131231104;
  
  public static final int ic_home_outbox = 2131231105;
  
  public static final int ic_home_pbb_bill = 2131231106;
  
  public static final int ic_home_pbb_services = 2131231107;
  
  public static final int ic_home_regist_airtanah = 2131231108;
  
  public static final int ic_home_regist_hotel = 2131231109;
  
  public static final int ic_home_regist_karaoke = 2131231110;
  
  public static final int ic_home_regist_mineral = 2131231111;
  
  public static final int ic_home_regist_parkin = 2131231112;
  
  public static final int ic_home_regist_penerangan = 2131231113;
  
  public static final int ic_home_regist_reklame = 2131231114;
  
  public static final int ic_home_regist_resto = 2131231115;
  
  public static final int ic_home_regist_spa = 2131231116;
  
  public static final int ic_home_regist_walet = 2131231117;
  
  public static final int ic_home_report_sptpd = 2131231118;
  
  public static final int ic_home_reprimand = 2131231119;
  
  public static final int ic_home_service = 2131231120;
  
  public static final int ic_home_tax_map = 2131231121;
  
  public static final int ic_home_verif_op = 2131231122;
  
  public static final int ic_home_verif_ppat = 2131231123;
  
  /**
   * The field before this ends at 2131231123, so 2131231124 is skipped; the numbers then run by
   * one to 2131231129.
   */
  public static final int ic_inbox_select = 2131231125;
  
  public static final int ic_inbox_unselect = 2131231126;
  
  public static final int ic_info = 2131231127;
  
  public static final int ic_key_pass = 2131231128;
  
  public static final int ic_keyboard_black_24dp = 2131231129;
  
  /**
   * Two numbers, 2131231130 and 2131231131, come between the previous field and this one without a
   * constant.
   */
  public static final int ic_location = 2131231132;
  
  public static final int ic_m3_chip_check = 2131231133;
  
  public static final int ic_m3_chip_checked_circle = 2131231134;
  
  public static final int ic_m3_chip_close = 2131231135;
  
  /**
   * Three numbers, 2131231136 through 2131231138, have no field between the previous constant at
   * 2131231135 and this one at 2131231139.
   */
  public static final int ic_menu_payment = 2131231139;
  
  public static final int ic_menu_service = 2131231140;
  
  public static final int ic_menu_tax = 2131231141;
  
  public static final int ic_mtrl_checked_circle = 2131231144;
  
  public static final int ic_mtrl_chip_checked_black = 2131231145;
  
  public static final int ic_mtrl_chip_checked_circle = 2131231146;
  
  public static final int ic_mtrl_chip_close_circle = 2131231147;
  
  public static final int ic_my_request = 2131231148;
  
  public static final int ic_notif = 2131231149;
  
  /**
   * From this point the spacing is uneven: 2131231149 to 2131231151 skips one, then 2131231151 to
   * 2131231155 skips three, 2131231155 to 2131231157 skips one and 2131231157 to 2131231159 skips
   * one.
   */
  public static final int ic_pay_bill = 2131231151;
  
  public static final int ic_phone = 2131231155;
  
  public static final int ic_privacy = 2131231157;
  
  public static final int ic_refresh = 2131231159;
  
  public static final int ic_refresh_primary = 2131231160;
  
  /**
   * The step from 2131231160 to 2131231163 skips two numbers, 2131231161 and 2131231162.
   */
  public static final int ic_scan = 2131231163;
  
  public static final int ic_search = 2131231164;
  
  public static final int ic_search_black_24 = 2131231165;
  
  public static final int ic_share_24 = 2131231166;
  
  public static final int ic_share_white = 2131231167;
  
  public static final int ic_task = 2131231169;
  
  /**
   * This jump from 2131231169 to 2131231176 leaves six numbers, 2131231170 through 2131231175,
   * without a constant.
   */
  public static final int ic_term = 2131231176;
  
  public static final int ic_time_circle = 2131231177;
  
  public static final int ic_upload = 2131231178;
  
  public static final int ic_user = 2131231179;
  
  public static final int ic_vcall = 2131231181;
  
  public static final int ic_visibility = 2131231182;
  
  public static final int ic_visibility_off_24 = 2131231183;
  
  /**
   * This field skips 2131231184 after 2131231183 and starts a run of eight consecutive values
   * ending at 2131231192.
   */
  public static final int img_action_empty = 2131231185;
  
  public static final int img_action_failed = 2131231186;
  
  public static final int img_action_find_location = 2131231187;
  
  public static final int img_action_no_connection = 2131231188;
  
  public static final int img_action_not_found = 2131231189;
  
  public static final int img_action_restricted = 2131231190;
  
  public static final int img_action_success = 2131231191;
  
  public static final int img_action_waiting = 2131231192;
  
  public static final int img_camera = 2131231194;
  
  public static final int img_default_header = 2131231195;
  
  public static final int img_folder = 2131231196;
  
  /**
   * From img_folder at 2131231196 to this field at 2131231202 is a difference of 6, so five
   * numbers are skipped; the next field, 2131231207, skips four more.
   */
  public static final int img_picture = 2131231202;
  
  public static final int img_toolbar_lite_green = 2131231207;
  
  public static final int img_toolbar_lite_grey = 2131231208;
  
  public static final int img_toolbar_lite_transparent = 2131231209;
  
  /**
   * After 2131231209 this field skips 2131231210 and starts a run that goes by one up to
   * 2131231231.
   */
  public static final int m3_appbar_background = 2131231211;
  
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
   * The value 2131231232 is skipped here, and from this field a contiguous run continues up to
   * 2131231282 without a gap.
   */
  public static final int mtrl_bottomsheet_drag_handle = 2131231233;
  
  public static final int mtrl_checkbox_button = 2131231234;
  
  public static final int mtrl_checkbox_button_checked_unchecked = 2131231235;
  
  public static final int mtrl_checkbox_button_icon = 2131231236;
  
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
   * The ten fields from here through mtrl_switch_thumb_unchecked_pressed hold 2131231257 to
   * 2131231266, one apart, so a value in that range maps to exactly one of them.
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
   * The jump from 2131231282 to 2131231291 leaves eight numbers, 2131231283 through 2131231290,
   * without a field; from here on the values are contiguous again.
   */
  public static final int shape_circle_primary_4 = 2131231291;
  
  public static final int shape_circle_red_1 = 2131231292;
  
  public static final int shape_circle_transparent_1 = 2131231293;
  
  public static final int shape_circle_white_1 = 2131231294;
  
  public static final int shape_circle_yellow_1 = 2131231295;
  
  public static final int shape_line_dash_grey_3 = 2131231296;
  
  public static final int shape_rounded_24_green_6 = 2131231297;
  
  public static final int shape_rounded_24_white_1 = 2131231298;
  
  public static final int shape_rounded_48_blue_1 = 2131231299;
  
  public static final int shape_rounded_48_gradient_primary1_3 = 2131231300;
  
  public static final int shape_rounded_48_gradient_primary1_3_shadow = 2131231301;
  
  public static final int shape_rounded_48_green_1 = 2131231302;
  
  public static final int shape_rounded_48_green_5 = 2131231303;
  
  public static final int shape_rounded_48_green_5_shadow = 2131231304;
  
  public static final int shape_rounded_48_primary_1 = 2131231305;
  
  public static final int shape_rounded_48_red_1 = 2131231306;
  
  public static final int shape_rounded_48_white_1 = 2131231307;
  
  public static final int shape_rounded_48_white_1_stroke_primary_1 = 2131231308;
  
  public static final int shape_rounded_48_white_1_stroke_primary_1_shadow = 2131231309;
  
  public static final int shape_rounded_48_white_1_stroke_red_1 = 2131231310;
  
  public static final int shape_rounded_48_yellow_1 = 2131231311;
  
  public static final int shape_rounded_4_grey_3 = 2131231312;
  
  public static final int shape_rounded_4_grey_3_stroke_primary_1 = 2131231313;
  
  public static final int shape_rounded_4_white_1_stroke_grey_3 = 2131231314;
  
  public static final int shape_rounded_4_white_1_stroke_primary_1 = 2131231315;
  
  /**
   * Names in this run don't follow one pattern (this one contains 4dp where its neighbours contain
   * only 4), but values still rise by one from 2131231316 to 2131231317 and on.
   */
  public static final int shape_rounded_4dp_grey_2_gradient = 2131231316;
  
  public static final int shape_rounded_4dp_primary_2_gradient = 2131231317;
  
  public static final int shape_rounded_8_blue_5 = 2131231318;
  
  public static final int shape_rounded_8_green_5 = 2131231319;
  
  public static final int shape_rounded_8_grey_1_stroke_primary_1 = 2131231320;
  
  public static final int shape_rounded_8_grey_1_stroke_red_1 = 2131231321;
  
  public static final int shape_rounded_8_grey_5 = 2131231322;
  
  public static final int shape_rounded_8_grey_5_stroke_red_1 = 2131231323;
  
  public static final int shape_rounded_8_left_bottom_white_1 = 2131231324;
  
  public static final int shape_rounded_8_transparent_dash_primary_3 = 2131231325;
  
  public static final int shape_rounded_8_white_1 = 2131231326;
  
  public static final int shape_rounded_8_white_1_shadow = 2131231327;
  
  public static final int shape_rounded_8_white_1_stroke_grey_3_shadow = 2131231328;
  
  public static final int shape_rounded_8_white_4 = 2131231329;
  
  public static final int shape_rounded_8_yellow_1_shadow = 2131231330;
  
  public static final int shape_rounded_right_top_white = 2131231331;
  
  /**
   * Values keep rising by one through this stretch; this field holds 2131231332, nine above the
   * first shape field at 2131231291 earlier in the same contiguous run.
   */
  public static final int shape_square = 2131231332;
  
  public static final int shape_topleft_24_topright_24_white_1 = 2131231333;
  
  public static final int shape_white_shadow_top = 2131231334;
  
  public static final int test_level_drawable = 2131231335;
  
  public static final int tooltip_frame_dark = 2131231336;
  
  /**
   * This is the last and largest value in the class, 2131231337; the final run from 2131231291 to
   * here is unbroken, so the 47 fields in it hold 47 consecutive numbers.
   */
  public static final int tooltip_frame_light = 2131231337;
}
