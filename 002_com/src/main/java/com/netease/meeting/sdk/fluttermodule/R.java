package com.netease.meeting.sdk.fluttermodule;

public final class R {
    private R() {
    }

    public static final class menu {
        public static int example_menu = com.netease.yunxin.kit.meeting.R.menu.example_menu;
        public static int example_menu2 = com.netease.yunxin.kit.meeting.R.menu.example_menu2;

        private menu() {
        }
    }

    public static final class attr {
        public static int activityAction = com.netease.yunxin.kit.meeting.R.attr.activityAction;
        public static int activityName = com.netease.yunxin.kit.meeting.R.attr.activityName;
        public static int alpha = com.netease.yunxin.kit.meeting.R.attr.alpha;
        public static int alwaysExpand = com.netease.yunxin.kit.meeting.R.attr.alwaysExpand;
        public static int clearTop = com.netease.yunxin.kit.meeting.R.attr.clearTop;
        public static int finishPrimaryWithSecondary = com.netease.yunxin.kit.meeting.R.attr.finishPrimaryWithSecondary;
        public static int finishSecondaryWithPrimary = com.netease.yunxin.kit.meeting.R.attr.finishSecondaryWithPrimary;
        public static int font = com.netease.yunxin.kit.meeting.R.attr.font;
        public static int fontProviderAuthority = com.netease.yunxin.kit.meeting.R.attr.fontProviderAuthority;
        public static int fontProviderCerts = com.netease.yunxin.kit.meeting.R.attr.fontProviderCerts;
        public static int fontProviderFetchStrategy = com.netease.yunxin.kit.meeting.R.attr.fontProviderFetchStrategy;
        public static int fontProviderFetchTimeout = com.netease.yunxin.kit.meeting.R.attr.fontProviderFetchTimeout;
        public static int fontProviderPackage = com.netease.yunxin.kit.meeting.R.attr.fontProviderPackage;
        public static int fontProviderQuery = com.netease.yunxin.kit.meeting.R.attr.fontProviderQuery;
        public static int fontProviderSystemFontFamily = com.netease.yunxin.kit.meeting.R.attr.fontProviderSystemFontFamily;
        public static int fontStyle = com.netease.yunxin.kit.meeting.R.attr.fontStyle;
        public static int fontVariationSettings = com.netease.yunxin.kit.meeting.R.attr.fontVariationSettings;
        public static int fontWeight = com.netease.yunxin.kit.meeting.R.attr.fontWeight;
        public static int lStar = com.netease.yunxin.kit.meeting.R.attr.lStar;
        public static int nestedScrollViewStyle = com.netease.yunxin.kit.meeting.R.attr.nestedScrollViewStyle;
        public static int placeholderActivityName = com.netease.yunxin.kit.meeting.R.attr.placeholderActivityName;
        public static int primaryActivityName = com.netease.yunxin.kit.meeting.R.attr.primaryActivityName;
        public static int queryPatterns = com.netease.yunxin.kit.meeting.R.attr.queryPatterns;
        public static int secondaryActivityAction = com.netease.yunxin.kit.meeting.R.attr.secondaryActivityAction;
        public static int secondaryActivityName = com.netease.yunxin.kit.meeting.R.attr.secondaryActivityName;
        public static int shortcutMatchRequired = com.netease.yunxin.kit.meeting.R.attr.shortcutMatchRequired;
        public static int splitLayoutDirection = com.netease.yunxin.kit.meeting.R.attr.splitLayoutDirection;
        public static int splitMinSmallestWidth = com.netease.yunxin.kit.meeting.R.attr.splitMinSmallestWidth;
        public static int splitMinWidth = com.netease.yunxin.kit.meeting.R.attr.splitMinWidth;
        public static int splitRatio = com.netease.yunxin.kit.meeting.R.attr.splitRatio;
        public static int ttcIndex = com.netease.yunxin.kit.meeting.R.attr.ttcIndex;

        private attr() {
        }
    }

    public static final class styleable {
        public static int ActivityFilter_activityAction = com.netease.yunxin.kit.meeting.R.styleable.ActivityFilter_activityAction;
        public static int ActivityFilter_activityName = com.netease.yunxin.kit.meeting.R.styleable.ActivityFilter_activityName;
        public static int ActivityRule_alwaysExpand = com.netease.yunxin.kit.meeting.R.styleable.ActivityRule_alwaysExpand;
        public static int[] ActivityFilter = com.netease.yunxin.kit.meeting.R.styleable.ActivityFilter;
        public static int[] ActivityRule = com.netease.yunxin.kit.meeting.R.styleable.ActivityRule;
        public static int[] Capability = com.netease.yunxin.kit.meeting.R.styleable.Capability;
        public static int Capability_queryPatterns = com.netease.yunxin.kit.meeting.R.styleable.Capability_queryPatterns;
        public static int Capability_shortcutMatchRequired = com.netease.yunxin.kit.meeting.R.styleable.Capability_shortcutMatchRequired;
        public static int[] ColorStateListItem = com.netease.yunxin.kit.meeting.R.styleable.ColorStateListItem;
        public static int ColorStateListItem_alpha = com.netease.yunxin.kit.meeting.R.styleable.ColorStateListItem_alpha;
        public static int ColorStateListItem_android_alpha = com.netease.yunxin.kit.meeting.R.styleable.ColorStateListItem_android_alpha;
        public static int ColorStateListItem_android_color = com.netease.yunxin.kit.meeting.R.styleable.ColorStateListItem_android_color;
        public static int ColorStateListItem_android_lStar = com.netease.yunxin.kit.meeting.R.styleable.ColorStateListItem_android_lStar;
        public static int ColorStateListItem_lStar = com.netease.yunxin.kit.meeting.R.styleable.ColorStateListItem_lStar;
        public static int FontFamilyFont_android_font = com.netease.yunxin.kit.meeting.R.styleable.FontFamilyFont_android_font;
        public static int FontFamilyFont_android_fontStyle = com.netease.yunxin.kit.meeting.R.styleable.FontFamilyFont_android_fontStyle;
        public static int FontFamilyFont_android_fontVariationSettings = com.netease.yunxin.kit.meeting.R.styleable.FontFamilyFont_android_fontVariationSettings;
        public static int FontFamilyFont_android_fontWeight = com.netease.yunxin.kit.meeting.R.styleable.FontFamilyFont_android_fontWeight;
        public static int FontFamilyFont_android_ttcIndex = com.netease.yunxin.kit.meeting.R.styleable.FontFamilyFont_android_ttcIndex;
        public static int FontFamilyFont_font = com.netease.yunxin.kit.meeting.R.styleable.FontFamilyFont_font;
        public static int FontFamilyFont_fontStyle = com.netease.yunxin.kit.meeting.R.styleable.FontFamilyFont_fontStyle;
        public static int FontFamilyFont_fontVariationSettings = com.netease.yunxin.kit.meeting.R.styleable.FontFamilyFont_fontVariationSettings;
        public static int FontFamilyFont_fontWeight = com.netease.yunxin.kit.meeting.R.styleable.FontFamilyFont_fontWeight;
        public static int FontFamilyFont_ttcIndex = com.netease.yunxin.kit.meeting.R.styleable.FontFamilyFont_ttcIndex;
        public static int FontFamily_fontProviderAuthority = com.netease.yunxin.kit.meeting.R.styleable.FontFamily_fontProviderAuthority;
        public static int FontFamily_fontProviderCerts = com.netease.yunxin.kit.meeting.R.styleable.FontFamily_fontProviderCerts;
        public static int FontFamily_fontProviderFetchStrategy = com.netease.yunxin.kit.meeting.R.styleable.FontFamily_fontProviderFetchStrategy;
        public static int FontFamily_fontProviderFetchTimeout = com.netease.yunxin.kit.meeting.R.styleable.FontFamily_fontProviderFetchTimeout;
        public static int FontFamily_fontProviderPackage = com.netease.yunxin.kit.meeting.R.styleable.FontFamily_fontProviderPackage;
        public static int FontFamily_fontProviderQuery = com.netease.yunxin.kit.meeting.R.styleable.FontFamily_fontProviderQuery;
        public static int FontFamily_fontProviderSystemFontFamily = com.netease.yunxin.kit.meeting.R.styleable.FontFamily_fontProviderSystemFontFamily;
        public static int GradientColorItem_android_color = com.netease.yunxin.kit.meeting.R.styleable.GradientColorItem_android_color;
        public static int GradientColorItem_android_offset = com.netease.yunxin.kit.meeting.R.styleable.GradientColorItem_android_offset;
        public static int GradientColor_android_centerColor = com.netease.yunxin.kit.meeting.R.styleable.GradientColor_android_centerColor;
        public static int GradientColor_android_centerX = com.netease.yunxin.kit.meeting.R.styleable.GradientColor_android_centerX;
        public static int GradientColor_android_centerY = com.netease.yunxin.kit.meeting.R.styleable.GradientColor_android_centerY;
        public static int GradientColor_android_endColor = com.netease.yunxin.kit.meeting.R.styleable.GradientColor_android_endColor;
        public static int GradientColor_android_endX = com.netease.yunxin.kit.meeting.R.styleable.GradientColor_android_endX;
        public static int GradientColor_android_endY = com.netease.yunxin.kit.meeting.R.styleable.GradientColor_android_endY;
        public static int GradientColor_android_gradientRadius = com.netease.yunxin.kit.meeting.R.styleable.GradientColor_android_gradientRadius;
        public static int GradientColor_android_startColor = com.netease.yunxin.kit.meeting.R.styleable.GradientColor_android_startColor;
        public static int GradientColor_android_startX = com.netease.yunxin.kit.meeting.R.styleable.GradientColor_android_startX;
        public static int GradientColor_android_startY = com.netease.yunxin.kit.meeting.R.styleable.GradientColor_android_startY;
        public static int GradientColor_android_tileMode = com.netease.yunxin.kit.meeting.R.styleable.GradientColor_android_tileMode;
        public static int GradientColor_android_type = com.netease.yunxin.kit.meeting.R.styleable.GradientColor_android_type;
        public static int[] FontFamily = com.netease.yunxin.kit.meeting.R.styleable.FontFamily;
        public static int[] FontFamilyFont = com.netease.yunxin.kit.meeting.R.styleable.FontFamilyFont;
        public static int[] GradientColor = com.netease.yunxin.kit.meeting.R.styleable.GradientColor;
        public static int[] GradientColorItem = com.netease.yunxin.kit.meeting.R.styleable.GradientColorItem;
        public static int[] SplitPairFilter = com.netease.yunxin.kit.meeting.R.styleable.SplitPairFilter;
        public static int SplitPairFilter_primaryActivityName = com.netease.yunxin.kit.meeting.R.styleable.SplitPairFilter_primaryActivityName;
        public static int SplitPairFilter_secondaryActivityAction = com.netease.yunxin.kit.meeting.R.styleable.SplitPairFilter_secondaryActivityAction;
        public static int SplitPairFilter_secondaryActivityName = com.netease.yunxin.kit.meeting.R.styleable.SplitPairFilter_secondaryActivityName;
        public static int[] SplitPairRule = com.netease.yunxin.kit.meeting.R.styleable.SplitPairRule;
        public static int SplitPairRule_clearTop = com.netease.yunxin.kit.meeting.R.styleable.SplitPairRule_clearTop;
        public static int SplitPairRule_finishPrimaryWithSecondary = com.netease.yunxin.kit.meeting.R.styleable.SplitPairRule_finishPrimaryWithSecondary;
        public static int SplitPairRule_finishSecondaryWithPrimary = com.netease.yunxin.kit.meeting.R.styleable.SplitPairRule_finishSecondaryWithPrimary;
        public static int SplitPairRule_splitLayoutDirection = com.netease.yunxin.kit.meeting.R.styleable.SplitPairRule_splitLayoutDirection;
        public static int SplitPairRule_splitMinSmallestWidth = com.netease.yunxin.kit.meeting.R.styleable.SplitPairRule_splitMinSmallestWidth;
        public static int SplitPairRule_splitMinWidth = com.netease.yunxin.kit.meeting.R.styleable.SplitPairRule_splitMinWidth;
        public static int SplitPairRule_splitRatio = com.netease.yunxin.kit.meeting.R.styleable.SplitPairRule_splitRatio;
        public static int[] SplitPlaceholderRule = com.netease.yunxin.kit.meeting.R.styleable.SplitPlaceholderRule;
        public static int SplitPlaceholderRule_placeholderActivityName = com.netease.yunxin.kit.meeting.R.styleable.SplitPlaceholderRule_placeholderActivityName;
        public static int SplitPlaceholderRule_splitLayoutDirection = com.netease.yunxin.kit.meeting.R.styleable.SplitPlaceholderRule_splitLayoutDirection;
        public static int SplitPlaceholderRule_splitMinSmallestWidth = com.netease.yunxin.kit.meeting.R.styleable.SplitPlaceholderRule_splitMinSmallestWidth;
        public static int SplitPlaceholderRule_splitMinWidth = com.netease.yunxin.kit.meeting.R.styleable.SplitPlaceholderRule_splitMinWidth;
        public static int SplitPlaceholderRule_splitRatio = com.netease.yunxin.kit.meeting.R.styleable.SplitPlaceholderRule_splitRatio;

        private styleable() {
        }
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = com.netease.yunxin.kit.meeting.R.integer.status_bar_notification_info_maxnum;

        private integer() {
        }
    }

    public static final class id {
        public static int accessibility_action_clickable_span = com.netease.yunxin.kit.meeting.R.id.accessibility_action_clickable_span;
        public static int accessibility_custom_action_0 = com.netease.yunxin.kit.meeting.R.id.accessibility_custom_action_0;
        public static int accessibility_custom_action_1 = com.netease.yunxin.kit.meeting.R.id.accessibility_custom_action_1;
        public static int accessibility_custom_action_10 = com.netease.yunxin.kit.meeting.R.id.accessibility_custom_action_10;
        public static int accessibility_custom_action_11 = com.netease.yunxin.kit.meeting.R.id.accessibility_custom_action_11;
        public static int accessibility_custom_action_12 = com.netease.yunxin.kit.meeting.R.id.accessibility_custom_action_12;
        public static int accessibility_custom_action_13 = com.netease.yunxin.kit.meeting.R.id.accessibility_custom_action_13;
        public static int accessibility_custom_action_14 = com.netease.yunxin.kit.meeting.R.id.accessibility_custom_action_14;
        public static int accessibility_custom_action_15 = com.netease.yunxin.kit.meeting.R.id.accessibility_custom_action_15;
        public static int accessibility_custom_action_16 = com.netease.yunxin.kit.meeting.R.id.accessibility_custom_action_16;
        public static int accessibility_custom_action_17 = com.netease.yunxin.kit.meeting.R.id.accessibility_custom_action_17;
        public static int accessibility_custom_action_18 = com.netease.yunxin.kit.meeting.R.id.accessibility_custom_action_18;
        public static int accessibility_custom_action_19 = com.netease.yunxin.kit.meeting.R.id.accessibility_custom_action_19;
        public static int accessibility_custom_action_2 = com.netease.yunxin.kit.meeting.R.id.accessibility_custom_action_2;
        public static int accessibility_custom_action_20 = com.netease.yunxin.kit.meeting.R.id.accessibility_custom_action_20;
        public static int accessibility_custom_action_21 = com.netease.yunxin.kit.meeting.R.id.accessibility_custom_action_21;
        public static int accessibility_custom_action_22 = com.netease.yunxin.kit.meeting.R.id.accessibility_custom_action_22;
        public static int accessibility_custom_action_23 = com.netease.yunxin.kit.meeting.R.id.accessibility_custom_action_23;
        public static int accessibility_custom_action_24 = com.netease.yunxin.kit.meeting.R.id.accessibility_custom_action_24;
        public static int accessibility_custom_action_25 = com.netease.yunxin.kit.meeting.R.id.accessibility_custom_action_25;
        public static int accessibility_custom_action_26 = com.netease.yunxin.kit.meeting.R.id.accessibility_custom_action_26;
        public static int accessibility_custom_action_27 = com.netease.yunxin.kit.meeting.R.id.accessibility_custom_action_27;
        public static int accessibility_custom_action_28 = com.netease.yunxin.kit.meeting.R.id.accessibility_custom_action_28;
        public static int accessibility_custom_action_29 = com.netease.yunxin.kit.meeting.R.id.accessibility_custom_action_29;
        public static int accessibility_custom_action_3 = com.netease.yunxin.kit.meeting.R.id.accessibility_custom_action_3;
        public static int accessibility_custom_action_30 = com.netease.yunxin.kit.meeting.R.id.accessibility_custom_action_30;
        public static int accessibility_custom_action_31 = com.netease.yunxin.kit.meeting.R.id.accessibility_custom_action_31;
        public static int accessibility_custom_action_4 = com.netease.yunxin.kit.meeting.R.id.accessibility_custom_action_4;
        public static int accessibility_custom_action_5 = com.netease.yunxin.kit.meeting.R.id.accessibility_custom_action_5;
        public static int accessibility_custom_action_6 = com.netease.yunxin.kit.meeting.R.id.accessibility_custom_action_6;
        public static int accessibility_custom_action_7 = com.netease.yunxin.kit.meeting.R.id.accessibility_custom_action_7;
        public static int accessibility_custom_action_8 = com.netease.yunxin.kit.meeting.R.id.accessibility_custom_action_8;
        public static int accessibility_custom_action_9 = com.netease.yunxin.kit.meeting.R.id.accessibility_custom_action_9;
        public static int action_container = com.netease.yunxin.kit.meeting.R.id.action_container;
        public static int action_divider = com.netease.yunxin.kit.meeting.R.id.action_divider;
        public static int action_image = com.netease.yunxin.kit.meeting.R.id.action_image;
        public static int action_text = com.netease.yunxin.kit.meeting.R.id.action_text;
        public static int actions = com.netease.yunxin.kit.meeting.R.id.actions;
        public static int androidx_window_activity_scope = com.netease.yunxin.kit.meeting.R.id.androidx_window_activity_scope;
        public static int async = com.netease.yunxin.kit.meeting.R.id.async;
        public static int blocking = com.netease.yunxin.kit.meeting.R.id.blocking;
        public static int chronometer = com.netease.yunxin.kit.meeting.R.id.chronometer;
        public static int dialog_button = com.netease.yunxin.kit.meeting.R.id.dialog_button;
        public static int forever = com.netease.yunxin.kit.meeting.R.id.forever;
        public static int icon = com.netease.yunxin.kit.meeting.R.id.icon;
        public static int icon_group = com.netease.yunxin.kit.meeting.R.id.icon_group;
        public static int info = com.netease.yunxin.kit.meeting.R.id.info;
        public static int italic = com.netease.yunxin.kit.meeting.R.id.italic;
        public static int item1 = com.netease.yunxin.kit.meeting.R.id.item1;
        public static int item2 = com.netease.yunxin.kit.meeting.R.id.item2;
        public static int item3 = com.netease.yunxin.kit.meeting.R.id.item3;
        public static int item4 = com.netease.yunxin.kit.meeting.R.id.item4;
        public static int line1 = com.netease.yunxin.kit.meeting.R.id.line1;
        public static int line3 = com.netease.yunxin.kit.meeting.R.id.line3;
        public static int locale = com.netease.yunxin.kit.meeting.R.id.locale;
        public static int ltr = com.netease.yunxin.kit.meeting.R.id.ltr;
        public static int normal = com.netease.yunxin.kit.meeting.R.id.normal;
        public static int notification_background = com.netease.yunxin.kit.meeting.R.id.notification_background;
        public static int notification_main_column = com.netease.yunxin.kit.meeting.R.id.notification_main_column;
        public static int notification_main_column_container = com.netease.yunxin.kit.meeting.R.id.notification_main_column_container;
        public static int right_icon = com.netease.yunxin.kit.meeting.R.id.right_icon;
        public static int right_side = com.netease.yunxin.kit.meeting.R.id.right_side;
        public static int rtl = com.netease.yunxin.kit.meeting.R.id.rtl;
        public static int tag_accessibility_actions = com.netease.yunxin.kit.meeting.R.id.tag_accessibility_actions;
        public static int tag_accessibility_clickable_spans = com.netease.yunxin.kit.meeting.R.id.tag_accessibility_clickable_spans;
        public static int tag_accessibility_heading = com.netease.yunxin.kit.meeting.R.id.tag_accessibility_heading;
        public static int tag_accessibility_pane_title = com.netease.yunxin.kit.meeting.R.id.tag_accessibility_pane_title;
        public static int tag_on_apply_window_listener = com.netease.yunxin.kit.meeting.R.id.tag_on_apply_window_listener;
        public static int tag_on_receive_content_listener = com.netease.yunxin.kit.meeting.R.id.tag_on_receive_content_listener;
        public static int tag_on_receive_content_mime_types = com.netease.yunxin.kit.meeting.R.id.tag_on_receive_content_mime_types;
        public static int tag_screen_reader_focusable = com.netease.yunxin.kit.meeting.R.id.tag_screen_reader_focusable;
        public static int tag_state_description = com.netease.yunxin.kit.meeting.R.id.tag_state_description;
        public static int tag_transition_group = com.netease.yunxin.kit.meeting.R.id.tag_transition_group;
        public static int tag_unhandled_key_event_manager = com.netease.yunxin.kit.meeting.R.id.tag_unhandled_key_event_manager;
        public static int tag_unhandled_key_listeners = com.netease.yunxin.kit.meeting.R.id.tag_unhandled_key_listeners;
        public static int tag_window_insets_animation_callback = com.netease.yunxin.kit.meeting.R.id.tag_window_insets_animation_callback;
        public static int text = com.netease.yunxin.kit.meeting.R.id.text;
        public static int text2 = com.netease.yunxin.kit.meeting.R.id.text2;
        public static int time = com.netease.yunxin.kit.meeting.R.id.time;
        public static int title = com.netease.yunxin.kit.meeting.R.id.title;
        public static int view_tree_lifecycle_owner = com.netease.yunxin.kit.meeting.R.id.view_tree_lifecycle_owner;

        private id() {
        }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = com.netease.yunxin.kit.meeting.R.style.TextAppearance_Compat_Notification;
        public static int TextAppearance_Compat_Notification_Info = com.netease.yunxin.kit.meeting.R.style.TextAppearance_Compat_Notification_Info;
        public static int TextAppearance_Compat_Notification_Line2 = com.netease.yunxin.kit.meeting.R.style.TextAppearance_Compat_Notification_Line2;
        public static int TextAppearance_Compat_Notification_Time = com.netease.yunxin.kit.meeting.R.style.TextAppearance_Compat_Notification_Time;
        public static int TextAppearance_Compat_Notification_Title = com.netease.yunxin.kit.meeting.R.style.TextAppearance_Compat_Notification_Title;
        public static int Widget_Compat_NotificationActionContainer = com.netease.yunxin.kit.meeting.R.style.Widget_Compat_NotificationActionContainer;
        public static int Widget_Compat_NotificationActionText = com.netease.yunxin.kit.meeting.R.style.Widget_Compat_NotificationActionText;

        private style() {
        }
    }

    public static final class xml {
        public static int file_paths = com.netease.yunxin.kit.meeting.R.xml.file_paths;

        private xml() {
        }
    }

    public static final class string {
        public static int app_name = com.netease.yunxin.kit.meeting.R.string.app_name;
        public static int network_error = com.netease.yunxin.kit.meeting.R.string.network_error;
        public static int roomkit_net_error = com.netease.yunxin.kit.meeting.R.string.roomkit_net_error;
        public static int status_bar_notification_info_overflow = com.netease.yunxin.kit.meeting.R.string.status_bar_notification_info_overflow;
        public static int unknow_size = com.netease.yunxin.kit.meeting.R.string.unknow_size;
        public static int video_file_size_too_large = com.netease.yunxin.kit.meeting.R.string.video_file_size_too_large;
        public static int video_format = com.netease.yunxin.kit.meeting.R.string.video_format;

        private string() {
        }
    }

    public static final class color {
        public static int androidx_core_ripple_material_light = com.netease.yunxin.kit.meeting.R.color.androidx_core_ripple_material_light;
        public static int androidx_core_secondary_text_default_material_light = com.netease.yunxin.kit.meeting.R.color.androidx_core_secondary_text_default_material_light;
        public static int notification_action_color_filter = com.netease.yunxin.kit.meeting.R.color.notification_action_color_filter;
        public static int notification_icon_bg_color = com.netease.yunxin.kit.meeting.R.color.notification_icon_bg_color;
        public static int ripple_material_light = com.netease.yunxin.kit.meeting.R.color.ripple_material_light;
        public static int secondary_text_default_material_light = com.netease.yunxin.kit.meeting.R.color.secondary_text_default_material_light;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = com.netease.yunxin.kit.meeting.R.dimen.compat_button_inset_horizontal_material;
        public static int compat_button_inset_vertical_material = com.netease.yunxin.kit.meeting.R.dimen.compat_button_inset_vertical_material;
        public static int compat_button_padding_horizontal_material = com.netease.yunxin.kit.meeting.R.dimen.compat_button_padding_horizontal_material;
        public static int compat_button_padding_vertical_material = com.netease.yunxin.kit.meeting.R.dimen.compat_button_padding_vertical_material;
        public static int compat_control_corner_material = com.netease.yunxin.kit.meeting.R.dimen.compat_control_corner_material;
        public static int compat_notification_large_icon_max_height = com.netease.yunxin.kit.meeting.R.dimen.compat_notification_large_icon_max_height;
        public static int compat_notification_large_icon_max_width = com.netease.yunxin.kit.meeting.R.dimen.compat_notification_large_icon_max_width;
        public static int notification_action_icon_size = com.netease.yunxin.kit.meeting.R.dimen.notification_action_icon_size;
        public static int notification_action_text_size = com.netease.yunxin.kit.meeting.R.dimen.notification_action_text_size;
        public static int notification_big_circle_margin = com.netease.yunxin.kit.meeting.R.dimen.notification_big_circle_margin;
        public static int notification_content_margin_start = com.netease.yunxin.kit.meeting.R.dimen.notification_content_margin_start;
        public static int notification_large_icon_height = com.netease.yunxin.kit.meeting.R.dimen.notification_large_icon_height;
        public static int notification_large_icon_width = com.netease.yunxin.kit.meeting.R.dimen.notification_large_icon_width;
        public static int notification_main_column_padding_top = com.netease.yunxin.kit.meeting.R.dimen.notification_main_column_padding_top;
        public static int notification_media_narrow_margin = com.netease.yunxin.kit.meeting.R.dimen.notification_media_narrow_margin;
        public static int notification_right_icon_size = com.netease.yunxin.kit.meeting.R.dimen.notification_right_icon_size;
        public static int notification_right_side_padding_top = com.netease.yunxin.kit.meeting.R.dimen.notification_right_side_padding_top;
        public static int notification_small_icon_background_padding = com.netease.yunxin.kit.meeting.R.dimen.notification_small_icon_background_padding;
        public static int notification_small_icon_size_as_large = com.netease.yunxin.kit.meeting.R.dimen.notification_small_icon_size_as_large;
        public static int notification_subtext_size = com.netease.yunxin.kit.meeting.R.dimen.notification_subtext_size;
        public static int notification_top_pad = com.netease.yunxin.kit.meeting.R.dimen.notification_top_pad;
        public static int notification_top_pad_large_text = com.netease.yunxin.kit.meeting.R.dimen.notification_top_pad_large_text;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int notification_action_background = com.netease.yunxin.kit.meeting.R.drawable.notification_action_background;
        public static int notification_bg = com.netease.yunxin.kit.meeting.R.drawable.notification_bg;
        public static int notification_bg_low = com.netease.yunxin.kit.meeting.R.drawable.notification_bg_low;
        public static int notification_bg_low_normal = com.netease.yunxin.kit.meeting.R.drawable.notification_bg_low_normal;
        public static int notification_bg_low_pressed = com.netease.yunxin.kit.meeting.R.drawable.notification_bg_low_pressed;
        public static int notification_bg_normal = com.netease.yunxin.kit.meeting.R.drawable.notification_bg_normal;
        public static int notification_bg_normal_pressed = com.netease.yunxin.kit.meeting.R.drawable.notification_bg_normal_pressed;
        public static int notification_icon_background = com.netease.yunxin.kit.meeting.R.drawable.notification_icon_background;
        public static int notification_template_icon_bg = com.netease.yunxin.kit.meeting.R.drawable.notification_template_icon_bg;
        public static int notification_template_icon_low_bg = com.netease.yunxin.kit.meeting.R.drawable.notification_template_icon_low_bg;
        public static int notification_tile_bg = com.netease.yunxin.kit.meeting.R.drawable.notification_tile_bg;
        public static int notify_panel_notification_icon_bg = com.netease.yunxin.kit.meeting.R.drawable.notify_panel_notification_icon_bg;

        private drawable() {
        }
    }

    public static final class layout {
        public static int custom_dialog = com.netease.yunxin.kit.meeting.R.layout.custom_dialog;
        public static int notification_action = com.netease.yunxin.kit.meeting.R.layout.notification_action;
        public static int notification_action_tombstone = com.netease.yunxin.kit.meeting.R.layout.notification_action_tombstone;
        public static int notification_template_custom_big = com.netease.yunxin.kit.meeting.R.layout.notification_template_custom_big;
        public static int notification_template_icon_group = com.netease.yunxin.kit.meeting.R.layout.notification_template_icon_group;
        public static int notification_template_part_chronometer = com.netease.yunxin.kit.meeting.R.layout.notification_template_part_chronometer;
        public static int notification_template_part_time = com.netease.yunxin.kit.meeting.R.layout.notification_template_part_time;

        private layout() {
        }
    }
}
