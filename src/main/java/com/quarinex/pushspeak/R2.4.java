package com.quarinex.pushspeak;

import androidx.annotation.StyleableRes;

/**
 * Holder of integer constants only; nothing here has state or behaviour. Every field is static
 * final with a literal value, so each is a compile-time constant. Code that reads it gets the
 * number copied in at compile time, so after a value changes, every user must be recompiled or it
 * keeps the old number.
 */
public final class R2 {
  /**
   * Members are sorted by name, not by value. An underscore sorts after capital letters, so a
   * longer family name such as MaterialButtonToggleGroup is listed before MaterialButton even
   * though its numbers are higher. Never assume the next field holds the next integer.
   */
  public static final class styleable {
    /**
     * The annotation marks the int as a styleable resource reference, so lint can flag a plain int
     * or another resource kind passed where this is expected. Because the value is a constant
     * expression, it can also appear in switch labels and annotation arguments.
     */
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
    /**
     * The values jump from 5913 to 5918 here, so the range is not contiguous across families. Do
     * not compute one family's values from another's.
     */
    @StyleableRes
    public static final int ListPopupWindow_android_dropDownHorizontalOffset = 5918;
    @StyleableRes
    public static final int ListPopupWindow_android_dropDownVerticalOffset = 5919;
    /**
     * The LottieAnimationView family holds fourteen consecutive values, 5920 through 5933, in the
     * same order as the names.
     */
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
    /**
     * MaterialAlertDialog takes 5934 to 5937. MaterialAlertDialogTheme continues directly at 5938,
     * so the two families share no value despite the shared prefix.
     */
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
     * These three values, 5963 to 5965, come after the whole MaterialButton family (5943 to 5962),
     * although they are listed before it. Sorting these lines by value would move them below.
     */
    @StyleableRes
    public static final int MaterialButtonToggleGroup_checkedButton = 5963;
    @StyleableRes
    public static final int MaterialButtonToggleGroup_selectionRequired = 5964;
    @StyleableRes
    public static final int MaterialButtonToggleGroup_singleSelection = 5965;
    /**
     * MaterialButton spans twenty values, 5943 to 5962. Adding 19 to the first gives the last,
     * strokeWidth.
     */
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
     * MaterialCalendarItem (5975 to 5984) is listed ahead of MaterialCalendar (5966 to 5974) for
     * the same name-sorting reason, so the listing order is the reverse of the value order.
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
    /**
     * Several families repeat an attribute suffix, such as rippleColor or shapeAppearance, but
     * each gets its own number. For example, MaterialButton_rippleColor is 5958 while
     * MaterialCardView_rippleColor is 5989, so a constant from one family cannot stand in for
     * another's.
     */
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
    /**
     * lineHeight appears both with and without the android_ segment, and the two have different
     * values (6000 and 6001). Pick the one that matches how the attribute is written in the
     * layout.
     */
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
    /**
     * MenuGroup takes six values, 6005 to 6010. MenuItem follows immediately at 6011.
     */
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
    /**
     * MenuItem is the largest menu family here, with twenty-three values from 6011 to 6033.
     */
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
    /**
     * MenuView spans 6034 to 6042. NavigationView begins right after it at 6043.
     */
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
    /**
     * NavigationView runs from 6043 to 6063, twenty-one entries, in alphabetical order by
     * attribute name.
     */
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
    /**
     * The PercentLayout_Layout names keep the layout_ prefix of the attribute itself, giving a
     * double "Layout_layout". The values run from 6064 to 6073.
     */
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
    /**
     * PlaybackControlView takes four values, 6074 to 6077.
     */
    @StyleableRes
    public static final int PlaybackControlView_controller_layout_id = 6074;
    @StyleableRes
    public static final int PlaybackControlView_fastforward_increment = 6075;
    @StyleableRes
    public static final int PlaybackControlView_rewind_increment = 6076;
    @StyleableRes
    public static final int PlaybackControlView_show_timeout = 6077;
    /**
     * PopupWindowBackgroundState holds 6081, yet it is listed before the PopupWindow entries (6078
     * to 6080) because of how the names sort.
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
     * RCAttrs, RCImageView and RCRelativeLayout each declare the same nine attribute names in the
     * same order, in blocks of nine. Each value is its family's first value plus the attribute's
     * position. For example, RCImageView_stroke_width is 6091 + 8 = 6099.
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
    /**
     * Same nine attributes as RCAttrs, offset by 9. For example, round_corner is 6084 there and
     * 6093 here.
     */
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
    /**
     * Same nine attributes again, offset by another 9. For example, stroke_color is 6098 in
     * RCImageView and 6107 here.
     */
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
    /**
     * RangeSlider spans ten values, 6109 to 6118. Its lineHeight (6113) is unrelated to the
     * MaterialTextView lineHeight entries above.
     */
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
     * Every Ratio family uses five consecutive values in the order datumRatio, heightRatio,
     * layoutAspectRatio, layoutSquare, widthRatio. Each family starts five above the previous one,
     * beginning with RatioAbsoluteLayout at 6119.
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
    /**
     * Starting at 6124, which is 6119 + 5. widthRatio is therefore 6124 + 4 = 6128.
     */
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
     * RatioLinearLayout continues the five-step pattern at 6174, which is 6169 + 5. It is the
     * highest value in this listing.
     */
    @StyleableRes
    public static final int RatioLinearLayout_datumRatio = 6174;
  }
}
