package com.calnetor.iia.search;

/**
 * Every field here is a static final int with a literal value, so it is a compile-time constant.
 * Java copies such values into each class that reads them. A class compiled against an old value
 * keeps that value until it is compiled again, so changing a number here has no effect on it
 * before then. Being constants, these values can also serve as switch case labels and annotation
 * arguments.
 */
public final class R2 {
    /**
     * Entries are grouped by the name before the first underscore, and each group takes one
     * contiguous block of values. The listing order does not follow value order, so find an entry
     * by its name, never by its place in the file. No two entries shown share a value. A new entry
     * needs an unused number: a switch over two equal constants fails to compile with a duplicate
     * case label.
     */
    public static final class styleable {
        /**
         * The ConstraintSet_ block runs from 6852 to 6926, which is 75 entries. It is listed
         * before Constraint_ although its values are higher. Constraint_ ends at 6721, and nothing
         * here uses 6722 to 6851.
         */
        public static final int ConstraintSet_drawPath = 6852;
        public static final int ConstraintSet_flow_firstHorizontalBias = 6853;
        public static final int ConstraintSet_flow_firstHorizontalStyle = 6854;
        public static final int ConstraintSet_flow_firstVerticalBias = 6855;
        public static final int ConstraintSet_flow_firstVerticalStyle = 6856;
        public static final int ConstraintSet_flow_horizontalAlign = 6857;
        public static final int ConstraintSet_flow_horizontalBias = 6858;
        public static final int ConstraintSet_flow_horizontalGap = 6859;
        public static final int ConstraintSet_flow_horizontalStyle = 6860;
        public static final int ConstraintSet_flow_lastHorizontalBias = 6861;
        public static final int ConstraintSet_flow_lastHorizontalStyle = 6862;
        public static final int ConstraintSet_flow_lastVerticalBias = 6863;
        public static final int ConstraintSet_flow_lastVerticalStyle = 6864;
        public static final int ConstraintSet_flow_maxElementsWrap = 6865;
        public static final int ConstraintSet_flow_verticalAlign = 6866;
        public static final int ConstraintSet_flow_verticalBias = 6867;
        public static final int ConstraintSet_flow_verticalGap = 6868;
        public static final int ConstraintSet_flow_verticalStyle = 6869;
        public static final int ConstraintSet_flow_wrapMode = 6870;
        public static final int ConstraintSet_layout_constrainedHeight = 6871;
        public static final int ConstraintSet_layout_constrainedWidth = 6872;
        public static final int ConstraintSet_layout_constraintBaseline_creator = 6873;
        public static final int ConstraintSet_layout_constraintBaseline_toBaselineOf = 6874;
        public static final int ConstraintSet_layout_constraintBottom_creator = 6875;
        public static final int ConstraintSet_layout_constraintBottom_toBottomOf = 6876;
        public static final int ConstraintSet_layout_constraintBottom_toTopOf = 6877;
        public static final int ConstraintSet_layout_constraintCircle = 6878;
        public static final int ConstraintSet_layout_constraintCircleAngle = 6879;
        public static final int ConstraintSet_layout_constraintCircleRadius = 6880;
        public static final int ConstraintSet_layout_constraintDimensionRatio = 6881;
        public static final int ConstraintSet_layout_constraintEnd_toEndOf = 6882;
        public static final int ConstraintSet_layout_constraintEnd_toStartOf = 6883;
        public static final int ConstraintSet_layout_constraintGuide_begin = 6884;
        public static final int ConstraintSet_layout_constraintGuide_end = 6885;
        public static final int ConstraintSet_layout_constraintGuide_percent = 6886;
        public static final int ConstraintSet_layout_constraintHeight_default = 6887;
        public static final int ConstraintSet_layout_constraintHeight_max = 6888;
        public static final int ConstraintSet_layout_constraintHeight_min = 6889;
        public static final int ConstraintSet_layout_constraintHeight_percent = 6890;
        public static final int ConstraintSet_layout_constraintHorizontal_bias = 6891;
        public static final int ConstraintSet_layout_constraintHorizontal_chainStyle = 6892;
        public static final int ConstraintSet_layout_constraintHorizontal_weight = 6893;
        public static final int ConstraintSet_layout_constraintLeft_creator = 6894;
        public static final int ConstraintSet_layout_constraintLeft_toLeftOf = 6895;
        public static final int ConstraintSet_layout_constraintLeft_toRightOf = 6896;
        public static final int ConstraintSet_layout_constraintRight_creator = 6897;
        public static final int ConstraintSet_layout_constraintRight_toLeftOf = 6898;
        public static final int ConstraintSet_layout_constraintRight_toRightOf = 6899;
        public static final int ConstraintSet_layout_constraintStart_toEndOf = 6900;
        public static final int ConstraintSet_layout_constraintStart_toStartOf = 6901;
        public static final int ConstraintSet_layout_constraintTag = 6902;
        public static final int ConstraintSet_layout_constraintTop_creator = 6903;
        public static final int ConstraintSet_layout_constraintTop_toBottomOf = 6904;
        public static final int ConstraintSet_layout_constraintTop_toTopOf = 6905;
        public static final int ConstraintSet_layout_constraintVertical_bias = 6906;
        public static final int ConstraintSet_layout_constraintVertical_chainStyle = 6907;
        public static final int ConstraintSet_layout_constraintVertical_weight = 6908;
        public static final int ConstraintSet_layout_constraintWidth_default = 6909;
        public static final int ConstraintSet_layout_constraintWidth_max = 6910;
        public static final int ConstraintSet_layout_constraintWidth_min = 6911;
        public static final int ConstraintSet_layout_constraintWidth_percent = 6912;
        public static final int ConstraintSet_layout_editor_absoluteX = 6913;
        public static final int ConstraintSet_layout_editor_absoluteY = 6914;
        public static final int ConstraintSet_layout_goneMarginBottom = 6915;
        public static final int ConstraintSet_layout_goneMarginEnd = 6916;
        public static final int ConstraintSet_layout_goneMarginLeft = 6917;
        public static final int ConstraintSet_layout_goneMarginRight = 6918;
        public static final int ConstraintSet_layout_goneMarginStart = 6919;
        public static final int ConstraintSet_layout_goneMarginTop = 6920;
        public static final int ConstraintSet_motionProgress = 6921;
        public static final int ConstraintSet_motionStagger = 6922;
        public static final int ConstraintSet_pathMotionArc = 6923;
        public static final int ConstraintSet_pivotAnchor = 6924;
        public static final int ConstraintSet_transitionEasing = 6925;
        public static final int ConstraintSet_transitionPathRotate = 6926;
        /**
         * The Constraint_ block runs from 6609 to 6721, which is 113 entries. Its android_ entries
         * come first (6609 to 6637), before the unprefixed attributes.
         */
        public static final int Constraint_android_alpha = 6609;
        public static final int Constraint_android_elevation = 6610;
        public static final int Constraint_android_id = 6611;
        public static final int Constraint_android_layout_height = 6612;
        public static final int Constraint_android_layout_marginBottom = 6613;
        public static final int Constraint_android_layout_marginEnd = 6614;
        public static final int Constraint_android_layout_marginLeft = 6615;
        public static final int Constraint_android_layout_marginRight = 6616;
        public static final int Constraint_android_layout_marginStart = 6617;
        public static final int Constraint_android_layout_marginTop = 6618;
        public static final int Constraint_android_layout_width = 6619;
        public static final int Constraint_android_maxHeight = 6620;
        public static final int Constraint_android_maxWidth = 6621;
        public static final int Constraint_android_minHeight = 6622;
        public static final int Constraint_android_minWidth = 6623;
        public static final int Constraint_android_orientation = 6624;
        public static final int Constraint_android_pivotX = 6625;
        public static final int Constraint_android_pivotY = 6626;
        public static final int Constraint_android_rotation = 6627;
        public static final int Constraint_android_rotationX = 6628;
        public static final int Constraint_android_rotationY = 6629;
        public static final int Constraint_android_scaleX = 6630;
        public static final int Constraint_android_scaleY = 6631;
        public static final int Constraint_android_transformPivotX = 6632;
        public static final int Constraint_android_transformPivotY = 6633;
        public static final int Constraint_android_translationX = 6634;
        public static final int Constraint_android_translationY = 6635;
        public static final int Constraint_android_translationZ = 6636;
        public static final int Constraint_android_visibility = 6637;
        public static final int Constraint_animate_relativeTo = 6638;
        public static final int Constraint_barrierAllowsGoneWidgets = 6639;
        public static final int Constraint_barrierDirection = 6640;
        public static final int Constraint_barrierMargin = 6641;
        public static final int Constraint_chainUseRtl = 6642;
        public static final int Constraint_constraint_referenced_ids = 6643;
        public static final int Constraint_constraint_referenced_tags = 6644;
        /**
         * The same suffix has a different value in each group, and the gap between them is not
         * fixed. Constraint_drawPath is 6645 and ConstraintSet_drawPath is 6852, a difference of
         * 207. Constraint_transitionPathRotate is 6720 and ConstraintSet_transitionPathRotate is
         * 6926, a difference of 206. Constraint_progress at 6718 sits between them and has no
         * ConstraintSet_ counterpart. Adding a fixed offset to go from one group to the other
         * therefore gives wrong results.
         */
        public static final int Constraint_drawPath = 6645;
        public static final int Constraint_flow_firstHorizontalBias = 6646;
        public static final int Constraint_flow_firstHorizontalStyle = 6647;
        public static final int Constraint_flow_firstVerticalBias = 6648;
        public static final int Constraint_flow_firstVerticalStyle = 6649;
        public static final int Constraint_flow_horizontalAlign = 6650;
        public static final int Constraint_flow_horizontalBias = 6651;
        public static final int Constraint_flow_horizontalGap = 6652;
        public static final int Constraint_flow_horizontalStyle = 6653;
        public static final int Constraint_flow_lastHorizontalBias = 6654;
        public static final int Constraint_flow_lastHorizontalStyle = 6655;
        public static final int Constraint_flow_lastVerticalBias = 6656;
        public static final int Constraint_flow_lastVerticalStyle = 6657;
        public static final int Constraint_flow_maxElementsWrap = 6658;
        public static final int Constraint_flow_verticalAlign = 6659;
        public static final int Constraint_flow_verticalBias = 6660;
        public static final int Constraint_flow_verticalGap = 6661;
        public static final int Constraint_flow_verticalStyle = 6662;
        public static final int Constraint_flow_wrapMode = 6663;
        public static final int Constraint_layout_constrainedHeight = 6664;
        public static final int Constraint_layout_constrainedWidth = 6665;
        public static final int Constraint_layout_constraintBaseline_creator = 6666;
        public static final int Constraint_layout_constraintBaseline_toBaselineOf = 6667;
        public static final int Constraint_layout_constraintBottom_creator = 6668;
        public static final int Constraint_layout_constraintBottom_toBottomOf = 6669;
        public static final int Constraint_layout_constraintBottom_toTopOf = 6670;
        public static final int Constraint_layout_constraintCircle = 6671;
        public static final int Constraint_layout_constraintCircleAngle = 6672;
        public static final int Constraint_layout_constraintCircleRadius = 6673;
        public static final int Constraint_layout_constraintDimensionRatio = 6674;
        public static final int Constraint_layout_constraintEnd_toEndOf = 6675;
        public static final int Constraint_layout_constraintEnd_toStartOf = 6676;
        public static final int Constraint_layout_constraintGuide_begin = 6677;
        public static final int Constraint_layout_constraintGuide_end = 6678;
        public static final int Constraint_layout_constraintGuide_percent = 6679;
        public static final int Constraint_layout_constraintHeight_default = 6680;
        public static final int Constraint_layout_constraintHeight_max = 6681;
        public static final int Constraint_layout_constraintHeight_min = 6682;
        public static final int Constraint_layout_constraintHeight_percent = 6683;
        public static final int Constraint_layout_constraintHorizontal_bias = 6684;
        public static final int Constraint_layout_constraintHorizontal_chainStyle = 6685;
        public static final int Constraint_layout_constraintHorizontal_weight = 6686;
        public static final int Constraint_layout_constraintLeft_creator = 6687;
        public static final int Constraint_layout_constraintLeft_toLeftOf = 6688;
        public static final int Constraint_layout_constraintLeft_toRightOf = 6689;
        public static final int Constraint_layout_constraintRight_creator = 6690;
        public static final int Constraint_layout_constraintRight_toLeftOf = 6691;
        public static final int Constraint_layout_constraintRight_toRightOf = 6692;
        public static final int Constraint_layout_constraintStart_toEndOf = 6693;
        public static final int Constraint_layout_constraintStart_toStartOf = 6694;
        public static final int Constraint_layout_constraintTag = 6695;
        public static final int Constraint_layout_constraintTop_creator = 6696;
        public static final int Constraint_layout_constraintTop_toBottomOf = 6697;
        public static final int Constraint_layout_constraintTop_toTopOf = 6698;
        public static final int Constraint_layout_constraintVertical_bias = 6699;
        public static final int Constraint_layout_constraintVertical_chainStyle = 6700;
        public static final int Constraint_layout_constraintVertical_weight = 6701;
        public static final int Constraint_layout_constraintWidth_default = 6702;
        public static final int Constraint_layout_constraintWidth_max = 6703;
        public static final int Constraint_layout_constraintWidth_min = 6704;
        public static final int Constraint_layout_constraintWidth_percent = 6705;
        public static final int Constraint_layout_editor_absoluteX = 6706;
        public static final int Constraint_layout_editor_absoluteY = 6707;
        public static final int Constraint_layout_goneMarginBottom = 6708;
        public static final int Constraint_layout_goneMarginEnd = 6709;
        public static final int Constraint_layout_goneMarginLeft = 6710;
        public static final int Constraint_layout_goneMarginRight = 6711;
        public static final int Constraint_layout_goneMarginStart = 6712;
        public static final int Constraint_layout_goneMarginTop = 6713;
        public static final int Constraint_motionProgress = 6714;
        public static final int Constraint_motionStagger = 6715;
        public static final int Constraint_pathMotionArc = 6716;
        public static final int Constraint_pivotAnchor = 6717;
        /**
         * This entry exists only in the Constraint_ group, and so does visibilityMode.
         * ConstraintSet_ has motionProgress but neither of these.
         */
        public static final int Constraint_progress = 6718;
        public static final int Constraint_transitionEasing = 6719;
        public static final int Constraint_transitionPathRotate = 6720;
        public static final int Constraint_visibilityMode = 6721;
        /**
         * The CoordinatorLayout_ entries (6927, 6928) are followed directly by the
         * CoordinatorLayout_Layout_ entries (6929 to 6935), so the two groups share one unbroken
         * run of values.
         */
        public static final int CoordinatorLayout_keylines = 6927;
        public static final int CoordinatorLayout_statusBarBackground = 6928;
        /**
         * Entries under CoordinatorLayout_Layout_ form a group of their own even though they start
         * with the CoordinatorLayout_ name. Its single android_ entry has the lowest value in the
         * group.
         */
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 6929;
        public static final int CoordinatorLayout_Layout_layout_anchor = 6930;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 6931;
        public static final int CoordinatorLayout_Layout_layout_behavior = 6932;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 6933;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 6934;
        public static final int CoordinatorLayout_Layout_layout_keyline = 6935;
        public static final int CustomAttribute_attributeName = 6936;
        public static final int CustomAttribute_customBoolean = 6937;
        public static final int CustomAttribute_customColorDrawableValue = 6938;
        public static final int CustomAttribute_customColorValue = 6939;
        public static final int CustomAttribute_customDimension = 6940;
        public static final int CustomAttribute_customFloatValue = 6941;
        public static final int CustomAttribute_customIntegerValue = 6942;
        public static final int CustomAttribute_customPixelDimension = 6943;
        public static final int CustomAttribute_customStringValue = 6944;
        public static final int DYSearchBar_bg_color = 6945;
        public static final int DYSearchBar_color_style = 6946;
        /**
         * DYTabLayout_ runs from 6947 to 6957, which is 11 entries. Its theme-change flag is
         * tab_supportThemeChange, while DYTitleBar_ uses title_supportThemeChange (6981). The
         * flags have different names and different values.
         */
        public static final int DYTabLayout_adjustMode = 6947;
        public static final int DYTabLayout_indicatorColor = 6948;
        public static final int DYTabLayout_indicatorVisible = 6949;
        public static final int DYTabLayout_interceptEvent = 6950;
        public static final int DYTabLayout_normalTextColor = 6951;
        public static final int DYTabLayout_selectedBold = 6952;
        public static final int DYTabLayout_selectedTextColor = 6953;
        public static final int DYTabLayout_selectedTextSize = 6954;
        public static final int DYTabLayout_tabHeight = 6955;
        public static final int DYTabLayout_tabTextSize = 6956;
        public static final int DYTabLayout_tab_supportThemeChange = 6957;
        public static final int DYTitleBar_barColor = 6958;
        public static final int DYTitleBar_borderLeft = 6959;
        public static final int DYTitleBar_borderRight = 6960;
        public static final int DYTitleBar_leftButtonText = 6961;
        public static final int DYTitleBar_leftButtonTextColor = 6962;
        public static final int DYTitleBar_leftIcon = 6963;
        public static final int DYTitleBar_leftText = 6964;
        public static final int DYTitleBar_leftTextColor = 6965;
        public static final int DYTitleBar_leftTextIcon = 6966;
        public static final int DYTitleBar_rightButtonText = 6967;
        public static final int DYTitleBar_rightButtonTextColor = 6968;
        public static final int DYTitleBar_rightIcon = 6969;
        public static final int DYTitleBar_rightText = 6970;
        public static final int DYTitleBar_rightTextColor = 6971;
        public static final int DYTitleBar_rightTextIcon = 6972;
        public static final int DYTitleBar_showLeftButton = 6973;
        public static final int DYTitleBar_showLeftTextView = 6974;
        public static final int DYTitleBar_showRightButton = 6975;
        public static final int DYTitleBar_showRightTextView = 6976;
        public static final int DYTitleBar_subtitleText = 6977;
        public static final int DYTitleBar_subtitleTextColor = 6978;
        public static final int DYTitleBar_titleText = 6979;
        public static final int DYTitleBar_titleTextColor = 6980;
        public static final int DYTitleBar_title_supportThemeChange = 6981;
        public static final int DashLineView_dash_color = 6982;
        public static final int DashLineView_dash_gap = 6983;
        public static final int DashLineView_dash_height = 6984;
        public static final int DashLineView_dash_width = 6985;
        public static final int DesignTheme_bottomSheetDialogTheme = 6986;
        public static final int DesignTheme_bottomSheetStyle = 6987;
        public static final int DialView_contain_pointer = 6988;
        public static final int DialView_dial_bg = 6989;
        public static final int DialView_disk_pointer = 6990;
        public static final int DialView_number_color = 6991;
        public static final int DialView_number_size = 6992;
        public static final int DialView_text_color = 6993;
        public static final int DialView_text_size = 6994;
        public static final int DrawerArrowToggle_arrowHeadLength = 6995;
        public static final int DrawerArrowToggle_arrowShaftLength = 6996;
        public static final int DrawerArrowToggle_barLength = 6997;
        public static final int DrawerArrowToggle_color = 6998;
        public static final int DrawerArrowToggle_drawableSize = 6999;
        public static final int DrawerArrowToggle_gapBetweenBars = 7000;
        public static final int DrawerArrowToggle_spinBars = 7001;
        public static final int DrawerArrowToggle_thickness = 7002;
        /**
         * ExpandTextView_, ExpandableTextView_ and ExpandedTextView_ are three separate groups
         * with adjacent blocks: 7003 to 7010, 7011 to 7019, and 7020. Their names differ by only a
         * few letters, so a value taken from one does not belong to the others.
         */
        public static final int ExpandTextView_etv_animDuration = 7003;
        public static final int ExpandTextView_etv_drawableHeight = 7004;
        public static final int ExpandTextView_etv_drawableWidth = 7005;
        public static final int ExpandTextView_etv_expandDrawable = 7006;
        public static final int ExpandTextView_etv_maxLines = 7007;
        public static final int ExpandTextView_etv_shrinkDrawable = 7008;
        public static final int ExpandTextView_etv_textColor = 7009;
        public static final int ExpandTextView_etv_textSize = 7010;
        public static final int ExpandableTextView_chineseChar = 7011;
        public static final int ExpandableTextView_customChar = 7012;
        public static final int ExpandableTextView_expandable = 7013;
        public static final int ExpandableTextView_key = 7014;
        public static final int ExpandableTextView_keyBold = 7015;
        public static final int ExpandableTextView_keyColor = 7016;
        public static final int ExpandableTextView_value = 7017;
        public static final int ExpandableTextView_valueBold = 7018;
        public static final int ExpandableTextView_valueColor = 7019;
        public static final int ExpandedTextView_content_color = 7020;
        /**
         * These two Behavior_Layout_ entries (7027, 7028) appear before the rest of
         * ExtendedFloatingActionButton_ in the file, but their values come after it (7021 to
         * 7026).
         */
        public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoHide = 7027;
        public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoShrink = 7028;
        public static final int ExtendedFloatingActionButton_collapsedSize = 7021;
        /**
         * ExtendedFloatingActionButton_elevation (7022) and FloatingActionButton_elevation (7055)
         * share a suffix but are different entries. The suffix alone does not identify a value.
         */
        public static final int ExtendedFloatingActionButton_elevation = 7022;
        public static final int ExtendedFloatingActionButton_extendMotionSpec = 7023;
        public static final int ExtendedFloatingActionButton_hideMotionSpec = 7024;
        public static final int ExtendedFloatingActionButton_showMotionSpec = 7025;
        public static final int ExtendedFloatingActionButton_shrinkMotionSpec = 7026;
        /**
         * The FlexboxLayout_ group runs from 7029 to 7040, which is 12 entries. The
         * FlexboxLayout_Layout_ group continues from 7041 to 7050, which is 10 entries.
         */
        public static final int FlexboxLayout_alignContent = 7029;
        public static final int FlexboxLayout_alignItems = 7030;
        public static final int FlexboxLayout_dividerDrawable = 7031;
        public static final int FlexboxLayout_dividerDrawableHorizontal = 7032;
        public static final int FlexboxLayout_dividerDrawableVertical = 7033;
        public static final int FlexboxLayout_flexDirection = 7034;
        public static final int FlexboxLayout_flexWrap = 7035;
        public static final int FlexboxLayout_justifyContent = 7036;
        public static final int FlexboxLayout_maxLine = 7037;
        public static final int FlexboxLayout_showDivider = 7038;
        public static final int FlexboxLayout_showDividerHorizontal = 7039;
        public static final int FlexboxLayout_showDividerVertical = 7040;
        public static final int FlexboxLayout_Layout_layout_alignSelf = 7041;
        public static final int FlexboxLayout_Layout_layout_flexBasisPercent = 7042;
        public static final int FlexboxLayout_Layout_layout_flexGrow = 7043;
        public static final int FlexboxLayout_Layout_layout_flexShrink = 7044;
        public static final int FlexboxLayout_Layout_layout_maxHeight = 7045;
        public static final int FlexboxLayout_Layout_layout_maxWidth = 7046;
        public static final int FlexboxLayout_Layout_layout_minHeight = 7047;
        public static final int FlexboxLayout_Layout_layout_minWidth = 7048;
        public static final int FlexboxLayout_Layout_layout_order = 7049;
        public static final int FlexboxLayout_Layout_layout_wrapBefore = 7050;
        /**
         * This entry (7068) and the FlowLayout_ entries (7069, 7070) are listed before the
         * FloatingActionButton_ group, but all three values are higher than that whole group (7051
         * to 7067).
         */
        public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 7068;
        public static final int FlowLayout_itemSpacing = 7069;
        public static final int FlowLayout_lineSpacing = 7070;
        /**
         * The FloatingActionButton_ group runs from 7051 to 7067, which is 17 entries. As in the
         * other groups, its android_ entry comes first.
         */
        public static final int FloatingActionButton_android_enabled = 7051;
        public static final int FloatingActionButton_backgroundTint = 7052;
        public static final int FloatingActionButton_backgroundTintMode = 7053;
        public static final int FloatingActionButton_borderWidth = 7054;
        public static final int FloatingActionButton_elevation = 7055;
        public static final int FloatingActionButton_ensureMinTouchTargetSize = 7056;
        public static final int FloatingActionButton_fabCustomSize = 7057;
        public static final int FloatingActionButton_fabSize = 7058;
        public static final int FloatingActionButton_hideMotionSpec = 7059;
        public static final int FloatingActionButton_hoveredFocusedTranslationZ = 7060;
        public static final int FloatingActionButton_maxImageSize = 7061;
        public static final int FloatingActionButton_pressedTranslationZ = 7062;
        public static final int FloatingActionButton_rippleColor = 7063;
        public static final int FloatingActionButton_shapeAppearance = 7064;
        public static final int FloatingActionButton_shapeAppearanceOverlay = 7065;
        public static final int FloatingActionButton_showMotionSpec = 7066;
        public static final int FloatingActionButton_useCompatPadding = 7067;
        /**
         * FontFamilyFont_ starts at 7077. The values 7071 to 7076 are not used in this file.
         */
        public static final int FontFamilyFont_android_font = 7077;
        public static final int FontFamilyFont_android_fontStyle = 7078;
        public static final int FontFamilyFont_android_fontVariationSettings = 7079;
        public static final int FontFamilyFont_android_fontWeight = 7080;
        public static final int FontFamilyFont_android_ttcIndex = 7081;
        /**
         * FontFamilyFont_font (7082) and FontFamilyFont_android_font (7077) are two separate
         * entries with different values. One cannot stand in for the other.
         */
        public static final int FontFamilyFont_font = 7082;
    }
}
