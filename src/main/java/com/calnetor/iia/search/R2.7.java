package com.calnetor.iia.search;

/**
 * Holds int constants grouped by resource type in nested classes. Every field is static final with
 * a constant initializer, so javac copies the value into each class that reads it. Editing a
 * number here has no effect on already compiled callers until they are rebuilt. Because they are
 * constants, these fields may be used as switch case labels and as annotation arguments, which
 * non-final fields may not.
 */
public final class R2 {

    /**
     * There are 260 entries, numbered 0x16c7 (5831) through 0x17ca (6090) with no gaps or repeats.
     * Values rise in the same order as the names sorted by ASCII code. Inserting a name in the
     * middle means either renumbering everything after it or breaking that ordering. Two constants
     * with the same value used as cases in one switch would not compile, because they would be
     * duplicate case labels.
     */
    public static final class style {
        /**
         * The first style value is 0x16c7 = 5831, and each following line adds exactly one.
         */
        public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 0x16c7;
        public static final int Theme_MaterialComponents_DayNight_Bridge = 0x16c8;
        public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 0x16c9;
        public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 0x16ca;
        public static final int Theme_MaterialComponents_DayNight_Dialog = 0x16cb;
        /**
         * DialogWhenLarge comes before Dialog_Alert because 'W' (0x57) sorts below '_' (0x5F) in
         * ASCII. The same rule orders every Dialog / DialogWhenLarge / Dialog_ group below.
         */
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
         * ToolbarStyle follows the Theme_ block because "To" sorts after "Th". Its value continues
         * the run: 0x16f2 + 1 = 0x16f3.
         */
        public static final int ToolbarStyle = 0x16f3;
        public static final int TrackOverflowMenuStyle = 0x16f4;
        public static final int TrackTheme = 0x16f5;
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
        /**
         * Going from 0x16ff to 0x1700 is an ordinary increment of one, 5887 to 5888. The extra hex
         * digit position changes nothing about the sequence.
         */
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
        /**
         * Widget_Compat_ sorts after Widget_AppCompat_ because 'C' (0x43) is above 'A' (0x41). It
         * sorts before Widget_Design_ because 'C' is below 'D'.
         */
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
         * Lower-case names start here, after every upper-case one, since 'c' (0x63) is above 'W'
         * (0x57) in ASCII. The run stays unbroken: 0x17be + 1 = 0x17bf.
         */
        public static final int common_btn = 0x17bf;
        public static final int common_btn_20w1_w1_t3_corners_3 = 0x17c0;
        public static final int common_btn_h4_w1_t1_corners_10 = 0x17c1;
        public static final int common_btn_r3_w1_t1_corners_10 = 0x17c2;
        /**
         * popupAnimation and search_popupAnimation are separate entries with different values,
         * 0x17c3 and 0x17c5. A shared suffix does not mean a shared value.
         */
        public static final int popupAnimation = 0x17c3;
        public static final int search_RadioButtonStyle = 0x17c4;
        public static final int search_popupAnimation = 0x17c5;
        public static final int search_share_menu_animation = 0x17c6;
        public static final int test_text_style = 0x17c7;
        public static final int video_popup_toast_anim = 0x17c8;
        public static final int video_style_dialog_progress = 0x17c9;
        /**
         * This is the last style value, 0x17ca = 6090. The count checks out: 6090 − 5831 + 1 =
         * 260, one value per entry.
         */
        public static final int video_vertical_progressBar = 0x17ca;
    }

    /**
     * There are 29 entries, numbered 0x12c0 (4800) through 0x12dc (4828), also consecutive and in
     * ASCII name order. This whole range is below the style range (4828 < 5831), so no string
     * value equals any style value. A switch that mixes constants from both classes therefore gets
     * no duplicate labels.
     */
    public static final class string {
        /**
         * The first string value is 0x12c0 = 4800, and each following line adds exactly one.
         */
        public static final int abc_action_bar_home_description = 0x12c0;
        public static final int abc_action_bar_up_description = 0x12c1;
        public static final int abc_action_menu_overflow_description = 0x12c2;
        public static final int abc_action_mode_done = 0x12c3;
        public static final int abc_activity_chooser_view_see_all = 0x12c4;
        public static final int abc_activitychooserview_choose_application = 0x12c5;
        /**
         * abc_capital_off comes before abc_capital_on because 'f' sorts below 'n'.
         */
        public static final int abc_capital_off = 0x12c6;
        public static final int abc_capital_on = 0x12c7;
        /**
         * The abc_font_family_ entries are ordered by the text after the prefix. That puts body_1
         * and body_2 before button, and display_1 to display_4 in numeric order.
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
         * The abc_menu_ shortcut labels follow the same ASCII ordering: alt, ctrl, delete, enter,
         * function, meta, shift, space, sym.
         */
        public static final int abc_menu_alt_shortcut_label = 0x12d4;
        public static final int abc_menu_ctrl_shortcut_label = 0x12d5;
        public static final int abc_menu_delete_shortcut_label = 0x12d6;
        public static final int abc_menu_enter_shortcut_label = 0x12d7;
        public static final int abc_menu_function_shortcut_label = 0x12d8;
        public static final int abc_menu_meta_shortcut_label = 0x12d9;
        public static final int abc_menu_shift_shortcut_label = 0x12da;
        public static final int abc_menu_space_shortcut_label = 0x12db;
        /**
         * This is the last string value, 0x12dc = 4828. The count checks out: 4828 − 4800 + 1 =
         * 29. No field in this class uses any value from 0x12dd up to 0x16c6.
         */
        public static final int abc_menu_sym_shortcut_label = 0x12dc;
    }
}
