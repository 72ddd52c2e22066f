package com.syvonix.lib.applet.model;

/**
 * One tab of an applet's tab bar, as its app config lists it.
 */
public class TabItemInfo {

    public String pagePath;
    public String text;
    public String iconPath;
    public String selectedIconPath;
}
