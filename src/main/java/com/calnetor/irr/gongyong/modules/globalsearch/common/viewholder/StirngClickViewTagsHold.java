/*
 * Shows a StringClickTagsBean in a TagsTextView and forwards tag clicks to an outside listener.
 * The constructor inflates the layout, saves the text view's compound drawables and then clears
 * them; setContent puts back only the right-hand one when the bean is clickable. With no tags the
 * content is set as plain text; otherwise each tag becomes a TagBinder whose click listener is
 * this holder. onTagClick passes the tag on to whatever listener is set at click time, so
 * setTagClickListener may be called before or after binding.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.common.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.TagsTextView;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.StringClickTagsBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class StirngClickViewTagsHold implements IBaseViewHold<StringClickTagsBean>, TagsTextView.OnTagClickListener {

    private View mRootView;
    TagsTextView mTvContent;
    View mBottomLine;
    private Drawable[] mArrowRight;
    /**
     * May stay null; tag clicks are then dropped.
     */
    private TagsTextView.OnTagClickListener mTagClickListener;

    public void setTagClickListener(TagsTextView.OnTagClickListener onTagClickListener) {
        mTagClickListener = onTagClickListener;
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    public StirngClickViewTagsHold(Context context) {
        if (context != null) {
            mRootView = View.inflate(context, R.layout.item_global_search_simple_click_string, null);
            mTvContent = mRootView.findViewById(R.id.tv_content);
            mBottomLine =  mRootView.findViewById(R.id.v_bottom_line);
            // keep the layout's arrow drawables so they can be shown again for clickable items
            mArrowRight =mTvContent.getCompoundDrawables();
            mTvContent.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public void setContent(int position, StringClickTagsBean simpleStringClickBean) {
        if (simpleStringClickBean == null || mTvContent == null) {
            return;
        }

        List<String> tags = simpleStringClickBean.getTags();
        // A null or empty tag list takes the plain setText path, so no clickable tags are
        // attached.
        if (tags == null || tags.isEmpty()) {
            mTvContent.setText(simpleStringClickBean.getContent());

        } else {

            int length = tags.size();
            // One binder per tag, in list order; for example tags ["A", "B"] give two binders,
            // both routing clicks to onTagClick.
            TagsTextView.TagBinder[] clickableTags = new TagsTextView.TagBinder[length];
            for (int i = 0; i < length; i++) {
                TagsTextView.TagBinder tagBinder = new TagsTextView.TagBinder();
                tagBinder.setTag(tags.get(i));
                tagBinder.setClickListener(this);
                clickableTags[i] = tagBinder;
            }

            mTvContent.setSpannableText(simpleStringClickBean.getContent());
            mTvContent.setClickableTags(clickableTags);
        }

        if (simpleStringClickBean.clickEnable()) {
            if (mArrowRight != null) {
                // Index 2 of the saved array is the right drawable, since getCompoundDrawables
                // returns left, top, right, bottom in that order.
                mTvContent.setCompoundDrawables(null,null,mArrowRight[2],null);
            }
        } else {
            // Clearing on the non-clickable path keeps a recycled view from showing the arrow of a
            // previously bound clickable item.
            mTvContent.setCompoundDrawables(null,null,null,null);
        }

    }

    @Override
    public void setBottomLineVisible(int visible) {
        if (mBottomLine != null) {
            mBottomLine.setVisibility(visible);
            VdsAgent.onSetViewVisibility(mBottomLine, visible);
        }
    }

    @Override
    public void onTagClick(String tag) {
        if (mTagClickListener != null) {
            mTagClickListener.onTagClick(tag);
        }
    }

}
