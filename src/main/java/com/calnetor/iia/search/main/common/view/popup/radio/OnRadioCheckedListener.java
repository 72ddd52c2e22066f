package com.calnetor.iia.search.main.common.view.popup.radio;

/**
 * Told which choice of a filter popup was checked: its title and position.
 */
public interface OnRadioCheckedListener {
    void onRadioChecked(String title, int position);
}
