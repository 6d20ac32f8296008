package com.quarinex.pushspeak;
import androidx.annotation.IdRes;
import androidx.annotation.IntegerRes;

/**
 * Each nested class groups constants of one resource kind, referenced as R2.integer.x or R2.id.x.
 * Every field is static final with a literal initializer, so it is a compile-time constant. That
 * lets it appear in annotation arguments and switch case labels. It also means javac copies the
 * number into every class that reads it. After any value here changes, those classes must be
 * recompiled, or they keep the old number.
 */
public final class R2 {
  /**
   * The 23 constants here run without gaps from 3565 to 3587 (3587 - 3565 + 1 = 23). They are in
   * ascending order of name and value together. The numbers do not overlap the id range below, so
   * no int value is shared between the two groups.
   */
  public static final class integer {
    @IntegerRes
    public static final int abc_config_activityDefaultDur = 3565;

    @IntegerRes
    public static final int abc_config_activityShortDur = 3566;

    @IntegerRes
    public static final int abc_max_action_buttons = 3567;

    @IntegerRes
    public static final int animation_default_duration = 3568;

    @IntegerRes
    public static final int app_bar_elevation_anim_duration = 3569;

    @IntegerRes
    public static final int bottom_sheet_slide_duration = 3570;

    @IntegerRes
    public static final int cancel_button_image_alpha = 3571;

    /**
     * config_tooltipAnimTime sorts between cancel_button_image_alpha and
     * design_snackbar_text_max_lines because ordering is by character code. Lowercase 'c' then 'o'
     * places it after "can" and before "des".
     */
    @IntegerRes
    public static final int config_tooltipAnimTime = 3572;

    @IntegerRes
    public static final int design_snackbar_text_max_lines = 3573;

    @IntegerRes
    public static final int design_tab_indicator_anim_duration_ms = 3574;

    @IntegerRes
    public static final int hide_password_duration = 3575;

    @IntegerRes
    public static final int mtrl_badge_max_character_count = 3576;

    @IntegerRes
    public static final int mtrl_btn_anim_delay_ms = 3577;

    @IntegerRes
    public static final int mtrl_btn_anim_duration_ms = 3578;

    @IntegerRes
    public static final int mtrl_calendar_header_orientation = 3579;

    @IntegerRes
    public static final int mtrl_calendar_selection_text_lines = 3580;

    @IntegerRes
    public static final int mtrl_calendar_year_selector_span = 3581;

    @IntegerRes
    public static final int mtrl_card_anim_delay_ms = 3582;

    @IntegerRes
    public static final int mtrl_card_anim_duration_ms = 3583;

    @IntegerRes
    public static final int mtrl_chip_anim_duration = 3584;

    @IntegerRes
    public static final int mtrl_tab_indicator_anim_duration_ms = 3585;

    @IntegerRes
    public static final int show_password_duration = 3586;

    /**
     * This is the last integer entry; its value 3587 closes the contiguous block that began at
     * 3565.
     */
    @IntegerRes
    public static final int status_bar_notification_info_maxnum = 3587;
  }

  /**
   * The 350 id constants span 2545 to 2894 with no gaps or repeats (2894 - 2545 + 1 = 350). Names
   * are ordered by plain character code, not ignoring case. That is why BOTTOM_END through
   * Translate, all starting with an uppercase letter, come before every lowercase name. Values
   * rise by one in that same order. Inserting a name in the middle therefore shifts the value of
   * every constant after it.
   */
  public static final class id {
    @IdRes
    public static final int BOTTOM_END = 2545;

    @IdRes
    public static final int BOTTOM_START = 2546;

    @IdRes
    public static final int FixedBehind = 2547;

    @IdRes
    public static final int FixedFront = 2548;

    @IdRes
    public static final int MatchLayout = 2549;

    @IdRes
    public static final int Normal = 2550;

    @IdRes
    public static final int Number = 2551;

    @IdRes
    public static final int Scale = 2552;

    /**
     * TOP_END and TOP_START sort before Translate because '_'-preceded "TOP" compares 'O' (79)
     * against 'r' (114) at the second character. Uppercase letters have lower codes.
     */
    @IdRes
    public static final int TOP_END = 2553;

    @IdRes
    public static final int TOP_START = 2554;

    @IdRes
    public static final int Translate = 2555;

    @IdRes
    public static final int accessibility_action_clickable_span = 2556;

    @IdRes
    public static final int accessibility_custom_action_0 = 2557;

    @IdRes
    public static final int accessibility_custom_action_1 = 2558;

    /**
     * Ordering is by string, not by the trailing number. After accessibility_custom_action_1
     * (2558) comes _10 (2559), and _2 only appears at 2569, after _19 (2568). The custom action
     * value is not base 2557 plus its suffix. For example, _10 is 2559, not 2567.
     */
    @IdRes
    public static final int accessibility_custom_action_10 = 2559;

    @IdRes
    public static final int accessibility_custom_action_11 = 2560;

    @IdRes
    public static final int accessibility_custom_action_12 = 2561;

    @IdRes
    public static final int accessibility_custom_action_13 = 2562;

    @IdRes
    public static final int accessibility_custom_action_14 = 2563;

    @IdRes
    public static final int accessibility_custom_action_15 = 2564;

    @IdRes
    public static final int accessibility_custom_action_16 = 2565;

    @IdRes
    public static final int accessibility_custom_action_17 = 2566;

    @IdRes
    public static final int accessibility_custom_action_18 = 2567;

    @IdRes
    public static final int accessibility_custom_action_19 = 2568;

    /**
     * accessibility_custom_action_2 sits after _19 for the same string-order reason. Its value,
     * 2569, is 12 above _0 (2557), not 2.
     */
    @IdRes
    public static final int accessibility_custom_action_2 = 2569;

    @IdRes
    public static final int accessibility_custom_action_20 = 2570;

    @IdRes
    public static final int accessibility_custom_action_21 = 2571;

    @IdRes
    public static final int accessibility_custom_action_22 = 2572;

    @IdRes
    public static final int accessibility_custom_action_23 = 2573;

    @IdRes
    public static final int accessibility_custom_action_24 = 2574;

    @IdRes
    public static final int accessibility_custom_action_25 = 2575;

    @IdRes
    public static final int accessibility_custom_action_26 = 2576;

    @IdRes
    public static final int accessibility_custom_action_27 = 2577;

    @IdRes
    public static final int accessibility_custom_action_28 = 2578;

    @IdRes
    public static final int accessibility_custom_action_29 = 2579;

    /**
     * accessibility_custom_action_3 (2580) follows _29, and _30 and _31 follow it. With 32 entries
     * from _0 to _31, the block fills 2557 to 2588.
     */
    @IdRes
    public static final int accessibility_custom_action_3 = 2580;

    @IdRes
    public static final int accessibility_custom_action_30 = 2581;

    @IdRes
    public static final int accessibility_custom_action_31 = 2582;

    @IdRes
    public static final int accessibility_custom_action_4 = 2583;

    @IdRes
    public static final int accessibility_custom_action_5 = 2584;

    @IdRes
    public static final int accessibility_custom_action_6 = 2585;

    @IdRes
    public static final int accessibility_custom_action_7 = 2586;

    @IdRes
    public static final int accessibility_custom_action_8 = 2587;

    @IdRes
    public static final int accessibility_custom_action_9 = 2588;

    @IdRes
    public static final int account_left_tv = 2589;

    @IdRes
    public static final int account_name_tv = 2590;

    @IdRes
    public static final int action0 = 2591;

    @IdRes
    public static final int action_bar = 2592;

    @IdRes
    public static final int action_bar_activity_content = 2593;

    @IdRes
    public static final int action_bar_container = 2594;

    @IdRes
    public static final int action_bar_root = 2595;

    @IdRes
    public static final int action_bar_spinner = 2596;

    @IdRes
    public static final int action_bar_subtitle = 2597;

    @IdRes
    public static final int action_bar_title = 2598;

    @IdRes
    public static final int action_container = 2599;

    @IdRes
    public static final int action_context_bar = 2600;

    @IdRes
    public static final int action_divider = 2601;

    @IdRes
    public static final int action_image = 2602;

    @IdRes
    public static final int action_menu_divider = 2603;

    @IdRes
    public static final int action_menu_presenter = 2604;

    @IdRes
    public static final int action_mode_bar = 2605;

    @IdRes
    public static final int action_mode_bar_stub = 2606;

    @IdRes
    public static final int action_mode_close_button = 2607;

    @IdRes
    public static final int action_text = 2608;

    @IdRes
    public static final int actions = 2609;

    @IdRes
    public static final int activity_chat_list = 2610;

    @IdRes
    public static final int activity_chooser_view_content = 2611;

    @IdRes
    public static final int add = 2612;

    @IdRes
    public static final int add_all = 2613;

    @IdRes
    public static final int add_footer = 2614;

    @IdRes
    public static final int add_header = 2615;

    @IdRes
    public static final int add_one = 2616;

    @IdRes
    public static final int album_video_progress_bar = 2617;

    @IdRes
    public static final int alertTitle = 2618;

    @IdRes
    public static final int alignBounds = 2619;

    @IdRes
    public static final int alignMargins = 2620;

    @IdRes
    public static final int all = 2621;

    @IdRes
    public static final int always = 2622;

    @IdRes
    public static final int amount_tv = 2623;

    @IdRes
    public static final int animProgress = 2624;

    @IdRes
    public static final int async = 2625;

    @IdRes
    public static final int auth_pay_amount = 2626;

    @IdRes
    public static final int auth_pay_amount_tv = 2627;

    @IdRes
    public static final int auth_total_amount = 2628;

    @IdRes
    public static final int auth_total_amount_tv = 2629;

    @IdRes
    public static final int auto = 2630;

    @IdRes
    public static final int auto_center = 2631;

    @IdRes
    public static final int auto_focus = 2632;

    @IdRes
    public static final int automatic = 2633;

    @IdRes
    public static final int back = 2634;

    @IdRes
    public static final int back_to_top = 2635;

    @IdRes
    public static final int barcode_et = 2636;

    @IdRes
    public static final int barcode_ll = 2637;

    @IdRes
    public static final int baseContentLayout = 2638;

    @IdRes
    public static final int baseRootLayout = 2639;

    @IdRes
    public static final int baseToolbar = 2640;

    @IdRes
    public static final int baseline = 2641;

    @IdRes
    public static final int beginning = 2642;

    @IdRes
    public static final int blocking = 2643;

    @IdRes
    public static final int bottom = 2644;

    @IdRes
    public static final int bottomView = 2645;

    @IdRes
    public static final int bottom_bar_new = 2646;

    @IdRes
    public static final int bottom_constraint = 2647;

    @IdRes
    public static final int bottom_layout = 2648;

    @IdRes
    public static final int bottom_line = 2649;

    @IdRes
    public static final int bottom_video = 2650;

    @IdRes
    public static final int btn = 2651;

    @IdRes
    public static final int btnCancel = 2652;

    @IdRes
    public static final int btnConfirm = 2653;

    @IdRes
    public static final int btnDecrease = 2654;

    @IdRes
    public static final int btnIncrease = 2655;

    @IdRes
    public static final int btnSubmit = 2656;

    @IdRes
    public static final int btn_line = 2657;

    @IdRes
    public static final int buttonPanel = 2658;

    @IdRes
    public static final int bxh_amount = 2659;

    @IdRes
    public static final int bxh_promotion_close_iv = 2660;

    @IdRes
    public static final int bxh_promotion_desc_tv = 2661;

    @IdRes
    public static final int bxh_promotion_disable_desc_tv = 2662;

    @IdRes
    public static final int bxh_promotion_disable_reason_tv = 2663;

    @IdRes
    public static final int bxh_promotion_disable_time_tv = 2664;

    @IdRes
    public static final int bxh_promotion_disable_title_tv = 2665;

    @IdRes
    public static final int bxh_promotion_do_not_use_tv = 2666;

    @IdRes
    public static final int bxh_promotion_enable_ll = 2667;

    @IdRes
    public static final int bxh_promotion_fragment = 2668;

    @IdRes
    public static final int bxh_promotion_ll = 2669;

    @IdRes
    public static final int bxh_promotion_select_status_tv = 2670;

    @IdRes
    public static final int bxh_promotion_time_tv = 2671;

    @IdRes
    public static final int bxh_promotion_title_tv = 2672;

    @IdRes
    public static final int bxh_promotion_type_tv = 2673;

    /**
     * cacel_btn (2674) and cancel_btn (2677) are separate constants with different values. Code
     * that uses one does not find a view tagged with the other.
     */
    @IdRes
    public static final int cacel_btn = 2674;

    @IdRes
    public static final int cancel = 2675;

    @IdRes
    public static final int cancel_action = 2676;

    @IdRes
    public static final int cancel_btn = 2677;

    @IdRes
    public static final int cancel_button = 2678;

    @IdRes
    public static final int capture_container = 2679;

    @IdRes
    public static final int capture_crop_view = 2680;

    @IdRes
    public static final int capture_mask_bottom = 2681;

    @IdRes
    public static final int capture_mask_left = 2682;

    @IdRes
    public static final int capture_mask_right = 2683;

    @IdRes
    public static final int capture_mask_top = 2684;

    @IdRes
    public static final int capture_preview = 2685;

    @IdRes
    public static final int capture_scan_line = 2686;

    @IdRes
    public static final int cardNameTv = 2687;

    @IdRes
    public static final int cardTv = 2688;

    @IdRes
    public static final int card_amount_tv = 2689;

    @IdRes
    public static final int card_balance_tv = 2690;

    @IdRes
    public static final int card_close_iv = 2691;

    @IdRes
    public static final int card_detail_ll = 2692;

    @IdRes
    public static final int card_list_fragment = 2693;

    @IdRes
    public static final int card_list_tv = 2694;

    @IdRes
    public static final int card_name_tv = 2695;

    @IdRes
    public static final int cashier_Item_RL = 2696;

    @IdRes
    public static final int cashier_bxh_promotion_type_desc_iv = 2697;

    @IdRes
    public static final int cashier_bxh_promotion_type_desc_tv = 2698;

    @IdRes
    public static final int cashier_code_cancel = 2699;

    @IdRes
    public static final int cashier_code_done = 2700;

    @IdRes
    public static final int cashier_get_code = 2701;

    @IdRes
    public static final int cashier_global_iv = 2702;

    @IdRes
    public static final int cashier_input_code = 2703;

    @IdRes
    public static final int cashier_item_bxh_detail = 2704;

    @IdRes
    public static final int cashier_more_pay = 2705;

    @IdRes
    public static final int center = 2706;

    @IdRes
    public static final int centerBottom = 2707;

    @IdRes
    public static final int centerBottomCrop = 2708;

    /**
     * centerCrop (2709) and center_crop (2713) are distinct ids despite naming the same idea. The
     * same holds for centerInside/center_inside, fitCenter/fit_center, fitEnd/fit_end,
     * fitStart/fit_start and fitXY/fit_xy. Matching against one spelling does not match the other.
     */
    @IdRes
    public static final int centerCrop = 2709;

    @IdRes
    public static final int centerInside = 2710;

    @IdRes
    public static final int centerTop = 2711;

    @IdRes
    public static final int centerTopCrop = 2712;

    /**
     * The underscore form sorts after every camelCase "center" name because '_' (95) has a higher
     * code than any uppercase letter. That places center_crop after centerTopCrop.
     */
    @IdRes
    public static final int center_crop = 2713;

    @IdRes
    public static final int center_inside = 2714;

    @IdRes
    public static final int change_scan_tv = 2715;

    @IdRes
    public static final int change_tv = 2716;

    @IdRes
    public static final int checkbox = 2717;

    @IdRes
    public static final int checked = 2718;

    @IdRes
    public static final int chip = 2719;

    @IdRes
    public static final int chip1 = 2720;

    @IdRes
    public static final int chip2 = 2721;

    @IdRes
    public static final int chip3 = 2722;

    @IdRes
    public static final int chip_group = 2723;

    @IdRes
    public static final int chronometer = 2724;

    @IdRes
    public static final int cjz_close = 2725;

    @IdRes
    public static final int cl_message = 2726;

    @IdRes
    public static final int cl_only_qr = 2727;

    @IdRes
    public static final int cl_pic = 2728;

    @IdRes
    public static final int cl_qr_and_mini = 2729;

    @IdRes
    public static final int cl_qr_and_mini_ll = 2730;

    @IdRes
    public static final int cl_speed = 2731;

    @IdRes
    public static final int clean_iv = 2732;

    @IdRes
    public static final int clear_text = 2733;

    @IdRes
    public static final int clipImageLayout = 2734;

    @IdRes
    public static final int close = 2735;

    @IdRes
    public static final int close_iv = 2736;

    @IdRes
    public static final int closewalletpay = 2737;

    @IdRes
    public static final int cmbkb_contentLayout = 2738;

    @IdRes
    public static final int cmbkb_ivNote = 2739;

    @IdRes
    public static final int cmbkb_safeSign = 2740;

    @IdRes
    public static final int cmbkb_tvComplete = 2741;

    @IdRes
    public static final int cmbkb_tvLabel = 2742;

    @IdRes
    public static final int cmbkb_tvNote = 2743;

    @IdRes
    public static final int cmbkeyboard_view = 2744;

    @IdRes
    public static final int cms04_bottom_line = 2745;

    @IdRes
    public static final int cms04_icon = 2746;

    @IdRes
    public static final int cms04_line = 2747;

    @IdRes
    public static final int cms04_upmarquee = 2748;

    @IdRes
    public static final int cms05_arrow = 2749;

    @IdRes
    public static final int cms05_icon = 2750;

    @IdRes
    public static final int cms05_layout = 2751;

    @IdRes
    public static final int cms05_more = 2752;

    @IdRes
    public static final int cms05_name = 2753;

    @IdRes
    public static final int cms05_titleicon = 2754;

    /**
     * cms4View20001 follows cms05_titleicon because '4' (52) sorts after '0' (48) at the fourth
     * character, regardless of the numbers the names contain.
     */
    @IdRes
    public static final int cms4View20001 = 2755;

    @IdRes
    public static final int code_desc = 2756;

    @IdRes
    public static final int code_phone_number = 2757;

    @IdRes
    public static final int collapseActionView = 2758;

    @IdRes
    public static final int column = 2759;

    @IdRes
    public static final int column_reverse = 2760;

    @IdRes
    public static final int comfirm_pay = 2761;

    @IdRes
    public static final int confirm_button = 2762;

    @IdRes
    public static final int container = 2763;

    @IdRes
    public static final int content = 2764;

    @IdRes
    public static final int contentPanel = 2765;

    @IdRes
    public static final int content_container = 2766;

    @IdRes
    public static final int content_layout = 2767;

    @IdRes
    public static final int content_view = 2768;

    @IdRes
    public static final int coordinator = 2769;

    @IdRes
    public static final int corner = 2770;

    @IdRes
    public static final int count = 2771;

    @IdRes
    public static final int custom = 2772;

    @IdRes
    public static final int customPanel = 2773;

    @IdRes
    public static final int cut = 2774;

    @IdRes
    public static final int date_picker_actions = 2775;

    @IdRes
    public static final int datumAuto = 2776;

    @IdRes
    public static final int datumHeight = 2777;

    @IdRes
    public static final int datumWidth = 2778;

    @IdRes
    public static final int day = 2779;

    @IdRes
    public static final int decode = 2780;

    @IdRes
    public static final int decode_failed = 2781;

    @IdRes
    public static final int decode_succeeded = 2782;

    @IdRes
    public static final int decor_content_parent = 2783;

    @IdRes
    public static final int default_activity_button = 2784;

    @IdRes
    public static final int design_bottom_sheet = 2785;

    @IdRes
    public static final int design_menu_item_action_area = 2786;

    @IdRes
    public static final int design_menu_item_action_area_stub = 2787;

    @IdRes
    public static final int design_menu_item_text = 2788;

    @IdRes
    public static final int design_navigation_view = 2789;

    @IdRes
    public static final int dialog_button = 2790;

    @IdRes
    public static final int disableHome = 2791;

    @IdRes
    public static final int discountTv = 2792;

    @IdRes
    public static final int divider = 2793;

    @IdRes
    public static final int dropdown_menu = 2794;

    @IdRes
    public static final int edit_cmbinput = 2795;

    @IdRes
    public static final int edit_fl = 2796;

    @IdRes
    public static final int edit_query = 2797;

    @IdRes
    public static final int edit_scrollview = 2798;

    @IdRes
    public static final int edt_search = 2799;

    @IdRes
    public static final int empty_net_view = 2800;

    @IdRes
    public static final int empty_view = 2801;

    @IdRes
    public static final int end = 2802;

    @IdRes
    public static final int endInside = 2803;

    @IdRes
    public static final int end_padder = 2804;

    @IdRes
    public static final int error_layout = 2805;

    @IdRes
    public static final int etAmount = 2806;

    @IdRes
    public static final int exo_artwork = 2807;

    @IdRes
    public static final int exo_content_frame = 2808;

    @IdRes
    public static final int exo_controller_placeholder = 2809;

    @IdRes
    public static final int exo_duration = 2810;

    @IdRes
    public static final int exo_ffwd = 2811;

    @IdRes
    public static final int exo_next = 2812;

    @IdRes
    public static final int exo_overlay = 2813;

    @IdRes
    public static final int exo_pause = 2814;

    @IdRes
    public static final int exo_play = 2815;

    @IdRes
    public static final int exo_position = 2816;

    @IdRes
    public static final int exo_prev = 2817;

    @IdRes
    public static final int exo_progress = 2818;

    @IdRes
    public static final int exo_rew = 2819;

    @IdRes
    public static final int exo_shutter = 2820;

    @IdRes
    public static final int exo_subtitles = 2821;

    @IdRes
    public static final int expand_activities_button = 2822;

    @IdRes
    public static final int expanded_menu = 2823;

    @IdRes
    public static final int fade = 2824;

    @IdRes
    public static final int fake_view = 2825;

    /**
     * The three fastadapter_item ids hold consecutive values 2826 to 2828. Code that tells them
     * apart must compare against the named constants, not assume an offset from fastadapter_item.
     */
    @IdRes
    public static final int fastadapter_item = 2826;

    @IdRes
    public static final int fastadapter_item_adapter = 2827;

    @IdRes
    public static final int fastadapter_item_position = 2828;

    @IdRes
    public static final int fill = 2829;

    @IdRes
    public static final int filled = 2830;

    @IdRes
    public static final int find_left_tv = 2831;

    @IdRes
    public static final int finish = 2832;

    @IdRes
    public static final int finish_video = 2833;

    @IdRes
    public static final int fit = 2834;

    @IdRes
    public static final int fitCenter = 2835;

    @IdRes
    public static final int fitEnd = 2836;

    @IdRes
    public static final int fitStart = 2837;

    @IdRes
    public static final int fitXY = 2838;

    @IdRes
    public static final int fit_center = 2839;

    @IdRes
    public static final int fit_end = 2840;

    @IdRes
    public static final int fit_start = 2841;

    @IdRes
    public static final int fit_xy = 2842;

    @IdRes
    public static final int fixed = 2843;

    @IdRes
    public static final int fixed_height = 2844;

    @IdRes
    public static final int fixed_width = 2845;

    @IdRes
    public static final int fl_container = 2846;

    @IdRes
    public static final int fl_faile = 2847;

    @IdRes
    public static final int fl_layout = 2848;

    @IdRes
    public static final int fl_list_empty = 2849;

    @IdRes
    public static final int fl_loading_layout = 2850;

    @IdRes
    public static final int fl_mask = 2851;

    @IdRes
    public static final int fl_tab_container = 2852;

    @IdRes
    public static final int fl_title = 2853;

    @IdRes
    public static final int flex_end = 2854;

    @IdRes
    public static final int flex_start = 2855;

    @IdRes
    public static final int float_close = 2856;

    @IdRes
    public static final int float_layout = 2857;

    @IdRes
    public static final int float_point = 2858;

    @IdRes
    public static final int floating = 2859;

    @IdRes
    public static final int flow_promotion_flag = 2860;

    @IdRes
    public static final int folder = 2861;

    @IdRes
    public static final int folderName = 2862;

    @IdRes
    public static final int folderSelected = 2863;

    @IdRes
    public static final int folderWraper = 2864;

    @IdRes
    public static final int forever = 2865;

    @IdRes
    public static final int fragment_container_view_tag = 2866;

    @IdRes
    public static final int frame = 2867;

    @IdRes
    public static final int frame_layout = 2868;

    @IdRes
    public static final int ghost_view = 2869;

    @IdRes
    public static final int ghost_view_holder = 2870;

    @IdRes
    public static final int gone = 2871;

    @IdRes
    public static final int gridGallery = 2872;

    @IdRes
    public static final int group_divider = 2873;

    @IdRes
    public static final int group_title = 2874;

    @IdRes
    public static final int hardware = 2875;

    @IdRes
    public static final int heng = 2876;

    @IdRes
    public static final int highLevel = 2877;

    @IdRes
    public static final int home = 2878;

    @IdRes
    public static final int homeAsUp = 2879;

    @IdRes
    public static final int horizontal = 2880;

    @IdRes
    public static final int hour = 2881;

    @IdRes
    public static final int icon = 2882;

    @IdRes
    public static final int icon_cashier_bxh_disable_msg = 2883;

    @IdRes
    public static final int icon_group = 2884;

    @IdRes
    public static final int ifRoom = 2885;

    @IdRes
    public static final int image = 2886;

    @IdRes
    public static final int imageView = 2887;

    @IdRes
    public static final int img_arrow = 2888;

    @IdRes
    public static final int img_back = 2889;

    @IdRes
    public static final int img_bottom_icon_1 = 2890;

    @IdRes
    public static final int img_bottom_icon_2 = 2891;

    @IdRes
    public static final int img_camera_mask = 2892;

    @IdRes
    public static final int img_channel_icon = 2893;

    /**
     * img_check closes the id block at 2894. A new id added after it in name order would take
     * 2895, still below the integer range that starts at 3565.
     */
    @IdRes
    public static final int img_check = 2894;
  }
}
