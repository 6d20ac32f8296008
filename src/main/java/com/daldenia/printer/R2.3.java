package com.daldenia.printer;
import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;

/**
 * All fields in this class are static final int fields with constant initializers, so Java treats
 * them as compile-time constants. That is why they can appear as annotation arguments and switch
 * case labels. It also means the compiler copies each value into every class that reads it. A
 * class compiled against an older copy keeps the old number until it is recompiled.
 */
public final class R2 {

  /**
   * Holds 178 style constants, one per style name, valued 4406 through 4583 with no gaps (4583 -
   * 4406 + 1 = 178). No two names here share a value, so any value maps back to exactly one name.
   */
  public static final class style {
    @StyleRes
    public static final int ActivityTranslucent = 4406;
  
    /**
     * Entries are sorted by name in plain character-code order, and each value is one more than
     * the value above it. Adding a name in the middle would break the one-step run unless every
     * later value moves too.
     */
    @StyleRes
    public static final int AlertDialog_AppCompat = 4407;
  
    @StyleRes
    public static final int AlertDialog_AppCompat_Light = 4408;
  
    @StyleRes
    public static final int AndroidThemeColorAccentYellow = 4409;
  
    @StyleRes
    public static final int Animation_AppCompat_Dialog = 4410;
  
    @StyleRes
    public static final int Animation_AppCompat_DropDownUp = 4411;
  
    @StyleRes
    public static final int Animation_AppCompat_Tooltip = 4412;
  
    @StyleRes
    public static final int Animation_Design_BottomSheetDialog = 4413;
  
    @StyleRes
    public static final int Animation_MaterialComponents_BottomSheetDialog = 4414;
  
    @StyleRes
    public static final int AppBaseTheme = 4415;
  
    @StyleRes
    public static final int AppTheme = 4416;
  
    /**
     * App_Custom_Theme comes after AppTheme because character-code order puts 'T' (84) before '_'
     * (95). The resulting value 4417 is one above AppTheme's 4416.
     */
    @StyleRes
    public static final int App_Custom_Theme = 4417;
  
    @StyleRes
    public static final int Base_AlertDialog_AppCompat = 4418;
  
    @StyleRes
    public static final int Base_AlertDialog_AppCompat_Light = 4419;
  
    @StyleRes
    public static final int Base_Animation_AppCompat_Dialog = 4420;
  
    @StyleRes
    public static final int Base_Animation_AppCompat_DropDownUp = 4421;
  
    @StyleRes
    public static final int Base_Animation_AppCompat_Tooltip = 4422;
  
    @StyleRes
    public static final int Base_CardView = 4423;
  
    @StyleRes
    public static final int Base_DialogWindowTitleBackground_AppCompat = 4424;
  
    @StyleRes
    public static final int Base_DialogWindowTitle_AppCompat = 4425;
  
    @StyleRes
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 4426;
  
    @StyleRes
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 4427;
  
    @StyleRes
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 4428;
  
    @StyleRes
    public static final int Base_TextAppearance_AppCompat = 4429;
  
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Body1 = 4430;
  
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Body2 = 4431;
  
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Button = 4432;
  
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Caption = 4433;
  
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Display1 = 4434;
  
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Display2 = 4435;
  
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Display3 = 4436;
  
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Display4 = 4437;
  
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Headline = 4438;
  
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Inverse = 4439;
  
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Large = 4440;
  
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 4441;
  
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 4442;
  
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 4443;
  
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Medium = 4444;
  
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 4445;
  
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Menu = 4446;
  
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_SearchResult = 4447;
  
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 4448;
  
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 4449;
  
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Small = 4450;
  
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 4451;
  
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Subhead = 4452;
  
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 4453;
  
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Title = 4454;
  
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 4455;
  
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Tooltip = 4456;
  
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 4457;
  
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 4458;
  
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 4459;
  
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 4460;
  
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 4461;
  
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 4462;
  
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 4463;
  
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 4464;
  
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 4465;
  
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 4466;
  
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 4467;
  
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 4468;
  
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 4469;
  
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 4470;
  
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 4471;
  
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 4472;
  
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 4473;
  
    @StyleRes
    public static final int Base_TextAppearance_MaterialComponents_Badge = 4474;
  
    @StyleRes
    public static final int Base_TextAppearance_MaterialComponents_Button = 4475;
  
    @StyleRes
    public static final int Base_TextAppearance_MaterialComponents_Headline6 = 4476;
  
    @StyleRes
    public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 4477;
  
    @StyleRes
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 4478;
  
    @StyleRes
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 4479;
  
    @StyleRes
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 4480;
  
    /**
     * The same rule puts every Base_ThemeOverlay_ name ahead of the Base_Theme_ names, since 'O'
     * (79) sorts before '_' (95). The ThemeOverlay run ends at 4492, and Base_Theme_AppCompat
     * follows at 4493.
     */
    @StyleRes
    public static final int Base_ThemeOverlay_AppCompat = 4481;
  
    @StyleRes
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 4482;
  
    @StyleRes
    public static final int Base_ThemeOverlay_AppCompat_Dark = 4483;
  
    @StyleRes
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 4484;
  
    @StyleRes
    public static final int Base_ThemeOverlay_AppCompat_Dialog = 4485;
  
    @StyleRes
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 4486;
  
    @StyleRes
    public static final int Base_ThemeOverlay_AppCompat_Light = 4487;
  
    @StyleRes
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 4488;
  
    @StyleRes
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 4489;
  
    @StyleRes
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 4490;
  
    @StyleRes
    public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 4491;
  
    @StyleRes
    public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 4492;
  
    @StyleRes
    public static final int Base_Theme_AppCompat = 4493;
  
    @StyleRes
    public static final int Base_Theme_AppCompat_CompactMenu = 4494;
  
    @StyleRes
    public static final int Base_Theme_AppCompat_Dialog = 4495;
  
    @StyleRes
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 4496;
  
    @StyleRes
    public static final int Base_Theme_AppCompat_Dialog_Alert = 4497;
  
    @StyleRes
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 4498;
  
    @StyleRes
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 4499;
  
    @StyleRes
    public static final int Base_Theme_AppCompat_Light = 4500;
  
    @StyleRes
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 4501;
  
    @StyleRes
    public static final int Base_Theme_AppCompat_Light_Dialog = 4502;
  
    @StyleRes
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 4503;
  
    @StyleRes
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 4504;
  
    @StyleRes
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 4505;
  
    @StyleRes
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 4506;
  
    @StyleRes
    public static final int Base_Theme_MaterialComponents = 4507;
  
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Bridge = 4508;
  
    @StyleRes
    public static final int Base_Theme_MaterialComponents_CompactMenu = 4509;
  
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Dialog = 4510;
  
    @StyleRes
    public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 4511;
  
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Dialog_Alert = 4512;
  
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 4513;
  
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 4514;
  
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 4515;
  
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Light = 4516;
  
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Light_Bridge = 4517;
  
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 4518;
  
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 4519;
  
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Light_Dialog = 4520;
  
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 4521;
  
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 4522;
  
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 4523;
  
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 4524;
  
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 4525;
  
    /**
     * The V-numbered names sort as text, not as numbers. That is why Base_V7_ entries (4560 to
     * 4567) come after Base_V28_ entries (4558, 4559): '7' sorts after '2'.
     */
    @StyleRes
    public static final int Base_V11_Theme_AppCompat_Dialog = 4526;
  
    @StyleRes
    public static final int Base_V11_Theme_AppCompat_Light_Dialog = 4527;
  
    @StyleRes
    public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 4528;
  
    @StyleRes
    public static final int Base_V12_Widget_AppCompat_EditText = 4529;
  
    @StyleRes
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 4530;
  
    @StyleRes
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 4531;
  
    @StyleRes
    public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 4532;
  
    @StyleRes
    public static final int Base_V14_Theme_MaterialComponents = 4533;
  
    @StyleRes
    public static final int Base_V14_Theme_MaterialComponents_Bridge = 4534;
  
    @StyleRes
    public static final int Base_V14_Theme_MaterialComponents_Dialog = 4535;
  
    @StyleRes
    public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 4536;
  
    @StyleRes
    public static final int Base_V14_Theme_MaterialComponents_Light = 4537;
  
    @StyleRes
    public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 4538;
  
    @StyleRes
    public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 4539;
  
    @StyleRes
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 4540;
  
    @StyleRes
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 4541;
  
    @StyleRes
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 4542;
  
    @StyleRes
    public static final int Base_V21_Theme_AppCompat = 4543;
  
    @StyleRes
    public static final int Base_V21_Theme_AppCompat_Dialog = 4544;
  
    @StyleRes
    public static final int Base_V21_Theme_AppCompat_Light = 4545;
  
    @StyleRes
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 4546;
  
    @StyleRes
    public static final int Base_V21_Theme_MaterialComponents = 4547;
  
    @StyleRes
    public static final int Base_V21_Theme_MaterialComponents_Dialog = 4548;
  
    @StyleRes
    public static final int Base_V21_Theme_MaterialComponents_Light = 4549;
  
    @StyleRes
    public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 4550;
  
    @StyleRes
    public static final int Base_V22_Theme_AppCompat = 4551;
  
    @StyleRes
    public static final int Base_V22_Theme_AppCompat_Light = 4552;
  
    @StyleRes
    public static final int Base_V23_Theme_AppCompat = 4553;
  
    @StyleRes
    public static final int Base_V23_Theme_AppCompat_Light = 4554;
  
    @StyleRes
    public static final int Base_V26_Theme_AppCompat = 4555;
  
    @StyleRes
    public static final int Base_V26_Theme_AppCompat_Light = 4556;
  
    @StyleRes
    public static final int Base_V26_Widget_AppCompat_Toolbar = 4557;
  
    @StyleRes
    public static final int Base_V28_Theme_AppCompat = 4558;
  
    @StyleRes
    public static final int Base_V28_Theme_AppCompat_Light = 4559;
  
    @StyleRes
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 4560;
  
    @StyleRes
    public static final int Base_V7_Theme_AppCompat = 4561;
  
    @StyleRes
    public static final int Base_V7_Theme_AppCompat_Dialog = 4562;
  
    @StyleRes
    public static final int Base_V7_Theme_AppCompat_Light = 4563;
  
    @StyleRes
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 4564;
  
    @StyleRes
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 4565;
  
    @StyleRes
    public static final int Base_V7_Widget_AppCompat_EditText = 4566;
  
    @StyleRes
    public static final int Base_V7_Widget_AppCompat_Toolbar = 4567;
  
    /**
     * From here to the end of this class, all names share the Base_Widget_AppCompat_ prefix.
     * Values continue the same unbroken run from 4568 up to 4583.
     */
    @StyleRes
    public static final int Base_Widget_AppCompat_ActionBar = 4568;
  
    @StyleRes
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 4569;
  
    @StyleRes
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 4570;
  
    @StyleRes
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 4571;
  
    @StyleRes
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 4572;
  
    @StyleRes
    public static final int Base_Widget_AppCompat_ActionButton = 4573;
  
    @StyleRes
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 4574;
  
    @StyleRes
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 4575;
  
    @StyleRes
    public static final int Base_Widget_AppCompat_ActionMode = 4576;
  
    @StyleRes
    public static final int Base_Widget_AppCompat_ActivityChooserView = 4577;
  
    @StyleRes
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 4578;
  
    @StyleRes
    public static final int Base_Widget_AppCompat_Button = 4579;
  
    @StyleRes
    public static final int Base_Widget_AppCompat_ButtonBar = 4580;
  
    @StyleRes
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 4581;
  
    @StyleRes
    public static final int Base_Widget_AppCompat_Button_Borderless = 4582;
  
    /**
     * This is the highest style value in the class, at 4583. The styleable constants below start
     * at 6724, so values from the two nested classes never collide with each other.
     */
    @StyleRes
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 4583;
  }

  /**
   * Holds 49 styleable constants, valued 6724 through 6772 with no gaps (6772 - 6724 + 1 = 49).
   * They follow the same one-step, name-sorted order as the style constants. Each name is a group
   * prefix followed by an attribute name. For example, stl_SmartTabLayout_stl_clickable pairs the
   * prefix stl_SmartTabLayout with the attribute stl_clickable.
   */
  public static final class styleable {
    @StyleableRes
    public static final int kw_video_player_kw_change_Light_able = 6724;
  
    @StyleableRes
    public static final int kw_video_player_kw_cover_scaleType = 6725;
  
    @StyleableRes
    public static final int kw_video_player_kw_first_show_progress = 6726;
  
    @StyleableRes
    public static final int kw_video_player_kw_is_full_screen = 6727;
  
    /**
     * kw_video_player_kw_pase_icon_src must keep its spelling as written. Any code that refers to
     * it uses this exact identifier.
     */
    @StyleableRes
    public static final int kw_video_player_kw_pase_icon_src = 6728;
  
    @StyleableRes
    public static final int kw_video_player_kw_pauseable = 6729;
  
    @StyleableRes
    public static final int kw_video_player_kw_placeholder_src = 6730;
  
    @StyleableRes
    public static final int kw_video_player_kw_play_icon_src = 6731;
  
    @StyleableRes
    public static final int kw_video_player_kw_progressbar_able = 6732;
  
    @StyleableRes
    public static final int kw_video_player_kw_recycle_play = 6733;
  
    @StyleableRes
    public static final int kw_video_player_kw_show_loading = 6734;
  
    @StyleableRes
    public static final int kw_video_player_kw_speed_able = 6735;
  
    @StyleableRes
    public static final int kw_video_player_kw_video_full = 6736;
  
    /**
     * The pickerview_wheelview_ group starts here at 6737, directly after the last
     * kw_video_player_ entry at 6736. The group holds six consecutive values, ending at 6742.
     */
    @StyleableRes
    public static final int pickerview_wheelview_dividerColor = 6737;
  
    @StyleableRes
    public static final int pickerview_wheelview_gravity = 6738;
  
    @StyleableRes
    public static final int pickerview_wheelview_lineSpacingMultiplier = 6739;
  
    @StyleableRes
    public static final int pickerview_wheelview_textColorCenter = 6740;
  
    @StyleableRes
    public static final int pickerview_wheelview_textColorOut = 6741;
  
    @StyleableRes
    public static final int pickerview_wheelview_textSize = 6742;
  
    /**
     * scaleStyle_scalableType is the only entry with its prefix, so it takes the single value
     * 6743. It sits between the pickerview_wheelview_ and stl_SmartTabLayout_ groups.
     */
    @StyleableRes
    public static final int scaleStyle_scalableType = 6743;
  
    /**
     * The stl_SmartTabLayout_ group runs from 6744 to 6772, which is 29 entries. Paired names such
     * as stl_dividerColor and stl_dividerColors are separate constants with separate values (6754
     * and 6755). The same holds for stl_indicatorColor and stl_indicatorColors (6759 and 6760), so
     * one cannot stand in for the other.
     */
    @StyleableRes
    public static final int stl_SmartTabLayout_stl_clickable = 6744;
  
    @StyleableRes
    public static final int stl_SmartTabLayout_stl_customTabTextLayoutId = 6745;
  
    @StyleableRes
    public static final int stl_SmartTabLayout_stl_customTabTextViewId = 6746;
  
    @StyleableRes
    public static final int stl_SmartTabLayout_stl_defaultTabBackground = 6747;
  
    @StyleableRes
    public static final int stl_SmartTabLayout_stl_defaultTabTextAllCaps = 6748;
  
    @StyleableRes
    public static final int stl_SmartTabLayout_stl_defaultTabTextColor = 6749;
  
    @StyleableRes
    public static final int stl_SmartTabLayout_stl_defaultTabTextHorizontalPadding = 6750;
  
    @StyleableRes
    public static final int stl_SmartTabLayout_stl_defaultTabTextMinWidth = 6751;
  
    @StyleableRes
    public static final int stl_SmartTabLayout_stl_defaultTabTextSize = 6752;
  
    @StyleableRes
    public static final int stl_SmartTabLayout_stl_distributeEvenly = 6753;
  
    @StyleableRes
    public static final int stl_SmartTabLayout_stl_dividerColor = 6754;
  
    @StyleableRes
    public static final int stl_SmartTabLayout_stl_dividerColors = 6755;
  
    @StyleableRes
    public static final int stl_SmartTabLayout_stl_dividerThickness = 6756;
  
    @StyleableRes
    public static final int stl_SmartTabLayout_stl_drawDecorationAfterTab = 6757;
  
    @StyleableRes
    public static final int stl_SmartTabLayout_stl_indicatorAlwaysInCenter = 6758;
  
    @StyleableRes
    public static final int stl_SmartTabLayout_stl_indicatorColor = 6759;
  
    @StyleableRes
    public static final int stl_SmartTabLayout_stl_indicatorColors = 6760;
  
    @StyleableRes
    public static final int stl_SmartTabLayout_stl_indicatorCornerRadius = 6761;
  
    @StyleableRes
    public static final int stl_SmartTabLayout_stl_indicatorGravity = 6762;
  
    @StyleableRes
    public static final int stl_SmartTabLayout_stl_indicatorInFront = 6763;
  
    @StyleableRes
    public static final int stl_SmartTabLayout_stl_indicatorInterpolation = 6764;
  
    @StyleableRes
    public static final int stl_SmartTabLayout_stl_indicatorThickness = 6765;
  
    @StyleableRes
    public static final int stl_SmartTabLayout_stl_indicatorWidth = 6766;
  
    @StyleableRes
    public static final int stl_SmartTabLayout_stl_indicatorWithoutPadding = 6767;
  
    @StyleableRes
    public static final int stl_SmartTabLayout_stl_overlineColor = 6768;
  
    @StyleableRes
    public static final int stl_SmartTabLayout_stl_overlineThickness = 6769;
  
    @StyleableRes
    public static final int stl_SmartTabLayout_stl_titleOffset = 6770;
  
    @StyleableRes
    public static final int stl_SmartTabLayout_stl_underlineColor = 6771;
  
    /**
     * This is the highest value in the class, at 6772. Any constant placed after it in name order
     * would continue the run at 6773.
     */
    @StyleableRes
    public static final int stl_SmartTabLayout_stl_underlineThickness = 6772;
  }
}
