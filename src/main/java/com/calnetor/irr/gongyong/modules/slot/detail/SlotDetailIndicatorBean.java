package com.calnetor.irr.gongyong.modules.slot.detail;

import com.calnetor.irr.gongyong.comm.view.OnItemClickListener;
import com.calnetor.irr.gongyong.modules.report.common.BaseCellBean;

/**
 * One indicator row of a slot's indicator list. The index tells the row's kind: 0 the header, 1
 * the main indicator (fixed), 2 and on the other indicators.
 */
public class SlotDetailIndicatorBean extends BaseCellBean {

    private String itemText;
    private boolean checked;
    private boolean showDeleteBtn;
    private OnItemClickListener<BaseCellBean> onDeleteClickListener;

    public String getItemText() {
        return itemText;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isShowDeleteBtn() {
        return showDeleteBtn;
    }

    public void setShowDeleteBtn(boolean showDeleteBtn) {
        this.showDeleteBtn = showDeleteBtn;
    }

    public OnItemClickListener<BaseCellBean> getOnDeleteClickListener() {
        return onDeleteClickListener;
    }

    public void setOnDeleteClickListener(OnItemClickListener<BaseCellBean> onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }
}
