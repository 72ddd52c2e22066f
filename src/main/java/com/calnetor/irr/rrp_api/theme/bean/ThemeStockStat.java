/*
 * Declares an empty type that getThemeStockStat emits as its reply.
 */
package com.calnetor.irr.rrp_api.theme.bean;

public class ThemeStockStat {
}
