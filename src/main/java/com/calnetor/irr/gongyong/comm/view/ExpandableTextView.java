/*
 * Shows a "key, separator, value" line of styled text and can let it collapse to one line and
 * expand to its full height. The expand and collapse label is painted by onDraw, not held in the
 * text, and setMaxLines changes the right padding so the text leaves room for it. setExpand
 * installs the only real click listener; the public setOnClickListener just stores the caller's
 * listener, which the internal one calls after toggling. A second path, setSpannableText followed
 * by setClickableTags, replaces the text with one that has tappable substrings.
 */
package com.calnetor.irr.gongyong.comm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.calnetor.irr.gongyong.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class ExpandableTextView extends AppCompatTextView {

    /**
     * lineNum starts at this value and goes back to it on collapse, so lineNum == MIN_LINE_NUM is
     * the test for the collapsed state throughout.
     */
    private static int MIN_LINE_NUM = 1;    // 缩起时，设置文本显示多少行
    private static int MAX_LINE_NUM = 3;    // 展开时，设置文本显示多少行
    private String expanding = "展开";
    private String collapsing = "收起";

    private String mKey;
    private String mValue;
    private int mKeyColor;
    private int mValueColor;
    private String mCustomChar;
    private int lineNum = MIN_LINE_NUM;// 默认缩起状态的行数

    private boolean mIsExpanded = false;// 是否展开
    private Paint mExpandPaint; // 绘制展开文本的Paint
    private String mExpandDesc = ""; // 展开收回的描述
    private int mExpandWidth; // 展开或收回字符串的宽带
    private boolean mIsExpandable = false; // 是否要实现展开功能

    private boolean mIsKeyBold = true; // Key 是否加粗
    private boolean mIsValueBold = false; // Value 是否加粗
    private boolean mIsChineseChar = true; // 构建后的字符是中文，否则英文(中、英的分隔符不同)

    private OnClickListener mOnClickListener; // 给内部的ExpandableTextView
    // 设置onclickListener监听

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Attributes are read first, then the text is built, and then setExpand runs, because
     * setExpand measures the label with the text size already set.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray t = context.obtainStyledAttributes(attrs,
                R.styleable.ExpandableTextView);
        if (t != null) {
            mKey = t.getString(R.styleable.ExpandableTextView_key);
            mValue = t.getString(R.styleable.ExpandableTextView_value);
            mCustomChar = t.getString(R.styleable.ExpandableTextView_customChar);
            mKeyColor = t.getColor(R.styleable.ExpandableTextView_keyColor, 0xff000000);
            mValueColor = t.getColor(R.styleable.ExpandableTextView_valueColor, 0xff000000);
            mIsChineseChar = t.getBoolean(R.styleable.ExpandableTextView_chineseChar, true);
            mIsKeyBold = t.getBoolean(R.styleable.ExpandableTextView_keyBold, true);
            mIsValueBold = t.getBoolean(R.styleable.ExpandableTextView_valueBold, false);
            mIsExpandable = t.getBoolean(R.styleable.ExpandableTextView_expandable, false);
            t.recycle();
        }

        setKeyAndValue(mKey, mValue, mKeyColor, mValueColor);
        setExpand();
    }

    /**
     * This runs only from init, so mIsExpandable takes effect only when it comes from the layout
     * attributes.
     */
    private void setExpand() {
            // 设置文本状态描述
            if (mIsExpandable) {
                mExpandDesc = expanding;
                mExpandPaint = new TextPaint();
                mExpandPaint.setTextSize(getTextSize());
                mExpandPaint.setColor(getResources().getColor(R.color.color_B13));
                mExpandPaint.setTextAlign(Paint.Align.LEFT);

                Rect rect = new Rect();
                mExpandPaint.getTextBounds(mExpandDesc, 0, mExpandDesc.length(), rect);
                // The label width is measured once with the collapsed text and is also used to
                // size the "collapse" label and the padding.
                mExpandWidth = rect.width();

                // 默认缩进状态
                setMaxLines(lineNum);

                // The listener is set through super so that it is registered on the view itself;
                // the overridden setOnClickListener would only store it.
                super.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (lineNum == MIN_LINE_NUM) {// 展开
                            // Expanding sets the limit to the full line count, so setMaxLines
                            // sees lineNum equal to it and treats the view as expanded.
                            lineNum = getFullLineCount();
                            ExpandableTextView.this.setMaxLines(lineNum);
                        } else {// 收起
                            lineNum = MIN_LINE_NUM;
                            ExpandableTextView.this.setMaxLines(lineNum);
                        }

                        // The caller's listener runs after the toggle, so it can read the new
                        // state from isExpanded.
                        if (mOnClickListener != null) {
                            mOnClickListener.onClick(v);
                        }

                    }
                });
            } else {
                // When the view is not expandable, the wrapper only forwards clicks to the
                // caller's listener.
                super.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (mOnClickListener != null) {
                            mOnClickListener.onClick(v);
                        }
                    }
                });
            }
    }

    /**
     * These setters only store the setting; it takes effect on the next setKey, setValue or
     * setKeyAndValue call.
     */
    public void setKeyBold(boolean bold) {
        this.mIsKeyBold = bold;
    }

    public void setValueBold(boolean bold) {
        this.mIsValueBold = bold;
    }

    public void setCustomChar(String c) {
        this.mCustomChar = c;
    }

    public void setKey(String key) {
        setKeyAndValue(key, mValue, mKeyColor, mValueColor);
    }

    public void setValue(String value) {
        setKeyAndValue(mKey, value, mKeyColor, mValueColor);
    }

    public String getValue() {
        return mValue;
    }

    public void setKeyAndValue(String key, String value) {
        setKeyAndValue(key, value, mKeyColor, mValueColor);
    }

    /**
     * Stores all four values before checking for null, so a later setKey or setValue can complete
     * the pair.
     */
    public void setKeyAndValue(String key, String value, int keyColor,
                               int valueColor) {
        mKey = key;
        mValue = value;
        mKeyColor = keyColor;
        mValueColor = valueColor;

        // A color of 0 becomes opaque black, so fully transparent key or value text cannot be set
        // here.
        if (mKeyColor == 0) {
            mKeyColor = 0xff000000; // 黑色
        }

        if (mValueColor == 0) {
            mValueColor = 0xff000000; // 黑色
        }

        // With either part null, the text shown is left unchanged.
        if (key == null || value == null) {
            return;
        }

        String CHINESE_CHAR = "：";
        String ENGLISG_CHAR = ":";
        // A custom separator overrides the language choice. For example, with the English
        // separator, key "Name" and value "Tom" show as "Name:Tom".
        String configChar = mIsChineseChar ? CHINESE_CHAR : ENGLISG_CHAR;
        if (mCustomChar != null) {
            configChar = mCustomChar;
        }

        SpannableString keySS = new SpannableString(key);
        keySS.setSpan(new ForegroundColorSpan(mKeyColor), 0, keySS.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (mIsKeyBold) {
            keySS.setSpan(new StyleSpan(Typeface.BOLD), 0, keySS.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The separator takes the key color but is never bold.
        SpannableString charSS = new SpannableString(configChar);    // 中文:字符  英文: 字符
        charSS.setSpan(new ForegroundColorSpan(mKeyColor), 0,
                charSS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString valueSS = new SpannableString(value);
        valueSS.setSpan(new ForegroundColorSpan(mValueColor), 0,
                valueSS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (mIsValueBold) {
            valueSS.setSpan(new StyleSpan(Typeface.BOLD), 0,
                    valueSS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(keySS);
        builder.append(charSS);
        builder.append(valueSS);
        setText(builder, BufferType.SPANNABLE);

    }

    /**
     * Without setClickable the view might not receive clicks, because super.setOnClickListener,
     * which normally makes it clickable, is not called here.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        if (!isClickable()) {
            setClickable(true);
        }
        this.mOnClickListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mIsExpandable) {
            super.onDraw(canvas);
            return;
        }

        // Text that fits on one line with no ellipsis gets no label.
        if (getLineCount() <= MIN_LINE_NUM
                && (getLayout() == null || getLayout().getEllipsisCount(0) == 0)) {
            super.onDraw(canvas);
            return;
        }

        // The label is placed 10 px in from the right edge. For example, with a measured width of
        // 500 and a label width of 60, it starts at x = 430.
        if (lineNum == MIN_LINE_NUM) {
            mExpandDesc = expanding;
            // 画展开或收起文字
            canvas.drawText(mExpandDesc, (getMeasuredWidth() - mExpandWidth - 10.0f)
                    , (getBaseline()), mExpandPaint);
        } else {
            mExpandDesc = collapsing;
            // When expanded, the label is drawn near the bottom of the last line, at lineCount
            // times lineHeight minus the extra line spacing.
            canvas.drawText(mExpandDesc, (getMeasuredWidth() - mExpandWidth - 10.0f)
                    , (getLineCount() * getLineHeight() - getLineSpacingExtra()), mExpandPaint);
        }
        // The label is painted before the text, and the padding set in setMaxLines keeps the text
        // clear of it.
        super.onDraw(canvas);
    }

    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
        if (!mIsExpandable) {
            return;
        }

        // This counts as expanded only when lineNum equals the freshly measured full line count.
        // Any other limit, including the collapsed one, counts as collapsed.
        if (lineNum == getFullLineCount()) {
            mIsExpanded = true;
            // Expanding gives the label width back to the text and collapsing takes it away again.
            // Each call shifts the padding by mExpandWidth based only on the new state.
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight()
                    - mExpandWidth, getPaddingBottom());
            setEllipsize(TextUtils.TruncateAt.END);
        } else {
            mIsExpanded = false;
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight()
                    + mExpandWidth, getPaddingBottom());
            setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    public boolean isExpanded() {
        return mIsExpanded;
    }

    /**
     * Lays the text out again at the expanded width to count its lines, rather than relying on
     * getLineCount, which reflects the current maxLines limit.
     */
    private int getFullLineCount() {
        // Width the text gets when expanded; the collapsed padding also holds the label width.
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight()
                + (mIsExpanded ? 0 : mExpandWidth);
        // Before the view is laid out, its width is 0, so the current line count is used instead.
        if (width <= 0) {
            return getLineCount();
        }
        return new StaticLayout(getText(), getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding())
                .getLineCount();
    }

    /**
     * Unlike setMaxLines, this also records the limit in lineNum, so onDraw and the click toggle
     * treat it as the current state.
     */
    public void setMaxLine(int maxlines) {
        lineNum = maxlines;
        setMaxLines(maxlines);
    }

    /**
     * Rounds by adding 0.5 before truncating. For example, at density 2.0, 10.25 dp gives 20.5 +
     * 0.5 = 21 px.
     */
    public int dip2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * For example, at density 2.0, 31 px gives 15.5 + 0.5 = 16 dp.
     */
    public int px2dip(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale+0.5f);
    }

    private String mContentText;
    private SpannableStringBuilder mBuilder;
    private int mClickTextColor = 0xFFFFFFFF;
    private boolean mClickTextColorSet = false;
    // 必须在setClickableTags方法前调用此方法
    public void setSpannableText(final String text) {
        if (TextUtils.isEmpty(text)) {
            throw new RuntimeException("text can't null or text.length() == 0");
        }
        // The builder is rebuilt only when the text changes, so calling again with the same text
        // keeps the spans added by earlier setClickableTags calls.
        if (mBuilder == null || !text.equals(mContentText)) {
            mContentText = text;
            this.mBuilder = new SpannableStringBuilder(text);
        }
    }

    /**
     * Until this is called, clickable tags keep the color the paint already has.
     */
    public void setClickTextColor(int textColor) {
        // Zero (fully transparent) is rejected here.
        if (textColor == 0) {
            throw new RuntimeException("textColor can't be 0");
        }
        this.mClickTextColor = textColor;
        this.mClickTextColorSet = true;
    }

    /**
     * Replaces the displayed text with the builder from setSpannableText, so any key and value
     * text is overwritten. Nothing happens if no binders are passed.
     */
    public void setClickableTags(final TagBinder... tagBinders) {
        if(tagBinders.length > 0){
            for(int j = 0; j < tagBinders.length; j++){
                final TagBinder tagBinder = tagBinders[j];
                final String tag = tagBinder.getTag();
                ClickableSpanImpl clickableSpan = new ClickableSpanImpl(){
                    @Override
                    public void onClick(View widget) {
                        VdsAgent.onClick(this, widget);
                        if(tagBinder.getClickListener() != null){
                            tagBinder.getClickListener().onTagClick(tag);
                        }
                    }
                };
                // Only the first occurrence of each tag gets a span.
                int start = mContentText.indexOf(tag);
                int end = start + tag.length();
                mBuilder.setSpan(clickableSpan, start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // A transparent highlight stops a colored box from appearing behind a tag while it is
            // pressed.
            setHighlightColor(Color.TRANSPARENT);
            setText(mBuilder);
            // LinkMovementMethod sends touches on the text to the ClickableSpans; without it,
            // onTagClick is never called.
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private abstract class ClickableSpanImpl extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            if (mClickTextColorSet) {
                ds.setColor(mClickTextColor);
            }
            // super.updateDrawState is not called, so tags get neither the link color nor an
            // underline.
            ds.setUnderlineText(false);
        }
    }

    public interface OnTagClickListener {
        void onTagClick(String tag);
    }


    /**
     * Pairs a substring to make tappable with the listener that receives it; setClickableTags
     * reads both.
     */
    public static class TagBinder {
        private String mTag;
        private OnTagClickListener mClickListener;

        public String getTag() {
            return mTag;
        }

        public void setTag(String tag) {
            this.mTag = tag;
        }

        public OnTagClickListener getClickListener() {
            return mClickListener;
        }

        public void setClickListener(final OnTagClickListener clickListener) {
            this.mClickListener = clickListener;
        }

    }
}
