/*
 * Column filter drop-down (popup type 3) that lets the user tick several comparison columns. The
 * list starts from the saved column selections, and the confirm button saves the ticked keys only
 * when at least three are chosen. Every other registered click also needs three ticked items
 * before the window closes.
 */
package com.calnetor.iia.stockmarket.stockcompare.compare.popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.stockcompare.common.StockComparingManager;
import com.calnetor.iia.stockmarket.stockcompare.common.bean.KeyValueBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class ColumnFilterPopupWindow extends BaseFilterPopupWindow implements View.OnClickListener {

    public ColumnFilterPopupWindow(Context context) {
        super(context);
    }

    /**
     * Wires the confirm button that this layout adds to the base layout; the base class registers
     * its other click views.
     */
    @Override
    protected void setExtraContentView(View contentView) {
        super.setExtraContentView(contentView);
        LinearLayout ll = contentView.findViewById(R.id.ll_ensure);
        ll.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.stockmarket_popup_comparing_column;
    }

    @Override
    public void setList() {
        // get filter items
        List<KeyValueBean> data = StockComparingManager.INSTANCE.getFilterList(3);

        // set clicked code
        List<String> codes = StockComparingManager.INSTANCE.getColumnSelections();
        // An item ends up selected only if its key equals one of the saved codes. When the saved
        // list is empty the inner loop never runs, so each item keeps the selected flag that
        // getFilterList returned.
        for (KeyValueBean bean : data) {
            for (String code : codes) {
                bean.setSelected(false);
                if (bean.getKey().equals(code)) {
                    bean.setSelected(true);
                    break;
                }
            }
        }

        // set and update filter list
        getFilterList().setList(data);
    }

    @Override
    protected boolean setMultipleSelection() {
        return true;
    }

    /**
     * This override replaces the base onClick for the outside and bottom views as well, because
     * the base class registered this object as their listener. Those clicks therefore get the
     * three-item check and do not save the selection.
     */
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.ll_ensure) {
            List<String> selectedItems = getSelectedItems();
            if (getSelectedItems().size() < 3) {
                ToastUtils.showLongToast(mContext, "请至少选择三项指标！");
            } else {
                StockComparingManager.INSTANCE.saveColumnSelection(selectedItems);
                dismiss();
            }
        } else {
            // With fewer than three items ticked a toast is shown and the window stays open. With
            // three or more, the listener is notified and the window closes without saving.
            if (getSelectedItems().size() < 3) {
                ToastUtils.showLongToast(mContext, "请至少选择三项指标！");
            } else {
                if (mFilterClickListener != null) {
                    mFilterClickListener.filterClick(v.getId());
                }
                dismiss();
            }
        }
    }

    @Override
    protected int getPopupType() {
        return 3;
    }


    /**
     * Collects the keys of the currently ticked items, in list order.
     */
    private List<String> getSelectedItems() {
        List<String> codes = new ArrayList<>();
        List<KeyValueBean> data = getFilterList().getList();
        for (KeyValueBean bean : data) {
            if (bean.isSelected()) {
                codes.add(bean.getKey());
            }
        }
        return codes;
    }


}
