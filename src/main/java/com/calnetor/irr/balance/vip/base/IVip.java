package com.calnetor.irr.balance.vip.base;

/**
 * A membership level: its member data and its look.
 */
public interface IVip extends IVipConfig, IVipTheme {
}
