/*
 * Renders the western-medicine product block as a list of three-string cells under a fixed header
 * layout. Taps on tags inside a cell become global searches through the presenter.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.TagsTextView;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseClickListView;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.newbean.StringTagClickBeans;
import com.calnetor.irr.gongyong.modules.globalsearch.common.viewholder.ThreeStringCellViewHolder;

public class WesternMedicalProductView extends BaseClickListView<StringTagClickBeans, ThreeStringCellViewHolder> implements WesternMedicalProductPresenter.IView , TagsTextView.OnTagClickListener{
    public WesternMedicalProductView(Context context) {
        super(context);
    }

    @Override
    protected ThreeStringCellViewHolder createCellViewHold(int index, StringTagClickBeans content) {
        // Each cell gets a freshly inflated layout and holder, and this view registers as the
        // holder's tag listener so that tag taps reach onTagClick.
        View rootView = View.inflate(mContext, R.layout.item_three_string_cell_layout, null);
        ThreeStringCellViewHolder holder = new ThreeStringCellViewHolder(mContext, rootView);
        holder.setTagClickListener(this);
        return holder;
    }

    @Override
    protected View createHeadView() {
        return View.inflate(mContext, R.layout.item_three_string_header, null);
    }

    @Override
    public void setTopTitle(String mainTittle, String subTittle, String anotherSub) {

    }

    @Override
    protected void afterCellViewHoldCreated(ThreeStringCellViewHolder holder) {

    }


    @Override
    public void onTagClick(String tag) {
        // A tag tap is dropped when no presenter is attached or the presenter is of another type.
        // Otherwise the tag text becomes the search key.
        if(getPresenter() == null || !(getPresenter() instanceof WesternMedicalProductPresenter)) return;
        ((WesternMedicalProductPresenter)getPresenter()).jumpToSearch(tag);
    }
}
