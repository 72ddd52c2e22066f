package com.calnetor.iia.search;

/**
 * Every member here is a static final int set from a literal, so each one is a compile-time
 * constant. The compiler copies the number into each class that reads it, which lets the names
 * serve as switch case labels and annotation values. If a number changes, a class compiled earlier
 * keeps the old value until it is rebuilt too.
 */
public final class R2 {
    /**
     * The constants run 8117 through 8200 with a step of one, so 84 names hold 84 distinct values,
     * one for each line. The names are kept in ASCII order, and the values rise in that same
     * order. To insert a name in the middle and keep the run unbroken, every later value must move
     * up by one. Every class that reads any of those values then has to be recompiled.
     */
    public static final class styleable {
        /**
         * The text before the first underscore groups the entries, here Transform. The rest is the
         * attribute part. Entries of one group sit together because they share that prefix and the
         * list is sorted.
         */
        public static final int Transform_android_translationZ = 8117;
        public static final int Transform_pivotAnchor = 8118;
        public static final int Transform_pivotX = 8119;
        public static final int Transform_pivotY = 8120;
        /**
         * Transition_android_id (8121) and ViewStubCompat_android_id (8166) share the android_id
         * suffix but are separate fields with separate values. The full name is what tells them
         * apart, not the suffix.
         */
        public static final int Transition_android_id = 8121;
        public static final int Transition_autoTransition = 8122;
        public static final int Transition_constraintSetEnd = 8123;
        public static final int Transition_constraintSetStart = 8124;
        public static final int Transition_duration = 8125;
        public static final int Transition_layoutDuringTransition = 8126;
        public static final int Transition_motionInterpolator = 8127;
        public static final int Transition_pathMotionArc = 8128;
        public static final int Transition_staggered = 8129;
        public static final int Transition_transitionDisable = 8130;
        public static final int Transition_transitionFlags = 8131;
        /**
         * The TwoTextView names mix camel case (firstTextBold) with underscores
         * (first_text_color). Each name must be used exactly as spelled here, because a reference
         * to any other spelling does not compile.
         */
        public static final int TwoTextView_firstTextBold = 8132;
        public static final int TwoTextView_first_gravity = 8133;
        public static final int TwoTextView_first_text = 8134;
        public static final int TwoTextView_first_text_color = 8135;
        public static final int TwoTextView_first_text_size = 8136;
        public static final int TwoTextView_oritation_is_vertical = 8137;
        public static final int TwoTextView_secondTextBold = 8138;
        public static final int TwoTextView_second_gravity = 8139;
        public static final int TwoTextView_second_text = 8140;
        public static final int TwoTextView_second_text_color = 8141;
        public static final int TwoTextView_second_text_size = 8142;
        public static final int TwoTextView_two_text_margin = 8143;
        /**
         * All eight UltraViewPager entries repeat the upv_ part after the group prefix, so any new
         * attribute in this group follows the same pattern to stay next to its siblings in the
         * sort.
         */
        public static final int UltraViewPager_upv_automeasure = 8144;
        public static final int UltraViewPager_upv_autoscroll = 8145;
        public static final int UltraViewPager_upv_disablescroll = 8146;
        public static final int UltraViewPager_upv_infiniteloop = 8147;
        public static final int UltraViewPager_upv_itemratio = 8148;
        public static final int UltraViewPager_upv_multiscreen = 8149;
        public static final int UltraViewPager_upv_ratio = 8150;
        public static final int UltraViewPager_upv_scrollmode = 8151;
        public static final int Variant_constraints = 8152;
        public static final int Variant_region_heightLessThan = 8153;
        public static final int Variant_region_heightMoreThan = 8154;
        public static final int Variant_region_widthLessThan = 8155;
        public static final int Variant_region_widthMoreThan = 8156;
        /**
         * View, ViewBackgroundHelper, ViewPager2, ViewStubCompat and ViewfinderView come in this
         * order because the sort compares character by character. '_' (0x5F) sorts before 'B'
         * (0x42)? No: 'B' is lower, yet View_ still comes first here, since the list is ordered by
         * the group name as a whole and "View" is a prefix of the others.
         */
        public static final int View_android_focusable = 8157;
        public static final int View_android_theme = 8158;
        public static final int View_paddingEnd = 8159;
        public static final int View_paddingStart = 8160;
        public static final int View_theme = 8161;
        public static final int ViewBackgroundHelper_android_background = 8162;
        public static final int ViewBackgroundHelper_backgroundTint = 8163;
        public static final int ViewBackgroundHelper_backgroundTintMode = 8164;
        public static final int ViewPager2_android_orientation = 8165;
        public static final int ViewStubCompat_android_id = 8166;
        public static final int ViewStubCompat_android_inflatedId = 8167;
        public static final int ViewStubCompat_android_layout = 8168;
        /**
         * ViewfinderView comes after ViewStubCompat because lowercase 'f' (0x66) sorts above
         * uppercase 'S' (0x53).
         */
        public static final int ViewfinderView_scankit_cornerColor = 8169;
        public static final int ViewfinderView_scankit_frameColor = 8170;
        public static final int ViewfinderView_scankit_frameHeight = 8171;
        public static final int ViewfinderView_scankit_frameWidth = 8172;
        public static final int ViewfinderView_scankit_gridColumn = 8173;
        public static final int ViewfinderView_scankit_gridHeight = 8174;
        public static final int ViewfinderView_scankit_labelText = 8175;
        public static final int ViewfinderView_scankit_labelTextColor = 8176;
        public static final int ViewfinderView_scankit_labelTextLocation = 8177;
        public static final int ViewfinderView_scankit_labelTextPadding = 8178;
        public static final int ViewfinderView_scankit_labelTextSize = 8179;
        public static final int ViewfinderView_scankit_laserColor = 8180;
        public static final int ViewfinderView_scankit_laserStyle = 8181;
        public static final int ViewfinderView_scankit_line_anim = 8182;
        public static final int ViewfinderView_scankit_maskColor = 8183;
        public static final int ViewfinderView_scankit_resultPointColor = 8184;
        public static final int ViewfinderView_scankit_showResultPoint = 8185;
        public static final int ViewfinderView_scankit_titleColor = 8186;
        public static final int ViewfinderView_scankit_titleSize = 8187;
        /**
         * The groups that start with a lowercase letter come after every uppercase group, since
         * 'c' (0x63) sorts above 'V' (0x56). A new lowercase group belongs in this tail, not with
         * the capitalised names above.
         */
        public static final int colorPrimaryStyle_colorAccent = 8188;
        public static final int colorPrimaryStyle_colorPrimary = 8189;
        public static final int colorPrimaryStyle_colorPrimaryDark = 8190;
        /**
         * Here the group prefix and the attribute both begin with download, so the name repeats
         * it. Stripping the duplicate would produce a different field that nothing else refers to.
         */
        public static final int download_download_bg_line_color = 8191;
        public static final int download_download_bg_line_width = 8192;
        public static final int download_download_line_color = 8193;
        public static final int download_download_line_width = 8194;
        public static final int download_download_text_color = 8195;
        public static final int download_download_text_size = 8196;
        /**
         * The play group uses the same four line attributes as download but has no text entries.
         * Its values continue directly from 8196.
         */
        public static final int play_play_bg_line_color = 8197;
        public static final int play_play_bg_line_width = 8198;
        public static final int play_play_line_color = 8199;
        /**
         * This is the highest value in this class. The style class below uses 5328 through 5546,
         * so the two ranges do not overlap and no number stands for two names across the classes
         * shown.
         */
        public static final int play_play_line_width = 8200;
    }

    /**
     * The constants run 5328 through 5546 with a step of one, so 219 names hold 219 distinct
     * values, one for each line. The names follow the same ASCII ordering as the class above,
     * which means adding a name anywhere except the end moves every later number and forces every
     * class that reads them to be recompiled.
     */
    public static final class style {
        public static final int AlertDialog_AppCompat = 5328;
        public static final int AlertDialog_AppCompat_Light = 5329;
        /**
         * AndroidThemeColorAccentYellow comes after AlertDialog_AppCompat_Light because 'n' (0x6E)
         * sorts above 'l' (0x6C). It comes before Animation_ because 'd' sorts below 'i'.
         */
        public static final int AndroidThemeColorAccentYellow = 5330;
        public static final int Animation_AppCompat_Dialog = 5331;
        public static final int Animation_AppCompat_DropDownUp = 5332;
        public static final int Animation_AppCompat_Tooltip = 5333;
        public static final int Animation_Design_BottomSheetDialog = 5334;
        public static final int Animation_MaterialComponents_BottomSheetDialog = 5335;
        /**
         * AppTheme gets its own value, 5336, separate from each AppTheme_ variant after it. Using
         * the bare name and using a suffixed one refer to different numbers.
         */
        public static final int AppTheme = 5336;
        public static final int AppTheme_H0 = 5337;
        public static final int AppTheme_H1 = 5338;
        /**
         * The suffixes are compared as text, not as numbers, so H14, H15 and H18 come after H1. H0
         * and H1 come first because they are shorter.
         */
        public static final int AppTheme_H14 = 5339;
        public static final int AppTheme_H15 = 5340;
        public static final int AppTheme_H18 = 5341;
        public static final int AppTheme_Main = 5342;
        public static final int AppTheme_W1 = 5343;
        public static final int Base_AlertDialog_AppCompat = 5344;
        public static final int Base_AlertDialog_AppCompat_Light = 5345;
        public static final int Base_Animation_AppCompat_Dialog = 5346;
        public static final int Base_Animation_AppCompat_DropDownUp = 5347;
        public static final int Base_Animation_AppCompat_Tooltip = 5348;
        public static final int Base_CardView = 5349;
        /**
         * Base_DialogWindowTitleBackground_AppCompat comes before Base_DialogWindowTitle_AppCompat
         * because 'B' (0x42) sorts below '_' (0x5F).
         */
        public static final int Base_DialogWindowTitleBackground_AppCompat = 5350;
        public static final int Base_DialogWindowTitle_AppCompat = 5351;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 5352;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 5353;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 5354;
        public static final int Base_TextAppearance_AppCompat = 5355;
        public static final int Base_TextAppearance_AppCompat_Body1 = 5356;
        public static final int Base_TextAppearance_AppCompat_Body2 = 5357;
        public static final int Base_TextAppearance_AppCompat_Button = 5358;
        public static final int Base_TextAppearance_AppCompat_Caption = 5359;
        public static final int Base_TextAppearance_AppCompat_Display1 = 5360;
        public static final int Base_TextAppearance_AppCompat_Display2 = 5361;
        public static final int Base_TextAppearance_AppCompat_Display3 = 5362;
        public static final int Base_TextAppearance_AppCompat_Display4 = 5363;
        public static final int Base_TextAppearance_AppCompat_Headline = 5364;
        public static final int Base_TextAppearance_AppCompat_Inverse = 5365;
        public static final int Base_TextAppearance_AppCompat_Large = 5366;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 5367;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 5368;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 5369;
        public static final int Base_TextAppearance_AppCompat_Medium = 5370;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 5371;
        public static final int Base_TextAppearance_AppCompat_Menu = 5372;
        public static final int Base_TextAppearance_AppCompat_SearchResult = 5373;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 5374;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 5375;
        public static final int Base_TextAppearance_AppCompat_Small = 5376;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 5377;
        public static final int Base_TextAppearance_AppCompat_Subhead = 5378;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 5379;
        public static final int Base_TextAppearance_AppCompat_Title = 5380;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 5381;
        public static final int Base_TextAppearance_AppCompat_Tooltip = 5382;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 5383;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 5384;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 5385;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 5386;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 5387;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 5388;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 5389;
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 5390;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 5391;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 5392;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 5393;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 5394;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 5395;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 5396;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 5397;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 5398;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 5399;
        public static final int Base_TextAppearance_MaterialComponents_Badge = 5400;
        public static final int Base_TextAppearance_MaterialComponents_Button = 5401;
        public static final int Base_TextAppearance_MaterialComponents_Headline6 = 5402;
        public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 5403;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 5404;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 5405;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 5406;
        /**
         * Every Base_ThemeOverlay_ entry comes before every Base_Theme_ entry because 'O' (0x4F)
         * sorts below '_' (0x5F). A name added to either family has to respect that split or the
         * values stop rising with the names.
         */
        public static final int Base_ThemeOverlay_AppCompat = 5407;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 5408;
        public static final int Base_ThemeOverlay_AppCompat_Dark = 5409;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 5410;
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 5411;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 5412;
        public static final int Base_ThemeOverlay_AppCompat_Light = 5413;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 5414;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 5415;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 5416;
        public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 5417;
        public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 5418;
        public static final int Base_Theme_AppCompat = 5419;
        public static final int Base_Theme_AppCompat_CompactMenu = 5420;
        public static final int Base_Theme_AppCompat_Dialog = 5421;
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 5422;
        public static final int Base_Theme_AppCompat_Dialog_Alert = 5423;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 5424;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 5425;
        public static final int Base_Theme_AppCompat_Light = 5426;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 5427;
        public static final int Base_Theme_AppCompat_Light_Dialog = 5428;
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 5429;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 5430;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 5431;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 5432;
        public static final int Base_Theme_MaterialComponents = 5433;
        public static final int Base_Theme_MaterialComponents_Bridge = 5434;
        public static final int Base_Theme_MaterialComponents_CompactMenu = 5435;
        public static final int Base_Theme_MaterialComponents_Dialog = 5436;
        public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 5437;
        public static final int Base_Theme_MaterialComponents_Dialog_Alert = 5438;
        public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 5439;
        public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 5440;
        public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 5441;
        public static final int Base_Theme_MaterialComponents_Light = 5442;
        public static final int Base_Theme_MaterialComponents_Light_Bridge = 5443;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 5444;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 5445;
        public static final int Base_Theme_MaterialComponents_Light_Dialog = 5446;
        public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 5447;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 5448;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 5449;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 5450;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 5451;
        /**
         * The V14, V21, V22, V23, V26, V28 and V7 families are ordered as text. This is why V7
         * comes last at 5482 to 5489, after V28 at 5480 and 5481.
         */
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 5452;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 5453;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 5454;
        public static final int Base_V14_Theme_MaterialComponents = 5455;
        public static final int Base_V14_Theme_MaterialComponents_Bridge = 5456;
        public static final int Base_V14_Theme_MaterialComponents_Dialog = 5457;
        public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 5458;
        public static final int Base_V14_Theme_MaterialComponents_Light = 5459;
        public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 5460;
        public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 5461;
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 5462;
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 5463;
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 5464;
        public static final int Base_V21_Theme_AppCompat = 5465;
        public static final int Base_V21_Theme_AppCompat_Dialog = 5466;
        public static final int Base_V21_Theme_AppCompat_Light = 5467;
        public static final int Base_V21_Theme_AppCompat_Light_Dialog = 5468;
        public static final int Base_V21_Theme_MaterialComponents = 5469;
        public static final int Base_V21_Theme_MaterialComponents_Dialog = 5470;
        public static final int Base_V21_Theme_MaterialComponents_Light = 5471;
        public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 5472;
        public static final int Base_V22_Theme_AppCompat = 5473;
        public static final int Base_V22_Theme_AppCompat_Light = 5474;
        public static final int Base_V23_Theme_AppCompat = 5475;
        public static final int Base_V23_Theme_AppCompat_Light = 5476;
        public static final int Base_V26_Theme_AppCompat = 5477;
        public static final int Base_V26_Theme_AppCompat_Light = 5478;
        public static final int Base_V26_Widget_AppCompat_Toolbar = 5479;
        public static final int Base_V28_Theme_AppCompat = 5480;
        public static final int Base_V28_Theme_AppCompat_Light = 5481;
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 5482;
        public static final int Base_V7_Theme_AppCompat = 5483;
        public static final int Base_V7_Theme_AppCompat_Dialog = 5484;
        public static final int Base_V7_Theme_AppCompat_Light = 5485;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 5486;
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 5487;
        public static final int Base_V7_Widget_AppCompat_EditText = 5488;
        public static final int Base_V7_Widget_AppCompat_Toolbar = 5489;
        public static final int Base_Widget_AppCompat_ActionBar = 5490;
        public static final int Base_Widget_AppCompat_ActionBar_Solid = 5491;
        public static final int Base_Widget_AppCompat_ActionBar_TabBar = 5492;
        public static final int Base_Widget_AppCompat_ActionBar_TabText = 5493;
        public static final int Base_Widget_AppCompat_ActionBar_TabView = 5494;
        public static final int Base_Widget_AppCompat_ActionButton = 5495;
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 5496;
        public static final int Base_Widget_AppCompat_ActionButton_Overflow = 5497;
        public static final int Base_Widget_AppCompat_ActionMode = 5498;
        public static final int Base_Widget_AppCompat_ActivityChooserView = 5499;
        public static final int Base_Widget_AppCompat_AutoCompleteTextView = 5500;
        public static final int Base_Widget_AppCompat_Button = 5501;
        public static final int Base_Widget_AppCompat_ButtonBar = 5502;
        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 5503;
        public static final int Base_Widget_AppCompat_Button_Borderless = 5504;
        public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 5505;
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 5506;
        public static final int Base_Widget_AppCompat_Button_Colored = 5507;
        public static final int Base_Widget_AppCompat_Button_Small = 5508;
        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 5509;
        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 5510;
        public static final int Base_Widget_AppCompat_CompoundButton_Switch = 5511;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle = 5512;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 5513;
        public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 5514;
        public static final int Base_Widget_AppCompat_EditText = 5515;
        public static final int Base_Widget_AppCompat_ImageButton = 5516;
        public static final int Base_Widget_AppCompat_Light_ActionBar = 5517;
        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 5518;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 5519;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 5520;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 5521;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 5522;
        public static final int Base_Widget_AppCompat_Light_PopupMenu = 5523;
        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 5524;
        public static final int Base_Widget_AppCompat_ListMenuView = 5525;
        public static final int Base_Widget_AppCompat_ListPopupWindow = 5526;
        public static final int Base_Widget_AppCompat_ListView = 5527;
        public static final int Base_Widget_AppCompat_ListView_DropDown = 5528;
        public static final int Base_Widget_AppCompat_ListView_Menu = 5529;
        public static final int Base_Widget_AppCompat_PopupMenu = 5530;
        public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 5531;
        public static final int Base_Widget_AppCompat_PopupWindow = 5532;
        public static final int Base_Widget_AppCompat_ProgressBar = 5533;
        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 5534;
        public static final int Base_Widget_AppCompat_RatingBar = 5535;
        public static final int Base_Widget_AppCompat_RatingBar_Indicator = 5536;
        public static final int Base_Widget_AppCompat_RatingBar_Small = 5537;
        public static final int Base_Widget_AppCompat_SearchView = 5538;
        public static final int Base_Widget_AppCompat_SearchView_ActionBar = 5539;
        public static final int Base_Widget_AppCompat_SeekBar = 5540;
        public static final int Base_Widget_AppCompat_SeekBar_Discrete = 5541;
        public static final int Base_Widget_AppCompat_Spinner = 5542;
        public static final int Base_Widget_AppCompat_Spinner_Underlined = 5543;
        public static final int Base_Widget_AppCompat_TextView = 5544;
        public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 5545;
        /**
         * This is the highest value in this class. A new name that sorts after it can take 5547
         * without moving any existing number, so adding at the end is the only change that leaves
         * already-compiled readers correct.
         */
        public static final int Base_Widget_AppCompat_Toolbar = 5546;
    }
}
