/*
 * Holds integer view IDs, one public static final field per name, with no behaviour beyond these
 * fields. Most fields are compile-time constants that Java copies into the code that reads them.
 * Eleven are blank finals given values in the static initializer, so they are read from this class
 * at run time, and the first such read triggers its initialization.
 */
package app.resources5;

public final class ViewIds {
    /**
     * Values rise down most of the list with gaps between them, so no ID can be found by adding
     * one to a neighbour's.
     */
    public static final int action0 = 2131361840;
    public static final int action_bar = 2131361844;
    public static final int action_bar_activity_content = 2131361845;
    public static final int action_bar_container = 2131361846;
    public static final int action_bar_root = 2131361847;
    public static final int action_bar_spinner = 2131361848;
    public static final int action_bar_subtitle = 2131361849;
    public static final int action_bar_title = 2131361850;
    /**
     * Blank final set in the static block; because it is not a constant expression it cannot serve
     * as a case label in a switch, so code comparing a view ID against it needs an if chain
     * instead.
     */
    public static final int action_btn_lay;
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
     * action_text follows action_mode_close_button with a jump from 2131361860 to 2131361867, one
     * of several gaps in the numbering.
     */
    public static final int action_text = 2131361867;
    public static final int actions = 2131361868;
    public static final int activity_chooser_view_content = 2131361869;
    public static final int add = 2131361870;
    public static final int alertTitle = 2131361873;
    public static final int async = 2131361888;
    public static final int auto = 2131361889;
    public static final int blocking = 2131361908;
    public static final int bottom = 2131361911;
    public static final int buttonPanel = 2131361952;
    /**
     * Another blank final; cancel_action and ok_action are both set in the static block, so
     * neither can appear as a switch case label.
     */
    public static final int cancel_action;
    public static final int center = 2131361970;
    public static final int checkbox = 2131361980;
    public static final int chronometer = 2131361982;
    public static final int container = 2131361999;
    public static final int contentPanel = 2131362001;
    public static final int coordinator = 2131362004;
    public static final int custom = 2131362016;
    public static final int customPanel = 2131362017;
    public static final int decor_content_parent = 2131362025;
    public static final int default_activity_button = 2131362027;
    public static final int design_bottom_sheet = 2131362030;
    public static final int design_menu_item_action_area = 2131362031;
    public static final int design_menu_item_action_area_stub = 2131362032;
    public static final int design_menu_item_text = 2131362033;
    public static final int design_navigation_view = 2131362034;
    public static final int edit_query = 2131362069;
    public static final int end = 2131362072;
    public static final int end_padder = 2131362074;
    public static final int expand_activities_button = 2131362179;
    public static final int expanded_menu = 2131362180;
    public static final int fill = 2131362186;
    public static final int fixed = 2131362197;
    public static final int forever = 2131362202;
    public static final int ghost_view = 2131362210;
    /**
     * header is a blank final whose value, 2131362223, lies between ghost_view's and home's,
     * keeping the run in order there.
     */
    public static final int header;
    public static final int home = 2131362226;
    public static final int icon = 2131362234;
    public static final int icon_group = 2131362235;
    public static final int image = 2131362243;
    public static final int info = 2131362250;
    public static final int italic = 2131362255;
    public static final int item_touch_helper_previous_elevation = 2131362256;
    public static final int left = 2131362312;
    public static final int line1 = 2131362316;
    public static final int line3 = 2131362317;
    public static final int listMode = 2131362320;
    /**
     * listview gets 2131362322 in the static block, one more than list_item on the next line, the
     * only place here where a later declaration has a smaller value, so declaration order is not
     * numeric order.
     */
    public static final int listview;
    public static final int list_item = 2131362321;
    public static final int masked = 2131362469;
    public static final int media_actions = 2131362493;
    public static final int message = 2131362495;
    public static final int mini = 2131362497;
    /**
     * month and monthPicker, and later year and yearView, are blank finals holding consecutive
     * pairs, 2131362498 and 2131362499, then 2131363168 and 2131363169.
     */
    public static final int month;
    public static final int monthPicker;
    public static final int multiply = 2131362530;
    public static final int navigation_header_container = 2131362547;
    public static final int none = 2131362556;
    public static final int normal = 2131362557;
    public static final int notification_background = 2131362560;
    public static final int notification_main_column = 2131362561;
    public static final int notification_main_column_container = 2131362562;
    /**
     * ok_action takes 2131362569 from the static block, between notification_main_column_container
     * and parallax.
     */
    public static final int ok_action;
    public static final int parallax = 2131362577;
    public static final int parentPanel = 2131362579;
    public static final int parent_matrix = 2131362581;
    public static final int picker_view;
    public static final int pin = 2131362597;
    public static final int progress_circular = 2131362621;
    public static final int progress_horizontal = 2131362622;
    public static final int radio = 2131362625;
    public static final int right = 2131362634;
    public static final int right_icon = 2131362636;
    public static final int right_side = 2131362637;
    public static final int save_non_transition_alpha = 2131362697;
    public static final int screen = 2131362701;
    public static final int scrollIndicatorDown = 2131362703;
    public static final int scrollIndicatorUp = 2131362704;
    /**
     * scrollIndicatorDown through scrollable are consecutive, 2131362703 to 2131362706.
     */
    public static final int scrollView = 2131362705;
    public static final int scrollable = 2131362706;
    public static final int search_badge = 2131362711;
    public static final int search_bar = 2131362712;
    public static final int search_button = 2131362714;
    public static final int search_close_btn = 2131362715;
    public static final int search_edit_frame = 2131362716;
    public static final int search_go_btn = 2131362717;
    public static final int search_mag_icon = 2131362718;
    public static final int search_plate = 2131362719;
    public static final int search_src_text = 2131362720;
    public static final int search_voice_btn = 2131362734;
    public static final int select_dialog_listview = 2131362736;
    public static final int shortcut = 2131362741;
    public static final int snackbar_action = 2131362749;
    public static final int snackbar_text = 2131362750;
    public static final int spacer = 2131362772;
    public static final int split_action_bar = 2131362777;
    public static final int src_atop = 2131362785;
    public static final int src_in = 2131362786;
    public static final int src_over = 2131362787;
    public static final int start = 2131362789;
    public static final int status_bar_latest_event_content = 2131362795;
    public static final int submenuarrow = 2131362798;
    public static final int submit_area = 2131362799;
    public static final int tabMode = 2131362804;
    public static final int tag_transition_group = 2131362814;
    public static final int text = 2131362830;
    public static final int text2 = 2131362831;
    public static final int textSpacerNoButtons = 2131362833;
    public static final int textSpacerNoTitle = 2131362834;
    public static final int textinput_counter = 2131362840;
    public static final int textinput_error = 2131362841;
    /**
     * time and title are consecutive, 2131362847 and 2131362848, though title's value is assigned
     * in the static block rather than here.
     */
    public static final int time = 2131362847;
    public static final int title;
    public static final int titleDividerNoCustom = 2131362849;
    public static final int title_template = 2131362850;
    public static final int top = 2131362853;
    public static final int topPanel = 2131362854;
    public static final int touch_outside = 2131362855;
    public static final int transition_current_scene = 2131362858;
    public static final int transition_layout_save = 2131362859;
    public static final int transition_position = 2131362860;
    public static final int transition_scene_layoutid_cache = 2131362861;
    public static final int transition_transform = 2131362862;
    /**
     * uniform jumps to 2131363123 from transition_transform's 2131362862, the largest gap in the
     * class.
     */
    public static final int uniform = 2131363123;
    public static final int up = 2131363125;
    public static final int view_offset_helper = 2131363136;
    public static final int visible = 2131363142;
    public static final int wrap_content = 2131363160;
    public static final int year;
    public static final int yearView;

    static {
        action_btn_lay = 2131361851;
        cancel_action = 2131361956;
        header = 2131362223;
        listview = 2131362322;
        month = 2131362498;
        monthPicker = 2131362499;
        ok_action = 2131362569;
        picker_view = 2131362596;
        title = 2131362848;
        year = 2131363168;
        yearView = 2131363169;
    }
}
