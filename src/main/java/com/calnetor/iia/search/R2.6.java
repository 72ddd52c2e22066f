package com.calnetor.iia.search;

/**
 * Holds only int constants grouped by resource kind, and no other member. Each field is static
 * final with a literal initializer, so it is a compile-time constant that the Java compiler copies
 * into every class reading it. A class compiled against an older value keeps that old number until
 * it is recompiled. So changing a value here means recompiling every user, not just this file.
 */
public final class R2 {

  /**
   * The names follow the Android convention of writing a dotted style name with underscores, so
   * Theme.AppCompat appears as Theme_AppCompat. The entries are in ASCII order of their names, and
   * the values rise by exactly one from each line to the next with no gaps or repeats. That gives
   * 0x16c6 - 0x15ab + 1 = 0x11c, which is 284 entries. Keep every value unique: these constants
   * can be used as switch case labels, and two equal case labels are a compile error.
   */
  public static final class style {
    /**
     * This is the first and lowest value in the block. Every later entry is this value plus its
     * position, so the tenth entry below is 0x15ab + 9 = 0x15b4.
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
     * The names switch from Base_ to BottomDialog here because ASCII sorts whole names, not word
     * groups.
     */
    public static final int  BottomDialog                                                = 0x15ba;
    public static final int  BottomDialogStyle                                           = 0x15bb;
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
    public static final int  Scankit_OnClick                                             = 0x15f0;
    /**
     * ShapeAppearanceOverlay comes before ShapeAppearance_MaterialComponents because 'O' (0x4F)
     * sorts below '_' (0x5F) in ASCII. Sorting by word boundaries instead would reorder these
     * entries and break the one-step run of values.
     */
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
     * The values continue straight across the 0x15ff to 0x1600 boundary. Nothing here starts a new
     * range at a round number.
     */
    public static final int  ShapeAppearance_MaterialComponents                          = 0x1600;
    public static final int  ShapeAppearance_MaterialComponents_LargeComponent           = 0x1601;
    public static final int  ShapeAppearance_MaterialComponents_MediumComponent          = 0x1602;
    public static final int  ShapeAppearance_MaterialComponents_SmallComponent           = 0x1603;
    public static final int  ShapeAppearance_MaterialComponents_Test                     = 0x1604;
    public static final int  ShapeAppearance_MaterialComponents_Tooltip                  = 0x1605;
    public static final int  ShareMenuAnimStyle                                          = 0x1606;
    public static final int  TagGroup                                                    = 0x1607;
    public static final int  TagGroup_Beauty_Red                                         = 0x1608;
    public static final int  TagGroup_Beauty_Red_Inverse                                 = 0x1609;
    public static final int  TagGroup_Large                                              = 0x160a;
    public static final int  TagGroup_Small                                              = 0x160b;
    /**
     * The TestStyle and TestTheme names come before Test_ for the same reason: 'S' and 'T' sort
     * below '_'.
     */
    public static final int  TestStyleWithLineHeight                                     = 0x160c;
    public static final int  TestStyleWithLineHeightAppearance                           = 0x160d;
    public static final int  TestStyleWithThemeLineHeightAttribute                       = 0x160e;
    public static final int  TestStyleWithoutLineHeight                                  = 0x160f;
    public static final int  TestThemeWithLineHeight                                     = 0x1610;
    public static final int  TestThemeWithLineHeightDisabled                             = 0x1611;
    /**
     * This is the first Test_ entry, and it follows TestThemeWithLineHeightDisabled by one.
     */
    public static final int  Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 0x1612;
    public static final int  Test_Theme_MaterialComponents_MaterialCalendar              = 0x1613;
    public static final int  Test_Widget_MaterialComponents_MaterialCalendar             = 0x1614;
    public static final int  Test_Widget_MaterialComponents_MaterialCalendar_Day         = 0x1615;
    public static final int  Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 0x1616;
    /**
     * The TextAppearance_ entries run from 0x1617 to 0x1670, a span of 0x5a, which is 90
     * constants. Entries within the run are still in plain ASCII order of the full name. For that
     * reason Light_SearchResult_Subtitle sits before Medium, and Widget_Button_Borderless_Colored
     * sits before Widget_Button_Colored.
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
    public static final int  TextInputLayoutErrorStyle                                   = 0x1671;
    public static final int  TextInputLayoutHintStyle                                    = 0x1672;
    public static final int  TextInputLayoutStyle                                        = 0x1673;
    /**
     * ThemeOverlayColorAccentRed comes before every ThemeOverlay_ name because 'C' sorts below
     * '_'.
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
    /**
     * This Dark entry directly follows BottomSheetDialog, in uppercase-letter order. The uneven
     * padding in these lines does not affect order or value.
     */
    public static final int  ThemeOverlay_MaterialComponents_Dark                         = 0x168b;
    public static final int  ThemeOverlay_MaterialComponents_Dark_ActionBar                 = 0x168c;
    public static final int  ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog   = 0x168d;
    public static final int  ThemeOverlay_MaterialComponents_Dialog                       = 0x168e;
    public static final int  ThemeOverlay_MaterialComponents_Dialog_Alert                 = 0x168f;
    public static final int  ThemeOverlay_MaterialComponents_Dialog_Alert_Framework      = 0x1690;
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
     * Theme_AppCompat comes after the whole ThemeOverlay group because 'O' sorts below '_'. So a
     * plain Theme_ name is not grouped with the ThemeOverlay names that share its prefix.
     */
    public static final int  Theme_AppCompat                                             = 0x16a6;
    public static final int  Theme_AppCompat_CompactMenu                                = 0x16a7;
    public static final int  Theme_AppCompat_DayNight                                   = 0x16a8;
    public static final int  Theme_AppCompat_DayNight_DarkActionBar                      = 0x16a9;
    public static final int  Theme_AppCompat_DayNight_Dialog                            = 0x16aa;
    public static final int  Theme_AppCompat_DayNight_DialogWhenLarge                   = 0x16ab;
    /**
     * Dialog_Alert comes after DialogWhenLarge because 'W' (0x57) sorts below '_' (0x5F). In
     * ASCII, uppercase letters always come before the underscore separator.
     */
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
     * This is the last and highest value, 0x16c6. A caller that tests whether an id lies in this
     * style block can rely only on the closed range 0x15ab..0x16c6 shown here.
     */
    public static final int  Theme_MaterialComponents_DayNight                                    = 0x16c6;
  }
}
