/*
 * Extends the string-bean list page so that each row's tags can be clicked: every bound holder
 * gets this fragment as its tag listener, and this fragment forwards each tag click to the
 * listener set through setTagClickListener.
 */
package com.calnetor.irr.gongyong.comm.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.calnetor.irr.gongyong.comm.view.TagsTextView;
import com.calnetor.irr.gongyong.comm.view.holder.StringTagsListHolder;
import com.calnetor.irr.gongyong.comm.view.holder.bean.CellBean;

/**
 * @描述：包含tag的实体bean的fragment
 */
@Deprecated
public abstract class BaseStringBeanTagListFragment<T extends CellBean, M extends StringTagsListHolder> extends BaseStringBeanListFragment<T, M>
        implements TagsTextView.OnTagClickListener {
    private TagsTextView.OnTagClickListener mTagClickListener;

    public void setTagClickListener(TagsTextView.OnTagClickListener tagClickListener) {
        this.mTagClickListener = tagClickListener;
    }

    @Override
    protected void setHolderContent(int position, View convertView, M viewHolder, ViewGroup parent) {
        super.setHolderContent(position, convertView, viewHolder, parent);
        // The super call binds the row first; the listener is then attached again on every bind,
        // so recycled holders always point here.
        if (viewHolder != null) {
            viewHolder.setTagClickListener(this);
        }
    }

    @Override
    public void onTagClick(String tag) {
        // Tag clicks that arrive while no listener is set are dropped.
        if (mTagClickListener != null) {
            mTagClickListener.onTagClick(tag);
        }
    }
}
