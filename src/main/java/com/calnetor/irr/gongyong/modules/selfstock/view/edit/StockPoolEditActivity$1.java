/*
 * Receives the result of removing the selected stocks. On success it shows a toast, drops the
 * selected rows from the adapter and closes the activity once no rows remain. On failure or error
 * it only toasts. Every path then calls refreshUiView, which clears the selection and switches
 * between list and empty layout.
 */
package com.calnetor.irr.gongyong.modules.selfstock.view.edit;

import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.irr.gongyong.R;

class StockPoolEditActivity$1 extends BaseNetObserver<Boolean> {
    final StockPoolEditActivity activity;

    StockPoolEditActivity$1(StockPoolEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void doNext(Boolean isSuccess) {
        if (isSuccess) {
            ToastUtils.showShortToastSafe(activity.getApplicationContext(), R.string.operate_succeed);

            // Deletion must happen before the emptiness check, otherwise the last batch removal
            // would leave the screen open with no rows.
            activity.mStockEditAdapter.deleteSelected();
            if (activity.mStockEditAdapter.getList().isEmpty()) {
                activity.finish();
            }
        } else {
            ToastUtils.showShortToastSafe(activity.getApplicationContext(), R.string.operate_failed);
        }
        // Runs even after finish() is called, so the layout and cleared selection still match the
        // shrunken list.
        activity.refreshUiView();
    }

    @Override
    public void doError(Throwable e) {
        ToastUtils.showShortToastSafe(activity.getApplicationContext(), R.string.operate_failed);
        activity.refreshUiView();
    }

    @Override
    public void doComplete() {
    }
}
