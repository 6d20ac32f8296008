package com.daldenia.printer;

import androidx.annotation.StyleableRes;

/**
 * Holds only int constants and no behaviour. Every field is static final with a literal
 * initializer, so each is a compile-time constant. It can be a switch case label or an annotation
 * argument, and javac copies the value into each caller. A changed number reaches only code that
 * is compiled again against this class.
 */
public final class R2 {
    /**
     * The 246 constants run without gaps from 5431 to 5676 (5431 + 245 = 5676), and no two share a
     * value. Callers switching over several of them therefore never get duplicate case labels.
     * Adding or removing a field without renumbering would break the unbroken run, and any caller
     * relying on a value would silently disagree.
     */
    public static final class styleable {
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
         * Attribute names repeat across groups with different values, for example
         * BottomAppBar_elevation is 5440 and BottomNavigationView_elevation is 5473. A constant
         * identifies a group-and-attribute pair, not an attribute name alone, so the one with the
         * right prefix must be used.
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
        /**
         * Each group occupies a contiguous, alphabetically ordered block by name. BottomBarItem
         * takes 5450 to 5470, which is 21 constants. Inserting an attribute in the middle of a
         * block shifts every later value in this class.
         */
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
        /**
         * Fields with android_ after the group prefix keep that spelling as it stands. Here
         * BottomSheetBehavior_Layout_android_elevation (5484) and
         * BottomSheetBehavior_Layout_backgroundTint (5485) are separate entries and are not
         * interchangeable.
         */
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
        /**
         * Chip begins with its android_ entries (5510 to 5515), followed by the rest of its
         * attributes in name order up to 5549. The group has 40 constants in all.
         */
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
         * ClassicsFooter and ClassicsHeader share many attribute names, but the header block has
         * extra entries. So the same attribute does not sit at the same offset in both.
         * srlPrimaryColor is 5572 - 5563 = 9 past the footer start and 5584 - 5574 = 10 past the
         * header start. Code must not convert one to the other by adding a fixed distance.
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
        /**
         * This header block spans 5574 to 5587, 14 constants, against the footer's 11 (5563 to
         * 5573). The three additional entries are srlEnableLastTime, srlTextSizeTime and
         * srlTextTimeMarginTop.
         */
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
        /**
         * CollapsingToolbarLayout and CollapsingToolbarLayout_Layout are distinct groups that
         * happen to share a prefix. The first ends at 5608, and the _Layout entries follow at 5609
         * and 5610.
         */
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
         * These two constants belong to the _Layout group, not to CollapsingToolbarLayout itself,
         * despite the shared leading name.
         */
        @StyleableRes
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 5609;
        @StyleableRes
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 5610;
        /**
         * ColorStateListItem has both alpha (5611) and android_alpha (5612) as separate constants.
         * Code reading one of them does not also cover the other.
         */
        @StyleableRes
        public static final int ColorStateListItem_alpha = 5611;
        @StyleableRes
        public static final int ColorStateListItem_android_alpha = 5612;
        @StyleableRes
        public static final int ColorStateListItem_android_color = 5613;
        /**
         * CompoundButton_android_button and CompoundButton_buttonCompat are distinct values (5614
         * and 5615). They are kept as two entries, not one.
         */
        @StyleableRes
        public static final int CompoundButton_android_button = 5614;
        @StyleableRes
        public static final int CompoundButton_buttonCompat = 5615;
        @StyleableRes
        public static final int CompoundButton_buttonTint = 5616;
        @StyleableRes
        public static final int CompoundButton_buttonTintMode = 5617;
        /**
         * ConstraintLayout_Layout is the largest block here, running from 5618 to 5676, 59
         * constants. It is also the last one in this class, so it ends the range at 5676.
         */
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
        /**
         * The _creator entries sit beside the matching constraint entries in name order, for
         * example Baseline_creator at 5630 and Baseline_toBaselineOf at 5631. They are ordinary
         * constants with values of their own.
         */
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
        /**
         * layout_editor_absoluteX and layout_editor_absoluteY are ordinary entries in the same
         * numbered run. They take 5669 and 5670 like any other field.
         */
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
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_goneMarginTop = 5676;
    }
}
