package com.quarinex.pushspeak;

import androidx.annotation.StyleableRes;

/**
 * Every field here is a static final int set from a literal, so it is a compile-time constant.
 * That lets it appear in annotation attributes and as a switch case label. It also means each
 * class that reads one of these fields stores a copy of the number in its own bytecode. If a value
 * here changes but the reading classes are not recompiled, they keep using the old number and
 * nothing reports the mismatch.
 */
public final class R2 {
  /**
   * This nested class holds only constants and no methods. Being final, it cannot be subclassed to
   * add or shadow entries. It has no private constructor, though, so nothing stops it from being
   * instantiated.
   */
  public static final class styleable {
    @StyleableRes
    public static final int ActionBarLayout_android_layout_gravity=5190;
    /**
     * At 5161, this is the lowest value in the class. Together with the entries below it, the
     * class covers every integer from 5161 to 5411 exactly once, with no gaps and no repeats.
     */
    @StyleableRes
    public static final int ActionBar_background=5161;
    @StyleableRes
    public static final int ActionBar_backgroundSplit=5162;
    @StyleableRes
    public static final int ActionBar_backgroundStacked=5163;
    @StyleableRes
    public static final int ActionBar_contentInsetEnd=5164;
    @StyleableRes
    public static final int ActionBar_contentInsetEndWithActions=5165;
    @StyleableRes
    public static final int ActionBar_contentInsetLeft=5166;
    @StyleableRes
    public static final int ActionBar_contentInsetRight=5167;
    @StyleableRes
    public static final int ActionBar_contentInsetStart=5168;
    @StyleableRes
    public static final int ActionBar_contentInsetStartWithNavigation=5169;
    @StyleableRes
    public static final int ActionBar_customNavigationLayout=5170;
    @StyleableRes
    public static final int ActionBar_displayOptions=5171;
    @StyleableRes
    public static final int ActionBar_divider=5172;
    @StyleableRes
    public static final int ActionBar_elevation=5173;
    @StyleableRes
    public static final int ActionBar_height=5174;
    @StyleableRes
    public static final int ActionBar_hideOnContentScroll=5175;
    @StyleableRes
    public static final int ActionBar_homeAsUpIndicator=5176;
    @StyleableRes
    public static final int ActionBar_homeLayout=5177;
    @StyleableRes
    public static final int ActionBar_icon=5178;
    @StyleableRes
    public static final int ActionBar_indeterminateProgressStyle=5179;
    @StyleableRes
    public static final int ActionBar_itemPadding=5180;
    @StyleableRes
    public static final int ActionBar_logo=5181;
    @StyleableRes
    public static final int ActionBar_navigationMode=5182;
    @StyleableRes
    public static final int ActionBar_popupTheme=5183;
    @StyleableRes
    public static final int ActionBar_progressBarPadding=5184;
    @StyleableRes
    public static final int ActionBar_progressBarStyle=5185;
    @StyleableRes
    public static final int ActionBar_subtitle=5186;
    @StyleableRes
    public static final int ActionBar_subtitleTextStyle=5187;
    @StyleableRes
    public static final int ActionBar_title=5188;
    @StyleableRes
    public static final int ActionBar_titleTextStyle=5189;
    /**
     * Numbering resumes at 5191, right after the 5190 entry declared at the top. Code that walks
     * these values as a range must go by the numbers, not by where the fields appear in the file.
     */
    @StyleableRes
    public static final int ActionMenuItemView_android_minWidth=5191;
    @StyleableRes
    public static final int ActionMode_background=5192;
    @StyleableRes
    public static final int ActionMode_backgroundSplit=5193;
    @StyleableRes
    public static final int ActionMode_closeItemLayout=5194;
    @StyleableRes
    public static final int ActionMode_height=5195;
    @StyleableRes
    public static final int ActionMode_subtitleTextStyle=5196;
    @StyleableRes
    public static final int ActionMode_titleTextStyle=5197;
    @StyleableRes
    public static final int ActivityChooserView_expandActivityOverflowButtonDrawable=5198;
    @StyleableRes
    public static final int ActivityChooserView_initialActivityCount=5199;
    @StyleableRes
    public static final int AlertDialog_android_layout=5200;
    @StyleableRes
    public static final int AlertDialog_buttonIconDimen=5201;
    @StyleableRes
    public static final int AlertDialog_buttonPanelSideLayout=5202;
    @StyleableRes
    public static final int AlertDialog_listItemLayout=5203;
    @StyleableRes
    public static final int AlertDialog_listLayout=5204;
    @StyleableRes
    public static final int AlertDialog_multiChoiceItemLayout=5205;
    @StyleableRes
    public static final int AlertDialog_showTitle=5206;
    @StyleableRes
    public static final int AlertDialog_singleChoiceItemLayout=5207;
    @StyleableRes
    public static final int AmountView_btnTextSize=5208;
    @StyleableRes
    public static final int AmountView_btnWidth=5209;
    @StyleableRes
    public static final int AmountView_tvTextSize=5210;
    @StyleableRes
    public static final int AmountView_tvWidth=5211;
    @StyleableRes
    public static final int AnimatedStateListDrawableCompat_android_constantSize=5212;
    @StyleableRes
    public static final int AnimatedStateListDrawableCompat_android_dither=5213;
    @StyleableRes
    public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration=5214;
    @StyleableRes
    public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration=5215;
    @StyleableRes
    public static final int AnimatedStateListDrawableCompat_android_variablePadding=5216;
    @StyleableRes
    public static final int AnimatedStateListDrawableCompat_android_visible=5217;
    @StyleableRes
    public static final int AnimatedStateListDrawableItem_android_drawable=5218;
    @StyleableRes
    public static final int AnimatedStateListDrawableItem_android_id=5219;
    @StyleableRes
    public static final int AnimatedStateListDrawableTransition_android_drawable=5220;
    @StyleableRes
    public static final int AnimatedStateListDrawableTransition_android_fromId=5221;
    @StyleableRes
    public static final int AnimatedStateListDrawableTransition_android_reversible=5222;
    @StyleableRes
    public static final int AnimatedStateListDrawableTransition_android_toId=5223;
    @StyleableRes
    public static final int AppBarLayout_android_background=5224;
    @StyleableRes
    public static final int AppBarLayout_android_keyboardNavigationCluster=5225;
    @StyleableRes
    public static final int AppBarLayout_android_touchscreenBlocksFocus=5226;
    @StyleableRes
    public static final int AppBarLayout_elevation=5227;
    @StyleableRes
    public static final int AppBarLayout_expanded=5228;
    @StyleableRes
    public static final int AppBarLayout_liftOnScroll=5229;
    @StyleableRes
    public static final int AppBarLayout_liftOnScrollTargetViewId=5230;
    @StyleableRes
    public static final int AppBarLayout_statusBarForeground=5231;
    /**
     * The AppBarLayoutStates_ entries (5232 to 5235) sit numerically between the AppBarLayout_
     * entries (5224 to 5231) and the AppBarLayout_Layout_ entries (5236 to 5237). A shared name
     * prefix therefore does not mean a shared contiguous block. Deriving one entry from another by
     * an offset, such as AppBarLayout_elevation + 1, can land in a different group.
     */
    @StyleableRes
    public static final int AppBarLayoutStates_state_collapsed=5232;
    @StyleableRes
    public static final int AppBarLayoutStates_state_collapsible=5233;
    @StyleableRes
    public static final int AppBarLayoutStates_state_liftable=5234;
    @StyleableRes
    public static final int AppBarLayoutStates_state_lifted=5235;
    /**
     * These two are the only AppBarLayout_Layout_ entries, and they are adjacent: 5236 and 5237.
     */
    @StyleableRes
    public static final int AppBarLayout_Layout_layout_scrollFlags=5236;
    @StyleableRes
    public static final int AppBarLayout_Layout_layout_scrollInterpolator=5237;
    @StyleableRes
    public static final int AppCompatImageView_android_src=5238;
    @StyleableRes
    public static final int AppCompatImageView_srcCompat=5239;
    @StyleableRes
    public static final int AppCompatImageView_tint=5240;
    @StyleableRes
    public static final int AppCompatImageView_tintMode=5241;
    @StyleableRes
    public static final int AppCompatSeekBar_android_thumb=5242;
    @StyleableRes
    public static final int AppCompatSeekBar_tickMark=5243;
    @StyleableRes
    public static final int AppCompatSeekBar_tickMarkTint=5244;
    @StyleableRes
    public static final int AppCompatSeekBar_tickMarkTintMode=5245;
    @StyleableRes
    public static final int AppCompatTextHelper_android_drawableBottom=5246;
    @StyleableRes
    public static final int AppCompatTextHelper_android_drawableEnd=5247;
    @StyleableRes
    public static final int AppCompatTextHelper_android_drawableLeft=5248;
    @StyleableRes
    public static final int AppCompatTextHelper_android_drawableRight=5249;
    @StyleableRes
    public static final int AppCompatTextHelper_android_drawableStart=5250;
    @StyleableRes
    public static final int AppCompatTextHelper_android_drawableTop=5251;
    @StyleableRes
    public static final int AppCompatTextHelper_android_textAppearance=5252;
    @StyleableRes
    public static final int AppCompatTextView_android_textAppearance=5253;
    @StyleableRes
    public static final int AppCompatTextView_autoSizeMaxTextSize=5254;
    @StyleableRes
    public static final int AppCompatTextView_autoSizeMinTextSize=5255;
    @StyleableRes
    public static final int AppCompatTextView_autoSizePresetSizes=5256;
    @StyleableRes
    public static final int AppCompatTextView_autoSizeStepGranularity=5257;
    @StyleableRes
    public static final int AppCompatTextView_autoSizeTextType=5258;
    @StyleableRes
    public static final int AppCompatTextView_drawableBottomCompat=5259;
    @StyleableRes
    public static final int AppCompatTextView_drawableEndCompat=5260;
    @StyleableRes
    public static final int AppCompatTextView_drawableLeftCompat=5261;
    @StyleableRes
    public static final int AppCompatTextView_drawableRightCompat=5262;
    @StyleableRes
    public static final int AppCompatTextView_drawableStartCompat=5263;
    @StyleableRes
    public static final int AppCompatTextView_drawableTint=5264;
    @StyleableRes
    public static final int AppCompatTextView_drawableTintMode=5265;
    @StyleableRes
    public static final int AppCompatTextView_drawableTopCompat=5266;
    @StyleableRes
    public static final int AppCompatTextView_firstBaselineToTopHeight=5267;
    @StyleableRes
    public static final int AppCompatTextView_fontFamily=5268;
    @StyleableRes
    public static final int AppCompatTextView_fontVariationSettings=5269;
    @StyleableRes
    public static final int AppCompatTextView_lastBaselineToBottomHeight=5270;
    @StyleableRes
    public static final int AppCompatTextView_lineHeight=5271;
    @StyleableRes
    public static final int AppCompatTextView_textAllCaps=5272;
    @StyleableRes
    public static final int AppCompatTextView_textLocale=5273;
    /**
     * The AppCompatTheme_ group is the largest single run here, 5274 to 5398, which is 125
     * consecutive values.
     */
    @StyleableRes
    public static final int AppCompatTheme_actionBarDivider=5274;
    @StyleableRes
    public static final int AppCompatTheme_actionBarItemBackground=5275;
    @StyleableRes
    public static final int AppCompatTheme_actionBarPopupTheme=5276;
    @StyleableRes
    public static final int AppCompatTheme_actionBarSize=5277;
    @StyleableRes
    public static final int AppCompatTheme_actionBarSplitStyle=5278;
    @StyleableRes
    public static final int AppCompatTheme_actionBarStyle=5279;
    @StyleableRes
    public static final int AppCompatTheme_actionBarTabBarStyle=5280;
    @StyleableRes
    public static final int AppCompatTheme_actionBarTabStyle=5281;
    @StyleableRes
    public static final int AppCompatTheme_actionBarTabTextStyle=5282;
    @StyleableRes
    public static final int AppCompatTheme_actionBarTheme=5283;
    @StyleableRes
    public static final int AppCompatTheme_actionBarWidgetTheme=5284;
    @StyleableRes
    public static final int AppCompatTheme_actionButtonStyle=5285;
    @StyleableRes
    public static final int AppCompatTheme_actionDropDownStyle=5286;
    @StyleableRes
    public static final int AppCompatTheme_actionMenuTextAppearance=5287;
    @StyleableRes
    public static final int AppCompatTheme_actionMenuTextColor=5288;
    @StyleableRes
    public static final int AppCompatTheme_actionModeBackground=5289;
    @StyleableRes
    public static final int AppCompatTheme_actionModeCloseButtonStyle=5290;
    @StyleableRes
    public static final int AppCompatTheme_actionModeCloseDrawable=5291;
    @StyleableRes
    public static final int AppCompatTheme_actionModeCopyDrawable=5292;
    @StyleableRes
    public static final int AppCompatTheme_actionModeCutDrawable=5293;
    @StyleableRes
    public static final int AppCompatTheme_actionModeFindDrawable=5294;
    @StyleableRes
    public static final int AppCompatTheme_actionModePasteDrawable=5295;
    @StyleableRes
    public static final int AppCompatTheme_actionModePopupWindowStyle=5296;
    @StyleableRes
    public static final int AppCompatTheme_actionModeSelectAllDrawable=5297;
    @StyleableRes
    public static final int AppCompatTheme_actionModeShareDrawable=5298;
    @StyleableRes
    public static final int AppCompatTheme_actionModeSplitBackground=5299;
    @StyleableRes
    public static final int AppCompatTheme_actionModeStyle=5300;
    @StyleableRes
    public static final int AppCompatTheme_actionModeWebSearchDrawable=5301;
    @StyleableRes
    public static final int AppCompatTheme_actionOverflowButtonStyle=5302;
    @StyleableRes
    public static final int AppCompatTheme_actionOverflowMenuStyle=5303;
    @StyleableRes
    public static final int AppCompatTheme_activityChooserViewStyle=5304;
    @StyleableRes
    public static final int AppCompatTheme_alertDialogButtonGroupStyle=5305;
    @StyleableRes
    public static final int AppCompatTheme_alertDialogCenterButtons=5306;
    @StyleableRes
    public static final int AppCompatTheme_alertDialogStyle=5307;
    @StyleableRes
    public static final int AppCompatTheme_alertDialogTheme=5308;
    @StyleableRes
    public static final int AppCompatTheme_android_windowAnimationStyle=5309;
    @StyleableRes
    public static final int AppCompatTheme_android_windowIsFloating=5310;
    @StyleableRes
    public static final int AppCompatTheme_autoCompleteTextViewStyle=5311;
    @StyleableRes
    public static final int AppCompatTheme_borderlessButtonStyle=5312;
    @StyleableRes
    public static final int AppCompatTheme_buttonBarButtonStyle=5313;
    @StyleableRes
    public static final int AppCompatTheme_buttonBarNegativeButtonStyle=5314;
    @StyleableRes
    public static final int AppCompatTheme_buttonBarNeutralButtonStyle=5315;
    @StyleableRes
    public static final int AppCompatTheme_buttonBarPositiveButtonStyle=5316;
    @StyleableRes
    public static final int AppCompatTheme_buttonBarStyle=5317;
    @StyleableRes
    public static final int AppCompatTheme_buttonStyle=5318;
    @StyleableRes
    public static final int AppCompatTheme_buttonStyleSmall=5319;
    @StyleableRes
    public static final int AppCompatTheme_checkboxStyle=5320;
    @StyleableRes
    public static final int AppCompatTheme_checkedTextViewStyle=5321;
    @StyleableRes
    public static final int AppCompatTheme_colorAccent=5322;
    @StyleableRes
    public static final int AppCompatTheme_colorBackgroundFloating=5323;
    @StyleableRes
    public static final int AppCompatTheme_colorButtonNormal=5324;
    @StyleableRes
    public static final int AppCompatTheme_colorControlActivated=5325;
    @StyleableRes
    public static final int AppCompatTheme_colorControlHighlight=5326;
    @StyleableRes
    public static final int AppCompatTheme_colorControlNormal=5327;
    @StyleableRes
    public static final int AppCompatTheme_colorError=5328;
    @StyleableRes
    public static final int AppCompatTheme_colorPrimary=5329;
    @StyleableRes
    public static final int AppCompatTheme_colorPrimaryDark=5330;
    @StyleableRes
    public static final int AppCompatTheme_colorSwitchThumbNormal=5331;
    @StyleableRes
    public static final int AppCompatTheme_controlBackground=5332;
    @StyleableRes
    public static final int AppCompatTheme_dialogCornerRadius=5333;
    @StyleableRes
    public static final int AppCompatTheme_dialogPreferredPadding=5334;
    @StyleableRes
    public static final int AppCompatTheme_dialogTheme=5335;
    @StyleableRes
    public static final int AppCompatTheme_dividerHorizontal=5336;
    @StyleableRes
    public static final int AppCompatTheme_dividerVertical=5337;
    @StyleableRes
    public static final int AppCompatTheme_dropDownListViewStyle=5338;
    @StyleableRes
    public static final int AppCompatTheme_dropdownListPreferredItemHeight=5339;
    @StyleableRes
    public static final int AppCompatTheme_editTextBackground=5340;
    @StyleableRes
    public static final int AppCompatTheme_editTextColor=5341;
    @StyleableRes
    public static final int AppCompatTheme_editTextStyle=5342;
    @StyleableRes
    public static final int AppCompatTheme_homeAsUpIndicator=5343;
    @StyleableRes
    public static final int AppCompatTheme_imageButtonStyle=5344;
    @StyleableRes
    public static final int AppCompatTheme_listChoiceBackgroundIndicator=5345;
    @StyleableRes
    public static final int AppCompatTheme_listChoiceIndicatorMultipleAnimated=5346;
    @StyleableRes
    public static final int AppCompatTheme_listChoiceIndicatorSingleAnimated=5347;
    @StyleableRes
    public static final int AppCompatTheme_listDividerAlertDialog=5348;
    @StyleableRes
    public static final int AppCompatTheme_listMenuViewStyle=5349;
    @StyleableRes
    public static final int AppCompatTheme_listPopupWindowStyle=5350;
    @StyleableRes
    public static final int AppCompatTheme_listPreferredItemHeight=5351;
    @StyleableRes
    public static final int AppCompatTheme_listPreferredItemHeightLarge=5352;
    @StyleableRes
    public static final int AppCompatTheme_listPreferredItemHeightSmall=5353;
    @StyleableRes
    public static final int AppCompatTheme_listPreferredItemPaddingEnd=5354;
    @StyleableRes
    public static final int AppCompatTheme_listPreferredItemPaddingLeft=5355;
    @StyleableRes
    public static final int AppCompatTheme_listPreferredItemPaddingRight=5356;
    @StyleableRes
    public static final int AppCompatTheme_listPreferredItemPaddingStart=5357;
    @StyleableRes
    public static final int AppCompatTheme_panelBackground=5358;
    @StyleableRes
    public static final int AppCompatTheme_panelMenuListTheme=5359;
    @StyleableRes
    public static final int AppCompatTheme_panelMenuListWidth=5360;
    @StyleableRes
    public static final int AppCompatTheme_popupMenuStyle=5361;
    @StyleableRes
    public static final int AppCompatTheme_popupWindowStyle=5362;
    @StyleableRes
    public static final int AppCompatTheme_radioButtonStyle=5363;
    @StyleableRes
    public static final int AppCompatTheme_ratingBarStyle=5364;
    @StyleableRes
    public static final int AppCompatTheme_ratingBarStyleIndicator=5365;
    @StyleableRes
    public static final int AppCompatTheme_ratingBarStyleSmall=5366;
    @StyleableRes
    public static final int AppCompatTheme_searchViewStyle=5367;
    @StyleableRes
    public static final int AppCompatTheme_seekBarStyle=5368;
    @StyleableRes
    public static final int AppCompatTheme_selectableItemBackground=5369;
    @StyleableRes
    public static final int AppCompatTheme_selectableItemBackgroundBorderless=5370;
    @StyleableRes
    public static final int AppCompatTheme_spinnerDropDownItemStyle=5371;
    @StyleableRes
    public static final int AppCompatTheme_spinnerStyle=5372;
    @StyleableRes
    public static final int AppCompatTheme_switchStyle=5373;
    @StyleableRes
    public static final int AppCompatTheme_textAppearanceLargePopupMenu=5374;
    @StyleableRes
    public static final int AppCompatTheme_textAppearanceListItem=5375;
    @StyleableRes
    public static final int AppCompatTheme_textAppearanceListItemSecondary=5376;
    @StyleableRes
    public static final int AppCompatTheme_textAppearanceListItemSmall=5377;
    @StyleableRes
    public static final int AppCompatTheme_textAppearancePopupMenuHeader=5378;
    @StyleableRes
    public static final int AppCompatTheme_textAppearanceSearchResultSubtitle=5379;
    @StyleableRes
    public static final int AppCompatTheme_textAppearanceSearchResultTitle=5380;
    @StyleableRes
    public static final int AppCompatTheme_textAppearanceSmallPopupMenu=5381;
    @StyleableRes
    public static final int AppCompatTheme_textColorAlertDialogListItem=5382;
    @StyleableRes
    public static final int AppCompatTheme_textColorSearchUrl=5383;
    @StyleableRes
    public static final int AppCompatTheme_toolbarNavigationButtonStyle=5384;
    @StyleableRes
    public static final int AppCompatTheme_toolbarStyle=5385;
    @StyleableRes
    public static final int AppCompatTheme_tooltipForegroundColor=5386;
    @StyleableRes
    public static final int AppCompatTheme_tooltipFrameBackground=5387;
    @StyleableRes
    public static final int AppCompatTheme_viewInflaterClass=5388;
    @StyleableRes
    public static final int AppCompatTheme_windowActionBar=5389;
    @StyleableRes
    public static final int AppCompatTheme_windowActionBarOverlay=5390;
    @StyleableRes
    public static final int AppCompatTheme_windowActionModeOverlay=5391;
    @StyleableRes
    public static final int AppCompatTheme_windowFixedHeightMajor=5392;
    @StyleableRes
    public static final int AppCompatTheme_windowFixedHeightMinor=5393;
    @StyleableRes
    public static final int AppCompatTheme_windowFixedWidthMajor=5394;
    @StyleableRes
    public static final int AppCompatTheme_windowFixedWidthMinor=5395;
    @StyleableRes
    public static final int AppCompatTheme_windowMinWidthMajor=5396;
    @StyleableRes
    public static final int AppCompatTheme_windowMinWidthMinor=5397;
    @StyleableRes
    public static final int AppCompatTheme_windowNoTitle=5398;
    /**
     * AspectRatioFrameLayout has just one entry, 5399. It sits between the end of the
     * AppCompatTheme_ run and the AutofitTextView_ entries, which start at 5400.
     */
    @StyleableRes
    public static final int AspectRatioFrameLayout_resize_mode=5399;
    @StyleableRes
    public static final int AutofitTextView_minTextSize=5400;
    @StyleableRes
    public static final int AutofitTextView_precision=5401;
    @StyleableRes
    public static final int AutofitTextView_sizeToFit=5402;
    @StyleableRes
    public static final int Badge_backgroundColor=5403;
    @StyleableRes
    public static final int Badge_badgeGravity=5404;
    @StyleableRes
    public static final int Badge_badgeTextColor=5405;
    @StyleableRes
    public static final int Badge_horizontalOffset=5406;
    @StyleableRes
    public static final int Badge_maxCharacterCount=5407;
    @StyleableRes
    public static final int Badge_number=5408;
    @StyleableRes
    public static final int Badge_verticalOffset=5409;
    /**
     * At 5411, this is the highest value in the class. Any added entry must not reuse a number
     * already in 5161 to 5411. Two identical values in one switch fail to compile as duplicate
     * case labels, and an equality test would treat the two entries as the same.
     */
    @StyleableRes
    public static final int BallPulseFooter_srlAnimatingColor=5410;
    @StyleableRes
    public static final int BallPulseFooter_srlClassicsSpinnerStyle=5411;
  }
}
