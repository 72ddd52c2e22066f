package com.calnetor.iia.robotmarket.main.cards.limitupdown;

import com.calnetor.iia.robotmarket.cards.updownstop.UpDownStopBean;

/**
 * A limit up/down event of a watched stock: the same pushed data as the limit-board card's
 * (its DataBean is UpDownStopBean's).
 */
public class LimitUpDownBean extends UpDownStopBean {
}
