/*
 * Declares the view-side contract a ranking fragment implements, so its presenter can open the
 * time and type popups, hook the three filter dropdowns' change callbacks and update the shown
 * filter labels.
 */
package com.calnetor.irr.gongyong.modules.report.rank.ranking.fragment;

import com.calnetor.irr.gongyong.comm.view.inter.IDropView;

public class IContract {
    interface IView {
        void showTimePopup();
        void showTypePopup();
        void setTimeDropChangeListener(IDropView.IDropChangedListener dropChangeListener);
        void setTypeDropChangeListener(IDropView.IDropChangedListener dropChangeListener);
        void setFilterDropChangeListener(IDropView.IDropChangedListener dropChangeListener);
        void setTimeFilterView(String content);
        void setTypeFilterView(String content);
    }
}
