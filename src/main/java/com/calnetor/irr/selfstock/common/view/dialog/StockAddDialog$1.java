/*
 * Receives the group created from StockAddDialog's name prompt and appends it as an unchecked row.
 * It then refreshes the list, scrolls to the new row and resizes the list. Errors and completion
 * are ignored.
 */
package com.calnetor.irr.selfstock.common.view.dialog;

import com.calnetor.iia.module_common.view.checkfilter.CheckBoxBean;
import com.calnetor.irr.rrp_api.selfstock.bean.SelfStockGroupBean;

import io.reactivex.observers.DisposableObserver;

class StockAddDialog$1 extends DisposableObserver<SelfStockGroupBean> {
    final StockAddDialog outer;

    StockAddDialog$1(StockAddDialog stockAddDialog) {
        outer = stockAddDialog;
    }

    @Override
    public void onNext(SelfStockGroupBean groupBean) {
        CheckBoxBean checkBoxBean = new CheckBoxBean();
        checkBoxBean.setChecked(false);
        checkBoxBean.setTitle(groupBean.getGroupName());
        // The tag holds the group bean, which the dialog's OK handler reads back to build its
        // result.
        checkBoxBean.setTag(groupBean);
        outer.mGroupList.add(checkBoxBean);
        outer.mGroupAdapter.notifyDataSetChanged();
        // getCount() - 1 is the index of the row just appended.
        outer.mListView.smoothScrollToPosition(outer.mGroupAdapter.getCount() - 1);
        // Recomputes the list height, which stops growing after five rows.
        outer.remeasureDialogSize();
    }

    @Override
    public void onError(Throwable t) {}

    @Override
    public void onComplete() {}
}
