package com.daldenia.printer;
import androidx.annotation.IdRes;
import androidx.annotation.IntegerRes;

/**
 * Every field in this class is a static final int set from a literal, so each is a compile-time
 * constant. The Java compiler copies such values directly into every class that reads them. If a
 * number here changes, every class that uses it must be recompiled, or it keeps the old value.
 * Because these are constant expressions, they can also be used as switch case labels and
 * annotation arguments.
 */
public final class R2 {
  /**
   * Integer resource constants run from 3582 to 3604 with no gaps, which gives 3604 - 3582 + 1 =
   * 23 entries. Each entry is one greater than the entry before it, in name order. A new entry
   * inserted by name therefore shifts every later value by one. Any class that inlined the old
   * numbers must be rebuilt.
   */
  public static final class integer {
    @IntegerRes
    public static final int abc_config_activityDefaultDur = 3582;

    @IntegerRes
    public static final int abc_config_activityShortDur = 3583;

    @IntegerRes
    public static final int abc_max_action_buttons = 3584;

    @IntegerRes
    public static final int animation_default_duration = 3585;

    @IntegerRes
    public static final int app_bar_elevation_anim_duration = 3586;

    @IntegerRes
    public static final int bottom_sheet_slide_duration = 3587;

    @IntegerRes
    public static final int cancel_button_image_alpha = 3588;

    @IntegerRes
    public static final int config_tooltipAnimTime = 3589;

    @IntegerRes
    public static final int design_snackbar_text_max_lines = 3590;

    @IntegerRes
    public static final int design_tab_indicator_anim_duration_ms = 3591;

    @IntegerRes
    public static final int hide_password_duration = 3592;

    @IntegerRes
    public static final int mtrl_badge_max_character_count = 3593;

    @IntegerRes
    public static final int mtrl_btn_anim_delay_ms = 3594;

    @IntegerRes
    public static final int mtrl_btn_anim_duration_ms = 3595;

    @IntegerRes
    public static final int mtrl_calendar_header_orientation = 3596;

    @IntegerRes
    public static final int mtrl_calendar_selection_text_lines = 3597;

    @IntegerRes
    public static final int mtrl_calendar_year_selector_span = 3598;

    @IntegerRes
    public static final int mtrl_card_anim_delay_ms = 3599;

    @IntegerRes
    public static final int mtrl_card_anim_duration_ms = 3600;

    @IntegerRes
    public static final int mtrl_chip_anim_duration = 3601;

    @IntegerRes
    public static final int mtrl_tab_indicator_anim_duration_ms = 3602;

    @IntegerRes
    public static final int show_password_duration = 3603;

    /**
     * This is the highest integer value, 3604. The id block starts at 2554 and ends at 2903, so
     * the two ranges do not overlap. A new integer entry placed after this one would take 3605.
     */
    @IntegerRes
    public static final int status_bar_notification_info_maxnum = 3604;
  }

  /**
   * View ID constants run from 2554 to 2903 with no gaps, which gives 2903 - 2554 + 1 = 350
   * entries. Names are sorted by character code, not by letter alone or by number. Uppercase names
   * such as BOTTOM_END and Translate therefore come before every lowercase name, and each value
   * follows that order. Values must stay distinct. If two IDs shared a number, using both as case
   * labels in one switch would be a compile error. A lookup by number could also no longer tell
   * them apart.
   */
  public static final class id {
    @IdRes
    public static final int BOTTOM_END = 2554;

    @IdRes
    public static final int BOTTOM_START = 2555;

    /**
     * FixedBehind sorts before Normal and Scale because 'F' has a lower character code than 'N'
     * and 'S'. All of these come after BOTTOM_* and before TOP_*, because names with the same
     * first letter are ordered by their later characters.
     */
    @IdRes
    public static final int FixedBehind = 2556;

    @IdRes
    public static final int FixedFront = 2557;

    @IdRes
    public static final int MatchLayout = 2558;

    @IdRes
    public static final int Normal = 2559;

    @IdRes
    public static final int Number = 2560;

    @IdRes
    public static final int Scale = 2561;

    @IdRes
    public static final int TOP_END = 2562;

    @IdRes
    public static final int TOP_START = 2563;

    @IdRes
    public static final int Translate = 2564;

    @IdRes
    public static final int accessibility_action_clickable_span = 2565;

    /**
     * The accessibility_custom_action_N entries cover suffixes 0 to 31, which is 32 names, using
     * values 2566 to 2597. The suffix is compared as text, not as a number. The numbers do not
     * follow the suffix order, so code must not compute an action's ID as a base value plus N.
     */
    @IdRes
    public static final int accessibility_custom_action_0 = 2566;

    @IdRes
    public static final int accessibility_custom_action_1 = 2567;

    /**
     * Suffix "10" sorts right after "1" because its second character is compared before length
     * counts. This gives _1 = 2567 and _10 = 2568, while _2 = 2578. The suffix number and the
     * value are 10 - 2 = 8 apart at one point and not at another, which shows there is no fixed
     * offset.
     */
    @IdRes
    public static final int accessibility_custom_action_10 = 2568;

    @IdRes
    public static final int accessibility_custom_action_11 = 2569;

    @IdRes
    public static final int accessibility_custom_action_12 = 2570;

    @IdRes
    public static final int accessibility_custom_action_13 = 2571;

    @IdRes
    public static final int accessibility_custom_action_14 = 2572;

    @IdRes
    public static final int accessibility_custom_action_15 = 2573;

    @IdRes
    public static final int accessibility_custom_action_16 = 2574;

    @IdRes
    public static final int accessibility_custom_action_17 = 2575;

    @IdRes
    public static final int accessibility_custom_action_18 = 2576;

    @IdRes
    public static final int accessibility_custom_action_19 = 2577;

    @IdRes
    public static final int accessibility_custom_action_2 = 2578;

    @IdRes
    public static final int accessibility_custom_action_20 = 2579;

    @IdRes
    public static final int accessibility_custom_action_21 = 2580;

    @IdRes
    public static final int accessibility_custom_action_22 = 2581;

    @IdRes
    public static final int accessibility_custom_action_23 = 2582;

    @IdRes
    public static final int accessibility_custom_action_24 = 2583;

    @IdRes
    public static final int accessibility_custom_action_25 = 2584;

    @IdRes
    public static final int accessibility_custom_action_26 = 2585;

    @IdRes
    public static final int accessibility_custom_action_27 = 2586;

    @IdRes
    public static final int accessibility_custom_action_28 = 2587;

    @IdRes
    public static final int accessibility_custom_action_29 = 2588;

    @IdRes
    public static final int accessibility_custom_action_3 = 2589;

    @IdRes
    public static final int accessibility_custom_action_30 = 2590;

    @IdRes
    public static final int accessibility_custom_action_31 = 2591;

    @IdRes
    public static final int accessibility_custom_action_4 = 2592;

    @IdRes
    public static final int accessibility_custom_action_5 = 2593;

    @IdRes
    public static final int accessibility_custom_action_6 = 2594;

    @IdRes
    public static final int accessibility_custom_action_7 = 2595;

    @IdRes
    public static final int accessibility_custom_action_8 = 2596;

    @IdRes
    public static final int accessibility_custom_action_9 = 2597;

    @IdRes
    public static final int account_left_tv = 2598;

    @IdRes
    public static final int account_name_tv = 2599;

    @IdRes
    public static final int action0 = 2600;

    @IdRes
    public static final int action_bar = 2601;

    @IdRes
    public static final int action_bar_activity_content = 2602;

    @IdRes
    public static final int action_bar_container = 2603;

    @IdRes
    public static final int action_bar_root = 2604;

    @IdRes
    public static final int action_bar_spinner = 2605;

    @IdRes
    public static final int action_bar_subtitle = 2606;

    @IdRes
    public static final int action_bar_title = 2607;

    @IdRes
    public static final int action_container = 2608;

    @IdRes
    public static final int action_context_bar = 2609;

    @IdRes
    public static final int action_divider = 2610;

    @IdRes
    public static final int action_image = 2611;

    @IdRes
    public static final int action_menu_divider = 2612;

    @IdRes
    public static final int action_menu_presenter = 2613;

    @IdRes
    public static final int action_mode_bar = 2614;

    @IdRes
    public static final int action_mode_bar_stub = 2615;

    @IdRes
    public static final int action_mode_close_button = 2616;

    @IdRes
    public static final int action_text = 2617;

    @IdRes
    public static final int actions = 2618;

    @IdRes
    public static final int activity_chat_list = 2619;

    @IdRes
    public static final int activity_chooser_view_content = 2620;

    @IdRes
    public static final int add = 2621;

    @IdRes
    public static final int add_all = 2622;

    @IdRes
    public static final int add_footer = 2623;

    @IdRes
    public static final int add_header = 2624;

    @IdRes
    public static final int add_one = 2625;

    @IdRes
    public static final int album_video_progress_bar = 2626;

    @IdRes
    public static final int alertTitle = 2627;

    @IdRes
    public static final int alignBounds = 2628;

    @IdRes
    public static final int alignMargins = 2629;

    @IdRes
    public static final int all = 2630;

    @IdRes
    public static final int always = 2631;

    @IdRes
    public static final int amount_tv = 2632;

    @IdRes
    public static final int animProgress = 2633;

    @IdRes
    public static final int async = 2634;

    @IdRes
    public static final int auth_pay_amount = 2635;

    @IdRes
    public static final int auth_pay_amount_tv = 2636;

    @IdRes
    public static final int auth_total_amount = 2637;

    @IdRes
    public static final int auth_total_amount_tv = 2638;

    @IdRes
    public static final int auto = 2639;

    @IdRes
    public static final int auto_center = 2640;

    @IdRes
    public static final int auto_focus = 2641;

    @IdRes
    public static final int automatic = 2642;

    @IdRes
    public static final int back = 2643;

    @IdRes
    public static final int back_to_top = 2644;

    @IdRes
    public static final int barcode_et = 2645;

    @IdRes
    public static final int barcode_ll = 2646;

    @IdRes
    public static final int baseContentLayout = 2647;

    @IdRes
    public static final int baseRootLayout = 2648;

    @IdRes
    public static final int baseToolbar = 2649;

    @IdRes
    public static final int baseline = 2650;

    @IdRes
    public static final int beginning = 2651;

    @IdRes
    public static final int blocking = 2652;

    @IdRes
    public static final int bottom = 2653;

    @IdRes
    public static final int bottomView = 2654;

    @IdRes
    public static final int bottom_bar_new = 2655;

    @IdRes
    public static final int bottom_constraint = 2656;

    @IdRes
    public static final int bottom_layout = 2657;

    @IdRes
    public static final int bottom_line = 2658;

    @IdRes
    public static final int bottom_video = 2659;

    @IdRes
    public static final int btn = 2660;

    @IdRes
    public static final int btnCancel = 2661;

    @IdRes
    public static final int btnConfirm = 2662;

    @IdRes
    public static final int btnDecrease = 2663;

    @IdRes
    public static final int btnIncrease = 2664;

    @IdRes
    public static final int btnSubmit = 2665;

    @IdRes
    public static final int btn_line = 2666;

    @IdRes
    public static final int buttonPanel = 2667;

    @IdRes
    public static final int bxh_amount = 2668;

    @IdRes
    public static final int bxh_promotion_close_iv = 2669;

    @IdRes
    public static final int bxh_promotion_desc_tv = 2670;

    @IdRes
    public static final int bxh_promotion_disable_desc_tv = 2671;

    @IdRes
    public static final int bxh_promotion_disable_reason_tv = 2672;

    @IdRes
    public static final int bxh_promotion_disable_time_tv = 2673;

    @IdRes
    public static final int bxh_promotion_disable_title_tv = 2674;

    @IdRes
    public static final int bxh_promotion_do_not_use_tv = 2675;

    @IdRes
    public static final int bxh_promotion_enable_ll = 2676;

    @IdRes
    public static final int bxh_promotion_fragment = 2677;

    @IdRes
    public static final int bxh_promotion_ll = 2678;

    @IdRes
    public static final int bxh_promotion_select_status_tv = 2679;

    @IdRes
    public static final int bxh_promotion_time_tv = 2680;

    @IdRes
    public static final int bxh_promotion_title_tv = 2681;

    @IdRes
    public static final int bxh_promotion_type_tv = 2682;

    @IdRes
    public static final int cacel_btn = 2683;

    @IdRes
    public static final int cancel = 2684;

    @IdRes
    public static final int cancel_action = 2685;

    @IdRes
    public static final int cancel_btn = 2686;

    @IdRes
    public static final int cancel_button = 2687;

    @IdRes
    public static final int capture_container = 2688;

    @IdRes
    public static final int capture_crop_view = 2689;

    @IdRes
    public static final int capture_mask_bottom = 2690;

    @IdRes
    public static final int capture_mask_left = 2691;

    @IdRes
    public static final int capture_mask_right = 2692;

    @IdRes
    public static final int capture_mask_top = 2693;

    @IdRes
    public static final int capture_preview = 2694;

    @IdRes
    public static final int capture_scan_line = 2695;

    @IdRes
    public static final int cardNameTv = 2696;

    @IdRes
    public static final int cardTv = 2697;

    @IdRes
    public static final int card_amount_tv = 2698;

    @IdRes
    public static final int card_balance_tv = 2699;

    @IdRes
    public static final int card_close_iv = 2700;

    @IdRes
    public static final int card_detail_ll = 2701;

    @IdRes
    public static final int card_list_fragment = 2702;

    @IdRes
    public static final int card_list_tv = 2703;

    @IdRes
    public static final int card_name_tv = 2704;

    @IdRes
    public static final int cashier_Item_RL = 2705;

    @IdRes
    public static final int cashier_bxh_promotion_type_desc_iv = 2706;

    @IdRes
    public static final int cashier_bxh_promotion_type_desc_tv = 2707;

    @IdRes
    public static final int cashier_code_cancel = 2708;

    @IdRes
    public static final int cashier_code_done = 2709;

    @IdRes
    public static final int cashier_get_code = 2710;

    @IdRes
    public static final int cashier_global_iv = 2711;

    @IdRes
    public static final int cashier_input_code = 2712;

    @IdRes
    public static final int cashier_item_bxh_detail = 2713;

    @IdRes
    public static final int cashier_more_pay = 2714;

    @IdRes
    public static final int center = 2715;

    @IdRes
    public static final int centerBottom = 2716;

    @IdRes
    public static final int centerBottomCrop = 2717;

    /**
     * centerBottom, centerBottomCrop, centerCrop, centerInside, centerTop and centerTopCrop take
     * 2716 to 2721. They come before center_crop = 2722 because uppercase letters have lower
     * character codes than '_'. center_crop and centerCrop are separate IDs with different
     * numbers, 2722 and 2718. Code that checks for one will not match the other.
     */
    @IdRes
    public static final int centerCrop = 2718;

    @IdRes
    public static final int centerInside = 2719;

    @IdRes
    public static final int centerTop = 2720;

    @IdRes
    public static final int centerTopCrop = 2721;

    @IdRes
    public static final int center_crop = 2722;

    @IdRes
    public static final int center_inside = 2723;

    @IdRes
    public static final int change_scan_tv = 2724;

    @IdRes
    public static final int change_tv = 2725;

    @IdRes
    public static final int checkbox = 2726;

    @IdRes
    public static final int checked = 2727;

    @IdRes
    public static final int chip = 2728;

    @IdRes
    public static final int chip1 = 2729;

    @IdRes
    public static final int chip2 = 2730;

    @IdRes
    public static final int chip3 = 2731;

    @IdRes
    public static final int chip_group = 2732;

    @IdRes
    public static final int chronometer = 2733;

    @IdRes
    public static final int cjz_close = 2734;

    @IdRes
    public static final int cl_message = 2735;

    @IdRes
    public static final int cl_only_qr = 2736;

    @IdRes
    public static final int cl_pic = 2737;

    @IdRes
    public static final int cl_qr_and_mini = 2738;

    @IdRes
    public static final int cl_qr_and_mini_ll = 2739;

    @IdRes
    public static final int cl_speed = 2740;

    @IdRes
    public static final int clean_iv = 2741;

    @IdRes
    public static final int clear_text = 2742;

    @IdRes
    public static final int clipImageLayout = 2743;

    @IdRes
    public static final int close = 2744;

    @IdRes
    public static final int close_iv = 2745;

    @IdRes
    public static final int closewalletpay = 2746;

    @IdRes
    public static final int cmbkb_contentLayout = 2747;

    @IdRes
    public static final int cmbkb_ivNote = 2748;

    @IdRes
    public static final int cmbkb_safeSign = 2749;

    @IdRes
    public static final int cmbkb_tvComplete = 2750;

    @IdRes
    public static final int cmbkb_tvLabel = 2751;

    @IdRes
    public static final int cmbkb_tvNote = 2752;

    @IdRes
    public static final int cmbkeyboard_view = 2753;

    @IdRes
    public static final int cms04_bottom_line = 2754;

    @IdRes
    public static final int cms04_icon = 2755;

    @IdRes
    public static final int cms04_line = 2756;

    @IdRes
    public static final int cms04_upmarquee = 2757;

    @IdRes
    public static final int cms05_arrow = 2758;

    @IdRes
    public static final int cms05_icon = 2759;

    @IdRes
    public static final int cms05_layout = 2760;

    @IdRes
    public static final int cms05_more = 2761;

    @IdRes
    public static final int cms05_name = 2762;

    @IdRes
    public static final int cms05_titleicon = 2763;

    @IdRes
    public static final int cms4View20001 = 2764;

    @IdRes
    public static final int code_desc = 2765;

    @IdRes
    public static final int code_phone_number = 2766;

    @IdRes
    public static final int collapseActionView = 2767;

    @IdRes
    public static final int column = 2768;

    @IdRes
    public static final int column_reverse = 2769;

    @IdRes
    public static final int comfirm_pay = 2770;

    @IdRes
    public static final int confirm_button = 2771;

    @IdRes
    public static final int container = 2772;

    @IdRes
    public static final int content = 2773;

    @IdRes
    public static final int contentPanel = 2774;

    @IdRes
    public static final int content_container = 2775;

    @IdRes
    public static final int content_layout = 2776;

    @IdRes
    public static final int content_view = 2777;

    @IdRes
    public static final int coordinator = 2778;

    @IdRes
    public static final int corner = 2779;

    @IdRes
    public static final int count = 2780;

    @IdRes
    public static final int custom = 2781;

    @IdRes
    public static final int customPanel = 2782;

    @IdRes
    public static final int cut = 2783;

    @IdRes
    public static final int date_picker_actions = 2784;

    @IdRes
    public static final int datumAuto = 2785;

    @IdRes
    public static final int datumHeight = 2786;

    @IdRes
    public static final int datumWidth = 2787;

    @IdRes
    public static final int day = 2788;

    @IdRes
    public static final int decode = 2789;

    @IdRes
    public static final int decode_failed = 2790;

    @IdRes
    public static final int decode_succeeded = 2791;

    @IdRes
    public static final int decor_content_parent = 2792;

    @IdRes
    public static final int default_activity_button = 2793;

    @IdRes
    public static final int design_bottom_sheet = 2794;

    @IdRes
    public static final int design_menu_item_action_area = 2795;

    @IdRes
    public static final int design_menu_item_action_area_stub = 2796;

    @IdRes
    public static final int design_menu_item_text = 2797;

    @IdRes
    public static final int design_navigation_view = 2798;

    @IdRes
    public static final int dialog_button = 2799;

    @IdRes
    public static final int disableHome = 2800;

    @IdRes
    public static final int discountTv = 2801;

    @IdRes
    public static final int divider = 2802;

    @IdRes
    public static final int dropdown_menu = 2803;

    @IdRes
    public static final int edit_cmbinput = 2804;

    @IdRes
    public static final int edit_fl = 2805;

    @IdRes
    public static final int edit_query = 2806;

    @IdRes
    public static final int edit_scrollview = 2807;

    @IdRes
    public static final int edt_search = 2808;

    @IdRes
    public static final int empty_net_view = 2809;

    @IdRes
    public static final int empty_view = 2810;

    @IdRes
    public static final int end = 2811;

    @IdRes
    public static final int endInside = 2812;

    @IdRes
    public static final int end_padder = 2813;

    @IdRes
    public static final int error_layout = 2814;

    @IdRes
    public static final int etAmount = 2815;

    @IdRes
    public static final int exo_artwork = 2816;

    @IdRes
    public static final int exo_content_frame = 2817;

    @IdRes
    public static final int exo_controller_placeholder = 2818;

    @IdRes
    public static final int exo_duration = 2819;

    @IdRes
    public static final int exo_ffwd = 2820;

    @IdRes
    public static final int exo_next = 2821;

    @IdRes
    public static final int exo_overlay = 2822;

    @IdRes
    public static final int exo_pause = 2823;

    @IdRes
    public static final int exo_play = 2824;

    @IdRes
    public static final int exo_position = 2825;

    @IdRes
    public static final int exo_prev = 2826;

    @IdRes
    public static final int exo_progress = 2827;

    @IdRes
    public static final int exo_rew = 2828;

    @IdRes
    public static final int exo_shutter = 2829;

    @IdRes
    public static final int exo_subtitles = 2830;

    @IdRes
    public static final int expand_activities_button = 2831;

    @IdRes
    public static final int expanded_menu = 2832;

    @IdRes
    public static final int fade = 2833;

    @IdRes
    public static final int fake_view = 2834;

    @IdRes
    public static final int fastadapter_item = 2835;

    @IdRes
    public static final int fastadapter_item_adapter = 2836;

    @IdRes
    public static final int fastadapter_item_position = 2837;

    @IdRes
    public static final int fill = 2838;

    @IdRes
    public static final int filled = 2839;

    @IdRes
    public static final int find_left_tv = 2840;

    @IdRes
    public static final int finish = 2841;

    @IdRes
    public static final int finish_video = 2842;

    /**
     * The same split appears here. fit = 2843, then the camel-case forms fitCenter to fitXY take
     * 2844 to 2847, then the underscore forms fit_center to fit_xy take 2848 to 2851. Each
     * spelling has its own number, so a switch that must accept both spellings needs a case for
     * each.
     */
    @IdRes
    public static final int fit = 2843;

    @IdRes
    public static final int fitCenter = 2844;

    @IdRes
    public static final int fitEnd = 2845;

    @IdRes
    public static final int fitStart = 2846;

    @IdRes
    public static final int fitXY = 2847;

    @IdRes
    public static final int fit_center = 2848;

    @IdRes
    public static final int fit_end = 2849;

    @IdRes
    public static final int fit_start = 2850;

    @IdRes
    public static final int fit_xy = 2851;

    @IdRes
    public static final int fixed = 2852;

    @IdRes
    public static final int fixed_height = 2853;

    @IdRes
    public static final int fixed_width = 2854;

    @IdRes
    public static final int fl_container = 2855;

    @IdRes
    public static final int fl_faile = 2856;

    @IdRes
    public static final int fl_layout = 2857;

    @IdRes
    public static final int fl_list_empty = 2858;

    @IdRes
    public static final int fl_loading_layout = 2859;

    @IdRes
    public static final int fl_mask = 2860;

    @IdRes
    public static final int fl_tab_container = 2861;

    @IdRes
    public static final int fl_title = 2862;

    @IdRes
    public static final int flex_end = 2863;

    @IdRes
    public static final int flex_start = 2864;

    @IdRes
    public static final int float_close = 2865;

    @IdRes
    public static final int float_layout = 2866;

    @IdRes
    public static final int float_point = 2867;

    @IdRes
    public static final int floating = 2868;

    @IdRes
    public static final int flow_promotion_flag = 2869;

    @IdRes
    public static final int folder = 2870;

    @IdRes
    public static final int folderName = 2871;

    @IdRes
    public static final int folderSelected = 2872;

    @IdRes
    public static final int folderWraper = 2873;

    @IdRes
    public static final int forever = 2874;

    @IdRes
    public static final int fragment_container_view_tag = 2875;

    @IdRes
    public static final int frame = 2876;

    @IdRes
    public static final int frame_layout = 2877;

    @IdRes
    public static final int ghost_view = 2878;

    @IdRes
    public static final int ghost_view_holder = 2879;

    /**
     * gone sorts before gridGallery and group_* because 'o' has a lower character code than 'r'.
     * This shows the ordering is by character, not by whole word.
     */
    @IdRes
    public static final int gone = 2880;

    @IdRes
    public static final int gridGallery = 2881;

    @IdRes
    public static final int group_divider = 2882;

    @IdRes
    public static final int group_title = 2883;

    @IdRes
    public static final int hardware = 2884;

    @IdRes
    public static final int heng = 2885;

    @IdRes
    public static final int highLevel = 2886;

    @IdRes
    public static final int home = 2887;

    @IdRes
    public static final int homeAsUp = 2888;

    @IdRes
    public static final int horizontal = 2889;

    @IdRes
    public static final int hour = 2890;

    @IdRes
    public static final int icon = 2891;

    @IdRes
    public static final int icon_cashier_bxh_disable_msg = 2892;

    @IdRes
    public static final int icon_group = 2893;

    @IdRes
    public static final int ifRoom = 2894;

    @IdRes
    public static final int image = 2895;

    @IdRes
    public static final int imageView = 2896;

    @IdRes
    public static final int img_arrow = 2897;

    @IdRes
    public static final int img_back = 2898;

    @IdRes
    public static final int img_bottom_icon_1 = 2899;

    @IdRes
    public static final int img_bottom_icon_2 = 2900;

    @IdRes
    public static final int img_camera_mask = 2901;

    @IdRes
    public static final int img_channel_icon = 2902;

    /**
     * This is the highest ID value, 2903. A new name sorting after img_check would take 2904. A
     * name sorting earlier would shift every later ID up by one.
     */
    @IdRes
    public static final int img_check = 2903;
  }
}
