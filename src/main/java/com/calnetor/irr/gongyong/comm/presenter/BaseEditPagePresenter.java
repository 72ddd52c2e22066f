/*
 * Adds an edit mode to the paged list presenter. A long press flips every row's edit flag. In edit
 * mode a tap toggles the row's selection and keeps mSelectCellDatas in step; outside edit mode a
 * tap falls through to the normal cell click. onEditSelectAll and onDeleteComplete rebuild the
 * selection, and each change reaches the view through onEditSelectChanged with the same list
 * instance.
 */
package com.calnetor.irr.gongyong.comm.presenter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.calnetor.irr.gongyong.comm.contract.IEditStringBeanListContract;
import com.calnetor.irr.gongyong.comm.view.holder.bean.EditCellBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 带有编辑功能的列表Presenter
 */
@Deprecated
public abstract class BaseEditPagePresenter<DATA extends EditCellBean> extends BasePagePresenter<DATA> implements AdapterView.OnItemLongClickListener, IEditStringBeanListContract.IEditPresenter<DATA> {
    /**
     * Holds the selected rows in the order they were tapped; the view receives this same instance,
     * not a copy.
     */
    protected List<DATA> mSelectCellDatas = new ArrayList<>();
    protected IEditStringBeanListContract.IEditListView<DATA> mEditView;

    public BaseEditPagePresenter(Context context, IEditStringBeanListContract.IEditListView<DATA> view) {
        super(context, view);
        mEditView = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this,parent, view, position, id);
        if (mEditView == null || mEditView.getList() == null) {
            return;
        }
        // Positions are shifted by one for the list's header (CListView), which cannot be tapped.
        if (mEditView.getList().size() > position - 1) {
            EditCellBean bean = mEditView.getList().get(position - 1);
            if (bean != null) {
                if (bean.isOnEdit()) {
                    // The selection flag is read before it is flipped: an unselected row is added
                    // and then marked selected, and a selected row is removed and then unmarked.
                    if (bean.isSelect()) {
                        mSelectCellDatas.remove(bean);
                    } else {
                        mSelectCellDatas.add((DATA) bean);
                    }
                    bean.setSelect(!bean.isSelect());
                    // refreshCell gets the adapter index, which is one less than the ListView
                    // position.
                    mEditView.refreshCell(position - 1);
                    mEditView.onEditSelectChanged(mSelectCellDatas);
                } else {
                    super.onItemClick(parent, view, position, id);
                }
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (mEditView != null) {
            List<DATA> list = mEditView.getList();
            if (list == null) {
                return true;
            }
            for (DATA data : list) {
                // Each row's flag is inverted on its own, and mSelectCellDatas and the rows'
                // select flags are left as they were.
                data.setOnEdit(!data.isOnEdit());
            }
            mEditView.notifyDataSetChanged();
        }
        // Returning true consumes the long press for Android, so it is not also handled as a
        // normal click.
        return true;
    }

    @Override
    public void onEditSelectAll(boolean checked) {
        if (mEditView != null) {
            // The selection is cleared first so that checking all rows does not add duplicates;
            // unchecking leaves it empty.
            mSelectCellDatas.clear();
            List<DATA> list = mEditView.getList();
            if (list != null) {
                for (DATA data : list) {
                    data.setSelect(checked);
                }
                if (checked) {
                    mSelectCellDatas.addAll(list);
                }
            }
            mEditView.onEditSelectChanged(mSelectCellDatas);
            mEditView.notifyDataSetChanged();
        }
    }

    /**
     * Called after rows have been removed from the view's list. It empties the selection and
     * reports no-data when no rows remain; when getList returns null, nothing is reported.
     */
    public void onDeleteComplete() {
        mSelectCellDatas.clear();
        List<DATA> list = mEditView.getList();
        if (list != null) {
            if (list.isEmpty()) {
                mEditView.onNoDataFail();
            } else {
                mEditView.notifyDataSetChanged();
            }
            mEditView.onEditSelectChanged(mSelectCellDatas);
            mEditView.onDeleteComplete();
        }
    }
}
