/*
 * Shows a fixed sentence in which chosen substrings are coloured, drawn without underline and
 * clickable, and each reports its own text to a listener. The calls must come in order:
 * setSpannableText stores the text and a fresh span builder, then setClickableTags attaches one
 * span per binder and pushes the builder into the view. setClickTextColor can be called at any
 * point because the spans read the colour fields when they are drawn, not when they are created.
 */
package com.calnetor.irr.gongyong.comm.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.calnetor.irr.gongyong.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * Description 可为句子中的标签文字设置颜色，并可以监听标签点击事件的textview
 */
public class TagsTextView extends AppCompatTextView {

    /**
     * Receives the exact tag string of the span that was tapped.
     */
    public interface OnTagClickListener {
        void onTagClick(String tag);
    }

    /**
     * 传入的文本
     */
    private String mContentText;
    /**
     * 需要特殊颜色显示功能的内容
     */
    private SpannableStringBuilder mBuilder;
    /**
     * 标签文本颜色，初始值-1，未调用setClickTextColor时使用color_B13
     */
    private int mClickTextColor = -1;
    /**
     * 是否已通过setClickTextColor设置标签文本颜色
     */
    private boolean mClickTextColorSet = false;

    // 标签与其点击监听器的绑定
    public static class TagBinder{
        private String mTag;
        private OnTagClickListener mClickListener;

        public TagBinder() {
        }

        public TagBinder(String tag, OnTagClickListener listener) {
            this.mTag = tag;
            this.mClickListener = listener;
        }

        public String getTag() {
            return mTag;
        }

        public void setTag(String tag) {
            this.mTag = tag;
        }

        /**
         * Private, so only the click spans built in setClickableTags can read the listener.
         */
        private OnTagClickListener getClickListener() {
            return mClickListener;
        }

        public void setClickListener(OnTagClickListener clickListener) {
            this.mClickListener = clickListener;
        }
    }

    // 标签样式：设置文本颜色并去掉下划线
    private abstract class ClickableSpanImpl extends ClickableSpan {
        /**
         * The colour is read from the view's fields at draw time. A separate flag is used because
         * the initial value -1 is also a valid colour int (opaque white), so it cannot be used as
         * an "unset" test.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            // Until setClickTextColor is called, the tags fall back to color_B13.
            if(!mClickTextColorSet){
                ds.setColor(ContextCompat.getColor(getContext(), R.color.color_B13));
            }else{
                ds.setColor(mClickTextColor);
            }
            // ClickableSpan underlines link text by default, so the underline is turned off here.
            ds.setUnderlineText(false);
        }
    }

    public TagsTextView(Context context) {
        super(context);
    }

    public TagsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagsTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSpannableText(String text){
        // Null or empty text is rejected with a RuntimeException instead of being stored.
        if(TextUtils.isEmpty(text)){
            throw new RuntimeException("text can't null or text.length() == 0");
        }
        mContentText = text;
        // A new builder drops every span added by earlier setClickableTags calls.
        mBuilder = new SpannableStringBuilder(text);
    }

    /**
     * 设置标签文本颜色
     * @param clickTextColor 标签文本颜色
     */
    public void setClickTextColor(int clickTextColor){
        this.mClickTextColor = clickTextColor;
        this.mClickTextColorSet = true;
    }

    /**
     * 设置可点击的标签，并设置监听事件
     * @param binders 需要绑定的标签
     */
    public void setClickableTags(final TagBinder... binders){
        // setSpannableText must have been called first, because mContentText and mBuilder are used
        // below. An empty binder array leaves the view unchanged.
        if(binders.length > 0){
            for (TagBinder tagBinder: binders) {
                final String tag = tagBinder.getTag();
                ClickableSpanImpl aClickableSpan = new ClickableSpanImpl() {
                    @Override
                    public void onClick(View widget) {
                        VdsAgent.onClick(this, widget);
                        if(tagBinder.getClickListener() != null){
                            tagBinder.getClickListener().onTagClick(tag);
                        }
                    }
                };
                // Only the first occurrence is linked: in "a b a" the tag "a" covers 0..1 only. A
                // tag that is not found gives -1 and is skipped.
                int start = mContentText.indexOf(tag);
                int length = tag.length();
                int end = start + length;
                if(start >= 0){
                    // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the span outside
                    // the link.
                    mBuilder.setSpan(aClickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // 取消点击背景高亮
            setHighlightColor(0);
            setText(mBuilder);
            // 使标签可点击
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
