/*
 * Maps each layout name to a fixed int resource ID, so code can refer to a layout by a constant
 * instead of a string. Every value has the form 0x7f0c00NN. The high byte 0x7f is the app package,
 * the next byte 0x0c marks the layout type, and the low 16 bits are the entry index. Indices start
 * at 0 and rise by one per field, following the ASCII order of the names. The last index is 0xe7
 * (231), so 232 layouts are listed, and the class holds nothing but these constants.
 */
package sug.spldklwl.fpemvuk;

/**
 * The dollar sign is part of the declared name, and the class is top-level. R$layout is also the
 * binary name the JVM gives a nested class layout inside a class R. Each field is a static final
 * int with a constant initializer, so Java copies its value into any class compiled against it.
 * Editing a number here therefore does not change callers that were already compiled.
 */
public final class R$layout {
    /**
     * This is the first entry, index 0. 0x7f0c0000 splits into package 0x7f, type 0x0c and entry
     * 0x0000. It sorts ahead of the abc_ names because the underscore (0x5F) comes before the
     * letter a (0x61) in ASCII.
     */
    public static final int _xpopup_adapter_text = 0x7f0c0000;
    public static final int _xpopup_adapter_text_match = 0x7f0c0001;
    public static final int _xpopup_attach_impl_list = 0x7f0c0002;
    public static final int _xpopup_attach_popup_view = 0x7f0c0003;
    public static final int _xpopup_bottom_impl_list = 0x7f0c0004;
    public static final int _xpopup_bottom_popup_view = 0x7f0c0005;
    public static final int _xpopup_bubble_attach_popup_view = 0x7f0c0006;
    public static final int _xpopup_center_impl_confirm = 0x7f0c0007;
    public static final int _xpopup_center_impl_list = 0x7f0c0008;
    public static final int _xpopup_center_impl_loading = 0x7f0c0009;
    public static final int _xpopup_center_popup_view = 0x7f0c000a;
    public static final int _xpopup_divider = 0x7f0c000b;
    public static final int _xpopup_drawer_popup_view = 0x7f0c000c;
    public static final int _xpopup_fullscreen_popup_view = 0x7f0c000d;
    public static final int _xpopup_image_viewer_popup_view = 0x7f0c000e;
    public static final int _xpopup_partshadow_popup_view = 0x7f0c000f;
    /**
     * This is the last _xpopup name, at entry 0x10 (16), so this prefix takes the 17 indices 0
     * through 16.
     */
    public static final int _xpopup_position_popup_view = 0x7f0c0010;
    /**
     * The abc_ names start at 0x11 (17), directly after the _xpopup block, and run through 0x2c
     * (44): 28 entries with no gaps.
     */
    public static final int abc_action_bar_title_item = 0x7f0c0011;
    public static final int abc_action_bar_up_container = 0x7f0c0012;
    /**
     * abc_action_menu_item_layout (0x13) comes before abc_action_menu_layout (0x14). After the
     * shared prefix abc_action_menu_, the letter i sorts before l.
     */
    public static final int abc_action_menu_item_layout = 0x7f0c0013;
    public static final int abc_action_menu_layout = 0x7f0c0014;
    public static final int abc_action_mode_bar = 0x7f0c0015;
    public static final int abc_action_mode_close_item_material = 0x7f0c0016;
    public static final int abc_activity_chooser_view = 0x7f0c0017;
    public static final int abc_activity_chooser_view_list_item = 0x7f0c0018;
    public static final int abc_alert_dialog_button_bar_material = 0x7f0c0019;
    public static final int abc_alert_dialog_material = 0x7f0c001a;
    public static final int abc_alert_dialog_title_material = 0x7f0c001b;
    public static final int abc_cascading_menu_item_layout = 0x7f0c001c;
    public static final int abc_dialog_title_material = 0x7f0c001d;
    public static final int abc_expanded_menu_layout = 0x7f0c001e;
    public static final int abc_list_menu_item_checkbox = 0x7f0c001f;
    public static final int abc_list_menu_item_icon = 0x7f0c0020;
    public static final int abc_list_menu_item_layout = 0x7f0c0021;
    public static final int abc_list_menu_item_radio = 0x7f0c0022;
    public static final int abc_popup_menu_header_item_layout = 0x7f0c0023;
    public static final int abc_popup_menu_item_layout = 0x7f0c0024;
    public static final int abc_screen_content_include = 0x7f0c0025;
    public static final int abc_screen_simple = 0x7f0c0026;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f0c0027;
    public static final int abc_screen_toolbar = 0x7f0c0028;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f0c0029;
    public static final int abc_search_view = 0x7f0c002a;
    public static final int abc_select_dialog_material = 0x7f0c002b;
    public static final int abc_tooltip = 0x7f0c002c;
    /**
     * A name that is a prefix of another sorts first. action_sheet takes 0x2d (45), and
     * action_sheet_cancel gets the next index, 0x2e (46).
     */
    public static final int action_sheet = 0x7f0c002d;
    public static final int action_sheet_cancel = 0x7f0c002e;
    public static final int action_sheet_item = 0x7f0c002f;
    public static final int action_sheet_title = 0x7f0c0030;
    /**
     * The activity_ names occupy 0x31 through 0x3a (49 to 58), ten consecutive entries.
     */
    public static final int activity_about_layout = 0x7f0c0031;
    public static final int activity_feed_back_layout = 0x7f0c0032;
    public static final int activity_im_login = 0x7f0c0033;
    public static final int activity_login = 0x7f0c0034;
    public static final int activity_look_big_image_layout = 0x7f0c0035;
    public static final int activity_main = 0x7f0c0036;
    public static final int activity_menu_arrangement = 0x7f0c0037;
    public static final int activity_mine_layout = 0x7f0c0038;
    public static final int activity_set_layout = 0x7f0c0039;
    public static final int activity_test = 0x7f0c003a;
    public static final int base_activity_webview_kit_layout = 0x7f0c003b;
    public static final int base_image_layout = 0x7f0c003c;
    public static final int base_line_layout = 0x7f0c003d;
    public static final int brvah_quick_view_load_more = 0x7f0c003e;
    public static final int common_toast_layout = 0x7f0c003f;
    public static final int custom_dialog = 0x7f0c0040;
    public static final int custom_menu_item_titles = 0x7f0c0041;
    /**
     * d_personnel_toast (0x42) sits between the custom_ and design_ names, because "d_" sorts
     * before "de" when the underscore (0x5F) is compared with e (0x65).
     */
    public static final int d_personnel_toast = 0x7f0c0042;
    /**
     * The design_ names run from 0x43 to 0x51 (67 to 81): 15 entries, each one more than the
     * previous.
     */
    public static final int design_bottom_navigation_item = 0x7f0c0043;
    public static final int design_bottom_sheet_dialog = 0x7f0c0044;
    public static final int design_layout_snackbar = 0x7f0c0045;
    public static final int design_layout_snackbar_include = 0x7f0c0046;
    public static final int design_layout_tab_icon = 0x7f0c0047;
    public static final int design_layout_tab_text = 0x7f0c0048;
    public static final int design_menu_item_action_area = 0x7f0c0049;
    public static final int design_navigation_item = 0x7f0c004a;
    public static final int design_navigation_item_header = 0x7f0c004b;
    public static final int design_navigation_item_separator = 0x7f0c004c;
    public static final int design_navigation_item_subheader = 0x7f0c004d;
    public static final int design_navigation_menu = 0x7f0c004e;
    public static final int design_navigation_menu_item = 0x7f0c004f;
    public static final int design_text_input_end_icon = 0x7f0c0050;
    public static final int design_text_input_start_icon = 0x7f0c0051;
    /**
     * The dialog_ names take 0x52 through 0x57 (82 to 87). They come right after
     * design_text_input_start_icon, since "di" follows "de".
     */
    public static final int dialog_custom_input_layout = 0x7f0c0052;
    public static final int dialog_custom_layout = 0x7f0c0053;
    public static final int dialog_custom_pool_layout = 0x7f0c0054;
    public static final int dialog_date_picker = 0x7f0c0055;
    public static final int dialog_edit_layout = 0x7f0c0056;
    public static final int dialog_loading = 0x7f0c0057;
    public static final int expand_button = 0x7f0c0058;
    /**
     * The fragment_ names occupy 0x59 through 0x61 (89 to 97), nine entries.
     */
    public static final int fragment_entrance = 0x7f0c0059;
    public static final int fragment_home = 0x7f0c005a;
    public static final int fragment_login_with_ne_meeting = 0x7f0c005b;
    public static final int fragment_login_with_sso = 0x7f0c005c;
    public static final int fragment_login_with_token = 0x7f0c005d;
    public static final int fragment_meeting_base = 0x7f0c005e;
    public static final int fragment_schedule = 0x7f0c005f;
    public static final int fragment_schedule_detail = 0x7f0c0060;
    public static final int fragment_setting = 0x7f0c0061;
    public static final int image_frame = 0x7f0c0062;
    public static final int item_image_layout = 0x7f0c0063;
    public static final int item_meeting_list = 0x7f0c0064;
    public static final int item_mine_lables = 0x7f0c0065;
    public static final int item_schedule_meeting = 0x7f0c0066;
    public static final int item_schedule_meeting_detail = 0x7f0c0067;
    public static final int launch_activity = 0x7f0c0068;
    /**
     * launch_activity (0x68) precedes layout_image_text (0x69) because u sorts before y in the
     * third letter.
     */
    public static final int layout_image_text = 0x7f0c0069;
    /**
     * The material_ names run from 0x6a to 0x77 (106 to 119), 14 entries.
     */
    public static final int material_chip_input_combo = 0x7f0c006a;
    public static final int material_clock_display = 0x7f0c006b;
    public static final int material_clock_display_divider = 0x7f0c006c;
    public static final int material_clock_period_toggle = 0x7f0c006d;
    public static final int material_clock_period_toggle_land = 0x7f0c006e;
    public static final int material_clockface_textview = 0x7f0c006f;
    public static final int material_clockface_view = 0x7f0c0070;
    public static final int material_radial_view_group = 0x7f0c0071;
    public static final int material_textinput_timepicker = 0x7f0c0072;
    public static final int material_time_chip = 0x7f0c0073;
    public static final int material_time_input = 0x7f0c0074;
    public static final int material_timepicker = 0x7f0c0075;
    public static final int material_timepicker_dialog = 0x7f0c0076;
    public static final int material_timepicker_textinput_display = 0x7f0c0077;
    public static final int menu_item_candidate = 0x7f0c0078;
    public static final int menu_item_selected = 0x7f0c0079;
    public static final int mess_activity_setting_layout = 0x7f0c007a;
    public static final int mess_activity_user_info_layout = 0x7f0c007b;
    public static final int mess_op_input_pass_layout = 0x7f0c007c;
    /**
     * The mtrl_ names span 0x7d to 0x98 (125 to 152), 28 entries.
     */
    public static final int mtrl_alert_dialog = 0x7f0c007d;
    public static final int mtrl_alert_dialog_actions = 0x7f0c007e;
    public static final int mtrl_alert_dialog_title = 0x7f0c007f;
    public static final int mtrl_alert_select_dialog_item = 0x7f0c0080;
    public static final int mtrl_alert_select_dialog_multichoice = 0x7f0c0081;
    public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0c0082;
    public static final int mtrl_calendar_day = 0x7f0c0083;
    /**
     * mtrl_calendar_day (0x83) comes before mtrl_calendar_day_of_week (0x84), which comes before
     * mtrl_calendar_days_of_week (0x85). The shorter prefix sorts first, and the underscore sorts
     * before s.
     */
    public static final int mtrl_calendar_day_of_week = 0x7f0c0084;
    public static final int mtrl_calendar_days_of_week = 0x7f0c0085;
    public static final int mtrl_calendar_horizontal = 0x7f0c0086;
    public static final int mtrl_calendar_month = 0x7f0c0087;
    public static final int mtrl_calendar_month_labeled = 0x7f0c0088;
    public static final int mtrl_calendar_month_navigation = 0x7f0c0089;
    public static final int mtrl_calendar_months = 0x7f0c008a;
    public static final int mtrl_calendar_vertical = 0x7f0c008b;
    public static final int mtrl_calendar_year = 0x7f0c008c;
    public static final int mtrl_layout_snackbar = 0x7f0c008d;
    public static final int mtrl_layout_snackbar_include = 0x7f0c008e;
    public static final int mtrl_picker_actions = 0x7f0c008f;
    public static final int mtrl_picker_dialog = 0x7f0c0090;
    public static final int mtrl_picker_fullscreen = 0x7f0c0091;
    public static final int mtrl_picker_header_dialog = 0x7f0c0092;
    public static final int mtrl_picker_header_fullscreen = 0x7f0c0093;
    public static final int mtrl_picker_header_selection_text = 0x7f0c0094;
    public static final int mtrl_picker_header_title_text = 0x7f0c0095;
    public static final int mtrl_picker_header_toggle = 0x7f0c0096;
    public static final int mtrl_picker_text_input_date = 0x7f0c0097;
    public static final int mtrl_picker_text_input_date_range = 0x7f0c0098;
    public static final int nim_simple_load_more = 0x7f0c0099;
    public static final int notification_action = 0x7f0c009a;
    public static final int notification_action_tombstone = 0x7f0c009b;
    public static final int notification_template_custom_big = 0x7f0c009c;
    public static final int notification_template_icon_group = 0x7f0c009d;
    public static final int notification_template_part_chronometer = 0x7f0c009e;
    public static final int notification_template_part_time = 0x7f0c009f;
    /**
     * The picture_ names cover 0xa0 to 0xb7 (160 to 183), 24 entries.
     */
    public static final int picture_activity_external_preview = 0x7f0c00a0;
    public static final int picture_activity_video_play = 0x7f0c00a1;
    public static final int picture_album_folder_item = 0x7f0c00a2;
    public static final int picture_alert_dialog = 0x7f0c00a3;
    public static final int picture_audio_dialog = 0x7f0c00a4;
    public static final int picture_bottom_bar = 0x7f0c00a5;
    public static final int picture_camera_view = 0x7f0c00a6;
    public static final int picture_dialog_camera_selected = 0x7f0c00a7;
    public static final int picture_empty = 0x7f0c00a8;
    public static final int picture_image_grid_item = 0x7f0c00a9;
    public static final int picture_image_preview = 0x7f0c00aa;
    public static final int picture_item_camera = 0x7f0c00ab;
    public static final int picture_new_bottom_bar = 0x7f0c00ac;
    public static final int picture_new_title_bar = 0x7f0c00ad;
    public static final int picture_play_audio = 0x7f0c00ae;
    public static final int picture_preview = 0x7f0c00af;
    public static final int picture_prompt_dialog = 0x7f0c00b0;
    public static final int picture_selector = 0x7f0c00b1;
    public static final int picture_title_bar = 0x7f0c00b2;
    public static final int picture_wechat_preview_gallery = 0x7f0c00b3;
    public static final int picture_wechat_style_preview = 0x7f0c00b4;
    public static final int picture_wechat_style_selector = 0x7f0c00b5;
    public static final int picture_wind_base_dialog = 0x7f0c00b6;
    /**
     * picture_wind_base_dialog (0xb6) precedes picture_window_folder (0xb7). After "wind", the
     * underscore sorts before o.
     */
    public static final int picture_window_folder = 0x7f0c00b7;
    public static final int pop_copy_layout = 0x7f0c00b8;
    public static final int pop_save_layout = 0x7f0c00b9;
    public static final int pop_select_picture_layout = 0x7f0c00ba;
    /**
     * The bare name preference takes 0xbb (187) ahead of every preference_ name. The whole group
     * ends at 0xca (202), 16 entries.
     */
    public static final int preference = 0x7f0c00bb;
    public static final int preference_category = 0x7f0c00bc;
    public static final int preference_category_material = 0x7f0c00bd;
    public static final int preference_dialog_edittext = 0x7f0c00be;
    public static final int preference_dropdown = 0x7f0c00bf;
    public static final int preference_dropdown_material = 0x7f0c00c0;
    public static final int preference_information = 0x7f0c00c1;
    public static final int preference_information_material = 0x7f0c00c2;
    public static final int preference_list_fragment = 0x7f0c00c3;
    public static final int preference_material = 0x7f0c00c4;
    public static final int preference_recyclerview = 0x7f0c00c5;
    public static final int preference_widget_checkbox = 0x7f0c00c6;
    public static final int preference_widget_seekbar = 0x7f0c00c7;
    public static final int preference_widget_seekbar_material = 0x7f0c00c8;
    public static final int preference_widget_switch = 0x7f0c00c9;
    public static final int preference_widget_switch_compat = 0x7f0c00ca;
    public static final int select_dialog_item_material = 0x7f0c00cb;
    public static final int select_dialog_multichoice_material = 0x7f0c00cc;
    public static final int select_dialog_singlechoice_material = 0x7f0c00cd;
    public static final int srl_classics_footer = 0x7f0c00ce;
    public static final int srl_classics_header = 0x7f0c00cf;
    public static final int support_simple_spinner_dropdown_item = 0x7f0c00d0;
    /**
     * The test_ names fill 0xd1 to 0xd9 (209 to 217), nine entries.
     */
    public static final int test_action_chip = 0x7f0c00d1;
    public static final int test_chip_zero_corner_radius = 0x7f0c00d2;
    public static final int test_design_checkbox = 0x7f0c00d3;
    public static final int test_design_radiobutton = 0x7f0c00d4;
    public static final int test_reflow_chipgroup = 0x7f0c00d5;
    public static final int test_toolbar = 0x7f0c00d6;
    public static final int test_toolbar_custom_background = 0x7f0c00d7;
    public static final int test_toolbar_elevation = 0x7f0c00d8;
    public static final int test_toolbar_surface = 0x7f0c00d9;
    public static final int text_view_with_line_height_from_appearance = 0x7f0c00da;
    public static final int text_view_with_line_height_from_layout = 0x7f0c00db;
    public static final int text_view_with_line_height_from_style = 0x7f0c00dc;
    public static final int text_view_with_theme_line_height = 0x7f0c00dd;
    /**
     * text_view_with_theme_line_height (0xdd) comes before text_view_without_line_height (0xde).
     * At the first difference, the underscore (0x5F) sorts before o (0x6F).
     */
    public static final int text_view_without_line_height = 0x7f0c00de;
    public static final int titlebar_layout = 0x7f0c00df;
    /**
     * The ucrop_ names run from 0xe0 to 0xe6 (224 to 230), seven entries.
     */
    public static final int ucrop_activity_photobox = 0x7f0c00e0;
    public static final int ucrop_aspect_ratio = 0x7f0c00e1;
    public static final int ucrop_controls = 0x7f0c00e2;
    public static final int ucrop_layout_rotate_wheel = 0x7f0c00e3;
    public static final int ucrop_layout_scale_wheel = 0x7f0c00e4;
    public static final int ucrop_picture_gf_adapter_edit_list = 0x7f0c00e5;
    public static final int ucrop_view = 0x7f0c00e6;
    /**
     * This is the final entry at 0xe7 (231). The fields therefore cover every index from 0 to 231
     * with no gaps.
     */
    public static final int view_custom_date_picker = 0x7f0c00e7;

    /**
     * The private constructor keeps other classes from creating an instance, so the constants are
     * only read through the class name.
     */
    private R$layout() {
    }
}
