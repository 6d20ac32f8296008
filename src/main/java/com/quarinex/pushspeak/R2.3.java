package com.quarinex.pushspeak;
import androidx.annotation.StyleableRes;

/**
 * Holder of int constants only. Each field is a primitive static final with a literal value, so it
 * is a compile-time constant: javac copies the number into every class that reads it. Editing a
 * value here without recompiling those classes leaves them using the old number. Being constant
 * also lets these fields serve as switch case labels and annotation arguments, which a computed or
 * non-final field could not.
 */
public final class R2 {
  
  /**
   * Static nested class, so no R2 instance is needed and fields are read as R2.styleable.NAME. It
   * has no methods and no state beyond these constants.
   */
  public static final class styleable {
    
    /**
     * The annotation lets lint flag an int of another resource kind passed where a styleable value
     * is expected. At runtime the field is still a plain int, and the annotation has no effect on
     * its value. The lowest value in this class is 5658, here.
     */
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_optimizationLevel = 5658;
    
    /**
     * From 5658 onward, each field in declaration order is one above the field before it. This
     * holds only up to 5904 at LinearConstraintLayout_android_orientation.
     */
    @StyleableRes
    public static final int ConstraintLayout_placeholder_content = 5659;
    
    @StyleableRes
    public static final int ConstraintLayout_placeholder_emptyVisibility = 5660;
    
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
    
    /**
     * Names that share a tail under different prefixes are separate constants. Fragment_android_id
     * is 5847 while ConstraintSet_android_id is 5663, so always pick the field by its full
     * prefixed name, never by the tail alone.
     */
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
    
    /**
     * Last field of the unbroken ascending run: 5658 plus 246 steps gives 5904. Code that assumes
     * value order matches declaration order is only right up to here.
     */
    @StyleableRes
    public static final int LinearConstraintLayout_android_orientation = 5904;
    
    /**
     * Breaks the ascending order. These four LinearLayoutCompat_Layout fields hold 5914 to 5917,
     * yet they are declared before the two LinearLayoutCompat_android fields holding 5905 and
     * 5906. Sort by value if order matters. Reflection offers no help, since the order of
     * getDeclaredFields is unspecified.
     */
    @StyleableRes
    public static final int LinearLayoutCompat_Layout_android_layout_gravity = 5914;

    @StyleableRes
    public static final int LinearLayoutCompat_Layout_android_layout_height = 5915;
    
    /**
     * Every value in this class appears exactly once. Keep it that way: two equal constants used
     * as case labels in one switch would fail to compile.
     */
    @StyleableRes
    public static final int LinearLayoutCompat_Layout_android_layout_weight = 5916;

    @StyleableRes
    public static final int LinearLayoutCompat_Layout_android_layout_width = 5917;
    
    /**
     * 5905 follows 5904 by value although it is declared after 5917. No field here holds 5907
     * through 5913. The class spans 5658 to 5917, which is 260 values, but declares 253 fields. So
     * a value cannot be turned into a field position by subtracting 5658: 5905 - 5658 = 247, yet
     * this field is the 252nd declared.
     */
    @StyleableRes
    public static final int LinearLayoutCompat_android_baselineAligned = 5905;
    
    @StyleableRes
    public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 5906;
    
  }
}
