package com.calnetor.iia.forecast.main.v4

/**
 * The forecast main screen as its pages see it: a page asks it to switch to another of its three
 * tabs (0 pre-market, 1 intraday watch, 2 closing summary).
 */
interface IForecastNavChange {
    fun onNavChanged(index: Int)
}
