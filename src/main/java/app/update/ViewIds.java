package app.update;

/**
 * Integer view ids, one per name. Every value has the same upper 16 bits. The first, 2131361793,
 * is 0x7F0A0001, and the last, 2131363164, is 0x7F0A055C, so only the low half varies.
 */
public final class ViewIds {
   /**
    * Values rise strictly in the ASCII order of the names, which puts these upper-case names
    * before every lower-case one. A new entry keeps that order only if its value falls between its
    * neighbours. Gaps such as 2131361795 to 2131361797 are values with no field in this class.
    */
   public static final int BOTTOM_END = 2131361793; // id BOTTOM_END
   public static final int BOTTOM_START = 2131361794; // id BOTTOM_START
   public static final int NO_DEBUG = 2131361798; // id NO_DEBUG
   public static final int SHOW_ALL = 2131361800; // id SHOW_ALL
   public static final int SHOW_PATH = 2131361801; // id SHOW_PATH
   public static final int SHOW_PROGRESS = 2131361802; // id SHOW_PROGRESS
   public static final int TOP_END = 2131361804; // id TOP_END
   public static final int TOP_START = 2131361805; // id TOP_START
   public static final int accelerate = 2131361806; // id accelerate
   public static final int accessibility_action_clickable_span = 2131361807; // id accessibility_action_clickable_span
   /**
    * This run takes 32 consecutive values, 2131361808 to 2131361839, in string order, so N is not
    * an offset. _10 follows _1, and _2 is 2131361820, twelve past _0.
    */
   public static final int accessibility_custom_action_0 = 2131361808; // id accessibility_custom_action_0
   public static final int accessibility_custom_action_1 = 2131361809; // id accessibility_custom_action_1
   public static final int accessibility_custom_action_10 = 2131361810; // id accessibility_custom_action_10
   public static final int accessibility_custom_action_11 = 2131361811; // id accessibility_custom_action_11
   public static final int accessibility_custom_action_12 = 2131361812; // id accessibility_custom_action_12
   public static final int accessibility_custom_action_13 = 2131361813; // id accessibility_custom_action_13
   public static final int accessibility_custom_action_14 = 2131361814; // id accessibility_custom_action_14
   public static final int accessibility_custom_action_15 = 2131361815; // id accessibility_custom_action_15
   public static final int accessibility_custom_action_16 = 2131361816; // id accessibility_custom_action_16
   public static final int accessibility_custom_action_17 = 2131361817; // id accessibility_custom_action_17
   public static final int accessibility_custom_action_18 = 2131361818; // id accessibility_custom_action_18
   public static final int accessibility_custom_action_19 = 2131361819; // id accessibility_custom_action_19
   public static final int accessibility_custom_action_2 = 2131361820; // id accessibility_custom_action_2
   public static final int accessibility_custom_action_20 = 2131361821; // id accessibility_custom_action_20
   public static final int accessibility_custom_action_21 = 2131361822; // id accessibility_custom_action_21
   public static final int accessibility_custom_action_22 = 2131361823; // id accessibility_custom_action_22
   public static final int accessibility_custom_action_23 = 2131361824; // id accessibility_custom_action_23
   public static final int accessibility_custom_action_24 = 2131361825; // id accessibility_custom_action_24
   public static final int accessibility_custom_action_25 = 2131361826; // id accessibility_custom_action_25
   public static final int accessibility_custom_action_26 = 2131361827; // id accessibility_custom_action_26
   public static final int accessibility_custom_action_27 = 2131361828; // id accessibility_custom_action_27
   public static final int accessibility_custom_action_28 = 2131361829; // id accessibility_custom_action_28
   public static final int accessibility_custom_action_29 = 2131361830; // id accessibility_custom_action_29
   public static final int accessibility_custom_action_3 = 2131361831; // id accessibility_custom_action_3
   public static final int accessibility_custom_action_30 = 2131361832; // id accessibility_custom_action_30
   public static final int accessibility_custom_action_31 = 2131361833; // id accessibility_custom_action_31
   public static final int accessibility_custom_action_4 = 2131361834; // id accessibility_custom_action_4
   public static final int accessibility_custom_action_5 = 2131361835; // id accessibility_custom_action_5
   public static final int accessibility_custom_action_6 = 2131361836; // id accessibility_custom_action_6
   public static final int accessibility_custom_action_7 = 2131361837; // id accessibility_custom_action_7
   public static final int accessibility_custom_action_8 = 2131361838; // id accessibility_custom_action_8
   public static final int accessibility_custom_action_9 = 2131361839; // id accessibility_custom_action_9
   /**
    * action0 sorts before action_bar because '0' (0x30) comes before '_' (0x5F).
    */
   public static final int action0 = 2131361840; // id action0
   public static final int action_bar = 2131361844; // id action_bar
   public static final int action_bar_activity_content = 2131361845; // id action_bar_activity_content
   public static final int action_bar_container = 2131361846; // id action_bar_container
   public static final int action_bar_root = 2131361847; // id action_bar_root
   public static final int action_bar_spinner = 2131361848; // id action_bar_spinner
   public static final int action_bar_subtitle = 2131361849; // id action_bar_subtitle
   public static final int action_bar_title = 2131361850; // id action_bar_title
   public static final int action_container = 2131361852; // id action_container
   public static final int action_context_bar = 2131361853; // id action_context_bar
   public static final int action_divider = 2131361854; // id action_divider
   public static final int action_image = 2131361855; // id action_image
   public static final int action_menu_divider = 2131361856; // id action_menu_divider
   public static final int action_menu_presenter = 2131361857; // id action_menu_presenter
   public static final int action_mode_bar = 2131361858; // id action_mode_bar
   public static final int action_mode_bar_stub = 2131361859; // id action_mode_bar_stub
   public static final int action_mode_close_button = 2131361860; // id action_mode_close_button
   public static final int action_text = 2131361867; // id action_text
   public static final int actions = 2131361868; // id actions
   public static final int activity_chooser_view_content = 2131361869; // id activity_chooser_view_content
   public static final int add = 2131361870; // id add
   public static final int adjust_height = 2131361871; // id adjust_height
   public static final int adjust_width = 2131361872; // id adjust_width
   public static final int alertTitle = 2131361873; // id alertTitle
   public static final int aligned = 2131361874; // id aligned
   public static final int animateToEnd = 2131361879; // id animateToEnd
   public static final int animateToStart = 2131361880; // id animateToStart
   public static final int arc = 2131361885; // id arc
   public static final int asConfigured = 2131361887; // id asConfigured
   public static final int async = 2131361888; // id async
   public static final int auto = 2131361889; // id auto
   public static final int autoComplete = 2131361890; // id autoComplete
   public static final int autoCompleteToEnd = 2131361891; // id autoCompleteToEnd
   public static final int autoCompleteToStart = 2131361892; // id autoCompleteToStart
   public static final int barrier = 2131361902; // id barrier
   public static final int baseline = 2131361904; // id baseline
   public static final int blocking = 2131361908; // id blocking
   public static final int bottom = 2131361911; // id bottom
   public static final int bounce = 2131361913; // id bounce
   public static final int btn_delete = 2131361923; // id btn_delete
   public static final int btn_download = 2131361924; // id btn_download
   public static final int btn_retake = 2131361940; // id btn_retake
   public static final int buttonPanel = 2131361952; // id buttonPanel
   public static final int cancel_action = 2131361956; // id cancel_action
   public static final int cancel_button = 2131361957; // id cancel_button
   public static final int cbn_item_internal_container = 2131361967; // id cbn_item_internal_container
   public static final int cbn_item_notification_count = 2131361968; // id cbn_item_notification_count
   public static final int cbn_item_title = 2131361969; // id cbn_item_title
   public static final int center = 2131361970; // id center
   public static final int centerCrop = 2131361971; // id centerCrop
   public static final int centerInside = 2131361972; // id centerInside
   public static final int chain = 2131361976; // id chain
   public static final int checkbox = 2131361980; // id checkbox
   public static final int checked = 2131361981; // id checked
   public static final int chronometer = 2131361982; // id chronometer
   public static final int circle_center = 2131361983; // id circle_center
   public static final int clear_text = 2131361988; // id clear_text
   public static final int clockwise = 2131361991; // id clockwise
   public static final int cnb_item_icon = 2131361993; // id cnb_item_icon
   public static final int compress = 2131361996; // id compress
   public static final int confirm_button = 2131361997; // id confirm_button
   public static final int container = 2131361999; // id container
   public static final int content = 2131362000; // id content
   public static final int contentPanel = 2131362001; // id contentPanel
   public static final int contiguous = 2131362002; // id contiguous
   public static final int coordinator = 2131362004; // id coordinator
   public static final int cos = 2131362005; // id cos
   public static final int counterclockwise = 2131362006; // id counterclockwise
   public static final int cradle = 2131362007; // id cradle
   public static final int custom = 2131362016; // id custom
   public static final int customPanel = 2131362017; // id customPanel
   public static final int cut = 2131362018; // id cut
   public static final int dark = 2131362021; // id dark
   public static final int date_picker_actions = 2131362022; // id date_picker_actions
   public static final int decelerate = 2131362023; // id decelerate
   public static final int decelerateAndComplete = 2131362024; // id decelerateAndComplete
   public static final int decor_content_parent = 2131362025; // id decor_content_parent
   public static final int default_activity_button = 2131362027; // id default_activity_button
   public static final int deltaRelative = 2131362028; // id deltaRelative
   public static final int design_bottom_sheet = 2131362030; // id design_bottom_sheet
   public static final int design_menu_item_action_area = 2131362031; // id design_menu_item_action_area
   public static final int design_menu_item_action_area_stub = 2131362032; // id design_menu_item_action_area_stub
   public static final int design_menu_item_text = 2131362033; // id design_menu_item_text
   public static final int design_navigation_view = 2131362034; // id design_navigation_view
   public static final int dialog_button = 2131362046; // id dialog_button
   public static final int disjoint = 2131362053; // id disjoint
   public static final int dragDown = 2131362057; // id dragDown
   public static final int dragEnd = 2131362058; // id dragEnd
   public static final int dragLeft = 2131362059; // id dragLeft
   public static final int dragRight = 2131362060; // id dragRight
   public static final int dragStart = 2131362061; // id dragStart
   public static final int dragUp = 2131362062; // id dragUp
   public static final int dropdown_menu = 2131362063; // id dropdown_menu
   public static final int easeIn = 2131362064; // id easeIn
   public static final int easeInOut = 2131362065; // id easeInOut
   public static final int easeOut = 2131362066; // id easeOut
   public static final int edge = 2131362068; // id edge
   public static final int edit_query = 2131362069; // id edit_query
   public static final int elastic = 2131362070; // id elastic
   public static final int embed = 2131362071; // id embed
   public static final int end = 2131362072; // id end
   public static final int endToStart = 2131362073; // id endToStart
   public static final int end_padder = 2131362074; // id end_padder
   /**
    * The jump from end_padder (2131362074) to here (2131362179) skips 104 values that have no
    * field in this class.
    */
   public static final int expand_activities_button = 2131362179; // id expand_activities_button
   public static final int expanded_menu = 2131362180; // id expanded_menu
   public static final int fade = 2131362182; // id fade
   public static final int fill = 2131362186; // id fill
   public static final int filled = 2131362189; // id filled
   public static final int fitCenter = 2131362192; // id fitCenter
   public static final int fitEnd = 2131362193; // id fitEnd
   public static final int fitStart = 2131362194; // id fitStart
   public static final int fitXY = 2131362196; // id fitXY
   public static final int fixed = 2131362197; // id fixed
   public static final int flip = 2131362200; // id flip
   public static final int floating = 2131362201; // id floating
   public static final int forever = 2131362202; // id forever
   public static final int fragment_container_view_tag = 2131362204; // id fragment_container_view_tag
   public static final int frameAlert = 2131362205; // id frameAlert
   public static final int fullscreen_header = 2131362207; // id fullscreen_header
   public static final int ghost_view = 2131362210; // id ghost_view
   public static final int ghost_view_holder = 2131362211; // id ghost_view_holder
   public static final int glide_custom_view_target_tag = 2131362212; // id glide_custom_view_target_tag
   public static final int gone = 2131362213; // id gone
   public static final int group_divider = 2131362219; // id group_divider
   public static final int header_title = 2131362224; // id header_title
   public static final int home = 2131362226; // id home
   public static final int honorRequest = 2131362229; // id honorRequest
   public static final int horizontal = 2131362230; // id horizontal
   public static final int icon = 2131362234; // id icon
   public static final int icon_group = 2131362235; // id icon_group
   public static final int icon_only = 2131362236; // id icon_only
   public static final int ignore = 2131362238; // id ignore
   public static final int ignoreRequest = 2131362239; // id ignoreRequest
   public static final int image = 2131362243; // id image
   public static final int imgBack = 2131362244; // id imgBack
   public static final int imgFront = 2131362245; // id imgFront
   public static final int indeterminate = 2131362249; // id indeterminate
   public static final int info = 2131362250; // id info
   public static final int invisible = 2131362253; // id invisible
   public static final int inward = 2131362254; // id inward
   public static final int italic = 2131362255; // id italic
   public static final int item_touch_helper_previous_elevation = 2131362256; // id item_touch_helper_previous_elevation
   public static final int iv_close = 2131362269; // id iv_close
   public static final int iv_custom_toolbar_back = 2131362271; // id iv_custom_toolbar_back
   public static final int iv_empty = 2131362272; // id iv_empty
   public static final int iv_viewer = 2131362307; // id iv_viewer
   public static final int jumpToEnd = 2131362308; // id jumpToEnd
   public static final int jumpToStart = 2131362309; // id jumpToStart
   public static final int labeled = 2131362310; // id labeled
   public static final int layout = 2131362311; // id layout
   public static final int left = 2131362312; // id left
   public static final int leftToRight = 2131362313; // id leftToRight
   public static final int legacy = 2131362314; // id legacy
   public static final int light = 2131362315; // id light
   public static final int line1 = 2131362316; // id line1
   public static final int line3 = 2131362317; // id line3
   public static final int linear = 2131362318; // id linear
   public static final int listMode = 2131362320; // id listMode
   public static final int list_item = 2131362321; // id list_item
   public static final int ll_custom_toolbar = 2131362357; // id ll_custom_toolbar
   public static final int ll_empty_viewer = 2131362372; // id ll_empty_viewer
   public static final int ll_toolbar_transparent = 2131362453; // id ll_toolbar_transparent
   public static final int m3_side_sheet = 2131362463; // id m3_side_sheet
   public static final int marquee = 2131362468; // id marquee
   public static final int masked = 2131362469; // id masked
   public static final int match_parent = 2131362471; // id match_parent
   public static final int material_clock_display = 2131362472; // id material_clock_display
   public static final int material_clock_display_and_toggle = 2131362473; // id material_clock_display_and_toggle
   public static final int material_clock_face = 2131362474; // id material_clock_face
   public static final int material_clock_hand = 2131362475; // id material_clock_hand
   public static final int material_clock_level = 2131362476; // id material_clock_level
   public static final int material_clock_period_am_button = 2131362477; // id material_clock_period_am_button
   public static final int material_clock_period_pm_button = 2131362478; // id material_clock_period_pm_button
   public static final int material_clock_period_toggle = 2131362479; // id material_clock_period_toggle
   public static final int material_hour_text_input = 2131362480; // id material_hour_text_input
   public static final int material_hour_tv = 2131362481; // id material_hour_tv
   public static final int material_label = 2131362482; // id material_label
   public static final int material_minute_text_input = 2131362483; // id material_minute_text_input
   public static final int material_minute_tv = 2131362484; // id material_minute_tv
   public static final int material_textinput_timepicker = 2131362485; // id material_textinput_timepicker
   public static final int material_timepicker_cancel_button = 2131362486; // id material_timepicker_cancel_button
   public static final int material_timepicker_container = 2131362487; // id material_timepicker_container
   public static final int material_timepicker_mode_button = 2131362488; // id material_timepicker_mode_button
   public static final int material_timepicker_ok_button = 2131362489; // id material_timepicker_ok_button
   public static final int material_timepicker_view = 2131362490; // id material_timepicker_view
   public static final int material_value_index = 2131362491; // id material_value_index
   public static final int matrix = 2131362492; // id matrix
   public static final int media_actions = 2131362493; // id media_actions
   public static final int message = 2131362495; // id message
   public static final int middle = 2131362496; // id middle
   public static final int mini = 2131362497; // id mini
   public static final int month_grid = 2131362500; // id month_grid
   public static final int month_navigation_bar = 2131362501; // id month_navigation_bar
   public static final int month_navigation_fragment_toggle = 2131362502; // id month_navigation_fragment_toggle
   public static final int month_navigation_next = 2131362503; // id month_navigation_next
   public static final int month_navigation_previous = 2131362504; // id month_navigation_previous
   public static final int month_title = 2131362505; // id month_title
   public static final int motion_base = 2131362506; // id motion_base
   public static final int mtrl_anchor_parent = 2131362507; // id mtrl_anchor_parent
   public static final int mtrl_calendar_day_selector_frame = 2131362508; // id mtrl_calendar_day_selector_frame
   public static final int mtrl_calendar_days_of_week = 2131362509; // id mtrl_calendar_days_of_week
   public static final int mtrl_calendar_frame = 2131362510; // id mtrl_calendar_frame
   public static final int mtrl_calendar_main_pane = 2131362511; // id mtrl_calendar_main_pane
   public static final int mtrl_calendar_months = 2131362512; // id mtrl_calendar_months
   public static final int mtrl_calendar_selection_frame = 2131362513; // id mtrl_calendar_selection_frame
   public static final int mtrl_calendar_text_input_frame = 2131362514; // id mtrl_calendar_text_input_frame
   public static final int mtrl_calendar_year_selector_frame = 2131362515; // id mtrl_calendar_year_selector_frame
   public static final int mtrl_card_checked_layer_id = 2131362516; // id mtrl_card_checked_layer_id
   public static final int mtrl_child_content_container = 2131362517; // id mtrl_child_content_container
   public static final int mtrl_internal_children_alpha_tag = 2131362518; // id mtrl_internal_children_alpha_tag
   public static final int mtrl_motion_snapshot_view = 2131362519; // id mtrl_motion_snapshot_view
   public static final int mtrl_picker_fullscreen = 2131362520; // id mtrl_picker_fullscreen
   public static final int mtrl_picker_header = 2131362521; // id mtrl_picker_header
   public static final int mtrl_picker_header_selection_text = 2131362522; // id mtrl_picker_header_selection_text
   public static final int mtrl_picker_header_title_and_selection = 2131362523; // id mtrl_picker_header_title_and_selection
   public static final int mtrl_picker_header_toggle = 2131362524; // id mtrl_picker_header_toggle
   public static final int mtrl_picker_text_input_date = 2131362525; // id mtrl_picker_text_input_date
   public static final int mtrl_picker_text_input_range_end = 2131362526; // id mtrl_picker_text_input_range_end
   public static final int mtrl_picker_text_input_range_start = 2131362527; // id mtrl_picker_text_input_range_start
   public static final int mtrl_picker_title_text = 2131362528; // id mtrl_picker_title_text
   public static final int mtrl_view_tag_bottom_padding = 2131362529; // id mtrl_view_tag_bottom_padding
   public static final int multiply = 2131362530; // id multiply
   public static final int navigation_bar_item_active_indicator_view = 2131362536; // id navigation_bar_item_active_indicator_view
   public static final int navigation_bar_item_icon_container = 2131362537; // id navigation_bar_item_icon_container
   public static final int navigation_bar_item_icon_view = 2131362538; // id navigation_bar_item_icon_view
   public static final int navigation_bar_item_labels_group = 2131362539; // id navigation_bar_item_labels_group
   public static final int navigation_bar_item_large_label_view = 2131362540; // id navigation_bar_item_large_label_view
   public static final int navigation_bar_item_small_label_view = 2131362541; // id navigation_bar_item_small_label_view
   public static final int navigation_header_container = 2131362547; // id navigation_header_container
   public static final int none = 2131362556; // id none
   public static final int normal = 2131362557; // id normal
   public static final int notification_background = 2131362560; // id notification_background
   public static final int notification_main_column = 2131362561; // id notification_main_column
   public static final int notification_main_column_container = 2131362562; // id notification_main_column_container
   public static final int off = 2131362567; // id off
   public static final int on = 2131362570; // id on
   public static final int outline = 2131362573; // id outline
   public static final int outward = 2131362574; // id outward
   public static final int packed = 2131362576; // id packed
   public static final int parallax = 2131362577; // id parallax
   public static final int parent = 2131362578; // id parent
   public static final int parentPanel = 2131362579; // id parentPanel
   public static final int parentRelative = 2131362580; // id parentRelative
   public static final int parent_matrix = 2131362581; // id parent_matrix
   public static final int password_toggle = 2131362582; // id password_toggle
   public static final int path = 2131362583; // id path
   public static final int pathRelative = 2131362584; // id pathRelative
   public static final int pb_viewer = 2131362589; // id pb_viewer
   public static final int percent = 2131362595; // id percent
   public static final int pin = 2131362597; // id pin
   public static final int position = 2131362616; // id position
   public static final int postLayout = 2131362617; // id postLayout
   public static final int pressed = 2131362618; // id pressed
   public static final int progress_circular = 2131362621; // id progress_circular
   public static final int progress_horizontal = 2131362622; // id progress_horizontal
   public static final int radio = 2131362625; // id radio
   public static final int rectangles = 2131362627; // id rectangles
   public static final int reverseSawtooth = 2131362633; // id reverseSawtooth
   public static final int right = 2131362634; // id right
   public static final int rightToLeft = 2131362635; // id rightToLeft
   public static final int right_icon = 2131362636; // id right_icon
   public static final int right_side = 2131362637; // id right_side
   /**
    * rlLoading sorts before rl_title because 'L' (0x4C) comes before '_' (0x5F).
    */
   public static final int rlLoading = 2131362638; // id rlLoading
   /**
    * Declared without a value and set in the static block, so unlike the inline ones it is not a
    * constant expression. It cannot be a switch case label, and other classes read it at run time
    * instead of having the number copied in.
    */
   public static final int rl_title; // id rl_title
   public static final int rl_toolbar_base = 2131362663; // id rl_toolbar_base
   public static final int rounded = 2131362664; // id rounded
   public static final int row_index_key = 2131362665; // id row_index_key
   public static final int save_non_transition_alpha = 2131362697; // id save_non_transition_alpha
   public static final int save_overlay_view = 2131362698; // id save_overlay_view
   public static final int sawtooth = 2131362699; // id sawtooth
   public static final int scale = 2131362700; // id scale
   public static final int screen = 2131362701; // id screen
   public static final int scrollIndicatorDown = 2131362703; // id scrollIndicatorDown
   public static final int scrollIndicatorUp = 2131362704; // id scrollIndicatorUp
   public static final int scrollView = 2131362705; // id scrollView
   public static final int scrollable = 2131362706; // id scrollable
   public static final int search_badge = 2131362711; // id search_badge
   public static final int search_bar = 2131362712; // id search_bar
   public static final int search_bar_text_view = 2131362713; // id search_bar_text_view
   public static final int search_button = 2131362714; // id search_button
   public static final int search_close_btn = 2131362715; // id search_close_btn
   public static final int search_edit_frame = 2131362716; // id search_edit_frame
   public static final int search_go_btn = 2131362717; // id search_go_btn
   public static final int search_mag_icon = 2131362718; // id search_mag_icon
   public static final int search_plate = 2131362719; // id search_plate
   public static final int search_src_text = 2131362720; // id search_src_text
   public static final int search_view_background = 2131362721; // id search_view_background
   public static final int search_view_clear_button = 2131362722; // id search_view_clear_button
   public static final int search_view_content_container = 2131362723; // id search_view_content_container
   public static final int search_view_divider = 2131362724; // id search_view_divider
   public static final int search_view_dummy_toolbar = 2131362725; // id search_view_dummy_toolbar
   public static final int search_view_edit_text = 2131362726; // id search_view_edit_text
   public static final int search_view_header_container = 2131362727; // id search_view_header_container
   public static final int search_view_root = 2131362728; // id search_view_root
   public static final int search_view_scrim = 2131362729; // id search_view_scrim
   public static final int search_view_search_prefix = 2131362730; // id search_view_search_prefix
   public static final int search_view_status_bar_spacer = 2131362731; // id search_view_status_bar_spacer
   public static final int search_view_toolbar = 2131362732; // id search_view_toolbar
   public static final int search_view_toolbar_container = 2131362733; // id search_view_toolbar_container
   public static final int search_voice_btn = 2131362734; // id search_voice_btn
   public static final int select_dialog_listview = 2131362736; // id select_dialog_listview
   public static final int selected = 2131362737; // id selected
   public static final int selection_type = 2131362738; // id selection_type
   public static final int shortcut = 2131362741; // id shortcut
   public static final int sin = 2131362745; // id sin
   public static final int slide = 2131362748; // id slide
   public static final int snackbar_action = 2131362749; // id snackbar_action
   public static final int snackbar_text = 2131362750; // id snackbar_text
   public static final int spacer = 2131362772; // id spacer
   public static final int special_effects_controller_view_tag = 2131362773; // id special_effects_controller_view_tag
   public static final int spline = 2131362776; // id spline
   public static final int split_action_bar = 2131362777; // id split_action_bar
   public static final int spread = 2131362778; // id spread
   public static final int spread_inside = 2131362779; // id spread_inside
   public static final int square = 2131362781; // id square
   public static final int src_atop = 2131362785; // id src_atop
   public static final int src_in = 2131362786; // id src_in
   public static final int src_over = 2131362787; // id src_over
   public static final int standard = 2131362788; // id standard
   public static final int start = 2131362789; // id start
   public static final int startHorizontal = 2131362790; // id startHorizontal
   public static final int startToEnd = 2131362791; // id startToEnd
   public static final int startVertical = 2131362792; // id startVertical
   public static final int staticLayout = 2131362793; // id staticLayout
   public static final int staticPostLayout = 2131362794; // id staticPostLayout
   public static final int status_bar_latest_event_content = 2131362795; // id status_bar_latest_event_content
   public static final int stop = 2131362796; // id stop
   public static final int stretch = 2131362797; // id stretch
   public static final int submenuarrow = 2131362798; // id submenuarrow
   public static final int submit_area = 2131362799; // id submit_area
   public static final int tabMode = 2131362804; // id tabMode
   /**
    * View.setTag(int, Object) rejects keys whose top byte is below 2. Every value here starts with
    * 0x7F, so each one passes that check.
    */
   public static final int tag_accessibility_actions = 2131362805; // id tag_accessibility_actions
   public static final int tag_accessibility_clickable_spans = 2131362806; // id tag_accessibility_clickable_spans
   public static final int tag_accessibility_heading = 2131362807; // id tag_accessibility_heading
   public static final int tag_accessibility_pane_title = 2131362808; // id tag_accessibility_pane_title
   public static final int tag_on_apply_window_listener = 2131362809; // id tag_on_apply_window_listener
   public static final int tag_on_receive_content_listener = 2131362810; // id tag_on_receive_content_listener
   public static final int tag_on_receive_content_mime_types = 2131362811; // id tag_on_receive_content_mime_types
   public static final int tag_screen_reader_focusable = 2131362812; // id tag_screen_reader_focusable
   public static final int tag_state_description = 2131362813; // id tag_state_description
   public static final int tag_transition_group = 2131362814; // id tag_transition_group
   public static final int tag_unhandled_key_event_manager = 2131362815; // id tag_unhandled_key_event_manager
   public static final int tag_unhandled_key_listeners = 2131362816; // id tag_unhandled_key_listeners
   public static final int tag_window_insets_animation_callback = 2131362817; // id tag_window_insets_animation_callback
   public static final int text = 2131362830; // id text
   public static final int text2 = 2131362831; // id text2
   public static final int textSpacerNoButtons = 2131362833; // id textSpacerNoButtons
   public static final int textSpacerNoTitle = 2131362834; // id textSpacerNoTitle
   public static final int text_input_end_icon = 2131362837; // id text_input_end_icon
   public static final int text_input_error_icon = 2131362838; // id text_input_error_icon
   public static final int text_input_start_icon = 2131362839; // id text_input_start_icon
   public static final int textinput_counter = 2131362840; // id textinput_counter
   public static final int textinput_error = 2131362841; // id textinput_error
   public static final int textinput_helper_text = 2131362842; // id textinput_helper_text
   public static final int textinput_placeholder = 2131362843; // id textinput_placeholder
   public static final int textinput_prefix_text = 2131362844; // id textinput_prefix_text
   public static final int textinput_suffix_text = 2131362845; // id textinput_suffix_text
   public static final int time = 2131362847; // id time
   public static final int title = 2131362848; // id title
   public static final int titleDividerNoCustom = 2131362849; // id titleDividerNoCustom
   public static final int title_template = 2131362850; // id title_template
   public static final int toolbar_base = 2131362852; // id toolbar_base
   public static final int top = 2131362853; // id top
   public static final int topPanel = 2131362854; // id topPanel
   public static final int touch_outside = 2131362855; // id touch_outside
   public static final int transition_current_scene = 2131362858; // id transition_current_scene
   public static final int transition_layout_save = 2131362859; // id transition_layout_save
   public static final int transition_position = 2131362860; // id transition_position
   public static final int transition_scene_layoutid_cache = 2131362861; // id transition_scene_layoutid_cache
   public static final int transition_transform = 2131362862; // id transition_transform
   public static final int triangle = 2131362863; // id triangle
   public static final int tv_action_info = 2131362869; // id tv_action_info
   public static final int tv_custom_toolbar_subtitle = 2131362925; // id tv_custom_toolbar_subtitle
   public static final int tv_custom_toolbar_title = 2131362926; // id tv_custom_toolbar_title
   /**
    * Blank final like rl_title; its value comes from the static block.
    */
   public static final int tv_description; // id tv_description
   public static final int tv_empty_detail = 2131362948; // id tv_empty_detail
   public static final int tv_empty_title = 2131362949; // id tv_empty_title
   /**
    * Blank final like rl_title; its value comes from the static block.
    */
   public static final int tv_next; // id tv_next
   /**
    * Blank final like rl_title; its value comes from the static block.
    */
   public static final int tv_no; // id tv_no
   /**
    * Blank final like rl_title; its value comes from the static block.
    */
   public static final int tv_title; // id tv_title
   public static final int unchecked = 2131363122; // id unchecked
   public static final int uniform = 2131363123; // id uniform
   public static final int unlabeled = 2131363124; // id unlabeled
   public static final int up = 2131363125; // id up
   public static final int vertical = 2131363133; // id vertical
   public static final int view_offset_helper = 2131363136; // id view_offset_helper
   public static final int view_tree_lifecycle_owner = 2131363138; // id view_tree_lifecycle_owner
   public static final int view_tree_on_back_pressed_dispatcher_owner = 2131363139; // id view_tree_on_back_pressed_dispatcher_owner
   public static final int view_tree_saved_state_registry_owner = 2131363140; // id view_tree_saved_state_registry_owner
   public static final int view_tree_view_model_store_owner = 2131363141; // id view_tree_view_model_store_owner
   public static final int visible = 2131363142; // id visible
   public static final int visible_removing_fragment_view_tag = 2131363143; // id visible_removing_fragment_view_tag
   public static final int wide = 2131363154; // id wide
   public static final int with_icon = 2131363157; // id with_icon
   public static final int withinBounds = 2131363158; // id withinBounds
   public static final int wrap = 2131363159; // id wrap
   public static final int wrap_content = 2131363160; // id wrap_content
   public static final int wv_viewer = 2131363164; // id wv_viewer

   static {
      // Each blank final must be assigned exactly once here or the class does not compile. Reading
      // any of these five fields from another class triggers class initialization, which runs this
      // block first. Reading an inline constant does not. The values still fit the ascending
      // order, for example rl_title 2131362662 between rlLoading 2131362638 and rl_toolbar_base
      // 2131362663.
      rl_title = 2131362662;
      tv_description = 2131362933;
      tv_next = 2131362989;
      tv_no = 2131362993;
      tv_title = 2131363113;
   }
}
