package com.daldenia.printer;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;

/**
 * Every field below is a static final int set from a literal, so each is a compile-time constant.
 * That is what lets these names appear as annotation values and as case labels, where a
 * non-constant field would be rejected. The price is that javac copies the number into each class
 * that reads it. A changed value therefore reaches a caller only when that caller is recompiled.
 */
public final class R2 {
    /**
     * Holds 59 drawable constants numbered 2000 to 2058 (2058 - 2000 + 1 = 59). The values rise by
     * one in alphabetical name order with no gaps. Keeping that layout means a name inserted
     * mid-list renumbers every entry after it.
     */
    public static final class drawable {
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 2000;

        @DrawableRes
        public static final int abc_action_bar_item_background_material = 2001;

        @DrawableRes
        public static final int abc_btn_borderless_material = 2002;

        @DrawableRes
        public static final int abc_btn_check_material = 2003;

        @DrawableRes
        public static final int abc_btn_check_material_anim = 2004;

        /**
         * abc_btn_check_to_on_mtrl_000 and abc_btn_check_to_on_mtrl_015 take adjacent values, 2005
         * and 2006. The radio pair at 2011 and 2012 and the switch pair at 2015 and 2016 are laid
         * out the same way. Each name is its own constant, and the numeric suffix has no bearing
         * on the value.
         */
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = 2005;

        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 2006;

        @DrawableRes
        public static final int abc_btn_colored_material = 2007;

        @DrawableRes
        public static final int abc_btn_default_mtrl_shape = 2008;

        @DrawableRes
        public static final int abc_btn_radio_material = 2009;

        @DrawableRes
        public static final int abc_btn_radio_material_anim = 2010;

        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000 = 2011;

        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015 = 2012;

        @DrawableRes
        public static final int abc_btn_rating_star_off_mtrl_alpha = 2013;

        @DrawableRes
        public static final int abc_btn_rating_star_on_mtrl_alpha = 2014;

        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2015;

        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2016;

        @DrawableRes
        public static final int abc_cab_background_internal_bg = 2017;

        @DrawableRes
        public static final int abc_cab_background_top_material = 2018;

        @DrawableRes
        public static final int abc_cab_background_top_mtrl_alpha = 2019;

        @DrawableRes
        public static final int abc_control_background_material = 2020;

        @DrawableRes
        public static final int abc_dialog_material_background = 2021;

        @DrawableRes
        public static final int abc_dialog_material_background_dark = 2022;

        @DrawableRes
        public static final int abc_dialog_material_background_light = 2023;

        @DrawableRes
        public static final int abc_edit_text_material = 2024;

        @DrawableRes
        public static final int abc_ic_ab_back_material = 2025;

        @DrawableRes
        public static final int abc_ic_ab_back_mtrl_am_alpha = 2026;

        @DrawableRes
        public static final int abc_ic_arrow_drop_right_black_24dp = 2027;

        @DrawableRes
        public static final int abc_ic_clear_material = 2028;

        @DrawableRes
        public static final int abc_ic_clear_mtrl_alpha = 2029;

        @DrawableRes
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2030;

        @DrawableRes
        public static final int abc_ic_go_search_api_material = 2031;

        @DrawableRes
        public static final int abc_ic_go_search_api_mtrl_alpha = 2032;

        @DrawableRes
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2033;

        @DrawableRes
        public static final int abc_ic_menu_cut_mtrl_alpha = 2034;

        @DrawableRes
        public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2035;

        @DrawableRes
        public static final int abc_ic_menu_overflow_material = 2036;

        @DrawableRes
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2037;

        @DrawableRes
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2038;

        @DrawableRes
        public static final int abc_ic_menu_share_mtrl_alpha = 2039;

        @DrawableRes
        public static final int abc_ic_search_api_material = 2040;

        @DrawableRes
        public static final int abc_ic_search_api_mtrl_alpha = 2041;

        @DrawableRes
        public static final int abc_ic_star_black_16dp = 2042;

        @DrawableRes
        public static final int abc_ic_star_black_36dp = 2043;

        @DrawableRes
        public static final int abc_ic_star_black_48dp = 2044;

        @DrawableRes
        public static final int abc_ic_star_half_black_16dp = 2045;

        @DrawableRes
        public static final int abc_ic_star_half_black_36dp = 2046;

        @DrawableRes
        public static final int abc_ic_star_half_black_48dp = 2047;

        @DrawableRes
        public static final int abc_ic_voice_search_api_material = 2048;

        @DrawableRes
        public static final int abc_ic_voice_search_api_mtrl_alpha = 2049;

        @DrawableRes
        public static final int abc_item_background_holo_dark = 2050;

        @DrawableRes
        public static final int abc_item_background_holo_light = 2051;

        @DrawableRes
        public static final int abc_list_divider_material = 2052;

        @DrawableRes
        public static final int abc_list_divider_mtrl_alpha = 2053;

        @DrawableRes
        public static final int abc_list_focused_holo = 2054;

        @DrawableRes
        public static final int abc_list_longpressed_holo = 2055;

        @DrawableRes
        public static final int abc_list_pressed_holo_dark = 2056;

        @DrawableRes
        public static final int abc_list_pressed_holo_light = 2057;

        /**
         * This is the last drawable entry, the top of the 2000 to 2058 range. A new drawable
         * appended after it would take 2059.
         */
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark = 2058;
    }

    /**
     * Holds 296 id constants numbered 3286 to 3581 (3581 - 3286 + 1 = 296). They rise by one in
     * alphabetical name order, like the drawable block. No value in this class repeats, so any two
     * of them can share one switch as case labels. They stay clear of the drawable range, since
     * 3286 is above 2058. No constant in this file takes a value from 2059 to 3285.
     */
    public static final class id_2 {
        /**
         * This is the first id entry and the base of the id range. Counting from here, the entry
         * at offset n holds 3286 + n, so the eleventh entry, share_tv_promotion, holds 3296.
         */
        @IdRes
        public static final int share_tv_earn_deadline = 3286;

        @IdRes
        public static final int share_tv_earn_profit = 3287;

        @IdRes
        public static final int share_tv_edit = 3288;

        @IdRes
        public static final int share_tv_edit_num = 3289;

        @IdRes
        public static final int share_tv_edit_only_qr = 3290;

        @IdRes
        public static final int share_tv_ext = 3291;

        @IdRes
        public static final int share_tv_mini_code = 3292;

        @IdRes
        public static final int share_tv_name = 3293;

        @IdRes
        public static final int share_tv_ok = 3294;

        /**
         * share_tv_price_label (3295) and tv_price_label (3483) are separate entries with
         * different values. The prefix is part of the name, so one cannot be used in place of the
         * other.
         */
        @IdRes
        public static final int share_tv_price_label = 3295;

        @IdRes
        public static final int share_tv_promotion = 3296;

        @IdRes
        public static final int share_tv_promotion_label1 = 3297;

        @IdRes
        public static final int share_tv_promotion_label2 = 3298;

        @IdRes
        public static final int share_tv_qr_code_tip = 3299;

        @IdRes
        public static final int share_tv_qrcode = 3300;

        @IdRes
        public static final int share_tv_share_cancel = 3301;

        @IdRes
        public static final int share_tv_share_eight = 3302;

        @IdRes
        public static final int share_tv_share_five = 3303;

        @IdRes
        public static final int share_tv_share_four = 3304;

        @IdRes
        public static final int share_tv_share_one = 3305;

        @IdRes
        public static final int share_tv_share_seven = 3306;

        @IdRes
        public static final int share_tv_share_six = 3307;

        @IdRes
        public static final int share_tv_share_three = 3308;

        @IdRes
        public static final int share_tv_share_to = 3309;

        @IdRes
        public static final int share_tv_share_two = 3310;

        @IdRes
        public static final int share_tv_sub_title = 3311;

        @IdRes
        public static final int share_tv_title = 3312;

        @IdRes
        public static final int share_v_stub = 3313;

        @IdRes
        public static final int share_view = 3314;

        @IdRes
        public static final int shortcut = 3315;

        @IdRes
        public static final int showCustom = 3316;

        @IdRes
        public static final int showHome = 3317;

        @IdRes
        public static final int showTitle = 3318;

        @IdRes
        public static final int skin_img = 3319;

        @IdRes
        public static final int slide = 3320;

        @IdRes
        public static final int smallLabel = 3321;

        @IdRes
        public static final int smart = 3322;

        @IdRes
        public static final int snackbar_action = 3323;

        @IdRes
        public static final int snackbar_text = 3324;

        @IdRes
        public static final int software = 3325;

        @IdRes
        public static final int space = 3326;

        @IdRes
        public static final int space_around = 3327;

        @IdRes
        public static final int space_between = 3328;

        @IdRes
        public static final int space_evenly = 3329;

        @IdRes
        public static final int space_left = 3330;

        @IdRes
        public static final int space_navigation_bar = 3331;

        @IdRes
        public static final int space_right = 3332;

        @IdRes
        public static final int spacer = 3333;

        @IdRes
        public static final int speed_seekbar = 3334;

        @IdRes
        public static final int split_action_bar = 3335;

        @IdRes
        public static final int spread = 3336;

        @IdRes
        public static final int spread_inside = 3337;

        @IdRes
        public static final int src_atop = 3338;

        @IdRes
        public static final int src_in = 3339;

        @IdRes
        public static final int src_over = 3340;

        @IdRes
        public static final int srf_layout = 3341;

        @IdRes
        public static final int srl_layout = 3342;

        @IdRes
        public static final int st_state_layout = 3343;

        @IdRes
        public static final int start = 3344;

        @IdRes
        public static final int startInside = 3345;

        @IdRes
        public static final int status_bar_latest_event_content = 3346;

        @IdRes
        public static final int statusbar_titlebar_wrapper_view = 3347;

        @IdRes
        public static final int statusbarutil_fake_status_bar_view = 3348;

        @IdRes
        public static final int statusbarutil_translucent_view = 3349;

        @IdRes
        public static final int stretch = 3350;

        @IdRes
        public static final int style_bg = 3351;

        @IdRes
        public static final int style_layout = 3352;

        @IdRes
        public static final int submenuarrow = 3353;

        @IdRes
        public static final int submit_area = 3354;

        @IdRes
        public static final int subtitle = 3355;

        @IdRes
        public static final int surface_view = 3356;

        @IdRes
        public static final int sv_content = 3357;

        @IdRes
        public static final int swipe = 3358;

        @IdRes
        public static final int swipe_refresh_layout = 3359;

        @IdRes
        public static final int switch_camera = 3360;

        @IdRes
        public static final int tabMode = 3361;

        @IdRes
        public static final int tab_layout = 3362;

        /**
         * The tag_ entries from here to tag_unhandled_key_listeners hold consecutive values 3363
         * to 3377, which is 15 constants. They follow the same one-step rule as the rest of the
         * block.
         */
        @IdRes
        public static final int tag_accessibility_actions = 3363;

        @IdRes
        public static final int tag_accessibility_clickable_spans = 3364;

        @IdRes
        public static final int tag_accessibility_heading = 3365;

        @IdRes
        public static final int tag_accessibility_pane_title = 3366;

        @IdRes
        public static final int tag_card_id = 3367;

        @IdRes
        public static final int tag_card_name = 3368;

        @IdRes
        public static final int tag_instalment_total = 3369;

        @IdRes
        public static final int tag_pay_type = 3370;

        @IdRes
        public static final int tag_promotion_code = 3371;

        @IdRes
        public static final int tag_promotion_flag = 3372;

        @IdRes
        public static final int tag_promotion_type = 3373;

        @IdRes
        public static final int tag_screen_reader_focusable = 3374;

        @IdRes
        public static final int tag_transition_group = 3375;

        @IdRes
        public static final int tag_unhandled_key_event_manager = 3376;

        @IdRes
        public static final int tag_unhandled_key_listeners = 3377;

        @IdRes
        public static final int tbl_title = 3378;

        @IdRes
        public static final int test_checkbox_android_button_tint = 3379;

        @IdRes
        public static final int test_checkbox_app_button_tint = 3380;

        /**
         * text and text2 are separate constants with different values, 3381 and 3382. Neither
         * stands for the other, although the names differ only by a digit.
         */
        @IdRes
        public static final int text = 3381;

        @IdRes
        public static final int text2 = 3382;

        @IdRes
        public static final int textPassword = 3383;

        @IdRes
        public static final int textSpacerNoButtons = 3384;

        @IdRes
        public static final int textSpacerNoTitle = 3385;

        @IdRes
        public static final int textVisiblePassword = 3386;

        @IdRes
        public static final int textWebPassword = 3387;

        @IdRes
        public static final int text_input_end_icon = 3388;

        @IdRes
        public static final int text_input_start_icon = 3389;

        @IdRes
        public static final int textinput_counter = 3390;

        @IdRes
        public static final int textinput_error = 3391;

        @IdRes
        public static final int textinput_helper_text = 3392;

        @IdRes
        public static final int textinput_placeholder = 3393;

        @IdRes
        public static final int textinput_prefix_text = 3394;

        @IdRes
        public static final int textinput_suffix_text = 3395;

        @IdRes
        public static final int texture_view = 3396;

        @IdRes
        public static final int thumbnail = 3397;

        @IdRes
        public static final int thumbnail_layout = 3398;

        @IdRes
        public static final int time = 3399;

        @IdRes
        public static final int timepicker = 3400;

        @IdRes
        public static final int tip_iv = 3401;

        @IdRes
        public static final int tip_tv = 3402;

        @IdRes
        public static final int tips = 3403;

        @IdRes
        public static final int tips_layout = 3404;

        /**
         * title (3405) and tv_title (3523) are distinct constants, as are title_tv (3410) and
         * tvTitle (3426). Picking one by a similar-looking name yields a different number.
         */
        @IdRes
        public static final int title = 3405;

        @IdRes
        public static final int titleDividerNoCustom = 3406;

        @IdRes
        public static final int title_bar = 3407;

        @IdRes
        public static final int title_bottom_line = 3408;

        @IdRes
        public static final int title_template = 3409;

        @IdRes
        public static final int title_tv = 3410;

        @IdRes
        public static final int title_view = 3411;

        @IdRes
        public static final int titlebar = 3412;

        @IdRes
        public static final int tl_scan_type = 3413;

        @IdRes
        public static final int top = 3414;

        @IdRes
        public static final int topPanel = 3415;

        @IdRes
        public static final int topView = 3416;

        @IdRes
        public static final int top_layout = 3417;

        @IdRes
        public static final int top_tip = 3418;

        @IdRes
        public static final int touch_outside = 3419;

        @IdRes
        public static final int transition_current_scene = 3420;

        @IdRes
        public static final int transition_layout_save = 3421;

        @IdRes
        public static final int transition_position = 3422;

        @IdRes
        public static final int transition_scene_layoutid_cache = 3423;

        @IdRes
        public static final int transition_transform = 3424;

        /**
         * tv holds 3425 and sits between transition_transform and tvTitle in name order. Renaming
         * it would move it in the list and, under the one-step rule, shift the values of the
         * entries it passes.
         */
        @IdRes
        public static final int tv = 3425;

        @IdRes
        public static final int tvTitle = 3426;

        @IdRes
        public static final int tv_action_left = 3427;

        @IdRes
        public static final int tv_action_right = 3428;

        @IdRes
        public static final int tv_album = 3429;

        @IdRes
        public static final int tv_all_check = 3430;

        @IdRes
        public static final int tv_amount_left = 3431;

        @IdRes
        public static final int tv_amount_right = 3432;

        @IdRes
        public static final int tv_bottom_1 = 3433;

        @IdRes
        public static final int tv_bottom_2 = 3434;

        @IdRes
        public static final int tv_cancel = 3435;

        @IdRes
        public static final int tv_cashier_refresh = 3436;

        @IdRes
        public static final int tv_channel = 3437;

        @IdRes
        public static final int tv_confirm = 3438;

        @IdRes
        public static final int tv_content = 3439;

        @IdRes
        public static final int tv_crop_cancel = 3440;

        @IdRes
        public static final int tv_crop_ok = 3441;

        @IdRes
        public static final int tv_day = 3442;

        @IdRes
        public static final int tv_day_unit = 3443;

        @IdRes
        public static final int tv_desc = 3444;

        @IdRes
        public static final int tv_dian_zong_desc = 3445;

        @IdRes
        public static final int tv_dian_zong_join = 3446;

        @IdRes
        public static final int tv_dian_zong_title = 3447;

        @IdRes
        public static final int tv_distance = 3448;

        @IdRes
        public static final int tv_duration = 3449;

        @IdRes
        public static final int tv_edit_title = 3450;

        @IdRes
        public static final int tv_empty_message = 3451;

        @IdRes
        public static final int tv_error_button = 3452;

        @IdRes
        public static final int tv_error_layout = 3453;

        @IdRes
        public static final int tv_error_message = 3454;

        @IdRes
        public static final int tv_expect_time = 3455;

        @IdRes
        public static final int tv_feedback = 3456;

        @IdRes
        public static final int tv_flag = 3457;

        @IdRes
        public static final int tv_goodsnum = 3458;

        @IdRes
        public static final int tv_gotoSet = 3459;

        @IdRes
        public static final int tv_h5_title = 3460;

        @IdRes
        public static final int tv_hint = 3461;

        @IdRes
        public static final int tv_hour = 3462;

        @IdRes
        public static final int tv_hour_unit = 3463;

        @IdRes
        public static final int tv_install = 3464;

        @IdRes
        public static final int tv_item = 3465;

        @IdRes
        public static final int tv_label = 3466;

        @IdRes
        public static final int tv_left_action = 3467;

        @IdRes
        public static final int tv_left_button = 3468;

        @IdRes
        public static final int tv_load_dialog = 3469;

        @IdRes
        public static final int tv_max_time = 3470;

        @IdRes
        public static final int tv_message = 3471;

        @IdRes
        public static final int tv_minute = 3472;

        @IdRes
        public static final int tv_minute_unit = 3473;

        @IdRes
        public static final int tv_money = 3474;

        @IdRes
        public static final int tv_name = 3475;

        @IdRes
        public static final int tv_open_notify = 3476;

        @IdRes
        public static final int tv_order_cancel = 3477;

        @IdRes
        public static final int tv_order_code = 3478;

        @IdRes
        public static final int tv_order_discount = 3479;

        @IdRes
        public static final int tv_order_payment = 3480;

        @IdRes
        public static final int tv_phone = 3481;

        @IdRes
        public static final int tv_price = 3482;

        @IdRes
        public static final int tv_price_label = 3483;

        @IdRes
        public static final int tv_price_left = 3484;

        @IdRes
        public static final int tv_price_old = 3485;

        @IdRes
        public static final int tv_price_old_left = 3486;

        @IdRes
        public static final int tv_price_old_right = 3487;

        @IdRes
        public static final int tv_price_right = 3488;

        @IdRes
        public static final int tv_product_title = 3489;

        @IdRes
        public static final int tv_progress_time = 3490;

        @IdRes
        public static final int tv_promotion_left = 3491;

        @IdRes
        public static final int tv_promotion_right = 3492;

        @IdRes
        public static final int tv_push_content_1 = 3493;

        @IdRes
        public static final int tv_push_content_2 = 3494;

        @IdRes
        public static final int tv_push_content_3 = 3495;

        @IdRes
        public static final int tv_read_count = 3496;

        @IdRes
        public static final int tv_recommend_desc = 3497;

        @IdRes
        public static final int tv_recommend_title = 3498;

        @IdRes
        public static final int tv_recomment_end = 3499;

        @IdRes
        public static final int tv_recomment_tip = 3500;

        @IdRes
        public static final int tv_refresh = 3501;

        @IdRes
        public static final int tv_regulate_audio = 3502;

        @IdRes
        public static final int tv_regulate_lighting = 3503;

        @IdRes
        public static final int tv_retry = 3504;

        @IdRes
        public static final int tv_right = 3505;

        @IdRes
        public static final int tv_right_button = 3506;

        @IdRes
        public static final int tv_scan_type_desc = 3507;

        @IdRes
        public static final int tv_second = 3508;

        @IdRes
        public static final int tv_second_unit = 3509;

        @IdRes
        public static final int tv_select = 3510;

        @IdRes
        public static final int tv_self_support = 3511;

        @IdRes
        public static final int tv_serial = 3512;

        @IdRes
        public static final int tv_share = 3513;

        @IdRes
        public static final int tv_share_open_cancel = 3514;

        @IdRes
        public static final int tv_source = 3515;

        @IdRes
        public static final int tv_speed_max_progress = 3516;

        @IdRes
        public static final int tv_speed_progress = 3517;

        @IdRes
        public static final int tv_status = 3518;

        @IdRes
        public static final int tv_sub_title = 3519;

        @IdRes
        public static final int tv_text = 3520;

        @IdRes
        public static final int tv_time = 3521;

        @IdRes
        public static final int tv_tip = 3522;

        @IdRes
        public static final int tv_title = 3523;

        @IdRes
        public static final int tv_title_left = 3524;

        @IdRes
        public static final int tv_title_right = 3525;

        @IdRes
        public static final int tv_unred_num = 3526;

        @IdRes
        public static final int tv_video_hint = 3527;

        @IdRes
        public static final int txCloudVideoView = 3528;

        @IdRes
        public static final int typeFaceTextView = 3529;

        @IdRes
        public static final int un_left_tv = 3530;

        @IdRes
        public static final int unchecked = 3531;

        @IdRes
        public static final int uniform = 3532;

        @IdRes
        public static final int unlabeled = 3533;

        @IdRes
        public static final int up = 3534;

        @IdRes
        public static final int update_content_ll = 3535;

        @IdRes
        public static final int update_fl_progress = 3536;

        @IdRes
        public static final int update_main = 3537;

        @IdRes
        public static final int update_next_version_desc_tv = 3538;

        @IdRes
        public static final int update_next_version_icon_iv = 3539;

        @IdRes
        public static final int update_pb_progress = 3540;

        @IdRes
        public static final int update_status_title = 3541;

        @IdRes
        public static final int update_title_tv = 3542;

        @IdRes
        public static final int update_top_background_iv = 3543;

        @IdRes
        public static final int update_top_image_fl = 3544;

        @IdRes
        public static final int update_tv_cancel = 3545;

        @IdRes
        public static final int update_tv_confirm = 3546;

        @IdRes
        public static final int update_tv_content = 3547;

        @IdRes
        public static final int update_tv_progress = 3548;

        @IdRes
        public static final int update_version_desc_scroll_view = 3549;

        @IdRes
        public static final int upush_notification1 = 3550;

        @IdRes
        public static final int upush_notification2 = 3551;

        @IdRes
        public static final int useLogo = 3552;

        @IdRes
        public static final int v_line = 3553;

        @IdRes
        public static final int vertical = 3554;

        @IdRes
        public static final int video_pic_indicator = 3555;

        @IdRes
        public static final int video_pics_cover = 3556;

        @IdRes
        public static final int video_pics_layout = 3557;

        @IdRes
        public static final int video_view = 3558;

        @IdRes
        public static final int view_divider = 3559;

        @IdRes
        public static final int view_offset_helper = 3560;

        @IdRes
        public static final int view_pager = 3561;

        @IdRes
        public static final int view_status = 3562;

        @IdRes
        public static final int viewpager = 3563;

        @IdRes
        public static final int visible = 3564;

        @IdRes
        public static final int visible_removing_fragment_view_tag = 3565;

        @IdRes
        public static final int vp = 3566;

        @IdRes
        public static final int vp_image = 3567;

        @IdRes
        public static final int walletNameTv = 3568;

        @IdRes
        public static final int walletTv = 3569;

        @IdRes
        public static final int webview1 = 3570;

        @IdRes
        public static final int withText = 3571;

        @IdRes
        public static final int withinBounds = 3572;

        @IdRes
        public static final int wrap = 3573;

        @IdRes
        public static final int wrap_content = 3574;

        @IdRes
        public static final int wrap_reverse = 3575;

        @IdRes
        public static final int wv_webview = 3576;

        @IdRes
        public static final int year = 3577;

        @IdRes
        public static final int yingfu = 3578;

        @IdRes
        public static final int yingfuNameTv = 3579;

        @IdRes
        public static final int yingfuTv = 3580;

        /**
         * This is the last id entry, the top of the 3286 to 3581 range. A new id appended after it
         * would take 3582.
         */
        @IdRes
        public static final int zhanwei = 3581;
    }
}
