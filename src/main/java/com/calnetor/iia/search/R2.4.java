package com.calnetor.iia.search;

/**
 * Every field in this holder is a public static final int set from a literal, so Java treats it as
 * a compile-time constant and copies the number into each class that reads it. Changing a value
 * here only reaches other classes once they are recompiled. Because the fields are constants, they
 * are also legal as annotation arguments and as case labels.
 */
public final class R2 {
    /**
     * Names follow the Group_attribute pattern. Attributes from the android namespace carry an
     * android_ part, as in MenuItem_android_title against MenuItem_contentDescription. Each value
     * here is distinct. Apart from the two jumps marked below, values rise by exactly one per
     * declaration, from 7419 to 7770.
     */
    public static final class styleable {
        /**
         * The same attribute gets a separate value in each group that declares it. For example,
         * MenuGroup_android_id is 7419 here, but MenuItem_android_id further down is 7432. A
         * lookup must use the group-qualified name. A bare attribute name would be ambiguous.
         */
        public static final int MenuGroup_android_id = 7419;
        public static final int MenuGroup_android_menuCategory = 7420;
        public static final int MenuGroup_android_orderInCategory = 7421;
        public static final int MenuGroup_android_visible = 7422;
        /**
         * The MenuItem entries run from 7423 to 7445, which is 7445 - 7423 + 1 = 23 fields with no
         * gaps. A value in that range identifies exactly one MenuItem entry.
         */
        public static final int MenuItem_actionLayout = 7423;
        public static final int MenuItem_actionProviderClass = 7424;
        public static final int MenuItem_actionViewClass = 7425;
        public static final int MenuItem_alphabeticModifiers = 7426;
        public static final int MenuItem_android_alphabeticShortcut = 7427;
        public static final int MenuItem_android_checkable = 7428;
        public static final int MenuItem_android_checked = 7429;
        public static final int MenuItem_android_enabled = 7430;
        public static final int MenuItem_android_icon = 7431;
        public static final int MenuItem_android_id = 7432;
        public static final int MenuItem_android_menuCategory = 7433;
        public static final int MenuItem_android_numericShortcut = 7434;
        public static final int MenuItem_android_onClick = 7435;
        public static final int MenuItem_android_orderInCategory = 7436;
        public static final int MenuItem_android_title = 7437;
        public static final int MenuItem_android_titleCondensed = 7438;
        public static final int MenuItem_android_visible = 7439;
        public static final int MenuItem_contentDescription = 7440;
        public static final int MenuItem_iconTint = 7441;
        public static final int MenuItem_iconTintMode = 7442;
        public static final int MenuItem_numericModifiers = 7443;
        public static final int MenuItem_showAsAction = 7444;
        public static final int MenuItem_tooltipText = 7445;
        public static final int MenuView_android_headerBackground = 7446;
        public static final int MenuView_android_horizontalDivider = 7447;
        public static final int MenuView_android_itemBackground = 7448;
        public static final int MenuView_android_itemIconDisabledAlpha = 7449;
        public static final int MenuView_android_itemTextAppearance = 7450;
        public static final int MenuView_android_verticalDivider = 7451;
        public static final int MenuView_android_windowAnimationStyle = 7452;
        public static final int MenuView_preserveIconSpacing = 7453;
        public static final int MenuView_subMenuArrow = 7454;
        /**
         * Attributes carrying a mock_ prefix belong only to this group. The name keeps both the
         * group and the attribute prefix, as in MockView_mock_label.
         */
        public static final int MockView_mock_diagonalsColor = 7455;
        public static final int MockView_mock_label = 7456;
        public static final int MockView_mock_labelBackgroundColor = 7457;
        public static final int MockView_mock_labelColor = 7458;
        public static final int MockView_mock_showDiagonals = 7459;
        public static final int MockView_mock_showLabel = 7460;
        /**
         * Motion, MotionHelper, MotionLayout, MotionScene and MotionTelltales are five separate
         * groups, even though their names share a start. Motion_motionPathRotate and
         * MotionLayout_motionProgress are different fields. So is PropertySet_motionProgress,
         * which is 7536 against 7473 here in MotionLayout.
         */
        public static final int Motion_animate_relativeTo = 7461;
        public static final int Motion_drawPath = 7462;
        public static final int Motion_motionPathRotate = 7463;
        public static final int Motion_motionStagger = 7464;
        public static final int Motion_pathMotionArc = 7465;
        public static final int Motion_transitionEasing = 7466;
        public static final int MotionHelper_onHide = 7467;
        public static final int MotionHelper_onShow = 7468;
        public static final int MotionLayout_applyMotionScene = 7469;
        public static final int MotionLayout_currentState = 7470;
        public static final int MotionLayout_layoutDescription = 7471;
        public static final int MotionLayout_motionDebug = 7472;
        public static final int MotionLayout_motionProgress = 7473;
        public static final int MotionLayout_showPaths = 7474;
        public static final int MotionScene_defaultDuration = 7475;
        public static final int MotionScene_layoutDuringTransition = 7476;
        public static final int MotionTelltales_telltales_tailColor = 7477;
        public static final int MotionTelltales_telltales_tailScale = 7478;
        public static final int MotionTelltales_telltales_velocityMode = 7479;
        public static final int MsgView_mv_backgroundColor = 7480;
        public static final int MsgView_mv_cornerRadius = 7481;
        public static final int MsgView_mv_isRadiusHalfHeight = 7482;
        public static final int MsgView_mv_isWidthHeightEqual = 7483;
        public static final int MsgView_mv_strokeColor = 7484;
        public static final int MsgView_mv_strokeWidth = 7485;
        /**
         * The NavigationView entries span 7486 to 7508, which is 23 fields. android_maxWidth is
         * 7488 here. The same attribute is 7576 under SearchView and 7750 under SnackbarLayout.
         * Likewise elevation is 7489 here but 7755 under SnackbarLayout.
         */
        public static final int NavigationView_android_background = 7486;
        public static final int NavigationView_android_fitsSystemWindows = 7487;
        public static final int NavigationView_android_maxWidth = 7488;
        public static final int NavigationView_elevation = 7489;
        public static final int NavigationView_headerLayout = 7490;
        public static final int NavigationView_itemBackground = 7491;
        public static final int NavigationView_itemHorizontalPadding = 7492;
        public static final int NavigationView_itemIconPadding = 7493;
        public static final int NavigationView_itemIconSize = 7494;
        public static final int NavigationView_itemIconTint = 7495;
        public static final int NavigationView_itemMaxLines = 7496;
        public static final int NavigationView_itemShapeAppearance = 7497;
        public static final int NavigationView_itemShapeAppearanceOverlay = 7498;
        public static final int NavigationView_itemShapeFillColor = 7499;
        public static final int NavigationView_itemShapeInsetBottom = 7500;
        public static final int NavigationView_itemShapeInsetEnd = 7501;
        public static final int NavigationView_itemShapeInsetStart = 7502;
        public static final int NavigationView_itemShapeInsetTop = 7503;
        public static final int NavigationView_itemTextAppearance = 7504;
        public static final int NavigationView_itemTextColor = 7505;
        public static final int NavigationView_menu = 7506;
        /**
         * NavigationView_shapeAppearance (7507) is not the same field as
         * ShapeableImageView_shapeAppearance (7672). Neither is part of the ShapeAppearance group,
         * which starts at 7655.
         */
        public static final int NavigationView_shapeAppearance = 7507;
        public static final int NavigationView_shapeAppearanceOverlay = 7508;
        public static final int NestedStickyScrollLayout_scroll_source_view = 7509;
        public static final int NestedStickyScrollLayout_sticky_view = 7510;
        public static final int NumberRollingView_nr_frameNum = 7511;
        public static final int NumberRollingView_nr_runWhenChange = 7512;
        public static final int NumberRollingView_nr_textType = 7513;
        public static final int NumberRollingView_nr_useCommaFormat = 7514;
        public static final int OnClick_clickAction = 7515;
        public static final int OnClick_targetId = 7516;
        public static final int OnSwipe_dragDirection = 7517;
        public static final int OnSwipe_dragScale = 7518;
        public static final int OnSwipe_dragThreshold = 7519;
        public static final int OnSwipe_limitBoundsTo = 7520;
        public static final int OnSwipe_maxAcceleration = 7521;
        public static final int OnSwipe_maxVelocity = 7522;
        public static final int OnSwipe_moveWhenScrollAtTop = 7523;
        public static final int OnSwipe_nestedScrollFlags = 7524;
        public static final int OnSwipe_onTouchUp = 7525;
        public static final int OnSwipe_touchAnchorId = 7526;
        public static final int OnSwipe_touchAnchorSide = 7527;
        public static final int OnSwipe_touchRegionId = 7528;
        public static final int PopupWindow_android_popupAnimationStyle = 7529;
        public static final int PopupWindow_android_popupBackground = 7530;
        public static final int PopupWindow_overlapAnchor = 7531;
        public static final int PopupWindowBackgroundState_state_above_anchor = 7532;
        public static final int PropertySet_android_alpha = 7533;
        public static final int PropertySet_android_visibility = 7534;
        public static final int PropertySet_layout_constraintTag = 7535;
        public static final int PropertySet_motionProgress = 7536;
        public static final int PropertySet_visibilityMode = 7537;
        public static final int PtrClassicHeader_ptr_rotate_ani_time = 7538;
        public static final int PtrFrameLayout_ptr_content = 7539;
        public static final int PtrFrameLayout_ptr_duration_to_close = 7540;
        public static final int PtrFrameLayout_ptr_duration_to_close_header = 7541;
        public static final int PtrFrameLayout_ptr_header = 7542;
        public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 7543;
        public static final int PtrFrameLayout_ptr_pull_to_fresh = 7544;
        public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 7545;
        public static final int PtrFrameLayout_ptr_resistance = 7546;
        public static final int PullToRefreshFrameLayout_pull_header_res = 7547;
        public static final int PullToRefreshFrameLayout_theme_color = 7548;
        public static final int RadialViewGroup_materialCircleRadius = 7549;
        public static final int RangeSlider_minSeparation = 7550;
        public static final int RangeSlider_values = 7551;
        public static final int RecycleListView_paddingBottomNoButtons = 7552;
        public static final int RecycleListView_paddingTopNoTitle = 7553;
        public static final int RecyclerView_android_clipToPadding = 7554;
        public static final int RecyclerView_android_descendantFocusability = 7555;
        public static final int RecyclerView_android_orientation = 7556;
        public static final int RecyclerView_fastScrollEnabled = 7557;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 7558;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 7559;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 7560;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7561;
        public static final int RecyclerView_layoutManager = 7562;
        public static final int RecyclerView_reverseLayout = 7563;
        public static final int RecyclerView_spanCount = 7564;
        public static final int RecyclerView_stackFromEnd = 7565;
        public static final int Scale_disappearedScale = 7566;
        public static final int ScrimInsetsFrameLayout_insetForeground = 7567;
        public static final int ScrollBar_sb_handlerColor = 7568;
        public static final int ScrollBar_sb_horizontal = 7569;
        public static final int ScrollBar_sb_indicatorColor = 7570;
        public static final int ScrollBar_sb_indicatorTextColor = 7571;
        /**
         * This group's prefix has two parts, ScrollingViewBehavior_Layout, so splitting a name at
         * its first underscore would give the wrong group. Treat the whole prefix up to
         * behavior_overlapTop as the group.
         */
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 7572;
        /**
         * The SearchView entries span 7573 to 7589, which is 17 fields. The android_ ones come
         * first in declaration order, and unprefixed attributes such as closeIcon follow from
         * 7577.
         */
        public static final int SearchView_android_focusable = 7573;
        public static final int SearchView_android_imeOptions = 7574;
        public static final int SearchView_android_inputType = 7575;
        public static final int SearchView_android_maxWidth = 7576;
        public static final int SearchView_closeIcon = 7577;
        public static final int SearchView_commitIcon = 7578;
        public static final int SearchView_defaultQueryHint = 7579;
        public static final int SearchView_goIcon = 7580;
        public static final int SearchView_iconifiedByDefault = 7581;
        public static final int SearchView_layout = 7582;
        public static final int SearchView_queryBackground = 7583;
        public static final int SearchView_queryHint = 7584;
        public static final int SearchView_searchHintIcon = 7585;
        public static final int SearchView_searchIcon = 7586;
        public static final int SearchView_submitBackground = 7587;
        public static final int SearchView_suggestionRowLayout = 7588;
        public static final int SearchView_voiceIcon = 7589;
        /**
         * SegmentTabLayout and SlidingTabLayout declare many of the same tl_ attributes under
         * different values. For example, tl_divider_color is 7593 here and 7721 in
         * SlidingTabLayout. This group covers 7590 to 7613, which is 24 fields.
         */
        public static final int SegmentTabLayout_tl_bar_color = 7590;
        public static final int SegmentTabLayout_tl_bar_stroke_color = 7591;
        public static final int SegmentTabLayout_tl_bar_stroke_width = 7592;
        public static final int SegmentTabLayout_tl_divider_color = 7593;
        public static final int SegmentTabLayout_tl_divider_padding = 7594;
        public static final int SegmentTabLayout_tl_divider_width = 7595;
        public static final int SegmentTabLayout_tl_indicator_anim_duration = 7596;
        public static final int SegmentTabLayout_tl_indicator_anim_enable = 7597;
        public static final int SegmentTabLayout_tl_indicator_bounce_enable = 7598;
        public static final int SegmentTabLayout_tl_indicator_color = 7599;
        public static final int SegmentTabLayout_tl_indicator_corner_radius = 7600;
        public static final int SegmentTabLayout_tl_indicator_height = 7601;
        public static final int SegmentTabLayout_tl_indicator_margin_bottom = 7602;
        public static final int SegmentTabLayout_tl_indicator_margin_left = 7603;
        public static final int SegmentTabLayout_tl_indicator_margin_right = 7604;
        public static final int SegmentTabLayout_tl_indicator_margin_top = 7605;
        public static final int SegmentTabLayout_tl_tab_padding = 7606;
        public static final int SegmentTabLayout_tl_tab_space_equal = 7607;
        public static final int SegmentTabLayout_tl_tab_width = 7608;
        public static final int SegmentTabLayout_tl_textAllCaps = 7609;
        public static final int SegmentTabLayout_tl_textBold = 7610;
        public static final int SegmentTabLayout_tl_textSelectColor = 7611;
        public static final int SegmentTabLayout_tl_textUnselectColor = 7612;
        public static final int SegmentTabLayout_tl_textsize = 7613;
        /**
         * The SegmentedGroup attributes use an sc_ prefix and are separate from the tl_ ones of
         * SegmentTabLayout. They span 7614 to 7622, which is 9 fields.
         */
        public static final int SegmentedGroup_sc_border_color = 7614;
        public static final int SegmentedGroup_sc_border_width = 7615;
        public static final int SegmentedGroup_sc_checked_text_color = 7616;
        public static final int SegmentedGroup_sc_corner_radius = 7617;
        public static final int SegmentedGroup_sc_text_size = 7618;
        public static final int SegmentedGroup_sc_tint_color = 7619;
        public static final int SegmentedGroup_sc_unchecked_text_color = 7620;
        public static final int SegmentedGroup_sc_unchecked_tint_color = 7621;
        public static final int SegmentedGroup_sc_view_margin = 7622;
        /**
         * This first ShadowLayout entry has no hl_ prefix, unlike the 31 entries after it. It must
         * be referenced exactly as spelled. The group runs from 7623 to 7654, which is 32 fields,
         * the largest block in this holder.
         */
        public static final int ShadowLayout_clickable = 7623;
        public static final int ShadowLayout_hl_angle = 7624;
        public static final int ShadowLayout_hl_bindTextView = 7625;
        public static final int ShadowLayout_hl_centerColor = 7626;
        public static final int ShadowLayout_hl_cornerRadius = 7627;
        public static final int ShadowLayout_hl_cornerRadius_leftBottom = 7628;
        public static final int ShadowLayout_hl_cornerRadius_leftTop = 7629;
        public static final int ShadowLayout_hl_cornerRadius_rightBottom = 7630;
        public static final int ShadowLayout_hl_cornerRadius_rightTop = 7631;
        public static final int ShadowLayout_hl_endColor = 7632;
        public static final int ShadowLayout_hl_layoutBackground = 7633;
        public static final int ShadowLayout_hl_layoutBackground_clickFalse = 7634;
        public static final int ShadowLayout_hl_layoutBackground_true = 7635;
        public static final int ShadowLayout_hl_shadowColor = 7636;
        public static final int ShadowLayout_hl_shadowHidden = 7637;
        public static final int ShadowLayout_hl_shadowHiddenBottom = 7638;
        public static final int ShadowLayout_hl_shadowHiddenLeft = 7639;
        public static final int ShadowLayout_hl_shadowHiddenRight = 7640;
        public static final int ShadowLayout_hl_shadowHiddenTop = 7641;
        public static final int ShadowLayout_hl_shadowLimit = 7642;
        public static final int ShadowLayout_hl_shadowOffsetX = 7643;
        public static final int ShadowLayout_hl_shadowOffsetY = 7644;
        public static final int ShadowLayout_hl_shadowSymmetry = 7645;
        public static final int ShadowLayout_hl_shapeMode = 7646;
        public static final int ShadowLayout_hl_startColor = 7647;
        public static final int ShadowLayout_hl_strokeColor = 7648;
        public static final int ShadowLayout_hl_strokeColor_true = 7649;
        public static final int ShadowLayout_hl_strokeWith = 7650;
        public static final int ShadowLayout_hl_text = 7651;
        public static final int ShadowLayout_hl_textColor = 7652;
        public static final int ShadowLayout_hl_textColor_true = 7653;
        public static final int ShadowLayout_hl_text_true = 7654;
        /**
         * ShapeAppearance holds ten corner entries, 7655 to 7664. There are five cornerFamily
         * fields and five cornerSize fields, each set being the general one followed by four
         * per-corner ones.
         */
        public static final int ShapeAppearance_cornerFamily = 7655;
        public static final int ShapeAppearance_cornerFamilyBottomLeft = 7656;
        public static final int ShapeAppearance_cornerFamilyBottomRight = 7657;
        public static final int ShapeAppearance_cornerFamilyTopLeft = 7658;
        public static final int ShapeAppearance_cornerFamilyTopRight = 7659;
        public static final int ShapeAppearance_cornerSize = 7660;
        public static final int ShapeAppearance_cornerSizeBottomLeft = 7661;
        public static final int ShapeAppearance_cornerSizeBottomRight = 7662;
        public static final int ShapeAppearance_cornerSizeTopLeft = 7663;
        public static final int ShapeAppearance_cornerSizeTopRight = 7664;
        public static final int ShapeableImageView_contentPadding = 7665;
        public static final int ShapeableImageView_contentPaddingBottom = 7666;
        public static final int ShapeableImageView_contentPaddingEnd = 7667;
        public static final int ShapeableImageView_contentPaddingLeft = 7668;
        public static final int ShapeableImageView_contentPaddingRight = 7669;
        public static final int ShapeableImageView_contentPaddingStart = 7670;
        public static final int ShapeableImageView_contentPaddingTop = 7671;
        public static final int ShapeableImageView_shapeAppearance = 7672;
        public static final int ShapeableImageView_shapeAppearanceOverlay = 7673;
        public static final int ShapeableImageView_strokeColor = 7674;
        public static final int ShapeableImageView_strokeWidth = 7675;
        public static final int SimpleBannerView_sbv_itemLayout = 7676;
        /**
         * Each Skin group is a separate block. SkinBackgroundHelper has one field,
         * SkinCompatImageView has two, SkinCompatProgressBar has two, SkinCompatTextHelper has
         * seven, and SkinTextAppearance has ten. All of them are contiguous from 7677 to 7698.
         */
        public static final int SkinBackgroundHelper_android_background = 7677;
        public static final int SkinCompatImageView_android_src = 7678;
        public static final int SkinCompatImageView_srcCompat = 7679;
        public static final int SkinCompatProgressBar_android_indeterminateDrawable = 7680;
        public static final int SkinCompatProgressBar_android_progressDrawable = 7681;
        public static final int SkinCompatTextHelper_android_drawableBottom = 7682;
        public static final int SkinCompatTextHelper_android_drawableEnd = 7683;
        public static final int SkinCompatTextHelper_android_drawableLeft = 7684;
        public static final int SkinCompatTextHelper_android_drawableRight = 7685;
        public static final int SkinCompatTextHelper_android_drawableStart = 7686;
        public static final int SkinCompatTextHelper_android_drawableTop = 7687;
        public static final int SkinCompatTextHelper_android_textAppearance = 7688;
        public static final int SkinTextAppearance_android_shadowColor = 7689;
        public static final int SkinTextAppearance_android_shadowDx = 7690;
        public static final int SkinTextAppearance_android_shadowDy = 7691;
        public static final int SkinTextAppearance_android_shadowRadius = 7692;
        public static final int SkinTextAppearance_android_textColor = 7693;
        public static final int SkinTextAppearance_android_textColorHint = 7694;
        public static final int SkinTextAppearance_android_textSize = 7695;
        public static final int SkinTextAppearance_android_textStyle = 7696;
        public static final int SkinTextAppearance_android_typeface = 7697;
        public static final int SkinTextAppearance_textAllCaps = 7698;
        /**
         * The Slider entries span 7699 to 7720, which is 22 fields. RangeSlider, at 7550 and 7551,
         * is a separate group with its own values. It does not share these numbers.
         */
        public static final int Slider_android_enabled = 7699;
        public static final int Slider_android_stepSize = 7700;
        public static final int Slider_android_value = 7701;
        public static final int Slider_android_valueFrom = 7702;
        public static final int Slider_android_valueTo = 7703;
        public static final int Slider_haloColor = 7704;
        public static final int Slider_haloRadius = 7705;
        public static final int Slider_labelBehavior = 7706;
        public static final int Slider_labelStyle = 7707;
        public static final int Slider_thumbColor = 7708;
        public static final int Slider_thumbElevation = 7709;
        public static final int Slider_thumbRadius = 7710;
        public static final int Slider_thumbStrokeColor = 7711;
        public static final int Slider_thumbStrokeWidth = 7712;
        public static final int Slider_tickColor = 7713;
        public static final int Slider_tickColorActive = 7714;
        public static final int Slider_tickColorInactive = 7715;
        public static final int Slider_tickVisible = 7716;
        public static final int Slider_trackColor = 7717;
        public static final int Slider_trackColorActive = 7718;
        public static final int Slider_trackColorInactive = 7719;
        public static final int Slider_trackHeight = 7720;
        /**
         * The SlidingTabLayout entries span 7721 to 7745, which is 25 fields. This group has
         * tl_indicator_gravity, tl_indicator_style, tl_indicator_width and tl_underline_* entries
         * that SegmentTabLayout does not. Shared attribute names still map to different values.
         */
        public static final int SlidingTabLayout_tl_divider_color = 7721;
        public static final int SlidingTabLayout_tl_divider_padding = 7722;
        public static final int SlidingTabLayout_tl_divider_width = 7723;
        public static final int SlidingTabLayout_tl_indicator_color = 7724;
        public static final int SlidingTabLayout_tl_indicator_corner_radius = 7725;
        public static final int SlidingTabLayout_tl_indicator_gravity = 7726;
        public static final int SlidingTabLayout_tl_indicator_height = 7727;
        public static final int SlidingTabLayout_tl_indicator_margin_bottom = 7728;
        public static final int SlidingTabLayout_tl_indicator_margin_left = 7729;
        public static final int SlidingTabLayout_tl_indicator_margin_right = 7730;
        public static final int SlidingTabLayout_tl_indicator_margin_top = 7731;
        public static final int SlidingTabLayout_tl_indicator_style = 7732;
        public static final int SlidingTabLayout_tl_indicator_width = 7733;
        public static final int SlidingTabLayout_tl_indicator_width_equal_title = 7734;
        public static final int SlidingTabLayout_tl_tab_padding = 7735;
        public static final int SlidingTabLayout_tl_tab_space_equal = 7736;
        public static final int SlidingTabLayout_tl_tab_width = 7737;
        public static final int SlidingTabLayout_tl_textAllCaps = 7738;
        public static final int SlidingTabLayout_tl_textBold = 7739;
        public static final int SlidingTabLayout_tl_textSelectColor = 7740;
        public static final int SlidingTabLayout_tl_textUnselectColor = 7741;
        public static final int SlidingTabLayout_tl_textsize = 7742;
        public static final int SlidingTabLayout_tl_underline_color = 7743;
        public static final int SlidingTabLayout_tl_underline_gravity = 7744;
        public static final int SlidingTabLayout_tl_underline_height = 7745;
        /**
         * Snackbar (7746 to 7748) and SnackbarLayout (7749 to 7756) are separate groups. Style
         * entries live under the first and layout attributes under the second.
         */
        public static final int Snackbar_snackbarButtonStyle = 7746;
        public static final int Snackbar_snackbarStyle = 7747;
        public static final int Snackbar_snackbarTextViewStyle = 7748;
        public static final int SnackbarLayout_actionTextColorAlpha = 7749;
        public static final int SnackbarLayout_android_maxWidth = 7750;
        public static final int SnackbarLayout_animationMode = 7751;
        public static final int SnackbarLayout_backgroundOverlayColorAlpha = 7752;
        public static final int SnackbarLayout_backgroundTint = 7753;
        public static final int SnackbarLayout_backgroundTintMode = 7754;
        public static final int SnackbarLayout_elevation = 7755;
        public static final int SnackbarLayout_maxActionInlineWidth = 7756;
        public static final int Spinner_android_dropDownWidth = 7757;
        public static final int Spinner_android_entries = 7758;
        public static final int Spinner_android_popupBackground = 7759;
        public static final int Spinner_android_prompt = 7760;
        public static final int Spinner_popupTheme = 7761;
        /**
         * The values jump here from 7761 on the line above to 7764, so no field in this class
         * holds 7762 or 7763. Code must not compute a field's value from its position or from a
         * neighbour's value plus one. Always refer to the field by name.
         */
        public static final int StateListDrawable_android_constantSize = 7764;
        public static final int StateListDrawable_android_dither = 7765;
        public static final int StateListDrawable_android_enterFadeDuration = 7766;
        public static final int StateListDrawable_android_exitFadeDuration = 7767;
        /**
         * A second jump: the entry above ends at 7767 and this one is 7770, so 7768 and 7769 are
         * not assigned by any field in this class. The same rule applies: go by name, not by
         * arithmetic on neighbouring values.
         */
        public static final int StateListDrawableItem_android_drawable = 7770;

    }
}
