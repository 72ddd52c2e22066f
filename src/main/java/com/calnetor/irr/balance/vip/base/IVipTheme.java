package com.calnetor.irr.balance.vip.base;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

/**
 * How one membership level looks: its annual card background and logo, and its text colours.
 */
public interface IVipTheme {
    @DrawableRes
    int vipAnnualCardBg();

    @DrawableRes
    int vipLogo();

    @ColorRes
    int vipTextColor();

    @ColorRes
    int vipTipsColor();
}
