package com.daldenia.printer;

import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

// Nested string and style resource identifier constants, mapping resource names to their numeric ids.
public final class R2 {

  /**
   * String identifiers run from 3878 to 4019, one apart with no gaps, which gives 142 entries
   * (4019 - 3878 + 1). They ascend in plain character-code order of the names, so names starting
   * with a capital letter come before lowercase ones.
   */
  public static final class string {

    /**
     * Each field is a static final int set from a literal, so it is a compile-time constant. The
     * Java compiler copies the number into every class that uses it. Changing a value here has no
     * effect on those classes until they are recompiled too.
     */
    @StringRes
    public static final int N_A = 3878;

    /**
     * Because the values are constants, they may be used in switch case labels and annotation
     * arguments. Two fields with the same value would clash as case labels in one switch, so every
     * value in this class stays distinct.
     */
    @StringRes
    public static final int TrackType_audio = 3879;

    @StringRes
    public static final int TrackType_metadata = 3880;

    @StringRes
    public static final int TrackType_subtitle = 3881;

    @StringRes
    public static final int TrackType_timedtext = 3882;

    @StringRes
    public static final int TrackType_unknown = 3883;

    @StringRes
    public static final int TrackType_video = 3884;

    @StringRes
    public static final int VideoView_ar_16_9_fit_parent = 3885;

    @StringRes
    public static final int VideoView_ar_4_3_fit_parent = 3886;

    @StringRes
    public static final int VideoView_ar_aspect_fill_parent = 3887;

    @StringRes
    public static final int VideoView_ar_aspect_fit_parent = 3888;

    @StringRes
    public static final int VideoView_ar_aspect_wrap_content = 3889;

    @StringRes
    public static final int VideoView_ar_match_parent = 3890;

    @StringRes
    public static final int VideoView_error_button = 3891;

    @StringRes
    public static final int VideoView_error_text_invalid_progressive_playback = 3892;

    @StringRes
    public static final int VideoView_error_text_unknown = 3893;

    @StringRes
    public static final int VideoView_player_AndroidMediaPlayer = 3894;

    @StringRes
    public static final int VideoView_player_IjkExoMediaPlayer = 3895;

    @StringRes
    public static final int VideoView_player_IjkMediaPlayer = 3896;

    @StringRes
    public static final int VideoView_player_none = 3897;

    @StringRes
    public static final int VideoView_render_none = 3898;

    @StringRes
    public static final int VideoView_render_surface_view = 3899;

    @StringRes
    public static final int VideoView_render_texture_view = 3900;

    /**
     * This is the first lowercase name, and it follows VideoView_render_texture_view at 3900.
     * Capitals sort before lowercase by character code, so the uppercase block comes first.
     */
    @StringRes
    public static final int a_cache = 3901;

    @StringRes
    public static final int abc_action_bar_home_description = 3902;

    @StringRes
    public static final int abc_action_bar_home_description_format = 3903;

    @StringRes
    public static final int abc_action_bar_home_subtitle_description_format = 3904;

    @StringRes
    public static final int abc_action_bar_up_description = 3905;

    @StringRes
    public static final int abc_action_menu_overflow_description = 3906;

    @StringRes
    public static final int abc_action_mode_done = 3907;

    @StringRes
    public static final int abc_activity_chooser_view_see_all = 3908;

    @StringRes
    public static final int abc_activitychooserview_choose_application = 3909;

    @StringRes
    public static final int abc_capital_off = 3910;

    @StringRes
    public static final int abc_capital_on = 3911;

    /**
     * Within a shared prefix, a digit orders entries before letters would. body_1 (3912) precedes
     * body_2 (3913), and display_1 to display_4 take 3916 to 3919 in turn.
     */
    @StringRes
    public static final int abc_font_family_body_1_material = 3912;

    @StringRes
    public static final int abc_font_family_body_2_material = 3913;

    @StringRes
    public static final int abc_font_family_button_material = 3914;

    @StringRes
    public static final int abc_font_family_caption_material = 3915;

    @StringRes
    public static final int abc_font_family_display_1_material = 3916;

    @StringRes
    public static final int abc_font_family_display_2_material = 3917;

    @StringRes
    public static final int abc_font_family_display_3_material = 3918;

    @StringRes
    public static final int abc_font_family_display_4_material = 3919;

    @StringRes
    public static final int abc_font_family_headline_material = 3920;

    @StringRes
    public static final int abc_font_family_menu_material = 3921;

    @StringRes
    public static final int abc_font_family_subhead_material = 3922;

    @StringRes
    public static final int abc_font_family_title_material = 3923;

    @StringRes
    public static final int abc_menu_alt_shortcut_label = 3924;

    @StringRes
    public static final int abc_menu_ctrl_shortcut_label = 3925;

    @StringRes
    public static final int abc_menu_delete_shortcut_label = 3926;

    @StringRes
    public static final int abc_menu_enter_shortcut_label = 3927;

    @StringRes
    public static final int abc_menu_function_shortcut_label = 3928;

    @StringRes
    public static final int abc_menu_meta_shortcut_label = 3929;

    @StringRes
    public static final int abc_menu_shift_shortcut_label = 3930;

    @StringRes
    public static final int abc_menu_space_shortcut_label = 3931;

    @StringRes
    public static final int abc_menu_sym_shortcut_label = 3932;

    @StringRes
    public static final int abc_prepend_shortcut_label = 3933;

    @StringRes
    public static final int abc_search_hint = 3934;

    @StringRes
    public static final int abc_searchview_description_clear = 3935;

    @StringRes
    public static final int abc_searchview_description_query = 3936;

    @StringRes
    public static final int abc_searchview_description_search = 3937;

    @StringRes
    public static final int abc_searchview_description_submit = 3938;

    @StringRes
    public static final int abc_searchview_description_voice = 3939;

    @StringRes
    public static final int abc_shareactionprovider_share_with = 3940;

    @StringRes
    public static final int abc_shareactionprovider_share_with_application = 3941;

    @StringRes
    public static final int abc_toolbar_collapse_description = 3942;

    @StringRes
    public static final int active_now = 3943;

    @StringRes
    public static final int add_success = 3944;

    @StringRes
    public static final int album_camera_error = 3945;

    @StringRes
    public static final int album_camera_invalid = 3946;

    @StringRes
    public static final int album_camera_permission = 3947;

    @StringRes
    public static final int album_extra_video_except_photo = 3948;

    @StringRes
    public static final int album_invalid = 3949;

    @StringRes
    public static final int album_max_pic_count_hint = 3950;

    @StringRes
    public static final int album_max_pic_video_count_hint = 3951;

    @StringRes
    public static final int album_max_video_count_hint = 3952;

    @StringRes
    public static final int album_no_pic_selected = 3953;

    @StringRes
    public static final int album_permission_apply = 3954;

    @StringRes
    public static final int album_permission_camera = 3955;

    @StringRes
    public static final int album_permission_external_storage = 3956;

    @StringRes
    public static final int album_permission_msg = 3957;

    @StringRes
    public static final int album_progress_bar_anthology = 3958;

    @StringRes
    public static final int app_name = 3959;

    @StringRes
    public static final int appbar_scrolling_view_behavior = 3960;

    @StringRes
    public static final int base_cancel = 3961;

    @StringRes
    public static final int base_confirm = 3962;

    @StringRes
    public static final int base_download_fail = 3963;

    @StringRes
    public static final int base_download_success = 3964;

    @StringRes
    public static final int base_error_net = 3965;

    @StringRes
    public static final int base_error_refresh = 3966;

    @StringRes
    public static final int base_error_tip = 3967;

    @StringRes
    public static final int base_invalid = 3968;

    @StringRes
    public static final int base_loading = 3969;

    @StringRes
    public static final int base_login_somewhere = 3970;

    @StringRes
    public static final int base_permissions_content = 3971;

    @StringRes
    public static final int base_permissions_setting = 3972;

    @StringRes
    public static final int base_permissions_title = 3973;

    @StringRes
    public static final int base_save = 3974;

    @StringRes
    public static final int base_save_fail = 3975;

    @StringRes
    public static final int base_save_success = 3976;

    @StringRes
    public static final int base_success_login = 3977;

    @StringRes
    public static final int bbs_error_view_click_to_refresh = 3978;

    @StringRes
    public static final int bbs_error_view_load_error_click_to_refresh = 3979;

    @StringRes
    public static final int bbs_error_view_loading = 3980;

    @StringRes
    public static final int bbs_error_view_network_error_click_to_refresh = 3981;

    @StringRes
    public static final int bbs_error_view_no_data = 3982;

    @StringRes
    public static final int bbs_reload = 3983;

    @StringRes
    public static final int bit_rate = 3984;

    @StringRes
    public static final int bottom_sheet_behavior = 3985;

    @StringRes
    public static final int card_amount = 3986;

    @StringRes
    public static final int card_detail_icon = 3987;

    @StringRes
    public static final int card_list_detail = 3988;

    @StringRes
    public static final int card_order_amount = 3989;

    @StringRes
    public static final int card_total_context = 3990;

    @StringRes
    public static final int cashier_bxh_auth_total_amount = 3991;

    @StringRes
    public static final int cashier_bxh_left = 3992;

    @StringRes
    public static final int cashier_bxh_promotion_disable_title = 3993;

    @StringRes
    public static final int cashier_bxh_promotion_do_not_use = 3994;

    @StringRes
    public static final int cashier_bxh_promotion_title = 3995;

    @StringRes
    public static final int cashier_bxh_promotion_type = 3996;

    @StringRes
    public static final int cashier_bxh_promotion_type_default = 3997;

    @StringRes
    public static final int cashier_bxh_promotion_type_no_enable = 3998;

    @StringRes
    public static final int cashier_bxh_total_amount = 3999;

    /**
     * The values cross 4000 here with no break. Nothing in this class groups ids by thousands, so
     * the round number carries no meaning of its own.
     */
    @StringRes
    public static final int cashier_cancel = 4000;

    @StringRes
    public static final int cashier_card_pay = 4001;

    @StringRes
    public static final int cashier_code_cancel = 4002;

    @StringRes
    public static final int cashier_code_done = 4003;

    @StringRes
    public static final int cashier_code_failed = 4004;

    @StringRes
    public static final int cashier_code_format = 4005;

    @StringRes
    public static final int cashier_code_get_yu_yin = 4006;

    @StringRes
    public static final int cashier_code_getting_yu_yin = 4007;

    @StringRes
    public static final int cashier_code_input = 4008;

    @StringRes
    public static final int cashier_code_pay_amount = 4009;

    @StringRes
    public static final int cashier_code_sent = 4010;

    @StringRes
    public static final int cashier_code_total_pay_back = 4011;

    @StringRes
    public static final int cashier_code_use_mi_ma = 4012;

    @StringRes
    public static final int cashier_code_yu_yin_failed = 4013;

    @StringRes
    public static final int cashier_common_pay = 4014;

    @StringRes
    public static final int cashier_confirm = 4015;

    @StringRes
    public static final int cashier_info_fail = 4016;

    @StringRes
    public static final int cashier_instalment_type = 4017;

    @StringRes
    public static final int cashier_need_pay_amount = 4018;

    /**
     * This is the last string id. The style ids start at 5052, so the two classes do not overlap.
     * No string value can equal a style value, although both are plain ints to the Java type
     * system.
     */
    @StringRes
    public static final int cashier_net_error = 4019;
  }

  /**
   * Style identifiers run from 5052 to 5179, one apart with no gaps, which gives 128 entries (5179
   * - 5052 + 1). They follow the same character-code order of names as the string class.
   */
  public static final class style {

    @StyleRes
    public static final int Widget_AppCompat_RatingBar_Indicator = 5052;

    @StyleRes
    public static final int Widget_AppCompat_RatingBar_Small = 5053;

    @StyleRes
    public static final int Widget_AppCompat_SearchView = 5054;

    @StyleRes
    public static final int Widget_AppCompat_SearchView_ActionBar = 5055;

    @StyleRes
    public static final int Widget_AppCompat_SeekBar = 5056;

    @StyleRes
    public static final int Widget_AppCompat_SeekBar_Discrete = 5057;

    @StyleRes
    public static final int Widget_AppCompat_Spinner = 5058;

    @StyleRes
    public static final int Widget_AppCompat_Spinner_DropDown = 5059;

    @StyleRes
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 5060;

    @StyleRes
    public static final int Widget_AppCompat_Spinner_Underlined = 5061;

    @StyleRes
    public static final int Widget_AppCompat_TextView = 5062;

    @StyleRes
    public static final int Widget_AppCompat_TextView_SpinnerItem = 5063;

    @StyleRes
    public static final int Widget_AppCompat_Toolbar = 5064;

    @StyleRes
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 5065;

    /**
     * Compat sorts before Design, and Design before MaterialComponents, letter by letter after the
     * shared Widget_ prefix. This is why these two entries sit between the AppCompat and Design
     * blocks.
     */
    @StyleRes
    public static final int Widget_Compat_NotificationActionContainer = 5066;

    @StyleRes
    public static final int Widget_Compat_NotificationActionText = 5067;

    @StyleRes
    public static final int Widget_Design_AppBarLayout = 5068;

    @StyleRes
    public static final int Widget_Design_BottomNavigationView = 5069;

    @StyleRes
    public static final int Widget_Design_BottomSheet_Modal = 5070;

    @StyleRes
    public static final int Widget_Design_CollapsingToolbar = 5071;

    @StyleRes
    public static final int Widget_Design_FloatingActionButton = 5072;

    @StyleRes
    public static final int Widget_Design_NavigationView = 5073;

    @StyleRes
    public static final int Widget_Design_ScrimInsetsFrameLayout = 5074;

    @StyleRes
    public static final int Widget_Design_Snackbar = 5075;

    @StyleRes
    public static final int Widget_Design_TabLayout = 5076;

    @StyleRes
    public static final int Widget_Design_TextInputEditText = 5077;

    @StyleRes
    public static final int Widget_Design_TextInputLayout = 5078;

    @StyleRes
    public static final int Widget_MaterialComponents_ActionBar_Primary = 5079;

    @StyleRes
    public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 5080;

    @StyleRes
    public static final int Widget_MaterialComponents_ActionBar_Solid = 5081;

    @StyleRes
    public static final int Widget_MaterialComponents_ActionBar_Surface = 5082;

    @StyleRes
    public static final int Widget_MaterialComponents_AppBarLayout_Primary = 5083;

    @StyleRes
    public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 5084;

    @StyleRes
    public static final int Widget_MaterialComponents_AppBarLayout_Surface = 5085;

    @StyleRes
    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 5086;

    @StyleRes
    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 5087;

    @StyleRes
    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 5088;

    @StyleRes
    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 5089;

    @StyleRes
    public static final int Widget_MaterialComponents_Badge = 5090;

    @StyleRes
    public static final int Widget_MaterialComponents_BottomAppBar = 5091;

    @StyleRes
    public static final int Widget_MaterialComponents_BottomAppBar_Colored = 5092;

    @StyleRes
    public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 5093;

    @StyleRes
    public static final int Widget_MaterialComponents_BottomNavigationView = 5094;

    @StyleRes
    public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 5095;

    @StyleRes
    public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 5096;

    @StyleRes
    public static final int Widget_MaterialComponents_BottomSheet = 5097;

    @StyleRes
    public static final int Widget_MaterialComponents_BottomSheet_Modal = 5098;

    @StyleRes
    public static final int Widget_MaterialComponents_Button = 5099;

    @StyleRes
    public static final int Widget_MaterialComponents_Button_Icon = 5100;

    @StyleRes
    public static final int Widget_MaterialComponents_Button_OutlinedButton = 5101;

    @StyleRes
    public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 5102;

    @StyleRes
    public static final int Widget_MaterialComponents_Button_TextButton = 5103;

    @StyleRes
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 5104;

    @StyleRes
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 5105;

    @StyleRes
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 5106;

    @StyleRes
    public static final int Widget_MaterialComponents_Button_TextButton_Icon = 5107;

    @StyleRes
    public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 5108;

    @StyleRes
    public static final int Widget_MaterialComponents_Button_UnelevatedButton = 5109;

    @StyleRes
    public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 5110;

    @StyleRes
    public static final int Widget_MaterialComponents_CardView = 5111;

    @StyleRes
    public static final int Widget_MaterialComponents_CheckedTextView = 5112;

    /**
     * ChipGroup (5113) comes before Chip_Action (5114) because 'G' has a lower character code than
     * '_'. A sort that treats the underscore as a word break would swap them and shift these
     * values.
     */
    @StyleRes
    public static final int Widget_MaterialComponents_ChipGroup = 5113;

    @StyleRes
    public static final int Widget_MaterialComponents_Chip_Action = 5114;

    @StyleRes
    public static final int Widget_MaterialComponents_Chip_Choice = 5115;

    @StyleRes
    public static final int Widget_MaterialComponents_Chip_Entry = 5116;

    @StyleRes
    public static final int Widget_MaterialComponents_Chip_Filter = 5117;

    @StyleRes
    public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 5118;

    @StyleRes
    public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 5119;

    @StyleRes
    public static final int Widget_MaterialComponents_CompoundButton_Switch = 5120;

    @StyleRes
    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 5121;

    @StyleRes
    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 5122;

    @StyleRes
    public static final int Widget_MaterialComponents_FloatingActionButton = 5123;

    @StyleRes
    public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 5124;

    @StyleRes
    public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 5125;

    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar = 5126;

    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_Day = 5127;

    /**
     * DayTextView (5128) sits between Day (5127) and Day_Invalid (5129). 'T' sorts before '_', so
     * the entry without an underscore wins at the first differing character.
     */
    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 5128;

    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 5129;

    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 5130;

    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 5131;

    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 5132;

    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 5133;

    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 5134;

    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 5135;

    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 5136;

    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 5137;

    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 5138;

    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 5139;

    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_Item = 5140;

    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_Year = 5141;

    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 5142;

    @StyleRes
    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 5143;

    @StyleRes
    public static final int Widget_MaterialComponents_NavigationView = 5144;

    @StyleRes
    public static final int Widget_MaterialComponents_PopupMenu = 5145;

    @StyleRes
    public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 5146;

    @StyleRes
    public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 5147;

    @StyleRes
    public static final int Widget_MaterialComponents_PopupMenu_Overflow = 5148;

    @StyleRes
    public static final int Widget_MaterialComponents_ShapeableImageView = 5149;

    @StyleRes
    public static final int Widget_MaterialComponents_Slider = 5150;

    @StyleRes
    public static final int Widget_MaterialComponents_Snackbar = 5151;

    @StyleRes
    public static final int Widget_MaterialComponents_Snackbar_FullWidth = 5152;

    @StyleRes
    public static final int Widget_MaterialComponents_Snackbar_TextView = 5153;

    @StyleRes
    public static final int Widget_MaterialComponents_TabLayout = 5154;

    @StyleRes
    public static final int Widget_MaterialComponents_TabLayout_Colored = 5155;

    @StyleRes
    public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 5156;

    @StyleRes
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 5157;

    @StyleRes
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 5158;

    @StyleRes
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 5159;

    @StyleRes
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 5160;

    @StyleRes
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 5161;

    @StyleRes
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 5162;

    /**
     * Dense_ExposedDropdownMenu (5163) precedes ExposedDropdownMenu (5164) under FilledBox because
     * 'D' sorts before 'E'. This holds even though the shorter name is a suffix of the longer one.
     */
    @StyleRes
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 5163;

    @StyleRes
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 5164;

    @StyleRes
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 5165;

    @StyleRes
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 5166;

    /**
     * The OutlinedBox entries repeat the FilledBox pattern four ids later (5163 becomes 5167, and
     * 5164 becomes 5168). Both groups contain the same four variants.
     */
    @StyleRes
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 5167;

    @StyleRes
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 5168;

    @StyleRes
    public static final int Widget_MaterialComponents_TextView = 5169;

    @StyleRes
    public static final int Widget_MaterialComponents_Toolbar = 5170;

    @StyleRes
    public static final int Widget_MaterialComponents_Toolbar_Primary = 5171;

    @StyleRes
    public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 5172;

    @StyleRes
    public static final int Widget_MaterialComponents_Toolbar_Surface = 5173;

    @StyleRes
    public static final int Widget_MaterialComponents_Tooltip = 5174;

    @StyleRes
    public static final int Widget_Support_CoordinatorLayout = 5175;

    /**
     * This is the first lowercase style name, and it follows Widget_Support_CoordinatorLayout at
     * 5175. The last four entries (5176 to 5179) are the lowercase-initial names in character-code
     * order.
     */
    @StyleRes
    public static final int bbs_video_play_loading = 5176;

    /**
     * custom_dialog2 is a single name and does not imply a sibling. No custom_dialog or
     * custom_dialog1 entry exists in this class.
     */
    @StyleRes
    public static final int custom_dialog2 = 5177;

    @StyleRes
    public static final int picker_view_scale_anim = 5178;

    /**
     * slide_anim (5179) follows scale_anim (5178) because 'l' sorts after 'c'. This is the highest
     * id in the file. Adding a name that sorts in the middle keeps the run gap-free only if every
     * later value moves up by one, and each class holding the old numbers must then be rebuilt.
     */
    @StyleRes
    public static final int picker_view_slide_anim = 5179;
  }
}
