package com.daldenia.printer;
import androidx.annotation.StyleableRes;

/**
 * This class only holds constants. It has no fields beyond the nested class and no methods.
 * Creating an instance gives an object with no state, so callers read the constants through the
 * class name.
 */
public final class R2 {
    /**
     * The values run upward by one from 5180 to 5430 in declaration order, with no gaps and no
     * repeats. That uniqueness lets them sit together as case labels in one switch. A single
     * switch over them would fail to compile if two entries shared a number.
     */
    public static final class styleable {
        /**
         * Each value is a compile-time constant, so javac copies the number into every class that
         * reads it. Changing a value here without recompiling those classes leaves them holding
         * the old number.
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
        /**
         * Entries are grouped by the name before the first underscore, then ordered by attribute
         * within each group. That is why ActionBarLayout comes after every ActionBar entry instead
         * of being merged into them. Inserting an entry mid-list and renumbering shifts every
         * later value by one.
         */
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
        /**
         * AmountView, AutofitTextView, Badge and BallPulseFooter are groups that share the same
         * numbering run as the AppCompat groups around them. Their values depend on their place in
         * the ordered list, not on any per-group base.
         */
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
        /**
         * AppBarLayoutStates and AppBarLayout_Layout form groups of their own, separate from
         * AppBarLayout, even though they share its leading name. A search for one prefix will not
         * find all three.
         */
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
         * This is the largest group here, running from 5293 to 5417, which is 125 consecutive
         * values. A new entry placed inside it would push the numbering of every group after it.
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
        /**
         * Names with an android_ part after the group prefix sit in the same numbering run as the
         * other attributes. They get no separate range, so they follow the same rules for order
         * and uniqueness.
         */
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
        @StyleableRes
        public static final int AspectRatioFrameLayout_resize_mode = 5418;
        @StyleableRes
        public static final int AutofitTextView_minTextSize = 5419;
        @StyleableRes
        public static final int AutofitTextView_precision = 5420;
        @StyleableRes
        public static final int AutofitTextView_sizeToFit = 5421;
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
         * This is the last entry, and 5430 is the highest value here. A new constant added after
         * it keeps the run gap-free only if it uses the next number.
         */
        @StyleableRes
        public static final int BallPulseFooter_srlAnimatingColor = 5429;
        @StyleableRes
        public static final int BallPulseFooter_srlClassicsSpinnerStyle = 5430;
    }

}
