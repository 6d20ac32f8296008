/*
 * Declares integer constants that name Android resources, grouped into nested classes by resource
 * kind: animations, attributes, booleans, colors, dimensions, drawables, view IDs, integers,
 * layouts, plurals, strings and styleable entries. Every field is a public static final int set
 * from an integer literal, so javac treats it as a constant expression. That lets it appear in
 * switch case labels and annotation element values, and javac copies its value into each class
 * that reads it. The androidx.annotation marker on each field lets lint check that a constant of
 * the right kind is passed where a typed resource is expected. There are no methods and no mutable
 * state, and the numbers are assigned in blocks by kind that do not overlap.
 */
package com.quarinex.pushspeak;

import androidx.annotation.AnimRes;
import androidx.annotation.AttrRes;
import androidx.annotation.BoolRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleableRes;

/**
 * Holds nothing but nested classes, so each constant is reached through its kind, as in
 * R2.layout.activity_main. The same simple name can exist in several kinds with different values,
 * and only the nested class qualifier decides which one a caller gets. Because the values are
 * inlined into callers at compile time, changing a number here has no effect on already-compiled
 * classes until they are rebuilt.
 */
public final class R2 {
    /**
     * Animation references numbered 1 through 50 with no gaps. Each field is one greater than the
     * one before it, in character-code order of the names. For example, abc_fade_in is 1,
     * abc_fade_out is 2 and window_hold is 50. The lowest value in this class is 1, so no anim
     * constant is 0.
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
         * The album_ names sort after every abc_ name because "al" follows "ab" by character code.
         * So album_push_down_out takes 13, right after abc_tooltip_exit at 12.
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
        /**
         * The cmbkb_ pair is numbered 27 and 28 between the btn_ group, which ends at 26, and
         * design_bottom_sheet_slide_in at 29. Numbering follows name order, not any grouping by
         * feature.
         */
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
        /**
         * push_down_out (48) and push_up_in (49) are separate constants from album_push_down_out
         * (13) and album_push_up_in (14). The shared suffix does not make them interchangeable.
         */
        @AnimRes
        public static final int push_down_out = 48;
        @AnimRes
        public static final int push_up_in = 49;
        /**
         * The last animation constant holds 50, and the attribute class's second block starts at
         * 51. The two kinds use adjacent but separate numbers.
         */
        @AnimRes
        public static final int window_hold = 50;
    }
    /**
     * Attribute references are declared in two runs. The first covers 913 through 1098 and runs
     * from strokeWidth to yearTodayStyle. The second covers 51 through 215 and runs from
     * CountDownText to chipStandaloneStyle. Declaration order therefore does not follow numeric
     * order, and no field in this class holds a value from 216 to 912. Within each run, each field
     * is one greater than the previous one, in character-code order of the names.
     */
    public static final class attr {
        /**
         * strokeWidth (913), stroke_color (914) and stroke_width (915) are three distinct
         * constants whose names differ only by case and underscore. strokeWidth sorts first
         * because upper-case 'W' has a lower character code than '_'.
         */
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
        /**
         * The tab-prefixed names take 932 through 957 in a single run. Within that run, longer
         * names sort after their prefixes, so tabIndicator is 937 and
         * tabIndicatorAnimationDuration is 938.
         */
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
         * textAllCaps (958) comes before every textAppearance name because 'l' has a lower
         * character code than 'p'. The textAppearance group then runs from 959 to 980.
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
        /**
         * textEndPadding (985) through textStartPadding (989) all precede text_color (990),
         * because capital letters have lower character codes than the underscore.
         */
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
         * The attribute text_color holds 990, while styleable KWLabelView_text_color holds 5902.
         * The styleable and attribute constants with the same suffix are different numbers and
         * cannot stand in for each other.
         */
        @AttrRes
        public static final int text_color = 990;
        @AttrRes
        public static final int text_size = 991;
        /**
         * theme (992) sorts after text_size (991) because 'h' follows 'e'. The name is followed
         * here by themeLineHeight at 993.
         */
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
         * The attribute title holds 1011, while the view-ID constant of the same name holds 3394.
         * A caller must use the right nested class to get the intended kind.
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
        @AttrRes
        public static final int tvTextSize = 1058;
        @AttrRes
        public static final int tvWidth = 1059;
        /**
         * unplayed_color (1060) sorts before the unread group (1061 to 1065) because 'p' has a
         * lower character code than 'r'.
         */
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
         * use_artwork (1069) and use_controller (1070) follow useMaterialThemeColors (1068)
         * because capital 'M' sorts before '_'.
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
         * The wheelview_-prefixed attributes take 1079 through 1084. They sit between voiceIcon
         * (1078) and widthRatio (1085) purely by name order.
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
         * yearTodayStyle, at 1098, is the highest attribute value. The boolean class continues at
         * 1099.
         */
        @AttrRes
        public static final int yearTodayStyle = 1098;
        /**
         * Opens the second run at 51. Names that start with an upper-case letter come first in
         * this run, before any lower-case name, because upper-case letters have lower character
         * codes. That is why CountDownText is 51 while actionBarDivider is 58.
         */
        @AttrRes
        public static final int CountDownText = 51;
        @AttrRes
        public static final int CountDownTextColor = 52;
        /**
         * The attribute Duration holds 53, while styleable CountDownButton_Duration holds 5752.
         * Code that reads styled values must use the styleable constant, not this one, when it
         * means the styleable entry.
         */
        @AttrRes
        public static final int Duration = 53;
        @AttrRes
        public static final int Interval = 54;
        /**
         * The attribute KeyBoardType holds 55, while styleable CmbEditText_KeyBoardType holds
         * 5570. Similarly, the attribute Length (56) differs from CmbEditText_Length (5571).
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
        /**
         * The attribute ad_marker_color holds 93, while styleable DefaultTimeBar_ad_marker_color
         * holds 5754. The two are not related by any offset a caller could rely on.
         */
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
         * The attribute btnTextSize holds 166, while styleable AmountView_btnTextSize holds 5208.
         * The same applies to btnWidth at 167 versus 5209.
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
        @AttrRes
        public static final int chipBackgroundColor = 201;
        @AttrRes
        public static final int chipCornerRadius = 202;
        @AttrRes
        public static final int chipEndPadding = 203;
        @AttrRes
        public static final int chipGroupStyle = 204;
        @AttrRes
        public static final int chipIcon = 205;
        @AttrRes
        public static final int chipIconEnabled = 206;
        @AttrRes
        public static final int chipIconSize = 207;
        @AttrRes
        public static final int chipIconTint = 208;
        @AttrRes
        public static final int chipIconVisible = 209;
        @AttrRes
        public static final int chipMinHeight = 210;
        @AttrRes
        public static final int chipMinTouchTargetSize = 211;
        @AttrRes
        public static final int chipSpacing = 212;
        @AttrRes
        public static final int chipSpacingHorizontal = 213;
        @AttrRes
        public static final int chipSpacingVertical = 214;
        /**
         * chipStandaloneStyle, at 215, is the last field of the second run and the highest value
         * below the 913 block. No attribute constant lies between them.
         */
        @AttrRes
        public static final int chipStandaloneStyle = 215;
    }
    public static final class bool {
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 1099;
        @BoolRes
        public static final int abc_action_bar_embed_tabs_pre_jb = 1100;
        @BoolRes
        public static final int abc_action_bar_expanded_action_views_exclusive = 1101;
        @BoolRes
        public static final int abc_allow_stacked_button_bar = 1102;
        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 1103;
        @BoolRes
        public static final int abc_config_allowActionMenuItemTextWithIcon = 1104;
        @BoolRes
        public static final int abc_config_closeDialogWhenTouchOutside = 1105;
        @BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 1106;
        /**
         * mtrl_btn_textappearance_all_caps is the last boolean reference at 1107. The color class
         * begins at the next number, 1108.
         */
        @BoolRes
        public static final int mtrl_btn_textappearance_all_caps = 1107;
    }
    public static final class color {
        /**
         * COLOR_333333 (1108), _333333 (1128), share_333333 (1466) and bzui_text_color_333333
         * (1224) are four separate constants with four different values. Picking one by the look
         * of its name selects a different resource reference.
         */
        @ColorRes
        public static final int COLOR_333333 = 1108;
        @ColorRes
        public static final int COLOR_CC1DA2F0 = 1109;
        @ColorRes
        public static final int COLOR_CC999999 = 1110;
        @ColorRes
        public static final int COLOR_FF121212 = 1111;
        @ColorRes
        public static final int COLOR_FF1DA2F0 = 1112;
        @ColorRes
        public static final int COLOR_FF333333 = 1113;
        @ColorRes
        public static final int COLOR_FF666666 = 1114;
        /**
         * COLOR_FF8A00 (1115) falls between COLOR_FF666666 (1114) and COLOR_FF999999 (1116)
         * because the names are compared character by character: '8' follows '6' and precedes '9'.
         */
        @ColorRes
        public static final int COLOR_FF8A00 = 1115;
        @ColorRes
        public static final int COLOR_FF999999 = 1116;
        @ColorRes
        public static final int COLOR_FFDBDBDB = 1117;
        @ColorRes
        public static final int COLOR_FFE5E5E5 = 1118;
        @ColorRes
        public static final int COLOR_FFE7E7E7 = 1119;
        @ColorRes
        public static final int COLOR_FFF1F1F1 = 1120;
        @ColorRes
        public static final int COLOR_FFF7F7F7 = 1121;
        @ColorRes
        public static final int COLOR_FFF8F8F8 = 1122;
        /**
         * Names starting with an underscore begin here at 1123, after every COLOR_ name. The
         * underscore's character code lies above the capital letters and below the lower-case
         * letters.
         */
        @ColorRes
        public static final int _10000000 = 1123;
        /**
         * Sorting compares names one character at a time, not as numbers. So _10000000 (1123) is
         * followed by _121212 (1124) and then _1A000000 (1125), since '0' < '2' < 'A'.
         */
        @ColorRes
        public static final int _121212 = 1124;
        @ColorRes
        public static final int _1A000000 = 1125;
        @ColorRes
        public static final int _21000000 = 1126;
        @ColorRes
        public static final int _222222 = 1127;
        @ColorRes
        public static final int _333333 = 1128;
        @ColorRes
        public static final int _444444 = 1129;
        @ColorRes
        public static final int _5C5C5C = 1130;
        @ColorRes
        public static final int _666666 = 1131;
        @ColorRes
        public static final int _7A7A7A = 1132;
        @ColorRes
        public static final int _7FDBDBDB = 1133;
        @ColorRes
        public static final int _888888 = 1134;
        @ColorRes
        public static final int _895D10 = 1135;
        @ColorRes
        public static final int _999999 = 1136;
        @ColorRes
        public static final int _9B7125 = 1137;
        @ColorRes
        public static final int _AAAAAA = 1138;
        @ColorRes
        public static final int _BCBCBC = 1139;
        @ColorRes
        public static final int _CCCCCC = 1140;
        @ColorRes
        public static final int _E66392 = 1141;
        @ColorRes
        public static final int _E6E6E6 = 1142;
        @ColorRes
        public static final int _E7E7E7 = 1143;
        @ColorRes
        public static final int _E8C2C8 = 1144;
        @ColorRes
        public static final int _E8E8E8 = 1145;
        @ColorRes
        public static final int _EBEBEB = 1146;
        @ColorRes
        public static final int _EEEEEE = 1147;
        @ColorRes
        public static final int _EFF2F7 = 1148;
        @ColorRes
        public static final int _F1F1ED = 1149;
        @ColorRes
        public static final int _F4F4F4 = 1150;
        @ColorRes
        public static final int _F5F5F5 = 1151;
        @ColorRes
        public static final int _F5F5F9 = 1152;
        @ColorRes
        public static final int _F6F6F6 = 1153;
        @ColorRes
        public static final int _F7F7F7 = 1154;
        @ColorRes
        public static final int _F8F8F8 = 1155;
        @ColorRes
        public static final int _F983AE = 1156;
        @ColorRes
        public static final int _FEE7A0 = 1157;
        @ColorRes
        public static final int _FEFEFE = 1158;
        @ColorRes
        public static final int _FF397E = 1159;
        @ColorRes
        public static final int _FF5747 = 1160;
        @ColorRes
        public static final int _FF6148 = 1161;
        @ColorRes
        public static final int _FF6198 = 1162;
        @ColorRes
        public static final int _FF6AE2 = 1163;
        @ColorRes
        public static final int _FF6EA2 = 1164;
        @ColorRes
        public static final int _FF75A6 = 1165;
        @ColorRes
        public static final int _FF97BB = 1166;
        @ColorRes
        public static final int _FFD588 = 1167;
        @ColorRes
        public static final int _FFE162 = 1168;
        @ColorRes
        public static final int _FFF0C0 = 1169;
        @ColorRes
        public static final int _FFF3F7 = 1170;
        @ColorRes
        public static final int _FFF5F8 = 1171;
        @ColorRes
        public static final int _FFF8FA = 1172;
        @ColorRes
        public static final int _FFFFFF = 1173;
        /**
         * _dbdbdb (1174) and _ffb900 (1175) come after _FFFFFF (1173) because lower-case letters
         * have higher character codes than upper-case ones. _dbdbdb and COLOR_FFDBDBDB (1117) are
         * unrelated constants.
         */
        @ColorRes
        public static final int _dbdbdb = 1174;
        @ColorRes
        public static final int _ffb900 = 1175;
        /**
         * The abc_ group starts at 1176, directly after the last underscore-led name. 'a' has the
         * next higher character code after '_' among the leading characters used here.
         */
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark = 1176;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light = 1177;
        @ColorRes
        public static final int abc_btn_colored_borderless_text_material = 1178;
        @ColorRes
        public static final int abc_btn_colored_text_material = 1179;
        @ColorRes
        public static final int abc_color_highlight_material = 1180;
        @ColorRes
        public static final int abc_hint_foreground_material_dark = 1181;
        @ColorRes
        public static final int abc_hint_foreground_material_light = 1182;
        @ColorRes
        public static final int abc_input_method_navigation_guard = 1183;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark = 1184;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_light = 1185;
        @ColorRes
        public static final int abc_primary_text_material_dark = 1186;
        @ColorRes
        public static final int abc_primary_text_material_light = 1187;
        @ColorRes
        public static final int abc_search_url_text = 1188;
        @ColorRes
        public static final int abc_search_url_text_normal = 1189;
        @ColorRes
        public static final int abc_search_url_text_pressed = 1190;
        @ColorRes
        public static final int abc_search_url_text_selected = 1191;
        @ColorRes
        public static final int abc_secondary_text_material_dark = 1192;
        @ColorRes
        public static final int abc_secondary_text_material_light = 1193;
        @ColorRes
        public static final int abc_tint_btn_checkable = 1194;
        @ColorRes
        public static final int abc_tint_default = 1195;
        @ColorRes
        public static final int abc_tint_edittext = 1196;
        @ColorRes
        public static final int abc_tint_seek_thumb = 1197;
        @ColorRes
        public static final int abc_tint_spinner = 1198;
        @ColorRes
        public static final int abc_tint_switch_track = 1199;
        @ColorRes
        public static final int accent_material_dark = 1200;
        @ColorRes
        public static final int accent_material_light = 1201;
        @ColorRes
        public static final int album_gallery_item_mask = 1202;
        @ColorRes
        public static final int album_progress_bar_bg = 1203;
        @ColorRes
        public static final int album_video_play_progress_bar_background = 1204;
        @ColorRes
        public static final int background_floating_material_dark = 1205;
        @ColorRes
        public static final int background_floating_material_light = 1206;
        @ColorRes
        public static final int background_material_dark = 1207;
        @ColorRes
        public static final int background_material_light = 1208;
        @ColorRes
        public static final int bright_foreground_disabled_material_dark = 1209;
        @ColorRes
        public static final int bright_foreground_disabled_material_light = 1210;
        @ColorRes
        public static final int bright_foreground_inverse_material_dark = 1211;
        @ColorRes
        public static final int bright_foreground_inverse_material_light = 1212;
        @ColorRes
        public static final int bright_foreground_material_dark = 1213;
        @ColorRes
        public static final int bright_foreground_material_light = 1214;
        @ColorRes
        public static final int button_material_dark = 1215;
        @ColorRes
        public static final int button_material_light = 1216;
        /**
         * The bzui_-prefixed colors occupy 1217 through 1228. Their order within the group follows
         * the characters after the prefix, so bzui_white (1228) is last.
         */
        @ColorRes
        public static final int bzui_button_unclickable = 1217;
        @ColorRes
        public static final int bzui_indicator_color = 1218;
        @ColorRes
        public static final int bzui_main_color = 1219;
        @ColorRes
        public static final int bzui_main_color_80_pure = 1220;
        @ColorRes
        public static final int bzui_main_gradient_color = 1221;
        @ColorRes
        public static final int bzui_main_gradient_color_80_pure = 1222;
        @ColorRes
        public static final int bzui_refresh_color = 1223;
        @ColorRes
        public static final int bzui_text_color_333333 = 1224;
        @ColorRes
        public static final int bzui_titlebar_bg_color = 1225;
        @ColorRes
        public static final int bzui_titlebar_bg_color_end = 1226;
        @ColorRes
        public static final int bzui_titlebar_bg_color_start = 1227;
        @ColorRes
        public static final int bzui_white = 1228;
        @ColorRes
        public static final int c8 = 1229;
        @ColorRes
        public static final int cardview_dark_background = 1230;
        @ColorRes
        public static final int cardview_light_background = 1231;
        @ColorRes
        public static final int cardview_shadow_end_color = 1232;
        @ColorRes
        public static final int cardview_shadow_start_color = 1233;
        @ColorRes
        public static final int checkbox_themeable_attribute_color = 1234;
        /**
         * The cmbkb_-prefixed colors form one run from 1235 to 1285. Within the run,
         * cmbkb_light_gray (1252) precedes cmbkb_lightblack (1253) because '_' sorts before 'b'.
         */
        @ColorRes
        public static final int cmbkb_black = 1235;
        @ColorRes
        public static final int cmbkb_blue = 1236;
        @ColorRes
        public static final int cmbkb_category_divider_color = 1237;
        @ColorRes
        public static final int cmbkb_category_list_bg = 1238;
        @ColorRes
        public static final int cmbkb_category_name_gray = 1239;
        @ColorRes
        public static final int cmbkb_category_text_color = 1240;
        @ColorRes
        public static final int cmbkb_category_vertival_line = 1241;
        @ColorRes
        public static final int cmbkb_choose_text_color = 1242;
        @ColorRes
        public static final int cmbkb_contents_text = 1243;
        @ColorRes
        public static final int cmbkb_crimson = 1244;
        @ColorRes
        public static final int cmbkb_dark_red = 1245;
        @ColorRes
        public static final int cmbkb_encode_view = 1246;
        @ColorRes
        public static final int cmbkb_font_gray = 1247;
        @ColorRes
        public static final int cmbkb_font_red = 1248;
        @ColorRes
        public static final int cmbkb_gray = 1249;
        @ColorRes
        public static final int cmbkb_help_button_view = 1250;
        @ColorRes
        public static final int cmbkb_help_view = 1251;
        @ColorRes
        public static final int cmbkb_light_gray = 1252;
        @ColorRes
        public static final int cmbkb_lightblack = 1253;
        @ColorRes
        public static final int cmbkb_limit_buy_border_bg = 1254;
        @ColorRes
        public static final int cmbkb_limit_buy_green = 1255;
        @ColorRes
        public static final int cmbkb_limit_buy_text_bg = 1256;
        @ColorRes
        public static final int cmbkb_limit_buy_title_bg = 1257;
        @ColorRes
        public static final int cmbkb_limit_buy_title_border_bg = 1258;
        @ColorRes
        public static final int cmbkb_orange_line = 1259;
        @ColorRes
        public static final int cmbkb_possible_result_points = 1260;
        @ColorRes
        public static final int cmbkb_product_even_row = 1261;
        @ColorRes
        public static final int cmbkb_product_odd_row = 1262;
        @ColorRes
        public static final int cmbkb_product_options_active = 1263;
        @ColorRes
        public static final int cmbkb_product_options_passive = 1264;
        @ColorRes
        public static final int cmbkb_red = 1265;
        @ColorRes
        public static final int cmbkb_result_image_border = 1266;
        @ColorRes
        public static final int cmbkb_result_minor_text = 1267;
        @ColorRes
        public static final int cmbkb_result_points = 1268;
        @ColorRes
        public static final int cmbkb_result_text = 1269;
        @ColorRes
        public static final int cmbkb_result_view = 1270;
        @ColorRes
        public static final int cmbkb_sbc_header_text = 1271;
        @ColorRes
        public static final int cmbkb_sbc_header_view = 1272;
        @ColorRes
        public static final int cmbkb_sbc_layout_view = 1273;
        @ColorRes
        public static final int cmbkb_sbc_list_item = 1274;
        @ColorRes
        public static final int cmbkb_sbc_page_number_text = 1275;
        @ColorRes
        public static final int cmbkb_sbc_snippet_text = 1276;
        @ColorRes
        public static final int cmbkb_share_text = 1277;
        @ColorRes
        public static final int cmbkb_status_text = 1278;
        @ColorRes
        public static final int cmbkb_status_view = 1279;
        @ColorRes
        public static final int cmbkb_transparent = 1280;
        @ColorRes
        public static final int cmbkb_unchoose_text_color = 1281;
        @ColorRes
        public static final int cmbkb_viewfinder_frame = 1282;
        @ColorRes
        public static final int cmbkb_viewfinder_laser = 1283;
        @ColorRes
        public static final int cmbkb_viewfinder_mask = 1284;
        @ColorRes
        public static final int cmbkb_white = 1285;
        /**
         * colorAccent (1286), colorPrimary (1287) and colorPrimaryDark (1288) are color
         * references. The styleable AppCompatTheme_colorAccent (5322) and
         * AppCompatTheme_colorPrimary (5329) are different numbers.
         */
        @ColorRes
        public static final int colorAccent = 1286;
        @ColorRes
        public static final int colorPrimary = 1287;
        @ColorRes
        public static final int colorPrimaryDark = 1288;
        @ColorRes
        public static final int darkgray1 = 1289;
        @ColorRes
        public static final int design_bottom_navigation_shadow_color = 1290;
        @ColorRes
        public static final int design_box_stroke_color = 1291;
        @ColorRes
        public static final int design_dark_default_color_background = 1292;
        @ColorRes
        public static final int design_dark_default_color_error = 1293;
        @ColorRes
        public static final int design_dark_default_color_on_background = 1294;
        @ColorRes
        public static final int design_dark_default_color_on_error = 1295;
        @ColorRes
        public static final int design_dark_default_color_on_primary = 1296;
        @ColorRes
        public static final int design_dark_default_color_on_secondary = 1297;
        @ColorRes
        public static final int design_dark_default_color_on_surface = 1298;
        @ColorRes
        public static final int design_dark_default_color_primary = 1299;
        @ColorRes
        public static final int design_dark_default_color_primary_dark = 1300;
        @ColorRes
        public static final int design_dark_default_color_primary_variant = 1301;
        @ColorRes
        public static final int design_dark_default_color_secondary = 1302;
        @ColorRes
        public static final int design_dark_default_color_secondary_variant = 1303;
        @ColorRes
        public static final int design_dark_default_color_surface = 1304;
        @ColorRes
        public static final int design_default_color_background = 1305;
        @ColorRes
        public static final int design_default_color_error = 1306;
        @ColorRes
        public static final int design_default_color_on_background = 1307;
        @ColorRes
        public static final int design_default_color_on_error = 1308;
        @ColorRes
        public static final int design_default_color_on_primary = 1309;
        @ColorRes
        public static final int design_default_color_on_secondary = 1310;
        @ColorRes
        public static final int design_default_color_on_surface = 1311;
        @ColorRes
        public static final int design_default_color_primary = 1312;
        @ColorRes
        public static final int design_default_color_primary_dark = 1313;
        @ColorRes
        public static final int design_default_color_primary_variant = 1314;
        @ColorRes
        public static final int design_default_color_secondary = 1315;
        @ColorRes
        public static final int design_default_color_secondary_variant = 1316;
        @ColorRes
        public static final int design_default_color_surface = 1317;
        @ColorRes
        public static final int design_error = 1318;
        @ColorRes
        public static final int design_fab_shadow_end_color = 1319;
        @ColorRes
        public static final int design_fab_shadow_mid_color = 1320;
        @ColorRes
        public static final int design_fab_shadow_start_color = 1321;
        @ColorRes
        public static final int design_fab_stroke_end_inner_color = 1322;
        @ColorRes
        public static final int design_fab_stroke_end_outer_color = 1323;
        @ColorRes
        public static final int design_fab_stroke_top_inner_color = 1324;
        @ColorRes
        public static final int design_fab_stroke_top_outer_color = 1325;
        @ColorRes
        public static final int design_icon_tint = 1326;
        @ColorRes
        public static final int design_snackbar_background_color = 1327;
        @ColorRes
        public static final int dialog_cancel_color = 1328;
        @ColorRes
        public static final int dialog_confirm_color = 1329;
        @ColorRes
        public static final int dialog_line = 1330;
        @ColorRes
        public static final int dialog_msg_color = 1331;
        @ColorRes
        public static final int dialog_title_color = 1332;
        @ColorRes
        public static final int dim_foreground_disabled_material_dark = 1333;
        @ColorRes
        public static final int dim_foreground_disabled_material_light = 1334;
        @ColorRes
        public static final int dim_foreground_material_dark = 1335;
        @ColorRes
        public static final int dim_foreground_material_light = 1336;
        /**
         * The color divider holds 1337, while the view ID divider holds 2793. The same name under
         * two kinds refers to two different resources.
         */
        @ColorRes
        public static final int divider = 1337;
        @ColorRes
        public static final int divider_line = 1338;
        @ColorRes
        public static final int error_color_material_dark = 1339;
        @ColorRes
        public static final int error_color_material_light = 1340;
        @ColorRes
        public static final int exo_edit_mode_background_color = 1341;
        @ColorRes
        public static final int fl_color_fcd625 = 1342;
        @ColorRes
        public static final int foreground_material_dark = 1343;
        @ColorRes
        public static final int foreground_material_light = 1344;
        @ColorRes
        public static final int gray_e8e8e8 = 1345;
        @ColorRes
        public static final int highlighted_text_material_dark = 1346;
        @ColorRes
        public static final int highlighted_text_material_light = 1347;
        @ColorRes
        public static final int hint_foreground_material_dark = 1348;
        @ColorRes
        public static final int hint_foreground_material_light = 1349;
        @ColorRes
        public static final int line = 1350;
        @ColorRes
        public static final int line_color = 1351;
        @ColorRes
        public static final int ls_main_darkblack = 1352;
        @ColorRes
        public static final int ls_main_white = 1353;
        @ColorRes
        public static final int main_color_black = 1354;
        @ColorRes
        public static final int main_color_gray = 1355;
        @ColorRes
        public static final int main_red = 1356;
        @ColorRes
        public static final int material_blue_grey_800 = 1357;
        @ColorRes
        public static final int material_blue_grey_900 = 1358;
        @ColorRes
        public static final int material_blue_grey_950 = 1359;
        @ColorRes
        public static final int material_deep_teal_200 = 1360;
        @ColorRes
        public static final int material_deep_teal_500 = 1361;
        @ColorRes
        public static final int material_grey_100 = 1362;
        @ColorRes
        public static final int material_grey_300 = 1363;
        @ColorRes
        public static final int material_grey_50 = 1364;
        @ColorRes
        public static final int material_grey_600 = 1365;
        @ColorRes
        public static final int material_grey_800 = 1366;
        @ColorRes
        public static final int material_grey_850 = 1367;
        @ColorRes
        public static final int material_grey_900 = 1368;
        @ColorRes
        public static final int material_on_background_disabled = 1369;
        @ColorRes
        public static final int material_on_background_emphasis_high_type = 1370;
        @ColorRes
        public static final int material_on_background_emphasis_medium = 1371;
        @ColorRes
        public static final int material_on_primary_disabled = 1372;
        @ColorRes
        public static final int material_on_primary_emphasis_high_type = 1373;
        @ColorRes
        public static final int material_on_primary_emphasis_medium = 1374;
        @ColorRes
        public static final int material_on_surface_disabled = 1375;
        @ColorRes
        public static final int material_on_surface_emphasis_high_type = 1376;
        @ColorRes
        public static final int material_on_surface_emphasis_medium = 1377;
        @ColorRes
        public static final int material_slider_active_tick_marks_color = 1378;
        @ColorRes
        public static final int material_slider_active_track_color = 1379;
        @ColorRes
        public static final int material_slider_halo_color = 1380;
        @ColorRes
        public static final int material_slider_inactive_tick_marks_color = 1381;
        @ColorRes
        public static final int material_slider_inactive_track_color = 1382;
        @ColorRes
        public static final int material_slider_thumb_color = 1383;
        @ColorRes
        public static final int mtrl_bottom_nav_colored_item_tint = 1384;
        @ColorRes
        public static final int mtrl_bottom_nav_colored_ripple_color = 1385;
        @ColorRes
        public static final int mtrl_bottom_nav_item_tint = 1386;
        @ColorRes
        public static final int mtrl_bottom_nav_ripple_color = 1387;
        @ColorRes
        public static final int mtrl_btn_bg_color_selector = 1388;
        @ColorRes
        public static final int mtrl_btn_ripple_color = 1389;
        @ColorRes
        public static final int mtrl_btn_stroke_color_selector = 1390;
        @ColorRes
        public static final int mtrl_btn_text_btn_bg_color_selector = 1391;
        @ColorRes
        public static final int mtrl_btn_text_btn_ripple_color = 1392;
        @ColorRes
        public static final int mtrl_btn_text_color_disabled = 1393;
        @ColorRes
        public static final int mtrl_btn_text_color_selector = 1394;
        @ColorRes
        public static final int mtrl_btn_transparent_bg_color = 1395;
        @ColorRes
        public static final int mtrl_calendar_item_stroke_color = 1396;
        @ColorRes
        public static final int mtrl_calendar_selected_range = 1397;
        @ColorRes
        public static final int mtrl_card_view_foreground = 1398;
        @ColorRes
        public static final int mtrl_card_view_ripple = 1399;
        @ColorRes
        public static final int mtrl_chip_background_color = 1400;
        @ColorRes
        public static final int mtrl_chip_close_icon_tint = 1401;
        @ColorRes
        public static final int mtrl_chip_ripple_color = 1402;
        @ColorRes
        public static final int mtrl_chip_surface_color = 1403;
        @ColorRes
        public static final int mtrl_chip_text_color = 1404;
        @ColorRes
        public static final int mtrl_choice_chip_background_color = 1405;
        @ColorRes
        public static final int mtrl_choice_chip_ripple_color = 1406;
        @ColorRes
        public static final int mtrl_choice_chip_text_color = 1407;
        @ColorRes
        public static final int mtrl_error = 1408;
        @ColorRes
        public static final int mtrl_fab_bg_color_selector = 1409;
        @ColorRes
        public static final int mtrl_fab_icon_text_color_selector = 1410;
        @ColorRes
        public static final int mtrl_fab_ripple_color = 1411;
        @ColorRes
        public static final int mtrl_filled_background_color = 1412;
        @ColorRes
        public static final int mtrl_filled_icon_tint = 1413;
        @ColorRes
        public static final int mtrl_filled_stroke_color = 1414;
        @ColorRes
        public static final int mtrl_indicator_text_color = 1415;
        @ColorRes
        public static final int mtrl_navigation_item_background_color = 1416;
        @ColorRes
        public static final int mtrl_navigation_item_icon_tint = 1417;
        @ColorRes
        public static final int mtrl_navigation_item_text_color = 1418;
        @ColorRes
        public static final int mtrl_on_primary_text_btn_text_color_selector = 1419;
        @ColorRes
        public static final int mtrl_outlined_icon_tint = 1420;
        @ColorRes
        public static final int mtrl_outlined_stroke_color = 1421;
        @ColorRes
        public static final int mtrl_popupmenu_overlay_color = 1422;
        @ColorRes
        public static final int mtrl_scrim_color = 1423;
        @ColorRes
        public static final int mtrl_tabs_colored_ripple_color = 1424;
        @ColorRes
        public static final int mtrl_tabs_icon_color_selector = 1425;
        @ColorRes
        public static final int mtrl_tabs_icon_color_selector_colored = 1426;
        @ColorRes
        public static final int mtrl_tabs_legacy_text_color_selector = 1427;
        @ColorRes
        public static final int mtrl_tabs_ripple_color = 1428;
        @ColorRes
        public static final int mtrl_text_btn_text_color_selector = 1429;
        @ColorRes
        public static final int mtrl_textinput_default_box_stroke_color = 1430;
        @ColorRes
        public static final int mtrl_textinput_disabled_color = 1431;
        @ColorRes
        public static final int mtrl_textinput_filled_box_default_background_color = 1432;
        @ColorRes
        public static final int mtrl_textinput_focused_box_stroke_color = 1433;
        @ColorRes
        public static final int mtrl_textinput_hovered_box_stroke_color = 1434;
        @ColorRes
        public static final int notification_action_color_filter = 1435;
        @ColorRes
        public static final int notification_icon_bg_color = 1436;
        @ColorRes
        public static final int notification_material_background_media_default_color = 1437;
        @ColorRes
        public static final int pickerview_bgColor_default = 1438;
        @ColorRes
        public static final int pickerview_bgColor_overlay = 1439;
        @ColorRes
        public static final int pickerview_bg_topbar = 1440;
        @ColorRes
        public static final int pickerview_timebtn_nor = 1441;
        @ColorRes
        public static final int pickerview_timebtn_pre = 1442;
        @ColorRes
        public static final int pickerview_topbar_title = 1443;
        @ColorRes
        public static final int pickerview_wheelview_textcolor_center = 1444;
        @ColorRes
        public static final int pickerview_wheelview_textcolor_divider = 1445;
        @ColorRes
        public static final int pickerview_wheelview_textcolor_out = 1446;
        @ColorRes
        public static final int primary_dark_material_dark = 1447;
        @ColorRes
        public static final int primary_dark_material_light = 1448;
        @ColorRes
        public static final int primary_material_dark = 1449;
        @ColorRes
        public static final int primary_material_light = 1450;
        @ColorRes
        public static final int primary_text_default_material_dark = 1451;
        @ColorRes
        public static final int primary_text_default_material_light = 1452;
        @ColorRes
        public static final int primary_text_disabled_material_dark = 1453;
        @ColorRes
        public static final int primary_text_disabled_material_light = 1454;
        @ColorRes
        public static final int push_dialog_hint_text_color = 1455;
        @ColorRes
        public static final int ripple_material_dark = 1456;
        @ColorRes
        public static final int ripple_material_light = 1457;
        @ColorRes
        public static final int scan_act_capture_mask_bg = 1458;
        @ColorRes
        public static final int scan_tab_indicator = 1459;
        @ColorRes
        public static final int secondary_text_default_material_dark = 1460;
        @ColorRes
        public static final int secondary_text_default_material_light = 1461;
        @ColorRes
        public static final int secondary_text_disabled_material_dark = 1462;
        @ColorRes
        public static final int secondary_text_disabled_material_light = 1463;
        /**
         * The share_-prefixed colors run from 1464 to 1496. Digits sort before letters here, so
         * share_000000 (1464) comes first and share_czj_blue (1491) follows share_FFF3F7 (1490).
         */
        @ColorRes
        public static final int share_000000 = 1464;
        @ColorRes
        public static final int share_121212 = 1465;
        @ColorRes
        public static final int share_333333 = 1466;
        @ColorRes
        public static final int share_3F3F3F = 1467;
        @ColorRes
        public static final int share_444444 = 1468;
        @ColorRes
        public static final int share_4C000000 = 1469;
        @ColorRes
        public static final int share_666666 = 1470;
        @ColorRes
        public static final int share_7FDBDBDB = 1471;
        @ColorRes
        public static final int share_7FE8E8E8 = 1472;
        @ColorRes
        public static final int share_99000000 = 1473;
        @ColorRes
        public static final int share_999999 = 1474;
        @ColorRes
        public static final int share_B0B0B0 = 1475;
        @ColorRes
        public static final int share_CC000000 = 1476;
        @ColorRes
        public static final int share_CCCCCC = 1477;
        @ColorRes
        public static final int share_DDDDDD = 1478;
        @ColorRes
        public static final int share_E7E7E7 = 1479;
        @ColorRes
        public static final int share_EBEBEB = 1480;
        @ColorRes
        public static final int share_EFF2F7 = 1481;
        @ColorRes
        public static final int share_F4F4F4 = 1482;
        @ColorRes
        public static final int share_F7F7F7 = 1483;
        @ColorRes
        public static final int share_F8F8F8 = 1484;
        @ColorRes
        public static final int share_FAFAFA = 1485;
        @ColorRes
        public static final int share_FE0159 = 1486;
        @ColorRes
        public static final int share_FE86C5 = 1487;
        @ColorRes
        public static final int share_FF397E = 1488;
        @ColorRes
        public static final int share_FF6EA2 = 1489;
        @ColorRes
        public static final int share_FFF3F7 = 1490;
        @ColorRes
        public static final int share_czj_blue = 1491;
        @ColorRes
        public static final int share_czj_red = 1492;
        @ColorRes
        public static final int share_czj_start = 1493;
        @ColorRes
        public static final int share_text_color_1 = 1494;
        @ColorRes
        public static final int share_text_color_2 = 1495;
        @ColorRes
        public static final int share_text_color_3 = 1496;
        @ColorRes
        public static final int switch_thumb_disabled_material_dark = 1497;
        @ColorRes
        public static final int switch_thumb_disabled_material_light = 1498;
        @ColorRes
        public static final int switch_thumb_material_dark = 1499;
        @ColorRes
        public static final int switch_thumb_material_light = 1500;
        @ColorRes
        public static final int switch_thumb_normal_material_dark = 1501;
        @ColorRes
        public static final int switch_thumb_normal_material_light = 1502;
        @ColorRes
        public static final int test_mtrl_calendar_day = 1503;
        @ColorRes
        public static final int test_mtrl_calendar_day_selected = 1504;
        @ColorRes
        public static final int text_black_1 = 1505;
        @ColorRes
        public static final int text_black_2 = 1506;
        @ColorRes
        public static final int text_color_3 = 1507;
        @ColorRes
        public static final int theme_primary_color = 1508;
        @ColorRes
        public static final int theme_primary_color_end = 1509;
        @ColorRes
        public static final int theme_primary_color_start = 1510;
        @ColorRes
        public static final int theme_primary_cutoff_color = 1511;
        @ColorRes
        public static final int theme_progress_color = 1512;
        @ColorRes
        public static final int theme_refresh_color = 1513;
        @ColorRes
        public static final int tooltip_background_dark = 1514;
        @ColorRes
        public static final int tooltip_background_light = 1515;
        @ColorRes
        public static final int transparent = 1516;
        /**
         * The update_-prefixed colors take 1517 through 1525. update_FFFFFF (1525) is separate
         * from _FFFFFF (1173).
         */
        @ColorRes
        public static final int update_121212 = 1517;
        @ColorRes
        public static final int update_666666 = 1518;
        @ColorRes
        public static final int update_999999 = 1519;
        @ColorRes
        public static final int update_CC999999 = 1520;
        @ColorRes
        public static final int update_CCCCCC = 1521;
        @ColorRes
        public static final int update_FF397E = 1522;
        @ColorRes
        public static final int update_FF5390 = 1523;
        @ColorRes
        public static final int update_FF6EA2 = 1524;
        @ColorRes
        public static final int update_FFFFFF = 1525;
        @ColorRes
        public static final int white = 1526;
        /**
         * windowBackground, at 1527, is the last color. The dimension class resumes at 1937, so no
         * constant here holds a value from 1528 to 1936.
         */
        @ColorRes
        public static final int windowBackground = 1527;
    }
    public static final class dimen {
        @DimenRes
        public static final int share_14sp = 1937;
        @DimenRes
        public static final int share_15dp = 1938;
        @DimenRes
        public static final int share_15sp = 1939;
        @DimenRes
        public static final int share_16sp = 1940;
        @DimenRes
        public static final int share_18sp = 1941;
        /**
         * Names are ordered by characters, not by the numbers inside them. share_231dp (1942)
         * precedes share_25dp (1943) because '3' < '5' at the first differing position.
         */
        @DimenRes
        public static final int share_231dp = 1942;
        @DimenRes
        public static final int share_25dp = 1943;
        @DimenRes
        public static final int share_310dp = 1944;
        @DimenRes
        public static final int share_323dp = 1945;
        @DimenRes
        public static final int share_40dp = 1946;
        @DimenRes
        public static final int share_45dp = 1947;
        @DimenRes
        public static final int share_46dp = 1948;
        @DimenRes
        public static final int share_48dp = 1949;
        @DimenRes
        public static final int share_52dp = 1950;
        /**
         * share_5dp (1951) follows share_52dp (1950): after "share_5" the next characters are '2'
         * and 'd', and '2' has the lower code.
         */
        @DimenRes
        public static final int share_5dp = 1951;
        @DimenRes
        public static final int share_68dp = 1952;
        @DimenRes
        public static final int share_75dp = 1953;
        @DimenRes
        public static final int share_80dp = 1954;
        @DimenRes
        public static final int share_90dp = 1955;
        @DimenRes
        public static final int share_bottom_40 = 1956;
        @DimenRes
        public static final int share_bottom_50 = 1957;
        @DimenRes
        public static final int share_poster_margin = 1958;
        @DimenRes
        public static final int share_rk_recommend = 1959;
        @DimenRes
        public static final int subtitle_corner_radius = 1960;
        @DimenRes
        public static final int subtitle_outline_width = 1961;
        @DimenRes
        public static final int subtitle_shadow_offset = 1962;
        @DimenRes
        public static final int subtitle_shadow_radius = 1963;
        @DimenRes
        public static final int test_mtrl_calendar_day_cornerSize = 1964;
        @DimenRes
        public static final int text_size_10sp = 1965;
        @DimenRes
        public static final int text_size_11sp = 1966;
        @DimenRes
        public static final int text_size_12sp = 1967;
        @DimenRes
        public static final int text_size_13sp = 1968;
        @DimenRes
        public static final int text_size_14sp = 1969;
        @DimenRes
        public static final int text_size_15sp = 1970;
        @DimenRes
        public static final int text_size_16sp = 1971;
        @DimenRes
        public static final int text_size_17sp = 1972;
        @DimenRes
        public static final int text_size_18sp = 1973;
        @DimenRes
        public static final int text_size_19sp = 1974;
        @DimenRes
        public static final int text_size_20sp = 1975;
        @DimenRes
        public static final int text_size_21sp = 1976;
        /**
         * text_size_30sp (1977) sits after text_size_21sp (1976) and before text_size_8sp (1978)
         * and text_size_9sp (1979). This is character order, so stepping through these constants
         * does not step through increasing sizes.
         */
        @DimenRes
        public static final int text_size_30sp = 1977;
        @DimenRes
        public static final int text_size_8sp = 1978;
        @DimenRes
        public static final int text_size_9sp = 1979;
        @DimenRes
        public static final int tooltip_corner_radius = 1980;
        @DimenRes
        public static final int tooltip_horizontal_padding = 1981;
        @DimenRes
        public static final int tooltip_margin = 1982;
        @DimenRes
        public static final int tooltip_precise_anchor_extra_offset = 1983;
        @DimenRes
        public static final int tooltip_precise_anchor_threshold = 1984;
        @DimenRes
        public static final int tooltip_vertical_padding = 1985;
        @DimenRes
        public static final int tooltip_y_offset_non_touch = 1986;
        @DimenRes
        public static final int tooltip_y_offset_touch = 1987;
        /**
         * The update_-prefixed dimensions close the class, running from 1988 to 1993.
         */
        @DimenRes
        public static final int update_13_sp = 1988;
        @DimenRes
        public static final int update_14_sp = 1989;
        @DimenRes
        public static final int update_18_sp = 1990;
        @DimenRes
        public static final int update_20_sp = 1991;
        @DimenRes
        public static final int update_26_sp = 1992;
        @DimenRes
        public static final int update_space_dp = 1993;
    }
    /**
     * Drawable references numbered 1994 through 2056 with no gaps, in name order. Each value is
     * one above the last dimension constant. All names declared in this class start with abc_.
     */
    public static final class drawable {
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 1994;
        @DrawableRes
        public static final int abc_action_bar_item_background_material = 1995;
        @DrawableRes
        public static final int abc_btn_borderless_material = 1996;
        @DrawableRes
        public static final int abc_btn_check_material = 1997;
        @DrawableRes
        public static final int abc_btn_check_material_anim = 1998;
        /**
         * abc_btn_check_to_on_mtrl_000 (1999) and _015 (2000) are adjacent because nothing else
         * sorts between them. The same holds for the radio pair at 2005 and 2006.
         */
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = 1999;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 2000;
        @DrawableRes
        public static final int abc_btn_colored_material = 2001;
        @DrawableRes
        public static final int abc_btn_default_mtrl_shape = 2002;
        @DrawableRes
        public static final int abc_btn_radio_material = 2003;
        @DrawableRes
        public static final int abc_btn_radio_material_anim = 2004;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000 = 2005;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015 = 2006;
        @DrawableRes
        public static final int abc_btn_rating_star_off_mtrl_alpha = 2007;
        @DrawableRes
        public static final int abc_btn_rating_star_on_mtrl_alpha = 2008;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2009;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2010;
        @DrawableRes
        public static final int abc_cab_background_internal_bg = 2011;
        @DrawableRes
        public static final int abc_cab_background_top_material = 2012;
        @DrawableRes
        public static final int abc_cab_background_top_mtrl_alpha = 2013;
        @DrawableRes
        public static final int abc_control_background_material = 2014;
        @DrawableRes
        public static final int abc_dialog_material_background = 2015;
        @DrawableRes
        public static final int abc_dialog_material_background_dark = 2016;
        @DrawableRes
        public static final int abc_dialog_material_background_light = 2017;
        @DrawableRes
        public static final int abc_edit_text_material = 2018;
        @DrawableRes
        public static final int abc_ic_ab_back_material = 2019;
        @DrawableRes
        public static final int abc_ic_ab_back_mtrl_am_alpha = 2020;
        @DrawableRes
        public static final int abc_ic_arrow_drop_right_black_24dp = 2021;
        @DrawableRes
        public static final int abc_ic_clear_material = 2022;
        @DrawableRes
        public static final int abc_ic_clear_mtrl_alpha = 2023;
        @DrawableRes
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2024;
        @DrawableRes
        public static final int abc_ic_go_search_api_material = 2025;
        @DrawableRes
        public static final int abc_ic_go_search_api_mtrl_alpha = 2026;
        @DrawableRes
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2027;
        @DrawableRes
        public static final int abc_ic_menu_cut_mtrl_alpha = 2028;
        @DrawableRes
        public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2029;
        @DrawableRes
        public static final int abc_ic_menu_overflow_material = 2030;
        @DrawableRes
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2031;
        @DrawableRes
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2032;
        @DrawableRes
        public static final int abc_ic_menu_share_mtrl_alpha = 2033;
        @DrawableRes
        public static final int abc_ic_search_api_material = 2034;
        @DrawableRes
        public static final int abc_ic_search_api_mtrl_alpha = 2035;
        @DrawableRes
        public static final int abc_ic_star_black_16dp = 2036;
        @DrawableRes
        public static final int abc_ic_star_black_36dp = 2037;
        @DrawableRes
        public static final int abc_ic_star_black_48dp = 2038;
        @DrawableRes
        public static final int abc_ic_star_half_black_16dp = 2039;
        @DrawableRes
        public static final int abc_ic_star_half_black_36dp = 2040;
        @DrawableRes
        public static final int abc_ic_star_half_black_48dp = 2041;
        @DrawableRes
        public static final int abc_ic_voice_search_api_material = 2042;
        @DrawableRes
        public static final int abc_ic_voice_search_api_mtrl_alpha = 2043;
        @DrawableRes
        public static final int abc_item_background_holo_dark = 2044;
        @DrawableRes
        public static final int abc_item_background_holo_light = 2045;
        @DrawableRes
        public static final int abc_list_divider_material = 2046;
        @DrawableRes
        public static final int abc_list_divider_mtrl_alpha = 2047;
        @DrawableRes
        public static final int abc_list_focused_holo = 2048;
        @DrawableRes
        public static final int abc_list_longpressed_holo = 2049;
        @DrawableRes
        public static final int abc_list_pressed_holo_dark = 2050;
        @DrawableRes
        public static final int abc_list_pressed_holo_light = 2051;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark = 2052;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_light = 2053;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_dark = 2054;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_light = 2055;
        /**
         * abc_list_selector_holo_dark, at 2056, is the highest drawable value. The view-ID class
         * starts at 2545, so 2057 through 2544 are not used by any constant here.
         */
        @DrawableRes
        public static final int abc_list_selector_holo_dark = 2056;
    }
    /**
     * View-ID references in two runs. The first covers 2545 to 2894, ending at img_check. The
     * second covers 3276 to 3564, from share_tv_earn_deadline to zhanwei. Names run in
     * character-code order throughout, so upper-case names such as BOTTOM_END come first.
     */
    public static final class id {
        @IdRes
        public static final int BOTTOM_END = 2545;
        @IdRes
        public static final int BOTTOM_START = 2546;
        @IdRes
        public static final int FixedBehind = 2547;
        @IdRes
        public static final int FixedFront = 2548;
        @IdRes
        public static final int MatchLayout = 2549;
        @IdRes
        public static final int Normal = 2550;
        @IdRes
        public static final int Number = 2551;
        @IdRes
        public static final int Scale = 2552;
        @IdRes
        public static final int TOP_END = 2553;
        @IdRes
        public static final int TOP_START = 2554;
        @IdRes
        public static final int Translate = 2555;
        @IdRes
        public static final int accessibility_action_clickable_span = 2556;
        @IdRes
        public static final int accessibility_custom_action_0 = 2557;
        @IdRes
        public static final int accessibility_custom_action_1 = 2558;
        /**
         * Because names sort character by character, accessibility_custom_action_10 (2559)
         * directly follows action_1 (2558), and action_2 is 2569. Adding n to
         * accessibility_custom_action_0 (2557) therefore does not yield action_n. For example,
         * 2557 + 2 = 2559, which is action_10.
         */
        @IdRes
        public static final int accessibility_custom_action_10 = 2559;
        @IdRes
        public static final int accessibility_custom_action_11 = 2560;
        @IdRes
        public static final int accessibility_custom_action_12 = 2561;
        @IdRes
        public static final int accessibility_custom_action_13 = 2562;
        @IdRes
        public static final int accessibility_custom_action_14 = 2563;
        @IdRes
        public static final int accessibility_custom_action_15 = 2564;
        @IdRes
        public static final int accessibility_custom_action_16 = 2565;
        @IdRes
        public static final int accessibility_custom_action_17 = 2566;
        @IdRes
        public static final int accessibility_custom_action_18 = 2567;
        @IdRes
        public static final int accessibility_custom_action_19 = 2568;
        @IdRes
        public static final int accessibility_custom_action_2 = 2569;
        @IdRes
        public static final int accessibility_custom_action_20 = 2570;
        @IdRes
        public static final int accessibility_custom_action_21 = 2571;
        @IdRes
        public static final int accessibility_custom_action_22 = 2572;
        @IdRes
        public static final int accessibility_custom_action_23 = 2573;
        @IdRes
        public static final int accessibility_custom_action_24 = 2574;
        @IdRes
        public static final int accessibility_custom_action_25 = 2575;
        @IdRes
        public static final int accessibility_custom_action_26 = 2576;
        @IdRes
        public static final int accessibility_custom_action_27 = 2577;
        @IdRes
        public static final int accessibility_custom_action_28 = 2578;
        @IdRes
        public static final int accessibility_custom_action_29 = 2579;
        @IdRes
        public static final int accessibility_custom_action_3 = 2580;
        @IdRes
        public static final int accessibility_custom_action_30 = 2581;
        @IdRes
        public static final int accessibility_custom_action_31 = 2582;
        @IdRes
        public static final int accessibility_custom_action_4 = 2583;
        @IdRes
        public static final int accessibility_custom_action_5 = 2584;
        @IdRes
        public static final int accessibility_custom_action_6 = 2585;
        @IdRes
        public static final int accessibility_custom_action_7 = 2586;
        @IdRes
        public static final int accessibility_custom_action_8 = 2587;
        @IdRes
        public static final int accessibility_custom_action_9 = 2588;
        @IdRes
        public static final int account_left_tv = 2589;
        @IdRes
        public static final int account_name_tv = 2590;
        /**
         * action0 (2591) precedes action_bar (2592) because the digit '0' has a lower character
         * code than '_'.
         */
        @IdRes
        public static final int action0 = 2591;
        @IdRes
        public static final int action_bar = 2592;
        @IdRes
        public static final int action_bar_activity_content = 2593;
        @IdRes
        public static final int action_bar_container = 2594;
        @IdRes
        public static final int action_bar_root = 2595;
        @IdRes
        public static final int action_bar_spinner = 2596;
        @IdRes
        public static final int action_bar_subtitle = 2597;
        @IdRes
        public static final int action_bar_title = 2598;
        @IdRes
        public static final int action_container = 2599;
        @IdRes
        public static final int action_context_bar = 2600;
        @IdRes
        public static final int action_divider = 2601;
        @IdRes
        public static final int action_image = 2602;
        @IdRes
        public static final int action_menu_divider = 2603;
        @IdRes
        public static final int action_menu_presenter = 2604;
        @IdRes
        public static final int action_mode_bar = 2605;
        @IdRes
        public static final int action_mode_bar_stub = 2606;
        @IdRes
        public static final int action_mode_close_button = 2607;
        @IdRes
        public static final int action_text = 2608;
        @IdRes
        public static final int actions = 2609;
        @IdRes
        public static final int activity_chat_list = 2610;
        @IdRes
        public static final int activity_chooser_view_content = 2611;
        @IdRes
        public static final int add = 2612;
        @IdRes
        public static final int add_all = 2613;
        @IdRes
        public static final int add_footer = 2614;
        @IdRes
        public static final int add_header = 2615;
        @IdRes
        public static final int add_one = 2616;
        @IdRes
        public static final int album_video_progress_bar = 2617;
        @IdRes
        public static final int alertTitle = 2618;
        @IdRes
        public static final int alignBounds = 2619;
        @IdRes
        public static final int alignMargins = 2620;
        @IdRes
        public static final int all = 2621;
        @IdRes
        public static final int always = 2622;
        @IdRes
        public static final int amount_tv = 2623;
        @IdRes
        public static final int animProgress = 2624;
        @IdRes
        public static final int async = 2625;
        @IdRes
        public static final int auth_pay_amount = 2626;
        @IdRes
        public static final int auth_pay_amount_tv = 2627;
        @IdRes
        public static final int auth_total_amount = 2628;
        @IdRes
        public static final int auth_total_amount_tv = 2629;
        @IdRes
        public static final int auto = 2630;
        @IdRes
        public static final int auto_center = 2631;
        @IdRes
        public static final int auto_focus = 2632;
        @IdRes
        public static final int automatic = 2633;
        @IdRes
        public static final int back = 2634;
        @IdRes
        public static final int back_to_top = 2635;
        @IdRes
        public static final int barcode_et = 2636;
        @IdRes
        public static final int barcode_ll = 2637;
        @IdRes
        public static final int baseContentLayout = 2638;
        @IdRes
        public static final int baseRootLayout = 2639;
        @IdRes
        public static final int baseToolbar = 2640;
        @IdRes
        public static final int baseline = 2641;
        @IdRes
        public static final int beginning = 2642;
        @IdRes
        public static final int blocking = 2643;
        @IdRes
        public static final int bottom = 2644;
        @IdRes
        public static final int bottomView = 2645;
        @IdRes
        public static final int bottom_bar_new = 2646;
        @IdRes
        public static final int bottom_constraint = 2647;
        @IdRes
        public static final int bottom_layout = 2648;
        @IdRes
        public static final int bottom_line = 2649;
        @IdRes
        public static final int bottom_video = 2650;
        @IdRes
        public static final int btn = 2651;
        @IdRes
        public static final int btnCancel = 2652;
        @IdRes
        public static final int btnConfirm = 2653;
        @IdRes
        public static final int btnDecrease = 2654;
        @IdRes
        public static final int btnIncrease = 2655;
        @IdRes
        public static final int btnSubmit = 2656;
        @IdRes
        public static final int btn_line = 2657;
        @IdRes
        public static final int buttonPanel = 2658;
        /**
         * The bxh_-prefixed IDs take 2659 through 2673. bxh_amount comes first because 'a'
         * precedes every other letter after the prefix.
         */
        @IdRes
        public static final int bxh_amount = 2659;
        @IdRes
        public static final int bxh_promotion_close_iv = 2660;
        @IdRes
        public static final int bxh_promotion_desc_tv = 2661;
        @IdRes
        public static final int bxh_promotion_disable_desc_tv = 2662;
        @IdRes
        public static final int bxh_promotion_disable_reason_tv = 2663;
        @IdRes
        public static final int bxh_promotion_disable_time_tv = 2664;
        @IdRes
        public static final int bxh_promotion_disable_title_tv = 2665;
        @IdRes
        public static final int bxh_promotion_do_not_use_tv = 2666;
        @IdRes
        public static final int bxh_promotion_enable_ll = 2667;
        @IdRes
        public static final int bxh_promotion_fragment = 2668;
        @IdRes
        public static final int bxh_promotion_ll = 2669;
        @IdRes
        public static final int bxh_promotion_select_status_tv = 2670;
        @IdRes
        public static final int bxh_promotion_time_tv = 2671;
        @IdRes
        public static final int bxh_promotion_title_tv = 2672;
        @IdRes
        public static final int bxh_promotion_type_tv = 2673;
        @IdRes
        public static final int cacel_btn = 2674;
        @IdRes
        public static final int cancel = 2675;
        @IdRes
        public static final int cancel_action = 2676;
        @IdRes
        public static final int cancel_btn = 2677;
        @IdRes
        public static final int cancel_button = 2678;
        @IdRes
        public static final int capture_container = 2679;
        @IdRes
        public static final int capture_crop_view = 2680;
        @IdRes
        public static final int capture_mask_bottom = 2681;
        @IdRes
        public static final int capture_mask_left = 2682;
        @IdRes
        public static final int capture_mask_right = 2683;
        @IdRes
        public static final int capture_mask_top = 2684;
        @IdRes
        public static final int capture_preview = 2685;
        @IdRes
        public static final int capture_scan_line = 2686;
        @IdRes
        public static final int cardNameTv = 2687;
        @IdRes
        public static final int cardTv = 2688;
        @IdRes
        public static final int card_amount_tv = 2689;
        @IdRes
        public static final int card_balance_tv = 2690;
        @IdRes
        public static final int card_close_iv = 2691;
        @IdRes
        public static final int card_detail_ll = 2692;
        @IdRes
        public static final int card_list_fragment = 2693;
        @IdRes
        public static final int card_list_tv = 2694;
        @IdRes
        public static final int card_name_tv = 2695;
        @IdRes
        public static final int cashier_Item_RL = 2696;
        @IdRes
        public static final int cashier_bxh_promotion_type_desc_iv = 2697;
        @IdRes
        public static final int cashier_bxh_promotion_type_desc_tv = 2698;
        @IdRes
        public static final int cashier_code_cancel = 2699;
        @IdRes
        public static final int cashier_code_done = 2700;
        @IdRes
        public static final int cashier_get_code = 2701;
        @IdRes
        public static final int cashier_global_iv = 2702;
        @IdRes
        public static final int cashier_input_code = 2703;
        @IdRes
        public static final int cashier_item_bxh_detail = 2704;
        @IdRes
        public static final int cashier_more_pay = 2705;
        @IdRes
        public static final int center = 2706;
        @IdRes
        public static final int centerBottom = 2707;
        @IdRes
        public static final int centerBottomCrop = 2708;
        @IdRes
        public static final int centerCrop = 2709;
        @IdRes
        public static final int centerInside = 2710;
        @IdRes
        public static final int centerTop = 2711;
        @IdRes
        public static final int centerTopCrop = 2712;
        /**
         * center_crop (2713) and centerCrop (2709), like center_inside (2714) and centerInside
         * (2710), are distinct IDs with different values. Code that matches on one will not match
         * the other.
         */
        @IdRes
        public static final int center_crop = 2713;
        @IdRes
        public static final int center_inside = 2714;
        @IdRes
        public static final int change_scan_tv = 2715;
        @IdRes
        public static final int change_tv = 2716;
        @IdRes
        public static final int checkbox = 2717;
        @IdRes
        public static final int checked = 2718;
        @IdRes
        public static final int chip = 2719;
        @IdRes
        public static final int chip1 = 2720;
        @IdRes
        public static final int chip2 = 2721;
        @IdRes
        public static final int chip3 = 2722;
        @IdRes
        public static final int chip_group = 2723;
        @IdRes
        public static final int chronometer = 2724;
        @IdRes
        public static final int cjz_close = 2725;
        @IdRes
        public static final int cl_message = 2726;
        @IdRes
        public static final int cl_only_qr = 2727;
        @IdRes
        public static final int cl_pic = 2728;
        @IdRes
        public static final int cl_qr_and_mini = 2729;
        @IdRes
        public static final int cl_qr_and_mini_ll = 2730;
        @IdRes
        public static final int cl_speed = 2731;
        @IdRes
        public static final int clean_iv = 2732;
        @IdRes
        public static final int clear_text = 2733;
        @IdRes
        public static final int clipImageLayout = 2734;
        @IdRes
        public static final int close = 2735;
        @IdRes
        public static final int close_iv = 2736;
        @IdRes
        public static final int closewalletpay = 2737;
        @IdRes
        public static final int cmbkb_contentLayout = 2738;
        @IdRes
        public static final int cmbkb_ivNote = 2739;
        @IdRes
        public static final int cmbkb_safeSign = 2740;
        @IdRes
        public static final int cmbkb_tvComplete = 2741;
        @IdRes
        public static final int cmbkb_tvLabel = 2742;
        @IdRes
        public static final int cmbkb_tvNote = 2743;
        @IdRes
        public static final int cmbkeyboard_view = 2744;
        @IdRes
        public static final int cms04_bottom_line = 2745;
        @IdRes
        public static final int cms04_icon = 2746;
        @IdRes
        public static final int cms04_line = 2747;
        @IdRes
        public static final int cms04_upmarquee = 2748;
        @IdRes
        public static final int cms05_arrow = 2749;
        @IdRes
        public static final int cms05_icon = 2750;
        @IdRes
        public static final int cms05_layout = 2751;
        @IdRes
        public static final int cms05_more = 2752;
        @IdRes
        public static final int cms05_name = 2753;
        @IdRes
        public static final int cms05_titleicon = 2754;
        @IdRes
        public static final int cms4View20001 = 2755;
        @IdRes
        public static final int code_desc = 2756;
        @IdRes
        public static final int code_phone_number = 2757;
        @IdRes
        public static final int collapseActionView = 2758;
        @IdRes
        public static final int column = 2759;
        @IdRes
        public static final int column_reverse = 2760;
        @IdRes
        public static final int comfirm_pay = 2761;
        @IdRes
        public static final int confirm_button = 2762;
        @IdRes
        public static final int container = 2763;
        @IdRes
        public static final int content = 2764;
        @IdRes
        public static final int contentPanel = 2765;
        @IdRes
        public static final int content_container = 2766;
        @IdRes
        public static final int content_layout = 2767;
        @IdRes
        public static final int content_view = 2768;
        @IdRes
        public static final int coordinator = 2769;
        @IdRes
        public static final int corner = 2770;
        @IdRes
        public static final int count = 2771;
        @IdRes
        public static final int custom = 2772;
        @IdRes
        public static final int customPanel = 2773;
        @IdRes
        public static final int cut = 2774;
        @IdRes
        public static final int date_picker_actions = 2775;
        @IdRes
        public static final int datumAuto = 2776;
        @IdRes
        public static final int datumHeight = 2777;
        @IdRes
        public static final int datumWidth = 2778;
        @IdRes
        public static final int day = 2779;
        @IdRes
        public static final int decode = 2780;
        @IdRes
        public static final int decode_failed = 2781;
        @IdRes
        public static final int decode_succeeded = 2782;
        @IdRes
        public static final int decor_content_parent = 2783;
        @IdRes
        public static final int default_activity_button = 2784;
        @IdRes
        public static final int design_bottom_sheet = 2785;
        @IdRes
        public static final int design_menu_item_action_area = 2786;
        @IdRes
        public static final int design_menu_item_action_area_stub = 2787;
        @IdRes
        public static final int design_menu_item_text = 2788;
        @IdRes
        public static final int design_navigation_view = 2789;
        @IdRes
        public static final int dialog_button = 2790;
        @IdRes
        public static final int disableHome = 2791;
        @IdRes
        public static final int discountTv = 2792;
        @IdRes
        public static final int divider = 2793;
        @IdRes
        public static final int dropdown_menu = 2794;
        @IdRes
        public static final int edit_cmbinput = 2795;
        @IdRes
        public static final int edit_fl = 2796;
        @IdRes
        public static final int edit_query = 2797;
        @IdRes
        public static final int edit_scrollview = 2798;
        @IdRes
        public static final int edt_search = 2799;
        @IdRes
        public static final int empty_net_view = 2800;
        @IdRes
        public static final int empty_view = 2801;
        @IdRes
        public static final int end = 2802;
        @IdRes
        public static final int endInside = 2803;
        @IdRes
        public static final int end_padder = 2804;
        @IdRes
        public static final int error_layout = 2805;
        @IdRes
        public static final int etAmount = 2806;
        @IdRes
        public static final int exo_artwork = 2807;
        @IdRes
        public static final int exo_content_frame = 2808;
        @IdRes
        public static final int exo_controller_placeholder = 2809;
        @IdRes
        public static final int exo_duration = 2810;
        @IdRes
        public static final int exo_ffwd = 2811;
        @IdRes
        public static final int exo_next = 2812;
        @IdRes
        public static final int exo_overlay = 2813;
        @IdRes
        public static final int exo_pause = 2814;
        @IdRes
        public static final int exo_play = 2815;
        @IdRes
        public static final int exo_position = 2816;
        @IdRes
        public static final int exo_prev = 2817;
        @IdRes
        public static final int exo_progress = 2818;
        @IdRes
        public static final int exo_rew = 2819;
        @IdRes
        public static final int exo_shutter = 2820;
        @IdRes
        public static final int exo_subtitles = 2821;
        @IdRes
        public static final int expand_activities_button = 2822;
        @IdRes
        public static final int expanded_menu = 2823;
        @IdRes
        public static final int fade = 2824;
        @IdRes
        public static final int fake_view = 2825;
        @IdRes
        public static final int fastadapter_item = 2826;
        @IdRes
        public static final int fastadapter_item_adapter = 2827;
        @IdRes
        public static final int fastadapter_item_position = 2828;
        @IdRes
        public static final int fill = 2829;
        @IdRes
        public static final int filled = 2830;
        @IdRes
        public static final int find_left_tv = 2831;
        @IdRes
        public static final int finish = 2832;
        @IdRes
        public static final int finish_video = 2833;
        /**
         * fit (2834), fitCenter (2835), fitXY (2838), fit_center (2839) and fit_xy (2842) are five
         * separate IDs. Case and underscores in the names change both the sort position and the
         * value.
         */
        @IdRes
        public static final int fit = 2834;
        @IdRes
        public static final int fitCenter = 2835;
        @IdRes
        public static final int fitEnd = 2836;
        @IdRes
        public static final int fitStart = 2837;
        @IdRes
        public static final int fitXY = 2838;
        @IdRes
        public static final int fit_center = 2839;
        @IdRes
        public static final int fit_end = 2840;
        @IdRes
        public static final int fit_start = 2841;
        @IdRes
        public static final int fit_xy = 2842;
        @IdRes
        public static final int fixed = 2843;
        @IdRes
        public static final int fixed_height = 2844;
        @IdRes
        public static final int fixed_width = 2845;
        @IdRes
        public static final int fl_container = 2846;
        @IdRes
        public static final int fl_faile = 2847;
        @IdRes
        public static final int fl_layout = 2848;
        @IdRes
        public static final int fl_list_empty = 2849;
        @IdRes
        public static final int fl_loading_layout = 2850;
        @IdRes
        public static final int fl_mask = 2851;
        @IdRes
        public static final int fl_tab_container = 2852;
        @IdRes
        public static final int fl_title = 2853;
        @IdRes
        public static final int flex_end = 2854;
        @IdRes
        public static final int flex_start = 2855;
        @IdRes
        public static final int float_close = 2856;
        @IdRes
        public static final int float_layout = 2857;
        @IdRes
        public static final int float_point = 2858;
        @IdRes
        public static final int floating = 2859;
        @IdRes
        public static final int flow_promotion_flag = 2860;
        @IdRes
        public static final int folder = 2861;
        @IdRes
        public static final int folderName = 2862;
        @IdRes
        public static final int folderSelected = 2863;
        @IdRes
        public static final int folderWraper = 2864;
        @IdRes
        public static final int forever = 2865;
        @IdRes
        public static final int fragment_container_view_tag = 2866;
        @IdRes
        public static final int frame = 2867;
        @IdRes
        public static final int frame_layout = 2868;
        @IdRes
        public static final int ghost_view = 2869;
        @IdRes
        public static final int ghost_view_holder = 2870;
        @IdRes
        public static final int gone = 2871;
        @IdRes
        public static final int gridGallery = 2872;
        @IdRes
        public static final int group_divider = 2873;
        @IdRes
        public static final int group_title = 2874;
        @IdRes
        public static final int hardware = 2875;
        @IdRes
        public static final int heng = 2876;
        @IdRes
        public static final int highLevel = 2877;
        @IdRes
        public static final int home = 2878;
        @IdRes
        public static final int homeAsUp = 2879;
        @IdRes
        public static final int horizontal = 2880;
        @IdRes
        public static final int hour = 2881;
        @IdRes
        public static final int icon = 2882;
        @IdRes
        public static final int icon_cashier_bxh_disable_msg = 2883;
        @IdRes
        public static final int icon_group = 2884;
        @IdRes
        public static final int ifRoom = 2885;
        @IdRes
        public static final int image = 2886;
        @IdRes
        public static final int imageView = 2887;
        @IdRes
        public static final int img_arrow = 2888;
        @IdRes
        public static final int img_back = 2889;
        @IdRes
        public static final int img_bottom_icon_1 = 2890;
        @IdRes
        public static final int img_bottom_icon_2 = 2891;
        @IdRes
        public static final int img_camera_mask = 2892;
        @IdRes
        public static final int img_channel_icon = 2893;
        /**
         * img_check, at 2894, ends the first run of view IDs. The next declared field jumps to
         * 3276.
         */
        @IdRes
        public static final int img_check = 2894;
        /**
         * Opens the second run at 3276. From here, each field is again one greater than the
         * previous one, through zhanwei at 3564.
         */
        @IdRes
        public static final int share_tv_earn_deadline = 3276;
        @IdRes
        public static final int share_tv_earn_profit = 3277;
        @IdRes
        public static final int share_tv_edit = 3278;
        @IdRes
        public static final int share_tv_edit_num = 3279;
        @IdRes
        public static final int share_tv_edit_only_qr = 3280;
        @IdRes
        public static final int share_tv_ext = 3281;
        @IdRes
        public static final int share_tv_mini_code = 3282;
        @IdRes
        public static final int share_tv_name = 3283;
        @IdRes
        public static final int share_tv_ok = 3284;
        @IdRes
        public static final int share_tv_price_label = 3285;
        @IdRes
        public static final int share_tv_promotion = 3286;
        @IdRes
        public static final int share_tv_promotion_label1 = 3287;
        @IdRes
        public static final int share_tv_promotion_label2 = 3288;
        @IdRes
        public static final int share_tv_qr_code_tip = 3289;
        @IdRes
        public static final int share_tv_qrcode = 3290;
        @IdRes
        public static final int share_tv_share_cancel = 3291;
        @IdRes
        public static final int share_tv_share_eight = 3292;
        @IdRes
        public static final int share_tv_share_five = 3293;
        @IdRes
        public static final int share_tv_share_four = 3294;
        /**
         * The share_tv_share_ IDs follow character order of the trailing word: eight (3292), five
         * (3293), four (3294), one (3295), seven (3296), six (3297), three (3298), to (3299) and
         * two (3300). Their values therefore do not rise with the count each word names.
         */
        @IdRes
        public static final int share_tv_share_one = 3295;
        @IdRes
        public static final int share_tv_share_seven = 3296;
        @IdRes
        public static final int share_tv_share_six = 3297;
        @IdRes
        public static final int share_tv_share_three = 3298;
        @IdRes
        public static final int share_tv_share_to = 3299;
        @IdRes
        public static final int share_tv_share_two = 3300;
        @IdRes
        public static final int share_tv_sub_title = 3301;
        @IdRes
        public static final int share_tv_title = 3302;
        @IdRes
        public static final int share_v_stub = 3303;
        @IdRes
        public static final int share_view = 3304;
        @IdRes
        public static final int shortcut = 3305;
        @IdRes
        public static final int showCustom = 3306;
        @IdRes
        public static final int showHome = 3307;
        @IdRes
        public static final int showTitle = 3308;
        @IdRes
        public static final int skin_img = 3309;
        @IdRes
        public static final int slide = 3310;
        @IdRes
        public static final int smallLabel = 3311;
        @IdRes
        public static final int smart = 3312;
        @IdRes
        public static final int snackbar_action = 3313;
        @IdRes
        public static final int snackbar_text = 3314;
        @IdRes
        public static final int software = 3315;
        @IdRes
        public static final int space = 3316;
        @IdRes
        public static final int space_around = 3317;
        @IdRes
        public static final int space_between = 3318;
        @IdRes
        public static final int space_evenly = 3319;
        @IdRes
        public static final int space_left = 3320;
        @IdRes
        public static final int space_navigation_bar = 3321;
        @IdRes
        public static final int space_right = 3322;
        @IdRes
        public static final int spacer = 3323;
        @IdRes
        public static final int speed_seekbar = 3324;
        @IdRes
        public static final int split_action_bar = 3325;
        @IdRes
        public static final int spread = 3326;
        @IdRes
        public static final int spread_inside = 3327;
        @IdRes
        public static final int src_atop = 3328;
        @IdRes
        public static final int src_in = 3329;
        @IdRes
        public static final int src_over = 3330;
        @IdRes
        public static final int srf_layout = 3331;
        @IdRes
        public static final int srl_layout = 3332;
        @IdRes
        public static final int st_state_layout = 3333;
        @IdRes
        public static final int start = 3334;
        @IdRes
        public static final int startInside = 3335;
        @IdRes
        public static final int status_bar_latest_event_content = 3336;
        @IdRes
        public static final int statusbar_titlebar_wrapper_view = 3337;
        @IdRes
        public static final int statusbarutil_fake_status_bar_view = 3338;
        @IdRes
        public static final int statusbarutil_translucent_view = 3339;
        @IdRes
        public static final int stretch = 3340;
        @IdRes
        public static final int style_bg = 3341;
        @IdRes
        public static final int style_layout = 3342;
        @IdRes
        public static final int submenuarrow = 3343;
        @IdRes
        public static final int submit_area = 3344;
        @IdRes
        public static final int subtitle = 3345;
        @IdRes
        public static final int surface_view = 3346;
        @IdRes
        public static final int sv_content = 3347;
        @IdRes
        public static final int swipe = 3348;
        @IdRes
        public static final int swipe_refresh_layout = 3349;
        @IdRes
        public static final int switch_camera = 3350;
        @IdRes
        public static final int tabMode = 3351;
        /**
         * The tag_-prefixed IDs, 3352 to 3366, sit in the same single sequence as the view IDs
         * around them. Nothing in the numbering separates them from the other IDs.
         */
        @IdRes
        public static final int tag_accessibility_actions = 3352;
        @IdRes
        public static final int tag_accessibility_clickable_spans = 3353;
        @IdRes
        public static final int tag_accessibility_heading = 3354;
        @IdRes
        public static final int tag_accessibility_pane_title = 3355;
        @IdRes
        public static final int tag_card_id = 3356;
        @IdRes
        public static final int tag_card_name = 3357;
        @IdRes
        public static final int tag_instalment_total = 3358;
        @IdRes
        public static final int tag_pay_type = 3359;
        @IdRes
        public static final int tag_promotion_code = 3360;
        @IdRes
        public static final int tag_promotion_flag = 3361;
        @IdRes
        public static final int tag_promotion_type = 3362;
        @IdRes
        public static final int tag_screen_reader_focusable = 3363;
        @IdRes
        public static final int tag_transition_group = 3364;
        @IdRes
        public static final int tag_unhandled_key_event_manager = 3365;
        @IdRes
        public static final int tag_unhandled_key_listeners = 3366;
        @IdRes
        public static final int tbl_title = 3367;
        @IdRes
        public static final int test_checkbox_android_button_tint = 3368;
        @IdRes
        public static final int test_checkbox_app_button_tint = 3369;
        @IdRes
        public static final int text = 3370;
        @IdRes
        public static final int text2 = 3371;
        @IdRes
        public static final int textPassword = 3372;
        @IdRes
        public static final int textSpacerNoButtons = 3373;
        @IdRes
        public static final int textSpacerNoTitle = 3374;
        @IdRes
        public static final int textVisiblePassword = 3375;
        @IdRes
        public static final int textWebPassword = 3376;
        @IdRes
        public static final int text_input_end_icon = 3377;
        @IdRes
        public static final int text_input_start_icon = 3378;
        @IdRes
        public static final int textinput_counter = 3379;
        @IdRes
        public static final int textinput_error = 3380;
        @IdRes
        public static final int textinput_helper_text = 3381;
        @IdRes
        public static final int textinput_placeholder = 3382;
        @IdRes
        public static final int textinput_prefix_text = 3383;
        @IdRes
        public static final int textinput_suffix_text = 3384;
        @IdRes
        public static final int texture_view = 3385;
        @IdRes
        public static final int thumbnail = 3386;
        @IdRes
        public static final int thumbnail_layout = 3387;
        @IdRes
        public static final int time = 3388;
        @IdRes
        public static final int timepicker = 3389;
        @IdRes
        public static final int tip_iv = 3390;
        @IdRes
        public static final int tip_tv = 3391;
        @IdRes
        public static final int tips = 3392;
        @IdRes
        public static final int tips_layout = 3393;
        /**
         * The view ID title holds 3394, while the attribute title holds 1011 and the styleable
         * CollapsingToolbarLayout_title holds 5587.
         */
        @IdRes
        public static final int title = 3394;
        @IdRes
        public static final int titleDividerNoCustom = 3395;
        @IdRes
        public static final int title_bar = 3396;
        @IdRes
        public static final int title_bottom_line = 3397;
        @IdRes
        public static final int title_template = 3398;
        @IdRes
        public static final int title_tv = 3399;
        @IdRes
        public static final int title_view = 3400;
        @IdRes
        public static final int titlebar = 3401;
        @IdRes
        public static final int tl_scan_type = 3402;
        @IdRes
        public static final int top = 3403;
        @IdRes
        public static final int topPanel = 3404;
        @IdRes
        public static final int topView = 3405;
        @IdRes
        public static final int top_layout = 3406;
        @IdRes
        public static final int top_tip = 3407;
        @IdRes
        public static final int touch_outside = 3408;
        @IdRes
        public static final int transition_current_scene = 3409;
        @IdRes
        public static final int transition_layout_save = 3410;
        @IdRes
        public static final int transition_position = 3411;
        @IdRes
        public static final int transition_scene_layoutid_cache = 3412;
        @IdRes
        public static final int transition_transform = 3413;
        @IdRes
        public static final int tv = 3414;
        @IdRes
        public static final int tvTitle = 3415;
        @IdRes
        public static final int tv_action_left = 3416;
        @IdRes
        public static final int tv_action_right = 3417;
        @IdRes
        public static final int tv_album = 3418;
        @IdRes
        public static final int tv_all_check = 3419;
        @IdRes
        public static final int tv_amount_left = 3420;
        @IdRes
        public static final int tv_amount_right = 3421;
        @IdRes
        public static final int tv_bottom_1 = 3422;
        @IdRes
        public static final int tv_bottom_2 = 3423;
        @IdRes
        public static final int tv_cancel = 3424;
        @IdRes
        public static final int tv_cashier_refresh = 3425;
        @IdRes
        public static final int tv_channel = 3426;
        @IdRes
        public static final int tv_confirm = 3427;
        @IdRes
        public static final int tv_content = 3428;
        @IdRes
        public static final int tv_crop_cancel = 3429;
        @IdRes
        public static final int tv_crop_ok = 3430;
        @IdRes
        public static final int tv_day = 3431;
        @IdRes
        public static final int tv_day_unit = 3432;
        @IdRes
        public static final int tv_desc = 3433;
        @IdRes
        public static final int tv_dian_zong_desc = 3434;
        @IdRes
        public static final int tv_dian_zong_join = 3435;
        @IdRes
        public static final int tv_dian_zong_title = 3436;
        @IdRes
        public static final int tv_distance = 3437;
        @IdRes
        public static final int tv_duration = 3438;
        @IdRes
        public static final int tv_edit_title = 3439;
        @IdRes
        public static final int tv_empty_message = 3440;
        @IdRes
        public static final int tv_error_button = 3441;
        @IdRes
        public static final int tv_error_layout = 3442;
        @IdRes
        public static final int tv_error_message = 3443;
        @IdRes
        public static final int tv_feedback = 3444;
        @IdRes
        public static final int tv_flag = 3445;
        @IdRes
        public static final int tv_gotoSet = 3446;
        @IdRes
        public static final int tv_h5_title = 3447;
        @IdRes
        public static final int tv_hint = 3448;
        @IdRes
        public static final int tv_hour = 3449;
        @IdRes
        public static final int tv_hour_unit = 3450;
        @IdRes
        public static final int tv_install = 3451;
        @IdRes
        public static final int tv_item = 3452;
        @IdRes
        public static final int tv_label = 3453;
        @IdRes
        public static final int tv_left_action = 3454;
        @IdRes
        public static final int tv_left_button = 3455;
        @IdRes
        public static final int tv_load_dialog = 3456;
        @IdRes
        public static final int tv_max_time = 3457;
        @IdRes
        public static final int tv_message = 3458;
        @IdRes
        public static final int tv_minute = 3459;
        @IdRes
        public static final int tv_minute_unit = 3460;
        @IdRes
        public static final int tv_money = 3461;
        @IdRes
        public static final int tv_name = 3462;
        @IdRes
        public static final int tv_open_notify = 3463;
        @IdRes
        public static final int tv_order_cancel = 3464;
        @IdRes
        public static final int tv_order_code = 3465;
        @IdRes
        public static final int tv_order_discount = 3466;
        @IdRes
        public static final int tv_order_payment = 3467;
        @IdRes
        public static final int tv_phone = 3468;
        @IdRes
        public static final int tv_price = 3469;
        @IdRes
        public static final int tv_price_label = 3470;
        @IdRes
        public static final int tv_price_left = 3471;
        @IdRes
        public static final int tv_price_old = 3472;
        @IdRes
        public static final int tv_price_old_left = 3473;
        @IdRes
        public static final int tv_price_old_right = 3474;
        @IdRes
        public static final int tv_price_right = 3475;
        @IdRes
        public static final int tv_product_title = 3476;
        @IdRes
        public static final int tv_progress_time = 3477;
        @IdRes
        public static final int tv_promotion_left = 3478;
        @IdRes
        public static final int tv_promotion_right = 3479;
        @IdRes
        public static final int tv_push_content_1 = 3480;
        @IdRes
        public static final int tv_push_content_2 = 3481;
        @IdRes
        public static final int tv_push_content_3 = 3482;
        @IdRes
        public static final int tv_read_count = 3483;
        @IdRes
        public static final int tv_recommend_desc = 3484;
        @IdRes
        public static final int tv_recommend_title = 3485;
        @IdRes
        public static final int tv_recomment_end = 3486;
        @IdRes
        public static final int tv_recomment_tip = 3487;
        @IdRes
        public static final int tv_refresh = 3488;
        @IdRes
        public static final int tv_regulate_audio = 3489;
        @IdRes
        public static final int tv_regulate_lighting = 3490;
        @IdRes
        public static final int tv_retry = 3491;
        @IdRes
        public static final int tv_right = 3492;
        @IdRes
        public static final int tv_right_button = 3493;
        @IdRes
        public static final int tv_scan_type_desc = 3494;
        @IdRes
        public static final int tv_second = 3495;
        @IdRes
        public static final int tv_second_unit = 3496;
        @IdRes
        public static final int tv_select = 3497;
        @IdRes
        public static final int tv_self_support = 3498;
        @IdRes
        public static final int tv_share = 3499;
        @IdRes
        public static final int tv_share_open_cancel = 3500;
        @IdRes
        public static final int tv_speed_max_progress = 3501;
        @IdRes
        public static final int tv_speed_progress = 3502;
        @IdRes
        public static final int tv_sub_title = 3503;
        @IdRes
        public static final int tv_text = 3504;
        @IdRes
        public static final int tv_time = 3505;
        @IdRes
        public static final int tv_tip = 3506;
        @IdRes
        public static final int tv_title = 3507;
        @IdRes
        public static final int tv_title_left = 3508;
        @IdRes
        public static final int tv_title_right = 3509;
        @IdRes
        public static final int tv_unred_num = 3510;
        @IdRes
        public static final int tv_video_hint = 3511;
        @IdRes
        public static final int txCloudVideoView = 3512;
        @IdRes
        public static final int typeFaceTextView = 3513;
        @IdRes
        public static final int un_left_tv = 3514;
        @IdRes
        public static final int unchecked = 3515;
        @IdRes
        public static final int uniform = 3516;
        @IdRes
        public static final int unlabeled = 3517;
        @IdRes
        public static final int up = 3518;
        @IdRes
        public static final int update_content_ll = 3519;
        @IdRes
        public static final int update_fl_progress = 3520;
        @IdRes
        public static final int update_main = 3521;
        @IdRes
        public static final int update_next_version_desc_tv = 3522;
        @IdRes
        public static final int update_next_version_icon_iv = 3523;
        @IdRes
        public static final int update_pb_progress = 3524;
        @IdRes
        public static final int update_status_title = 3525;
        @IdRes
        public static final int update_title_tv = 3526;
        @IdRes
        public static final int update_top_background_iv = 3527;
        @IdRes
        public static final int update_top_image_fl = 3528;
        @IdRes
        public static final int update_tv_cancel = 3529;
        @IdRes
        public static final int update_tv_confirm = 3530;
        @IdRes
        public static final int update_tv_content = 3531;
        @IdRes
        public static final int update_tv_progress = 3532;
        @IdRes
        public static final int update_version_desc_scroll_view = 3533;
        @IdRes
        public static final int upush_notification1 = 3534;
        @IdRes
        public static final int upush_notification2 = 3535;
        @IdRes
        public static final int useLogo = 3536;
        @IdRes
        public static final int v_line = 3537;
        @IdRes
        public static final int vertical = 3538;
        @IdRes
        public static final int video_pic_indicator = 3539;
        @IdRes
        public static final int video_pics_cover = 3540;
        @IdRes
        public static final int video_pics_layout = 3541;
        @IdRes
        public static final int video_view = 3542;
        @IdRes
        public static final int view_divider = 3543;
        @IdRes
        public static final int view_offset_helper = 3544;
        @IdRes
        public static final int view_status = 3545;
        @IdRes
        public static final int viewpager = 3546;
        @IdRes
        public static final int visible = 3547;
        @IdRes
        public static final int visible_removing_fragment_view_tag = 3548;
        @IdRes
        public static final int vp = 3549;
        @IdRes
        public static final int vp_image = 3550;
        @IdRes
        public static final int walletNameTv = 3551;
        @IdRes
        public static final int walletTv = 3552;
        @IdRes
        public static final int webview1 = 3553;
        @IdRes
        public static final int withText = 3554;
        @IdRes
        public static final int withinBounds = 3555;
        @IdRes
        public static final int wrap = 3556;
        @IdRes
        public static final int wrap_content = 3557;
        @IdRes
        public static final int wrap_reverse = 3558;
        @IdRes
        public static final int wv_webview = 3559;
        @IdRes
        public static final int year = 3560;
        @IdRes
        public static final int yingfu = 3561;
        @IdRes
        public static final int yingfuNameTv = 3562;
        @IdRes
        public static final int yingfuTv = 3563;
        /**
         * zhanwei, at 3564, is the last view ID. The integer class continues at 3565.
         */
        @IdRes
        public static final int zhanwei = 3564;
    }
    public static final class integer {
        @IntegerRes
        public static final int abc_config_activityDefaultDur = 3565;
        @IntegerRes
        public static final int abc_config_activityShortDur = 3566;
        @IntegerRes
        public static final int abc_max_action_buttons = 3567;
        @IntegerRes
        public static final int animation_default_duration = 3568;
        @IntegerRes
        public static final int app_bar_elevation_anim_duration = 3569;
        @IntegerRes
        public static final int bottom_sheet_slide_duration = 3570;
        @IntegerRes
        public static final int cancel_button_image_alpha = 3571;
        @IntegerRes
        public static final int config_tooltipAnimTime = 3572;
        @IntegerRes
        public static final int design_snackbar_text_max_lines = 3573;
        @IntegerRes
        public static final int design_tab_indicator_anim_duration_ms = 3574;
        @IntegerRes
        public static final int hide_password_duration = 3575;
        @IntegerRes
        public static final int mtrl_badge_max_character_count = 3576;
        @IntegerRes
        public static final int mtrl_btn_anim_delay_ms = 3577;
        @IntegerRes
        public static final int mtrl_btn_anim_duration_ms = 3578;
        @IntegerRes
        public static final int mtrl_calendar_header_orientation = 3579;
        @IntegerRes
        public static final int mtrl_calendar_selection_text_lines = 3580;
        @IntegerRes
        public static final int mtrl_calendar_year_selector_span = 3581;
        @IntegerRes
        public static final int mtrl_card_anim_delay_ms = 3582;
        @IntegerRes
        public static final int mtrl_card_anim_duration_ms = 3583;
        @IntegerRes
        public static final int mtrl_chip_anim_duration = 3584;
        @IntegerRes
        public static final int mtrl_tab_indicator_anim_duration_ms = 3585;
        @IntegerRes
        public static final int show_password_duration = 3586;
        /**
         * status_bar_notification_info_maxnum, at 3587, closes the integer class. The layout class
         * begins at 3588.
         */
        @IntegerRes
        public static final int status_bar_notification_info_maxnum = 3587;
    }
    public static final class layout {
        @LayoutRes
        public static final int abc_action_bar_title_item = 3588;
        @LayoutRes
        public static final int abc_action_bar_up_container = 3589;
        @LayoutRes
        public static final int abc_action_bar_view_list_nav_layout = 3590;
        @LayoutRes
        public static final int abc_action_menu_item_layout = 3591;
        @LayoutRes
        public static final int abc_action_menu_layout = 3592;
        @LayoutRes
        public static final int abc_action_mode_bar = 3593;
        @LayoutRes
        public static final int abc_action_mode_close_item_material = 3594;
        @LayoutRes
        public static final int abc_activity_chooser_view = 3595;
        @LayoutRes
        public static final int abc_activity_chooser_view_list_item = 3596;
        @LayoutRes
        public static final int abc_alert_dialog_button_bar_material = 3597;
        @LayoutRes
        public static final int abc_alert_dialog_material = 3598;
        @LayoutRes
        public static final int abc_alert_dialog_title_material = 3599;
        @LayoutRes
        public static final int abc_cascading_menu_item_layout = 3600;
        @LayoutRes
        public static final int abc_dialog_title_material = 3601;
        @LayoutRes
        public static final int abc_expanded_menu_layout = 3602;
        @LayoutRes
        public static final int abc_list_menu_item_checkbox = 3603;
        @LayoutRes
        public static final int abc_list_menu_item_icon = 3604;
        @LayoutRes
        public static final int abc_list_menu_item_layout = 3605;
        @LayoutRes
        public static final int abc_list_menu_item_radio = 3606;
        @LayoutRes
        public static final int abc_popup_menu_header_item_layout = 3607;
        @LayoutRes
        public static final int abc_popup_menu_item_layout = 3608;
        @LayoutRes
        public static final int abc_screen_content_include = 3609;
        @LayoutRes
        public static final int abc_screen_simple = 3610;
        @LayoutRes
        public static final int abc_screen_simple_overlay_action_mode = 3611;
        @LayoutRes
        public static final int abc_screen_toolbar = 3612;
        @LayoutRes
        public static final int abc_search_dropdown_item_icons_2line = 3613;
        @LayoutRes
        public static final int abc_search_view = 3614;
        @LayoutRes
        public static final int abc_select_dialog_material = 3615;
        @LayoutRes
        public static final int abc_tooltip = 3616;
        @LayoutRes
        public static final int activity_beta_active_alert = 3617;
        @LayoutRes
        public static final int activity_bitmap_clip = 3618;
        @LayoutRes
        public static final int activity_bluetooth_bonded = 3619;
        @LayoutRes
        public static final int activity_cashier = 3620;
        @LayoutRes
        public static final int activity_h5_full_page = 3621;
        @LayoutRes
        public static final int activity_h5_page = 3622;
        @LayoutRes
        public static final int activity_main = 3623;
        @LayoutRes
        public static final int activity_monitor = 3624;
        @LayoutRes
        public static final int activity_order_detail_tip_h5_page = 3625;
        @LayoutRes
        public static final int activity_paysuccess = 3626;
        @LayoutRes
        public static final int activity_refresh_list = 3627;
        @LayoutRes
        public static final int activity_title = 3628;
        @LayoutRes
        public static final int activity_title_overlap = 3629;
        @LayoutRes
        public static final int activity_update = 3630;
        @LayoutRes
        public static final int album_folder_item = 3631;
        @LayoutRes
        public static final int album_fragment_scale_image = 3632;
        @LayoutRes
        public static final int album_gallery = 3633;
        @LayoutRes
        public static final int album_gallery_footer_view = 3634;
        @LayoutRes
        public static final int album_gallery_item = 3635;
        @LayoutRes
        public static final int album_gallery_item_camera = 3636;
        @LayoutRes
        public static final int album_gallery_item_title = 3637;
        @LayoutRes
        public static final int album_preview = 3638;
        @LayoutRes
        public static final int album_video_progress_bar = 3639;
        @LayoutRes
        public static final int app_share_fragment_earn = 3640;
        @LayoutRes
        public static final int base_map_activity = 3641;
        @LayoutRes
        public static final int base_swipe_layout = 3642;
        /**
         * The digits in bbs_cms_10002 and the similar names that follow are part of the
         * identifier. Their values, 3643 to 3649, follow name order and carry no relation to those
         * digits.
         */
        @LayoutRes
        public static final int bbs_cms_10002 = 3643;
        @LayoutRes
        public static final int bbs_cms_10004 = 3644;
        @LayoutRes
        public static final int bbs_cms_10005 = 3645;
        @LayoutRes
        public static final int bbs_cms_10007 = 3646;
        @LayoutRes
        public static final int bbs_cms_10009 = 3647;
        @LayoutRes
        public static final int bbs_cms_10010 = 3648;
        @LayoutRes
        public static final int bbs_cms_10012 = 3649;
        @LayoutRes
        public static final int bbs_view_error_layout = 3650;
        @LayoutRes
        public static final int bbs_view_recycler = 3651;
        @LayoutRes
        public static final int bitmap_clip_frame_layout = 3652;
        @LayoutRes
        public static final int cashier_item_pay_recommend_tip = 3653;
        @LayoutRes
        public static final int cmbkeyboard = 3654;
        @LayoutRes
        public static final int cmbwebview = 3655;
        /**
         * cms_template_20013_recyclerview (3660) comes before cms_template_20015 (3661) and before
         * the cms_template_horizontal_ and cms_template_item_ names, because the characters are
         * compared in order.
         */
        @LayoutRes
        public static final int cms_template_20004 = 3656;
        @LayoutRes
        public static final int cms_template_20005 = 3657;
        @LayoutRes
        public static final int cms_template_20006 = 3658;
        @LayoutRes
        public static final int cms_template_20012 = 3659;
        @LayoutRes
        public static final int cms_template_20013_recyclerview = 3660;
        @LayoutRes
        public static final int cms_template_20015 = 3661;
        @LayoutRes
        public static final int cms_template_horizontal_item_20013 = 3662;
        @LayoutRes
        public static final int cms_template_item_20007 = 3663;
        @LayoutRes
        public static final int cms_template_item_20013 = 3664;
        @LayoutRes
        public static final int common_activity_h5_full_page_withtitleid = 3665;
        @LayoutRes
        public static final int common_activity_h5_page_withtitleid = 3666;
        @LayoutRes
        public static final int common_activity_main = 3667;
        @LayoutRes
        public static final int common_activity_recycler_refresh = 3668;
        @LayoutRes
        public static final int common_activity_sample = 3669;
        @LayoutRes
        public static final int common_cms_activity_layout = 3670;
        @LayoutRes
        public static final int common_cms_layout = 3671;
        @LayoutRes
        public static final int common_dialog_base_confirm = 3672;
        @LayoutRes
        public static final int common_dialog_base_error = 3673;
        @LayoutRes
        public static final int common_dialog_base_loading = 3674;
        @LayoutRes
        public static final int common_dialog_forupdate = 3675;
        @LayoutRes
        public static final int common_fragment_scrollview = 3676;
        @LayoutRes
        public static final int common_sample_item = 3677;
        @LayoutRes
        public static final int confirm_dialog = 3678;
        @LayoutRes
        public static final int custom_dialog = 3679;
        @LayoutRes
        public static final int design_bottom_navigation_item = 3680;
        @LayoutRes
        public static final int design_bottom_sheet_dialog = 3681;
        @LayoutRes
        public static final int design_layout_snackbar = 3682;
        @LayoutRes
        public static final int design_layout_snackbar_include = 3683;
        @LayoutRes
        public static final int design_layout_tab_icon = 3684;
        @LayoutRes
        public static final int design_layout_tab_text = 3685;
        @LayoutRes
        public static final int design_menu_item_action_area = 3686;
        @LayoutRes
        public static final int design_navigation_item = 3687;
        @LayoutRes
        public static final int design_navigation_item_header = 3688;
        @LayoutRes
        public static final int design_navigation_item_separator = 3689;
        @LayoutRes
        public static final int design_navigation_item_subheader = 3690;
        @LayoutRes
        public static final int design_navigation_menu = 3691;
        @LayoutRes
        public static final int design_navigation_menu_item = 3692;
        @LayoutRes
        public static final int design_text_input_end_icon = 3693;
        @LayoutRes
        public static final int design_text_input_start_icon = 3694;
        /**
         * The dialog_-prefixed layouts run from 3695 to 3707 in name order. dialog_singel_confirm
         * is used here exactly as spelled.
         */
        @LayoutRes
        public static final int dialog_auth_code = 3695;
        @LayoutRes
        public static final int dialog_bxh_promotion_list = 3696;
        @LayoutRes
        public static final int dialog_call_phone = 3697;
        @LayoutRes
        public static final int dialog_card_list = 3698;
        @LayoutRes
        public static final int dialog_open_notification = 3699;
        @LayoutRes
        public static final int dialog_pay_packet = 3700;
        @LayoutRes
        public static final int dialog_pay_success_coupon = 3701;
        @LayoutRes
        public static final int dialog_progressbar_small = 3702;
        @LayoutRes
        public static final int dialog_push_notify = 3703;
        @LayoutRes
        public static final int dialog_selectbluetooth = 3704;
        @LayoutRes
        public static final int dialog_singel_confirm = 3705;
        @LayoutRes
        public static final int dialog_wallet_pay = 3706;
        @LayoutRes
        public static final int dialog_wifi_download = 3707;
        @LayoutRes
        public static final int exo_playback_control_view = 3708;
        @LayoutRes
        public static final int exo_simple_player_view = 3709;
        @LayoutRes
        public static final int fragment_h5_page = 3710;
        @LayoutRes
        public static final int fragment_refresh_list = 3711;
        @LayoutRes
        public static final int include_pickerview_topbar = 3712;
        @LayoutRes
        public static final int internet_is_down = 3713;
        @LayoutRes
        public static final int item_bluetooth = 3714;
        @LayoutRes
        public static final int item_cashier_bxh_detail = 3715;
        @LayoutRes
        public static final int item_cashier_bxh_disable_msg = 3716;
        @LayoutRes
        public static final int item_cashier_bxh_promotion_detail_disable = 3717;
        @LayoutRes
        public static final int item_cashier_bxh_promotion_detail_disable_title = 3718;
        @LayoutRes
        public static final int item_cashier_bxh_promotion_detail_enable = 3719;
        @LayoutRes
        public static final int item_cashier_bxh_promotion_detail_not_use = 3720;
        @LayoutRes
        public static final int item_cashier_bxh_promotion_type = 3721;
        @LayoutRes
        public static final int item_cashier_bxh_title = 3722;
        @LayoutRes
        public static final int item_cashier_card_detail = 3723;
        @LayoutRes
        public static final int item_cashier_more_pay_type = 3724;
        @LayoutRes
        public static final int item_cashier_order_amount = 3725;
        @LayoutRes
        public static final int item_cashier_other_pay_type_title = 3726;
        @LayoutRes
        public static final int item_cashier_pay_recommend = 3727;
        @LayoutRes
        public static final int item_cashier_recommend_head = 3728;
        @LayoutRes
        public static final int item_cashier_space = 3729;
        @LayoutRes
        public static final int item_cashier_top_tip = 3730;
        @LayoutRes
        public static final int item_cashier_top_tips = 3731;
        @LayoutRes
        public static final int item_cashier_way = 3732;
        @LayoutRes
        public static final int item_cashier_xing_bei_amount = 3733;
        @LayoutRes
        public static final int item_pay_payinfo = 3734;
        @LayoutRes
        public static final int item_pay_recommend_end = 3735;
        @LayoutRes
        public static final int item_recommend_promotion = 3736;
        @LayoutRes
        public static final int item_recommend_view = 3737;
        @LayoutRes
        public static final int kids_want_self_support_label = 3738;
        @LayoutRes
        public static final int kw_universal_activity_record_video = 3739;
        @LayoutRes
        public static final int kw_universal_video_edit = 3740;
        @LayoutRes
        public static final int kw_universal_view_video_player = 3741;
        @LayoutRes
        public static final int layout_basepickerview = 3742;
        @LayoutRes
        public static final int layout_loading_dialog = 3743;
        @LayoutRes
        public static final int layout_refresh_network = 3744;
        @LayoutRes
        public static final int layout_tab_item = 3745;
        @LayoutRes
        public static final int layout_top_tips = 3746;
        @LayoutRes
        public static final int list_empty_net_view = 3747;
        @LayoutRes
        public static final int list_footer_loadmore = 3748;
        @LayoutRes
        public static final int ls_fragment_share = 3749;
        @LayoutRes
        public static final int ls_share_fragment_poster = 3750;
        @LayoutRes
        public static final int ls_share_fragment_qrcode_inner = 3751;
        @LayoutRes
        public static final int mtrl_alert_dialog = 3752;
        @LayoutRes
        public static final int mtrl_alert_dialog_actions = 3753;
        @LayoutRes
        public static final int mtrl_alert_dialog_title = 3754;
        @LayoutRes
        public static final int mtrl_alert_select_dialog_item = 3755;
        @LayoutRes
        public static final int mtrl_alert_select_dialog_multichoice = 3756;
        @LayoutRes
        public static final int mtrl_alert_select_dialog_singlechoice = 3757;
        @LayoutRes
        public static final int mtrl_calendar_day = 3758;
        @LayoutRes
        public static final int mtrl_calendar_day_of_week = 3759;
        @LayoutRes
        public static final int mtrl_calendar_days_of_week = 3760;
        @LayoutRes
        public static final int mtrl_calendar_horizontal = 3761;
        @LayoutRes
        public static final int mtrl_calendar_month = 3762;
        @LayoutRes
        public static final int mtrl_calendar_month_labeled = 3763;
        @LayoutRes
        public static final int mtrl_calendar_month_navigation = 3764;
        @LayoutRes
        public static final int mtrl_calendar_months = 3765;
        @LayoutRes
        public static final int mtrl_calendar_vertical = 3766;
        @LayoutRes
        public static final int mtrl_calendar_year = 3767;
        @LayoutRes
        public static final int mtrl_layout_snackbar = 3768;
        @LayoutRes
        public static final int mtrl_layout_snackbar_include = 3769;
        @LayoutRes
        public static final int mtrl_picker_actions = 3770;
        @LayoutRes
        public static final int mtrl_picker_dialog = 3771;
        @LayoutRes
        public static final int mtrl_picker_fullscreen = 3772;
        @LayoutRes
        public static final int mtrl_picker_header_dialog = 3773;
        @LayoutRes
        public static final int mtrl_picker_header_fullscreen = 3774;
        @LayoutRes
        public static final int mtrl_picker_header_selection_text = 3775;
        @LayoutRes
        public static final int mtrl_picker_header_title_text = 3776;
        @LayoutRes
        public static final int mtrl_picker_header_toggle = 3777;
        @LayoutRes
        public static final int mtrl_picker_text_input_date = 3778;
        @LayoutRes
        public static final int mtrl_picker_text_input_date_range = 3779;
        @LayoutRes
        public static final int notification_action = 3780;
        @LayoutRes
        public static final int notification_action_tombstone = 3781;
        @LayoutRes
        public static final int notification_media_action = 3782;
        @LayoutRes
        public static final int notification_media_cancel_action = 3783;
        @LayoutRes
        public static final int notification_template_big_media = 3784;
        @LayoutRes
        public static final int notification_template_big_media_custom = 3785;
        @LayoutRes
        public static final int notification_template_big_media_narrow = 3786;
        @LayoutRes
        public static final int notification_template_big_media_narrow_custom = 3787;
        @LayoutRes
        public static final int notification_template_custom_big = 3788;
        @LayoutRes
        public static final int notification_template_icon_group = 3789;
        @LayoutRes
        public static final int notification_template_lines = 3790;
        @LayoutRes
        public static final int notification_template_lines_media = 3791;
        @LayoutRes
        public static final int notification_template_media = 3792;
        @LayoutRes
        public static final int notification_template_media_custom = 3793;
        @LayoutRes
        public static final int notification_template_part_chronometer = 3794;
        @LayoutRes
        public static final int notification_template_part_time = 3795;
        @LayoutRes
        public static final int pickerview_options = 3796;
        @LayoutRes
        public static final int pickerview_time = 3797;
        @LayoutRes
        public static final int recommend_promotion_item = 3798;
        @LayoutRes
        public static final int recycleview_footer_loadmore = 3799;
        @LayoutRes
        public static final int scan_activity = 3800;
        @LayoutRes
        public static final int scan_activity_scan = 3801;
        @LayoutRes
        public static final int scan_tab_item = 3802;
        @LayoutRes
        public static final int select_dialog_item_material = 3803;
        @LayoutRes
        public static final int select_dialog_multichoice_material = 3804;
        @LayoutRes
        public static final int select_dialog_singlechoice_material = 3805;
        /**
         * The share_-prefixed layouts run from 3806 to 3836. share_fragment_open_bitmap (3814)
         * precedes share_fragment_open_bitmap_sph (3815) because a shorter prefix sorts first.
         */
        @LayoutRes
        public static final int share_czj_online_layout = 3806;
        @LayoutRes
        public static final int share_feedback_layout = 3807;
        @LayoutRes
        public static final int share_fragment_bitmap = 3808;
        @LayoutRes
        public static final int share_fragment_copy_board = 3809;
        @LayoutRes
        public static final int share_fragment_czj_qrcode = 3810;
        @LayoutRes
        public static final int share_fragment_edit = 3811;
        @LayoutRes
        public static final int share_fragment_only_loading = 3812;
        @LayoutRes
        public static final int share_fragment_open = 3813;
        @LayoutRes
        public static final int share_fragment_open_bitmap = 3814;
        @LayoutRes
        public static final int share_fragment_open_bitmap_sph = 3815;
        @LayoutRes
        public static final int share_fragment_poster = 3816;
        @LayoutRes
        public static final int share_fragment_poster_option = 3817;
        @LayoutRes
        public static final int share_fragment_poster_templet = 3818;
        @LayoutRes
        public static final int share_fragment_qrcode = 3819;
        @LayoutRes
        public static final int share_fragment_qrcode_inner = 3820;
        @LayoutRes
        public static final int share_fragment_recommend = 3821;
        @LayoutRes
        public static final int share_fragment_share = 3822;
        @LayoutRes
        public static final int share_fragment_stub = 3823;
        @LayoutRes
        public static final int share_include_czj_qrcode = 3824;
        @LayoutRes
        public static final int share_rk_fragment_item_big = 3825;
        @LayoutRes
        public static final int share_rk_fragment_item_small = 3826;
        @LayoutRes
        public static final int share_rk_fragment_long_bitmap = 3827;
        @LayoutRes
        public static final int share_rk_fragment_poster = 3828;
        @LayoutRes
        public static final int share_rk_fragment_qrcode = 3829;
        @LayoutRes
        public static final int share_rk_fragment_qrcode_inner = 3830;
        @LayoutRes
        public static final int share_rk_fragment_share = 3831;
        @LayoutRes
        public static final int share_rk_view_message = 3832;
        @LayoutRes
        public static final int share_skin_list_item = 3833;
        @LayoutRes
        public static final int share_view_circle = 3834;
        @LayoutRes
        public static final int share_view_message = 3835;
        @LayoutRes
        public static final int share_view_offline_layout = 3836;
        @LayoutRes
        public static final int support_simple_spinner_dropdown_item = 3837;
        @LayoutRes
        public static final int test_action_chip = 3838;
        @LayoutRes
        public static final int test_design_checkbox = 3839;
        @LayoutRes
        public static final int test_reflow_chipgroup = 3840;
        @LayoutRes
        public static final int test_toolbar = 3841;
        @LayoutRes
        public static final int test_toolbar_custom_background = 3842;
        @LayoutRes
        public static final int test_toolbar_elevation = 3843;
        @LayoutRes
        public static final int test_toolbar_surface = 3844;
        @LayoutRes
        public static final int text_view_with_line_height_from_appearance = 3845;
        @LayoutRes
        public static final int text_view_with_line_height_from_layout = 3846;
        @LayoutRes
        public static final int text_view_with_line_height_from_style = 3847;
        @LayoutRes
        public static final int text_view_with_theme_line_height = 3848;
        @LayoutRes
        public static final int text_view_without_line_height = 3849;
        @LayoutRes
        public static final int upush_notification = 3850;
        @LayoutRes
        public static final int view_amount = 3851;
        @LayoutRes
        public static final int view_divider = 3852;
        @LayoutRes
        public static final int view_empty_state_layout = 3853;
        @LayoutRes
        public static final int view_error_state_layout = 3854;
        @LayoutRes
        public static final int view_gridpasswordview = 3855;
        @LayoutRes
        public static final int view_loading_state_layout = 3856;
        /**
         * view_textview, at 3857, is the highest layout value. The single plurals constant takes
         * 3858.
         */
        @LayoutRes
        public static final int view_textview = 3857;
    }
    /**
     * A single plurals reference, 3858. The string class resumes at 4346, so no constant here
     * holds a value from 3859 to 4345.
     */
    public static final class plurals {
        @PluralsRes
        public static final int mtrl_badge_content_description = 3858;
    }
    public static final class string {
        @StringRes
        public static final int strUpgradeDialogUpdateTimeLabel = 4346;
        @StringRes
        public static final int strUpgradeDialogUpgradeBtn = 4347;
        @StringRes
        public static final int strUpgradeDialogVersionLabel = 4348;
        @StringRes
        public static final int string_cancel = 4349;
        @StringRes
        public static final int string_confirm = 4350;
        @StringRes
        public static final int string_error_title = 4351;
        @StringRes
        public static final int support_code_tips = 4352;
        @StringRes
        public static final int tcp_speed = 4353;
        @StringRes
        public static final int text_copy_fail = 4354;
        @StringRes
        public static final int text_copy_success = 4355;
        @StringRes
        public static final int tm_album_max_time = 4356;
        @StringRes
        public static final int tm_album_select_time = 4357;
        @StringRes
        public static final int to_open = 4358;
        @StringRes
        public static final int to_set = 4359;
        @StringRes
        public static final int toggle_player = 4360;
        @StringRes
        public static final int toggle_ratio = 4361;
        @StringRes
        public static final int toggle_render = 4362;
        /**
         * track_position_x_y (4363), track_value (4364), track_value_2 (4365) and tracks (4366)
         * are consecutive. Each longer name follows its prefix, and the underscore sorts before
         * 's'.
         */
        @StringRes
        public static final int track_position_x_y = 4363;
        @StringRes
        public static final int track_value = 4364;
        @StringRes
        public static final int track_value_2 = 4365;
        @StringRes
        public static final int tracks = 4366;
        @StringRes
        public static final int unnetwork_pay_again_tip = 4367;
        @StringRes
        public static final int update_text_download_done = 4368;
        @StringRes
        public static final int update_text_download_ing = 4369;
        @StringRes
        public static final int update_text_error_download = 4370;
        @StringRes
        public static final int update_text_latest_default = 4371;
        @StringRes
        public static final int update_text_new_version_toast = 4372;
        @StringRes
        public static final int update_text_next_update = 4373;
        @StringRes
        public static final int update_text_progress = 4374;
        @StringRes
        public static final int update_text_progress_default = 4375;
        @StringRes
        public static final int update_text_status_title = 4376;
        @StringRes
        public static final int update_text_status_title_loading = 4377;
        @StringRes
        public static final int update_text_update = 4378;
        @StringRes
        public static final int v_cache = 4379;
        @StringRes
        public static final int vdec = 4380;
        @StringRes
        public static final int wallet_not_open = 4381;
        @StringRes
        public static final int we_have_update = 4382;
        @StringRes
        public static final int wifi_download_hint_content = 4383;
        @StringRes
        public static final int wifi_download_wait = 4384;
        @StringRes
        public static final int xxr_open_tip = 4385;
        /**
         * yuan, at 4386, is the last string reference.
         */
        @StringRes
        public static final int yuan = 4386;
    }
    /**
     * Styleable references, all plain ints; this class declares no int arrays. Values run 5161 to
     * 6174 but are declared in two blocks. The first block runs from 5412 to 6174, from
     * BallPulseFooter_srlNormalColor to RatioLinearLayout_datumRatio. The second runs from 5161 to
     * 5411, from ActionBarLayout_android_layout_gravity to
     * BallPulseFooter_srlClassicsSpinnerStyle. In several places neighbouring declarations are not
     * in numeric order.
     */
    public static final class styleable {
        /**
         * The first declared styleable field holds 5412. Its siblings
         * BallPulseFooter_srlAnimatingColor (5410) and BallPulseFooter_srlClassicsSpinnerStyle
         * (5411) hold the two numbers just below it but are declared at the very end of the class.
         */
        @StyleableRes
        public static final int BallPulseFooter_srlNormalColor = 5412;
        @StyleableRes
        public static final int BannerLayout_autoScroll = 5413;
        @StyleableRes
        public static final int BannerLayout_indicatorLocation = 5414;
        @StyleableRes
        public static final int BannerLayout_indicatorVisible = 5415;
        @StyleableRes
        public static final int BannerLayout_isCircle = 5416;
        @StyleableRes
        public static final int BezierRadarHeader_srlAccentColor = 5417;
        @StyleableRes
        public static final int BezierRadarHeader_srlEnableHorizontalDrag = 5418;
        @StyleableRes
        public static final int BezierRadarHeader_srlPrimaryColor = 5419;
        @StyleableRes
        public static final int BottomAppBar_backgroundTint = 5420;
        @StyleableRes
        public static final int BottomAppBar_elevation = 5421;
        @StyleableRes
        public static final int BottomAppBar_fabAlignmentMode = 5422;
        @StyleableRes
        public static final int BottomAppBar_fabAnimationMode = 5423;
        @StyleableRes
        public static final int BottomAppBar_fabCradleMargin = 5424;
        @StyleableRes
        public static final int BottomAppBar_fabCradleRoundedCornerRadius = 5425;
        @StyleableRes
        public static final int BottomAppBar_fabCradleVerticalOffset = 5426;
        @StyleableRes
        public static final int BottomAppBar_hideOnScroll = 5427;
        @StyleableRes
        public static final int BottomAppBar_paddingBottomSystemWindowInsets = 5428;
        @StyleableRes
        public static final int BottomAppBar_paddingLeftSystemWindowInsets = 5429;
        @StyleableRes
        public static final int BottomAppBar_paddingRightSystemWindowInsets = 5430;
        /**
         * The BottomBarItem_ entries take 5431 through 5451. Their suffixes match attribute names
         * such as unreadThreshold (attribute 1064), but each styleable constant has its own value.
         */
        @StyleableRes
        public static final int BottomBarItem_iconHeight = 5431;
        @StyleableRes
        public static final int BottomBarItem_iconNormal = 5432;
        @StyleableRes
        public static final int BottomBarItem_iconSelected = 5433;
        @StyleableRes
        public static final int BottomBarItem_iconWidth = 5434;
        @StyleableRes
        public static final int BottomBarItem_itemContentSpace = 5435;
        @StyleableRes
        public static final int BottomBarItem_itemPadding = 5436;
        @StyleableRes
        public static final int BottomBarItem_itemPaddingBottom = 5437;
        @StyleableRes
        public static final int BottomBarItem_itemPaddingLeft = 5438;
        @StyleableRes
        public static final int BottomBarItem_itemPaddingRight = 5439;
        @StyleableRes
        public static final int BottomBarItem_itemPaddingTop = 5440;
        @StyleableRes
        public static final int BottomBarItem_itemText = 5441;
        @StyleableRes
        public static final int BottomBarItem_itemTextSize = 5442;
        @StyleableRes
        public static final int BottomBarItem_openTouchBg = 5443;
        @StyleableRes
        public static final int BottomBarItem_textColorNormal = 5444;
        @StyleableRes
        public static final int BottomBarItem_textColorSelected = 5445;
        @StyleableRes
        public static final int BottomBarItem_touchDrawable = 5446;
        @StyleableRes
        public static final int BottomBarItem_unreadBackground = 5447;
        @StyleableRes
        public static final int BottomBarItem_unreadTextColor = 5448;
        @StyleableRes
        public static final int BottomBarItem_unreadTextSize = 5449;
        @StyleableRes
        public static final int BottomBarItem_unreadThreshold = 5450;
        @StyleableRes
        public static final int BottomBarItem_unreadType = 5451;
        @StyleableRes
        public static final int BottomBarLayout_smoothScroll = 5452;
        @StyleableRes
        public static final int BottomNavigationView_backgroundTint = 5453;
        @StyleableRes
        public static final int BottomNavigationView_elevation = 5454;
        @StyleableRes
        public static final int BottomNavigationView_itemBackground = 5455;
        @StyleableRes
        public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 5456;
        @StyleableRes
        public static final int BottomNavigationView_itemIconSize = 5457;
        @StyleableRes
        public static final int BottomNavigationView_itemIconTint = 5458;
        @StyleableRes
        public static final int BottomNavigationView_itemRippleColor = 5459;
        @StyleableRes
        public static final int BottomNavigationView_itemTextAppearanceActive = 5460;
        @StyleableRes
        public static final int BottomNavigationView_itemTextAppearanceInactive = 5461;
        @StyleableRes
        public static final int BottomNavigationView_itemTextColor = 5462;
        @StyleableRes
        public static final int BottomNavigationView_labelVisibilityMode = 5463;
        @StyleableRes
        public static final int BottomNavigationView_menu = 5464;
        /**
         * The BottomSheetBehavior_Layout_ entries, 5465 to 5476, use suffixes that also appear as
         * attributes. For example, behavior_peekHeight is 145 as an attribute and 5472 here.
         */
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_android_elevation = 5465;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_backgroundTint = 5466;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_behavior_draggable = 5467;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 5468;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 5469;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 5470;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_behavior_hideable = 5471;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 5472;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 5473;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 5474;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_shapeAppearance = 5475;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 5476;
        @StyleableRes
        public static final int ButtonBarLayout_allowStacking = 5477;
        /**
         * CardView_cardCornerRadius (5481) differs from the attribute cardCornerRadius (183).
         * Mixing the two passes a reference from a different kind.
         */
        @StyleableRes
        public static final int CardView_android_minHeight = 5478;
        @StyleableRes
        public static final int CardView_android_minWidth = 5479;
        @StyleableRes
        public static final int CardView_cardBackgroundColor = 5480;
        @StyleableRes
        public static final int CardView_cardCornerRadius = 5481;
        @StyleableRes
        public static final int CardView_cardElevation = 5482;
        @StyleableRes
        public static final int CardView_cardMaxElevation = 5483;
        @StyleableRes
        public static final int CardView_cardPreventCornerOverlap = 5484;
        @StyleableRes
        public static final int CardView_cardUseCompatPadding = 5485;
        @StyleableRes
        public static final int CardView_contentPadding = 5486;
        @StyleableRes
        public static final int CardView_contentPaddingBottom = 5487;
        @StyleableRes
        public static final int CardView_contentPaddingLeft = 5488;
        @StyleableRes
        public static final int CardView_contentPaddingRight = 5489;
        @StyleableRes
        public static final int CardView_contentPaddingTop = 5490;
        @StyleableRes
        public static final int Chip_android_checkable = 5491;
        @StyleableRes
        public static final int Chip_android_ellipsize = 5492;
        @StyleableRes
        public static final int Chip_android_maxWidth = 5493;
        @StyleableRes
        public static final int Chip_android_text = 5494;
        @StyleableRes
        public static final int Chip_android_textAppearance = 5495;
        @StyleableRes
        public static final int Chip_android_textColor = 5496;
        @StyleableRes
        public static final int Chip_checkedIcon = 5497;
        @StyleableRes
        public static final int Chip_checkedIconEnabled = 5498;
        @StyleableRes
        public static final int Chip_checkedIconVisible = 5499;
        @StyleableRes
        public static final int Chip_chipBackgroundColor = 5500;
        @StyleableRes
        public static final int Chip_chipCornerRadius = 5501;
        @StyleableRes
        public static final int Chip_chipEndPadding = 5502;
        @StyleableRes
        public static final int Chip_chipIcon = 5503;
        @StyleableRes
        public static final int Chip_chipIconEnabled = 5504;
        @StyleableRes
        public static final int Chip_chipIconSize = 5505;
        @StyleableRes
        public static final int Chip_chipIconTint = 5506;
        @StyleableRes
        public static final int Chip_chipIconVisible = 5507;
        @StyleableRes
        public static final int Chip_chipMinHeight = 5508;
        @StyleableRes
        public static final int Chip_chipMinTouchTargetSize = 5509;
        @StyleableRes
        public static final int Chip_chipStartPadding = 5510;
        @StyleableRes
        public static final int Chip_chipStrokeColor = 5511;
        @StyleableRes
        public static final int Chip_chipStrokeWidth = 5512;
        @StyleableRes
        public static final int Chip_chipSurfaceColor = 5513;
        @StyleableRes
        public static final int Chip_closeIcon = 5514;
        @StyleableRes
        public static final int Chip_closeIconEnabled = 5515;
        @StyleableRes
        public static final int Chip_closeIconEndPadding = 5516;
        @StyleableRes
        public static final int Chip_closeIconSize = 5517;
        @StyleableRes
        public static final int Chip_closeIconStartPadding = 5518;
        @StyleableRes
        public static final int Chip_closeIconTint = 5519;
        @StyleableRes
        public static final int Chip_closeIconVisible = 5520;
        @StyleableRes
        public static final int Chip_ensureMinTouchTargetSize = 5521;
        @StyleableRes
        public static final int Chip_hideMotionSpec = 5522;
        @StyleableRes
        public static final int Chip_iconEndPadding = 5523;
        @StyleableRes
        public static final int Chip_iconStartPadding = 5524;
        @StyleableRes
        public static final int Chip_rippleColor = 5525;
        @StyleableRes
        public static final int Chip_shapeAppearance = 5526;
        @StyleableRes
        public static final int Chip_shapeAppearanceOverlay = 5527;
        @StyleableRes
        public static final int Chip_showMotionSpec = 5528;
        @StyleableRes
        public static final int Chip_textEndPadding = 5529;
        @StyleableRes
        public static final int Chip_textStartPadding = 5530;
        @StyleableRes
        public static final int ChipGroup_checkedChip = 5531;
        @StyleableRes
        public static final int ChipGroup_chipSpacing = 5532;
        @StyleableRes
        public static final int ChipGroup_chipSpacingHorizontal = 5533;
        @StyleableRes
        public static final int ChipGroup_chipSpacingVertical = 5534;
        @StyleableRes
        public static final int ChipGroup_selectionRequired = 5535;
        @StyleableRes
        public static final int ChipGroup_singleLine = 5536;
        @StyleableRes
        public static final int ChipGroup_singleSelection = 5537;
        @StyleableRes
        public static final int CircleIndicator_circle_background = 5538;
        @StyleableRes
        public static final int CircleIndicator_circle_selected_background = 5539;
        @StyleableRes
        public static final int CircleIndicator_gravity = 5540;
        @StyleableRes
        public static final int CircleIndicator_margin = 5541;
        @StyleableRes
        public static final int CircleIndicator_mode = 5542;
        @StyleableRes
        public static final int CircleIndicator_radius = 5543;
        @StyleableRes
        public static final int ClassicsFooter_srlAccentColor = 5544;
        @StyleableRes
        public static final int ClassicsFooter_srlClassicsSpinnerStyle = 5545;
        @StyleableRes
        public static final int ClassicsFooter_srlDrawableArrow = 5546;
        @StyleableRes
        public static final int ClassicsFooter_srlDrawableArrowSize = 5547;
        @StyleableRes
        public static final int ClassicsFooter_srlDrawableMarginRight = 5548;
        @StyleableRes
        public static final int ClassicsFooter_srlDrawableProgress = 5549;
        @StyleableRes
        public static final int ClassicsFooter_srlDrawableProgressSize = 5550;
        @StyleableRes
        public static final int ClassicsFooter_srlDrawableSize = 5551;
        @StyleableRes
        public static final int ClassicsFooter_srlFinishDuration = 5552;
        @StyleableRes
        public static final int ClassicsFooter_srlPrimaryColor = 5553;
        @StyleableRes
        public static final int ClassicsFooter_srlTextSizeTitle = 5554;
        @StyleableRes
        public static final int ClassicsHeader_srlAccentColor = 5555;
        @StyleableRes
        public static final int ClassicsHeader_srlClassicsSpinnerStyle = 5556;
        @StyleableRes
        public static final int ClassicsHeader_srlDrawableArrow = 5557;
        @StyleableRes
        public static final int ClassicsHeader_srlDrawableArrowSize = 5558;
        @StyleableRes
        public static final int ClassicsHeader_srlDrawableMarginRight = 5559;
        @StyleableRes
        public static final int ClassicsHeader_srlDrawableProgress = 5560;
        @StyleableRes
        public static final int ClassicsHeader_srlDrawableProgressSize = 5561;
        @StyleableRes
        public static final int ClassicsHeader_srlDrawableSize = 5562;
        @StyleableRes
        public static final int ClassicsHeader_srlEnableLastTime = 5563;
        @StyleableRes
        public static final int ClassicsHeader_srlFinishDuration = 5564;
        @StyleableRes
        public static final int ClassicsHeader_srlPrimaryColor = 5565;
        @StyleableRes
        public static final int ClassicsHeader_srlTextSizeTime = 5566;
        @StyleableRes
        public static final int ClassicsHeader_srlTextSizeTitle = 5567;
        @StyleableRes
        public static final int ClassicsHeader_srlTextTimeMarginTop = 5568;
        /**
         * The CmbEditText_ entries 5570 to 5572 correspond by name to the attributes KeyBoardType
         * (55) and Length (56). No offset links the styleable values to the attribute values.
         */
        @StyleableRes
        public static final int ClearEditText_clear_icon = 5569;
        @StyleableRes
        public static final int CmbEditText_KeyBoardType = 5570;
        @StyleableRes
        public static final int CmbEditText_Length = 5571;
        @StyleableRes
        public static final int CmbEditText_isPassword = 5572;
        @StyleableRes
        public static final int CollapsingToolbarLayout_collapsedTitleGravity = 5573;
        @StyleableRes
        public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 5574;
        @StyleableRes
        public static final int CollapsingToolbarLayout_contentScrim = 5575;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleGravity = 5576;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleMargin = 5577;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 5578;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 5579;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 5580;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 5581;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 5582;
        @StyleableRes
        public static final int CollapsingToolbarLayout_maxLines = 5583;
        @StyleableRes
        public static final int CollapsingToolbarLayout_scrimAnimationDuration = 5584;
        @StyleableRes
        public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 5585;
        @StyleableRes
        public static final int CollapsingToolbarLayout_statusBarScrim = 5586;
        @StyleableRes
        public static final int CollapsingToolbarLayout_title = 5587;
        @StyleableRes
        public static final int CollapsingToolbarLayout_titleEnabled = 5588;
        @StyleableRes
        public static final int CollapsingToolbarLayout_toolbarId = 5589;
        /**
         * CollapsingToolbarLayout_Layout_layout_collapseMode (5590) continues directly from
         * CollapsingToolbarLayout_toolbarId (5589). The _Layout_ entries here come after the plain
         * ones in both declaration and value.
         */
        @StyleableRes
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 5590;
        @StyleableRes
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 5591;
        @StyleableRes
        public static final int ColorStateListItem_alpha = 5592;
        @StyleableRes
        public static final int ColorStateListItem_android_alpha = 5593;
        @StyleableRes
        public static final int ColorStateListItem_android_color = 5594;
        @StyleableRes
        public static final int CompoundButton_android_button = 5595;
        @StyleableRes
        public static final int CompoundButton_buttonCompat = 5596;
        @StyleableRes
        public static final int CompoundButton_buttonTint = 5597;
        @StyleableRes
        public static final int CompoundButton_buttonTintMode = 5598;
        /**
         * The ConstraintLayout_Layout_ entries run from 5599 to 5658 in one block. The
         * ConstraintLayout_placeholder_ pair follows at 5659 and 5660.
         */
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_maxHeight = 5599;
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_maxWidth = 5600;
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_minHeight = 5601;
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_minWidth = 5602;
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_orientation = 5603;
        @StyleableRes
        public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 5604;
        @StyleableRes
        public static final int ConstraintLayout_Layout_barrierDirection = 5605;
        @StyleableRes
        public static final int ConstraintLayout_Layout_chainUseRtl = 5606;
        @StyleableRes
        public static final int ConstraintLayout_Layout_constraintSet = 5607;
        @StyleableRes
        public static final int ConstraintLayout_Layout_constraint_referenced_ids = 5608;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constrainedHeight = 5609;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constrainedWidth = 5610;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 5611;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 5612;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 5613;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 5614;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 5615;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintCircle = 5616;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 5617;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 5618;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 5619;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 5620;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 5621;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 5622;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 5623;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 5624;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 5625;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 5626;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 5627;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 5628;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 5629;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 5630;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 5631;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 5632;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 5633;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 5634;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 5635;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 5636;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 5637;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 5638;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 5639;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 5640;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 5641;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 5642;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = 5643;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 5644;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = 5645;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintWidth_default = 5646;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintWidth_max = 5647;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintWidth_min = 5648;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintWidth_percent = 5649;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 5650;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 5651;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 5652;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 5653;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 5654;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_goneMarginRight = 5655;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_goneMarginStart = 5656;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_goneMarginTop = 5657;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_optimizationLevel = 5658;
        @StyleableRes
        public static final int ConstraintLayout_placeholder_content = 5659;
        @StyleableRes
        public static final int ConstraintLayout_placeholder_emptyVisibility = 5660;
        /**
         * ConstraintSet_ entries take 5661 to 5740 and share many suffixes with the
         * ConstraintLayout_Layout_ block. For example, layout_constraintTop_toTopOf is 5642 there
         * and 5725 here, so the two sets are not interchangeable.
         */
        @StyleableRes
        public static final int ConstraintSet_android_alpha = 5661;
        @StyleableRes
        public static final int ConstraintSet_android_elevation = 5662;
        @StyleableRes
        public static final int ConstraintSet_android_id = 5663;
        @StyleableRes
        public static final int ConstraintSet_android_layout_height = 5664;
        @StyleableRes
        public static final int ConstraintSet_android_layout_marginBottom = 5665;
        @StyleableRes
        public static final int ConstraintSet_android_layout_marginEnd = 5666;
        @StyleableRes
        public static final int ConstraintSet_android_layout_marginLeft = 5667;
        @StyleableRes
        public static final int ConstraintSet_android_layout_marginRight = 5668;
        @StyleableRes
        public static final int ConstraintSet_android_layout_marginStart = 5669;
        @StyleableRes
        public static final int ConstraintSet_android_layout_marginTop = 5670;
        @StyleableRes
        public static final int ConstraintSet_android_layout_width = 5671;
        @StyleableRes
        public static final int ConstraintSet_android_maxHeight = 5672;
        @StyleableRes
        public static final int ConstraintSet_android_maxWidth = 5673;
        @StyleableRes
        public static final int ConstraintSet_android_minHeight = 5674;
        @StyleableRes
        public static final int ConstraintSet_android_minWidth = 5675;
        @StyleableRes
        public static final int ConstraintSet_android_orientation = 5676;
        @StyleableRes
        public static final int ConstraintSet_android_rotation = 5677;
        @StyleableRes
        public static final int ConstraintSet_android_rotationX = 5678;
        @StyleableRes
        public static final int ConstraintSet_android_rotationY = 5679;
        @StyleableRes
        public static final int ConstraintSet_android_scaleX = 5680;
        @StyleableRes
        public static final int ConstraintSet_android_scaleY = 5681;
        @StyleableRes
        public static final int ConstraintSet_android_transformPivotX = 5682;
        @StyleableRes
        public static final int ConstraintSet_android_transformPivotY = 5683;
        @StyleableRes
        public static final int ConstraintSet_android_translationX = 5684;
        @StyleableRes
        public static final int ConstraintSet_android_translationY = 5685;
        @StyleableRes
        public static final int ConstraintSet_android_translationZ = 5686;
        @StyleableRes
        public static final int ConstraintSet_android_visibility = 5687;
        @StyleableRes
        public static final int ConstraintSet_barrierAllowsGoneWidgets = 5688;
        @StyleableRes
        public static final int ConstraintSet_barrierDirection = 5689;
        @StyleableRes
        public static final int ConstraintSet_chainUseRtl = 5690;
        @StyleableRes
        public static final int ConstraintSet_constraint_referenced_ids = 5691;
        @StyleableRes
        public static final int ConstraintSet_layout_constrainedHeight = 5692;
        @StyleableRes
        public static final int ConstraintSet_layout_constrainedWidth = 5693;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintBaseline_creator = 5694;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintBaseline_toBaselineOf = 5695;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintBottom_creator = 5696;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintBottom_toBottomOf = 5697;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintBottom_toTopOf = 5698;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintCircle = 5699;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintCircleAngle = 5700;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintCircleRadius = 5701;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintDimensionRatio = 5702;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintEnd_toEndOf = 5703;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintEnd_toStartOf = 5704;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintGuide_begin = 5705;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintGuide_end = 5706;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintGuide_percent = 5707;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintHeight_default = 5708;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintHeight_max = 5709;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintHeight_min = 5710;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintHeight_percent = 5711;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintHorizontal_bias = 5712;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintHorizontal_chainStyle = 5713;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintHorizontal_weight = 5714;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintLeft_creator = 5715;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintLeft_toLeftOf = 5716;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintLeft_toRightOf = 5717;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintRight_creator = 5718;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintRight_toLeftOf = 5719;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintRight_toRightOf = 5720;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintStart_toEndOf = 5721;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintStart_toStartOf = 5722;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintTop_creator = 5723;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintTop_toBottomOf = 5724;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintTop_toTopOf = 5725;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintVertical_bias = 5726;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintVertical_chainStyle = 5727;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintVertical_weight = 5728;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintWidth_default = 5729;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintWidth_max = 5730;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintWidth_min = 5731;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintWidth_percent = 5732;
        @StyleableRes
        public static final int ConstraintSet_layout_editor_absoluteX = 5733;
        @StyleableRes
        public static final int ConstraintSet_layout_editor_absoluteY = 5734;
        @StyleableRes
        public static final int ConstraintSet_layout_goneMarginBottom = 5735;
        @StyleableRes
        public static final int ConstraintSet_layout_goneMarginEnd = 5736;
        @StyleableRes
        public static final int ConstraintSet_layout_goneMarginLeft = 5737;
        @StyleableRes
        public static final int ConstraintSet_layout_goneMarginRight = 5738;
        @StyleableRes
        public static final int ConstraintSet_layout_goneMarginStart = 5739;
        @StyleableRes
        public static final int ConstraintSet_layout_goneMarginTop = 5740;
        @StyleableRes
        public static final int CoordinatorLayout_keylines = 5741;
        @StyleableRes
        public static final int CoordinatorLayout_statusBarBackground = 5742;
        @StyleableRes
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 5743;
        @StyleableRes
        public static final int CoordinatorLayout_Layout_layout_anchor = 5744;
        @StyleableRes
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 5745;
        @StyleableRes
        public static final int CoordinatorLayout_Layout_layout_behavior = 5746;
        @StyleableRes
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 5747;
        @StyleableRes
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5748;
        @StyleableRes
        public static final int CoordinatorLayout_Layout_layout_keyline = 5749;
        /**
         * The CountDownButton_ entries 5750 to 5753 pair by name with the attributes CountDownText
         * (51), CountDownTextColor (52), Duration (53) and Interval (54).
         */
        @StyleableRes
        public static final int CountDownButton_CountDownText = 5750;
        @StyleableRes
        public static final int CountDownButton_CountDownTextColor = 5751;
        @StyleableRes
        public static final int CountDownButton_Duration = 5752;
        @StyleableRes
        public static final int CountDownButton_Interval = 5753;
        @StyleableRes
        public static final int DefaultTimeBar_ad_marker_color = 5754;
        @StyleableRes
        public static final int DefaultTimeBar_ad_marker_width = 5755;
        @StyleableRes
        public static final int DefaultTimeBar_bar_height = 5756;
        @StyleableRes
        public static final int DefaultTimeBar_buffered_color = 5757;
        @StyleableRes
        public static final int DefaultTimeBar_played_color = 5758;
        @StyleableRes
        public static final int DefaultTimeBar_scrubber_color = 5759;
        @StyleableRes
        public static final int DefaultTimeBar_scrubber_disabled_size = 5760;
        @StyleableRes
        public static final int DefaultTimeBar_scrubber_dragged_size = 5761;
        @StyleableRes
        public static final int DefaultTimeBar_scrubber_enabled_size = 5762;
        @StyleableRes
        public static final int DefaultTimeBar_touch_target_height = 5763;
        @StyleableRes
        public static final int DefaultTimeBar_unplayed_color = 5764;
        @StyleableRes
        public static final int DrawerArrowToggle_arrowHeadLength = 5765;
        @StyleableRes
        public static final int DrawerArrowToggle_arrowShaftLength = 5766;
        @StyleableRes
        public static final int DrawerArrowToggle_barLength = 5767;
        @StyleableRes
        public static final int DrawerArrowToggle_color = 5768;
        @StyleableRes
        public static final int DrawerArrowToggle_drawableSize = 5769;
        @StyleableRes
        public static final int DrawerArrowToggle_gapBetweenBars = 5770;
        @StyleableRes
        public static final int DrawerArrowToggle_spinBars = 5771;
        @StyleableRes
        public static final int DrawerArrowToggle_thickness = 5772;
        @StyleableRes
        public static final int ExEditText_exClearDrawable = 5773;
        @StyleableRes
        public static final int ExEditText_exHidePasswordDrawable = 5774;
        @StyleableRes
        public static final int ExEditText_exMarginLeft = 5775;
        @StyleableRes
        public static final int ExEditText_exMarginRight = 5776;
        @StyleableRes
        public static final int ExEditText_exShowPasswordDrawable = 5777;
        @StyleableRes
        public static final int ExEditText_exSpace = 5778;
        @StyleableRes
        public static final int ExtendedFloatingActionButton_elevation = 5779;
        @StyleableRes
        public static final int ExtendedFloatingActionButton_extendMotionSpec = 5780;
        @StyleableRes
        public static final int ExtendedFloatingActionButton_hideMotionSpec = 5781;
        @StyleableRes
        public static final int ExtendedFloatingActionButton_showMotionSpec = 5782;
        @StyleableRes
        public static final int ExtendedFloatingActionButton_shrinkMotionSpec = 5783;
        @StyleableRes
        public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoHide = 5784;
        @StyleableRes
        public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoShrink = 5785;
        @StyleableRes
        public static final int FlexboxLayout_alignContent = 5786;
        @StyleableRes
        public static final int FlexboxLayout_alignItems = 5787;
        @StyleableRes
        public static final int FlexboxLayout_dividerDrawable = 5788;
        @StyleableRes
        public static final int FlexboxLayout_dividerDrawableHorizontal = 5789;
        @StyleableRes
        public static final int FlexboxLayout_dividerDrawableVertical = 5790;
        @StyleableRes
        public static final int FlexboxLayout_flexDirection = 5791;
        @StyleableRes
        public static final int FlexboxLayout_flexWrap = 5792;
        @StyleableRes
        public static final int FlexboxLayout_justifyContent = 5793;
        @StyleableRes
        public static final int FlexboxLayout_maxLine = 5794;
        @StyleableRes
        public static final int FlexboxLayout_showDivider = 5795;
        @StyleableRes
        public static final int FlexboxLayout_showDividerHorizontal = 5796;
        @StyleableRes
        public static final int FlexboxLayout_showDividerVertical = 5797;
        @StyleableRes
        public static final int FlexboxLayout_Layout_layout_alignSelf = 5798;
        @StyleableRes
        public static final int FlexboxLayout_Layout_layout_flexBasisPercent = 5799;
        @StyleableRes
        public static final int FlexboxLayout_Layout_layout_flexGrow = 5800;
        @StyleableRes
        public static final int FlexboxLayout_Layout_layout_flexShrink = 5801;
        @StyleableRes
        public static final int FlexboxLayout_Layout_layout_maxHeight = 5802;
        @StyleableRes
        public static final int FlexboxLayout_Layout_layout_maxWidth = 5803;
        @StyleableRes
        public static final int FlexboxLayout_Layout_layout_minHeight = 5804;
        @StyleableRes
        public static final int FlexboxLayout_Layout_layout_minWidth = 5805;
        @StyleableRes
        public static final int FlexboxLayout_Layout_layout_order = 5806;
        @StyleableRes
        public static final int FlexboxLayout_Layout_layout_wrapBefore = 5807;
        @StyleableRes
        public static final int FloatingActionButton_android_enabled = 5808;
        @StyleableRes
        public static final int FloatingActionButton_backgroundTint = 5809;
        @StyleableRes
        public static final int FloatingActionButton_backgroundTintMode = 5810;
        @StyleableRes
        public static final int FloatingActionButton_borderWidth = 5811;
        @StyleableRes
        public static final int FloatingActionButton_elevation = 5812;
        @StyleableRes
        public static final int FloatingActionButton_ensureMinTouchTargetSize = 5813;
        @StyleableRes
        public static final int FloatingActionButton_fabCustomSize = 5814;
        @StyleableRes
        public static final int FloatingActionButton_fabSize = 5815;
        @StyleableRes
        public static final int FloatingActionButton_hideMotionSpec = 5816;
        @StyleableRes
        public static final int FloatingActionButton_hoveredFocusedTranslationZ = 5817;
        @StyleableRes
        public static final int FloatingActionButton_maxImageSize = 5818;
        @StyleableRes
        public static final int FloatingActionButton_pressedTranslationZ = 5819;
        @StyleableRes
        public static final int FloatingActionButton_rippleColor = 5820;
        @StyleableRes
        public static final int FloatingActionButton_shapeAppearance = 5821;
        @StyleableRes
        public static final int FloatingActionButton_shapeAppearanceOverlay = 5822;
        @StyleableRes
        public static final int FloatingActionButton_showMotionSpec = 5823;
        @StyleableRes
        public static final int FloatingActionButton_useCompatPadding = 5824;
        @StyleableRes
        public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 5825;
        @StyleableRes
        public static final int FlowLayout_itemSpacing = 5826;
        @StyleableRes
        public static final int FlowLayout_lineSpacing = 5827;
        @StyleableRes
        public static final int FontFamily_fontProviderAuthority = 5828;
        @StyleableRes
        public static final int FontFamily_fontProviderCerts = 5829;
        @StyleableRes
        public static final int FontFamily_fontProviderFetchStrategy = 5830;
        @StyleableRes
        public static final int FontFamily_fontProviderFetchTimeout = 5831;
        @StyleableRes
        public static final int FontFamily_fontProviderPackage = 5832;
        @StyleableRes
        public static final int FontFamily_fontProviderQuery = 5833;
        @StyleableRes
        public static final int FontFamilyFont_android_font = 5834;
        @StyleableRes
        public static final int FontFamilyFont_android_fontStyle = 5835;
        @StyleableRes
        public static final int FontFamilyFont_android_fontVariationSettings = 5836;
        @StyleableRes
        public static final int FontFamilyFont_android_fontWeight = 5837;
        @StyleableRes
        public static final int FontFamilyFont_android_ttcIndex = 5838;
        @StyleableRes
        public static final int FontFamilyFont_font = 5839;
        @StyleableRes
        public static final int FontFamilyFont_fontStyle = 5840;
        @StyleableRes
        public static final int FontFamilyFont_fontVariationSettings = 5841;
        @StyleableRes
        public static final int FontFamilyFont_fontWeight = 5842;
        @StyleableRes
        public static final int FontFamilyFont_ttcIndex = 5843;
        @StyleableRes
        public static final int ForegroundLinearLayout_android_foreground = 5844;
        @StyleableRes
        public static final int ForegroundLinearLayout_android_foregroundGravity = 5845;
        @StyleableRes
        public static final int ForegroundLinearLayout_foregroundInsidePadding = 5846;
        @StyleableRes
        public static final int Fragment_android_id = 5847;
        @StyleableRes
        public static final int Fragment_android_name = 5848;
        @StyleableRes
        public static final int Fragment_android_tag = 5849;
        @StyleableRes
        public static final int FragmentContainerView_android_name = 5850;
        @StyleableRes
        public static final int FragmentContainerView_android_tag = 5851;
        @StyleableRes
        public static final int GifTextureView_gifSource = 5852;
        @StyleableRes
        public static final int GifTextureView_isOpaque = 5853;
        @StyleableRes
        public static final int GifView_freezesAnimation = 5854;
        @StyleableRes
        public static final int GifView_loopCount = 5855;
        @StyleableRes
        public static final int GradientColor_android_centerColor = 5856;
        @StyleableRes
        public static final int GradientColor_android_centerX = 5857;
        @StyleableRes
        public static final int GradientColor_android_centerY = 5858;
        @StyleableRes
        public static final int GradientColor_android_endColor = 5859;
        @StyleableRes
        public static final int GradientColor_android_endX = 5860;
        @StyleableRes
        public static final int GradientColor_android_endY = 5861;
        @StyleableRes
        public static final int GradientColor_android_gradientRadius = 5862;
        @StyleableRes
        public static final int GradientColor_android_startColor = 5863;
        @StyleableRes
        public static final int GradientColor_android_startX = 5864;
        @StyleableRes
        public static final int GradientColor_android_startY = 5865;
        @StyleableRes
        public static final int GradientColor_android_tileMode = 5866;
        @StyleableRes
        public static final int GradientColor_android_type = 5867;
        @StyleableRes
        public static final int GradientColorItem_android_color = 5868;
        @StyleableRes
        public static final int GradientColorItem_android_offset = 5869;
        @StyleableRes
        public static final int GridLayout_alignmentMode = 5870;
        @StyleableRes
        public static final int GridLayout_columnCount = 5871;
        @StyleableRes
        public static final int GridLayout_columnOrderPreserved = 5872;
        @StyleableRes
        public static final int GridLayout_orientation = 5873;
        @StyleableRes
        public static final int GridLayout_rowCount = 5874;
        @StyleableRes
        public static final int GridLayout_rowOrderPreserved = 5875;
        @StyleableRes
        public static final int GridLayout_useDefaultMargins = 5876;
        @StyleableRes
        public static final int GridLayout_Layout_android_layout_height = 5877;
        @StyleableRes
        public static final int GridLayout_Layout_android_layout_margin = 5878;
        @StyleableRes
        public static final int GridLayout_Layout_android_layout_marginBottom = 5879;
        @StyleableRes
        public static final int GridLayout_Layout_android_layout_marginLeft = 5880;
        @StyleableRes
        public static final int GridLayout_Layout_android_layout_marginRight = 5881;
        @StyleableRes
        public static final int GridLayout_Layout_android_layout_marginTop = 5882;
        @StyleableRes
        public static final int GridLayout_Layout_android_layout_width = 5883;
        @StyleableRes
        public static final int GridLayout_Layout_layout_column = 5884;
        @StyleableRes
        public static final int GridLayout_Layout_layout_columnSpan = 5885;
        @StyleableRes
        public static final int GridLayout_Layout_layout_columnWeight = 5886;
        @StyleableRes
        public static final int GridLayout_Layout_layout_gravity = 5887;
        @StyleableRes
        public static final int GridLayout_Layout_layout_row = 5888;
        @StyleableRes
        public static final int GridLayout_Layout_layout_rowSpan = 5889;
        @StyleableRes
        public static final int GridLayout_Layout_layout_rowWeight = 5890;
        @StyleableRes
        public static final int ImageDivideView_child_margin = 5891;
        @StyleableRes
        public static final int ImageDivideView_child_max_width = 5892;
        @StyleableRes
        public static final int ImageDivideView_column_count = 5893;
        @StyleableRes
        public static final int ImageDivideView_scaleType = 5894;
        @StyleableRes
        public static final int ImageDivideView_scale_orientation = 5895;
        @StyleableRes
        public static final int ImageDivideView_scale_value = 5896;
        @StyleableRes
        public static final int ImageDivideView_visibility_no_data = 5897;
        @StyleableRes
        public static final int Insets_paddingBottomSystemWindowInsets = 5898;
        @StyleableRes
        public static final int Insets_paddingLeftSystemWindowInsets = 5899;
        @StyleableRes
        public static final int Insets_paddingRightSystemWindowInsets = 5900;
        @StyleableRes
        public static final int KWLabelView_max_line = 5901;
        @StyleableRes
        public static final int KWLabelView_text_color = 5902;
        @StyleableRes
        public static final int KWLabelView_text_size = 5903;
        @StyleableRes
        public static final int LinearConstraintLayout_android_orientation = 5904;
        /**
         * LinearLayoutCompat_Layout_ fields are declared first but hold 5914 to 5917. The
         * LinearLayoutCompat_ fields declared after them hold 5905 to 5913. Together they fill
         * 5905 through 5917 with no gaps, but not in declaration order.
         */
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_gravity = 5914;
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_height = 5915;
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_weight = 5916;
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_width = 5917;
        @StyleableRes
        public static final int LinearLayoutCompat_android_baselineAligned = 5905;
        @StyleableRes
        public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 5906;
        @StyleableRes
        public static final int LinearLayoutCompat_android_gravity = 5907;
        @StyleableRes
        public static final int LinearLayoutCompat_android_orientation = 5908;
        @StyleableRes
        public static final int LinearLayoutCompat_android_weightSum = 5909;
        @StyleableRes
        public static final int LinearLayoutCompat_divider = 5910;
        @StyleableRes
        public static final int LinearLayoutCompat_dividerPadding = 5911;
        @StyleableRes
        public static final int LinearLayoutCompat_measureWithLargestChild = 5912;
        @StyleableRes
        public static final int LinearLayoutCompat_showDividers = 5913;
        @StyleableRes
        public static final int ListPopupWindow_android_dropDownHorizontalOffset = 5918;
        @StyleableRes
        public static final int ListPopupWindow_android_dropDownVerticalOffset = 5919;
        @StyleableRes
        public static final int LottieAnimationView_lottie_autoPlay = 5920;
        @StyleableRes
        public static final int LottieAnimationView_lottie_colorFilter = 5921;
        @StyleableRes
        public static final int LottieAnimationView_lottie_enableMergePathsForKitKatAndAbove = 5922;
        @StyleableRes
        public static final int LottieAnimationView_lottie_fileName = 5923;
        @StyleableRes
        public static final int LottieAnimationView_lottie_imageAssetsFolder = 5924;
        @StyleableRes
        public static final int LottieAnimationView_lottie_loop = 5925;
        @StyleableRes
        public static final int LottieAnimationView_lottie_progress = 5926;
        @StyleableRes
        public static final int LottieAnimationView_lottie_rawRes = 5927;
        @StyleableRes
        public static final int LottieAnimationView_lottie_renderMode = 5928;
        @StyleableRes
        public static final int LottieAnimationView_lottie_repeatCount = 5929;
        @StyleableRes
        public static final int LottieAnimationView_lottie_repeatMode = 5930;
        @StyleableRes
        public static final int LottieAnimationView_lottie_scale = 5931;
        @StyleableRes
        public static final int LottieAnimationView_lottie_speed = 5932;
        @StyleableRes
        public static final int LottieAnimationView_lottie_url = 5933;
        @StyleableRes
        public static final int MaterialAlertDialog_backgroundInsetBottom = 5934;
        @StyleableRes
        public static final int MaterialAlertDialog_backgroundInsetEnd = 5935;
        @StyleableRes
        public static final int MaterialAlertDialog_backgroundInsetStart = 5936;
        @StyleableRes
        public static final int MaterialAlertDialog_backgroundInsetTop = 5937;
        @StyleableRes
        public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 5938;
        @StyleableRes
        public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 5939;
        @StyleableRes
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 5940;
        @StyleableRes
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 5941;
        @StyleableRes
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 5942;
        /**
         * MaterialButtonToggleGroup_ entries are declared before MaterialButton_ entries yet hold
         * 5963 to 5965, above the MaterialButton_ range of 5943 to 5962.
         */
        @StyleableRes
        public static final int MaterialButtonToggleGroup_checkedButton = 5963;
        @StyleableRes
        public static final int MaterialButtonToggleGroup_selectionRequired = 5964;
        @StyleableRes
        public static final int MaterialButtonToggleGroup_singleSelection = 5965;
        @StyleableRes
        public static final int MaterialButton_android_checkable = 5943;
        @StyleableRes
        public static final int MaterialButton_android_insetBottom = 5944;
        @StyleableRes
        public static final int MaterialButton_android_insetLeft = 5945;
        @StyleableRes
        public static final int MaterialButton_android_insetRight = 5946;
        @StyleableRes
        public static final int MaterialButton_android_insetTop = 5947;
        @StyleableRes
        public static final int MaterialButton_backgroundTint = 5948;
        @StyleableRes
        public static final int MaterialButton_backgroundTintMode = 5949;
        @StyleableRes
        public static final int MaterialButton_cornerRadius = 5950;
        @StyleableRes
        public static final int MaterialButton_elevation = 5951;
        @StyleableRes
        public static final int MaterialButton_icon = 5952;
        @StyleableRes
        public static final int MaterialButton_iconGravity = 5953;
        @StyleableRes
        public static final int MaterialButton_iconPadding = 5954;
        @StyleableRes
        public static final int MaterialButton_iconSize = 5955;
        @StyleableRes
        public static final int MaterialButton_iconTint = 5956;
        @StyleableRes
        public static final int MaterialButton_iconTintMode = 5957;
        @StyleableRes
        public static final int MaterialButton_rippleColor = 5958;
        @StyleableRes
        public static final int MaterialButton_shapeAppearance = 5959;
        @StyleableRes
        public static final int MaterialButton_shapeAppearanceOverlay = 5960;
        @StyleableRes
        public static final int MaterialButton_strokeColor = 5961;
        @StyleableRes
        public static final int MaterialButton_strokeWidth = 5962;
        /**
         * MaterialCalendarItem_ entries, 5975 to 5984, are declared before MaterialCalendar_
         * entries, 5966 to 5974. This follows the same pattern as the button groups, where
         * declaration order and value order disagree.
         */
        @StyleableRes
        public static final int MaterialCalendarItem_android_insetBottom = 5975;
        @StyleableRes
        public static final int MaterialCalendarItem_android_insetLeft = 5976;
        @StyleableRes
        public static final int MaterialCalendarItem_android_insetRight = 5977;
        @StyleableRes
        public static final int MaterialCalendarItem_android_insetTop = 5978;
        @StyleableRes
        public static final int MaterialCalendarItem_itemFillColor = 5979;
        @StyleableRes
        public static final int MaterialCalendarItem_itemShapeAppearance = 5980;
        @StyleableRes
        public static final int MaterialCalendarItem_itemShapeAppearanceOverlay = 5981;
        @StyleableRes
        public static final int MaterialCalendarItem_itemStrokeColor = 5982;
        @StyleableRes
        public static final int MaterialCalendarItem_itemStrokeWidth = 5983;
        @StyleableRes
        public static final int MaterialCalendarItem_itemTextColor = 5984;
        @StyleableRes
        public static final int MaterialCalendar_android_windowFullscreen = 5966;
        @StyleableRes
        public static final int MaterialCalendar_dayInvalidStyle = 5967;
        @StyleableRes
        public static final int MaterialCalendar_daySelectedStyle = 5968;
        @StyleableRes
        public static final int MaterialCalendar_dayStyle = 5969;
        @StyleableRes
        public static final int MaterialCalendar_dayTodayStyle = 5970;
        @StyleableRes
        public static final int MaterialCalendar_rangeFillColor = 5971;
        @StyleableRes
        public static final int MaterialCalendar_yearSelectedStyle = 5972;
        @StyleableRes
        public static final int MaterialCalendar_yearStyle = 5973;
        @StyleableRes
        public static final int MaterialCalendar_yearTodayStyle = 5974;
        @StyleableRes
        public static final int MaterialCardView_android_checkable = 5985;
        @StyleableRes
        public static final int MaterialCardView_cardForegroundColor = 5986;
        @StyleableRes
        public static final int MaterialCardView_checkedIcon = 5987;
        @StyleableRes
        public static final int MaterialCardView_checkedIconTint = 5988;
        @StyleableRes
        public static final int MaterialCardView_rippleColor = 5989;
        @StyleableRes
        public static final int MaterialCardView_shapeAppearance = 5990;
        @StyleableRes
        public static final int MaterialCardView_shapeAppearanceOverlay = 5991;
        @StyleableRes
        public static final int MaterialCardView_state_dragged = 5992;
        @StyleableRes
        public static final int MaterialCardView_strokeColor = 5993;
        @StyleableRes
        public static final int MaterialCardView_strokeWidth = 5994;
        @StyleableRes
        public static final int MaterialCheckBox_buttonTint = 5995;
        @StyleableRes
        public static final int MaterialCheckBox_useMaterialThemeColors = 5996;
        @StyleableRes
        public static final int MaterialRadioButton_useMaterialThemeColors = 5997;
        @StyleableRes
        public static final int MaterialShape_shapeAppearance = 5998;
        @StyleableRes
        public static final int MaterialShape_shapeAppearanceOverlay = 5999;
        @StyleableRes
        public static final int MaterialTextAppearance_android_lineHeight = 6000;
        @StyleableRes
        public static final int MaterialTextAppearance_lineHeight = 6001;
        @StyleableRes
        public static final int MaterialTextView_android_lineHeight = 6002;
        @StyleableRes
        public static final int MaterialTextView_android_textAppearance = 6003;
        @StyleableRes
        public static final int MaterialTextView_lineHeight = 6004;
        @StyleableRes
        public static final int MenuGroup_android_checkableBehavior = 6005;
        @StyleableRes
        public static final int MenuGroup_android_enabled = 6006;
        @StyleableRes
        public static final int MenuGroup_android_id = 6007;
        @StyleableRes
        public static final int MenuGroup_android_menuCategory = 6008;
        @StyleableRes
        public static final int MenuGroup_android_orderInCategory = 6009;
        @StyleableRes
        public static final int MenuGroup_android_visible = 6010;
        @StyleableRes
        public static final int MenuItem_actionLayout = 6011;
        @StyleableRes
        public static final int MenuItem_actionProviderClass = 6012;
        @StyleableRes
        public static final int MenuItem_actionViewClass = 6013;
        @StyleableRes
        public static final int MenuItem_alphabeticModifiers = 6014;
        @StyleableRes
        public static final int MenuItem_android_alphabeticShortcut = 6015;
        @StyleableRes
        public static final int MenuItem_android_checkable = 6016;
        @StyleableRes
        public static final int MenuItem_android_checked = 6017;
        @StyleableRes
        public static final int MenuItem_android_enabled = 6018;
        @StyleableRes
        public static final int MenuItem_android_icon = 6019;
        @StyleableRes
        public static final int MenuItem_android_id = 6020;
        @StyleableRes
        public static final int MenuItem_android_menuCategory = 6021;
        @StyleableRes
        public static final int MenuItem_android_numericShortcut = 6022;
        @StyleableRes
        public static final int MenuItem_android_onClick = 6023;
        @StyleableRes
        public static final int MenuItem_android_orderInCategory = 6024;
        @StyleableRes
        public static final int MenuItem_android_title = 6025;
        @StyleableRes
        public static final int MenuItem_android_titleCondensed = 6026;
        @StyleableRes
        public static final int MenuItem_android_visible = 6027;
        @StyleableRes
        public static final int MenuItem_contentDescription = 6028;
        @StyleableRes
        public static final int MenuItem_iconTint = 6029;
        @StyleableRes
        public static final int MenuItem_iconTintMode = 6030;
        @StyleableRes
        public static final int MenuItem_numericModifiers = 6031;
        @StyleableRes
        public static final int MenuItem_showAsAction = 6032;
        @StyleableRes
        public static final int MenuItem_tooltipText = 6033;
        @StyleableRes
        public static final int MenuView_android_headerBackground = 6034;
        @StyleableRes
        public static final int MenuView_android_horizontalDivider = 6035;
        @StyleableRes
        public static final int MenuView_android_itemBackground = 6036;
        @StyleableRes
        public static final int MenuView_android_itemIconDisabledAlpha = 6037;
        @StyleableRes
        public static final int MenuView_android_itemTextAppearance = 6038;
        @StyleableRes
        public static final int MenuView_android_verticalDivider = 6039;
        @StyleableRes
        public static final int MenuView_android_windowAnimationStyle = 6040;
        @StyleableRes
        public static final int MenuView_preserveIconSpacing = 6041;
        @StyleableRes
        public static final int MenuView_subMenuArrow = 6042;
        @StyleableRes
        public static final int NavigationView_android_background = 6043;
        @StyleableRes
        public static final int NavigationView_android_fitsSystemWindows = 6044;
        @StyleableRes
        public static final int NavigationView_android_maxWidth = 6045;
        @StyleableRes
        public static final int NavigationView_elevation = 6046;
        @StyleableRes
        public static final int NavigationView_headerLayout = 6047;
        @StyleableRes
        public static final int NavigationView_itemBackground = 6048;
        @StyleableRes
        public static final int NavigationView_itemHorizontalPadding = 6049;
        @StyleableRes
        public static final int NavigationView_itemIconPadding = 6050;
        @StyleableRes
        public static final int NavigationView_itemIconSize = 6051;
        @StyleableRes
        public static final int NavigationView_itemIconTint = 6052;
        @StyleableRes
        public static final int NavigationView_itemMaxLines = 6053;
        @StyleableRes
        public static final int NavigationView_itemShapeAppearance = 6054;
        @StyleableRes
        public static final int NavigationView_itemShapeAppearanceOverlay = 6055;
        @StyleableRes
        public static final int NavigationView_itemShapeFillColor = 6056;
        @StyleableRes
        public static final int NavigationView_itemShapeInsetBottom = 6057;
        @StyleableRes
        public static final int NavigationView_itemShapeInsetEnd = 6058;
        @StyleableRes
        public static final int NavigationView_itemShapeInsetStart = 6059;
        @StyleableRes
        public static final int NavigationView_itemShapeInsetTop = 6060;
        @StyleableRes
        public static final int NavigationView_itemTextAppearance = 6061;
        @StyleableRes
        public static final int NavigationView_itemTextColor = 6062;
        @StyleableRes
        public static final int NavigationView_menu = 6063;
        @StyleableRes
        public static final int PercentLayout_Layout_layout_aspectRatio = 6064;
        @StyleableRes
        public static final int PercentLayout_Layout_layout_heightPercent = 6065;
        @StyleableRes
        public static final int PercentLayout_Layout_layout_marginBottomPercent = 6066;
        @StyleableRes
        public static final int PercentLayout_Layout_layout_marginEndPercent = 6067;
        @StyleableRes
        public static final int PercentLayout_Layout_layout_marginLeftPercent = 6068;
        @StyleableRes
        public static final int PercentLayout_Layout_layout_marginPercent = 6069;
        @StyleableRes
        public static final int PercentLayout_Layout_layout_marginRightPercent = 6070;
        @StyleableRes
        public static final int PercentLayout_Layout_layout_marginStartPercent = 6071;
        @StyleableRes
        public static final int PercentLayout_Layout_layout_marginTopPercent = 6072;
        @StyleableRes
        public static final int PercentLayout_Layout_layout_widthPercent = 6073;
        @StyleableRes
        public static final int PlaybackControlView_controller_layout_id = 6074;
        @StyleableRes
        public static final int PlaybackControlView_fastforward_increment = 6075;
        @StyleableRes
        public static final int PlaybackControlView_rewind_increment = 6076;
        @StyleableRes
        public static final int PlaybackControlView_show_timeout = 6077;
        /**
         * PopupWindowBackgroundState_state_above_anchor, at 6081, is declared before the three
         * PopupWindow_ fields holding 6078 to 6080.
         */
        @StyleableRes
        public static final int PopupWindowBackgroundState_state_above_anchor = 6081;
        @StyleableRes
        public static final int PopupWindow_android_popupAnimationStyle = 6078;
        @StyleableRes
        public static final int PopupWindow_android_popupBackground = 6079;
        @StyleableRes
        public static final int PopupWindow_overlapAnchor = 6080;
        /**
         * RCAttrs_stroke_color (6089), RCImageView_stroke_color (6098),
         * RCRelativeLayout_stroke_color (6107) and the attribute stroke_color (914) are four
         * different numbers for one shared suffix.
         */
        @StyleableRes
        public static final int RCAttrs_clip_background = 6082;
        @StyleableRes
        public static final int RCAttrs_round_as_circle = 6083;
        @StyleableRes
        public static final int RCAttrs_round_corner = 6084;
        @StyleableRes
        public static final int RCAttrs_round_corner_bottom_left = 6085;
        @StyleableRes
        public static final int RCAttrs_round_corner_bottom_right = 6086;
        @StyleableRes
        public static final int RCAttrs_round_corner_top_left = 6087;
        @StyleableRes
        public static final int RCAttrs_round_corner_top_right = 6088;
        @StyleableRes
        public static final int RCAttrs_stroke_color = 6089;
        @StyleableRes
        public static final int RCAttrs_stroke_width = 6090;
        @StyleableRes
        public static final int RCImageView_clip_background = 6091;
        @StyleableRes
        public static final int RCImageView_round_as_circle = 6092;
        @StyleableRes
        public static final int RCImageView_round_corner = 6093;
        @StyleableRes
        public static final int RCImageView_round_corner_bottom_left = 6094;
        @StyleableRes
        public static final int RCImageView_round_corner_bottom_right = 6095;
        @StyleableRes
        public static final int RCImageView_round_corner_top_left = 6096;
        @StyleableRes
        public static final int RCImageView_round_corner_top_right = 6097;
        @StyleableRes
        public static final int RCImageView_stroke_color = 6098;
        @StyleableRes
        public static final int RCImageView_stroke_width = 6099;
        @StyleableRes
        public static final int RCRelativeLayout_clip_background = 6100;
        @StyleableRes
        public static final int RCRelativeLayout_round_as_circle = 6101;
        @StyleableRes
        public static final int RCRelativeLayout_round_corner = 6102;
        @StyleableRes
        public static final int RCRelativeLayout_round_corner_bottom_left = 6103;
        @StyleableRes
        public static final int RCRelativeLayout_round_corner_bottom_right = 6104;
        @StyleableRes
        public static final int RCRelativeLayout_round_corner_top_left = 6105;
        @StyleableRes
        public static final int RCRelativeLayout_round_corner_top_right = 6106;
        @StyleableRes
        public static final int RCRelativeLayout_stroke_color = 6107;
        @StyleableRes
        public static final int RCRelativeLayout_stroke_width = 6108;
        @StyleableRes
        public static final int RangeSlider_bottomLevelLineColor = 6109;
        @StyleableRes
        public static final int RangeSlider_leftThumbDrawable = 6110;
        @StyleableRes
        public static final int RangeSlider_leftThumbIndex = 6111;
        @StyleableRes
        public static final int RangeSlider_lineColor = 6112;
        @StyleableRes
        public static final int RangeSlider_lineHeight = 6113;
        @StyleableRes
        public static final int RangeSlider_maskColor = 6114;
        @StyleableRes
        public static final int RangeSlider_rightThumbDrawable = 6115;
        @StyleableRes
        public static final int RangeSlider_rightThumbIndex = 6116;
        @StyleableRes
        public static final int RangeSlider_thumbWidth = 6117;
        @StyleableRes
        public static final int RangeSlider_tickCount = 6118;
        /**
         * The Ratio-prefixed entries each carry the same five suffixes, starting at 6119 and
         * rising by five per group. RatioButton_datumRatio is 6124, and RatioImageView_datumRatio
         * is 6169.
         */
        @StyleableRes
        public static final int RatioAbsoluteLayout_datumRatio = 6119;
        @StyleableRes
        public static final int RatioAbsoluteLayout_heightRatio = 6120;
        @StyleableRes
        public static final int RatioAbsoluteLayout_layoutAspectRatio = 6121;
        @StyleableRes
        public static final int RatioAbsoluteLayout_layoutSquare = 6122;
        @StyleableRes
        public static final int RatioAbsoluteLayout_widthRatio = 6123;
        @StyleableRes
        public static final int RatioButton_datumRatio = 6124;
        @StyleableRes
        public static final int RatioButton_heightRatio = 6125;
        @StyleableRes
        public static final int RatioButton_layoutAspectRatio = 6126;
        @StyleableRes
        public static final int RatioButton_layoutSquare = 6127;
        @StyleableRes
        public static final int RatioButton_widthRatio = 6128;
        @StyleableRes
        public static final int RatioCardView_datumRatio = 6129;
        @StyleableRes
        public static final int RatioCardView_heightRatio = 6130;
        @StyleableRes
        public static final int RatioCardView_layoutAspectRatio = 6131;
        @StyleableRes
        public static final int RatioCardView_layoutSquare = 6132;
        @StyleableRes
        public static final int RatioCardView_widthRatio = 6133;
        @StyleableRes
        public static final int RatioCheckBox_datumRatio = 6134;
        @StyleableRes
        public static final int RatioCheckBox_heightRatio = 6135;
        @StyleableRes
        public static final int RatioCheckBox_layoutAspectRatio = 6136;
        @StyleableRes
        public static final int RatioCheckBox_layoutSquare = 6137;
        @StyleableRes
        public static final int RatioCheckBox_widthRatio = 6138;
        @StyleableRes
        public static final int RatioCheckedTextView_datumRatio = 6139;
        @StyleableRes
        public static final int RatioCheckedTextView_heightRatio = 6140;
        @StyleableRes
        public static final int RatioCheckedTextView_layoutAspectRatio = 6141;
        @StyleableRes
        public static final int RatioCheckedTextView_layoutSquare = 6142;
        @StyleableRes
        public static final int RatioCheckedTextView_widthRatio = 6143;
        @StyleableRes
        public static final int RatioEditText_datumRatio = 6144;
        @StyleableRes
        public static final int RatioEditText_heightRatio = 6145;
        @StyleableRes
        public static final int RatioEditText_layoutAspectRatio = 6146;
        @StyleableRes
        public static final int RatioEditText_layoutSquare = 6147;
        @StyleableRes
        public static final int RatioEditText_widthRatio = 6148;
        @StyleableRes
        public static final int RatioFrameLayout_datumRatio = 6149;
        @StyleableRes
        public static final int RatioFrameLayout_heightRatio = 6150;
        @StyleableRes
        public static final int RatioFrameLayout_layoutAspectRatio = 6151;
        @StyleableRes
        public static final int RatioFrameLayout_layoutSquare = 6152;
        @StyleableRes
        public static final int RatioFrameLayout_widthRatio = 6153;
        @StyleableRes
        public static final int RatioGridLayout_datumRatio = 6154;
        @StyleableRes
        public static final int RatioGridLayout_heightRatio = 6155;
        @StyleableRes
        public static final int RatioGridLayout_layoutAspectRatio = 6156;
        @StyleableRes
        public static final int RatioGridLayout_layoutSquare = 6157;
        @StyleableRes
        public static final int RatioGridLayout_widthRatio = 6158;
        @StyleableRes
        public static final int RatioGridView_datumRatio = 6159;
        @StyleableRes
        public static final int RatioGridView_heightRatio = 6160;
        @StyleableRes
        public static final int RatioGridView_layoutAspectRatio = 6161;
        @StyleableRes
        public static final int RatioGridView_layoutSquare = 6162;
        @StyleableRes
        public static final int RatioGridView_widthRatio = 6163;
        @StyleableRes
        public static final int RatioImageButton_datumRatio = 6164;
        @StyleableRes
        public static final int RatioImageButton_heightRatio = 6165;
        @StyleableRes
        public static final int RatioImageButton_layoutAspectRatio = 6166;
        @StyleableRes
        public static final int RatioImageButton_layoutSquare = 6167;
        @StyleableRes
        public static final int RatioImageButton_widthRatio = 6168;
        @StyleableRes
        public static final int RatioImageView_datumRatio = 6169;
        @StyleableRes
        public static final int RatioImageView_heightRatio = 6170;
        @StyleableRes
        public static final int RatioImageView_layoutAspectRatio = 6171;
        @StyleableRes
        public static final int RatioImageView_layoutSquare = 6172;
        @StyleableRes
        public static final int RatioImageView_widthRatio = 6173;
        /**
         * RatioLinearLayout_datumRatio, at 6174, is the highest styleable value and ends the first
         * declared block.
         */
        @StyleableRes
        public static final int RatioLinearLayout_datumRatio = 6174;
        /**
         * Opens the second block at 5190, well below the field just above it.
         * ActionBarLayout_android_layout_gravity (5190) is declared before ActionBar_background
         * (5161), which begins the run from 5161 to 5189.
         */
        @StyleableRes
        public static final int ActionBarLayout_android_layout_gravity = 5190;
        @StyleableRes
        public static final int ActionBar_background = 5161;
        @StyleableRes
        public static final int ActionBar_backgroundSplit = 5162;
        @StyleableRes
        public static final int ActionBar_backgroundStacked = 5163;
        @StyleableRes
        public static final int ActionBar_contentInsetEnd = 5164;
        @StyleableRes
        public static final int ActionBar_contentInsetEndWithActions = 5165;
        @StyleableRes
        public static final int ActionBar_contentInsetLeft = 5166;
        @StyleableRes
        public static final int ActionBar_contentInsetRight = 5167;
        @StyleableRes
        public static final int ActionBar_contentInsetStart = 5168;
        @StyleableRes
        public static final int ActionBar_contentInsetStartWithNavigation = 5169;
        @StyleableRes
        public static final int ActionBar_customNavigationLayout = 5170;
        @StyleableRes
        public static final int ActionBar_displayOptions = 5171;
        @StyleableRes
        public static final int ActionBar_divider = 5172;
        @StyleableRes
        public static final int ActionBar_elevation = 5173;
        @StyleableRes
        public static final int ActionBar_height = 5174;
        @StyleableRes
        public static final int ActionBar_hideOnContentScroll = 5175;
        @StyleableRes
        public static final int ActionBar_homeAsUpIndicator = 5176;
        @StyleableRes
        public static final int ActionBar_homeLayout = 5177;
        @StyleableRes
        public static final int ActionBar_icon = 5178;
        @StyleableRes
        public static final int ActionBar_indeterminateProgressStyle = 5179;
        @StyleableRes
        public static final int ActionBar_itemPadding = 5180;
        @StyleableRes
        public static final int ActionBar_logo = 5181;
        @StyleableRes
        public static final int ActionBar_navigationMode = 5182;
        @StyleableRes
        public static final int ActionBar_popupTheme = 5183;
        @StyleableRes
        public static final int ActionBar_progressBarPadding = 5184;
        @StyleableRes
        public static final int ActionBar_progressBarStyle = 5185;
        @StyleableRes
        public static final int ActionBar_subtitle = 5186;
        @StyleableRes
        public static final int ActionBar_subtitleTextStyle = 5187;
        @StyleableRes
        public static final int ActionBar_title = 5188;
        @StyleableRes
        public static final int ActionBar_titleTextStyle = 5189;
        @StyleableRes
        public static final int ActionMenuItemView_android_minWidth = 5191;
        @StyleableRes
        public static final int ActionMode_background = 5192;
        @StyleableRes
        public static final int ActionMode_backgroundSplit = 5193;
        @StyleableRes
        public static final int ActionMode_closeItemLayout = 5194;
        @StyleableRes
        public static final int ActionMode_height = 5195;
        @StyleableRes
        public static final int ActionMode_subtitleTextStyle = 5196;
        @StyleableRes
        public static final int ActionMode_titleTextStyle = 5197;
        @StyleableRes
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 5198;
        @StyleableRes
        public static final int ActivityChooserView_initialActivityCount = 5199;
        @StyleableRes
        public static final int AlertDialog_android_layout = 5200;
        @StyleableRes
        public static final int AlertDialog_buttonIconDimen = 5201;
        @StyleableRes
        public static final int AlertDialog_buttonPanelSideLayout = 5202;
        @StyleableRes
        public static final int AlertDialog_listItemLayout = 5203;
        @StyleableRes
        public static final int AlertDialog_listLayout = 5204;
        @StyleableRes
        public static final int AlertDialog_multiChoiceItemLayout = 5205;
        @StyleableRes
        public static final int AlertDialog_showTitle = 5206;
        @StyleableRes
        public static final int AlertDialog_singleChoiceItemLayout = 5207;
        /**
         * AmountView_btnTextSize (5208), AmountView_btnWidth (5209), AmountView_tvTextSize (5210)
         * and AmountView_tvWidth (5211) pair by name with the attributes btnTextSize (166),
         * btnWidth (167), tvTextSize (1058) and tvWidth (1059).
         */
        @StyleableRes
        public static final int AmountView_btnTextSize = 5208;
        @StyleableRes
        public static final int AmountView_btnWidth = 5209;
        @StyleableRes
        public static final int AmountView_tvTextSize = 5210;
        @StyleableRes
        public static final int AmountView_tvWidth = 5211;
        @StyleableRes
        public static final int AnimatedStateListDrawableCompat_android_constantSize = 5212;
        @StyleableRes
        public static final int AnimatedStateListDrawableCompat_android_dither = 5213;
        @StyleableRes
        public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 5214;
        @StyleableRes
        public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 5215;
        @StyleableRes
        public static final int AnimatedStateListDrawableCompat_android_variablePadding = 5216;
        @StyleableRes
        public static final int AnimatedStateListDrawableCompat_android_visible = 5217;
        @StyleableRes
        public static final int AnimatedStateListDrawableItem_android_drawable = 5218;
        @StyleableRes
        public static final int AnimatedStateListDrawableItem_android_id = 5219;
        @StyleableRes
        public static final int AnimatedStateListDrawableTransition_android_drawable = 5220;
        @StyleableRes
        public static final int AnimatedStateListDrawableTransition_android_fromId = 5221;
        @StyleableRes
        public static final int AnimatedStateListDrawableTransition_android_reversible = 5222;
        @StyleableRes
        public static final int AnimatedStateListDrawableTransition_android_toId = 5223;
        @StyleableRes
        public static final int AppBarLayout_android_background = 5224;
        @StyleableRes
        public static final int AppBarLayout_android_keyboardNavigationCluster = 5225;
        @StyleableRes
        public static final int AppBarLayout_android_touchscreenBlocksFocus = 5226;
        @StyleableRes
        public static final int AppBarLayout_elevation = 5227;
        @StyleableRes
        public static final int AppBarLayout_expanded = 5228;
        @StyleableRes
        public static final int AppBarLayout_liftOnScroll = 5229;
        @StyleableRes
        public static final int AppBarLayout_liftOnScrollTargetViewId = 5230;
        @StyleableRes
        public static final int AppBarLayout_statusBarForeground = 5231;
        @StyleableRes
        public static final int AppBarLayoutStates_state_collapsed = 5232;
        @StyleableRes
        public static final int AppBarLayoutStates_state_collapsible = 5233;
        @StyleableRes
        public static final int AppBarLayoutStates_state_liftable = 5234;
        @StyleableRes
        public static final int AppBarLayoutStates_state_lifted = 5235;
        @StyleableRes
        public static final int AppBarLayout_Layout_layout_scrollFlags = 5236;
        @StyleableRes
        public static final int AppBarLayout_Layout_layout_scrollInterpolator = 5237;
        @StyleableRes
        public static final int AppCompatImageView_android_src = 5238;
        @StyleableRes
        public static final int AppCompatImageView_srcCompat = 5239;
        @StyleableRes
        public static final int AppCompatImageView_tint = 5240;
        @StyleableRes
        public static final int AppCompatImageView_tintMode = 5241;
        @StyleableRes
        public static final int AppCompatSeekBar_android_thumb = 5242;
        @StyleableRes
        public static final int AppCompatSeekBar_tickMark = 5243;
        @StyleableRes
        public static final int AppCompatSeekBar_tickMarkTint = 5244;
        @StyleableRes
        public static final int AppCompatSeekBar_tickMarkTintMode = 5245;
        @StyleableRes
        public static final int AppCompatTextHelper_android_drawableBottom = 5246;
        @StyleableRes
        public static final int AppCompatTextHelper_android_drawableEnd = 5247;
        @StyleableRes
        public static final int AppCompatTextHelper_android_drawableLeft = 5248;
        @StyleableRes
        public static final int AppCompatTextHelper_android_drawableRight = 5249;
        @StyleableRes
        public static final int AppCompatTextHelper_android_drawableStart = 5250;
        @StyleableRes
        public static final int AppCompatTextHelper_android_drawableTop = 5251;
        @StyleableRes
        public static final int AppCompatTextHelper_android_textAppearance = 5252;
        @StyleableRes
        public static final int AppCompatTextView_android_textAppearance = 5253;
        @StyleableRes
        public static final int AppCompatTextView_autoSizeMaxTextSize = 5254;
        @StyleableRes
        public static final int AppCompatTextView_autoSizeMinTextSize = 5255;
        @StyleableRes
        public static final int AppCompatTextView_autoSizePresetSizes = 5256;
        @StyleableRes
        public static final int AppCompatTextView_autoSizeStepGranularity = 5257;
        @StyleableRes
        public static final int AppCompatTextView_autoSizeTextType = 5258;
        @StyleableRes
        public static final int AppCompatTextView_drawableBottomCompat = 5259;
        @StyleableRes
        public static final int AppCompatTextView_drawableEndCompat = 5260;
        @StyleableRes
        public static final int AppCompatTextView_drawableLeftCompat = 5261;
        @StyleableRes
        public static final int AppCompatTextView_drawableRightCompat = 5262;
        @StyleableRes
        public static final int AppCompatTextView_drawableStartCompat = 5263;
        @StyleableRes
        public static final int AppCompatTextView_drawableTint = 5264;
        @StyleableRes
        public static final int AppCompatTextView_drawableTintMode = 5265;
        @StyleableRes
        public static final int AppCompatTextView_drawableTopCompat = 5266;
        @StyleableRes
        public static final int AppCompatTextView_firstBaselineToTopHeight = 5267;
        @StyleableRes
        public static final int AppCompatTextView_fontFamily = 5268;
        @StyleableRes
        public static final int AppCompatTextView_fontVariationSettings = 5269;
        @StyleableRes
        public static final int AppCompatTextView_lastBaselineToBottomHeight = 5270;
        @StyleableRes
        public static final int AppCompatTextView_lineHeight = 5271;
        @StyleableRes
        public static final int AppCompatTextView_textAllCaps = 5272;
        @StyleableRes
        public static final int AppCompatTextView_textLocale = 5273;
        /**
         * The AppCompatTheme_ entries run from 5274 to 5398 in one block. Each has a differently
         * numbered attribute namesake; for example, AppCompatTheme_windowNoTitle is 5398 while the
         * attribute windowNoTitle is 1095.
         */
        @StyleableRes
        public static final int AppCompatTheme_actionBarDivider = 5274;
        @StyleableRes
        public static final int AppCompatTheme_actionBarItemBackground = 5275;
        @StyleableRes
        public static final int AppCompatTheme_actionBarPopupTheme = 5276;
        @StyleableRes
        public static final int AppCompatTheme_actionBarSize = 5277;
        @StyleableRes
        public static final int AppCompatTheme_actionBarSplitStyle = 5278;
        @StyleableRes
        public static final int AppCompatTheme_actionBarStyle = 5279;
        @StyleableRes
        public static final int AppCompatTheme_actionBarTabBarStyle = 5280;
        @StyleableRes
        public static final int AppCompatTheme_actionBarTabStyle = 5281;
        @StyleableRes
        public static final int AppCompatTheme_actionBarTabTextStyle = 5282;
        @StyleableRes
        public static final int AppCompatTheme_actionBarTheme = 5283;
        @StyleableRes
        public static final int AppCompatTheme_actionBarWidgetTheme = 5284;
        @StyleableRes
        public static final int AppCompatTheme_actionButtonStyle = 5285;
        @StyleableRes
        public static final int AppCompatTheme_actionDropDownStyle = 5286;
        @StyleableRes
        public static final int AppCompatTheme_actionMenuTextAppearance = 5287;
        @StyleableRes
        public static final int AppCompatTheme_actionMenuTextColor = 5288;
        @StyleableRes
        public static final int AppCompatTheme_actionModeBackground = 5289;
        @StyleableRes
        public static final int AppCompatTheme_actionModeCloseButtonStyle = 5290;
        @StyleableRes
        public static final int AppCompatTheme_actionModeCloseDrawable = 5291;
        @StyleableRes
        public static final int AppCompatTheme_actionModeCopyDrawable = 5292;
        @StyleableRes
        public static final int AppCompatTheme_actionModeCutDrawable = 5293;
        @StyleableRes
        public static final int AppCompatTheme_actionModeFindDrawable = 5294;
        @StyleableRes
        public static final int AppCompatTheme_actionModePasteDrawable = 5295;
        @StyleableRes
        public static final int AppCompatTheme_actionModePopupWindowStyle = 5296;
        @StyleableRes
        public static final int AppCompatTheme_actionModeSelectAllDrawable = 5297;
        @StyleableRes
        public static final int AppCompatTheme_actionModeShareDrawable = 5298;
        @StyleableRes
        public static final int AppCompatTheme_actionModeSplitBackground = 5299;
        @StyleableRes
        public static final int AppCompatTheme_actionModeStyle = 5300;
        @StyleableRes
        public static final int AppCompatTheme_actionModeWebSearchDrawable = 5301;
        @StyleableRes
        public static final int AppCompatTheme_actionOverflowButtonStyle = 5302;
        @StyleableRes
        public static final int AppCompatTheme_actionOverflowMenuStyle = 5303;
        @StyleableRes
        public static final int AppCompatTheme_activityChooserViewStyle = 5304;
        @StyleableRes
        public static final int AppCompatTheme_alertDialogButtonGroupStyle = 5305;
        @StyleableRes
        public static final int AppCompatTheme_alertDialogCenterButtons = 5306;
        @StyleableRes
        public static final int AppCompatTheme_alertDialogStyle = 5307;
        @StyleableRes
        public static final int AppCompatTheme_alertDialogTheme = 5308;
        @StyleableRes
        public static final int AppCompatTheme_android_windowAnimationStyle = 5309;
        @StyleableRes
        public static final int AppCompatTheme_android_windowIsFloating = 5310;
        @StyleableRes
        public static final int AppCompatTheme_autoCompleteTextViewStyle = 5311;
        @StyleableRes
        public static final int AppCompatTheme_borderlessButtonStyle = 5312;
        @StyleableRes
        public static final int AppCompatTheme_buttonBarButtonStyle = 5313;
        @StyleableRes
        public static final int AppCompatTheme_buttonBarNegativeButtonStyle = 5314;
        @StyleableRes
        public static final int AppCompatTheme_buttonBarNeutralButtonStyle = 5315;
        @StyleableRes
        public static final int AppCompatTheme_buttonBarPositiveButtonStyle = 5316;
        @StyleableRes
        public static final int AppCompatTheme_buttonBarStyle = 5317;
        @StyleableRes
        public static final int AppCompatTheme_buttonStyle = 5318;
        @StyleableRes
        public static final int AppCompatTheme_buttonStyleSmall = 5319;
        @StyleableRes
        public static final int AppCompatTheme_checkboxStyle = 5320;
        @StyleableRes
        public static final int AppCompatTheme_checkedTextViewStyle = 5321;
        @StyleableRes
        public static final int AppCompatTheme_colorAccent = 5322;
        @StyleableRes
        public static final int AppCompatTheme_colorBackgroundFloating = 5323;
        @StyleableRes
        public static final int AppCompatTheme_colorButtonNormal = 5324;
        @StyleableRes
        public static final int AppCompatTheme_colorControlActivated = 5325;
        @StyleableRes
        public static final int AppCompatTheme_colorControlHighlight = 5326;
        @StyleableRes
        public static final int AppCompatTheme_colorControlNormal = 5327;
        @StyleableRes
        public static final int AppCompatTheme_colorError = 5328;
        @StyleableRes
        public static final int AppCompatTheme_colorPrimary = 5329;
        @StyleableRes
        public static final int AppCompatTheme_colorPrimaryDark = 5330;
        @StyleableRes
        public static final int AppCompatTheme_colorSwitchThumbNormal = 5331;
        @StyleableRes
        public static final int AppCompatTheme_controlBackground = 5332;
        @StyleableRes
        public static final int AppCompatTheme_dialogCornerRadius = 5333;
        @StyleableRes
        public static final int AppCompatTheme_dialogPreferredPadding = 5334;
        @StyleableRes
        public static final int AppCompatTheme_dialogTheme = 5335;
        @StyleableRes
        public static final int AppCompatTheme_dividerHorizontal = 5336;
        @StyleableRes
        public static final int AppCompatTheme_dividerVertical = 5337;
        @StyleableRes
        public static final int AppCompatTheme_dropDownListViewStyle = 5338;
        @StyleableRes
        public static final int AppCompatTheme_dropdownListPreferredItemHeight = 5339;
        @StyleableRes
        public static final int AppCompatTheme_editTextBackground = 5340;
        @StyleableRes
        public static final int AppCompatTheme_editTextColor = 5341;
        @StyleableRes
        public static final int AppCompatTheme_editTextStyle = 5342;
        @StyleableRes
        public static final int AppCompatTheme_homeAsUpIndicator = 5343;
        @StyleableRes
        public static final int AppCompatTheme_imageButtonStyle = 5344;
        @StyleableRes
        public static final int AppCompatTheme_listChoiceBackgroundIndicator = 5345;
        @StyleableRes
        public static final int AppCompatTheme_listChoiceIndicatorMultipleAnimated = 5346;
        @StyleableRes
        public static final int AppCompatTheme_listChoiceIndicatorSingleAnimated = 5347;
        @StyleableRes
        public static final int AppCompatTheme_listDividerAlertDialog = 5348;
        @StyleableRes
        public static final int AppCompatTheme_listMenuViewStyle = 5349;
        @StyleableRes
        public static final int AppCompatTheme_listPopupWindowStyle = 5350;
        @StyleableRes
        public static final int AppCompatTheme_listPreferredItemHeight = 5351;
        @StyleableRes
        public static final int AppCompatTheme_listPreferredItemHeightLarge = 5352;
        @StyleableRes
        public static final int AppCompatTheme_listPreferredItemHeightSmall = 5353;
        @StyleableRes
        public static final int AppCompatTheme_listPreferredItemPaddingEnd = 5354;
        @StyleableRes
        public static final int AppCompatTheme_listPreferredItemPaddingLeft = 5355;
        @StyleableRes
        public static final int AppCompatTheme_listPreferredItemPaddingRight = 5356;
        @StyleableRes
        public static final int AppCompatTheme_listPreferredItemPaddingStart = 5357;
        @StyleableRes
        public static final int AppCompatTheme_panelBackground = 5358;
        @StyleableRes
        public static final int AppCompatTheme_panelMenuListTheme = 5359;
        @StyleableRes
        public static final int AppCompatTheme_panelMenuListWidth = 5360;
        @StyleableRes
        public static final int AppCompatTheme_popupMenuStyle = 5361;
        @StyleableRes
        public static final int AppCompatTheme_popupWindowStyle = 5362;
        @StyleableRes
        public static final int AppCompatTheme_radioButtonStyle = 5363;
        @StyleableRes
        public static final int AppCompatTheme_ratingBarStyle = 5364;
        @StyleableRes
        public static final int AppCompatTheme_ratingBarStyleIndicator = 5365;
        @StyleableRes
        public static final int AppCompatTheme_ratingBarStyleSmall = 5366;
        @StyleableRes
        public static final int AppCompatTheme_searchViewStyle = 5367;
        @StyleableRes
        public static final int AppCompatTheme_seekBarStyle = 5368;
        @StyleableRes
        public static final int AppCompatTheme_selectableItemBackground = 5369;
        @StyleableRes
        public static final int AppCompatTheme_selectableItemBackgroundBorderless = 5370;
        @StyleableRes
        public static final int AppCompatTheme_spinnerDropDownItemStyle = 5371;
        @StyleableRes
        public static final int AppCompatTheme_spinnerStyle = 5372;
        @StyleableRes
        public static final int AppCompatTheme_switchStyle = 5373;
        @StyleableRes
        public static final int AppCompatTheme_textAppearanceLargePopupMenu = 5374;
        @StyleableRes
        public static final int AppCompatTheme_textAppearanceListItem = 5375;
        @StyleableRes
        public static final int AppCompatTheme_textAppearanceListItemSecondary = 5376;
        @StyleableRes
        public static final int AppCompatTheme_textAppearanceListItemSmall = 5377;
        @StyleableRes
        public static final int AppCompatTheme_textAppearancePopupMenuHeader = 5378;
        @StyleableRes
        public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 5379;
        @StyleableRes
        public static final int AppCompatTheme_textAppearanceSearchResultTitle = 5380;
        @StyleableRes
        public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 5381;
        @StyleableRes
        public static final int AppCompatTheme_textColorAlertDialogListItem = 5382;
        @StyleableRes
        public static final int AppCompatTheme_textColorSearchUrl = 5383;
        @StyleableRes
        public static final int AppCompatTheme_toolbarNavigationButtonStyle = 5384;
        @StyleableRes
        public static final int AppCompatTheme_toolbarStyle = 5385;
        @StyleableRes
        public static final int AppCompatTheme_tooltipForegroundColor = 5386;
        @StyleableRes
        public static final int AppCompatTheme_tooltipFrameBackground = 5387;
        @StyleableRes
        public static final int AppCompatTheme_viewInflaterClass = 5388;
        @StyleableRes
        public static final int AppCompatTheme_windowActionBar = 5389;
        @StyleableRes
        public static final int AppCompatTheme_windowActionBarOverlay = 5390;
        @StyleableRes
        public static final int AppCompatTheme_windowActionModeOverlay = 5391;
        @StyleableRes
        public static final int AppCompatTheme_windowFixedHeightMajor = 5392;
        @StyleableRes
        public static final int AppCompatTheme_windowFixedHeightMinor = 5393;
        @StyleableRes
        public static final int AppCompatTheme_windowFixedWidthMajor = 5394;
        @StyleableRes
        public static final int AppCompatTheme_windowFixedWidthMinor = 5395;
        @StyleableRes
        public static final int AppCompatTheme_windowMinWidthMajor = 5396;
        @StyleableRes
        public static final int AppCompatTheme_windowMinWidthMinor = 5397;
        @StyleableRes
        public static final int AppCompatTheme_windowNoTitle = 5398;
        @StyleableRes
        public static final int AspectRatioFrameLayout_resize_mode = 5399;
        @StyleableRes
        public static final int AutofitTextView_minTextSize = 5400;
        @StyleableRes
        public static final int AutofitTextView_precision = 5401;
        @StyleableRes
        public static final int AutofitTextView_sizeToFit = 5402;
        @StyleableRes
        public static final int Badge_backgroundColor = 5403;
        @StyleableRes
        public static final int Badge_badgeGravity = 5404;
        @StyleableRes
        public static final int Badge_badgeTextColor = 5405;
        @StyleableRes
        public static final int Badge_horizontalOffset = 5406;
        @StyleableRes
        public static final int Badge_maxCharacterCount = 5407;
        @StyleableRes
        public static final int Badge_number = 5408;
        @StyleableRes
        public static final int Badge_verticalOffset = 5409;
        /**
         * BallPulseFooter_srlAnimatingColor (5410) and BallPulseFooter_srlClassicsSpinnerStyle
         * (5411) close the class. Together with BallPulseFooter_srlNormalColor, declared first at
         * 5412, they form the three consecutive values 5410 to 5412.
         */
        @StyleableRes
        public static final int BallPulseFooter_srlAnimatingColor = 5410;
        @StyleableRes
        public static final int BallPulseFooter_srlClassicsSpinnerStyle = 5411;
    }
}
