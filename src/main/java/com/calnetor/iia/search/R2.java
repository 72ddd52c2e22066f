/*
 * Declares named int constants, grouped by resource category into static nested classes of R2
 * (anim, array, attr, id, drawable, color, integer, string, style, styleable), for other code to
 * reference as R2.id.tv_title and the like. Every field is public static final with a literal
 * initializer, so each is a compile-time constant: the compiler copies its value into every class
 * that reads it, and it may appear wherever Java demands a constant expression, such as annotation
 * arguments and switch case labels. There are no methods, no mutable state and no call order to
 * respect. Each value is written out explicitly, so moving a declaration never changes a number,
 * and file order is not value order in several places.
 */
package com.calnetor.iia.search;

/**
 * All members are static and hold no state, so an instance of R2 would carry no data. Because the
 * constants are inlined at compile time, changing a value here only reaches callers that are
 * recompiled against the new file. A class still holding the old copy keeps the old number without
 * any error.
 */
public final class R2 {

    /**
     * Animation names run 1 to 51, one apart, in alphabetical order of name. Inserting a name
     * alphabetically would therefore mean renumbering everything after it and, because array
     * continues the same count at 52, the array constants as well. Appending at the end with a
     * number not yet used keeps existing values stable.
     */
    public static final class anim {
        /**
         * At 1, this is the smallest value in the file. No constant anywhere here is 0, so an int
         * field or variable left at Java's default value 0 never equals any of these names.
         */
        public static final int abc_fade_in = 1;
        public static final int abc_fade_out = 2;
        public static final int abc_grow_fade_in_from_bottom = 3;
        public static final int abc_popup_enter = 4;
        public static final int abc_popup_exit = 5;
        public static final int abc_shrink_fade_out_from_bottom = 6;
        /**
         * abc_slide_in_bottom, abc_slide_in_top, abc_slide_out_bottom and abc_slide_out_top take 7
         * to 10. Alphabetical order places "in" before "out" and "bottom" before "top", so the
         * in/out pairs are not adjacent: abc_slide_in_bottom is 7 and its matching out is 9.
         */
        public static final int abc_slide_in_bottom = 7;
        public static final int abc_slide_in_top = 8;
        public static final int abc_slide_out_bottom = 9;
        public static final int abc_slide_out_top = 10;
        public static final int abc_tooltip_enter = 11;
        public static final int abc_tooltip_exit = 12;
        /**
         * anim_popup_enter (13) and anim_popup_exit (14) are separate constants from
         * common_anim_popup_enter_1 (27), search_anim_popup_enter (46) and
         * views_anim_popup_enter_1 (50). Their names differ only by prefix or suffix, so the exact
         * spelling chosen decides which number a caller gets.
         */
        public static final int anim_popup_enter = 13;
        public static final int anim_popup_exit = 14;
        /**
         * The six btn_checkbox_* constants hold 15 to 20 and the six btn_radio_* constants hold 21
         * to 26. Within each family the "to_checked" or "to_off" names sort first, so direction is
         * not encoded by even or odd numbers.
         */
        public static final int btn_checkbox_to_checked_box_inner_merged_animation = 15;
        public static final int btn_checkbox_to_checked_box_outer_merged_animation = 16;
        public static final int btn_checkbox_to_checked_icon_null_animation = 17;
        public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 18;
        public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 19;
        public static final int btn_checkbox_to_unchecked_icon_null_animation = 20;
        public static final int btn_radio_to_off_mtrl_dot_group_animation = 21;
        public static final int btn_radio_to_off_mtrl_ring_outer_animation = 22;
        public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 23;
        public static final int btn_radio_to_on_mtrl_dot_group_animation = 24;
        public static final int btn_radio_to_on_mtrl_ring_outer_animation = 25;
        public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 26;
        /**
         * common_anim_popup_enter_1 and common_anim_popup_exit_1 hold 27 and 28, followed by
         * common_bottom_in, common_bottom_out and common_bottom_silent at 29 to 31.
         */
        public static final int common_anim_popup_enter_1 = 27;
        public static final int common_anim_popup_exit_1 = 28;
        public static final int common_bottom_in = 29;
        public static final int common_bottom_out = 30;
        public static final int common_bottom_silent = 31;
        public static final int design_bottom_sheet_slide_in = 32;
        public static final int design_bottom_sheet_slide_out = 33;
        public static final int design_snackbar_in = 34;
        public static final int design_snackbar_out = 35;
        /**
         * The seven fragment_* names hold 36 to 42, sorted so that close comes before fade, fade
         * before fast_out_extra_slow_in, and open last.
         */
        public static final int fragment_close_enter = 36;
        public static final int fragment_close_exit = 37;
        public static final int fragment_fade_enter = 38;
        public static final int fragment_fade_exit = 39;
        public static final int fragment_fast_out_extra_slow_in = 40;
        public static final int fragment_open_enter = 41;
        public static final int fragment_open_exit = 42;
        public static final int mtrl_bottom_sheet_slide_in = 43;
        public static final int mtrl_bottom_sheet_slide_out = 44;
        public static final int mtrl_card_lowers_interpolator = 45;
        /**
         * The four search popup names interleave as enter 46, enter_1 47, exit 48 and exit_1 49. A
         * caller wanting the "_1" variant cannot get it by adding 2 to the plain one. The variant
         * is always the plain value plus 1 in this block.
         */
        public static final int search_anim_popup_enter = 46;
        public static final int search_anim_popup_enter_1 = 47;
        public static final int search_anim_popup_exit = 48;
        public static final int search_anim_popup_exit_1 = 49;
        public static final int views_anim_popup_enter_1 = 50;
        /**
         * views_anim_popup_exit_1 is 51, the last animation value. The array class starts at 52,
         * so the two classes form one unbroken run from 1 to 55.
         */
        public static final int views_anim_popup_exit_1 = 51;
    }

    /**
     * Array names take 52 to 55, one apart, continuing straight after the animation run that ends
     * at 51. A new animation constant therefore cannot use 52 without colliding in value with
     * search_default_recommend.
     */
    public static final class array {
        public static final int search_default_recommend = 52;
        public static final int search_estate_project_tabs = 53;
        /**
         * search_expressDataTypes (54) and search_expressServiceTypes (55) keep camel case after
         * the prefix. References must use that exact case, because Java identifiers are
         * case-sensitive.
         */
        public static final int search_expressDataTypes = 54;
        public static final int search_expressServiceTypes = 55;
    }

    /**
     * The attribute names shown run from 1139 to 1470, one apart, in alphabetical order from
     * scankit_labelTextPadding to yearTodayStyle. Many of them share a suffix with a styleable
     * entry, for example tl_indicator_color here (1382) against CommonTabLayout_tl_indicator_color
     * (6584). The two classes never share a value for the same suffix, so passing one where the
     * other is expected yields an unrelated number.
     */
    public static final class attr {
        /**
         * The ten scankit_* names take 1139 to 1148. The ViewfinderView_scankit_* styleable
         * entries for the same suffixes hold 8169 to 8187, and scankit_labelTextPadding is 1139
         * here but 8178 there. The two sets do not follow a fixed offset.
         */
        public static final int scankit_labelTextPadding = 1139;
        public static final int scankit_labelTextSize = 1140;
        public static final int scankit_laserColor = 1141;
        public static final int scankit_laserStyle = 1142;
        public static final int scankit_line_anim = 1143;
        public static final int scankit_maskColor = 1144;
        public static final int scankit_resultPointColor = 1145;
        public static final int scankit_showResultPoint = 1146;
        public static final int scankit_titleColor = 1147;
        public static final int scankit_titleSize = 1148;
        public static final int scrimAnimationDuration = 1149;
        public static final int scrimBackground = 1150;
        public static final int scrimVisibleHeightTrigger = 1151;
        /**
         * scroll_source_view (1152) and sticky_view (1221) reappear as
         * NestedStickyScrollLayout_scroll_source_view (7509) and
         * NestedStickyScrollLayout_sticky_view (7510) in styleable. Each class keeps its own
         * value.
         */
        public static final int scroll_source_view = 1152;
        public static final int searchHintIcon = 1153;
        public static final int searchIcon = 1154;
        public static final int searchViewStyle = 1155;
        /**
         * secondTextBold (1156) and second_gravity, second_text, second_text_color and
         * second_text_size (1157 to 1160) mix camel and snake case. The matching TwoTextView_*
         * entries in styleable hold 8138 to 8142 in the same order.
         */
        public static final int secondTextBold = 1156;
        public static final int second_gravity = 1157;
        public static final int second_text = 1158;
        public static final int second_text_color = 1159;
        public static final int second_text_size = 1160;
        public static final int seekBarStyle = 1161;
        /**
         * select_bg (1162) has a styleable counterpart, CEditText_select_bg, at 6460.
         */
        public static final int select_bg = 1162;
        public static final int selectableItemBackground = 1163;
        public static final int selectableItemBackgroundBorderless = 1164;
        public static final int selectedBold = 1165;
        public static final int selectedTextColor = 1166;
        public static final int selectedTextSize = 1167;
        public static final int selectionRequired = 1168;
        public static final int selectorSize = 1169;
        /**
         * The five shapeAppearance* names take 1170 to 1174. Styleable entries with the same
         * suffix, such as Chip_shapeAppearance 6513, MaterialButton_shapeAppearance 7331 and
         * ShapeableImageView_shapeAppearance 7672, each hold a separate number.
         */
        public static final int shapeAppearance = 1170;
        public static final int shapeAppearanceLargeComponent = 1171;
        public static final int shapeAppearanceMediumComponent = 1172;
        public static final int shapeAppearanceOverlay = 1173;
        public static final int shapeAppearanceSmallComponent = 1174;
        /**
         * The show* names run 1175 to 1189 alphabetically, so showDivider (1178),
         * showDividerHorizontal (1179), showDividerVertical (1180) and showDividers (1181) sit
         * side by side. Each is a separate constant; the plural showDividers is not the singular
         * plus one in any derived sense.
         */
        public static final int showAnimationBehavior = 1175;
        public static final int showAsAction = 1176;
        public static final int showDelay = 1177;
        public static final int showDivider = 1178;
        public static final int showDividerHorizontal = 1179;
        public static final int showDividerVertical = 1180;
        public static final int showDividers = 1181;
        /**
         * showLeftButton, showLeftTextView, showRightButton and showRightTextView (1182, 1183,
         * 1186, 1187) match DYTitleBar_showLeftButton to DYTitleBar_showRightTextView (6973 to
         * 6976) in styleable. The gap of three between left and right here closes to one there, so
         * no fixed offset maps one set onto the other.
         */
        public static final int showLeftButton = 1182;
        public static final int showLeftTextView = 1183;
        public static final int showMotionSpec = 1184;
        public static final int showPaths = 1185;
        public static final int showRightButton = 1186;
        public static final int showRightTextView = 1187;
        public static final int showText = 1188;
        public static final int showTitle = 1189;
        public static final int shrinkMotionSpec = 1190;
        public static final int singleChoiceItemLayout = 1191;
        /**
         * singleLine (1192) and singleSelection (1193) appear in styleable as ChipGroup_singleLine
         * (6523) and ChipGroup_singleSelection (6524), and singleSelection also as
         * MaterialButtonToggleGroup_singleSelection (7337).
         */
        public static final int singleLine = 1192;
        public static final int singleSelection = 1193;
        public static final int sizePercent = 1194;
        public static final int sliderStyle = 1195;
        public static final int snackbarButtonStyle = 1196;
        public static final int snackbarStyle = 1197;
        public static final int snackbarTextViewStyle = 1198;
        /**
         * spanCount (1199) and stackFromEnd (1205) match RecyclerView_spanCount (7564) and
         * RecyclerView_stackFromEnd (7565).
         */
        public static final int spanCount = 1199;
        public static final int spinBars = 1200;
        public static final int spinnerDropDownItemStyle = 1201;
        public static final int spinnerStyle = 1202;
        public static final int splitTrack = 1203;
        public static final int srcCompat = 1204;
        public static final int stackFromEnd = 1205;
        public static final int staggered = 1206;
        /**
         * The five startIcon* names take 1207 to 1211.
         */
        public static final int startIconCheckable = 1207;
        public static final int startIconContentDescription = 1208;
        public static final int startIconDrawable = 1209;
        public static final int startIconTint = 1210;
        public static final int startIconTintMode = 1211;
        /**
         * The six state_* names take 1212 to 1217 alphabetically. state_above_anchor also appears
         * as PopupWindowBackgroundState_state_above_anchor (7532), and state_dragged as
         * MaterialCardView_state_dragged (7367).
         */
        public static final int state_above_anchor = 1212;
        public static final int state_collapsed = 1213;
        public static final int state_collapsible = 1214;
        public static final int state_dragged = 1215;
        public static final int state_liftable = 1216;
        public static final int state_lifted = 1217;
        public static final int statusBarBackground = 1218;
        public static final int statusBarForeground = 1219;
        public static final int statusBarScrim = 1220;
        public static final int sticky_view = 1221;
        /**
         * strokeColor (1222) and strokeWidth (1223) recur with owner prefixes, for example
         * MaterialButton_strokeColor 7333 and ShapeableImageView_strokeWidth 7675. Each prefixed
         * form has its own value.
         */
        public static final int strokeColor = 1222;
        public static final int strokeWidth = 1223;
        public static final int stuckShadowDrawable = 1224;
        public static final int stuckShadowHeight = 1225;
        public static final int subMenuArrow = 1226;
        public static final int submitBackground = 1227;
        /**
         * The five subtitle* names take 1228 to 1232. subtitleText (1229) and subtitleTextColor
         * (1231) correspond to DYTitleBar_subtitleText (6977) and DYTitleBar_subtitleTextColor
         * (6978).
         */
        public static final int subtitle = 1228;
        public static final int subtitleText = 1229;
        public static final int subtitleTextAppearance = 1230;
        public static final int subtitleTextColor = 1231;
        public static final int subtitleTextStyle = 1232;
        public static final int suffixText = 1233;
        public static final int suffixTextAppearance = 1234;
        public static final int suffixTextColor = 1235;
        public static final int suggestionRowLayout = 1236;
        public static final int switchMinWidth = 1237;
        public static final int switchPadding = 1238;
        public static final int switchStyle = 1239;
        public static final int switchTextAppearance = 1240;
        /**
         * The tab* names from tabBackground to tabUnboundedRipple take 1241 to 1269, and
         * tab_supportThemeChange takes 1270. The snake-case form sorts after every camel-case tab*
         * name because '_' (95) follows all uppercase letters in character order.
         */
        public static final int tabBackground = 1241;
        public static final int tabContentStart = 1242;
        public static final int tabGravity = 1243;
        public static final int tabHeight = 1244;
        public static final int tabIconTint = 1245;
        public static final int tabIconTintMode = 1246;
        public static final int tabIndicator = 1247;
        public static final int tabIndicatorAnimationDuration = 1248;
        public static final int tabIndicatorAnimationMode = 1249;
        public static final int tabIndicatorColor = 1250;
        public static final int tabIndicatorFullWidth = 1251;
        public static final int tabIndicatorGravity = 1252;
        public static final int tabIndicatorHeight = 1253;
        public static final int tabInlineLabel = 1254;
        public static final int tabMaxWidth = 1255;
        public static final int tabMinWidth = 1256;
        public static final int tabMode = 1257;
        public static final int tabPadding = 1258;
        public static final int tabPaddingBottom = 1259;
        public static final int tabPaddingEnd = 1260;
        public static final int tabPaddingStart = 1261;
        public static final int tabPaddingTop = 1262;
        public static final int tabRippleColor = 1263;
        public static final int tabSelectedTextColor = 1264;
        public static final int tabStyle = 1265;
        public static final int tabTextAppearance = 1266;
        public static final int tabTextColor = 1267;
        /**
         * tabTextSize (1268) corresponds to DYTabLayout_tabTextSize (6956), and tabHeight (1244)
         * to DYTabLayout_tabHeight (6955).
         */
        public static final int tabTextSize = 1268;
        public static final int tabUnboundedRipple = 1269;
        public static final int tab_supportThemeChange = 1270;
        /**
         * tagGroupStyle is 1271 and the twenty-three tag_* names follow at 1272 to 1294, with
         * tag_vertical_padding closing the block at 1295. tag_theme (1294) and tag_text_size
         * (1293) are adjacent despite their different roles because the order is purely
         * alphabetical.
         */
        public static final int tagGroupStyle = 1271;
        public static final int tag_background = 1272;
        public static final int tag_background_color = 1273;
        public static final int tag_bd_distance = 1274;
        public static final int tag_border_color = 1275;
        public static final int tag_border_width = 1276;
        public static final int tag_clickable = 1277;
        public static final int tag_corner_radius = 1278;
        public static final int tag_cross_area_padding = 1279;
        public static final int tag_cross_color = 1280;
        public static final int tag_cross_line_width = 1281;
        public static final int tag_cross_width = 1282;
        public static final int tag_enable_cross = 1283;
        public static final int tag_horizontal_padding = 1284;
        public static final int tag_max_length = 1285;
        public static final int tag_ripple_alpha = 1286;
        public static final int tag_ripple_color = 1287;
        public static final int tag_ripple_duration = 1288;
        public static final int tag_supportThemeChange = 1289;
        public static final int tag_support_letters_rlt = 1290;
        public static final int tag_text_color = 1291;
        public static final int tag_text_direction = 1292;
        public static final int tag_text_size = 1293;
        public static final int tag_theme = 1294;
        public static final int tag_vertical_padding = 1295;
        public static final int targetId = 1296;
        /**
         * The three telltales_* names take 1297 to 1299. MotionTelltales_telltales_* in styleable
         * holds the same suffixes at 7477 to 7479, exactly 6180 higher for each of the three: for
         * example 1297 + 6180 = 7477.
         */
        public static final int telltales_tailColor = 1297;
        public static final int telltales_tailScale = 1298;
        public static final int telltales_velocityMode = 1299;
        /**
         * textAllCaps is 1300 and the twenty-two textAppearance* names follow at 1301 to 1322.
         * textAppearanceHeadline1 to textAppearanceHeadline6 take 1305 to 1310, so HeadlineN =
         * 1304 + N for N from 1 to 6; for example Headline4 = 1308.
         */
        public static final int textAllCaps = 1300;
        public static final int textAppearanceBody1 = 1301;
        public static final int textAppearanceBody2 = 1302;
        public static final int textAppearanceButton = 1303;
        public static final int textAppearanceCaption = 1304;
        public static final int textAppearanceHeadline1 = 1305;
        public static final int textAppearanceHeadline2 = 1306;
        public static final int textAppearanceHeadline3 = 1307;
        public static final int textAppearanceHeadline4 = 1308;
        public static final int textAppearanceHeadline5 = 1309;
        public static final int textAppearanceHeadline6 = 1310;
        public static final int textAppearanceLargePopupMenu = 1311;
        public static final int textAppearanceLineHeightEnabled = 1312;
        public static final int textAppearanceListItem = 1313;
        public static final int textAppearanceListItemSecondary = 1314;
        public static final int textAppearanceListItemSmall = 1315;
        public static final int textAppearanceOverline = 1316;
        public static final int textAppearancePopupMenuHeader = 1317;
        public static final int textAppearanceSearchResultSubtitle = 1318;
        public static final int textAppearanceSearchResultTitle = 1319;
        public static final int textAppearanceSmallPopupMenu = 1320;
        public static final int textAppearanceSubtitle1 = 1321;
        public static final int textAppearanceSubtitle2 = 1322;
        public static final int textColorAlertDialogListItem = 1323;
        public static final int textColorSearchUrl = 1324;
        public static final int textEndPadding = 1325;
        public static final int textInputLayoutFocusedRectEnabled = 1326;
        public static final int textInputStyle = 1327;
        public static final int textLocale = 1328;
        public static final int textStartPadding = 1329;
        /**
         * text_color (1330), text_padding_left (1331) and text_size (1332) reappear in styleable
         * as CEditText_text_color (6461), CEditText_text_padding_left (6462), DialView_text_color
         * (6993) and DialView_text_size (6994).
         */
        public static final int text_color = 1330;
        public static final int text_padding_left = 1331;
        public static final int text_size = 1332;
        public static final int textview_point_color = 1333;
        /**
         * theme (1334), themeLineHeight (1335) and theme_color (1336) are three distinct values.
         * View_theme in styleable holds 8161 and PullToRefreshFrameLayout_theme_color holds 7548.
         */
        public static final int theme = 1334;
        public static final int themeLineHeight = 1335;
        public static final int theme_color = 1336;
        public static final int thickness = 1337;
        /**
         * The eight thumb* names take 1338 to 1345 and the seven tick* names take 1346 to 1352.
         * Slider_thumbColor (7708) to Slider_tickVisible (7716) in styleable hold the Slider
         * subset of these suffixes in a different pattern.
         */
        public static final int thumbColor = 1338;
        public static final int thumbElevation = 1339;
        public static final int thumbRadius = 1340;
        public static final int thumbStrokeColor = 1341;
        public static final int thumbStrokeWidth = 1342;
        public static final int thumbTextPadding = 1343;
        public static final int thumbTint = 1344;
        public static final int thumbTintMode = 1345;
        public static final int tickColor = 1346;
        public static final int tickColorActive = 1347;
        public static final int tickColorInactive = 1348;
        public static final int tickMark = 1349;
        public static final int tickMarkTint = 1350;
        public static final int tickMarkTintMode = 1351;
        public static final int tickVisible = 1352;
        public static final int tint = 1353;
        public static final int tintMode = 1354;
        /**
         * title is 1355 as an attribute, while id.title is 8245. The two share a simple name but
         * live in different nested classes, so R2.attr.title and R2.id.title are different
         * numbers.
         */
        public static final int title = 1355;
        public static final int titleEnabled = 1356;
        /**
         * titleMargin (1357) through titleMarginTop (1361) precede titleMargins (1362), because
         * alphabetical order places the plural after every suffixed form.
         */
        public static final int titleMargin = 1357;
        public static final int titleMarginBottom = 1358;
        public static final int titleMarginEnd = 1359;
        public static final int titleMarginStart = 1360;
        public static final int titleMarginTop = 1361;
        public static final int titleMargins = 1362;
        public static final int titleText = 1363;
        public static final int titleTextAppearance = 1364;
        public static final int titleTextColor = 1365;
        public static final int titleTextStyle = 1366;
        public static final int title_supportThemeChange = 1367;
        /**
         * The thirty-six tl_* names take 1368 to 1403. The same suffixes appear under three
         * styleable owners with different values, for example tl_textsize: 1400 here,
         * CommonTabLayout 6601, SegmentTabLayout 7613 and SlidingTabLayout 7742.
         */
        public static final int tl_bar_color = 1368;
        public static final int tl_bar_stroke_color = 1369;
        public static final int tl_bar_stroke_width = 1370;
        public static final int tl_divider_color = 1371;
        public static final int tl_divider_padding = 1372;
        public static final int tl_divider_width = 1373;
        public static final int tl_iconGravity = 1374;
        public static final int tl_iconHeight = 1375;
        public static final int tl_iconMargin = 1376;
        public static final int tl_iconVisible = 1377;
        public static final int tl_iconWidth = 1378;
        public static final int tl_indicator_anim_duration = 1379;
        public static final int tl_indicator_anim_enable = 1380;
        public static final int tl_indicator_bounce_enable = 1381;
        public static final int tl_indicator_color = 1382;
        public static final int tl_indicator_corner_radius = 1383;
        public static final int tl_indicator_gravity = 1384;
        public static final int tl_indicator_height = 1385;
        public static final int tl_indicator_margin_bottom = 1386;
        public static final int tl_indicator_margin_left = 1387;
        public static final int tl_indicator_margin_right = 1388;
        public static final int tl_indicator_margin_top = 1389;
        public static final int tl_indicator_style = 1390;
        public static final int tl_indicator_width = 1391;
        public static final int tl_indicator_width_equal_title = 1392;
        public static final int tl_tab_padding = 1393;
        public static final int tl_tab_space_equal = 1394;
        public static final int tl_tab_width = 1395;
        public static final int tl_textAllCaps = 1396;
        public static final int tl_textBold = 1397;
        public static final int tl_textSelectColor = 1398;
        public static final int tl_textUnselectColor = 1399;
        public static final int tl_textsize = 1400;
        public static final int tl_underline_color = 1401;
        public static final int tl_underline_gravity = 1402;
        public static final int tl_underline_height = 1403;
        /**
         * toolbarId (1404) appears in styleable as CollapsingToolbarLayout_toolbarId (6560).
         */
        public static final int toolbarId = 1404;
        public static final int toolbarNavigationButtonStyle = 1405;
        public static final int toolbarStyle = 1406;
        /**
         * The four tooltip* names take 1407 to 1410.
         */
        public static final int tooltipForegroundColor = 1407;
        public static final int tooltipFrameBackground = 1408;
        public static final int tooltipStyle = 1409;
        public static final int tooltipText = 1410;
        /**
         * touchAnchorId, touchAnchorSide and touchRegionId (1411 to 1413) correspond to
         * OnSwipe_touchAnchorId, OnSwipe_touchAnchorSide and OnSwipe_touchRegionId (7526 to 7528).
         */
        public static final int touchAnchorId = 1411;
        public static final int touchAnchorSide = 1412;
        public static final int touchRegionId = 1413;
        /**
         * track is 1414 and the eight track* names follow at 1415 to 1422. Slider_trackColor
         * (7717) to Slider_trackHeight (7720) share some of these suffixes with different numbers.
         */
        public static final int track = 1414;
        public static final int trackColor = 1415;
        public static final int trackColorActive = 1416;
        public static final int trackColorInactive = 1417;
        public static final int trackCornerRadius = 1418;
        public static final int trackHeight = 1419;
        public static final int trackThickness = 1420;
        public static final int trackTint = 1421;
        public static final int trackTintMode = 1422;
        /**
         * The five transition* names take 1423 to 1427, followed by the three trigger* names at
         * 1428 to 1430.
         */
        public static final int transitionDisable = 1423;
        public static final int transitionEasing = 1424;
        public static final int transitionFlags = 1425;
        public static final int transitionPathRotate = 1426;
        public static final int transitionShapeAppearance = 1427;
        public static final int triggerId = 1428;
        public static final int triggerReceiver = 1429;
        public static final int triggerSlack = 1430;
        public static final int ttcIndex = 1431;
        public static final int two_text_margin = 1432;
        /**
         * The eight upv_* names take 1433 to 1440. UltraViewPager_upv_* in styleable lists the
         * same eight suffixes in the same order at 8144 to 8151, so for these eight only the
         * styleable value is this value plus 6711; for example upv_ratio 1439 + 6711 = 8150.
         */
        public static final int upv_automeasure = 1433;
        public static final int upv_autoscroll = 1434;
        public static final int upv_disablescroll = 1435;
        public static final int upv_infiniteloop = 1436;
        public static final int upv_itemratio = 1437;
        public static final int upv_multiscreen = 1438;
        public static final int upv_ratio = 1439;
        public static final int upv_scrollmode = 1440;
        public static final int useCompatPadding = 1441;
        public static final int useMaterialThemeColors = 1442;
        /**
         * value (1443), valueBold (1444) and valueColor (1445) are followed by values (1446).
         * ExpandableTextView_value, _valueBold and _valueColor in styleable hold 7017 to 7019, and
         * RangeSlider_values holds 7551.
         */
        public static final int value = 1443;
        public static final int valueBold = 1444;
        public static final int valueColor = 1445;
        public static final int values = 1446;
        public static final int verticalOffset = 1447;
        public static final int vertical_interval = 1448;
        public static final int viewInflaterClass = 1449;
        public static final int visibilityMode = 1450;
        public static final int voiceIcon = 1451;
        /**
         * warmth (1452) matches ImageFilterView_warmth (7118). The five wave* names at 1453 to
         * 1457 share suffixes with KeyCycle_wave* (7156 to 7159) and KeyTimeCycle_wave* (7188 to
         * 7191), but not with a single offset, because the KeyCycle block has no waveDecay.
         */
        public static final int warmth = 1452;
        public static final int waveDecay = 1453;
        public static final int waveOffset = 1454;
        public static final int wavePeriod = 1455;
        public static final int waveShape = 1456;
        public static final int waveVariesBy = 1457;
        /**
         * The ten window* names take 1458 to 1467. windowFixedHeightMajor through
         * windowMinWidthMinor (1461 to 1466) alternate Major/Minor, so each Minor is its Major
         * plus one.
         */
        public static final int windowActionBar = 1458;
        public static final int windowActionBarOverlay = 1459;
        public static final int windowActionModeOverlay = 1460;
        public static final int windowFixedHeightMajor = 1461;
        public static final int windowFixedHeightMinor = 1462;
        public static final int windowFixedWidthMajor = 1463;
        public static final int windowFixedWidthMinor = 1464;
        public static final int windowMinWidthMajor = 1465;
        public static final int windowMinWidthMinor = 1466;
        public static final int windowNoTitle = 1467;
        /**
         * yearSelectedStyle, yearStyle and yearTodayStyle (1468 to 1470) close the attribute run
         * and match MaterialCalendar_yearSelectedStyle, _yearStyle and _yearTodayStyle (7345 to
         * 7347).
         */
        public static final int yearSelectedStyle = 1468;
        public static final int yearStyle = 1469;
        public static final int yearTodayStyle = 1470;
    }

    /**
     * View id names fall into several value runs that are interleaved in the file: 3275 to 3773,
     * 4066, 4326 to 4332, 8201 to 8290, 8298 to 8300, 8400 to 8438, 8600 to 8602, 8800 to 8815 and
     * 9001 to 9021. Because the 9001 block is declared first and the 8600 block sits inside the
     * 3000s run, the last line of the class is not the highest value. A free number must be found
     * by scanning values, not by adding one to the line above.
     */
    public static final class id {
        // the executive, analyst, bid and related-company boxes and their screens (9001 on)
        public static final int tv_content1 = 9001;
        public static final int tv_content2 = 9002;
        public static final int tv_content3 = 9003;
        public static final int tv_content4 = 9004;
        /**
         * tv_person_name (9005) and person_name (9019) are different ids, as are tv_person_info
         * (9018) and person_info (9021). Dropping or adding the tv_ prefix changes the number.
         */
        public static final int tv_person_name = 9005;
        /**
         * tv_rank through tv_share_event take 9006 to 9011 in declaration order. The tv_share_*
         * names here are distinct from tv_share_name, which is 8435.
         */
        public static final int tv_rank = 9006;
        public static final int tv_share_count = 9007;
        public static final int tv_share_rate = 9008;
        public static final int tv_share_value = 9009;
        public static final int tv_report_date = 9010;
        public static final int tv_share_event = 9011;
        /**
         * tv_company_name (9012) through tv_position (9017) follow in declaration order, not
         * alphabetical order, so the next free value in this block is found from the highest
         * number rather than from the name.
         */
        public static final int tv_company_name = 9012;
        public static final int tv_sex = 9013;
        public static final int tv_birthday = 9014;
        public static final int tv_education = 9015;
        public static final int tv_term = 9016;
        public static final int tv_position = 9017;
        public static final int tv_person_info = 9018;
        public static final int person_name = 9019;
        /**
         * tv_organization (9020) is distinct from item_textview_organization (8235), tv_organize
         * (8238) and l_organization_and_time (8430).
         */
        public static final int tv_organization = 9020;
        public static final int person_info = 9021;
        /**
         * The 3275 to 3773 run is one apart in ASCII order of name, so the uppercase names BLOCK
         * to TRIANGLE come before every lowercase name: 'Z' (90) sorts before 'a' (97). BOTH
         * (3276) and both (3387), BOTTOM (3277) and bottom (3388), LEFT (3284) and left (3718) are
         * separate constants, because Java identifiers are case-sensitive.
         */
        public static final int BLOCK = 3275;
        public static final int BOTH = 3276;
        public static final int BOTTOM = 3277;
        public static final int BOTTOM_END = 3278;
        public static final int BOTTOM_START = 3279;
        /**
         * The four BaseQuickAdapter_* names take 3280 to 3283. The underscore-joined suffix is
         * part of the field name and carries no separate meaning to Java.
         */
        public static final int BaseQuickAdapter_databinding_support = 3280;
        public static final int BaseQuickAdapter_dragging_support = 3281;
        public static final int BaseQuickAdapter_swiping_support = 3282;
        public static final int BaseQuickAdapter_viewholder_support = 3283;
        public static final int LEFT = 3284;
        public static final int NONE = 3285;
        public static final int NORMAL = 3286;
        /**
         * NO_DEBUG (3287) sorts between NORMAL (3286) and Note_RelativeLayout (3288) because '_'
         * (95) sorts after 'R' (82) but before 'o' (111).
         */
        public static final int NO_DEBUG = 3287;
        /**
         * Note_RelativeLayout (3288) and note_RelativeLayout (8428) differ only in the case of the
         * first letter and hold unrelated numbers. A call site gets the one whose spelling it
         * uses.
         */
        public static final int Note_RelativeLayout = 3288;
        public static final int RIGHT = 3289;
        public static final int SELECT = 3290;
        public static final int SHOW_ALL = 3291;
        public static final int SHOW_PATH = 3292;
        public static final int SHOW_PROGRESS = 3293;
        public static final int TOP = 3294;
        public static final int TOP_END = 3295;
        public static final int TOP_START = 3296;
        /**
         * TRIANGLE (3297) is the last uppercase name in this run, and ac_check_box (3298) starts
         * the lowercase names.
         */
        public static final int TRIANGLE = 3297;
        public static final int ac_check_box = 3298;
        public static final int accelerate = 3299;
        public static final int accessibility_action_clickable_span = 3300;
        /**
         * accessibility_custom_action_0 to _31 take 3301 to 3332 in string order, not numeric
         * order: _0 3301, _1 3302, _10 3303 through _19 3312, _2 3313, _20 3314, and so on up to
         * _9 3332. The value therefore cannot be computed as 3301 plus the suffix. For example _10
         * is 3303, not 3311, and _3 is 3324.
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
         * action (3333) and action0 (3334) are distinct; the digit suffix sorts right after the
         * bare name. The action_* names that follow run up to action_upload_record (3355), and
         * actions (3356) comes after them.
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
        /**
         * ad_full_id (3358) and full_id (3595) are separate constants despite the shared stem, as
         * are ad_small_id (3359) and ad_time (3360).
         */
        public static final int ad_full_id = 3358;
        public static final int ad_small_id = 3359;
        public static final int ad_time = 3360;
        public static final int add = 3361;
        public static final int alertTitle = 3362;
        public static final int aligned = 3363;
        public static final int animateToEnd = 3364;
        public static final int animateToStart = 3365;
        public static final int app_bar = 3366;
        /**
         * The three app_video_brightness* names take 3367 to 3369.
         */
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
        /**
         * back (3378), back_img (3379), back_img_in (3380), back_tiny (3381) and backward (3382)
         * sort by character, with '_' before 'w', so back_tiny precedes backward.
         */
        public static final int back = 3378;
        public static final int back_img = 3379;
        public static final int back_img_in = 3380;
        public static final int back_tiny = 3381;
        public static final int backward = 3382;
        public static final int banner_view = 3383;
        public static final int barrier = 3384;
        public static final int baseline = 3385;
        public static final int blocking = 3386;
        public static final int both = 3387;
        public static final int bottom = 3388;
        public static final int bottom_btn = 3389;
        public static final int bottom_filter = 3390;
        public static final int bottom_line = 3391;
        public static final int bottom_progressbar = 3392;
        public static final int bottom_space = 3393;
        public static final int bounce = 3394;
        public static final int browse = 3395;
        /**
         * btnAdd to btnFollow (3396 to 3400) are camel-case and sort before the snake-case btn_*
         * names (3401 to 3419), because uppercase 'A' to 'F' sort before '_'.
         */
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
        /**
         * btn_func_1 to btn_func_5 take 3407 to 3411, so btn_func_N = 3406 + N for N from 1 to 5.
         * This holds because the suffixes are single digits, which sort the same as numbers.
         */
        public static final int btn_func_1 = 3407;
        public static final int btn_func_2 = 3408;
        public static final int btn_func_3 = 3409;
        public static final int btn_func_4 = 3410;
        public static final int btn_func_5 = 3411;
        public static final int btn_go_original = 3412;
        /**
         * btn_mom_data (3413) and btn_yoy_data (3419) are not adjacent: btn_more, btn_ok,
         * btn_replace, btn_show and btn_watch fall between them alphabetically.
         */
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
         * cb_01 (3425) and cb_02 (3426) are followed by cb_select (3427). cb_select is a separate
         * id from ac_check_box (3298), checkbox (3441), check_box (8246) and gz_item_check_box
         * (8243).
         */
        public static final int cb_01 = 3425;
        public static final int cb_02 = 3426;
        public static final int cb_select = 3427;
        public static final int center = 3428;
        public static final int center_horizontal = 3429;
        public static final int center_vertical = 3430;
        public static final int chain = 3431;
        public static final int changeLandBtn = 3432;
        /**
         * chart (3433), chartContainer (3434), chartView (3435), chart_01 (3436), chart_02 (3437)
         * and chart_wrapper to chart_wrapper_top (3438 to 3440) are all distinct. Later ids such
         * as wrapper_chart (8203), view_chart (8815) and west_sales_chart (8800) reuse the word
         * with different numbers.
         */
        public static final int chart = 3433;
        public static final int chartContainer = 3434;
        public static final int chartView = 3435;
        public static final int chart_01 = 3436;
        public static final int chart_02 = 3437;
        public static final int chart_wrapper = 3438;
        public static final int chart_wrapper_bottom = 3439;
        public static final int chart_wrapper_top = 3440;
        /** Ids of the chart boxes with a filter row (slot chart boxes): 8600 on. */
        public static final int tv_filter_key = 8600;
        public static final int tv_filter_content = 8601;
        /**
         * view_divider (8602) is one of several divider ids; divider (3514), dividerLine (3515),
         * divider_line (3519), divider_view (3520) and group_divider (3602) each have their own
         * value.
         */
        public static final int view_divider = 8602;
        /**
         * checkbox (3441) resumes the alphabetical 3000s run directly after chart_wrapper_top
         * (3440).
         */
        public static final int checkbox = 3441;
        public static final int checked = 3442;
        public static final int chip = 3443;
        /**
         * chip1 to chip3 take 3444 to 3446, between chip (3443) and chip_group (3447), so chipN =
         * 3443 + N for N from 1 to 3.
         */
        public static final int chip1 = 3444;
        public static final int chip2 = 3445;
        public static final int chip3 = 3446;
        public static final int chip_group = 3447;
        public static final int chronometer = 3448;
        public static final int circle_center = 3449;
        public static final int civ_image = 3450;
        public static final int clear_text = 3451;
        public static final int clockwise = 3452;
        /**
         * closeBtn (3453), close_btn (3454) and close_popup (3455) are three ids that differ only
         * in case or separator. btn_close (3402), ib_close (3624), ivClose (3655) and iv_close
         * (3672) are further distinct values.
         */
        public static final int closeBtn = 3453;
        public static final int close_btn = 3454;
        public static final int close_popup = 3455;
        public static final int clueLayout = 3456;
        public static final int column = 3457;
        public static final int columnLayout = 3458;
        public static final int column_reverse = 3459;
        /**
         * The twenty-two common_* names take 3460 to 3481. Inside them, common_view_dy_* holds
         * 3469 to 3479, and common_status_view (3467) is distinct from statusView (8202).
         */
        public static final int common_auto_complete_task = 3460;
        public static final int common_auto_task_container = 3461;
        public static final int common_hsv_scrollview = 3462;
        public static final int common_ll_container = 3463;
        public static final int common_pull_to_refresh = 3464;
        public static final int common_recyclerview = 3465;
        public static final int common_scrollview = 3466;
        public static final int common_status_view = 3467;
        public static final int common_title_bar = 3468;
        /**
         * The eleven common_view_dy_* names take 3469 to 3479, one apart alphabetically, so
         * common_view_dy_btn_layout_right (3469) precedes common_view_dy_btn_right (3470).
         */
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
        /**
         * coverView (3490), cpv_progress (3491) and iv_cover (3674) are unrelated numbers even
         * where names suggest a pairing.
         */
        public static final int coverView = 3490;
        public static final int cpv_progress = 3491;
        public static final int current = 3492;
        public static final int custom = 3493;
        public static final int customPanel = 3494;
        public static final int cut = 3495;
        public static final int cvClueImg = 3496;
        public static final int dark = 3497;
        /**
         * dateValue (3498) is a separate constant from date_value (8209). The camel and snake
         * spellings map to values about 4700 apart.
         */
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
        /**
         * dialog_tilte (3512) is referenced under exactly this spelling; a differently spelled
         * name would not compile against this class.
         */
        public static final int dialog_tilte = 3512;
        public static final int disjoint = 3513;
        public static final int divider = 3514;
        /**
         * divider, dividerLine, dividerView, dividerView1 and dividerView2 take 3514 to 3518, and
         * divider_line and divider_view follow at 3519 and 3520. The camel forms sort first
         * because uppercase letters come before '_'.
         */
        public static final int dividerLine = 3515;
        public static final int dividerView = 3516;
        public static final int dividerView1 = 3517;
        public static final int dividerView2 = 3518;
        public static final int divider_line = 3519;
        public static final int divider_view = 3520;
        /**
         * dragDown to dragUp take 3521 to 3526 alphabetically, so opposite directions are not
         * paired by number: dragDown is 3521, while dragUp is 3526.
         */
        public static final int dragDown = 3521;
        public static final int dragEnd = 3522;
        public static final int dragLeft = 3523;
        public static final int dragRight = 3524;
        public static final int dragStart = 3525;
        public static final int dragUp = 3526;
        public static final int dropdown_menu = 3527;
        public static final int duration_image_tip = 3528;
        public static final int duration_progressbar = 3529;
        /**
         * The twenty-two dy_* names take 3530 to 3551. The six dy_search_bar_* ids (3543 to 3548)
         * are separate from the DYSearchBar_* styleable entries (6945 and 6946).
         */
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
        /**
         * easeIn (3552), easeInOut (3553) and easeOut (3554) sort as strings, so easeInOut falls
         * between the other two.
         */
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
        /**
         * filterBtnValue (3568) and filterContainer_land (3569) stand apart from filter ids
         * elsewhere, such as ll_filter (3748) and tv_filter_key (8600).
         */
        public static final int filterBtnValue = 3568;
        public static final int filterContainer_land = 3569;
        public static final int fixed = 3570;
        /**
         * The nine fl_* names take 3571 to 3579.
         */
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
        /**
         * freqValue (3594) and freq_value (8210) are separate constants, in the same way as
         * dateValue and date_value.
         */
        public static final int freqValue = 3594;
        /**
         * full_id (3595) and fullscreen (3596) are distinct from ad_full_id (3358).
         */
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
        /**
         * guideline (3606), guideline1 (3607), guideline2 (3608), guideline_01 (3609), guideline_1
         * (3610), guideline_3 (3611) and guideline_5 (3612) are seven distinct values. guideline1
         * and guideline_1 differ by the underscore alone and are three apart.
         */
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
        /**
         * headerContainer (3616) and headerContainer_land (3617) are one apart, but the _land ids
         * do not share a fixed offset from their base names. lastValue is 3710 while
         * lastValue_land is 3713, and iv_jump is 3687 while iv_jump_land is 3688. Each _land id
         * must be referenced by name.
         */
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
        /**
         * img_star1 to img_star3 take 3634 to 3636, so img_starN = 3633 + N for N from 1 to 3.
         */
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
         * item_hot_stock_cell_0 to item_hot_stock_cell_7 take 3644 to 3651, so cell i = 3644 + i
         * for i from 0 to 7. For example, cell 5 is 3649. The single-digit suffixes make
         * alphabetical and numeric order agree here.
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
        /**
         * The eleven iv* camel-case names take 3653 to 3663 and sort before the iv_ snake-case
         * names starting at iv_arrow (3664). ivClose (3655) and iv_close (3672) are therefore
         * separate ids, as are ivClueImg (3656) and cvClueImg (3496).
         */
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
         * iv_indic_1 to iv_indic_5 take 3682 to 3686, so iv_indic_N = 3681 + N for N from 1 to 5.
         */
        public static final int iv_indic_1 = 3682;
        public static final int iv_indic_2 = 3683;
        public static final int iv_indic_3 = 3684;
        public static final int iv_indic_4 = 3685;
        public static final int iv_indic_5 = 3686;
        /**
         * iv_jump (3687) and iv_jump_land (3688) are adjacent, and jumpDetailBtn (3701) and
         * jump_ad (3704) are separate ids that share the stem.
         */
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
        /**
         * labelContainer (3705), labelContainer_land (3706) and labelGroup (3707) are camel-case.
         * The snake-case label_container is a different constant at 8226.
         */
        public static final int labelContainer = 3705;
        public static final int labelContainer_land = 3706;
        public static final int labelGroup = 3707;
        public static final int labeled = 3708;
        public static final int largeLabel = 3709;
        /**
         * lastValue (3710), lastValueContainer (3711), lastValueContainer_land (3712) and
         * lastValue_land (3713) sort with the longer camel name first because 'C' (67) sorts
         * before '_' (95). last_value (8229) and last_value_container (8230) are separate, later
         * values.
         */
        public static final int lastValue = 3710;
        public static final int lastValueContainer = 3711;
        public static final int lastValueContainer_land = 3712;
        public static final int lastValue_land = 3713;
        public static final int layout = 3714;
        public static final int layoutContainer = 3715;
        public static final int layout_bottom = 3716;
        public static final int layout_top = 3717;
        public static final int left = 3718;
        /**
         * leftChartLabel (3719) and leftChartLabel_land (3720) are distinct from left_chart_label
         * (8227) and right_chart_label (8228).
         */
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
        /**
         * The forty-two ll_* names take 3732 to 3773. Numbered families within them follow their
         * suffix only while it is a single character in one position: ll_chart_layout_01/02 are
         * 3737/3738, ll_container_0/1 are 3744/3745, ll_filter_01 to _03 are 3749 to 3751, and
         * ll_layout_01/02 are 3757/3758.
         */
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
        /**
         * ll_company_holder_header (3742), ll_related_company_header (3768),
         * ll_senior_manager_header (3769) and ll_share_holder_cell (3770) are far apart in value
         * despite related names, because only alphabetical position decides the number.
         */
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
         * ll_stock_container_0 to ll_stock_container_2 take 3771 to 3773, so container i = 3771 +
         * i for i from 0 to 2. ll_stock_container_2 is the highest value in the 3275 to 3773 run.
         */
        public static final int ll_stock_container_0 = 3771;
        public static final int ll_stock_container_1 = 3772;
        public static final int ll_stock_container_2 = 3773;
        // Ids the search boxes bind that the numbering above lacks; they take free numbers after
        // the last constant of this file.
        public static final int ll_contener = 8201;
        /**
         * statusView (8202) and common_status_view (3467) are separate ids.
         */
        public static final int statusView = 8202;
        public static final int wrapper_chart = 8203;
        /**
         * tv_content (8204) is the bare form of several tv_content* names, each with its own
         * number.
         */
        public static final int tv_content = 8204;
        /**
         * tv_date (8205) and tv_date_ (8258) differ by a trailing underscore and are separate
         * constants. tv_source (8206) differs from tv_source_title (8425), and tv_title (8207)
         * from title (8245) and header_title (3618).
         */
        public static final int tv_date = 8205;
        public static final int tv_source = 8206;
        public static final int tv_title = 8207;
        /**
         * v_line (8208) and v_bottom_line (8219) are distinct from line (3726), bottom_line (3391)
         * and view_bottom_line (8299).
         */
        public static final int v_line = 8208;
        /**
         * date_value, freq_value and source_value take 8209 to 8211. The first two have camel-case
         * counterparts at 3498 and 3594, which are different constants.
         */
        public static final int date_value = 8209;
        public static final int freq_value = 8210;
        public static final int source_value = 8211;
        /**
         * tv_left (8212) and tv_right (8213) are distinct from lv_left (8262), lv_right (8263),
         * dy_left_text (3537) and dy_right_text (3541).
         */
        public static final int tv_left = 8212;
        public static final int tv_right = 8213;
        /**
         * tv_value_1 (8214) and tv_value_2 (8215) are not the same constants as tv_value_01 (4326)
         * and tv_value_02 (4327). The added zero in the name moves the value by almost 3900.
         */
        public static final int tv_value_1 = 8214;
        public static final int tv_value_2 = 8215;
        /**
         * tv_grade (8216), tv_mark (8217) and tv_page (8218) continue the 8200 run in declaration
         * order.
         */
        public static final int tv_grade = 8216;
        public static final int tv_mark = 8217;
        public static final int tv_page = 8218;
        public static final int v_bottom_line = 8219;
        /**
         * tv_leader_description (8220) is distinct from ll_leader_ (3759), tv_description (8280)
         * and sv_description (8268).
         */
        public static final int tv_leader_description = 8220;
        /**
         * tv_income_value through tv_cost_proportion_value take 8221 to 8224 in declaration order:
         * income, proportion, cost, cost_proportion.
         */
        public static final int tv_income_value = 8221;
        public static final int tv_proportion_value = 8222;
        public static final int tv_cost_value = 8223;
        public static final int tv_cost_proportion_value = 8224;
        public static final int tv_label = 8225;
        /**
         * label_container, left_chart_label, right_chart_label, last_value and
         * last_value_container take 8226 to 8230. Each has a camel-case counterpart in the 3700s,
         * labelContainer 3705 for example, which is a different value.
         */
        public static final int label_container = 8226;
        public static final int left_chart_label = 8227;
        public static final int right_chart_label = 8228;
        public static final int last_value = 8229;
        public static final int last_value_container = 8230;
        /**
         * ll_list (8231) is distinct from fl_list (3574) and ll_list_content (3761).
         */
        public static final int ll_list = 8231;
        /**
         * The six item_textview_* names take 8232 to 8237 in declaration order: name, position,
         * education, organization, certification, email. The first four parallel tv_person_name,
         * tv_position, tv_education and tv_organization in the 9000 block, but their values
         * differ.
         */
        public static final int item_textview_name = 8232;
        public static final int item_textview_position = 8233;
        public static final int item_textview_education = 8234;
        public static final int item_textview_organization = 8235;
        public static final int item_textview_certification = 8236;
        public static final int item_textview_email = 8237;
        /**
         * tv_organize (8238) is distinct from tv_organization (9020).
         */
        public static final int tv_organize = 8238;
        /**
         * photo_view (8239), tv_watch_source (8240), lllv_body (8241) and rll_head_view (8242)
         * continue the run one apart. photo_view is unrelated in value to vp_photos (8300).
         */
        public static final int photo_view = 8239;
        public static final int tv_watch_source = 8240;
        public static final int lllv_body = 8241;
        public static final int rll_head_view = 8242;
        /**
         * gz_item_check_box (8243) and gz_rv (8244) share the gz_ prefix and are consecutive.
         */
        public static final int gz_item_check_box = 8243;
        public static final int gz_rv = 8244;
        /**
         * title (8245) as an id is separate from attr.title (1355). check_box (8246) is separate
         * from checkbox (3441).
         */
        public static final int title = 8245;
        public static final int check_box = 8246;
        /**
         * vp_container (8247) is distinct from fl_container (3571) and ll_container (3743).
         */
        public static final int vp_container = 8247;
        /**
         * tv_index (8248) is distinct from tv_cell_index (8424).
         */
        public static final int tv_index = 8248;
        /**
         * scrollView (8249) and scroll_view (8267) are separate ids, as are common_scrollview
         * (3466) and hsv_scrollView (3622).
         */
        public static final int scrollView = 8249;
        /**
         * tv_sure (8250) is distinct from dialog_sure_btn (3511).
         */
        public static final int tv_sure = 8250;
        /**
         * tv_project_name through tv_peripheral_matching take 8251 to 8257 in declaration order:
         * project name, floor area, building area, ownership period, green rate, plot ratio,
         * peripheral matching.
         */
        public static final int tv_project_name = 8251;
        public static final int tv_floor_area = 8252;
        public static final int tv_building_area = 8253;
        public static final int tv_ownership_period = 8254;
        public static final int tv_green_rate = 8255;
        public static final int tv_plot_ratio = 8256;
        public static final int tv_peripheral_matching = 8257;
        /**
         * tv_date_ (8258) keeps its trailing underscore and is not tv_date (8205). tv_ticket
         * (8259) closes the unsorted part of the run.
         */
        public static final int tv_date_ = 8258;
        public static final int tv_ticket = 8259;
        /**
         * From hiddenView (8260) to tv_shaixuan (8290), names and values both ascend, so a new
         * name placed alphabetically here would force renumbering of those after it.
         */
        public static final int hiddenView = 8260;
        public static final int item_container = 8261;
        public static final int lv_left = 8262;
        public static final int lv_right = 8263;
        /**
         * recycler_view (8264) is distinct from common_recyclerview (3465).
         */
        public static final int recycler_view = 8264;
        /**
         * rl_bottom_0 and rl_bottom_1 (8265, 8266) and tv_bottom_0 and tv_bottom_1 (8272, 8273)
         * follow their suffixes inside each pair. layout_bottom (3716) and ll_bottom_layout (3735)
         * are unrelated values.
         */
        public static final int rl_bottom_0 = 8265;
        public static final int rl_bottom_1 = 8266;
        public static final int scroll_view = 8267;
        public static final int sv_description = 8268;
        public static final int title_estate_project_tab = 8269;
        public static final int transView = 8270;
        /**
         * tv_avg_price (8271) and tv_change_rate (8274) are separate from tv_last_price (8286) and
         * tv_prev_price (8289).
         */
        public static final int tv_avg_price = 8271;
        public static final int tv_bottom_0 = 8272;
        public static final int tv_bottom_1 = 8273;
        public static final int tv_change_rate = 8274;
        public static final int tv_city_area = 8275;
        /**
         * tv_content_0_0 to tv_content_1_1 take 8276 to 8279 in row-then-column order, so
         * tv_content_r_c = 8276 + 2r + c for r and c in 0 and 1. For example, tv_content_1_0 =
         * 8276 + 2 = 8278.
         */
        public static final int tv_content_0_0 = 8276;
        public static final int tv_content_0_1 = 8277;
        public static final int tv_content_1_0 = 8278;
        public static final int tv_content_1_1 = 8279;
        public static final int tv_description = 8280;
        /**
         * tv_filter_01 to tv_filter_03 take 8281 to 8283, so tv_filter_0N = 8280 + N for N from 1
         * to 3. They are separate from ll_filter_01 to ll_filter_03 (3749 to 3751).
         */
        public static final int tv_filter_01 = 8281;
        public static final int tv_filter_02 = 8282;
        public static final int tv_filter_03 = 8283;
        /**
         * tv_label_01 (8284) is distinct from tv_label (8225).
         */
        public static final int tv_label_01 = 8284;
        /**
         * tv_last_date (8285) and tv_last_price (8286) precede tv_name (8287), and tv_prev_date
         * (8288) and tv_prev_price (8289) follow it, because the order is alphabetical. A date and
         * its price are therefore one apart, but last and prev are three apart.
         */
        public static final int tv_last_date = 8285;
        public static final int tv_last_price = 8286;
        public static final int tv_name = 8287;
        public static final int tv_prev_date = 8288;
        public static final int tv_prev_price = 8289;
        /**
         * tv_shaixuan (8290) and img_shaixuan (3633) share a stem but are unrelated values.
         */
        public static final int tv_shaixuan = 8290;
        /**
        * The car rows and detail bind tv_value_01 to tv_value_05 by their numbers (4326 on).
        */
        public static final int tv_value_01 = 4326;
        public static final int tv_value_02 = 4327;
        public static final int tv_value_03 = 4328;
        public static final int tv_value_04 = 4329;
        public static final int tv_value_05 = 4330;
        public static final int tv_value_06 = 4331;
        public static final int tv_value_07 = 4332;
        /**
         * v_mask (8298), view_bottom_line (8299) and vp_photos (8300) resume the 8200 range after
         * the tv_value run. drawable starts at 8301, one above vp_photos.
         */
        public static final int v_mask = 8298;
        public static final int view_bottom_line = 8299;
        public static final int vp_photos = 8300;
        // search part, later additions (8400 on)
        public static final int ll_stock_detail_container = 8400;
        /**
         * tv_stock_name through tv_stop_plate take 8401 to 8410 in declaration order.
         * tv_stock_changePac (8405) keeps its mixed case, and tv_stock_change (8404) is a separate
         * constant.
         */
        public static final int tv_stock_name = 8401;
        public static final int tv_stock_ticker = 8402;
        public static final int tv_stock_price = 8403;
        public static final int tv_stock_change = 8404;
        public static final int tv_stock_changePac = 8405;
        public static final int tv_today_open_price = 8406;
        public static final int tv_yesterday_close_price = 8407;
        public static final int tv_highest_price = 8408;
        public static final int tv_lowest_price = 8409;
        public static final int tv_stop_plate = 8410;
        /**
         * iv_tv_price_arrow (8411) and iv_tv_rise_arrow (8412) are view ids. The arrow images in
         * drawable (for example down_arrow, 8360) are in another class with their own values.
         */
        public static final int iv_tv_price_arrow = 8411;
        public static final int iv_tv_rise_arrow = 8412;
        /**
         * ll_market_background (8413) is distinct from ll_marketView (3764).
         */
        public static final int ll_market_background = 8413;
        /**
         * tv_add_text (8414) is distinct from btnAdd (3396) and ll_add_click (3732).
         */
        public static final int tv_add_text = 8414;
        /**
         * tv_content_0 to tv_content_3 take 8415 to 8418, so tv_content_N = 8415 + N for N from 0
         * to 3. They are not tv_content0 (8807) or tv_content1 to tv_content4 (9001 to 9004):
         * tv_content_1 is 8416 while tv_content1 is 9001.
         */
        public static final int tv_content_0 = 8415;
        public static final int tv_content_1 = 8416;
        public static final int tv_content_2 = 8417;
        public static final int tv_content_3 = 8418;
        /**
         * tv_new (8419) and view_new_lable (8423) share the stem. view_new_lable is referenced
         * with exactly this spelling.
         */
        public static final int tv_new = 8419;
        /**
         * vr_tv_content_0 to vr_tv_content_2 take 8420 to 8422, so entry i = 8420 + i for i from 0
         * to 2, which is five above tv_content_i in the same block.
         */
        public static final int vr_tv_content_0 = 8420;
        public static final int vr_tv_content_1 = 8421;
        public static final int vr_tv_content_2 = 8422;
        public static final int view_new_lable = 8423;
        /**
         * tv_cell_index (8424) is distinct from tv_index (8248).
         */
        public static final int tv_cell_index = 8424;
        /**
         * tv_source_title (8425), tv_release_date_title (8426) and tv_release_date (8427) are in
         * declaration order, which puts the title before its value for the release date.
         */
        public static final int tv_source_title = 8425;
        public static final int tv_release_date_title = 8426;
        public static final int tv_release_date = 8427;
        /**
         * note_RelativeLayout (8428) must keep its lowercase initial; Note_RelativeLayout with an
         * uppercase N is a different constant at 3288.
         */
        public static final int note_RelativeLayout = 8428;
        /**
         * tv_author (8429) and l_organization_and_time (8430) continue the block. The
         * single-letter prefix l_ is part of the name as it stands.
         */
        public static final int tv_author = 8429;
        public static final int l_organization_and_time = 8430;
        /**
         * ll_stock_info (8431) is distinct from ll_stock_detail_container (8400) and
         * ll_stock_container_0 to _2 (3771 to 3773).
         */
        public static final int ll_stock_info = 8431;
        /**
         * tv_pe_value, tv_total_value, tv_hold_change, tv_share_name and tv_talk take 8432 to
         * 8436. tv_share_name is separate from tv_share_count (9007), tv_share_rate (9008) and
         * tv_share_value (9009).
         */
        public static final int tv_pe_value = 8432;
        public static final int tv_total_value = 8433;
        public static final int tv_hold_change = 8434;
        public static final int tv_share_name = 8435;
        public static final int tv_talk = 8436;
        /**
         * tv_content_one (8437) and tv_content_two (8438) close the 8400 block. Their word
         * suffixes do not relate them to tv_content1 (9001) or tv_content_1 (8416).
         */
        public static final int tv_content_one = 8437;
        public static final int tv_content_two = 8438;
        /**
        * The western medicine boxes and screens; they take 8800 on.
        */
        public static final int west_sales_chart = 8800;
        /**
         * rg_tab (8801) and tv_quota1 (8802) fall between the two sales chart ids in value.
         */
        public static final int rg_tab = 8801;
        public static final int tv_quota1 = 8802;
        /**
         * west_sale_trade_chart (8803), west_sales_chart (8800) and wml_sale_chart (8806) differ
         * by a few letters each. A typo that still names an existing field compiles and silently
         * yields a different number.
         */
        public static final int west_sale_trade_chart = 8803;
        public static final int rl_filter_view = 8804;
        public static final int wml_sale_chart = 8806;
        /**
         * tv_content0 (8807) has no underscore before the digit and is distinct from tv_content_0
         * (8415) and tv_content1 (9001).
         */
        public static final int tv_content0 = 8807;
        /**
         * tv_medicine_name through tv_market_share take 8810 to 8814 in declaration order: name,
         * unit, kind, year sales, market share.
         */
        public static final int tv_medicine_name = 8810;
        public static final int tv_medicine_unit = 8811;
        public static final int tv_medicine_kind = 8812;
        public static final int tv_year_sales = 8813;
        public static final int tv_market_share = 8814;
        /**
         * view_chart (8815) is the highest value in this block. It is distinct from chartView
         * (3435), wrapper_chart (8203) and chart_wrapper (3438).
         */
        public static final int view_chart = 8815;
        // the aviation string list popup's row text: the number its holder's @BindView carried
        public static final int tv_text = 4066;
    }

    /**
     * Drawables the search views bind; they take free numbers after the ids above.
     */
    public static final class drawable {
        /**
         * The drawable names take 8301 to 8305 and then 8360 to 8361. The first run starts one
         * above vp_photos (8300) in id. The three search_ic_arrow_btn* names take 8301 to 8303 in
         * declaration order, base then _top then _below.
         */
        public static final int search_ic_arrow_btn = 8301;
        public static final int search_ic_arrow_btn_top = 8302;
        public static final int search_ic_arrow_btn_below = 8303;
        /**
         * search_ic_arrow_down_gray (8304) and search_ic_arrow_up_blue (8305) close the first
         * drawable run. The colour names 8320 to 8322 come next in value, in another class.
         */
        public static final int search_ic_arrow_down_gray = 8304;
        public static final int search_ic_arrow_up_blue = 8305;
        // search part, later additions (8360 on)
        public static final int down_arrow = 8360;
        public static final int up_arrow = 8361;
    }

    /**
     * Colours the search views bind; free numbers after the drawables above.
     */
    public static final class color {
        /**
         * color_B1 (8320), color_H8 (8321) and dn_global_search_h1_bg (8322) form the first colour
         * run, between the drawable value 8305 and no_data (8330) in string.
         */
        public static final int color_B1 = 8320;
        public static final int color_H8 = 8321;
        public static final int dn_global_search_h1_bg = 8322;
        // search part, later additions (8340 on)
        public static final int color_S2 = 8340;
        public static final int color_S3 = 8341;
        public static final int color_S3_4 = 8342;
        public static final int color_S2_4 = 8343;
        public static final int color_S4 = 8344;
        public static final int color_S4_1 = 8345;
        // the aviation string list popup's grey: the number its holder's @BindColor carried
        public static final int color_H9 = 1691;
    }

    /**
     * The twenty-one integer names take 4383 to 4403, one apart, in alphabetical order.
     */
    public static final class integer {
        /**
         * abc_config_activityDefaultDur (4383) and abc_config_activityShortDur (4384) are adjacent
         * because 'D' sorts before 'S'.
         */
        public static final int abc_config_activityDefaultDur = 4383;
        public static final int abc_config_activityShortDur = 4384;
        public static final int app_bar_elevation_anim_duration = 4385;
        public static final int bottom_sheet_slide_duration = 4386;
        public static final int cancel_button_image_alpha = 4387;
        public static final int config_tooltipAnimTime = 4388;
        public static final int design_snackbar_text_max_lines = 4389;
        public static final int design_tab_indicator_anim_duration_ms = 4390;
        /**
         * hide_password_duration (4391) and show_password_duration (4402) are eleven apart; each
         * is found only by its exact name.
         */
        public static final int hide_password_duration = 4391;
        /**
         * The ten mtrl_* names take 4392 to 4401. mtrl_tab_indicator_anim_duration_ms (4401) and
         * design_tab_indicator_anim_duration_ms (4390) are different constants.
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
        public static final int status_bar_notification_info_maxnum = 4403;
    }

    /**
     * String values are written in hexadecimal for the 0x12c0 to 0x12dc run, which is decimal 4800
     * to 4828, one apart in alphabetical order. Hex literals are ordinary int values, so 0x12c0
     * and 4800 are the same number. no_data is written in decimal as 8330.
     */
    public static final class string {
        /**
         * 0x12c0 works out as 0x1200 (4608) plus 0xc0 (192), giving 4800. That is the first string
         * value and lies above the integer run, which ends at 4403.
         */
        public static final int abc_action_bar_home_description = 0x12c0;
        public static final int abc_action_bar_up_description = 0x12c1;
        public static final int abc_action_menu_overflow_description = 0x12c2;
        public static final int abc_action_mode_done = 0x12c3;
        public static final int abc_activity_chooser_view_see_all = 0x12c4;
        public static final int abc_activitychooserview_choose_application = 0x12c5;
        public static final int abc_capital_off = 0x12c6;
        public static final int abc_capital_on = 0x12c7;
        /**
         * The twelve abc_font_family_* names take 0x12c8 to 0x12d3 (4808 to 4819). display_1 to
         * display_4 take 0x12cc to 0x12cf, so display_N = 0x12cb + N for N from 1 to 4.
         */
        public static final int abc_font_family_body_1_material = 0x12c8;
        public static final int abc_font_family_body_2_material = 0x12c9;
        public static final int abc_font_family_button_material = 0x12ca;
        public static final int abc_font_family_caption_material = 0x12cb;
        public static final int abc_font_family_display_1_material = 0x12cc;
        public static final int abc_font_family_display_2_material = 0x12cd;
        public static final int abc_font_family_display_3_material = 0x12ce;
        public static final int abc_font_family_display_4_material = 0x12cf;
        public static final int abc_font_family_headline_material = 0x12d0;
        public static final int abc_font_family_menu_material = 0x12d1;
        public static final int abc_font_family_subhead_material = 0x12d2;
        public static final int abc_font_family_title_material = 0x12d3;
        /**
         * The nine abc_menu_*_shortcut_label names take 0x12d4 to 0x12dc (4820 to 4828), and
         * abc_menu_sym_shortcut_label at 0x12dc (4828) is the last hex string value.
         */
        public static final int abc_menu_alt_shortcut_label = 0x12d4;
        public static final int abc_menu_ctrl_shortcut_label = 0x12d5;
        public static final int abc_menu_delete_shortcut_label = 0x12d6;
        public static final int abc_menu_enter_shortcut_label = 0x12d7;
        public static final int abc_menu_function_shortcut_label = 0x12d8;
        public static final int abc_menu_meta_shortcut_label = 0x12d9;
        public static final int abc_menu_shift_shortcut_label = 0x12da;
        public static final int abc_menu_space_shortcut_label = 0x12db;
        public static final int abc_menu_sym_shortcut_label = 0x12dc;
        /**
        * Strings the search views bind; a free number after the colours.
        */
        public static final int no_data = 8330;
    }

    /**
     * Style names take 5328 to 5546 in decimal, then 0x15ab to 0x17ca (5547 to 6090) in hex, one
     * apart throughout, with uppercase names first and lowercase names last. The extra spaces
     * around some names and values are only layout and do not affect the constants.
     */
    public static final class style {
        /**
         * AlertDialog_AppCompat is 5328, the smallest style value, which lies above the last
         * string value 4828.
         */
        public static final int AlertDialog_AppCompat = 5328;
        public static final int AlertDialog_AppCompat_Light = 5329;
        public static final int AndroidThemeColorAccentYellow = 5330;
        public static final int Animation_AppCompat_Dialog = 5331;
        public static final int Animation_AppCompat_DropDownUp = 5332;
        public static final int Animation_AppCompat_Tooltip = 5333;
        public static final int Animation_Design_BottomSheetDialog = 5334;
        public static final int Animation_MaterialComponents_BottomSheetDialog = 5335;
        /**
         * The eight AppTheme* names take 5336 to 5343, with AppTheme_H14, _H15 and _H18 sorted as
         * strings, so _H14 (5339) follows _H1 (5338).
         */
        public static final int AppTheme = 5336;
        public static final int AppTheme_H0 = 5337;
        public static final int AppTheme_H1 = 5338;
        public static final int AppTheme_H14 = 5339;
        public static final int AppTheme_H15 = 5340;
        public static final int AppTheme_H18 = 5341;
        public static final int AppTheme_Main = 5342;
        public static final int AppTheme_W1 = 5343;
        /**
         * The Base_* names run from 5344 to 0x15b9 (5561). Base_V14, Base_V21, Base_V22, Base_V23,
         * Base_V26, Base_V28 and Base_V7 sort as strings, so Base_V7 (5482 to 5489) comes after
         * Base_V28 (5480, 5481).
         */
        public static final int Base_AlertDialog_AppCompat = 5344;
        public static final int Base_AlertDialog_AppCompat_Light = 5345;
        public static final int Base_Animation_AppCompat_Dialog = 5346;
        public static final int Base_Animation_AppCompat_DropDownUp = 5347;
        public static final int Base_Animation_AppCompat_Tooltip = 5348;
        public static final int Base_CardView = 5349;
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
        public static final int Base_Widget_AppCompat_Toolbar = 5546;

        /**
         * 0x15ab is 0x1500 (5376) plus 0xab (171), giving 5547, one above
         * Base_Widget_AppCompat_Toolbar (5546). The change from decimal to hex does not break the
         * run.
         */
        public static final int  Base_Widget_AppCompat_Toolbar_Button_Navigation             = 0x15ab;
        public static final int  Base_Widget_Design_TabLayout                                = 0x15ac;
        public static final int  Base_Widget_MaterialComponents_AutoCompleteTextView         = 0x15ad;
        public static final int  Base_Widget_MaterialComponents_CheckedTextView              = 0x15ae;
        public static final int  Base_Widget_MaterialComponents_Chip                         = 0x15af;
        public static final int  Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton = 0x15b0;
        public static final int  Base_Widget_MaterialComponents_PopupMenu                    = 0x15b1;
        public static final int  Base_Widget_MaterialComponents_PopupMenu_ContextMenu        = 0x15b2;
        public static final int  Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow    = 0x15b3;
        public static final int  Base_Widget_MaterialComponents_PopupMenu_Overflow           = 0x15b4;
        public static final int  Base_Widget_MaterialComponents_Slider                       = 0x15b5;
        public static final int  Base_Widget_MaterialComponents_Snackbar                     = 0x15b6;
        public static final int  Base_Widget_MaterialComponents_TextInputEditText            = 0x15b7;
        public static final int  Base_Widget_MaterialComponents_TextInputLayout              = 0x15b8;
        public static final int  Base_Widget_MaterialComponents_TextView                     = 0x15b9;
        /**
         * BottomDialog (0x15ba, 5562) and BottomDialogStyle (0x15bb, 5563) are consecutive.
         * CommonNiceDialog (0x15c1) and NiceDialog (0x15cf) are separate styles 14 apart.
         */
        public static final int  BottomDialog                                                = 0x15ba;
        public static final int  BottomDialogStyle                                           = 0x15bb;
        /**
         * The style named CardView is 0x15bc (5564), a different number from id.cardView (3424)
         * and from the CardView_* styleable entries (6463 to 6475).
         */
        public static final int  CardView                                                    = 0x15bc;
        public static final int  CardView_Dark                                               = 0x15bd;
        public static final int  CardView_Light                                              = 0x15be;
        public static final int  CommonImage                                                 = 0x15bf;
        public static final int  CommonImage_H18                                             = 0x15c0;
        public static final int  CommonNiceDialog                                            = 0x15c1;
        public static final int  EmptyTheme                                                  = 0x15c2;
        public static final int  Irr_Theme_Dialog_Alert                                      = 0x15c3;
        public static final int  MaterialAlertDialog_MaterialComponents                      = 0x15c4;
        public static final int  MaterialAlertDialog_MaterialComponents_Body_Text            = 0x15c5;
        public static final int  MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 0x15c6;
        public static final int  MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner  = 0x15c7;
        public static final int  MaterialAlertDialog_MaterialComponents_Title_Icon            = 0x15c8;
        public static final int  MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 0x15c9;
        public static final int  MaterialAlertDialog_MaterialComponents_Title_Panel           = 0x15ca;
        public static final int  MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 0x15cb;
        public static final int  MaterialAlertDialog_MaterialComponents_Title_Text            = 0x15cc;
        public static final int  MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 0x15cd;
        /**
         * MyAlertDialogStyle is 0x15ce (5582).
         */
        public static final int  MyAlertDialogStyle                                          = 0x15ce;
        public static final int  NiceDialog                                                  = 0x15cf;
        public static final int  NoTitleTranslucentTheme                                     = 0x15d0;
        public static final int  Platform_AppCompat                                          = 0x15d1;
        public static final int  Platform_AppCompat_Light                                     = 0x15d2;
        public static final int  Platform_MaterialComponents                                 = 0x15d3;
        public static final int  Platform_MaterialComponents_Dialog                          = 0x15d4;
        public static final int  Platform_MaterialComponents_Light                           = 0x15d5;
        public static final int  Platform_MaterialComponents_Light_Dialog                    = 0x15d6;
        public static final int  Platform_ThemeOverlay_AppCompat                             = 0x15d7;
        public static final int  Platform_ThemeOverlay_AppCompat_Dark                        = 0x15d8;
        public static final int  Platform_ThemeOverlay_AppCompat_Light                       = 0x15d9;
        public static final int  Platform_V21_AppCompat                                      = 0x15da;
        public static final int  Platform_V21_AppCompat_Light                                = 0x15db;
        public static final int  Platform_V25_AppCompat                                      = 0x15dc;
        public static final int  Platform_V25_AppCompat_Light                                = 0x15dd;
        public static final int  Platform_Widget_AppCompat_Spinner                           = 0x15de;
        public static final int  RtlOverlay_DialogWindowTitle_AppCompat                      = 0x15df;
        public static final int  RtlOverlay_Widget_AppCompat_ActionBar_TitleItem             = 0x15e0;
        public static final int  RtlOverlay_Widget_AppCompat_DialogTitle_Icon                = 0x15e1;
        public static final int  RtlOverlay_Widget_AppCompat_PopupMenuItem                   = 0x15e2;
        public static final int  RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup      = 0x15e3;
        public static final int  RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut          = 0x15e4;
        public static final int  RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow      = 0x15e5;
        public static final int  RtlOverlay_Widget_AppCompat_PopupMenuItem_Text              = 0x15e6;
        public static final int  RtlOverlay_Widget_AppCompat_PopupMenuItem_Title             = 0x15e7;
        public static final int  RtlOverlay_Widget_AppCompat_SearchView_MagIcon              = 0x15e8;
        public static final int  RtlOverlay_Widget_AppCompat_Search_DropDown                 = 0x15e9;
        public static final int  RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1           = 0x15ea;
        public static final int  RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2           = 0x15eb;
        public static final int  RtlOverlay_Widget_AppCompat_Search_DropDown_Query            = 0x15ec;
        public static final int  RtlOverlay_Widget_AppCompat_Search_DropDown_Text            = 0x15ed;
        public static final int  RtlUnderlay_Widget_AppCompat_ActionButton                   = 0x15ee;
        public static final int  RtlUnderlay_Widget_AppCompat_ActionButton_Overflow          = 0x15ef;
        /**
         * Scankit_OnClick is 0x15f0 (5616), unrelated to the OnClick_* styleable entries (7515,
         * 7516).
         */
        public static final int  Scankit_OnClick                                             = 0x15f0;
        public static final int  ShapeAppearanceOverlay                                      = 0x15f1;
        public static final int  ShapeAppearanceOverlay_BottomLeftDifferentCornerSize        = 0x15f2;
        public static final int  ShapeAppearanceOverlay_BottomRightCut                       = 0x15f3;
        public static final int  ShapeAppearanceOverlay_Cut                                  = 0x15f4;
        public static final int  ShapeAppearanceOverlay_DifferentCornerSize                  = 0x15f5;
        public static final int  ShapeAppearanceOverlay_MaterialComponents_BottomSheet       = 0x15f6;
        public static final int  ShapeAppearanceOverlay_MaterialComponents_Chip              = 0x15f7;
        public static final int  ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 0x15f8;
        public static final int  ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 0x15f9;
        public static final int  ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 0x15fa;
        public static final int  ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 0x15fb;
        public static final int  ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 0x15fc;
        public static final int  ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 0x15fd;
        public static final int  ShapeAppearanceOverlay_TopLeftCut                           = 0x15fe;
        public static final int  ShapeAppearanceOverlay_TopRightDifferentCornerSize          = 0x15ff;
        /**
         * 0x1600 equals 22 × 256 = 5632. ShapeAppearance_MaterialComponents sorts after every
         * ShapeAppearanceOverlay* name because '_' (95) comes after 'O' (79).
         */
        public static final int  ShapeAppearance_MaterialComponents                          = 0x1600;
        public static final int  ShapeAppearance_MaterialComponents_LargeComponent           = 0x1601;
        public static final int  ShapeAppearance_MaterialComponents_MediumComponent          = 0x1602;
        public static final int  ShapeAppearance_MaterialComponents_SmallComponent           = 0x1603;
        public static final int  ShapeAppearance_MaterialComponents_Test                     = 0x1604;
        public static final int  ShapeAppearance_MaterialComponents_Tooltip                  = 0x1605;
        /**
         * ShareMenuAnimStyle is 0x1606, and TagGroup through TagGroup_Small take 0x1607 to 0x160b.
         */
        public static final int  ShareMenuAnimStyle                                          = 0x1606;
        public static final int  TagGroup                                                    = 0x1607;
        public static final int  TagGroup_Beauty_Red                                         = 0x1608;
        public static final int  TagGroup_Beauty_Red_Inverse                                 = 0x1609;
        public static final int  TagGroup_Large                                              = 0x160a;
        public static final int  TagGroup_Small                                              = 0x160b;
        public static final int  TestStyleWithLineHeight                                     = 0x160c;
        public static final int  TestStyleWithLineHeightAppearance                           = 0x160d;
        public static final int  TestStyleWithThemeLineHeightAttribute                       = 0x160e;
        public static final int  TestStyleWithoutLineHeight                                  = 0x160f;
        public static final int  TestThemeWithLineHeight                                     = 0x1610;
        public static final int  TestThemeWithLineHeightDisabled                             = 0x1611;
        public static final int  Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 0x1612;
        public static final int  Test_Theme_MaterialComponents_MaterialCalendar              = 0x1613;
        public static final int  Test_Widget_MaterialComponents_MaterialCalendar             = 0x1614;
        public static final int  Test_Widget_MaterialComponents_MaterialCalendar_Day         = 0x1615;
        public static final int  Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 0x1616;
        /**
         * TextAppearance_AppCompat starts at 0x1617 (5655), and the TextAppearance_* names
         * continue through 0x1670 (5744).
         */
        public static final int  TextAppearance_AppCompat                                    = 0x1617;
        public static final int  TextAppearance_AppCompat_Body1                              = 0x1618;
        public static final int  TextAppearance_AppCompat_Body2                              = 0x1619;
        public static final int  TextAppearance_AppCompat_Button                             = 0x161a;
        public static final int  TextAppearance_AppCompat_Caption                            = 0x161b;
        public static final int  TextAppearance_AppCompat_Display1                           = 0x161c;
        public static final int  TextAppearance_AppCompat_Display2                           = 0x161d;
        public static final int  TextAppearance_AppCompat_Display3                           = 0x161e;
        public static final int  TextAppearance_AppCompat_Display4                           = 0x161f;
        public static final int  TextAppearance_AppCompat_Headline                           = 0x1620;
        public static final int  TextAppearance_AppCompat_Inverse                            = 0x1621;
        public static final int  TextAppearance_AppCompat_Large                              = 0x1622;
        public static final int  TextAppearance_AppCompat_Large_Inverse                      = 0x1623;
        public static final int  TextAppearance_AppCompat_Light_SearchResult_Subtitle        = 0x1624;
        public static final int  TextAppearance_AppCompat_Light_SearchResult_Title            = 0x1625;
        public static final int  TextAppearance_AppCompat_Light_Widget_PopupMenu_Large        = 0x1626;
        public static final int  TextAppearance_AppCompat_Light_Widget_PopupMenu_Small        = 0x1627;
        public static final int  TextAppearance_AppCompat_Medium                             = 0x1628;
        public static final int  TextAppearance_AppCompat_Medium_Inverse                     = 0x1629;
        public static final int  TextAppearance_AppCompat_Menu                               = 0x162a;
        public static final int  TextAppearance_AppCompat_SearchResult_Subtitle              = 0x162b;
        public static final int  TextAppearance_AppCompat_SearchResult_Title                 = 0x162c;
        public static final int  TextAppearance_AppCompat_Small                              = 0x162d;
        public static final int  TextAppearance_AppCompat_Small_Inverse                      = 0x162e;
        public static final int  TextAppearance_AppCompat_Subhead                            = 0x162f;
        public static final int  TextAppearance_AppCompat_Subhead_Inverse                    = 0x1630;
        public static final int  TextAppearance_AppCompat_Title                              = 0x1631;
        public static final int  TextAppearance_AppCompat_Title_Inverse                      = 0x1632;
        public static final int  TextAppearance_AppCompat_Tooltip                            = 0x1633;
        public static final int  TextAppearance_AppCompat_Widget_ActionBar_Menu              = 0x1634;
        public static final int  TextAppearance_AppCompat_Widget_ActionBar_Subtitle          = 0x1635;
        public static final int  TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse  = 0x1636;
        public static final int  TextAppearance_AppCompat_Widget_ActionBar_Title             = 0x1637;
        public static final int  TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse     = 0x1638;
        public static final int  TextAppearance_AppCompat_Widget_ActionMode_Subtitle         = 0x1639;
        public static final int  TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x163a;
        public static final int  TextAppearance_AppCompat_Widget_ActionMode_Title            = 0x163b;
        public static final int  TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse    = 0x163c;
        public static final int  TextAppearance_AppCompat_Widget_Button                      = 0x163d;
        public static final int  TextAppearance_AppCompat_Widget_Button_Borderless_Colored   = 0x163e;
        public static final int  TextAppearance_AppCompat_Widget_Button_Colored              = 0x163f;
        public static final int  TextAppearance_AppCompat_Widget_Button_Inverse              = 0x1640;
        public static final int  TextAppearance_AppCompat_Widget_DropDownItem                = 0x1641;
        public static final int  TextAppearance_AppCompat_Widget_PopupMenu_Header            = 0x1642;
        public static final int  TextAppearance_AppCompat_Widget_PopupMenu_Large             = 0x1643;
        public static final int  TextAppearance_AppCompat_Widget_PopupMenu_Small             = 0x1644;
        public static final int  TextAppearance_AppCompat_Widget_Switch                      = 0x1645;
        public static final int  TextAppearance_AppCompat_Widget_TextView_SpinnerItem        = 0x1646;
        public static final int  TextAppearance_Compat_Notification                          = 0x1647;
        public static final int  TextAppearance_Compat_Notification_Info                     = 0x1648;
        public static final int  TextAppearance_Compat_Notification_Info_Media               = 0x1649;
        public static final int  TextAppearance_Compat_Notification_Line2                    = 0x164a;
        public static final int  TextAppearance_Compat_Notification_Line2_Media              = 0x164b;
        public static final int  TextAppearance_Compat_Notification_Media                    = 0x164c;
        public static final int  TextAppearance_Compat_Notification_Time                     = 0x164d;
        public static final int  TextAppearance_Compat_Notification_Time_Media               = 0x164e;
        public static final int  TextAppearance_Compat_Notification_Title                    = 0x164f;
        public static final int  TextAppearance_Compat_Notification_Title_Media              = 0x1650;
        public static final int  TextAppearance_Design_CollapsingToolbar_Expanded            = 0x1651;
        public static final int  TextAppearance_Design_Counter                               = 0x1652;
        public static final int  TextAppearance_Design_Counter_Overflow                      = 0x1653;
        public static final int  TextAppearance_Design_Error                                 = 0x1654;
        public static final int  TextAppearance_Design_HelperText                            = 0x1655;
        public static final int  TextAppearance_Design_Hint                                  = 0x1656;
        public static final int  TextAppearance_Design_Placeholder                           = 0x1657;
        public static final int  TextAppearance_Design_Prefix                                = 0x1658;
        public static final int  TextAppearance_Design_Snackbar_Message                      = 0x1659;
        public static final int  TextAppearance_Design_Suffix                                = 0x165a;
        public static final int  TextAppearance_Design_Tab                                   = 0x165b;
        public static final int  TextAppearance_MaterialComponents_Badge                     = 0x165c;
        public static final int  TextAppearance_MaterialComponents_Body1                     = 0x165d;
        public static final int  TextAppearance_MaterialComponents_Body2                     = 0x165e;
        public static final int  TextAppearance_MaterialComponents_Button                    = 0x165f;
        public static final int  TextAppearance_MaterialComponents_Caption                   = 0x1660;
        public static final int  TextAppearance_MaterialComponents_Chip                      = 0x1661;
        public static final int  TextAppearance_MaterialComponents_Headline1                 = 0x1662;
        public static final int  TextAppearance_MaterialComponents_Headline2                 = 0x1663;
        public static final int  TextAppearance_MaterialComponents_Headline3                 = 0x1664;
        public static final int  TextAppearance_MaterialComponents_Headline4                 = 0x1665;
        public static final int  TextAppearance_MaterialComponents_Headline5                 = 0x1666;
        public static final int  TextAppearance_MaterialComponents_Headline6                 = 0x1667;
        public static final int  TextAppearance_MaterialComponents_Overline                  = 0x1668;
        public static final int  TextAppearance_MaterialComponents_Subtitle1                 = 0x1669;
        public static final int  TextAppearance_MaterialComponents_Subtitle2                 = 0x166a;
        public static final int  TextAppearance_MaterialComponents_Tab                       = 0x166b;
        public static final int  TextAppearance_MaterialComponents_TimePicker_Title          = 0x166c;
        public static final int  TextAppearance_MaterialComponents_Tooltip                   = 0x166d;
        public static final int  TextAppearance_Widget_AppCompat_ExpandedMenu_Item           = 0x166e;
        public static final int  TextAppearance_Widget_AppCompat_Toolbar_Subtitle            = 0x166f;
        public static final int  TextAppearance_Widget_AppCompat_Toolbar_Title               = 0x1670;
        /**
         * TextInputLayoutErrorStyle, TextInputLayoutHintStyle and TextInputLayoutStyle take 0x1671
         * to 0x1673.
         */
        public static final int  TextInputLayoutErrorStyle                                   = 0x1671;
        public static final int  TextInputLayoutHintStyle                                    = 0x1672;
        public static final int  TextInputLayoutStyle                                        = 0x1673;
        /**
         * ThemeOverlayColorAccentRed (0x1674) sorts before ThemeOverlay_* (0x1675 onward) because
         * 'C' comes before '_'.
         */
        public static final int  ThemeOverlayColorAccentRed                                  = 0x1674;
        public static final int  ThemeOverlay_AppCompat                                      = 0x1675;
        public static final int  ThemeOverlay_AppCompat_ActionBar                            = 0x1676;
        public static final int  ThemeOverlay_AppCompat_Dark                                 = 0x1677;
        public static final int  ThemeOverlay_AppCompat_Dark_ActionBar                       = 0x1678;
        public static final int  ThemeOverlay_AppCompat_DayNight                             = 0x1679;
        public static final int  ThemeOverlay_AppCompat_DayNight_ActionBar                   = 0x167a;
        public static final int  ThemeOverlay_AppCompat_Dialog                               = 0x167b;
        public static final int  ThemeOverlay_AppCompat_Dialog_Alert                         = 0x167c;
        public static final int  ThemeOverlay_AppCompat_Light                                = 0x167d;
        public static final int  ThemeOverlay_Design_TextInputEditText                       = 0x167e;
        public static final int  ThemeOverlay_MaterialComponents                             = 0x167f;
        public static final int  ThemeOverlay_MaterialComponents_ActionBar                   = 0x1680;
        public static final int  ThemeOverlay_MaterialComponents_ActionBar_Primary           = 0x1681;
        public static final int  ThemeOverlay_MaterialComponents_ActionBar_Surface           = 0x1682;
        public static final int  ThemeOverlay_MaterialComponents_AutoCompleteTextView        = 0x1683;
        public static final int  ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 0x1684;
        public static final int  ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 0x1685;
        public static final int  ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 0x1686;
        public static final int  ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 0x1687;
        public static final int  ThemeOverlay_MaterialComponents_BottomAppBar_Primary        = 0x1688;
        public static final int  ThemeOverlay_MaterialComponents_BottomAppBar_Surface        = 0x1689;
        public static final int  ThemeOverlay_MaterialComponents_BottomSheetDialog           = 0x168a;
        public static final int  ThemeOverlay_MaterialComponents_Dark                         = 0x168b;
        public static final int  ThemeOverlay_MaterialComponents_Dark_ActionBar                 = 0x168c;
        public static final int  ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog   = 0x168d;
        public static final int  ThemeOverlay_MaterialComponents_Dialog                       = 0x168e;
        public static final int  ThemeOverlay_MaterialComponents_Dialog_Alert                 = 0x168f;
        public static final int  ThemeOverlay_MaterialComponents_Dialog_Alert_Framework      = 0x1690;
        /**
         * 0x1691 is 5777, the hex value whose digits match color.color_H9 (decimal 1691). Reading
         * one value for the other would give a number off by 4086.
         */
        public static final int  ThemeOverlay_MaterialComponents_Light                         = 0x1691;
        public static final int  ThemeOverlay_MaterialComponents_Light_BottomSheetDialog   = 0x1692;
        public static final int  ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 0x1693;
        public static final int  ThemeOverlay_MaterialComponents_MaterialAlertDialog        = 0x1694;
        public static final int  ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 0x1695;
        public static final int  ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 0x1696;
        public static final int  ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 0x1697;
        public static final int  ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 0x1698;
        public static final int  ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 0x1699;
        public static final int  ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 0x169a;
        public static final int  ThemeOverlay_MaterialComponents_MaterialCalendar          = 0x169b;
        public static final int  ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 0x169c;
        public static final int  ThemeOverlay_MaterialComponents_TextInputEditText          = 0x169d;
        public static final int  ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 0x169e;
        public static final int  ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x169f;
        public static final int  ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 0x16a0;
        public static final int  ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x16a1;
        public static final int  ThemeOverlay_MaterialComponents_TimePicker                 = 0x16a2;
        public static final int  ThemeOverlay_MaterialComponents_TimePicker_Display           = 0x16a3;
        public static final int  ThemeOverlay_MaterialComponents_Toolbar_Primary            = 0x16a4;
        public static final int  ThemeOverlay_MaterialComponents_Toolbar_Surface            = 0x16a5;
        /**
         * Theme_AppCompat starts at 0x16a6 (5798), and the Theme_* names run to 0x16f2 (5874).
         */
        public static final int  Theme_AppCompat                                             = 0x16a6;
        public static final int  Theme_AppCompat_CompactMenu                                = 0x16a7;
        public static final int  Theme_AppCompat_DayNight                                   = 0x16a8;
        public static final int  Theme_AppCompat_DayNight_DarkActionBar                      = 0x16a9;
        public static final int  Theme_AppCompat_DayNight_Dialog                            = 0x16aa;
        public static final int  Theme_AppCompat_DayNight_DialogWhenLarge                   = 0x16ab;
        public static final int  Theme_AppCompat_DayNight_Dialog_Alert                         = 0x16ac;
        public static final int  Theme_AppCompat_DayNight_Dialog_MinWidth                   = 0x16ad;
        public static final int  Theme_AppCompat_DayNight_NoActionBar                       = 0x16ae;
        public static final int  Theme_AppCompat_Dialog                                         = 0x16af;
        public static final int  Theme_AppCompat_DialogWhenLarge                              = 0x16b0;
        public static final int  Theme_AppCompat_Dialog_Alert                                = 0x16b1;
        public static final int  Theme_AppCompat_Dialog_MinWidth                              = 0x16b2;
        public static final int  Theme_AppCompat_Empty                                        = 0x16b3;
        public static final int  Theme_AppCompat_Light                                         = 0x16b4;
        public static final int  Theme_AppCompat_Light_DarkActionBar                        = 0x16b5;
        public static final int  Theme_AppCompat_Light_Dialog                                    = 0x16b6;
        public static final int  Theme_AppCompat_Light_DialogWhenLarge                     = 0x16b7;
        public static final int  Theme_AppCompat_Light_Dialog_Alert                          = 0x16b8;
        public static final int  Theme_AppCompat_Light_Dialog_MinWidth                        = 0x16b9;
        public static final int  Theme_AppCompat_Light_NoActionBar                        = 0x16ba;
        public static final int  Theme_AppCompat_NoActionBar                                = 0x16bb;
        public static final int  Theme_Design                                                     = 0x16bc;
        public static final int  Theme_Design_BottomSheetDialog                              = 0x16bd;
        public static final int  Theme_Design_Light                                                 = 0x16be;
        public static final int  Theme_Design_Light_BottomSheetDialog                         = 0x16bf;
        public static final int  Theme_Design_Light_NoActionBar                              = 0x16c0;
        public static final int  Theme_Design_NoActionBar                                         = 0x16c1;
        public static final int  Theme_MaterialComponents                                      = 0x16c2;
        public static final int  Theme_MaterialComponents_BottomSheetDialog                  = 0x16c3;
        public static final int  Theme_MaterialComponents_Bridge                            = 0x16c4;
        public static final int  Theme_MaterialComponents_CompactMenu                            = 0x16c5;
        /**
         * Theme_MaterialComponents_DayNight is 0x16c6. The next field,
         * Theme_MaterialComponents_DayNight_BottomSheetDialog, continues at 0x16c7 after the blank
         * line and change of spacing.
         */
        public static final int  Theme_MaterialComponents_DayNight                                    = 0x16c6;

        public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 0x16c7;
        public static final int Theme_MaterialComponents_DayNight_Bridge = 0x16c8;
        public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 0x16c9;
        public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 0x16ca;
        public static final int Theme_MaterialComponents_DayNight_Dialog = 0x16cb;
        public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 0x16cc;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 0x16cd;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 0x16ce;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 0x16cf;
        public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 0x16d0;
        public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 0x16d1;
        public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 0x16d2;
        public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 0x16d3;
        public static final int Theme_MaterialComponents_DayNight_NoActionBar = 0x16d4;
        public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 0x16d5;
        public static final int Theme_MaterialComponents_Dialog = 0x16d6;
        public static final int Theme_MaterialComponents_DialogWhenLarge = 0x16d7;
        public static final int Theme_MaterialComponents_Dialog_Alert = 0x16d8;
        public static final int Theme_MaterialComponents_Dialog_Alert_Bridge = 0x16d9;
        public static final int Theme_MaterialComponents_Dialog_Bridge = 0x16da;
        public static final int Theme_MaterialComponents_Dialog_FixedSize = 0x16db;
        public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 0x16dc;
        public static final int Theme_MaterialComponents_Dialog_MinWidth = 0x16dd;
        public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 0x16de;
        public static final int Theme_MaterialComponents_Light = 0x16df;
        public static final int Theme_MaterialComponents_Light_BarSize = 0x16e0;
        public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 0x16e1;
        public static final int Theme_MaterialComponents_Light_Bridge = 0x16e2;
        public static final int Theme_MaterialComponents_Light_DarkActionBar = 0x16e3;
        public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x16e4;
        public static final int Theme_MaterialComponents_Light_Dialog = 0x16e5;
        public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 0x16e6;
        public static final int Theme_MaterialComponents_Light_Dialog_Alert = 0x16e7;
        public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 0x16e8;
        public static final int Theme_MaterialComponents_Light_Dialog_Bridge = 0x16e9;
        public static final int Theme_MaterialComponents_Light_Dialog_FixedSize = 0x16ea;
        public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 0x16eb;
        public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 0x16ec;
        public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 0x16ed;
        public static final int Theme_MaterialComponents_Light_LargeTouch = 0x16ee;
        public static final int Theme_MaterialComponents_Light_NoActionBar = 0x16ef;
        public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 0x16f0;
        public static final int Theme_MaterialComponents_NoActionBar = 0x16f1;
        public static final int Theme_MaterialComponents_NoActionBar_Bridge = 0x16f2;
        /**
         * ToolbarStyle (0x16f3), TrackOverflowMenuStyle (0x16f4) and TrackTheme (0x16f5) come
         * between the Theme_* names and Widget_*.
         */
        public static final int ToolbarStyle = 0x16f3;
        public static final int TrackOverflowMenuStyle = 0x16f4;
        public static final int TrackTheme = 0x16f5;
        /**
         * The Widget_* names take 0x16f6 to 0x17be (5878 to 6078), covering the AppCompat, Compat,
         * Design, MaterialComponents and Support groups in alphabetical order.
         */
        public static final int Widget_AppCompat_ActionBar = 0x16f6;
        public static final int Widget_AppCompat_ActionBar_Solid = 0x16f7;
        public static final int Widget_AppCompat_ActionBar_TabBar = 0x16f8;
        public static final int Widget_AppCompat_ActionBar_TabText = 0x16f9;
        public static final int Widget_AppCompat_ActionBar_TabView = 0x16fa;
        public static final int Widget_AppCompat_ActionButton = 0x16fb;
        public static final int Widget_AppCompat_ActionButton_CloseMode = 0x16fc;
        public static final int Widget_AppCompat_ActionButton_Overflow = 0x16fd;
        public static final int Widget_AppCompat_ActionMode = 0x16fe;
        public static final int Widget_AppCompat_ActivityChooserView = 0x16ff;
        public static final int Widget_AppCompat_AutoCompleteTextView = 0x1700;
        public static final int Widget_AppCompat_Button = 0x1701;
        public static final int Widget_AppCompat_ButtonBar = 0x1702;
        public static final int Widget_AppCompat_ButtonBar_AlertDialog = 0x1703;
        public static final int Widget_AppCompat_Button_Borderless = 0x1704;
        public static final int Widget_AppCompat_Button_Borderless_Colored = 0x1705;
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x1706;
        public static final int Widget_AppCompat_Button_Colored = 0x1707;
        public static final int Widget_AppCompat_Button_Small = 0x1708;
        public static final int Widget_AppCompat_CompoundButton_CheckBox = 0x1709;
        public static final int Widget_AppCompat_CompoundButton_RadioButton = 0x170a;
        public static final int Widget_AppCompat_CompoundButton_Switch = 0x170b;
        public static final int Widget_AppCompat_DrawerArrowToggle = 0x170c;
        public static final int Widget_AppCompat_DropDownItem_Spinner = 0x170d;
        public static final int Widget_AppCompat_EditText = 0x170e;
        public static final int Widget_AppCompat_ImageButton = 0x170f;
        public static final int Widget_AppCompat_Light_ActionBar = 0x1710;
        public static final int Widget_AppCompat_Light_ActionBar_Solid = 0x1711;
        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0x1712;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar = 0x1713;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0x1714;
        public static final int Widget_AppCompat_Light_ActionBar_TabText = 0x1715;
        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x1716;
        public static final int Widget_AppCompat_Light_ActionBar_TabView = 0x1717;
        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x1718;
        public static final int Widget_AppCompat_Light_ActionButton = 0x1719;
        public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 0x171a;
        public static final int Widget_AppCompat_Light_ActionButton_Overflow = 0x171b;
        public static final int Widget_AppCompat_Light_ActionMode_Inverse = 0x171c;
        public static final int Widget_AppCompat_Light_ActivityChooserView = 0x171d;
        public static final int Widget_AppCompat_Light_AutoCompleteTextView = 0x171e;
        public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 0x171f;
        public static final int Widget_AppCompat_Light_ListPopupWindow = 0x1720;
        public static final int Widget_AppCompat_Light_ListView_DropDown = 0x1721;
        public static final int Widget_AppCompat_Light_PopupMenu = 0x1722;
        public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 0x1723;
        public static final int Widget_AppCompat_Light_SearchView = 0x1724;
        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 0x1725;
        public static final int Widget_AppCompat_ListMenuView = 0x1726;
        public static final int Widget_AppCompat_ListPopupWindow = 0x1727;
        public static final int Widget_AppCompat_ListView = 0x1728;
        public static final int Widget_AppCompat_ListView_DropDown = 0x1729;
        public static final int Widget_AppCompat_ListView_Menu = 0x172a;
        public static final int Widget_AppCompat_PopupMenu = 0x172b;
        public static final int Widget_AppCompat_PopupMenu_Overflow = 0x172c;
        public static final int Widget_AppCompat_PopupWindow = 0x172d;
        public static final int Widget_AppCompat_ProgressBar = 0x172e;
        public static final int Widget_AppCompat_ProgressBar_Horizontal = 0x172f;
        public static final int Widget_AppCompat_RatingBar = 0x1730;
        public static final int Widget_AppCompat_RatingBar_Indicator = 0x1731;
        public static final int Widget_AppCompat_RatingBar_Small = 0x1732;
        public static final int Widget_AppCompat_SearchView = 0x1733;
        public static final int Widget_AppCompat_SearchView_ActionBar = 0x1734;
        public static final int Widget_AppCompat_SeekBar = 0x1735;
        public static final int Widget_AppCompat_SeekBar_Discrete = 0x1736;
        public static final int Widget_AppCompat_Spinner = 0x1737;
        public static final int Widget_AppCompat_Spinner_DropDown = 0x1738;
        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 0x1739;
        public static final int Widget_AppCompat_Spinner_Underlined = 0x173a;
        public static final int Widget_AppCompat_TextView = 0x173b;
        public static final int Widget_AppCompat_TextView_SpinnerItem = 0x173c;
        public static final int Widget_AppCompat_Toolbar = 0x173d;
        public static final int Widget_AppCompat_Toolbar_Button_Navigation = 0x173e;
        public static final int Widget_Compat_NotificationActionContainer = 0x173f;
        public static final int Widget_Compat_NotificationActionText = 0x1740;
        public static final int Widget_Design_AppBarLayout = 0x1741;
        public static final int Widget_Design_BottomNavigationView = 0x1742;
        public static final int Widget_Design_BottomSheet_Modal = 0x1743;
        public static final int Widget_Design_CollapsingToolbar = 0x1744;
        public static final int Widget_Design_FloatingActionButton = 0x1745;
        public static final int Widget_Design_NavigationView = 0x1746;
        public static final int Widget_Design_ScrimInsetsFrameLayout = 0x1747;
        public static final int Widget_Design_Snackbar = 0x1748;
        public static final int Widget_Design_TabLayout = 0x1749;
        public static final int Widget_Design_TextInputEditText = 0x174a;
        public static final int Widget_Design_TextInputLayout = 0x174b;
        public static final int Widget_MaterialComponents_ActionBar_Primary = 0x174c;
        public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 0x174d;
        public static final int Widget_MaterialComponents_ActionBar_Solid = 0x174e;
        public static final int Widget_MaterialComponents_ActionBar_Surface = 0x174f;
        public static final int Widget_MaterialComponents_AppBarLayout_Primary = 0x1750;
        public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 0x1751;
        public static final int Widget_MaterialComponents_AppBarLayout_Surface = 0x1752;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 0x1753;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 0x1754;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 0x1755;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 0x1756;
        public static final int Widget_MaterialComponents_Badge = 0x1757;
        public static final int Widget_MaterialComponents_BottomAppBar = 0x1758;
        public static final int Widget_MaterialComponents_BottomAppBar_Colored = 0x1759;
        public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 0x175a;
        public static final int Widget_MaterialComponents_BottomNavigationView = 0x175b;
        public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 0x175c;
        public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 0x175d;
        public static final int Widget_MaterialComponents_BottomSheet = 0x175e;
        public static final int Widget_MaterialComponents_BottomSheet_Modal = 0x175f;
        public static final int Widget_MaterialComponents_Button = 0x1760;
        public static final int Widget_MaterialComponents_Button_Icon = 0x1761;
        public static final int Widget_MaterialComponents_Button_OutlinedButton = 0x1762;
        public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 0x1763;
        public static final int Widget_MaterialComponents_Button_TextButton = 0x1764;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 0x1765;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 0x1766;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 0x1767;
        public static final int Widget_MaterialComponents_Button_TextButton_Icon = 0x1768;
        public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 0x1769;
        public static final int Widget_MaterialComponents_Button_UnelevatedButton = 0x176a;
        public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 0x176b;
        public static final int Widget_MaterialComponents_CardView = 0x176c;
        public static final int Widget_MaterialComponents_CheckedTextView = 0x176d;
        public static final int Widget_MaterialComponents_ChipGroup = 0x176e;
        public static final int Widget_MaterialComponents_Chip_Action = 0x176f;
        public static final int Widget_MaterialComponents_Chip_Choice = 0x1770;
        public static final int Widget_MaterialComponents_Chip_Entry = 0x1771;
        public static final int Widget_MaterialComponents_Chip_Filter = 0x1772;
        public static final int Widget_MaterialComponents_CircularProgressIndicator = 0x1773;
        public static final int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall = 0x1774;
        public static final int Widget_MaterialComponents_CircularProgressIndicator_Medium = 0x1775;
        public static final int Widget_MaterialComponents_CircularProgressIndicator_Small = 0x1776;
        public static final int Widget_MaterialComponents_CollapsingToolbar = 0x1777;
        public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 0x1778;
        public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 0x1779;
        public static final int Widget_MaterialComponents_CompoundButton_Switch = 0x177a;
        public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 0x177b;
        public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 0x177c;
        public static final int Widget_MaterialComponents_FloatingActionButton = 0x177d;
        public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 0x177e;
        public static final int Widget_MaterialComponents_LinearProgressIndicator = 0x177f;
        public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 0x1780;
        public static final int Widget_MaterialComponents_MaterialCalendar = 0x1781;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day = 0x1782;
        public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 0x1783;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 0x1784;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 0x1785;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 0x1786;
        public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 0x1787;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = 0x1788;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 0x1789;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 0x178a;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 0x178b;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 0x178c;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 0x178d;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 0x178e;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 0x178f;
        public static final int Widget_MaterialComponents_MaterialCalendar_Item = 0x1790;
        public static final int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton = 0x1791;
        public static final int Widget_MaterialComponents_MaterialCalendar_MonthTextView = 0x1792;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year = 0x1793;
        public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = 0x1794;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 0x1795;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 0x1796;
        public static final int Widget_MaterialComponents_NavigationView = 0x1797;
        public static final int Widget_MaterialComponents_PopupMenu = 0x1798;
        public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 0x1799;
        public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 0x179a;
        public static final int Widget_MaterialComponents_PopupMenu_Overflow = 0x179b;
        public static final int Widget_MaterialComponents_ProgressIndicator = 0x179c;
        public static final int Widget_MaterialComponents_ShapeableImageView = 0x179d;
        public static final int Widget_MaterialComponents_Slider = 0x179e;
        public static final int Widget_MaterialComponents_Snackbar = 0x179f;
        public static final int Widget_MaterialComponents_Snackbar_FullWidth = 0x17a0;
        public static final int Widget_MaterialComponents_Snackbar_TextView = 0x17a1;
        public static final int Widget_MaterialComponents_TabLayout = 0x17a2;
        public static final int Widget_MaterialComponents_TabLayout_Colored = 0x17a3;
        public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 0x17a4;
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 0x17a5;
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x17a6;
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 0x17a7;
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x17a8;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 0x17a9;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 0x17aa;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 0x17ab;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 0x17ac;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 0x17ad;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 0x17ae;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 0x17af;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 0x17b0;
        public static final int Widget_MaterialComponents_TextView = 0x17b1;
        public static final int Widget_MaterialComponents_TimePicker = 0x17b2;
        public static final int Widget_MaterialComponents_TimePicker_Button = 0x17b3;
        public static final int Widget_MaterialComponents_TimePicker_Clock = 0x17b4;
        public static final int Widget_MaterialComponents_TimePicker_Display = 0x17b5;
        public static final int Widget_MaterialComponents_TimePicker_Display_TextInputEditText = 0x17b6;
        public static final int Widget_MaterialComponents_TimePicker_ImageButton = 0x17b7;
        public static final int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 0x17b8;
        public static final int Widget_MaterialComponents_Toolbar = 0x17b9;
        public static final int Widget_MaterialComponents_Toolbar_Primary = 0x17ba;
        public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 0x17bb;
        public static final int Widget_MaterialComponents_Toolbar_Surface = 0x17bc;
        public static final int Widget_MaterialComponents_Tooltip = 0x17bd;
        public static final int Widget_Support_CoordinatorLayout = 0x17be;
        /**
         * The lowercase style names take 0x17bf to 0x17ca (6079 to 6090). They sort after every
         * uppercase name because lowercase letters follow uppercase in character order.
         */
        public static final int common_btn = 0x17bf;
        public static final int common_btn_20w1_w1_t3_corners_3 = 0x17c0;
        public static final int common_btn_h4_w1_t1_corners_10 = 0x17c1;
        public static final int common_btn_r3_w1_t1_corners_10 = 0x17c2;
        /**
         * popupAnimation (0x17c3), search_popupAnimation (0x17c5) and search_share_menu_animation
         * (0x17c6) are styles. The animation resources with similar names, such as
         * search_anim_popup_enter (46), live in anim with much smaller values.
         */
        public static final int popupAnimation = 0x17c3;
        public static final int search_RadioButtonStyle = 0x17c4;
        public static final int search_popupAnimation = 0x17c5;
        public static final int search_share_menu_animation = 0x17c6;
        public static final int test_text_style = 0x17c7;
        public static final int video_popup_toast_anim = 0x17c8;
        public static final int video_style_dialog_progress = 0x17c9;
        /**
         * 0x17ca equals 6090, the highest style value. styleable begins at 6419.
         */
        public static final int video_vertical_progressBar = 0x17ca;
    }

    /**
     * Each styleable name is an owner prefix, an underscore and an attribute name, and each
     * owner's entries form one consecutive block. Blocks are not always declared in value order:
     * Constraint_* (6609 to 6721) is declared after ConstraintSet_* (6815 to 6926). The values run
     * from 6419 up to 7770 and then from 8117 to 8200, so the next free number has to be found by
     * value.
     */
    public static final class styleable {
        /**
         * BottomNavigationView entries take 6419 to 6424, from itemRippleColor to menu.
         * NavigationView_menu (7506) is a different number for the same attribute suffix.
         */
        public static final int BottomNavigationView_itemRippleColor = 6419;
        public static final int BottomNavigationView_itemTextAppearanceActive = 6420;
        public static final int BottomNavigationView_itemTextAppearanceInactive = 6421;
        public static final int BottomNavigationView_itemTextColor = 6422;
        public static final int BottomNavigationView_labelVisibilityMode = 6423;
        public static final int BottomNavigationView_menu = 6424;

        /**
         * BottomSheetBehavior_Layout takes 6425 to 6437. Its android_elevation entry (6425) is
         * separate from the plain elevation entries of other owners, such as
         * FloatingActionButton_elevation (7055).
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

        /**
         * ButtonBarLayout has the single entry allowStacking at 6438.
         */
        public static final int ButtonBarLayout_allowStacking = 6438;

        /**
         * CEditText entries take 6439 to 6462. Several suffixes appear as plain attributes too,
         * such as select_bg (attr 1162, here 6460) and text_color (attr 1330, here 6461). The
         * right_iamge_* names are referenced exactly as spelled.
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
         * CardView entries take 6463 to 6475. The two android_* entries come first, then
         * cardBackgroundColor onward.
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
         * Chip entries take 6476 to 6517. The android_* entries (6476 to 6482) precede the rest
         * because 'a' sorts before every other initial letter used here.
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
         * ChipGroup entries take 6518 to 6524, right after Chip_textStartPadding (6517).
         */
        public static final int ChipGroup_checkedChip = 6518;
        public static final int ChipGroup_chipSpacing = 6519;
        public static final int ChipGroup_chipSpacingHorizontal = 6520;
        public static final int ChipGroup_chipSpacingVertical = 6521;
        public static final int ChipGroup_selectionRequired = 6522;
        public static final int ChipGroup_singleLine = 6523;
        public static final int ChipGroup_singleSelection = 6524;

        /**
         * CircleImageView entries take 6525 to 6528.
         */
        public static final int CircleImageView_civ_border_color = 6525;
        public static final int CircleImageView_civ_border_overlay = 6526;
        public static final int CircleImageView_civ_border_width = 6527;
        public static final int CircleImageView_civ_circle_background_color = 6528;

        /**
         * CircularProgressIndicator (6529 to 6531) and CircularProgressView (6532 to 6538) are
         * different owners with adjacent blocks. Neither relates in value to id.cpv_progress
         * (3491).
         */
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

        /**
         * ClockFaceView (6539, 6540) and ClockHandView (6541 to 6543) are adjacent.
         * ClockHandView_selectorSize (6543) is distinct from attr.selectorSize (1169).
         */
        public static final int ClockFaceView_clockFaceBackgroundColor = 6539;
        public static final int ClockFaceView_clockNumberTextColor = 6540;

        public static final int ClockHandView_clockHandColor = 6541;
        public static final int ClockHandView_materialCircleRadius = 6542;
        public static final int ClockHandView_selectorSize = 6543;

        /**
         * CollapsingToolbarLayout entries take 6544 to 6560, and CollapsingToolbarLayout_Layout
         * follows at 6561 and 6562. The _Layout owner is its own block, although its name extends
         * the first.
         */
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
         * ColorStateListItem_alpha (6563) and ColorStateListItem_android_alpha (6564) are two
         * entries. The android_ prefix is part of the name and selects a different number.
         */
        public static final int ColorStateListItem_alpha = 6563;
        public static final int ColorStateListItem_android_alpha = 6564;
        public static final int ColorStateListItem_android_color = 6565;

        /**
         * CommonCardTitleView entries take 6566 to 6572.
         */
        public static final int CommonCardTitleView_cct_actionIcon = 6566;
        public static final int CommonCardTitleView_cct_actionTxt = 6567;
        public static final int CommonCardTitleView_cct_background = 6568;
        public static final int CommonCardTitleView_cct_desc = 6569;
        public static final int CommonCardTitleView_cct_hasAction = 6570;
        public static final int CommonCardTitleView_cct_iconRes = 6571;
        public static final int CommonCardTitleView_cct_title = 6572;

        /**
         * CommonTabLayout entries take 6573 to 6604. The same tl_* suffixes recur under
         * SegmentTabLayout (7590 to 7613) and SlidingTabLayout (7721 to 7745) with different
         * values. For example, tl_indicator_color is 6584 here, 7599 under SegmentTabLayout and
         * 7724 under SlidingTabLayout.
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
         * CompoundButton entries take 6605 to 6608. The next value, 6609, belongs to
         * Constraint_android_alpha, which is declared much further down.
         */
        public static final int CompoundButton_android_button = 6605;
        public static final int CompoundButton_buttonCompat = 6606;
        public static final int CompoundButton_buttonTint = 6607;
        public static final int CompoundButton_buttonTintMode = 6608;

        /**
         * ConstraintLayout_Layout entries take 6722 to 6812. This block starts at 6722, not at
         * 6609, because the Constraint_* block declared later holds 6609 to 6721.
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
         * ConstraintLayout_placeholder has two entries, 6813 and 6814, between
         * ConstraintLayout_Layout and ConstraintSet.
         */
        public static final int ConstraintLayout_placeholder_content = 6813;
        public static final int ConstraintLayout_placeholder_placeholder_emptyVisibility = 6814;

        /**
         * ConstraintSet entries take 6815 to 6926. Each suffix here also appears under
         * Constraint_* about 206 lower, but not uniformly, because ConstraintSet has
         * deriveConstraintsFrom and Constraint has progress and visibilityMode. Each name must be
         * used as written.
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

        /**
         * ConstraintSet_drawPath (6852) continues directly after deriveConstraintsFrom (6851); the
         * blank line does not interrupt the numbering.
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
         * Constraint_* entries take 6609 to 6721, filling the values between CompoundButton (6608)
         * and ConstraintLayout_Layout (6722), although they are declared after ConstraintSet.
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
        public static final int Constraint_progress = 6718;
        public static final int Constraint_transitionEasing = 6719;
        public static final int Constraint_transitionPathRotate = 6720;
        public static final int Constraint_visibilityMode = 6721;
        /**
         * CoordinatorLayout takes 6927 and 6928, and CoordinatorLayout_Layout takes 6929 to 6935.
         * These continue directly after ConstraintSet_transitionPathRotate (6926).
         */
        public static final int CoordinatorLayout_keylines = 6927;
        public static final int CoordinatorLayout_statusBarBackground = 6928;
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 6929;
        public static final int CoordinatorLayout_Layout_layout_anchor = 6930;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 6931;
        public static final int CoordinatorLayout_Layout_layout_behavior = 6932;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 6933;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 6934;
        public static final int CoordinatorLayout_Layout_layout_keyline = 6935;
        /**
         * CustomAttribute entries take 6936 to 6944.
         */
        public static final int CustomAttribute_attributeName = 6936;
        public static final int CustomAttribute_customBoolean = 6937;
        public static final int CustomAttribute_customColorDrawableValue = 6938;
        public static final int CustomAttribute_customColorValue = 6939;
        public static final int CustomAttribute_customDimension = 6940;
        public static final int CustomAttribute_customFloatValue = 6941;
        public static final int CustomAttribute_customIntegerValue = 6942;
        public static final int CustomAttribute_customPixelDimension = 6943;
        public static final int CustomAttribute_customStringValue = 6944;
        /**
         * DYSearchBar (6945, 6946), DYTabLayout (6947 to 6957) and DYTitleBar (6958 to 6981) are
         * consecutive blocks. The dy_* view ids in id (3530 to 3551) are unrelated numbers.
         */
        public static final int DYSearchBar_bg_color = 6945;
        public static final int DYSearchBar_color_style = 6946;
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
        /**
         * DashLineView (6982 to 6985), DesignTheme (6986, 6987) and DialView (6988 to 6994) follow
         * one another.
         */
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
        /**
         * DrawerArrowToggle entries take 6995 to 7002. DrawerArrowToggle_thickness (7002) and
         * attr.thickness (1337) are distinct.
         */
        public static final int DrawerArrowToggle_arrowHeadLength = 6995;
        public static final int DrawerArrowToggle_arrowShaftLength = 6996;
        public static final int DrawerArrowToggle_barLength = 6997;
        public static final int DrawerArrowToggle_color = 6998;
        public static final int DrawerArrowToggle_drawableSize = 6999;
        public static final int DrawerArrowToggle_gapBetweenBars = 7000;
        public static final int DrawerArrowToggle_spinBars = 7001;
        public static final int DrawerArrowToggle_thickness = 7002;
        /**
         * ExpandTextView (7003 to 7010), ExpandableTextView (7011 to 7019) and ExpandedTextView
         * (7020) are three different owners with similar names. A missing or extra letter in the
         * prefix selects another block.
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
         * ExtendedFloatingActionButton_Behavior_Layout holds 7027 and 7028 but is declared before
         * ExtendedFloatingActionButton's own entries (7021 to 7026). Declaration order and value
         * order differ here.
         */
        public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoHide = 7027;
        public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoShrink = 7028;
        public static final int ExtendedFloatingActionButton_collapsedSize = 7021;
        public static final int ExtendedFloatingActionButton_elevation = 7022;
        public static final int ExtendedFloatingActionButton_extendMotionSpec = 7023;
        public static final int ExtendedFloatingActionButton_hideMotionSpec = 7024;
        public static final int ExtendedFloatingActionButton_showMotionSpec = 7025;
        public static final int ExtendedFloatingActionButton_shrinkMotionSpec = 7026;
        /**
         * FlexboxLayout takes 7029 to 7040, and FlexboxLayout_Layout takes 7041 to 7050.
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
         * FloatingActionButton_Behavior_Layout_behavior_autoHide (7068) and FlowLayout (7069,
         * 7070) are declared before FloatingActionButton's own block (7051 to 7067). In value,
         * they follow it.
         */
        public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 7068;
        public static final int FlowLayout_itemSpacing = 7069;
        public static final int FlowLayout_lineSpacing = 7070;
        /**
         * FloatingActionButton entries take 7051 to 7067, between FlexboxLayout_Layout (7050) and
         * its Behavior entry (7068).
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
         * FontFamilyFont entries take 7077 to 7086 but are declared before FontFamily (7071 to
         * 7076). FontFamilyFont_android_fontStyle (7078) and FontFamilyFont_fontStyle (7083) are
         * distinct entries.
         */
        public static final int FontFamilyFont_android_font = 7077;
        public static final int FontFamilyFont_android_fontStyle = 7078;
        public static final int FontFamilyFont_android_fontVariationSettings = 7079;
        public static final int FontFamilyFont_android_fontWeight = 7080;
        public static final int FontFamilyFont_android_ttcIndex = 7081;
        public static final int FontFamilyFont_font = 7082;

        /**
         * The spacing change around '=' has no effect on the values. FontFamilyFont_fontStyle to
         * _ttcIndex continue at 7083 to 7086, and attr.ttcIndex (1431) is unrelated.
         */
        public static final int FontFamilyFont_fontStyle=7083;
        public static final int FontFamilyFont_fontVariationSettings=7084;
        public static final int FontFamilyFont_fontWeight=7085;
        public static final int FontFamilyFont_ttcIndex=7086;
        /**
         * FontFamily entries take 7071 to 7076, below the FontFamilyFont block declared above
         * them.
         */
        public static final int FontFamily_fontProviderAuthority=7071;
        public static final int FontFamily_fontProviderCerts=7072;
        public static final int FontFamily_fontProviderFetchStrategy=7073;
        public static final int FontFamily_fontProviderFetchTimeout=7074;
        public static final int FontFamily_fontProviderPackage=7075;
        public static final int FontFamily_fontProviderQuery=7076;
        /**
         * ForegroundLinearLayout (7087 to 7089), Fragment (7090 to 7092) and FragmentContainerView
         * (7093, 7094) follow in value.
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
         * GlobalSearchIndicChartView has the single entry isLand at 7095.
         */
        public static final int GlobalSearchIndicChartView_isLand=7095;
        /**
         * GradientColor takes 7096 to 7107, and GradientColorItem takes 7108 and 7109.
         */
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
        /**
         * ImageFilterView entries take 7110 to 7118. ImageFilterView_warmth (7118) and attr.warmth
         * (1452) are different numbers.
         */
        public static final int ImageFilterView_altSrc=7110;
        public static final int ImageFilterView_brightness=7111;
        public static final int ImageFilterView_contrast=7112;
        public static final int ImageFilterView_crossfade=7113;
        public static final int ImageFilterView_overlay=7114;
        public static final int ImageFilterView_round=7115;
        public static final int ImageFilterView_roundPercent=7116;
        public static final int ImageFilterView_saturation=7117;
        public static final int ImageFilterView_warmth=7118;
        /**
         * Insets takes 7119 to 7121.
         */
        public static final int Insets_paddingBottomSystemWindowInsets=7119;
        public static final int Insets_paddingLeftSystemWindowInsets=7120;
        public static final int Insets_paddingRightSystemWindowInsets=7121;
        /**
         * KeyAttribute (7122 to 7139), KeyCycle (7140 to 7159), KeyPosition (7160 to 7171),
         * KeyTimeCycle (7172 to 7191) and KeyTrigger (7192 to 7201) share suffixes such as
         * framePosition. That suffix is 7135, 7151, 7162, 7183 and 7192 respectively.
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
         * Layout entries take 7202 to 7269. Suffixes such as layout_constraintTop_toTopOf also
         * exist under Constraint_*, ConstraintSet_* and ConstraintLayout_Layout_*, each with its
         * own value.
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
         * LinearLayoutCompat_Layout (7279 to 7282) is declared before LinearLayoutCompat's own
         * entries (7270 to 7278), so the file shows the higher values first.
         */
        public static final int LinearLayoutCompat_Layout_android_layout_gravity=7279;
        public static final int LinearLayoutCompat_Layout_android_layout_height=7280;
        public static final int LinearLayoutCompat_Layout_android_layout_weight=7281;
        public static final int LinearLayoutCompat_Layout_android_layout_width=7282;
        public static final int LinearLayoutCompat_android_baselineAligned=7270;
        public static final int LinearLayoutCompat_android_baselineAlignedChildIndex=7271;
        public static final int LinearLayoutCompat_android_gravity=7272;
        public static final int LinearLayoutCompat_android_orientation=7273;
        public static final int LinearLayoutCompat_android_weightSum=7274;
        public static final int LinearLayoutCompat_divider=7275;
        public static final int LinearLayoutCompat_dividerPadding=7276;
        public static final int LinearLayoutCompat_measureWithLargestChild=7277;
        public static final int LinearLayoutCompat_showDividers=7278;
        /**
         * LinearProgressIndicator takes 7283 and 7284, and ListPopupWindow takes 7285 and 7286.
         */
        public static final int LinearProgressIndicator_indeterminateAnimationType=7283;
        public static final int LinearProgressIndicator_indicatorDirectionLinear=7284;
        public static final int ListPopupWindow_android_dropDownHorizontalOffset=7285;
        public static final int ListPopupWindow_android_dropDownVerticalOffset=7286;
        /**
         * LottieAnimationView entries take 7287 to 7303, alphabetical by suffix.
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
        /**
         * MaterialAlertDialog takes 7304 to 7307, and MaterialAlertDialogTheme takes 7308 to 7312.
         */
        public static final int MaterialAlertDialog_backgroundInsetBottom=7304;
        public static final int MaterialAlertDialog_backgroundInsetEnd=7305;
        public static final int MaterialAlertDialog_backgroundInsetStart=7306;
        public static final int MaterialAlertDialog_backgroundInsetTop=7307;
        public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle=7308;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTheme=7309;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle=7310;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle=7311;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle=7312;
        /**
         * MaterialAutoCompleteTextView has one entry, android_inputType at 7313, distinct from
         * SearchView_android_inputType (7575).
         */
        public static final int MaterialAutoCompleteTextView_android_inputType=7313;
        /**
         * MaterialButtonToggleGroup (7335 to 7337) is declared before MaterialButton (7314 to
         * 7334), which it follows in value.
         */
        public static final int MaterialButtonToggleGroup_checkedButton=7335;
        public static final int MaterialButtonToggleGroup_selectionRequired=7336;
        public static final int MaterialButtonToggleGroup_singleSelection=7337;
        /**
         * MaterialButton entries take 7314 to 7334, from android_background to strokeWidth.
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
         * MaterialCalendarItem (7348 to 7357) is declared before MaterialCalendar (7338 to 7347),
         * which it follows in value.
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
         * MaterialCalendar entries take 7338 to 7347. Its yearSelectedStyle, yearStyle and
         * yearTodayStyle (7345 to 7347) match attr 1468 to 1470 in name only.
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
        /**
         * MaterialCardView entries take 7358 to 7369.
         */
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
        /**
         * MaterialCheckBox_buttonTint (7370), MaterialRadioButton_buttonTint (7404) and
         * CompoundButton_buttonTint (6607) are three values for one suffix.
         */
        public static final int MaterialCheckBox_buttonTint=7370;
        public static final int MaterialCheckBox_useMaterialThemeColors=7371;
        /**
         * MaterialComponentsTheme entries take 7372 to 7403. Its textAppearance* suffixes match
         * attr 1301 to 1322 in name, not in value.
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
        public static final int MaterialRadioButton_buttonTint=7404;
        public static final int MaterialRadioButton_useMaterialThemeColors=7405;
        /**
         * MaterialShape (7406, 7407), MaterialTextAppearance (7408 to 7410), MaterialTextView
         * (7411 to 7413), MaterialTimePicker (7414, 7415) and MaterialToolbar (7416) follow one
         * another.
         */
        public static final int MaterialShape_shapeAppearance=7406;
        public static final int MaterialShape_shapeAppearanceOverlay=7407;
        public static final int MaterialTextAppearance_android_letterSpacing=7408;
        public static final int MaterialTextAppearance_android_lineHeight=7409;
        public static final int MaterialTextAppearance_lineHeight=7410;
        public static final int MaterialTextView_android_lineHeight=7411;
        public static final int MaterialTextView_android_textAppearance=7412;
        public static final int MaterialTextView_lineHeight=7413;
        public static final int MaterialTimePicker_clockIcon=7414;
        public static final int MaterialTimePicker_keyboardIcon=7415;
        public static final int MaterialToolbar_navigationIconTint=7416;
        /**
         * MenuGroup entries take 7417 to 7422 and continue after the blank line with android_id at
         * 7419.
         */
        public static final int MenuGroup_android_checkableBehavior=7417;
        public static final int MenuGroup_android_enabled=7418;

        public static final int MenuGroup_android_id = 7419;
        public static final int MenuGroup_android_menuCategory = 7420;
        public static final int MenuGroup_android_orderInCategory = 7421;
        public static final int MenuGroup_android_visible = 7422;
        /**
         * MenuItem entries take 7423 to 7445. MenuItem_showAsAction (7444) and attr.showAsAction
         * (1176) are distinct.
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
        /**
         * MenuView entries take 7446 to 7454.
         */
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
         * MockView entries take 7455 to 7460.
         */
        public static final int MockView_mock_diagonalsColor = 7455;
        public static final int MockView_mock_label = 7456;
        public static final int MockView_mock_labelBackgroundColor = 7457;
        public static final int MockView_mock_labelColor = 7458;
        public static final int MockView_mock_showDiagonals = 7459;
        public static final int MockView_mock_showLabel = 7460;
        /**
         * Motion (7461 to 7466), MotionHelper (7467, 7468), MotionLayout (7469 to 7474),
         * MotionScene (7475, 7476) and MotionTelltales (7477 to 7479) are consecutive blocks.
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
        /**
         * MsgView entries take 7480 to 7485.
         */
        public static final int MsgView_mv_backgroundColor = 7480;
        public static final int MsgView_mv_cornerRadius = 7481;
        public static final int MsgView_mv_isRadiusHalfHeight = 7482;
        public static final int MsgView_mv_isWidthHeightEqual = 7483;
        public static final int MsgView_mv_strokeColor = 7484;
        public static final int MsgView_mv_strokeWidth = 7485;
        /**
         * NavigationView entries take 7486 to 7508.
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
        public static final int NavigationView_shapeAppearance = 7507;
        public static final int NavigationView_shapeAppearanceOverlay = 7508;
        /**
         * NestedStickyScrollLayout takes 7509 and 7510, matching attr scroll_source_view (1152)
         * and sticky_view (1221) in name only.
         */
        public static final int NestedStickyScrollLayout_scroll_source_view = 7509;
        public static final int NestedStickyScrollLayout_sticky_view = 7510;
        /**
         * NumberRollingView entries take 7511 to 7514.
         */
        public static final int NumberRollingView_nr_frameNum = 7511;
        public static final int NumberRollingView_nr_runWhenChange = 7512;
        public static final int NumberRollingView_nr_textType = 7513;
        public static final int NumberRollingView_nr_useCommaFormat = 7514;
        /**
         * OnClick takes 7515 and 7516, and OnSwipe takes 7517 to 7528. OnClick_targetId (7516) and
         * attr.targetId (1296) are distinct.
         */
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
        /**
         * PopupWindow takes 7529 to 7531, and PopupWindowBackgroundState takes 7532.
         */
        public static final int PopupWindow_android_popupAnimationStyle = 7529;
        public static final int PopupWindow_android_popupBackground = 7530;
        public static final int PopupWindow_overlapAnchor = 7531;
        public static final int PopupWindowBackgroundState_state_above_anchor = 7532;
        /**
         * PropertySet entries take 7533 to 7537.
         */
        public static final int PropertySet_android_alpha = 7533;
        public static final int PropertySet_android_visibility = 7534;
        public static final int PropertySet_layout_constraintTag = 7535;
        public static final int PropertySet_motionProgress = 7536;
        public static final int PropertySet_visibilityMode = 7537;
        /**
         * PtrClassicHeader (7538) and PtrFrameLayout (7539 to 7546) are separate owners that share
         * a prefix.
         */
        public static final int PtrClassicHeader_ptr_rotate_ani_time = 7538;
        public static final int PtrFrameLayout_ptr_content = 7539;
        public static final int PtrFrameLayout_ptr_duration_to_close = 7540;
        public static final int PtrFrameLayout_ptr_duration_to_close_header = 7541;
        public static final int PtrFrameLayout_ptr_header = 7542;
        public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 7543;
        public static final int PtrFrameLayout_ptr_pull_to_fresh = 7544;
        public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 7545;
        public static final int PtrFrameLayout_ptr_resistance = 7546;
        /**
         * PullToRefreshFrameLayout takes 7547 and 7548. Its theme_color entry (7548) matches
         * attr.theme_color (1336) in name only.
         */
        public static final int PullToRefreshFrameLayout_pull_header_res = 7547;
        public static final int PullToRefreshFrameLayout_theme_color = 7548;
        /**
         * RadialViewGroup (7549), RangeSlider (7550, 7551) and RecycleListView (7552, 7553) are
         * short consecutive blocks. RecycleListView and RecyclerView differ by the letters "r" and
         * "er" and hold different numbers.
         */
        public static final int RadialViewGroup_materialCircleRadius = 7549;
        public static final int RangeSlider_minSeparation = 7550;
        public static final int RangeSlider_values = 7551;
        public static final int RecycleListView_paddingBottomNoButtons = 7552;
        public static final int RecycleListView_paddingTopNoTitle = 7553;
        /**
         * RecyclerView entries take 7554 to 7565.
         */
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
        /**
         * Scale (7566), ScrimInsetsFrameLayout (7567), ScrollBar (7568 to 7571) and
         * ScrollingViewBehavior_Layout (7572) follow one another.
         */
        public static final int Scale_disappearedScale = 7566;
        public static final int ScrimInsetsFrameLayout_insetForeground = 7567;
        public static final int ScrollBar_sb_handlerColor = 7568;
        public static final int ScrollBar_sb_horizontal = 7569;
        public static final int ScrollBar_sb_indicatorColor = 7570;
        public static final int ScrollBar_sb_indicatorTextColor = 7571;
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 7572;
        /**
         * SearchView entries take 7573 to 7589. SearchView_searchIcon (7586) and attr.searchIcon
         * (1154) are distinct.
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
         * SegmentTabLayout entries take 7590 to 7613, repeating most tl_* suffixes used by
         * CommonTabLayout with different values.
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
         * SegmentedGroup entries take 7614 to 7622.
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
         * ShadowLayout entries take 7623 to 7654. ShadowLayout_clickable (7623) comes first
         * because 'c' sorts before 'h'.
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
         * ShapeAppearance entries take 7655 to 7664.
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
        /**
         * ShapeableImageView entries take 7665 to 7675.
         */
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
        /**
         * SimpleBannerView (7676) and the Skin* owners (7677 to 7698) follow.
         * SkinCompatImageView_srcCompat (7679) and attr.srcCompat (1204) are distinct.
         */
        public static final int SimpleBannerView_sbv_itemLayout = 7676;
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
         * Slider entries take 7699 to 7720.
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
         * SlidingTabLayout entries take 7721 to 7745, a third set of tl_* values alongside
         * CommonTabLayout and SegmentTabLayout.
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
         * Snackbar (7746 to 7748) and SnackbarLayout (7749 to 7756) are separate owners.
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
        /**
         * Spinner entries take 7757 to 7761.
         */
        public static final int Spinner_android_dropDownWidth = 7757;
        public static final int Spinner_android_entries = 7758;
        public static final int Spinner_android_popupBackground = 7759;
        public static final int Spinner_android_prompt = 7760;
        public static final int Spinner_popupTheme = 7761;
        /**
         * StateListDrawable takes 7764 to 7767, leaving 7762 and 7763 unassigned in this class.
         * StateListDrawableItem_android_drawable is 7770.
         */
        public static final int StateListDrawable_android_constantSize = 7764;
        public static final int StateListDrawable_android_dither = 7765;
        public static final int StateListDrawable_android_enterFadeDuration = 7766;
        public static final int StateListDrawable_android_exitFadeDuration = 7767;
        public static final int StateListDrawableItem_android_drawable = 7770;


        /**
         * Transform entries take 8117 to 8120, the first styleable value above 7770.
         */
        public static final int Transform_android_translationZ = 8117;
        public static final int Transform_pivotAnchor = 8118;
        public static final int Transform_pivotX = 8119;
        public static final int Transform_pivotY = 8120;
        /**
         * Transition entries take 8121 to 8131.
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
         * TwoTextView entries take 8132 to 8143. Their suffixes match attr names such as
         * second_text (1158) only by name.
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
         * UltraViewPager entries take 8144 to 8151, each exactly 6711 above the attr.upv_* value
         * with the same suffix.
         */
        public static final int UltraViewPager_upv_automeasure = 8144;
        public static final int UltraViewPager_upv_autoscroll = 8145;
        public static final int UltraViewPager_upv_disablescroll = 8146;
        public static final int UltraViewPager_upv_infiniteloop = 8147;
        public static final int UltraViewPager_upv_itemratio = 8148;
        public static final int UltraViewPager_upv_multiscreen = 8149;
        public static final int UltraViewPager_upv_ratio = 8150;
        public static final int UltraViewPager_upv_scrollmode = 8151;
        /**
         * Variant (8152 to 8156), View (8157 to 8161), ViewBackgroundHelper (8162 to 8164),
         * ViewPager2 (8165) and ViewStubCompat (8166 to 8168) follow one another.
         */
        public static final int Variant_constraints = 8152;
        public static final int Variant_region_heightLessThan = 8153;
        public static final int Variant_region_heightMoreThan = 8154;
        public static final int Variant_region_widthLessThan = 8155;
        public static final int Variant_region_widthMoreThan = 8156;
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
         * ViewfinderView entries take 8169 to 8187. Its scankit_* suffixes overlap attr.scankit_*
         * (1139 to 1148) in name, not by any fixed offset.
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
         * colorPrimaryStyle (8188 to 8190), download (8191 to 8196) and play (8197 to 8200) have
         * lowercase owner names, so they sort after every uppercase owner.
         */
        public static final int colorPrimaryStyle_colorAccent = 8188;
        public static final int colorPrimaryStyle_colorPrimary = 8189;
        public static final int colorPrimaryStyle_colorPrimaryDark = 8190;
        public static final int download_download_bg_line_color = 8191;
        public static final int download_download_bg_line_width = 8192;
        public static final int download_download_line_color = 8193;
        public static final int download_download_line_width = 8194;
        public static final int download_download_text_color = 8195;
        public static final int download_download_text_size = 8196;
        /**
         * play_play_bg_line_color to play_play_line_width take 8197 to 8200. 8200 is the value
         * that the id run starting at ll_contener (8201) follows.
         */
        public static final int play_play_bg_line_color = 8197;
        public static final int play_play_bg_line_width = 8198;
        public static final int play_play_line_color = 8199;
        public static final int play_play_line_width = 8200;
    }
}
