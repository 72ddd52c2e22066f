/*
 * Base for a popup list where the user picks one or several DialogCellBean rows, shown by a
 * BaseMoreRecyclerWrapper that the subclass builds. setList loads the rows and can pre-check those
 * whose titles appear in a saved title string. The selection state is the rows' check flags, plus
 * mPreselectItem in single mode. Confirm turns that state into a title string, passes it to
 * OnSelectChangeListener, runs the onClickConfirm hook and dismisses; reset runs onClickReset.
 * setSelectMode should come before setList, which reads the mode to decide whether to stop at the
 * first match.
 */
package com.calnetor.iia.robotmarket.main.stock.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper;
import com.calnetor.iia.module_common.view.checkfilter.BasePopupWindow;
import com.calnetor.iia.robotmarket.R;
import com.calnetor.iia.robotmarket.main.stock.bean.DialogCellBean;
import com.calnetor.iia.robotmarket.main.stock.view.OnSelectChangeListener;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选/多选列表弹窗基类
 */
public abstract class BaseRecyclerPopupWindow<T extends DialogCellBean> extends BasePopupWindow implements View.OnClickListener,
        PopupWindow.OnDismissListener {
    /**
     * 单选选中项
     */
    private T mPreselectItem;
    /**
     * Built once by initRecyclerWrapper in the constructor; onClick and onClickReset read rows
     * back from it, not from mDataList.
     */
    BaseMoreRecyclerWrapper<T> mRecyclerWrapper;
    /**
     * Defaults to false, so the popup is multi-select until setSelectMode(true) is called.
     */
    boolean mIsSingleSelect;
    /**
     * 选中项列表
     */
    private List<T> mSelectedList = new ArrayList<>();
    /**
     * Rows last passed to setList; getSelectList scans these in multi mode.
     */
    private List<T> mDataList = new ArrayList<>();
    /**
     * Scratch buffer shared by onClick, setList and getSelectTitle; each clears it before use.
     */
    private StringBuilder mSelectTitle = new StringBuilder();
    private OnSelectChangeListener mOnSelectChangeListener;

    BaseRecyclerPopupWindow(Context context) {
        super(context);
        // initRecyclerWrapper runs before the subclass's field initializers and constructor body,
        // so an override must not rely on subclass fields.
        mRecyclerWrapper = initRecyclerWrapper();
        getRootView().findViewById(R.id.btn_reset).setOnClickListener(this);
        getRootView().findViewById(R.id.btn_confirm).setOnClickListener(this);
    }
    @Override
    protected int getContentLayoutId() {
        return R.layout.robotmarket_popup_window_recycler_view;
    }
    public T getPreselectItem() {
        return mPreselectItem;
    }

    public void setPreselectItem(T preselectItem) {
        mPreselectItem = preselectItem;
    }

    public void setSelectMode(boolean isSingleSelect) {
        mIsSingleSelect = isSingleSelect;
    }
    public void setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
        this.mOnSelectChangeListener = onSelectChangeListener;
    }

    /**
     * 创建列表包装器
     */
    protected abstract BaseMoreRecyclerWrapper<T> initRecyclerWrapper();

    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (view.getId() == R.id.btn_confirm) {
            mSelectTitle.delete(0, mSelectTitle.length());
            mSelectedList.clear();
            if (mIsSingleSelect) {
                mSelectedList.add(mPreselectItem);
                // The title is built here and the listener is notified once below.
                mSelectTitle.append(mPreselectItem != null ? mPreselectItem.getTitle():"");
            } else {
                List<T> clickList = mRecyclerWrapper.getList();
                if (clickList != null && clickList.size() > 0) {
                    for (T t : clickList) {
                        if (t.isCheck()) {
                            mSelectTitle.append(t.getTitle());
                            mSelectTitle.append(",");
                            mSelectedList.add(t);
                        }
                    }
                }
                // Drops the trailing comma: checked titles A and B give A,B, and then A,B; with
                // nothing checked the buffer stays empty.
                if (mSelectTitle.length() > 0) {
                    mSelectTitle.delete(mSelectTitle.length() - 1, mSelectTitle.length());
                }
            }
            if (mOnSelectChangeListener != null) {
                mOnSelectChangeListener.onSelectChange(mSelectTitle.toString());
            }
            // The hook runs after the listener and before dismiss.
            onClickConfirm();
            dismiss();
        } else if(view.getId() == R.id.btn_reset){
            onClickReset();
        }
    }

    /**
     * Matching is by substring: a row is checked when its title occurs anywhere in readyStr, so
     * readyStr A,B checks rows titled A and B. Unmatched rows keep their current flag, and an
     * empty readyStr checks nothing. In single mode only the first match is checked and becomes
     * mPreselectItem.
     */
    public void setList(List<T> items,String readyStr) {
        mDataList = items;
        mSelectTitle.delete(0, mSelectTitle.length());
        mSelectTitle.append(readyStr);

        if (mSelectTitle.length() > 0) {
            if (items != null && items.size() > 0) {
                for (T t : items) {
                    int titlePos = mSelectTitle.indexOf(t.getTitle());
                    if (titlePos != -1) {
                        t.setCheck(true);
                        if (mIsSingleSelect) {//单选
                            mPreselectItem = t;
                            break;
                        }
                    }
                }
            }
        }
        mRecyclerWrapper.setList(items);
    }
    /**
     * Replaces the rows without touching check flags or mPreselectItem.
     */
    public void setList(List<T> items) {
        mDataList = items;
        mRecyclerWrapper.setList(items);
    }

    /**
     * Returns the same reused list every call, cleared and refilled, so a caller that keeps it
     * will see later calls overwrite it.
     */
    public List<T> getSelectList() {
        mSelectedList.clear();
        if (mIsSingleSelect) {
            if (mPreselectItem != null) {
                mSelectedList.add(mPreselectItem);
            }
        } else {
            for (T t : mDataList) {
                if (t.isCheck()) {
                    mSelectedList.add(t);
                }
            }
        }

        return mSelectedList;
    }

    /**
     * Joins titles with the full-width comma, unlike the ASCII comma used on confirm; A and B give
     * A，B.
     */
    public String getSelectTitle() {
        mSelectTitle.delete(0, mSelectTitle.length());
        List<T> selectList = getSelectList();
        if (!selectList.isEmpty()) {
            for (T t : selectList) {
                mSelectTitle.append(t.getTitle());
                mSelectTitle.append("，");
            }
            mSelectTitle.delete(mSelectTitle.lastIndexOf("，"), mSelectTitle.length());
        }
        return mSelectTitle.toString();
    }

    public List<T> getList() {
        return mDataList;
    }


    /**
     * 自定义清空重置处理
     */
    protected void onClickReset() {

        // Works on the wrapper's rows. Single mode clears the old pick and then checks row 0, so
        // one row stays checked whenever rows exist; multi mode clears every flag.
        List<T> list = mRecyclerWrapper.getList();

        if (mIsSingleSelect) {
            if (mPreselectItem != null) {
                mPreselectItem.setCheck(false);
            }
            // Single mode falls back to the first item when the wrapper list is non-empty.
            if (list != null && !list.isEmpty()) {
                list.get(0).setCheck(true);
                mPreselectItem = list.get(0);
            }
            // Refreshes whether or not a new row was picked, so an old pick that was unchecked is
            // redrawn.
            mRecyclerWrapper.notifyDataSetChanged();
        } else {
            if (list != null) {
                for (T t : list) {
                    t.setCheck(false);
                }
                mRecyclerWrapper.notifyDataSetChanged();
            }
        }
    }

    /**
     * Set by setOnDismissListener, which also passes it to the superclass; onDismiss forwards to
     * it when it is set.
     */
    private PopupWindow.OnDismissListener mDismissListener;

    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        mDismissListener = onDismissListener;
        super.setOnDismissListener(onDismissListener);
    }

    @Override
    public void onDismiss() {
        if(mDismissListener != null){
            mDismissListener.onDismiss();
        }
    }

    /**
     * 点击最后确定处理
     */
    protected void onClickConfirm() {}
}
