/*
 * Declares integer constants that each name one resource. The constants are grouped by resource
 * kind in nested classes: animations, attributes, booleans, colors, drawables, view ids, integers,
 * layouts, plurals, strings, styles and styleable entries. Every field is a static final int set
 * from a literal, so it is a compile-time constant, and the compiler copies its value into any
 * class that reads it. No two fields anywhere in R2 share a value, so constants from different
 * groups can sit side by side as case labels in one switch. The file has no methods, no mutable
 * state and no code that runs.
 */
package com.daldenia.printer;

import androidx.annotation.AnimRes;
import androidx.annotation.AttrRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;

/**
 * The outer class only serves as a namespace. Callers write R2.group.name, and the nested group
 * decides which constant a short name means. For example, title is 1011 in attr and 3405 in id.
 * Because every value is inlined where it is used, changing a literal here only reaches other
 * classes once they are compiled again.
 */
public final class R2 {
    /**
     * Animation identifiers run from 1 to 50, one per field, in declaration order. These are the
     * lowest values in R2, and no field anywhere has the value 0. So 0 compared against any of
     * these constants never matches.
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
         * album_push_down_out (13) and album_push_up_in (14) are separate constants from
         * push_down_out (48) and push_up_in (49) further down. Both pairs are ints with the same
         * annotation, so picking the wrong one still compiles.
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
        /**
         * window_hold holds 50, the last animation value. The next integer, 51, already belongs to
         * attr.CountDownText, so any new constant added here must take a value no other group in
         * R2 uses.
         */
        @AnimRes
        public static final int window_hold = 50;
    }
    /**
     * Attribute identifiers come in two blocks. The block declared first runs from 901 to 1098,
     * and the block declared after it runs from 51 to 201. Source order has no effect on the
     * values, because each value comes only from its own literal.
     */
    public static final class attr {
        @AttrRes
        public static final int stl_indicatorGravity = 901;
        @AttrRes
        public static final int stl_indicatorInFront = 902;
        @AttrRes
        public static final int stl_indicatorInterpolation = 903;
        @AttrRes
        public static final int stl_indicatorThickness = 904;
        @AttrRes
        public static final int stl_indicatorWidth = 905;
        @AttrRes
        public static final int stl_indicatorWithoutPadding = 906;
        @AttrRes
        public static final int stl_overlineColor = 907;
        @AttrRes
        public static final int stl_overlineThickness = 908;
        @AttrRes
        public static final int stl_titleOffset = 909;
        @AttrRes
        public static final int stl_underlineColor = 910;
        @AttrRes
        public static final int stl_underlineThickness = 911;
        /**
         * strokeColor (912) and stroke_color (914) are different fields with different values, as
         * are strokeWidth (913) and stroke_width (915). They differ only by spelling style, so
         * check which one a caller means.
         */
        @AttrRes
        public static final int strokeColor = 912;
        @AttrRes
        public static final int strokeWidth = 913;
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
        /**
         * textAllCaps here is 958, while AppCompatTextView_textAllCaps in styleable is 5291. Names
         * that match across groups never imply matching values.
         */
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
         * text_color (990) and text_size (991) are distinct from textColorNormal (982) and from
         * the thumbText and tv prefixed attributes. The spelling decides which value a reference
         * gets.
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
        /**
         * attr.title is 1011, id.title is 3405 and styleable.ActionBar_title is 5207. Only the
         * nested class a caller names decides which one is read.
         */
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
        /**
         * touchDrawable holds 1047, while BottomBarItem_touchDrawable in styleable holds 5465. The
         * styleable field repeats this name behind an owner prefix but has a value of its own.
         */
        @AttrRes
        public static final int touchDrawable = 1047;
        @AttrRes
        public static final int touch_target_height = 1048;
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
        /**
         * tvTextSize (1058) and tvWidth (1059) have counterparts AmountView_tvTextSize (5229) and
         * AmountView_tvWidth (5230) in styleable, each with a different number.
         */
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
         * The six wheelview fields take 1079 to 1084. The styleable fields with the
         * pickerview_wheelview prefix take 6737 to 6742, in the same suffix order.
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
         * yearTodayStyle ends the upper attribute block at 1098. bool starts at 1099, so the two
         * ranges touch without overlapping.
         */
        @AttrRes
        public static final int yearTodayStyle = 1098;
        /**
         * The second attribute block restarts at 51, right after animation's 50. Names that start
         * with a capital letter, such as CountDownText, Duration and Length, are still plain int
         * fields, not types.
         */
        @AttrRes
        public static final int CountDownText = 51;
        @AttrRes
        public static final int CountDownTextColor = 52;
        @AttrRes
        public static final int Duration = 53;
        @AttrRes
        public static final int Interval = 54;
        /**
         * KeyBoardType (55) and Length (56) have styleable counterparts CmbEditText_KeyBoardType
         * (5589) and CmbEditText_Length (5590). The capitalised suffix matches, but the values do
         * not.
         */
        @AttrRes
        public static final int KeyBoardType = 55;
        @AttrRes
        public static final int Length = 56;
        @AttrRes
        public static final int SwipeBackLayoutStyle = 57;
        @AttrRes
        public static final int actionBarDivider = 58;
        @AttrRes
        public static final int actionBarItemBackground = 59;
        @AttrRes
        public static final int actionBarPopupTheme = 60;
        @AttrRes
        public static final int actionBarSize = 61;
        @AttrRes
        public static final int actionBarSplitStyle = 62;
        @AttrRes
        public static final int actionBarStyle = 63;
        @AttrRes
        public static final int actionBarTabBarStyle = 64;
        @AttrRes
        public static final int actionBarTabStyle = 65;
        @AttrRes
        public static final int actionBarTabTextStyle = 66;
        @AttrRes
        public static final int actionBarTheme = 67;
        @AttrRes
        public static final int actionBarWidgetTheme = 68;
        @AttrRes
        public static final int actionButtonStyle = 69;
        @AttrRes
        public static final int actionDropDownStyle = 70;
        @AttrRes
        public static final int actionLayout = 71;
        @AttrRes
        public static final int actionMenuTextAppearance = 72;
        @AttrRes
        public static final int actionMenuTextColor = 73;
        @AttrRes
        public static final int actionModeBackground = 74;
        @AttrRes
        public static final int actionModeCloseButtonStyle = 75;
        @AttrRes
        public static final int actionModeCloseDrawable = 76;
        @AttrRes
        public static final int actionModeCopyDrawable = 77;
        @AttrRes
        public static final int actionModeCutDrawable = 78;
        @AttrRes
        public static final int actionModeFindDrawable = 79;
        @AttrRes
        public static final int actionModePasteDrawable = 80;
        @AttrRes
        public static final int actionModePopupWindowStyle = 81;
        @AttrRes
        public static final int actionModeSelectAllDrawable = 82;
        @AttrRes
        public static final int actionModeShareDrawable = 83;
        @AttrRes
        public static final int actionModeSplitBackground = 84;
        @AttrRes
        public static final int actionModeStyle = 85;
        @AttrRes
        public static final int actionModeWebSearchDrawable = 86;
        @AttrRes
        public static final int actionOverflowButtonStyle = 87;
        @AttrRes
        public static final int actionOverflowMenuStyle = 88;
        @AttrRes
        public static final int actionProviderClass = 89;
        @AttrRes
        public static final int actionTextColorAlpha = 90;
        @AttrRes
        public static final int actionViewClass = 91;
        @AttrRes
        public static final int activityChooserViewStyle = 92;
        @AttrRes
        public static final int ad_marker_color = 93;
        @AttrRes
        public static final int ad_marker_width = 94;
        @AttrRes
        public static final int alertDialogButtonGroupStyle = 95;
        @AttrRes
        public static final int alertDialogCenterButtons = 96;
        @AttrRes
        public static final int alertDialogStyle = 97;
        @AttrRes
        public static final int alertDialogTheme = 98;
        @AttrRes
        public static final int alignContent = 99;
        @AttrRes
        public static final int alignItems = 100;
        @AttrRes
        public static final int alignmentMode = 101;
        @AttrRes
        public static final int allowStacking = 102;
        /**
         * alpha holds 103. ColorStateListItem_alpha (5611) and ColorStateListItem_android_alpha
         * (5612) in styleable are two further, distinct values.
         */
        @AttrRes
        public static final int alpha = 103;
        @AttrRes
        public static final int alphabeticModifiers = 104;
        @AttrRes
        public static final int animationMode = 105;
        @AttrRes
        public static final int appBarLayoutStyle = 106;
        @AttrRes
        public static final int app_default_image_placeholder = 107;
        @AttrRes
        public static final int app_default_image_update = 108;
        @AttrRes
        public static final int arrowHeadLength = 109;
        @AttrRes
        public static final int arrowShaftLength = 110;
        @AttrRes
        public static final int autoCompleteTextViewStyle = 111;
        /**
         * autoScroll is 112 here and BannerLayout_autoScroll is 5432 in styleable. Passing one
         * where the other is expected compiles, because both are ints.
         */
        @AttrRes
        public static final int autoScroll = 112;
        @AttrRes
        public static final int autoSizeMaxTextSize = 113;
        @AttrRes
        public static final int autoSizeMinTextSize = 114;
        @AttrRes
        public static final int autoSizePresetSizes = 115;
        @AttrRes
        public static final int autoSizeStepGranularity = 116;
        @AttrRes
        public static final int autoSizeTextType = 117;
        @AttrRes
        public static final int auto_select_effect = 118;
        /**
         * background holds 119, backgroundColor 120 and backgroundTint 128. styleable uses
         * ActionBar_background (5180) and Badge_backgroundColor (5422) for similar names.
         */
        @AttrRes
        public static final int background = 119;
        @AttrRes
        public static final int backgroundColor = 120;
        @AttrRes
        public static final int backgroundInsetBottom = 121;
        @AttrRes
        public static final int backgroundInsetEnd = 122;
        @AttrRes
        public static final int backgroundInsetStart = 123;
        @AttrRes
        public static final int backgroundInsetTop = 124;
        @AttrRes
        public static final int backgroundOverlayColorAlpha = 125;
        @AttrRes
        public static final int backgroundSplit = 126;
        @AttrRes
        public static final int backgroundStacked = 127;
        @AttrRes
        public static final int backgroundTint = 128;
        @AttrRes
        public static final int backgroundTintMode = 129;
        /**
         * badgeGravity (130) and badgeTextColor (132) match Badge_badgeGravity (5423) and
         * Badge_badgeTextColor (5424) in styleable by suffix only.
         */
        @AttrRes
        public static final int badgeGravity = 130;
        @AttrRes
        public static final int badgeStyle = 131;
        @AttrRes
        public static final int badgeTextColor = 132;
        @AttrRes
        public static final int barLength = 133;
        @AttrRes
        public static final int bar_height = 134;
        @AttrRes
        public static final int barrierAllowsGoneWidgets = 135;
        @AttrRes
        public static final int barrierDirection = 136;
        @AttrRes
        public static final int behavior_autoHide = 137;
        @AttrRes
        public static final int behavior_autoShrink = 138;
        @AttrRes
        public static final int behavior_draggable = 139;
        @AttrRes
        public static final int behavior_expandedOffset = 140;
        @AttrRes
        public static final int behavior_fitToContents = 141;
        @AttrRes
        public static final int behavior_halfExpandedRatio = 142;
        @AttrRes
        public static final int behavior_hideable = 143;
        @AttrRes
        public static final int behavior_overlapTop = 144;
        @AttrRes
        public static final int behavior_peekHeight = 145;
        @AttrRes
        public static final int behavior_saveFlags = 146;
        @AttrRes
        public static final int behavior_skipCollapsed = 147;
        @AttrRes
        public static final int borderWidth = 148;
        @AttrRes
        public static final int borderlessButtonStyle = 149;
        @AttrRes
        public static final int bottomAppBarStyle = 150;
        @AttrRes
        public static final int bottomLevelLineColor = 151;
        @AttrRes
        public static final int bottomNavigationStyle = 152;
        @AttrRes
        public static final int bottomSheetDialogTheme = 153;
        @AttrRes
        public static final int bottomSheetStyle = 154;
        @AttrRes
        public static final int boxBackgroundColor = 155;
        @AttrRes
        public static final int boxBackgroundMode = 156;
        @AttrRes
        public static final int boxCollapsedPaddingTop = 157;
        @AttrRes
        public static final int boxCornerRadiusBottomEnd = 158;
        @AttrRes
        public static final int boxCornerRadiusBottomStart = 159;
        @AttrRes
        public static final int boxCornerRadiusTopEnd = 160;
        @AttrRes
        public static final int boxCornerRadiusTopStart = 161;
        @AttrRes
        public static final int boxStrokeColor = 162;
        @AttrRes
        public static final int boxStrokeErrorColor = 163;
        @AttrRes
        public static final int boxStrokeWidth = 164;
        @AttrRes
        public static final int boxStrokeWidthFocused = 165;
        /**
         * btnTextSize (166) and btnWidth (167) correspond by name to AmountView_btnTextSize (5227)
         * and AmountView_btnWidth (5228). Their values differ by exactly 5061 here, but nothing in
         * the code relies on that gap.
         */
        @AttrRes
        public static final int btnTextSize = 166;
        @AttrRes
        public static final int btnWidth = 167;
        @AttrRes
        public static final int buffered_color = 168;
        @AttrRes
        public static final int buttonBarButtonStyle = 169;
        @AttrRes
        public static final int buttonBarNegativeButtonStyle = 170;
        @AttrRes
        public static final int buttonBarNeutralButtonStyle = 171;
        @AttrRes
        public static final int buttonBarPositiveButtonStyle = 172;
        @AttrRes
        public static final int buttonBarStyle = 173;
        @AttrRes
        public static final int buttonCompat = 174;
        @AttrRes
        public static final int buttonGravity = 175;
        @AttrRes
        public static final int buttonIconDimen = 176;
        @AttrRes
        public static final int buttonPanelSideLayout = 177;
        @AttrRes
        public static final int buttonStyle = 178;
        @AttrRes
        public static final int buttonStyleSmall = 179;
        @AttrRes
        public static final int buttonTint = 180;
        @AttrRes
        public static final int buttonTintMode = 181;
        /**
         * cardBackgroundColor is 182 and CardView_cardBackgroundColor is 5499. The same offset
         * does not hold for other card names; cardCornerRadius is 183 against 5500, which is also
         * 5317 apart, but such patterns are coincidences of the literals.
         */
        @AttrRes
        public static final int cardBackgroundColor = 182;
        @AttrRes
        public static final int cardCornerRadius = 183;
        @AttrRes
        public static final int cardElevation = 184;
        @AttrRes
        public static final int cardForegroundColor = 185;
        @AttrRes
        public static final int cardMaxElevation = 186;
        @AttrRes
        public static final int cardPreventCornerOverlap = 187;
        @AttrRes
        public static final int cardUseCompatPadding = 188;
        @AttrRes
        public static final int cardViewStyle = 189;
        @AttrRes
        public static final int chainUseRtl = 190;
        @AttrRes
        public static final int checkboxStyle = 191;
        /**
         * checkedChip holds 193. ChipGroup_checkedChip holds 5550 and id.chip holds 2728, so three
         * similar names map to three values.
         */
        @AttrRes
        public static final int checkedButton = 192;
        @AttrRes
        public static final int checkedChip = 193;
        @AttrRes
        public static final int checkedIcon = 194;
        @AttrRes
        public static final int checkedIconEnabled = 195;
        @AttrRes
        public static final int checkedIconTint = 196;
        @AttrRes
        public static final int checkedIconVisible = 197;
        @AttrRes
        public static final int checkedTextViewStyle = 198;
        @AttrRes
        public static final int child_margin = 199;
        @AttrRes
        public static final int child_max_width = 200;
        /**
         * chipBackgroundColor ends the lower attribute block at 201. No field in R2 holds a value
         * from 202 to 900, so that span is free of collisions.
         */
        @AttrRes
        public static final int chipBackgroundColor = 201;
    }
    /**
     * Boolean resource identifiers take 1099 to 1107, directly after attr's 1098. Unlike most
     * groups, these fields carry no resource-type annotation, and no matching annotation is
     * imported.
     */
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 1099;
        public static final int abc_action_bar_embed_tabs_pre_jb = 1100;
        public static final int abc_action_bar_expanded_action_views_exclusive = 1101;
        public static final int abc_allow_stacked_button_bar = 1102;
        public static final int abc_config_actionMenuItemAllCaps = 1103;
        public static final int abc_config_allowActionMenuItemTextWithIcon = 1104;
        public static final int abc_config_closeDialogWhenTouchOutside = 1105;
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 1106;
        /**
         * mtrl_btn_textappearance_all_caps ends the booleans at 1107. No field in R2 holds 1108 to
         * 1370, so color's start at 1371 cannot clash with it.
         */
        public static final int mtrl_btn_textappearance_all_caps = 1107;
    }
    /**
     * Color identifiers run from 1371 to 1533 and, like bool, carry no resource annotation. Each
     * value identifies a color resource; it is not itself a color.
     */
    public static final class color {
        public static final int material_grey_600 = 1371;
        public static final int material_grey_800 = 1372;
        public static final int material_grey_850 = 1373;
        public static final int material_grey_900 = 1374;
        public static final int material_on_background_disabled = 1375;
        public static final int material_on_background_emphasis_high_type = 1376;
        public static final int material_on_background_emphasis_medium = 1377;
        public static final int material_on_primary_disabled = 1378;
        public static final int material_on_primary_emphasis_high_type = 1379;
        public static final int material_on_primary_emphasis_medium = 1380;
        public static final int material_on_surface_disabled = 1381;
        public static final int material_on_surface_emphasis_high_type = 1382;
        public static final int material_on_surface_emphasis_medium = 1383;
        public static final int material_slider_active_tick_marks_color = 1384;
        public static final int material_slider_active_track_color = 1385;
        public static final int material_slider_halo_color = 1386;
        public static final int material_slider_inactive_tick_marks_color = 1387;
        public static final int material_slider_inactive_track_color = 1388;
        public static final int material_slider_thumb_color = 1389;
        public static final int mtrl_bottom_nav_colored_item_tint = 1390;
        public static final int mtrl_bottom_nav_colored_ripple_color = 1391;
        public static final int mtrl_bottom_nav_item_tint = 1392;
        public static final int mtrl_bottom_nav_ripple_color = 1393;
        public static final int mtrl_btn_bg_color_selector = 1394;
        public static final int mtrl_btn_ripple_color = 1395;
        public static final int mtrl_btn_stroke_color_selector = 1396;
        public static final int mtrl_btn_text_btn_bg_color_selector = 1397;
        public static final int mtrl_btn_text_btn_ripple_color = 1398;
        public static final int mtrl_btn_text_color_disabled = 1399;
        public static final int mtrl_btn_text_color_selector = 1400;
        public static final int mtrl_btn_transparent_bg_color = 1401;
        public static final int mtrl_calendar_item_stroke_color = 1402;
        public static final int mtrl_calendar_selected_range = 1403;
        public static final int mtrl_card_view_foreground = 1404;
        public static final int mtrl_card_view_ripple = 1405;
        public static final int mtrl_chip_background_color = 1406;
        public static final int mtrl_chip_close_icon_tint = 1407;
        public static final int mtrl_chip_ripple_color = 1408;
        public static final int mtrl_chip_surface_color = 1409;
        public static final int mtrl_chip_text_color = 1410;
        public static final int mtrl_choice_chip_background_color = 1411;
        public static final int mtrl_choice_chip_ripple_color = 1412;
        public static final int mtrl_choice_chip_text_color = 1413;
        public static final int mtrl_error = 1414;
        public static final int mtrl_fab_bg_color_selector = 1415;
        public static final int mtrl_fab_icon_text_color_selector = 1416;
        public static final int mtrl_fab_ripple_color = 1417;
        public static final int mtrl_filled_background_color = 1418;
        public static final int mtrl_filled_icon_tint = 1419;
        public static final int mtrl_filled_stroke_color = 1420;
        public static final int mtrl_indicator_text_color = 1421;
        public static final int mtrl_navigation_item_background_color = 1422;
        public static final int mtrl_navigation_item_icon_tint = 1423;
        public static final int mtrl_navigation_item_text_color = 1424;
        public static final int mtrl_on_primary_text_btn_text_color_selector = 1425;
        public static final int mtrl_outlined_icon_tint = 1426;
        public static final int mtrl_outlined_stroke_color = 1427;
        public static final int mtrl_popupmenu_overlay_color = 1428;
        public static final int mtrl_scrim_color = 1429;
        public static final int mtrl_tabs_colored_ripple_color = 1430;
        public static final int mtrl_tabs_icon_color_selector = 1431;
        public static final int mtrl_tabs_icon_color_selector_colored = 1432;
        public static final int mtrl_tabs_legacy_text_color_selector = 1433;
        public static final int mtrl_tabs_ripple_color = 1434;
        public static final int mtrl_text_btn_text_color_selector = 1435;
        public static final int mtrl_textinput_default_box_stroke_color = 1436;
        public static final int mtrl_textinput_disabled_color = 1437;
        public static final int mtrl_textinput_filled_box_default_background_color = 1438;
        public static final int mtrl_textinput_focused_box_stroke_color = 1439;
        public static final int mtrl_textinput_hovered_box_stroke_color = 1440;
        public static final int notification_action_color_filter = 1441;
        public static final int notification_icon_bg_color = 1442;
        public static final int notification_material_background_media_default_color = 1443;
        public static final int pickerview_bgColor_default = 1444;
        public static final int pickerview_bgColor_overlay = 1445;
        public static final int pickerview_bg_topbar = 1446;
        public static final int pickerview_timebtn_nor = 1447;
        public static final int pickerview_timebtn_pre = 1448;
        public static final int pickerview_topbar_title = 1449;
        public static final int pickerview_wheelview_textcolor_center = 1450;
        public static final int pickerview_wheelview_textcolor_divider = 1451;
        public static final int pickerview_wheelview_textcolor_out = 1452;
        public static final int primary_dark_material_dark = 1453;
        public static final int primary_dark_material_light = 1454;
        public static final int primary_material_dark = 1455;
        public static final int primary_material_light = 1456;
        public static final int primary_text_default_material_dark = 1457;
        public static final int primary_text_default_material_light = 1458;
        public static final int primary_text_disabled_material_dark = 1459;
        public static final int primary_text_disabled_material_light = 1460;
        public static final int push_dialog_hint_text_color = 1461;
        public static final int ripple_material_dark = 1462;
        public static final int ripple_material_light = 1463;
        public static final int scan_act_capture_mask_bg = 1464;
        public static final int scan_tab_indicator = 1465;
        public static final int secondary_text_default_material_dark = 1466;
        public static final int secondary_text_default_material_light = 1467;
        public static final int secondary_text_disabled_material_dark = 1468;
        public static final int secondary_text_disabled_material_light = 1469;
        /**
         * Field names such as share_000000 are only identifiers. The field's value is 1470, and
         * nothing in this class ties that number to the characters in the name.
         */
        public static final int share_000000 = 1470;
        public static final int share_121212 = 1471;
        public static final int share_333333 = 1472;
        public static final int share_3F3F3F = 1473;
        public static final int share_444444 = 1474;
        public static final int share_4C000000 = 1475;
        public static final int share_666666 = 1476;
        public static final int share_7FDBDBDB = 1477;
        public static final int share_7FE8E8E8 = 1478;
        public static final int share_99000000 = 1479;
        public static final int share_999999 = 1480;
        public static final int share_B0B0B0 = 1481;
        public static final int share_CC000000 = 1482;
        public static final int share_CCCCCC = 1483;
        public static final int share_DDDDDD = 1484;
        public static final int share_E7E7E7 = 1485;
        public static final int share_EBEBEB = 1486;
        public static final int share_EFF2F7 = 1487;
        public static final int share_F4F4F4 = 1488;
        public static final int share_F7F7F7 = 1489;
        public static final int share_F8F8F8 = 1490;
        public static final int share_FAFAFA = 1491;
        public static final int share_FE0159 = 1492;
        public static final int share_FE86C5 = 1493;
        public static final int share_FF397E = 1494;
        public static final int share_FF6EA2 = 1495;
        public static final int share_FFF3F7 = 1496;
        public static final int share_czj_blue = 1497;
        public static final int share_czj_red = 1498;
        public static final int share_czj_start = 1499;
        public static final int share_text_color_1 = 1500;
        public static final int share_text_color_2 = 1501;
        public static final int share_text_color_3 = 1502;
        public static final int switch_thumb_disabled_material_dark = 1503;
        public static final int switch_thumb_disabled_material_light = 1504;
        public static final int switch_thumb_material_dark = 1505;
        public static final int switch_thumb_material_light = 1506;
        public static final int switch_thumb_normal_material_dark = 1507;
        public static final int switch_thumb_normal_material_light = 1508;
        /**
         * test_mtrl_calendar_day (1509) and test_mtrl_calendar_day_selected (1510) sit among the
         * other color ids. Any code that reads them gets these two plain numbers.
         */
        public static final int test_mtrl_calendar_day = 1509;
        public static final int test_mtrl_calendar_day_selected = 1510;
        public static final int text_black_1 = 1511;
        public static final int text_black_2 = 1512;
        public static final int text_color_3 = 1513;
        public static final int theme_primary_color = 1514;
        public static final int theme_primary_color_end = 1515;
        public static final int theme_primary_color_start = 1516;
        public static final int theme_primary_cutoff_color = 1517;
        public static final int theme_progress_color = 1518;
        public static final int theme_refresh_color = 1519;
        public static final int tooltip_background_dark = 1520;
        public static final int tooltip_background_light = 1521;
        /**
         * transparent holds 1522 and white holds 1532. The ids give no hint of the colors they
         * name.
         */
        public static final int transparent = 1522;
        public static final int update_121212 = 1523;
        public static final int update_666666 = 1524;
        public static final int update_999999 = 1525;
        public static final int update_CC999999 = 1526;
        public static final int update_CCCCCC = 1527;
        public static final int update_FF397E = 1528;
        public static final int update_FF5390 = 1529;
        public static final int update_FF6EA2 = 1530;
        public static final int update_FFFFFF = 1531;
        /**
         * windowBackground ends the colors at 1533. The next field value in R2 is drawable's 2000.
         */
        public static final int white = 1532;
        public static final int windowBackground = 1533;
    }
    public static final class drawable {
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 2000;
        @DrawableRes
        public static final int abc_action_bar_item_background_material = 2001;
        @DrawableRes
        public static final int abc_btn_borderless_material = 2002;
        @DrawableRes
        public static final int abc_btn_check_material = 2003;
        @DrawableRes
        public static final int abc_btn_check_material_anim = 2004;
        /**
         * The digits at the end of abc_btn_check_to_on_mtrl_000 and abc_btn_check_to_on_mtrl_015
         * belong to the names. Their values, 2005 and 2006, simply follow declaration order.
         */
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = 2005;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 2006;
        @DrawableRes
        public static final int abc_btn_colored_material = 2007;
        @DrawableRes
        public static final int abc_btn_default_mtrl_shape = 2008;
        @DrawableRes
        public static final int abc_btn_radio_material = 2009;
        @DrawableRes
        public static final int abc_btn_radio_material_anim = 2010;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000 = 2011;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015 = 2012;
        @DrawableRes
        public static final int abc_btn_rating_star_off_mtrl_alpha = 2013;
        @DrawableRes
        public static final int abc_btn_rating_star_on_mtrl_alpha = 2014;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2015;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2016;
        @DrawableRes
        public static final int abc_cab_background_internal_bg = 2017;
        @DrawableRes
        public static final int abc_cab_background_top_material = 2018;
        @DrawableRes
        public static final int abc_cab_background_top_mtrl_alpha = 2019;
        @DrawableRes
        public static final int abc_control_background_material = 2020;
        @DrawableRes
        public static final int abc_dialog_material_background = 2021;
        @DrawableRes
        public static final int abc_dialog_material_background_dark = 2022;
        @DrawableRes
        public static final int abc_dialog_material_background_light = 2023;
        @DrawableRes
        public static final int abc_edit_text_material = 2024;
        @DrawableRes
        public static final int abc_ic_ab_back_material = 2025;
        @DrawableRes
        public static final int abc_ic_ab_back_mtrl_am_alpha = 2026;
        @DrawableRes
        public static final int abc_ic_arrow_drop_right_black_24dp = 2027;
        @DrawableRes
        public static final int abc_ic_clear_material = 2028;
        @DrawableRes
        public static final int abc_ic_clear_mtrl_alpha = 2029;
        @DrawableRes
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2030;
        @DrawableRes
        public static final int abc_ic_go_search_api_material = 2031;
        @DrawableRes
        public static final int abc_ic_go_search_api_mtrl_alpha = 2032;
        @DrawableRes
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2033;
        @DrawableRes
        public static final int abc_ic_menu_cut_mtrl_alpha = 2034;
        @DrawableRes
        public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2035;
        @DrawableRes
        public static final int abc_ic_menu_overflow_material = 2036;
        @DrawableRes
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2037;
        @DrawableRes
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2038;
        @DrawableRes
        public static final int abc_ic_menu_share_mtrl_alpha = 2039;
        @DrawableRes
        public static final int abc_ic_search_api_material = 2040;
        @DrawableRes
        public static final int abc_ic_search_api_mtrl_alpha = 2041;
        @DrawableRes
        public static final int abc_ic_star_black_16dp = 2042;
        @DrawableRes
        public static final int abc_ic_star_black_36dp = 2043;
        @DrawableRes
        public static final int abc_ic_star_black_48dp = 2044;
        @DrawableRes
        public static final int abc_ic_star_half_black_16dp = 2045;
        @DrawableRes
        public static final int abc_ic_star_half_black_36dp = 2046;
        @DrawableRes
        public static final int abc_ic_star_half_black_48dp = 2047;
        @DrawableRes
        public static final int abc_ic_voice_search_api_material = 2048;
        @DrawableRes
        public static final int abc_ic_voice_search_api_mtrl_alpha = 2049;
        @DrawableRes
        public static final int abc_item_background_holo_dark = 2050;
        @DrawableRes
        public static final int abc_item_background_holo_light = 2051;
        @DrawableRes
        public static final int abc_list_divider_material = 2052;
        @DrawableRes
        public static final int abc_list_divider_mtrl_alpha = 2053;
        @DrawableRes
        public static final int abc_list_focused_holo = 2054;
        @DrawableRes
        public static final int abc_list_longpressed_holo = 2055;
        @DrawableRes
        public static final int abc_list_pressed_holo_dark = 2056;
        @DrawableRes
        public static final int abc_list_pressed_holo_light = 2057;
        /**
         * abc_list_selector_background_transition_holo_dark ends the drawables at 2058. No field
         * in R2 holds 2059 to 2553.
         */
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark = 2058;
    }
    /**
     * View identifiers come in two runs: 2554 to 2903, then 3286 to 3581. No field in R2 holds a
     * value between the two runs.
     */
    public static final class id {
        /**
         * All-capital names such as BOTTOM_END and TOP_START are ordinary int fields, just like
         * the lower-case ids around them.
         */
        @IdRes
        public static final int BOTTOM_END = 2554;
        @IdRes
        public static final int BOTTOM_START = 2555;
        @IdRes
        public static final int FixedBehind = 2556;
        @IdRes
        public static final int FixedFront = 2557;
        @IdRes
        public static final int MatchLayout = 2558;
        @IdRes
        public static final int Normal = 2559;
        @IdRes
        public static final int Number = 2560;
        @IdRes
        public static final int Scale = 2561;
        @IdRes
        public static final int TOP_END = 2562;
        @IdRes
        public static final int TOP_START = 2563;
        @IdRes
        public static final int Translate = 2564;
        @IdRes
        public static final int accessibility_action_clickable_span = 2565;
        @IdRes
        public static final int accessibility_custom_action_0 = 2566;
        @IdRes
        public static final int accessibility_custom_action_1 = 2567;
        @IdRes
        public static final int accessibility_custom_action_10 = 2568;
        @IdRes
        public static final int accessibility_custom_action_11 = 2569;
        @IdRes
        public static final int accessibility_custom_action_12 = 2570;
        @IdRes
        public static final int accessibility_custom_action_13 = 2571;
        @IdRes
        public static final int accessibility_custom_action_14 = 2572;
        @IdRes
        public static final int accessibility_custom_action_15 = 2573;
        @IdRes
        public static final int accessibility_custom_action_16 = 2574;
        @IdRes
        public static final int accessibility_custom_action_17 = 2575;
        @IdRes
        public static final int accessibility_custom_action_18 = 2576;
        @IdRes
        public static final int accessibility_custom_action_19 = 2577;
        /**
         * The number in a name does not predict the value. The custom_action fields are numbered
         * in sorted name order, where 10 to 19 come before 2. Worked through: _0 is 2566, _1 is
         * 2567, _10 is 2568, _19 is 2577, and only then does _2 get 2578.
         */
        @IdRes
        public static final int accessibility_custom_action_2 = 2578;
        @IdRes
        public static final int accessibility_custom_action_20 = 2579;
        @IdRes
        public static final int accessibility_custom_action_21 = 2580;
        @IdRes
        public static final int accessibility_custom_action_22 = 2581;
        @IdRes
        public static final int accessibility_custom_action_23 = 2582;
        @IdRes
        public static final int accessibility_custom_action_24 = 2583;
        @IdRes
        public static final int accessibility_custom_action_25 = 2584;
        @IdRes
        public static final int accessibility_custom_action_26 = 2585;
        @IdRes
        public static final int accessibility_custom_action_27 = 2586;
        @IdRes
        public static final int accessibility_custom_action_28 = 2587;
        @IdRes
        public static final int accessibility_custom_action_29 = 2588;
        @IdRes
        public static final int accessibility_custom_action_3 = 2589;
        @IdRes
        public static final int accessibility_custom_action_30 = 2590;
        @IdRes
        public static final int accessibility_custom_action_31 = 2591;
        @IdRes
        public static final int accessibility_custom_action_4 = 2592;
        @IdRes
        public static final int accessibility_custom_action_5 = 2593;
        @IdRes
        public static final int accessibility_custom_action_6 = 2594;
        @IdRes
        public static final int accessibility_custom_action_7 = 2595;
        @IdRes
        public static final int accessibility_custom_action_8 = 2596;
        @IdRes
        public static final int accessibility_custom_action_9 = 2597;
        @IdRes
        public static final int account_left_tv = 2598;
        @IdRes
        public static final int account_name_tv = 2599;
        /**
         * action0 (2600) and action_bar (2601) are unrelated ids that are adjacent only through
         * name order.
         */
        @IdRes
        public static final int action0 = 2600;
        @IdRes
        public static final int action_bar = 2601;
        @IdRes
        public static final int action_bar_activity_content = 2602;
        @IdRes
        public static final int action_bar_container = 2603;
        @IdRes
        public static final int action_bar_root = 2604;
        @IdRes
        public static final int action_bar_spinner = 2605;
        @IdRes
        public static final int action_bar_subtitle = 2606;
        @IdRes
        public static final int action_bar_title = 2607;
        @IdRes
        public static final int action_container = 2608;
        @IdRes
        public static final int action_context_bar = 2609;
        @IdRes
        public static final int action_divider = 2610;
        @IdRes
        public static final int action_image = 2611;
        @IdRes
        public static final int action_menu_divider = 2612;
        @IdRes
        public static final int action_menu_presenter = 2613;
        @IdRes
        public static final int action_mode_bar = 2614;
        @IdRes
        public static final int action_mode_bar_stub = 2615;
        @IdRes
        public static final int action_mode_close_button = 2616;
        @IdRes
        public static final int action_text = 2617;
        @IdRes
        public static final int actions = 2618;
        @IdRes
        public static final int activity_chat_list = 2619;
        @IdRes
        public static final int activity_chooser_view_content = 2620;
        @IdRes
        public static final int add = 2621;
        @IdRes
        public static final int add_all = 2622;
        @IdRes
        public static final int add_footer = 2623;
        @IdRes
        public static final int add_header = 2624;
        @IdRes
        public static final int add_one = 2625;
        @IdRes
        public static final int album_video_progress_bar = 2626;
        @IdRes
        public static final int alertTitle = 2627;
        @IdRes
        public static final int alignBounds = 2628;
        @IdRes
        public static final int alignMargins = 2629;
        @IdRes
        public static final int all = 2630;
        @IdRes
        public static final int always = 2631;
        @IdRes
        public static final int amount_tv = 2632;
        @IdRes
        public static final int animProgress = 2633;
        @IdRes
        public static final int async = 2634;
        @IdRes
        public static final int auth_pay_amount = 2635;
        @IdRes
        public static final int auth_pay_amount_tv = 2636;
        @IdRes
        public static final int auth_total_amount = 2637;
        @IdRes
        public static final int auth_total_amount_tv = 2638;
        @IdRes
        public static final int auto = 2639;
        @IdRes
        public static final int auto_center = 2640;
        @IdRes
        public static final int auto_focus = 2641;
        @IdRes
        public static final int automatic = 2642;
        @IdRes
        public static final int back = 2643;
        @IdRes
        public static final int back_to_top = 2644;
        @IdRes
        public static final int barcode_et = 2645;
        @IdRes
        public static final int barcode_ll = 2646;
        @IdRes
        public static final int baseContentLayout = 2647;
        @IdRes
        public static final int baseRootLayout = 2648;
        @IdRes
        public static final int baseToolbar = 2649;
        @IdRes
        public static final int baseline = 2650;
        @IdRes
        public static final int beginning = 2651;
        @IdRes
        public static final int blocking = 2652;
        @IdRes
        public static final int bottom = 2653;
        @IdRes
        public static final int bottomView = 2654;
        @IdRes
        public static final int bottom_bar_new = 2655;
        @IdRes
        public static final int bottom_constraint = 2656;
        @IdRes
        public static final int bottom_layout = 2657;
        @IdRes
        public static final int bottom_line = 2658;
        @IdRes
        public static final int bottom_video = 2659;
        @IdRes
        public static final int btn = 2660;
        @IdRes
        public static final int btnCancel = 2661;
        @IdRes
        public static final int btnConfirm = 2662;
        @IdRes
        public static final int btnDecrease = 2663;
        @IdRes
        public static final int btnIncrease = 2664;
        @IdRes
        public static final int btnSubmit = 2665;
        @IdRes
        public static final int btn_line = 2666;
        @IdRes
        public static final int buttonPanel = 2667;
        @IdRes
        public static final int bxh_amount = 2668;
        @IdRes
        public static final int bxh_promotion_close_iv = 2669;
        @IdRes
        public static final int bxh_promotion_desc_tv = 2670;
        @IdRes
        public static final int bxh_promotion_disable_desc_tv = 2671;
        @IdRes
        public static final int bxh_promotion_disable_reason_tv = 2672;
        @IdRes
        public static final int bxh_promotion_disable_time_tv = 2673;
        @IdRes
        public static final int bxh_promotion_disable_title_tv = 2674;
        @IdRes
        public static final int bxh_promotion_do_not_use_tv = 2675;
        @IdRes
        public static final int bxh_promotion_enable_ll = 2676;
        @IdRes
        public static final int bxh_promotion_fragment = 2677;
        @IdRes
        public static final int bxh_promotion_ll = 2678;
        @IdRes
        public static final int bxh_promotion_select_status_tv = 2679;
        @IdRes
        public static final int bxh_promotion_time_tv = 2680;
        @IdRes
        public static final int bxh_promotion_title_tv = 2681;
        @IdRes
        public static final int bxh_promotion_type_tv = 2682;
        /**
         * cacel_btn (2683), cancel (2684), cancel_action (2685), cancel_btn (2686) and
         * cancel_button (2687) are five different ids. A caller must name the exact one a layout
         * uses.
         */
        @IdRes
        public static final int cacel_btn = 2683;
        @IdRes
        public static final int cancel = 2684;
        @IdRes
        public static final int cancel_action = 2685;
        @IdRes
        public static final int cancel_btn = 2686;
        @IdRes
        public static final int cancel_button = 2687;
        @IdRes
        public static final int capture_container = 2688;
        @IdRes
        public static final int capture_crop_view = 2689;
        @IdRes
        public static final int capture_mask_bottom = 2690;
        @IdRes
        public static final int capture_mask_left = 2691;
        @IdRes
        public static final int capture_mask_right = 2692;
        @IdRes
        public static final int capture_mask_top = 2693;
        @IdRes
        public static final int capture_preview = 2694;
        @IdRes
        public static final int capture_scan_line = 2695;
        @IdRes
        public static final int cardNameTv = 2696;
        @IdRes
        public static final int cardTv = 2697;
        @IdRes
        public static final int card_amount_tv = 2698;
        @IdRes
        public static final int card_balance_tv = 2699;
        @IdRes
        public static final int card_close_iv = 2700;
        @IdRes
        public static final int card_detail_ll = 2701;
        @IdRes
        public static final int card_list_fragment = 2702;
        @IdRes
        public static final int card_list_tv = 2703;
        @IdRes
        public static final int card_name_tv = 2704;
        @IdRes
        public static final int cashier_Item_RL = 2705;
        @IdRes
        public static final int cashier_bxh_promotion_type_desc_iv = 2706;
        @IdRes
        public static final int cashier_bxh_promotion_type_desc_tv = 2707;
        /**
         * cashier_code_cancel here is 2708, while string.cashier_code_cancel is 4002. The same
         * name under id and string gives two different numbers.
         */
        @IdRes
        public static final int cashier_code_cancel = 2708;
        @IdRes
        public static final int cashier_code_done = 2709;
        @IdRes
        public static final int cashier_get_code = 2710;
        @IdRes
        public static final int cashier_global_iv = 2711;
        @IdRes
        public static final int cashier_input_code = 2712;
        @IdRes
        public static final int cashier_item_bxh_detail = 2713;
        @IdRes
        public static final int cashier_more_pay = 2714;
        @IdRes
        public static final int center = 2715;
        @IdRes
        public static final int centerBottom = 2716;
        @IdRes
        public static final int centerBottomCrop = 2717;
        /**
         * centerCrop (2718) and center_crop (2722), and likewise centerInside (2719) and
         * center_inside (2723), are distinct ids despite meaning-alike names.
         */
        @IdRes
        public static final int centerCrop = 2718;
        @IdRes
        public static final int centerInside = 2719;
        @IdRes
        public static final int centerTop = 2720;
        @IdRes
        public static final int centerTopCrop = 2721;
        @IdRes
        public static final int center_crop = 2722;
        @IdRes
        public static final int center_inside = 2723;
        @IdRes
        public static final int change_scan_tv = 2724;
        @IdRes
        public static final int change_tv = 2725;
        @IdRes
        public static final int checkbox = 2726;
        @IdRes
        public static final int checked = 2727;
        @IdRes
        public static final int chip = 2728;
        @IdRes
        public static final int chip1 = 2729;
        @IdRes
        public static final int chip2 = 2730;
        @IdRes
        public static final int chip3 = 2731;
        @IdRes
        public static final int chip_group = 2732;
        @IdRes
        public static final int chronometer = 2733;
        @IdRes
        public static final int cjz_close = 2734;
        @IdRes
        public static final int cl_message = 2735;
        @IdRes
        public static final int cl_only_qr = 2736;
        @IdRes
        public static final int cl_pic = 2737;
        @IdRes
        public static final int cl_qr_and_mini = 2738;
        @IdRes
        public static final int cl_qr_and_mini_ll = 2739;
        @IdRes
        public static final int cl_speed = 2740;
        @IdRes
        public static final int clean_iv = 2741;
        @IdRes
        public static final int clear_text = 2742;
        @IdRes
        public static final int clipImageLayout = 2743;
        @IdRes
        public static final int close = 2744;
        @IdRes
        public static final int close_iv = 2745;
        @IdRes
        public static final int closewalletpay = 2746;
        @IdRes
        public static final int cmbkb_contentLayout = 2747;
        @IdRes
        public static final int cmbkb_ivNote = 2748;
        @IdRes
        public static final int cmbkb_safeSign = 2749;
        @IdRes
        public static final int cmbkb_tvComplete = 2750;
        @IdRes
        public static final int cmbkb_tvLabel = 2751;
        @IdRes
        public static final int cmbkb_tvNote = 2752;
        @IdRes
        public static final int cmbkeyboard_view = 2753;
        @IdRes
        public static final int cms04_bottom_line = 2754;
        @IdRes
        public static final int cms04_icon = 2755;
        @IdRes
        public static final int cms04_line = 2756;
        @IdRes
        public static final int cms04_upmarquee = 2757;
        @IdRes
        public static final int cms05_arrow = 2758;
        @IdRes
        public static final int cms05_icon = 2759;
        @IdRes
        public static final int cms05_layout = 2760;
        @IdRes
        public static final int cms05_more = 2761;
        @IdRes
        public static final int cms05_name = 2762;
        @IdRes
        public static final int cms05_titleicon = 2763;
        @IdRes
        public static final int cms4View20001 = 2764;
        @IdRes
        public static final int code_desc = 2765;
        @IdRes
        public static final int code_phone_number = 2766;
        @IdRes
        public static final int collapseActionView = 2767;
        @IdRes
        public static final int column = 2768;
        @IdRes
        public static final int column_reverse = 2769;
        @IdRes
        public static final int comfirm_pay = 2770;
        @IdRes
        public static final int confirm_button = 2771;
        @IdRes
        public static final int container = 2772;
        @IdRes
        public static final int content = 2773;
        @IdRes
        public static final int contentPanel = 2774;
        @IdRes
        public static final int content_container = 2775;
        @IdRes
        public static final int content_layout = 2776;
        @IdRes
        public static final int content_view = 2777;
        @IdRes
        public static final int coordinator = 2778;
        @IdRes
        public static final int corner = 2779;
        @IdRes
        public static final int count = 2780;
        @IdRes
        public static final int custom = 2781;
        @IdRes
        public static final int customPanel = 2782;
        @IdRes
        public static final int cut = 2783;
        @IdRes
        public static final int date_picker_actions = 2784;
        @IdRes
        public static final int datumAuto = 2785;
        @IdRes
        public static final int datumHeight = 2786;
        @IdRes
        public static final int datumWidth = 2787;
        @IdRes
        public static final int day = 2788;
        @IdRes
        public static final int decode = 2789;
        @IdRes
        public static final int decode_failed = 2790;
        @IdRes
        public static final int decode_succeeded = 2791;
        @IdRes
        public static final int decor_content_parent = 2792;
        @IdRes
        public static final int default_activity_button = 2793;
        @IdRes
        public static final int design_bottom_sheet = 2794;
        @IdRes
        public static final int design_menu_item_action_area = 2795;
        @IdRes
        public static final int design_menu_item_action_area_stub = 2796;
        @IdRes
        public static final int design_menu_item_text = 2797;
        @IdRes
        public static final int design_navigation_view = 2798;
        @IdRes
        public static final int dialog_button = 2799;
        @IdRes
        public static final int disableHome = 2800;
        @IdRes
        public static final int discountTv = 2801;
        @IdRes
        public static final int divider = 2802;
        @IdRes
        public static final int dropdown_menu = 2803;
        @IdRes
        public static final int edit_cmbinput = 2804;
        @IdRes
        public static final int edit_fl = 2805;
        @IdRes
        public static final int edit_query = 2806;
        @IdRes
        public static final int edit_scrollview = 2807;
        @IdRes
        public static final int edt_search = 2808;
        @IdRes
        public static final int empty_net_view = 2809;
        @IdRes
        public static final int empty_view = 2810;
        @IdRes
        public static final int end = 2811;
        @IdRes
        public static final int endInside = 2812;
        @IdRes
        public static final int end_padder = 2813;
        @IdRes
        public static final int error_layout = 2814;
        @IdRes
        public static final int etAmount = 2815;
        @IdRes
        public static final int exo_artwork = 2816;
        @IdRes
        public static final int exo_content_frame = 2817;
        @IdRes
        public static final int exo_controller_placeholder = 2818;
        @IdRes
        public static final int exo_duration = 2819;
        @IdRes
        public static final int exo_ffwd = 2820;
        @IdRes
        public static final int exo_next = 2821;
        @IdRes
        public static final int exo_overlay = 2822;
        @IdRes
        public static final int exo_pause = 2823;
        @IdRes
        public static final int exo_play = 2824;
        @IdRes
        public static final int exo_position = 2825;
        @IdRes
        public static final int exo_prev = 2826;
        @IdRes
        public static final int exo_progress = 2827;
        @IdRes
        public static final int exo_rew = 2828;
        @IdRes
        public static final int exo_shutter = 2829;
        @IdRes
        public static final int exo_subtitles = 2830;
        @IdRes
        public static final int expand_activities_button = 2831;
        @IdRes
        public static final int expanded_menu = 2832;
        @IdRes
        public static final int fade = 2833;
        @IdRes
        public static final int fake_view = 2834;
        @IdRes
        public static final int fastadapter_item = 2835;
        @IdRes
        public static final int fastadapter_item_adapter = 2836;
        @IdRes
        public static final int fastadapter_item_position = 2837;
        @IdRes
        public static final int fill = 2838;
        @IdRes
        public static final int filled = 2839;
        @IdRes
        public static final int find_left_tv = 2840;
        @IdRes
        public static final int finish = 2841;
        @IdRes
        public static final int finish_video = 2842;
        @IdRes
        public static final int fit = 2843;
        /**
         * fitCenter is 2844 and fit_center is 2848. fitXY is 2847 and fit_xy is 2851. The spelling
         * style, not the meaning, picks the value.
         */
        @IdRes
        public static final int fitCenter = 2844;
        @IdRes
        public static final int fitEnd = 2845;
        @IdRes
        public static final int fitStart = 2846;
        @IdRes
        public static final int fitXY = 2847;
        @IdRes
        public static final int fit_center = 2848;
        @IdRes
        public static final int fit_end = 2849;
        @IdRes
        public static final int fit_start = 2850;
        @IdRes
        public static final int fit_xy = 2851;
        @IdRes
        public static final int fixed = 2852;
        @IdRes
        public static final int fixed_height = 2853;
        @IdRes
        public static final int fixed_width = 2854;
        @IdRes
        public static final int fl_container = 2855;
        @IdRes
        public static final int fl_faile = 2856;
        @IdRes
        public static final int fl_layout = 2857;
        @IdRes
        public static final int fl_list_empty = 2858;
        @IdRes
        public static final int fl_loading_layout = 2859;
        @IdRes
        public static final int fl_mask = 2860;
        @IdRes
        public static final int fl_tab_container = 2861;
        @IdRes
        public static final int fl_title = 2862;
        @IdRes
        public static final int flex_end = 2863;
        @IdRes
        public static final int flex_start = 2864;
        @IdRes
        public static final int float_close = 2865;
        @IdRes
        public static final int float_layout = 2866;
        @IdRes
        public static final int float_point = 2867;
        @IdRes
        public static final int floating = 2868;
        @IdRes
        public static final int flow_promotion_flag = 2869;
        @IdRes
        public static final int folder = 2870;
        @IdRes
        public static final int folderName = 2871;
        @IdRes
        public static final int folderSelected = 2872;
        @IdRes
        public static final int folderWraper = 2873;
        @IdRes
        public static final int forever = 2874;
        @IdRes
        public static final int fragment_container_view_tag = 2875;
        @IdRes
        public static final int frame = 2876;
        @IdRes
        public static final int frame_layout = 2877;
        @IdRes
        public static final int ghost_view = 2878;
        @IdRes
        public static final int ghost_view_holder = 2879;
        @IdRes
        public static final int gone = 2880;
        @IdRes
        public static final int gridGallery = 2881;
        @IdRes
        public static final int group_divider = 2882;
        @IdRes
        public static final int group_title = 2883;
        @IdRes
        public static final int hardware = 2884;
        @IdRes
        public static final int heng = 2885;
        @IdRes
        public static final int highLevel = 2886;
        @IdRes
        public static final int home = 2887;
        @IdRes
        public static final int homeAsUp = 2888;
        @IdRes
        public static final int horizontal = 2889;
        @IdRes
        public static final int hour = 2890;
        @IdRes
        public static final int icon = 2891;
        @IdRes
        public static final int icon_cashier_bxh_disable_msg = 2892;
        @IdRes
        public static final int icon_group = 2893;
        @IdRes
        public static final int ifRoom = 2894;
        @IdRes
        public static final int image = 2895;
        @IdRes
        public static final int imageView = 2896;
        @IdRes
        public static final int img_arrow = 2897;
        @IdRes
        public static final int img_back = 2898;
        @IdRes
        public static final int img_bottom_icon_1 = 2899;
        @IdRes
        public static final int img_bottom_icon_2 = 2900;
        @IdRes
        public static final int img_camera_mask = 2901;
        @IdRes
        public static final int img_channel_icon = 2902;
        /**
         * img_check ends the first id run at 2903. The next id declared, share_tv_earn_deadline,
         * takes 3286.
         */
        @IdRes
        public static final int img_check = 2903;
        /**
         * The second id run starts at 3286 and climbs by one per field to zhanwei at 3581. Source
         * order and value order agree within this run.
         */
        @IdRes
        public static final int share_tv_earn_deadline = 3286;
        @IdRes
        public static final int share_tv_earn_profit = 3287;
        @IdRes
        public static final int share_tv_edit = 3288;
        @IdRes
        public static final int share_tv_edit_num = 3289;
        @IdRes
        public static final int share_tv_edit_only_qr = 3290;
        @IdRes
        public static final int share_tv_ext = 3291;
        @IdRes
        public static final int share_tv_mini_code = 3292;
        @IdRes
        public static final int share_tv_name = 3293;
        @IdRes
        public static final int share_tv_ok = 3294;
        @IdRes
        public static final int share_tv_price_label = 3295;
        @IdRes
        public static final int share_tv_promotion = 3296;
        @IdRes
        public static final int share_tv_promotion_label1 = 3297;
        @IdRes
        public static final int share_tv_promotion_label2 = 3298;
        @IdRes
        public static final int share_tv_qr_code_tip = 3299;
        @IdRes
        public static final int share_tv_qrcode = 3300;
        @IdRes
        public static final int share_tv_share_cancel = 3301;
        @IdRes
        public static final int share_tv_share_eight = 3302;
        @IdRes
        public static final int share_tv_share_five = 3303;
        @IdRes
        public static final int share_tv_share_four = 3304;
        @IdRes
        public static final int share_tv_share_one = 3305;
        @IdRes
        public static final int share_tv_share_seven = 3306;
        @IdRes
        public static final int share_tv_share_six = 3307;
        @IdRes
        public static final int share_tv_share_three = 3308;
        @IdRes
        public static final int share_tv_share_to = 3309;
        @IdRes
        public static final int share_tv_share_two = 3310;
        @IdRes
        public static final int share_tv_sub_title = 3311;
        @IdRes
        public static final int share_tv_title = 3312;
        @IdRes
        public static final int share_v_stub = 3313;
        @IdRes
        public static final int share_view = 3314;
        @IdRes
        public static final int shortcut = 3315;
        @IdRes
        public static final int showCustom = 3316;
        @IdRes
        public static final int showHome = 3317;
        @IdRes
        public static final int showTitle = 3318;
        @IdRes
        public static final int skin_img = 3319;
        @IdRes
        public static final int slide = 3320;
        @IdRes
        public static final int smallLabel = 3321;
        @IdRes
        public static final int smart = 3322;
        @IdRes
        public static final int snackbar_action = 3323;
        @IdRes
        public static final int snackbar_text = 3324;
        @IdRes
        public static final int software = 3325;
        @IdRes
        public static final int space = 3326;
        @IdRes
        public static final int space_around = 3327;
        @IdRes
        public static final int space_between = 3328;
        @IdRes
        public static final int space_evenly = 3329;
        @IdRes
        public static final int space_left = 3330;
        @IdRes
        public static final int space_navigation_bar = 3331;
        @IdRes
        public static final int space_right = 3332;
        @IdRes
        public static final int spacer = 3333;
        @IdRes
        public static final int speed_seekbar = 3334;
        @IdRes
        public static final int split_action_bar = 3335;
        @IdRes
        public static final int spread = 3336;
        @IdRes
        public static final int spread_inside = 3337;
        @IdRes
        public static final int src_atop = 3338;
        @IdRes
        public static final int src_in = 3339;
        @IdRes
        public static final int src_over = 3340;
        @IdRes
        public static final int srf_layout = 3341;
        @IdRes
        public static final int srl_layout = 3342;
        @IdRes
        public static final int st_state_layout = 3343;
        @IdRes
        public static final int start = 3344;
        @IdRes
        public static final int startInside = 3345;
        @IdRes
        public static final int status_bar_latest_event_content = 3346;
        @IdRes
        public static final int statusbar_titlebar_wrapper_view = 3347;
        @IdRes
        public static final int statusbarutil_fake_status_bar_view = 3348;
        @IdRes
        public static final int statusbarutil_translucent_view = 3349;
        @IdRes
        public static final int stretch = 3350;
        @IdRes
        public static final int style_bg = 3351;
        @IdRes
        public static final int style_layout = 3352;
        @IdRes
        public static final int submenuarrow = 3353;
        @IdRes
        public static final int submit_area = 3354;
        /**
         * id.subtitle is 3355 while attr.subtitle is 918. Likewise id.tabMode further down is 3361
         * against attr.tabMode at 946.
         */
        @IdRes
        public static final int subtitle = 3355;
        @IdRes
        public static final int surface_view = 3356;
        @IdRes
        public static final int sv_content = 3357;
        @IdRes
        public static final int swipe = 3358;
        @IdRes
        public static final int swipe_refresh_layout = 3359;
        @IdRes
        public static final int switch_camera = 3360;
        @IdRes
        public static final int tabMode = 3361;
        @IdRes
        public static final int tab_layout = 3362;
        @IdRes
        public static final int tag_accessibility_actions = 3363;
        @IdRes
        public static final int tag_accessibility_clickable_spans = 3364;
        @IdRes
        public static final int tag_accessibility_heading = 3365;
        @IdRes
        public static final int tag_accessibility_pane_title = 3366;
        @IdRes
        public static final int tag_card_id = 3367;
        @IdRes
        public static final int tag_card_name = 3368;
        @IdRes
        public static final int tag_instalment_total = 3369;
        @IdRes
        public static final int tag_pay_type = 3370;
        @IdRes
        public static final int tag_promotion_code = 3371;
        @IdRes
        public static final int tag_promotion_flag = 3372;
        @IdRes
        public static final int tag_promotion_type = 3373;
        @IdRes
        public static final int tag_screen_reader_focusable = 3374;
        @IdRes
        public static final int tag_transition_group = 3375;
        @IdRes
        public static final int tag_unhandled_key_event_manager = 3376;
        @IdRes
        public static final int tag_unhandled_key_listeners = 3377;
        @IdRes
        public static final int tbl_title = 3378;
        @IdRes
        public static final int test_checkbox_android_button_tint = 3379;
        @IdRes
        public static final int test_checkbox_app_button_tint = 3380;
        @IdRes
        public static final int text = 3381;
        @IdRes
        public static final int text2 = 3382;
        @IdRes
        public static final int textPassword = 3383;
        @IdRes
        public static final int textSpacerNoButtons = 3384;
        @IdRes
        public static final int textSpacerNoTitle = 3385;
        @IdRes
        public static final int textVisiblePassword = 3386;
        @IdRes
        public static final int textWebPassword = 3387;
        @IdRes
        public static final int text_input_end_icon = 3388;
        @IdRes
        public static final int text_input_start_icon = 3389;
        @IdRes
        public static final int textinput_counter = 3390;
        @IdRes
        public static final int textinput_error = 3391;
        @IdRes
        public static final int textinput_helper_text = 3392;
        @IdRes
        public static final int textinput_placeholder = 3393;
        @IdRes
        public static final int textinput_prefix_text = 3394;
        @IdRes
        public static final int textinput_suffix_text = 3395;
        @IdRes
        public static final int texture_view = 3396;
        @IdRes
        public static final int thumbnail = 3397;
        @IdRes
        public static final int thumbnail_layout = 3398;
        @IdRes
        public static final int time = 3399;
        @IdRes
        public static final int timepicker = 3400;
        @IdRes
        public static final int tip_iv = 3401;
        @IdRes
        public static final int tip_tv = 3402;
        @IdRes
        public static final int tips = 3403;
        @IdRes
        public static final int tips_layout = 3404;
        /**
         * id.title holds 3405, the same name as attr.title (1011). Imports or qualifiers in
         * callers must reach the intended group.
         */
        @IdRes
        public static final int title = 3405;
        @IdRes
        public static final int titleDividerNoCustom = 3406;
        @IdRes
        public static final int title_bar = 3407;
        @IdRes
        public static final int title_bottom_line = 3408;
        @IdRes
        public static final int title_template = 3409;
        @IdRes
        public static final int title_tv = 3410;
        @IdRes
        public static final int title_view = 3411;
        @IdRes
        public static final int titlebar = 3412;
        @IdRes
        public static final int tl_scan_type = 3413;
        @IdRes
        public static final int top = 3414;
        @IdRes
        public static final int topPanel = 3415;
        @IdRes
        public static final int topView = 3416;
        @IdRes
        public static final int top_layout = 3417;
        @IdRes
        public static final int top_tip = 3418;
        @IdRes
        public static final int touch_outside = 3419;
        @IdRes
        public static final int transition_current_scene = 3420;
        @IdRes
        public static final int transition_layout_save = 3421;
        @IdRes
        public static final int transition_position = 3422;
        @IdRes
        public static final int transition_scene_layoutid_cache = 3423;
        @IdRes
        public static final int transition_transform = 3424;
        @IdRes
        public static final int tv = 3425;
        @IdRes
        public static final int tvTitle = 3426;
        @IdRes
        public static final int tv_action_left = 3427;
        @IdRes
        public static final int tv_action_right = 3428;
        @IdRes
        public static final int tv_album = 3429;
        @IdRes
        public static final int tv_all_check = 3430;
        @IdRes
        public static final int tv_amount_left = 3431;
        @IdRes
        public static final int tv_amount_right = 3432;
        @IdRes
        public static final int tv_bottom_1 = 3433;
        @IdRes
        public static final int tv_bottom_2 = 3434;
        @IdRes
        public static final int tv_cancel = 3435;
        @IdRes
        public static final int tv_cashier_refresh = 3436;
        @IdRes
        public static final int tv_channel = 3437;
        @IdRes
        public static final int tv_confirm = 3438;
        @IdRes
        public static final int tv_content = 3439;
        @IdRes
        public static final int tv_crop_cancel = 3440;
        @IdRes
        public static final int tv_crop_ok = 3441;
        @IdRes
        public static final int tv_day = 3442;
        @IdRes
        public static final int tv_day_unit = 3443;
        @IdRes
        public static final int tv_desc = 3444;
        @IdRes
        public static final int tv_dian_zong_desc = 3445;
        @IdRes
        public static final int tv_dian_zong_join = 3446;
        @IdRes
        public static final int tv_dian_zong_title = 3447;
        @IdRes
        public static final int tv_distance = 3448;
        @IdRes
        public static final int tv_duration = 3449;
        @IdRes
        public static final int tv_edit_title = 3450;
        @IdRes
        public static final int tv_empty_message = 3451;
        @IdRes
        public static final int tv_error_button = 3452;
        @IdRes
        public static final int tv_error_layout = 3453;
        @IdRes
        public static final int tv_error_message = 3454;
        @IdRes
        public static final int tv_expect_time = 3455;
        @IdRes
        public static final int tv_feedback = 3456;
        @IdRes
        public static final int tv_flag = 3457;
        @IdRes
        public static final int tv_goodsnum = 3458;
        @IdRes
        public static final int tv_gotoSet = 3459;
        @IdRes
        public static final int tv_h5_title = 3460;
        @IdRes
        public static final int tv_hint = 3461;
        @IdRes
        public static final int tv_hour = 3462;
        @IdRes
        public static final int tv_hour_unit = 3463;
        @IdRes
        public static final int tv_install = 3464;
        @IdRes
        public static final int tv_item = 3465;
        @IdRes
        public static final int tv_label = 3466;
        @IdRes
        public static final int tv_left_action = 3467;
        @IdRes
        public static final int tv_left_button = 3468;
        @IdRes
        public static final int tv_load_dialog = 3469;
        @IdRes
        public static final int tv_max_time = 3470;
        @IdRes
        public static final int tv_message = 3471;
        @IdRes
        public static final int tv_minute = 3472;
        @IdRes
        public static final int tv_minute_unit = 3473;
        @IdRes
        public static final int tv_money = 3474;
        @IdRes
        public static final int tv_name = 3475;
        @IdRes
        public static final int tv_open_notify = 3476;
        @IdRes
        public static final int tv_order_cancel = 3477;
        @IdRes
        public static final int tv_order_code = 3478;
        @IdRes
        public static final int tv_order_discount = 3479;
        @IdRes
        public static final int tv_order_payment = 3480;
        @IdRes
        public static final int tv_phone = 3481;
        @IdRes
        public static final int tv_price = 3482;
        @IdRes
        public static final int tv_price_label = 3483;
        @IdRes
        public static final int tv_price_left = 3484;
        @IdRes
        public static final int tv_price_old = 3485;
        @IdRes
        public static final int tv_price_old_left = 3486;
        @IdRes
        public static final int tv_price_old_right = 3487;
        @IdRes
        public static final int tv_price_right = 3488;
        @IdRes
        public static final int tv_product_title = 3489;
        @IdRes
        public static final int tv_progress_time = 3490;
        @IdRes
        public static final int tv_promotion_left = 3491;
        @IdRes
        public static final int tv_promotion_right = 3492;
        @IdRes
        public static final int tv_push_content_1 = 3493;
        @IdRes
        public static final int tv_push_content_2 = 3494;
        @IdRes
        public static final int tv_push_content_3 = 3495;
        @IdRes
        public static final int tv_read_count = 3496;
        @IdRes
        public static final int tv_recommend_desc = 3497;
        @IdRes
        public static final int tv_recommend_title = 3498;
        @IdRes
        public static final int tv_recomment_end = 3499;
        @IdRes
        public static final int tv_recomment_tip = 3500;
        @IdRes
        public static final int tv_refresh = 3501;
        @IdRes
        public static final int tv_regulate_audio = 3502;
        @IdRes
        public static final int tv_regulate_lighting = 3503;
        @IdRes
        public static final int tv_retry = 3504;
        @IdRes
        public static final int tv_right = 3505;
        @IdRes
        public static final int tv_right_button = 3506;
        @IdRes
        public static final int tv_scan_type_desc = 3507;
        @IdRes
        public static final int tv_second = 3508;
        @IdRes
        public static final int tv_second_unit = 3509;
        @IdRes
        public static final int tv_select = 3510;
        @IdRes
        public static final int tv_self_support = 3511;
        @IdRes
        public static final int tv_serial = 3512;
        @IdRes
        public static final int tv_share = 3513;
        @IdRes
        public static final int tv_share_open_cancel = 3514;
        @IdRes
        public static final int tv_source = 3515;
        @IdRes
        public static final int tv_speed_max_progress = 3516;
        @IdRes
        public static final int tv_speed_progress = 3517;
        @IdRes
        public static final int tv_status = 3518;
        @IdRes
        public static final int tv_sub_title = 3519;
        @IdRes
        public static final int tv_text = 3520;
        @IdRes
        public static final int tv_time = 3521;
        @IdRes
        public static final int tv_tip = 3522;
        /**
         * tv_title (3523), tvTitle (3426) and title_tv (3410) are three separate ids, so a lookup
         * with the wrong spelling finds a different view id.
         */
        @IdRes
        public static final int tv_title = 3523;
        @IdRes
        public static final int tv_title_left = 3524;
        @IdRes
        public static final int tv_title_right = 3525;
        @IdRes
        public static final int tv_unred_num = 3526;
        @IdRes
        public static final int tv_video_hint = 3527;
        @IdRes
        public static final int txCloudVideoView = 3528;
        @IdRes
        public static final int typeFaceTextView = 3529;
        @IdRes
        public static final int un_left_tv = 3530;
        @IdRes
        public static final int unchecked = 3531;
        @IdRes
        public static final int uniform = 3532;
        @IdRes
        public static final int unlabeled = 3533;
        @IdRes
        public static final int up = 3534;
        @IdRes
        public static final int update_content_ll = 3535;
        @IdRes
        public static final int update_fl_progress = 3536;
        @IdRes
        public static final int update_main = 3537;
        @IdRes
        public static final int update_next_version_desc_tv = 3538;
        @IdRes
        public static final int update_next_version_icon_iv = 3539;
        @IdRes
        public static final int update_pb_progress = 3540;
        @IdRes
        public static final int update_status_title = 3541;
        @IdRes
        public static final int update_title_tv = 3542;
        @IdRes
        public static final int update_top_background_iv = 3543;
        @IdRes
        public static final int update_top_image_fl = 3544;
        @IdRes
        public static final int update_tv_cancel = 3545;
        @IdRes
        public static final int update_tv_confirm = 3546;
        @IdRes
        public static final int update_tv_content = 3547;
        @IdRes
        public static final int update_tv_progress = 3548;
        @IdRes
        public static final int update_version_desc_scroll_view = 3549;
        @IdRes
        public static final int upush_notification1 = 3550;
        @IdRes
        public static final int upush_notification2 = 3551;
        @IdRes
        public static final int useLogo = 3552;
        @IdRes
        public static final int v_line = 3553;
        @IdRes
        public static final int vertical = 3554;
        @IdRes
        public static final int video_pic_indicator = 3555;
        @IdRes
        public static final int video_pics_cover = 3556;
        @IdRes
        public static final int video_pics_layout = 3557;
        @IdRes
        public static final int video_view = 3558;
        /**
         * id.view_divider holds 3559, while layout.view_divider holds 0x0F1F, which is 3871. They
         * share a name but not a group or a value.
         */
        @IdRes
        public static final int view_divider = 3559;
        @IdRes
        public static final int view_offset_helper = 3560;
        @IdRes
        public static final int view_pager = 3561;
        @IdRes
        public static final int view_status = 3562;
        @IdRes
        public static final int viewpager = 3563;
        @IdRes
        public static final int visible = 3564;
        @IdRes
        public static final int visible_removing_fragment_view_tag = 3565;
        @IdRes
        public static final int vp = 3566;
        @IdRes
        public static final int vp_image = 3567;
        @IdRes
        public static final int walletNameTv = 3568;
        @IdRes
        public static final int walletTv = 3569;
        @IdRes
        public static final int webview1 = 3570;
        @IdRes
        public static final int withText = 3571;
        @IdRes
        public static final int withinBounds = 3572;
        @IdRes
        public static final int wrap = 3573;
        @IdRes
        public static final int wrap_content = 3574;
        @IdRes
        public static final int wrap_reverse = 3575;
        @IdRes
        public static final int wv_webview = 3576;
        @IdRes
        public static final int year = 3577;
        @IdRes
        public static final int yingfu = 3578;
        @IdRes
        public static final int yingfuNameTv = 3579;
        @IdRes
        public static final int yingfuTv = 3580;
        /**
         * zhanwei ends the ids at 3581. integer begins at 3582, so the ranges do not overlap.
         */
        @IdRes
        public static final int zhanwei = 3581;
    }
    /**
     * Integer resource identifiers run from 3582 to 3604. The values are identifiers only, so none
     * of them is itself a duration or a count.
     */
    public static final class integer {
        @IntegerRes
        public static final int abc_config_activityDefaultDur = 3582;
        @IntegerRes
        public static final int abc_config_activityShortDur = 3583;
        @IntegerRes
        public static final int abc_max_action_buttons = 3584;
        @IntegerRes
        public static final int animation_default_duration = 3585;
        @IntegerRes
        public static final int app_bar_elevation_anim_duration = 3586;
        @IntegerRes
        public static final int bottom_sheet_slide_duration = 3587;
        @IntegerRes
        public static final int cancel_button_image_alpha = 3588;
        @IntegerRes
        public static final int config_tooltipAnimTime = 3589;
        /**
         * design_snackbar_text_max_lines holds 3590, and mtrl_badge_max_character_count below
         * holds 3593. Both are ids, not limits, so using them as a line or character cap would
         * apply the identifier number instead.
         */
        @IntegerRes
        public static final int design_snackbar_text_max_lines = 3590;
        @IntegerRes
        public static final int design_tab_indicator_anim_duration_ms = 3591;
        @IntegerRes
        public static final int hide_password_duration = 3592;
        @IntegerRes
        public static final int mtrl_badge_max_character_count = 3593;
        @IntegerRes
        public static final int mtrl_btn_anim_delay_ms = 3594;
        @IntegerRes
        public static final int mtrl_btn_anim_duration_ms = 3595;
        @IntegerRes
        public static final int mtrl_calendar_header_orientation = 3596;
        @IntegerRes
        public static final int mtrl_calendar_selection_text_lines = 3597;
        @IntegerRes
        public static final int mtrl_calendar_year_selector_span = 3598;
        @IntegerRes
        public static final int mtrl_card_anim_delay_ms = 3599;
        @IntegerRes
        public static final int mtrl_card_anim_duration_ms = 3600;
        @IntegerRes
        public static final int mtrl_chip_anim_duration = 3601;
        @IntegerRes
        public static final int mtrl_tab_indicator_anim_duration_ms = 3602;
        @IntegerRes
        public static final int show_password_duration = 3603;
        /**
         * status_bar_notification_info_maxnum ends the integers at 3604. The layout group
         * continues from 3605.
         */
        @IntegerRes
        public static final int status_bar_notification_info_maxnum = 3604;
    }
    /**
     * Layout identifiers are written in hexadecimal but continue the same sequence. 0x0E15 is
     * 14×256 + 1×16 + 5 = 3605, one more than integer's last value 3604.
     */
    public static final class layout {
        @LayoutRes
        public static final int abc_action_bar_title_item = 0x0E15;
        @LayoutRes
        public static final int abc_action_bar_up_container = 0x0E16;
        @LayoutRes
        public static final int abc_action_bar_view_list_nav_layout = 0x0E17;
        @LayoutRes
        public static final int abc_action_menu_item_layout = 0x0E18;
        @LayoutRes
        public static final int abc_action_menu_layout = 0x0E19;
        @LayoutRes
        public static final int abc_action_mode_bar = 0x0E1A;
        @LayoutRes
        public static final int abc_action_mode_close_item_material = 0x0E1B;
        @LayoutRes
        public static final int abc_activity_chooser_view = 0x0E1C;
        @LayoutRes
        public static final int abc_activity_chooser_view_list_item = 0x0E1D;
        @LayoutRes
        public static final int abc_alert_dialog_button_bar_material = 0x0E1E;
        @LayoutRes
        public static final int abc_alert_dialog_material = 0x0E1F;
        @LayoutRes
        public static final int abc_alert_dialog_title_material = 0x0E20;
        @LayoutRes
        public static final int abc_cascading_menu_item_layout = 0x0E21;
        @LayoutRes
        public static final int abc_dialog_title_material = 0x0E22;
        @LayoutRes
        public static final int abc_expanded_menu_layout = 0x0E23;
        @LayoutRes
        public static final int abc_list_menu_item_checkbox = 0x0E24;
        @LayoutRes
        public static final int abc_list_menu_item_icon = 0x0E25;
        @LayoutRes
        public static final int abc_list_menu_item_layout = 0x0E26;
        @LayoutRes
        public static final int abc_list_menu_item_radio = 0x0E27;
        @LayoutRes
        public static final int abc_popup_menu_header_item_layout = 0x0E28;
        @LayoutRes
        public static final int abc_popup_menu_item_layout = 0x0E29;
        @LayoutRes
        public static final int abc_screen_content_include = 0x0E2A;
        @LayoutRes
        public static final int abc_screen_simple = 0x0E2B;
        @LayoutRes
        public static final int abc_screen_simple_overlay_action_mode = 0x0E2C;
        @LayoutRes
        public static final int abc_screen_toolbar = 0x0E2D;
        @LayoutRes
        public static final int abc_search_dropdown_item_icons_2line = 0x0E2E;
        @LayoutRes
        public static final int abc_search_view = 0x0E2F;
        @LayoutRes
        public static final int abc_select_dialog_material = 0x0E30;
        @LayoutRes
        public static final int abc_tooltip = 0x0E31;
        @LayoutRes
        public static final int activity_beta_active_alert = 0x0E32;
        @LayoutRes
        public static final int activity_bitmap_clip = 0x0E33;
        /**
         * activity_bluetooth_bonded is 0x0E34, which is 3605 + 0x1F, or 3636. Each field adds one.
         */
        @LayoutRes
        public static final int activity_bluetooth_bonded = 0x0E34;
        @LayoutRes
        public static final int activity_cashier = 0x0E35;
        @LayoutRes
        public static final int activity_h5_full_page = 0x0E36;
        @LayoutRes
        public static final int activity_h5_page = 0x0E37;
        /**
         * activity_main (0x0E38, that is 3640) and common_activity_main (0x0E65, that is 3685) are
         * different layouts with different ids.
         */
        @LayoutRes
        public static final int activity_main = 0x0E38;
        @LayoutRes
        public static final int activity_monitor = 0x0E39;
        @LayoutRes
        public static final int activity_order_detail_tip_h5_page = 0x0E3A;
        @LayoutRes
        public static final int activity_paysuccess = 0x0E3B;
        @LayoutRes
        public static final int activity_refresh_list = 0x0E3C;
        @LayoutRes
        public static final int activity_ticket_printer = 0x0E3D;
        @LayoutRes
        public static final int activity_title = 0x0E3E;
        @LayoutRes
        public static final int activity_title_overlap = 0x0E3F;
        @LayoutRes
        public static final int activity_update = 0x0E40;
        @LayoutRes
        public static final int album_folder_item = 0x0E41;
        @LayoutRes
        public static final int album_fragment_scale_image = 0x0E42;
        @LayoutRes
        public static final int album_gallery = 0x0E43;
        @LayoutRes
        public static final int album_gallery_footer_view = 0x0E44;
        @LayoutRes
        public static final int album_gallery_item = 0x0E45;
        @LayoutRes
        public static final int album_gallery_item_camera = 0x0E46;
        @LayoutRes
        public static final int album_gallery_item_title = 0x0E47;
        @LayoutRes
        public static final int album_preview = 0x0E48;
        /**
         * layout.album_video_progress_bar is 0x0E49, which is 3657. id.album_video_progress_bar is
         * 2626 in another group.
         */
        @LayoutRes
        public static final int album_video_progress_bar = 0x0E49;
        @LayoutRes
        public static final int app_share_fragment_earn = 0x0E4A;
        @LayoutRes
        public static final int base_map_activity = 0x0E4B;
        @LayoutRes
        public static final int base_swipe_layout = 0x0E4C;
        @LayoutRes
        public static final int bbs_cms_10002 = 0x0E4D;
        @LayoutRes
        public static final int bbs_cms_10004 = 0x0E4E;
        @LayoutRes
        public static final int bbs_cms_10005 = 0x0E4F;
        @LayoutRes
        public static final int bbs_cms_10007 = 0x0E50;
        @LayoutRes
        public static final int bbs_cms_10009 = 0x0E51;
        @LayoutRes
        public static final int bbs_cms_10010 = 0x0E52;
        @LayoutRes
        public static final int bbs_cms_10012 = 0x0E53;
        @LayoutRes
        public static final int bbs_view_error_layout = 0x0E54;
        @LayoutRes
        public static final int bbs_view_recycler = 0x0E55;
        @LayoutRes
        public static final int bitmap_clip_frame_layout = 0x0E56;
        @LayoutRes
        public static final int cashier_item_pay_recommend_tip = 0x0E57;
        @LayoutRes
        public static final int cmbkeyboard = 0x0E58;
        @LayoutRes
        public static final int cmbwebview = 0x0E59;
        @LayoutRes
        public static final int cms_template_20004 = 0x0E5A;
        @LayoutRes
        public static final int cms_template_20005 = 0x0E5B;
        @LayoutRes
        public static final int cms_template_20006 = 0x0E5C;
        @LayoutRes
        public static final int cms_template_20012 = 0x0E5D;
        @LayoutRes
        public static final int cms_template_20013_recyclerview = 0x0E5E;
        @LayoutRes
        public static final int cms_template_20015 = 0x0E5F;
        @LayoutRes
        public static final int cms_template_horizontal_item_20013 = 0x0E60;
        @LayoutRes
        public static final int cms_template_item_20007 = 0x0E61;
        @LayoutRes
        public static final int cms_template_item_20013 = 0x0E62;
        @LayoutRes
        public static final int common_activity_h5_full_page_withtitleid = 0x0E63;
        @LayoutRes
        public static final int common_activity_h5_page_withtitleid = 0x0E64;
        @LayoutRes
        public static final int common_activity_main = 0x0E65;
        @LayoutRes
        public static final int common_activity_recycler_refresh = 0x0E66;
        @LayoutRes
        public static final int common_activity_sample = 0x0E67;
        @LayoutRes
        public static final int common_cms_activity_layout = 0x0E68;
        @LayoutRes
        public static final int common_cms_layout = 0x0E69;
        @LayoutRes
        public static final int common_dialog_base_confirm = 0x0E6A;
        @LayoutRes
        public static final int common_dialog_base_error = 0x0E6B;
        @LayoutRes
        public static final int common_dialog_base_loading = 0x0E6C;
        @LayoutRes
        public static final int common_dialog_forupdate = 0x0E6D;
        @LayoutRes
        public static final int common_fragment_scrollview = 0x0E6E;
        @LayoutRes
        public static final int common_sample_item = 0x0E6F;
        @LayoutRes
        public static final int confirm_dialog = 0x0E70;
        @LayoutRes
        public static final int custom_dialog = 0x0E71;
        @LayoutRes
        public static final int design_bottom_navigation_item = 0x0E72;
        @LayoutRes
        public static final int design_bottom_sheet_dialog = 0x0E73;
        @LayoutRes
        public static final int design_layout_snackbar = 0x0E74;
        @LayoutRes
        public static final int design_layout_snackbar_include = 0x0E75;
        @LayoutRes
        public static final int design_layout_tab_icon = 0x0E76;
        @LayoutRes
        public static final int design_layout_tab_text = 0x0E77;
        @LayoutRes
        public static final int design_menu_item_action_area = 0x0E78;
        @LayoutRes
        public static final int design_navigation_item = 0x0E79;
        @LayoutRes
        public static final int design_navigation_item_header = 0x0E7A;
        @LayoutRes
        public static final int design_navigation_item_separator = 0x0E7B;
        @LayoutRes
        public static final int design_navigation_item_subheader = 0x0E7C;
        @LayoutRes
        public static final int design_navigation_menu = 0x0E7D;
        @LayoutRes
        public static final int design_navigation_menu_item = 0x0E7E;
        @LayoutRes
        public static final int design_text_input_end_icon = 0x0E7F;
        @LayoutRes
        public static final int design_text_input_start_icon = 0x0E80;
        @LayoutRes
        public static final int dialog_auth_code = 0x0E81;
        @LayoutRes
        public static final int dialog_bxh_promotion_list = 0x0E82;
        @LayoutRes
        public static final int dialog_call_phone = 0x0E83;
        @LayoutRes
        public static final int dialog_card_list = 0x0E84;
        @LayoutRes
        public static final int dialog_open_notification = 0x0E85;
        @LayoutRes
        public static final int dialog_pay_packet = 0x0E86;
        @LayoutRes
        public static final int dialog_pay_success_coupon = 0x0E87;
        @LayoutRes
        public static final int dialog_progressbar_small = 0x0E88;
        @LayoutRes
        public static final int dialog_push_notify = 0x0E89;
        @LayoutRes
        public static final int dialog_selectbluetooth = 0x0E8A;
        @LayoutRes
        public static final int dialog_singel_confirm = 0x0E8B;
        @LayoutRes
        public static final int dialog_wallet_pay = 0x0E8C;
        @LayoutRes
        public static final int dialog_wifi_download = 0x0E8D;
        @LayoutRes
        public static final int exo_playback_control_view = 0x0E8E;
        @LayoutRes
        public static final int exo_simple_player_view = 0x0E8F;
        @LayoutRes
        public static final int fragment_h5_page = 0x0E90;
        @LayoutRes
        public static final int fragment_refresh_list = 0x0E91;
        @LayoutRes
        public static final int include_pickerview_topbar = 0x0E92;
        @LayoutRes
        public static final int internet_is_down = 0x0E93;
        @LayoutRes
        public static final int item_bluetooth = 0x0E94;
        @LayoutRes
        public static final int item_cashier_bxh_detail = 0x0E95;
        @LayoutRes
        public static final int item_cashier_bxh_disable_msg = 0x0E96;
        @LayoutRes
        public static final int item_cashier_bxh_promotion_detail_disable = 0x0E97;
        @LayoutRes
        public static final int item_cashier_bxh_promotion_detail_disable_title = 0x0E98;
        @LayoutRes
        public static final int item_cashier_bxh_promotion_detail_enable = 0x0E99;
        @LayoutRes
        public static final int item_cashier_bxh_promotion_detail_not_use = 0x0E9A;
        @LayoutRes
        public static final int item_cashier_bxh_promotion_type = 0x0E9B;
        @LayoutRes
        public static final int item_cashier_bxh_title = 0x0E9C;
        @LayoutRes
        public static final int item_cashier_card_detail = 0x0E9D;
        @LayoutRes
        public static final int item_cashier_more_pay_type = 0x0E9E;
        @LayoutRes
        public static final int item_cashier_order_amount = 0x0E9F;
        @LayoutRes
        public static final int item_cashier_other_pay_type_title = 0x0EA0;
        @LayoutRes
        public static final int item_cashier_pay_recommend = 0x0EA1;
        @LayoutRes
        public static final int item_cashier_recommend_head = 0x0EA2;
        @LayoutRes
        public static final int item_cashier_space = 0x0EA3;
        @LayoutRes
        public static final int item_cashier_top_tip = 0x0EA4;
        @LayoutRes
        public static final int item_cashier_top_tips = 0x0EA5;
        @LayoutRes
        public static final int item_cashier_way = 0x0EA6;
        @LayoutRes
        public static final int item_cashier_xing_bei_amount = 0x0EA7;
        @LayoutRes
        public static final int item_pay_payinfo = 0x0EA8;
        @LayoutRes
        public static final int item_pay_recommend_end = 0x0EA9;
        @LayoutRes
        public static final int item_recommend_promotion = 0x0EAA;
        @LayoutRes
        public static final int item_recommend_view = 0x0EAB;
        @LayoutRes
        public static final int item_ticket_printed = 0x0EAC;
        @LayoutRes
        public static final int kids_want_self_support_label = 0x0EAD;
        @LayoutRes
        public static final int kw_universal_activity_record_video = 0x0EAE;
        @LayoutRes
        public static final int kw_universal_video_edit = 0x0EAF;
        @LayoutRes
        public static final int kw_universal_view_video_player = 0x0EB0;
        @LayoutRes
        public static final int layout_basepickerview = 0x0EB1;
        @LayoutRes
        public static final int layout_loading_dialog = 0x0EB2;
        @LayoutRes
        public static final int layout_refresh_network = 0x0EB3;
        @LayoutRes
        public static final int layout_tab_item = 0x0EB4;
        @LayoutRes
        public static final int layout_top_tips = 0x0EB5;
        @LayoutRes
        public static final int list_empty_net_view = 0x0EB6;
        @LayoutRes
        public static final int list_footer_loadmore = 0x0EB7;
        @LayoutRes
        public static final int ls_fragment_share = 0x0EB8;
        @LayoutRes
        public static final int ls_share_fragment_poster = 0x0EB9;
        @LayoutRes
        public static final int ls_share_fragment_qrcode_inner = 0x0EBA;
        @LayoutRes
        public static final int mtrl_alert_dialog = 0x0EBB;
        @LayoutRes
        public static final int mtrl_alert_dialog_actions = 0x0EBC;
        @LayoutRes
        public static final int mtrl_alert_dialog_title = 0x0EBD;
        @LayoutRes
        public static final int mtrl_alert_select_dialog_item = 0x0EBE;
        @LayoutRes
        public static final int mtrl_alert_select_dialog_multichoice = 0x0EBF;
        @LayoutRes
        public static final int mtrl_alert_select_dialog_singlechoice = 0x0EC0;
        @LayoutRes
        public static final int mtrl_calendar_day = 0x0EC1;
        @LayoutRes
        public static final int mtrl_calendar_day_of_week = 0x0EC2;
        @LayoutRes
        public static final int mtrl_calendar_days_of_week = 0x0EC3;
        @LayoutRes
        public static final int mtrl_calendar_horizontal = 0x0EC4;
        @LayoutRes
        public static final int mtrl_calendar_month = 0x0EC5;
        @LayoutRes
        public static final int mtrl_calendar_month_labeled = 0x0EC6;
        @LayoutRes
        public static final int mtrl_calendar_month_navigation = 0x0EC7;
        @LayoutRes
        public static final int mtrl_calendar_months = 0x0EC8;
        @LayoutRes
        public static final int mtrl_calendar_vertical = 0x0EC9;
        @LayoutRes
        public static final int mtrl_calendar_year = 0x0ECA;
        @LayoutRes
        public static final int mtrl_layout_snackbar = 0x0ECB;
        @LayoutRes
        public static final int mtrl_layout_snackbar_include = 0x0ECC;
        @LayoutRes
        public static final int mtrl_picker_actions = 0x0ECD;
        @LayoutRes
        public static final int mtrl_picker_dialog = 0x0ECE;
        @LayoutRes
        public static final int mtrl_picker_fullscreen = 0x0ECF;
        @LayoutRes
        public static final int mtrl_picker_header_dialog = 0x0ED0;
        @LayoutRes
        public static final int mtrl_picker_header_fullscreen = 0x0ED1;
        @LayoutRes
        public static final int mtrl_picker_header_selection_text = 0x0ED2;
        @LayoutRes
        public static final int mtrl_picker_header_title_text = 0x0ED3;
        @LayoutRes
        public static final int mtrl_picker_header_toggle = 0x0ED4;
        @LayoutRes
        public static final int mtrl_picker_text_input_date = 0x0ED5;
        @LayoutRes
        public static final int mtrl_picker_text_input_date_range = 0x0ED6;
        @LayoutRes
        public static final int notification_action = 0x0ED7;
        @LayoutRes
        public static final int notification_action_tombstone = 0x0ED8;
        @LayoutRes
        public static final int notification_media_action = 0x0ED9;
        @LayoutRes
        public static final int notification_media_cancel_action = 0x0EDA;
        @LayoutRes
        public static final int notification_template_big_media = 0x0EDB;
        @LayoutRes
        public static final int notification_template_big_media_custom = 0x0EDC;
        @LayoutRes
        public static final int notification_template_big_media_narrow = 0x0EDD;
        @LayoutRes
        public static final int notification_template_big_media_narrow_custom = 0x0EDE;
        @LayoutRes
        public static final int notification_template_custom_big = 0x0EDF;
        @LayoutRes
        public static final int notification_template_icon_group = 0x0EE0;
        @LayoutRes
        public static final int notification_template_lines = 0x0EE1;
        @LayoutRes
        public static final int notification_template_lines_media = 0x0EE2;
        @LayoutRes
        public static final int notification_template_media = 0x0EE3;
        @LayoutRes
        public static final int notification_template_media_custom = 0x0EE4;
        @LayoutRes
        public static final int notification_template_part_chronometer = 0x0EE5;
        @LayoutRes
        public static final int notification_template_part_time = 0x0EE6;
        @LayoutRes
        public static final int pickerview_options = 0x0EE7;
        @LayoutRes
        public static final int pickerview_time = 0x0EE8;
        @LayoutRes
        public static final int recommend_promotion_item = 0x0EE9;
        @LayoutRes
        public static final int recycleview_footer_loadmore = 0x0EEA;
        @LayoutRes
        public static final int scan_activity = 0x0EEB;
        @LayoutRes
        public static final int scan_activity_scan = 0x0EEC;
        @LayoutRes
        public static final int scan_tab_item = 0x0EED;
        @LayoutRes
        public static final int select_dialog_item_material = 0x0EEE;
        @LayoutRes
        public static final int select_dialog_multichoice_material = 0x0EEF;
        @LayoutRes
        public static final int select_dialog_singlechoice_material = 0x0EF0;
        @LayoutRes
        public static final int share_czj_online_layout = 0x0EF1;
        @LayoutRes
        public static final int share_feedback_layout = 0x0EF2;
        @LayoutRes
        public static final int share_fragment_bitmap = 0x0EF3;
        @LayoutRes
        public static final int share_fragment_copy_board = 0x0EF4;
        @LayoutRes
        public static final int share_fragment_czj_qrcode = 0x0EF5;
        @LayoutRes
        public static final int share_fragment_edit = 0x0EF6;
        @LayoutRes
        public static final int share_fragment_only_loading = 0x0EF7;
        @LayoutRes
        public static final int share_fragment_open = 0x0EF8;
        @LayoutRes
        public static final int share_fragment_open_bitmap = 0x0EF9;
        @LayoutRes
        public static final int share_fragment_open_bitmap_sph = 0x0EFA;
        @LayoutRes
        public static final int share_fragment_poster = 0x0EFB;
        @LayoutRes
        public static final int share_fragment_poster_option = 0x0EFC;
        @LayoutRes
        public static final int share_fragment_poster_templet = 0x0EFD;
        @LayoutRes
        public static final int share_fragment_qrcode = 0x0EFE;
        @LayoutRes
        public static final int share_fragment_qrcode_inner = 0x0EFF;
        @LayoutRes
        public static final int share_fragment_recommend = 0x0F00;
        @LayoutRes
        public static final int share_fragment_share = 0x0F01;
        @LayoutRes
        public static final int share_fragment_stub = 0x0F02;
        @LayoutRes
        public static final int share_include_czj_qrcode = 0x0F03;
        @LayoutRes
        public static final int share_rk_fragment_item_big = 0x0F04;
        @LayoutRes
        public static final int share_rk_fragment_item_small = 0x0F05;
        @LayoutRes
        public static final int share_rk_fragment_long_bitmap = 0x0F06;
        @LayoutRes
        public static final int share_rk_fragment_poster = 0x0F07;
        @LayoutRes
        public static final int share_rk_fragment_qrcode = 0x0F08;
        @LayoutRes
        public static final int share_rk_fragment_qrcode_inner = 0x0F09;
        @LayoutRes
        public static final int share_rk_fragment_share = 0x0F0A;
        @LayoutRes
        public static final int share_rk_view_message = 0x0F0B;
        @LayoutRes
        public static final int share_skin_list_item = 0x0F0C;
        @LayoutRes
        public static final int share_view_circle = 0x0F0D;
        @LayoutRes
        public static final int share_view_message = 0x0F0E;
        @LayoutRes
        public static final int share_view_offline_layout = 0x0F0F;
        /**
         * support_simple_spinner_dropdown_item is 0x0F10, that is 3840 + 16 = 3856.
         */
        @LayoutRes
        public static final int support_simple_spinner_dropdown_item = 0x0F10;
        @LayoutRes
        public static final int test_action_chip = 0x0F11;
        @LayoutRes
        public static final int test_design_checkbox = 0x0F12;
        @LayoutRes
        public static final int test_reflow_chipgroup = 0x0F13;
        @LayoutRes
        public static final int test_toolbar = 0x0F14;
        @LayoutRes
        public static final int test_toolbar_custom_background = 0x0F15;
        @LayoutRes
        public static final int test_toolbar_elevation = 0x0F16;
        @LayoutRes
        public static final int test_toolbar_surface = 0x0F17;
        @LayoutRes
        public static final int text_view_with_line_height_from_appearance = 0x0F18;
        @LayoutRes
        public static final int text_view_with_line_height_from_layout = 0x0F19;
        @LayoutRes
        public static final int text_view_with_line_height_from_style = 0x0F1A;
        @LayoutRes
        public static final int text_view_with_theme_line_height = 0x0F1B;
        @LayoutRes
        public static final int text_view_without_line_height = 0x0F1C;
        @LayoutRes
        public static final int upush_notification = 0x0F1D;
        @LayoutRes
        public static final int view_amount = 0x0F1E;
        /**
         * layout.view_divider is 0x0F1F, or 3871, the counterpart by name of id.view_divider at
         * 3559.
         */
        @LayoutRes
        public static final int view_divider = 0x0F1F;
        @LayoutRes
        public static final int view_empty_state_layout = 0x0F20;
        @LayoutRes
        public static final int view_error_state_layout = 0x0F21;
        @LayoutRes
        public static final int view_gridpasswordview = 0x0F22;
        @LayoutRes
        public static final int view_loading_state_layout = 0x0F23;
        /**
         * view_textview ends the layouts at 0x0F24, which is 3840 + 36 = 3876.
         */
        @LayoutRes
        public static final int view_textview = 0x0F24;
    }
    /**
     * The only plurals field takes 0x0F25, which is 3877, one past the last layout and one before
     * the first string.
     */
    public static final class plurals {
        @PluralsRes
        public static final int mtrl_badge_content_description = 0x0F25;
    }
    /**
     * String identifiers come in two runs: decimal 3878 to 4019, then hexadecimal 0x110E to
     * 0x1135, which is 4366 to 4405. The change of notation does not change the numbering rule;
     * each field is one more than the field before within a run.
     */
    public static final class string {
        /**
         * N_A starts the strings at 3878. The upper-case name is just an identifier like the rest.
         */
        @StringRes
        public static final int N_A = 3878;
        @StringRes
        public static final int TrackType_audio = 3879;
        @StringRes
        public static final int TrackType_metadata = 3880;
        @StringRes
        public static final int TrackType_subtitle = 3881;
        @StringRes
        public static final int TrackType_timedtext = 3882;
        @StringRes
        public static final int TrackType_unknown = 3883;
        @StringRes
        public static final int TrackType_video = 3884;
        @StringRes
        public static final int VideoView_ar_16_9_fit_parent = 3885;
        @StringRes
        public static final int VideoView_ar_4_3_fit_parent = 3886;
        @StringRes
        public static final int VideoView_ar_aspect_fill_parent = 3887;
        @StringRes
        public static final int VideoView_ar_aspect_fit_parent = 3888;
        @StringRes
        public static final int VideoView_ar_aspect_wrap_content = 3889;
        @StringRes
        public static final int VideoView_ar_match_parent = 3890;
        @StringRes
        public static final int VideoView_error_button = 3891;
        @StringRes
        public static final int VideoView_error_text_invalid_progressive_playback = 3892;
        @StringRes
        public static final int VideoView_error_text_unknown = 3893;
        @StringRes
        public static final int VideoView_player_AndroidMediaPlayer = 3894;
        @StringRes
        public static final int VideoView_player_IjkExoMediaPlayer = 3895;
        @StringRes
        public static final int VideoView_player_IjkMediaPlayer = 3896;
        @StringRes
        public static final int VideoView_player_none = 3897;
        @StringRes
        public static final int VideoView_render_none = 3898;
        @StringRes
        public static final int VideoView_render_surface_view = 3899;
        @StringRes
        public static final int VideoView_render_texture_view = 3900;
        /**
         * a_cache holds 3901, while v_cache further down holds 0x112E, which is 4398. The two
         * names differ by one letter and sit in different runs.
         */
        @StringRes
        public static final int a_cache = 3901;
        @StringRes
        public static final int abc_action_bar_home_description = 3902;
        @StringRes
        public static final int abc_action_bar_home_description_format = 3903;
        @StringRes
        public static final int abc_action_bar_home_subtitle_description_format = 3904;
        @StringRes
        public static final int abc_action_bar_up_description = 3905;
        @StringRes
        public static final int abc_action_menu_overflow_description = 3906;
        @StringRes
        public static final int abc_action_mode_done = 3907;
        @StringRes
        public static final int abc_activity_chooser_view_see_all = 3908;
        @StringRes
        public static final int abc_activitychooserview_choose_application = 3909;
        @StringRes
        public static final int abc_capital_off = 3910;
        @StringRes
        public static final int abc_capital_on = 3911;
        @StringRes
        public static final int abc_font_family_body_1_material = 3912;
        @StringRes
        public static final int abc_font_family_body_2_material = 3913;
        @StringRes
        public static final int abc_font_family_button_material = 3914;
        @StringRes
        public static final int abc_font_family_caption_material = 3915;
        @StringRes
        public static final int abc_font_family_display_1_material = 3916;
        @StringRes
        public static final int abc_font_family_display_2_material = 3917;
        @StringRes
        public static final int abc_font_family_display_3_material = 3918;
        @StringRes
        public static final int abc_font_family_display_4_material = 3919;
        @StringRes
        public static final int abc_font_family_headline_material = 3920;
        @StringRes
        public static final int abc_font_family_menu_material = 3921;
        @StringRes
        public static final int abc_font_family_subhead_material = 3922;
        @StringRes
        public static final int abc_font_family_title_material = 3923;
        @StringRes
        public static final int abc_menu_alt_shortcut_label = 3924;
        @StringRes
        public static final int abc_menu_ctrl_shortcut_label = 3925;
        @StringRes
        public static final int abc_menu_delete_shortcut_label = 3926;
        @StringRes
        public static final int abc_menu_enter_shortcut_label = 3927;
        @StringRes
        public static final int abc_menu_function_shortcut_label = 3928;
        @StringRes
        public static final int abc_menu_meta_shortcut_label = 3929;
        @StringRes
        public static final int abc_menu_shift_shortcut_label = 3930;
        @StringRes
        public static final int abc_menu_space_shortcut_label = 3931;
        @StringRes
        public static final int abc_menu_sym_shortcut_label = 3932;
        @StringRes
        public static final int abc_prepend_shortcut_label = 3933;
        @StringRes
        public static final int abc_search_hint = 3934;
        @StringRes
        public static final int abc_searchview_description_clear = 3935;
        @StringRes
        public static final int abc_searchview_description_query = 3936;
        @StringRes
        public static final int abc_searchview_description_search = 3937;
        @StringRes
        public static final int abc_searchview_description_submit = 3938;
        @StringRes
        public static final int abc_searchview_description_voice = 3939;
        @StringRes
        public static final int abc_shareactionprovider_share_with = 3940;
        @StringRes
        public static final int abc_shareactionprovider_share_with_application = 3941;
        @StringRes
        public static final int abc_toolbar_collapse_description = 3942;
        @StringRes
        public static final int active_now = 3943;
        @StringRes
        public static final int add_success = 3944;
        @StringRes
        public static final int album_camera_error = 3945;
        @StringRes
        public static final int album_camera_invalid = 3946;
        @StringRes
        public static final int album_camera_permission = 3947;
        @StringRes
        public static final int album_extra_video_except_photo = 3948;
        @StringRes
        public static final int album_invalid = 3949;
        @StringRes
        public static final int album_max_pic_count_hint = 3950;
        @StringRes
        public static final int album_max_pic_video_count_hint = 3951;
        @StringRes
        public static final int album_max_video_count_hint = 3952;
        @StringRes
        public static final int album_no_pic_selected = 3953;
        @StringRes
        public static final int album_permission_apply = 3954;
        @StringRes
        public static final int album_permission_camera = 3955;
        @StringRes
        public static final int album_permission_external_storage = 3956;
        @StringRes
        public static final int album_permission_msg = 3957;
        @StringRes
        public static final int album_progress_bar_anthology = 3958;
        @StringRes
        public static final int app_name = 3959;
        @StringRes
        public static final int appbar_scrolling_view_behavior = 3960;
        /**
         * base_cancel (3961), cashier_cancel (4000), cashier_code_cancel (4002) and string_cancel
         * (0x1110, that is 4368) are four separate strings with similar names.
         */
        @StringRes
        public static final int base_cancel = 3961;
        /**
         * base_confirm (3962), cashier_confirm (4015) and string_confirm (0x1111, that is 4369)
         * are distinct, so pick the one whose text the screen needs.
         */
        @StringRes
        public static final int base_confirm = 3962;
        @StringRes
        public static final int base_download_fail = 3963;
        @StringRes
        public static final int base_download_success = 3964;
        @StringRes
        public static final int base_error_net = 3965;
        @StringRes
        public static final int base_error_refresh = 3966;
        @StringRes
        public static final int base_error_tip = 3967;
        @StringRes
        public static final int base_invalid = 3968;
        @StringRes
        public static final int base_loading = 3969;
        @StringRes
        public static final int base_login_somewhere = 3970;
        @StringRes
        public static final int base_permissions_content = 3971;
        @StringRes
        public static final int base_permissions_setting = 3972;
        @StringRes
        public static final int base_permissions_title = 3973;
        @StringRes
        public static final int base_save = 3974;
        @StringRes
        public static final int base_save_fail = 3975;
        @StringRes
        public static final int base_save_success = 3976;
        @StringRes
        public static final int base_success_login = 3977;
        @StringRes
        public static final int bbs_error_view_click_to_refresh = 3978;
        @StringRes
        public static final int bbs_error_view_load_error_click_to_refresh = 3979;
        @StringRes
        public static final int bbs_error_view_loading = 3980;
        @StringRes
        public static final int bbs_error_view_network_error_click_to_refresh = 3981;
        @StringRes
        public static final int bbs_error_view_no_data = 3982;
        @StringRes
        public static final int bbs_reload = 3983;
        @StringRes
        public static final int bit_rate = 3984;
        @StringRes
        public static final int bottom_sheet_behavior = 3985;
        @StringRes
        public static final int card_amount = 3986;
        @StringRes
        public static final int card_detail_icon = 3987;
        @StringRes
        public static final int card_list_detail = 3988;
        @StringRes
        public static final int card_order_amount = 3989;
        @StringRes
        public static final int card_total_context = 3990;
        @StringRes
        public static final int cashier_bxh_auth_total_amount = 3991;
        @StringRes
        public static final int cashier_bxh_left = 3992;
        @StringRes
        public static final int cashier_bxh_promotion_disable_title = 3993;
        @StringRes
        public static final int cashier_bxh_promotion_do_not_use = 3994;
        @StringRes
        public static final int cashier_bxh_promotion_title = 3995;
        @StringRes
        public static final int cashier_bxh_promotion_type = 3996;
        @StringRes
        public static final int cashier_bxh_promotion_type_default = 3997;
        @StringRes
        public static final int cashier_bxh_promotion_type_no_enable = 3998;
        @StringRes
        public static final int cashier_bxh_total_amount = 3999;
        @StringRes
        public static final int cashier_cancel = 4000;
        @StringRes
        public static final int cashier_card_pay = 4001;
        @StringRes
        public static final int cashier_code_cancel = 4002;
        @StringRes
        public static final int cashier_code_done = 4003;
        @StringRes
        public static final int cashier_code_failed = 4004;
        @StringRes
        public static final int cashier_code_format = 4005;
        @StringRes
        public static final int cashier_code_get_yu_yin = 4006;
        @StringRes
        public static final int cashier_code_getting_yu_yin = 4007;
        @StringRes
        public static final int cashier_code_input = 4008;
        @StringRes
        public static final int cashier_code_pay_amount = 4009;
        @StringRes
        public static final int cashier_code_sent = 4010;
        @StringRes
        public static final int cashier_code_total_pay_back = 4011;
        @StringRes
        public static final int cashier_code_use_mi_ma = 4012;
        @StringRes
        public static final int cashier_code_yu_yin_failed = 4013;
        @StringRes
        public static final int cashier_common_pay = 4014;
        @StringRes
        public static final int cashier_confirm = 4015;
        @StringRes
        public static final int cashier_info_fail = 4016;
        @StringRes
        public static final int cashier_instalment_type = 4017;
        @StringRes
        public static final int cashier_need_pay_amount = 4018;
        /**
         * cashier_net_error ends the decimal run at 4019. No field in R2 holds 4020 to 4365.
         */
        @StringRes
        public static final int cashier_net_error = 4019;
        /**
         * The hexadecimal run starts here. 0x110E is 4096 + 256 + 14 = 4366.
         */
        @StringRes
        public static final int strUpgradeDialogUpgradeBtn = 0x110E;
        @StringRes
        public static final int strUpgradeDialogVersionLabel = 0x110F;
        @StringRes
        public static final int string_cancel = 0x1110;
        @StringRes
        public static final int string_confirm = 0x1111;
        @StringRes
        public static final int string_error_title = 0x1112;
        @StringRes
        public static final int support_code_tips = 0x1113;
        @StringRes
        public static final int tcp_speed = 0x1114;
        @StringRes
        public static final int text_copy_fail = 0x1115;
        @StringRes
        public static final int text_copy_success = 0x1116;
        @StringRes
        public static final int tm_album_max_time = 0x1117;
        @StringRes
        public static final int tm_album_select_time = 0x1118;
        @StringRes
        public static final int to_open = 0x1119;
        @StringRes
        public static final int to_set = 0x111A;
        @StringRes
        public static final int toggle_player = 0x111B;
        @StringRes
        public static final int toggle_ratio = 0x111C;
        @StringRes
        public static final int toggle_render = 0x111D;
        @StringRes
        public static final int track_position_x_y = 0x111E;
        @StringRes
        public static final int track_value = 0x111F;
        @StringRes
        public static final int track_value_2 = 0x1120;
        @StringRes
        public static final int tracks = 0x1121;
        @StringRes
        public static final int unnetwork_pay_again_tip = 0x1122;
        @StringRes
        public static final int update_text_download_done = 0x1123;
        @StringRes
        public static final int update_text_download_ing = 0x1124;
        @StringRes
        public static final int update_text_error_download = 0x1125;
        @StringRes
        public static final int update_text_latest_default = 0x1126;
        @StringRes
        public static final int update_text_new_version_toast = 0x1127;
        @StringRes
        public static final int update_text_next_update = 0x1128;
        /**
         * update_text_progress is 0x1129, that is 4393, and update_text_progress_default is
         * 0x112A, that is 4394. They are neighbours in value but separate strings.
         */
        @StringRes
        public static final int update_text_progress = 0x1129;
        @StringRes
        public static final int update_text_progress_default = 0x112A;
        @StringRes
        public static final int update_text_status_title = 0x112B;
        @StringRes
        public static final int update_text_status_title_loading = 0x112C;
        @StringRes
        public static final int update_text_update = 0x112D;
        @StringRes
        public static final int v_cache = 0x112E;
        @StringRes
        public static final int vdec = 0x112F;
        @StringRes
        public static final int wallet_not_open = 0x1130;
        @StringRes
        public static final int we_have_update = 0x1131;
        @StringRes
        public static final int wifi_download_hint_content = 0x1132;
        @StringRes
        public static final int wifi_download_wait = 0x1133;
        @StringRes
        public static final int xxr_open_tip = 0x1134;
        /**
         * yuan ends the strings at 0x1135, that is 4405. style starts at 4406.
         */
        @StringRes
        public static final int yuan = 0x1135;
    }
    /**
     * Style identifiers come in two runs: 4406 to 4821, then 5052 to 5179. Underscores in names
     * such as AlertDialog_AppCompat are part of flat field names and create no nesting.
     */
    public static final class style {
        @StyleRes
        public static final int ActivityTranslucent = 4406;
        @StyleRes
        public static final int AlertDialog_AppCompat = 4407;
        @StyleRes
        public static final int AlertDialog_AppCompat_Light = 4408;
        @StyleRes
        public static final int AndroidThemeColorAccentYellow = 4409;
        @StyleRes
        public static final int Animation_AppCompat_Dialog = 4410;
        @StyleRes
        public static final int Animation_AppCompat_DropDownUp = 4411;
        @StyleRes
        public static final int Animation_AppCompat_Tooltip = 4412;
        @StyleRes
        public static final int Animation_Design_BottomSheetDialog = 4413;
        @StyleRes
        public static final int Animation_MaterialComponents_BottomSheetDialog = 4414;
        /**
         * AppBaseTheme (4415), AppTheme (4416) and App_Custom_Theme (4417) are three styles. Their
         * adjacent values come from name order alone.
         */
        @StyleRes
        public static final int AppBaseTheme = 4415;
        @StyleRes
        public static final int AppTheme = 4416;
        @StyleRes
        public static final int App_Custom_Theme = 4417;
        @StyleRes
        public static final int Base_AlertDialog_AppCompat = 4418;
        @StyleRes
        public static final int Base_AlertDialog_AppCompat_Light = 4419;
        @StyleRes
        public static final int Base_Animation_AppCompat_Dialog = 4420;
        @StyleRes
        public static final int Base_Animation_AppCompat_DropDownUp = 4421;
        @StyleRes
        public static final int Base_Animation_AppCompat_Tooltip = 4422;
        @StyleRes
        public static final int Base_CardView = 4423;
        @StyleRes
        public static final int Base_DialogWindowTitleBackground_AppCompat = 4424;
        @StyleRes
        public static final int Base_DialogWindowTitle_AppCompat = 4425;
        @StyleRes
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 4426;
        @StyleRes
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 4427;
        @StyleRes
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 4428;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat = 4429;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Body1 = 4430;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Body2 = 4431;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Button = 4432;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Caption = 4433;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display1 = 4434;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display2 = 4435;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display3 = 4436;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display4 = 4437;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Headline = 4438;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Inverse = 4439;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Large = 4440;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 4441;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 4442;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 4443;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Medium = 4444;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 4445;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Menu = 4446;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_SearchResult = 4447;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 4448;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 4449;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Small = 4450;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 4451;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Subhead = 4452;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 4453;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Title = 4454;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 4455;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Tooltip = 4456;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 4457;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 4458;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 4459;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 4460;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 4461;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 4462;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 4463;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 4464;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 4465;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 4466;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 4467;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 4468;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 4469;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 4470;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 4471;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 4472;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 4473;
        @StyleRes
        public static final int Base_TextAppearance_MaterialComponents_Badge = 4474;
        @StyleRes
        public static final int Base_TextAppearance_MaterialComponents_Button = 4475;
        @StyleRes
        public static final int Base_TextAppearance_MaterialComponents_Headline6 = 4476;
        @StyleRes
        public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 4477;
        @StyleRes
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 4478;
        @StyleRes
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 4479;
        @StyleRes
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 4480;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat = 4481;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 4482;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dark = 4483;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 4484;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 4485;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 4486;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Light = 4487;
        @StyleRes
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 4488;
        @StyleRes
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 4489;
        @StyleRes
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 4490;
        @StyleRes
        public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 4491;
        @StyleRes
        public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 4492;
        @StyleRes
        public static final int Base_Theme_AppCompat = 4493;
        @StyleRes
        public static final int Base_Theme_AppCompat_CompactMenu = 4494;
        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog = 4495;
        @StyleRes
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 4496;
        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog_Alert = 4497;
        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 4498;
        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 4499;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light = 4500;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 4501;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_Dialog = 4502;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 4503;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 4504;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 4505;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 4506;
        @StyleRes
        public static final int Base_Theme_MaterialComponents = 4507;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Bridge = 4508;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_CompactMenu = 4509;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Dialog = 4510;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 4511;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Dialog_Alert = 4512;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 4513;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 4514;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 4515;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light = 4516;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_Bridge = 4517;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 4518;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 4519;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_Dialog = 4520;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 4521;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 4522;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 4523;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 4524;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 4525;
        @StyleRes
        public static final int Base_V11_Theme_AppCompat_Dialog = 4526;
        @StyleRes
        public static final int Base_V11_Theme_AppCompat_Light_Dialog = 4527;
        @StyleRes
        public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 4528;
        @StyleRes
        public static final int Base_V12_Widget_AppCompat_EditText = 4529;
        @StyleRes
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 4530;
        @StyleRes
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 4531;
        @StyleRes
        public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 4532;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents = 4533;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents_Bridge = 4534;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents_Dialog = 4535;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 4536;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents_Light = 4537;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 4538;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 4539;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 4540;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 4541;
        @StyleRes
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 4542;
        @StyleRes
        public static final int Base_V21_Theme_AppCompat = 4543;
        @StyleRes
        public static final int Base_V21_Theme_AppCompat_Dialog = 4544;
        @StyleRes
        public static final int Base_V21_Theme_AppCompat_Light = 4545;
        @StyleRes
        public static final int Base_V21_Theme_AppCompat_Light_Dialog = 4546;
        @StyleRes
        public static final int Base_V21_Theme_MaterialComponents = 4547;
        @StyleRes
        public static final int Base_V21_Theme_MaterialComponents_Dialog = 4548;
        @StyleRes
        public static final int Base_V21_Theme_MaterialComponents_Light = 4549;
        @StyleRes
        public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 4550;
        @StyleRes
        public static final int Base_V22_Theme_AppCompat = 4551;
        @StyleRes
        public static final int Base_V22_Theme_AppCompat_Light = 4552;
        @StyleRes
        public static final int Base_V23_Theme_AppCompat = 4553;
        @StyleRes
        public static final int Base_V23_Theme_AppCompat_Light = 4554;
        @StyleRes
        public static final int Base_V26_Theme_AppCompat = 4555;
        @StyleRes
        public static final int Base_V26_Theme_AppCompat_Light = 4556;
        @StyleRes
        public static final int Base_V26_Widget_AppCompat_Toolbar = 4557;
        @StyleRes
        public static final int Base_V28_Theme_AppCompat = 4558;
        @StyleRes
        public static final int Base_V28_Theme_AppCompat_Light = 4559;
        @StyleRes
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 4560;
        @StyleRes
        public static final int Base_V7_Theme_AppCompat = 4561;
        @StyleRes
        public static final int Base_V7_Theme_AppCompat_Dialog = 4562;
        @StyleRes
        public static final int Base_V7_Theme_AppCompat_Light = 4563;
        @StyleRes
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 4564;
        @StyleRes
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 4565;
        @StyleRes
        public static final int Base_V7_Widget_AppCompat_EditText = 4566;
        @StyleRes
        public static final int Base_V7_Widget_AppCompat_Toolbar = 4567;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionBar = 4568;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionBar_Solid = 4569;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionBar_TabBar = 4570;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionBar_TabText = 4571;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionBar_TabView = 4572;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionButton = 4573;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 4574;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionButton_Overflow = 4575;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionMode = 4576;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActivityChooserView = 4577;
        @StyleRes
        public static final int Base_Widget_AppCompat_AutoCompleteTextView = 4578;
        @StyleRes
        public static final int Base_Widget_AppCompat_Button = 4579;
        @StyleRes
        public static final int Base_Widget_AppCompat_ButtonBar = 4580;
        @StyleRes
        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 4581;
        @StyleRes
        public static final int Base_Widget_AppCompat_Button_Borderless = 4582;
        @StyleRes
        public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 4583;
        @StyleRes
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 4584;
        @StyleRes
        public static final int Base_Widget_AppCompat_Button_Colored = 4585;
        @StyleRes
        public static final int Base_Widget_AppCompat_Button_Small = 4586;
        @StyleRes
        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 4587;
        @StyleRes
        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 4588;
        @StyleRes
        public static final int Base_Widget_AppCompat_CompoundButton_Switch = 4589;
        @StyleRes
        public static final int Base_Widget_AppCompat_DrawerArrowToggle = 4590;
        @StyleRes
        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 4591;
        @StyleRes
        public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 4592;
        @StyleRes
        public static final int Base_Widget_AppCompat_EditText = 4593;
        @StyleRes
        public static final int Base_Widget_AppCompat_ImageButton = 4594;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar = 4595;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 4596;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 4597;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 4598;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 4599;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 4600;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_PopupMenu = 4601;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 4602;
        @StyleRes
        public static final int Base_Widget_AppCompat_ListMenuView = 4603;
        @StyleRes
        public static final int Base_Widget_AppCompat_ListPopupWindow = 4604;
        @StyleRes
        public static final int Base_Widget_AppCompat_ListView = 4605;
        @StyleRes
        public static final int Base_Widget_AppCompat_ListView_DropDown = 4606;
        @StyleRes
        public static final int Base_Widget_AppCompat_ListView_Menu = 4607;
        @StyleRes
        public static final int Base_Widget_AppCompat_PopupMenu = 4608;
        @StyleRes
        public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 4609;
        @StyleRes
        public static final int Base_Widget_AppCompat_PopupWindow = 4610;
        @StyleRes
        public static final int Base_Widget_AppCompat_ProgressBar = 4611;
        @StyleRes
        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 4612;
        @StyleRes
        public static final int Base_Widget_AppCompat_RatingBar = 4613;
        @StyleRes
        public static final int Base_Widget_AppCompat_RatingBar_Indicator = 4614;
        @StyleRes
        public static final int Base_Widget_AppCompat_RatingBar_Small = 4615;
        @StyleRes
        public static final int Base_Widget_AppCompat_SearchView = 4616;
        @StyleRes
        public static final int Base_Widget_AppCompat_SearchView_ActionBar = 4617;
        @StyleRes
        public static final int Base_Widget_AppCompat_SeekBar = 4618;
        @StyleRes
        public static final int Base_Widget_AppCompat_SeekBar_Discrete = 4619;
        @StyleRes
        public static final int Base_Widget_AppCompat_Spinner = 4620;
        @StyleRes
        public static final int Base_Widget_AppCompat_Spinner_Underlined = 4621;
        @StyleRes
        public static final int Base_Widget_AppCompat_TextView = 4622;
        @StyleRes
        public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 4623;
        @StyleRes
        public static final int Base_Widget_AppCompat_Toolbar = 4624;
        @StyleRes
        public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 4625;
        @StyleRes
        public static final int Base_Widget_Design_TabLayout = 4626;
        @StyleRes
        public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 4627;
        @StyleRes
        public static final int Base_Widget_MaterialComponents_CheckedTextView = 4628;
        @StyleRes
        public static final int Base_Widget_MaterialComponents_Chip = 4629;
        @StyleRes
        public static final int Base_Widget_MaterialComponents_PopupMenu = 4630;
        @StyleRes
        public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 4631;
        @StyleRes
        public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 4632;
        @StyleRes
        public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 4633;
        @StyleRes
        public static final int Base_Widget_MaterialComponents_Slider = 4634;
        @StyleRes
        public static final int Base_Widget_MaterialComponents_TextInputEditText = 4635;
        @StyleRes
        public static final int Base_Widget_MaterialComponents_TextInputLayout = 4636;
        @StyleRes
        public static final int Base_Widget_MaterialComponents_TextView = 4637;
        @StyleRes
        public static final int BottomDialog = 4638;
        @StyleRes
        public static final int CMBAnimBottom = 4639;
        /**
         * The style CardView holds 4640. It is unrelated in value to the styleable fields named
         * CardView_something, which run from 5497 to 5509.
         */
        @StyleRes
        public static final int CardView = 4640;
        @StyleRes
        public static final int CardView_Dark = 4641;
        @StyleRes
        public static final int CardView_Light = 4642;
        @StyleRes
        public static final int ClubToolbar = 4643;
        @StyleRes
        public static final int CmbDialogStyle = 4644;
        @StyleRes
        public static final int CmbDialogStyleBottom = 4645;
        @StyleRes
        public static final int CmbDialogStyleBottomDark = 4646;
        @StyleRes
        public static final int DataSheetAnimation = 4647;
        @StyleRes
        public static final int DialogNoFrame = 4648;
        @StyleRes
        public static final int EmptyTheme = 4649;
        @StyleRes
        public static final int ExoMediaButton = 4650;
        @StyleRes
        public static final int ExoMediaButton_FastForward = 4651;
        @StyleRes
        public static final int ExoMediaButton_Next = 4652;
        @StyleRes
        public static final int ExoMediaButton_Pause = 4653;
        @StyleRes
        public static final int ExoMediaButton_Play = 4654;
        @StyleRes
        public static final int ExoMediaButton_Previous = 4655;
        @StyleRes
        public static final int ExoMediaButton_Rewind = 4656;
        @StyleRes
        public static final int GridPasswordView = 4657;
        @StyleRes
        public static final int GridPasswordView_Divider = 4658;
        @StyleRes
        public static final int GridPasswordView_EditText = 4659;
        @StyleRes
        public static final int GridPasswordView_TextView = 4660;
        @StyleRes
        public static final int KW_Album_Theme = 4661;
        @StyleRes
        public static final int KW_Album_Transparent_Theme = 4662;
        @StyleRes
        public static final int KW_Album_Transparent_Theme_Target_26 = 4663;
        @StyleRes
        public static final int LSDialogFrame = 4664;
        @StyleRes
        public static final int LoadingDialogSmall = 4665;
        @StyleRes
        public static final int LoadingProgress = 4666;
        @StyleRes
        public static final int MaterialAlertDialog_MaterialComponents = 4667;
        @StyleRes
        public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 4668;
        @StyleRes
        public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 4669;
        @StyleRes
        public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 4670;
        @StyleRes
        public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 4671;
        @StyleRes
        public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 4672;
        @StyleRes
        public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 4673;
        @StyleRes
        public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 4674;
        @StyleRes
        public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 4675;
        @StyleRes
        public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 4676;
        @StyleRes
        public static final int MiddleCartFastCleanDialogTheme = 4677;
        @StyleRes
        public static final int MiddleCartSelectNumDialogTheme = 4678;
        @StyleRes
        public static final int MiddleLoadingDialogTheme = 4679;
        @StyleRes
        public static final int Middle_AppDialogTheme = 4680;
        @StyleRes
        public static final int NoanimTheme = 4681;
        @StyleRes
        public static final int Platform_AppCompat = 4682;
        @StyleRes
        public static final int Platform_AppCompat_Light = 4683;
        @StyleRes
        public static final int Platform_MaterialComponents = 4684;
        @StyleRes
        public static final int Platform_MaterialComponents_Dialog = 4685;
        @StyleRes
        public static final int Platform_MaterialComponents_Light = 4686;
        @StyleRes
        public static final int Platform_MaterialComponents_Light_Dialog = 4687;
        @StyleRes
        public static final int Platform_ThemeOverlay_AppCompat = 4688;
        @StyleRes
        public static final int Platform_ThemeOverlay_AppCompat_Dark = 4689;
        @StyleRes
        public static final int Platform_ThemeOverlay_AppCompat_Light = 4690;
        @StyleRes
        public static final int Platform_V11_AppCompat = 4691;
        @StyleRes
        public static final int Platform_V11_AppCompat_Light = 4692;
        @StyleRes
        public static final int Platform_V14_AppCompat = 4693;
        @StyleRes
        public static final int Platform_V14_AppCompat_Light = 4694;
        @StyleRes
        public static final int Platform_V21_AppCompat = 4695;
        @StyleRes
        public static final int Platform_V21_AppCompat_Light = 4696;
        @StyleRes
        public static final int Platform_V25_AppCompat = 4697;
        @StyleRes
        public static final int Platform_V25_AppCompat_Light = 4698;
        @StyleRes
        public static final int Platform_Widget_AppCompat_Spinner = 4699;
        @StyleRes
        public static final int PushTransparentTheme = 4700;
        @StyleRes
        public static final int RtlOverlay_DialogWindowTitle_AppCompat = 4701;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 4702;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_ActionButton_Overflow = 4703;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 4704;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 4705;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 4706;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 4707;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 4708;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 4709;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 4710;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 4711;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 4712;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 4713;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 4714;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 4715;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 4716;
        @StyleRes
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 4717;
        @StyleRes
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 4718;
        @StyleRes
        public static final int ShapeAppearanceOverlay = 4719;
        @StyleRes
        public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 4720;
        @StyleRes
        public static final int ShapeAppearanceOverlay_BottomRightCut = 4721;
        @StyleRes
        public static final int ShapeAppearanceOverlay_Cut = 4722;
        @StyleRes
        public static final int ShapeAppearanceOverlay_DifferentCornerSize = 4723;
        @StyleRes
        public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 4724;
        @StyleRes
        public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 4725;
        @StyleRes
        public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 4726;
        @StyleRes
        public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 4727;
        @StyleRes
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 4728;
        @StyleRes
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 4729;
        @StyleRes
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 4730;
        @StyleRes
        public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 4731;
        @StyleRes
        public static final int ShapeAppearanceOverlay_TopLeftCut = 4732;
        @StyleRes
        public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 4733;
        @StyleRes
        public static final int ShapeAppearance_MaterialComponents = 4734;
        @StyleRes
        public static final int ShapeAppearance_MaterialComponents_LargeComponent = 4735;
        @StyleRes
        public static final int ShapeAppearance_MaterialComponents_MediumComponent = 4736;
        @StyleRes
        public static final int ShapeAppearance_MaterialComponents_SmallComponent = 4737;
        @StyleRes
        public static final int ShapeAppearance_MaterialComponents_Test = 4738;
        @StyleRes
        public static final int ShapeAppearance_MaterialComponents_Tooltip = 4739;
        @StyleRes
        public static final int ShareTheme = 4740;
        @StyleRes
        public static final int ShareTheme_Dialog_Bottom = 4741;
        @StyleRes
        public static final int ShareTheme_Dialog_FullScreen = 4742;
        @StyleRes
        public static final int Style_Bbs_Loading_Red = 4743;
        @StyleRes
        public static final int Style_Bbs_Loading_Video_Play = 4744;
        @StyleRes
        public static final int Style_Dialog_Anim_Up_Down = 4745;
        @StyleRes
        public static final int Style_Dialog_NoAnim = 4746;
        @StyleRes
        public static final int Style_LS_Dialog_Anim_Up_Down = 4747;
        @StyleRes
        public static final int Style_Universal_Media_FullScreen = 4748;
        @StyleRes
        public static final int Style_Window_Anim_Up_Down = 4749;
        @StyleRes
        public static final int Style_Window_NoAnim = 4750;
        @StyleRes
        public static final int SwipeBackLayout = 4751;
        @StyleRes
        public static final int TestStyleWithLineHeight = 4752;
        @StyleRes
        public static final int TestStyleWithLineHeightAppearance = 4753;
        @StyleRes
        public static final int TestStyleWithThemeLineHeightAttribute = 4754;
        @StyleRes
        public static final int TestStyleWithoutLineHeight = 4755;
        @StyleRes
        public static final int TestThemeWithLineHeight = 4756;
        @StyleRes
        public static final int TestThemeWithLineHeightDisabled = 4757;
        @StyleRes
        public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 4758;
        @StyleRes
        public static final int Test_Theme_MaterialComponents_MaterialCalendar = 4759;
        @StyleRes
        public static final int Test_Widget_MaterialComponents_MaterialCalendar = 4760;
        @StyleRes
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day = 4761;
        @StyleRes
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 4762;
        @StyleRes
        public static final int TextAppearance_AppCompat = 4763;
        @StyleRes
        public static final int TextAppearance_AppCompat_Body1 = 4764;
        @StyleRes
        public static final int TextAppearance_AppCompat_Body2 = 4765;
        @StyleRes
        public static final int TextAppearance_AppCompat_Button = 4766;
        @StyleRes
        public static final int TextAppearance_AppCompat_Caption = 4767;
        @StyleRes
        public static final int TextAppearance_AppCompat_Display1 = 4768;
        @StyleRes
        public static final int TextAppearance_AppCompat_Display2 = 4769;
        @StyleRes
        public static final int TextAppearance_AppCompat_Display3 = 4770;
        @StyleRes
        public static final int TextAppearance_AppCompat_Display4 = 4771;
        @StyleRes
        public static final int TextAppearance_AppCompat_Headline = 4772;
        @StyleRes
        public static final int TextAppearance_AppCompat_Inverse = 4773;
        @StyleRes
        public static final int TextAppearance_AppCompat_Large = 4774;
        @StyleRes
        public static final int TextAppearance_AppCompat_Large_Inverse = 4775;
        @StyleRes
        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 4776;
        @StyleRes
        public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 4777;
        @StyleRes
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 4778;
        @StyleRes
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 4779;
        @StyleRes
        public static final int TextAppearance_AppCompat_Medium = 4780;
        @StyleRes
        public static final int TextAppearance_AppCompat_Medium_Inverse = 4781;
        @StyleRes
        public static final int TextAppearance_AppCompat_Menu = 4782;
        @StyleRes
        public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 4783;
        @StyleRes
        public static final int TextAppearance_AppCompat_SearchResult_Title = 4784;
        @StyleRes
        public static final int TextAppearance_AppCompat_Small = 4785;
        @StyleRes
        public static final int TextAppearance_AppCompat_Small_Inverse = 4786;
        @StyleRes
        public static final int TextAppearance_AppCompat_Subhead = 4787;
        @StyleRes
        public static final int TextAppearance_AppCompat_Subhead_Inverse = 4788;
        @StyleRes
        public static final int TextAppearance_AppCompat_Title = 4789;
        @StyleRes
        public static final int TextAppearance_AppCompat_Title_Inverse = 4790;
        @StyleRes
        public static final int TextAppearance_AppCompat_Tooltip = 4791;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 4792;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 4793;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 4794;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 4795;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 4796;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 4797;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 4798;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 4799;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 4800;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_Button = 4801;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 4802;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_Button_Colored = 4803;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 4804;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_DropDownItem = 4805;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 4806;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 4807;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 4808;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_Switch = 4809;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 4810;
        @StyleRes
        public static final int TextAppearance_Compat_Notification = 4811;
        @StyleRes
        public static final int TextAppearance_Compat_Notification_Info = 4812;
        @StyleRes
        public static final int TextAppearance_Compat_Notification_Info_Media = 4813;
        @StyleRes
        public static final int TextAppearance_Compat_Notification_Line2 = 4814;
        @StyleRes
        public static final int TextAppearance_Compat_Notification_Line2_Media = 4815;
        @StyleRes
        public static final int TextAppearance_Compat_Notification_Media = 4816;
        @StyleRes
        public static final int TextAppearance_Compat_Notification_Time = 4817;
        @StyleRes
        public static final int TextAppearance_Compat_Notification_Time_Media = 4818;
        @StyleRes
        public static final int TextAppearance_Compat_Notification_Title = 4819;
        @StyleRes
        public static final int TextAppearance_Compat_Notification_Title_Media = 4820;
        /**
         * TextAppearance_Design_CollapsingToolbar_Expanded ends the first style run at 4821. No
         * field in R2 holds 4822 to 5051.
         */
        @StyleRes
        public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 4821;
        /**
         * The second style run starts at 5052 with Widget_AppCompat_RatingBar_Indicator and climbs
         * by one per field.
         */
        @StyleRes
        public static final int Widget_AppCompat_RatingBar_Indicator = 5052;
        @StyleRes
        public static final int Widget_AppCompat_RatingBar_Small = 5053;
        @StyleRes
        public static final int Widget_AppCompat_SearchView = 5054;
        @StyleRes
        public static final int Widget_AppCompat_SearchView_ActionBar = 5055;
        @StyleRes
        public static final int Widget_AppCompat_SeekBar = 5056;
        @StyleRes
        public static final int Widget_AppCompat_SeekBar_Discrete = 5057;
        @StyleRes
        public static final int Widget_AppCompat_Spinner = 5058;
        @StyleRes
        public static final int Widget_AppCompat_Spinner_DropDown = 5059;
        @StyleRes
        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 5060;
        @StyleRes
        public static final int Widget_AppCompat_Spinner_Underlined = 5061;
        @StyleRes
        public static final int Widget_AppCompat_TextView = 5062;
        @StyleRes
        public static final int Widget_AppCompat_TextView_SpinnerItem = 5063;
        @StyleRes
        public static final int Widget_AppCompat_Toolbar = 5064;
        @StyleRes
        public static final int Widget_AppCompat_Toolbar_Button_Navigation = 5065;
        @StyleRes
        public static final int Widget_Compat_NotificationActionContainer = 5066;
        @StyleRes
        public static final int Widget_Compat_NotificationActionText = 5067;
        @StyleRes
        public static final int Widget_Design_AppBarLayout = 5068;
        @StyleRes
        public static final int Widget_Design_BottomNavigationView = 5069;
        @StyleRes
        public static final int Widget_Design_BottomSheet_Modal = 5070;
        @StyleRes
        public static final int Widget_Design_CollapsingToolbar = 5071;
        @StyleRes
        public static final int Widget_Design_FloatingActionButton = 5072;
        @StyleRes
        public static final int Widget_Design_NavigationView = 5073;
        @StyleRes
        public static final int Widget_Design_ScrimInsetsFrameLayout = 5074;
        @StyleRes
        public static final int Widget_Design_Snackbar = 5075;
        @StyleRes
        public static final int Widget_Design_TabLayout = 5076;
        @StyleRes
        public static final int Widget_Design_TextInputEditText = 5077;
        @StyleRes
        public static final int Widget_Design_TextInputLayout = 5078;
        @StyleRes
        public static final int Widget_MaterialComponents_ActionBar_Primary = 5079;
        @StyleRes
        public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 5080;
        @StyleRes
        public static final int Widget_MaterialComponents_ActionBar_Solid = 5081;
        @StyleRes
        public static final int Widget_MaterialComponents_ActionBar_Surface = 5082;
        @StyleRes
        public static final int Widget_MaterialComponents_AppBarLayout_Primary = 5083;
        @StyleRes
        public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 5084;
        @StyleRes
        public static final int Widget_MaterialComponents_AppBarLayout_Surface = 5085;
        @StyleRes
        public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 5086;
        @StyleRes
        public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 5087;
        @StyleRes
        public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 5088;
        @StyleRes
        public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 5089;
        @StyleRes
        public static final int Widget_MaterialComponents_Badge = 5090;
        @StyleRes
        public static final int Widget_MaterialComponents_BottomAppBar = 5091;
        @StyleRes
        public static final int Widget_MaterialComponents_BottomAppBar_Colored = 5092;
        @StyleRes
        public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 5093;
        @StyleRes
        public static final int Widget_MaterialComponents_BottomNavigationView = 5094;
        @StyleRes
        public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 5095;
        @StyleRes
        public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 5096;
        @StyleRes
        public static final int Widget_MaterialComponents_BottomSheet = 5097;
        @StyleRes
        public static final int Widget_MaterialComponents_BottomSheet_Modal = 5098;
        @StyleRes
        public static final int Widget_MaterialComponents_Button = 5099;
        @StyleRes
        public static final int Widget_MaterialComponents_Button_Icon = 5100;
        @StyleRes
        public static final int Widget_MaterialComponents_Button_OutlinedButton = 5101;
        @StyleRes
        public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 5102;
        @StyleRes
        public static final int Widget_MaterialComponents_Button_TextButton = 5103;
        @StyleRes
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 5104;
        @StyleRes
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 5105;
        @StyleRes
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 5106;
        @StyleRes
        public static final int Widget_MaterialComponents_Button_TextButton_Icon = 5107;
        @StyleRes
        public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 5108;
        @StyleRes
        public static final int Widget_MaterialComponents_Button_UnelevatedButton = 5109;
        @StyleRes
        public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 5110;
        @StyleRes
        public static final int Widget_MaterialComponents_CardView = 5111;
        @StyleRes
        public static final int Widget_MaterialComponents_CheckedTextView = 5112;
        @StyleRes
        public static final int Widget_MaterialComponents_ChipGroup = 5113;
        @StyleRes
        public static final int Widget_MaterialComponents_Chip_Action = 5114;
        @StyleRes
        public static final int Widget_MaterialComponents_Chip_Choice = 5115;
        @StyleRes
        public static final int Widget_MaterialComponents_Chip_Entry = 5116;
        @StyleRes
        public static final int Widget_MaterialComponents_Chip_Filter = 5117;
        @StyleRes
        public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 5118;
        @StyleRes
        public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 5119;
        @StyleRes
        public static final int Widget_MaterialComponents_CompoundButton_Switch = 5120;
        @StyleRes
        public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 5121;
        @StyleRes
        public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 5122;
        @StyleRes
        public static final int Widget_MaterialComponents_FloatingActionButton = 5123;
        @StyleRes
        public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 5124;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 5125;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar = 5126;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_Day = 5127;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 5128;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 5129;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 5130;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 5131;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 5132;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 5133;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 5134;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 5135;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 5136;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 5137;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 5138;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 5139;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_Item = 5140;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_Year = 5141;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 5142;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 5143;
        @StyleRes
        public static final int Widget_MaterialComponents_NavigationView = 5144;
        @StyleRes
        public static final int Widget_MaterialComponents_PopupMenu = 5145;
        @StyleRes
        public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 5146;
        @StyleRes
        public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 5147;
        @StyleRes
        public static final int Widget_MaterialComponents_PopupMenu_Overflow = 5148;
        @StyleRes
        public static final int Widget_MaterialComponents_ShapeableImageView = 5149;
        @StyleRes
        public static final int Widget_MaterialComponents_Slider = 5150;
        @StyleRes
        public static final int Widget_MaterialComponents_Snackbar = 5151;
        @StyleRes
        public static final int Widget_MaterialComponents_Snackbar_FullWidth = 5152;
        @StyleRes
        public static final int Widget_MaterialComponents_Snackbar_TextView = 5153;
        @StyleRes
        public static final int Widget_MaterialComponents_TabLayout = 5154;
        @StyleRes
        public static final int Widget_MaterialComponents_TabLayout_Colored = 5155;
        @StyleRes
        public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 5156;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 5157;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 5158;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 5159;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 5160;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 5161;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 5162;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 5163;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 5164;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 5165;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 5166;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 5167;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 5168;
        @StyleRes
        public static final int Widget_MaterialComponents_TextView = 5169;
        @StyleRes
        public static final int Widget_MaterialComponents_Toolbar = 5170;
        @StyleRes
        public static final int Widget_MaterialComponents_Toolbar_Primary = 5171;
        @StyleRes
        public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 5172;
        @StyleRes
        public static final int Widget_MaterialComponents_Toolbar_Surface = 5173;
        @StyleRes
        public static final int Widget_MaterialComponents_Tooltip = 5174;
        @StyleRes
        public static final int Widget_Support_CoordinatorLayout = 5175;
        @StyleRes
        public static final int bbs_video_play_loading = 5176;
        @StyleRes
        public static final int custom_dialog2 = 5177;
        @StyleRes
        public static final int picker_view_scale_anim = 5178;
        /**
         * picker_view_slide_anim ends the styles at 5179. The lowest styleable value,
         * ActionBar_background, is 5180.
         */
        @StyleRes
        public static final int picker_view_slide_anim = 5179;
    }
    /**
     * Styleable identifiers are declared in three runs: 5431 to 5676, then 6724 to 6772, then 5180
     * to 5430. Each name joins an owner and an attribute, as in BannerLayout_autoScroll.
     */
    public static final class styleable {
        /**
         * BallPulseFooter_srlNormalColor holds 5431. Its siblings srlAnimatingColor (5429) and
         * srlClassicsSpinnerStyle (5430) are declared at the very end of the class, so one owner's
         * three fields hold consecutive values across the file.
         */
        @StyleableRes
        public static final int BallPulseFooter_srlNormalColor = 5431;
        @StyleableRes
        public static final int BannerLayout_autoScroll = 5432;
        @StyleableRes
        public static final int BannerLayout_indicatorLocation = 5433;
        @StyleableRes
        public static final int BannerLayout_indicatorVisible = 5434;
        @StyleableRes
        public static final int BannerLayout_isCircle = 5435;
        @StyleableRes
        public static final int BezierRadarHeader_srlAccentColor = 5436;
        @StyleableRes
        public static final int BezierRadarHeader_srlEnableHorizontalDrag = 5437;
        @StyleableRes
        public static final int BezierRadarHeader_srlPrimaryColor = 5438;
        /**
         * BottomAppBar_backgroundTint is 5439, BottomNavigationView_backgroundTint is 5472,
         * BottomSheetBehavior_Layout_backgroundTint is 5485, and attr.backgroundTint is 128. The
         * owner prefix separates them.
         */
        @StyleableRes
        public static final int BottomAppBar_backgroundTint = 5439;
        @StyleableRes
        public static final int BottomAppBar_elevation = 5440;
        @StyleableRes
        public static final int BottomAppBar_fabAlignmentMode = 5441;
        @StyleableRes
        public static final int BottomAppBar_fabAnimationMode = 5442;
        @StyleableRes
        public static final int BottomAppBar_fabCradleMargin = 5443;
        @StyleableRes
        public static final int BottomAppBar_fabCradleRoundedCornerRadius = 5444;
        @StyleableRes
        public static final int BottomAppBar_fabCradleVerticalOffset = 5445;
        @StyleableRes
        public static final int BottomAppBar_hideOnScroll = 5446;
        @StyleableRes
        public static final int BottomAppBar_paddingBottomSystemWindowInsets = 5447;
        @StyleableRes
        public static final int BottomAppBar_paddingLeftSystemWindowInsets = 5448;
        @StyleableRes
        public static final int BottomAppBar_paddingRightSystemWindowInsets = 5449;
        @StyleableRes
        public static final int BottomBarItem_iconHeight = 5450;
        @StyleableRes
        public static final int BottomBarItem_iconNormal = 5451;
        @StyleableRes
        public static final int BottomBarItem_iconSelected = 5452;
        @StyleableRes
        public static final int BottomBarItem_iconWidth = 5453;
        @StyleableRes
        public static final int BottomBarItem_itemContentSpace = 5454;
        @StyleableRes
        public static final int BottomBarItem_itemPadding = 5455;
        @StyleableRes
        public static final int BottomBarItem_itemPaddingBottom = 5456;
        @StyleableRes
        public static final int BottomBarItem_itemPaddingLeft = 5457;
        @StyleableRes
        public static final int BottomBarItem_itemPaddingRight = 5458;
        @StyleableRes
        public static final int BottomBarItem_itemPaddingTop = 5459;
        @StyleableRes
        public static final int BottomBarItem_itemText = 5460;
        @StyleableRes
        public static final int BottomBarItem_itemTextSize = 5461;
        @StyleableRes
        public static final int BottomBarItem_openTouchBg = 5462;
        @StyleableRes
        public static final int BottomBarItem_textColorNormal = 5463;
        @StyleableRes
        public static final int BottomBarItem_textColorSelected = 5464;
        @StyleableRes
        public static final int BottomBarItem_touchDrawable = 5465;
        @StyleableRes
        public static final int BottomBarItem_unreadBackground = 5466;
        @StyleableRes
        public static final int BottomBarItem_unreadTextColor = 5467;
        @StyleableRes
        public static final int BottomBarItem_unreadTextSize = 5468;
        @StyleableRes
        public static final int BottomBarItem_unreadThreshold = 5469;
        @StyleableRes
        public static final int BottomBarItem_unreadType = 5470;
        @StyleableRes
        public static final int BottomBarLayout_smoothScroll = 5471;
        @StyleableRes
        public static final int BottomNavigationView_backgroundTint = 5472;
        @StyleableRes
        public static final int BottomNavigationView_elevation = 5473;
        @StyleableRes
        public static final int BottomNavigationView_itemBackground = 5474;
        @StyleableRes
        public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 5475;
        @StyleableRes
        public static final int BottomNavigationView_itemIconSize = 5476;
        @StyleableRes
        public static final int BottomNavigationView_itemIconTint = 5477;
        @StyleableRes
        public static final int BottomNavigationView_itemRippleColor = 5478;
        @StyleableRes
        public static final int BottomNavigationView_itemTextAppearanceActive = 5479;
        @StyleableRes
        public static final int BottomNavigationView_itemTextAppearanceInactive = 5480;
        @StyleableRes
        public static final int BottomNavigationView_itemTextColor = 5481;
        @StyleableRes
        public static final int BottomNavigationView_labelVisibilityMode = 5482;
        @StyleableRes
        public static final int BottomNavigationView_menu = 5483;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_android_elevation = 5484;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_backgroundTint = 5485;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_behavior_draggable = 5486;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 5487;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 5488;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 5489;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_behavior_hideable = 5490;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 5491;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 5492;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 5493;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_shapeAppearance = 5494;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 5495;
        @StyleableRes
        public static final int ButtonBarLayout_allowStacking = 5496;
        /**
         * Names with an android_ segment, such as CardView_android_minHeight (5497), are separate
         * fields from those without it, such as CardView_cardElevation (5501).
         */
        @StyleableRes
        public static final int CardView_android_minHeight = 5497;
        @StyleableRes
        public static final int CardView_android_minWidth = 5498;
        @StyleableRes
        public static final int CardView_cardBackgroundColor = 5499;
        @StyleableRes
        public static final int CardView_cardCornerRadius = 5500;
        @StyleableRes
        public static final int CardView_cardElevation = 5501;
        @StyleableRes
        public static final int CardView_cardMaxElevation = 5502;
        @StyleableRes
        public static final int CardView_cardPreventCornerOverlap = 5503;
        @StyleableRes
        public static final int CardView_cardUseCompatPadding = 5504;
        @StyleableRes
        public static final int CardView_contentPadding = 5505;
        @StyleableRes
        public static final int CardView_contentPaddingBottom = 5506;
        @StyleableRes
        public static final int CardView_contentPaddingLeft = 5507;
        @StyleableRes
        public static final int CardView_contentPaddingRight = 5508;
        @StyleableRes
        public static final int CardView_contentPaddingTop = 5509;
        @StyleableRes
        public static final int Chip_android_checkable = 5510;
        @StyleableRes
        public static final int Chip_android_ellipsize = 5511;
        @StyleableRes
        public static final int Chip_android_maxWidth = 5512;
        @StyleableRes
        public static final int Chip_android_text = 5513;
        @StyleableRes
        public static final int Chip_android_textAppearance = 5514;
        @StyleableRes
        public static final int Chip_android_textColor = 5515;
        @StyleableRes
        public static final int Chip_checkedIcon = 5516;
        @StyleableRes
        public static final int Chip_checkedIconEnabled = 5517;
        @StyleableRes
        public static final int Chip_checkedIconVisible = 5518;
        @StyleableRes
        public static final int Chip_chipBackgroundColor = 5519;
        @StyleableRes
        public static final int Chip_chipCornerRadius = 5520;
        @StyleableRes
        public static final int Chip_chipEndPadding = 5521;
        @StyleableRes
        public static final int Chip_chipIcon = 5522;
        @StyleableRes
        public static final int Chip_chipIconEnabled = 5523;
        @StyleableRes
        public static final int Chip_chipIconSize = 5524;
        @StyleableRes
        public static final int Chip_chipIconTint = 5525;
        @StyleableRes
        public static final int Chip_chipIconVisible = 5526;
        @StyleableRes
        public static final int Chip_chipMinHeight = 5527;
        @StyleableRes
        public static final int Chip_chipMinTouchTargetSize = 5528;
        @StyleableRes
        public static final int Chip_chipStartPadding = 5529;
        @StyleableRes
        public static final int Chip_chipStrokeColor = 5530;
        @StyleableRes
        public static final int Chip_chipStrokeWidth = 5531;
        @StyleableRes
        public static final int Chip_chipSurfaceColor = 5532;
        @StyleableRes
        public static final int Chip_closeIcon = 5533;
        @StyleableRes
        public static final int Chip_closeIconEnabled = 5534;
        @StyleableRes
        public static final int Chip_closeIconEndPadding = 5535;
        @StyleableRes
        public static final int Chip_closeIconSize = 5536;
        @StyleableRes
        public static final int Chip_closeIconStartPadding = 5537;
        @StyleableRes
        public static final int Chip_closeIconTint = 5538;
        @StyleableRes
        public static final int Chip_closeIconVisible = 5539;
        @StyleableRes
        public static final int Chip_ensureMinTouchTargetSize = 5540;
        @StyleableRes
        public static final int Chip_hideMotionSpec = 5541;
        @StyleableRes
        public static final int Chip_iconEndPadding = 5542;
        @StyleableRes
        public static final int Chip_iconStartPadding = 5543;
        @StyleableRes
        public static final int Chip_rippleColor = 5544;
        @StyleableRes
        public static final int Chip_shapeAppearance = 5545;
        @StyleableRes
        public static final int Chip_shapeAppearanceOverlay = 5546;
        @StyleableRes
        public static final int Chip_showMotionSpec = 5547;
        @StyleableRes
        public static final int Chip_textEndPadding = 5548;
        @StyleableRes
        public static final int Chip_textStartPadding = 5549;
        @StyleableRes
        public static final int ChipGroup_checkedChip = 5550;
        @StyleableRes
        public static final int ChipGroup_chipSpacing = 5551;
        @StyleableRes
        public static final int ChipGroup_chipSpacingHorizontal = 5552;
        @StyleableRes
        public static final int ChipGroup_chipSpacingVertical = 5553;
        @StyleableRes
        public static final int ChipGroup_selectionRequired = 5554;
        @StyleableRes
        public static final int ChipGroup_singleLine = 5555;
        @StyleableRes
        public static final int ChipGroup_singleSelection = 5556;
        @StyleableRes
        public static final int CircleIndicator_circle_background = 5557;
        @StyleableRes
        public static final int CircleIndicator_circle_selected_background = 5558;
        @StyleableRes
        public static final int CircleIndicator_gravity = 5559;
        @StyleableRes
        public static final int CircleIndicator_margin = 5560;
        @StyleableRes
        public static final int CircleIndicator_mode = 5561;
        @StyleableRes
        public static final int CircleIndicator_radius = 5562;
        /**
         * ClassicsFooter_srlAccentColor (5563), ClassicsHeader_srlAccentColor (5574) and
         * BezierRadarHeader_srlAccentColor (5436) share a suffix but are three values.
         */
        @StyleableRes
        public static final int ClassicsFooter_srlAccentColor = 5563;
        @StyleableRes
        public static final int ClassicsFooter_srlClassicsSpinnerStyle = 5564;
        @StyleableRes
        public static final int ClassicsFooter_srlDrawableArrow = 5565;
        @StyleableRes
        public static final int ClassicsFooter_srlDrawableArrowSize = 5566;
        @StyleableRes
        public static final int ClassicsFooter_srlDrawableMarginRight = 5567;
        @StyleableRes
        public static final int ClassicsFooter_srlDrawableProgress = 5568;
        @StyleableRes
        public static final int ClassicsFooter_srlDrawableProgressSize = 5569;
        @StyleableRes
        public static final int ClassicsFooter_srlDrawableSize = 5570;
        @StyleableRes
        public static final int ClassicsFooter_srlFinishDuration = 5571;
        @StyleableRes
        public static final int ClassicsFooter_srlPrimaryColor = 5572;
        @StyleableRes
        public static final int ClassicsFooter_srlTextSizeTitle = 5573;
        @StyleableRes
        public static final int ClassicsHeader_srlAccentColor = 5574;
        @StyleableRes
        public static final int ClassicsHeader_srlClassicsSpinnerStyle = 5575;
        @StyleableRes
        public static final int ClassicsHeader_srlDrawableArrow = 5576;
        @StyleableRes
        public static final int ClassicsHeader_srlDrawableArrowSize = 5577;
        @StyleableRes
        public static final int ClassicsHeader_srlDrawableMarginRight = 5578;
        @StyleableRes
        public static final int ClassicsHeader_srlDrawableProgress = 5579;
        @StyleableRes
        public static final int ClassicsHeader_srlDrawableProgressSize = 5580;
        @StyleableRes
        public static final int ClassicsHeader_srlDrawableSize = 5581;
        @StyleableRes
        public static final int ClassicsHeader_srlEnableLastTime = 5582;
        @StyleableRes
        public static final int ClassicsHeader_srlFinishDuration = 5583;
        @StyleableRes
        public static final int ClassicsHeader_srlPrimaryColor = 5584;
        @StyleableRes
        public static final int ClassicsHeader_srlTextSizeTime = 5585;
        @StyleableRes
        public static final int ClassicsHeader_srlTextSizeTitle = 5586;
        @StyleableRes
        public static final int ClassicsHeader_srlTextTimeMarginTop = 5587;
        @StyleableRes
        public static final int ClearEditText_clear_icon = 5588;
        @StyleableRes
        public static final int CmbEditText_KeyBoardType = 5589;
        @StyleableRes
        public static final int CmbEditText_Length = 5590;
        @StyleableRes
        public static final int CmbEditText_isPassword = 5591;
        @StyleableRes
        public static final int CollapsingToolbarLayout_collapsedTitleGravity = 5592;
        @StyleableRes
        public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 5593;
        @StyleableRes
        public static final int CollapsingToolbarLayout_contentScrim = 5594;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleGravity = 5595;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleMargin = 5596;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 5597;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 5598;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 5599;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 5600;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 5601;
        @StyleableRes
        public static final int CollapsingToolbarLayout_maxLines = 5602;
        @StyleableRes
        public static final int CollapsingToolbarLayout_scrimAnimationDuration = 5603;
        @StyleableRes
        public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 5604;
        @StyleableRes
        public static final int CollapsingToolbarLayout_statusBarScrim = 5605;
        @StyleableRes
        public static final int CollapsingToolbarLayout_title = 5606;
        @StyleableRes
        public static final int CollapsingToolbarLayout_titleEnabled = 5607;
        @StyleableRes
        public static final int CollapsingToolbarLayout_toolbarId = 5608;
        /**
         * CollapsingToolbarLayout_Layout_layout_collapseMode (5609) belongs to the owner written
         * as CollapsingToolbarLayout_Layout. It is separate from the CollapsingToolbarLayout_
         * fields just above it, which end at 5608.
         */
        @StyleableRes
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 5609;
        @StyleableRes
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 5610;
        @StyleableRes
        public static final int ColorStateListItem_alpha = 5611;
        @StyleableRes
        public static final int ColorStateListItem_android_alpha = 5612;
        @StyleableRes
        public static final int ColorStateListItem_android_color = 5613;
        @StyleableRes
        public static final int CompoundButton_android_button = 5614;
        @StyleableRes
        public static final int CompoundButton_buttonCompat = 5615;
        @StyleableRes
        public static final int CompoundButton_buttonTint = 5616;
        @StyleableRes
        public static final int CompoundButton_buttonTintMode = 5617;
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_maxHeight = 5618;
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_maxWidth = 5619;
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_minHeight = 5620;
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_minWidth = 5621;
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_orientation = 5622;
        @StyleableRes
        public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 5623;
        @StyleableRes
        public static final int ConstraintLayout_Layout_barrierDirection = 5624;
        @StyleableRes
        public static final int ConstraintLayout_Layout_chainUseRtl = 5625;
        @StyleableRes
        public static final int ConstraintLayout_Layout_constraintSet = 5626;
        @StyleableRes
        public static final int ConstraintLayout_Layout_constraint_referenced_ids = 5627;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constrainedHeight = 5628;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constrainedWidth = 5629;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 5630;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 5631;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 5632;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 5633;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 5634;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintCircle = 5635;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 5636;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 5637;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 5638;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 5639;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 5640;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 5641;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 5642;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 5643;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 5644;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 5645;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 5646;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 5647;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 5648;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 5649;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 5650;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 5651;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 5652;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 5653;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 5654;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 5655;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 5656;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 5657;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 5658;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 5659;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 5660;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 5661;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = 5662;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 5663;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = 5664;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintWidth_default = 5665;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintWidth_max = 5666;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintWidth_min = 5667;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintWidth_percent = 5668;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 5669;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 5670;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 5671;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 5672;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 5673;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_goneMarginRight = 5674;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_goneMarginStart = 5675;
        /**
         * ConstraintLayout_Layout_layout_goneMarginTop ends the first styleable run at 5676. No
         * field in R2 holds 5677 to 6723.
         */
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_goneMarginTop = 5676;
        /**
         * The second styleable run starts at 6724. The kw_video_player fields take 6724 to 6736,
         * in name order.
         */
        @StyleableRes
        public static final int kw_video_player_kw_change_Light_able = 6724;
        @StyleableRes
        public static final int kw_video_player_kw_cover_scaleType = 6725;
        @StyleableRes
        public static final int kw_video_player_kw_first_show_progress = 6726;
        @StyleableRes
        public static final int kw_video_player_kw_is_full_screen = 6727;
        @StyleableRes
        public static final int kw_video_player_kw_pase_icon_src = 6728;
        @StyleableRes
        public static final int kw_video_player_kw_pauseable = 6729;
        @StyleableRes
        public static final int kw_video_player_kw_placeholder_src = 6730;
        @StyleableRes
        public static final int kw_video_player_kw_play_icon_src = 6731;
        @StyleableRes
        public static final int kw_video_player_kw_progressbar_able = 6732;
        @StyleableRes
        public static final int kw_video_player_kw_recycle_play = 6733;
        @StyleableRes
        public static final int kw_video_player_kw_show_loading = 6734;
        @StyleableRes
        public static final int kw_video_player_kw_speed_able = 6735;
        @StyleableRes
        public static final int kw_video_player_kw_video_full = 6736;
        @StyleableRes
        public static final int pickerview_wheelview_dividerColor = 6737;
        @StyleableRes
        public static final int pickerview_wheelview_gravity = 6738;
        @StyleableRes
        public static final int pickerview_wheelview_lineSpacingMultiplier = 6739;
        @StyleableRes
        public static final int pickerview_wheelview_textColorCenter = 6740;
        @StyleableRes
        public static final int pickerview_wheelview_textColorOut = 6741;
        @StyleableRes
        public static final int pickerview_wheelview_textSize = 6742;
        @StyleableRes
        public static final int scaleStyle_scalableType = 6743;
        /**
         * The stl_SmartTabLayout fields run from 6744 to 6772. They are distinct from the attr
         * fields with the stl_ prefix at 901 to 911, even where the attribute part matches.
         */
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_clickable = 6744;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_customTabTextLayoutId = 6745;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_customTabTextViewId = 6746;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_defaultTabBackground = 6747;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_defaultTabTextAllCaps = 6748;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_defaultTabTextColor = 6749;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_defaultTabTextHorizontalPadding = 6750;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_defaultTabTextMinWidth = 6751;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_defaultTabTextSize = 6752;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_distributeEvenly = 6753;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_dividerColor = 6754;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_dividerColors = 6755;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_dividerThickness = 6756;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_drawDecorationAfterTab = 6757;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_indicatorAlwaysInCenter = 6758;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_indicatorColor = 6759;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_indicatorColors = 6760;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_indicatorCornerRadius = 6761;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_indicatorGravity = 6762;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_indicatorInFront = 6763;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_indicatorInterpolation = 6764;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_indicatorThickness = 6765;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_indicatorWidth = 6766;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_indicatorWithoutPadding = 6767;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_overlineColor = 6768;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_overlineThickness = 6769;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_titleOffset = 6770;
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_underlineColor = 6771;
        /**
         * stl_SmartTabLayout_stl_underlineThickness holds 6772, the largest value in R2. A new
         * constant above it cannot clash with anything here.
         */
        @StyleableRes
        public static final int stl_SmartTabLayout_stl_underlineThickness = 6772;
        /**
         * The third styleable run restarts at 5180, one past style's last value 5179. It climbs to
         * 5430, just below the first run's 5431.
         */
        @StyleableRes
        public static final int ActionBar_background = 5180;
        @StyleableRes
        public static final int ActionBar_backgroundSplit = 5181;
        @StyleableRes
        public static final int ActionBar_backgroundStacked = 5182;
        @StyleableRes
        public static final int ActionBar_contentInsetEnd = 5183;
        @StyleableRes
        public static final int ActionBar_contentInsetEndWithActions = 5184;
        @StyleableRes
        public static final int ActionBar_contentInsetLeft = 5185;
        @StyleableRes
        public static final int ActionBar_contentInsetRight = 5186;
        @StyleableRes
        public static final int ActionBar_contentInsetStart = 5187;
        @StyleableRes
        public static final int ActionBar_contentInsetStartWithNavigation = 5188;
        @StyleableRes
        public static final int ActionBar_customNavigationLayout = 5189;
        @StyleableRes
        public static final int ActionBar_displayOptions = 5190;
        @StyleableRes
        public static final int ActionBar_divider = 5191;
        @StyleableRes
        public static final int ActionBar_elevation = 5192;
        @StyleableRes
        public static final int ActionBar_height = 5193;
        @StyleableRes
        public static final int ActionBar_hideOnContentScroll = 5194;
        @StyleableRes
        public static final int ActionBar_homeAsUpIndicator = 5195;
        @StyleableRes
        public static final int ActionBar_homeLayout = 5196;
        @StyleableRes
        public static final int ActionBar_icon = 5197;
        @StyleableRes
        public static final int ActionBar_indeterminateProgressStyle = 5198;
        @StyleableRes
        public static final int ActionBar_itemPadding = 5199;
        @StyleableRes
        public static final int ActionBar_logo = 5200;
        @StyleableRes
        public static final int ActionBar_navigationMode = 5201;
        @StyleableRes
        public static final int ActionBar_popupTheme = 5202;
        @StyleableRes
        public static final int ActionBar_progressBarPadding = 5203;
        @StyleableRes
        public static final int ActionBar_progressBarStyle = 5204;
        @StyleableRes
        public static final int ActionBar_subtitle = 5205;
        @StyleableRes
        public static final int ActionBar_subtitleTextStyle = 5206;
        @StyleableRes
        public static final int ActionBar_title = 5207;
        @StyleableRes
        public static final int ActionBar_titleTextStyle = 5208;
        @StyleableRes
        public static final int ActionBarLayout_android_layout_gravity = 5209;
        @StyleableRes
        public static final int ActionMenuItemView_android_minWidth = 5210;
        @StyleableRes
        public static final int ActionMode_background = 5211;
        @StyleableRes
        public static final int ActionMode_backgroundSplit = 5212;
        @StyleableRes
        public static final int ActionMode_closeItemLayout = 5213;
        @StyleableRes
        public static final int ActionMode_height = 5214;
        @StyleableRes
        public static final int ActionMode_subtitleTextStyle = 5215;
        @StyleableRes
        public static final int ActionMode_titleTextStyle = 5216;
        @StyleableRes
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 5217;
        @StyleableRes
        public static final int ActivityChooserView_initialActivityCount = 5218;
        @StyleableRes
        public static final int AlertDialog_android_layout = 5219;
        @StyleableRes
        public static final int AlertDialog_buttonIconDimen = 5220;
        @StyleableRes
        public static final int AlertDialog_buttonPanelSideLayout = 5221;
        @StyleableRes
        public static final int AlertDialog_listItemLayout = 5222;
        @StyleableRes
        public static final int AlertDialog_listLayout = 5223;
        @StyleableRes
        public static final int AlertDialog_multiChoiceItemLayout = 5224;
        @StyleableRes
        public static final int AlertDialog_showTitle = 5225;
        @StyleableRes
        public static final int AlertDialog_singleChoiceItemLayout = 5226;
        @StyleableRes
        public static final int AmountView_btnTextSize = 5227;
        @StyleableRes
        public static final int AmountView_btnWidth = 5228;
        @StyleableRes
        public static final int AmountView_tvTextSize = 5229;
        @StyleableRes
        public static final int AmountView_tvWidth = 5230;
        @StyleableRes
        public static final int AnimatedStateListDrawableCompat_android_constantSize = 5231;
        @StyleableRes
        public static final int AnimatedStateListDrawableCompat_android_dither = 5232;
        @StyleableRes
        public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 5233;
        @StyleableRes
        public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 5234;
        @StyleableRes
        public static final int AnimatedStateListDrawableCompat_android_variablePadding = 5235;
        @StyleableRes
        public static final int AnimatedStateListDrawableCompat_android_visible = 5236;
        @StyleableRes
        public static final int AnimatedStateListDrawableItem_android_drawable = 5237;
        @StyleableRes
        public static final int AnimatedStateListDrawableItem_android_id = 5238;
        @StyleableRes
        public static final int AnimatedStateListDrawableTransition_android_drawable = 5239;
        @StyleableRes
        public static final int AnimatedStateListDrawableTransition_android_fromId = 5240;
        @StyleableRes
        public static final int AnimatedStateListDrawableTransition_android_reversible = 5241;
        @StyleableRes
        public static final int AnimatedStateListDrawableTransition_android_toId = 5242;
        @StyleableRes
        public static final int AppBarLayout_android_background = 5243;
        @StyleableRes
        public static final int AppBarLayout_android_keyboardNavigationCluster = 5244;
        @StyleableRes
        public static final int AppBarLayout_android_touchscreenBlocksFocus = 5245;
        @StyleableRes
        public static final int AppBarLayout_elevation = 5246;
        @StyleableRes
        public static final int AppBarLayout_expanded = 5247;
        @StyleableRes
        public static final int AppBarLayout_liftOnScroll = 5248;
        @StyleableRes
        public static final int AppBarLayout_liftOnScrollTargetViewId = 5249;
        @StyleableRes
        public static final int AppBarLayout_statusBarForeground = 5250;
        @StyleableRes
        public static final int AppBarLayoutStates_state_collapsed = 5251;
        @StyleableRes
        public static final int AppBarLayoutStates_state_collapsible = 5252;
        @StyleableRes
        public static final int AppBarLayoutStates_state_liftable = 5253;
        @StyleableRes
        public static final int AppBarLayoutStates_state_lifted = 5254;
        @StyleableRes
        public static final int AppBarLayout_Layout_layout_scrollFlags = 5255;
        @StyleableRes
        public static final int AppBarLayout_Layout_layout_scrollInterpolator = 5256;
        @StyleableRes
        public static final int AppCompatImageView_android_src = 5257;
        @StyleableRes
        public static final int AppCompatImageView_srcCompat = 5258;
        @StyleableRes
        public static final int AppCompatImageView_tint = 5259;
        @StyleableRes
        public static final int AppCompatImageView_tintMode = 5260;
        @StyleableRes
        public static final int AppCompatSeekBar_android_thumb = 5261;
        @StyleableRes
        public static final int AppCompatSeekBar_tickMark = 5262;
        @StyleableRes
        public static final int AppCompatSeekBar_tickMarkTint = 5263;
        @StyleableRes
        public static final int AppCompatSeekBar_tickMarkTintMode = 5264;
        @StyleableRes
        public static final int AppCompatTextHelper_android_drawableBottom = 5265;
        @StyleableRes
        public static final int AppCompatTextHelper_android_drawableEnd = 5266;
        @StyleableRes
        public static final int AppCompatTextHelper_android_drawableLeft = 5267;
        @StyleableRes
        public static final int AppCompatTextHelper_android_drawableRight = 5268;
        @StyleableRes
        public static final int AppCompatTextHelper_android_drawableStart = 5269;
        @StyleableRes
        public static final int AppCompatTextHelper_android_drawableTop = 5270;
        @StyleableRes
        public static final int AppCompatTextHelper_android_textAppearance = 5271;
        @StyleableRes
        public static final int AppCompatTextView_android_textAppearance = 5272;
        @StyleableRes
        public static final int AppCompatTextView_autoSizeMaxTextSize = 5273;
        @StyleableRes
        public static final int AppCompatTextView_autoSizeMinTextSize = 5274;
        @StyleableRes
        public static final int AppCompatTextView_autoSizePresetSizes = 5275;
        @StyleableRes
        public static final int AppCompatTextView_autoSizeStepGranularity = 5276;
        @StyleableRes
        public static final int AppCompatTextView_autoSizeTextType = 5277;
        @StyleableRes
        public static final int AppCompatTextView_drawableBottomCompat = 5278;
        @StyleableRes
        public static final int AppCompatTextView_drawableEndCompat = 5279;
        @StyleableRes
        public static final int AppCompatTextView_drawableLeftCompat = 5280;
        @StyleableRes
        public static final int AppCompatTextView_drawableRightCompat = 5281;
        @StyleableRes
        public static final int AppCompatTextView_drawableStartCompat = 5282;
        @StyleableRes
        public static final int AppCompatTextView_drawableTint = 5283;
        @StyleableRes
        public static final int AppCompatTextView_drawableTintMode = 5284;
        @StyleableRes
        public static final int AppCompatTextView_drawableTopCompat = 5285;
        @StyleableRes
        public static final int AppCompatTextView_firstBaselineToTopHeight = 5286;
        @StyleableRes
        public static final int AppCompatTextView_fontFamily = 5287;
        @StyleableRes
        public static final int AppCompatTextView_fontVariationSettings = 5288;
        @StyleableRes
        public static final int AppCompatTextView_lastBaselineToBottomHeight = 5289;
        @StyleableRes
        public static final int AppCompatTextView_lineHeight = 5290;
        @StyleableRes
        public static final int AppCompatTextView_textAllCaps = 5291;
        @StyleableRes
        public static final int AppCompatTextView_textLocale = 5292;
        /**
         * The AppCompatTheme fields reuse names from attr with a prefix, but they take new values.
         * For example, attr.actionBarDivider is 58 while AppCompatTheme_actionBarDivider is 5293.
         */
        @StyleableRes
        public static final int AppCompatTheme_actionBarDivider = 5293;
        @StyleableRes
        public static final int AppCompatTheme_actionBarItemBackground = 5294;
        @StyleableRes
        public static final int AppCompatTheme_actionBarPopupTheme = 5295;
        @StyleableRes
        public static final int AppCompatTheme_actionBarSize = 5296;
        @StyleableRes
        public static final int AppCompatTheme_actionBarSplitStyle = 5297;
        @StyleableRes
        public static final int AppCompatTheme_actionBarStyle = 5298;
        @StyleableRes
        public static final int AppCompatTheme_actionBarTabBarStyle = 5299;
        @StyleableRes
        public static final int AppCompatTheme_actionBarTabStyle = 5300;
        @StyleableRes
        public static final int AppCompatTheme_actionBarTabTextStyle = 5301;
        @StyleableRes
        public static final int AppCompatTheme_actionBarTheme = 5302;
        @StyleableRes
        public static final int AppCompatTheme_actionBarWidgetTheme = 5303;
        @StyleableRes
        public static final int AppCompatTheme_actionButtonStyle = 5304;
        @StyleableRes
        public static final int AppCompatTheme_actionDropDownStyle = 5305;
        @StyleableRes
        public static final int AppCompatTheme_actionMenuTextAppearance = 5306;
        @StyleableRes
        public static final int AppCompatTheme_actionMenuTextColor = 5307;
        @StyleableRes
        public static final int AppCompatTheme_actionModeBackground = 5308;
        @StyleableRes
        public static final int AppCompatTheme_actionModeCloseButtonStyle = 5309;
        @StyleableRes
        public static final int AppCompatTheme_actionModeCloseDrawable = 5310;
        @StyleableRes
        public static final int AppCompatTheme_actionModeCopyDrawable = 5311;
        @StyleableRes
        public static final int AppCompatTheme_actionModeCutDrawable = 5312;
        @StyleableRes
        public static final int AppCompatTheme_actionModeFindDrawable = 5313;
        @StyleableRes
        public static final int AppCompatTheme_actionModePasteDrawable = 5314;
        @StyleableRes
        public static final int AppCompatTheme_actionModePopupWindowStyle = 5315;
        @StyleableRes
        public static final int AppCompatTheme_actionModeSelectAllDrawable = 5316;
        @StyleableRes
        public static final int AppCompatTheme_actionModeShareDrawable = 5317;
        @StyleableRes
        public static final int AppCompatTheme_actionModeSplitBackground = 5318;
        @StyleableRes
        public static final int AppCompatTheme_actionModeStyle = 5319;
        @StyleableRes
        public static final int AppCompatTheme_actionModeWebSearchDrawable = 5320;
        @StyleableRes
        public static final int AppCompatTheme_actionOverflowButtonStyle = 5321;
        @StyleableRes
        public static final int AppCompatTheme_actionOverflowMenuStyle = 5322;
        @StyleableRes
        public static final int AppCompatTheme_activityChooserViewStyle = 5323;
        @StyleableRes
        public static final int AppCompatTheme_alertDialogButtonGroupStyle = 5324;
        @StyleableRes
        public static final int AppCompatTheme_alertDialogCenterButtons = 5325;
        @StyleableRes
        public static final int AppCompatTheme_alertDialogStyle = 5326;
        @StyleableRes
        public static final int AppCompatTheme_alertDialogTheme = 5327;
        @StyleableRes
        public static final int AppCompatTheme_android_windowAnimationStyle = 5328;
        @StyleableRes
        public static final int AppCompatTheme_android_windowIsFloating = 5329;
        @StyleableRes
        public static final int AppCompatTheme_autoCompleteTextViewStyle = 5330;
        @StyleableRes
        public static final int AppCompatTheme_borderlessButtonStyle = 5331;
        @StyleableRes
        public static final int AppCompatTheme_buttonBarButtonStyle = 5332;
        @StyleableRes
        public static final int AppCompatTheme_buttonBarNegativeButtonStyle = 5333;
        @StyleableRes
        public static final int AppCompatTheme_buttonBarNeutralButtonStyle = 5334;
        @StyleableRes
        public static final int AppCompatTheme_buttonBarPositiveButtonStyle = 5335;
        @StyleableRes
        public static final int AppCompatTheme_buttonBarStyle = 5336;
        @StyleableRes
        public static final int AppCompatTheme_buttonStyle = 5337;
        @StyleableRes
        public static final int AppCompatTheme_buttonStyleSmall = 5338;
        @StyleableRes
        public static final int AppCompatTheme_checkboxStyle = 5339;
        @StyleableRes
        public static final int AppCompatTheme_checkedTextViewStyle = 5340;
        @StyleableRes
        public static final int AppCompatTheme_colorAccent = 5341;
        @StyleableRes
        public static final int AppCompatTheme_colorBackgroundFloating = 5342;
        @StyleableRes
        public static final int AppCompatTheme_colorButtonNormal = 5343;
        @StyleableRes
        public static final int AppCompatTheme_colorControlActivated = 5344;
        @StyleableRes
        public static final int AppCompatTheme_colorControlHighlight = 5345;
        @StyleableRes
        public static final int AppCompatTheme_colorControlNormal = 5346;
        @StyleableRes
        public static final int AppCompatTheme_colorError = 5347;
        @StyleableRes
        public static final int AppCompatTheme_colorPrimary = 5348;
        @StyleableRes
        public static final int AppCompatTheme_colorPrimaryDark = 5349;
        @StyleableRes
        public static final int AppCompatTheme_colorSwitchThumbNormal = 5350;
        @StyleableRes
        public static final int AppCompatTheme_controlBackground = 5351;
        @StyleableRes
        public static final int AppCompatTheme_dialogCornerRadius = 5352;
        @StyleableRes
        public static final int AppCompatTheme_dialogPreferredPadding = 5353;
        @StyleableRes
        public static final int AppCompatTheme_dialogTheme = 5354;
        @StyleableRes
        public static final int AppCompatTheme_dividerHorizontal = 5355;
        @StyleableRes
        public static final int AppCompatTheme_dividerVertical = 5356;
        @StyleableRes
        public static final int AppCompatTheme_dropDownListViewStyle = 5357;
        @StyleableRes
        public static final int AppCompatTheme_dropdownListPreferredItemHeight = 5358;
        @StyleableRes
        public static final int AppCompatTheme_editTextBackground = 5359;
        @StyleableRes
        public static final int AppCompatTheme_editTextColor = 5360;
        @StyleableRes
        public static final int AppCompatTheme_editTextStyle = 5361;
        @StyleableRes
        public static final int AppCompatTheme_homeAsUpIndicator = 5362;
        @StyleableRes
        public static final int AppCompatTheme_imageButtonStyle = 5363;
        @StyleableRes
        public static final int AppCompatTheme_listChoiceBackgroundIndicator = 5364;
        @StyleableRes
        public static final int AppCompatTheme_listChoiceIndicatorMultipleAnimated = 5365;
        @StyleableRes
        public static final int AppCompatTheme_listChoiceIndicatorSingleAnimated = 5366;
        @StyleableRes
        public static final int AppCompatTheme_listDividerAlertDialog = 5367;
        @StyleableRes
        public static final int AppCompatTheme_listMenuViewStyle = 5368;
        @StyleableRes
        public static final int AppCompatTheme_listPopupWindowStyle = 5369;
        @StyleableRes
        public static final int AppCompatTheme_listPreferredItemHeight = 5370;
        @StyleableRes
        public static final int AppCompatTheme_listPreferredItemHeightLarge = 5371;
        @StyleableRes
        public static final int AppCompatTheme_listPreferredItemHeightSmall = 5372;
        @StyleableRes
        public static final int AppCompatTheme_listPreferredItemPaddingEnd = 5373;
        @StyleableRes
        public static final int AppCompatTheme_listPreferredItemPaddingLeft = 5374;
        @StyleableRes
        public static final int AppCompatTheme_listPreferredItemPaddingRight = 5375;
        @StyleableRes
        public static final int AppCompatTheme_listPreferredItemPaddingStart = 5376;
        @StyleableRes
        public static final int AppCompatTheme_panelBackground = 5377;
        @StyleableRes
        public static final int AppCompatTheme_panelMenuListTheme = 5378;
        @StyleableRes
        public static final int AppCompatTheme_panelMenuListWidth = 5379;
        @StyleableRes
        public static final int AppCompatTheme_popupMenuStyle = 5380;
        @StyleableRes
        public static final int AppCompatTheme_popupWindowStyle = 5381;
        @StyleableRes
        public static final int AppCompatTheme_radioButtonStyle = 5382;
        @StyleableRes
        public static final int AppCompatTheme_ratingBarStyle = 5383;
        @StyleableRes
        public static final int AppCompatTheme_ratingBarStyleIndicator = 5384;
        @StyleableRes
        public static final int AppCompatTheme_ratingBarStyleSmall = 5385;
        @StyleableRes
        public static final int AppCompatTheme_searchViewStyle = 5386;
        @StyleableRes
        public static final int AppCompatTheme_seekBarStyle = 5387;
        @StyleableRes
        public static final int AppCompatTheme_selectableItemBackground = 5388;
        @StyleableRes
        public static final int AppCompatTheme_selectableItemBackgroundBorderless = 5389;
        @StyleableRes
        public static final int AppCompatTheme_spinnerDropDownItemStyle = 5390;
        @StyleableRes
        public static final int AppCompatTheme_spinnerStyle = 5391;
        @StyleableRes
        public static final int AppCompatTheme_switchStyle = 5392;
        @StyleableRes
        public static final int AppCompatTheme_textAppearanceLargePopupMenu = 5393;
        @StyleableRes
        public static final int AppCompatTheme_textAppearanceListItem = 5394;
        @StyleableRes
        public static final int AppCompatTheme_textAppearanceListItemSecondary = 5395;
        @StyleableRes
        public static final int AppCompatTheme_textAppearanceListItemSmall = 5396;
        @StyleableRes
        public static final int AppCompatTheme_textAppearancePopupMenuHeader = 5397;
        @StyleableRes
        public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 5398;
        @StyleableRes
        public static final int AppCompatTheme_textAppearanceSearchResultTitle = 5399;
        @StyleableRes
        public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 5400;
        @StyleableRes
        public static final int AppCompatTheme_textColorAlertDialogListItem = 5401;
        @StyleableRes
        public static final int AppCompatTheme_textColorSearchUrl = 5402;
        @StyleableRes
        public static final int AppCompatTheme_toolbarNavigationButtonStyle = 5403;
        @StyleableRes
        public static final int AppCompatTheme_toolbarStyle = 5404;
        @StyleableRes
        public static final int AppCompatTheme_tooltipForegroundColor = 5405;
        @StyleableRes
        public static final int AppCompatTheme_tooltipFrameBackground = 5406;
        @StyleableRes
        public static final int AppCompatTheme_viewInflaterClass = 5407;
        @StyleableRes
        public static final int AppCompatTheme_windowActionBar = 5408;
        @StyleableRes
        public static final int AppCompatTheme_windowActionBarOverlay = 5409;
        @StyleableRes
        public static final int AppCompatTheme_windowActionModeOverlay = 5410;
        @StyleableRes
        public static final int AppCompatTheme_windowFixedHeightMajor = 5411;
        @StyleableRes
        public static final int AppCompatTheme_windowFixedHeightMinor = 5412;
        @StyleableRes
        public static final int AppCompatTheme_windowFixedWidthMajor = 5413;
        @StyleableRes
        public static final int AppCompatTheme_windowFixedWidthMinor = 5414;
        @StyleableRes
        public static final int AppCompatTheme_windowMinWidthMajor = 5415;
        @StyleableRes
        public static final int AppCompatTheme_windowMinWidthMinor = 5416;
        @StyleableRes
        public static final int AppCompatTheme_windowNoTitle = 5417;
        /**
         * AspectRatioFrameLayout_resize_mode holds 5418. Its underscore-separated attribute part
         * is still just part of one flat field name.
         */
        @StyleableRes
        public static final int AspectRatioFrameLayout_resize_mode = 5418;
        @StyleableRes
        public static final int AutofitTextView_minTextSize = 5419;
        @StyleableRes
        public static final int AutofitTextView_precision = 5420;
        @StyleableRes
        public static final int AutofitTextView_sizeToFit = 5421;
        /**
         * Badge_backgroundColor (5422) and attr.backgroundColor (120) share an attribute part but
         * not a value.
         */
        @StyleableRes
        public static final int Badge_backgroundColor = 5422;
        @StyleableRes
        public static final int Badge_badgeGravity = 5423;
        @StyleableRes
        public static final int Badge_badgeTextColor = 5424;
        @StyleableRes
        public static final int Badge_horizontalOffset = 5425;
        @StyleableRes
        public static final int Badge_maxCharacterCount = 5426;
        @StyleableRes
        public static final int Badge_number = 5427;
        @StyleableRes
        public static final int Badge_verticalOffset = 5428;
        /**
         * BallPulseFooter_srlAnimatingColor (5429) and srlClassicsSpinnerStyle (5430) are the last
         * fields declared. With srlNormalColor at 5431, they close the gap between the third and
         * first styleable runs.
         */
        @StyleableRes
        public static final int BallPulseFooter_srlAnimatingColor = 5429;
        @StyleableRes
        public static final int BallPulseFooter_srlClassicsSpinnerStyle = 5430;
    }
}
