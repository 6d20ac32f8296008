package com.quarinex.pushspeak;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;

/**
 * Holds only compile-time int constants, nested by resource kind. Each field is static final with
 * a literal value, so javac copies the number into every class that reads it instead of loading it
 * from this class at run time. If a value here changes, callers already compiled keep the old
 * number until they are recompiled too. Treat each value as part of the compiled contract of every
 * user, not as a field that can be edited freely.
 */
public final class R2 {

    public static final class drawable {
        /**
         * The first drawable is the base of the run. Any field's value is 1994 plus its position
         * from zero. For example, abc_btn_check_to_on_mtrl_000 is the sixth field, position 5, so
         * 1994 + 5 = 1999.
         */
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 1994;
        @DrawableRes
        public static final int abc_action_bar_item_background_material = 1995;
        @DrawableRes
        public static final int abc_btn_borderless_material = 1996;
        @DrawableRes
        public static final int abc_btn_check_material = 1997;
        @DrawableRes
        public static final int abc_btn_check_material_anim = 1998;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = 1999;
        /**
         * The numeric suffix is part of the name and is sorted as text.
         * abc_btn_check_to_on_mtrl_000 = 1999 comes before abc_btn_check_to_on_mtrl_015 = 2000
         * because '0' is below '1' at the first differing character.
         */
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 2000;
        @DrawableRes
        public static final int abc_btn_colored_material = 2001;
        @DrawableRes
        public static final int abc_btn_default_mtrl_shape = 2002;
        @DrawableRes
        public static final int abc_btn_radio_material = 2003;
        @DrawableRes
        public static final int abc_btn_radio_material_anim = 2004;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000 = 2005;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015 = 2006;
        @DrawableRes
        public static final int abc_btn_rating_star_off_mtrl_alpha = 2007;
        @DrawableRes
        public static final int abc_btn_rating_star_on_mtrl_alpha = 2008;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2009;
        /**
         * Sorted as text as well: abc_btn_switch_to_on_mtrl_00001 = 2009 precedes
         * abc_btn_switch_to_on_mtrl_00012 = 2010. In this case the text order happens to agree
         * with the numeric order because both suffixes have the same length.
         */
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2010;
        @DrawableRes
        public static final int abc_cab_background_internal_bg = 2011;
        @DrawableRes
        public static final int abc_cab_background_top_material = 2012;
        @DrawableRes
        public static final int abc_cab_background_top_mtrl_alpha = 2013;
        @DrawableRes
        public static final int abc_control_background_material = 2014;
        @DrawableRes
        public static final int abc_dialog_material_background = 2015;
        @DrawableRes
        public static final int abc_dialog_material_background_dark = 2016;
        @DrawableRes
        public static final int abc_dialog_material_background_light = 2017;
        @DrawableRes
        public static final int abc_edit_text_material = 2018;
        @DrawableRes
        public static final int abc_ic_ab_back_material = 2019;
        @DrawableRes
        public static final int abc_ic_ab_back_mtrl_am_alpha = 2020;
        @DrawableRes
        public static final int abc_ic_arrow_drop_right_black_24dp = 2021;
        @DrawableRes
        public static final int abc_ic_clear_material = 2022;
        @DrawableRes
        public static final int abc_ic_clear_mtrl_alpha = 2023;
        @DrawableRes
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2024;
        @DrawableRes
        public static final int abc_ic_go_search_api_material = 2025;
        @DrawableRes
        public static final int abc_ic_go_search_api_mtrl_alpha = 2026;
        @DrawableRes
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2027;
        @DrawableRes
        public static final int abc_ic_menu_cut_mtrl_alpha = 2028;
        @DrawableRes
        public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2029;
        @DrawableRes
        public static final int abc_ic_menu_overflow_material = 2030;
        @DrawableRes
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2031;
        @DrawableRes
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2032;
        @DrawableRes
        public static final int abc_ic_menu_share_mtrl_alpha = 2033;
        @DrawableRes
        public static final int abc_ic_search_api_material = 2034;
        @DrawableRes
        public static final int abc_ic_search_api_mtrl_alpha = 2035;
        @DrawableRes
        public static final int abc_ic_star_black_16dp = 2036;
        @DrawableRes
        public static final int abc_ic_star_black_36dp = 2037;
        @DrawableRes
        public static final int abc_ic_star_black_48dp = 2038;
        @DrawableRes
        public static final int abc_ic_star_half_black_16dp = 2039;
        @DrawableRes
        public static final int abc_ic_star_half_black_36dp = 2040;
        @DrawableRes
        public static final int abc_ic_star_half_black_48dp = 2041;
        @DrawableRes
        public static final int abc_ic_voice_search_api_material = 2042;
        @DrawableRes
        public static final int abc_ic_voice_search_api_mtrl_alpha = 2043;
        @DrawableRes
        public static final int abc_item_background_holo_dark = 2044;
        @DrawableRes
        public static final int abc_item_background_holo_light = 2045;
        @DrawableRes
        public static final int abc_list_divider_material = 2046;
        @DrawableRes
        public static final int abc_list_divider_mtrl_alpha = 2047;
        @DrawableRes
        public static final int abc_list_focused_holo = 2048;
        @DrawableRes
        public static final int abc_list_longpressed_holo = 2049;
        @DrawableRes
        public static final int abc_list_pressed_holo_dark = 2050;
        @DrawableRes
        public static final int abc_list_pressed_holo_light = 2051;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark = 2052;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_light = 2053;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_dark = 2054;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_light = 2055;
        /**
         * Last drawable, at 1994 + 62 = 2056. A new drawable given the next free number would be
         * 2057. A name that sorts between two existing ones has no free number, because every slot
         * in the run is already taken. Reusing a neighbour's value would make two names resolve to
         * the same number. That would break any switch that lists both, since duplicate case
         * labels do not compile.
         */
        @DrawableRes
        public static final int abc_list_selector_holo_dark = 2056;
    }

    public static final class id {
        /**
         * The first id is the base of the run. Any field's value is 3276 plus its position from
         * zero. For example, share_view is position 28, so 3276 + 28 = 3304.
         */
        @IdRes
        public static final int share_tv_earn_deadline = 3276;
        @IdRes
        public static final int share_tv_earn_profit = 3277;
        @IdRes
        public static final int share_tv_edit = 3278;
        @IdRes
        public static final int share_tv_edit_num = 3279;
        @IdRes
        public static final int share_tv_edit_only_qr = 3280;
        @IdRes
        public static final int share_tv_ext = 3281;
        @IdRes
        public static final int share_tv_mini_code = 3282;
        @IdRes
        public static final int share_tv_name = 3283;
        @IdRes
        public static final int share_tv_ok = 3284;
        @IdRes
        public static final int share_tv_price_label = 3285;
        @IdRes
        public static final int share_tv_promotion = 3286;
        @IdRes
        public static final int share_tv_promotion_label1 = 3287;
        @IdRes
        public static final int share_tv_promotion_label2 = 3288;
        @IdRes
        public static final int share_tv_qr_code_tip = 3289;
        @IdRes
        public static final int share_tv_qrcode = 3290;
        @IdRes
        public static final int share_tv_share_cancel = 3291;
        /**
         * The share_tv_share_ entries are sorted by the spelled-out word, not by the number it
         * names. The order is eight 3292, five 3293, four 3294, one 3295, seven 3296, six 3297,
         * three 3298, two 3300, with share_tv_share_to = 3299 before two. Adding a fixed step to
         * one of these values does not give the next in counting order.
         */
        @IdRes
        public static final int share_tv_share_eight = 3292;
        @IdRes
        public static final int share_tv_share_five = 3293;
        @IdRes
        public static final int share_tv_share_four = 3294;
        @IdRes
        public static final int share_tv_share_one = 3295;
        @IdRes
        public static final int share_tv_share_seven = 3296;
        @IdRes
        public static final int share_tv_share_six = 3297;
        @IdRes
        public static final int share_tv_share_three = 3298;
        @IdRes
        public static final int share_tv_share_to = 3299;
        @IdRes
        public static final int share_tv_share_two = 3300;
        @IdRes
        public static final int share_tv_sub_title = 3301;
        @IdRes
        public static final int share_tv_title = 3302;
        @IdRes
        public static final int share_v_stub = 3303;
        @IdRes
        public static final int share_view = 3304;
        @IdRes
        public static final int shortcut = 3305;
        /**
         * Uppercase-inside names still follow plain character order. showCustom = 3306 precedes
         * showHome = 3307 because 'C' is below 'H', and both follow shortcut = 3305 because 'r' is
         * below 'w'.
         */
        @IdRes
        public static final int showCustom = 3306;
        @IdRes
        public static final int showHome = 3307;
        @IdRes
        public static final int showTitle = 3308;
        @IdRes
        public static final int skin_img = 3309;
        @IdRes
        public static final int slide = 3310;
        @IdRes
        public static final int smallLabel = 3311;
        @IdRes
        public static final int smart = 3312;
        @IdRes
        public static final int snackbar_action = 3313;
        @IdRes
        public static final int snackbar_text = 3314;
        @IdRes
        public static final int software = 3315;
        @IdRes
        public static final int space = 3316;
        @IdRes
        public static final int space_around = 3317;
        @IdRes
        public static final int space_between = 3318;
        @IdRes
        public static final int space_evenly = 3319;
        @IdRes
        public static final int space_left = 3320;
        @IdRes
        public static final int space_navigation_bar = 3321;
        @IdRes
        public static final int space_right = 3322;
        @IdRes
        public static final int spacer = 3323;
        @IdRes
        public static final int speed_seekbar = 3324;
        @IdRes
        public static final int split_action_bar = 3325;
        @IdRes
        public static final int spread = 3326;
        @IdRes
        public static final int spread_inside = 3327;
        @IdRes
        public static final int src_atop = 3328;
        @IdRes
        public static final int src_in = 3329;
        @IdRes
        public static final int src_over = 3330;
        @IdRes
        public static final int srf_layout = 3331;
        @IdRes
        public static final int srl_layout = 3332;
        @IdRes
        public static final int st_state_layout = 3333;
        @IdRes
        public static final int start = 3334;
        /**
         * Same prefix rule: start = 3334 comes just before startInside = 3335, and both come
         * before status_bar_latest_event_content = 3336. The reason is that 'r' (0x72) in "start"
         * sorts before 't' (0x74) in "stat".
         */
        @IdRes
        public static final int startInside = 3335;
        @IdRes
        public static final int status_bar_latest_event_content = 3336;
        @IdRes
        public static final int statusbar_titlebar_wrapper_view = 3337;
        @IdRes
        public static final int statusbarutil_fake_status_bar_view = 3338;
        @IdRes
        public static final int statusbarutil_translucent_view = 3339;
        @IdRes
        public static final int stretch = 3340;
        @IdRes
        public static final int style_bg = 3341;
        @IdRes
        public static final int style_layout = 3342;
        @IdRes
        public static final int submenuarrow = 3343;
        @IdRes
        public static final int submit_area = 3344;
        @IdRes
        public static final int subtitle = 3345;
        @IdRes
        public static final int surface_view = 3346;
        @IdRes
        public static final int sv_content = 3347;
        @IdRes
        public static final int swipe = 3348;
        @IdRes
        public static final int swipe_refresh_layout = 3349;
        @IdRes
        public static final int switch_camera = 3350;
        @IdRes
        public static final int tabMode = 3351;
        @IdRes
        public static final int tag_accessibility_actions = 3352;
        @IdRes
        public static final int tag_accessibility_clickable_spans = 3353;
        @IdRes
        public static final int tag_accessibility_heading = 3354;
        @IdRes
        public static final int tag_accessibility_pane_title = 3355;
        /**
         * The tag_ entries are ordinary id constants in the same run as view ids. Their values
         * continue the sequence, with tag_card_id = 3356 following tag_accessibility_pane_title =
         * 3355. No separate range sets them apart from the ids around them.
         */
        @IdRes
        public static final int tag_card_id = 3356;
        @IdRes
        public static final int tag_card_name = 3357;
        @IdRes
        public static final int tag_instalment_total = 3358;
        @IdRes
        public static final int tag_pay_type = 3359;
        @IdRes
        public static final int tag_promotion_code = 3360;
        @IdRes
        public static final int tag_promotion_flag = 3361;
        @IdRes
        public static final int tag_promotion_type = 3362;
        @IdRes
        public static final int tag_screen_reader_focusable = 3363;
        @IdRes
        public static final int tag_transition_group = 3364;
        @IdRes
        public static final int tag_unhandled_key_event_manager = 3365;
        @IdRes
        public static final int tag_unhandled_key_listeners = 3366;
        @IdRes
        public static final int tbl_title = 3367;
        @IdRes
        public static final int test_checkbox_android_button_tint = 3368;
        @IdRes
        public static final int test_checkbox_app_button_tint = 3369;
        @IdRes
        public static final int text = 3370;
        /**
         * A shorter name sorts before any longer name it prefixes, and digits come before
         * uppercase letters. That gives text = 3370, then text2 = 3371, then textPassword = 3372,
         * because '2' (0x32) is below 'P' (0x50).
         */
        @IdRes
        public static final int text2 = 3371;
        @IdRes
        public static final int textPassword = 3372;
        @IdRes
        public static final int textSpacerNoButtons = 3373;
        @IdRes
        public static final int textSpacerNoTitle = 3374;
        @IdRes
        public static final int textVisiblePassword = 3375;
        @IdRes
        public static final int textWebPassword = 3376;
        @IdRes
        public static final int text_input_end_icon = 3377;
        @IdRes
        public static final int text_input_start_icon = 3378;
        @IdRes
        public static final int textinput_counter = 3379;
        @IdRes
        public static final int textinput_error = 3380;
        @IdRes
        public static final int textinput_helper_text = 3381;
        @IdRes
        public static final int textinput_placeholder = 3382;
        @IdRes
        public static final int textinput_prefix_text = 3383;
        @IdRes
        public static final int textinput_suffix_text = 3384;
        @IdRes
        public static final int texture_view = 3385;
        @IdRes
        public static final int thumbnail = 3386;
        @IdRes
        public static final int thumbnail_layout = 3387;
        @IdRes
        public static final int time = 3388;
        @IdRes
        public static final int timepicker = 3389;
        @IdRes
        public static final int tip_iv = 3390;
        @IdRes
        public static final int tip_tv = 3391;
        @IdRes
        public static final int tips = 3392;
        @IdRes
        public static final int tips_layout = 3393;
        @IdRes
        public static final int title = 3394;
        @IdRes
        public static final int titleDividerNoCustom = 3395;
        @IdRes
        public static final int title_bar = 3396;
        @IdRes
        public static final int title_bottom_line = 3397;
        @IdRes
        public static final int title_template = 3398;
        @IdRes
        public static final int title_tv = 3399;
        @IdRes
        public static final int title_view = 3400;
        @IdRes
        public static final int titlebar = 3401;
        @IdRes
        public static final int tl_scan_type = 3402;
        @IdRes
        public static final int top = 3403;
        @IdRes
        public static final int topPanel = 3404;
        @IdRes
        public static final int topView = 3405;
        @IdRes
        public static final int top_layout = 3406;
        @IdRes
        public static final int top_tip = 3407;
        @IdRes
        public static final int touch_outside = 3408;
        @IdRes
        public static final int transition_current_scene = 3409;
        @IdRes
        public static final int transition_layout_save = 3410;
        @IdRes
        public static final int transition_position = 3411;
        @IdRes
        public static final int transition_scene_layoutid_cache = 3412;
        @IdRes
        public static final int transition_transform = 3413;
        @IdRes
        public static final int tv = 3414;
        /**
         * The sort is by character code, not case-insensitive. 'T' (0x54) comes before '_' (0x5F),
         * so tvTitle = 3415 sits between tv = 3414 and tv_action_left = 3416.
         */
        @IdRes
        public static final int tvTitle = 3415;
        @IdRes
        public static final int tv_action_left = 3416;
        @IdRes
        public static final int tv_action_right = 3417;
        @IdRes
        public static final int tv_album = 3418;
        @IdRes
        public static final int tv_all_check = 3419;
        @IdRes
        public static final int tv_amount_left = 3420;
        @IdRes
        public static final int tv_amount_right = 3421;
        @IdRes
        public static final int tv_bottom_1 = 3422;
        @IdRes
        public static final int tv_bottom_2 = 3423;
        @IdRes
        public static final int tv_cancel = 3424;
        @IdRes
        public static final int tv_cashier_refresh = 3425;
        @IdRes
        public static final int tv_channel = 3426;
        @IdRes
        public static final int tv_confirm = 3427;
        @IdRes
        public static final int tv_content = 3428;
        @IdRes
        public static final int tv_crop_cancel = 3429;
        @IdRes
        public static final int tv_crop_ok = 3430;
        @IdRes
        public static final int tv_day = 3431;
        @IdRes
        public static final int tv_day_unit = 3432;
        @IdRes
        public static final int tv_desc = 3433;
        @IdRes
        public static final int tv_dian_zong_desc = 3434;
        @IdRes
        public static final int tv_dian_zong_join = 3435;
        @IdRes
        public static final int tv_dian_zong_title = 3436;
        @IdRes
        public static final int tv_distance = 3437;
        @IdRes
        public static final int tv_duration = 3438;
        @IdRes
        public static final int tv_edit_title = 3439;
        @IdRes
        public static final int tv_empty_message = 3440;
        @IdRes
        public static final int tv_error_button = 3441;
        @IdRes
        public static final int tv_error_layout = 3442;
        @IdRes
        public static final int tv_error_message = 3443;
        @IdRes
        public static final int tv_feedback = 3444;
        @IdRes
        public static final int tv_flag = 3445;
        @IdRes
        public static final int tv_gotoSet = 3446;
        @IdRes
        public static final int tv_h5_title = 3447;
        @IdRes
        public static final int tv_hint = 3448;
        @IdRes
        public static final int tv_hour = 3449;
        @IdRes
        public static final int tv_hour_unit = 3450;
        @IdRes
        public static final int tv_install = 3451;
        @IdRes
        public static final int tv_item = 3452;
        @IdRes
        public static final int tv_label = 3453;
        @IdRes
        public static final int tv_left_action = 3454;
        @IdRes
        public static final int tv_left_button = 3455;
        @IdRes
        public static final int tv_load_dialog = 3456;
        @IdRes
        public static final int tv_max_time = 3457;
        @IdRes
        public static final int tv_message = 3458;
        @IdRes
        public static final int tv_minute = 3459;
        @IdRes
        public static final int tv_minute_unit = 3460;
        @IdRes
        public static final int tv_money = 3461;
        @IdRes
        public static final int tv_name = 3462;
        @IdRes
        public static final int tv_open_notify = 3463;
        @IdRes
        public static final int tv_order_cancel = 3464;
        @IdRes
        public static final int tv_order_code = 3465;
        @IdRes
        public static final int tv_order_discount = 3466;
        @IdRes
        public static final int tv_order_payment = 3467;
        @IdRes
        public static final int tv_phone = 3468;
        @IdRes
        public static final int tv_price = 3469;
        @IdRes
        public static final int tv_price_label = 3470;
        @IdRes
        public static final int tv_price_left = 3471;
        @IdRes
        public static final int tv_price_old = 3472;
        @IdRes
        public static final int tv_price_old_left = 3473;
        @IdRes
        public static final int tv_price_old_right = 3474;
        @IdRes
        public static final int tv_price_right = 3475;
        @IdRes
        public static final int tv_product_title = 3476;
        @IdRes
        public static final int tv_progress_time = 3477;
        @IdRes
        public static final int tv_promotion_left = 3478;
        @IdRes
        public static final int tv_promotion_right = 3479;
        /**
         * The tv_push_content_ entries end in 1, 2, 3 and take consecutive values 3480, 3481 and
         * 3482. Code that loops over them by adding to the first value depends on them staying
         * adjacent. An id whose name sorts between them would break that.
         */
        @IdRes
        public static final int tv_push_content_1 = 3480;
        @IdRes
        public static final int tv_push_content_2 = 3481;
        @IdRes
        public static final int tv_push_content_3 = 3482;
        @IdRes
        public static final int tv_read_count = 3483;
        @IdRes
        public static final int tv_recommend_desc = 3484;
        @IdRes
        public static final int tv_recommend_title = 3485;
        @IdRes
        public static final int tv_recomment_end = 3486;
        @IdRes
        public static final int tv_recomment_tip = 3487;
        @IdRes
        public static final int tv_refresh = 3488;
        @IdRes
        public static final int tv_regulate_audio = 3489;
        @IdRes
        public static final int tv_regulate_lighting = 3490;
        @IdRes
        public static final int tv_retry = 3491;
        @IdRes
        public static final int tv_right = 3492;
        @IdRes
        public static final int tv_right_button = 3493;
        @IdRes
        public static final int tv_scan_type_desc = 3494;
        @IdRes
        public static final int tv_second = 3495;
        @IdRes
        public static final int tv_second_unit = 3496;
        @IdRes
        public static final int tv_select = 3497;
        @IdRes
        public static final int tv_self_support = 3498;
        @IdRes
        public static final int tv_share = 3499;
        @IdRes
        public static final int tv_share_open_cancel = 3500;
        @IdRes
        public static final int tv_speed_max_progress = 3501;
        @IdRes
        public static final int tv_speed_progress = 3502;
        @IdRes
        public static final int tv_sub_title = 3503;
        @IdRes
        public static final int tv_text = 3504;
        @IdRes
        public static final int tv_time = 3505;
        @IdRes
        public static final int tv_tip = 3506;
        @IdRes
        public static final int tv_title = 3507;
        @IdRes
        public static final int tv_title_left = 3508;
        @IdRes
        public static final int tv_title_right = 3509;
        @IdRes
        public static final int tv_unred_num = 3510;
        @IdRes
        public static final int tv_video_hint = 3511;
        @IdRes
        public static final int txCloudVideoView = 3512;
        @IdRes
        public static final int typeFaceTextView = 3513;
        @IdRes
        public static final int un_left_tv = 3514;
        @IdRes
        public static final int unchecked = 3515;
        @IdRes
        public static final int uniform = 3516;
        @IdRes
        public static final int unlabeled = 3517;
        @IdRes
        public static final int up = 3518;
        @IdRes
        public static final int update_content_ll = 3519;
        @IdRes
        public static final int update_fl_progress = 3520;
        @IdRes
        public static final int update_main = 3521;
        @IdRes
        public static final int update_next_version_desc_tv = 3522;
        @IdRes
        public static final int update_next_version_icon_iv = 3523;
        @IdRes
        public static final int update_pb_progress = 3524;
        @IdRes
        public static final int update_status_title = 3525;
        @IdRes
        public static final int update_title_tv = 3526;
        @IdRes
        public static final int update_top_background_iv = 3527;
        @IdRes
        public static final int update_top_image_fl = 3528;
        @IdRes
        public static final int update_tv_cancel = 3529;
        @IdRes
        public static final int update_tv_confirm = 3530;
        @IdRes
        public static final int update_tv_content = 3531;
        @IdRes
        public static final int update_tv_progress = 3532;
        @IdRes
        public static final int update_version_desc_scroll_view = 3533;
        @IdRes
        public static final int upush_notification1 = 3534;
        @IdRes
        public static final int upush_notification2 = 3535;
        @IdRes
        public static final int useLogo = 3536;
        @IdRes
        public static final int v_line = 3537;
        @IdRes
        public static final int vertical = 3538;
        @IdRes
        public static final int video_pic_indicator = 3539;
        @IdRes
        public static final int video_pics_cover = 3540;
        @IdRes
        public static final int video_pics_layout = 3541;
        @IdRes
        public static final int video_view = 3542;
        @IdRes
        public static final int view_divider = 3543;
        @IdRes
        public static final int view_offset_helper = 3544;
        @IdRes
        public static final int view_status = 3545;
        @IdRes
        public static final int viewpager = 3546;
        @IdRes
        public static final int visible = 3547;
        @IdRes
        public static final int visible_removing_fragment_view_tag = 3548;
        @IdRes
        public static final int vp = 3549;
        @IdRes
        public static final int vp_image = 3550;
        @IdRes
        public static final int walletNameTv = 3551;
        @IdRes
        public static final int walletTv = 3552;
        @IdRes
        public static final int webview1 = 3553;
        @IdRes
        public static final int withText = 3554;
        @IdRes
        public static final int withinBounds = 3555;
        @IdRes
        public static final int wrap = 3556;
        @IdRes
        public static final int wrap_content = 3557;
        @IdRes
        public static final int wrap_reverse = 3558;
        @IdRes
        public static final int wv_webview = 3559;
        @IdRes
        public static final int year = 3560;
        @IdRes
        public static final int yingfu = 3561;
        @IdRes
        public static final int yingfuNameTv = 3562;
        @IdRes
        public static final int yingfuTv = 3563;
        /**
         * Last id, at 3276 + 288 = 3564. The same rule as for drawables applies. The run is full,
         * so a name inserted in sort order needs every later value moved up by one. Each moved
         * value then has to be recompiled into its callers, because the old number is inlined
         * there.
         */
        @IdRes
        public static final int zhanwei = 3564;
    }

}
