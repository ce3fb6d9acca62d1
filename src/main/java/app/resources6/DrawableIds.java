/*
 * Holds a fixed table of named int identifiers for drawable items, which other code reads by
 * static field access. There are no methods and no mutable state. Most fields are given a hex
 * literal in their declaration, which makes them compile-time constants that the Java compiler
 * copies into every class that uses them. Six fields are declared without a value and get it in
 * the static block at the end, so callers read those six from this class at run time. All values
 * carry 0x7f08 in the upper sixteen bits and rise strictly from the first field to the last, so no
 * two fields share a value.
 */
package app.resources6;

/**
 * Declared final, so it cannot be extended. It declares no constructor, so Java supplies a public
 * no-argument one, but an instance carries no data because every field is static; callers use
 * DrawableIds.name instead. The fields are public, static and final, so the only writes are the
 * declaration initializers and the six assignments in the static block.
 */
public final class DrawableIds {
  /**
   * Smallest value in the table, 0x7f08006f; every field below it holds a larger number. Like each
   * field initialized here with a literal, this is a constant variable. A class that reads it gets
   * the number compiled in, so a changed literal only reaches callers once they are recompiled
   * too. Reading it does not by itself start initialization of DrawableIds.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08006f;
  
  /**
   * This field is 0x7f080070, exactly one more than the field above. Values are one apart only
   * within runs, though: the sequence has gaps further down, so a neighbouring field's number is
   * no basis for arithmetic.
   */
  public static final int abc_action_bar_item_background_material = 0x7f080070;
  
  public static final int abc_btn_borderless_material = 0x7f080071;
  
  public static final int abc_btn_check_material = 0x7f080072;
  
  public static final int abc_btn_check_material_anim = 0x7f080073;
  
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080074;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080075;
  
  public static final int abc_btn_colored_material = 0x7f080076;
  
  public static final int abc_btn_default_mtrl_shape = 0x7f080077;
  
  public static final int abc_btn_radio_material = 0x7f080078;
  
  public static final int abc_btn_radio_material_anim = 0x7f080079;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08007a;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08007b;
  
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08007c;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08007d;
  
  public static final int abc_cab_background_internal_bg = 0x7f08007e;
  
  public static final int abc_cab_background_top_material = 0x7f08007f;
  
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080080;
  
  public static final int abc_control_background_material = 0x7f080081;
  
  public static final int abc_dialog_material_background = 0x7f080082;
  
  public static final int abc_edit_text_material = 0x7f080083;
  
  public static final int abc_ic_ab_back_material = 0x7f080084;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080085;
  
  public static final int abc_ic_clear_material = 0x7f080086;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080087;
  
  public static final int abc_ic_go_search_api_material = 0x7f080088;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080089;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08008a;
  
  public static final int abc_ic_menu_overflow_material = 0x7f08008b;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08008c;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08008d;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08008e;
  
  public static final int abc_ic_search_api_material = 0x7f08008f;
  
  public static final int abc_ic_voice_search_api_material = 0x7f080090;
  
  public static final int abc_item_background_holo_dark = 0x7f080091;
  
  public static final int abc_item_background_holo_light = 0x7f080092;
  
  public static final int abc_list_divider_material = 0x7f080093;
  
  public static final int abc_list_divider_mtrl_alpha = 0x7f080094;
  
  public static final int abc_list_focused_holo = 0x7f080095;
  
  public static final int abc_list_longpressed_holo = 0x7f080096;
  
  public static final int abc_list_pressed_holo_dark = 0x7f080097;
  
  public static final int abc_list_pressed_holo_light = 0x7f080098;
  
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080099;
  
  public static final int abc_list_selector_background_transition_holo_light = 0x7f08009a;
  
  public static final int abc_list_selector_disabled_holo_dark = 0x7f08009b;
  
  public static final int abc_list_selector_disabled_holo_light = 0x7f08009c;
  
  public static final int abc_list_selector_holo_dark = 0x7f08009d;
  
  public static final int abc_list_selector_holo_light = 0x7f08009e;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08009f;
  
  public static final int abc_popup_background_mtrl_mult = 0x7f0800a0;
  
  public static final int abc_ratingbar_indicator_material = 0x7f0800a1;
  
  public static final int abc_ratingbar_material = 0x7f0800a2;
  
  public static final int abc_ratingbar_small_material = 0x7f0800a3;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f0800a4;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f0800a5;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f0800a6;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f0800a7;
  
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f0800a8;
  
  public static final int abc_seekbar_thumb_material = 0x7f0800a9;
  
  public static final int abc_seekbar_tick_mark_material = 0x7f0800aa;
  
  public static final int abc_seekbar_track_material = 0x7f0800ab;
  
  public static final int abc_spinner_mtrl_am_alpha = 0x7f0800ac;
  
  public static final int abc_spinner_textfield_background_material = 0x7f0800ad;
  
  public static final int abc_star_black_48dp = 0x7f0800ae;
  
  public static final int abc_star_half_black_48dp = 0x7f0800af;
  
  public static final int abc_switch_thumb_material = 0x7f0800b0;
  
  public static final int abc_switch_track_mtrl_alpha = 0x7f0800b1;
  
  public static final int abc_tab_indicator_material = 0x7f0800b2;
  
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f0800b3;
  
  public static final int abc_text_cursor_material = 0x7f0800b4;
  
  public static final int abc_text_select_handle_left_mtrl = 0x7f0800b5;
  
  public static final int abc_text_select_handle_middle_mtrl = 0x7f0800b6;
  
  public static final int abc_text_select_handle_right_mtrl = 0x7f0800b7;
  
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f0800b8;
  
  public static final int abc_textfield_default_mtrl_alpha = 0x7f0800b9;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f0800ba;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f0800bb;
  
  public static final int abc_textfield_search_material = 0x7f0800bc;
  
  public static final int abc_vector_test = 0x7f0800bd;
  
  /**
   * First gap in the sequence. The field above is 0x7f0800bd and this one is 0x7f0800c0, so
   * 0x7f0800be and 0x7f0800bf match no field here. Stepping from one id to the next by adding 1
   * lands on numbers this class does not name, so ids have to be taken from the fields themselves,
   * not computed from an offset.
   */
  public static final int avd_hide_password = 0x7f0800c0;
  
  public static final int avd_show_password = 0x7f0800c1;
  
  public static final int btn_checkbox_checked_mtrl = 0x7f0800c2;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800c3;
  
  public static final int btn_checkbox_unchecked_mtrl = 0x7f0800c4;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800c5;
  
  public static final int btn_radio_off_mtrl = 0x7f0800c6;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800c7;
  
  public static final int btn_radio_on_mtrl = 0x7f0800c8;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800c9;
  
  public static final int common_full_open_on_phone = 0x7f0800ca;
  
  public static final int common_google_signin_btn_icon_dark = 0x7f0800cb;
  
  public static final int common_google_signin_btn_icon_dark_focused = 0x7f0800cc;
  
  public static final int common_google_signin_btn_icon_dark_normal = 0x7f0800cd;
  
  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0800ce;
  
  public static final int common_google_signin_btn_icon_disabled = 0x7f0800cf;
  
  public static final int common_google_signin_btn_icon_light = 0x7f0800d0;
  
  public static final int common_google_signin_btn_icon_light_focused = 0x7f0800d1;
  
  public static final int common_google_signin_btn_icon_light_normal = 0x7f0800d2;
  
  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0800d3;
  
  public static final int common_google_signin_btn_text_dark = 0x7f0800d4;
  
  public static final int common_google_signin_btn_text_dark_focused = 0x7f0800d5;
  
  public static final int common_google_signin_btn_text_dark_normal = 0x7f0800d6;
  
  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0800d7;
  
  public static final int common_google_signin_btn_text_disabled = 0x7f0800d8;
  
  public static final int common_google_signin_btn_text_light = 0x7f0800d9;
  
  public static final int common_google_signin_btn_text_light_focused = 0x7f0800da;
  
  public static final int common_google_signin_btn_text_light_normal = 0x7f0800db;
  
  public static final int common_google_signin_btn_text_light_normal_background = 0x7f0800dc;
  
  public static final int custom_navigation_background = 0x7f0800dd;
  
  /**
   * Skips from custom_navigation_background at 0x7f0800dd to 0x7f0800e2. That leaves four values,
   * 0x7f0800de through 0x7f0800e1, without a name in this class.
   */
  public static final int design_fab_background = 0x7f0800e2;
  
  public static final int design_ic_visibility = 0x7f0800e3;
  
  public static final int design_ic_visibility_off = 0x7f0800e4;
  
  public static final int design_password_eye = 0x7f0800e5;
  
  public static final int design_snackbar_background = 0x7f0800e6;
  
  public static final int edittext_otp_grey = 0x7f0800e7;
  
  /**
   * Widest jump in the lower part of the table. It runs from edittext_otp_grey at 0x7f0800e7 to
   * 0x7f080137, a difference of 0x50, or 80, so 79 values in between are absent from this class.
   */
  public static final int googleg_disabled_color_18 = 0x7f080137;
  
  public static final int googleg_standard_color_18 = 0x7f080138;
  
  public static final int ic_add = 0x7f080139;
  
  public static final int ic_add_circle = 0x7f08013a;
  
  public static final int ic_add_queue = 0x7f08013b;
  
  public static final int ic_add_square = 0x7f08013c;
  
  /**
   * First of six blank finals. It has no initializer, so it is not a constant variable: the
   * compiler does not copy its number into callers, and they read it from this class at run time.
   * Java requires it to be definitely assigned exactly once in a static initializer, which happens
   * in the block at the end. Its value there, 0x7f08013e, falls between ic_add_square (0x7f08013c)
   * and ic_app_text (0x7f08013f), so the rising order holds.
   */
  public static final int ic_app;
  
  /**
   * Back to an inline literal right after a blank final. Java decides per field whether it is a
   * constant variable, so both styles can sit in one class, and each caller is affected only by
   * the fields it actually reads.
   */
  public static final int ic_app_text = 0x7f08013f;
  
  public static final int ic_app_text_png = 0x7f080140;
  
  public static final int ic_arrow_back_black_24 = 0x7f080141;
  
  public static final int ic_arrow_down = 0x7f080142;
  
  public static final int ic_arrow_download = 0x7f080143;
  
  public static final int ic_asterisk_symbol = 0x7f080144;
  
  public static final int ic_back = 0x7f080145;
  
  /**
   * Skips 0x7f080146: ic_back above is 0x7f080145 and this field is 0x7f080147.
   */
  public static final int ic_calculator = 0x7f080147;
  
  public static final int ic_calendar = 0x7f080148;
  
  public static final int ic_calendar_fill = 0x7f080149;
  
  public static final int ic_call_answer = 0x7f08014a;
  
  public static final int ic_call_answer_low = 0x7f08014b;
  
  public static final int ic_call_answer_video = 0x7f08014c;
  
  public static final int ic_call_answer_video_low = 0x7f08014d;
  
  public static final int ic_call_decline = 0x7f08014e;
  
  public static final int ic_call_decline_low = 0x7f08014f;
  
  /**
   * Jumps from ic_call_decline_low at 0x7f08014f to 0x7f080152, so 0x7f080150 and 0x7f080151 are
   * not named here.
   */
  public static final int ic_check_box = 0x7f080152;
  
  public static final int ic_check_box_outline = 0x7f080153;
  
  public static final int ic_check_circle = 0x7f080154;
  
  public static final int ic_clear_black_24 = 0x7f080155;
  
  public static final int ic_clock_black_24dp = 0x7f080156;
  
  public static final int ic_close = 0x7f080157;
  
  public static final int ic_close_circle = 0x7f080158;
  
  public static final int ic_close_circle_grey = 0x7f080159;
  
  public static final int ic_close_circle_red = 0x7f08015a;
  
  public static final int ic_close_grey = 0x7f08015b;
  
  public static final int ic_delete = 0x7f08015d;
  
  public static final int ic_doc = 0x7f08015e;
  
  public static final int ic_document = 0x7f08015f;
  
  public static final int ic_download = 0x7f080160;
  
  public static final int ic_exit_red = 0x7f080161;
  
  public static final int ic_faq = 0x7f080162;
  
  public static final int ic_feature_not_found = 0x7f080163;
  
  public static final int ic_feedback = 0x7f080164;
  
  public static final int ic_filter = 0x7f080165;
  
  public static final int ic_govt = 0x7f080168;
  
  public static final int ic_history = 0x7f08016a;
  
  public static final int ic_home_bphtb_bill = 0x7f08016b;
  
  public static final int ic_home_contact_email = 0x7f08016c;
  
  public static final int ic_home_contact_phone = 0x7f08016d;
  
  public static final int ic_home_contact_wa = 0x7f08016e;
  
  public static final int ic_home_create_ticket = 0x7f08016f;
  
  public static final int ic_home_daily_assurance = 0x7f080170;
  
  public static final int ic_home_daily_data = 0x7f080171;
  
  public static final int ic_home_daily_game = 0x7f080172;
  
  public static final int ic_home_daily_inet = 0x7f080173;
  
  public static final int ic_home_daily_pam = 0x7f080174;
  
  public static final int ic_home_daily_pln = 0x7f080175;
  
  public static final int ic_home_daily_pulse = 0x7f080176;
  
  public static final int ic_home_draft = 0x7f080177;
  
  public static final int ic_home_esppt = 0x7f080178;
  
  public static final int ic_home_favorite = 0x7f080179;
  
  public static final int ic_home_history = 0x7f08017a;
  
  public static final int ic_home_inbox = 0x7f08017b;
  
  public static final int ic_home_info = 0x7f08017c;
  
  public static final int ic_home_more = 0x7f08017d;
  
  public static final int ic_home_solmedor_bill = 0x7f08017e;
  
  /**
   * Fields are ordered by value, not by name. ic_home_solmedor_bill (0x7f08017e) comes before this
   * field (0x7f08017f), although sorting by name would put this one first. A new entry has to go
   * where its value fits if the rising order from top to bottom is to hold.
   */
  public static final int ic_home_notif_solmedor = 0x7f08017f;
  
  public static final int ic_home_op_manj = 0x7f080180;
  
  public static final int ic_home_outbox = 0x7f080181;
  
  public static final int ic_home_pbb_bill = 0x7f080182;
  
  public static final int ic_home_pbb_services = 0x7f080183;
  
  public static final int ic_home_regist_airtanah = 0x7f080184;
  
  public static final int ic_home_regist_hotel = 0x7f080185;
  
  public static final int ic_home_regist_karaoke = 0x7f080186;
  
  public static final int ic_home_regist_mineral = 0x7f080187;
  
  public static final int ic_home_regist_parkin = 0x7f080188;
  
  public static final int ic_home_regist_penerangan = 0x7f080189;
  
  public static final int ic_home_regist_reklame = 0x7f08018a;
  
  public static final int ic_home_regist_resto = 0x7f08018b;
  
  public static final int ic_home_regist_spa = 0x7f08018c;
  
  public static final int ic_home_regist_walet = 0x7f08018d;
  
  public static final int ic_home_report_sptpd = 0x7f08018e;
  
  public static final int ic_home_reprimand = 0x7f08018f;
  
  public static final int ic_home_service = 0x7f080190;
  
  public static final int ic_home_tax_map = 0x7f080191;
  
  public static final int ic_home_verif_op = 0x7f080192;
  
  public static final int ic_home_verif_ppat = 0x7f080193;
  
  public static final int ic_inbox_select = 0x7f080195;
  
  public static final int ic_inbox_unselect = 0x7f080196;
  
  public static final int ic_info = 0x7f080197;
  
  public static final int ic_key_pass = 0x7f080198;
  
  public static final int ic_keyboard_black_24dp = 0x7f080199;
  
  public static final int ic_location = 0x7f08019c;
  
  public static final int ic_m3_chip_check = 0x7f08019d;
  
  public static final int ic_m3_chip_checked_circle = 0x7f08019e;
  
  public static final int ic_m3_chip_close = 0x7f08019f;
  
  public static final int ic_menu_payment = 0x7f0801a3;
  
  public static final int ic_menu_service = 0x7f0801a4;
  
  public static final int ic_menu_tax = 0x7f0801a5;
  
  public static final int ic_mtrl_checked_circle = 0x7f0801a8;
  
  public static final int ic_mtrl_chip_checked_black = 0x7f0801a9;
  
  public static final int ic_mtrl_chip_checked_circle = 0x7f0801aa;
  
  public static final int ic_mtrl_chip_close_circle = 0x7f0801ab;
  
  public static final int ic_my_request = 0x7f0801ac;
  
  public static final int ic_notif = 0x7f0801ad;
  
  public static final int ic_pay_bill = 0x7f0801af;
  
  public static final int ic_phone = 0x7f0801b3;
  
  public static final int ic_privacy = 0x7f0801b5;
  
  public static final int ic_refresh = 0x7f0801b7;
  
  /**
   * Second blank final, assigned 0x7f0801b8 in the static block, one above ic_refresh
   * (0x7f0801b7). It is not a compile-time constant, so it cannot be a case label in a switch
   * statement, while ic_refresh can. Code that branches on drawable ids has to compare this one
   * with if/else.
   */
  public static final int ic_refresh_primary;
  
  /**
   * Jumps from 0x7f0801b8 to 0x7f0801bb, so 0x7f0801b9 and 0x7f0801ba have no name here.
   */
  public static final int ic_scan = 0x7f0801bb;
  
  public static final int ic_search = 0x7f0801bc;
  
  public static final int ic_search_black_24 = 0x7f0801bd;
  
  public static final int ic_share_24 = 0x7f0801be;
  
  public static final int ic_share_white = 0x7f0801bf;
  
  public static final int ic_task = 0x7f0801c1;
  
  /**
   * Jumps by seven, from ic_task at 0x7f0801c1 to 0x7f0801c8. The six values 0x7f0801c2 through
   * 0x7f0801c7 are not named in this class.
   */
  public static final int ic_term = 0x7f0801c8;
  
  public static final int ic_time_circle = 0x7f0801c9;
  
  public static final int ic_upload = 0x7f0801ca;
  
  public static final int ic_user = 0x7f0801cb;
  
  public static final int ic_visibility = 0x7f0801ce;
  
  public static final int ic_visibility_off_24 = 0x7f0801cf;
  
  public static final int img_action_empty = 0x7f0801d1;
  
  public static final int img_action_failed = 0x7f0801d2;
  
  /**
   * Third blank final, assigned 0x7f0801d3. It sits in a run of consecutive values from
   * img_action_empty (0x7f0801d1) to img_folder (0x7f0801dc), where blank finals and
   * literal-initialized fields are mixed. The first outside read of any of the six blank finals
   * starts class initialization, and that runs the static block, which assigns all six.
   */
  public static final int img_action_find_location;
  
  public static final int img_action_no_connection = 0x7f0801d4;
  
  /**
   * Fourth blank final, assigned 0x7f0801d5, between img_action_no_connection (0x7f0801d4) and
   * img_action_restricted (0x7f0801d6). A reading class refers to this field, not to a copied
   * number, so it sees whatever the static block assigns.
   */
  public static final int img_action_not_found;
  
  public static final int img_action_restricted = 0x7f0801d6;
  
  public static final int img_action_success = 0x7f0801d7;
  
  /**
   * Fifth blank final, assigned 0x7f0801d8; img_add_dash below is the sixth, with 0x7f0801d9. They
   * are the last two of the six, and the static block assigns them in that same order.
   */
  public static final int img_action_waiting;
  
  public static final int img_add_dash;
  
  /**
   * A literal again, 0x7f0801da. This field and img_add_dash just above differ by 1 even though
   * only this one is a compile-time constant.
   */
  public static final int img_camera = 0x7f0801da;
  
  public static final int img_default_header = 0x7f0801db;
  
  public static final int img_folder = 0x7f0801dc;
  
  /**
   * Skips from img_folder at 0x7f0801dc to 0x7f0801df, leaving 0x7f0801dd and 0x7f0801de unnamed.
   * The next two fields skip likewise, to 0x7f0801e2 and then 0x7f0801e7.
   */
  public static final int img_local_gov = 0x7f0801df;
  
  public static final int img_picture = 0x7f0801e2;
  
  public static final int img_toolbar_lite_green = 0x7f0801e7;
  
  public static final int img_toolbar_lite_grey = 0x7f0801e8;
  
  public static final int img_toolbar_lite_transparent = 0x7f0801e9;
  
  public static final int img_welcome = 0x7f0801ea;
  
  public static final int m3_appbar_background = 0x7f0801eb;
  
  public static final int m3_avd_hide_password = 0x7f0801ec;
  
  public static final int m3_avd_show_password = 0x7f0801ed;
  
  public static final int m3_password_eye = 0x7f0801ee;
  
  public static final int m3_popupmenu_background_overlay = 0x7f0801ef;
  
  public static final int m3_radiobutton_ripple = 0x7f0801f0;
  
  public static final int m3_selection_control_ripple = 0x7f0801f1;
  
  public static final int m3_tabs_background = 0x7f0801f2;
  
  public static final int m3_tabs_line_indicator = 0x7f0801f3;
  
  public static final int m3_tabs_rounded_line_indicator = 0x7f0801f4;
  
  public static final int m3_tabs_transparent_background = 0x7f0801f5;
  
  public static final int material_cursor_drawable = 0x7f0801f6;
  
  public static final int material_ic_calendar_black_24dp = 0x7f0801f7;
  
  public static final int material_ic_clear_black_24dp = 0x7f0801f8;
  
  public static final int material_ic_edit_black_24dp = 0x7f0801f9;
  
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0801fa;
  
  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0801fb;
  
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0801fc;
  
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0801fd;
  
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0801fe;
  
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0801ff;
  
  /**
   * Skips 0x7f080200. material_ic_menu_arrow_up_black_24dp above holds 0x7f0801ff, so the sequence
   * crosses from 0x7f0801xx to 0x7f0802xx with one number unnamed.
   */
  public static final int mtrl_bottomsheet_drag_handle = 0x7f080201;
  
  public static final int mtrl_checkbox_button = 0x7f080202;
  
  public static final int mtrl_checkbox_button_checked_unchecked = 0x7f080203;
  
  public static final int mtrl_checkbox_button_icon = 0x7f080204;
  
  public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f080205;
  
  public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f080206;
  
  public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f080207;
  
  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f080208;
  
  public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f080209;
  
  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f08020a;
  
  public static final int mtrl_checkbox_button_unchecked_checked = 0x7f08020b;
  
  public static final int mtrl_dialog_background = 0x7f08020c;
  
  public static final int mtrl_dropdown_arrow = 0x7f08020d;
  
  public static final int mtrl_ic_arrow_drop_down = 0x7f08020e;
  
  public static final int mtrl_ic_arrow_drop_up = 0x7f08020f;
  
  public static final int mtrl_ic_cancel = 0x7f080210;
  
  public static final int mtrl_ic_check_mark = 0x7f080211;
  
  public static final int mtrl_ic_checkbox_checked = 0x7f080212;
  
  public static final int mtrl_ic_checkbox_unchecked = 0x7f080213;
  
  public static final int mtrl_ic_error = 0x7f080214;
  
  public static final int mtrl_ic_indeterminate = 0x7f080215;
  
  public static final int mtrl_navigation_bar_item_background = 0x7f080216;
  
  public static final int mtrl_popupmenu_background = 0x7f080217;
  
  public static final int mtrl_popupmenu_background_overlay = 0x7f080218;
  
  public static final int mtrl_switch_thumb = 0x7f080219;
  
  public static final int mtrl_switch_thumb_checked = 0x7f08021a;
  
  public static final int mtrl_switch_thumb_checked_pressed = 0x7f08021b;
  
  public static final int mtrl_switch_thumb_checked_unchecked = 0x7f08021c;
  
  public static final int mtrl_switch_thumb_pressed = 0x7f08021d;
  
  public static final int mtrl_switch_thumb_pressed_checked = 0x7f08021e;
  
  public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f08021f;
  
  public static final int mtrl_switch_thumb_unchecked = 0x7f080220;
  
  public static final int mtrl_switch_thumb_unchecked_checked = 0x7f080221;
  
  public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f080222;
  
  public static final int mtrl_switch_track = 0x7f080223;
  
  public static final int mtrl_switch_track_decoration = 0x7f080224;
  
  public static final int mtrl_tabs_default_indicator = 0x7f080225;
  
  public static final int navigation_empty_icon = 0x7f080226;
  
  public static final int notification_action_background = 0x7f080227;
  
  public static final int notification_bg = 0x7f080228;
  
  public static final int notification_bg_low = 0x7f080229;
  
  public static final int notification_bg_low_normal = 0x7f08022a;
  
  public static final int notification_bg_low_pressed = 0x7f08022b;
  
  public static final int notification_bg_normal = 0x7f08022c;
  
  public static final int notification_bg_normal_pressed = 0x7f08022d;
  
  public static final int notification_icon_background = 0x7f08022e;
  
  public static final int notification_template_icon_bg = 0x7f08022f;
  
  public static final int notification_template_icon_low_bg = 0x7f080230;
  
  public static final int notification_tile_bg = 0x7f080231;
  
  public static final int notify_panel_notification_icon_bg = 0x7f080232;
  
  /**
   * Gap from notify_panel_notification_icon_bg at 0x7f080232 to 0x7f08023a. The seven values
   * 0x7f080233 through 0x7f080239 are not named in this class.
   */
  public static final int shape_circle_gradient_radial_green = 0x7f08023a;
  
  public static final int shape_circle_primary_4 = 0x7f08023b;
  
  public static final int shape_circle_red_1 = 0x7f08023c;
  
  public static final int shape_circle_transparent_1 = 0x7f08023d;
  
  public static final int shape_circle_white_1 = 0x7f08023e;
  
  public static final int shape_circle_yellow_1 = 0x7f08023f;
  
  public static final int shape_line_dash_grey_3 = 0x7f080240;
  
  public static final int shape_rounded_24_green_6 = 0x7f080241;
  
  public static final int shape_rounded_24_white_1 = 0x7f080242;
  
  public static final int shape_rounded_48_blue_1 = 0x7f080243;
  
  public static final int shape_rounded_48_gradient_primary1_3 = 0x7f080244;
  
  public static final int shape_rounded_48_gradient_primary1_3_shadow = 0x7f080245;
  
  public static final int shape_rounded_48_green_1 = 0x7f080246;
  
  public static final int shape_rounded_48_green_5 = 0x7f080247;
  
  public static final int shape_rounded_48_green_5_shadow = 0x7f080248;
  
  public static final int shape_rounded_48_primary_1 = 0x7f080249;
  
  public static final int shape_rounded_48_red_1 = 0x7f08024a;
  
  public static final int shape_rounded_48_white_1 = 0x7f08024b;
  
  public static final int shape_rounded_48_white_1_stroke_primary_1 = 0x7f08024c;
  
  public static final int shape_rounded_48_white_1_stroke_primary_1_shadow = 0x7f08024d;
  
  public static final int shape_rounded_48_white_1_stroke_red_1 = 0x7f08024e;
  
  public static final int shape_rounded_48_yellow_1 = 0x7f08024f;
  
  public static final int shape_rounded_4_grey_3 = 0x7f080250;
  
  public static final int shape_rounded_4_grey_3_stroke_primary_1 = 0x7f080251;
  
  public static final int shape_rounded_4_white_1_stroke_grey_3 = 0x7f080252;
  
  public static final int shape_rounded_4_white_1_stroke_primary_1 = 0x7f080253;
  
  public static final int shape_rounded_4dp_grey_2_gradient = 0x7f080254;
  
  public static final int shape_rounded_4dp_primary_2_gradient = 0x7f080255;
  
  public static final int shape_rounded_8_blue_5 = 0x7f080256;
  
  public static final int shape_rounded_8_green_5 = 0x7f080257;
  
  public static final int shape_rounded_8_grey_1_stroke_primary_1 = 0x7f080258;
  
  public static final int shape_rounded_8_grey_1_stroke_red_1 = 0x7f080259;
  
  public static final int shape_rounded_8_grey_5 = 0x7f08025a;
  
  public static final int shape_rounded_8_grey_5_stroke_red_1 = 0x7f08025b;
  
  public static final int shape_rounded_8_left_bottom_white_1 = 0x7f08025c;
  
  public static final int shape_rounded_8_transparent_dash_primary_3 = 0x7f08025d;
  
  public static final int shape_rounded_8_white_1 = 0x7f08025e;
  
  public static final int shape_rounded_8_white_1_shadow = 0x7f08025f;
  
  public static final int shape_rounded_8_white_1_stroke_grey_3_shadow = 0x7f080260;
  
  public static final int shape_rounded_8_white_4 = 0x7f080261;
  
  public static final int shape_rounded_8_yellow_1_shadow = 0x7f080262;
  
  public static final int shape_rounded_right_top_white = 0x7f080263;
  
  public static final int shape_square = 0x7f080264;
  
  public static final int shape_topleft_24_topright_24_white_1 = 0x7f080265;
  
  public static final int shape_white_shadow_top = 0x7f080266;
  
  public static final int test_level_drawable = 0x7f080267;
  
  public static final int tooltip_frame_dark = 0x7f080268;
  
  /**
   * Largest value, 0x7f080269. From 0x7f08006f up to here there are 507 possible values, but the
   * class declares 372 fields, so 135 numbers in that range carry no name, spread over the gaps
   * above. All of these values are positive ints because the top bit is clear, so ordinary signed
   * comparison keeps the rising order.
   */
  public static final int tooltip_frame_light = 0x7f080269;
  
  // Assigned at class initialization so these ids are not inlined as compile-time constants.
  static {
    // Runs once, during initialization of DrawableIds, which the first outside read of one of
    // these six fields sets off. Each assignment is the only write its field ever gets. Removing
    // one fails compilation because the field would not be definitely assigned, and assigning the
    // same field twice is also a compile error.
    ic_app = 0x7f08013e;
    // 0x7f0801b8 sits between ic_refresh (0x7f0801b7) and ic_scan (0x7f0801bb). Nothing in Java
    // checks that two int fields hold different numbers, so a changed value here could silently
    // equal a neighbour's.
    ic_refresh_primary = 0x7f0801b8;
    // The three img_action values assigned here, 0x7f0801d3, 0x7f0801d5 and 0x7f0801d8, fill holes
    // between the literal values of the fields declared around them. An id compared with == would
    // then match two names if one of these were changed to a neighbour's value.
    img_action_find_location = 0x7f0801d3;
    img_action_not_found = 0x7f0801d5;
    img_action_waiting = 0x7f0801d8;
    // 0x7f0801d9 sits directly below img_camera's literal 0x7f0801da. None of these six statements
    // reads another field, so their order inside the block does not change any result.
    img_add_dash = 0x7f0801d9;
  }
}
