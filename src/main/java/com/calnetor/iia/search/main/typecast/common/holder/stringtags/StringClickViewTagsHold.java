/*
 * Shows a line of text in which the bean's tags become clickable, and tapping a tag opens a new
 * search for it through SearchMainActivity.navigation. The constructor binds the layout, saves the
 * text view's compound drawables and then clears them. setContent shows either plain text or
 * spannable text with one TagBinder per tag, and the holder itself is the listener for every tag.
 * It also puts back only the right-hand drawable when the bean allows clicks.
 */
package com.calnetor.iia.search.main.typecast.common.holder.stringtags;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.view.TagsTextViewNoSkin;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia.search.main.SearchMainActivity;

import java.util.List;

/**
 * @desc 一段字符串标签，标签内容可以点击进行关联查询 , 标头文本不能点击
 */
public class StringClickViewTagsHold extends BaseHolder<StringClickTagsBean> implements TagsTextViewNoSkin.OnTagClickListener {

    @BindView(R2.id.tv_content)
    TagsTextViewNoSkin mTvContent;
    @BindView(R2.id.v_bottom_line)
    View mBottomLine;

    /**
     * Compound drawables read from the layout, in left, top, right, bottom order; only index 2 is
     * used later, as the arrow for clickable beans.
     */
    private Drawable[] mArrowRight;

    @SuppressLint("InflateParams")
    public StringClickViewTagsHold(Context context) {
        super(context, View.inflate(context, R.layout.global_search_item_simple_click_string, null));
        ButterKnife.bind(this, getLayoutView());
        // Read before the clear on the next line, so setContent can restore the arrow. A null bean
        // makes setContent return early and leaves the view without it.
        mArrowRight = mTvContent.getCompoundDrawables();
        mTvContent.setCompoundDrawables(null, null, null, null);
    }

    @Override
    protected void setContent(Context context, StringClickTagsBean bean) {
        if (bean == null || mTvContent == null) {
            return;
        }
        List<String> tags = bean.getTags();
        // With no tags, plain text is set and no click spans are built. For tags ["A", "B"], two
        // binders are made and both report to this holder.
        if (tags == null || tags.isEmpty()) {
            mTvContent.setText(bean.getContent());
        } else {
            TagsTextViewNoSkin.TagBinder[] tagBinders = new TagsTextViewNoSkin.TagBinder[tags.size()];
            for (int i = 0; i < tags.size(); i++) {
                TagsTextViewNoSkin.TagBinder tagBinder = new TagsTextViewNoSkin.TagBinder();
                tagBinder.setTag(tags.get(i));
                tagBinder.setClickListener(this);
                tagBinders[i] = tagBinder;
            }
            mTvContent.setSpannableText(bean.getContent());
            mTvContent.setClickableTags(tagBinders);
        }
        // Only the right side (index 2) is restored and the other sides stay empty. The else
        // branch clears it again, so a reused holder does not keep the arrow from an earlier bean.
        if (bean.clickEnable()) {
            if (mArrowRight != null) {
                mTvContent.setCompoundDrawables(null,null,mArrowRight[2],null);
            }
        }else {
            mTvContent.setCompoundDrawables(null,null,null,null);
        }
    }

    @Override
    public void onTagClick(String tagStr) {
        // Null or empty tag strings do nothing. The second navigation argument is always null
        // here.
        if (!TextUtils.isEmpty(tagStr)) {
            SearchMainActivity.navigation(tagStr, null);
        }
    }
}
