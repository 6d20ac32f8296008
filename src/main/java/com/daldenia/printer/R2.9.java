package com.daldenia.printer;

/**
 * 打印机项目资源 ID 集合。
 */
public final class R2 {

    /**
     * Every field here is a static final int set from a literal, so it is a compile-time constant.
     * That lets it appear in annotation elements and switch case labels. It also means javac
     * copies the number into every class that reads it, so a changed value reaches a caller only
     * after that caller is recompiled.
     */
    public static final class color {

        @androidx.annotation.ColorRes
        public static final int material_grey_600 = 1371;

        @androidx.annotation.ColorRes
        public static final int material_grey_800 = 1372;

        @androidx.annotation.ColorRes
        public static final int material_grey_850 = 1373;

        @androidx.annotation.ColorRes
        public static final int material_grey_900 = 1374;

        @androidx.annotation.ColorRes
        public static final int material_on_background_disabled = 1375;

        @androidx.annotation.ColorRes
        public static final int material_on_background_emphasis_high_type = 1376;

        @androidx.annotation.ColorRes
        public static final int material_on_background_emphasis_medium = 1377;

        @androidx.annotation.ColorRes
        public static final int material_on_primary_disabled = 1378;

        @androidx.annotation.ColorRes
        public static final int material_on_primary_emphasis_high_type = 1379;

        @androidx.annotation.ColorRes
        public static final int material_on_primary_emphasis_medium = 1380;

        @androidx.annotation.ColorRes
        public static final int material_on_surface_disabled = 1381;

        @androidx.annotation.ColorRes
        public static final int material_on_surface_emphasis_high_type = 1382;

        @androidx.annotation.ColorRes
        public static final int material_on_surface_emphasis_medium = 1383;

        @androidx.annotation.ColorRes
        public static final int material_slider_active_tick_marks_color = 1384;

        @androidx.annotation.ColorRes
        public static final int material_slider_active_track_color = 1385;

        @androidx.annotation.ColorRes
        public static final int material_slider_halo_color = 1386;

        @androidx.annotation.ColorRes
        public static final int material_slider_inactive_tick_marks_color = 1387;

        @androidx.annotation.ColorRes
        public static final int material_slider_inactive_track_color = 1388;

        @androidx.annotation.ColorRes
        public static final int material_slider_thumb_color = 1389;

        @androidx.annotation.ColorRes
        public static final int mtrl_bottom_nav_colored_item_tint = 1390;

        @androidx.annotation.ColorRes
        public static final int mtrl_bottom_nav_colored_ripple_color = 1391;

        @androidx.annotation.ColorRes
        public static final int mtrl_bottom_nav_item_tint = 1392;

        @androidx.annotation.ColorRes
        public static final int mtrl_bottom_nav_ripple_color = 1393;

        @androidx.annotation.ColorRes
        public static final int mtrl_btn_bg_color_selector = 1394;

        @androidx.annotation.ColorRes
        public static final int mtrl_btn_ripple_color = 1395;

        @androidx.annotation.ColorRes
        public static final int mtrl_btn_stroke_color_selector = 1396;

        @androidx.annotation.ColorRes
        public static final int mtrl_btn_text_btn_bg_color_selector = 1397;

        @androidx.annotation.ColorRes
        public static final int mtrl_btn_text_btn_ripple_color = 1398;

        @androidx.annotation.ColorRes
        public static final int mtrl_btn_text_color_disabled = 1399;

        @androidx.annotation.ColorRes
        public static final int mtrl_btn_text_color_selector = 1400;

        @androidx.annotation.ColorRes
        public static final int mtrl_btn_transparent_bg_color = 1401;

        @androidx.annotation.ColorRes
        public static final int mtrl_calendar_item_stroke_color = 1402;

        @androidx.annotation.ColorRes
        public static final int mtrl_calendar_selected_range = 1403;

        @androidx.annotation.ColorRes
        public static final int mtrl_card_view_foreground = 1404;

        @androidx.annotation.ColorRes
        public static final int mtrl_card_view_ripple = 1405;

        @androidx.annotation.ColorRes
        public static final int mtrl_chip_background_color = 1406;

        @androidx.annotation.ColorRes
        public static final int mtrl_chip_close_icon_tint = 1407;

        @androidx.annotation.ColorRes
        public static final int mtrl_chip_ripple_color = 1408;

        @androidx.annotation.ColorRes
        public static final int mtrl_chip_surface_color = 1409;

        @androidx.annotation.ColorRes
        public static final int mtrl_chip_text_color = 1410;

        @androidx.annotation.ColorRes
        public static final int mtrl_choice_chip_background_color = 1411;

        @androidx.annotation.ColorRes
        public static final int mtrl_choice_chip_ripple_color = 1412;

        @androidx.annotation.ColorRes
        public static final int mtrl_choice_chip_text_color = 1413;

        @androidx.annotation.ColorRes
        public static final int mtrl_error = 1414;

        @androidx.annotation.ColorRes
        public static final int mtrl_fab_bg_color_selector = 1415;

        @androidx.annotation.ColorRes
        public static final int mtrl_fab_icon_text_color_selector = 1416;

        @androidx.annotation.ColorRes
        public static final int mtrl_fab_ripple_color = 1417;

        @androidx.annotation.ColorRes
        public static final int mtrl_filled_background_color = 1418;

        @androidx.annotation.ColorRes
        public static final int mtrl_filled_icon_tint = 1419;

        @androidx.annotation.ColorRes
        public static final int mtrl_filled_stroke_color = 1420;

        @androidx.annotation.ColorRes
        public static final int mtrl_indicator_text_color = 1421;

        @androidx.annotation.ColorRes
        public static final int mtrl_navigation_item_background_color = 1422;

        @androidx.annotation.ColorRes
        public static final int mtrl_navigation_item_icon_tint = 1423;

        @androidx.annotation.ColorRes
        public static final int mtrl_navigation_item_text_color = 1424;

        @androidx.annotation.ColorRes
        public static final int mtrl_on_primary_text_btn_text_color_selector = 1425;

        @androidx.annotation.ColorRes
        public static final int mtrl_outlined_icon_tint = 1426;

        @androidx.annotation.ColorRes
        public static final int mtrl_outlined_stroke_color = 1427;

        @androidx.annotation.ColorRes
        public static final int mtrl_popupmenu_overlay_color = 1428;

        @androidx.annotation.ColorRes
        public static final int mtrl_scrim_color = 1429;

        @androidx.annotation.ColorRes
        public static final int mtrl_tabs_colored_ripple_color = 1430;

        @androidx.annotation.ColorRes
        public static final int mtrl_tabs_icon_color_selector = 1431;

        @androidx.annotation.ColorRes
        public static final int mtrl_tabs_icon_color_selector_colored = 1432;

        @androidx.annotation.ColorRes
        public static final int mtrl_tabs_legacy_text_color_selector = 1433;

        @androidx.annotation.ColorRes
        public static final int mtrl_tabs_ripple_color = 1434;

        @androidx.annotation.ColorRes
        public static final int mtrl_text_btn_text_color_selector = 1435;

        @androidx.annotation.ColorRes
        public static final int mtrl_textinput_default_box_stroke_color = 1436;

        @androidx.annotation.ColorRes
        public static final int mtrl_textinput_disabled_color = 1437;

        @androidx.annotation.ColorRes
        public static final int mtrl_textinput_filled_box_default_background_color = 1438;

        @androidx.annotation.ColorRes
        public static final int mtrl_textinput_focused_box_stroke_color = 1439;

        @androidx.annotation.ColorRes
        public static final int mtrl_textinput_hovered_box_stroke_color = 1440;

        @androidx.annotation.ColorRes
        public static final int notification_action_color_filter = 1441;

        @androidx.annotation.ColorRes
        public static final int notification_icon_bg_color = 1442;

        @androidx.annotation.ColorRes
        public static final int notification_material_background_media_default_color = 1443;

        @androidx.annotation.ColorRes
        public static final int pickerview_bgColor_default = 1444;

        @androidx.annotation.ColorRes
        public static final int pickerview_bgColor_overlay = 1445;

        @androidx.annotation.ColorRes
        public static final int pickerview_bg_topbar = 1446;

        @androidx.annotation.ColorRes
        public static final int pickerview_timebtn_nor = 1447;

        @androidx.annotation.ColorRes
        public static final int pickerview_timebtn_pre = 1448;

        @androidx.annotation.ColorRes
        public static final int pickerview_topbar_title = 1449;

        @androidx.annotation.ColorRes
        public static final int pickerview_wheelview_textcolor_center = 1450;

        @androidx.annotation.ColorRes
        public static final int pickerview_wheelview_textcolor_divider = 1451;

        @androidx.annotation.ColorRes
        public static final int pickerview_wheelview_textcolor_out = 1452;

        @androidx.annotation.ColorRes
        public static final int primary_dark_material_dark = 1453;

        @androidx.annotation.ColorRes
        public static final int primary_dark_material_light = 1454;

        @androidx.annotation.ColorRes
        public static final int primary_material_dark = 1455;

        @androidx.annotation.ColorRes
        public static final int primary_material_light = 1456;

        @androidx.annotation.ColorRes
        public static final int primary_text_default_material_dark = 1457;

        @androidx.annotation.ColorRes
        public static final int primary_text_default_material_light = 1458;

        @androidx.annotation.ColorRes
        public static final int primary_text_disabled_material_dark = 1459;

        @androidx.annotation.ColorRes
        public static final int primary_text_disabled_material_light = 1460;

        @androidx.annotation.ColorRes
        public static final int push_dialog_hint_text_color = 1461;

        @androidx.annotation.ColorRes
        public static final int ripple_material_dark = 1462;

        @androidx.annotation.ColorRes
        public static final int ripple_material_light = 1463;

        @androidx.annotation.ColorRes
        public static final int scan_act_capture_mask_bg = 1464;

        @androidx.annotation.ColorRes
        public static final int scan_tab_indicator = 1465;

        @androidx.annotation.ColorRes
        public static final int secondary_text_default_material_dark = 1466;

        @androidx.annotation.ColorRes
        public static final int secondary_text_default_material_light = 1467;

        @androidx.annotation.ColorRes
        public static final int secondary_text_disabled_material_dark = 1468;

        @androidx.annotation.ColorRes
        public static final int secondary_text_disabled_material_light = 1469;

        /**
         * The hex-like suffix is only part of the name; the field holds the ID 1470. Nothing in
         * this class ties the suffix to the color the ID resolves to.
         */
        @androidx.annotation.ColorRes
        public static final int share_000000 = 1470;

        @androidx.annotation.ColorRes
        public static final int share_121212 = 1471;

        @androidx.annotation.ColorRes
        public static final int share_333333 = 1472;

        @androidx.annotation.ColorRes
        public static final int share_3F3F3F = 1473;

        @androidx.annotation.ColorRes
        public static final int share_444444 = 1474;

        @androidx.annotation.ColorRes
        public static final int share_4C000000 = 1475;

        @androidx.annotation.ColorRes
        public static final int share_666666 = 1476;

        @androidx.annotation.ColorRes
        public static final int share_7FDBDBDB = 1477;

        @androidx.annotation.ColorRes
        public static final int share_7FE8E8E8 = 1478;

        @androidx.annotation.ColorRes
        public static final int share_99000000 = 1479;

        @androidx.annotation.ColorRes
        public static final int share_999999 = 1480;

        @androidx.annotation.ColorRes
        public static final int share_B0B0B0 = 1481;

        @androidx.annotation.ColorRes
        public static final int share_CC000000 = 1482;

        @androidx.annotation.ColorRes
        public static final int share_CCCCCC = 1483;

        @androidx.annotation.ColorRes
        public static final int share_DDDDDD = 1484;

        @androidx.annotation.ColorRes
        public static final int share_E7E7E7 = 1485;

        @androidx.annotation.ColorRes
        public static final int share_EBEBEB = 1486;

        @androidx.annotation.ColorRes
        public static final int share_EFF2F7 = 1487;

        @androidx.annotation.ColorRes
        public static final int share_F4F4F4 = 1488;

        @androidx.annotation.ColorRes
        public static final int share_F7F7F7 = 1489;

        @androidx.annotation.ColorRes
        public static final int share_F8F8F8 = 1490;

        @androidx.annotation.ColorRes
        public static final int share_FAFAFA = 1491;

        @androidx.annotation.ColorRes
        public static final int share_FE0159 = 1492;

        @androidx.annotation.ColorRes
        public static final int share_FE86C5 = 1493;

        @androidx.annotation.ColorRes
        public static final int share_FF397E = 1494;

        @androidx.annotation.ColorRes
        public static final int share_FF6EA2 = 1495;

        @androidx.annotation.ColorRes
        public static final int share_FFF3F7 = 1496;

        @androidx.annotation.ColorRes
        public static final int share_czj_blue = 1497;

        @androidx.annotation.ColorRes
        public static final int share_czj_red = 1498;

        @androidx.annotation.ColorRes
        public static final int share_czj_start = 1499;

        @androidx.annotation.ColorRes
        public static final int share_text_color_1 = 1500;

        @androidx.annotation.ColorRes
        public static final int share_text_color_2 = 1501;

        @androidx.annotation.ColorRes
        public static final int share_text_color_3 = 1502;

        @androidx.annotation.ColorRes
        public static final int switch_thumb_disabled_material_dark = 1503;

        @androidx.annotation.ColorRes
        public static final int switch_thumb_disabled_material_light = 1504;

        @androidx.annotation.ColorRes
        public static final int switch_thumb_material_dark = 1505;

        @androidx.annotation.ColorRes
        public static final int switch_thumb_material_light = 1506;

        @androidx.annotation.ColorRes
        public static final int switch_thumb_normal_material_dark = 1507;

        @androidx.annotation.ColorRes
        public static final int switch_thumb_normal_material_light = 1508;

        @androidx.annotation.ColorRes
        public static final int test_mtrl_calendar_day = 1509;

        @androidx.annotation.ColorRes
        public static final int test_mtrl_calendar_day_selected = 1510;

        @androidx.annotation.ColorRes
        public static final int text_black_1 = 1511;

        @androidx.annotation.ColorRes
        public static final int text_black_2 = 1512;

        @androidx.annotation.ColorRes
        public static final int text_color_3 = 1513;

        @androidx.annotation.ColorRes
        public static final int theme_primary_color = 1514;

        @androidx.annotation.ColorRes
        public static final int theme_primary_color_end = 1515;

        @androidx.annotation.ColorRes
        public static final int theme_primary_color_start = 1516;

        @androidx.annotation.ColorRes
        public static final int theme_primary_cutoff_color = 1517;

        @androidx.annotation.ColorRes
        public static final int theme_progress_color = 1518;

        @androidx.annotation.ColorRes
        public static final int theme_refresh_color = 1519;

        @androidx.annotation.ColorRes
        public static final int tooltip_background_dark = 1520;

        @androidx.annotation.ColorRes
        public static final int tooltip_background_light = 1521;

        /**
         * transparent holds the ID 1522 like any other entry, not a color with zero alpha. It
         * cannot stand in for Color.TRANSPARENT until it is resolved through Resources.
         */
        @androidx.annotation.ColorRes
        public static final int transparent = 1522;

        @androidx.annotation.ColorRes
        public static final int update_121212 = 1523;

        @androidx.annotation.ColorRes
        public static final int update_666666 = 1524;

        @androidx.annotation.ColorRes
        public static final int update_999999 = 1525;

        @androidx.annotation.ColorRes
        public static final int update_CC999999 = 1526;

        @androidx.annotation.ColorRes
        public static final int update_CCCCCC = 1527;

        @androidx.annotation.ColorRes
        public static final int update_FF397E = 1528;

        @androidx.annotation.ColorRes
        public static final int update_FF5390 = 1529;

        @androidx.annotation.ColorRes
        public static final int update_FF6EA2 = 1530;

        @androidx.annotation.ColorRes
        public static final int update_FFFFFF = 1531;

        @androidx.annotation.ColorRes
        public static final int white = 1532;

        /**
         * Color IDs run one apart from 1371 to 1533 in name order, 163 entries, and no shown type
         * shares a value with another. A class compiled against an older copy still holds the
         * inlined numbers, so renumbering here without rebuilding its readers makes them point at
         * different resources.
         */
        @androidx.annotation.ColorRes
        public static final int windowBackground = 1533;

    }

    /**
     * Bool IDs run from 1099 to 1107, nine entries. Each int names a boolean resource rather than
     * holding the flag, so read the flag with Resources.getBoolean.
     */
    public static final class bool {

        @androidx.annotation.BoolRes
        public static final int abc_action_bar_embed_tabs = 1099;

        @androidx.annotation.BoolRes
        public static final int abc_action_bar_embed_tabs_pre_jb = 1100;

        @androidx.annotation.BoolRes
        public static final int abc_action_bar_expanded_action_views_exclusive = 1101;

        @androidx.annotation.BoolRes
        public static final int abc_allow_stacked_button_bar = 1102;

        @androidx.annotation.BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 1103;

        @androidx.annotation.BoolRes
        public static final int abc_config_allowActionMenuItemTextWithIcon = 1104;

        @androidx.annotation.BoolRes
        public static final int abc_config_closeDialogWhenTouchOutside = 1105;

        @androidx.annotation.BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 1106;

        @androidx.annotation.BoolRes
        public static final int mtrl_btn_textappearance_all_caps = 1107;

    }

    /**
     * Attribute IDs run from 51 to 201, 151 entries, and each names a theme or style attribute.
     * Values come from obtainStyledAttributes or theme lookup, never from the int itself.
     */
    public static final class attr {

        /**
         * Field names keep the exact case of the resource names, so CountDownText and
         * countDownText would be different fields. References must match the spelling used here.
         */
        @androidx.annotation.AttrRes
        public static final int CountDownText = 51;

        @androidx.annotation.AttrRes
        public static final int CountDownTextColor = 52;

        /**
         * Duration is the attribute ID 53, not a time span, and Interval and Length are IDs in the
         * same way. The amount they configure is whatever a layout or style supplies for that
         * attribute.
         */
        @androidx.annotation.AttrRes
        public static final int Duration = 53;

        @androidx.annotation.AttrRes
        public static final int Interval = 54;

        @androidx.annotation.AttrRes
        public static final int KeyBoardType = 55;

        @androidx.annotation.AttrRes
        public static final int Length = 56;

        @androidx.annotation.AttrRes
        public static final int SwipeBackLayoutStyle = 57;

        @androidx.annotation.AttrRes
        public static final int actionBarDivider = 58;

        @androidx.annotation.AttrRes
        public static final int actionBarItemBackground = 59;

        @androidx.annotation.AttrRes
        public static final int actionBarPopupTheme = 60;

        @androidx.annotation.AttrRes
        public static final int actionBarSize = 61;

        @androidx.annotation.AttrRes
        public static final int actionBarSplitStyle = 62;

        @androidx.annotation.AttrRes
        public static final int actionBarStyle = 63;

        @androidx.annotation.AttrRes
        public static final int actionBarTabBarStyle = 64;

        @androidx.annotation.AttrRes
        public static final int actionBarTabStyle = 65;

        @androidx.annotation.AttrRes
        public static final int actionBarTabTextStyle = 66;

        @androidx.annotation.AttrRes
        public static final int actionBarTheme = 67;

        @androidx.annotation.AttrRes
        public static final int actionBarWidgetTheme = 68;

        @androidx.annotation.AttrRes
        public static final int actionButtonStyle = 69;

        @androidx.annotation.AttrRes
        public static final int actionDropDownStyle = 70;

        @androidx.annotation.AttrRes
        public static final int actionLayout = 71;

        @androidx.annotation.AttrRes
        public static final int actionMenuTextAppearance = 72;

        @androidx.annotation.AttrRes
        public static final int actionMenuTextColor = 73;

        @androidx.annotation.AttrRes
        public static final int actionModeBackground = 74;

        @androidx.annotation.AttrRes
        public static final int actionModeCloseButtonStyle = 75;

        @androidx.annotation.AttrRes
        public static final int actionModeCloseDrawable = 76;

        @androidx.annotation.AttrRes
        public static final int actionModeCopyDrawable = 77;

        @androidx.annotation.AttrRes
        public static final int actionModeCutDrawable = 78;

        @androidx.annotation.AttrRes
        public static final int actionModeFindDrawable = 79;

        @androidx.annotation.AttrRes
        public static final int actionModePasteDrawable = 80;

        @androidx.annotation.AttrRes
        public static final int actionModePopupWindowStyle = 81;

        @androidx.annotation.AttrRes
        public static final int actionModeSelectAllDrawable = 82;

        @androidx.annotation.AttrRes
        public static final int actionModeShareDrawable = 83;

        @androidx.annotation.AttrRes
        public static final int actionModeSplitBackground = 84;

        @androidx.annotation.AttrRes
        public static final int actionModeStyle = 85;

        @androidx.annotation.AttrRes
        public static final int actionModeWebSearchDrawable = 86;

        @androidx.annotation.AttrRes
        public static final int actionOverflowButtonStyle = 87;

        @androidx.annotation.AttrRes
        public static final int actionOverflowMenuStyle = 88;

        @androidx.annotation.AttrRes
        public static final int actionProviderClass = 89;

        @androidx.annotation.AttrRes
        public static final int actionTextColorAlpha = 90;

        @androidx.annotation.AttrRes
        public static final int actionViewClass = 91;

        @androidx.annotation.AttrRes
        public static final int activityChooserViewStyle = 92;

        @androidx.annotation.AttrRes
        public static final int ad_marker_color = 93;

        @androidx.annotation.AttrRes
        public static final int ad_marker_width = 94;

        @androidx.annotation.AttrRes
        public static final int alertDialogButtonGroupStyle = 95;

        @androidx.annotation.AttrRes
        public static final int alertDialogCenterButtons = 96;

        @androidx.annotation.AttrRes
        public static final int alertDialogStyle = 97;

        @androidx.annotation.AttrRes
        public static final int alertDialogTheme = 98;

        @androidx.annotation.AttrRes
        public static final int alignContent = 99;

        @androidx.annotation.AttrRes
        public static final int alignItems = 100;

        @androidx.annotation.AttrRes
        public static final int alignmentMode = 101;

        @androidx.annotation.AttrRes
        public static final int allowStacking = 102;

        /**
         * alpha is the attribute ID 103, not an opacity. The actual value comes from resolving the
         * attribute against a theme or styled attributes.
         */
        @androidx.annotation.AttrRes
        public static final int alpha = 103;

        @androidx.annotation.AttrRes
        public static final int alphabeticModifiers = 104;

        @androidx.annotation.AttrRes
        public static final int animationMode = 105;

        @androidx.annotation.AttrRes
        public static final int appBarLayoutStyle = 106;

        @androidx.annotation.AttrRes
        public static final int app_default_image_placeholder = 107;

        @androidx.annotation.AttrRes
        public static final int app_default_image_update = 108;

        @androidx.annotation.AttrRes
        public static final int arrowHeadLength = 109;

        @androidx.annotation.AttrRes
        public static final int arrowShaftLength = 110;

        @androidx.annotation.AttrRes
        public static final int autoCompleteTextViewStyle = 111;

        @androidx.annotation.AttrRes
        public static final int autoScroll = 112;

        @androidx.annotation.AttrRes
        public static final int autoSizeMaxTextSize = 113;

        @androidx.annotation.AttrRes
        public static final int autoSizeMinTextSize = 114;

        @androidx.annotation.AttrRes
        public static final int autoSizePresetSizes = 115;

        @androidx.annotation.AttrRes
        public static final int autoSizeStepGranularity = 116;

        @androidx.annotation.AttrRes
        public static final int autoSizeTextType = 117;

        @androidx.annotation.AttrRes
        public static final int auto_select_effect = 118;

        @androidx.annotation.AttrRes
        public static final int background = 119;

        @androidx.annotation.AttrRes
        public static final int backgroundColor = 120;

        @androidx.annotation.AttrRes
        public static final int backgroundInsetBottom = 121;

        @androidx.annotation.AttrRes
        public static final int backgroundInsetEnd = 122;

        @androidx.annotation.AttrRes
        public static final int backgroundInsetStart = 123;

        @androidx.annotation.AttrRes
        public static final int backgroundInsetTop = 124;

        @androidx.annotation.AttrRes
        public static final int backgroundOverlayColorAlpha = 125;

        @androidx.annotation.AttrRes
        public static final int backgroundSplit = 126;

        @androidx.annotation.AttrRes
        public static final int backgroundStacked = 127;

        @androidx.annotation.AttrRes
        public static final int backgroundTint = 128;

        @androidx.annotation.AttrRes
        public static final int backgroundTintMode = 129;

        @androidx.annotation.AttrRes
        public static final int badgeGravity = 130;

        @androidx.annotation.AttrRes
        public static final int badgeStyle = 131;

        @androidx.annotation.AttrRes
        public static final int badgeTextColor = 132;

        @androidx.annotation.AttrRes
        public static final int barLength = 133;

        @androidx.annotation.AttrRes
        public static final int bar_height = 134;

        @androidx.annotation.AttrRes
        public static final int barrierAllowsGoneWidgets = 135;

        @androidx.annotation.AttrRes
        public static final int barrierDirection = 136;

        @androidx.annotation.AttrRes
        public static final int behavior_autoHide = 137;

        @androidx.annotation.AttrRes
        public static final int behavior_autoShrink = 138;

        @androidx.annotation.AttrRes
        public static final int behavior_draggable = 139;

        @androidx.annotation.AttrRes
        public static final int behavior_expandedOffset = 140;

        @androidx.annotation.AttrRes
        public static final int behavior_fitToContents = 141;

        @androidx.annotation.AttrRes
        public static final int behavior_halfExpandedRatio = 142;

        @androidx.annotation.AttrRes
        public static final int behavior_hideable = 143;

        @androidx.annotation.AttrRes
        public static final int behavior_overlapTop = 144;

        @androidx.annotation.AttrRes
        public static final int behavior_peekHeight = 145;

        @androidx.annotation.AttrRes
        public static final int behavior_saveFlags = 146;

        @androidx.annotation.AttrRes
        public static final int behavior_skipCollapsed = 147;

        @androidx.annotation.AttrRes
        public static final int borderWidth = 148;

        @androidx.annotation.AttrRes
        public static final int borderlessButtonStyle = 149;

        @androidx.annotation.AttrRes
        public static final int bottomAppBarStyle = 150;

        @androidx.annotation.AttrRes
        public static final int bottomLevelLineColor = 151;

        @androidx.annotation.AttrRes
        public static final int bottomNavigationStyle = 152;

        @androidx.annotation.AttrRes
        public static final int bottomSheetDialogTheme = 153;

        @androidx.annotation.AttrRes
        public static final int bottomSheetStyle = 154;

        @androidx.annotation.AttrRes
        public static final int boxBackgroundColor = 155;

        @androidx.annotation.AttrRes
        public static final int boxBackgroundMode = 156;

        @androidx.annotation.AttrRes
        public static final int boxCollapsedPaddingTop = 157;

        @androidx.annotation.AttrRes
        public static final int boxCornerRadiusBottomEnd = 158;

        @androidx.annotation.AttrRes
        public static final int boxCornerRadiusBottomStart = 159;

        @androidx.annotation.AttrRes
        public static final int boxCornerRadiusTopEnd = 160;

        @androidx.annotation.AttrRes
        public static final int boxCornerRadiusTopStart = 161;

        @androidx.annotation.AttrRes
        public static final int boxStrokeColor = 162;

        @androidx.annotation.AttrRes
        public static final int boxStrokeErrorColor = 163;

        @androidx.annotation.AttrRes
        public static final int boxStrokeWidth = 164;

        @androidx.annotation.AttrRes
        public static final int boxStrokeWidthFocused = 165;

        @androidx.annotation.AttrRes
        public static final int btnTextSize = 166;

        @androidx.annotation.AttrRes
        public static final int btnWidth = 167;

        @androidx.annotation.AttrRes
        public static final int buffered_color = 168;

        @androidx.annotation.AttrRes
        public static final int buttonBarButtonStyle = 169;

        @androidx.annotation.AttrRes
        public static final int buttonBarNegativeButtonStyle = 170;

        @androidx.annotation.AttrRes
        public static final int buttonBarNeutralButtonStyle = 171;

        @androidx.annotation.AttrRes
        public static final int buttonBarPositiveButtonStyle = 172;

        @androidx.annotation.AttrRes
        public static final int buttonBarStyle = 173;

        @androidx.annotation.AttrRes
        public static final int buttonCompat = 174;

        @androidx.annotation.AttrRes
        public static final int buttonGravity = 175;

        @androidx.annotation.AttrRes
        public static final int buttonIconDimen = 176;

        @androidx.annotation.AttrRes
        public static final int buttonPanelSideLayout = 177;

        @androidx.annotation.AttrRes
        public static final int buttonStyle = 178;

        @androidx.annotation.AttrRes
        public static final int buttonStyleSmall = 179;

        @androidx.annotation.AttrRes
        public static final int buttonTint = 180;

        @androidx.annotation.AttrRes
        public static final int buttonTintMode = 181;

        @androidx.annotation.AttrRes
        public static final int cardBackgroundColor = 182;

        @androidx.annotation.AttrRes
        public static final int cardCornerRadius = 183;

        @androidx.annotation.AttrRes
        public static final int cardElevation = 184;

        @androidx.annotation.AttrRes
        public static final int cardForegroundColor = 185;

        @androidx.annotation.AttrRes
        public static final int cardMaxElevation = 186;

        @androidx.annotation.AttrRes
        public static final int cardPreventCornerOverlap = 187;

        @androidx.annotation.AttrRes
        public static final int cardUseCompatPadding = 188;

        @androidx.annotation.AttrRes
        public static final int cardViewStyle = 189;

        @androidx.annotation.AttrRes
        public static final int chainUseRtl = 190;

        @androidx.annotation.AttrRes
        public static final int checkboxStyle = 191;

        @androidx.annotation.AttrRes
        public static final int checkedButton = 192;

        @androidx.annotation.AttrRes
        public static final int checkedChip = 193;

        @androidx.annotation.AttrRes
        public static final int checkedIcon = 194;

        @androidx.annotation.AttrRes
        public static final int checkedIconEnabled = 195;

        @androidx.annotation.AttrRes
        public static final int checkedIconTint = 196;

        @androidx.annotation.AttrRes
        public static final int checkedIconVisible = 197;

        @androidx.annotation.AttrRes
        public static final int checkedTextViewStyle = 198;

        @androidx.annotation.AttrRes
        public static final int child_margin = 199;

        @androidx.annotation.AttrRes
        public static final int child_max_width = 200;

        @androidx.annotation.AttrRes
        public static final int chipBackgroundColor = 201;

    }

}
