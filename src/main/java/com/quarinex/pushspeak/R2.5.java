package com.quarinex.pushspeak;
import androidx.annotation.LayoutRes;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

/**
 * Holds int constants for layout, plurals and string resources, grouped by resource type in nested
 * classes. Every field is static final with a constant initializer, so each is a compile-time
 * constant. It can appear as an annotation argument or a switch case label, and javac copies the
 * number into each class that reads it. A changed value therefore reaches a caller only when that
 * caller is recompiled too.
 */
public final class R2 {

    /**
     * Layout constants. The names are ordered by name, and the values rise by exactly one per
     * entry, from 3588 for the first to 3857 for the last, 270 entries in all. No value repeats,
     * here or in the other nested classes. That matters when constants from several of these
     * classes share one switch, because two equal case labels stop it from compiling.
     */
    public static final class layout {
        @LayoutRes
        public static final int abc_action_bar_title_item = 3588;
        @LayoutRes
        public static final int abc_action_bar_up_container = 3589;
        @LayoutRes
        public static final int abc_action_bar_view_list_nav_layout = 3590;
        @LayoutRes
        public static final int abc_action_menu_item_layout = 3591;
        @LayoutRes
        public static final int abc_action_menu_layout = 3592;
        @LayoutRes
        public static final int abc_action_mode_bar = 3593;
        @LayoutRes
        public static final int abc_action_mode_close_item_material = 3594;
        @LayoutRes
        public static final int abc_activity_chooser_view = 3595;
        @LayoutRes
        public static final int abc_activity_chooser_view_list_item = 3596;
        @LayoutRes
        public static final int abc_alert_dialog_button_bar_material = 3597;
        @LayoutRes
        public static final int abc_alert_dialog_material = 3598;
        @LayoutRes
        public static final int abc_alert_dialog_title_material = 3599;
        @LayoutRes
        public static final int abc_cascading_menu_item_layout = 3600;
        @LayoutRes
        public static final int abc_dialog_title_material = 3601;
        @LayoutRes
        public static final int abc_expanded_menu_layout = 3602;
        @LayoutRes
        public static final int abc_list_menu_item_checkbox = 3603;
        @LayoutRes
        public static final int abc_list_menu_item_icon = 3604;
        @LayoutRes
        public static final int abc_list_menu_item_layout = 3605;
        @LayoutRes
        public static final int abc_list_menu_item_radio = 3606;
        @LayoutRes
        public static final int abc_popup_menu_header_item_layout = 3607;
        @LayoutRes
        public static final int abc_popup_menu_item_layout = 3608;
        @LayoutRes
        public static final int abc_screen_content_include = 3609;
        @LayoutRes
        public static final int abc_screen_simple = 3610;
        @LayoutRes
        public static final int abc_screen_simple_overlay_action_mode = 3611;
        @LayoutRes
        public static final int abc_screen_toolbar = 3612;
        @LayoutRes
        public static final int abc_search_dropdown_item_icons_2line = 3613;
        @LayoutRes
        public static final int abc_search_view = 3614;
        @LayoutRes
        public static final int abc_select_dialog_material = 3615;
        @LayoutRes
        public static final int abc_tooltip = 3616;
        @LayoutRes
        public static final int activity_beta_active_alert = 3617;
        @LayoutRes
        public static final int activity_bitmap_clip = 3618;
        @LayoutRes
        public static final int activity_bluetooth_bonded = 3619;
        @LayoutRes
        public static final int activity_cashier = 3620;
        @LayoutRes
        public static final int activity_h5_full_page = 3621;
        @LayoutRes
        public static final int activity_h5_page = 3622;
        @LayoutRes
        public static final int activity_main = 3623;
        @LayoutRes
        public static final int activity_monitor = 3624;
        @LayoutRes
        public static final int activity_order_detail_tip_h5_page = 3625;
        @LayoutRes
        public static final int activity_paysuccess = 3626;
        @LayoutRes
        public static final int activity_refresh_list = 3627;
        @LayoutRes
        public static final int activity_title = 3628;
        @LayoutRes
        public static final int activity_title_overlap = 3629;
        @LayoutRes
        public static final int activity_update = 3630;
        @LayoutRes
        public static final int album_folder_item = 3631;
        @LayoutRes
        public static final int album_fragment_scale_image = 3632;
        @LayoutRes
        public static final int album_gallery = 3633;
        @LayoutRes
        public static final int album_gallery_footer_view = 3634;
        @LayoutRes
        public static final int album_gallery_item = 3635;
        @LayoutRes
        public static final int album_gallery_item_camera = 3636;
        @LayoutRes
        public static final int album_gallery_item_title = 3637;
        @LayoutRes
        public static final int album_preview = 3638;
        @LayoutRes
        public static final int album_video_progress_bar = 3639;
        @LayoutRes
        public static final int app_share_fragment_earn = 3640;
        @LayoutRes
        public static final int base_map_activity = 3641;
        @LayoutRes
        public static final int base_swipe_layout = 3642;
        @LayoutRes
        public static final int bbs_cms_10002 = 3643;
        @LayoutRes
        public static final int bbs_cms_10004 = 3644;
        @LayoutRes
        public static final int bbs_cms_10005 = 3645;
        @LayoutRes
        public static final int bbs_cms_10007 = 3646;
        @LayoutRes
        public static final int bbs_cms_10009 = 3647;
        @LayoutRes
        public static final int bbs_cms_10010 = 3648;
        @LayoutRes
        public static final int bbs_cms_10012 = 3649;
        @LayoutRes
        public static final int bbs_view_error_layout = 3650;
        @LayoutRes
        public static final int bbs_view_recycler = 3651;
        @LayoutRes
        public static final int bitmap_clip_frame_layout = 3652;
        @LayoutRes
        public static final int cashier_item_pay_recommend_tip = 3653;
        @LayoutRes
        public static final int cmbkeyboard = 3654;
        @LayoutRes
        public static final int cmbwebview = 3655;
        @LayoutRes
        public static final int cms_template_20004 = 3656;
        @LayoutRes
        public static final int cms_template_20005 = 3657;
        @LayoutRes
        public static final int cms_template_20006 = 3658;
        @LayoutRes
        public static final int cms_template_20012 = 3659;
        @LayoutRes
        public static final int cms_template_20013_recyclerview = 3660;
        @LayoutRes
        public static final int cms_template_20015 = 3661;
        @LayoutRes
        public static final int cms_template_horizontal_item_20013 = 3662;
        @LayoutRes
        public static final int cms_template_item_20007 = 3663;
        @LayoutRes
        public static final int cms_template_item_20013 = 3664;
        @LayoutRes
        public static final int common_activity_h5_full_page_withtitleid = 3665;
        @LayoutRes
        public static final int common_activity_h5_page_withtitleid = 3666;
        @LayoutRes
        public static final int common_activity_main = 3667;
        @LayoutRes
        public static final int common_activity_recycler_refresh = 3668;
        @LayoutRes
        public static final int common_activity_sample = 3669;
        @LayoutRes
        public static final int common_cms_activity_layout = 3670;
        @LayoutRes
        public static final int common_cms_layout = 3671;
        @LayoutRes
        public static final int common_dialog_base_confirm = 3672;
        @LayoutRes
        public static final int common_dialog_base_error = 3673;
        @LayoutRes
        public static final int common_dialog_base_loading = 3674;
        @LayoutRes
        public static final int common_dialog_forupdate = 3675;
        @LayoutRes
        public static final int common_fragment_scrollview = 3676;
        @LayoutRes
        public static final int common_sample_item = 3677;
        @LayoutRes
        public static final int confirm_dialog = 3678;
        @LayoutRes
        public static final int custom_dialog = 3679;
        @LayoutRes
        public static final int design_bottom_navigation_item = 3680;
        @LayoutRes
        public static final int design_bottom_sheet_dialog = 3681;
        @LayoutRes
        public static final int design_layout_snackbar = 3682;
        @LayoutRes
        public static final int design_layout_snackbar_include = 3683;
        @LayoutRes
        public static final int design_layout_tab_icon = 3684;
        @LayoutRes
        public static final int design_layout_tab_text = 3685;
        @LayoutRes
        public static final int design_menu_item_action_area = 3686;
        @LayoutRes
        public static final int design_navigation_item = 3687;
        @LayoutRes
        public static final int design_navigation_item_header = 3688;
        @LayoutRes
        public static final int design_navigation_item_separator = 3689;
        @LayoutRes
        public static final int design_navigation_item_subheader = 3690;
        @LayoutRes
        public static final int design_navigation_menu = 3691;
        @LayoutRes
        public static final int design_navigation_menu_item = 3692;
        @LayoutRes
        public static final int design_text_input_end_icon = 3693;
        @LayoutRes
        public static final int design_text_input_start_icon = 3694;
        @LayoutRes
        public static final int dialog_auth_code = 3695;
        @LayoutRes
        public static final int dialog_bxh_promotion_list = 3696;
        @LayoutRes
        public static final int dialog_call_phone = 3697;
        @LayoutRes
        public static final int dialog_card_list = 3698;
        @LayoutRes
        public static final int dialog_open_notification = 3699;
        @LayoutRes
        public static final int dialog_pay_packet = 3700;
        @LayoutRes
        public static final int dialog_pay_success_coupon = 3701;
        @LayoutRes
        public static final int dialog_progressbar_small = 3702;
        @LayoutRes
        public static final int dialog_push_notify = 3703;
        @LayoutRes
        public static final int dialog_selectbluetooth = 3704;
        @LayoutRes
        public static final int dialog_singel_confirm = 3705;
        @LayoutRes
        public static final int dialog_wallet_pay = 3706;
        @LayoutRes
        public static final int dialog_wifi_download = 3707;
        @LayoutRes
        public static final int exo_playback_control_view = 3708;
        @LayoutRes
        public static final int exo_simple_player_view = 3709;
        @LayoutRes
        public static final int fragment_h5_page = 3710;
        @LayoutRes
        public static final int fragment_refresh_list = 3711;
        @LayoutRes
        public static final int include_pickerview_topbar = 3712;
        @LayoutRes
        public static final int internet_is_down = 3713;
        @LayoutRes
        public static final int item_bluetooth = 3714;
        @LayoutRes
        public static final int item_cashier_bxh_detail = 3715;
        @LayoutRes
        public static final int item_cashier_bxh_disable_msg = 3716;
        @LayoutRes
        public static final int item_cashier_bxh_promotion_detail_disable = 3717;
        @LayoutRes
        public static final int item_cashier_bxh_promotion_detail_disable_title = 3718;
        @LayoutRes
        public static final int item_cashier_bxh_promotion_detail_enable = 3719;
        @LayoutRes
        public static final int item_cashier_bxh_promotion_detail_not_use = 3720;
        @LayoutRes
        public static final int item_cashier_bxh_promotion_type = 3721;
        @LayoutRes
        public static final int item_cashier_bxh_title = 3722;
        @LayoutRes
        public static final int item_cashier_card_detail = 3723;
        @LayoutRes
        public static final int item_cashier_more_pay_type = 3724;
        @LayoutRes
        public static final int item_cashier_order_amount = 3725;
        @LayoutRes
        public static final int item_cashier_other_pay_type_title = 3726;
        @LayoutRes
        public static final int item_cashier_pay_recommend = 3727;
        @LayoutRes
        public static final int item_cashier_recommend_head = 3728;
        @LayoutRes
        public static final int item_cashier_space = 3729;
        @LayoutRes
        public static final int item_cashier_top_tip = 3730;
        @LayoutRes
        public static final int item_cashier_top_tips = 3731;
        @LayoutRes
        public static final int item_cashier_way = 3732;
        @LayoutRes
        public static final int item_cashier_xing_bei_amount = 3733;
        @LayoutRes
        public static final int item_pay_payinfo = 3734;
        @LayoutRes
        public static final int item_pay_recommend_end = 3735;
        @LayoutRes
        public static final int item_recommend_promotion = 3736;
        @LayoutRes
        public static final int item_recommend_view = 3737;
        @LayoutRes
        public static final int kids_want_self_support_label = 3738;
        @LayoutRes
        public static final int kw_universal_activity_record_video = 3739;
        @LayoutRes
        public static final int kw_universal_video_edit = 3740;
        @LayoutRes
        public static final int kw_universal_view_video_player = 3741;
        @LayoutRes
        public static final int layout_basepickerview = 3742;
        @LayoutRes
        public static final int layout_loading_dialog = 3743;
        @LayoutRes
        public static final int layout_refresh_network = 3744;
        @LayoutRes
        public static final int layout_tab_item = 3745;
        @LayoutRes
        public static final int layout_top_tips = 3746;
        @LayoutRes
        public static final int list_empty_net_view = 3747;
        @LayoutRes
        public static final int list_footer_loadmore = 3748;
        @LayoutRes
        public static final int ls_fragment_share = 3749;
        @LayoutRes
        public static final int ls_share_fragment_poster = 3750;
        @LayoutRes
        public static final int ls_share_fragment_qrcode_inner = 3751;
        @LayoutRes
        public static final int mtrl_alert_dialog = 3752;
        @LayoutRes
        public static final int mtrl_alert_dialog_actions = 3753;
        @LayoutRes
        public static final int mtrl_alert_dialog_title = 3754;
        @LayoutRes
        public static final int mtrl_alert_select_dialog_item = 3755;
        @LayoutRes
        public static final int mtrl_alert_select_dialog_multichoice = 3756;
        @LayoutRes
        public static final int mtrl_alert_select_dialog_singlechoice = 3757;
        @LayoutRes
        public static final int mtrl_calendar_day = 3758;
        @LayoutRes
        public static final int mtrl_calendar_day_of_week = 3759;
        @LayoutRes
        public static final int mtrl_calendar_days_of_week = 3760;
        @LayoutRes
        public static final int mtrl_calendar_horizontal = 3761;
        @LayoutRes
        public static final int mtrl_calendar_month = 3762;
        @LayoutRes
        public static final int mtrl_calendar_month_labeled = 3763;
        @LayoutRes
        public static final int mtrl_calendar_month_navigation = 3764;
        @LayoutRes
        public static final int mtrl_calendar_months = 3765;
        @LayoutRes
        public static final int mtrl_calendar_vertical = 3766;
        @LayoutRes
        public static final int mtrl_calendar_year = 3767;
        @LayoutRes
        public static final int mtrl_layout_snackbar = 3768;
        @LayoutRes
        public static final int mtrl_layout_snackbar_include = 3769;
        @LayoutRes
        public static final int mtrl_picker_actions = 3770;
        @LayoutRes
        public static final int mtrl_picker_dialog = 3771;
        @LayoutRes
        public static final int mtrl_picker_fullscreen = 3772;
        @LayoutRes
        public static final int mtrl_picker_header_dialog = 3773;
        @LayoutRes
        public static final int mtrl_picker_header_fullscreen = 3774;
        @LayoutRes
        public static final int mtrl_picker_header_selection_text = 3775;
        @LayoutRes
        public static final int mtrl_picker_header_title_text = 3776;
        @LayoutRes
        public static final int mtrl_picker_header_toggle = 3777;
        @LayoutRes
        public static final int mtrl_picker_text_input_date = 3778;
        @LayoutRes
        public static final int mtrl_picker_text_input_date_range = 3779;
        @LayoutRes
        public static final int notification_action = 3780;
        @LayoutRes
        public static final int notification_action_tombstone = 3781;
        @LayoutRes
        public static final int notification_media_action = 3782;
        @LayoutRes
        public static final int notification_media_cancel_action = 3783;
        @LayoutRes
        public static final int notification_template_big_media = 3784;
        @LayoutRes
        public static final int notification_template_big_media_custom = 3785;
        @LayoutRes
        public static final int notification_template_big_media_narrow = 3786;
        @LayoutRes
        public static final int notification_template_big_media_narrow_custom = 3787;
        @LayoutRes
        public static final int notification_template_custom_big = 3788;
        @LayoutRes
        public static final int notification_template_icon_group = 3789;
        @LayoutRes
        public static final int notification_template_lines = 3790;
        @LayoutRes
        public static final int notification_template_lines_media = 3791;
        @LayoutRes
        public static final int notification_template_media = 3792;
        @LayoutRes
        public static final int notification_template_media_custom = 3793;
        @LayoutRes
        public static final int notification_template_part_chronometer = 3794;
        @LayoutRes
        public static final int notification_template_part_time = 3795;
        @LayoutRes
        public static final int pickerview_options = 3796;
        @LayoutRes
        public static final int pickerview_time = 3797;
        @LayoutRes
        public static final int recommend_promotion_item = 3798;
        @LayoutRes
        public static final int recycleview_footer_loadmore = 3799;
        @LayoutRes
        public static final int scan_activity = 3800;
        @LayoutRes
        public static final int scan_activity_scan = 3801;
        @LayoutRes
        public static final int scan_tab_item = 3802;
        @LayoutRes
        public static final int select_dialog_item_material = 3803;
        @LayoutRes
        public static final int select_dialog_multichoice_material = 3804;
        @LayoutRes
        public static final int select_dialog_singlechoice_material = 3805;
        @LayoutRes
        public static final int share_czj_online_layout = 3806;
        @LayoutRes
        public static final int share_feedback_layout = 3807;
        @LayoutRes
        public static final int share_fragment_bitmap = 3808;
        @LayoutRes
        public static final int share_fragment_copy_board = 3809;
        @LayoutRes
        public static final int share_fragment_czj_qrcode = 3810;
        @LayoutRes
        public static final int share_fragment_edit = 3811;
        @LayoutRes
        public static final int share_fragment_only_loading = 3812;
        @LayoutRes
        public static final int share_fragment_open = 3813;
        @LayoutRes
        public static final int share_fragment_open_bitmap = 3814;
        @LayoutRes
        public static final int share_fragment_open_bitmap_sph = 3815;
        @LayoutRes
        public static final int share_fragment_poster = 3816;
        @LayoutRes
        public static final int share_fragment_poster_option = 3817;
        @LayoutRes
        public static final int share_fragment_poster_templet = 3818;
        @LayoutRes
        public static final int share_fragment_qrcode = 3819;
        @LayoutRes
        public static final int share_fragment_qrcode_inner = 3820;
        @LayoutRes
        public static final int share_fragment_recommend = 3821;
        @LayoutRes
        public static final int share_fragment_share = 3822;
        @LayoutRes
        public static final int share_fragment_stub = 3823;
        @LayoutRes
        public static final int share_include_czj_qrcode = 3824;
        @LayoutRes
        public static final int share_rk_fragment_item_big = 3825;
        @LayoutRes
        public static final int share_rk_fragment_item_small = 3826;
        @LayoutRes
        public static final int share_rk_fragment_long_bitmap = 3827;
        @LayoutRes
        public static final int share_rk_fragment_poster = 3828;
        @LayoutRes
        public static final int share_rk_fragment_qrcode = 3829;
        @LayoutRes
        public static final int share_rk_fragment_qrcode_inner = 3830;
        @LayoutRes
        public static final int share_rk_fragment_share = 3831;
        @LayoutRes
        public static final int share_rk_view_message = 3832;
        @LayoutRes
        public static final int share_skin_list_item = 3833;
        @LayoutRes
        public static final int share_view_circle = 3834;
        @LayoutRes
        public static final int share_view_message = 3835;
        @LayoutRes
        public static final int share_view_offline_layout = 3836;
        @LayoutRes
        public static final int support_simple_spinner_dropdown_item = 3837;
        @LayoutRes
        public static final int test_action_chip = 3838;
        @LayoutRes
        public static final int test_design_checkbox = 3839;
        @LayoutRes
        public static final int test_reflow_chipgroup = 3840;
        @LayoutRes
        public static final int test_toolbar = 3841;
        @LayoutRes
        public static final int test_toolbar_custom_background = 3842;
        @LayoutRes
        public static final int test_toolbar_elevation = 3843;
        @LayoutRes
        public static final int test_toolbar_surface = 3844;
        @LayoutRes
        public static final int text_view_with_line_height_from_appearance = 3845;
        @LayoutRes
        public static final int text_view_with_line_height_from_layout = 3846;
        @LayoutRes
        public static final int text_view_with_line_height_from_style = 3847;
        @LayoutRes
        public static final int text_view_with_theme_line_height = 3848;
        @LayoutRes
        public static final int text_view_without_line_height = 3849;
        @LayoutRes
        public static final int upush_notification = 3850;
        @LayoutRes
        public static final int view_amount = 3851;
        @LayoutRes
        public static final int view_divider = 3852;
        @LayoutRes
        public static final int view_empty_state_layout = 3853;
        @LayoutRes
        public static final int view_error_state_layout = 3854;
        @LayoutRes
        public static final int view_gridpasswordview = 3855;
        @LayoutRes
        public static final int view_loading_state_layout = 3856;
        @LayoutRes
        public static final int view_textview = 3857;
    }

    /**
     * Holds a single constant, 3858, the next number after the last layout value (3857), so
     * numbering runs on from the layout class without a gap.
     */
    public static final class plurals {
        @PluralsRes
        public static final int mtrl_badge_content_description = 3858;
    }

    /**
     * String constants start at 4346 rather than at 3859, right after the plurals value, so 3859
     * to 4345 belong to none of the shown constants. Within this class the numbering is again
     * consecutive and ordered by name, 4346 to 4386, 41 entries. Uppercase sorts before lowercase,
     * so strUpgradeDialog... comes before string_cancel.
     */
    public static final class string {
        @StringRes
        public static final int strUpgradeDialogUpdateTimeLabel = 4346;
        @StringRes
        public static final int strUpgradeDialogUpgradeBtn = 4347;
        @StringRes
        public static final int strUpgradeDialogVersionLabel = 4348;
        @StringRes
        public static final int string_cancel = 4349;
        @StringRes
        public static final int string_confirm = 4350;
        @StringRes
        public static final int string_error_title = 4351;
        @StringRes
        public static final int support_code_tips = 4352;
        @StringRes
        public static final int tcp_speed = 4353;
        @StringRes
        public static final int text_copy_fail = 4354;
        @StringRes
        public static final int text_copy_success = 4355;
        @StringRes
        public static final int tm_album_max_time = 4356;
        @StringRes
        public static final int tm_album_select_time = 4357;
        @StringRes
        public static final int to_open = 4358;
        @StringRes
        public static final int to_set = 4359;
        @StringRes
        public static final int toggle_player = 4360;
        @StringRes
        public static final int toggle_ratio = 4361;
        @StringRes
        public static final int toggle_render = 4362;
        @StringRes
        public static final int track_position_x_y = 4363;
        @StringRes
        public static final int track_value = 4364;
        @StringRes
        public static final int track_value_2 = 4365;
        @StringRes
        public static final int tracks = 4366;
        @StringRes
        public static final int unnetwork_pay_again_tip = 4367;
        @StringRes
        public static final int update_text_download_done = 4368;
        @StringRes
        public static final int update_text_download_ing = 4369;
        @StringRes
        public static final int update_text_error_download = 4370;
        @StringRes
        public static final int update_text_latest_default = 4371;
        @StringRes
        public static final int update_text_new_version_toast = 4372;
        @StringRes
        public static final int update_text_next_update = 4373;
        @StringRes
        public static final int update_text_progress = 4374;
        @StringRes
        public static final int update_text_progress_default = 4375;
        @StringRes
        public static final int update_text_status_title = 4376;
        @StringRes
        public static final int update_text_status_title_loading = 4377;
        @StringRes
        public static final int update_text_update = 4378;
        @StringRes
        public static final int v_cache = 4379;
        @StringRes
        public static final int vdec = 4380;
        @StringRes
        public static final int wallet_not_open = 4381;
        @StringRes
        public static final int we_have_update = 4382;
        @StringRes
        public static final int wifi_download_hint_content = 4383;
        @StringRes
        public static final int wifi_download_wait = 4384;
        @StringRes
        public static final int xxr_open_tip = 4385;
        @StringRes
        public static final int yuan = 4386;
    }
}
