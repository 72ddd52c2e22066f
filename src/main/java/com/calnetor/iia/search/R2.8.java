package com.calnetor.iia.search;

/**
 * Holder of int constants grouped by nested class. Every field is static final and initialised
 * with a literal, so each is a compile-time constant. Java copies such values into any class that
 * reads them. If a number here changes, callers compiled earlier keep the old number until they
 * are recompiled too.
 */
public final class R2 {
  /**
   * Constants in this group run without gaps from 3275 to 3773, one per line in source order. That
   * makes 499 distinct values, and no two names share a number. Because they are constant
   * expressions, any of them can appear together as case labels in one switch, or as annotation
   * arguments. Adding an entry in the middle would shift every later value by one. Every caller
   * that inlined a later value would then need recompiling.
   */
  public static final class id {
    /**
     * First value of the id run. The value of each later entry is this base plus its position. For
     * example, the twelfth field, RIGHT, is 3275 + 14 = 3289 because it sits fifteen lines in; the
     * count starts at zero on this line.
     */
    public static final int BLOCK = 3275;
    public static final int BOTH = 3276;
    public static final int BOTTOM = 3277;
    public static final int BOTTOM_END = 3278;
    public static final int BOTTOM_START = 3279;
    /**
     * Names are ordered by plain character code, not by a case-insensitive comparison. Every
     * uppercase letter sorts before every lowercase one. So BOTTOM_START (3279) precedes
     * BaseQuickAdapter_databinding_support (3280), because 'O' is 79 and 'a' is 97. For the same
     * reason, NO_DEBUG precedes Note_RelativeLayout.
     */
    public static final int BaseQuickAdapter_databinding_support = 3280;
    public static final int BaseQuickAdapter_dragging_support = 3281;
    public static final int BaseQuickAdapter_swiping_support = 3282;
    public static final int BaseQuickAdapter_viewholder_support = 3283;
    /**
     * LEFT and the later left (3718) are separate fields, because Java names are case-sensitive.
     * They carry different numbers, so one cannot stand in for the other. The same holds for
     * BOTH/both (3276/3387) and BOTTOM/bottom (3277/3388).
     */
    public static final int LEFT = 3284;
    public static final int NONE = 3285;
    public static final int NORMAL = 3286;
    public static final int NO_DEBUG = 3287;
    public static final int Note_RelativeLayout = 3288;
    public static final int RIGHT = 3289;
    public static final int SELECT = 3290;
    public static final int SHOW_ALL = 3291;
    public static final int SHOW_PATH = 3292;
    public static final int SHOW_PROGRESS = 3293;
    public static final int TOP = 3294;
    public static final int TOP_END = 3295;
    public static final int TOP_START = 3296;
    public static final int TRIANGLE = 3297;
    public static final int ac_check_box = 3298;
    public static final int accelerate = 3299;
    public static final int accessibility_action_clickable_span = 3300;
    /**
     * The numbered suffixes sort as text, not as numbers. After _1 (3302) come _10 through _19
     * (3303 to 3312), and only then _2 (3313). A loop that assumes action_N equals action_0 plus N
     * gives wrong results from N = 2 on. For example, 3301 + 2 = 3303 is _10, not _2.
     */
    public static final int accessibility_custom_action_0 = 3301;
    public static final int accessibility_custom_action_1 = 3302;
    public static final int accessibility_custom_action_10 = 3303;
    public static final int accessibility_custom_action_11 = 3304;
    public static final int accessibility_custom_action_12 = 3305;
    public static final int accessibility_custom_action_13 = 3306;
    public static final int accessibility_custom_action_14 = 3307;
    public static final int accessibility_custom_action_15 = 3308;
    public static final int accessibility_custom_action_16 = 3309;
    public static final int accessibility_custom_action_17 = 3310;
    public static final int accessibility_custom_action_18 = 3311;
    public static final int accessibility_custom_action_19 = 3312;
    public static final int accessibility_custom_action_2 = 3313;
    public static final int accessibility_custom_action_20 = 3314;
    public static final int accessibility_custom_action_21 = 3315;
    public static final int accessibility_custom_action_22 = 3316;
    public static final int accessibility_custom_action_23 = 3317;
    public static final int accessibility_custom_action_24 = 3318;
    public static final int accessibility_custom_action_25 = 3319;
    public static final int accessibility_custom_action_26 = 3320;
    public static final int accessibility_custom_action_27 = 3321;
    public static final int accessibility_custom_action_28 = 3322;
    public static final int accessibility_custom_action_29 = 3323;
    public static final int accessibility_custom_action_3 = 3324;
    public static final int accessibility_custom_action_30 = 3325;
    public static final int accessibility_custom_action_31 = 3326;
    public static final int accessibility_custom_action_4 = 3327;
    public static final int accessibility_custom_action_5 = 3328;
    public static final int accessibility_custom_action_6 = 3329;
    public static final int accessibility_custom_action_7 = 3330;
    public static final int accessibility_custom_action_8 = 3331;
    public static final int accessibility_custom_action_9 = 3332;
    /**
     * A name that is a prefix of another sorts first. So action (3333) comes before action0
     * (3334), and action0 before action_all_track (3335). That is because '0' (48) is lower than
     * '_' (95).
     */
    public static final int action = 3333;
    public static final int action0 = 3334;
    public static final int action_all_track = 3335;
    public static final int action_bar = 3336;
    public static final int action_bar_activity_content = 3337;
    public static final int action_bar_container = 3338;
    public static final int action_bar_root = 3339;
    public static final int action_bar_spinner = 3340;
    public static final int action_bar_subtitle = 3341;
    public static final int action_bar_title = 3342;
    public static final int action_container = 3343;
    public static final int action_context_bar = 3344;
    public static final int action_divider = 3345;
    public static final int action_image = 3346;
    public static final int action_menu_divider = 3347;
    public static final int action_menu_presenter = 3348;
    public static final int action_mode_bar = 3349;
    public static final int action_mode_bar_stub = 3350;
    public static final int action_mode_close_button = 3351;
    public static final int action_patch = 3352;
    public static final int action_text = 3353;
    public static final int action_upload_now = 3354;
    public static final int action_upload_record = 3355;
    public static final int actions = 3356;
    public static final int activity_chooser_view_content = 3357;
    public static final int ad_full_id = 3358;
    public static final int ad_small_id = 3359;
    public static final int ad_time = 3360;
    public static final int add = 3361;
    public static final int alertTitle = 3362;
    public static final int aligned = 3363;
    public static final int animateToEnd = 3364;
    public static final int animateToStart = 3365;
    public static final int app_bar = 3366;
    public static final int app_video_brightness = 3367;
    public static final int app_video_brightness_box = 3368;
    public static final int app_video_brightness_icon = 3369;
    public static final int asConfigured = 3370;
    public static final int async = 3371;
    public static final int auto = 3372;
    public static final int autoComplete = 3373;
    public static final int autoCompleteToEnd = 3374;
    public static final int autoCompleteToStart = 3375;
    public static final int auto_focus = 3376;
    public static final int automatic = 3377;
    public static final int back = 3378;
    public static final int back_img = 3379;
    public static final int back_img_in = 3380;
    public static final int back_tiny = 3381;
    public static final int backward = 3382;
    public static final int banner_view = 3383;
    public static final int barrier = 3384;
    public static final int baseline = 3385;
    public static final int blocking = 3386;
    /**
     * Same spelling as BOTH above except for case. It lies 111 values later (3387 versus 3276), as
     * lowercase names follow all uppercase ones.
     */
    public static final int both = 3387;
    public static final int bottom = 3388;
    public static final int bottom_btn = 3389;
    public static final int bottom_filter = 3390;
    public static final int bottom_line = 3391;
    public static final int bottom_progressbar = 3392;
    public static final int bottom_space = 3393;
    public static final int bounce = 3394;
    public static final int browse = 3395;
    public static final int btnAdd = 3396;
    public static final int btnAgree = 3397;
    public static final int btnChange = 3398;
    public static final int btnDisagree = 3399;
    public static final int btnFollow = 3400;
    public static final int btn_cancel = 3401;
    public static final int btn_close = 3402;
    public static final int btn_confirm = 3403;
    public static final int btn_control = 3404;
    public static final int btn_detail = 3405;
    public static final int btn_done = 3406;
    public static final int btn_func_1 = 3407;
    public static final int btn_func_2 = 3408;
    public static final int btn_func_3 = 3409;
    public static final int btn_func_4 = 3410;
    public static final int btn_func_5 = 3411;
    public static final int btn_go_original = 3412;
    public static final int btn_mom_data = 3413;
    public static final int btn_more = 3414;
    public static final int btn_ok = 3415;
    public static final int btn_replace = 3416;
    public static final int btn_show = 3417;
    public static final int btn_watch = 3418;
    public static final int btn_yoy_data = 3419;
    public static final int button = 3420;
    public static final int buttonPanel = 3421;
    public static final int cancel_action = 3422;
    public static final int cancel_button = 3423;
    public static final int cardView = 3424;
    /**
     * cb_01 and cb_02 sort before cb_select because digits sort below letters. The same rule
     * places chart_01 and chart_02 ahead of chart_wrapper.
     */
    public static final int cb_01 = 3425;
    public static final int cb_02 = 3426;
    public static final int cb_select = 3427;
    public static final int center = 3428;
    public static final int center_horizontal = 3429;
    public static final int center_vertical = 3430;
    public static final int chain = 3431;
    public static final int changeLandBtn = 3432;
    public static final int chart = 3433;
    public static final int chartContainer = 3434;
    public static final int chartView = 3435;
    public static final int chart_01 = 3436;
    public static final int chart_02 = 3437;
    public static final int chart_wrapper = 3438;
    public static final int chart_wrapper_bottom = 3439;
    public static final int chart_wrapper_top = 3440;
    public static final int checkbox = 3441;
    public static final int checked = 3442;
    public static final int chip = 3443;
    public static final int chip1 = 3444;
    public static final int chip2 = 3445;
    public static final int chip3 = 3446;
    public static final int chip_group = 3447;
    public static final int chronometer = 3448;
    public static final int circle_center = 3449;
    public static final int civ_image = 3450;
    public static final int clear_text = 3451;
    public static final int clockwise = 3452;
    public static final int closeBtn = 3453;
    public static final int close_btn = 3454;
    public static final int close_popup = 3455;
    public static final int clueLayout = 3456;
    public static final int column = 3457;
    public static final int columnLayout = 3458;
    public static final int column_reverse = 3459;
    public static final int common_auto_complete_task = 3460;
    public static final int common_auto_task_container = 3461;
    public static final int common_hsv_scrollview = 3462;
    public static final int common_ll_container = 3463;
    public static final int common_pull_to_refresh = 3464;
    public static final int common_recyclerview = 3465;
    public static final int common_scrollview = 3466;
    public static final int common_status_view = 3467;
    public static final int common_title_bar = 3468;
    public static final int common_view_dy_btn_layout_right = 3469;
    public static final int common_view_dy_btn_right = 3470;
    public static final int common_view_dy_clear_btn = 3471;
    public static final int common_view_dy_error = 3472;
    public static final int common_view_dy_input_layout = 3473;
    public static final int common_view_dy_label = 3474;
    public static final int common_view_dy_layout = 3475;
    public static final int common_view_dy_right_image = 3476;
    public static final int common_view_dy_text = 3477;
    public static final int common_view_dy_text_left = 3478;
    public static final int common_view_dy_text_right = 3479;
    public static final int common_viewpage = 3480;
    public static final int common_webview = 3481;
    public static final int confirm_button = 3482;
    public static final int container = 3483;
    public static final int content = 3484;
    public static final int contentPanel = 3485;
    public static final int contiguous = 3486;
    public static final int coordinator = 3487;
    public static final int cos = 3488;
    public static final int counterclockwise = 3489;
    public static final int coverView = 3490;
    public static final int cpv_progress = 3491;
    public static final int current = 3492;
    public static final int custom = 3493;
    public static final int customPanel = 3494;
    public static final int cut = 3495;
    public static final int cvClueImg = 3496;
    public static final int dark = 3497;
    public static final int dateValue = 3498;
    public static final int date_picker_actions = 3499;
    public static final int decelerate = 3500;
    public static final int decelerateAndComplete = 3501;
    public static final int decor_content_parent = 3502;
    public static final int default_activity_button = 3503;
    public static final int deltaRelative = 3504;
    public static final int design_bottom_sheet = 3505;
    public static final int design_menu_item_action_area = 3506;
    public static final int design_menu_item_action_area_stub = 3507;
    public static final int design_menu_item_text = 3508;
    public static final int design_navigation_view = 3509;
    public static final int dialog_button = 3510;
    public static final int dialog_sure_btn = 3511;
    public static final int dialog_tilte = 3512;
    public static final int disjoint = 3513;
    public static final int divider = 3514;
    public static final int dividerLine = 3515;
    public static final int dividerView = 3516;
    public static final int dividerView1 = 3517;
    public static final int dividerView2 = 3518;
    public static final int divider_line = 3519;
    public static final int divider_view = 3520;
    public static final int dragDown = 3521;
    public static final int dragEnd = 3522;
    public static final int dragLeft = 3523;
    public static final int dragRight = 3524;
    public static final int dragStart = 3525;
    public static final int dragUp = 3526;
    public static final int dropdown_menu = 3527;
    public static final int duration_image_tip = 3528;
    public static final int duration_progressbar = 3529;
    public static final int dy_edt_number = 3530;
    public static final int dy_fl_minus = 3531;
    public static final int dy_fl_plus = 3532;
    public static final int dy_img_minus = 3533;
    public static final int dy_img_plus = 3534;
    public static final int dy_left_button = 3535;
    public static final int dy_left_container = 3536;
    public static final int dy_left_text = 3537;
    public static final int dy_ll_container = 3538;
    public static final int dy_right_button = 3539;
    public static final int dy_right_container = 3540;
    public static final int dy_right_text = 3541;
    public static final int dy_rl_title_container = 3542;
    public static final int dy_search_bar_bottom_line = 3543;
    public static final int dy_search_bar_edt_input = 3544;
    public static final int dy_search_bar_ll = 3545;
    public static final int dy_search_bar_title_bar = 3546;
    public static final int dy_search_bar_tv_close = 3547;
    public static final int dy_search_bar_tv_left = 3548;
    public static final int dy_subtitle_text = 3549;
    public static final int dy_title_bar = 3550;
    public static final int dy_title_text = 3551;
    public static final int easeIn = 3552;
    public static final int easeInOut = 3553;
    public static final int easeOut = 3554;
    public static final int edit_query = 3555;
    public static final int elastic = 3556;
    public static final int end = 3557;
    public static final int endToStart = 3558;
    public static final int end_padder = 3559;
    public static final int et_input = 3560;
    public static final int et_input_password = 3561;
    public static final int expand = 3562;
    public static final int expand_activities_button = 3563;
    public static final int expanded_menu = 3564;
    public static final int fade = 3565;
    public static final int fill = 3566;
    public static final int filled = 3567;
    public static final int filterBtnValue = 3568;
    public static final int filterContainer_land = 3569;
    public static final int fixed = 3570;
    public static final int fl_container = 3571;
    public static final int fl_header = 3572;
    public static final int fl_history = 3573;
    public static final int fl_list = 3574;
    public static final int fl_report_hot_stock_container = 3575;
    public static final int fl_stocks = 3576;
    public static final int fl_tag_layout = 3577;
    public static final int fl_tags = 3578;
    public static final int fl_webview_container = 3579;
    public static final int flash_light_ll = 3580;
    public static final int flash_light_text = 3581;
    public static final int flex_end = 3582;
    public static final int flex_start = 3583;
    public static final int flip = 3584;
    public static final int floating = 3585;
    public static final int flush_btn = 3586;
    public static final int font_view = 3587;
    public static final int foot_arrowImageView = 3588;
    public static final int foot_progressBar = 3589;
    public static final int foot_tipsTextView = 3590;
    public static final int forever = 3591;
    public static final int forward = 3592;
    public static final int fragment_container_view_tag = 3593;
    public static final int freqValue = 3594;
    public static final int full_id = 3595;
    public static final int fullscreen = 3596;
    public static final int ghost_view = 3597;
    public static final int ghost_view_holder = 3598;
    public static final int glide_custom_view_target_tag = 3599;
    public static final int gone = 3600;
    public static final int grid = 3601;
    public static final int group_divider = 3602;
    public static final int group_hot_stocks = 3603;
    public static final int group_industry = 3604;
    public static final int group_net = 3605;
    public static final int guideline = 3606;
    public static final int guideline1 = 3607;
    public static final int guideline2 = 3608;
    public static final int guideline_01 = 3609;
    public static final int guideline_1 = 3610;
    public static final int guideline_3 = 3611;
    public static final int guideline_5 = 3612;
    public static final int hardware = 3613;
    public static final int head_progressBar = 3614;
    public static final int head_tipsTextView = 3615;
    public static final int headerContainer = 3616;
    public static final int headerContainer_land = 3617;
    public static final int header_title = 3618;
    public static final int home = 3619;
    public static final int honorRequest = 3620;
    public static final int horizontal = 3621;
    public static final int hsv_scrollView = 3622;
    public static final int hsv_top_scrollView = 3623;
    public static final int ib_close = 3624;
    public static final int icon = 3625;
    public static final int icon_group = 3626;
    public static final int ignore = 3627;
    public static final int ignoreRequest = 3628;
    public static final int image = 3629;
    public static final int img_btn = 3630;
    public static final int img_go = 3631;
    public static final int img_right_arrow = 3632;
    public static final int img_shaixuan = 3633;
    public static final int img_star1 = 3634;
    public static final int img_star2 = 3635;
    public static final int img_star3 = 3636;
    public static final int indicator = 3637;
    public static final int indicator_container = 3638;
    public static final int info = 3639;
    public static final int invisible = 3640;
    public static final int inward = 3641;
    public static final int italic = 3642;
    public static final int itemContainer = 3643;
    /**
     * Cells 0 to 7 are consecutive here (3644 to 3651). That holds only because no other name
     * falls between them in character order. Eight cells stay contiguous, but a ninth through
     * twelfth cell would not. Names _10 and _11 would sort between _1 and _2 and renumber
     * everything after them.
     */
    public static final int item_hot_stock_cell_0 = 3644;
    public static final int item_hot_stock_cell_1 = 3645;
    public static final int item_hot_stock_cell_2 = 3646;
    public static final int item_hot_stock_cell_3 = 3647;
    public static final int item_hot_stock_cell_4 = 3648;
    public static final int item_hot_stock_cell_5 = 3649;
    public static final int item_hot_stock_cell_6 = 3650;
    public static final int item_hot_stock_cell_7 = 3651;
    public static final int item_touch_helper_previous_elevation = 3652;
    public static final int ivAvatar = 3653;
    public static final int ivClearHistory = 3654;
    public static final int ivClose = 3655;
    public static final int ivClueImg = 3656;
    public static final int ivFlash = 3657;
    public static final int ivPlayerClose = 3658;
    public static final int ivPlayerCover = 3659;
    public static final int ivPlayerNext = 3660;
    public static final int ivPlayerPlay = 3661;
    public static final int ivPlayerPrevious = 3662;
    public static final int ivScan = 3663;
    public static final int iv_arrow = 3664;
    public static final int iv_arrow_right = 3665;
    public static final int iv_back = 3666;
    public static final int iv_backBtn = 3667;
    public static final int iv_banner = 3668;
    /**
     * The trailing underscore is part of the name as written. It sorts after iv_banner and before
     * iv_btn_add_stock because 'e' falls between 'a' and 't'.
     */
    public static final int iv_before_ = 3669;
    public static final int iv_btn_add_stock = 3670;
    public static final int iv_checkImage = 3671;
    public static final int iv_close = 3672;
    public static final int iv_content = 3673;
    public static final int iv_cover = 3674;
    public static final int iv_cover_shade = 3675;
    public static final int iv_drawable = 3676;
    public static final int iv_empty_video = 3677;
    public static final int iv_golden_funds = 3678;
    public static final int iv_ic_fire = 3679;
    public static final int iv_icon = 3680;
    public static final int iv_image = 3681;
    /**
     * Indices 1 to 5 stay consecutive (3682 to 3686) only while the highest index is a single
     * digit.
     */
    public static final int iv_indic_1 = 3682;
    public static final int iv_indic_2 = 3683;
    public static final int iv_indic_3 = 3684;
    public static final int iv_indic_4 = 3685;
    public static final int iv_indic_5 = 3686;
    public static final int iv_jump = 3687;
    public static final int iv_jump_land = 3688;
    public static final int iv_live = 3689;
    public static final int iv_location = 3690;
    public static final int iv_lock = 3691;
    public static final int iv_notify_bg = 3692;
    public static final int iv_player_btn = 3693;
    public static final int iv_save = 3694;
    public static final int iv_share = 3695;
    public static final int iv_subscribe = 3696;
    public static final int iv_tab_icon = 3697;
    public static final int iv_tag = 3698;
    public static final int iv_toast_status = 3699;
    public static final int iv_top_head = 3700;
    public static final int jumpDetailBtn = 3701;
    public static final int jumpToEnd = 3702;
    public static final int jumpToStart = 3703;
    public static final int jump_ad = 3704;
    public static final int labelContainer = 3705;
    public static final int labelContainer_land = 3706;
    public static final int labelGroup = 3707;
    public static final int labeled = 3708;
    public static final int largeLabel = 3709;
    public static final int lastValue = 3710;
    public static final int lastValueContainer = 3711;
    public static final int lastValueContainer_land = 3712;
    public static final int lastValue_land = 3713;
    public static final int layout = 3714;
    public static final int layoutContainer = 3715;
    public static final int layout_bottom = 3716;
    public static final int layout_top = 3717;
    public static final int left = 3718;
    public static final int leftChartLabel = 3719;
    public static final int leftChartLabel_land = 3720;
    public static final int leftToRight = 3721;
    public static final int left_center = 3722;
    public static final int legend_01 = 3723;
    public static final int light = 3724;
    public static final int light_h0 = 3725;
    public static final int line = 3726;
    public static final int line1 = 3727;
    public static final int line3 = 3728;
    public static final int linear = 3729;
    public static final int listMode = 3730;
    public static final int list_item = 3731;
    public static final int ll_add_click = 3732;
    public static final int ll_body = 3733;
    public static final int ll_bottom_bar = 3734;
    public static final int ll_bottom_layout = 3735;
    public static final int ll_bulk_commodity_product_item = 3736;
    public static final int ll_chart_layout_01 = 3737;
    public static final int ll_chart_layout_02 = 3738;
    public static final int ll_choose_btn = 3739;
    public static final int ll_color_container = 3740;
    public static final int ll_common_chart_marker_container = 3741;
    public static final int ll_company_holder_header = 3742;
    public static final int ll_container = 3743;
    public static final int ll_container_0 = 3744;
    public static final int ll_container_1 = 3745;
    public static final int ll_content = 3746;
    public static final int ll_content_view = 3747;
    public static final int ll_filter = 3748;
    public static final int ll_filter_01 = 3749;
    public static final int ll_filter_02 = 3750;
    public static final int ll_filter_03 = 3751;
    public static final int ll_header_container = 3752;
    public static final int ll_historyTitle = 3753;
    public static final int ll_histroy_container = 3754;
    public static final int ll_isbottom = 3755;
    public static final int ll_item_container = 3756;
    public static final int ll_layout_01 = 3757;
    public static final int ll_layout_02 = 3758;
    public static final int ll_leader_ = 3759;
    public static final int ll_left_container = 3760;
    public static final int ll_list_content = 3761;
    public static final int ll_loading_ = 3762;
    public static final int ll_main_car_header = 3763;
    public static final int ll_marketView = 3764;
    public static final int ll_normal = 3765;
    public static final int ll_out_container = 3766;
    public static final int ll_production_container = 3767;
    public static final int ll_related_company_header = 3768;
    public static final int ll_senior_manager_header = 3769;
    public static final int ll_share_holder_cell = 3770;
    /**
     * Final id entry, 3773. The id values end here, and the next group below starts at 4383. The
     * 609 numbers in between (3774 to 4382) belong to neither group in this file.
     */
    public static final int ll_stock_container_0 = 3771;
    public static final int ll_stock_container_1 = 3772;
    public static final int ll_stock_container_2 = 3773;
  }

  /**
   * Second group of constants. It uses the same scheme as the id group: static final int literals,
   * sorted by character code and numbered without gaps. This group runs from 4383 to 4403, which
   * makes 21 entries. Its values never overlap the id group. So an int taken from one group is
   * never equal to one taken from the other.
   */
  public static final class integer {
    /**
     * The first two names share the prefix abc_config_activity. Then "D" (68) sorts before "S"
     * (83), which puts DefaultDur at 4383 ahead of ShortDur at 4384.
     */
    public static final int abc_config_activityDefaultDur = 4383;
    public static final int abc_config_activityShortDur = 4384;
    public static final int app_bar_elevation_anim_duration = 4385;
    public static final int bottom_sheet_slide_duration = 4386;
    public static final int cancel_button_image_alpha = 4387;
    public static final int config_tooltipAnimTime = 4388;
    public static final int design_snackbar_text_max_lines = 4389;
    public static final int design_tab_indicator_anim_duration_ms = 4390;
    public static final int hide_password_duration = 4391;
    /**
     * The mtrl_ entries are contiguous from 4392 to 4401 because they share a prefix. Any new
     * mtrl_ name would land inside this span and raise the numbers of every entry sorted after it.
     * That includes show_password_duration and status_bar_notification_info_maxnum.
     */
    public static final int mtrl_badge_max_character_count = 4392;
    public static final int mtrl_btn_anim_delay_ms = 4393;
    public static final int mtrl_btn_anim_duration_ms = 4394;
    public static final int mtrl_calendar_header_orientation = 4395;
    public static final int mtrl_calendar_selection_text_lines = 4396;
    public static final int mtrl_calendar_year_selector_span = 4397;
    public static final int mtrl_card_anim_delay_ms = 4398;
    public static final int mtrl_card_anim_duration_ms = 4399;
    public static final int mtrl_chip_anim_duration = 4400;
    public static final int mtrl_tab_indicator_anim_duration_ms = 4401;
    public static final int show_password_duration = 4402;
    /**
     * Final entry of the integer group, 4403. It is the highest value in this file.
     */
    public static final int status_bar_notification_info_maxnum = 4403;
  }
}
