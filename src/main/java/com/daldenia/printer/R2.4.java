package com.daldenia.printer;

/**
 * Every field here is a static final int set from a literal, so each is a compile-time constant.
 * javac copies the number into any class that reads it instead of reading this class at run time.
 * A changed value here therefore has no effect on already-compiled callers until they are compiled
 * again; a caller built earlier keeps the old number. Being constants, these fields may also
 * appear as annotation arguments and as switch case labels, where a non-final field would not
 * compile.
 */
public final class R2 {
    /**
     * The nested class name is lowercase, so references read R2.style.Name, the same shape as
     * Android's R.style.Name. Its 238 constants run from 4584 to 4821 with no gap (4821 - 4584 + 1
     * = 238). No two share a value, so any of them can be case labels in one switch without a
     * duplicate-label compile error.
     */
    public static final class style {
        @androidx.annotation.StyleRes
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 4584;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_AppCompat_Button_Colored = 4585;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_AppCompat_Button_Small = 4586;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 4587;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 4588;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_AppCompat_CompoundButton_Switch = 4589;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_AppCompat_DrawerArrowToggle = 4590;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 4591;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 4592;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_AppCompat_EditText = 4593;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_AppCompat_ImageButton = 4594;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar = 4595;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 4596;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 4597;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 4598;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 4599;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 4600;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_AppCompat_Light_PopupMenu = 4601;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 4602;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_AppCompat_ListMenuView = 4603;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_AppCompat_ListPopupWindow = 4604;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_AppCompat_ListView = 4605;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_AppCompat_ListView_DropDown = 4606;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_AppCompat_ListView_Menu = 4607;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_AppCompat_PopupMenu = 4608;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 4609;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_AppCompat_PopupWindow = 4610;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_AppCompat_ProgressBar = 4611;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 4612;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_AppCompat_RatingBar = 4613;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_AppCompat_RatingBar_Indicator = 4614;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_AppCompat_RatingBar_Small = 4615;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_AppCompat_SearchView = 4616;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_AppCompat_SearchView_ActionBar = 4617;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_AppCompat_SeekBar = 4618;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_AppCompat_SeekBar_Discrete = 4619;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_AppCompat_Spinner = 4620;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_AppCompat_Spinner_Underlined = 4621;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_AppCompat_TextView = 4622;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 4623;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_AppCompat_Toolbar = 4624;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 4625;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_Design_TabLayout = 4626;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 4627;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_MaterialComponents_CheckedTextView = 4628;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_MaterialComponents_Chip = 4629;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_MaterialComponents_PopupMenu = 4630;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 4631;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 4632;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 4633;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_MaterialComponents_Slider = 4634;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_MaterialComponents_TextInputEditText = 4635;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_MaterialComponents_TextInputLayout = 4636;
        @androidx.annotation.StyleRes
        public static final int Base_Widget_MaterialComponents_TextView = 4637;
        @androidx.annotation.StyleRes
        public static final int BottomDialog = 4638;
        /**
         * Names are ordered by character code, case-sensitive, and values climb by one in that
         * order. Uppercase M sorts before lowercase a, so CMBAnimBottom (4639) comes right before
         * CardView (4640), although a case-blind sort would put them the other way round.
         */
        @androidx.annotation.StyleRes
        public static final int CMBAnimBottom = 4639;
        @androidx.annotation.StyleRes
        public static final int CardView = 4640;
        @androidx.annotation.StyleRes
        public static final int CardView_Dark = 4641;
        @androidx.annotation.StyleRes
        public static final int CardView_Light = 4642;
        @androidx.annotation.StyleRes
        public static final int ClubToolbar = 4643;
        @androidx.annotation.StyleRes
        public static final int CmbDialogStyle = 4644;
        @androidx.annotation.StyleRes
        public static final int CmbDialogStyleBottom = 4645;
        @androidx.annotation.StyleRes
        public static final int CmbDialogStyleBottomDark = 4646;
        @androidx.annotation.StyleRes
        public static final int DataSheetAnimation = 4647;
        @androidx.annotation.StyleRes
        public static final int DialogNoFrame = 4648;
        @androidx.annotation.StyleRes
        public static final int EmptyTheme = 4649;
        @androidx.annotation.StyleRes
        public static final int ExoMediaButton = 4650;
        @androidx.annotation.StyleRes
        public static final int ExoMediaButton_FastForward = 4651;
        @androidx.annotation.StyleRes
        public static final int ExoMediaButton_Next = 4652;
        @androidx.annotation.StyleRes
        public static final int ExoMediaButton_Pause = 4653;
        @androidx.annotation.StyleRes
        public static final int ExoMediaButton_Play = 4654;
        @androidx.annotation.StyleRes
        public static final int ExoMediaButton_Previous = 4655;
        @androidx.annotation.StyleRes
        public static final int ExoMediaButton_Rewind = 4656;
        @androidx.annotation.StyleRes
        public static final int GridPasswordView = 4657;
        @androidx.annotation.StyleRes
        public static final int GridPasswordView_Divider = 4658;
        @androidx.annotation.StyleRes
        public static final int GridPasswordView_EditText = 4659;
        @androidx.annotation.StyleRes
        public static final int GridPasswordView_TextView = 4660;
        @androidx.annotation.StyleRes
        public static final int KW_Album_Theme = 4661;
        @androidx.annotation.StyleRes
        public static final int KW_Album_Transparent_Theme = 4662;
        @androidx.annotation.StyleRes
        public static final int KW_Album_Transparent_Theme_Target_26 = 4663;
        @androidx.annotation.StyleRes
        public static final int LSDialogFrame = 4664;
        @androidx.annotation.StyleRes
        public static final int LoadingDialogSmall = 4665;
        @androidx.annotation.StyleRes
        public static final int LoadingProgress = 4666;
        @androidx.annotation.StyleRes
        public static final int MaterialAlertDialog_MaterialComponents = 4667;
        @androidx.annotation.StyleRes
        public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 4668;
        @androidx.annotation.StyleRes
        public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 4669;
        @androidx.annotation.StyleRes
        public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 4670;
        @androidx.annotation.StyleRes
        public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 4671;
        @androidx.annotation.StyleRes
        public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 4672;
        @androidx.annotation.StyleRes
        public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 4673;
        @androidx.annotation.StyleRes
        public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 4674;
        @androidx.annotation.StyleRes
        public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 4675;
        @androidx.annotation.StyleRes
        public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 4676;
        @androidx.annotation.StyleRes
        public static final int MiddleCartFastCleanDialogTheme = 4677;
        @androidx.annotation.StyleRes
        public static final int MiddleCartSelectNumDialogTheme = 4678;
        @androidx.annotation.StyleRes
        public static final int MiddleLoadingDialogTheme = 4679;
        /**
         * Underscore sorts after every uppercase letter, so Middle_AppDialogTheme (4680) follows
         * MiddleLoadingDialogTheme (4679).
         */
        @androidx.annotation.StyleRes
        public static final int Middle_AppDialogTheme = 4680;
        @androidx.annotation.StyleRes
        public static final int NoanimTheme = 4681;
        @androidx.annotation.StyleRes
        public static final int Platform_AppCompat = 4682;
        @androidx.annotation.StyleRes
        public static final int Platform_AppCompat_Light = 4683;
        @androidx.annotation.StyleRes
        public static final int Platform_MaterialComponents = 4684;
        @androidx.annotation.StyleRes
        public static final int Platform_MaterialComponents_Dialog = 4685;
        @androidx.annotation.StyleRes
        public static final int Platform_MaterialComponents_Light = 4686;
        @androidx.annotation.StyleRes
        public static final int Platform_MaterialComponents_Light_Dialog = 4687;
        @androidx.annotation.StyleRes
        public static final int Platform_ThemeOverlay_AppCompat = 4688;
        @androidx.annotation.StyleRes
        public static final int Platform_ThemeOverlay_AppCompat_Dark = 4689;
        @androidx.annotation.StyleRes
        public static final int Platform_ThemeOverlay_AppCompat_Light = 4690;
        @androidx.annotation.StyleRes
        public static final int Platform_V11_AppCompat = 4691;
        @androidx.annotation.StyleRes
        public static final int Platform_V11_AppCompat_Light = 4692;
        @androidx.annotation.StyleRes
        public static final int Platform_V14_AppCompat = 4693;
        @androidx.annotation.StyleRes
        public static final int Platform_V14_AppCompat_Light = 4694;
        @androidx.annotation.StyleRes
        public static final int Platform_V21_AppCompat = 4695;
        @androidx.annotation.StyleRes
        public static final int Platform_V21_AppCompat_Light = 4696;
        @androidx.annotation.StyleRes
        public static final int Platform_V25_AppCompat = 4697;
        @androidx.annotation.StyleRes
        public static final int Platform_V25_AppCompat_Light = 4698;
        @androidx.annotation.StyleRes
        public static final int Platform_Widget_AppCompat_Spinner = 4699;
        @androidx.annotation.StyleRes
        public static final int PushTransparentTheme = 4700;
        @androidx.annotation.StyleRes
        public static final int RtlOverlay_DialogWindowTitle_AppCompat = 4701;
        @androidx.annotation.StyleRes
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 4702;
        @androidx.annotation.StyleRes
        public static final int RtlOverlay_Widget_AppCompat_ActionButton_Overflow = 4703;
        @androidx.annotation.StyleRes
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 4704;
        @androidx.annotation.StyleRes
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 4705;
        @androidx.annotation.StyleRes
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 4706;
        @androidx.annotation.StyleRes
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 4707;
        @androidx.annotation.StyleRes
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 4708;
        @androidx.annotation.StyleRes
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 4709;
        @androidx.annotation.StyleRes
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 4710;
        @androidx.annotation.StyleRes
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 4711;
        @androidx.annotation.StyleRes
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 4712;
        @androidx.annotation.StyleRes
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 4713;
        @androidx.annotation.StyleRes
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 4714;
        @androidx.annotation.StyleRes
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 4715;
        @androidx.annotation.StyleRes
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 4716;
        @androidx.annotation.StyleRes
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 4717;
        @androidx.annotation.StyleRes
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 4718;
        /**
         * All ShapeAppearanceOverlay entries (4719 to 4733) come before
         * ShapeAppearance_MaterialComponents (4734), because uppercase O sorts before underscore.
         */
        @androidx.annotation.StyleRes
        public static final int ShapeAppearanceOverlay = 4719;
        @androidx.annotation.StyleRes
        public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 4720;
        @androidx.annotation.StyleRes
        public static final int ShapeAppearanceOverlay_BottomRightCut = 4721;
        @androidx.annotation.StyleRes
        public static final int ShapeAppearanceOverlay_Cut = 4722;
        @androidx.annotation.StyleRes
        public static final int ShapeAppearanceOverlay_DifferentCornerSize = 4723;
        @androidx.annotation.StyleRes
        public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 4724;
        @androidx.annotation.StyleRes
        public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 4725;
        @androidx.annotation.StyleRes
        public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 4726;
        @androidx.annotation.StyleRes
        public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 4727;
        @androidx.annotation.StyleRes
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 4728;
        @androidx.annotation.StyleRes
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 4729;
        @androidx.annotation.StyleRes
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 4730;
        @androidx.annotation.StyleRes
        public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 4731;
        @androidx.annotation.StyleRes
        public static final int ShapeAppearanceOverlay_TopLeftCut = 4732;
        @androidx.annotation.StyleRes
        public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 4733;
        @androidx.annotation.StyleRes
        public static final int ShapeAppearance_MaterialComponents = 4734;
        @androidx.annotation.StyleRes
        public static final int ShapeAppearance_MaterialComponents_LargeComponent = 4735;
        @androidx.annotation.StyleRes
        public static final int ShapeAppearance_MaterialComponents_MediumComponent = 4736;
        @androidx.annotation.StyleRes
        public static final int ShapeAppearance_MaterialComponents_SmallComponent = 4737;
        @androidx.annotation.StyleRes
        public static final int ShapeAppearance_MaterialComponents_Test = 4738;
        @androidx.annotation.StyleRes
        public static final int ShapeAppearance_MaterialComponents_Tooltip = 4739;
        /**
         * A name that is a prefix of another sorts first, so ShareTheme (4740) precedes
         * ShareTheme_Dialog_Bottom (4741). The same holds for every base name and its suffixed
         * variants in this class.
         */
        @androidx.annotation.StyleRes
        public static final int ShareTheme = 4740;
        @androidx.annotation.StyleRes
        public static final int ShareTheme_Dialog_Bottom = 4741;
        @androidx.annotation.StyleRes
        public static final int ShareTheme_Dialog_FullScreen = 4742;
        @androidx.annotation.StyleRes
        public static final int Style_Bbs_Loading_Red = 4743;
        @androidx.annotation.StyleRes
        public static final int Style_Bbs_Loading_Video_Play = 4744;
        @androidx.annotation.StyleRes
        public static final int Style_Dialog_Anim_Up_Down = 4745;
        @androidx.annotation.StyleRes
        public static final int Style_Dialog_NoAnim = 4746;
        @androidx.annotation.StyleRes
        public static final int Style_LS_Dialog_Anim_Up_Down = 4747;
        @androidx.annotation.StyleRes
        public static final int Style_Universal_Media_FullScreen = 4748;
        @androidx.annotation.StyleRes
        public static final int Style_Window_Anim_Up_Down = 4749;
        @androidx.annotation.StyleRes
        public static final int Style_Window_NoAnim = 4750;
        @androidx.annotation.StyleRes
        public static final int SwipeBackLayout = 4751;
        @androidx.annotation.StyleRes
        public static final int TestStyleWithLineHeight = 4752;
        @androidx.annotation.StyleRes
        public static final int TestStyleWithLineHeightAppearance = 4753;
        @androidx.annotation.StyleRes
        public static final int TestStyleWithThemeLineHeightAttribute = 4754;
        @androidx.annotation.StyleRes
        public static final int TestStyleWithoutLineHeight = 4755;
        @androidx.annotation.StyleRes
        public static final int TestThemeWithLineHeight = 4756;
        @androidx.annotation.StyleRes
        public static final int TestThemeWithLineHeightDisabled = 4757;
        /**
         * Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day (4758) follows
         * TestThemeWithLineHeightDisabled (4757) because underscore sorts after uppercase T. The
         * Test-prefixed names are ordinary entries and take their place in the same numbering.
         */
        @androidx.annotation.StyleRes
        public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 4758;
        @androidx.annotation.StyleRes
        public static final int Test_Theme_MaterialComponents_MaterialCalendar = 4759;
        @androidx.annotation.StyleRes
        public static final int Test_Widget_MaterialComponents_MaterialCalendar = 4760;
        @androidx.annotation.StyleRes
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day = 4761;
        @androidx.annotation.StyleRes
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 4762;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat = 4763;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat_Body1 = 4764;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat_Body2 = 4765;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat_Button = 4766;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat_Caption = 4767;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat_Display1 = 4768;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat_Display2 = 4769;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat_Display3 = 4770;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat_Display4 = 4771;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat_Headline = 4772;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat_Inverse = 4773;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat_Large = 4774;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat_Large_Inverse = 4775;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 4776;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 4777;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 4778;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 4779;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat_Medium = 4780;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat_Medium_Inverse = 4781;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat_Menu = 4782;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 4783;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat_SearchResult_Title = 4784;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat_Small = 4785;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat_Small_Inverse = 4786;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat_Subhead = 4787;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat_Subhead_Inverse = 4788;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat_Title = 4789;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat_Title_Inverse = 4790;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat_Tooltip = 4791;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 4792;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 4793;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 4794;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 4795;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 4796;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 4797;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 4798;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 4799;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 4800;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat_Widget_Button = 4801;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 4802;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat_Widget_Button_Colored = 4803;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 4804;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat_Widget_DropDownItem = 4805;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 4806;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 4807;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 4808;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat_Widget_Switch = 4809;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 4810;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_Compat_Notification = 4811;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_Compat_Notification_Info = 4812;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_Compat_Notification_Info_Media = 4813;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_Compat_Notification_Line2 = 4814;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_Compat_Notification_Line2_Media = 4815;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_Compat_Notification_Media = 4816;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_Compat_Notification_Time = 4817;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_Compat_Notification_Time_Media = 4818;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_Compat_Notification_Title = 4819;
        @androidx.annotation.StyleRes
        public static final int TextAppearance_Compat_Notification_Title_Media = 4820;
        /**
         * This is the highest value in the class. Values stay consecutive only if a name inserted
         * in the middle shifts every later entry up by one. For example, a name placed just before
         * TextAppearance_AppCompat would take 4763 and move this entry to 4822. Since the values
         * are inlined, every class that reads any shifted constant must then be recompiled.
         */
        @androidx.annotation.StyleRes
        public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 4821;
    }

}
