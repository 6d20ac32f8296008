package com.quarinex.pushspeak;

import androidx.annotation.AttrRes;
import androidx.annotation.BoolRes;
import androidx.annotation.ColorRes;

/**
 * Every field here is a static final int set from a literal, so each is a compile-time constant.
 * The Java compiler copies the number into any class that reads it, and the field may be used in
 * annotation arguments and switch case labels. A class compiled against one copy of this file
 * keeps the old numbers after the file changes, so all readers must be rebuilt with it.
 */
public final class R2 {

    /**
     * Within each nested class the values run without gaps, in the code-point order of the field
     * names. Adding or removing a name in the middle therefore shifts every later value in that
     * class by one. Here nine booleans take 1099 through 1107.
     */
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
         * mtrl_btn_textappearance_all_caps closes the boolean range at 1107 because every abc_
         * name sorts before m. A new abc_ entry would push this value to 1108.
         */
        @BoolRes
        public static final int mtrl_btn_textappearance_all_caps = 1107;
    }

    /**
     * Attribute ids run from 51 to 215, which is 165 entries with no gaps. Names compare by code
     * point, so the capitalised names take the lowest numbers, 51 to 57, ahead of every lowercase
     * name.
     */
    public static final class attr {
        @AttrRes
        public static final int CountDownText = 51;
        @AttrRes
        public static final int CountDownTextColor = 52;
        @AttrRes
        public static final int Duration = 53;
        @AttrRes
        public static final int Interval = 54;
        @AttrRes
        public static final int KeyBoardType = 55;
        @AttrRes
        public static final int Length = 56;
        @AttrRes
        public static final int SwipeBackLayoutStyle = 57;
        /**
         * The lowercase block begins here at 58, straight after SwipeBackLayoutStyle at 57, with
         * no gap between the two groups.
         */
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
        @AttrRes
        public static final int chipStandaloneStyle = 215;
    }

    /**
     * Color ids run from 1378 to 1527, which is 150 entries. The attribute, boolean and color
     * ranges do not overlap, so every number in this file is distinct and a value alone tells both
     * its kind and its name.
     */
    public static final class color {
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
         * The share_ names form one run from 1464 to 1496. Each value comes only from the name's
         * place in the sorted order, never from the characters that follow the prefix.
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
        /**
         * share_czj_blue at 1491 follows share_FFF3F7 at 1490 because uppercase letters sort
         * before lowercase ones, so every capitalised share_ name comes first.
         */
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
         * windowBackground, at 1527, closes the color range. A new color whose name sorts after it
         * would take 1528 and leave earlier values alone, while any name sorting before it
         * renumbers everything from its position onward.
         */
        @ColorRes
        public static final int windowBackground = 1527;
    }
}
