package com.calnetor.irr.gongyong.comm.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * gongyong's list adapter over a list of beans with a view holder M per row: module_common's
 * ArrayListAdapter (getConvertView, holderChildView, getView with the holder, updateItem), plus
 * the check-box mode of the editable lists: the selected beans (selectedInfos), select all or
 * none, delete the selected ones, a new list starting unselected, and the listener told when the
 * selection changes.
 */
public abstract class ArrayListAdapter<T, M> extends com.calnetor.iia.module_common.view.draglistview.ArrayListAdapter<T, M> {

    /** Hears that the selection changed (a row's check box, select all or none). */
    public interface OnCheckBoxSelectChanged {
        void onClicked();
    }

    protected OnCheckBoxSelectChanged selectChange_;

    /** Whether the rows show their check boxes. */
    protected boolean isCheckBoxMode_ = false;

    /** The beans whose check box is ticked. */
    protected List<T> selectedInfos = new ArrayList<>();

    public ArrayListAdapter(Context context) {
        super(context);
    }

    public void setSelectChanged(OnCheckBoxSelectChanged selectChange) {
        selectChange_ = selectChange;
    }

    /** Shows or hides the check boxes; the selection starts empty either way. */
    public void setCheckBoxMode(boolean isCheckBoxMode) {
        isCheckBoxMode_ = isCheckBoxMode;
        selectedInfos.clear();
    }

    /** A new list in check-box mode starts with no selection, and the listener hears it. */
    @Override
    public void setList(List<T> list) {
        super.setList(list);
        if (isCheckBoxMode_) {
            unSelectAll();
        }
    }

    public List<T> getCurSelectInfos() {
        return selectedInfos;
    }

    public boolean isAllSelected() {
        return mList != null && !mList.isEmpty() && selectedInfos.containsAll(mList);
    }

    public void selectAll() {
        selectedInfos.clear();
        if (mList != null) {
            selectedInfos.addAll(mList);
        }
        onSelectionChanged();
    }

    public void unSelectAll() {
        selectedInfos.clear();
        onSelectionChanged();
    }

    /** Takes the selected beans out of the list and empties the selection. */
    public void deleteSelected() {
        if (mList != null) {
            mList.removeAll(selectedInfos);
        }
        selectedInfos.clear();
        onSelectionChanged();
    }

    private void onSelectionChanged() {
        notifyDataSetChanged();
        if (selectChange_ != null) {
            selectChange_.onClicked();
        }
    }
}
