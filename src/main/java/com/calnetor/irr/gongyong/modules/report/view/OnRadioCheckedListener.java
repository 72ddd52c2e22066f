/*
 * Callback receiving the chosen radio item's title and its adapter position.
 */
package com.calnetor.irr.gongyong.modules.report.view;

public interface OnRadioCheckedListener {
    void onRadioChecked(Object data, int position);
}
