package com.daldenia.printer;
import androidx.annotation.LayoutRes;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

/**
 * Holds resource ids as static final int fields of final nested classes, so every value is a
 * compile-time constant. Such constants may appear where Java demands a constant expression, such
 * as annotation arguments and switch case labels. The same property makes the compiler copy each
 * number into every class that reads it, so a value changed here has no effect on those classes
 * until they are recompiled.
 */
public final class R2 {
    /**
     * String ids: forty consecutive values from 0x110E to 0x1135 (4366 to 4405). The names are in
     * ASCII order, so a capital letter sorts before a lowercase one at the same position. That is
     * why strUpgradeDialogUpgradeBtn comes before string_cancel ('U' is below 'i'), and to_open
     * and to_set come before toggle_player ('_' is below 'g').
     */
    public static final class string{
        @StringRes
        public static final int strUpgradeDialogUpgradeBtn=0x110E;
        @StringRes
        public static final int strUpgradeDialogVersionLabel=0x110F;
        @StringRes
        public static final int string_cancel=0x1110;
        @StringRes
        public static final int string_confirm=0x1111;
        @StringRes
        public static final int string_error_title=0x1112;
        @StringRes
        public static final int support_code_tips=0x1113;
        @StringRes
        public static final int tcp_speed=0x1114;
        @StringRes
        public static final int text_copy_fail=0x1115;
        @StringRes
        public static final int text_copy_success=0x1116;
        @StringRes
        public static final int tm_album_max_time=0x1117;
        @StringRes
        public static final int tm_album_select_time=0x1118;
        @StringRes
        public static final int to_open=0x1119;
        @StringRes
        public static final int to_set=0x111A;
        @StringRes
        public static final int toggle_player=0x111B;
        @StringRes
        public static final int toggle_ratio=0x111C;
        @StringRes
        public static final int toggle_render=0x111D;
        @StringRes
        public static final int track_position_x_y=0x111E;
        @StringRes
        public static final int track_value=0x111F;
        @StringRes
        public static final int track_value_2=0x1120;
        @StringRes
        public static final int tracks=0x1121;
        @StringRes
        public static final int unnetwork_pay_again_tip=0x1122;
        @StringRes
        public static final int update_text_download_done=0x1123;
        @StringRes
        public static final int update_text_download_ing=0x1124;
        @StringRes
        public static final int update_text_error_download=0x1125;
        @StringRes
        public static final int update_text_latest_default=0x1126;
        @StringRes
        public static final int update_text_new_version_toast=0x1127;
        @StringRes
        public static final int update_text_next_update=0x1128;
        @StringRes
        public static final int update_text_progress=0x1129;
        @StringRes
        public static final int update_text_progress_default=0x112A;
        @StringRes
        public static final int update_text_status_title=0x112B;
        @StringRes
        public static final int update_text_status_title_loading=0x112C;
        @StringRes
        public static final int update_text_update=0x112D;
        @StringRes
        public static final int v_cache=0x112E;
        @StringRes
        public static final int vdec=0x112F;
        @StringRes
        public static final int wallet_not_open=0x1130;
        @StringRes
        public static final int we_have_update=0x1131;
        @StringRes
        public static final int wifi_download_hint_content=0x1132;
        @StringRes
        public static final int wifi_download_wait=0x1133;
        @StringRes
        public static final int xxr_open_tip=0x1134;
        /**
         * Last string id. 0x1135 minus 0x110E is 39, so together with the first there are forty
         * entries. Keeping the one-step sequence means a new name must either take the next free
         * value or move every value after its sorted position. Any value that moves reaches other
         * classes only after they are recompiled.
         */
        @StringRes
        public static final int yuan=0x1135;
    }

    /**
     * A single plurals id, 0x0F25, one above the last layout id 0x0F24. The layout and plurals
     * ranges meet here without overlapping, and the string range starts later at 0x110E. Values
     * added to any group have to stay clear of the others, or two fields of different types could
     * no longer be told apart by their numbers.
     */
    public static final class plurals{
        @PluralsRes
        public static final int mtrl_badge_content_description=0x0F25;
    }

    /**
     * Layout ids: 272 consecutive values from 0x0E15 to 0x0F24. In decimal that is 3605 to 3876,
     * and 3876 − 3605 + 1 = 272. They use the same ASCII name order as the strings, so a name that
     * is a prefix of another comes first, as activity_title does before activity_title_overlap.
     */
    public static final class layout{
        @LayoutRes
        public static final int abc_action_bar_title_item=0x0E15;
        @LayoutRes
        public static final int abc_action_bar_up_container=0x0E16;
        @LayoutRes
        public static final int abc_action_bar_view_list_nav_layout=0x0E17;
        @LayoutRes
        public static final int abc_action_menu_item_layout=0x0E18;
        @LayoutRes
        public static final int abc_action_menu_layout=0x0E19;
        @LayoutRes
        public static final int abc_action_mode_bar=0x0E1A;
        @LayoutRes
        public static final int abc_action_mode_close_item_material=0x0E1B;
        @LayoutRes
        public static final int abc_activity_chooser_view=0x0E1C;
        @LayoutRes
        public static final int abc_activity_chooser_view_list_item=0x0E1D;
        @LayoutRes
        public static final int abc_alert_dialog_button_bar_material=0x0E1E;
        @LayoutRes
        public static final int abc_alert_dialog_material=0x0E1F;
        @LayoutRes
        public static final int abc_alert_dialog_title_material=0x0E20;
        @LayoutRes
        public static final int abc_cascading_menu_item_layout=0x0E21;
        @LayoutRes
        public static final int abc_dialog_title_material=0x0E22;
        @LayoutRes
        public static final int abc_expanded_menu_layout=0x0E23;
        @LayoutRes
        public static final int abc_list_menu_item_checkbox=0x0E24;
        @LayoutRes
        public static final int abc_list_menu_item_icon=0x0E25;
        @LayoutRes
        public static final int abc_list_menu_item_layout=0x0E26;
        @LayoutRes
        public static final int abc_list_menu_item_radio=0x0E27;
        @LayoutRes
        public static final int abc_popup_menu_header_item_layout=0x0E28;
        @LayoutRes
        public static final int abc_popup_menu_item_layout=0x0E29;
        @LayoutRes
        public static final int abc_screen_content_include=0x0E2A;
        @LayoutRes
        public static final int abc_screen_simple=0x0E2B;
        @LayoutRes
        public static final int abc_screen_simple_overlay_action_mode=0x0E2C;
        @LayoutRes
        public static final int abc_screen_toolbar=0x0E2D;
        @LayoutRes
        public static final int abc_search_dropdown_item_icons_2line=0x0E2E;
        @LayoutRes
        public static final int abc_search_view=0x0E2F;
        @LayoutRes
        public static final int abc_select_dialog_material=0x0E30;
        @LayoutRes
        public static final int abc_tooltip=0x0E31;
        @LayoutRes
        public static final int activity_beta_active_alert=0x0E32;
        @LayoutRes
        public static final int activity_bitmap_clip=0x0E33;
        @LayoutRes
        public static final int activity_bluetooth_bonded=0x0E34;
        @LayoutRes
        public static final int activity_cashier=0x0E35;
        @LayoutRes
        public static final int activity_h5_full_page=0x0E36;
        @LayoutRes
        public static final int activity_h5_page=0x0E37;
        @LayoutRes
        public static final int activity_main=0x0E38;
        @LayoutRes
        public static final int activity_monitor=0x0E39;
        @LayoutRes
        public static final int activity_order_detail_tip_h5_page=0x0E3A;
        @LayoutRes
        public static final int activity_paysuccess=0x0E3B;
        @LayoutRes
        public static final int activity_refresh_list=0x0E3C;
        @LayoutRes
        public static final int activity_ticket_printer=0x0E3D;
        @LayoutRes
        public static final int activity_title=0x0E3E;
        @LayoutRes
        public static final int activity_title_overlap=0x0E3F;
        @LayoutRes
        public static final int activity_update=0x0E40;
        @LayoutRes
        public static final int album_folder_item=0x0E41;
        @LayoutRes
        public static final int album_fragment_scale_image=0x0E42;
        @LayoutRes
        public static final int album_gallery=0x0E43;
        @LayoutRes
        public static final int album_gallery_footer_view=0x0E44;
        @LayoutRes
        public static final int album_gallery_item=0x0E45;
        @LayoutRes
        public static final int album_gallery_item_camera=0x0E46;
        @LayoutRes
        public static final int album_gallery_item_title=0x0E47;
        @LayoutRes
        public static final int album_preview=0x0E48;
        @LayoutRes
        public static final int album_video_progress_bar=0x0E49;
        @LayoutRes
        public static final int app_share_fragment_earn=0x0E4A;
        @LayoutRes
        public static final int base_map_activity=0x0E4B;
        @LayoutRes
        public static final int base_swipe_layout=0x0E4C;
        @LayoutRes
        public static final int bbs_cms_10002=0x0E4D;
        @LayoutRes
        public static final int bbs_cms_10004=0x0E4E;
        @LayoutRes
        public static final int bbs_cms_10005=0x0E4F;
        @LayoutRes
        public static final int bbs_cms_10007=0x0E50;
        @LayoutRes
        public static final int bbs_cms_10009=0x0E51;
        @LayoutRes
        public static final int bbs_cms_10010=0x0E52;
        @LayoutRes
        public static final int bbs_cms_10012=0x0E53;
        @LayoutRes
        public static final int bbs_view_error_layout=0x0E54;
        @LayoutRes
        public static final int bbs_view_recycler=0x0E55;
        @LayoutRes
        public static final int bitmap_clip_frame_layout=0x0E56;
        @LayoutRes
        public static final int cashier_item_pay_recommend_tip=0x0E57;
        @LayoutRes
        public static final int cmbkeyboard=0x0E58;
        @LayoutRes
        public static final int cmbwebview=0x0E59;
        @LayoutRes
        public static final int cms_template_20004=0x0E5A;
        @LayoutRes
        public static final int cms_template_20005=0x0E5B;
        @LayoutRes
        public static final int cms_template_20006=0x0E5C;
        @LayoutRes
        public static final int cms_template_20012=0x0E5D;
        @LayoutRes
        public static final int cms_template_20013_recyclerview=0x0E5E;
        @LayoutRes
        public static final int cms_template_20015=0x0E5F;
        @LayoutRes
        public static final int cms_template_horizontal_item_20013=0x0E60;
        @LayoutRes
        public static final int cms_template_item_20007=0x0E61;

        @LayoutRes
        public static final int cms_template_item_20013=0x0E62;
        @LayoutRes
        public static final int common_activity_h5_full_page_withtitleid=0x0E63;
        @LayoutRes
        public static final int common_activity_h5_page_withtitleid=0x0E64;
        @LayoutRes
        public static final int common_activity_main=0x0E65;
        @LayoutRes
        public static final int common_activity_recycler_refresh=0x0E66;
        @LayoutRes
        public static final int common_activity_sample=0x0E67;
        @LayoutRes
        public static final int common_cms_activity_layout=0x0E68;
        @LayoutRes
        public static final int common_cms_layout=0x0E69;
        @LayoutRes
        public static final int common_dialog_base_confirm=0x0E6A;
        @LayoutRes
        public static final int common_dialog_base_error=0x0E6B;
        @LayoutRes
        public static final int common_dialog_base_loading=0x0E6C;
        @LayoutRes
        public static final int common_dialog_forupdate=0x0E6D;
        @LayoutRes
        public static final int common_fragment_scrollview=0x0E6E;
        @LayoutRes
        public static final int common_sample_item=0x0E6F;
        @LayoutRes
        public static final int confirm_dialog=0x0E70;
        @LayoutRes
        public static final int custom_dialog=0x0E71;
        @LayoutRes
        public static final int design_bottom_navigation_item=0x0E72;
        @LayoutRes
        public static final int design_bottom_sheet_dialog=0x0E73;
        @LayoutRes
        public static final int design_layout_snackbar=0x0E74;
        @LayoutRes
        public static final int design_layout_snackbar_include=0x0E75;
        @LayoutRes
        public static final int design_layout_tab_icon=0x0E76;
        @LayoutRes
        public static final int design_layout_tab_text=0x0E77;
        @LayoutRes
        public static final int design_menu_item_action_area=0x0E78;
        @LayoutRes
        public static final int design_navigation_item=0x0E79;
        @LayoutRes
        public static final int design_navigation_item_header=0x0E7A;
        @LayoutRes
        public static final int design_navigation_item_separator=0x0E7B;
        @LayoutRes
        public static final int design_navigation_item_subheader=0x0E7C;
        @LayoutRes
        public static final int design_navigation_menu=0x0E7D;
        @LayoutRes
        public static final int design_navigation_menu_item=0x0E7E;
        @LayoutRes
        public static final int design_text_input_end_icon=0x0E7F;
        @LayoutRes
        public static final int design_text_input_start_icon=0x0E80;
        @LayoutRes
        public static final int dialog_auth_code=0x0E81;
        @LayoutRes
        public static final int dialog_bxh_promotion_list=0x0E82;
        @LayoutRes
        public static final int dialog_call_phone=0x0E83;
        @LayoutRes
        public static final int dialog_card_list=0x0E84;
        @LayoutRes
        public static final int dialog_open_notification=0x0E85;
        @LayoutRes
        public static final int dialog_pay_packet=0x0E86;
        @LayoutRes
        public static final int dialog_pay_success_coupon=0x0E87;
        @LayoutRes
        public static final int dialog_progressbar_small=0x0E88;
        @LayoutRes
        public static final int dialog_push_notify=0x0E89;
        @LayoutRes
        public static final int dialog_selectbluetooth=0x0E8A;
        @LayoutRes
        public static final int dialog_singel_confirm=0x0E8B;
        @LayoutRes
        public static final int dialog_wallet_pay=0x0E8C;
        @LayoutRes
        public static final int dialog_wifi_download=0x0E8D;
        @LayoutRes
        public static final int exo_playback_control_view=0x0E8E;
        @LayoutRes
        public static final int exo_simple_player_view=0x0E8F;
        @LayoutRes
        public static final int fragment_h5_page=0x0E90;
        @LayoutRes
        public static final int fragment_refresh_list=0x0E91;
        @LayoutRes
        public static final int include_pickerview_topbar=0x0E92;
        @LayoutRes
        public static final int internet_is_down=0x0E93;
        @LayoutRes
        public static final int item_bluetooth=0x0E94;
        @LayoutRes
        public static final int item_cashier_bxh_detail=0x0E95;
        @LayoutRes
        public static final int item_cashier_bxh_disable_msg=0x0E96;
        @LayoutRes
        public static final int item_cashier_bxh_promotion_detail_disable=0x0E97;
        @LayoutRes
        public static final int item_cashier_bxh_promotion_detail_disable_title=0x0E98;
        @LayoutRes
        public static final int item_cashier_bxh_promotion_detail_enable=0x0E99;
        @LayoutRes
        public static final int item_cashier_bxh_promotion_detail_not_use=0x0E9A;
        @LayoutRes
        public static final int item_cashier_bxh_promotion_type=0x0E9B;
        @LayoutRes
        public static final int item_cashier_bxh_title=0x0E9C;
        @LayoutRes
        public static final int item_cashier_card_detail=0x0E9D;
        @LayoutRes
        public static final int item_cashier_more_pay_type=0x0E9E;
        @LayoutRes
        public static final int item_cashier_order_amount=0x0E9F;
        @LayoutRes
        public static final int item_cashier_other_pay_type_title=0x0EA0;
        @LayoutRes
        public static final int item_cashier_pay_recommend=0x0EA1;
        @LayoutRes
        public static final int item_cashier_recommend_head=0x0EA2;
        @LayoutRes
        public static final int item_cashier_space=0x0EA3;
        @LayoutRes
        public static final int item_cashier_top_tip=0x0EA4;
        @LayoutRes
        public static final int item_cashier_top_tips=0x0EA5;
        @LayoutRes
        public static final int item_cashier_way=0x0EA6;
        @LayoutRes
        public static final int item_cashier_xing_bei_amount=0x0EA7;
        @LayoutRes
        public static final int item_pay_payinfo=0x0EA8;
        @LayoutRes
        public static final int item_pay_recommend_end=0x0EA9;
        @LayoutRes
        public static final int item_recommend_promotion=0x0EAA;
        @LayoutRes
        public static final int item_recommend_view=0x0EAB;
        @LayoutRes
        public static final int item_ticket_printed=0x0EAC;
        @LayoutRes
        public static final int kids_want_self_support_label=0x0EAD;
        @LayoutRes
        public static final int kw_universal_activity_record_video=0x0EAE;
        @LayoutRes
        public static final int kw_universal_video_edit=0x0EAF;
        @LayoutRes
        public static final int kw_universal_view_video_player=0x0EB0;
        @LayoutRes
        public static final int layout_basepickerview=0x0EB1;
        @LayoutRes
        public static final int layout_loading_dialog=0x0EB2;
        @LayoutRes
        public static final int layout_refresh_network=0x0EB3;
        @LayoutRes
        public static final int layout_tab_item=0x0EB4;
        @LayoutRes
        public static final int layout_top_tips=0x0EB5;
        @LayoutRes
        public static final int list_empty_net_view=0x0EB6;
        @LayoutRes
        public static final int list_footer_loadmore=0x0EB7;
        @LayoutRes
        public static final int ls_fragment_share=0x0EB8;
        @LayoutRes
        public static final int ls_share_fragment_poster=0x0EB9;
        @LayoutRes
        public static final int ls_share_fragment_qrcode_inner=0x0EBA;
        @LayoutRes
        public static final int mtrl_alert_dialog=0x0EBB;
        @LayoutRes
        public static final int mtrl_alert_dialog_actions=0x0EBC;
        @LayoutRes
        public static final int mtrl_alert_dialog_title=0x0EBD;
        @LayoutRes
        public static final int mtrl_alert_select_dialog_item=0x0EBE;
        @LayoutRes
        public static final int mtrl_alert_select_dialog_multichoice=0x0EBF;
        @LayoutRes
        public static final int mtrl_alert_select_dialog_singlechoice=0x0EC0;
        @LayoutRes
        public static final int mtrl_calendar_day=0x0EC1;
        @LayoutRes
        public static final int mtrl_calendar_day_of_week=0x0EC2;
        @LayoutRes
        public static final int mtrl_calendar_days_of_week=0x0EC3;
        @LayoutRes
        public static final int mtrl_calendar_horizontal=0x0EC4;
        @LayoutRes
        public static final int mtrl_calendar_month=0x0EC5;
        @LayoutRes
        public static final int mtrl_calendar_month_labeled=0x0EC6;
        @LayoutRes
        public static final int mtrl_calendar_month_navigation=0x0EC7;
        @LayoutRes
        public static final int mtrl_calendar_months=0x0EC8;
        @LayoutRes
        public static final int mtrl_calendar_vertical=0x0EC9;
        @LayoutRes
        public static final int mtrl_calendar_year=0x0ECA;
        @LayoutRes
        public static final int mtrl_layout_snackbar=0x0ECB;
        @LayoutRes
        public static final int mtrl_layout_snackbar_include=0x0ECC;
        @LayoutRes
        public static final int mtrl_picker_actions=0x0ECD;
        @LayoutRes
        public static final int mtrl_picker_dialog=0x0ECE;
        @LayoutRes
        public static final int mtrl_picker_fullscreen=0x0ECF;
        @LayoutRes
        public static final int mtrl_picker_header_dialog=0x0ED0;
        @LayoutRes
        public static final int mtrl_picker_header_fullscreen=0x0ED1;
        @LayoutRes
        public static final int mtrl_picker_header_selection_text=0x0ED2;
        @LayoutRes
        public static final int mtrl_picker_header_title_text=0x0ED3;
        @LayoutRes
        public static final int mtrl_picker_header_toggle=0x0ED4;
        @LayoutRes
        public static final int mtrl_picker_text_input_date=0x0ED5;
        @LayoutRes
        public static final int mtrl_picker_text_input_date_range=0x0ED6;
        @LayoutRes
        public static final int notification_action=0x0ED7;
        @LayoutRes
        public static final int notification_action_tombstone=0x0ED8;
        @LayoutRes
        public static final int notification_media_action=0x0ED9;
        @LayoutRes
        public static final int notification_media_cancel_action=0x0EDA;
        @LayoutRes
        public static final int notification_template_big_media=0x0EDB;
        @LayoutRes
        public static final int notification_template_big_media_custom=0x0EDC;
        @LayoutRes
        public static final int notification_template_big_media_narrow=0x0EDD;
        @LayoutRes
        public static final int notification_template_big_media_narrow_custom=0x0EDE;
        @LayoutRes
        public static final int notification_template_custom_big=0x0EDF;
        @LayoutRes
        public static final int notification_template_icon_group=0x0EE0;
        @LayoutRes
        public static final int notification_template_lines=0x0EE1;
        @LayoutRes
        public static final int notification_template_lines_media=0x0EE2;
        @LayoutRes
        public static final int notification_template_media=0x0EE3;
        @LayoutRes
        public static final int notification_template_media_custom=0x0EE4;
        @LayoutRes
        public static final int notification_template_part_chronometer=0x0EE5;
        @LayoutRes
        public static final int notification_template_part_time=0x0EE6;
        @LayoutRes
        public static final int pickerview_options=0x0EE7;
        @LayoutRes
        public static final int pickerview_time=0x0EE8;
        @LayoutRes
        public static final int recommend_promotion_item=0x0EE9;
        @LayoutRes
        public static final int recycleview_footer_loadmore=0x0EEA;
        @LayoutRes
        public static final int scan_activity=0x0EEB;
        @LayoutRes
        public static final int scan_activity_scan=0x0EEC;
        @LayoutRes
        public static final int scan_tab_item=0x0EED;
        @LayoutRes
        public static final int select_dialog_item_material=0x0EEE;
        @LayoutRes
        public static final int select_dialog_multichoice_material=0x0EEF;
        @LayoutRes
        public static final int select_dialog_singlechoice_material=0x0EF0;
        @LayoutRes
        public static final int share_czj_online_layout=0x0EF1;
        @LayoutRes
        public static final int share_feedback_layout=0x0EF2;
        @LayoutRes
        public static final int share_fragment_bitmap=0x0EF3;
        @LayoutRes
        public static final int share_fragment_copy_board=0x0EF4;
        @LayoutRes
        public static final int share_fragment_czj_qrcode=0x0EF5;
        @LayoutRes
        public static final int share_fragment_edit=0x0EF6;
        @LayoutRes
        public static final int share_fragment_only_loading=0x0EF7;
        @LayoutRes
        public static final int share_fragment_open=0x0EF8;
        @LayoutRes
        public static final int share_fragment_open_bitmap=0x0EF9;
        @LayoutRes
        public static final int share_fragment_open_bitmap_sph=0x0EFA;
        @LayoutRes
        public static final int share_fragment_poster=0x0EFB;
        @LayoutRes
        public static final int share_fragment_poster_option=0x0EFC;
        @LayoutRes
        public static final int share_fragment_poster_templet=0x0EFD;
        @LayoutRes
        public static final int share_fragment_qrcode=0x0EFE;
        @LayoutRes
        public static final int share_fragment_qrcode_inner=0x0EFF;
        @LayoutRes
        public static final int share_fragment_recommend=0x0F00;
        @LayoutRes
        public static final int share_fragment_share=0x0F01;
        @LayoutRes
        public static final int share_fragment_stub=0x0F02;
        @LayoutRes
        public static final int share_include_czj_qrcode=0x0F03;
        @LayoutRes
        public static final int share_rk_fragment_item_big=0x0F04;
        @LayoutRes
        public static final int share_rk_fragment_item_small=0x0F05;
        @LayoutRes
        public static final int share_rk_fragment_long_bitmap=0x0F06;
        @LayoutRes
        public static final int share_rk_fragment_poster=0x0F07;
        @LayoutRes
        public static final int share_rk_fragment_qrcode=0x0F08;
        @LayoutRes
        public static final int share_rk_fragment_qrcode_inner=0x0F09;
        @LayoutRes
        public static final int share_rk_fragment_share=0x0F0A;
        @LayoutRes
        public static final int share_rk_view_message=0x0F0B;
        @LayoutRes
        public static final int share_skin_list_item=0x0F0C;
        @LayoutRes
        public static final int share_view_circle=0x0F0D;
        @LayoutRes
        public static final int share_view_message=0x0F0E;
        @LayoutRes
        public static final int share_view_offline_layout=0x0F0F;
        @LayoutRes
        public static final int support_simple_spinner_dropdown_item=0x0F10;
        @LayoutRes
        public static final int test_action_chip=0x0F11;
        @LayoutRes
        public static final int test_design_checkbox=0x0F12;
        @LayoutRes
        public static final int test_reflow_chipgroup=0x0F13;
        @LayoutRes
        public static final int test_toolbar=0x0F14;
        @LayoutRes
        public static final int test_toolbar_custom_background=0x0F15;
        @LayoutRes
        public static final int test_toolbar_elevation=0x0F16;
        @LayoutRes
        public static final int test_toolbar_surface=0x0F17;
        @LayoutRes
        public static final int text_view_with_line_height_from_appearance=0x0F18;
        @LayoutRes
        public static final int text_view_with_line_height_from_layout=0x0F19;
        @LayoutRes
        public static final int text_view_with_line_height_from_style=0x0F1A;
        @LayoutRes
        public static final int text_view_with_theme_line_height=0x0F1B;
        @LayoutRes
        public static final int text_view_without_line_height=0x0F1C;
        @LayoutRes
        public static final int upush_notification=0x0F1D;
        @LayoutRes
        public static final int view_amount=0x0F1E;
        @LayoutRes
        public static final int view_divider=0x0F1F;
        @LayoutRes
        public static final int view_empty_state_layout=0x0F20;
        @LayoutRes
        public static final int view_error_state_layout=0x0F21;
        @LayoutRes
        public static final int view_gridpasswordview=0x0F22;
        @LayoutRes
        public static final int view_loading_state_layout=0x0F23;
        /**
         * Last layout id. The next value, 0x0F25, is already held by
         * plurals.mtrl_badge_content_description, so a layout appended after this one cannot take
         * it without the two groups sharing a number.
         */
        @LayoutRes
        public static final int view_textview=0x0F24;
    }
}
