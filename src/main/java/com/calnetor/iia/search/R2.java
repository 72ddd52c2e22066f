package com.calnetor.iia.search;

/**
 * Every member is a static final int set from a literal, so each one is a compile-time constant.
 * The Java compiler copies its value into every class that uses it. Changing a number here has no
 * effect on code that was already compiled against the old value until that code is rebuilt.
 * Because they are constants, these fields can also appear as switch case labels and as annotation
 * arguments.
 */
public final class R2 {
    /**
     * Groups appear in ASCII order of the group name, and entries within a group in ASCII order of
     * the part after the group name. Values rise by one in that order, except for the single jump
     * before the ConstraintLayout_Layout group. Inserting a name in its sorted place keeps that
     * pattern only if every later value is renumbered, and then all users must be recompiled. No
     * two constants in this class share a value. A switch with case labels for two entries
     * therefore compiles, and would stop compiling if a duplicate were introduced.
     */
    public static final class styleable {
        /**
         * The first value in this class is 6419. It is not 0, so these numbers cannot serve
         * directly as zero-based positions in a list of this group's entries.
         */
        public static final int BottomNavigationView_itemRippleColor = 6419;
        public static final int BottomNavigationView_itemTextAppearanceActive = 6420;
        public static final int BottomNavigationView_itemTextAppearanceInactive = 6421;
        public static final int BottomNavigationView_itemTextColor = 6422;
        public static final int BottomNavigationView_labelVisibilityMode = 6423;
        public static final int BottomNavigationView_menu = 6424;

        /**
         * A group named with a suffix sorts after its base name; CollapsingToolbarLayout_Layout at
         * 161 follows the same rule. This group holds 13 entries, 6425 through 6437.
         */
        public static final int BottomSheetBehavior_Layout_android_elevation = 6425;
        public static final int BottomSheetBehavior_Layout_backgroundTint = 6426;
        public static final int BottomSheetBehavior_Layout_behavior_draggable = 6427;
        public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 6428;
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 6429;
        public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 6430;
        public static final int BottomSheetBehavior_Layout_behavior_hideable = 6431;
        public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 6432;
        public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 6433;
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 6434;
        public static final int BottomSheetBehavior_Layout_gestureInsetBottomIgnored = 6435;
        public static final int BottomSheetBehavior_Layout_shapeAppearance = 6436;
        public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 6437;

        public static final int ButtonBarLayout_allowStacking = 6438;

        /**
         * CEditText comes before CardView because uppercase 'E' (69) sorts before lowercase 'a'
         * (97) in ASCII. Plain alphabetical order would put it after.
         */
        public static final int CEditText_clear = 6439;
        public static final int CEditText_errNote = 6440;
        public static final int CEditText_hintTextColor = 6441;
        public static final int CEditText_hit = 6442;
        public static final int CEditText_input_typed = 6443;
        public static final int CEditText_lable = 6444;
        public static final int CEditText_left_btn_bg = 6445;
        public static final int CEditText_length = 6446;
        public static final int CEditText_nomal_bg = 6447;
        /**
         * rightClearSrc comes before right_btn because 'C' (67) sorts before '_' (95). Entries are
         * ordered by character code, not by words.
         */
        public static final int CEditText_rightClearSrc = 6448;
        public static final int CEditText_right_btn = 6449;
        public static final int CEditText_right_btn_bg = 6450;
        public static final int CEditText_right_btn_height = 6451;
        public static final int CEditText_right_btn_padding_left = 6452;
        public static final int CEditText_right_btn_padding_right = 6453;
        public static final int CEditText_right_btn_text = 6454;
        public static final int CEditText_right_btn_text_appearance = 6455;
        public static final int CEditText_right_btn_width = 6456;
        public static final int CEditText_right_iamge_height = 6457;
        public static final int CEditText_right_iamge_margin_right = 6458;
        public static final int CEditText_right_iamge_width = 6459;
        public static final int CEditText_select_bg = 6460;
        public static final int CEditText_text_color = 6461;
        public static final int CEditText_text_padding_left = 6462;

        /**
         * The offset of an entry from the first value of its group equals its position in the
         * group. For example, cardCornerRadius is 6466 - 6463 = 3, the fourth CardView entry. Any
         * code that relies on such offsets breaks when an entry is added or removed in the middle
         * of a group.
         */
        public static final int CardView_android_minHeight = 6463;
        public static final int CardView_android_minWidth = 6464;
        public static final int CardView_cardBackgroundColor = 6465;
        public static final int CardView_cardCornerRadius = 6466;
        public static final int CardView_cardElevation = 6467;
        public static final int CardView_cardMaxElevation = 6468;
        public static final int CardView_cardPreventCornerOverlap = 6469;
        public static final int CardView_cardUseCompatPadding = 6470;
        public static final int CardView_contentPadding = 6471;
        public static final int CardView_contentPaddingBottom = 6472;
        public static final int CardView_contentPaddingLeft = 6473;
        public static final int CardView_contentPaddingRight = 6474;
        public static final int CardView_contentPaddingTop = 6475;

        /**
         * The android_-prefixed entries sort ahead of the others here only because 'a' is the
         * lowest first letter among them. They follow the same ordering rule as every other entry.
         */
        public static final int Chip_android_checkable = 6476;
        public static final int Chip_android_ellipsize = 6477;
        public static final int Chip_android_maxWidth = 6478;
        public static final int Chip_android_text = 6479;
        public static final int Chip_android_textAppearance = 6480;
        public static final int Chip_android_textColor = 6481;
        public static final int Chip_android_textSize = 6482;
        public static final int Chip_checkedIcon = 6483;
        public static final int Chip_checkedIconEnabled = 6484;
        public static final int Chip_checkedIconTint = 6485;
        public static final int Chip_checkedIconVisible = 6486;
        public static final int Chip_chipBackgroundColor = 6487;
        public static final int Chip_chipCornerRadius = 6488;
        public static final int Chip_chipEndPadding = 6489;
        public static final int Chip_chipIcon = 6490;
        public static final int Chip_chipIconEnabled = 6491;
        public static final int Chip_chipIconSize = 6492;
        public static final int Chip_chipIconTint = 6493;
        public static final int Chip_chipIconVisible = 6494;
        public static final int Chip_chipMinHeight = 6495;
        public static final int Chip_chipMinTouchTargetSize = 6496;
        public static final int Chip_chipStartPadding = 6497;
        public static final int Chip_chipStrokeColor = 6498;
        public static final int Chip_chipStrokeWidth = 6499;
        public static final int Chip_chipSurfaceColor = 6500;
        public static final int Chip_closeIcon = 6501;
        public static final int Chip_closeIconEnabled = 6502;
        public static final int Chip_closeIconEndPadding = 6503;
        public static final int Chip_closeIconSize = 6504;
        public static final int Chip_closeIconStartPadding = 6505;
        public static final int Chip_closeIconTint = 6506;
        public static final int Chip_closeIconVisible = 6507;
        public static final int Chip_ensureMinTouchTargetSize = 6508;
        public static final int Chip_hideMotionSpec = 6509;
        public static final int Chip_iconEndPadding = 6510;
        public static final int Chip_iconStartPadding = 6511;
        public static final int Chip_rippleColor = 6512;
        public static final int Chip_shapeAppearance = 6513;
        public static final int Chip_shapeAppearanceOverlay = 6514;
        public static final int Chip_showMotionSpec = 6515;
        public static final int Chip_textEndPadding = 6516;
        public static final int Chip_textStartPadding = 6517;

        /**
         * ChipGroup follows all Chip entries because groups are sorted by group name, and "Chip"
         * is a prefix of "ChipGroup". Sorting full constant names instead would put ChipGroup_
         * first, since 'G' (71) sorts before '_' (95).
         */
        public static final int ChipGroup_checkedChip = 6518;
        public static final int ChipGroup_chipSpacing = 6519;
        public static final int ChipGroup_chipSpacingHorizontal = 6520;
        public static final int ChipGroup_chipSpacingVertical = 6521;
        public static final int ChipGroup_selectionRequired = 6522;
        public static final int ChipGroup_singleLine = 6523;
        public static final int ChipGroup_singleSelection = 6524;

        public static final int CircleImageView_civ_border_color = 6525;
        public static final int CircleImageView_civ_border_overlay = 6526;
        public static final int CircleImageView_civ_border_width = 6527;
        public static final int CircleImageView_civ_circle_background_color = 6528;

        public static final int CircularProgressIndicator_indicatorDirectionCircular = 6529;
        public static final int CircularProgressIndicator_indicatorInset = 6530;
        public static final int CircularProgressIndicator_indicatorSize = 6531;

        public static final int CircularProgressView_cp_backColor = 6532;
        public static final int CircularProgressView_cp_backWidth = 6533;
        public static final int CircularProgressView_cp_progColor = 6534;
        public static final int CircularProgressView_cp_progFirstColor = 6535;
        public static final int CircularProgressView_cp_progStartColor = 6536;
        public static final int CircularProgressView_cp_progWidth = 6537;
        public static final int CircularProgressView_cp_progress = 6538;

        public static final int ClockFaceView_clockFaceBackgroundColor = 6539;
        public static final int ClockFaceView_clockNumberTextColor = 6540;

        public static final int ClockHandView_clockHandColor = 6541;
        public static final int ClockHandView_materialCircleRadius = 6542;
        public static final int ClockHandView_selectorSize = 6543;

        public static final int CollapsingToolbarLayout_collapsedTitleGravity = 6544;
        public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 6545;
        public static final int CollapsingToolbarLayout_contentScrim = 6546;
        public static final int CollapsingToolbarLayout_expandedTitleGravity = 6547;
        public static final int CollapsingToolbarLayout_expandedTitleMargin = 6548;
        public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 6549;
        public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 6550;
        public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 6551;
        public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 6552;
        public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 6553;
        public static final int CollapsingToolbarLayout_maxLines = 6554;
        public static final int CollapsingToolbarLayout_scrimAnimationDuration = 6555;
        public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 6556;
        public static final int CollapsingToolbarLayout_statusBarScrim = 6557;
        public static final int CollapsingToolbarLayout_title = 6558;
        public static final int CollapsingToolbarLayout_titleEnabled = 6559;
        public static final int CollapsingToolbarLayout_toolbarId = 6560;

        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 6561;
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 6562;

        /**
         * The alpha entry sorts ahead of android_alpha because 'l' sorts before 'n' at the second
         * character.
         */
        public static final int ColorStateListItem_alpha = 6563;
        public static final int ColorStateListItem_android_alpha = 6564;
        public static final int ColorStateListItem_android_color = 6565;

        public static final int CommonCardTitleView_cct_actionIcon = 6566;
        public static final int CommonCardTitleView_cct_actionTxt = 6567;
        public static final int CommonCardTitleView_cct_background = 6568;
        public static final int CommonCardTitleView_cct_desc = 6569;
        public static final int CommonCardTitleView_cct_hasAction = 6570;
        public static final int CommonCardTitleView_cct_iconRes = 6571;
        public static final int CommonCardTitleView_cct_title = 6572;

        /**
         * With 32 entries (6573 through 6604), this is one of the larger groups. One missing or
         * extra line shifts every later value in the class by one if the numbering is regenerated.
         */
        public static final int CommonTabLayout_tl_divider_color = 6573;
        public static final int CommonTabLayout_tl_divider_padding = 6574;
        public static final int CommonTabLayout_tl_divider_width = 6575;
        public static final int CommonTabLayout_tl_iconGravity = 6576;
        public static final int CommonTabLayout_tl_iconHeight = 6577;
        public static final int CommonTabLayout_tl_iconMargin = 6578;
        public static final int CommonTabLayout_tl_iconVisible = 6579;
        public static final int CommonTabLayout_tl_iconWidth = 6580;
        public static final int CommonTabLayout_tl_indicator_anim_duration = 6581;
        public static final int CommonTabLayout_tl_indicator_anim_enable = 6582;
        public static final int CommonTabLayout_tl_indicator_bounce_enable = 6583;
        public static final int CommonTabLayout_tl_indicator_color = 6584;
        public static final int CommonTabLayout_tl_indicator_corner_radius = 6585;
        public static final int CommonTabLayout_tl_indicator_gravity = 6586;
        public static final int CommonTabLayout_tl_indicator_height = 6587;
        public static final int CommonTabLayout_tl_indicator_margin_bottom = 6588;
        public static final int CommonTabLayout_tl_indicator_margin_left = 6589;
        public static final int CommonTabLayout_tl_indicator_margin_right = 6590;
        public static final int CommonTabLayout_tl_indicator_margin_top = 6591;
        public static final int CommonTabLayout_tl_indicator_style = 6592;
        public static final int CommonTabLayout_tl_indicator_width = 6593;
        public static final int CommonTabLayout_tl_tab_padding = 6594;
        public static final int CommonTabLayout_tl_tab_space_equal = 6595;
        public static final int CommonTabLayout_tl_tab_width = 6596;
        public static final int CommonTabLayout_tl_textAllCaps = 6597;
        public static final int CommonTabLayout_tl_textBold = 6598;
        public static final int CommonTabLayout_tl_textSelectColor = 6599;
        public static final int CommonTabLayout_tl_textUnselectColor = 6600;
        public static final int CommonTabLayout_tl_textsize = 6601;
        public static final int CommonTabLayout_tl_underline_color = 6602;
        public static final int CommonTabLayout_tl_underline_gravity = 6603;
        public static final int CommonTabLayout_tl_underline_height = 6604;

        /**
         * This group ends at 6608. It is the last value before the jump.
         */
        public static final int CompoundButton_android_button = 6605;
        public static final int CompoundButton_buttonCompat = 6606;
        public static final int CompoundButton_buttonTint = 6607;
        public static final int CompoundButton_buttonTintMode = 6608;

        /**
         * Numbering jumps from 6608 to 6722, a step of 114, and no constant in this class uses
         * 6609 through 6721. A value in one group cannot be found by counting entries from the
         * start of the class. Read each value from its own declaration.
         */
        public static final int ConstraintLayout_Layout_android_elevation = 6722;
        public static final int ConstraintLayout_Layout_android_maxHeight = 6723;
        public static final int ConstraintLayout_Layout_android_maxWidth = 6724;
        public static final int ConstraintLayout_Layout_android_minHeight = 6725;
        public static final int ConstraintLayout_Layout_android_minWidth = 6726;
        public static final int ConstraintLayout_Layout_android_orientation = 6727;
        public static final int ConstraintLayout_Layout_android_padding = 6728;
        public static final int ConstraintLayout_Layout_android_paddingBottom = 6729;
        public static final int ConstraintLayout_Layout_android_paddingEnd = 6730;
        public static final int ConstraintLayout_Layout_android_paddingLeft = 6731;
        public static final int ConstraintLayout_Layout_android_paddingRight = 6732;
        public static final int ConstraintLayout_Layout_android_paddingStart = 6733;
        public static final int ConstraintLayout_Layout_android_paddingTop = 6734;
        public static final int ConstraintLayout_Layout_android_visibility = 6735;
        public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 6736;
        public static final int ConstraintLayout_Layout_barrierDirection = 6737;
        public static final int ConstraintLayout_Layout_barrierMargin = 6738;
        public static final int ConstraintLayout_Layout_chainUseRtl = 6739;
        public static final int ConstraintLayout_Layout_constraintSet = 6740;
        public static final int ConstraintLayout_Layout_constraint_referenced_ids = 6741;
        public static final int ConstraintLayout_Layout_constraint_referenced_tags = 6742;
        public static final int ConstraintLayout_Layout_flow_firstHorizontalBias = 6743;
        public static final int ConstraintLayout_Layout_flow_firstHorizontalStyle = 6744;
        public static final int ConstraintLayout_Layout_flow_firstVerticalBias = 6745;
        public static final int ConstraintLayout_Layout_flow_firstVerticalStyle = 6746;
        public static final int ConstraintLayout_Layout_flow_horizontalAlign = 6747;
        public static final int ConstraintLayout_Layout_flow_horizontalBias = 6748;
        public static final int ConstraintLayout_Layout_flow_horizontalGap = 6749;
        public static final int ConstraintLayout_Layout_flow_horizontalStyle = 6750;
        public static final int ConstraintLayout_Layout_flow_lastHorizontalBias = 6751;
        public static final int ConstraintLayout_Layout_flow_lastHorizontalStyle = 6752;
        public static final int ConstraintLayout_Layout_flow_lastVerticalBias = 6753;
        public static final int ConstraintLayout_Layout_flow_lastVerticalStyle = 6754;
        public static final int ConstraintLayout_Layout_flow_maxElementsWrap = 6755;
        public static final int ConstraintLayout_Layout_flow_verticalAlign = 6756;
        public static final int ConstraintLayout_Layout_flow_verticalBias = 6757;
        public static final int ConstraintLayout_Layout_flow_verticalGap = 6758;
        public static final int ConstraintLayout_Layout_flow_verticalStyle = 6759;
        public static final int ConstraintLayout_Layout_flow_wrapMode = 6760;
        public static final int ConstraintLayout_Layout_layoutDescription = 6761;
        public static final int ConstraintLayout_Layout_layout_constrainedHeight = 6762;
        public static final int ConstraintLayout_Layout_layout_constrainedWidth = 6763;
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 6764;
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 6765;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 6766;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 6767;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 6768;
        public static final int ConstraintLayout_Layout_layout_constraintCircle = 6769;
        public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 6770;
        public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 6771;
        public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 6772;
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 6773;
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 6774;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 6775;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 6776;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 6777;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 6778;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 6779;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 6780;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 6781;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 6782;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 6783;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 6784;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 6785;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 6786;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 6787;
        public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 6788;
        public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 6789;
        public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 6790;
        public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 6791;
        public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 6792;
        public static final int ConstraintLayout_Layout_layout_constraintTag = 6793;
        public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 6794;
        public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 6795;
        public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 6796;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = 6797;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 6798;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = 6799;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_default = 6800;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_max = 6801;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_min = 6802;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_percent = 6803;
        public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 6804;
        public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 6805;
        public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 6806;
        public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 6807;
        public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 6808;
        public static final int ConstraintLayout_Layout_layout_goneMarginRight = 6809;
        public static final int ConstraintLayout_Layout_layout_goneMarginStart = 6810;
        public static final int ConstraintLayout_Layout_layout_goneMarginTop = 6811;
        public static final int ConstraintLayout_Layout_layout_optimizationLevel = 6812;

        /**
         * The placeholder group comes after the Layout group because 'L' sorts before 'p' in
         * ASCII. Its values continue directly from 6812 to 6813.
         */
        public static final int ConstraintLayout_placeholder_content = 6813;
        public static final int ConstraintLayout_placeholder_placeholder_emptyVisibility = 6814;

        /**
         * ConstraintSet continues straight from the placeholder group at 6815. This class ends at
         * 6851, so the highest value is 6851 - 6419 = 432 above the lowest.
         */
        public static final int ConstraintSet_android_alpha = 6815;
        public static final int ConstraintSet_android_elevation = 6816;
        public static final int ConstraintSet_android_id = 6817;
        public static final int ConstraintSet_android_layout_height = 6818;
        public static final int ConstraintSet_android_layout_marginBottom = 6819;
        public static final int ConstraintSet_android_layout_marginEnd = 6820;
        public static final int ConstraintSet_android_layout_marginLeft = 6821;
        public static final int ConstraintSet_android_layout_marginRight = 6822;
        public static final int ConstraintSet_android_layout_marginStart = 6823;
        public static final int ConstraintSet_android_layout_marginTop = 6824;
        public static final int ConstraintSet_android_layout_width = 6825;
        public static final int ConstraintSet_android_maxHeight = 6826;
        public static final int ConstraintSet_android_maxWidth = 6827;
        public static final int ConstraintSet_android_minHeight = 6828;
        public static final int ConstraintSet_android_minWidth = 6829;
        public static final int ConstraintSet_android_orientation = 6830;
        public static final int ConstraintSet_android_pivotX = 6831;
        public static final int ConstraintSet_android_pivotY = 6832;
        public static final int ConstraintSet_android_rotation = 6833;
        public static final int ConstraintSet_android_rotationX = 6834;
        public static final int ConstraintSet_android_rotationY = 6835;
        public static final int ConstraintSet_android_scaleX = 6836;
        public static final int ConstraintSet_android_scaleY = 6837;
        public static final int ConstraintSet_android_transformPivotX = 6838;
        public static final int ConstraintSet_android_transformPivotY = 6839;
        public static final int ConstraintSet_android_translationX = 6840;
        public static final int ConstraintSet_android_translationY = 6841;
        public static final int ConstraintSet_android_translationZ = 6842;
        public static final int ConstraintSet_android_visibility = 6843;
        public static final int ConstraintSet_animate_relativeTo = 6844;
        public static final int ConstraintSet_barrierAllowsGoneWidgets = 6845;
        public static final int ConstraintSet_barrierDirection = 6846;
        public static final int ConstraintSet_barrierMargin = 6847;
        public static final int ConstraintSet_chainUseRtl = 6848;
        public static final int ConstraintSet_constraint_referenced_ids = 6849;
        public static final int ConstraintSet_constraint_referenced_tags = 6850;
        public static final int ConstraintSet_deriveConstraintsFrom = 6851;
    }
}
