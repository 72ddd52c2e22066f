package com.calnetor.iia.module_common.view.filter.multicheckfilter;

import android.content.Context;
import android.view.View;

import com.calnetor.iia.module_common.view.checkfilter.CheckBoxBean;
import com.calnetor.iia.module_common.view.checkfilter.MultiCheckBoxPopupWindow;
import com.calnetor.iia.module_common.view.filter.FilterTextWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter label that opens a many-choice list under it. The list shows a copy of the owner's
 * items, so ticks count only once "确定" is tapped: then they are written back to the owner's items,
 * the label shows the checked titles and the owner is asked to reload. The cancel button puts the
 * owner's reset items back into the open list.
 */
public class MultiCheckFilterWrapper extends FilterTextWrapper {

    public interface IMultiCheckFilterData {

        List<CheckBoxBean> getDataList();

        List<CheckBoxBean> getResetList();

        void doRefresh();
    }

    private IMultiCheckFilterData mFilterData;
    private MultiCheckBoxPopupWindow mPopupWindow;

    public MultiCheckFilterWrapper(Context context, View rootView) {
        super(context, rootView);
        setListener(open -> {
            if (open) {
                showPopup();
            } else if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        });
    }

    public MultiCheckFilterWrapper setFilterData(IMultiCheckFilterData filterData) {
        mFilterData = filterData;
        return this;
    }

    public MultiCheckBoxPopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    /**
     * Shows the checked titles of the owner's items on the label.
     */
    public void refreshText() {
        if (mFilterData != null) {
            setText(getFilterStrByCheckBox(mFilterData.getDataList()));
        }
    }

    /**
     * The checked titles joined by ","; empty when none is checked.
     */
    protected String getFilterStrByCheckBox(List<CheckBoxBean> checkBoxBeans) {
        StringBuilder text = new StringBuilder();
        if (checkBoxBeans != null) {
            for (CheckBoxBean bean : checkBoxBeans) {
                if (bean != null && bean.isChecked()) {
                    if (text.length() > 0) {
                        text.append(",");
                    }
                    text.append(bean.getTitle());
                }
            }
        }
        return text.toString();
    }

    private void showPopup() {
        if (mFilterData == null) {
            setOpen(false);
            return;
        }
        if (mPopupWindow == null) {
            mPopupWindow = new MultiCheckBoxPopupWindow(mContext, true);
            mPopupWindow.setOnOkClickListener(v -> {
                List<CheckBoxBean> dataList = mFilterData.getDataList();
                List<CheckBoxBean> picked = mPopupWindow.getList();
                if (dataList != null) {
                    for (int i = 0; i < dataList.size() && i < picked.size(); i++) {
                        dataList.get(i).setChecked(picked.get(i).isChecked());
                    }
                }
                refreshText();
                mFilterData.doRefresh();
            });
            mPopupWindow.setResetClickListener(v -> {
                List<CheckBoxBean> resetList = mPopupWindow.getResetList();
                if (resetList != null) {
                    mPopupWindow.setList(resetList);
                }
            });
            mPopupWindow.setOnDismissListener(() -> setOpen(false));
        }
        mPopupWindow.setResetList(mFilterData.getResetList());
        List<CheckBoxBean> copy = mPopupWindow.cloneList(mFilterData.getDataList());
        mPopupWindow.setList(copy != null ? copy : new ArrayList<>());
        if (!mPopupWindow.isShowing()) {
            mPopupWindow.showAsDropDown(getRootView());
        }
    }
}
