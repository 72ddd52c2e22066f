package com.calnetor.iia.robotmarket.main.stock.view;

/**
 * Told the joined titles of what a selection pop-up has checked when it closes.
 */
public interface OnSelectChangeListener {
    void onSelectChange(String title);
}
