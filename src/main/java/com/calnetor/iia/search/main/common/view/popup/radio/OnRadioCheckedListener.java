package com.calnetor.iia.search.main.common.view.popup.radio;

/**
 * Told which choice of a filter popup was checked: its value (the title) and position.
 */
public interface OnRadioCheckedListener {
    void onRadioChecked(Object checkedBean, int position);
}
