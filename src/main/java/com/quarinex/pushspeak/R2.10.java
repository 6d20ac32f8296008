package com.quarinex.pushspeak;

import androidx.annotation.AnimRes;
import androidx.annotation.AttrRes;

/**
 * Each field is a static final int with a literal initializer, so it is a compile-time constant.
 * javac copies the number into every class that reads it, which is why these values can appear in
 * switch case labels and annotation arguments where an ordinary field could not. The other side of
 * this is that editing a value here changes nothing in callers that were already compiled until
 * they are rebuilt as well. The class and its nested classes are final and hold only constants, so
 * there is no state to set up or guard.
 */
public final class R2 {

    /**
     * Animation ids run from 1 to 50 with no gaps or repeats, one per field, assigned in sorted
     * order of the field name. Adding or removing a name while keeping that scheme shifts every
     * later value by one, which silently changes the numbers already inlined into any compiled
     * caller.
     */
    public static final class anim {
        @AnimRes
        public static final int abc_fade_in = 1;
        @AnimRes
        public static final int abc_fade_out = 2;
        @AnimRes
        public static final int abc_grow_fade_in_from_bottom = 3;
        @AnimRes
        public static final int abc_popup_enter = 4;
        @AnimRes
        public static final int abc_popup_exit = 5;
        @AnimRes
        public static final int abc_shrink_fade_out_from_bottom = 6;
        @AnimRes
        public static final int abc_slide_in_bottom = 7;
        @AnimRes
        public static final int abc_slide_in_top = 8;
        @AnimRes
        public static final int abc_slide_out_bottom = 9;
        @AnimRes
        public static final int abc_slide_out_top = 10;
        @AnimRes
        public static final int abc_tooltip_enter = 11;
        @AnimRes
        public static final int abc_tooltip_exit = 12;
        /**
         * Names sort by character code, so the '_' after "album" has no effect on the order here.
         * "abc_..." comes first only because 'b' sorts before 'l'. The same rule ranks
         * "push_down_out" (48) before "push_up_in" (49).
         */
        @AnimRes
        public static final int album_push_down_out = 13;
        @AnimRes
        public static final int album_push_up_in = 14;
        @AnimRes
        public static final int btn_checkbox_to_checked_box_inner_merged_animation = 15;
        @AnimRes
        public static final int btn_checkbox_to_checked_box_outer_merged_animation = 16;
        @AnimRes
        public static final int btn_checkbox_to_checked_icon_null_animation = 17;
        @AnimRes
        public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 18;
        @AnimRes
        public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 19;
        @AnimRes
        public static final int btn_checkbox_to_unchecked_icon_null_animation = 20;
        @AnimRes
        public static final int btn_radio_to_off_mtrl_dot_group_animation = 21;
        @AnimRes
        public static final int btn_radio_to_off_mtrl_ring_outer_animation = 22;
        @AnimRes
        public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 23;
        @AnimRes
        public static final int btn_radio_to_on_mtrl_dot_group_animation = 24;
        @AnimRes
        public static final int btn_radio_to_on_mtrl_ring_outer_animation = 25;
        @AnimRes
        public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 26;
        @AnimRes
        public static final int cmbkb_push_bottom_in = 27;
        @AnimRes
        public static final int cmbkb_push_bottom_out = 28;
        @AnimRes
        public static final int design_bottom_sheet_slide_in = 29;
        @AnimRes
        public static final int design_bottom_sheet_slide_out = 30;
        @AnimRes
        public static final int design_snackbar_in = 31;
        @AnimRes
        public static final int design_snackbar_out = 32;
        @AnimRes
        public static final int focus_area_focus_qupai_start = 33;
        @AnimRes
        public static final int fragment_close_enter = 34;
        @AnimRes
        public static final int fragment_close_exit = 35;
        @AnimRes
        public static final int fragment_fade_enter = 36;
        @AnimRes
        public static final int fragment_fade_exit = 37;
        @AnimRes
        public static final int fragment_fast_out_extra_slow_in = 38;
        @AnimRes
        public static final int fragment_open_enter = 39;
        @AnimRes
        public static final int fragment_open_exit = 40;
        @AnimRes
        public static final int mtrl_bottom_sheet_slide_in = 41;
        @AnimRes
        public static final int mtrl_bottom_sheet_slide_out = 42;
        @AnimRes
        public static final int mtrl_card_lowers_interpolator = 43;
        @AnimRes
        public static final int pickerview_dialog_scale_in = 44;
        @AnimRes
        public static final int pickerview_dialog_scale_out = 45;
        @AnimRes
        public static final int pickerview_slide_in_bottom = 46;
        @AnimRes
        public static final int pickerview_slide_out_bottom = 47;
        @AnimRes
        public static final int push_down_out = 48;
        @AnimRes
        public static final int push_up_in = 49;
        @AnimRes
        public static final int window_hold = 50;
    }

    /**
     * Attribute ids follow the same scheme from 913 through 1098, which is 186 fields each exactly
     * one above the last. The shown range does not overlap the animation range 1 to 50, but each
     * nested class numbers its own group.
     */
    public static final class attr {
        /**
         * strokeWidth (913) and stroke_width (915) are two separate attributes with two separate
         * ids. Code that reads one does not see a value set under the other.
         */
        @AttrRes
        public static final int strokeWidth = 913;
        /**
         * The order is by raw character code, in which uppercase letters sort before '_' and '_'
         * sorts before lowercase letters. So "strokeWidth" comes before "stroke_color" because 'W'
         * is below '_', and "stroke_color" comes before "stroke_width" because 'c' is below 'w'.
         */
        @AttrRes
        public static final int stroke_color = 914;
        @AttrRes
        public static final int stroke_width = 915;
        @AttrRes
        public static final int subMenuArrow = 916;
        @AttrRes
        public static final int submitBackground = 917;
        @AttrRes
        public static final int subtitle = 918;
        @AttrRes
        public static final int subtitleTextAppearance = 919;
        @AttrRes
        public static final int subtitleTextColor = 920;
        @AttrRes
        public static final int subtitleTextStyle = 921;
        @AttrRes
        public static final int suffixText = 922;
        @AttrRes
        public static final int suffixTextAppearance = 923;
        @AttrRes
        public static final int suffixTextColor = 924;
        @AttrRes
        public static final int suggestionRowLayout = 925;
        @AttrRes
        public static final int surface_type = 926;
        @AttrRes
        public static final int swipeEnable = 927;
        @AttrRes
        public static final int switchMinWidth = 928;
        @AttrRes
        public static final int switchPadding = 929;
        @AttrRes
        public static final int switchStyle = 930;
        @AttrRes
        public static final int switchTextAppearance = 931;
        @AttrRes
        public static final int tabBackground = 932;
        @AttrRes
        public static final int tabContentStart = 933;
        @AttrRes
        public static final int tabGravity = 934;
        @AttrRes
        public static final int tabIconTint = 935;
        @AttrRes
        public static final int tabIconTintMode = 936;
        @AttrRes
        public static final int tabIndicator = 937;
        @AttrRes
        public static final int tabIndicatorAnimationDuration = 938;
        @AttrRes
        public static final int tabIndicatorColor = 939;
        @AttrRes
        public static final int tabIndicatorFullWidth = 940;
        @AttrRes
        public static final int tabIndicatorGravity = 941;
        @AttrRes
        public static final int tabIndicatorHeight = 942;
        @AttrRes
        public static final int tabInlineLabel = 943;
        @AttrRes
        public static final int tabMaxWidth = 944;
        @AttrRes
        public static final int tabMinWidth = 945;
        @AttrRes
        public static final int tabMode = 946;
        @AttrRes
        public static final int tabPadding = 947;
        @AttrRes
        public static final int tabPaddingBottom = 948;
        @AttrRes
        public static final int tabPaddingEnd = 949;
        @AttrRes
        public static final int tabPaddingStart = 950;
        @AttrRes
        public static final int tabPaddingTop = 951;
        @AttrRes
        public static final int tabRippleColor = 952;
        @AttrRes
        public static final int tabSelectedTextColor = 953;
        @AttrRes
        public static final int tabStyle = 954;
        @AttrRes
        public static final int tabTextAppearance = 955;
        @AttrRes
        public static final int tabTextColor = 956;
        @AttrRes
        public static final int tabUnboundedRipple = 957;
        @AttrRes
        public static final int textAllCaps = 958;
        @AttrRes
        public static final int textAppearanceBody1 = 959;
        @AttrRes
        public static final int textAppearanceBody2 = 960;
        @AttrRes
        public static final int textAppearanceButton = 961;
        @AttrRes
        public static final int textAppearanceCaption = 962;
        @AttrRes
        public static final int textAppearanceHeadline1 = 963;
        @AttrRes
        public static final int textAppearanceHeadline2 = 964;
        @AttrRes
        public static final int textAppearanceHeadline3 = 965;
        @AttrRes
        public static final int textAppearanceHeadline4 = 966;
        @AttrRes
        public static final int textAppearanceHeadline5 = 967;
        @AttrRes
        public static final int textAppearanceHeadline6 = 968;
        @AttrRes
        public static final int textAppearanceLargePopupMenu = 969;
        @AttrRes
        public static final int textAppearanceLineHeightEnabled = 970;
        @AttrRes
        public static final int textAppearanceListItem = 971;
        @AttrRes
        public static final int textAppearanceListItemSecondary = 972;
        @AttrRes
        public static final int textAppearanceListItemSmall = 973;
        @AttrRes
        public static final int textAppearanceOverline = 974;
        @AttrRes
        public static final int textAppearancePopupMenuHeader = 975;
        @AttrRes
        public static final int textAppearanceSearchResultSubtitle = 976;
        @AttrRes
        public static final int textAppearanceSearchResultTitle = 977;
        @AttrRes
        public static final int textAppearanceSmallPopupMenu = 978;
        @AttrRes
        public static final int textAppearanceSubtitle1 = 979;
        @AttrRes
        public static final int textAppearanceSubtitle2 = 980;
        @AttrRes
        public static final int textColorAlertDialogListItem = 981;
        @AttrRes
        public static final int textColorNormal = 982;
        @AttrRes
        public static final int textColorSearchUrl = 983;
        @AttrRes
        public static final int textColorSelected = 984;
        @AttrRes
        public static final int textEndPadding = 985;
        @AttrRes
        public static final int textInputLayoutFocusedRectEnabled = 986;
        @AttrRes
        public static final int textInputStyle = 987;
        @AttrRes
        public static final int textLocale = 988;
        @AttrRes
        public static final int textStartPadding = 989;
        /**
         * text_color (990) lands after textStartPadding (989) and not next to the other "text"
         * names, because '_' sorts above 'S'. A new name has to go where this ordering puts it for
         * the numbering to stay sequential.
         */
        @AttrRes
        public static final int text_color = 990;
        @AttrRes
        public static final int text_size = 991;
        @AttrRes
        public static final int theme = 992;
        @AttrRes
        public static final int themeLineHeight = 993;
        @AttrRes
        public static final int thickness = 994;
        @AttrRes
        public static final int thumbColor = 995;
        @AttrRes
        public static final int thumbElevation = 996;
        @AttrRes
        public static final int thumbRadius = 997;
        @AttrRes
        public static final int thumbTextPadding = 998;
        @AttrRes
        public static final int thumbTint = 999;
        @AttrRes
        public static final int thumbTintMode = 1000;
        @AttrRes
        public static final int thumbWidth = 1001;
        @AttrRes
        public static final int tickColor = 1002;
        @AttrRes
        public static final int tickColorActive = 1003;
        @AttrRes
        public static final int tickColorInactive = 1004;
        @AttrRes
        public static final int tickCount = 1005;
        @AttrRes
        public static final int tickMark = 1006;
        @AttrRes
        public static final int tickMarkTint = 1007;
        @AttrRes
        public static final int tickMarkTintMode = 1008;
        @AttrRes
        public static final int tint = 1009;
        @AttrRes
        public static final int tintMode = 1010;
        @AttrRes
        public static final int title = 1011;
        @AttrRes
        public static final int titleBarActionBackground = 1012;
        @AttrRes
        public static final int titleBarActionTextColor = 1013;
        @AttrRes
        public static final int titleBarActionTextSize = 1014;
        @AttrRes
        public static final int titleBarActionWidth = 1015;
        @AttrRes
        public static final int titleBarCloseEnable = 1016;
        @AttrRes
        public static final int titleBarCloseIcon = 1017;
        @AttrRes
        public static final int titleBarCloseWidth = 1018;
        @AttrRes
        public static final int titleBarCustomView = 1019;
        @AttrRes
        public static final int titleBarDividerColor = 1020;
        @AttrRes
        public static final int titleBarDividerEnable = 1021;
        @AttrRes
        public static final int titleBarDividerHeight = 1022;
        @AttrRes
        public static final int titleBarImmersive = 1023;
        @AttrRes
        public static final int titleBarNavigationEnable = 1024;
        @AttrRes
        public static final int titleBarNavigationIcon = 1025;
        @AttrRes
        public static final int titleBarNavigationWidth = 1026;
        @AttrRes
        public static final int titleBarText = 1027;
        @AttrRes
        public static final int titleBarTextColor = 1028;
        @AttrRes
        public static final int titleBarTextSize = 1029;
        @AttrRes
        public static final int titleEnabled = 1030;
        @AttrRes
        public static final int titleMargin = 1031;
        @AttrRes
        public static final int titleMarginBottom = 1032;
        @AttrRes
        public static final int titleMarginEnd = 1033;
        @AttrRes
        public static final int titleMarginStart = 1034;
        @AttrRes
        public static final int titleMarginTop = 1035;
        @AttrRes
        public static final int titleMargins = 1036;
        @AttrRes
        public static final int titleTextAppearance = 1037;
        @AttrRes
        public static final int titleTextColor = 1038;
        @AttrRes
        public static final int titleTextStyle = 1039;
        @AttrRes
        public static final int toolbarId = 1040;
        @AttrRes
        public static final int toolbarNavigationButtonStyle = 1041;
        @AttrRes
        public static final int toolbarStyle = 1042;
        @AttrRes
        public static final int tooltipForegroundColor = 1043;
        @AttrRes
        public static final int tooltipFrameBackground = 1044;
        @AttrRes
        public static final int tooltipStyle = 1045;
        @AttrRes
        public static final int tooltipText = 1046;
        @AttrRes
        public static final int touchDrawable = 1047;
        /**
         * touch_target_height (1048) follows touchDrawable (1047) for the same reason: 'D' sorts
         * below '_'.
         */
        @AttrRes
        public static final int touch_target_height = 1048;
        /**
         * "track" (1049) is a prefix of the names that follow it, and a shorter prefix sorts
         * first. So trackColor through trackTintMode take 1050 to 1055.
         */
        @AttrRes
        public static final int track = 1049;
        @AttrRes
        public static final int trackColor = 1050;
        @AttrRes
        public static final int trackColorActive = 1051;
        @AttrRes
        public static final int trackColorInactive = 1052;
        @AttrRes
        public static final int trackHeight = 1053;
        @AttrRes
        public static final int trackTint = 1054;
        @AttrRes
        public static final int trackTintMode = 1055;
        @AttrRes
        public static final int transitionShapeAppearance = 1056;
        @AttrRes
        public static final int ttcIndex = 1057;
        @AttrRes
        public static final int tvTextSize = 1058;
        @AttrRes
        public static final int tvWidth = 1059;
        @AttrRes
        public static final int unplayed_color = 1060;
        @AttrRes
        public static final int unreadBackground = 1061;
        @AttrRes
        public static final int unreadTextColor = 1062;
        @AttrRes
        public static final int unreadTextSize = 1063;
        @AttrRes
        public static final int unreadThreshold = 1064;
        @AttrRes
        public static final int unreadType = 1065;
        @AttrRes
        public static final int useCompatPadding = 1066;
        @AttrRes
        public static final int useDefaultMargins = 1067;
        @AttrRes
        public static final int useMaterialThemeColors = 1068;
        /**
         * use_artwork (1069) and use_controller (1070) come after useMaterialThemeColors (1068)
         * because '_' sorts above 'M'. They come before vcHeight because 'u' sorts below 'v'.
         */
        @AttrRes
        public static final int use_artwork = 1069;
        @AttrRes
        public static final int use_controller = 1070;
        @AttrRes
        public static final int vcHeight = 1071;
        @AttrRes
        public static final int vcLength = 1072;
        @AttrRes
        public static final int vcLevel = 1073;
        @AttrRes
        public static final int vcWidth = 1074;
        @AttrRes
        public static final int verticalOffset = 1075;
        @AttrRes
        public static final int viewInflaterClass = 1076;
        @AttrRes
        public static final int visibility_no_data = 1077;
        @AttrRes
        public static final int voiceIcon = 1078;
        /**
         * The wheelview_ attributes 1079 to 1084 are ordered by the text after the shared prefix,
         * so dividerColor, gravity, lineSpacingMultiplier, textColorCenter, textColorOut and
         * textSize take consecutive ids.
         */
        @AttrRes
        public static final int wheelview_dividerColor = 1079;
        @AttrRes
        public static final int wheelview_gravity = 1080;
        @AttrRes
        public static final int wheelview_lineSpacingMultiplier = 1081;
        @AttrRes
        public static final int wheelview_textColorCenter = 1082;
        @AttrRes
        public static final int wheelview_textColorOut = 1083;
        @AttrRes
        public static final int wheelview_textSize = 1084;
        @AttrRes
        public static final int widthRatio = 1085;
        @AttrRes
        public static final int windowActionBar = 1086;
        @AttrRes
        public static final int windowActionBarOverlay = 1087;
        @AttrRes
        public static final int windowActionModeOverlay = 1088;
        @AttrRes
        public static final int windowFixedHeightMajor = 1089;
        @AttrRes
        public static final int windowFixedHeightMinor = 1090;
        @AttrRes
        public static final int windowFixedWidthMajor = 1091;
        @AttrRes
        public static final int windowFixedWidthMinor = 1092;
        @AttrRes
        public static final int windowMinWidthMajor = 1093;
        @AttrRes
        public static final int windowMinWidthMinor = 1094;
        @AttrRes
        public static final int windowNoTitle = 1095;
        @AttrRes
        public static final int yearSelectedStyle = 1096;
        @AttrRes
        public static final int yearStyle = 1097;
        /**
         * yearTodayStyle (1098) is the last and highest attribute id. A name that sorts after it
         * would take 1099 without renumbering anything above.
         */
        @AttrRes
        public static final int yearTodayStyle = 1098;
    }

}
