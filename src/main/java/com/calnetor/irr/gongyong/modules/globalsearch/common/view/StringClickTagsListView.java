/*
 * Shows a list of clickable string cells, each carrying tags. Every holder created gets this view
 * as its tag-click listener. onTagClick then passes the tag on to the listener set through
 * setTagsClickListener, so a tag click travels from holder to this view to the caller.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.common.view;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.comm.view.TagsTextView;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseClickListView;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.IBoxViewInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.StringClickTagsBean;
import com.calnetor.irr.gongyong.modules.globalsearch.common.viewholder.StirngClickViewTagsHold;

public class StringClickTagsListView extends BaseClickListView<StringClickTagsBean, StirngClickViewTagsHold>
    implements IBoxViewInterfaces.IBoxClickTagsListView<StringClickTagsBean> {
    /**
     * Stays null until setTagsClickListener is called. Tag clicks that arrive before then are
     * dropped.
     */
    private TagsTextView.OnTagClickListener mTagClickListener;
    @Override
    protected View createHeadView() {
        return null;
    }

    @Override
    protected StirngClickViewTagsHold createCellViewHold(int position, StringClickTagsBean tagBean) {
        return new StirngClickViewTagsHold(mContext);
    }

    @Override
    protected void afterCellViewHoldCreated(StirngClickViewTagsHold viewHold) {
        // Each new holder gets this view as its listener, which is how tag clicks reach
        // onTagClick.
        if (viewHold != null) {
            viewHold.setTagClickListener(this);
        }
    }

    @Override
    public void onTagClick(String tag) {
        if (mTagClickListener != null) {
            mTagClickListener.onTagClick(tag);
        }
    }

    public StringClickTagsListView(Context context) {
        super(context);
    }

    /**
     * Replaces any earlier listener; passing null turns relaying off.
     */
    @Override
    public void setTagsClickListener(TagsTextView.OnTagClickListener tagsClickListener) {
        mTagClickListener = tagsClickListener;
    }

}
