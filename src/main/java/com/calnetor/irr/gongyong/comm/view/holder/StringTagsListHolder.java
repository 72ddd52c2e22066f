/*
 * Renders entries with clickable tags. A visible String entry with a non-empty tag list, bound to
 * a TagsTextView, gets one TagBinder per tag, each pointing back to this holder, and then its
 * content and tags are set on the view. Every other case falls back to the parent's binding. Tag
 * clicks reach onTagClick, which forwards them to the listener set by setTagClickListener, so the
 * listener can be swapped without rebinding.
 */
package com.calnetor.irr.gongyong.comm.view.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calnetor.irr.gongyong.comm.view.TagsTextView;
import com.calnetor.irr.gongyong.comm.view.holder.bean.CellBean;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringTagsBean;

import java.util.List;

@Deprecated
public class StringTagsListHolder<DATA extends StringTagsBean, CELLBEAN extends CellBean<DATA>> extends StringListHolder<DATA, CELLBEAN> implements TagsTextView.OnTagClickListener {
    private TagsTextView.OnTagClickListener mTagClickListener;

    public StringTagsListHolder(Context context, View view) {
        super(context, view);
    }

    public void setTagClickListener(TagsTextView.OnTagClickListener tagClickListener){
        mTagClickListener = tagClickListener;
    }

    @Override
    protected void setStringBean(TextView textView, DATA bean) {
        if (textView != null && bean != null && bean.getContent() instanceof String){
            // getTags must not return null, since isEmpty is called on it before the visibility
            // check.
            if (textView instanceof TagsTextView && !bean.getTags().isEmpty() && bean.getVisible() == View.VISIBLE){
                TagsTextView tagsTextView = (TagsTextView) textView;
                List<String> tags = bean.getTags();
                int size =tags.size();
                TagsTextView.TagBinder[] tagsBinders =new TagsTextView.TagBinder[size];
                for (int i=0; i < size ; i++){
                    TagsTextView.TagBinder tagsBinder = new TagsTextView.TagBinder();
                    tagsBinder.setTag(tags.get(i));
                    tagsBinder.setClickListener(this);
                    tagsBinders[i] = tagsBinder;
                }
                // On this path the parent's binding does not run, so color, bold, left icon, click
                // and visibility are not applied by it.
                tagsTextView.setSpannableText((String)bean.getContent());
                tagsTextView.setClickableTags(tagsBinders);
            } else {
                super.setStringBean(textView, bean);
            }

        } else {
            super.setStringBean(textView, bean);
        }
    }

    @Override
    public void onTagClick(String tag) {
        // With no listener set, tag clicks are ignored.
        if (mTagClickListener !=null){
            mTagClickListener.onTagClick(tag);
        }
    }
}
