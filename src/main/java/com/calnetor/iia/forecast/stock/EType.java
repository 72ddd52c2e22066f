package com.calnetor.iia.forecast.stock;

/**
 * What the stock list shows: the stocks of a change interval (涨跌分布) or those breaking their
 * issue price / net assets or making new highs / lows (EBreakStock).
 */
enum EType {
    CHANGE,
    BREAK
}
