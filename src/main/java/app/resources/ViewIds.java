/*
 * Maps names of views and other resource entries to fixed int IDs, held as public static final
 * fields of a final class that has no methods. Most fields get their value in the declaration and
 * are compile-time constants, which Java copies into any class that reads them. The rest are blank
 * finals assigned once in the static block at the end, so they are read at run time, after this
 * class is initialized, and are not constant expressions. In declaration order the values rise
 * from 0x7f0a0000 at ALT to 0x7f0a056f at zxing_viewfinder_view, whichever way a field is set,
 * though some numbers in that span belong to no field. Nothing changes after initialization, so no
 * call order applies beyond the static block running first.
 */
package app.resources;

/** Resource IDs for views and other resource entries found in your application. */
public final class ViewIds {

  /**
   * The uppercase names ALT through TOP_START come first and take the lowest values, 0x7f0a0000 to
   * 0x7f0a000d, because the declarations follow character-code order, where an uppercase letter
   * such as 'T' (84) comes before any lowercase letter such as 'a' (97). The lowercase run then
   * resumes at accelerate with 0x7f0a000e. This field is set in its declaration, so it is a
   * compile-time constant. Code that reads it keeps the old number in its own class file until it
   * is recompiled after a change here.
   */
  public static final int ALT = 0x7f0a0000;

  public static final int BOTTOM_END = 0x7f0a0001;

  public static final int BOTTOM_START = 0x7f0a0002;

  /**
   * CTRL is 0x7f0a0003, between BOTTOM_START (0x7f0a0002) and FUNCTION (0x7f0a0004). Within this
   * uppercase run both names and values rise one step at a time, with no unused number between
   * 0x7f0a0000 and 0x7f0a000d.
   */
  public static final int CTRL = 0x7f0a0003;

  public static final int FUNCTION = 0x7f0a0004;

  public static final int META = 0x7f0a0005;

  public static final int NO_DEBUG = 0x7f0a0006;

  public static final int SHIFT = 0x7f0a0007;

  public static final int SHOW_ALL = 0x7f0a0008;

  public static final int SHOW_PATH = 0x7f0a0009;

  public static final int SHOW_PROGRESS = 0x7f0a000a;

  public static final int SYM = 0x7f0a000b;

  public static final int TOP_END = 0x7f0a000c;

  public static final int TOP_START = 0x7f0a000d;

  public static final int accelerate = 0x7f0a000e;

  public static final int accessibility_action_clickable_span = 0x7f0a000f;

  /**
   * The numbered accessibility_custom_action fields fill 0x7f0a0010 to 0x7f0a002f, 32 values for
   * suffixes 0 to 31. Their values follow the text order of the names, not the number in the
   * suffix: _0, _1, then _10 to _19, then _2, _20 and so on. So the value for suffix n is not
   * 0x7f0a0010 + n. For example _2 is 0x7f0a001c, while 0x7f0a0012 belongs to _10. Code that picks
   * one of these by number needs an explicit name-to-field mapping.
   */
  public static final int accessibility_custom_action_0 = 0x7f0a0010;

  public static final int accessibility_custom_action_1 = 0x7f0a0011;

  public static final int accessibility_custom_action_10 = 0x7f0a0012;

  public static final int accessibility_custom_action_11 = 0x7f0a0013;

  public static final int accessibility_custom_action_12 = 0x7f0a0014;

  public static final int accessibility_custom_action_13 = 0x7f0a0015;

  public static final int accessibility_custom_action_14 = 0x7f0a0016;

  public static final int accessibility_custom_action_15 = 0x7f0a0017;

  public static final int accessibility_custom_action_16 = 0x7f0a0018;

  public static final int accessibility_custom_action_17 = 0x7f0a0019;

  public static final int accessibility_custom_action_18 = 0x7f0a001a;

  public static final int accessibility_custom_action_19 = 0x7f0a001b;

  public static final int accessibility_custom_action_2 = 0x7f0a001c;

  public static final int accessibility_custom_action_20 = 0x7f0a001d;

  public static final int accessibility_custom_action_21 = 0x7f0a001e;

  public static final int accessibility_custom_action_22 = 0x7f0a001f;

  public static final int accessibility_custom_action_23 = 0x7f0a0020;

  public static final int accessibility_custom_action_24 = 0x7f0a0021;

  public static final int accessibility_custom_action_25 = 0x7f0a0022;

  public static final int accessibility_custom_action_26 = 0x7f0a0023;

  public static final int accessibility_custom_action_27 = 0x7f0a0024;

  public static final int accessibility_custom_action_28 = 0x7f0a0025;

  public static final int accessibility_custom_action_29 = 0x7f0a0026;

  /**
   * Suffix 3 sits at 0x7f0a0027, after _29 (0x7f0a0026) and before _30 (0x7f0a0028). Like every
   * single-digit suffix from 2 to 9, it comes after the two-digit suffixes that share its first
   * digit. Suffix 9 therefore ends the run at 0x7f0a002f.
   */
  public static final int accessibility_custom_action_3 = 0x7f0a0027;

  public static final int accessibility_custom_action_30 = 0x7f0a0028;

  public static final int accessibility_custom_action_31 = 0x7f0a0029;

  public static final int accessibility_custom_action_4 = 0x7f0a002a;

  public static final int accessibility_custom_action_5 = 0x7f0a002b;

  public static final int accessibility_custom_action_6 = 0x7f0a002c;

  public static final int accessibility_custom_action_7 = 0x7f0a002d;

  public static final int accessibility_custom_action_8 = 0x7f0a002e;

  public static final int accessibility_custom_action_9 = 0x7f0a002f;

  /**
   * action0 (0x7f0a0030) follows accessibility_custom_action_9 (0x7f0a002f) directly and comes
   * before actionDown (0x7f0a0031), because the digit '0' (48) sorts below 'D' (68). The same
   * character-code rule places actionUp (0x7f0a0033) before action_bar (0x7f0a0034), since 'U'
   * (85) is below '_' (95).
   */
  public static final int action0 = 0x7f0a0030;

  public static final int actionDown = 0x7f0a0031;

  public static final int actionDownUp = 0x7f0a0032;

  public static final int actionUp = 0x7f0a0033;

  public static final int action_bar = 0x7f0a0034;

  public static final int action_bar_activity_content = 0x7f0a0035;

  public static final int action_bar_container = 0x7f0a0036;

  public static final int action_bar_root = 0x7f0a0037;

  public static final int action_bar_spinner = 0x7f0a0038;

  public static final int action_bar_subtitle = 0x7f0a0039;

  public static final int action_bar_title = 0x7f0a003a;

  public static final int action_btn_lay = 0x7f0a003b;

  public static final int action_container = 0x7f0a003c;

  public static final int action_context_bar = 0x7f0a003d;

  public static final int action_divider = 0x7f0a003e;

  public static final int action_image = 0x7f0a003f;

  public static final int action_menu_divider = 0x7f0a0040;

  public static final int action_menu_presenter = 0x7f0a0041;

  public static final int action_mode_bar = 0x7f0a0042;

  public static final int action_mode_bar_stub = 0x7f0a0043;

  public static final int action_mode_close_button = 0x7f0a0044;

  public static final int action_report_to_management_op = 0x7f0a0045;

  public static final int action_report_to_verif = 0x7f0a0046;

  public static final int action_search_to_non_pbb = 0x7f0a0047;

  public static final int action_search_to_pbb = 0x7f0a0048;

  public static final int action_tax_inquiry_to_tax_invoice = 0x7f0a0049;

  public static final int action_tax_payment_to_tax_invoice = 0x7f0a004a;

  public static final int action_text = 0x7f0a004b;

  /**
   * actions (0x7f0a004c) follows action_text (0x7f0a004b) even though it is the shorter name. At
   * the seventh character '_' (95) sorts below 's' (115), so every action_ name comes before
   * actions.
   */
  public static final int actions = 0x7f0a004c;

  public static final int activity_chooser_view_content = 0x7f0a004d;

  public static final int add = 0x7f0a004e;

  public static final int adjust_height = 0x7f0a004f;

  public static final int adjust_width = 0x7f0a0050;

  public static final int alertTitle = 0x7f0a0051;

  public static final int aligned = 0x7f0a0052;

  /**
   * allStates is 0x7f0a0054, while aligned just above is 0x7f0a0052, so no field here holds
   * 0x7f0a0053. The sequence has gaps like this throughout: 0x7f0a0059 before
   * anjunganQueueServicesFragment and 0x7f0a005e before asConfigured are also unused. Adding or
   * subtracting 1 from one field's value does not reliably give the field next to it.
   */
  public static final int allStates = 0x7f0a0054;

  public static final int always = 0x7f0a0055;

  public static final int amu_text = 0x7f0a0056;

  public static final int animateToEnd = 0x7f0a0057;

  public static final int animateToStart = 0x7f0a0058;

  public static final int anjunganQueueServicesFragment = 0x7f0a005a;

  public static final int antiClockwise = 0x7f0a005b;

  public static final int anticipate = 0x7f0a005c;

  public static final int arc = 0x7f0a005d;

  public static final int asConfigured = 0x7f0a005f;

  public static final int async = 0x7f0a0060;

  public static final int auto = 0x7f0a0061;

  public static final int autoComplete = 0x7f0a0062;

  public static final int autoCompleteToEnd = 0x7f0a0063;

  public static final int autoCompleteToStart = 0x7f0a0064;

  public static final int automatic = 0x7f0a0065;

  public static final int bankBJBInvoiceFragment = 0x7f0a0066;

  /**
   * The name obraTixInvoiceFragment breaks the alphabetical run, since it sits between two names
   * that begin with "bank". Its value 0x7f0a0067 still lies between 0x7f0a0066 and 0x7f0a0068.
   * Values follow declaration position, not the text of the name, so a new field can't be given a
   * value just by sorting its name.
   */
  public static final int obraTixInvoiceFragment = 0x7f0a0067;

  public static final int bankJatengQrisFragment = 0x7f0a0068;

  public static final int bankKaltitaraInvoiceFragment = 0x7f0a0069;

  public static final int bankLampungInvoiceFragment = 0x7f0a006a;

  public static final int bankRiauKepriInvoiceFragment = 0x7f0a006b;

  /**
   * ixneTecInvoiceFragment is likewise out of name order but takes 0x7f0a006c, one above the field
   * before it (0x7f0a006b) and one below barcode_scanner (0x7f0a006d).
   */
  public static final int ixneTecInvoiceFragment = 0x7f0a006c;

  public static final int barcode_scanner = 0x7f0a006d;

  public static final int barrier = 0x7f0a006e;

  public static final int baseToolbarLayout = 0x7f0a006f;

  public static final int baseline = 0x7f0a0070;

  public static final int beginning = 0x7f0a0072;

  public static final int bestChoice = 0x7f0a0073;

  public static final int blocking = 0x7f0a0074;

  public static final int blogDetailFragment = 0x7f0a0075;

  public static final int blogFragment = 0x7f0a0076;

  public static final int bottom = 0x7f0a0077;

  public static final int bottom_navigation = 0x7f0a0078;

  public static final int bounce = 0x7f0a0079;

  /**
   * btn_add_admin (0x7f0a007d) opens the btn_ group, which runs to btn_verification at 0x7f0a009f.
   * After bounce (0x7f0a0079) the values 0x7f0a007a to 0x7f0a007c are unused, three in a row.
   * Inside the group, fields set inline and fields left blank alternate, and together they fill
   * the numbers without a gap.
   */
  public static final int btn_add_admin = 0x7f0a007d;

  public static final int btn_add_admin_email = 0x7f0a007e;

  public static final int btn_add_op = 0x7f0a007f;

  /**
   * Declared with no value; the static block sets it to 0x7f0a0080, which fills the slot between
   * btn_add_op (0x7f0a007f) and btn_cancel (0x7f0a0081). As a blank final it is not a constant
   * expression, so it can't be a case label in a switch statement. A read from another class first
   * triggers this class's initialization. Java's definite-assignment rules require the static
   * block to assign it exactly once: leaving out the assignment, or adding a second one, is a
   * compile error.
   */
  public static final int btn_approve;

  public static final int btn_cancel;

  /**
   * btn_checkin gets 0x7f0a0082 from the static block, right before btn_delete's inline
   * 0x7f0a0083. So a constant field and a run-time field can be neighbours by value.
   */
  public static final int btn_checkin;

  public static final int btn_delete = 0x7f0a0083;

  public static final int btn_download = 0x7f0a0084;

  public static final int btn_empty_reload = 0x7f0a0085;

  public static final int btn_esppt = 0x7f0a0086;

  /**
   * btn_filter, btn_login, btn_logout and btn_new_post are four blank fields that the static block
   * sets to 0x7f0a0087 through 0x7f0a008a. They continue straight from btn_esppt (0x7f0a0086) and
   * lead into btn_pickup (0x7f0a008b). To keep values rising with position, a field added here
   * would need a number between its neighbours. Nothing in this class checks that order.
   */
  public static final int btn_filter;

  public static final int btn_login;

  public static final int btn_logout;

  public static final int btn_new_post;

  public static final int btn_pickup = 0x7f0a008b;

  /**
   * btn_pos gets 0x7f0a008c from the static block, between btn_pickup (0x7f0a008b) and
   * btn_queue_cancel (0x7f0a008d). Its neighbours are constants, but reading btn_pos still goes
   * through class initialization.
   */
  public static final int btn_pos;

  public static final int btn_queue_cancel = 0x7f0a008d;

  public static final int btn_queue_service;

  public static final int btn_rating = 0x7f0a008f;

  public static final int btn_reject = 0x7f0a0090;

  public static final int btn_reload = 0x7f0a0091;

  public static final int btn_report = 0x7f0a0092;

  public static final int btn_request = 0x7f0a0093;

  public static final int btn_retake = 0x7f0a0094;

  /**
   * btn_save, btn_save_applicant_formbuilder and btn_save_staff_formbuilder get 0x7f0a0095,
   * 0x7f0a0096 and 0x7f0a0097 from the static block. The inline btn_search follows at 0x7f0a0098.
   * The shorter name comes first because a prefix sorts before any longer name that starts with
   * it.
   */
  public static final int btn_save;

  public static final int btn_save_applicant_formbuilder;

  public static final int btn_save_staff_formbuilder;

  public static final int btn_search = 0x7f0a0098;

  public static final int btn_self_service;

  public static final int btn_send;

  public static final int btn_switch_camera = 0x7f0a009b;

  public static final int btn_tax_pay = 0x7f0a009c;

  public static final int btn_update_attachment = 0x7f0a009d;

  public static final int btn_update_unsend_file;

  public static final int btn_verification = 0x7f0a009f;

  public static final int buttonPanel = 0x7f0a00a0;

  /**
   * callMeasure is 0x7f0a00a2, one past buttonPanel's 0x7f0a00a0 plus one unused value,
   * 0x7f0a00a1. Here a change of first letter from b to c also brings a jump in the numbering.
   */
  public static final int callMeasure = 0x7f0a00a2;

  public static final int cameraExpertFragment = 0x7f0a00a3;

  public static final int cancel_action = 0x7f0a00a4;

  public static final int cancel_button = 0x7f0a00a5;

  public static final int carryVelocity = 0x7f0a00a6;

  /**
   * cb_approve, cb_confirm, cb_new, cb_only_me, cb_process and cb_reject are six blank fields set
   * to 0x7f0a00a7 through 0x7f0a00ac. cb_term_service continues inline at 0x7f0a00ad. Because
   * these six are set at run time, an annotation element can't use them. A static final field
   * elsewhere that is initialized from one of them is also not a compile-time constant.
   */
  public static final int cb_approve;

  public static final int cb_confirm;

  public static final int cb_new;

  public static final int cb_only_me;

  public static final int cb_process;

  public static final int cb_reject;

  public static final int cb_term_service = 0x7f0a00ad;

  public static final int cb_term_service_pbb = 0x7f0a00ae;

  public static final int cbn_item_internal_container = 0x7f0a00af;

  public static final int cbn_item_notification_count = 0x7f0a00b0;

  public static final int cbn_item_title = 0x7f0a00b1;

  public static final int center = 0x7f0a00b2;

  public static final int centerCrop = 0x7f0a00b3;

  public static final int centerInside = 0x7f0a00b4;

  /**
   * center_vertical is 0x7f0a00b6 and centerInside is 0x7f0a00b4, so 0x7f0a00b5 is unused.
   * centerCrop and centerInside come before center_vertical because the uppercase 'C' (67) and 'I'
   * (73) sort below '_' (95).
   */
  public static final int center_vertical = 0x7f0a00b6;

  public static final int cg_tag = 0x7f0a00b7;

  public static final int chain = 0x7f0a00b8;

  public static final int chain2 = 0x7f0a00b9;

  public static final int chainServicesFragment = 0x7f0a00ba;

  /**
   * checkbox (0x7f0a00bc) follows chainServicesFragment (0x7f0a00ba), so 0x7f0a00bb belongs to no
   * field. chain2 (0x7f0a00b9) sorts after chain because it is longer with the same start.
   */
  public static final int checkbox = 0x7f0a00bc;

  public static final int checked = 0x7f0a00bd;

  public static final int chronometer = 0x7f0a00be;

  public static final int circle_center = 0x7f0a00bf;

  public static final int cl_fullscreen_incoming_call = 0x7f0a00c0;

  public static final int cl_incall = 0x7f0a00c1;

  public static final int cl_parent = 0x7f0a00c2;

  public static final int cl_parent_activity = 0x7f0a00c3;

  public static final int clear_text = 0x7f0a00c4;

  /**
   * clockwise is 0x7f0a00c7 while clear_text above is 0x7f0a00c4. That leaves two unused values,
   * 0x7f0a00c5 and 0x7f0a00c6, the first gap here wider than one.
   */
  public static final int clockwise = 0x7f0a00c7;

  public static final int closest = 0x7f0a00c8;

  public static final int cnb_item_icon = 0x7f0a00c9;

  public static final int collapseActionView = 0x7f0a00ca;

  public static final int commentNotFoundLayout = 0x7f0a00cb;

  public static final int compress = 0x7f0a00cc;

  public static final int confirm_button = 0x7f0a00cd;

  public static final int constraint = 0x7f0a00ce;

  public static final int container = 0x7f0a00cf;

  public static final int content = 0x7f0a00d0;

  public static final int contentPanel = 0x7f0a00d1;

  public static final int contiguous = 0x7f0a00d2;

  public static final int continuousVelocity = 0x7f0a00d3;

  public static final int coordinator = 0x7f0a00d4;

  public static final int cos = 0x7f0a00d5;

  public static final int counterclockwise = 0x7f0a00d6;

  public static final int cradle = 0x7f0a00d7;

  public static final int createBlogFragment = 0x7f0a00d8;

  public static final int createBogorRequestServicesFragment = 0x7f0a00d9;

  public static final int createContentFragment = 0x7f0a00da;

  public static final int createGroupFragment = 0x7f0a00db;

  public static final int createMyRequestFragment = 0x7f0a00dc;

  public static final int createRequestFragment = 0x7f0a00dd;

  public static final int createRequestServicesFragment = 0x7f0a00de;

  public static final int currentState = 0x7f0a00df;

  public static final int custom = 0x7f0a00e0;

  public static final int customPanel = 0x7f0a00e1;

  public static final int cut = 0x7f0a00e2;

  /**
   * cv_detail_chain_ticket gets 0x7f0a00e3 from the static block, between cut (0x7f0a00e2) and
   * cv_parent (0x7f0a00e4). Changing its literal needs only this class recompiled for readers to
   * see the new value, unlike cv_parent, whose value is copied into its readers.
   */
  public static final int cv_detail_chain_ticket;

  public static final int cv_parent = 0x7f0a00e4;

  public static final int dark = 0x7f0a00e5;

  public static final int date_picker_actions = 0x7f0a00e6;

  public static final int decelerate = 0x7f0a00e7;

  public static final int decelerateAndComplete = 0x7f0a00e8;

  public static final int decor_content_parent = 0x7f0a00e9;

  /**
   * defaultListLayout is set to 0x7f0a00ea in the static block, between decor_content_parent
   * (0x7f0a00e9) and default_activity_button (0x7f0a00eb). It comes before default_activity_button
   * because 'L' (76) sorts below '_' (95).
   */
  public static final int defaultListLayout;

  public static final int default_activity_button = 0x7f0a00eb;

  public static final int deltaRelative = 0x7f0a00ec;

  public static final int design_bottom_sheet = 0x7f0a00ee;

  public static final int design_menu_item_action_area = 0x7f0a00ef;

  public static final int design_menu_item_action_area_stub = 0x7f0a00f0;

  public static final int design_menu_item_text = 0x7f0a00f1;

  public static final int design_navigation_view = 0x7f0a00f2;

  public static final int detailContentFragment = 0x7f0a00f3;

  public static final int detailMyRequestFragment = 0x7f0a00f4;

  public static final int detailPelayanan = 0x7f0a00f5;

  public static final int detailPelayananAntrianPetugas = 0x7f0a00f6;

  public static final int detailPelayananPetugas = 0x7f0a00f7;

  public static final int detailPelayananPetugasShort = 0x7f0a00f8;

  public static final int detailReminderSolmeDorFragment = 0x7f0a00f9;

  /**
   * Set in the static block to 0x7f0a00fa, between detailReminderSolmeDorFragment (0x7f0a00f9) and
   * detailVerifOPWPFragment (0x7f0a00fb).
   */
  public static final int detailRequestFragment;

  public static final int detailVerifOPWPFragment = 0x7f0a00fb;

  public static final int detailVerifPPATFragment = 0x7f0a00fc;

  public static final int dfn_progress_fragment = 0x7f0a00fd;

  public static final int dialog_button = 0x7f0a00fe;

  /**
   * disableHome is 0x7f0a0101 while dialog_button is 0x7f0a00fe, so 0x7f0a00ff and 0x7f0a0100 are
   * unused. Where the low byte wraps from 0xff to 0x00 the upper digits carry as in any
   * hexadecimal count. Nothing in this class treats that boundary specially.
   */
  public static final int disableHome = 0x7f0a0101;

  /**
   * disjoint is 0x7f0a0105, four above disableHome (0x7f0a0101). The values 0x7f0a0102 to
   * 0x7f0a0104 are unused, a three-value gap.
   */
  public static final int disjoint = 0x7f0a0105;

  public static final int draftFragment = 0x7f0a0106;

  public static final int dragAnticlockwise = 0x7f0a0107;

  public static final int dragClockwise = 0x7f0a0108;

  public static final int dragDown = 0x7f0a0109;

  public static final int dragEnd = 0x7f0a010a;

  public static final int dragLeft = 0x7f0a010b;

  public static final int dragRight = 0x7f0a010c;

  public static final int dragStart = 0x7f0a010d;

  public static final int dragUp = 0x7f0a010e;

  public static final int dropdown_menu = 0x7f0a010f;

  public static final int easeIn = 0x7f0a0110;

  public static final int easeInOut = 0x7f0a0111;

  public static final int easeOut = 0x7f0a0112;

  public static final int east = 0x7f0a0113;

  public static final int edge = 0x7f0a0114;

  public static final int edit_query = 0x7f0a0115;

  public static final int elastic = 0x7f0a0116;

  public static final int embed = 0x7f0a0117;

  public static final int end = 0x7f0a0118;

  public static final int endToStart = 0x7f0a0119;

  public static final int end_padder = 0x7f0a011a;

  /**
   * espptFragment is 0x7f0a011d after end_padder at 0x7f0a011a, which leaves 0x7f0a011b and
   * 0x7f0a011c unused before the et_ group starts.
   */
  public static final int espptFragment = 0x7f0a011d;

  /**
   * et_action_reason is a blank final set to 0x7f0a011e, while et_action_reject_reason just below
   * is an inline constant, 0x7f0a011f. A caller reads the first from this class at run time but
   * has the second copied into its own bytecode. If both literals change, only callers of the
   * second must be recompiled to see the new number.
   */
  public static final int et_action_reason;

  public static final int et_action_reject_reason = 0x7f0a011f;

  public static final int et_address = 0x7f0a0120;

  public static final int et_admin_email = 0x7f0a0121;

  public static final int et_applicant_name = 0x7f0a0122;

  public static final int et_applicant_npwp = 0x7f0a0123;

  public static final int et_article = 0x7f0a0124;

  public static final int et_bphtb = 0x7f0a0125;

  /**
   * et_captcha gets 0x7f0a0126 from the static block, the slot between et_bphtb (0x7f0a0125) and
   * et_city (0x7f0a0127).
   */
  public static final int et_captcha;

  public static final int et_city = 0x7f0a0127;

  /**
   * et_dinas and et_division take 0x7f0a0128 and 0x7f0a0129 from the static block, then
   * et_esppt_nik resumes inline at 0x7f0a012a.
   */
  public static final int et_dinas;

  public static final int et_division;

  public static final int et_esppt_nik = 0x7f0a012a;

  public static final int et_kecamatan = 0x7f0a012b;

  public static final int et_kelurahan = 0x7f0a012c;

  public static final int et_new_op_block = 0x7f0a012d;

  public static final int et_nik = 0x7f0a012e;

  /**
   * et_nip is set to 0x7f0a012f at run time, one above et_nik (0x7f0a012e) and one below
   * et_non_pbb_official (0x7f0a0130).
   */
  public static final int et_nip;

  public static final int et_non_pbb_official = 0x7f0a0130;

  public static final int et_non_pbb_self_nopd = 0x7f0a0131;

  public static final int et_non_pbb_self_periode = 0x7f0a0132;

  public static final int et_nop = 0x7f0a0133;

  public static final int et_nopd = 0x7f0a0134;

  public static final int et_nopd_report_non_pbb = 0x7f0a0135;

  /**
   * et_note and et_officer_code are blank fields set to 0x7f0a0136 and 0x7f0a0137. The inline
   * et_op_name follows at 0x7f0a0138.
   */
  public static final int et_note;

  public static final int et_officer_code;

  public static final int et_op_name = 0x7f0a0138;

  /**
   * et_passphrase_bsre (0x7f0a0139) and et_password (0x7f0a013a) are both blank, and et_pbb_nop
   * (0x7f0a013b) follows them inline. Because "pas" sorts below "pbb", both come before the et_pbb
   * fields.
   */
  public static final int et_passphrase_bsre;

  public static final int et_password;

  public static final int et_pbb_nop = 0x7f0a013b;

  public static final int et_pbb_year = 0x7f0a013c;

  /**
   * From et_ref_email to et_search the static block assigns five values in a row, 0x7f0a013d to
   * 0x7f0a0141. The inline et_search_draft follows at 0x7f0a0142, then the blank et_search_task at
   * 0x7f0a0143 and the inline et_search_ticket at 0x7f0a0144. So the two ways of setting a field
   * can alternate from one value to the next.
   */
  public static final int et_ref_email;

  public static final int et_ref_user_email;

  public static final int et_reject_reason;

  public static final int et_reminder;

  public static final int et_search;

  public static final int et_search_draft = 0x7f0a0142;

  public static final int et_search_task;

  public static final int et_search_ticket = 0x7f0a0144;

  /**
   * et_service_category is 0x7f0a0145 from the static block, between et_search_ticket (0x7f0a0144)
   * and et_service_charge (0x7f0a0146).
   */
  public static final int et_service_category;

  public static final int et_service_charge = 0x7f0a0146;

  public static final int et_tag = 0x7f0a0147;

  public static final int et_tax_number = 0x7f0a0148;

  public static final int et_tax_number_service_pbb = 0x7f0a0149;

  public static final int et_ticket = 0x7f0a014a;

  /**
   * et_ticket_number, et_ticket_number_creator, et_ticket_number_note and et_ticket_number_title
   * are four blank fields set to 0x7f0a014b through 0x7f0a014e. The inline et_ticket sits just
   * below at 0x7f0a014a and the inline et_title just above at 0x7f0a014f.
   */
  public static final int et_ticket_number;

  public static final int et_ticket_number_creator;

  public static final int et_ticket_number_note;

  public static final int et_ticket_number_title;

  public static final int et_title = 0x7f0a014f;

  public static final int et_total_income = 0x7f0a0150;

  /**
   * exo_ad_overlay is 0x7f0a0152, after et_total_income at 0x7f0a0150, so 0x7f0a0151 is unused.
   * The exo_ fields that follow, through exo_vr, are 49 inline constants filling 0x7f0a0152 to
   * 0x7f0a0182 with no gap and no blank final among them.
   */
  public static final int exo_ad_overlay = 0x7f0a0152;

  public static final int exo_artwork = 0x7f0a0153;

  public static final int exo_audio_track = 0x7f0a0154;

  public static final int exo_basic_controls = 0x7f0a0155;

  public static final int exo_bottom_bar = 0x7f0a0156;

  public static final int exo_buffering = 0x7f0a0157;

  public static final int exo_center_controls = 0x7f0a0158;

  public static final int exo_check = 0x7f0a0159;

  public static final int exo_content_frame = 0x7f0a015a;

  public static final int exo_controller = 0x7f0a015b;

  public static final int exo_controller_placeholder = 0x7f0a015c;

  public static final int exo_controls_background = 0x7f0a015d;

  public static final int exo_duration = 0x7f0a015e;

  public static final int exo_error_message = 0x7f0a015f;

  public static final int exo_extra_controls = 0x7f0a0160;

  public static final int exo_extra_controls_scroll_view = 0x7f0a0161;

  public static final int exo_ffwd = 0x7f0a0162;

  public static final int exo_ffwd_with_amount = 0x7f0a0163;

  public static final int exo_fullscreen = 0x7f0a0164;

  public static final int exo_icon = 0x7f0a0165;

  public static final int exo_main_text = 0x7f0a0166;

  public static final int exo_minimal_controls = 0x7f0a0167;

  public static final int exo_minimal_fullscreen = 0x7f0a0168;

  public static final int exo_next = 0x7f0a0169;

  public static final int exo_overflow_hide = 0x7f0a016a;

  public static final int exo_overflow_show = 0x7f0a016b;

  public static final int exo_overlay = 0x7f0a016c;

  public static final int exo_pause = 0x7f0a016d;

  public static final int exo_play = 0x7f0a016e;

  public static final int exo_play_pause = 0x7f0a016f;

  public static final int exo_playback_speed = 0x7f0a0170;

  public static final int exo_position = 0x7f0a0171;

  public static final int exo_prev = 0x7f0a0172;

  public static final int exo_progress = 0x7f0a0173;

  public static final int exo_progress_placeholder = 0x7f0a0174;

  public static final int exo_repeat_toggle = 0x7f0a0175;

  public static final int exo_rew = 0x7f0a0176;

  public static final int exo_rew_with_amount = 0x7f0a0177;

  public static final int exo_settings = 0x7f0a0178;

  public static final int exo_settings_listview = 0x7f0a0179;

  public static final int exo_shuffle = 0x7f0a017a;

  public static final int exo_shutter = 0x7f0a017b;

  /**
   * exo_sub_text (0x7f0a017c) comes before exo_subtitle (0x7f0a017d) because '_' (95) sorts below
   * 't' (116). exo_subtitles (0x7f0a017e) follows exo_subtitle as the longer form of the same
   * start.
   */
  public static final int exo_sub_text = 0x7f0a017c;

  public static final int exo_subtitle = 0x7f0a017d;

  public static final int exo_subtitles = 0x7f0a017e;

  public static final int exo_text = 0x7f0a017f;

  public static final int exo_time = 0x7f0a0180;

  public static final int exo_track_selection_view = 0x7f0a0181;

  public static final int exo_vr = 0x7f0a0182;

  public static final int expand_activities_button = 0x7f0a0183;

  public static final int expanded_menu = 0x7f0a0184;

  public static final int fab_bottom = 0x7f0a0185;

  public static final int fade = 0x7f0a0186;

  public static final int faqFragment = 0x7f0a0187;

  public static final int favoriteFragment = 0x7f0a0188;

  public static final int fileViewerFragment = 0x7f0a0189;

  public static final int fill = 0x7f0a018a;

  /**
   * filled is 0x7f0a018d while fill is 0x7f0a018a, so 0x7f0a018b and 0x7f0a018c lie between two
   * names that differ only in the trailing "ed".
   */
  public static final int filled = 0x7f0a018d;

  public static final int filterService = 0x7f0a018e;

  public static final int fit = 0x7f0a018f;

  public static final int fitCenter = 0x7f0a0190;

  public static final int fitEnd = 0x7f0a0191;

  public static final int fitStart = 0x7f0a0192;

  /**
   * fitXY is 0x7f0a0194 after fitStart at 0x7f0a0192, leaving 0x7f0a0193 unused.
   */
  public static final int fitXY = 0x7f0a0194;

  public static final int fixed = 0x7f0a0195;

  public static final int fixed_height = 0x7f0a0196;

  public static final int fixed_width = 0x7f0a0197;

  public static final int flip = 0x7f0a0198;

  public static final int floating = 0x7f0a0199;

  public static final int forever = 0x7f0a019a;

  public static final int fr_holder = 0x7f0a019b;

  public static final int fragment_container_view_tag = 0x7f0a019c;

  public static final int frameAlert = 0x7f0a019d;

  public static final int frost = 0x7f0a019e;

  public static final int fullscreen_header = 0x7f0a019f;

  /**
   * ghost_view is 0x7f0a01a2 after fullscreen_header at 0x7f0a019f, two unused values where the
   * first letter moves from f to g.
   */
  public static final int ghost_view = 0x7f0a01a2;

  public static final int ghost_view_holder = 0x7f0a01a3;

  public static final int glide_custom_view_target_tag = 0x7f0a01a4;

  public static final int gone = 0x7f0a01a5;

  public static final int govFileViewerFragment = 0x7f0a01a6;

  public static final int groupDetailFragment = 0x7f0a01a9;

  public static final int groupFormFragment = 0x7f0a01aa;

  public static final int group_divider = 0x7f0a01ab;

  public static final int hardware = 0x7f0a01ae;

  public static final int header = 0x7f0a01af;

  public static final int header_title = 0x7f0a01b0;

  public static final int home = 0x7f0a01b2;

  public static final int homeAsUp = 0x7f0a01b3;

  public static final int honorRequest = 0x7f0a01b5;

  public static final int horizontal = 0x7f0a01b6;

  public static final int horizontal_only = 0x7f0a01b7;

  public static final int hybrid = 0x7f0a01b8;

  public static final int ic_queue = 0x7f0a01b9;

  public static final int icon = 0x7f0a01ba;

  public static final int icon_group = 0x7f0a01bb;

  public static final int icon_only = 0x7f0a01bc;

  public static final int ifRoom = 0x7f0a01bd;

  public static final int ignore = 0x7f0a01be;

  public static final int ignoreRequest = 0x7f0a01bf;

  /**
   * il_captcha, il_nip and il_password are blank fields set to 0x7f0a01c0, 0x7f0a01c1 and
   * 0x7f0a01c2. They come before image (0x7f0a01c3) because 'l' (108) sorts below 'm' (109), and
   * after ignoreRequest (0x7f0a01bf).
   */
  public static final int il_captcha;

  public static final int il_nip;

  public static final int il_password;

  public static final int image = 0x7f0a01c3;

  public static final int imgBack = 0x7f0a01c4;

  public static final int imgFront = 0x7f0a01c5;

  public static final int immediateStop = 0x7f0a01c6;

  public static final int inboxFragment = 0x7f0a01c7;

  public static final int included = 0x7f0a01c8;

  public static final int indeterminate = 0x7f0a01c9;

  public static final int info = 0x7f0a01ca;

  public static final int installation_progress = 0x7f0a01cb;

  public static final int interpolation = 0x7f0a01cc;

  public static final int invisible = 0x7f0a01cd;

  public static final int inward = 0x7f0a01ce;

  public static final int italic = 0x7f0a01cf;

  public static final int item_touch_helper_previous_elevation = 0x7f0a01d0;

  public static final int iv_add = 0x7f0a01d1;

  public static final int iv_admin_empty = 0x7f0a01d2;

  public static final int iv_attachment = 0x7f0a01d3;

  public static final int iv_attachment_name = 0x7f0a01d4;

  public static final int iv_back = 0x7f0a01d5;

  public static final int iv_barcode = 0x7f0a01d6;

  public static final int iv_bill_error = 0x7f0a01d7;

  public static final int iv_blog = 0x7f0a01d8;

  public static final int iv_bottom = 0x7f0a01d9;

  public static final int iv_bottom_sheet = 0x7f0a01da;

  public static final int iv_bottom_sheet_cancel = 0x7f0a01db;

  public static final int iv_clear_filter = 0x7f0a01dc;

  public static final int iv_close = 0x7f0a01dd;

  public static final int iv_close_add_admin = 0x7f0a01de;

  public static final int iv_custom_toolbar_back = 0x7f0a01df;

  /**
   * iv_empty is set in the static block to 0x7f0a01e0, between iv_custom_toolbar_back (0x7f0a01df)
   * and iv_filter_service (0x7f0a01e1).
   */
  public static final int iv_empty;

  public static final int iv_filter_service = 0x7f0a01e1;

  public static final int iv_foto = 0x7f0a01e2;

  public static final int iv_header;

  public static final int iv_home = 0x7f0a01e4;

  public static final int iv_image = 0x7f0a01e5;

  public static final int iv_info = 0x7f0a01e6;

  public static final int iv_isread = 0x7f0a01e7;

  public static final int iv_line;

  public static final int iv_logo = 0x7f0a01e9;

  public static final int iv_method = 0x7f0a01ea;

  /**
   * iv_officer is 0x7f0a01ed, while iv_method above is 0x7f0a01ea, so 0x7f0a01eb and 0x7f0a01ec
   * are unused. iv_officer and iv_operational_hour (0x7f0a01ee) are both blank, and the inline
   * iv_pick_media_camera follows at 0x7f0a01ef.
   */
  public static final int iv_officer;

  public static final int iv_operational_hour;

  public static final int iv_pick_media_camera = 0x7f0a01ef;

  public static final int iv_prev_service_detail;

  public static final int iv_printed = 0x7f0a01f1;

  public static final int iv_profile;

  public static final int iv_queue_qr = 0x7f0a01f3;

  public static final int iv_refresh_op = 0x7f0a01f4;

  public static final int iv_reload;

  public static final int iv_report_empty = 0x7f0a01f6;

  public static final int iv_report_status = 0x7f0a01f7;

  public static final int iv_scan;

  public static final int iv_search;

  public static final int iv_search_result = 0x7f0a01fa;

  public static final int iv_service = 0x7f0a01fb;

  /**
   * iv_status gets 0x7f0a01fd from the static block. iv_service above is 0x7f0a01fb, so 0x7f0a01fc
   * is unused, and iv_step follows inline at 0x7f0a01fe.
   */
  public static final int iv_status;

  public static final int iv_step = 0x7f0a01fe;

  public static final int iv_task_not_found;

  public static final int iv_tax;

  public static final int iv_top = 0x7f0a0201;

  public static final int iv_upload = 0x7f0a0202;

  public static final int iv_viewer = 0x7f0a0203;

  public static final int jumpToEnd = 0x7f0a0204;

  public static final int jumpToStart = 0x7f0a0205;

  public static final int labeled = 0x7f0a0206;

  public static final int layout = 0x7f0a0207;

  public static final int left = 0x7f0a0208;

  public static final int leftToRight = 0x7f0a0209;

  public static final int legacy = 0x7f0a020a;

  public static final int light = 0x7f0a020b;

  public static final int line1 = 0x7f0a020c;

  public static final int line3 = 0x7f0a020d;

  public static final int linear = 0x7f0a020e;

  public static final int listInformationFragment = 0x7f0a020f;

  public static final int listMode = 0x7f0a0210;

  public static final int list_item = 0x7f0a0211;

  public static final int listview = 0x7f0a0212;

  /**
   * ll_action starts five blank ll_action fields, set to 0x7f0a0213 through 0x7f0a0217, right
   * after listview at 0x7f0a0212. The bare name ll_action comes first, as a prefix of the other
   * four. The inline ll_add_other_tax then continues at 0x7f0a0218.
   */
  public static final int ll_action;

  public static final int ll_action_bottom;

  public static final int ll_action_comment;

  public static final int ll_action_disposition;

  public static final int ll_action_form;

  public static final int ll_add_other_tax = 0x7f0a0218;

  public static final int ll_address = 0x7f0a0219;

  public static final int ll_admin = 0x7f0a021a;

  public static final int ll_admin_empty = 0x7f0a021b;

  public static final int ll_approve;

  public static final int ll_attach;

  public static final int ll_attach_file = 0x7f0a021e;

  public static final int ll_attachment;

  public static final int ll_bill_error = 0x7f0a0220;

  public static final int ll_bill_loading = 0x7f0a0221;

  public static final int ll_bill_status = 0x7f0a0222;

  public static final int ll_bill_success = 0x7f0a0223;

  public static final int ll_bills = 0x7f0a0224;

  public static final int ll_block = 0x7f0a0225;

  /**
   * ll_bottom_sheet is 0x7f0a0227 after ll_block at 0x7f0a0225, so 0x7f0a0226 belongs to no field.
   */
  public static final int ll_bottom_sheet = 0x7f0a0227;

  public static final int ll_bottom_sheet_additional = 0x7f0a0228;

  public static final int ll_bottom_sheet_void = 0x7f0a0229;

  public static final int ll_bsre;

  public static final int ll_building = 0x7f0a022b;

  public static final int ll_captcha;

  public static final int ll_category = 0x7f0a022d;

  public static final int ll_comment = 0x7f0a022e;

  public static final int ll_comment_counter = 0x7f0a022f;

  public static final int ll_common = 0x7f0a0230;

  public static final int ll_content = 0x7f0a0231;

  public static final int ll_continue_process;

  public static final int ll_create_form_builder = 0x7f0a0233;

  public static final int ll_creator;

  public static final int ll_custom_toolbar = 0x7f0a0235;

  /**
   * ll_decision_type is 0x7f0a0237 after ll_custom_toolbar at 0x7f0a0235, leaving 0x7f0a0236
   * unused. The blank run from ll_detail to ll_division follows, set to 0x7f0a0238 through
   * 0x7f0a023c.
   */
  public static final int ll_decision_type = 0x7f0a0237;

  public static final int ll_detail;

  public static final int ll_dinas;

  public static final int ll_dinas_creator;

  public static final int ll_disposition;

  public static final int ll_division;

  public static final int ll_document = 0x7f0a023d;

  public static final int ll_download_template = 0x7f0a023e;

  public static final int ll_draft;

  public static final int ll_draft_empty = 0x7f0a0240;

  public static final int ll_empty;

  public static final int ll_empty_disposition_history;

  public static final int ll_empty_loading = 0x7f0a0243;

  public static final int ll_empty_viewer;

  public static final int ll_esppt = 0x7f0a0245;

  public static final int ll_filestatus = 0x7f0a0246;

  public static final int ll_filestatus_reason = 0x7f0a0247;

  public static final int ll_filter = 0x7f0a0248;

  public static final int ll_form = 0x7f0a0249;

  public static final int ll_form_builder;

  public static final int ll_form_builder_creator;

  public static final int ll_form_pbb = 0x7f0a024c;

  public static final int ll_forward_creator;

  /**
   * ll_header is 0x7f0a024f. The blank ll_forward_creator above it is assigned 0x7f0a024d, so the
   * unused 0x7f0a024e falls between a run-time value and a constant.
   */
  public static final int ll_header = 0x7f0a024f;

  public static final int ll_info = 0x7f0a0250;

  public static final int ll_item_attach = 0x7f0a0251;

  public static final int ll_kelurahan = 0x7f0a0252;

  public static final int ll_list_comment;

  public static final int ll_main_toolbar = 0x7f0a0254;

  public static final int ll_name = 0x7f0a0255;

  public static final int ll_new_tax_object = 0x7f0a0256;

  /**
   * ll_no_connection is 0x7f0a0258 after ll_new_tax_object at 0x7f0a0256, leaving 0x7f0a0257
   * unused.
   */
  public static final int ll_no_connection = 0x7f0a0258;

  public static final int ll_non_pbb_self = 0x7f0a0259;

  public static final int ll_officer_form;

  public static final int ll_parent = 0x7f0a025b;

  public static final int ll_parent_file = 0x7f0a025c;

  public static final int ll_parent_form_builder;

  public static final int ll_pbb = 0x7f0a025e;

  public static final int ll_pbb_service = 0x7f0a025f;

  public static final int ll_pbb_service_detail = 0x7f0a0260;

  public static final int ll_pbb_services_empty = 0x7f0a0261;

  public static final int ll_pick_media = 0x7f0a0262;

  public static final int ll_pick_media_camera = 0x7f0a0263;

  public static final int ll_pick_media_file = 0x7f0a0264;

  public static final int ll_prev_service_detail;

  public static final int ll_prev_service_detail_title;

  public static final int ll_print_heaeder = 0x7f0a0267;

  public static final int ll_qris = 0x7f0a0268;

  public static final int ll_queue = 0x7f0a0269;

  public static final int ll_queue_form = 0x7f0a026a;

  public static final int ll_rating = 0x7f0a026b;

  public static final int ll_ref_email;

  public static final int ll_ref_user_email;

  public static final int ll_reject;

  public static final int ll_report = 0x7f0a026f;

  public static final int ll_report_empty = 0x7f0a0270;

  public static final int ll_report_loading = 0x7f0a0271;

  public static final int ll_responbility;

  public static final int ll_return_process;

  public static final int ll_rt = 0x7f0a0274;

  public static final int ll_rw = 0x7f0a0275;

  public static final int ll_service = 0x7f0a0276;

  public static final int ll_service_category;

  public static final int ll_service_charge = 0x7f0a0278;

  public static final int ll_service_number = 0x7f0a0279;

  public static final int ll_service_type = 0x7f0a027a;

  public static final int ll_signature;

  public static final int ll_staff_form_builder;

  public static final int ll_status;

  public static final int ll_status_and_date = 0x7f0a027e;

  public static final int ll_surface = 0x7f0a027f;

  public static final int ll_task_not_found = 0x7f0a0280;

  public static final int ll_tax_bill_number = 0x7f0a0281;

  public static final int ll_tax_data = 0x7f0a0282;

  public static final int ll_tax_detail = 0x7f0a0283;

  public static final int ll_tax_detail_address = 0x7f0a0284;

  public static final int ll_tax_detail_area = 0x7f0a0285;

  public static final int ll_tax_detail_bill_number = 0x7f0a0286;

  public static final int ll_tax_detail_building = 0x7f0a0287;

  public static final int ll_tax_detail_due_date = 0x7f0a0288;

  public static final int ll_tax_detail_name = 0x7f0a0289;

  public static final int ll_tax_detail_op_type2 = 0x7f0a028a;

  public static final int ll_tax_detail_periode = 0x7f0a028b;

  public static final int ll_tax_detail_surface = 0x7f0a028c;

  public static final int ll_tax_detail_total_all_payment = 0x7f0a028d;

  public static final int ll_tax_detail_total_payment = 0x7f0a028e;

  public static final int ll_tax_detail_wp = 0x7f0a028f;

  public static final int ll_tax_estimation = 0x7f0a0290;

  public static final int ll_tax_number = 0x7f0a0291;

  public static final int ll_tax_pay = 0x7f0a0292;

  /**
   * ll_ticket_number gets 0x7f0a0294 from the static block. ll_tax_pay above is 0x7f0a0292, so
   * 0x7f0a0293 is unused before it.
   */
  public static final int ll_ticket_number;

  public static final int ll_toolbar_transparent = 0x7f0a0295;

  public static final int ll_total_income = 0x7f0a0296;

  public static final int ll_vcall;

  public static final int ll_wizard_under_toolbar = 0x7f0a0298;

  /**
   * calviTroFragment is out of name order, coming after ll_wizard_under_toolbar, yet its value
   * 0x7f0a0299 still follows that field's 0x7f0a0298. lottie_layer_name then sits at 0x7f0a029b,
   * so 0x7f0a029a is unused.
   */
  public static final int calviTroFragment = 0x7f0a0299;

  public static final int lottie_layer_name = 0x7f0a029b;

  public static final int lv_bill_loading = 0x7f0a029c;

  public static final int lv_empty_loading = 0x7f0a029d;

  public static final int lv_loading = 0x7f0a029e;

  public static final int m3_side_sheet = 0x7f0a029f;

  public static final int managementSolmeDorFragment = 0x7f0a02a0;

  public static final int manualPaymentFragment = 0x7f0a02a1;

  public static final int mapInformationFragment = 0x7f0a02a2;

  public static final int mapListInformationFragment = 0x7f0a02a3;

  public static final int marquee = 0x7f0a02a4;

  public static final int masked = 0x7f0a02a5;

  public static final int match_constraint = 0x7f0a02a6;

  public static final int match_parent = 0x7f0a02a7;

  public static final int material_clock_display = 0x7f0a02a8;

  public static final int material_clock_display_and_toggle = 0x7f0a02a9;

  public static final int material_clock_face = 0x7f0a02aa;

  public static final int material_clock_hand = 0x7f0a02ab;

  public static final int material_clock_level = 0x7f0a02ac;

  public static final int material_clock_period_am_button = 0x7f0a02ad;

  public static final int material_clock_period_pm_button = 0x7f0a02ae;

  public static final int material_clock_period_toggle = 0x7f0a02af;

  public static final int material_hour_text_input = 0x7f0a02b0;

  public static final int material_hour_tv = 0x7f0a02b1;

  public static final int material_label = 0x7f0a02b2;

  public static final int material_minute_text_input = 0x7f0a02b3;

  public static final int material_minute_tv = 0x7f0a02b4;

  public static final int material_textinput_timepicker = 0x7f0a02b5;

  public static final int material_timepicker_cancel_button = 0x7f0a02b6;

  public static final int material_timepicker_container = 0x7f0a02b7;

  public static final int material_timepicker_mode_button = 0x7f0a02b8;

  public static final int material_timepicker_ok_button = 0x7f0a02b9;

  public static final int material_timepicker_view = 0x7f0a02ba;

  public static final int material_value_index = 0x7f0a02bb;

  public static final int matrix = 0x7f0a02bc;

  public static final int media_actions = 0x7f0a02bd;

  public static final int media_controller_compat_view_tag = 0x7f0a02be;

  public static final int message = 0x7f0a02bf;

  public static final int middle = 0x7f0a02c0;

  public static final int mini = 0x7f0a02c1;

  public static final int month = 0x7f0a02c2;

  public static final int monthPicker = 0x7f0a02c3;

  public static final int month_grid = 0x7f0a02c4;

  public static final int month_navigation_bar = 0x7f0a02c5;

  public static final int month_navigation_fragment_toggle = 0x7f0a02c6;

  public static final int month_navigation_next = 0x7f0a02c7;

  public static final int month_navigation_previous = 0x7f0a02c8;

  public static final int month_title = 0x7f0a02c9;

  public static final int motion_base = 0x7f0a02ca;

  public static final int mtrl_anchor_parent = 0x7f0a02cb;

  public static final int mtrl_calendar_day_selector_frame = 0x7f0a02cc;

  public static final int mtrl_calendar_days_of_week = 0x7f0a02cd;

  public static final int mtrl_calendar_frame = 0x7f0a02ce;

  public static final int mtrl_calendar_main_pane = 0x7f0a02cf;

  public static final int mtrl_calendar_months = 0x7f0a02d0;

  public static final int mtrl_calendar_selection_frame = 0x7f0a02d1;

  public static final int mtrl_calendar_text_input_frame = 0x7f0a02d2;

  public static final int mtrl_calendar_year_selector_frame = 0x7f0a02d3;

  public static final int mtrl_card_checked_layer_id = 0x7f0a02d4;

  public static final int mtrl_child_content_container = 0x7f0a02d5;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0a02d6;

  public static final int mtrl_motion_snapshot_view = 0x7f0a02d7;

  public static final int mtrl_picker_fullscreen = 0x7f0a02d8;

  public static final int mtrl_picker_header = 0x7f0a02d9;

  public static final int mtrl_picker_header_selection_text = 0x7f0a02da;

  public static final int mtrl_picker_header_title_and_selection = 0x7f0a02db;

  public static final int mtrl_picker_header_toggle = 0x7f0a02dc;

  public static final int mtrl_picker_text_input_date = 0x7f0a02dd;

  public static final int mtrl_picker_text_input_range_end = 0x7f0a02de;

  public static final int mtrl_picker_text_input_range_start = 0x7f0a02df;

  public static final int mtrl_picker_title_text = 0x7f0a02e0;

  public static final int mtrl_view_tag_bottom_padding = 0x7f0a02e1;

  public static final int multiply = 0x7f0a02e2;

  public static final int myNotificationFragment = 0x7f0a02e3;

  public static final int myRequestFragment = 0x7f0a02e4;

  public static final int nagariInvoiceFragment = 0x7f0a02e5;

  public static final int nav_controller_view_tag = 0x7f0a02e6;

  public static final int nav_host_fragment_container = 0x7f0a02e7;

  public static final int navigation_bar_item_active_indicator_view = 0x7f0a02e8;

  public static final int navigation_bar_item_icon_container = 0x7f0a02e9;

  public static final int navigation_bar_item_icon_view = 0x7f0a02ea;

  public static final int navigation_bar_item_labels_group = 0x7f0a02eb;

  public static final int navigation_bar_item_large_label_view = 0x7f0a02ec;

  public static final int navigation_bar_item_small_label_view = 0x7f0a02ed;

  public static final int navigation_base = 0x7f0a02ee;

  public static final int navigation_common = 0x7f0a02ef;

  public static final int navigation_feature_tax_object = 0x7f0a02f0;

  public static final int navigation_feature_tax_util = 0x7f0a02f1;

  public static final int navigation_feature_vcall = 0x7f0a02f2;

  public static final int navigation_header_container = 0x7f0a02f3;

  /**
   * navigation_smartgov_lite is 0x7f0a02f5 after navigation_header_container at 0x7f0a02f3, so
   * 0x7f0a02f4 is unused.
   */
  public static final int navigation_smartgov_lite = 0x7f0a02f5;

  public static final int never = 0x7f0a02f6;

  public static final int neverCompleteToEnd = 0x7f0a02f7;

  public static final int neverCompleteToStart = 0x7f0a02f8;

  /**
   * noState is 0x7f0a02fa after neverCompleteToStart at 0x7f0a02f8, leaving 0x7f0a02f9 unused. The
   * next field, solmeDorFragment, is out of name order but takes 0x7f0a02fb, directly after
   * noState.
   */
  public static final int noState = 0x7f0a02fa;

  public static final int solmeDorFragment = 0x7f0a02fb;

  public static final int none = 0x7f0a02fc;

  public static final int normal = 0x7f0a02fd;

  public static final int north = 0x7f0a02fe;

  public static final int notifFragment = 0x7f0a02ff;

  public static final int notification_background = 0x7f0a0300;

  public static final int notification_main_column = 0x7f0a0301;

  public static final int notification_main_column_container = 0x7f0a0302;

  /**
   * ns_action_form, nv_detail and nv_detail_creator are blank fields set to 0x7f0a0303 through
   * 0x7f0a0305. nv_parent resumes inline at 0x7f0a0306.
   */
  public static final int ns_action_form;

  public static final int nv_detail;

  public static final int nv_detail_creator;

  public static final int nv_parent = 0x7f0a0306;

  public static final int off = 0x7f0a0307;

  public static final int officerFragment = 0x7f0a0308;

  public static final int ok_action = 0x7f0a0309;

  public static final int on = 0x7f0a030a;

  /**
   * outline is 0x7f0a030d after on at 0x7f0a030a, so 0x7f0a030b and 0x7f0a030c are unused.
   */
  public static final int outline = 0x7f0a030d;

  public static final int outward = 0x7f0a030e;

  public static final int overshoot = 0x7f0a030f;

  public static final int packed = 0x7f0a0310;

  public static final int parallax = 0x7f0a0311;

  public static final int parent = 0x7f0a0312;

  public static final int parentPanel = 0x7f0a0313;

  public static final int parentRelative = 0x7f0a0314;

  public static final int parent_matrix = 0x7f0a0315;

  public static final int password_toggle = 0x7f0a0316;

  public static final int path = 0x7f0a0317;

  public static final int pathRelative = 0x7f0a0318;

  public static final int paymentMethodFragment = 0x7f0a0319;

  public static final int pb_loading = 0x7f0a031a;

  /**
   * pb_loading_comment, pb_printer_status and pb_viewer are blank fields set to 0x7f0a031b through
   * 0x7f0a031d, after the inline pb_loading at 0x7f0a031a. pbbFragment (0x7f0a031e) and the
   * out-of-order welneVanFragment (0x7f0a031f) follow inline.
   */
  public static final int pb_loading_comment;

  public static final int pb_printer_status;

  public static final int pb_viewer;

  public static final int pbbFragment = 0x7f0a031e;

  public static final int welneVanFragment = 0x7f0a031f;

  /**
   * pdf_pb_loading and pdf_view are blank fields set to 0x7f0a0320 and 0x7f0a0321. The inline
   * percent is 0x7f0a0323, so 0x7f0a0322 is unused.
   */
  public static final int pdf_pb_loading;

  public static final int pdf_view;

  public static final int percent = 0x7f0a0323;

  public static final int picker_view = 0x7f0a0324;

  public static final int pin = 0x7f0a0325;

  public static final int places_autocomplete_back_button = 0x7f0a0326;

  public static final int places_autocomplete_clear_button = 0x7f0a0327;

  public static final int places_autocomplete_content = 0x7f0a0328;

  public static final int places_autocomplete_error_message = 0x7f0a0329;

  public static final int places_autocomplete_list = 0x7f0a032a;

  public static final int places_autocomplete_powered_by_google = 0x7f0a032b;

  public static final int places_autocomplete_powered_by_google_separator = 0x7f0a032c;

  public static final int places_autocomplete_prediction_primary_text = 0x7f0a032d;

  public static final int places_autocomplete_prediction_secondary_text = 0x7f0a032e;

  public static final int places_autocomplete_progress = 0x7f0a032f;

  public static final int places_autocomplete_sad_cloud = 0x7f0a0330;

  public static final int places_autocomplete_search_bar = 0x7f0a0331;

  public static final int places_autocomplete_search_bar_container = 0x7f0a0332;

  public static final int places_autocomplete_search_bar_separator = 0x7f0a0333;

  public static final int places_autocomplete_search_button = 0x7f0a0334;

  public static final int places_autocomplete_search_input = 0x7f0a0335;

  public static final int places_autocomplete_try_again = 0x7f0a0336;

  public static final int places_autocomplete_try_again_progress = 0x7f0a0337;

  public static final int position = 0x7f0a0338;

  public static final int postLayout = 0x7f0a0339;

  public static final int pressed = 0x7f0a033a;

  public static final int profileFragment = 0x7f0a033b;

  public static final int progress_action = 0x7f0a033c;

  public static final int progress_circular = 0x7f0a033d;

  public static final int progress_horizontal = 0x7f0a033e;

  public static final int progress_icon = 0x7f0a033f;

  public static final int progress_title = 0x7f0a0340;

  public static final int radio = 0x7f0a0341;

  /**
   * rectangles is 0x7f0a0343 after radio at 0x7f0a0341, so 0x7f0a0342 is unused.
   */
  public static final int rectangles = 0x7f0a0343;

  public static final int reminderSolmeDorFragment = 0x7f0a0344;

  public static final int requestNotFoundLayout = 0x7f0a0345;

  public static final int responsiveWeight = 0x7f0a0346;

  public static final int restart = 0x7f0a0347;

  public static final int reverse = 0x7f0a0348;

  public static final int reverseSawtooth = 0x7f0a0349;

  public static final int right = 0x7f0a034a;

  public static final int rightToLeft = 0x7f0a034b;

  public static final int right_icon = 0x7f0a034c;

  public static final int right_side = 0x7f0a034d;

  public static final int rlLoading = 0x7f0a034e;

  public static final int rl_add_admin = 0x7f0a034f;

  public static final int rl_add_op = 0x7f0a0350;

  public static final int rl_add_tag = 0x7f0a0351;

  public static final int rl_barcode_back = 0x7f0a0352;

  public static final int rl_bottom_navigation = 0x7f0a0353;

  public static final int rl_content = 0x7f0a0354;

  public static final int rl_content_parent = 0x7f0a0355;

  public static final int rl_creator = 0x7f0a0356;

  public static final int rl_document_service_pbb = 0x7f0a0357;

  public static final int rl_foto = 0x7f0a0358;

  public static final int rl_header = 0x7f0a0359;

  public static final int rl_kecamatan = 0x7f0a035a;

  public static final int rl_kelurahan = 0x7f0a035b;

  public static final int rl_loading = 0x7f0a035c;

  public static final int rl_main_fragment = 0x7f0a035d;

  /**
   * rl_parent gets 0x7f0a035f from the static block. rl_main_fragment above is 0x7f0a035d, so
   * 0x7f0a035e is unused. The inline rl_parent_activity follows at 0x7f0a0360.
   */
  public static final int rl_parent;

  public static final int rl_parent_activity = 0x7f0a0360;

  public static final int rl_scanner = 0x7f0a0361;

  public static final int rl_service_type = 0x7f0a0362;

  public static final int rl_sp_action = 0x7f0a0363;

  public static final int rl_status = 0x7f0a0364;

  /**
   * rl_tax is set to 0x7f0a0365 at run time, between rl_status (0x7f0a0364) and rl_title
   * (0x7f0a0366).
   */
  public static final int rl_tax;

  public static final int rl_title = 0x7f0a0366;

  public static final int rl_toolbar_base = 0x7f0a0367;

  public static final int rounded = 0x7f0a0368;

  public static final int row_index_key = 0x7f0a0369;

  /**
   * rv_action_attach and rv_attach are blank fields set to 0x7f0a036a and 0x7f0a036b. The inline
   * rv_attachment follows at 0x7f0a036c.
   */
  public static final int rv_action_attach;

  public static final int rv_attach;

  public static final int rv_attachment = 0x7f0a036c;

  public static final int rv_bill = 0x7f0a036d;

  public static final int rv_bills = 0x7f0a036e;

  public static final int rv_blog = 0x7f0a036f;

  public static final int rv_bluetooth = 0x7f0a0370;

  /**
   * rv_comment is 0x7f0a0371 from the static block. rv_disposition_by comes next at 0x7f0a0373, so
   * 0x7f0a0372 is unused between two run-time values.
   */
  public static final int rv_comment;

  public static final int rv_disposition_by;

  public static final int rv_disposition_history;

  public static final int rv_document;

  public static final int rv_draft = 0x7f0a0376;

  public static final int rv_favorite = 0x7f0a0377;

  public static final int rv_filter = 0x7f0a0378;

  /**
   * rv_history is 0x7f0a037a after rv_filter at 0x7f0a0378, leaving 0x7f0a0379 unused.
   */
  public static final int rv_history = 0x7f0a037a;

  public static final int rv_img = 0x7f0a037b;

  public static final int rv_line;

  public static final int rv_list_admin = 0x7f0a037d;

  public static final int rv_list_report = 0x7f0a037e;

  public static final int rv_local_gov = 0x7f0a037f;

  public static final int rv_method = 0x7f0a0380;

  public static final int rv_operational_hour = 0x7f0a0381;

  public static final int rv_queue_day = 0x7f0a0382;

  public static final int rv_queue_session = 0x7f0a0383;

  public static final int rv_reminder;

  public static final int rv_services = 0x7f0a0385;

  /**
   * rv_task is set to 0x7f0a0386 in the static block. satellite follows inline at 0x7f0a0388, so
   * 0x7f0a0387 is unused.
   */
  public static final int rv_task;

  public static final int satellite = 0x7f0a0388;

  public static final int save_non_transition_alpha = 0x7f0a0389;

  public static final int save_overlay_view = 0x7f0a038a;

  public static final int sawtooth = 0x7f0a038b;

  public static final int scale = 0x7f0a038c;

  public static final int screen = 0x7f0a038d;

  public static final int scrollIndicatorDown = 0x7f0a038f;

  public static final int scrollIndicatorUp = 0x7f0a0390;

  public static final int scrollView = 0x7f0a0391;

  public static final int scrollable = 0x7f0a0392;

  /**
   * cydaLiaFragment is out of name order, coming after scrollable, yet its 0x7f0a0394 follows
   * scrollable's 0x7f0a0392 with 0x7f0a0393 unused between them.
   */
  public static final int cydaLiaFragment = 0x7f0a0394;

  public static final int searchTaxObjectFragment = 0x7f0a0395;

  public static final int searchTicketFragment = 0x7f0a0396;

  public static final int search_badge = 0x7f0a0397;

  public static final int search_bar = 0x7f0a0398;

  public static final int search_bar_text_view = 0x7f0a0399;

  public static final int search_button = 0x7f0a039a;

  public static final int search_close_btn = 0x7f0a039b;

  public static final int search_edit_frame = 0x7f0a039c;

  public static final int search_go_btn = 0x7f0a039d;

  public static final int search_mag_icon = 0x7f0a039e;

  public static final int search_plate = 0x7f0a039f;

  public static final int search_src_text = 0x7f0a03a0;

  public static final int search_view_background = 0x7f0a03a1;

  public static final int search_view_clear_button = 0x7f0a03a2;

  public static final int search_view_content_container = 0x7f0a03a3;

  public static final int search_view_divider = 0x7f0a03a4;

  public static final int search_view_dummy_toolbar = 0x7f0a03a5;

  public static final int search_view_edit_text = 0x7f0a03a6;

  public static final int search_view_header_container = 0x7f0a03a7;

  public static final int search_view_root = 0x7f0a03a8;

  public static final int search_view_scrim = 0x7f0a03a9;

  public static final int search_view_search_prefix = 0x7f0a03aa;

  public static final int search_view_status_bar_spacer = 0x7f0a03ab;

  public static final int search_view_toolbar = 0x7f0a03ac;

  public static final int search_view_toolbar_container = 0x7f0a03ad;

  public static final int search_voice_btn = 0x7f0a03ae;

  public static final int selectMainCalviTroFragment = 0x7f0a03af;

  public static final int select_dialog_listview = 0x7f0a03b0;

  public static final int selected = 0x7f0a03b1;

  public static final int selection_type = 0x7f0a03b2;

  public static final int sharedValueSet = 0x7f0a03b3;

  public static final int sharedValueUnset = 0x7f0a03b4;

  public static final int shortcut = 0x7f0a03b5;

  public static final int showCustom = 0x7f0a03b6;

  public static final int showHome = 0x7f0a03b7;

  public static final int showTitle = 0x7f0a03b8;

  public static final int sin = 0x7f0a03b9;

  public static final int skipped = 0x7f0a03bb;

  public static final int slide = 0x7f0a03bc;

  public static final int snackbar_action = 0x7f0a03bd;

  public static final int snackbar_text = 0x7f0a03be;

  public static final int software = 0x7f0a03c1;

  public static final int south = 0x7f0a03c2;

  public static final int sp_action = 0x7f0a03c3;

  public static final int sp_category = 0x7f0a03c4;

  /**
   * sp_comment_type, sp_creator and sp_date are blank fields set to 0x7f0a03c5 through 0x7f0a03c7.
   * The inline sp_decision_type follows at 0x7f0a03c8, and the blank sp_disposition_service_type
   * gets 0x7f0a03c9.
   */
  public static final int sp_comment_type;

  public static final int sp_creator;

  public static final int sp_date;

  public static final int sp_decision_type = 0x7f0a03c8;

  public static final int sp_disposition_service_type;

  public static final int sp_kecamatan = 0x7f0a03ca;

  public static final int sp_kelurahan = 0x7f0a03cb;

  public static final int sp_opd = 0x7f0a03cc;

  public static final int sp_rt = 0x7f0a03cd;

  public static final int sp_rw = 0x7f0a03ce;

  public static final int sp_service = 0x7f0a03cf;

  public static final int sp_service_type = 0x7f0a03d0;

  /**
   * sp_sort and sp_status are set to 0x7f0a03d1 and 0x7f0a03d2 at run time, between the inline
   * sp_service_type (0x7f0a03d0) and sp_year (0x7f0a03d3).
   */
  public static final int sp_sort;

  public static final int sp_status;

  public static final int sp_year = 0x7f0a03d3;

  public static final int spacer = 0x7f0a03d4;

  public static final int special_effects_controller_view_tag = 0x7f0a03d5;

  public static final int spherical_gl_surface_view = 0x7f0a03d6;

  public static final int spline = 0x7f0a03d8;

  public static final int split_action_bar = 0x7f0a03d9;

  public static final int spread = 0x7f0a03da;

  public static final int spread_inside = 0x7f0a03db;

  public static final int spring = 0x7f0a03dc;

  public static final int square = 0x7f0a03dd;

  public static final int sr_blog = 0x7f0a03de;

  public static final int sr_parent = 0x7f0a03df;

  public static final int sr_refresh = 0x7f0a03e0;

  public static final int src_atop = 0x7f0a03e1;

  public static final int src_in = 0x7f0a03e2;

  public static final int src_over = 0x7f0a03e3;

  public static final int standard = 0x7f0a03e4;

  public static final int start = 0x7f0a03e5;

  public static final int startHorizontal = 0x7f0a03e6;

  public static final int startToEnd = 0x7f0a03e7;

  public static final int startVertical = 0x7f0a03e8;

  public static final int staticLayout = 0x7f0a03e9;

  public static final int staticPostLayout = 0x7f0a03ea;

  public static final int status_bar_latest_event_content = 0x7f0a03eb;

  public static final int stop = 0x7f0a03ec;

  public static final int stretch = 0x7f0a03ed;

  public static final int submenuarrow = 0x7f0a03ee;

  public static final int submit_area = 0x7f0a03ef;

  public static final int surface_view = 0x7f0a03f1;

  public static final int sv_empty = 0x7f0a03f2;

  /**
   * sw_status is the static block's 0x7f0a03f3, between sv_empty (0x7f0a03f2) and tabMode
   * (0x7f0a03f4).
   */
  public static final int sw_status;

  public static final int tabMode = 0x7f0a03f4;

  public static final int tag_accessibility_actions = 0x7f0a03f5;

  public static final int tag_accessibility_clickable_spans = 0x7f0a03f6;

  public static final int tag_accessibility_heading = 0x7f0a03f7;

  public static final int tag_accessibility_pane_title = 0x7f0a03f8;

  public static final int tag_on_apply_window_listener = 0x7f0a03f9;

  public static final int tag_on_receive_content_listener = 0x7f0a03fa;

  public static final int tag_on_receive_content_mime_types = 0x7f0a03fb;

  public static final int tag_screen_reader_focusable = 0x7f0a03fc;

  public static final int tag_state_description = 0x7f0a03fd;

  public static final int tag_transition_group = 0x7f0a03fe;

  public static final int tag_unhandled_key_event_manager = 0x7f0a03ff;

  public static final int tag_unhandled_key_listeners = 0x7f0a0400;

  public static final int tag_window_insets_animation_callback = 0x7f0a0401;

  public static final int taskFragment = 0x7f0a0402;

  /**
   * taskNotFoundLayout is set to 0x7f0a0403 at run time, right between taskFragment (0x7f0a0402)
   * and taxInquiryFragment (0x7f0a0404).
   */
  public static final int taskNotFoundLayout;

  public static final int taxInquiryFragment = 0x7f0a0404;

  public static final int taxInvoiceFragment = 0x7f0a0405;

  public static final int taxMapFragment = 0x7f0a0406;

  public static final int taxObjectLayout = 0x7f0a0407;

  public static final int taxPaymentFragment = 0x7f0a0408;

  public static final int taxRecapInquiryFragment = 0x7f0a0409;

  public static final int taxReportFragment = 0x7f0a040a;

  public static final int taxServiceHomeFragment = 0x7f0a040b;

  public static final int termConditionFragment = 0x7f0a040c;

  public static final int terrain = 0x7f0a040d;

  public static final int text = 0x7f0a040e;

  public static final int text2 = 0x7f0a040f;

  /**
   * textSpacerNoButtons is 0x7f0a0411 after text2 at 0x7f0a040f, so 0x7f0a0410 is unused. After
   * textSpacerNoTitle (0x7f0a0412) the next field, text_input_end_icon, is 0x7f0a0415, so
   * 0x7f0a0413 and 0x7f0a0414 are also unused. The textSpacer names come before text_input because
   * 'S' (83) sorts below '_' (95).
   */
  public static final int textSpacerNoButtons = 0x7f0a0411;

  public static final int textSpacerNoTitle = 0x7f0a0412;

  public static final int text_input_end_icon = 0x7f0a0415;

  public static final int text_input_error_icon = 0x7f0a0416;

  public static final int text_input_start_icon = 0x7f0a0417;

  public static final int textinput_counter = 0x7f0a0418;

  public static final int textinput_error = 0x7f0a0419;

  public static final int textinput_helper_text = 0x7f0a041a;

  public static final int textinput_placeholder = 0x7f0a041b;

  public static final int textinput_prefix_text = 0x7f0a041c;

  public static final int textinput_suffix_text = 0x7f0a041d;

  public static final int texture_view = 0x7f0a041e;

  public static final int time = 0x7f0a041f;

  public static final int title = 0x7f0a0420;

  public static final int titleDividerNoCustom = 0x7f0a0421;

  public static final int title_template = 0x7f0a0422;

  public static final int toolbar_base = 0x7f0a0424;

  public static final int top = 0x7f0a0425;

  public static final int topPanel = 0x7f0a0426;

  public static final int touch_outside = 0x7f0a0427;

  public static final int transition_current_scene = 0x7f0a042a;

  public static final int transition_layout_save = 0x7f0a042b;

  public static final int transition_position = 0x7f0a042c;

  public static final int transition_scene_layoutid_cache = 0x7f0a042d;

  public static final int transition_transform = 0x7f0a042e;

  public static final int triangle = 0x7f0a042f;

  public static final int tv_action = 0x7f0a0430;

  /**
   * tv_action_attach and tv_action_disposition take 0x7f0a0431 and 0x7f0a0432 from the static
   * block. The tv_ group mixes the two ways of setting a field more than any other: the inline
   * tv_action sits at 0x7f0a0430 and the inline tv_action_download_file at 0x7f0a0433.
   */
  public static final int tv_action_attach;

  public static final int tv_action_disposition;

  public static final int tv_action_download_file = 0x7f0a0433;

  public static final int tv_action_forward_creator;

  public static final int tv_action_info = 0x7f0a0435;

  public static final int tv_action_reason;

  public static final int tv_action_reject_reason = 0x7f0a0437;

  public static final int tv_action_send;

  public static final int tv_action_type;

  public static final int tv_add_comment;

  public static final int tv_admin_app_desc;

  public static final int tv_admin_delete = 0x7f0a043c;

  public static final int tv_admin_email = 0x7f0a043d;

  public static final int tv_admin_empty_detail = 0x7f0a043e;

  public static final int tv_admin_empty_title = 0x7f0a043f;

  public static final int tv_admin_name = 0x7f0a0440;

  public static final int tv_answer = 0x7f0a0441;

  public static final int tv_applicant = 0x7f0a0442;

  public static final int tv_applicant_address = 0x7f0a0443;

  public static final int tv_applicant_city = 0x7f0a0444;

  /**
   * tv_applicant_date gets 0x7f0a0445 at run time, between the inline tv_applicant_city
   * (0x7f0a0444) and tv_applicant_kecamatan (0x7f0a0446). tv_applicant_name, also blank, takes
   * 0x7f0a0448 a few lines later.
   */
  public static final int tv_applicant_date;

  public static final int tv_applicant_kecamatan = 0x7f0a0446;

  public static final int tv_applicant_kelurahan = 0x7f0a0447;

  public static final int tv_applicant_name;

  public static final int tv_applicant_phone_number = 0x7f0a0449;

  public static final int tv_applicant_title = 0x7f0a044a;

  public static final int tv_approve;

  public static final int tv_article = 0x7f0a044c;

  public static final int tv_attach;

  public static final int tv_attach_note = 0x7f0a044e;

  public static final int tv_attachment;

  public static final int tv_barcode_subtitle = 0x7f0a0450;

  public static final int tv_barcode_text = 0x7f0a0451;

  public static final int tv_barcode_title = 0x7f0a0452;

  public static final int tv_bill = 0x7f0a0453;

  public static final int tv_bill_detail = 0x7f0a0454;

  public static final int tv_bill_error = 0x7f0a0455;

  public static final int tv_bill_number = 0x7f0a0456;

  public static final int tv_bill_status = 0x7f0a0457;

  public static final int tv_bill_status_title = 0x7f0a0458;

  public static final int tv_birthplace_and_date;

  public static final int tv_block = 0x7f0a045a;

  public static final int tv_blog_date = 0x7f0a045b;

  public static final int tv_blog_title = 0x7f0a045c;

  public static final int tv_bottom_sheet_detail = 0x7f0a045d;

  public static final int tv_bottom_sheet_text_action_negative = 0x7f0a045e;

  public static final int tv_bottom_sheet_text_action_positive = 0x7f0a045f;

  public static final int tv_bottom_sheet_title = 0x7f0a0460;

  public static final int tv_business_type;

  public static final int tv_calling = 0x7f0a0462;

  public static final int tv_cancel = 0x7f0a0463;

  public static final int tv_captcha;

  public static final int tv_category = 0x7f0a0465;

  /**
   * From tv_chain_history to tv_creator_name, seven blank fields take 0x7f0a0466 through
   * 0x7f0a046c in a row. The inline tv_custom_toolbar_subtitle resumes at 0x7f0a046d.
   */
  public static final int tv_chain_history;

  public static final int tv_chain_service;

  public static final int tv_comment;

  public static final int tv_continue_process;

  public static final int tv_creator;

  public static final int tv_creator_division;

  public static final int tv_creator_name;

  public static final int tv_custom_toolbar_subtitle = 0x7f0a046d;

  public static final int tv_custom_toolbar_title = 0x7f0a046e;

  public static final int tv_date;

  public static final int tv_datetime = 0x7f0a0470;

  public static final int tv_day = 0x7f0a0471;

  public static final int tv_decision_type = 0x7f0a0472;

  public static final int tv_delete;

  public static final int tv_desc = 0x7f0a0474;

  /**
   * tv_description through tv_disposition_category are six blank fields set to 0x7f0a0475 through
   * 0x7f0a047a. The inline tv_disposition_history (0x7f0a047b) breaks the run, and the blank
   * tv_disposition_service_type (0x7f0a047c) and tv_division (0x7f0a047d) follow.
   */
  public static final int tv_description;

  public static final int tv_description_title;

  public static final int tv_detail;

  public static final int tv_dinas;

  public static final int tv_disposition_by;

  public static final int tv_disposition_category;

  public static final int tv_disposition_history = 0x7f0a047b;

  public static final int tv_disposition_service_type;

  public static final int tv_division;

  public static final int tv_document = 0x7f0a047e;

  public static final int tv_download = 0x7f0a047f;

  public static final int tv_draft;

  public static final int tv_due_date_alert = 0x7f0a0481;

  public static final int tv_email;

  public static final int tv_empty_action = 0x7f0a0483;

  public static final int tv_empty_detail;

  public static final int tv_empty_title;

  public static final int tv_esppt_nik_error = 0x7f0a0486;

  public static final int tv_estimation = 0x7f0a0487;

  public static final int tv_expired;

  public static final int tv_expired_date = 0x7f0a0489;

  public static final int tv_file_hint = 0x7f0a048a;

  public static final int tv_file_name = 0x7f0a048b;

  public static final int tv_file_type = 0x7f0a048c;

  public static final int tv_filestatus = 0x7f0a048d;

  public static final int tv_filestatus_reason = 0x7f0a048e;

  /**
   * tv_filter, tv_forgot_password, tv_form_builder, tv_full_name and tv_gender are blank fields
   * set to 0x7f0a048f through 0x7f0a0493. They follow the inline tv_filestatus_reason (0x7f0a048e)
   * and lead into tv_header (0x7f0a0494).
   */
  public static final int tv_filter;

  public static final int tv_forgot_password;

  public static final int tv_form_builder;

  public static final int tv_full_name;

  public static final int tv_gender;

  public static final int tv_header = 0x7f0a0494;

  public static final int tv_header_date = 0x7f0a0495;

  public static final int tv_header_status = 0x7f0a0496;

  public static final int tv_header_title = 0x7f0a0497;

  public static final int tv_hide_content_info = 0x7f0a0498;

  public static final int tv_history;

  public static final int tv_home = 0x7f0a049a;

  public static final int tv_hour = 0x7f0a049b;

  public static final int tv_incomingcall_info = 0x7f0a049c;

  public static final int tv_info = 0x7f0a049d;

  public static final int tv_initial;

  public static final int tv_inquiry_download = 0x7f0a049f;

  public static final int tv_instansi;

  public static final int tv_job = 0x7f0a04a1;

  public static final int tv_kecamatan = 0x7f0a04a2;

  public static final int tv_kelurahan = 0x7f0a04a3;

  public static final int tv_loading = 0x7f0a04a4;

  public static final int tv_local_gov = 0x7f0a04a5;

  public static final int tv_local_gov_service_pbb = 0x7f0a04a6;

  public static final int tv_marital_status;

  public static final int tv_merchant_name = 0x7f0a04a8;

  public static final int tv_method = 0x7f0a04a9;

  public static final int tv_month = 0x7f0a04aa;

  /**
   * tv_name is set to 0x7f0a04ac at run time. tv_month above is 0x7f0a04aa, so 0x7f0a04ab is
   * unused.
   */
  public static final int tv_name;

  public static final int tv_next = 0x7f0a04ad;

  public static final int tv_nik;

  public static final int tv_nip;

  public static final int tv_nmid = 0x7f0a04b0;

  public static final int tv_no = 0x7f0a04b1;

  public static final int tv_non_pbb_self_search_nopd = 0x7f0a04b2;

  public static final int tv_nopd;

  public static final int tv_not_found = 0x7f0a04b4;

  public static final int tv_note;

  public static final int tv_npwpd;

  /**
   * tv_officer_code through tv_op_type are six blank fields set to 0x7f0a04b7 through 0x7f0a04bc.
   * The inline tv_opd follows at 0x7f0a04bd, then the blank tv_opd_job at 0x7f0a04be.
   */
  public static final int tv_officer_code;

  public static final int tv_officer_division;

  public static final int tv_officer_job;

  public static final int tv_officer_name;

  public static final int tv_op_name;

  public static final int tv_op_type;

  public static final int tv_opd = 0x7f0a04bd;

  public static final int tv_opd_job;

  public static final int tv_operational_hour = 0x7f0a04bf;

  public static final int tv_opid = 0x7f0a04c0;

  public static final int tv_paid_info = 0x7f0a04c1;

  public static final int tv_periode;

  public static final int tv_phone_number;

  public static final int tv_pick_media_camera = 0x7f0a04c4;

  public static final int tv_pick_media_close = 0x7f0a04c5;

  /**
   * tv_position is set to 0x7f0a04c6 and tv_print_review to 0x7f0a04c8, both in the static block.
   * The unused 0x7f0a04c7 therefore lies between two run-time values, not between constants.
   */
  public static final int tv_position;

  public static final int tv_print_review;

  public static final int tv_printed_at = 0x7f0a04c9;

  public static final int tv_printed_by = 0x7f0a04ca;

  public static final int tv_printer_status;

  public static final int tv_queue_cancel_info = 0x7f0a04cc;

  public static final int tv_queue_date = 0x7f0a04cd;

  public static final int tv_queue_download = 0x7f0a04ce;

  public static final int tv_queue_download_info = 0x7f0a04cf;

  public static final int tv_queue_number = 0x7f0a04d0;

  public static final int tv_queue_service_type = 0x7f0a04d1;

  public static final int tv_queue_session = 0x7f0a04d2;

  /**
   * tv_recreate_service, tv_reject_reason, tv_reject_ticket and tv_religion are blank fields set
   * to 0x7f0a04d3 through 0x7f0a04d6. The inline tv_reload follows at 0x7f0a04d7.
   */
  public static final int tv_recreate_service;

  public static final int tv_reject_reason;

  public static final int tv_reject_ticket;

  public static final int tv_religion;

  public static final int tv_reload = 0x7f0a04d7;

  public static final int tv_reminder;

  public static final int tv_report_detail = 0x7f0a04d9;

  public static final int tv_report_empty_action = 0x7f0a04da;

  public static final int tv_report_empty_detail = 0x7f0a04db;

  public static final int tv_report_empty_title = 0x7f0a04dc;

  public static final int tv_report_period = 0x7f0a04dd;

  public static final int tv_report_status = 0x7f0a04de;

  public static final int tv_responbility;

  public static final int tv_search;

  public static final int tv_search_result_desc = 0x7f0a04e1;

  public static final int tv_search_title = 0x7f0a04e2;

  public static final int tv_service = 0x7f0a04e3;

  /**
   * tv_service_category, tv_service_category_view and tv_service_category_view_delete are set to
   * 0x7f0a04e4 through 0x7f0a04e6. Each name extends the one before it, so text order and value
   * order agree.
   */
  public static final int tv_service_category;

  public static final int tv_service_category_view;

  public static final int tv_service_category_view_delete;

  public static final int tv_service_date = 0x7f0a04e7;

  public static final int tv_service_desc = 0x7f0a04e8;

  /**
   * The value 0x7f0a04e9 of tv_service_calvitro matches its position after tv_service_desc
   * (0x7f0a04e8), not where its name would fall alphabetically.
   */
  public static final int tv_service_calvitro = 0x7f0a04e9;

  public static final int tv_service_number = 0x7f0a04ea;

  public static final int tv_service_tax_number = 0x7f0a04eb;

  public static final int tv_service_type;

  public static final int tv_session = 0x7f0a04ed;

  /**
   * tv_signature, tv_signature_button, tv_sk, tv_sk_date and tv_sk_number are blank fields set to
   * 0x7f0a04ee through 0x7f0a04f2. They follow the inline tv_session (0x7f0a04ed) and come before
   * tv_slash (0x7f0a04f3).
   */
  public static final int tv_signature;

  public static final int tv_signature_button;

  public static final int tv_sk;

  public static final int tv_sk_date;

  public static final int tv_sk_number;

  public static final int tv_slash = 0x7f0a04f3;

  public static final int tv_status;

  public static final int tv_status_info;

  public static final int tv_status_name = 0x7f0a04f6;

  public static final int tv_suggest;

  public static final int tv_tag = 0x7f0a04f8;

  /**
   * tv_take_ticket through tv_task_number are four blank fields set to 0x7f0a04f9 through
   * 0x7f0a04fc.
   */
  public static final int tv_take_ticket;

  public static final int tv_task_not_found_subtitle;

  public static final int tv_task_not_found_title;

  public static final int tv_task_number;

  /**
   * From tv_tax_address to tv_term_and_condition, 38 inline constants fill 0x7f0a04fd to
   * 0x7f0a0522 with no gap.
   */
  public static final int tv_tax_address = 0x7f0a04fd;

  public static final int tv_tax_bill_number = 0x7f0a04fe;

  public static final int tv_tax_bill_number_text = 0x7f0a04ff;

  public static final int tv_tax_detail_address = 0x7f0a0500;

  public static final int tv_tax_detail_address_label = 0x7f0a0501;

  public static final int tv_tax_detail_admin_fee = 0x7f0a0502;

  public static final int tv_tax_detail_area = 0x7f0a0503;

  public static final int tv_tax_detail_bill_number = 0x7f0a0504;

  public static final int tv_tax_detail_bill_number_text = 0x7f0a0505;

  public static final int tv_tax_detail_building = 0x7f0a0506;

  public static final int tv_tax_detail_due_date = 0x7f0a0507;

  public static final int tv_tax_detail_label = 0x7f0a0508;

  public static final int tv_tax_detail_main = 0x7f0a0509;

  public static final int tv_tax_detail_name = 0x7f0a050a;

  public static final int tv_tax_detail_op_id = 0x7f0a050b;

  public static final int tv_tax_detail_op_id2 = 0x7f0a050c;

  public static final int tv_tax_detail_op_name = 0x7f0a050d;

  public static final int tv_tax_detail_op_type = 0x7f0a050e;

  public static final int tv_tax_detail_op_type2 = 0x7f0a050f;

  public static final int tv_tax_detail_penalty_fee = 0x7f0a0510;

  public static final int tv_tax_detail_periode = 0x7f0a0511;

  public static final int tv_tax_detail_periode_label = 0x7f0a0512;

  public static final int tv_tax_detail_service_fee = 0x7f0a0513;

  public static final int tv_tax_detail_surface = 0x7f0a0514;

  public static final int tv_tax_detail_term_service = 0x7f0a0515;

  public static final int tv_tax_detail_total_all_payment = 0x7f0a0516;

  public static final int tv_tax_detail_total_payment = 0x7f0a0517;

  public static final int tv_tax_estimation = 0x7f0a0518;

  public static final int tv_tax_estimation_label = 0x7f0a0519;

  public static final int tv_tax_name = 0x7f0a051a;

  public static final int tv_tax_nopd = 0x7f0a051b;

  public static final int tv_tax_npwpd = 0x7f0a051c;

  public static final int tv_tax_number = 0x7f0a051d;

  public static final int tv_tax_rates = 0x7f0a051e;

  public static final int tv_tax_report = 0x7f0a051f;

  public static final int tv_tax_title_periode = 0x7f0a0520;

  public static final int tv_tax_type = 0x7f0a0521;

  public static final int tv_term_and_condition = 0x7f0a0522;

  /**
   * tv_term_service and tv_text are set to 0x7f0a0523 and 0x7f0a0524 at run time, continuing
   * straight after the inline tv_term_and_condition (0x7f0a0522).
   */
  public static final int tv_term_service;

  public static final int tv_text;

  public static final int tv_ticket_number = 0x7f0a0525;

  public static final int tv_ticket_number_note;

  public static final int tv_time;

  public static final int tv_time_picker;

  public static final int tv_title = 0x7f0a0529;

  public static final int tv_total_income = 0x7f0a052a;

  public static final int tv_type;

  public static final int tv_unpaid_detail = 0x7f0a052c;

  public static final int tv_unsent = 0x7f0a052d;

  /**
   * tv_update_unsend_file, tv_version and tv_waiting_list are blank fields set to 0x7f0a052e
   * through 0x7f0a0530. They close the tv_ group before the inline tv_year at 0x7f0a0531.
   */
  public static final int tv_update_unsend_file;

  public static final int tv_version;

  public static final int tv_waiting_list;

  public static final int tv_year = 0x7f0a0531;

  public static final int unchecked = 0x7f0a0532;

  public static final int uniform = 0x7f0a0533;

  public static final int unlabeled = 0x7f0a0534;

  public static final int up = 0x7f0a0535;

  public static final int updateBlogFragment = 0x7f0a0536;

  public static final int updateContentFragment = 0x7f0a0537;

  public static final int useLogo = 0x7f0a0538;

  /**
   * v_line is the static block's 0x7f0a0539, between useLogo (0x7f0a0538) and verifOPWPFragment
   * (0x7f0a053a). It is the highest value the static block assigns.
   */
  public static final int v_line;

  public static final int verifOPWPFragment = 0x7f0a053a;

  public static final int verifPPATFragment = 0x7f0a053b;

  public static final int verificationSolmeDorReportFragment = 0x7f0a053c;

  public static final int vertical = 0x7f0a053d;

  public static final int vertical_only = 0x7f0a053e;

  public static final int video_decoder_gl_surface_view = 0x7f0a053f;

  public static final int view_offset_helper = 0x7f0a0540;

  public static final int view_transition = 0x7f0a0541;

  public static final int view_tree_lifecycle_owner = 0x7f0a0542;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f0a0543;

  public static final int view_tree_saved_state_registry_owner = 0x7f0a0544;

  public static final int view_tree_view_model_store_owner = 0x7f0a0545;

  public static final int visible = 0x7f0a0546;

  public static final int visible_removing_fragment_view_tag = 0x7f0a0547;

  public static final int vw_comment = 0x7f0a0548;

  public static final int vw_esppt = 0x7f0a0549;

  public static final int vw_line = 0x7f0a054a;

  public static final int vw_queue_cancel_info = 0x7f0a054b;

  public static final int vw_sent_status = 0x7f0a054c;

  public static final int vw_status = 0x7f0a054d;

  public static final int webview = 0x7f0a054e;

  public static final int webviewDetailFragment = 0x7f0a054f;

  public static final int west = 0x7f0a0550;

  public static final int when_playing = 0x7f0a0551;

  public static final int wide = 0x7f0a0552;

  public static final int window = 0x7f0a0553;

  public static final int withText = 0x7f0a0554;

  public static final int with_icon = 0x7f0a0555;

  public static final int withinBounds = 0x7f0a0556;

  public static final int wrap = 0x7f0a0557;

  public static final int wrap_content = 0x7f0a0558;

  public static final int wrap_content_constrained = 0x7f0a0559;

  public static final int wv_jitsi = 0x7f0a055a;

  public static final int wv_manual_payment_method = 0x7f0a055b;

  public static final int wv_viewer = 0x7f0a055c;

  public static final int wv_widget = 0x7f0a055d;

  public static final int x_left = 0x7f0a055e;

  public static final int x_right = 0x7f0a055f;

  public static final int year = 0x7f0a0560;

  public static final int yearView = 0x7f0a0561;

  public static final int zoom = 0x7f0a0562;

  /**
   * zxing_back_button through zxing_viewfinder_view are 13 inline constants that fill 0x7f0a0563
   * to 0x7f0a056f with no gap. They end the class.
   */
  public static final int zxing_back_button = 0x7f0a0563;

  public static final int zxing_barcode_scanner = 0x7f0a0564;

  public static final int zxing_barcode_surface = 0x7f0a0565;

  public static final int zxing_camera_closed = 0x7f0a0566;

  public static final int zxing_camera_error = 0x7f0a0567;

  public static final int zxing_decode = 0x7f0a0568;

  public static final int zxing_decode_failed = 0x7f0a0569;

  public static final int zxing_decode_succeeded = 0x7f0a056a;

  public static final int zxing_possible_result_points = 0x7f0a056b;

  public static final int zxing_preview_failed = 0x7f0a056c;

  public static final int zxing_prewiew_size_ready = 0x7f0a056d;

  public static final int zxing_status_view = 0x7f0a056e;

  /**
   * At 0x7f0a056f this is the highest value in the class. A field added after it would need a
   * larger number to keep the values rising.
   */
  public static final int zxing_viewfinder_view = 0x7f0a056f;

  // Assigned at class initialization, so these are not inlined as compile-time constants.
  static {
    // Each assignment stores a literal and depends on no other field, so the lines here can be
    // reordered without changing any result. They run in the same rising order as the
    // declarations, from btn_approve (0x7f0a0080) to v_line (0x7f0a0539). The block runs once,
    // during class initialization, and a read from another class waits for it to finish, so such
    // reads see these numbers, not the default 0.
    btn_approve = 0x7f0a0080;
    btn_cancel = 0x7f0a0081;
    btn_checkin = 0x7f0a0082;
    btn_filter = 0x7f0a0087;
    btn_login = 0x7f0a0088;
    btn_logout = 0x7f0a0089;
    btn_new_post = 0x7f0a008a;
    btn_pos = 0x7f0a008c;
    btn_queue_service = 0x7f0a008e;
    btn_save = 0x7f0a0095;
    btn_save_applicant_formbuilder = 0x7f0a0096;
    btn_save_staff_formbuilder = 0x7f0a0097;
    btn_self_service = 0x7f0a0099;
    btn_send = 0x7f0a009a;
    btn_update_unsend_file = 0x7f0a009e;
    cb_approve = 0x7f0a00a7;
    cb_confirm = 0x7f0a00a8;
    cb_new = 0x7f0a00a9;
    cb_only_me = 0x7f0a00aa;
    cb_process = 0x7f0a00ab;
    cb_reject = 0x7f0a00ac;
    cv_detail_chain_ticket = 0x7f0a00e3;
    defaultListLayout = 0x7f0a00ea;
    detailRequestFragment = 0x7f0a00fa;
    et_action_reason = 0x7f0a011e;
    et_captcha = 0x7f0a0126;
    et_dinas = 0x7f0a0128;
    et_division = 0x7f0a0129;
    et_nip = 0x7f0a012f;
    et_note = 0x7f0a0136;
    et_officer_code = 0x7f0a0137;
    et_passphrase_bsre = 0x7f0a0139;
    et_password = 0x7f0a013a;
    et_ref_email = 0x7f0a013d;
    et_ref_user_email = 0x7f0a013e;
    et_reject_reason = 0x7f0a013f;
    et_reminder = 0x7f0a0140;
    et_search = 0x7f0a0141;
    et_search_task = 0x7f0a0143;
    et_service_category = 0x7f0a0145;
    et_ticket_number = 0x7f0a014b;
    et_ticket_number_creator = 0x7f0a014c;
    et_ticket_number_note = 0x7f0a014d;
    et_ticket_number_title = 0x7f0a014e;
    il_captcha = 0x7f0a01c0;
    il_nip = 0x7f0a01c1;
    il_password = 0x7f0a01c2;
    iv_empty = 0x7f0a01e0;
    iv_header = 0x7f0a01e3;
    iv_line = 0x7f0a01e8;
    iv_officer = 0x7f0a01ed;
    iv_operational_hour = 0x7f0a01ee;
    iv_prev_service_detail = 0x7f0a01f0;
    iv_profile = 0x7f0a01f2;
    iv_reload = 0x7f0a01f5;
    iv_scan = 0x7f0a01f8;
    iv_search = 0x7f0a01f9;
    iv_status = 0x7f0a01fd;
    iv_task_not_found = 0x7f0a01ff;
    iv_tax = 0x7f0a0200;
    ll_action = 0x7f0a0213;
    ll_action_bottom = 0x7f0a0214;
    ll_action_comment = 0x7f0a0215;
    ll_action_disposition = 0x7f0a0216;
    ll_action_form = 0x7f0a0217;
    ll_approve = 0x7f0a021c;
    ll_attach = 0x7f0a021d;
    ll_attachment = 0x7f0a021f;
    ll_bsre = 0x7f0a022a;
    ll_captcha = 0x7f0a022c;
    ll_continue_process = 0x7f0a0232;
    ll_creator = 0x7f0a0234;
    ll_detail = 0x7f0a0238;
    ll_dinas = 0x7f0a0239;
    ll_dinas_creator = 0x7f0a023a;
    ll_disposition = 0x7f0a023b;
    ll_division = 0x7f0a023c;
    ll_draft = 0x7f0a023f;
    ll_empty = 0x7f0a0241;
    ll_empty_disposition_history = 0x7f0a0242;
    ll_empty_viewer = 0x7f0a0244;
    ll_form_builder = 0x7f0a024a;
    ll_form_builder_creator = 0x7f0a024b;
    ll_forward_creator = 0x7f0a024d;
    ll_list_comment = 0x7f0a0253;
    ll_officer_form = 0x7f0a025a;
    ll_parent_form_builder = 0x7f0a025d;
    ll_prev_service_detail = 0x7f0a0265;
    ll_prev_service_detail_title = 0x7f0a0266;
    ll_ref_email = 0x7f0a026c;
    ll_ref_user_email = 0x7f0a026d;
    ll_reject = 0x7f0a026e;
    ll_responbility = 0x7f0a0272;
    ll_return_process = 0x7f0a0273;
    ll_service_category = 0x7f0a0277;
    ll_signature = 0x7f0a027b;
    ll_staff_form_builder = 0x7f0a027c;
    ll_status = 0x7f0a027d;
    ll_ticket_number = 0x7f0a0294;
    ll_vcall = 0x7f0a0297;
    ns_action_form = 0x7f0a0303;
    nv_detail = 0x7f0a0304;
    nv_detail_creator = 0x7f0a0305;
    pb_loading_comment = 0x7f0a031b;
    pb_printer_status = 0x7f0a031c;
    pb_viewer = 0x7f0a031d;
    pdf_pb_loading = 0x7f0a0320;
    pdf_view = 0x7f0a0321;
    rl_parent = 0x7f0a035f;
    rl_tax = 0x7f0a0365;
    rv_action_attach = 0x7f0a036a;
    rv_attach = 0x7f0a036b;
    rv_comment = 0x7f0a0371;
    rv_disposition_by = 0x7f0a0373;
    rv_disposition_history = 0x7f0a0374;
    rv_document = 0x7f0a0375;
    rv_line = 0x7f0a037c;
    rv_reminder = 0x7f0a0384;
    rv_task = 0x7f0a0386;
    sp_comment_type = 0x7f0a03c5;
    sp_creator = 0x7f0a03c6;
    sp_date = 0x7f0a03c7;
    sp_disposition_service_type = 0x7f0a03c9;
    sp_sort = 0x7f0a03d1;
    sp_status = 0x7f0a03d2;
    sw_status = 0x7f0a03f3;
    taskNotFoundLayout = 0x7f0a0403;
    tv_action_attach = 0x7f0a0431;
    tv_action_disposition = 0x7f0a0432;
    tv_action_forward_creator = 0x7f0a0434;
    tv_action_reason = 0x7f0a0436;
    tv_action_send = 0x7f0a0438;
    tv_action_type = 0x7f0a0439;
    tv_add_comment = 0x7f0a043a;
    tv_admin_app_desc = 0x7f0a043b;
    tv_applicant_date = 0x7f0a0445;
    tv_applicant_name = 0x7f0a0448;
    tv_approve = 0x7f0a044b;
    tv_attach = 0x7f0a044d;
    tv_attachment = 0x7f0a044f;
    tv_birthplace_and_date = 0x7f0a0459;
    tv_business_type = 0x7f0a0461;
    tv_captcha = 0x7f0a0464;
    tv_chain_history = 0x7f0a0466;
    tv_chain_service = 0x7f0a0467;
    tv_comment = 0x7f0a0468;
    tv_continue_process = 0x7f0a0469;
    tv_creator = 0x7f0a046a;
    tv_creator_division = 0x7f0a046b;
    tv_creator_name = 0x7f0a046c;
    tv_date = 0x7f0a046f;
    tv_delete = 0x7f0a0473;
    tv_description = 0x7f0a0475;
    tv_description_title = 0x7f0a0476;
    tv_detail = 0x7f0a0477;
    tv_dinas = 0x7f0a0478;
    tv_disposition_by = 0x7f0a0479;
    tv_disposition_category = 0x7f0a047a;
    tv_disposition_service_type = 0x7f0a047c;
    tv_division = 0x7f0a047d;
    tv_draft = 0x7f0a0480;
    tv_email = 0x7f0a0482;
    tv_empty_detail = 0x7f0a0484;
    tv_empty_title = 0x7f0a0485;
    tv_expired = 0x7f0a0488;
    tv_filter = 0x7f0a048f;
    tv_forgot_password = 0x7f0a0490;
    tv_form_builder = 0x7f0a0491;
    tv_full_name = 0x7f0a0492;
    tv_gender = 0x7f0a0493;
    tv_history = 0x7f0a0499;
    tv_initial = 0x7f0a049e;
    tv_instansi = 0x7f0a04a0;
    tv_marital_status = 0x7f0a04a7;
    tv_name = 0x7f0a04ac;
    tv_nik = 0x7f0a04ae;
    tv_nip = 0x7f0a04af;
    tv_nopd = 0x7f0a04b3;
    tv_note = 0x7f0a04b5;
    tv_npwpd = 0x7f0a04b6;
    tv_officer_code = 0x7f0a04b7;
    tv_officer_division = 0x7f0a04b8;
    tv_officer_job = 0x7f0a04b9;
    tv_officer_name = 0x7f0a04ba;
    tv_op_name = 0x7f0a04bb;
    tv_op_type = 0x7f0a04bc;
    tv_opd_job = 0x7f0a04be;
    tv_periode = 0x7f0a04c2;
    tv_phone_number = 0x7f0a04c3;
    tv_position = 0x7f0a04c6;
    tv_print_review = 0x7f0a04c8;
    tv_printer_status = 0x7f0a04cb;
    tv_recreate_service = 0x7f0a04d3;
    tv_reject_reason = 0x7f0a04d4;
    tv_reject_ticket = 0x7f0a04d5;
    tv_religion = 0x7f0a04d6;
    tv_reminder = 0x7f0a04d8;
    tv_responbility = 0x7f0a04df;
    tv_search = 0x7f0a04e0;
    tv_service_category = 0x7f0a04e4;
    tv_service_category_view = 0x7f0a04e5;
    tv_service_category_view_delete = 0x7f0a04e6;
    tv_service_type = 0x7f0a04ec;
    tv_signature = 0x7f0a04ee;
    tv_signature_button = 0x7f0a04ef;
    tv_sk = 0x7f0a04f0;
    tv_sk_date = 0x7f0a04f1;
    tv_sk_number = 0x7f0a04f2;
    tv_status = 0x7f0a04f4;
    tv_status_info = 0x7f0a04f5;
    tv_suggest = 0x7f0a04f7;
    tv_take_ticket = 0x7f0a04f9;
    tv_task_not_found_subtitle = 0x7f0a04fa;
    tv_task_not_found_title = 0x7f0a04fb;
    tv_task_number = 0x7f0a04fc;
    tv_term_service = 0x7f0a0523;
    tv_text = 0x7f0a0524;
    tv_ticket_number_note = 0x7f0a0526;
    tv_time = 0x7f0a0527;
    tv_time_picker = 0x7f0a0528;
    tv_type = 0x7f0a052b;
    tv_update_unsend_file = 0x7f0a052e;
    tv_version = 0x7f0a052f;
    tv_waiting_list = 0x7f0a0530;
    // This last assignment must stay inside the block. Moving v_line's value into its declaration
    // would make it a compile-time constant that is copied into its readers.
    v_line = 0x7f0a0539;
  }
}
