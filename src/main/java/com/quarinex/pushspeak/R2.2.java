package com.quarinex.pushspeak;

import androidx.annotation.StyleableRes;

/*
 * Styleable attribute index constants for a run of views, from BallPulseFooter
 * through ConstraintLayout.
 */
public final class R2 {
  /**
   * Every field here is static final and set from a literal, so each is a compile-time constant.
   * javac copies the number into any class that reads it. After a value changes, code compiled
   * against the old value keeps using the old number until it is rebuilt. Being constants also
   * lets these names appear as switch case labels and annotation arguments, which a plain int
   * field could not.
   */
  public static final class styleable {
    /**
     * The values start at 5412 and rise by exactly one per field, with no gaps or repeats. Two
     * names can therefore never share a number, which matters wherever they are compared or used
     * as switch cases. Inserting a field in the middle means either renumbering every later field
     * or reusing a taken number. Inserting between BannerLayout_isCircle (5416) and
     * BezierRadarHeader_srlAccentColor (5417), for example, would push 5417 and everything after
     * it up by one.
     */
    @StyleableRes public static final int BallPulseFooter_srlNormalColor = 5412;
    @StyleableRes public static final int BannerLayout_autoScroll = 5413;
    @StyleableRes public static final int BannerLayout_indicatorLocation = 5414;
    @StyleableRes public static final int BannerLayout_indicatorVisible = 5415;
    @StyleableRes public static final int BannerLayout_isCircle = 5416;
    @StyleableRes public static final int BezierRadarHeader_srlAccentColor = 5417;
    @StyleableRes public static final int BezierRadarHeader_srlEnableHorizontalDrag = 5418;
    @StyleableRes public static final int BezierRadarHeader_srlPrimaryColor = 5419;
    /**
     * The same attribute name under two views gets two different numbers.
     * BottomAppBar_backgroundTint is 5420 and BottomNavigationView_backgroundTint is 5453. A
     * constant is tied to its view prefix, and swapping one for the other reads a different
     * attribute.
     */
    @StyleableRes public static final int BottomAppBar_backgroundTint = 5420;
    @StyleableRes public static final int BottomAppBar_elevation = 5421;
    @StyleableRes public static final int BottomAppBar_fabAlignmentMode = 5422;
    @StyleableRes public static final int BottomAppBar_fabAnimationMode = 5423;
    @StyleableRes public static final int BottomAppBar_fabCradleMargin = 5424;
    @StyleableRes public static final int BottomAppBar_fabCradleRoundedCornerRadius = 5425;
    @StyleableRes public static final int BottomAppBar_fabCradleVerticalOffset = 5426;
    @StyleableRes public static final int BottomAppBar_hideOnScroll = 5427;
    @StyleableRes public static final int BottomAppBar_paddingBottomSystemWindowInsets = 5428;
    @StyleableRes public static final int BottomAppBar_paddingLeftSystemWindowInsets = 5429;
    @StyleableRes public static final int BottomAppBar_paddingRightSystemWindowInsets = 5430;
    @StyleableRes public static final int BottomBarItem_iconHeight = 5431;
    @StyleableRes public static final int BottomBarItem_iconNormal = 5432;
    @StyleableRes public static final int BottomBarItem_iconSelected = 5433;
    @StyleableRes public static final int BottomBarItem_iconWidth = 5434;
    @StyleableRes public static final int BottomBarItem_itemContentSpace = 5435;
    @StyleableRes public static final int BottomBarItem_itemPadding = 5436;
    @StyleableRes public static final int BottomBarItem_itemPaddingBottom = 5437;
    @StyleableRes public static final int BottomBarItem_itemPaddingLeft = 5438;
    @StyleableRes public static final int BottomBarItem_itemPaddingRight = 5439;
    @StyleableRes public static final int BottomBarItem_itemPaddingTop = 5440;
    @StyleableRes public static final int BottomBarItem_itemText = 5441;
    @StyleableRes public static final int BottomBarItem_itemTextSize = 5442;
    @StyleableRes public static final int BottomBarItem_openTouchBg = 5443;
    @StyleableRes public static final int BottomBarItem_textColorNormal = 5444;
    @StyleableRes public static final int BottomBarItem_textColorSelected = 5445;
    @StyleableRes public static final int BottomBarItem_touchDrawable = 5446;
    @StyleableRes public static final int BottomBarItem_unreadBackground = 5447;
    @StyleableRes public static final int BottomBarItem_unreadTextColor = 5448;
    @StyleableRes public static final int BottomBarItem_unreadTextSize = 5449;
    @StyleableRes public static final int BottomBarItem_unreadThreshold = 5450;
    @StyleableRes public static final int BottomBarItem_unreadType = 5451;
    @StyleableRes public static final int BottomBarLayout_smoothScroll = 5452;
    @StyleableRes public static final int BottomNavigationView_backgroundTint = 5453;
    @StyleableRes public static final int BottomNavigationView_elevation = 5454;
    @StyleableRes public static final int BottomNavigationView_itemBackground = 5455;
    @StyleableRes public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 5456;
    @StyleableRes public static final int BottomNavigationView_itemIconSize = 5457;
    @StyleableRes public static final int BottomNavigationView_itemIconTint = 5458;
    @StyleableRes public static final int BottomNavigationView_itemRippleColor = 5459;
    @StyleableRes public static final int BottomNavigationView_itemTextAppearanceActive = 5460;
    @StyleableRes public static final int BottomNavigationView_itemTextAppearanceInactive = 5461;
    @StyleableRes public static final int BottomNavigationView_itemTextColor = 5462;
    @StyleableRes public static final int BottomNavigationView_labelVisibilityMode = 5463;
    @StyleableRes public static final int BottomNavigationView_menu = 5464;
    /**
     * Fields with android_ after the view prefix name an attribute from the android namespace, as
     * opposed to one declared alongside the view. They still take the next number in the run like
     * any other field.
     */
    @StyleableRes public static final int BottomSheetBehavior_Layout_android_elevation = 5465;
    @StyleableRes public static final int BottomSheetBehavior_Layout_backgroundTint = 5466;
    @StyleableRes public static final int BottomSheetBehavior_Layout_behavior_draggable = 5467;
    @StyleableRes public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 5468;
    @StyleableRes public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 5469;
    @StyleableRes public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 5470;
    @StyleableRes public static final int BottomSheetBehavior_Layout_behavior_hideable = 5471;
    @StyleableRes public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 5472;
    @StyleableRes public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 5473;
    @StyleableRes public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 5474;
    @StyleableRes public static final int BottomSheetBehavior_Layout_shapeAppearance = 5475;
    @StyleableRes public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 5476;
    @StyleableRes public static final int ButtonBarLayout_allowStacking = 5477;
    @StyleableRes public static final int CardView_android_minHeight = 5478;
    @StyleableRes public static final int CardView_android_minWidth = 5479;
    @StyleableRes public static final int CardView_cardBackgroundColor = 5480;
    @StyleableRes public static final int CardView_cardCornerRadius = 5481;
    @StyleableRes public static final int CardView_cardElevation = 5482;
    @StyleableRes public static final int CardView_cardMaxElevation = 5483;
    @StyleableRes public static final int CardView_cardPreventCornerOverlap = 5484;
    @StyleableRes public static final int CardView_cardUseCompatPadding = 5485;
    @StyleableRes public static final int CardView_contentPadding = 5486;
    @StyleableRes public static final int CardView_contentPaddingBottom = 5487;
    @StyleableRes public static final int CardView_contentPaddingLeft = 5488;
    @StyleableRes public static final int CardView_contentPaddingRight = 5489;
    @StyleableRes public static final int CardView_contentPaddingTop = 5490;
    @StyleableRes public static final int Chip_android_checkable = 5491;
    @StyleableRes public static final int Chip_android_ellipsize = 5492;
    @StyleableRes public static final int Chip_android_maxWidth = 5493;
    @StyleableRes public static final int Chip_android_text = 5494;
    @StyleableRes public static final int Chip_android_textAppearance = 5495;
    @StyleableRes public static final int Chip_android_textColor = 5496;
    @StyleableRes public static final int Chip_checkedIcon = 5497;
    @StyleableRes public static final int Chip_checkedIconEnabled = 5498;
    @StyleableRes public static final int Chip_checkedIconVisible = 5499;
    @StyleableRes public static final int Chip_chipBackgroundColor = 5500;
    @StyleableRes public static final int Chip_chipCornerRadius = 5501;
    @StyleableRes public static final int Chip_chipEndPadding = 5502;
    @StyleableRes public static final int Chip_chipIcon = 5503;
    @StyleableRes public static final int Chip_chipIconEnabled = 5504;
    @StyleableRes public static final int Chip_chipIconSize = 5505;
    @StyleableRes public static final int Chip_chipIconTint = 5506;
    @StyleableRes public static final int Chip_chipIconVisible = 5507;
    @StyleableRes public static final int Chip_chipMinHeight = 5508;
    @StyleableRes public static final int Chip_chipMinTouchTargetSize = 5509;
    @StyleableRes public static final int Chip_chipStartPadding = 5510;
    @StyleableRes public static final int Chip_chipStrokeColor = 5511;
    @StyleableRes public static final int Chip_chipStrokeWidth = 5512;
    @StyleableRes public static final int Chip_chipSurfaceColor = 5513;
    @StyleableRes public static final int Chip_closeIcon = 5514;
    @StyleableRes public static final int Chip_closeIconEnabled = 5515;
    @StyleableRes public static final int Chip_closeIconEndPadding = 5516;
    @StyleableRes public static final int Chip_closeIconSize = 5517;
    @StyleableRes public static final int Chip_closeIconStartPadding = 5518;
    @StyleableRes public static final int Chip_closeIconTint = 5519;
    @StyleableRes public static final int Chip_closeIconVisible = 5520;
    @StyleableRes public static final int Chip_ensureMinTouchTargetSize = 5521;
    @StyleableRes public static final int Chip_hideMotionSpec = 5522;
    @StyleableRes public static final int Chip_iconEndPadding = 5523;
    @StyleableRes public static final int Chip_iconStartPadding = 5524;
    @StyleableRes public static final int Chip_rippleColor = 5525;
    @StyleableRes public static final int Chip_shapeAppearance = 5526;
    @StyleableRes public static final int Chip_shapeAppearanceOverlay = 5527;
    @StyleableRes public static final int Chip_showMotionSpec = 5528;
    @StyleableRes public static final int Chip_textEndPadding = 5529;
    @StyleableRes public static final int Chip_textStartPadding = 5530;
    /**
     * ChipGroup follows every Chip_ field because ordering groups by the whole view name first.
     * The shorter name Chip is placed before ChipGroup, even though its attributes are joined with
     * an underscore.
     */
    @StyleableRes public static final int ChipGroup_checkedChip = 5531;
    @StyleableRes public static final int ChipGroup_chipSpacing = 5532;
    @StyleableRes public static final int ChipGroup_chipSpacingHorizontal = 5533;
    @StyleableRes public static final int ChipGroup_chipSpacingVertical = 5534;
    @StyleableRes public static final int ChipGroup_selectionRequired = 5535;
    @StyleableRes public static final int ChipGroup_singleLine = 5536;
    @StyleableRes public static final int ChipGroup_singleSelection = 5537;
    @StyleableRes public static final int CircleIndicator_circle_background = 5538;
    @StyleableRes public static final int CircleIndicator_circle_selected_background = 5539;
    @StyleableRes public static final int CircleIndicator_gravity = 5540;
    @StyleableRes public static final int CircleIndicator_margin = 5541;
    @StyleableRes public static final int CircleIndicator_mode = 5542;
    @StyleableRes public static final int CircleIndicator_radius = 5543;
    /**
     * The srl attributes repeat across BallPulseFooter, BezierRadarHeader, ClassicsFooter and
     * ClassicsHeader, each with its own number. ClassicsFooter_srlAccentColor (5544) and
     * ClassicsHeader_srlAccentColor (5555) are not interchangeable.
     */
    @StyleableRes public static final int ClassicsFooter_srlAccentColor = 5544;
    @StyleableRes public static final int ClassicsFooter_srlClassicsSpinnerStyle = 5545;
    @StyleableRes public static final int ClassicsFooter_srlDrawableArrow = 5546;
    @StyleableRes public static final int ClassicsFooter_srlDrawableArrowSize = 5547;
    @StyleableRes public static final int ClassicsFooter_srlDrawableMarginRight = 5548;
    @StyleableRes public static final int ClassicsFooter_srlDrawableProgress = 5549;
    @StyleableRes public static final int ClassicsFooter_srlDrawableProgressSize = 5550;
    @StyleableRes public static final int ClassicsFooter_srlDrawableSize = 5551;
    @StyleableRes public static final int ClassicsFooter_srlFinishDuration = 5552;
    @StyleableRes public static final int ClassicsFooter_srlPrimaryColor = 5553;
    @StyleableRes public static final int ClassicsFooter_srlTextSizeTitle = 5554;
    @StyleableRes public static final int ClassicsHeader_srlAccentColor = 5555;
    @StyleableRes public static final int ClassicsHeader_srlClassicsSpinnerStyle = 5556;
    @StyleableRes public static final int ClassicsHeader_srlDrawableArrow = 5557;
    @StyleableRes public static final int ClassicsHeader_srlDrawableArrowSize = 5558;
    @StyleableRes public static final int ClassicsHeader_srlDrawableMarginRight = 5559;
    @StyleableRes public static final int ClassicsHeader_srlDrawableProgress = 5560;
    @StyleableRes public static final int ClassicsHeader_srlDrawableProgressSize = 5561;
    @StyleableRes public static final int ClassicsHeader_srlDrawableSize = 5562;
    @StyleableRes public static final int ClassicsHeader_srlEnableLastTime = 5563;
    @StyleableRes public static final int ClassicsHeader_srlFinishDuration = 5564;
    @StyleableRes public static final int ClassicsHeader_srlPrimaryColor = 5565;
    @StyleableRes public static final int ClassicsHeader_srlTextSizeTime = 5566;
    @StyleableRes public static final int ClassicsHeader_srlTextSizeTitle = 5567;
    @StyleableRes public static final int ClassicsHeader_srlTextTimeMarginTop = 5568;
    @StyleableRes public static final int ClearEditText_clear_icon = 5569;
    /**
     * Fields are ordered by view name, then by attribute name compared character by character,
     * with uppercase before lowercase. That is why KeyBoardType and Length come before isPassword
     * here. Keeping this order is what makes the numbering rise steadily down the file.
     */
    @StyleableRes public static final int CmbEditText_KeyBoardType = 5570;
    @StyleableRes public static final int CmbEditText_Length = 5571;
    @StyleableRes public static final int CmbEditText_isPassword = 5572;
    @StyleableRes public static final int CollapsingToolbarLayout_collapsedTitleGravity = 5573;
    @StyleableRes public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 5574;
    @StyleableRes public static final int CollapsingToolbarLayout_contentScrim = 5575;
    @StyleableRes public static final int CollapsingToolbarLayout_expandedTitleGravity = 5576;
    @StyleableRes public static final int CollapsingToolbarLayout_expandedTitleMargin = 5577;
    @StyleableRes public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 5578;
    @StyleableRes public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 5579;
    @StyleableRes public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 5580;
    @StyleableRes public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 5581;
    @StyleableRes public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 5582;
    @StyleableRes public static final int CollapsingToolbarLayout_maxLines = 5583;
    @StyleableRes public static final int CollapsingToolbarLayout_scrimAnimationDuration = 5584;
    @StyleableRes public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 5585;
    @StyleableRes public static final int CollapsingToolbarLayout_statusBarScrim = 5586;
    @StyleableRes public static final int CollapsingToolbarLayout_title = 5587;
    @StyleableRes public static final int CollapsingToolbarLayout_titleEnabled = 5588;
    @StyleableRes public static final int CollapsingToolbarLayout_toolbarId = 5589;
    /**
     * CollapsingToolbarLayout_Layout is a separate prefix from CollapsingToolbarLayout. Its fields
     * sit after all of the plain CollapsingToolbarLayout fields, so the two groups do not
     * interleave.
     */
    @StyleableRes public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 5590;
    @StyleableRes public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 5591;
    /**
     * Both alpha and android_alpha exist under ColorStateListItem as separate constants, 5592 and
     * 5593. Reading one does not cover the other.
     */
    @StyleableRes public static final int ColorStateListItem_alpha = 5592;
    @StyleableRes public static final int ColorStateListItem_android_alpha = 5593;
    @StyleableRes public static final int ColorStateListItem_android_color = 5594;
    @StyleableRes public static final int CompoundButton_android_button = 5595;
    @StyleableRes public static final int CompoundButton_buttonCompat = 5596;
    @StyleableRes public static final int CompoundButton_buttonTint = 5597;
    @StyleableRes public static final int CompoundButton_buttonTintMode = 5598;
    /**
     * All ConstraintLayout fields here carry the _Layout prefix, and the android_ ones come first
     * under the ordering rule. The remaining fields run through to the end of the class.
     */
    @StyleableRes public static final int ConstraintLayout_Layout_android_maxHeight = 5599;
    @StyleableRes public static final int ConstraintLayout_Layout_android_maxWidth = 5600;
    @StyleableRes public static final int ConstraintLayout_Layout_android_minHeight = 5601;
    @StyleableRes public static final int ConstraintLayout_Layout_android_minWidth = 5602;
    @StyleableRes public static final int ConstraintLayout_Layout_android_orientation = 5603;
    @StyleableRes public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 5604;
    @StyleableRes public static final int ConstraintLayout_Layout_barrierDirection = 5605;
    @StyleableRes public static final int ConstraintLayout_Layout_chainUseRtl = 5606;
    @StyleableRes public static final int ConstraintLayout_Layout_constraintSet = 5607;
    @StyleableRes public static final int ConstraintLayout_Layout_constraint_referenced_ids = 5608;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_constrainedHeight = 5609;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_constrainedWidth = 5610;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 5611;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 5612;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 5613;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 5614;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 5615;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_constraintCircle = 5616;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 5617;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 5618;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 5619;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 5620;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 5621;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 5622;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 5623;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 5624;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 5625;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 5626;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 5627;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 5628;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 5629;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 5630;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 5631;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 5632;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 5633;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 5634;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 5635;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 5636;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 5637;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 5638;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 5639;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 5640;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 5641;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 5642;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = 5643;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 5644;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = 5645;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_constraintWidth_default = 5646;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_constraintWidth_max = 5647;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_constraintWidth_min = 5648;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_constraintWidth_percent = 5649;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 5650;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 5651;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 5652;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 5653;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 5654;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_goneMarginRight = 5655;
    @StyleableRes public static final int ConstraintLayout_Layout_layout_goneMarginStart = 5656;
    /**
     * This is the last value of the run. The run covers 5412 through 5657, which is 5657 - 5412 +
     * 1 = 246 constants, one per field line. A new entry placed after this one would take 5658 and
     * leave every earlier value unchanged.
     */
    @StyleableRes public static final int ConstraintLayout_Layout_layout_goneMarginTop = 5657;
  }
}
