/*
 * Callback for a tab switch, given the new tab's id.
 */
package com.calnetor.irr.gongyong.modules.report.common;

public interface ITabHost {

    void onTabChange(int id);
}
