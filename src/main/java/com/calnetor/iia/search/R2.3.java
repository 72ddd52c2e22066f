package com.calnetor.iia.search;

/**
 * Holds only static int constants, so there is nothing to instantiate. Every field is a
 * compile-time constant, so Java copies its value into each class that reads it. Changing a number
 * here does nothing for those classes until they are recompiled too.
 */
public final class R2 {
    /**
     * Because these fields are static final with constant initialisers, they can be used as switch
     * case labels and annotation values. Within this class no two fields share a value. Keep it
     * that way: a switch over two equal constants fails to compile with a duplicate case label.
     */
    public static final class styleable {
        /**
         * Source order is not numeric order. These four FontFamilyFont entries take 7083..7086 but
         * appear before the FontFamily entries at 7071..7076. Look a value up by its name, never
         * by its neighbour's position in the file.
         */
        public static final int FontFamilyFont_fontStyle=7083;
        public static final int FontFamilyFont_fontVariationSettings=7084;
        public static final int FontFamilyFont_fontWeight=7085;
        public static final int FontFamilyFont_ttcIndex=7086;
        /**
         * The FontFamily entries run 7071..7076 without a gap. A new FontFamily constant cannot
         * reuse 7077 or higher without first checking that value against every other field here.
         */
        public static final int FontFamily_fontProviderAuthority=7071;
        public static final int FontFamily_fontProviderCerts=7072;
        public static final int FontFamily_fontProviderFetchStrategy=7073;
        public static final int FontFamily_fontProviderFetchTimeout=7074;
        public static final int FontFamily_fontProviderPackage=7075;
        public static final int FontFamily_fontProviderQuery=7076;
        /**
         * From here the numbering rises by one per line through 7269, so each group is a
         * contiguous block. For example, Fragment holds 7090..7092 and FragmentContainerView holds
         * 7093..7094.
         */
        public static final int ForegroundLinearLayout_android_foreground=7087;
        public static final int ForegroundLinearLayout_android_foregroundGravity=7088;
        public static final int ForegroundLinearLayout_foregroundInsidePadding=7089;
        public static final int Fragment_android_id=7090;
        public static final int Fragment_android_name=7091;
        public static final int Fragment_android_tag=7092;
        public static final int FragmentContainerView_android_name=7093;
        public static final int FragmentContainerView_android_tag=7094;
        /**
         * The only constant for this view. Its value sits between the FragmentContainerView and
         * GradientColor blocks, so renumbering either neighbour shifts the space around it.
         */
        public static final int GlobalSearchIndicChartView_isLand=7095;
        public static final int GradientColor_android_centerColor=7096;
        public static final int GradientColor_android_centerX=7097;
        public static final int GradientColor_android_centerY=7098;
        public static final int GradientColor_android_endColor=7099;
        public static final int GradientColor_android_endX=7100;
        public static final int GradientColor_android_endY=7101;
        public static final int GradientColor_android_gradientRadius=7102;
        public static final int GradientColor_android_startColor=7103;
        public static final int GradientColor_android_startX=7104;
        public static final int GradientColor_android_startY=7105;
        public static final int GradientColor_android_tileMode=7106;
        public static final int GradientColor_android_type=7107;
        public static final int GradientColorItem_android_color=7108;
        public static final int GradientColorItem_android_offset=7109;
        public static final int ImageFilterView_altSrc=7110;
        public static final int ImageFilterView_brightness=7111;
        public static final int ImageFilterView_contrast=7112;
        public static final int ImageFilterView_crossfade=7113;
        public static final int ImageFilterView_overlay=7114;
        public static final int ImageFilterView_round=7115;
        public static final int ImageFilterView_roundPercent=7116;
        public static final int ImageFilterView_saturation=7117;
        public static final int ImageFilterView_warmth=7118;
        public static final int Insets_paddingBottomSystemWindowInsets=7119;
        public static final int Insets_paddingLeftSystemWindowInsets=7120;
        public static final int Insets_paddingRightSystemWindowInsets=7121;
        /**
         * KeyAttribute spans 7122..7139, 18 entries. KeyCycle, KeyTimeCycle and KeyPosition share
         * many suffixes with it but have their own values. KeyAttribute_curveFit is 7134 and
         * KeyCycle_curveFit is 7150, so a constant from one group must not be used to read another
         * group.
         */
        public static final int KeyAttribute_android_alpha=7122;
        public static final int KeyAttribute_android_elevation=7123;
        public static final int KeyAttribute_android_rotation=7124;
        public static final int KeyAttribute_android_rotationX=7125;
        public static final int KeyAttribute_android_rotationY=7126;
        public static final int KeyAttribute_android_scaleX=7127;
        public static final int KeyAttribute_android_scaleY=7128;
        public static final int KeyAttribute_android_transformPivotX=7129;
        public static final int KeyAttribute_android_transformPivotY=7130;
        public static final int KeyAttribute_android_translationX=7131;
        public static final int KeyAttribute_android_translationY=7132;
        public static final int KeyAttribute_android_translationZ=7133;
        public static final int KeyAttribute_curveFit=7134;
        public static final int KeyAttribute_framePosition=7135;
        public static final int KeyAttribute_motionProgress=7136;
        public static final int KeyAttribute_motionTarget=7137;
        public static final int KeyAttribute_transitionEasing=7138;
        public static final int KeyAttribute_transitionPathRotate=7139;
        public static final int KeyCycle_android_alpha=7140;
        public static final int KeyCycle_android_elevation=7141;
        public static final int KeyCycle_android_rotation=7142;
        public static final int KeyCycle_android_rotationX=7143;
        public static final int KeyCycle_android_rotationY=7144;
        public static final int KeyCycle_android_scaleX=7145;
        public static final int KeyCycle_android_scaleY=7146;
        public static final int KeyCycle_android_translationX=7147;
        public static final int KeyCycle_android_translationY=7148;
        public static final int KeyCycle_android_translationZ=7149;
        public static final int KeyCycle_curveFit=7150;
        public static final int KeyCycle_framePosition=7151;
        public static final int KeyCycle_motionProgress=7152;
        public static final int KeyCycle_motionTarget=7153;
        public static final int KeyCycle_transitionEasing=7154;
        public static final int KeyCycle_transitionPathRotate=7155;
        public static final int KeyCycle_waveOffset=7156;
        public static final int KeyCycle_wavePeriod=7157;
        public static final int KeyCycle_waveShape=7158;
        public static final int KeyCycle_waveVariesBy=7159;
        public static final int KeyPosition_curveFit=7160;
        public static final int KeyPosition_drawPath=7161;
        public static final int KeyPosition_framePosition=7162;
        public static final int KeyPosition_keyPositionType=7163;
        public static final int KeyPosition_motionTarget=7164;
        public static final int KeyPosition_pathMotionArc=7165;
        public static final int KeyPosition_percentHeight=7166;
        public static final int KeyPosition_percentWidth=7167;
        public static final int KeyPosition_percentX=7168;
        public static final int KeyPosition_percentY=7169;
        public static final int KeyPosition_sizePercent=7170;
        public static final int KeyPosition_transitionEasing=7171;
        /**
         * KeyTimeCycle spans 7172..7191, 20 entries, the same count as KeyCycle (7140..7159). The
         * two differ in membership: this group has waveDecay and no waveVariesBy.
         */
        public static final int KeyTimeCycle_android_alpha=7172;
        public static final int KeyTimeCycle_android_elevation=7173;
        public static final int KeyTimeCycle_android_rotation=7174;
        public static final int KeyTimeCycle_android_rotationX=7175;
        public static final int KeyTimeCycle_android_rotationY=7176;
        public static final int KeyTimeCycle_android_scaleX=7177;
        public static final int KeyTimeCycle_android_scaleY=7178;
        public static final int KeyTimeCycle_android_translationX=7179;
        public static final int KeyTimeCycle_android_translationY=7180;
        public static final int KeyTimeCycle_android_translationZ=7181;
        public static final int KeyTimeCycle_curveFit=7182;
        public static final int KeyTimeCycle_framePosition=7183;
        public static final int KeyTimeCycle_motionProgress=7184;
        public static final int KeyTimeCycle_motionTarget=7185;
        public static final int KeyTimeCycle_transitionEasing=7186;
        public static final int KeyTimeCycle_transitionPathRotate=7187;
        public static final int KeyTimeCycle_waveDecay=7188;
        public static final int KeyTimeCycle_waveOffset=7189;
        public static final int KeyTimeCycle_wavePeriod=7190;
        public static final int KeyTimeCycle_waveShape=7191;
        public static final int KeyTrigger_framePosition=7192;
        public static final int KeyTrigger_motionTarget=7193;
        public static final int KeyTrigger_motion_postLayoutCollision=7194;
        public static final int KeyTrigger_motion_triggerOnCollision=7195;
        public static final int KeyTrigger_onCross=7196;
        public static final int KeyTrigger_onNegativeCross=7197;
        public static final int KeyTrigger_onPositiveCross=7198;
        public static final int KeyTrigger_triggerId=7199;
        public static final int KeyTrigger_triggerReceiver=7200;
        public static final int KeyTrigger_triggerSlack=7201;
        /**
         * Layout is the largest block, 7202..7269, 68 entries. It ends on Layout_minWidth at 7269.
         * The next value, 7270, belongs to LinearLayoutCompat.
         */
        public static final int Layout_android_layout_height=7202;
        public static final int Layout_android_layout_marginBottom=7203;
        public static final int Layout_android_layout_marginEnd=7204;
        public static final int Layout_android_layout_marginLeft=7205;
        public static final int Layout_android_layout_marginRight=7206;
        public static final int Layout_android_layout_marginStart=7207;
        public static final int Layout_android_layout_marginTop=7208;
        public static final int Layout_android_layout_width=7209;
        public static final int Layout_android_orientation=7210;
        public static final int Layout_barrierAllowsGoneWidgets=7211;
        public static final int Layout_barrierDirection=7212;
        public static final int Layout_barrierMargin=7213;
        public static final int Layout_chainUseRtl=7214;
        public static final int Layout_constraint_referenced_ids=7215;
        public static final int Layout_constraint_referenced_tags=7216;
        public static final int Layout_layout_constrainedHeight=7217;
        public static final int Layout_layout_constrainedWidth=7218;
        public static final int Layout_layout_constraintBaseline_creator=7219;
        public static final int Layout_layout_constraintBaseline_toBaselineOf=7220;
        public static final int Layout_layout_constraintBottom_creator=7221;
        public static final int Layout_layout_constraintBottom_toBottomOf=7222;
        public static final int Layout_layout_constraintBottom_toTopOf=7223;
        public static final int Layout_layout_constraintCircle=7224;
        public static final int Layout_layout_constraintCircleAngle=7225;
        public static final int Layout_layout_constraintCircleRadius=7226;
        public static final int Layout_layout_constraintDimensionRatio=7227;
        public static final int Layout_layout_constraintEnd_toEndOf=7228;
        public static final int Layout_layout_constraintEnd_toStartOf=7229;
        public static final int Layout_layout_constraintGuide_begin=7230;
        public static final int Layout_layout_constraintGuide_end=7231;
        public static final int Layout_layout_constraintGuide_percent=7232;
        public static final int Layout_layout_constraintHeight_default=7233;
        public static final int Layout_layout_constraintHeight_max=7234;
        public static final int Layout_layout_constraintHeight_min=7235;
        public static final int Layout_layout_constraintHeight_percent=7236;
        public static final int Layout_layout_constraintHorizontal_bias=7237;
        public static final int Layout_layout_constraintHorizontal_chainStyle=7238;
        public static final int Layout_layout_constraintHorizontal_weight=7239;
        public static final int Layout_layout_constraintLeft_creator=7240;
        public static final int Layout_layout_constraintLeft_toLeftOf=7241;
        public static final int Layout_layout_constraintLeft_toRightOf=7242;
        public static final int Layout_layout_constraintRight_creator=7243;
        public static final int Layout_layout_constraintRight_toLeftOf=7244;
        public static final int Layout_layout_constraintRight_toRightOf=7245;
        public static final int Layout_layout_constraintStart_toEndOf=7246;
        public static final int Layout_layout_constraintStart_toStartOf=7247;
        public static final int Layout_layout_constraintTop_creator=7248;
        public static final int Layout_layout_constraintTop_toBottomOf=7249;
        public static final int Layout_layout_constraintTop_toTopOf=7250;
        public static final int Layout_layout_constraintVertical_bias=7251;
        public static final int Layout_layout_constraintVertical_chainStyle=7252;
        public static final int Layout_layout_constraintVertical_weight=7253;
        public static final int Layout_layout_constraintWidth_default=7254;
        public static final int Layout_layout_constraintWidth_max=7255;
        public static final int Layout_layout_constraintWidth_min=7256;
        public static final int Layout_layout_constraintWidth_percent=7257;
        public static final int Layout_layout_editor_absoluteX=7258;
        public static final int Layout_layout_editor_absoluteY=7259;
        public static final int Layout_layout_goneMarginBottom=7260;
        public static final int Layout_layout_goneMarginEnd=7261;
        public static final int Layout_layout_goneMarginLeft=7262;
        public static final int Layout_layout_goneMarginRight=7263;
        public static final int Layout_layout_goneMarginStart=7264;
        public static final int Layout_layout_goneMarginTop=7265;
        public static final int Layout_maxHeight=7266;
        public static final int Layout_maxWidth=7267;
        public static final int Layout_minHeight=7268;
        public static final int Layout_minWidth=7269;
        /**
         * Listed first but numbered last in its family. The LinearLayoutCompat_Layout entries hold
         * 7279..7282 and follow the LinearLayoutCompat entries at 7270..7278 numerically, even
         * though they come earlier in the file.
         */
        public static final int LinearLayoutCompat_Layout_android_layout_gravity=7279;
        public static final int LinearLayoutCompat_Layout_android_layout_height=7280;
        public static final int LinearLayoutCompat_Layout_android_layout_weight=7281;
        public static final int LinearLayoutCompat_Layout_android_layout_width=7282;
        /**
         * LinearLayoutCompat spans 7270..7278, 9 entries. The four LinearLayoutCompat_Layout
         * values above continue directly from 7278.
         */
        public static final int LinearLayoutCompat_android_baselineAligned=7270;
        public static final int LinearLayoutCompat_android_baselineAlignedChildIndex=7271;
        public static final int LinearLayoutCompat_android_gravity=7272;
        public static final int LinearLayoutCompat_android_orientation=7273;
        public static final int LinearLayoutCompat_android_weightSum=7274;
        public static final int LinearLayoutCompat_divider=7275;
        public static final int LinearLayoutCompat_dividerPadding=7276;
        public static final int LinearLayoutCompat_measureWithLargestChild=7277;
        public static final int LinearLayoutCompat_showDividers=7278;
        public static final int LinearProgressIndicator_indeterminateAnimationType=7283;
        public static final int LinearProgressIndicator_indicatorDirectionLinear=7284;
        public static final int ListPopupWindow_android_dropDownHorizontalOffset=7285;
        public static final int ListPopupWindow_android_dropDownVerticalOffset=7286;
        /**
         * LottieAnimationView spans 7287..7303, 17 entries, between ListPopupWindow (7285..7286)
         * and MaterialAlertDialog (7304..7307).
         */
        public static final int LottieAnimationView_lottie_autoPlay=7287;
        public static final int LottieAnimationView_lottie_cacheComposition=7288;
        public static final int LottieAnimationView_lottie_colorFilter=7289;
        public static final int LottieAnimationView_lottie_enableMergePathsForKitKatAndAbove=7290;
        public static final int LottieAnimationView_lottie_fallbackRes=7291;
        public static final int LottieAnimationView_lottie_fileName=7292;
        public static final int LottieAnimationView_lottie_ignoreDisabledSystemAnimations=7293;
        public static final int LottieAnimationView_lottie_imageAssetsFolder=7294;
        public static final int LottieAnimationView_lottie_loop=7295;
        public static final int LottieAnimationView_lottie_progress=7296;
        public static final int LottieAnimationView_lottie_rawRes=7297;
        public static final int LottieAnimationView_lottie_renderMode=7298;
        public static final int LottieAnimationView_lottie_repeatCount=7299;
        public static final int LottieAnimationView_lottie_repeatMode=7300;
        public static final int LottieAnimationView_lottie_scale=7301;
        public static final int LottieAnimationView_lottie_speed=7302;
        public static final int LottieAnimationView_lottie_url=7303;
        public static final int MaterialAlertDialog_backgroundInsetBottom=7304;
        public static final int MaterialAlertDialog_backgroundInsetEnd=7305;
        public static final int MaterialAlertDialog_backgroundInsetStart=7306;
        public static final int MaterialAlertDialog_backgroundInsetTop=7307;
        public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle=7308;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTheme=7309;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle=7310;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle=7311;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle=7312;
        public static final int MaterialAutoCompleteTextView_android_inputType=7313;
        /**
         * Same ordering split as LinearLayoutCompat. The toggle group takes 7335..7337, right
         * after the last MaterialButton value 7334, yet appears before the MaterialButton block in
         * the file.
         */
        public static final int MaterialButtonToggleGroup_checkedButton=7335;
        public static final int MaterialButtonToggleGroup_selectionRequired=7336;
        public static final int MaterialButtonToggleGroup_singleSelection=7337;
        /**
         * MaterialButton spans 7314..7334, 21 entries. Its numbering starts one past
         * MaterialAutoCompleteTextView_android_inputType at 7313.
         */
        public static final int MaterialButton_android_background=7314;
        public static final int MaterialButton_android_checkable=7315;
        public static final int MaterialButton_android_insetBottom=7316;
        public static final int MaterialButton_android_insetLeft=7317;
        public static final int MaterialButton_android_insetRight=7318;
        public static final int MaterialButton_android_insetTop=7319;
        public static final int MaterialButton_backgroundTint=7320;
        public static final int MaterialButton_backgroundTintMode=7321;
        public static final int MaterialButton_cornerRadius=7322;
        public static final int MaterialButton_elevation=7323;
        public static final int MaterialButton_icon=7324;
        public static final int MaterialButton_iconGravity=7325;
        public static final int MaterialButton_iconPadding=7326;
        public static final int MaterialButton_iconSize=7327;
        public static final int MaterialButton_iconTint=7328;
        public static final int MaterialButton_iconTintMode=7329;
        public static final int MaterialButton_rippleColor=7330;
        public static final int MaterialButton_shapeAppearance=7331;
        public static final int MaterialButton_shapeAppearanceOverlay=7332;
        public static final int MaterialButton_strokeColor=7333;
        public static final int MaterialButton_strokeWidth=7334;
        /**
         * MaterialCalendarItem takes 7348..7357, continuing from MaterialCalendar_yearTodayStyle
         * at 7347. In the file it still appears before the MaterialCalendar entries.
         */
        public static final int MaterialCalendarItem_android_insetBottom=7348;
        public static final int MaterialCalendarItem_android_insetLeft=7349;
        public static final int MaterialCalendarItem_android_insetRight=7350;
        public static final int MaterialCalendarItem_android_insetTop=7351;
        public static final int MaterialCalendarItem_itemFillColor=7352;
        public static final int MaterialCalendarItem_itemShapeAppearance=7353;
        public static final int MaterialCalendarItem_itemShapeAppearanceOverlay=7354;
        public static final int MaterialCalendarItem_itemStrokeColor=7355;
        public static final int MaterialCalendarItem_itemStrokeWidth=7356;
        public static final int MaterialCalendarItem_itemTextColor=7357;
        /**
         * MaterialCalendar spans 7338..7347, 10 entries. The ten MaterialCalendarItem values above
         * follow it numerically.
         */
        public static final int MaterialCalendar_android_windowFullscreen=7338;
        public static final int MaterialCalendar_dayInvalidStyle=7339;
        public static final int MaterialCalendar_daySelectedStyle=7340;
        public static final int MaterialCalendar_dayStyle=7341;
        public static final int MaterialCalendar_dayTodayStyle=7342;
        public static final int MaterialCalendar_nestedScrollable=7343;
        public static final int MaterialCalendar_rangeFillColor=7344;
        public static final int MaterialCalendar_yearSelectedStyle=7345;
        public static final int MaterialCalendar_yearStyle=7346;
        public static final int MaterialCalendar_yearTodayStyle=7347;
        public static final int MaterialCardView_android_checkable=7358;
        public static final int MaterialCardView_cardForegroundColor=7359;
        public static final int MaterialCardView_checkedIcon=7360;
        public static final int MaterialCardView_checkedIconMargin=7361;
        public static final int MaterialCardView_checkedIconSize=7362;
        public static final int MaterialCardView_checkedIconTint=7363;
        public static final int MaterialCardView_rippleColor=7364;
        public static final int MaterialCardView_shapeAppearance=7365;
        public static final int MaterialCardView_shapeAppearanceOverlay=7366;
        public static final int MaterialCardView_state_dragged=7367;
        public static final int MaterialCardView_strokeColor=7368;
        public static final int MaterialCardView_strokeWidth=7369;
        public static final int MaterialCheckBox_buttonTint=7370;
        public static final int MaterialCheckBox_useMaterialThemeColors=7371;
        /**
         * MaterialComponentsTheme spans 7372..7403, 32 entries, the second largest block after
         * Layout.
         */
        public static final int MaterialComponentsTheme_bottomSheetDialogTheme=7372;
        public static final int MaterialComponentsTheme_bottomSheetStyle=7373;
        public static final int MaterialComponentsTheme_chipGroupStyle=7374;
        public static final int MaterialComponentsTheme_chipStandaloneStyle=7375;
        public static final int MaterialComponentsTheme_chipStyle=7376;
        public static final int MaterialComponentsTheme_colorAccent=7377;
        public static final int MaterialComponentsTheme_colorBackgroundFloating=7378;
        public static final int MaterialComponentsTheme_colorPrimary=7379;
        public static final int MaterialComponentsTheme_colorPrimaryDark=7380;
        public static final int MaterialComponentsTheme_colorSecondary=7381;
        public static final int MaterialComponentsTheme_editTextStyle=7382;
        public static final int MaterialComponentsTheme_floatingActionButtonStyle=7383;
        public static final int MaterialComponentsTheme_materialButtonStyle=7384;
        public static final int MaterialComponentsTheme_materialCardViewStyle=7385;
        public static final int MaterialComponentsTheme_navigationViewStyle=7386;
        public static final int MaterialComponentsTheme_scrimBackground=7387;
        public static final int MaterialComponentsTheme_snackbarButtonStyle=7388;
        public static final int MaterialComponentsTheme_tabStyle=7389;
        public static final int MaterialComponentsTheme_textAppearanceBody1=7390;
        public static final int MaterialComponentsTheme_textAppearanceBody2=7391;
        public static final int MaterialComponentsTheme_textAppearanceButton=7392;
        public static final int MaterialComponentsTheme_textAppearanceCaption=7393;
        public static final int MaterialComponentsTheme_textAppearanceHeadline1=7394;
        public static final int MaterialComponentsTheme_textAppearanceHeadline2=7395;
        public static final int MaterialComponentsTheme_textAppearanceHeadline3=7396;
        public static final int MaterialComponentsTheme_textAppearanceHeadline4=7397;
        public static final int MaterialComponentsTheme_textAppearanceHeadline5=7398;
        public static final int MaterialComponentsTheme_textAppearanceHeadline6=7399;
        public static final int MaterialComponentsTheme_textAppearanceOverline=7400;
        public static final int MaterialComponentsTheme_textAppearanceSubtitle1=7401;
        public static final int MaterialComponentsTheme_textAppearanceSubtitle2=7402;
        public static final int MaterialComponentsTheme_textInputStyle=7403;
        /**
         * MaterialRadioButton repeats the two suffixes of MaterialCheckBox but with its own
         * values. For example, buttonTint is 7404 here and 7370 there.
         */
        public static final int MaterialRadioButton_buttonTint=7404;
        public static final int MaterialRadioButton_useMaterialThemeColors=7405;
        public static final int MaterialShape_shapeAppearance=7406;
        public static final int MaterialShape_shapeAppearanceOverlay=7407;
        /**
         * MaterialTextAppearance and MaterialTextView each carry both an android_lineHeight and a
         * lineHeight entry. All four values are distinct (7409, 7410, 7411, 7413), so the prefixed
         * and unprefixed names are not interchangeable.
         */
        public static final int MaterialTextAppearance_android_letterSpacing=7408;
        public static final int MaterialTextAppearance_android_lineHeight=7409;
        public static final int MaterialTextAppearance_lineHeight=7410;
        public static final int MaterialTextView_android_lineHeight=7411;
        public static final int MaterialTextView_android_textAppearance=7412;
        public static final int MaterialTextView_lineHeight=7413;
        public static final int MaterialTimePicker_clockIcon=7414;
        public static final int MaterialTimePicker_keyboardIcon=7415;
        public static final int MaterialToolbar_navigationIconTint=7416;
        public static final int MenuGroup_android_checkableBehavior=7417;
        /**
         * The highest value in this class is 7418. A value above it would not collide with any
         * constant here, but any value at or below it must be checked against the whole list.
         */
        public static final int MenuGroup_android_enabled=7418;
    }
}
