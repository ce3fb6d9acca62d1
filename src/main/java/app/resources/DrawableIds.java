/*
 * Holds a flat table of named int constants, one per drawable name, so other code can pass these
 * numbers around by name instead of as raw literals. There is no logic, shared state or required
 * call order: every member is a public static final int set from a literal. The 505 values rise by
 * one per declaration from 2131230831 to 2131231337, with one exception where the sequence skips
 * two values. Constants that share a leading name token are declared next to each other, so each
 * such group is one unbroken run of declarations.
 */
package app.resources;

/**
 * Being final, the class cannot be subclassed, and it has no methods. Each field is a public
 * static final int initialized with a literal, which makes it a constant variable in the Java
 * language sense: javac copies the number into every class that reads it. So changing a value here
 * does not reach callers that were already compiled until they are rebuilt as well. The same
 * property lets any of these names serve as a switch case label, and because no two values are
 * equal, a switch that lists several of them has no duplicate labels.
 */
public final class DrawableIds {
  /**
   * This is the smallest value in the class. The abc_ group that starts here has 79 constants
   * covering 2131230831 through 2131230909 with no holes. Within that group a constant's position
   * is its value minus 2131230831; for example, abc_vector_test is at position 2131230909 −
   * 2131230831 = 78.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230831;

  public static final int abc_action_bar_item_background_material = 2131230832;

  public static final int abc_btn_borderless_material = 2131230833;

  public static final int abc_btn_check_material = 2131230834;

  public static final int abc_btn_check_material_anim = 2131230835;

  /**
   * Digit suffixes such as _000 and _015 belong only to the names and have no link to the values.
   * This pair is simply 2131230836 and 2131230837. The radio pair below is 2131230842 and
   * 2131230843, and the _00001/_00012 pair is 2131230844 and 2131230845.
   */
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

  /**
   * The three abc_cab_background_ names form their own run of consecutive values, 2131230846 to
   * 2131230848.
   */
  public static final int abc_cab_background_internal_bg = 2131230846;

  public static final int abc_cab_background_top_material = 2131230847;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230848;

  public static final int abc_control_background_material = 2131230849;

  public static final int abc_dialog_material_background = 2131230850;

  public static final int abc_edit_text_material = 2131230851;

  /**
   * The thirteen abc_ic_ names from here through abc_ic_voice_search_api_material hold 2131230852
   * to 2131230864. Their order matches declaration order, not any grouping by the menu_ or search_
   * parts of the names.
   */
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

  /**
   * Together with the two abc_item_background_holo_ names just above, the twelve abc_list_ names
   * here run from 2131230867 to 2131230878. Dark and light variants alternate, so each light value
   * is its dark partner's value plus one, for example 2131230871 and 2131230872.
   */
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

  /**
   * The five abc_scrubber_ names hold 2131230884 to 2131230888. The two _to_pressed_ names are
   * adjacent, 2131230885 and 2131230886, and their _000/_005 suffixes play no part in those
   * values.
   */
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

  /**
   * Left, middle and right handles are consecutive, 2131230901 to 2131230903, in that name order.
   */
  public static final int abc_text_select_handle_left_mtrl = 2131230901;

  public static final int abc_text_select_handle_middle_mtrl = 2131230902;

  public static final int abc_text_select_handle_right_mtrl = 2131230903;

  /**
   * The five abc_textfield_ names run from 2131230904 to 2131230908 and close the abc_ group,
   * apart from the final abc_vector_test.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 2131230904;

  public static final int abc_textfield_default_mtrl_alpha = 2131230905;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230906;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230907;

  public static final int abc_textfield_search_material = 2131230908;

  /**
   * This is the last abc_ value, 2131230909. The next group starts at 2131230910 with no gap, so
   * the abc_ range ends exactly here.
   */
  public static final int abc_vector_test = 2131230909;

  /**
   * This two-member amu_ group holds 2131230910 and 2131230911.
   */
  public static final int amu_bubble_mask = 2131230910;

  public static final int amu_bubble_shadow = 2131230911;

  /**
   * The avd_ pair at 2131230912 and 2131230913 shares suffixes with the m3_avd_ pair further down,
   * but their values differ by 2131231212 − 2131230912 = 300. Matching suffixes therefore never
   * imply nearby values.
   */
  public static final int avd_hide_password = 2131230912;

  public static final int avd_show_password = 2131230913;

  /**
   * The eight btn_ names cover 2131230914 to 2131230921. Each static state name is declared right
   * before its matching _animation name, so within each checkbox or radio pair the animation value
   * is the state value plus one.
   */
  public static final int btn_checkbox_checked_mtrl = 2131230914;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230915;

  public static final int btn_checkbox_unchecked_mtrl = 2131230916;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230917;

  public static final int btn_radio_off_mtrl = 2131230918;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131230919;

  public static final int btn_radio_on_mtrl = 2131230920;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131230921;

  /**
   * The common_ group has 19 constants, 2131230922 to 2131230940. After common_full_open_on_phone
   * come eighteen names split into an icon half and a text half of nine each.
   */
  public static final int common_full_open_on_phone = 2131230922;

  /**
   * The icon half holds 2131230923 to 2131230931, and the text half below holds 2131230932 to
   * 2131230940 with the same suffixes in the same order. A matching text name is therefore exactly
   * 9 above its icon name; for example, _icon_disabled is 2131230927 and _text_disabled is
   * 2131230936. That holds only while both halves keep identical members and order.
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

  /**
   * The text half starts at 2131230932, nine above the first icon value, 2131230923.
   */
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
   * This single-member name has value 2131230941, between the common_ and default_scroll_handle_
   * groups.
   */
  public static final int custom_navigation_background = 2131230941;

  /**
   * The four default_scroll_handle_ names are ordered bottom, left, right, top and take 2131230942
   * to 2131230945. That order is by name, not by any direction sequence.
   */
  public static final int default_scroll_handle_bottom = 2131230942;

  public static final int default_scroll_handle_left = 2131230943;

  public static final int default_scroll_handle_right = 2131230944;

  public static final int default_scroll_handle_top = 2131230945;

  /**
   * The five design_ names hold 2131230946 to 2131230950.
   */
  public static final int design_fab_background = 2131230946;

  public static final int design_ic_visibility = 2131230947;

  public static final int design_ic_visibility_off = 2131230948;

  public static final int design_password_eye = 2131230949;

  public static final int design_snackbar_background = 2131230950;

  /**
   * This is a lone name with value 2131230951, directly before the exo_ group.
   */
  public static final int edittext_otp_grey = 2131230951;

  /**
   * The exo_ group has 79 members, 2131230952 to 2131231030, the same count as the abc_ group. Its
   * first subgroup, exo_controls_, has 14 names from 2131230952 to 2131230965.
   */
  public static final int exo_controls_fastforward = 2131230952;

  public static final int exo_controls_fullscreen_enter = 2131230953;

  public static final int exo_controls_fullscreen_exit = 2131230954;

  public static final int exo_controls_next = 2131230955;

  public static final int exo_controls_pause = 2131230956;

  public static final int exo_controls_play = 2131230957;

  public static final int exo_controls_previous = 2131230958;

  public static final int exo_controls_repeat_all = 2131230959;

  public static final int exo_controls_repeat_off = 2131230960;

  public static final int exo_controls_repeat_one = 2131230961;

  public static final int exo_controls_rewind = 2131230962;

  public static final int exo_controls_shuffle_off = 2131230963;

  public static final int exo_controls_shuffle_on = 2131230964;

  public static final int exo_controls_vr = 2131230965;

  /**
   * This single name, 2131230966, separates exo_controls_ from the exo_ic_ subgroup.
   */
  public static final int exo_edit_mode_logo = 2131230966;

  /**
   * The seventeen exo_ic_ names hold 2131230967 to 2131230983.
   */
  public static final int exo_ic_audiotrack = 2131230967;

  public static final int exo_ic_check = 2131230968;

  public static final int exo_ic_chevron_left = 2131230969;

  public static final int exo_ic_chevron_right = 2131230970;

  public static final int exo_ic_default_album_image = 2131230971;

  public static final int exo_ic_forward = 2131230972;

  public static final int exo_ic_fullscreen_enter = 2131230973;

  public static final int exo_ic_fullscreen_exit = 2131230974;

  public static final int exo_ic_pause_circle_filled = 2131230975;

  public static final int exo_ic_play_circle_filled = 2131230976;

  public static final int exo_ic_rewind = 2131230977;

  public static final int exo_ic_settings = 2131230978;

  public static final int exo_ic_skip_next = 2131230979;

  public static final int exo_ic_skip_previous = 2131230980;

  public static final int exo_ic_speed = 2131230981;

  public static final int exo_ic_subtitle_off = 2131230982;

  public static final int exo_ic_subtitle_on = 2131230983;

  /**
   * The sixteen exo_icon_ names hold 2131230984 to 2131230999. They share most suffixes with
   * exo_controls_, but not at a fixed offset. Play is 2131230957 versus 2131230990, a difference
   * of 33, while vr is 2131230965 versus 2131230999, a difference of 34, because exo_icon_ adds
   * circular_play first and stop before vr.
   */
  public static final int exo_icon_circular_play = 2131230984;

  public static final int exo_icon_fastforward = 2131230985;

  public static final int exo_icon_fullscreen_enter = 2131230986;

  public static final int exo_icon_fullscreen_exit = 2131230987;

  public static final int exo_icon_next = 2131230988;

  public static final int exo_icon_pause = 2131230989;

  public static final int exo_icon_play = 2131230990;

  public static final int exo_icon_previous = 2131230991;

  public static final int exo_icon_repeat_all = 2131230992;

  public static final int exo_icon_repeat_off = 2131230993;

  public static final int exo_icon_repeat_one = 2131230994;

  public static final int exo_icon_rewind = 2131230995;

  public static final int exo_icon_shuffle_off = 2131230996;

  public static final int exo_icon_shuffle_on = 2131230997;

  public static final int exo_icon_stop = 2131230998;

  public static final int exo_icon_vr = 2131230999;

  /**
   * The eight exo_notification_ names hold 2131231000 to 2131231007.
   */
  public static final int exo_notification_fastforward = 2131231000;

  public static final int exo_notification_next = 2131231001;

  public static final int exo_notification_pause = 2131231002;

  public static final int exo_notification_play = 2131231003;

  public static final int exo_notification_previous = 2131231004;

  public static final int exo_notification_rewind = 2131231005;

  public static final int exo_notification_small_icon = 2131231006;

  public static final int exo_notification_stop = 2131231007;

  /**
   * This single name, 2131231008, sits between exo_notification_ and exo_styled_controls_.
   */
  public static final int exo_rounded_rectangle = 2131231008;

  /**
   * The twenty-two exo_styled_controls_ names run from 2131231009 to 2131231030 and end the exo_
   * group.
   */
  public static final int exo_styled_controls_audiotrack = 2131231009;

  public static final int exo_styled_controls_check = 2131231010;

  public static final int exo_styled_controls_fastforward = 2131231011;

  public static final int exo_styled_controls_fullscreen_enter = 2131231012;

  public static final int exo_styled_controls_fullscreen_exit = 2131231013;

  public static final int exo_styled_controls_next = 2131231014;

  public static final int exo_styled_controls_overflow_hide = 2131231015;

  public static final int exo_styled_controls_overflow_show = 2131231016;

  public static final int exo_styled_controls_pause = 2131231017;

  public static final int exo_styled_controls_play = 2131231018;

  public static final int exo_styled_controls_previous = 2131231019;

  public static final int exo_styled_controls_repeat_all = 2131231020;

  public static final int exo_styled_controls_repeat_off = 2131231021;

  public static final int exo_styled_controls_repeat_one = 2131231022;

  public static final int exo_styled_controls_rewind = 2131231023;

  public static final int exo_styled_controls_settings = 2131231024;

  public static final int exo_styled_controls_shuffle_off = 2131231025;

  public static final int exo_styled_controls_shuffle_on = 2131231026;

  public static final int exo_styled_controls_speed = 2131231027;

  public static final int exo_styled_controls_subtitle_off = 2131231028;

  public static final int exo_styled_controls_subtitle_on = 2131231029;

  public static final int exo_styled_controls_vr = 2131231030;

  /**
   * The two googleg_ names hold 2131231031 and 2131231032.
   */
  public static final int googleg_disabled_color_18 = 2131231031;

  public static final int googleg_standard_color_18 = 2131231032;

  /**
   * The ic_ group has 150 constants but spans 152 values, 2131231033 to 2131231184, because two
   * values inside it are skipped. Subtracting the first value gives a constant's position only up
   * to ic_keyboard_black_24dp.
   */
  public static final int ic_add = 2131231033;

  public static final int ic_add_circle = 2131231034;

  public static final int ic_add_queue = 2131231035;

  public static final int ic_add_square = 2131231036;

  public static final int ic_airtanah = 2131231037;

  public static final int ic_app = 2131231038;

  public static final int ic_app_text = 2131231039;

  public static final int ic_app_text_png = 2131231040;

  public static final int ic_arrow_back_black_24 = 2131231041;

  public static final int ic_arrow_down = 2131231042;

  public static final int ic_arrow_download = 2131231043;

  public static final int ic_asterisk_symbol = 2131231044;

  public static final int ic_back = 2131231045;

  public static final int ic_baseline_music_note_24 = 2131231046;

  public static final int ic_calculator = 2131231047;

  public static final int ic_calendar = 2131231048;

  public static final int ic_calendar_fill = 2131231049;

  public static final int ic_call_answer = 2131231050;

  public static final int ic_call_answer_low = 2131231051;

  public static final int ic_call_answer_video = 2131231052;

  public static final int ic_call_answer_video_low = 2131231053;

  public static final int ic_call_decline = 2131231054;

  public static final int ic_call_decline_low = 2131231055;

  public static final int ic_chat = 2131231056;

  public static final int ic_check = 2131231057;

  public static final int ic_check_box = 2131231058;

  public static final int ic_check_box_outline = 2131231059;

  public static final int ic_check_circle = 2131231060;

  public static final int ic_clear_black_24 = 2131231061;

  public static final int ic_clock_black_24dp = 2131231062;

  public static final int ic_close = 2131231063;

  public static final int ic_close_circle = 2131231064;

  public static final int ic_close_circle_grey = 2131231065;

  public static final int ic_close_circle_red = 2131231066;

  public static final int ic_close_grey = 2131231067;

  public static final int ic_comment = 2131231068;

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

  public static final int ic_forward = 2131231079;

  public static final int ic_govt = 2131231080;

  public static final int ic_hiburan = 2131231081;

  public static final int ic_history = 2131231082;

  /**
   * The forty-one ic_home_ names hold 2131231083 to 2131231123 with no holes.
   */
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
   * Declaration order is not alphabetical here, since ic_home_solmedor_bill comes before
   * ic_home_notif_solmedor. A search over names that assumes sorted order would miss entries, even
   * though the values still rise by one.
   */
  public static final int ic_home_solmedor_bill = 2131231102;

  public static final int ic_home_notif_solmedor = 2131231103;

  public static final int ic_home_op_manj = 2131231104;

  public static final int ic_home_outbox = 2131231105;

  public static final int ic_home_pbb_bill = 2131231106;

  public static final int ic_home_pbb_services = 2131231107;

  /**
   * The ten ic_home_regist_ names run from 2131231108 to 2131231117.
   */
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

  public static final int ic_hotel = 2131231124;

  public static final int ic_inbox_select = 2131231125;

  public static final int ic_inbox_unselect = 2131231126;

  public static final int ic_info = 2131231127;

  public static final int ic_key_pass = 2131231128;

  /**
   * This holds 2131231129, the last value before the gap.
   */
  public static final int ic_keyboard_black_24dp = 2131231129;

  /**
   * The value jumps by three, from 2131231129 to 2131231132, and 2131231130 and 2131231131 belong
   * to no constant in this class. From here on, the value equals 2131230831 plus the declaration
   * index plus 2. For example, tooltip_frame_light is at index 504, so 2131230831 + 504 + 2 =
   * 2131231337.
   */
  public static final int ic_location = 2131231132;

  /**
   * The three ic_m3_chip_ names hold 2131231133 to 2131231135. They sit inside the ic_ group, far
   * from the m3_ group that starts at 2131231211.
   */
  public static final int ic_m3_chip_check = 2131231133;

  public static final int ic_m3_chip_checked_circle = 2131231134;

  public static final int ic_m3_chip_close = 2131231135;

  public static final int ic_manual_payment = 2131231136;

  public static final int ic_media_pause = 2131231137;

  public static final int ic_media_play = 2131231138;

  public static final int ic_menu_payment = 2131231139;

  public static final int ic_menu_service = 2131231140;

  public static final int ic_menu_tax = 2131231141;

  public static final int ic_message_read = 2131231142;

  public static final int ic_message_unread = 2131231143;

  /**
   * The four ic_mtrl_ names hold 2131231144 to 2131231147. They are separate from the mtrl_ group
   * at 2131231233 and above.
   */
  public static final int ic_mtrl_checked_circle = 2131231144;

  public static final int ic_mtrl_chip_checked_black = 2131231145;

  public static final int ic_mtrl_chip_checked_circle = 2131231146;

  public static final int ic_mtrl_chip_close_circle = 2131231147;

  public static final int ic_my_request = 2131231148;

  public static final int ic_notif = 2131231149;

  public static final int ic_parkir = 2131231150;

  public static final int ic_pay_bill = 2131231151;

  public static final int ic_pbb = 2131231152;

  public static final int ic_pbjt = 2131231153;

  public static final int ic_penerangan = 2131231154;

  public static final int ic_phone = 2131231155;

  public static final int ic_place_24 = 2131231156;

  public static final int ic_privacy = 2131231157;

  public static final int ic_qr_payment = 2131231158;

  public static final int ic_refresh = 2131231159;

  public static final int ic_refresh_primary = 2131231160;

  public static final int ic_reklame = 2131231161;

  public static final int ic_resto = 2131231162;

  public static final int ic_scan = 2131231163;

  public static final int ic_search = 2131231164;

  public static final int ic_search_black_24 = 2131231165;

  public static final int ic_share_24 = 2131231166;

  public static final int ic_share_white = 2131231167;

  public static final int ic_tambang = 2131231168;

  public static final int ic_task = 2131231169;

  /**
   * The three ic_tax_bill_status_ names, 2131231170 to 2131231172, use the same three suffixes in
   * the same order as the ic_tax_payment_status_ names, 2131231173 to 2131231175. So each payment
   * value is its bill counterpart plus 3, for example failed 2131231170 and 2131231173.
   */
  public static final int ic_tax_bill_status_failed = 2131231170;

  public static final int ic_tax_bill_status_payment_process = 2131231171;

  public static final int ic_tax_bill_status_success = 2131231172;

  public static final int ic_tax_payment_status_failed = 2131231173;

  public static final int ic_tax_payment_status_payment_process = 2131231174;

  public static final int ic_tax_payment_status_success = 2131231175;

  public static final int ic_term = 2131231176;

  public static final int ic_time_circle = 2131231177;

  public static final int ic_upload = 2131231178;

  public static final int ic_user = 2131231179;

  public static final int ic_va_payment = 2131231180;

  public static final int ic_vcall = 2131231181;

  public static final int ic_visibility = 2131231182;

  public static final int ic_visibility_off_24 = 2131231183;

  /**
   * This holds 2131231184, the last ic_ value; img_ continues at 2131231185.
   */
  public static final int ic_walet = 2131231184;

  /**
   * The img_ group has 26 constants, 2131231185 to 2131231210. The eight img_action_ names at its
   * start take 2131231185 to 2131231192.
   */
  public static final int img_action_empty = 2131231185;

  public static final int img_action_failed = 2131231186;

  public static final int img_action_find_location = 2131231187;

  public static final int img_action_no_connection = 2131231188;

  public static final int img_action_not_found = 2131231189;

  public static final int img_action_restricted = 2131231190;

  public static final int img_action_success = 2131231191;

  public static final int img_action_waiting = 2131231192;

  public static final int img_add_dash = 2131231193;

  public static final int img_camera = 2131231194;

  public static final int img_default_header = 2131231195;

  public static final int img_folder = 2131231196;

  public static final int img_gpn = 2131231197;

  public static final int img_home_petugas = 2131231198;

  public static final int img_local_gov = 2131231199;

  public static final int img_op_not_found = 2131231200;

  public static final int img_pbb_services = 2131231201;

  public static final int img_picture = 2131231202;

  public static final int img_qris_header = 2131231203;

  public static final int img_qrisbcg = 2131231204;

  public static final int img_smartgovlite_question = 2131231205;

  public static final int img_smartgovlite_success = 2131231206;

  /**
   * The three img_toolbar_lite_ names hold 2131231207 to 2131231209.
   */
  public static final int img_toolbar_lite_green = 2131231207;

  public static final int img_toolbar_lite_grey = 2131231208;

  public static final int img_toolbar_lite_transparent = 2131231209;

  public static final int img_welcome = 2131231210;

  /**
   * The m3_ group has 11 constants, 2131231211 to 2131231221.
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

  /**
   * The ten material_ names hold 2131231222 to 2131231231.
   */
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
   * This lone name keeps its spelling as written, with value 2131231232.
   */
  public static final int month_ripplr = 2131231232;

  /**
   * The mtrl_ group has 37 constants, 2131231233 to 2131231269.
   */
  public static final int mtrl_bottomsheet_drag_handle = 2131231233;

  /**
   * The ten mtrl_checkbox_ names hold 2131231234 to 2131231243. The _icon_ variants sit between
   * the plain button names, so the transition names are not in one contiguous run.
   */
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
   * The ten mtrl_switch_thumb_ names hold 2131231257 to 2131231266, and the two track names follow
   * at 2131231267 and 2131231268.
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

  /**
   * This holds 2131231269, the last mtrl_ value.
   */
  public static final int mtrl_tabs_default_indicator = 2131231269;

  /**
   * This lone name holds 2131231270.
   */
  public static final int navigation_empty_icon = 2131231270;

  /**
   * The eleven notification_ names hold 2131231271 to 2131231281. The notify_ name below has a
   * different leading token and is not part of this run.
   */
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
   * The three places_ names hold 2131231283 to 2131231285.
   */
  public static final int places_autocomplete_toolbar_shadow = 2131231283;

  public static final int places_powered_by_google_dark = 2131231284;

  public static final int places_powered_by_google_light = 2131231285;

  /**
   * The four quantum_ names hold 2131231286 to 2131231289.
   */
  public static final int quantum_ic_arrow_back_grey600_24 = 2131231286;

  public static final int quantum_ic_clear_grey600_24 = 2131231287;

  public static final int quantum_ic_cloud_off_vd_theme_24 = 2131231288;

  public static final int quantum_ic_search_grey600_24 = 2131231289;

  /**
   * The shape_ group has 45 constants, 2131231290 to 2131231334. Its six shape_circle_ names take
   * 2131231290 to 2131231295.
   */
  public static final int shape_circle_gradient_radial_green = 2131231290;

  public static final int shape_circle_primary_4 = 2131231291;

  public static final int shape_circle_red_1 = 2131231292;

  public static final int shape_circle_transparent_1 = 2131231293;

  public static final int shape_circle_white_1 = 2131231294;

  public static final int shape_circle_yellow_1 = 2131231295;

  public static final int shape_line_dash_grey_3 = 2131231296;

  /**
   * The thirty-five shape_rounded_ names, 2131231297 to 2131231331, are ordered by the full name
   * string as written. So _48_ names come before _4_ names and _4dp_, and the number in a name
   * never predicts its value.
   */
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
   * The names from here to the end of the shape_ group hold 2131231332 to 2131231334.
   */
  public static final int shape_square = 2131231332;

  public static final int shape_topleft_24_topright_24_white_1 = 2131231333;

  public static final int shape_white_shadow_top = 2131231334;

  /**
   * This lone name holds 2131231335.
   */
  public static final int test_level_drawable = 2131231335;

  public static final int tooltip_frame_dark = 2131231336;

  /**
   * This is the largest value in the class, 16252310 below Integer.MAX_VALUE (2147483647). The
   * full span is 2131231337 − 2131230831 = 506 for 505 constants, the one extra coming from the
   * two skipped values. Adding any two of these values overflows int: 2131231337 + 2131230831
   * wraps to −32505128.
   */
  public static final int tooltip_frame_light = 2131231337;
}
