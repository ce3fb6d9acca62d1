/*
 * Gives fixed int values symbolic names. The class has no methods, only public static final int
 * fields, so callers read values such as ViewId.ALT directly. Most fields get their value from
 * their own initializer and are compile-time constants, which javac copies into every class that
 * uses them. Twenty-four blank finals, such as iv_header and tv_name, get their values only in the
 * static block at the end, so they are read at run time once the class has been initialized. In
 * declaration order the values climb by one from 2131361792, with some numbers between neighbours
 * left without a field.
 */
package app.res;

/**
 * Declares no constructor, so Java supplies a public no-argument one. An instance holds no state,
 * because every field here is static. Being final, the class cannot be extended, so no subclass
 * can redeclare these names and hide them.
 */
public final class ViewId {
  /**
   * ALT is a static final int with a constant initializer, which makes it a constant variable.
   * javac inlines 2131361792 into each caller, so a caller compiled against an older value keeps
   * that older number until it is recompiled. BOTTOM_END, the next field, is 2131361793, one
   * higher, and the upper-case fields that follow continue in steps of one.
   */
  public static final int ALT = 2131361792;

  public static final int BOTTOM_END = 2131361793;

  public static final int BOTTOM_START = 2131361794;

  public static final int CTRL = 2131361795;

  public static final int FUNCTION = 2131361796;

  public static final int META = 2131361797;

  public static final int NO_DEBUG = 2131361798;

  public static final int SHIFT = 2131361799;

  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS hold 2131361800, 2131361801 and 2131361802. They are
   * bare ints with no distinct type, so the compiler cannot stop a caller from passing one of them
   * where a different constant from this class is expected. Only an explicit comparison tells them
   * apart.
   */
  public static final int SHOW_ALL = 2131361800;

  public static final int SHOW_PATH = 2131361801;

  public static final int SHOW_PROGRESS = 2131361802;

  public static final int SYM = 2131361803;

  public static final int TOP_END = 2131361804;

  public static final int TOP_START = 2131361805;

  /**
   * The upper-case names end with TOP_START at 2131361805, and the lower-case names begin here at
   * 2131361806, so the numbering runs straight across the change in naming style. Java identifiers
   * are case-sensitive, so a later lower-case field such as start (2131362789) is unrelated to
   * TOP_START or BOTTOM_START.
   */
  public static final int accelerate = 2131361806;

  public static final int accessibility_action_clickable_span = 2131361807;

  /**
   * The 32 accessibility_custom_action fields, with suffixes 0 to 31, are numbered in the text
   * order of their names, not in numeric order. _0 is 2131361808, _1 is 2131361809 and _10 is
   * 2131361810. A value therefore cannot be computed as accessibility_custom_action_0 plus the
   * suffix, so code that needs the nth one must name it or map it explicitly.
   */
  public static final int accessibility_custom_action_0 = 2131361808;

  public static final int accessibility_custom_action_1 = 2131361809;

  public static final int accessibility_custom_action_10 = 2131361810;

  public static final int accessibility_custom_action_11 = 2131361811;

  public static final int accessibility_custom_action_12 = 2131361812;

  public static final int accessibility_custom_action_13 = 2131361813;

  public static final int accessibility_custom_action_14 = 2131361814;

  public static final int accessibility_custom_action_15 = 2131361815;

  public static final int accessibility_custom_action_16 = 2131361816;

  public static final int accessibility_custom_action_17 = 2131361817;

  public static final int accessibility_custom_action_18 = 2131361818;

  public static final int accessibility_custom_action_19 = 2131361819;

  /**
   * _2 is 2131361820, which is eleven above _1. The ten fields _10 through _19 sit between them in
   * this ordering. Adding 2 to _0 would give 2131361810, which is the value of _10, not _2.
   */
  public static final int accessibility_custom_action_2 = 2131361820;

  public static final int accessibility_custom_action_20 = 2131361821;

  public static final int accessibility_custom_action_21 = 2131361822;

  public static final int accessibility_custom_action_22 = 2131361823;

  public static final int accessibility_custom_action_23 = 2131361824;

  public static final int accessibility_custom_action_24 = 2131361825;

  public static final int accessibility_custom_action_25 = 2131361826;

  public static final int accessibility_custom_action_26 = 2131361827;

  public static final int accessibility_custom_action_27 = 2131361828;

  public static final int accessibility_custom_action_28 = 2131361829;

  public static final int accessibility_custom_action_29 = 2131361830;

  /**
   * The same text ordering puts _3 at 2131361831, directly after _29 at 2131361830. Then _30 and
   * _31 follow before _4 resumes the single-digit names at 2131361834.
   */
  public static final int accessibility_custom_action_3 = 2131361831;

  public static final int accessibility_custom_action_30 = 2131361832;

  public static final int accessibility_custom_action_31 = 2131361833;

  public static final int accessibility_custom_action_4 = 2131361834;

  public static final int accessibility_custom_action_5 = 2131361835;

  public static final int accessibility_custom_action_6 = 2131361836;

  public static final int accessibility_custom_action_7 = 2131361837;

  public static final int accessibility_custom_action_8 = 2131361838;

  /**
   * _9 closes the run at 2131361839, which is 31 above _0 at 2131361808. That matches 32 fields
   * with no unused number anywhere inside the run.
   */
  public static final int accessibility_custom_action_9 = 2131361839;

  /**
   * action0 follows at 2131361840. It shares a digit with accessibility_custom_action_0 but is a
   * separate field with its own value, so the two never compare equal.
   */
  public static final int action0 = 2131361840;

  public static final int actionDown = 2131361841;

  public static final int actionDownUp = 2131361842;

  public static final int actionUp = 2131361843;

  public static final int action_bar = 2131361844;

  public static final int action_bar_activity_content = 2131361845;

  public static final int action_bar_container = 2131361846;

  public static final int action_bar_root = 2131361847;

  public static final int action_bar_spinner = 2131361848;

  public static final int action_bar_subtitle = 2131361849;

  public static final int action_bar_title = 2131361850;

  public static final int action_btn_lay = 2131361851;

  public static final int action_container = 2131361852;

  public static final int action_context_bar = 2131361853;

  public static final int action_divider = 2131361854;

  public static final int action_image = 2131361855;

  public static final int action_menu_divider = 2131361856;

  public static final int action_menu_presenter = 2131361857;

  public static final int action_mode_bar = 2131361858;

  public static final int action_mode_bar_stub = 2131361859;

  public static final int action_mode_close_button = 2131361860;

  /**
   * The action_ fields from here through action_tax_payment_to_tax_invoice occupy 2131361861 to
   * 2131361866 with no break. Like everything else in this class, they are plain ints whose
   * meaning comes only from the code that compares against them.
   */
  public static final int action_report_to_management_op = 2131361861;

  public static final int action_report_to_verif = 2131361862;

  public static final int action_search_to_non_pbb = 2131361863;

  public static final int action_search_to_pbb = 2131361864;

  public static final int action_tax_inquiry_to_tax_invoice = 2131361865;

  public static final int action_tax_payment_to_tax_invoice = 2131361866;

  public static final int action_text = 2131361867;

  public static final int actions = 2131361868;

  public static final int activity_chooser_view_content = 2131361869;

  public static final int add = 2131361870;

  public static final int adjust_height = 2131361871;

  public static final int adjust_width = 2131361872;

  public static final int alertTitle = 2131361873;

  public static final int aligned = 2131361874;

  /**
   * aligned is 2131361874 and allStates is 2131361876, so 2131361875 has no field in this class. A
   * reverse lookup by value over these fields, for example by reflection, would find no name for
   * that number.
   */
  public static final int allStates = 2131361876;

  public static final int always = 2131361877;

  public static final int amu_text = 2131361878;

  public static final int animateToEnd = 2131361879;

  public static final int animateToStart = 2131361880;

  /**
   * The step from animateToStart (2131361880) to this field (2131361882) leaves 2131361881 unnamed
   * here. A new field could take that number without equalling any value declared in this class.
   */
  public static final int anjunganQueueServicesFragment = 2131361882;

  public static final int antiClockwise = 2131361883;

  public static final int anticipate = 2131361884;

  public static final int arc = 2131361885;

  /**
   * asConfigured is 2131361887, two above arc at 2131361885. Code that walks these values
   * expecting each next field to be one higher would stop at this point.
   */
  public static final int asConfigured = 2131361887;

  public static final int async = 2131361888;

  public static final int auto = 2131361889;

  public static final int autoComplete = 2131361890;

  public static final int autoCompleteToEnd = 2131361891;

  public static final int autoCompleteToStart = 2131361892;

  public static final int automatic = 2131361893;

  public static final int bankBJBInvoiceFragment = 2131361894;

  public static final int obraTixInvoiceFragment = 2131361895;

  public static final int bankJatengQrisFragment = 2131361896;

  public static final int bankKaltitaraInvoiceFragment = 2131361897;

  public static final int bankLampungInvoiceFragment = 2131361898;

  public static final int bankRiauKepriInvoiceFragment = 2131361899;

  public static final int ixneTecInvoiceFragment = 2131361900;

  public static final int barcode_scanner = 2131361901;

  public static final int barrier = 2131361902;

  public static final int baseToolbarLayout = 2131361903;

  public static final int baseline = 2131361904;

  /**
   * beginning is 2131361906 and baseline above is 2131361904, so the single number between them
   * has no field.
   */
  public static final int beginning = 2131361906;

  public static final int bestChoice = 2131361907;

  public static final int blocking = 2131361908;

  public static final int blogDetailFragment = 2131361909;

  public static final int blogFragment = 2131361910;

  public static final int bottom = 2131361911;

  public static final int bottom_navigation = 2131361912;

  public static final int bounce = 2131361913;

  /**
   * btn_add_admin is 2131361917, while bounce above is 2131361913. That leaves three numbers,
   * 2131361914 to 2131361916, without a field here. From this field the 35 btn_ names run without
   * a break up to btn_verification at 2131361951, since 2131361951 − 2131361917 + 1 = 35.
   */
  public static final int btn_add_admin = 2131361917;

  public static final int btn_add_admin_email = 2131361918;

  public static final int btn_add_op = 2131361919;

  public static final int btn_approve = 2131361920;

  public static final int btn_cancel = 2131361921;

  public static final int btn_checkin = 2131361922;

  public static final int btn_delete = 2131361923;

  public static final int btn_download = 2131361924;

  public static final int btn_empty_reload = 2131361925;

  public static final int btn_esppt = 2131361926;

  public static final int btn_filter = 2131361927;

  public static final int btn_login = 2131361928;

  public static final int btn_logout = 2131361929;

  public static final int btn_new_post = 2131361930;

  public static final int btn_pickup = 2131361931;

  public static final int btn_pos = 2131361932;

  public static final int btn_queue_cancel = 2131361933;

  public static final int btn_queue_service = 2131361934;

  public static final int btn_rating = 2131361935;

  public static final int btn_reject = 2131361936;

  public static final int btn_reload = 2131361937;

  public static final int btn_report = 2131361938;

  public static final int btn_request = 2131361939;

  public static final int btn_retake = 2131361940;

  public static final int btn_save = 2131361941;

  public static final int btn_save_applicant_formbuilder = 2131361942;

  public static final int btn_save_staff_formbuilder = 2131361943;

  public static final int btn_search = 2131361944;

  public static final int btn_self_service = 2131361945;

  public static final int btn_send = 2131361946;

  public static final int btn_switch_camera = 2131361947;

  public static final int btn_tax_pay = 2131361948;

  public static final int btn_update_attachment = 2131361949;

  public static final int btn_update_unsend_file = 2131361950;

  public static final int btn_verification = 2131361951;

  public static final int buttonPanel = 2131361952;

  /**
   * buttonPanel is 2131361952 and callMeasure is 2131361954, so 2131361953 belongs to no field in
   * this class.
   */
  public static final int callMeasure = 2131361954;

  public static final int cameraExpertFragment = 2131361955;

  public static final int cancel_action = 2131361956;

  public static final int cancel_button = 2131361957;

  public static final int carryVelocity = 2131361958;

  /**
   * The eight cb_ fields, from cb_approve to cb_term_service_pbb, hold 2131361959 through
   * 2131361966 with no break. The three cbn_item_ fields then continue at 2131361967 to
   * 2131361969.
   */
  public static final int cb_approve = 2131361959;

  public static final int cb_confirm = 2131361960;

  public static final int cb_new = 2131361961;

  public static final int cb_only_me = 2131361962;

  public static final int cb_process = 2131361963;

  public static final int cb_reject = 2131361964;

  public static final int cb_term_service = 2131361965;

  public static final int cb_term_service_pbb = 2131361966;

  public static final int cbn_item_internal_container = 2131361967;

  public static final int cbn_item_notification_count = 2131361968;

  public static final int cbn_item_title = 2131361969;

  public static final int center = 2131361970;

  public static final int centerCrop = 2131361971;

  public static final int centerInside = 2131361972;

  /**
   * center_vertical is 2131361974, two above centerInside at 2131361972. The value between them is
   * not declared here.
   */
  public static final int center_vertical = 2131361974;

  public static final int cg_tag = 2131361975;

  public static final int chain = 2131361976;

  public static final int chain2 = 2131361977;

  public static final int chainServicesFragment = 2131361978;

  /**
   * checkbox is 2131361980 after chainServicesFragment at 2131361978, so one number is skipped
   * again.
   */
  public static final int checkbox = 2131361980;

  public static final int checked = 2131361981;

  public static final int chronometer = 2131361982;

  public static final int circle_center = 2131361983;

  public static final int cl_fullscreen_incoming_call = 2131361984;

  public static final int cl_incall = 2131361985;

  public static final int cl_parent = 2131361986;

  public static final int cl_parent_activity = 2131361987;

  public static final int clear_text = 2131361988;

  /**
   * clockwise is 2131361991 after clear_text at 2131361988, leaving two numbers unnamed. It is a
   * different field from antiClockwise (2131361883) and counterclockwise (2131362006). Code that
   * compares against one of these three does not match the others.
   */
  public static final int clockwise = 2131361991;

  public static final int closest = 2131361992;

  /**
   * cnb_item_icon at 2131361993 has its letters in a different order from the cbn_item_ fields at
   * 2131361967 to 2131361969. A text search for either prefix will not find the other name.
   */
  public static final int cnb_item_icon = 2131361993;

  public static final int collapseActionView = 2131361994;

  public static final int commentNotFoundLayout = 2131361995;

  public static final int compress = 2131361996;

  public static final int confirm_button = 2131361997;

  public static final int constraint = 2131361998;

  public static final int container = 2131361999;

  public static final int content = 2131362000;

  public static final int contentPanel = 2131362001;

  public static final int contiguous = 2131362002;

  public static final int continuousVelocity = 2131362003;

  public static final int coordinator = 2131362004;

  public static final int cos = 2131362005;

  public static final int counterclockwise = 2131362006;

  public static final int cradle = 2131362007;

  public static final int createBlogFragment = 2131362008;

  public static final int createBogorRequestServicesFragment = 2131362009;

  public static final int createContentFragment = 2131362010;

  public static final int createGroupFragment = 2131362011;

  public static final int createMyRequestFragment = 2131362012;

  public static final int createRequestFragment = 2131362013;

  public static final int createRequestServicesFragment = 2131362014;

  public static final int currentState = 2131362015;

  public static final int custom = 2131362016;

  public static final int customPanel = 2131362017;

  public static final int cut = 2131362018;

  public static final int cv_detail_chain_ticket = 2131362019;

  public static final int cv_parent = 2131362020;

  public static final int dark = 2131362021;

  public static final int date_picker_actions = 2131362022;

  public static final int decelerate = 2131362023;

  public static final int decelerateAndComplete = 2131362024;

  public static final int decor_content_parent = 2131362025;

  public static final int defaultListLayout = 2131362026;

  public static final int default_activity_button = 2131362027;

  public static final int deltaRelative = 2131362028;

  /**
   * design_bottom_sheet is 2131362030 and deltaRelative above is 2131362028, so 2131362029 has no
   * field here.
   */
  public static final int design_bottom_sheet = 2131362030;

  public static final int design_menu_item_action_area = 2131362031;

  public static final int design_menu_item_action_area_stub = 2131362032;

  public static final int design_menu_item_text = 2131362033;

  public static final int design_navigation_view = 2131362034;

  public static final int detailContentFragment = 2131362035;

  public static final int detailMyRequestFragment = 2131362036;

  public static final int detailPelayanan = 2131362037;

  public static final int detailPelayananAntrianPetugas = 2131362038;

  public static final int detailPelayananPetugas = 2131362039;

  public static final int detailPelayananPetugasShort = 2131362040;

  public static final int detailReminderSolmeDorFragment = 2131362041;

  public static final int detailRequestFragment = 2131362042;

  public static final int detailVerifOPWPFragment = 2131362043;

  public static final int detailVerifPPATFragment = 2131362044;

  public static final int dfn_progress_fragment = 2131362045;

  public static final int dialog_button = 2131362046;

  /**
   * disableHome is 2131362049, three above dialog_button at 2131362046. The next field, disjoint,
   * is 2131362053, four higher again. Together these leave five numbers between the three fields
   * with no name in this class.
   */
  public static final int disableHome = 2131362049;

  public static final int disjoint = 2131362053;

  public static final int draftFragment = 2131362054;

  public static final int dragAnticlockwise = 2131362055;

  public static final int dragClockwise = 2131362056;

  public static final int dragDown = 2131362057;

  public static final int dragEnd = 2131362058;

  public static final int dragLeft = 2131362059;

  public static final int dragRight = 2131362060;

  public static final int dragStart = 2131362061;

  public static final int dragUp = 2131362062;

  public static final int dropdown_menu = 2131362063;

  public static final int easeIn = 2131362064;

  public static final int easeInOut = 2131362065;

  public static final int easeOut = 2131362066;

  public static final int east = 2131362067;

  public static final int edge = 2131362068;

  public static final int edit_query = 2131362069;

  public static final int elastic = 2131362070;

  public static final int embed = 2131362071;

  public static final int end = 2131362072;

  public static final int endToStart = 2131362073;

  public static final int end_padder = 2131362074;

  /**
   * espptFragment is 2131362077 after end_padder at 2131362074, so two numbers are skipped.
   */
  public static final int espptFragment = 2131362077;

  /**
   * The 51 et_ fields, from et_action_reason here to et_total_income, hold 2131362078 through
   * 2131362128 with no break, since 2131362128 − 2131362078 + 1 = 51.
   */
  public static final int et_action_reason = 2131362078;

  public static final int et_action_reject_reason = 2131362079;

  public static final int et_address = 2131362080;

  public static final int et_admin_email = 2131362081;

  public static final int et_applicant_name = 2131362082;

  public static final int et_applicant_npwp = 2131362083;

  public static final int et_article = 2131362084;

  public static final int et_bphtb = 2131362085;

  public static final int et_captcha = 2131362086;

  public static final int et_city = 2131362087;

  public static final int et_dinas = 2131362088;

  public static final int et_division = 2131362089;

  public static final int et_esppt_nik = 2131362090;

  public static final int et_kecamatan = 2131362091;

  public static final int et_kelurahan = 2131362092;

  public static final int et_new_op_block = 2131362093;

  public static final int et_nik = 2131362094;

  public static final int et_nip = 2131362095;

  public static final int et_non_pbb_official = 2131362096;

  public static final int et_non_pbb_self_nopd = 2131362097;

  public static final int et_non_pbb_self_periode = 2131362098;

  public static final int et_nop = 2131362099;

  public static final int et_nopd = 2131362100;

  public static final int et_nopd_report_non_pbb = 2131362101;

  public static final int et_note = 2131362102;

  public static final int et_officer_code = 2131362103;

  public static final int et_op_name = 2131362104;

  public static final int et_passphrase_bsre = 2131362105;

  public static final int et_password = 2131362106;

  public static final int et_pbb_nop = 2131362107;

  public static final int et_pbb_year = 2131362108;

  public static final int et_ref_email = 2131362109;

  public static final int et_ref_user_email = 2131362110;

  public static final int et_reject_reason = 2131362111;

  public static final int et_reminder = 2131362112;

  public static final int et_search = 2131362113;

  public static final int et_search_draft = 2131362114;

  public static final int et_search_task = 2131362115;

  public static final int et_search_ticket = 2131362116;

  public static final int et_service_category = 2131362117;

  public static final int et_service_charge = 2131362118;

  public static final int et_tag = 2131362119;

  public static final int et_tax_number = 2131362120;

  public static final int et_tax_number_service_pbb = 2131362121;

  public static final int et_ticket = 2131362122;

  public static final int et_ticket_number = 2131362123;

  public static final int et_ticket_number_creator = 2131362124;

  public static final int et_ticket_number_note = 2131362125;

  public static final int et_ticket_number_title = 2131362126;

  public static final int et_title = 2131362127;

  public static final int et_total_income = 2131362128;

  /**
   * exo_ad_overlay is 2131362130, one past the 2131362129 that follows et_total_income. The 49
   * exo_ fields then run without a break to exo_vr at 2131362178.
   */
  public static final int exo_ad_overlay = 2131362130;

  public static final int exo_artwork = 2131362131;

  public static final int exo_audio_track = 2131362132;

  public static final int exo_basic_controls = 2131362133;

  public static final int exo_bottom_bar = 2131362134;

  public static final int exo_buffering = 2131362135;

  public static final int exo_center_controls = 2131362136;

  public static final int exo_check = 2131362137;

  public static final int exo_content_frame = 2131362138;

  public static final int exo_controller = 2131362139;

  public static final int exo_controller_placeholder = 2131362140;

  public static final int exo_controls_background = 2131362141;

  public static final int exo_duration = 2131362142;

  public static final int exo_error_message = 2131362143;

  public static final int exo_extra_controls = 2131362144;

  public static final int exo_extra_controls_scroll_view = 2131362145;

  public static final int exo_ffwd = 2131362146;

  public static final int exo_ffwd_with_amount = 2131362147;

  public static final int exo_fullscreen = 2131362148;

  public static final int exo_icon = 2131362149;

  public static final int exo_main_text = 2131362150;

  public static final int exo_minimal_controls = 2131362151;

  public static final int exo_minimal_fullscreen = 2131362152;

  public static final int exo_next = 2131362153;

  public static final int exo_overflow_hide = 2131362154;

  public static final int exo_overflow_show = 2131362155;

  public static final int exo_overlay = 2131362156;

  public static final int exo_pause = 2131362157;

  public static final int exo_play = 2131362158;

  public static final int exo_play_pause = 2131362159;

  public static final int exo_playback_speed = 2131362160;

  public static final int exo_position = 2131362161;

  public static final int exo_prev = 2131362162;

  public static final int exo_progress = 2131362163;

  public static final int exo_progress_placeholder = 2131362164;

  public static final int exo_repeat_toggle = 2131362165;

  public static final int exo_rew = 2131362166;

  public static final int exo_rew_with_amount = 2131362167;

  public static final int exo_settings = 2131362168;

  public static final int exo_settings_listview = 2131362169;

  public static final int exo_shuffle = 2131362170;

  public static final int exo_shutter = 2131362171;

  public static final int exo_sub_text = 2131362172;

  public static final int exo_subtitle = 2131362173;

  public static final int exo_subtitles = 2131362174;

  public static final int exo_text = 2131362175;

  public static final int exo_time = 2131362176;

  public static final int exo_track_selection_view = 2131362177;

  public static final int exo_vr = 2131362178;

  public static final int expand_activities_button = 2131362179;

  public static final int expanded_menu = 2131362180;

  public static final int fab_bottom = 2131362181;

  public static final int fade = 2131362182;

  public static final int faqFragment = 2131362183;

  public static final int favoriteFragment = 2131362184;

  public static final int fileViewerFragment = 2131362185;

  public static final int fill = 2131362186;

  /**
   * filled is 2131362189 while fill is 2131362186. fill and filled are different fields with
   * values three apart, and the two numbers between them have no name here.
   */
  public static final int filled = 2131362189;

  public static final int filterService = 2131362190;

  public static final int fit = 2131362191;

  public static final int fitCenter = 2131362192;

  public static final int fitEnd = 2131362193;

  public static final int fitStart = 2131362194;

  /**
   * fitXY is 2131362196, two above fitStart at 2131362194.
   */
  public static final int fitXY = 2131362196;

  public static final int fixed = 2131362197;

  public static final int fixed_height = 2131362198;

  public static final int fixed_width = 2131362199;

  public static final int flip = 2131362200;

  public static final int floating = 2131362201;

  public static final int forever = 2131362202;

  public static final int fr_holder = 2131362203;

  public static final int fragment_container_view_tag = 2131362204;

  public static final int frameAlert = 2131362205;

  public static final int frost = 2131362206;

  public static final int fullscreen_header = 2131362207;

  /**
   * ghost_view is 2131362210 after fullscreen_header at 2131362207, so two numbers are left
   * without a field.
   */
  public static final int ghost_view = 2131362210;

  public static final int ghost_view_holder = 2131362211;

  public static final int glide_custom_view_target_tag = 2131362212;

  public static final int gone = 2131362213;

  public static final int govFileViewerFragment = 2131362214;

  /**
   * groupDetailFragment is 2131362217, three above govFileViewerFragment at 2131362214.
   */
  public static final int groupDetailFragment = 2131362217;

  public static final int groupFormFragment = 2131362218;

  public static final int group_divider = 2131362219;

  /**
   * hardware is 2131362222 after group_divider at 2131362219, skipping two numbers.
   */
  public static final int hardware = 2131362222;

  public static final int header = 2131362223;

  public static final int header_title = 2131362224;

  /**
   * home is 2131362226, and header_title above is 2131362224. homeAsUp follows at 2131362227 and
   * is a separate value from home.
   */
  public static final int home = 2131362226;

  public static final int homeAsUp = 2131362227;

  /**
   * honorRequest is 2131362229, two above homeAsUp at 2131362227, so 2131362228 has no field in
   * this class.
   */
  public static final int honorRequest = 2131362229;

  public static final int horizontal = 2131362230;

  public static final int horizontal_only = 2131362231;

  public static final int hybrid = 2131362232;

  public static final int ic_queue = 2131362233;

  public static final int icon = 2131362234;

  public static final int icon_group = 2131362235;

  public static final int icon_only = 2131362236;

  public static final int ifRoom = 2131362237;

  public static final int ignore = 2131362238;

  public static final int ignoreRequest = 2131362239;

  public static final int il_captcha = 2131362240;

  public static final int il_nip = 2131362241;

  public static final int il_password = 2131362242;

  public static final int image = 2131362243;

  public static final int imgBack = 2131362244;

  public static final int imgFront = 2131362245;

  public static final int immediateStop = 2131362246;

  public static final int inboxFragment = 2131362247;

  public static final int included = 2131362248;

  public static final int indeterminate = 2131362249;

  public static final int info = 2131362250;

  public static final int installation_progress = 2131362251;

  public static final int interpolation = 2131362252;

  public static final int invisible = 2131362253;

  public static final int inward = 2131362254;

  public static final int italic = 2131362255;

  public static final int item_touch_helper_previous_elevation = 2131362256;

  /**
   * The iv_ fields start here at 2131362257. The run is not fully declared with initializers:
   * iv_header, iv_notif, iv_notif_new and iv_splash take their numbers in the static block.
   */
  public static final int iv_add = 2131362257;

  public static final int iv_admin_empty = 2131362258;

  public static final int iv_attachment = 2131362259;

  public static final int iv_attachment_name = 2131362260;

  public static final int iv_back = 2131362261;

  public static final int iv_barcode = 2131362262;

  public static final int iv_bill_error = 2131362263;

  public static final int iv_blog = 2131362264;

  public static final int iv_bottom = 2131362265;

  public static final int iv_bottom_sheet = 2131362266;

  public static final int iv_bottom_sheet_cancel = 2131362267;

  public static final int iv_clear_filter = 2131362268;

  public static final int iv_close = 2131362269;

  public static final int iv_close_add_admin = 2131362270;

  public static final int iv_custom_toolbar_back = 2131362271;

  public static final int iv_empty = 2131362272;

  public static final int iv_filter_service = 2131362273;

  public static final int iv_foto = 2131362274;

  /**
   * iv_header has no initializer, so it is a blank final and not a constant variable. Its value,
   * 2131362275, comes from the static block and sits between iv_foto (2131362274) and iv_home
   * (2131362276). Because it is not a compile-time constant, `case ViewId.iv_header:` does not
   * compile in a switch, while `case ViewId.iv_home:` does. It also cannot be used as an
   * annotation element value.
   */
  public static final int iv_header;

  public static final int iv_home = 2131362276;

  public static final int iv_image = 2131362277;

  public static final int iv_info = 2131362278;

  public static final int iv_isread = 2131362279;

  public static final int iv_line = 2131362280;

  public static final int iv_logo = 2131362281;

  public static final int iv_method = 2131362282;

  /**
   * iv_notif is another blank final, assigned 2131362283 in the static block, directly after
   * iv_method at 2131362282. A caller reading it from another class causes ViewId to be
   * initialized first, whereas reading iv_method does not.
   */
  public static final int iv_notif;

  /**
   * iv_notif_new gets 2131362284 in the static block, one above iv_notif and one below iv_officer
   * at 2131362285. It is a blank final, so it cannot serve as a switch case label.
   */
  public static final int iv_notif_new;

  public static final int iv_officer = 2131362285;

  public static final int iv_operational_hour = 2131362286;

  public static final int iv_pick_media_camera = 2131362287;

  public static final int iv_prev_service_detail = 2131362288;

  public static final int iv_printed = 2131362289;

  public static final int iv_profile = 2131362290;

  public static final int iv_queue_qr = 2131362291;

  public static final int iv_refresh_op = 2131362292;

  public static final int iv_reload = 2131362293;

  public static final int iv_report_empty = 2131362294;

  public static final int iv_report_status = 2131362295;

  public static final int iv_scan = 2131362296;

  public static final int iv_search = 2131362297;

  public static final int iv_search_result = 2131362298;

  public static final int iv_service = 2131362299;

  /**
   * iv_splash is assigned 2131362300 in the static block, which fills the number between
   * iv_service (2131362299) and iv_status (2131362301).
   */
  public static final int iv_splash;

  public static final int iv_status = 2131362301;

  public static final int iv_step = 2131362302;

  public static final int iv_task_not_found = 2131362303;

  public static final int iv_tax = 2131362304;

  public static final int iv_top = 2131362305;

  public static final int iv_upload = 2131362306;

  public static final int iv_viewer = 2131362307;

  public static final int jumpToEnd = 2131362308;

  public static final int jumpToStart = 2131362309;

  public static final int labeled = 2131362310;

  public static final int layout = 2131362311;

  public static final int left = 2131362312;

  public static final int leftToRight = 2131362313;

  public static final int legacy = 2131362314;

  public static final int light = 2131362315;

  public static final int line1 = 2131362316;

  public static final int line3 = 2131362317;

  public static final int linear = 2131362318;

  public static final int listInformationFragment = 2131362319;

  public static final int listMode = 2131362320;

  public static final int list_item = 2131362321;

  public static final int listview = 2131362322;

  /**
   * The ll_ fields begin here at 2131362323. Eight of them are blank finals whose numbers appear
   * only in the static block, so reading the declarations alone does not show each value.
   */
  public static final int ll_action = 2131362323;

  public static final int ll_action_bottom = 2131362324;

  public static final int ll_action_comment = 2131362325;

  public static final int ll_action_disposition = 2131362326;

  public static final int ll_action_form = 2131362327;

  public static final int ll_add_other_tax = 2131362328;

  public static final int ll_address = 2131362329;

  public static final int ll_admin = 2131362330;

  public static final int ll_admin_empty = 2131362331;

  public static final int ll_approve = 2131362332;

  public static final int ll_attach = 2131362333;

  public static final int ll_attach_file = 2131362334;

  public static final int ll_attachment = 2131362335;

  public static final int ll_bill_error = 2131362336;

  public static final int ll_bill_loading = 2131362337;

  public static final int ll_bill_status = 2131362338;

  public static final int ll_bill_success = 2131362339;

  public static final int ll_bills = 2131362340;

  public static final int ll_block = 2131362341;

  /**
   * ll_blog_not_found receives 2131362342 in the static block, between ll_block (2131362341) and
   * ll_bottom_sheet (2131362343). If that assignment were removed, the definite-assignment check
   * would reject the class at compile time.
   */
  public static final int ll_blog_not_found;

  public static final int ll_bottom_sheet = 2131362343;

  public static final int ll_bottom_sheet_additional = 2131362344;

  public static final int ll_bottom_sheet_void = 2131362345;

  public static final int ll_bsre = 2131362346;

  public static final int ll_building = 2131362347;

  public static final int ll_captcha = 2131362348;

  public static final int ll_category = 2131362349;

  public static final int ll_comment = 2131362350;

  public static final int ll_comment_counter = 2131362351;

  public static final int ll_common = 2131362352;

  /**
   * ll_content is set to 2131362353 in the static block, fitting between ll_common at 2131362352
   * and ll_continue_process at 2131362354.
   */
  public static final int ll_content;

  public static final int ll_continue_process = 2131362354;

  public static final int ll_create_form_builder = 2131362355;

  public static final int ll_creator = 2131362356;

  public static final int ll_custom_toolbar = 2131362357;

  /**
   * ll_daily_services gets 2131362358 in the static block, between ll_custom_toolbar (2131362357)
   * and ll_decision_type (2131362359).
   */
  public static final int ll_daily_services;

  public static final int ll_decision_type = 2131362359;

  public static final int ll_detail = 2131362360;

  public static final int ll_dinas = 2131362361;

  public static final int ll_dinas_creator = 2131362362;

  public static final int ll_disposition = 2131362363;

  public static final int ll_division = 2131362364;

  public static final int ll_document = 2131362365;

  public static final int ll_download_template = 2131362366;

  public static final int ll_draft = 2131362367;

  public static final int ll_draft_empty = 2131362368;

  public static final int ll_empty = 2131362369;

  public static final int ll_empty_disposition_history = 2131362370;

  public static final int ll_empty_loading = 2131362371;

  public static final int ll_empty_viewer = 2131362372;

  public static final int ll_esppt = 2131362373;

  public static final int ll_filestatus = 2131362374;

  public static final int ll_filestatus_reason = 2131362375;

  public static final int ll_filter = 2131362376;

  public static final int ll_form = 2131362377;

  public static final int ll_form_builder = 2131362378;

  public static final int ll_form_builder_creator = 2131362379;

  public static final int ll_form_pbb = 2131362380;

  public static final int ll_forward_creator = 2131362381;

  /**
   * ll_gov_services gets 2131362382 in the static block, one above ll_forward_creator at
   * 2131362381.
   */
  public static final int ll_gov_services;

  /**
   * ll_header gets 2131362383 in the static block, one above ll_gov_services. The pair fills the
   * space below ll_info at 2131362384.
   */
  public static final int ll_header;

  public static final int ll_info = 2131362384;

  public static final int ll_item_attach = 2131362385;

  public static final int ll_kelurahan = 2131362386;

  public static final int ll_list_comment = 2131362387;

  public static final int ll_main_toolbar = 2131362388;

  public static final int ll_name = 2131362389;

  public static final int ll_new_tax_object = 2131362390;

  /**
   * ll_news is assigned 2131362391 in the static block, between ll_new_tax_object (2131362390) and
   * ll_no_connection (2131362392).
   */
  public static final int ll_news;

  public static final int ll_no_connection = 2131362392;

  public static final int ll_non_pbb_self = 2131362393;

  public static final int ll_officer_form = 2131362394;

  public static final int ll_parent = 2131362395;

  public static final int ll_parent_file = 2131362396;

  public static final int ll_parent_form_builder = 2131362397;

  public static final int ll_pbb = 2131362398;

  public static final int ll_pbb_service = 2131362399;

  public static final int ll_pbb_service_detail = 2131362400;

  public static final int ll_pbb_services_empty = 2131362401;

  public static final int ll_pick_media = 2131362402;

  public static final int ll_pick_media_camera = 2131362403;

  public static final int ll_pick_media_file = 2131362404;

  public static final int ll_prev_service_detail = 2131362405;

  public static final int ll_prev_service_detail_title = 2131362406;

  public static final int ll_print_heaeder = 2131362407;

  public static final int ll_qris = 2131362408;

  public static final int ll_queue = 2131362409;

  public static final int ll_queue_form = 2131362410;

  public static final int ll_rating = 2131362411;

  public static final int ll_ref_email = 2131362412;

  public static final int ll_ref_user_email = 2131362413;

  public static final int ll_reject = 2131362414;

  public static final int ll_report = 2131362415;

  public static final int ll_report_empty = 2131362416;

  public static final int ll_report_loading = 2131362417;

  public static final int ll_responbility = 2131362418;

  public static final int ll_return_process = 2131362419;

  public static final int ll_rt = 2131362420;

  public static final int ll_rw = 2131362421;

  public static final int ll_service = 2131362422;

  public static final int ll_service_category = 2131362423;

  public static final int ll_service_charge = 2131362424;

  public static final int ll_service_number = 2131362425;

  public static final int ll_service_type = 2131362426;

  public static final int ll_signature = 2131362427;

  public static final int ll_staff_form_builder = 2131362428;

  public static final int ll_status = 2131362429;

  public static final int ll_status_and_date = 2131362430;

  public static final int ll_surface = 2131362431;

  public static final int ll_task_not_found = 2131362432;

  public static final int ll_tax_bill_number = 2131362433;

  public static final int ll_tax_data = 2131362434;

  public static final int ll_tax_detail = 2131362435;

  public static final int ll_tax_detail_address = 2131362436;

  public static final int ll_tax_detail_area = 2131362437;

  public static final int ll_tax_detail_bill_number = 2131362438;

  public static final int ll_tax_detail_building = 2131362439;

  public static final int ll_tax_detail_due_date = 2131362440;

  public static final int ll_tax_detail_name = 2131362441;

  public static final int ll_tax_detail_op_type2 = 2131362442;

  public static final int ll_tax_detail_periode = 2131362443;

  public static final int ll_tax_detail_surface = 2131362444;

  public static final int ll_tax_detail_total_all_payment = 2131362445;

  public static final int ll_tax_detail_total_payment = 2131362446;

  public static final int ll_tax_detail_wp = 2131362447;

  public static final int ll_tax_estimation = 2131362448;

  public static final int ll_tax_number = 2131362449;

  public static final int ll_tax_pay = 2131362450;

  /**
   * ll_tax_services is assigned 2131362451 in the static block, between ll_tax_pay (2131362450)
   * and ll_ticket_number (2131362452).
   */
  public static final int ll_tax_services;

  public static final int ll_ticket_number = 2131362452;

  public static final int ll_toolbar_transparent = 2131362453;

  public static final int ll_total_income = 2131362454;

  public static final int ll_vcall = 2131362455;

  public static final int ll_wizard_under_toolbar = 2131362456;

  /**
   * This field's 2131362457 follows ll_wizard_under_toolbar at 2131362456 directly, so it
   * continues the numbering even though its name does not share the ll_ prefix.
   */
  public static final int calviTroFragment = 2131362457;

  /**
   * lottie_layer_name is 2131362459, two above the field before it at 2131362457, so 2131362458 is
   * unnamed here.
   */
  public static final int lottie_layer_name = 2131362459;

  public static final int lv_bill_loading = 2131362460;

  public static final int lv_empty_loading = 2131362461;

  /**
   * lv_loading is a blank final set to 2131362462 in the static block, between lv_empty_loading
   * (2131362461) and m3_side_sheet (2131362463).
   */
  public static final int lv_loading;

  public static final int m3_side_sheet = 2131362463;

  public static final int managementSolmeDorFragment = 2131362464;

  public static final int manualPaymentFragment = 2131362465;

  public static final int mapInformationFragment = 2131362466;

  public static final int mapListInformationFragment = 2131362467;

  public static final int marquee = 2131362468;

  public static final int masked = 2131362469;

  public static final int match_constraint = 2131362470;

  public static final int match_parent = 2131362471;

  /**
   * The material_clock_ fields and the material_ fields after them run from 2131362472 to
   * material_value_index at 2131362491 with no number skipped.
   */
  public static final int material_clock_display = 2131362472;

  public static final int material_clock_display_and_toggle = 2131362473;

  public static final int material_clock_face = 2131362474;

  public static final int material_clock_hand = 2131362475;

  public static final int material_clock_level = 2131362476;

  public static final int material_clock_period_am_button = 2131362477;

  public static final int material_clock_period_pm_button = 2131362478;

  public static final int material_clock_period_toggle = 2131362479;

  public static final int material_hour_text_input = 2131362480;

  public static final int material_hour_tv = 2131362481;

  public static final int material_label = 2131362482;

  public static final int material_minute_text_input = 2131362483;

  public static final int material_minute_tv = 2131362484;

  public static final int material_textinput_timepicker = 2131362485;

  public static final int material_timepicker_cancel_button = 2131362486;

  public static final int material_timepicker_container = 2131362487;

  public static final int material_timepicker_mode_button = 2131362488;

  public static final int material_timepicker_ok_button = 2131362489;

  public static final int material_timepicker_view = 2131362490;

  public static final int material_value_index = 2131362491;

  public static final int matrix = 2131362492;

  public static final int media_actions = 2131362493;

  public static final int media_controller_compat_view_tag = 2131362494;

  public static final int message = 2131362495;

  public static final int middle = 2131362496;

  public static final int mini = 2131362497;

  public static final int month = 2131362498;

  public static final int monthPicker = 2131362499;

  public static final int month_grid = 2131362500;

  public static final int month_navigation_bar = 2131362501;

  public static final int month_navigation_fragment_toggle = 2131362502;

  public static final int month_navigation_next = 2131362503;

  public static final int month_navigation_previous = 2131362504;

  public static final int month_title = 2131362505;

  public static final int motion_base = 2131362506;

  public static final int mtrl_anchor_parent = 2131362507;

  public static final int mtrl_calendar_day_selector_frame = 2131362508;

  public static final int mtrl_calendar_days_of_week = 2131362509;

  public static final int mtrl_calendar_frame = 2131362510;

  public static final int mtrl_calendar_main_pane = 2131362511;

  public static final int mtrl_calendar_months = 2131362512;

  public static final int mtrl_calendar_selection_frame = 2131362513;

  public static final int mtrl_calendar_text_input_frame = 2131362514;

  public static final int mtrl_calendar_year_selector_frame = 2131362515;

  public static final int mtrl_card_checked_layer_id = 2131362516;

  public static final int mtrl_child_content_container = 2131362517;

  public static final int mtrl_internal_children_alpha_tag = 2131362518;

  public static final int mtrl_motion_snapshot_view = 2131362519;

  public static final int mtrl_picker_fullscreen = 2131362520;

  public static final int mtrl_picker_header = 2131362521;

  public static final int mtrl_picker_header_selection_text = 2131362522;

  public static final int mtrl_picker_header_title_and_selection = 2131362523;

  public static final int mtrl_picker_header_toggle = 2131362524;

  public static final int mtrl_picker_text_input_date = 2131362525;

  public static final int mtrl_picker_text_input_range_end = 2131362526;

  public static final int mtrl_picker_text_input_range_start = 2131362527;

  public static final int mtrl_picker_title_text = 2131362528;

  public static final int mtrl_view_tag_bottom_padding = 2131362529;

  public static final int multiply = 2131362530;

  public static final int myNotificationFragment = 2131362531;

  public static final int myRequestFragment = 2131362532;

  public static final int nagariInvoiceFragment = 2131362533;

  public static final int nav_controller_view_tag = 2131362534;

  public static final int nav_host_fragment_container = 2131362535;

  public static final int navigation_bar_item_active_indicator_view = 2131362536;

  public static final int navigation_bar_item_icon_container = 2131362537;

  public static final int navigation_bar_item_icon_view = 2131362538;

  public static final int navigation_bar_item_labels_group = 2131362539;

  public static final int navigation_bar_item_large_label_view = 2131362540;

  public static final int navigation_bar_item_small_label_view = 2131362541;

  public static final int navigation_base = 2131362542;

  public static final int navigation_common = 2131362543;

  public static final int navigation_feature_tax_object = 2131362544;

  public static final int navigation_feature_tax_util = 2131362545;

  public static final int navigation_feature_vcall = 2131362546;

  public static final int navigation_header_container = 2131362547;

  /**
   * navigation_smartgov_lite is 2131362549, two above navigation_header_container at 2131362547.
   */
  public static final int navigation_smartgov_lite = 2131362549;

  public static final int never = 2131362550;

  public static final int neverCompleteToEnd = 2131362551;

  public static final int neverCompleteToStart = 2131362552;

  /**
   * noState is 2131362554 after neverCompleteToStart at 2131362552, so 2131362553 has no field.
   */
  public static final int noState = 2131362554;

  public static final int solmeDorFragment = 2131362555;

  public static final int none = 2131362556;

  public static final int normal = 2131362557;

  public static final int north = 2131362558;

  public static final int notifFragment = 2131362559;

  public static final int notification_background = 2131362560;

  public static final int notification_main_column = 2131362561;

  public static final int notification_main_column_container = 2131362562;

  public static final int ns_action_form = 2131362563;

  /**
   * nv_detail is a blank final assigned 2131362564 in the static block. It sits just below
   * nv_detail_creator at 2131362565, so the two names differ by one in value.
   */
  public static final int nv_detail;

  public static final int nv_detail_creator = 2131362565;

  public static final int nv_parent = 2131362566;

  public static final int off = 2131362567;

  public static final int officerFragment = 2131362568;

  public static final int ok_action = 2131362569;

  public static final int on = 2131362570;

  /**
   * outline is 2131362573 and on above is 2131362570, so two numbers between them carry no name in
   * this class.
   */
  public static final int outline = 2131362573;

  public static final int outward = 2131362574;

  public static final int overshoot = 2131362575;

  public static final int packed = 2131362576;

  public static final int parallax = 2131362577;

  public static final int parent = 2131362578;

  public static final int parentPanel = 2131362579;

  public static final int parentRelative = 2131362580;

  public static final int parent_matrix = 2131362581;

  public static final int password_toggle = 2131362582;

  public static final int path = 2131362583;

  public static final int pathRelative = 2131362584;

  public static final int paymentMethodFragment = 2131362585;

  public static final int pb_loading = 2131362586;

  public static final int pb_loading_comment = 2131362587;

  public static final int pb_printer_status = 2131362588;

  public static final int pb_viewer = 2131362589;

  public static final int pbbFragment = 2131362590;

  public static final int welneVanFragment = 2131362591;

  public static final int pdf_pb_loading = 2131362592;

  public static final int pdf_view = 2131362593;

  /**
   * percent is 2131362595 after pdf_view at 2131362593, leaving 2131362594 unnamed.
   */
  public static final int percent = 2131362595;

  public static final int picker_view = 2131362596;

  public static final int pin = 2131362597;

  public static final int places_autocomplete_back_button = 2131362598;

  public static final int places_autocomplete_clear_button = 2131362599;

  public static final int places_autocomplete_content = 2131362600;

  public static final int places_autocomplete_error_message = 2131362601;

  public static final int places_autocomplete_list = 2131362602;

  public static final int places_autocomplete_powered_by_google = 2131362603;

  public static final int places_autocomplete_powered_by_google_separator = 2131362604;

  public static final int places_autocomplete_prediction_primary_text = 2131362605;

  public static final int places_autocomplete_prediction_secondary_text = 2131362606;

  public static final int places_autocomplete_progress = 2131362607;

  public static final int places_autocomplete_sad_cloud = 2131362608;

  public static final int places_autocomplete_search_bar = 2131362609;

  public static final int places_autocomplete_search_bar_container = 2131362610;

  public static final int places_autocomplete_search_bar_separator = 2131362611;

  public static final int places_autocomplete_search_button = 2131362612;

  public static final int places_autocomplete_search_input = 2131362613;

  public static final int places_autocomplete_try_again = 2131362614;

  public static final int places_autocomplete_try_again_progress = 2131362615;

  public static final int position = 2131362616;

  public static final int postLayout = 2131362617;

  public static final int pressed = 2131362618;

  public static final int profileFragment = 2131362619;

  public static final int progress_action = 2131362620;

  public static final int progress_circular = 2131362621;

  public static final int progress_horizontal = 2131362622;

  public static final int progress_icon = 2131362623;

  public static final int progress_title = 2131362624;

  public static final int radio = 2131362625;

  /**
   * rectangles is 2131362627, two above radio at 2131362625.
   */
  public static final int rectangles = 2131362627;

  public static final int reminderSolmeDorFragment = 2131362628;

  public static final int requestNotFoundLayout = 2131362629;

  public static final int responsiveWeight = 2131362630;

  public static final int restart = 2131362631;

  public static final int reverse = 2131362632;

  public static final int reverseSawtooth = 2131362633;

  public static final int right = 2131362634;

  public static final int rightToLeft = 2131362635;

  public static final int right_icon = 2131362636;

  public static final int right_side = 2131362637;

  public static final int rlLoading = 2131362638;

  public static final int rl_add_admin = 2131362639;

  public static final int rl_add_op = 2131362640;

  public static final int rl_add_tag = 2131362641;

  public static final int rl_barcode_back = 2131362642;

  public static final int rl_bottom_navigation = 2131362643;

  public static final int rl_content = 2131362644;

  public static final int rl_content_parent = 2131362645;

  public static final int rl_creator = 2131362646;

  public static final int rl_document_service_pbb = 2131362647;

  public static final int rl_foto = 2131362648;

  public static final int rl_header = 2131362649;

  public static final int rl_kecamatan = 2131362650;

  public static final int rl_kelurahan = 2131362651;

  public static final int rl_loading = 2131362652;

  public static final int rl_main_fragment = 2131362653;

  /**
   * rl_notif is a blank final assigned 2131362654 in the static block, between rl_main_fragment
   * (2131362653) and rl_parent (2131362655).
   */
  public static final int rl_notif;

  public static final int rl_parent = 2131362655;

  public static final int rl_parent_activity = 2131362656;

  public static final int rl_scanner = 2131362657;

  public static final int rl_service_type = 2131362658;

  public static final int rl_sp_action = 2131362659;

  public static final int rl_status = 2131362660;

  public static final int rl_tax = 2131362661;

  public static final int rl_title = 2131362662;

  public static final int rl_toolbar_base = 2131362663;

  public static final int rounded = 2131362664;

  public static final int row_index_key = 2131362665;

  public static final int rv_action_attach = 2131362666;

  public static final int rv_attach = 2131362667;

  public static final int rv_attachment = 2131362668;

  public static final int rv_bill = 2131362669;

  public static final int rv_bills = 2131362670;

  /**
   * rv_blog is set to 2131362671 in the static block, one above rv_bills at 2131362670 and one
   * below rv_bluetooth at 2131362672.
   */
  public static final int rv_blog;

  public static final int rv_bluetooth = 2131362672;

  public static final int rv_comment = 2131362673;

  /**
   * rv_daily_service gets 2131362674 in the static block, between rv_comment (2131362673) and
   * rv_disposition_by (2131362675).
   */
  public static final int rv_daily_service;

  public static final int rv_disposition_by = 2131362675;

  public static final int rv_disposition_history = 2131362676;

  public static final int rv_document = 2131362677;

  public static final int rv_draft = 2131362678;

  public static final int rv_favorite = 2131362679;

  public static final int rv_filter = 2131362680;

  /**
   * rv_gov_service gets 2131362681 in the static block, between rv_filter (2131362680) and
   * rv_history (2131362682).
   */
  public static final int rv_gov_service;

  public static final int rv_history = 2131362682;

  public static final int rv_img = 2131362683;

  public static final int rv_line = 2131362684;

  public static final int rv_list_admin = 2131362685;

  public static final int rv_list_report = 2131362686;

  public static final int rv_local_gov = 2131362687;

  public static final int rv_method = 2131362688;

  public static final int rv_operational_hour = 2131362689;

  public static final int rv_queue_day = 2131362690;

  public static final int rv_queue_session = 2131362691;

  public static final int rv_reminder = 2131362692;

  public static final int rv_services = 2131362693;

  public static final int rv_task = 2131362694;

  /**
   * rv_tax_service is set to 2131362695 in the static block, one below satellite at 2131362696.
   */
  public static final int rv_tax_service;

  public static final int satellite = 2131362696;

  public static final int save_non_transition_alpha = 2131362697;

  public static final int save_overlay_view = 2131362698;

  public static final int sawtooth = 2131362699;

  public static final int scale = 2131362700;

  public static final int screen = 2131362701;

  public static final int scrollIndicatorDown = 2131362703;

  public static final int scrollIndicatorUp = 2131362704;

  public static final int scrollView = 2131362705;

  public static final int scrollable = 2131362706;

  /**
   * This field is 2131362708, while scrollable above is 2131362706, so 2131362707 belongs to no
   * field here.
   */
  public static final int cydaLiaFragment = 2131362708;

  public static final int searchTaxObjectFragment = 2131362709;

  public static final int searchTicketFragment = 2131362710;

  public static final int search_badge = 2131362711;

  public static final int search_bar = 2131362712;

  public static final int search_bar_text_view = 2131362713;

  public static final int search_button = 2131362714;

  public static final int search_close_btn = 2131362715;

  public static final int search_edit_frame = 2131362716;

  public static final int search_go_btn = 2131362717;

  public static final int search_mag_icon = 2131362718;

  public static final int search_plate = 2131362719;

  public static final int search_src_text = 2131362720;

  public static final int search_view_background = 2131362721;

  public static final int search_view_clear_button = 2131362722;

  public static final int search_view_content_container = 2131362723;

  public static final int search_view_divider = 2131362724;

  public static final int search_view_dummy_toolbar = 2131362725;

  public static final int search_view_edit_text = 2131362726;

  public static final int search_view_header_container = 2131362727;

  public static final int search_view_root = 2131362728;

  public static final int search_view_scrim = 2131362729;

  public static final int search_view_search_prefix = 2131362730;

  public static final int search_view_status_bar_spacer = 2131362731;

  public static final int search_view_toolbar = 2131362732;

  public static final int search_view_toolbar_container = 2131362733;

  public static final int search_voice_btn = 2131362734;

  public static final int selectMainCalviTroFragment = 2131362735;

  public static final int select_dialog_listview = 2131362736;

  public static final int selected = 2131362737;

  public static final int selection_type = 2131362738;

  public static final int sharedValueSet = 2131362739;

  public static final int sharedValueUnset = 2131362740;

  public static final int shortcut = 2131362741;

  public static final int showCustom = 2131362742;

  public static final int showHome = 2131362743;

  public static final int showTitle = 2131362744;

  public static final int sin = 2131362745;

  /**
   * skipped is 2131362747 after sin at 2131362745, so one number is unnamed.
   */
  public static final int skipped = 2131362747;

  public static final int slide = 2131362748;

  public static final int snackbar_action = 2131362749;

  public static final int snackbar_text = 2131362750;

  /**
   * software is 2131362753, three above snackbar_text at 2131362750, leaving two numbers without a
   * field.
   */
  public static final int software = 2131362753;

  public static final int south = 2131362754;

  public static final int sp_action = 2131362755;

  public static final int sp_category = 2131362756;

  public static final int sp_comment_type = 2131362757;

  public static final int sp_creator = 2131362758;

  public static final int sp_date = 2131362759;

  public static final int sp_decision_type = 2131362760;

  public static final int sp_disposition_service_type = 2131362761;

  public static final int sp_kecamatan = 2131362762;

  public static final int sp_kelurahan = 2131362763;

  public static final int sp_opd = 2131362764;

  public static final int sp_rt = 2131362765;

  public static final int sp_rw = 2131362766;

  public static final int sp_service = 2131362767;

  public static final int sp_service_type = 2131362768;

  public static final int sp_sort = 2131362769;

  public static final int sp_status = 2131362770;

  public static final int sp_year = 2131362771;

  public static final int spacer = 2131362772;

  public static final int special_effects_controller_view_tag = 2131362773;

  public static final int spherical_gl_surface_view = 2131362774;

  /**
   * spline is 2131362776 after spherical_gl_surface_view at 2131362774.
   */
  public static final int spline = 2131362776;

  public static final int split_action_bar = 2131362777;

  public static final int spread = 2131362778;

  public static final int spread_inside = 2131362779;

  public static final int spring = 2131362780;

  public static final int square = 2131362781;

  public static final int sr_blog = 2131362782;

  public static final int sr_parent = 2131362783;

  public static final int sr_refresh = 2131362784;

  public static final int src_atop = 2131362785;

  public static final int src_in = 2131362786;

  public static final int src_over = 2131362787;

  public static final int standard = 2131362788;

  public static final int start = 2131362789;

  public static final int startHorizontal = 2131362790;

  public static final int startToEnd = 2131362791;

  public static final int startVertical = 2131362792;

  public static final int staticLayout = 2131362793;

  public static final int staticPostLayout = 2131362794;

  public static final int status_bar_latest_event_content = 2131362795;

  public static final int stop = 2131362796;

  public static final int stretch = 2131362797;

  public static final int submenuarrow = 2131362798;

  public static final int submit_area = 2131362799;

  /**
   * surface_view is 2131362801, two above submit_area at 2131362799.
   */
  public static final int surface_view = 2131362801;

  public static final int sv_empty = 2131362802;

  public static final int sw_status = 2131362803;

  public static final int tabMode = 2131362804;

  public static final int tag_accessibility_actions = 2131362805;

  public static final int tag_accessibility_clickable_spans = 2131362806;

  public static final int tag_accessibility_heading = 2131362807;

  public static final int tag_accessibility_pane_title = 2131362808;

  public static final int tag_on_apply_window_listener = 2131362809;

  public static final int tag_on_receive_content_listener = 2131362810;

  public static final int tag_on_receive_content_mime_types = 2131362811;

  public static final int tag_screen_reader_focusable = 2131362812;

  public static final int tag_state_description = 2131362813;

  public static final int tag_transition_group = 2131362814;

  public static final int tag_unhandled_key_event_manager = 2131362815;

  public static final int tag_unhandled_key_listeners = 2131362816;

  public static final int tag_window_insets_animation_callback = 2131362817;

  public static final int taskFragment = 2131362818;

  public static final int taskNotFoundLayout = 2131362819;

  public static final int taxInquiryFragment = 2131362820;

  public static final int taxInvoiceFragment = 2131362821;

  public static final int taxMapFragment = 2131362822;

  public static final int taxObjectLayout = 2131362823;

  public static final int taxPaymentFragment = 2131362824;

  public static final int taxRecapInquiryFragment = 2131362825;

  public static final int taxReportFragment = 2131362826;

  public static final int taxServiceHomeFragment = 2131362827;

  public static final int termConditionFragment = 2131362828;

  public static final int terrain = 2131362829;

  public static final int text = 2131362830;

  public static final int text2 = 2131362831;

  /**
   * textSpacerNoButtons is 2131362833 after text2 at 2131362831, so 2131362832 has no field in
   * this class.
   */
  public static final int textSpacerNoButtons = 2131362833;

  public static final int textSpacerNoTitle = 2131362834;

  /**
   * text_input_end_icon is 2131362837 after textSpacerNoTitle at 2131362834, which leaves two
   * numbers unnamed before the text_input_ and textinput_ fields continue without a break.
   */
  public static final int text_input_end_icon = 2131362837;

  public static final int text_input_error_icon = 2131362838;

  public static final int text_input_start_icon = 2131362839;

  public static final int textinput_counter = 2131362840;

  public static final int textinput_error = 2131362841;

  public static final int textinput_helper_text = 2131362842;

  public static final int textinput_placeholder = 2131362843;

  public static final int textinput_prefix_text = 2131362844;

  public static final int textinput_suffix_text = 2131362845;

  public static final int texture_view = 2131362846;

  public static final int time = 2131362847;

  public static final int title = 2131362848;

  public static final int titleDividerNoCustom = 2131362849;

  public static final int title_template = 2131362850;

  /**
   * toolbar_base is 2131362852, two above title_template at 2131362850.
   */
  public static final int toolbar_base = 2131362852;

  public static final int top = 2131362853;

  public static final int topPanel = 2131362854;

  public static final int touch_outside = 2131362855;

  /**
   * transition_current_scene is 2131362858 after touch_outside at 2131362855, so two numbers are
   * skipped.
   */
  public static final int transition_current_scene = 2131362858;

  public static final int transition_layout_save = 2131362859;

  public static final int transition_position = 2131362860;

  public static final int transition_scene_layoutid_cache = 2131362861;

  public static final int transition_transform = 2131362862;

  public static final int triangle = 2131362863;

  /**
   * The tv_ fields start here at 2131362864. Six of them, tv_initial, tv_instansi, tv_more,
   * tv_name, tv_position and tv_powered_by, are blank finals whose numbers are set only in the
   * static block.
   */
  public static final int tv_action = 2131362864;

  public static final int tv_action_attach = 2131362865;

  public static final int tv_action_disposition = 2131362866;

  public static final int tv_action_download_file = 2131362867;

  public static final int tv_action_forward_creator = 2131362868;

  public static final int tv_action_info = 2131362869;

  public static final int tv_action_reason = 2131362870;

  public static final int tv_action_reject_reason = 2131362871;

  public static final int tv_action_send = 2131362872;

  public static final int tv_action_type = 2131362873;

  public static final int tv_add_comment = 2131362874;

  public static final int tv_admin_app_desc = 2131362875;

  public static final int tv_admin_delete = 2131362876;

  public static final int tv_admin_email = 2131362877;

  public static final int tv_admin_empty_detail = 2131362878;

  public static final int tv_admin_empty_title = 2131362879;

  public static final int tv_admin_name = 2131362880;

  public static final int tv_answer = 2131362881;

  public static final int tv_applicant = 2131362882;

  public static final int tv_applicant_address = 2131362883;

  public static final int tv_applicant_city = 2131362884;

  public static final int tv_applicant_date = 2131362885;

  public static final int tv_applicant_kecamatan = 2131362886;

  public static final int tv_applicant_kelurahan = 2131362887;

  public static final int tv_applicant_name = 2131362888;

  public static final int tv_applicant_phone_number = 2131362889;

  public static final int tv_applicant_title = 2131362890;

  public static final int tv_approve = 2131362891;

  public static final int tv_article = 2131362892;

  public static final int tv_attach = 2131362893;

  public static final int tv_attach_note = 2131362894;

  public static final int tv_attachment = 2131362895;

  public static final int tv_barcode_subtitle = 2131362896;

  public static final int tv_barcode_text = 2131362897;

  public static final int tv_barcode_title = 2131362898;

  public static final int tv_bill = 2131362899;

  public static final int tv_bill_detail = 2131362900;

  public static final int tv_bill_error = 2131362901;

  public static final int tv_bill_number = 2131362902;

  public static final int tv_bill_status = 2131362903;

  public static final int tv_bill_status_title = 2131362904;

  public static final int tv_birthplace_and_date = 2131362905;

  public static final int tv_block = 2131362906;

  public static final int tv_blog_date = 2131362907;

  public static final int tv_blog_title = 2131362908;

  public static final int tv_bottom_sheet_detail = 2131362909;

  public static final int tv_bottom_sheet_text_action_negative = 2131362910;

  public static final int tv_bottom_sheet_text_action_positive = 2131362911;

  public static final int tv_bottom_sheet_title = 2131362912;

  public static final int tv_business_type = 2131362913;

  public static final int tv_calling = 2131362914;

  public static final int tv_cancel = 2131362915;

  public static final int tv_captcha = 2131362916;

  public static final int tv_category = 2131362917;

  public static final int tv_chain_history = 2131362918;

  public static final int tv_chain_service = 2131362919;

  public static final int tv_comment = 2131362920;

  public static final int tv_continue_process = 2131362921;

  public static final int tv_creator = 2131362922;

  public static final int tv_creator_division = 2131362923;

  public static final int tv_creator_name = 2131362924;

  public static final int tv_custom_toolbar_subtitle = 2131362925;

  public static final int tv_custom_toolbar_title = 2131362926;

  public static final int tv_date = 2131362927;

  public static final int tv_datetime = 2131362928;

  public static final int tv_day = 2131362929;

  public static final int tv_decision_type = 2131362930;

  public static final int tv_delete = 2131362931;

  public static final int tv_desc = 2131362932;

  public static final int tv_description = 2131362933;

  public static final int tv_description_title = 2131362934;

  public static final int tv_detail = 2131362935;

  public static final int tv_dinas = 2131362936;

  public static final int tv_disposition_by = 2131362937;

  public static final int tv_disposition_category = 2131362938;

  public static final int tv_disposition_history = 2131362939;

  public static final int tv_disposition_service_type = 2131362940;

  public static final int tv_division = 2131362941;

  public static final int tv_document = 2131362942;

  public static final int tv_download = 2131362943;

  public static final int tv_draft = 2131362944;

  public static final int tv_due_date_alert = 2131362945;

  public static final int tv_email = 2131362946;

  public static final int tv_empty_action = 2131362947;

  public static final int tv_empty_detail = 2131362948;

  public static final int tv_empty_title = 2131362949;

  public static final int tv_esppt_nik_error = 2131362950;

  public static final int tv_estimation = 2131362951;

  public static final int tv_expired = 2131362952;

  public static final int tv_expired_date = 2131362953;

  public static final int tv_file_hint = 2131362954;

  public static final int tv_file_name = 2131362955;

  public static final int tv_file_type = 2131362956;

  public static final int tv_filestatus = 2131362957;

  public static final int tv_filestatus_reason = 2131362958;

  public static final int tv_filter = 2131362959;

  public static final int tv_forgot_password = 2131362960;

  public static final int tv_form_builder = 2131362961;

  public static final int tv_full_name = 2131362962;

  public static final int tv_gender = 2131362963;

  public static final int tv_header = 2131362964;

  public static final int tv_header_date = 2131362965;

  public static final int tv_header_status = 2131362966;

  public static final int tv_header_title = 2131362967;

  public static final int tv_hide_content_info = 2131362968;

  public static final int tv_history = 2131362969;

  public static final int tv_home = 2131362970;

  public static final int tv_hour = 2131362971;

  public static final int tv_incomingcall_info = 2131362972;

  public static final int tv_info = 2131362973;

  /**
   * tv_initial is a blank final assigned 2131362974 in the static block, between tv_info
   * (2131362973) and tv_inquiry_download (2131362975).
   */
  public static final int tv_initial;

  public static final int tv_inquiry_download = 2131362975;

  /**
   * tv_instansi gets 2131362976 in the static block, between tv_inquiry_download (2131362975) and
   * tv_job (2131362977).
   */
  public static final int tv_instansi;

  public static final int tv_job = 2131362977;

  public static final int tv_kecamatan = 2131362978;

  public static final int tv_kelurahan = 2131362979;

  public static final int tv_loading = 2131362980;

  public static final int tv_local_gov = 2131362981;

  public static final int tv_local_gov_service_pbb = 2131362982;

  public static final int tv_marital_status = 2131362983;

  public static final int tv_merchant_name = 2131362984;

  public static final int tv_method = 2131362985;

  public static final int tv_month = 2131362986;

  /**
   * tv_more is assigned 2131362987 in the static block, one above tv_month at 2131362986.
   */
  public static final int tv_more;

  /**
   * tv_name gets 2131362988 in the static block, one above tv_more and one below tv_next at
   * 2131362989. As a blank final it is read at run time, not inlined.
   */
  public static final int tv_name;

  public static final int tv_next = 2131362989;

  public static final int tv_nik = 2131362990;

  public static final int tv_nip = 2131362991;

  public static final int tv_nmid = 2131362992;

  public static final int tv_no = 2131362993;

  public static final int tv_non_pbb_self_search_nopd = 2131362994;

  public static final int tv_nopd = 2131362995;

  public static final int tv_not_found = 2131362996;

  public static final int tv_note = 2131362997;

  public static final int tv_npwpd = 2131362998;

  public static final int tv_officer_code = 2131362999;

  public static final int tv_officer_division = 2131363000;

  public static final int tv_officer_job = 2131363001;

  public static final int tv_officer_name = 2131363002;

  public static final int tv_op_name = 2131363003;

  public static final int tv_op_type = 2131363004;

  public static final int tv_opd = 2131363005;

  public static final int tv_opd_job = 2131363006;

  public static final int tv_operational_hour = 2131363007;

  public static final int tv_opid = 2131363008;

  public static final int tv_paid_info = 2131363009;

  public static final int tv_periode = 2131363010;

  public static final int tv_phone_number = 2131363011;

  public static final int tv_pick_media_camera = 2131363012;

  public static final int tv_pick_media_close = 2131363013;

  /**
   * tv_position is set to 2131363014 in the static block, one above tv_pick_media_close at
   * 2131363013.
   */
  public static final int tv_position;

  /**
   * tv_powered_by gets 2131363015 in the static block, filling the slot just below tv_print_review
   * at 2131363016.
   */
  public static final int tv_powered_by;

  public static final int tv_print_review = 2131363016;

  public static final int tv_printed_at = 2131363017;

  public static final int tv_printed_by = 2131363018;

  public static final int tv_printer_status = 2131363019;

  public static final int tv_queue_cancel_info = 2131363020;

  public static final int tv_queue_date = 2131363021;

  public static final int tv_queue_download = 2131363022;

  public static final int tv_queue_download_info = 2131363023;

  public static final int tv_queue_number = 2131363024;

  public static final int tv_queue_service_type = 2131363025;

  public static final int tv_queue_session = 2131363026;

  public static final int tv_recreate_service = 2131363027;

  public static final int tv_reject_reason = 2131363028;

  public static final int tv_reject_ticket = 2131363029;

  public static final int tv_religion = 2131363030;

  public static final int tv_reload = 2131363031;

  public static final int tv_reminder = 2131363032;

  public static final int tv_report_detail = 2131363033;

  public static final int tv_report_empty_action = 2131363034;

  public static final int tv_report_empty_detail = 2131363035;

  public static final int tv_report_empty_title = 2131363036;

  public static final int tv_report_period = 2131363037;

  public static final int tv_report_status = 2131363038;

  public static final int tv_responbility = 2131363039;

  public static final int tv_search = 2131363040;

  public static final int tv_search_result_desc = 2131363041;

  public static final int tv_search_title = 2131363042;

  public static final int tv_service = 2131363043;

  public static final int tv_service_category = 2131363044;

  public static final int tv_service_category_view = 2131363045;

  public static final int tv_service_category_view_delete = 2131363046;

  public static final int tv_service_date = 2131363047;

  public static final int tv_service_desc = 2131363048;

  public static final int tv_service_calvitro = 2131363049;

  public static final int tv_service_number = 2131363050;

  public static final int tv_service_tax_number = 2131363051;

  public static final int tv_service_type = 2131363052;

  public static final int tv_session = 2131363053;

  public static final int tv_signature = 2131363054;

  public static final int tv_signature_button = 2131363055;

  public static final int tv_sk = 2131363056;

  public static final int tv_sk_date = 2131363057;

  public static final int tv_sk_number = 2131363058;

  public static final int tv_slash = 2131363059;

  public static final int tv_status = 2131363060;

  public static final int tv_status_info = 2131363061;

  public static final int tv_status_name = 2131363062;

  public static final int tv_suggest = 2131363063;

  public static final int tv_tag = 2131363064;

  public static final int tv_take_ticket = 2131363065;

  public static final int tv_task_not_found_subtitle = 2131363066;

  public static final int tv_task_not_found_title = 2131363067;

  public static final int tv_task_number = 2131363068;

  public static final int tv_tax_address = 2131363069;

  public static final int tv_tax_bill_number = 2131363070;

  public static final int tv_tax_bill_number_text = 2131363071;

  public static final int tv_tax_detail_address = 2131363072;

  public static final int tv_tax_detail_address_label = 2131363073;

  public static final int tv_tax_detail_admin_fee = 2131363074;

  public static final int tv_tax_detail_area = 2131363075;

  public static final int tv_tax_detail_bill_number = 2131363076;

  public static final int tv_tax_detail_bill_number_text = 2131363077;

  public static final int tv_tax_detail_building = 2131363078;

  public static final int tv_tax_detail_due_date = 2131363079;

  public static final int tv_tax_detail_label = 2131363080;

  public static final int tv_tax_detail_main = 2131363081;

  public static final int tv_tax_detail_name = 2131363082;

  public static final int tv_tax_detail_op_id = 2131363083;

  public static final int tv_tax_detail_op_id2 = 2131363084;

  public static final int tv_tax_detail_op_name = 2131363085;

  public static final int tv_tax_detail_op_type = 2131363086;

  public static final int tv_tax_detail_op_type2 = 2131363087;

  public static final int tv_tax_detail_penalty_fee = 2131363088;

  public static final int tv_tax_detail_periode = 2131363089;

  public static final int tv_tax_detail_periode_label = 2131363090;

  public static final int tv_tax_detail_service_fee = 2131363091;

  public static final int tv_tax_detail_surface = 2131363092;

  public static final int tv_tax_detail_term_service = 2131363093;

  public static final int tv_tax_detail_total_all_payment = 2131363094;

  public static final int tv_tax_detail_total_payment = 2131363095;

  public static final int tv_tax_estimation = 2131363096;

  public static final int tv_tax_estimation_label = 2131363097;

  public static final int tv_tax_name = 2131363098;

  public static final int tv_tax_nopd = 2131363099;

  public static final int tv_tax_npwpd = 2131363100;

  public static final int tv_tax_number = 2131363101;

  public static final int tv_tax_rates = 2131363102;

  public static final int tv_tax_report = 2131363103;

  public static final int tv_tax_title_periode = 2131363104;

  public static final int tv_tax_type = 2131363105;

  public static final int tv_term_and_condition = 2131363106;

  public static final int tv_term_service = 2131363107;

  public static final int tv_text = 2131363108;

  public static final int tv_ticket_number = 2131363109;

  public static final int tv_ticket_number_note = 2131363110;

  public static final int tv_time = 2131363111;

  public static final int tv_time_picker = 2131363112;

  public static final int tv_title = 2131363113;

  public static final int tv_total_income = 2131363114;

  public static final int tv_type = 2131363115;

  public static final int tv_unpaid_detail = 2131363116;

  public static final int tv_unsent = 2131363117;

  public static final int tv_update_unsend_file = 2131363118;

  public static final int tv_version = 2131363119;

  public static final int tv_waiting_list = 2131363120;

  public static final int tv_year = 2131363121;

  public static final int unchecked = 2131363122;

  public static final int uniform = 2131363123;

  public static final int unlabeled = 2131363124;

  public static final int up = 2131363125;

  public static final int updateBlogFragment = 2131363126;

  public static final int updateContentFragment = 2131363127;

  public static final int useLogo = 2131363128;

  public static final int v_line = 2131363129;

  public static final int verifOPWPFragment = 2131363130;

  public static final int verifPPATFragment = 2131363131;

  public static final int verificationSolmeDorReportFragment = 2131363132;

  public static final int vertical = 2131363133;

  public static final int vertical_only = 2131363134;

  public static final int video_decoder_gl_surface_view = 2131363135;

  public static final int view_offset_helper = 2131363136;

  public static final int view_transition = 2131363137;

  public static final int view_tree_lifecycle_owner = 2131363138;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 2131363139;

  public static final int view_tree_saved_state_registry_owner = 2131363140;

  public static final int view_tree_view_model_store_owner = 2131363141;

  public static final int visible = 2131363142;

  public static final int visible_removing_fragment_view_tag = 2131363143;

  public static final int vw_comment = 2131363144;

  public static final int vw_esppt = 2131363145;

  public static final int vw_line = 2131363146;

  public static final int vw_queue_cancel_info = 2131363147;

  public static final int vw_sent_status = 2131363148;

  public static final int vw_status = 2131363149;

  public static final int webview = 2131363150;

  public static final int webviewDetailFragment = 2131363151;

  public static final int west = 2131363152;

  public static final int when_playing = 2131363153;

  public static final int wide = 2131363154;

  public static final int window = 2131363155;

  public static final int withText = 2131363156;

  public static final int with_icon = 2131363157;

  public static final int withinBounds = 2131363158;

  public static final int wrap = 2131363159;

  public static final int wrap_content = 2131363160;

  public static final int wrap_content_constrained = 2131363161;

  public static final int wv_jitsi = 2131363162;

  public static final int wv_manual_payment_method = 2131363163;

  public static final int wv_viewer = 2131363164;

  public static final int wv_widget = 2131363165;

  public static final int x_left = 2131363166;

  public static final int x_right = 2131363167;

  public static final int year = 2131363168;

  public static final int yearView = 2131363169;

  public static final int zoom = 2131363170;

  public static final int zxing_back_button = 2131363171;

  public static final int zxing_barcode_scanner = 2131363172;

  public static final int zxing_barcode_surface = 2131363173;

  public static final int zxing_camera_closed = 2131363174;

  public static final int zxing_camera_error = 2131363175;

  public static final int zxing_decode = 2131363176;

  public static final int zxing_decode_failed = 2131363177;

  public static final int zxing_decode_succeeded = 2131363178;

  public static final int zxing_possible_result_points = 2131363179;

  public static final int zxing_preview_failed = 2131363180;

  public static final int zxing_prewiew_size_ready = 2131363181;

  public static final int zxing_status_view = 2131363182;

  /**
   * zxing_viewfinder_view is the last initialized field, at 2131363183, and the largest value in
   * this class. Below Integer.MAX_VALUE (2147483647) there are 16120464 numbers, so adding a
   * larger offset to it in int arithmetic would overflow to a negative value.
   */
  public static final int zxing_viewfinder_view = 2131363183;

  static {
    // Runs once, when ViewId is initialized, after the field initializers above have run in
    // textual order. It is the only place the 24 blank finals receive values. Java's
    // definite-assignment rule requires each of them to be assigned exactly once here, so dropping
    // a line or repeating one fails compilation. Another class's first read of any of these fields
    // triggers this initialization. Each number fills a slot left open between initialized
    // neighbours, for example iv_header's 2131362275 between iv_foto and iv_home.
    iv_header = 2131362275;
    iv_notif = 2131362283;
    // iv_notif_new is assigned right after iv_notif, and their values 2131362284 and 2131362283
    // are consecutive, matching the declaration order of the two fields.
    iv_notif_new = 2131362284;
    iv_splash = 2131362300;
    ll_blog_not_found = 2131362342;
    ll_content = 2131362353;
    ll_daily_services = 2131362358;
    ll_gov_services = 2131362382;
    // ll_gov_services and ll_header take the two adjacent numbers 2131362382 and 2131362383, in
    // the same order as their declarations.
    ll_header = 2131362383;
    ll_news = 2131362391;
    ll_tax_services = 2131362451;
    // lv_loading's 2131362462 is the only blank final between the ll_ group and nv_detail, and it
    // is assigned here in the same relative order as it is declared.
    lv_loading = 2131362462;
    nv_detail = 2131362564;
    rl_notif = 2131362654;
    rv_blog = 2131362671;
    rv_daily_service = 2131362674;
    rv_gov_service = 2131362681;
    rv_tax_service = 2131362695;
    tv_initial = 2131362974;
    tv_instansi = 2131362976;
    // tv_more and tv_name take the consecutive numbers 2131362987 and 2131362988. Both fall
    // between tv_month and tv_next.
    tv_more = 2131362987;
    tv_name = 2131362988;
    // tv_position and tv_powered_by are the last two assignments, at 2131363014 and 2131363015.
    // After this line every blank final in the class holds its value.
    tv_position = 2131363014;
    tv_powered_by = 2131363015;
  }
}
