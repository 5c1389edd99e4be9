/*
 * Maps each layout name to an int resource id, for code that passes an id wherever Android expects
 * a layout, such as when inflating a view. The class holds only these constants and a private
 * constructor, so nothing here runs and callers read each field through the class name. Names are
 * listed in ascending character-code order, and the values climb by one along that order, with two
 * values skipped. Because each field is a constant variable, the compiler copies its value into
 * every class that uses it.
 */
package com.cydario.login;

/**
 * Declared final so no subclass can add or shadow ids. Every value lies between 2131492864 and
 * 2131493095, below the int ceiling of 2147483647 and below 2131558400, the lowest id in R$menu,
 * so a layout id never equals a menu id. Each field is a compile-time constant, so it can serve as
 * a case label in a switch. A changed value does not reach already compiled users until they are
 * compiled again.
 */
public final class R$layout {
  /**
   * Lowest id in the class. Each following constant is exactly one higher until the first skip, so
   * a value follows from position: the 17th constant, _xpopup_position_popup_view, is 2131492864 +
   * 16 = 2131492880.
   */
  public static final int _xpopup_adapter_text = 2131492864;

  /**
   * Sorts right after _xpopup_adapter_text because a name that is a prefix of another comes first,
   * so it takes the next value, 2131492865.
   */
  public static final int _xpopup_adapter_text_match = 2131492865;

  public static final int _xpopup_attach_impl_list = 2131492866;

  public static final int _xpopup_attach_popup_view = 2131492867;

  public static final int _xpopup_bottom_impl_list = 2131492868;

  public static final int _xpopup_bottom_popup_view = 2131492869;

  public static final int _xpopup_bubble_attach_popup_view = 2131492870;

  public static final int _xpopup_center_impl_confirm = 2131492871;

  public static final int _xpopup_center_impl_list = 2131492872;

  public static final int _xpopup_center_impl_loading = 2131492873;

  public static final int _xpopup_center_popup_view = 2131492874;

  public static final int _xpopup_divider = 2131492875;

  public static final int _xpopup_drawer_popup_view = 2131492876;

  public static final int _xpopup_fullscreen_popup_view = 2131492877;

  public static final int _xpopup_image_viewer_popup_view = 2131492878;

  public static final int _xpopup_partshadow_popup_view = 2131492879;

  public static final int _xpopup_position_popup_view = 2131492880;

  /**
   * The run continues here at 2131492881, one past _xpopup_position_popup_view. Underscore has
   * code 95 and lowercase a has 97, so every name that starts with an underscore is placed, and
   * numbered, before the abc_ names.
   */
  public static final int abc_action_bar_title_item = 2131492881;

  public static final int abc_action_bar_up_container = 2131492882;

  public static final int abc_action_menu_item_layout = 2131492883;

  public static final int abc_action_menu_layout = 2131492884;

  public static final int abc_action_mode_bar = 2131492885;

  public static final int abc_action_mode_close_item_material = 2131492886;

  public static final int abc_activity_chooser_view = 2131492887;

  public static final int abc_activity_chooser_view_list_item = 2131492888;

  public static final int abc_alert_dialog_button_bar_material = 2131492889;

  public static final int abc_alert_dialog_material = 2131492890;

  public static final int abc_alert_dialog_title_material = 2131492891;

  public static final int abc_cascading_menu_item_layout = 2131492892;

  public static final int abc_dialog_title_material = 2131492893;

  public static final int abc_expanded_menu_layout = 2131492894;

  public static final int abc_list_menu_item_checkbox = 2131492895;

  public static final int abc_list_menu_item_icon = 2131492896;

  public static final int abc_list_menu_item_layout = 2131492897;

  public static final int abc_list_menu_item_radio = 2131492898;

  public static final int abc_popup_menu_header_item_layout = 2131492899;

  public static final int abc_popup_menu_item_layout = 2131492900;

  public static final int abc_screen_content_include = 2131492901;

  public static final int abc_screen_simple = 2131492902;

  public static final int abc_screen_simple_overlay_action_mode = 2131492903;

  public static final int abc_screen_toolbar = 2131492904;

  public static final int abc_search_dropdown_item_icons_2line = 2131492905;

  public static final int abc_search_view = 2131492906;

  public static final int abc_select_dialog_material = 2131492907;

  public static final int abc_tooltip = 2131492908;

  /**
   * The four action_sheet constants hold the adjacent ids 2131492909 to 2131492912 only because
   * their names share a prefix and the list is sorted; the ids carry no grouping of their own.
   */
  public static final int action_sheet = 2131492909;

  public static final int action_sheet_cancel = 2131492910;

  public static final int action_sheet_item = 2131492911;

  public static final int action_sheet_title = 2131492912;

  public static final int activity_about_layout = 2131492913;

  public static final int activity_feed_back_layout = 2131492914;

  public static final int activity_im_login = 2131492915;

  public static final int activity_login = 2131492916;

  public static final int activity_look_big_image_layout = 2131492917;

  public static final int activity_main = 2131492918;

  public static final int activity_menu_arrangement = 2131492919;

  public static final int activity_mine_layout = 2131492920;

  public static final int activity_set_layout = 2131492921;

  public static final int activity_test = 2131492922;

  public static final int base_activity_webview_kit_layout = 2131492923;

  public static final int base_image_layout = 2131492924;

  public static final int base_line_layout = 2131492925;

  public static final int brvah_quick_view_load_more = 2131492926;

  public static final int common_toast_layout = 2131492927;

  public static final int custom_dialog = 2131492928;

  /**
   * Last value of the first unbroken run: 66 constants from 2131492864 up to 2131492929.
   */
  public static final int custom_menu_item_titles = 2131492929;

  /**
   * Jumps to 2131492931; no constant in this class holds 2131492930, so searching these fields for
   * that value finds no name.
   */
  public static final int design_bottom_navigation_item = 2131492931;

  public static final int design_bottom_sheet_dialog = 2131492932;

  public static final int design_layout_snackbar = 2131492933;

  public static final int design_layout_snackbar_include = 2131492934;

  public static final int design_layout_tab_icon = 2131492935;

  public static final int design_layout_tab_text = 2131492936;

  public static final int design_menu_item_action_area = 2131492937;

  public static final int design_navigation_item = 2131492938;

  public static final int design_navigation_item_header = 2131492939;

  public static final int design_navigation_item_separator = 2131492940;

  public static final int design_navigation_item_subheader = 2131492941;

  public static final int design_navigation_menu = 2131492942;

  public static final int design_navigation_menu_item = 2131492943;

  public static final int design_text_input_end_icon = 2131492944;

  public static final int design_text_input_start_icon = 2131492945;

  public static final int dialog_custom_input_layout = 2131492946;

  public static final int dialog_custom_layout = 2131492947;

  public static final int dialog_custom_pool_layout = 2131492948;

  public static final int dialog_date_picker = 2131492949;

  public static final int dialog_edit_layout = 2131492950;

  public static final int dialog_loading = 2131492951;

  public static final int expand_button = 2131492952;

  public static final int fragment_entrance = 2131492953;

  public static final int fragment_home = 2131492954;

  public static final int fragment_login_with_ne_meeting = 2131492955;

  public static final int fragment_login_with_sso = 2131492956;

  public static final int fragment_login_with_token = 2131492957;

  public static final int fragment_meeting_base = 2131492958;

  public static final int fragment_schedule = 2131492959;

  public static final int fragment_schedule_detail = 2131492960;

  public static final int fragment_setting = 2131492961;

  public static final int image_frame = 2131492962;

  public static final int item_image_layout = 2131492963;

  public static final int item_meeting_list = 2131492964;

  public static final int item_mine_lables = 2131492965;

  public static final int item_schedule_meeting = 2131492966;

  /**
   * Last value, 2131492967, of the second unbroken run of 37 constants, which starts at
   * design_bottom_navigation_item.
   */
  public static final int item_schedule_meeting_detail = 2131492967;

  /**
   * Jumps to 2131492969, leaving 2131492968 as the second skipped value; from here the values run
   * unbroken to the end of the class.
   */
  public static final int layout_image_text = 2131492969;

  public static final int material_chip_input_combo = 2131492970;

  public static final int material_clock_display = 2131492971;

  public static final int material_clock_display_divider = 2131492972;

  public static final int material_clock_period_toggle = 2131492973;

  public static final int material_clock_period_toggle_land = 2131492974;

  public static final int material_clockface_textview = 2131492975;

  public static final int material_clockface_view = 2131492976;

  public static final int material_radial_view_group = 2131492977;

  public static final int material_textinput_timepicker = 2131492978;

  public static final int material_time_chip = 2131492979;

  public static final int material_time_input = 2131492980;

  public static final int material_timepicker = 2131492981;

  public static final int material_timepicker_dialog = 2131492982;

  public static final int material_timepicker_textinput_display = 2131492983;

  public static final int menu_item_candidate = 2131492984;

  public static final int menu_item_selected = 2131492985;

  /**
   * mess_ names follow menu_ names because n (110) sorts before s (115), so these ids come right
   * after menu_item_selected at 2131492985.
   */
  public static final int mess_activity_setting_layout = 2131492986;

  public static final int mess_activity_user_info_layout = 2131492987;

  public static final int mess_op_input_pass_layout = 2131492988;

  /**
   * The mtrl_ names take 28 consecutive ids, from 2131492989 to 2131493016.
   */
  public static final int mtrl_alert_dialog = 2131492989;

  public static final int mtrl_alert_dialog_actions = 2131492990;

  public static final int mtrl_alert_dialog_title = 2131492991;

  public static final int mtrl_alert_select_dialog_item = 2131492992;

  public static final int mtrl_alert_select_dialog_multichoice = 2131492993;

  public static final int mtrl_alert_select_dialog_singlechoice = 2131492994;

  public static final int mtrl_calendar_day = 2131492995;

  /**
   * mtrl_calendar_day_of_week sorts before mtrl_calendar_days_of_week because underscore (95) is
   * lower than s (115), which gives them 2131492996 and 2131492997.
   */
  public static final int mtrl_calendar_day_of_week = 2131492996;

  public static final int mtrl_calendar_days_of_week = 2131492997;

  public static final int mtrl_calendar_horizontal = 2131492998;

  public static final int mtrl_calendar_month = 2131492999;

  public static final int mtrl_calendar_month_labeled = 2131493000;

  public static final int mtrl_calendar_month_navigation = 2131493001;

  public static final int mtrl_calendar_months = 2131493002;

  public static final int mtrl_calendar_vertical = 2131493003;

  public static final int mtrl_calendar_year = 2131493004;

  public static final int mtrl_layout_snackbar = 2131493005;

  public static final int mtrl_layout_snackbar_include = 2131493006;

  public static final int mtrl_picker_actions = 2131493007;

  public static final int mtrl_picker_dialog = 2131493008;

  public static final int mtrl_picker_fullscreen = 2131493009;

  public static final int mtrl_picker_header_dialog = 2131493010;

  public static final int mtrl_picker_header_fullscreen = 2131493011;

  public static final int mtrl_picker_header_selection_text = 2131493012;

  public static final int mtrl_picker_header_title_text = 2131493013;

  public static final int mtrl_picker_header_toggle = 2131493014;

  public static final int mtrl_picker_text_input_date = 2131493015;

  public static final int mtrl_picker_text_input_date_range = 2131493016;

  public static final int nim_simple_load_more = 2131493017;

  public static final int notification_action = 2131493018;

  public static final int notification_action_tombstone = 2131493019;

  public static final int notification_template_custom_big = 2131493020;

  public static final int notification_template_icon_group = 2131493021;

  public static final int notification_template_part_chronometer = 2131493022;

  public static final int notification_template_part_time = 2131493023;

  public static final int picture_activity_external_preview = 2131493024;

  public static final int picture_activity_video_play = 2131493025;

  public static final int picture_album_folder_item = 2131493026;

  public static final int picture_alert_dialog = 2131493027;

  public static final int picture_audio_dialog = 2131493028;

  public static final int picture_bottom_bar = 2131493029;

  public static final int picture_camera_view = 2131493030;

  public static final int picture_dialog_camera_selected = 2131493031;

  public static final int picture_empty = 2131493032;

  public static final int picture_image_grid_item = 2131493033;

  public static final int picture_image_preview = 2131493034;

  public static final int picture_item_camera = 2131493035;

  public static final int picture_new_bottom_bar = 2131493036;

  public static final int picture_new_title_bar = 2131493037;

  public static final int picture_play_audio = 2131493038;

  public static final int picture_preview = 2131493039;

  public static final int picture_prompt_dialog = 2131493040;

  public static final int picture_selector = 2131493041;

  public static final int picture_title_bar = 2131493042;

  public static final int picture_wechat_preview_gallery = 2131493043;

  public static final int picture_wechat_style_preview = 2131493044;

  public static final int picture_wechat_style_selector = 2131493045;

  public static final int picture_wind_base_dialog = 2131493046;

  public static final int picture_window_folder = 2131493047;

  public static final int pop_copy_layout = 2131493048;

  public static final int pop_save_layout = 2131493049;

  public static final int pop_select_picture_layout = 2131493050;

  public static final int preference = 2131493051;

  public static final int preference_category = 2131493052;

  public static final int preference_category_material = 2131493053;

  public static final int preference_dialog_edittext = 2131493054;

  public static final int preference_dropdown = 2131493055;

  public static final int preference_dropdown_material = 2131493056;

  public static final int preference_information = 2131493057;

  public static final int preference_information_material = 2131493058;

  public static final int preference_list_fragment = 2131493059;

  public static final int preference_material = 2131493060;

  public static final int preference_recyclerview = 2131493061;

  public static final int preference_widget_checkbox = 2131493062;

  public static final int preference_widget_seekbar = 2131493063;

  public static final int preference_widget_seekbar_material = 2131493064;

  public static final int preference_widget_switch = 2131493065;

  public static final int preference_widget_switch_compat = 2131493066;

  public static final int select_dialog_item_material = 2131493067;

  public static final int select_dialog_multichoice_material = 2131493068;

  public static final int select_dialog_singlechoice_material = 2131493069;

  public static final int srl_classics_footer = 2131493070;

  public static final int srl_classics_header = 2131493071;

  public static final int support_simple_spinner_dropdown_item = 2131493072;

  public static final int test_action_chip = 2131493073;

  public static final int test_chip_zero_corner_radius = 2131493074;

  public static final int test_design_checkbox = 2131493075;

  public static final int test_design_radiobutton = 2131493076;

  public static final int test_reflow_chipgroup = 2131493077;

  /**
   * test_toolbar, at 2131493078, precedes the three longer test_toolbar_ names because a shorter
   * prefix sorts first.
   */
  public static final int test_toolbar = 2131493078;

  public static final int test_toolbar_custom_background = 2131493079;

  public static final int test_toolbar_elevation = 2131493080;

  public static final int test_toolbar_surface = 2131493081;

  public static final int text_view_with_line_height_from_appearance = 2131493082;

  public static final int text_view_with_line_height_from_layout = 2131493083;

  public static final int text_view_with_line_height_from_style = 2131493084;

  public static final int text_view_with_theme_line_height = 2131493085;

  public static final int text_view_without_line_height = 2131493086;

  public static final int titlebar_layout = 2131493087;

  public static final int ucrop_activity_photobox = 2131493088;

  public static final int ucrop_aspect_ratio = 2131493089;

  public static final int ucrop_controls = 2131493090;

  public static final int ucrop_layout_rotate_wheel = 2131493091;

  public static final int ucrop_layout_scale_wheel = 2131493092;

  public static final int ucrop_picture_gf_adapter_edit_list = 2131493093;

  public static final int ucrop_view = 2131493094;

  /**
   * Highest id in the class. The range 2131492864 to 2131493095 spans 232 values, and with two
   * skipped the class holds 230 constants.
   */
  public static final int view_custom_date_picker = 2131493095;

  /**
   * Private and empty, so no code outside the class can create an instance; all members are static
   * and read through the class name.
   */
  private R$layout() {
  }
}
